/*
 * Converts GraphNodeDef arrays to and from a counted sequence on CORBA streams, each element
 * passing through GraphNodeDefHelper. insert and extract move the array through an Any by way of a
 * holder. type() lazily creates one alias TypeCode over an unbounded sequence of
 * GraphNodeDefHelper.type() and reuses it afterwards.
 */
package candle.fw.corba.CTPublisherTypes;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

//*****************************************************************************
// Description:
//   Helper class for : Sequence(GraphNodeDef)
//
//*****************************************************************************

public final class GraphNodeSequenceHelper
{
   //---------------------------------------------------------------------------
   //                         PRIVATE FIELD SECTION
   //---------------------------------------------------------------------------
   private static TypeCode _type;

   private static ORB _orb()
   {
      return ORB.init();
   }

   private static boolean _initializing;

   /**
    * Cached Class for org.omg.CORBA.TypeCode, which is also the lock object in type().
    */
   static Class typeCodeClass;

   //---------------------------------------------------------------------------
   //                         PUBLIC METHOD SECTION
   //---------------------------------------------------------------------------

   public static void write(org.omg.CORBA.portable.OutputStream os, 
                            GraphNodeDef[] value)
   {
      // The count precedes the elements. An array of three nodes writes 3 and then three id, type,
      // data groups.
      os.write_long(value.length);
      for (int i=0; i<value.length; i++)
      {
         // A null element throws BAD_PARAM after the count and any earlier nodes are already
         // written.
         if (value[i] == null)
            throw new BAD_PARAM("Invalid array length");
         GraphNodeDefHelper.write(os, value[i]);
      }
   }

   public static GraphNodeDef[] read(org.omg.CORBA.portable.InputStream is)
   {
      int len = is.read_long();
      // The array length comes straight from the stream's count. A negative count throws
      // NegativeArraySizeException here.
      GraphNodeDef[] value = new GraphNodeDef[len];
      for (int i=0; i<len; i++)
         value[i] = GraphNodeDefHelper.read(is);
      return value;
   }

   public static void insert(org.omg.CORBA.Any any, GraphNodeDef[] val)
   {
      // The alias TypeCode is placed on the Any first, then the array is stored as a Streamable
      // holder.
      any.type(type());
      any.insert_Streamable(new GraphNodeSequenceHolder(val));
   }

   public static GraphNodeDef[] extract(org.omg.CORBA.Any any)
   {
      if (any instanceof com.inprise.vbroker.CORBA.Any)
      {
         GraphNodeSequenceHolder h = new GraphNodeSequenceHolder();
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
               // A bound of 0 marks the sequence unbounded. This call also builds
               // GraphNodeDefHelper's TypeCode if it does not exist yet.
               TypeCode _seq = _orb().create_sequence_tc(0, GraphNodeDefHelper.type());
               _type = _orb().create_alias_tc(id(), "GraphNodeSequence", _seq);
            }
         }
      }
      return _type;
   }

   public static String id()
   {
      return "IDL:candle.com/CTPublisherTypes/GraphNodeSequence:1.0";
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
