/*
 * Turns generic CORBA object references into Manager references and moves Manager references
 * through streams and Any values. The private narrow returns an existing Manager unchanged.
 * Otherwise it wraps the reference's delegate in a new _ManagerStub. The checked form first asks
 * the object whether it is a Manager. bind and read always take the unchecked path, while narrow
 * and extract take the checked one. The instance methods read_Object, write_Object, get_id and
 * get_type only forward to the static methods, and type() lazily builds and caches an interface
 * TypeCode.
 */
package candle.fw.corba.CTDataBus;

import com.inprise.vbroker.CORBA.BindOptions;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public final class ManagerHelper
{

    /**
     * Cached Class of _ManagerStub, looked up on the first read and reused after that.
     */
    static Class managerStubClass;

    public ManagerHelper()
    {
    }

    public static Manager narrow(org.omg.CORBA.Object obj)
    {
        return narrow(obj, false);
    }

    public static Manager unchecked_narrow(org.omg.CORBA.Object obj)
    {
        return narrow(obj, true);
    }

    /**
     * Order of checks: null gives null, and an object that is already a Manager comes back as is.
     * A checked narrow then makes an _is_a call and throws BAD_PARAM if the answer is false. The
     * cast to ObjectImpl means a reference of any other kind fails with ClassCastException.
     */
    private static Manager narrow(org.omg.CORBA.Object obj, boolean unchecked)
    {
        if(obj == null)
            return null;
        if(obj instanceof Manager)
            return (Manager)obj;
        if(!unchecked && !obj._is_a(id()))
            throw new BAD_PARAM();
        // The new stub shares the existing delegate, so its calls reach the same object reference
        // the argument pointed to.
        Delegate delegate = ((ObjectImpl)obj)._get_delegate();
        _ManagerStub _managerstub = new _ManagerStub();
        _managerstub._set_delegate(delegate);
        return _managerstub;
    }

    private static ORB _orb()
    {
        return ORB.init();
    }

    public static Manager bind(ORB orb)
    {
        return bind(orb, null, null, null);
    }

    public static Manager bind(ORB orb, String name)
    {
        return bind(orb, name, null, null);
    }

    /**
     * Binding by name works only with a VisiBroker ORB, and any other ORB gets BAD_PARAM. The
     * shorter overloads pass null for the name, host and options they leave out.
     */
    public static Manager bind(ORB orb, String name, String host, BindOptions bindoptions)
    {
        if(!(orb instanceof com.inprise.vbroker.CORBA.ORB))
        {
            throw new BAD_PARAM();
        } else
        {
            org.omg.CORBA.Object obj = ((com.inprise.vbroker.CORBA.ORB)orb).bind(id(), name, host, bindoptions);
            // No _is_a check is made here, because the bind itself was made with this interface's
            // repository id.
            return narrow(obj, true);
        }
    }

    public static Manager bind(ORB orb, String poaName, byte objectId[])
    {
        return bind(orb, poaName, objectId, null, null);
    }

    /**
     * This overload binds by POA name and object id instead of by repository id and name. It has
     * the same VisiBroker-only rule.
     */
    public static Manager bind(ORB orb, String poaName, byte objectId[], String host, BindOptions bindoptions)
    {
        if(!(orb instanceof com.inprise.vbroker.CORBA.ORB))
        {
            throw new BAD_PARAM();
        } else
        {
            org.omg.CORBA.Object obj = ((com.inprise.vbroker.CORBA.ORB)orb).bind(poaName, objectId, host, bindoptions);
            return narrow(obj, true);
        }
    }

    public Object read_Object(InputStream inputstream)
    {
        return read(inputstream);
    }

    /**
     * Any argument that is not a Manager, including null, is rejected with BAD_PARAM before
     * anything is written.
     */
    public void write_Object(OutputStream outputstream, Object obj)
    {
        if(!(obj instanceof Manager))
        {
            throw new BAD_PARAM();
        } else
        {
            write(outputstream, (Manager)obj);
            return;
        }
    }

    public String get_id()
    {
        return id();
    }

    public TypeCode get_type()
    {
        return type();
    }

    public static Manager read(InputStream inputstream)
    {
        // Passing the stub class lets the stream build a _ManagerStub directly. The Class is
        // looked up once and then kept in managerStubClass.
        org.omg.CORBA.Object obj = inputstream.read_Object(managerStubClass == null ? (managerStubClass = classForName("candle.fw.corba.CTDataBus._ManagerStub")) : managerStubClass);
        return narrow(obj, true);
    }

    public static void write(OutputStream outputstream, Manager manager)
    {
        // A null Manager is passed through to write_Object unchanged. A non-null Manager that is
        // not an ObjectImpl is rejected with BAD_PARAM.
        if(manager != null && !(manager instanceof ObjectImpl))
            throw new BAD_PARAM();
        else
            outputstream.write_Object(manager);
    }

    public static void insert(Any any, Manager manager)
    {
        // The Any is tagged with the interface TypeCode from type(), so a receiver can tell that
        // it holds a Manager reference.
        any.insert_Object(manager, type());
    }

    public static Manager extract(Any any)
    {
        // Uses the checked narrow, so an Any that holds some other interface's object causes
        // BAD_PARAM through the _is_a test.
        return narrow(any.extract_Object());
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            // Lazily builds the TypeCode once, locked on the TypeCode class
            Class lockClass = typeCodeClass == null ? (typeCodeClass = classForName("org.omg.CORBA.TypeCode")) : typeCodeClass;
            // This is the same double-checked pattern as the exception helpers. Only the first
            // caller that finds _type null inside the lock creates the TypeCode.
            synchronized(lockClass)
            {
                if(_type == null)
                    _type = _orb().create_interface_tc(id(), "Manager");
            }
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:candle.com/CTDataBus/Manager:1.0";
    }

    private static TypeCode _type;
    static Class typeCodeClass;

    private static boolean _initializing;

    /**
     * Wraps Class.forName and turns ClassNotFoundException into NoClassDefFoundError.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
