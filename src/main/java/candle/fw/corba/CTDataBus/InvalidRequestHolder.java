/*
 * Streamable wrapper that lets an InvalidRequest travel as an out or inout value, handing reading,
 * writing and TypeCode lookup to InvalidRequestHelper.
 */
package candle.fw.corba.CTDataBus;

public final class InvalidRequestHolder implements org.omg.CORBA.portable.Streamable
{
  public InvalidRequest value = null;

  public InvalidRequestHolder ()
  {
  }

  public InvalidRequestHolder (InvalidRequest initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces any earlier value with the exception decoded from the stream.
    value = InvalidRequestHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    InvalidRequestHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return InvalidRequestHelper.type ();
  }

}
