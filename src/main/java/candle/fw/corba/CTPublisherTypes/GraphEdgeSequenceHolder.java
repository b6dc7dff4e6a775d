/*
 * Mutable box for a GraphEdgeDef array used as an out or inout argument. Streaming goes through
 * GraphEdgeSequenceHelper, which handles the array length and each element.
 */
package candle.fw.corba.CTPublisherTypes;

public final class GraphEdgeSequenceHolder implements org.omg.CORBA.portable.Streamable
{
  public GraphEdgeDef[] value = null;

  public GraphEdgeSequenceHolder ()
  {
  }

  public GraphEdgeSequenceHolder (GraphEdgeDef[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = GraphEdgeSequenceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    GraphEdgeSequenceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return GraphEdgeSequenceHelper.type ();
  }

}
