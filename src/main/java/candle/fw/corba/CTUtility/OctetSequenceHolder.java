/*
 * Wraps a byte array as a CORBA Streamable, passing reading, writing and its type code to
 * OctetSequenceHelper, so the array can travel as an out or inout argument.
 */
package candle.fw.corba.CTUtility;

public final class OctetSequenceHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until a constructor or _read sets it.
   */
  public byte[] value = null;

  public OctetSequenceHolder ()
  {
  }

  public OctetSequenceHolder (byte[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = OctetSequenceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    OctetSequenceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return OctetSequenceHelper.type ();
  }

}
