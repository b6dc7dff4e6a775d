/*
 * CORBA user exception with no fields, identified by NoDataReadyHelper.id().
 */
package candle.fw.corba.CTDataBus;

public final class NoDataReady extends org.omg.CORBA.UserException
{
  public NoDataReady ()
  {
    super(NoDataReadyHelper.id());
  } // ctor

} // class NoDataReady
