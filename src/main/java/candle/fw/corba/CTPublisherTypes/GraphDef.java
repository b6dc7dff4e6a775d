/*
 * Graph value holding node and edge arrays plus an id, a payload and a property array. The id and
 * data fields are Any, so they can carry any IDL type.
 */
package candle.fw.corba.CTPublisherTypes;

public final class GraphDef implements org.omg.CORBA.portable.IDLEntity
{
  public org.omg.CORBA.Any id = null;
  public candle.fw.corba.CTPublisherTypes.GraphNodeDef nodes[] = null;
  public candle.fw.corba.CTPublisherTypes.GraphEdgeDef edges[] = null;
  public org.omg.CORBA.Any data = null;
  public candle.fw.corba.CTProperty.Property properties[] = null;

  public GraphDef ()
  {
  } // ctor

  /**
   * Stores the given arrays themselves without copying, so later changes made by the caller to
   * those arrays show through this object.
   */
  public GraphDef (org.omg.CORBA.Any _id, candle.fw.corba.CTPublisherTypes.GraphNodeDef[] _nodes, candle.fw.corba.CTPublisherTypes.GraphEdgeDef[] _edges, org.omg.CORBA.Any _data, candle.fw.corba.CTProperty.Property[] _properties)
  {
    id = _id;
    nodes = _nodes;
    edges = _edges;
    data = _data;
    properties = _properties;
  } // ctor

} // class GraphDef
