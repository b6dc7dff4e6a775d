/*
 * Converts between generic CORBA object references and the Manager interface, and carries Manager
 * references through streams and Any values. narrow and unchecked_narrow both go to the private
 * narrow. It returns the argument unchanged if it already implements Manager, and otherwise wraps
 * the argument's delegate in a new _ManagerStub. bind asks the com.inprise.vbroker ORB for a
 * reference and narrows it without the repository check. The TypeCode is built once from id() and
 * cached in _type.
 */
package candle.fw.corba.CTEvent;

import org.omg.CORBA.BAD_PARAM;

public final class ManagerHelper
{
  public static candle.fw.corba.CTEvent.Manager narrow(org.omg.CORBA.Object obj)
  {
    return narrow(obj, false);
  }
  public static candle.fw.corba.CTEvent.Manager unchecked_narrow(org.omg.CORBA.Object obj)
  {
    return narrow(obj, true);
  }
  /**
   * When the flag is true, the remote _is_a check is skipped. narrow passes false, so a target
   * that does not report the Manager repository id gives BAD_PARAM. unchecked_narrow, bind and
   * read all pass true. A null reference yields null either way.
   */
  private static candle.fw.corba.CTEvent.Manager narrow(org.omg.CORBA.Object obj, boolean is_a)
  {
    if(obj == null) {
      return null;
    }
    if(obj instanceof candle.fw.corba.CTEvent.Manager) {
      return (candle.fw.corba.CTEvent.Manager) obj;
    }
    if(!is_a && !obj._is_a(id())) {
      throw new BAD_PARAM();
    }
    // The cast needs obj to be an ObjectImpl, or it throws ClassCastException. The new stub shares
    // obj's delegate, so calls through it reach the same target.
    org.omg.CORBA.portable.ObjectImpl o = ((org.omg.CORBA.portable.ObjectImpl) obj);
    _ManagerStub stub = new _ManagerStub();
    stub._set_delegate(o._get_delegate());
    return stub;
  }
  public static candle.fw.corba.CTEvent.Manager bind(org.omg.CORBA.ORB orb)
  {
    return bind(orb, null, null, null);
  }
  public static candle.fw.corba.CTEvent.Manager bind(org.omg.CORBA.ORB orb, String name)
  {
    return bind(orb, name, null, null);
  }
  /**
   * Only the com.inprise.vbroker.CORBA.ORB subclass can bind; any other ORB gets BAD_PARAM before
   * any lookup. The shorter overloads pass null for name, host and options.
   */
  public static candle.fw.corba.CTEvent.Manager bind(org.omg.CORBA.ORB orb, String name, String host, com.inprise.vbroker.CORBA.BindOptions boptions)
  {
    if(!(orb instanceof com.inprise.vbroker.CORBA.ORB)) {
      throw new BAD_PARAM();
    }
    com.inprise.vbroker.CORBA.ORB orbx = (com.inprise.vbroker.CORBA.ORB)orb;
    org.omg.CORBA.Object obj = orbx.bind(id(), name, host, boptions);
    return narrow(obj, true);
  }
  public static candle.fw.corba.CTEvent.Manager bind(org.omg.CORBA.ORB orb, String name, byte[] addr)
  {
    return bind(orb, name, addr, null, null);
  }
  /**
   * Unlike the four-argument form, this passes name and addr to the ORB's bind instead of the
   * repository id.
   */
  public static candle.fw.corba.CTEvent.Manager bind(org.omg.CORBA.ORB orb, String name, byte[] addr, String host, com.inprise.vbroker.CORBA.BindOptions boptions)
  {
    if(!(orb instanceof com.inprise.vbroker.CORBA.ORB)) {
      throw new BAD_PARAM();
    }
    com.inprise.vbroker.CORBA.ORB orbx = (com.inprise.vbroker.CORBA.ORB)orb;
    org.omg.CORBA.Object obj = orbx.bind(name, addr, host, boptions);
    return narrow(obj, true);
  }
  public java.lang.Object read_Object(org.omg.CORBA.portable.InputStream is)
  {
    return read(is);
  }
  /**
   * Any value that is not a Manager, including null, is rejected with BAD_PARAM before the static
   * write runs.
   */
  public void write_Object(org.omg.CORBA.portable.OutputStream os, java.lang.Object val)
  {
    if(!(val instanceof candle.fw.corba.CTEvent.Manager)) {
      throw new BAD_PARAM();
    }
    write(os, (candle.fw.corba.CTEvent.Manager) val);
  }
  public String get_id()
  {
    return id();
  }
  public org.omg.CORBA.TypeCode get_type()
  {
    return type();
  }
  private static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }
  public static candle.fw.corba.CTEvent.Manager read(org.omg.CORBA.portable.InputStream is)
  {
    // read_Object is handed the stub class so the stream can build a _ManagerStub directly. The
    // Class is looked up once and kept in managerStubClass.
    return narrow(is.read_Object((managerStubClass==null ? (managerStubClass=classForName("candle.fw.corba.CTEvent._ManagerStub")) : managerStubClass)), true);
  }
  public static void write(org.omg.CORBA.portable.OutputStream os, candle.fw.corba.CTEvent.Manager val)
  {
    // Null passes and is written as a nil reference. Any other value must be an ObjectImpl for the
    // stream to write its reference.
    if (val != null && !(val instanceof org.omg.CORBA.portable.ObjectImpl)) {
      throw new BAD_PARAM();
    }
    os.write_Object(val);
  }
  public static void insert(org.omg.CORBA.Any any, candle.fw.corba.CTEvent.Manager val)
  {
    any.insert_Object(val, type());
  }
  public static candle.fw.corba.CTEvent.Manager extract(org.omg.CORBA.Any any)
  {
    // extract uses the checked narrow, so an Any holding a reference to another interface throws
    // BAD_PARAM.
    return narrow(any.extract_Object());
  }
  public static org.omg.CORBA.TypeCode type()
  {
    // The second null test, inside the lock on the TypeCode Class object, keeps two threads from
    // both creating the TypeCode.
    if(_type == null) {
      Class clazz = (typeCodeClass==null ? (typeCodeClass=classForName("org.omg.CORBA.TypeCode")) : typeCodeClass);
      synchronized (clazz) {
        if(_type == null) {
          _type = _orb().create_interface_tc(id(), "Manager");
        }
      }
    }
    return _type;
  }
  public static String id()
  {
    return "IDL:candle.com/CTEvent/Manager:1.0";
  }
  /**
   * A missing class becomes an unchecked NoClassDefFoundError, so callers such as read and type
   * need no throws clause.
   */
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
  static Class managerStubClass;
  static Class typeCodeClass;
}
