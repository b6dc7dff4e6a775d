/*
 * Converts a Property, a string key paired with an Any value, to and from CORBA streams, and
 * supplies its struct TypeCode. Unlike the exception helpers, write and read carry no repository
 * id: the key string comes first and the value Any second, and read restores them in that same
 * order. The property sequence helpers call into write, read and type here for each element.
 */
package candle.fw.corba.CTProperty;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class PropertyHelper
{
   private static ORB _orb() { 
     return ORB.init();
   }
   static public void write(OutputStream _out, Property _s) {
      _out.write_string(_s.key);
      _out.write_any(_s.value);
   }
   static public Property read(InputStream _in) {
      Property _s = new Property();
      _s.key = _in.read_string();
      _s.value = _in.read_any();
      return _s;
   }
   private static TypeCode _type;
   private static boolean _initializing = false;
   public static void insert(Any a, Property s) {
      a.insert_Streamable(new PropertyHolder(s));
    }
   public static Property extract(Any a) {
        if (a instanceof com.inprise.vbroker.CORBA.Any)
	 {
            PropertyHolder b = new PropertyHolder();
            ((com.inprise.vbroker.CORBA.Any)a).extract_Streamable(b);
            return b.value;
         }
	else {
          return PropertyHelper.read(a.create_input_stream());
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
           // Guards against re-entry on the same thread while the struct TypeCode is under
           // construction: a nested call gets a recursive TypeCode naming this id instead of
           // building again. The flag is set before the members are built and cleared only after
           // _type is assigned.
           if (_initializing)
            {
               return _orb().create_recursive_tc(id());
           }
           _initializing = true;
           StructMember[] _m = new StructMember[2];
           TypeCode _tc;
           _tc = _orb().get_primitive_tc(TCKind.tk_string);
            _m[0] = new StructMember("key", _tc, null);
           _tc = _orb().get_primitive_tc(TCKind.tk_any);
            _m[1] = new StructMember("value", _tc, null);
            _type = _orb().create_struct_tc(id(), "Property", _m);
            _initializing = false;
          }
        }
      }
     return _type;
     } 
      public static String id()
    {
      return "IDL:candle.com/CTProperty/Property:1.0";
    } 
}
