/*
 * Mutable box for a two-level property array used as an out or inout argument. _read and _write
 * delegate to PropertySequenceListHelper, which handles both array dimensions.
 */
package candle.fw.corba.CTProperty;

public final class PropertySequenceListHolder implements org.omg.CORBA.portable.Streamable
{
  public Property[][] value = null;

  public PropertySequenceListHolder ()
  {
  }

  public PropertySequenceListHolder (Property[][] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = PropertySequenceListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    PropertySequenceListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return PropertySequenceListHelper.type ();
  }

}
