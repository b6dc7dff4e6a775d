/*
 * Marshals arrays of GraphDef as a counted sequence. write puts the element count and then each
 * element through GraphDefHelper, and read reverses that. insert and extract carry the array in an
 * Any. type() builds and caches, once, an unbounded sequence TypeCode of GraphDefHelper.type(),
 * wrapped in an alias named by id().
 */
package candle.fw.corba.CTPublisherTypes;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

//*****************************************************************************
// Description:
//   Helper class for : Sequence(GraphDef)
//
//*****************************************************************************

public final class GraphDefSequenceHelper
{
   //---------------------------------------------------------------------------
   //                         PRIVATE FIELD SECTION
   //---------------------------------------------------------------------------
   private static TypeCode _type;

   /**
    * The no-argument ORB.init returns the singleton ORB, which is used here only to create
    * TypeCodes.
    */
   private static ORB _orb()
   {
      return ORB.init();
   }

   private static boolean _initializing;

   static Class typeCodeClass;

   //---------------------------------------------------------------------------
   //                         PUBLIC METHOD SECTION
   //---------------------------------------------------------------------------

   public static void write(org.omg.CORBA.portable.OutputStream os, 
                            GraphDef[] value)
   {
      // The count goes first so that read can size its array before decoding elements. An empty
      // array writes just the count 0.
      os.write_long(value.length);
      for (int i=0; i<value.length; i++)
      {
         // A null slot aborts with BAD_PARAM, and the elements before it have already been written
         // to the stream.
         if (value[i] == null)
            throw new BAD_PARAM("Invalid array length");
         GraphDefHelper.write(os, value[i]);
      }
   }

   public static GraphDef[] read(org.omg.CORBA.portable.InputStream is)
   {
      int len = is.read_long();
      // The count comes straight from the stream. A count of 3 gives a three-slot array filled by
      // three GraphDefHelper.read calls, and a negative count makes this allocation throw
      // NegativeArraySizeException.
      GraphDef[] value = new GraphDef[len];
      for (int i=0; i<len; i++)
         value[i] = GraphDefHelper.read(is);
      return value;
   }

   public static void insert(org.omg.CORBA.Any any, GraphDef[] val)
   {
      any.type(type());
      any.insert_Streamable(new GraphDefSequenceHolder(val));
   }

   public static GraphDef[] extract(org.omg.CORBA.Any any)
   {
      if (any instanceof com.inprise.vbroker.CORBA.Any)
      {
         GraphDefSequenceHolder h = new GraphDefSequenceHolder();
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
               // A bound of 0 makes the sequence unbounded in CORBA. Building it also forces
               // GraphDefHelper to build its own TypeCode first.
               TypeCode _seq = _orb().create_sequence_tc(0, GraphDefHelper.type());
               _type = _orb().create_alias_tc(id(), "GraphDefSequence", _seq);
            }
         }
      }
      return _type;
   }

   public static String id()
   {
      return "IDL:candle.com/CTPublisherTypes/GraphDefSequence:1.0";
   }

   //---------------------------------------------------------------------------
   //                           STATIC METHOD SECTION
   //---------------------------------------------------------------------------

   static Class classForName(String cName)
   {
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
