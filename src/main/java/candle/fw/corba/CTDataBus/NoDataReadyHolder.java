/*
 * Streamable box that lets a NoDataReady be passed as an out or inout value, with
 * NoDataReadyHelper doing the encoding.
 */
package candle.fw.corba.CTDataBus;

public final class NoDataReadyHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null unless it is given to the constructor or filled by _read.
   */
  public NoDataReady value = null;

  public NoDataReadyHolder ()
  {
  }

  public NoDataReadyHolder (NoDataReady initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NoDataReadyHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NoDataReadyHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NoDataReadyHelper.type ();
  }

}
