/*
 * Mutable box for a GraphDef array used as an out or inout argument. Streaming goes through
 * GraphDefSequenceHelper, which writes the length and then each element.
 */
package candle.fw.corba.CTPublisherTypes;

public final class GraphDefSequenceHolder implements org.omg.CORBA.portable.Streamable
{
  public GraphDef[] value = null;

  public GraphDefSequenceHolder ()
  {
  }

  public GraphDefSequenceHolder (GraphDef[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = GraphDefSequenceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    GraphDefSequenceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return GraphDefSequenceHelper.type ();
  }

}
