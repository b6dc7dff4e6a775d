package candle.fw.model;

/**
* This is the base interface for all Operation. It defines the methods
* that all Operation objects support. Operation are model based control
* objects that represent a logical action on target model object(s). Operation
* support for synchronous as well as asynchronous execution and provide
* notification of their status.

* @see OperationObserver
* @see OperationException
*/
public interface Operation
{
    // Definition of named constants
    public static final int SYNC = 0;            // Request type
    /**
     * SYNC (0) and ASYNC (1) are the only values defined for the operationScheduling argument of
     * execute(int), execute(OperationObserver, int) and cancel(int). The interface enforces
     * nothing, so how another int is handled is up to each implementation. execute() and
     * execute(OperationObserver) take no mode and are documented as synchronous.
     */
    public static final int ASYNC = 1;

    /**
    * Executes this operation synchronously. Causes this operations
    * execute method to be called.
    *
    * @exception OperationException when the operation can not be executed.
    */
    public void execute() throws OperationException;

    /**
    * Executes this operation synchronously or asynchronously as specified
    * by the operationScheduling argument. Causes this operations
    * execute method to be called.
    *
    * @param operationScheduling the mode of execution SYNC or ASYNC
    * @exception OperationException when the operation can not be executed.
    */
    public void execute(int operationScheduling) throws OperationException;

    /**
    * Executes this operation synchronously, notifying the supplied Observer of
    * the operations status during execution. Causes this operations
    * execute method to be called.
    *
    * @param observer an observer to be notified of the status of this operation
    * @exception OperationException when the operation can not be executed.
    */
    public void execute(OperationObserver observer) throws OperationException;

    /**
    * Executes this operation synchronously or asynchronously as specified
    * by the operationScheduling argument, notifying the supplied Observer of
    * the operations status during execution. Causes this operations
    * execute method to be called.
    *
    * @param operationScheduling the mode of execution SYNC or ASYNC
    * @param observer an observer to be notified of the status of this operation
    * @exception OperationException when the operation can not be executed.
    */
    public void execute(OperationObserver observer, int operationScheduling)
                   throws OperationException;

    /**
    * Attempts to cancel a currently-executing asynchronous operation.
    * Cancellation is dependent upon the type of operation and will still
    * generate notification events
    *
    * @exception OperationException when the operation can not be cancelled.
    */
    public void cancel() throws OperationException;

    /**
    * Attempts to cancel a currently-executing or enqueued operation.
    * The operationScheduling argument and the type of operation determine
    * the success and failure of the cancellation. Cancellation is dependent
    * upon the type of operation and will still generate notification events
    *
    * @param operationScheduling the mode of execution SYNC or ASYNC
    * @exception OperationException when the operation can not be cancelled.
    */
    public void cancel(int operationScheduling) throws OperationException;

    /**
    * Returns the Object signifying the status of this operation as supplied
    * by the execute method. This may be the value of the operations execution
    * or an exception that occurred during execution
    *
    * @return Object the operational status object of the operation
    */
    public Object getOperationStatus();

    /**
    * Sets the Object signifying the status of this operation as supplied
    * by the execute method. This may be the value of the operations execution
    * or an exception that occurred during execution
    *
    * @param operationStatus Object the operational status object of the operation
    */
    public void setOperationStatus(Object operationStatus);

    /**
    * Returns the user's supplied observer set for this operation
    *
    * @return Observer an <CODE>OperationObserver</CODE> object
    */
    public OperationObserver getOperationObserver();

    /**
    * Sets the user's supplied observer for this operation.
    *
    * @param observer an <CODE>OperationObserver</CODE> object
    */
    public void  setOperationObserver(OperationObserver observer);

    /**
    * Removes the user's supplied observer previously set for this operation.
    */
    public void removeOperationObserver();

}
