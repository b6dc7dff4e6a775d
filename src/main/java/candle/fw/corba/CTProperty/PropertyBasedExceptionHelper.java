/*
 * Converts a PropertyBasedException to and from CORBA streams and Any values, and supplies its
 * TypeCode. Its encoding is the repository id followed by errorProperties, a single property
 * sequence handled by PropertySequenceHelper, and read throws MARSHAL when the leading id differs
 * from id(). The TypeCode is an exception TypeCode with one member, built on first use and kept in
 * _type.
 */
package candle.fw.corba.CTProperty;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class PropertyBasedExceptionHelper
{
   private static ORB _orb() { 
     return ORB.init();
   }
   static public void write(OutputStream _out, PropertyBasedException _s) {
      _out.write_string(id());
      PropertySequenceHelper.write(_out, _s.errorProperties);
   }
   static public PropertyBasedException read(InputStream _in) {
      String _d = _in.read_string();

      if (!_d.equals(id()))
         throw new MARSHAL("Mismatched repository id");
      PropertyBasedException _s = new PropertyBasedException();
      _s.errorProperties = PropertySequenceHelper.read(_in);
      return _s;
   }
   private static TypeCode _type;
   private static boolean _initializing = false;
   public static void insert(Any a, PropertyBasedException s) {
      a.insert_Streamable(new PropertyBasedExceptionHolder(s));
    }
   public static PropertyBasedException extract(Any a) {
        if (a instanceof com.inprise.vbroker.CORBA.Any)
	 {
            PropertyBasedExceptionHolder b = new PropertyBasedExceptionHolder();
            ((com.inprise.vbroker.CORBA.Any)a).extract_Streamable(b);
            return b.value;
         }
	else {
          return PropertyBasedExceptionHelper.read(a.create_input_stream());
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
        // All helpers in this package lock the same TypeCode class object, so building this
        // TypeCode calls PropertySequenceHelper.type() while this thread already holds that
        // monitor; Java monitors are reentrant, so the nested lock succeeds on the same thread.
        synchronized (temp) {
        if (_type == null)
         {
            StructMember[] _m = new StructMember[1];
            TypeCode _tc;
            _tc = PropertySequenceHelper.type();
            _m[0] = new StructMember("errorProperties", _tc, null);
         
            _type = _orb().create_exception_tc(id(),"PropertyBasedException", _m); 
          }
        }
      }
     // Once _type has been set it is never reassigned, so every later caller gets the same cached
     // TypeCode instance.
     return _type;
     } 
      public static String id()
    {
      return "IDL:candle.com/CTProperty/PropertyBasedException:1.0";
    } 
}
