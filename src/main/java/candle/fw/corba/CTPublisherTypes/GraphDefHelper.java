/*
 * Marshals the GraphDef struct to and from CORBA streams and Any values, and builds its TypeCode
 * once. write and read move the five fields in one fixed order: id, nodes, edges, data and
 * properties. The node, edge and property sequences are handed to their own helpers. extract
 * decodes through read whenever the Any is not the vendor subclass. type() caches the struct
 * TypeCode in a static field and nests the member helpers' TypeCodes inside it.
 */
package candle.fw.corba.CTPublisherTypes;

import candle.fw.corba.CTProperty.PropertySequenceHelper;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

//*****************************************************************************
// Description:
//   This class contains the GraphDef helper methods.
//
//*****************************************************************************

public final class GraphDefHelper
{
   //---------------------------------------------------------------------------
   //                         PRIVATE FIELD SECTION
   //---------------------------------------------------------------------------
   private static boolean _inited = false;
   private static boolean _initing = false;

   private static TypeCode _type;

   private static ORB _orb()
   {
      return ORB.init();
   }

   /**
    * True only while type() is building the struct TypeCode. A nested call on the same thread sees
    * it and gets a recursive placeholder instead of looping.
    */
   private static boolean _initializing;

   static Class typeCodeClass;

   //---------------------------------------------------------------------------
   //                         PUBLIC METHOD SECTION
   //---------------------------------------------------------------------------

   public static void write(org.omg.CORBA.portable.OutputStream os, 
                            GraphDef value)
   {
      // This field order is the stream layout. read must consume id, nodes, edges, data and
      // properties in exactly this sequence, or every later field is misread.
      os.write_any(value.id);
      GraphNodeSequenceHelper.write(os, value.nodes);
      GraphEdgeSequenceHelper.write(os, value.edges);
      os.write_any(value.data);
      PropertySequenceHelper.write(os, value.properties);
   }

   public static GraphDef read(org.omg.CORBA.portable.InputStream is)
   {
      GraphDef value = new GraphDef();
      value.id = is.read_any();
      value.nodes = GraphNodeSequenceHelper.read(is);
      value.edges = GraphEdgeSequenceHelper.read(is);
      value.data = is.read_any();
      value.properties = PropertySequenceHelper.read(is);
      return value;
   }

   public static void insert(org.omg.CORBA.Any any, GraphDef val)
   {
      any.insert_Streamable(new GraphDefHolder(val));
   }

   public static GraphDef extract(org.omg.CORBA.Any any)
   {
      // For the vendor Any subclass the value comes back through a holder. Any other Any is
      // decoded field by field from its input stream via read.
      if (any instanceof com.inprise.vbroker.CORBA.Any)
      {
         GraphDefHolder h = new GraphDefHolder();
         ((com.inprise.vbroker.CORBA.Any)any).extract_Streamable(h);
         return h.value;
      }
      else
         return read(any.create_input_stream());
   }

   public static TypeCode type()
   {
      if (_type == null)
      {
         Class clz = (typeCodeClass == null)?
            (typeCodeClass = classForName("org.omg.CORBA.TypeCode"))
            :typeCodeClass;
         synchronized (clz)
         {
            if (_type == null)
            {
               // Java monitors are reentrant, so a member helper's type() that leads back here on
               // the same thread lands in this branch. It returns a recursive TypeCode for id()
               // and leaves _type unset.
               if (_initializing)
               {
                  return _orb().create_recursive_tc (id());
               }
               _initializing = true;
               StructMember[] _members = new StructMember[5];
               _members[0] = new StructMember("id", _orb().get_primitive_tc(TCKind.tk_any), null);
               _members[1] = new StructMember("nodes", GraphNodeSequenceHelper.type(), null);
               _members[2] = new StructMember("edges", GraphEdgeSequenceHelper.type(), null);
               _members[3] = new StructMember("data", _orb().get_primitive_tc(TCKind.tk_any), null);
               _members[4] = new StructMember("properties", PropertySequenceHelper.type(), null);
               _type = _orb().create_struct_tc(id(), "GraphDef", _members);
               _initializing = false;
            }
         }
      }
      return _type;
   }

   public static String id()
   {
      return "IDL:candle.com/CTPublisherTypes/GraphDef:1.0";
   }

   //---------------------------------------------------------------------------
   //                           STATIC METHOD SECTION
   //---------------------------------------------------------------------------

   static Class classForName(String cName)
   {
      // A missing class is rethrown as NoClassDefFoundError, an unchecked error, so type() needs
      // no throws clause.
      try
      {
         return Class.forName(cName);
      }
      catch (ClassNotFoundException cnf)
      {
         throw new NoClassDefFoundError(cnf.getMessage());
      }
   }
}
