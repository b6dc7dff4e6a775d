/*
 * Streamable holder for an Event used as an out or inout value, with reading, writing and the
 * TypeCode coming from EventHelper.
 */
package candle.fw.corba.CTEvent;

public final class EventHolder implements org.omg.CORBA.portable.Streamable
{
  public Event value = null;

  public EventHolder ()
  {
  }

  public EventHolder (Event initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces value with a freshly decoded Event.
    value = EventHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    EventHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return EventHelper.type ();
  }

}
