/*
 * CORBA user exception carrying a short error code, tagged with the repository id from
 * InvalidRequestHelper.id().
 */
package candle.fw.corba.CTDataBus;

public final class InvalidRequest extends org.omg.CORBA.UserException
{
  public short errorCode = (short)0;

  public InvalidRequest ()
  {
    super(InvalidRequestHelper.id());
  } // ctor

  public InvalidRequest (short _errorCode)
  {
    super(InvalidRequestHelper.id());
    errorCode = _errorCode;
  } // ctor

} // class InvalidRequest
