/*
 * Mutable box that lets this ProcessingError travel as an out or inout argument. _read replaces
 * value from a stream, _write sends the current value, and _type reports the helper's type code.
 */
package candle.fw.corba.CTProperty;

public final class ProcessingErrorHolder implements org.omg.CORBA.portable.Streamable
{
  public ProcessingError value = null;

  public ProcessingErrorHolder ()
  {
  }

  public ProcessingErrorHolder (ProcessingError initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ProcessingErrorHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ProcessingErrorHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ProcessingErrorHelper.type ();
  }

}
