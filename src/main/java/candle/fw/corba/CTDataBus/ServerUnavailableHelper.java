/*
 * Marshals the CORBA exception ServerUnavailable, which has no members, so its wire form is only
 * its repository ID string. read checks that string against id() and throws MARSHAL on a mismatch,
 * while write emits only the ID. insert and extract move the value through an Any by way of a
 * Holder. type() builds the exception TypeCode once, using double-checked locking on a lazily
 * loaded Class object.
 */
package candle.fw.corba.CTDataBus;

import org.omg.CORBA.portable.InputStream;

public final class ServerUnavailableHelper
{
  private static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }
  private static boolean _initializing = false;
  /**
   * Cached TypeCode, created by the first call to type() and returned on every later call.
   */
  private static org.omg.CORBA.TypeCode _type = null;
  public static candle.fw.corba.CTDataBus.ServerUnavailable read(org.omg.CORBA.portable.InputStream in)
  {
    candle.fw.corba.CTDataBus.ServerUnavailable _result = null;
    // read and check the repository ID 
    String _ids = in.read_string();
    // The exception carries no fields, so matching the ID is all the decoding there is. Any other
    // ID, such as one belonging to a different exception, fails with MARSHAL.
    if (_ids.equals (id ())) {
        _result = new candle.fw.corba.CTDataBus.ServerUnavailable  ();
    } else throw new org.omg.CORBA.MARSHAL ("Mismatched repository id");
    return _result;
  }
  public static void write(org.omg.CORBA.portable.OutputStream out, candle.fw.corba.CTDataBus.ServerUnavailable _s)
  {
    // write the repository ID 
    out.write_string (id ());
  }
  public static void insert (org.omg.CORBA.Any a, candle.fw.corba.CTDataBus.ServerUnavailable s)
  {
    a.insert_Streamable(new ServerUnavailableHolder(s));
  }
  public static candle.fw.corba.CTDataBus.ServerUnavailable extract (org.omg.CORBA.Any a)
  {
    candle.fw.corba.CTDataBus.ServerUnavailable s = null;
    if (a instanceof com.inprise.vbroker.CORBA.Any) {
    ServerUnavailableHolder h = new ServerUnavailableHolder();
    ((com.inprise.vbroker.CORBA.Any) a).extract_Streamable(h);
    s = h.value;
    }
    else {
    // For an Any that is not the com.inprise.vbroker implementation, the value is decoded from the
    // Any's input stream through read, which expects the repository ID first.
    InputStream in = a.create_input_stream();
    s = read(in);
    }
    return s;
  }
  public static org.omg.CORBA.TypeCode type(){
    if (_type == null) {
    // The lock object is the TypeCode Class, loaded on first use. The inner null check stops two
    // threads that both saw null from each creating a TypeCode.
    synchronized (typeCodeClass == null ? (typeCodeClass = loadClass(
    "org.omg.CORBA.TypeCode")) : typeCodeClass) {
    if (_type == null) {
    // The member array is empty because the exception has no data fields.
    org.omg.CORBA.StructMember m[] = new org.omg.CORBA.StructMember[0];
    _type = _orb().create_exception_tc(id(),"ServerUnavailable",m);
    }
    }
    }
    return _type;
  }
  /**
   * Returns the Type Repository ID for the exception candle.fw.corba.CTDataBus.ServerUnavailable
   */
  public static String id(){
    return "IDL:candle.com/CTDataBus/ServerUnavailable:1.0";
  }

  static Class typeCodeClass = null;

      /**
       * Rethrows the checked ClassNotFoundException as NoClassDefFoundError, so the call needs no
       * try block inside the synchronized expression.
       */
      static Class loadClass(String name){
    try {
      return java.lang.Class.forName(name);
    } catch (java.lang.ClassNotFoundException e){
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }
} // class ServerUnavailableHelper
