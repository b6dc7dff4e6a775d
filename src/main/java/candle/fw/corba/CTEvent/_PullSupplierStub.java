/*
 * Proxy for a remote pull supplier in which pull and try_pull fetch an event as a CORBA Any and
 * disconnect_pull_supplier ends the link. The two fetch calls map a Disconnected reply to its
 * typed exception, and disconnect maps every exception reply to MARSHAL. Each call retries itself
 * on RemarshalException and releases the reply in finally.
 */
package candle.fw.corba.CTEvent;

public class _PullSupplierStub extends org.omg.CORBA.portable.ObjectImpl implements candle.fw.corba.CTEvent.PullSupplier
{

  public org.omg.CORBA.Any pull () throws candle.fw.corba.CTEvent.Disconnected
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("pull", true);
      $in = _invoke ($out);
      // The event arrives as an Any that carries its own type code, so the caller must inspect it
      // before extracting a value.
      org.omg.CORBA.Any $result = $in.read_any ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:candle.com/CTEvent/Disconnected:1.0"))
        throw candle.fw.corba.CTEvent.DisconnectedHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return pull ();
    } finally {
      _releaseReply ($in);
    }
  } // pull

  public org.omg.CORBA.Any try_pull (org.omg.CORBA.BooleanHolder has_event) throws candle.fw.corba.CTEvent.Disconnected
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("try_pull", true);
      $in = _invoke ($out);
      org.omg.CORBA.Any $result = $in.read_any ();
      // The flag is read after the Any because the reply places the return value ahead of
      // out-arguments.
      has_event.value = $in.read_boolean ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:candle.com/CTEvent/Disconnected:1.0"))
        throw candle.fw.corba.CTEvent.DisconnectedHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The retry sends a fresh request, and has_event is written only once a reply is actually
      // read.
      return try_pull (has_event);
    } finally {
      _releaseReply ($in);
    }
  } // try_pull

  public void disconnect_pull_supplier ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("disconnect_pull_supplier", true);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // No user exceptions are declared for disconnect, so every exception reply becomes MARSHAL.
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      disconnect_pull_supplier ();
    } finally {
      _releaseReply ($in);
    }
  } // disconnect_pull_supplier

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:candle.com/CTEvent/PullSupplier:1.0"};

  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _PullSupplierStub
