/*
 * Marshals the ProcessingError exception, which has no fields. write puts only the repository id
 * on the stream, and read checks that id and returns a new ProcessingError. insert and extract
 * move the exception in and out of an Any. The TypeCode is built once as an exception type with
 * zero members.
 */
package candle.fw.corba.CTEvent;

public final class ProcessingErrorHelper
{
  public static void insert(org.omg.CORBA.Any any, candle.fw.corba.CTEvent.ProcessingError val)
  {
    any.insert_Streamable(new ProcessingErrorHolder(val));
  }  
  public static candle.fw.corba.CTEvent.ProcessingError extract(org.omg.CORBA.Any any)
  {
    // With a com.inprise.vbroker Any, the exception comes out through a ProcessingErrorHolder. Any
    // other Any is read back from its own input stream through read.
    if(any instanceof com.inprise.vbroker.CORBA.Any) {
      ProcessingErrorHolder valHolder = new ProcessingErrorHolder();
      ((com.inprise.vbroker.CORBA.Any)any).extract_Streamable(valHolder);
      return valHolder.value;
    }
    return read(any.create_input_stream());
  }
  public static org.omg.CORBA.TypeCode type()
  {
    if(_type == null) {
      Class clazz = (typeCodeClass==null ? (typeCodeClass=classForName("org.omg.CORBA.TypeCode"))	: typeCodeClass);
      synchronized (clazz) {
        if(_type == null) {
          // The empty StructMember array matches write, which sends no member data.
          _type = _orb().create_exception_tc(id(), "ProcessingError", new org.omg.CORBA.StructMember[0]);
        }
      }
    }
    return _type;
  }
  public static String id()
  {
    return "IDL:candle.com/CTEvent/ProcessingError:1.0";
  }
  public static candle.fw.corba.CTEvent.ProcessingError read(org.omg.CORBA.portable.InputStream is)
  {
    // A different id, for example another exception's, throws MARSHAL instead of returning the
    // wrong type.
    if(!is.read_string().equals(id())) {
      throw new org.omg.CORBA.MARSHAL("Mismatched repository id");
    }
    return new candle.fw.corba.CTEvent.ProcessingError();
  }
  public static void write(org.omg.CORBA.portable.OutputStream os, candle.fw.corba.CTEvent.ProcessingError val)
  {
    // Only the id is written, since the exception has no members for val to contribute.
    os.write_string(id());
  }
  private static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }
  static Class classForName(String name)
  {
    try {
      return Class.forName(name);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  private static boolean _initializing = false;
  private static org.omg.CORBA.TypeCode _type;
  static Class typeCodeClass;
}
