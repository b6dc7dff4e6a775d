/*
 * Streamable holder that carries a PublisherNotFound as an out or inout value, with
 * PublisherNotFoundHelper supplying encoding, decoding and the TypeCode.
 */
package candle.fw.corba.CTDataBus;

public final class PublisherNotFoundHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until it is set through the constructor or by _read.
   */
  public PublisherNotFound value = null;

  public PublisherNotFoundHolder ()
  {
  }

  public PublisherNotFoundHolder (PublisherNotFound initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = PublisherNotFoundHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    PublisherNotFoundHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return PublisherNotFoundHelper.type ();
  }

}
