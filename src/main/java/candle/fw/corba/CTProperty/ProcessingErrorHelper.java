/*
 * Converts a ProcessingError exception to and from CORBA streams and Any values, and supplies its
 * TypeCode. The encoding is the repository id from id() followed by the stack field, whose nested
 * sequences PropertySequenceListHelper writes and reads, so write and read must keep that order.
 * type() builds an exception TypeCode once and caches it in _type.
 */
package candle.fw.corba.CTProperty;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class ProcessingErrorHelper
{
   private static ORB _orb() { 
     return ORB.init();
   }
   static public void write(OutputStream _out, ProcessingError _s) {
      _out.write_string(id());
      PropertySequenceListHelper.write(_out, _s.stack);
   }
   static public ProcessingError read(InputStream _in) {
      String _d = _in.read_string();

      // An exception body always begins with its repository id; a different id means another
      // exception is on the stream, so reading stack from it would misparse the bytes that follow.
      if (!_d.equals(id()))
         throw new MARSHAL("Mismatched repository id");
      ProcessingError _s = new ProcessingError();
      _s.stack = PropertySequenceListHelper.read(_in);
      return _s;
   }
   private static TypeCode _type;
   private static boolean _initializing = false;
   public static void insert(Any a, ProcessingError s) {
      a.insert_Streamable(new ProcessingErrorHolder(s));
    }
   public static ProcessingError extract(Any a) {
        // With the broker's own Any subclass the value is pulled out through a holder; any other
        // Any is decoded from its input stream by read, which expects the id first.
        if (a instanceof com.inprise.vbroker.CORBA.Any)
	 {
            ProcessingErrorHolder b = new ProcessingErrorHolder();
            ((com.inprise.vbroker.CORBA.Any)a).extract_Streamable(b);
            return b.value;
         }
	else {
          return ProcessingErrorHelper.read(a.create_input_stream());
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
            StructMember[] _m = new StructMember[1];
            TypeCode _tc;
            _tc = PropertySequenceListHelper.type();
            _m[0] = new StructMember("stack", _tc, null);
         
            _type = _orb().create_exception_tc(id(),"ProcessingError", _m); 
          }
        }
      }
     return _type;
     } 
      public static String id()
    {
      return "IDL:candle.com/CTProperty/ProcessingError:1.0";
    } 
}
