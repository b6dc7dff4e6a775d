/*
 * CORBA user exception with a short error code that defaults to 0, identified by this package's
 * ProcessingErrorHelper.id().
 */
package candle.fw.corba.CTDataBus;

public final class ProcessingError extends org.omg.CORBA.UserException
{
  public short errorCode = (short)0;

  public ProcessingError ()
  {
    super(ProcessingErrorHelper.id());
  } // ctor

  public ProcessingError (short _errorCode)
  {
    super(ProcessingErrorHelper.id());
    errorCode = _errorCode;
  } // ctor

} // class ProcessingError
