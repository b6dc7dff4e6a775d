/*
 * Proxy for a remote push consumer in which push delivers one event as an Any and
 * disconnect_push_consumer ends the link. Both calls retry on RemarshalException, and neither
 * declares user exceptions.
 */
package candle.fw.corba.CTEvent;

public class _PushConsumerStub extends org.omg.CORBA.portable.ObjectImpl implements candle.fw.corba.CTEvent.PushConsumer
{

  public void push (org.omg.CORBA.Any data)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      // The false flag marks push as a oneway request. No reply is awaited, so no result or
      // server-side user exception comes back to this caller.
      org.omg.CORBA.portable.OutputStream $out = _request ("push", false);
      $out.write_any (data);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The event is resent with the same Any, so the consumer sees at most the one attempt that
      // gets through.
      push (data);
    } finally {
      _releaseReply ($in);
    }
  } // push

  public void disconnect_push_consumer ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      // Unlike push, disconnect expects a reply, so the caller blocks until the server answers.
      org.omg.CORBA.portable.OutputStream $out = _request ("disconnect_push_consumer", true);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      disconnect_push_consumer ();
    } finally {
      _releaseReply ($in);
    }
  } // disconnect_push_consumer

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:candle.com/CTEvent/PushConsumer:1.0"};

  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _PushConsumerStub
