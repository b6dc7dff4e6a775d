/*
 * Streamable holder that lets a SupplierNotRegistered be passed as an out or inout value, with
 * SupplierNotRegisteredHelper doing the encoding, decoding and TypeCode lookup.
 */
package candle.fw.corba.CTEvent;

public final class SupplierNotRegisteredHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until it is supplied to the constructor or filled by _read.
   */
  public SupplierNotRegistered value = null;

  public SupplierNotRegisteredHolder ()
  {
  }

  public SupplierNotRegisteredHolder (SupplierNotRegistered initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = SupplierNotRegisteredHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    SupplierNotRegisteredHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return SupplierNotRegisteredHelper.type ();
  }

}
