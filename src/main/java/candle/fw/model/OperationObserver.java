package candle.fw.model;

/**
* An object may implement this interface to be notified of the execution
* status of any Operation during it's execution.
*/
public interface OperationObserver
{
    /**
    * This method is called by an Operation in response to an operation's
    * completion.
    *
    * @param operation an object of type Operation
    */
    public void operationCompleted(Operation operation);

    /**
    * This method is called by an Operation in response to an operation's
    * cancelation.
    *
    * @param operation an object of type Operation
    */
    public void operationCanceled(Operation operation);

    /**
    * This method is called by an Operation in response to an operation's
    * failure.
    *
    * @param operation an object of type Operation
    */
    public void operationFailed(Operation operation);

    /**
    * This method is called by an Operation in response to an operation's
    * status during execution.
    *
    * @param operation an object of type Operation
    */
    public void operationStatus(Operation operation);

}
