package candle.fw.corba;

import candle.fw.FW_Utility;
import candle.fw.FW_i18n;
import candle.fw.corba.CTEvent.Event;
import candle.fw.corba.CTEvent.EventHelper;
import candle.fw.corba.CTProperty.Property;
import candle.fw.corba.CTProperty.PropertyHelper;
import candle.fw.corba.CTProperty.PropertySequenceHelper;
import candle.fw.corba.CTProperty.PropertySequenceListHelper;
import candle.fw.corba.CTPublisherTypes.GraphDef;
import candle.fw.corba.CTPublisherTypes.GraphDefHelper;
import candle.fw.corba.CTUtility.AnySequenceHelper;
import candle.fw.corba.CTUtility.IntegerSequenceHelper;
import candle.fw.corba.CTUtility.StringSequenceHelper;
import candle.fw.model.MappedEvent;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedContainer;
import candle.fw.model.PBasedGraph;
import candle.fw.model.PBasedList;
import candle.fw.model.PBasedTable;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertySet;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import java.util.Calendar;

import org.omg.CORBA.Any;
import org.omg.CORBA.TCKind;

/**
*  The inverse of <code>Encoder</code>: maps the CORBA.Any values received from the
*  server back into Java objects.
*  <p>
*  A property sequence is a PBased; its TYPE_MARKER property names the class of
*  candle.fw.model to make (none: a PropertySet), its $DATA$ property holds the
*  elements of a container (an Any sequence) and its $COLUMNS$ property the columns
*  of a PBasedTable. A list of property sequences is a PBasedList of PBaseds, an Any
*  sequence a JGL Array, an Event a MappedEvent, a GraphDef (a topology) a PBasedTree.
*/
public final class Decoder
{
    static Unit          unit=null;

    static
    {
       unit    =new Unit("Decoder", "candle.fw.corba", "1.2");
    }


    private static final String TYPE_MARKER   = "TYPE_MARKER";
    private static final String DATA          = "$DATA$";
    private static final String COLUMNS       = "$COLUMNS$";
    private static final String MODEL_PACKAGE = "candle.fw.model.";

    /**
    *  Method to convert a CORBA.Any into the equivalent Java Object.
    *  <p>
    *  @param Any any  The Any to convert
    *  @return Object  the value, or null for an empty Any
    *  @throws BAD_TYPECODE  Thrown if the type of the Any is not supported
    */
    public static Object anyToObject(Any any) throws org.omg.CORBA.BAD_TYPECODE
    {
       Object    ob                    =null;
       Function  f                     =unit.entry(entryOf.NoTrace, "anyToObject(Any)");

       switch(any.type().kind().value())
       {
          // An empty Any gives null.
          case TCKind._tk_null:
          case TCKind._tk_void:
             break;
          case TCKind._tk_string:
             String  str     =any.extract_string();
             String  codeset =FW_i18n.getEncodeCPId();

             /* undo the code page mapping of Encoder (FW_i18n.s2Ascii) */
             if(codeset!=null && str.length()>0)
                str=FW_i18n.bytes2S(FW_i18n.s2Bytes(str, "8859_1"), codeset);
             ob=str;
             break;
          case TCKind._tk_longlong:
             ob=Long.valueOf(any.extract_longlong());
             break;
          case TCKind._tk_short:
             ob=Short.valueOf(any.extract_short());
             break;
          case TCKind._tk_long:
             ob=Integer.valueOf(any.extract_long());
             break;
          case TCKind._tk_float:
             ob=Float.valueOf(any.extract_float());
             break;
          case TCKind._tk_double:
             ob=Double.valueOf(any.extract_double());
             break;
          case TCKind._tk_boolean:
             ob=Boolean.valueOf(any.extract_boolean());
             break;
          case TCKind._tk_char:
             ob=Character.valueOf(any.extract_char());
             break;
          case TCKind._tk_octet:
             ob=Byte.valueOf(any.extract_octet());
             break;
          case TCKind._tk_objref:
             ob=any.extract_Object();
             break;
          case TCKind._tk_any:
             // Nested Anys are unwrapped until a value that is not an Any is reached.
             ob=anyToObject(any.extract_any());
             break;
          case TCKind._tk_alias:
          // Named types are told apart by repository id, not by kind.
          case TCKind._tk_struct:
             ob=idToObject(typeId(any), any);
             break;
          default:
             if(f.isTracing(classOf.Error))
                f.print("Unsupported CORBA.Any type kind: " + any.type().kind().value());

             throw new org.omg.CORBA.BAD_TYPECODE("Unable to convert CORBA.Any to Object");
       }
       return f.exitFunction(ob);
    }

   /**
   *  Method to convert a property sequence into a PBased, the inverse of
   *  <code>Encoder.insert_PBased</code> and <code>Encoder.mapPBasedToPropertySequence</code>.
   *  <p>
   *  @param Property[] props
   *  @return PBased  an object of the class the type marker names, or a PropertySet
   */
    public static PBased sequenceToPBased(Property[] props) throws org.omg.CORBA.BAD_TYPECODE
    {
       Function       f                =unit.entry(entryOf.NoTrace, "sequenceToPBased(Property[])");
       String         type             =typeOf(props);
       // With no type marker, or the marker "PropertySet", the result is a PropertySet.
       MutablePBased  pb               =new PropertySet();

       if(type!=null && !type.equals("PropertySet"))
       {
          try
          {
             // The marker must name a class of candle.fw.model that has a public no-argument
             // constructor and is a MutablePBased. Any failure here, a cast included, becomes
             // BAD_TYPECODE.
             MutablePBased model=(MutablePBased) Class.forName(MODEL_PACKAGE + type).newInstance();
             model.setProperties(pb);
             pb=model;
          }
          catch(Exception ex)
          {
             if(f.isTracing(classOf.Error))
                f.print("Unable to make an object of type " + type + ": " + ex.toString());

             throw new org.omg.CORBA.BAD_TYPECODE("Unknown type marker " + type);
          }
       }
       // Filled only after the object is made, so $DATA$ elements reach the model's own container.
       putProperties(pb, props);

       return (PBased) f.exitFunction(pb);
    }

   /**
   *  Method to convert a sequence of property sequences into a PBasedList
   *  holding one PBased for each, the inverse of the mapping of a PBasedContainer.
   *  <p>
   *  @param Property[][] list
   *  @return PBased  the PBasedList
   */
    public static PBased sequenceToPBased(Property[][] list) throws org.omg.CORBA.BAD_TYPECODE
    {
       Function       f                =unit.entry(entryOf.NoTrace, "sequenceToPBased(Property[][])");
       PBasedList     pbl              =new PBasedList();

       for(int x=0; x<list.length; x++)
          pbl.add(sequenceToPBased(list[x]));

       return (PBased) f.exitFunction(pbl);
    }

   /**
   *  Method to add the values of an array of Any to a PBased, from the index start.
   *  A Property sets a property of the PBased, a property sequence typed with the
   *  PBased's own class its properties, a GraphDef the nodes and edges of a PBasedGraph;
   *  any other value is added as an element of a PBasedContainer.
   *  <p>
   *  @param PBased pb        The PBased to fill
   *  @param Any[]  elements  The values
   *  @param int    start     The index of the first value to add
   */
    public static void addElementsToPBased(PBased pb, Any[] elements, int start) throws org.omg.CORBA.BAD_TYPECODE
    {
       Function       f                =unit.entry(entryOf.NoTrace, "addElementsToPBased(PBased,Any[],int)");

       // A start at or past the end adds nothing.
       for(int x=start; x<elements.length; x++)
       {
          String id=typeId(elements[x]);
          Property[] props=null;

          // props stays null unless the element is a property sequence; the second branch below
          // depends on that.
          if(PropertySequenceHelper.id().equals(id))
             props=PropertySequenceHelper.extract(elements[x]);

          // Tests run in this order. A Property needs pb to be a MutablePBased, or the cast
          // throws.
          if(PropertyHelper.id().equals(id))
          {
             Property prop=PropertyHelper.extract(elements[x]);
             ((MutablePBased) pb).putProperty(prop.key, anyToObject(prop.value));
          }
          else if(props!=null && pb.getClass().getName().equals(MODEL_PACKAGE + typeOf(props)))
             putProperties((MutablePBased) pb, props);
          else if(GraphDefHelper.id().equals(id) && pb instanceof PBasedGraph)
             putGraph((PBasedGraph) pb, GraphDefHelper.extract(elements[x]));
          else if(pb instanceof PBasedContainer)
             ((PBasedContainer) pb).add(anyToObject(elements[x]));
          else
          {
             // The element is dropped; the remaining elements are still added.
             if(f.isTracing(classOf.Error))
                f.print("PBased is not a container; element " + x + " not being added");
          }
       }
       f.exit();
    }

   /**
   *  Method to convert an Event into the MappedEvent the event consumers take.
   *  <p>
   *  @param Event event
   *  @return MappedEvent
   */
    public static MappedEvent eventToMappedEvent(Event event) throws org.omg.CORBA.BAD_TYPECODE
    {
       Function       f                =unit.entry(entryOf.NoTrace, "eventToMappedEvent(Event)");
       MappedEvent    me               =new MappedEvent();

       me.id=event.id;
       // The raw time stamp is always kept. timeStamp is set only when it converts to a Calendar;
       // otherwise it keeps MappedEvent's default.
       me.CTtimeStamp=event.timeStamp;
       Calendar cal=FW_Utility.calendarFromCTTimeStamp(event.timeStamp, true);
       if(cal!=null)
          me.timeStamp=cal.getTime();
       me.type=event.type;
       me.supplierId=event.supplierId;
       me.sourceId=event.sourceId;
       me.text=event.text;
       me.stateName=event.stateName;
       me.severity=event.severity;
       me.extraType=event.extraType;
       me.extra=mapSequenceToArray(event.extra);
       me.extraMap=mapSequenceToArray(event.extraMap);
       me.data=new Array();
       // Each data row becomes its own Array, so data is an Array of Arrays.
       for(int x=0; x<event.data.length; x++)
          me.data.add(mapSequenceToArray(event.data[x]));

       return (MappedEvent) f.exitFunction(me);
    }

   /**
   *  Method to convert a GraphDef into a PBasedTree.
   *  <p>
   *  @param GraphDef graph
   *  @return PBasedTree
   */
    public static PBasedTree graphToPBasedTree(GraphDef graph) throws org.omg.CORBA.BAD_TYPECODE
    {
       Function       f                =unit.entry(entryOf.NoTrace, "graphToPBasedTree(GraphDef)");
       PBasedTree     tree             =new PBasedTree();

       putGraph(tree, graph);

       return (PBasedTree) f.exitFunction(tree);
    }

   /**
   *  Method to put a GraphDef into a PBasedGraph: its properties, a node for the
   *  data (a property sequence) of each node and an edge from the node of each
   *  edge's fromNode index to that of its toNode index.
   */
    private static void putGraph(PBasedGraph pbg, GraphDef graph) throws org.omg.CORBA.BAD_TYPECODE
    {
       Function       f                =unit.entry(entryOf.NoTrace, "putGraph(PBasedGraph,GraphDef)");
       // Nodes are decoded first and kept by index, because edges name their ends by position in
       // graph.nodes. An index out of range throws ArrayIndexOutOfBoundsException.
       Object[]       nodes            =new Object[graph.nodes.length];

       putProperties(pbg, graph.properties);
       for(int x=0; x<nodes.length; x++)
       {
          nodes[x]=anyToObject(graph.nodes[x].data);
          pbg.addNode(nodes[x]);
       }
       for(int x=0; x<graph.edges.length; x++)
          pbg.addEdge(nodes[graph.edges[x].fromNode], nodes[graph.edges[x].toNode],
                      (PBased) anyToObject(graph.edges[x].data));
       f.exit();
    }

   /**
   *  Method to put the properties of a property sequence into a PBased; the type
   *  marker is left out, the $DATA$ and $COLUMNS$ properties fill its elements and columns.
   */
    private static void putProperties(MutablePBased pb, Property[] props) throws org.omg.CORBA.BAD_TYPECODE
    {
       Function       f                =unit.entry(entryOf.NoTrace, "putProperties(MutablePBased,Property[])");

       for(int x=0; x<props.length; x++)
       {
          if(f.isTracing(classOf.Detail))
             f.print("Property being mapped from CORBA.Any = " + props[x].key);

          // The marker has already chosen the class in sequenceToPBased.
          if(props[x].key.equals(TYPE_MARKER))
             continue;
          else if(props[x].key.equals(DATA))
             addElementsToPBased(pb, AnySequenceHelper.extract(props[x].value), 0);
          else if(props[x].key.equals(COLUMNS) && pb instanceof PBasedTable)
             ((PBasedTable) pb).setColumns((Sequence) anyToObject(props[x].value));
          else
             pb.putProperty(props[x].key, anyToObject(props[x].value));
       }
       f.exit();
    }

   /**
   *  Method to get the type marker of a property sequence, or null if it has none.
   */
    private static String typeOf(Property[] props)
    {
       // The first marker wins. Its value must be a string Any, or extract_string throws
       // BAD_OPERATION.
       for(int x=0; x<props.length; x++)
          if(props[x].key.equals(TYPE_MARKER))
             return props[x].value.extract_string();
       return null;
    }

   /**
   *  Method to convert the values of an Any sequence into a JGL Array.
   */
    private static Array mapSequenceToArray(Any[] anys) throws org.omg.CORBA.BAD_TYPECODE
    {
       Array          array            =new Array();

       for(int x=0; x<anys.length; x++)
          array.add(anyToObject(anys[x]));
       return array;
    }

   /**
   *  Method to convert a value of a named IDL type.
   */
    private static Object idToObject(String id, Any any) throws org.omg.CORBA.BAD_TYPECODE
    {
       Function       f                =unit.entry(entryOf.NoTrace, "idToObject(String,Any)");
       Object         ob               =null;

       // String and integer sequences come back as Java arrays; an Any sequence comes back as a
       // JGL Array of decoded values. A property sequence list becomes a PBasedList.
       if(id.equals(StringSequenceHelper.id()))
          ob=StringSequenceHelper.extract(any);
       else if(id.equals(IntegerSequenceHelper.id()))
          ob=IntegerSequenceHelper.extract(any);
       else if(id.equals(AnySequenceHelper.id()))
          ob=mapSequenceToArray(AnySequenceHelper.extract(any));
       else if(id.equals(PropertySequenceHelper.id()))
          ob=sequenceToPBased(PropertySequenceHelper.extract(any));
       else if(id.equals(PropertySequenceListHelper.id()))
          ob=sequenceToPBased(PropertySequenceListHelper.extract(any));
       else if(id.equals(EventHelper.id()))
          ob=eventToMappedEvent(EventHelper.extract(any));
       else if(id.equals(GraphDefHelper.id()))
          ob=graphToPBasedTree(GraphDefHelper.extract(any));
       else
       {
          if(f.isTracing(classOf.Error))
             f.print("Unsupported CORBA.Any type: " + id);

          throw new org.omg.CORBA.BAD_TYPECODE("Unable to convert CORBA.Any of type " + id);
       }
       return f.exitFunction(ob);
    }

   /**
   *  Method to get the repository id of the type of an Any, or null for a basic type.
   */
    private static String typeId(Any any)
    {
       try
       {
          // TypeCode.id throws BadKind for kinds that carry no repository id, such as the basic
          // types.
          return any.type().id();
       }
       catch(org.omg.CORBA.TypeCodePackage.BadKind ex)
       {
          return null;
       }
    }
}
