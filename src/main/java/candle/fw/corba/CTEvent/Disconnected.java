/*
 * CORBA user exception with no fields, identified by DisconnectedHelper.id().
 */
package candle.fw.corba.CTEvent;

public final class Disconnected extends org.omg.CORBA.UserException
{
  public Disconnected ()
  {
    super(DisconnectedHelper.id());
  } // ctor

} // class Disconnected
