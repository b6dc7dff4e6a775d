/*
 * Proxy for a remote pull consumer with one operation, disconnect_pull_consumer, sent as a two-way
 * request with no arguments.
 */
package candle.fw.corba.CTEvent;

public class _PullConsumerStub extends org.omg.CORBA.portable.ObjectImpl implements candle.fw.corba.CTEvent.PullConsumer
{

  public void disconnect_pull_consumer ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("disconnect_pull_consumer", true);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // No user exceptions are declared, so any exception reply is turned into MARSHAL with the
      // received id.
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      disconnect_pull_consumer ();
    } finally {
      _releaseReply ($in);
    }
  } // disconnect_pull_consumer

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:candle.com/CTEvent/PullConsumer:1.0"};

  public String[] _ids ()
  {
    // Returns a copy of the shared static id list.
    return (String[])__ids.clone ();
  }

} // class _PullConsumerStub
