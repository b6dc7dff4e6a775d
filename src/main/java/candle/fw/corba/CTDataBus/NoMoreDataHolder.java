/*
 * Streamable holder for a NoMoreData used as an out or inout value; NoMoreDataHelper handles the
 * stream and the TypeCode.
 */
package candle.fw.corba.CTDataBus;

public final class NoMoreDataHolder implements org.omg.CORBA.portable.Streamable
{
  public NoMoreData value = null;

  public NoMoreDataHolder ()
  {
  }

  public NoMoreDataHolder (NoMoreData initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Overwrites value with the exception read from the stream.
    value = NoMoreDataHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NoMoreDataHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NoMoreDataHelper.type ();
  }

}
