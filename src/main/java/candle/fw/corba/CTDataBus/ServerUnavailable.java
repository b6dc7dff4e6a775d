/*
 * CORBA user exception with no fields, identified by ServerUnavailableHelper.id().
 */
package candle.fw.corba.CTDataBus;

public final class ServerUnavailable extends org.omg.CORBA.UserException
{
  public ServerUnavailable ()
  {
    super(ServerUnavailableHelper.id());
  } // ctor

} // class ServerUnavailable
