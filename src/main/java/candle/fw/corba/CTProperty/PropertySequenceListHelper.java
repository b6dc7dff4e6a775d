/*
 * Converts a two-level array of Property, the PropertySequenceList type, to and from CORBA streams
 * and Any values, and supplies its TypeCode. The outer count is written as a CORBA long, then each
 * inner array through PropertySequenceHelper, which writes its own count; {{p1, p2}, {}} becomes
 * 2, 2, p1, p2, 0. ProcessingErrorHelper relies on this for its stack field.
 */
package candle.fw.corba.CTProperty;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class PropertySequenceListHelper
{
   private static ORB _orb() { 
     return ORB.init();
   }
   static public void write(OutputStream _out, Property[][] _s) {
      _out.write_long(_s.length);
      for (int i0 = 0; i0 < _s.length; i0++) {
        PropertySequenceHelper.write(_out, _s[i0]);
      }
   }
   static public Property[][] read(InputStream _in) {
      int _l0 = _in.read_long();
      // A negative outer count is rejected before any inner sequence is read; a count of 0 returns
      // an empty outer array.
      if (_l0 < 0)
         throw new MARSHAL("Invalid sequence length");
      List<Property[]> _v = new ArrayList<Property[]>();
      for (int i0 = 0; i0 < _l0; i0++) {
         _v.add(PropertySequenceHelper.read(_in));
      }
      // The typed toArray yields a Property[][] whose rows are the arrays that each inner read
      // returned, in stream order.
      Property[][] _s = _v.toArray(new Property[_v.size()][]);
      
      return _s;
   }
   private static TypeCode _type;
   private static boolean _initializing = false;
   public static void insert(Any a, Property[][] s) {
      a.type(type());
      a.insert_Streamable(new PropertySequenceListHolder(s));
    }
   public static Property[][] extract(Any a) {
        if (a instanceof com.inprise.vbroker.CORBA.Any)
	 {
            PropertySequenceListHolder b = new PropertySequenceListHolder();
            ((com.inprise.vbroker.CORBA.Any)a).extract_Streamable(b);
            return b.value;
         }
	else {
          return PropertySequenceListHelper.read(a.create_input_stream());
       }
    }
    static Class typeCodeClass;
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    public static TypeCode type() {
     if (_type == null)
      {
	Class temp;
	if ( typeCodeClass == null )
	 {
	    temp = classForName("org.omg.CORBA.TypeCode");
	    typeCodeClass = temp;
	 }
	else 
	  temp = typeCodeClass;
        synchronized (temp) {
        if (_type == null)
         {
         // The element TypeCode is the PropertySequence alias, so the result is an alias of an
         // unbounded sequence of that alias, which in turn names a sequence of Property structs.
         TypeCode _ptc_0 = PropertySequenceHelper.type();
         TypeCode _stc_0 =_orb().create_sequence_tc(0, _ptc_0);
                   
         _type = _orb().create_alias_tc(PropertySequenceListHelper.id(),"PropertySequenceList", _stc_0);
          }
        }
      }
     return _type;
     } 
      public static String id()
    {
      return "IDL:candle.com/CTProperty/PropertySequenceList:1.0";
    } 
}
