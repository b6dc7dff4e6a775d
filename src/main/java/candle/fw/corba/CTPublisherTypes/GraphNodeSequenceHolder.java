/*
 * Mutable box for a GraphNodeDef array used as an out or inout argument. Streaming goes through
 * GraphNodeSequenceHelper, which handles the array length and each element.
 */
package candle.fw.corba.CTPublisherTypes;

public final class GraphNodeSequenceHolder implements org.omg.CORBA.portable.Streamable
{
  public GraphNodeDef[] value = null;

  public GraphNodeSequenceHolder ()
  {
  }

  public GraphNodeSequenceHolder (GraphNodeDef[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = GraphNodeSequenceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    GraphNodeSequenceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return GraphNodeSequenceHelper.type ();
  }

}
