/*
 * Streamable holder that lets a ServerUnavailable be passed as an out or inout value;
 * ServerUnavailableHelper encodes it, decodes it and supplies its TypeCode.
 */
package candle.fw.corba.CTDataBus;

public final class ServerUnavailableHolder implements org.omg.CORBA.portable.Streamable
{
  public ServerUnavailable value = null;

  public ServerUnavailableHolder ()
  {
  }

  public ServerUnavailableHolder (ServerUnavailable initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces any previous value with the decoded exception.
    value = ServerUnavailableHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ServerUnavailableHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ServerUnavailableHelper.type ();
  }

}
