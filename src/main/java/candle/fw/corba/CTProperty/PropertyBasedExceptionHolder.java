/*
 * Mutable box that lets a PropertyBasedException be passed as an out or inout argument. Reading
 * replaces value from the stream through the helper, writing sends the current value, and _type
 * returns the helper's type code.
 */
package candle.fw.corba.CTProperty;

public final class PropertyBasedExceptionHolder implements org.omg.CORBA.portable.Streamable
{
  public PropertyBasedException value = null;

  public PropertyBasedExceptionHolder ()
  {
  }

  public PropertyBasedExceptionHolder (PropertyBasedException initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = PropertyBasedExceptionHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    PropertyBasedExceptionHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return PropertyBasedExceptionHelper.type ();
  }

}
