/*
 * CORBA user exception with no fields, identified by NotImplementedHelper.id().
 */
package candle.fw.corba.CTDataBus;

public final class NotImplemented extends org.omg.CORBA.UserException
{
  public NotImplemented ()
  {
    super(NotImplementedHelper.id());
  } // ctor

} // class NotImplemented
