/*
 * Node value with a string type and Any-typed id and data, all starting null until set through the
 * constructor or directly.
 */
package candle.fw.corba.CTPublisherTypes;

public final class GraphNodeDef implements org.omg.CORBA.portable.IDLEntity
{
  public org.omg.CORBA.Any id = null;
  public String type = null;
  public org.omg.CORBA.Any data = null;

  public GraphNodeDef ()
  {
  } // ctor

  public GraphNodeDef (org.omg.CORBA.Any _id, String _type, org.omg.CORBA.Any _data)
  {
    id = _id;
    type = _type;
    data = _data;
  } // ctor

} // class GraphNodeDef
