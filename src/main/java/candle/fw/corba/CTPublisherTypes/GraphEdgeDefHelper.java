/*
 * Marshals the GraphEdgeDef struct to and from CORBA streams and Any values, and builds its struct
 * TypeCode once. The struct holds two unsigned-long node fields, an any id, a string type and an
 * any data. write and read use the same fixed field order, and type() lists the members in that
 * order too. extract falls back to decoding the Any's input stream through read when the Any is
 * not the vendor subclass.
 */
package candle.fw.corba.CTPublisherTypes;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

//*****************************************************************************
// Description:
//   This class contains the GraphEdgeDef helper methods.
//
//*****************************************************************************

public final class GraphEdgeDefHelper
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
    * Set while type() builds the TypeCode. A same-thread reentry during that time gets a recursive
    * TypeCode instead of recursing.
    */
   private static boolean _initializing;

   /**
    * Holds the Class for org.omg.CORBA.TypeCode after the first lookup, and type() locks on it.
    */
   static Class typeCodeClass;

   //---------------------------------------------------------------------------
   //                         PUBLIC METHOD SECTION
   //---------------------------------------------------------------------------

   public static void write(org.omg.CORBA.portable.OutputStream os, 
                            GraphEdgeDef value)
   {
      os.write_ulong(value.fromNode);
      os.write_ulong(value.toNode);
      os.write_any(value.id);
      os.write_string(value.type);
      os.write_any(value.data);
   }

   public static GraphEdgeDef read(org.omg.CORBA.portable.InputStream is)
   {
      GraphEdgeDef value = new GraphEdgeDef();
      // Under the IDL-to-Java mapping an unsigned long travels in a Java int, so node values above
      // 2147483647 read back as negative ints.
      value.fromNode = is.read_ulong();
      value.toNode = is.read_ulong();
      value.id = is.read_any();
      value.type = is.read_string();
      value.data = is.read_any();
      return value;
   }

   public static void insert(org.omg.CORBA.Any any, GraphEdgeDef val)
   {
      any.insert_Streamable(new GraphEdgeDefHolder(val));
   }

   public static GraphEdgeDef extract(org.omg.CORBA.Any any)
   {
      // A vendor Any yields the value through a holder. Any other Any is decoded from its input
      // stream.
      if (any instanceof com.inprise.vbroker.CORBA.Any)
      {
         GraphEdgeDefHolder h = new GraphEdgeDefHolder();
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
         // The Class lookup runs once and later calls reuse typeCodeClass. Once _type is set, the
         // lock is skipped altogether.
         Class clz = (typeCodeClass == null)?
            (typeCodeClass = classForName("org.omg.CORBA.TypeCode"))
            :typeCodeClass;
         synchronized (clz)
         {
            if (_type == null)
            {
               if (_initializing)
               {
                  return _orb().create_recursive_tc (id());
               }
               _initializing = true;
               StructMember[] _members = new StructMember[5];
               _members[0] = new StructMember("fromNode", _orb().get_primitive_tc(TCKind.tk_ulong), null);
               _members[1] = new StructMember("toNode", _orb().get_primitive_tc(TCKind.tk_ulong), null);
               _members[2] = new StructMember("id", _orb().get_primitive_tc(TCKind.tk_any), null);
               _members[3] = new StructMember("type", _orb().get_primitive_tc(TCKind.tk_string), null);
               _members[4] = new StructMember("data", _orb().get_primitive_tc(TCKind.tk_any), null);
               // Members are listed in the same order write uses, since this TypeCode describes
               // the stream layout of the struct.
               _type = _orb().create_struct_tc(id(), "GraphEdgeDef", _members);
               _initializing = false;
            }
         }
      }
      return _type;
   }

   public static String id()
   {
      return "IDL:candle.com/CTPublisherTypes/GraphEdgeDef:1.0";
   }

   //---------------------------------------------------------------------------
   //                           STATIC METHOD SECTION
   //---------------------------------------------------------------------------

   static Class classForName(String cName)
   {
      // ClassNotFoundException becomes an unchecked NoClassDefFoundError that carries the same
      // message.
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
