package candle.fw.model;

/**
* This class handles exceptions thrown by 
* PBasedRequest.execute() when requests are not supported.
*
*/
public class OperationNotSupportedException extends RequestException
{
    /**
    * Constructor
    * Constructs a <CODE>OperationNotSupportedException</CODE> with a null error detail
    * message.
    *
    * @param request the model object request that had issues
    */
    public OperationNotSupportedException(PBasedRequest request)
    {
        // Each constructor only forwards to the RequestException constructor of the same shape.
        // This class adds no state, so handlers for RequestException also catch it.
        super(request);
    }
    
    /**
     * Constructor
     * Constructs a <CODE>OperationNotSupportedException</CODE> with a specified error detail
     * message
     *
     * @param request the model object request that had issues
     * @param message the detail message
     */
     public OperationNotSupportedException(PBasedRequest request, String message)
     {
         super(request,message);
     }
     
     /**
     * Constructor
     * Constructs a <CODE>OperationNotSupportedException</CODE> with a null error detail
     * message and an error id.
     *
     * @param request the model object request that had issues
     * @param errorId the id of the error
     */
     public OperationNotSupportedException(PBasedRequest request, int errorId)
     {
         // The error id is passed through unchanged. This class defines no ids of its own.
         super(request,errorId);
     }

    /**
    * Constructor
    * Constructs a <CODE>OperationNotSupportedException</CODE> with a specified error detail
    * message and error id.
    *
    * @param request the model object request that had issues
    * @param errorId the id of the error
    * @param message the detail message
    */
    public OperationNotSupportedException(PBasedRequest request, int errorId, String message)
    {
        super(request,errorId,message);
    }
}
