/*
 * Mutable box for one GraphEdgeDef used as an out or inout argument. _read, _write and _type
 * delegate to GraphEdgeDefHelper.
 */
package candle.fw.corba.CTPublisherTypes;

public final class GraphEdgeDefHolder implements org.omg.CORBA.portable.Streamable
{
  public GraphEdgeDef value = null;

  public GraphEdgeDefHolder ()
  {
  }

  public GraphEdgeDefHolder (GraphEdgeDef initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = GraphEdgeDefHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    GraphEdgeDefHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return GraphEdgeDefHelper.type ();
  }

}
