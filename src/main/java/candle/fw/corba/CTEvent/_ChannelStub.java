/*
 * Client-side proxy for a remote Channel: push sends an Any, setPushConsumer sends a string and
 * destroy sends nothing, each as a request that waits for an empty reply. None of them declares
 * user exceptions, so any exception id from the server becomes MARSHAL. A RemarshalException
 * retries the call, and the reply stream is always released in finally.
 */
package candle.fw.corba.CTEvent;

public class _ChannelStub extends org.omg.CORBA.portable.ObjectImpl implements candle.fw.corba.CTEvent.Channel
{

  public void push (org.omg.CORBA.Any event)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("push", true);
      // write_any sends the value together with its TypeCode, so an event of any type can be
      // pushed.
      $out.write_any (event);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      push (event);
    } finally {
      _releaseReply ($in);
    }
  } // push

  public void setPushConsumer (String sLdapConsumer)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setPushConsumer", true);
      $out.write_string (sLdapConsumer);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      setPushConsumer (sLdapConsumer);
    } finally {
      _releaseReply ($in);
    }
  } // setPushConsumer

  public void destroy ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("destroy", true);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // After the retry returns, the method ends normally without reaching the return in the try
      // block.
      destroy ();
    } finally {
      _releaseReply ($in);
    }
  } // destroy

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:candle.com/CTEvent/Channel:1.0"};

  public String[] _ids ()
  {
    // Returns a copy so callers cannot change the shared static id array.
    return (String[])__ids.clone ();
  }

} // class _ChannelStub
