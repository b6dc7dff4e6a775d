/*
 * Edge value whose endpoints are the ints fromNode and toNode, with a string type and Any-typed id
 * and data. The ints default to 0 and the references to null.
 */
package candle.fw.corba.CTPublisherTypes;

public final class GraphEdgeDef implements org.omg.CORBA.portable.IDLEntity
{
  public int fromNode = (int)0;
  public int toNode = (int)0;
  public org.omg.CORBA.Any id = null;
  public String type = null;
  public org.omg.CORBA.Any data = null;

  public GraphEdgeDef ()
  {
  } // ctor

  public GraphEdgeDef (int _fromNode, int _toNode, org.omg.CORBA.Any _id, String _type, org.omg.CORBA.Any _data)
  {
    fromNode = _fromNode;
    toNode = _toNode;
    id = _id;
    type = _type;
    data = _data;
  } // ctor

} // class GraphEdgeDef
