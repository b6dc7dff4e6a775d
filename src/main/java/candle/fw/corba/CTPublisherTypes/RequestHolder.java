/*
 * Mutable box for one Request used as an out or inout argument. _read, _write and _type delegate
 * to RequestHelper.
 */
package candle.fw.corba.CTPublisherTypes;

public final class RequestHolder implements org.omg.CORBA.portable.Streamable
{
  public Request value = null;

  public RequestHolder ()
  {
  }

  public RequestHolder (Request initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = RequestHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    RequestHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return RequestHelper.type ();
  }

}
