/*
 * Streamable holder that lets a Disconnected be passed as an out or inout value;
 * DisconnectedHelper handles encoding and the TypeCode.
 */
package candle.fw.corba.CTEvent;

public final class DisconnectedHolder implements org.omg.CORBA.portable.Streamable
{
  public Disconnected value = null;

  public DisconnectedHolder ()
  {
  }

  public DisconnectedHolder (Disconnected initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Overwrites value with the decoded exception.
    value = DisconnectedHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    DisconnectedHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return DisconnectedHelper.type ();
  }

}
