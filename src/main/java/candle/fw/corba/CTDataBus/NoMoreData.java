/*
 * CORBA user exception with no fields, identified by NoMoreDataHelper.id().
 */
package candle.fw.corba.CTDataBus;

public final class NoMoreData extends org.omg.CORBA.UserException
{
  public NoMoreData ()
  {
    super(NoMoreDataHelper.id());
  } // ctor

} // class NoMoreData
