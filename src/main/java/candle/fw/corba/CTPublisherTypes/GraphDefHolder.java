/*
 * Mutable box for one GraphDef used as an out or inout argument. _read, _write and _type delegate
 * to GraphDefHelper.
 */
package candle.fw.corba.CTPublisherTypes;

public final class GraphDefHolder implements org.omg.CORBA.portable.Streamable
{
  public GraphDef value = null;

  public GraphDefHolder ()
  {
  }

  public GraphDefHolder (GraphDef initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = GraphDefHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    GraphDefHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return GraphDefHelper.type ();
  }

}
