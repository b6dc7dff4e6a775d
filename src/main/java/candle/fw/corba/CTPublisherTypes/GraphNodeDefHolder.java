/*
 * Mutable box for one GraphNodeDef used as an out or inout argument. _read, _write and _type
 * delegate to GraphNodeDefHelper.
 */
package candle.fw.corba.CTPublisherTypes;

public final class GraphNodeDefHolder implements org.omg.CORBA.portable.Streamable
{
  public GraphNodeDef value = null;

  public GraphNodeDefHolder ()
  {
  }

  public GraphNodeDefHolder (GraphNodeDef initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = GraphNodeDefHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    GraphNodeDefHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return GraphNodeDefHelper.type ();
  }

}
