package candle.fw.model;

import candle.fw.util.FrameworkException;

/**
* This class is the base exception class for all exceptions thrown by
* Operation executing execute or cancel. PBasedExceptions may used for
* debugging or detail information to be logged or displayed for a
* particular needs such as: configuration, usage, methods or internal
* errors in an operation.  Usage PBasedException should be thrown to
* indicate various operation errors.
*
*/
public class OperationException extends FrameworkException
{
    // The failed operation
    private Operation operation = null;

    /**
    * This is the base interface for all Operation exceptions
    */
    public interface ErrorCodes
    {
        // NONE DEFINED CURRENTLY
    }

    /**
    * Constructs a <code>OperationException</code> object with null as its
    * error detail message and the specified operation.
    *
    * @param operation the failed operation
    */
    public OperationException(Operation operation)
    {
        // Each constructor first builds the FrameworkException part and then records the
        // operation. No constructor takes a cause.
        super();
        // No null check is made, so getOperation then returns null.
        this.operation = operation;
    }

    /**
     * Constructs a <code>OperationException</code> object with the specified
     * error detail message and the specified operation.
     *
     * @param operation the failed operation
     * @param message the detail message
     */
     public OperationException(Operation operation, String message)
     {
         super(message);
         this.operation = operation;
     }

    /**
    * Constructs a <code>OperationException</code> object with null as its
    * error detail message and the specified operation.
    *
    * @param operation the failed operation
    * @param errorId the id of the error
    */
    public OperationException(Operation operation, int errorId)
    {
        // The error id goes to FrameworkException's int constructor, and no message is set.
        super(errorId);
        this.operation = operation;
    }

    /**
    * Constructs a <code>OperationException</code> object with the specified
    * error detail message and the specified operation.
    *
    * @param operation the failed operation
    * @param errorId the id of the error
    * @param message the detail message
    */
     public OperationException(Operation operation, int errorId, String message)
     {
        super(errorId, message);
        this.operation = operation;
     }

    /**
    * Retrieves the operation that that generated this exception
    *
    * @return the operation that that generated this exception
    */
    public Operation getOperation()
    {
        // Returns the operation given to the constructor. This class never changes the field
        // afterwards, so it is null only if null was passed.
        return this.operation;
    }
    
}
