/*
 * Streamable holder that lets a NotImplemented be passed as an out or inout value, delegating
 * encoding and TypeCode lookup to NotImplementedHelper.
 */
package candle.fw.corba.CTDataBus;

public final class NotImplementedHolder implements org.omg.CORBA.portable.Streamable
{
  public NotImplemented value = null;

  public NotImplementedHolder ()
  {
  }

  public NotImplementedHolder (NotImplemented initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces the held value with the decoded exception.
    value = NotImplementedHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NotImplementedHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NotImplementedHelper.type ();
  }

}
