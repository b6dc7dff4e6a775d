/*
 * CORBA user exception with no fields, identified by PublisherNotFoundHelper.id().
 */
package candle.fw.corba.CTDataBus;

public final class PublisherNotFound extends org.omg.CORBA.UserException
{
  public PublisherNotFound ()
  {
    super(PublisherNotFoundHelper.id());
  } // ctor

} // class PublisherNotFound
