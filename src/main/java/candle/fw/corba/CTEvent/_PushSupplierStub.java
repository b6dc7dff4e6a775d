/*
 * Proxy for a remote push supplier whose only operation, disconnect_push_supplier, is a two-way
 * call with no arguments. Any exception reply becomes MARSHAL, and RemarshalException repeats the
 * call.
 */
package candle.fw.corba.CTEvent;

public class _PushSupplierStub extends org.omg.CORBA.portable.ObjectImpl implements candle.fw.corba.CTEvent.PushSupplier
{

  public void disconnect_push_supplier ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("disconnect_push_supplier", true);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      disconnect_push_supplier ();
    } finally {
      _releaseReply ($in);
    }
  } // disconnect_push_supplier

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:candle.com/CTEvent/PushSupplier:1.0"};

  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _PushSupplierStub
