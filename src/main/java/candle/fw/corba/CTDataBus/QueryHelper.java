/*
 * Turns generic CORBA object references into Query references and moves Query references through
 * streams and Any values. The private narrow passes a Query through unchanged. Otherwise it puts
 * the reference's delegate into a new _QueryStub, after an _is_a check in the checked form. bind
 * and read use the unchecked form, while narrow and extract use the checked form. The instance
 * methods read_Object, write_Object, get_id and get_type forward to the static methods, and type()
 * builds an interface TypeCode once and caches it.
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

public final class QueryHelper
{

    /**
     * Cached Class of _QueryStub, filled on the first read.
     */
    static Class queryStubClass;

    public QueryHelper()
    {
    }

    public static Query narrow(org.omg.CORBA.Object obj)
    {
        return narrow(obj, false);
    }

    public static Query unchecked_narrow(org.omg.CORBA.Object obj)
    {
        return narrow(obj, true);
    }

    /**
     * null returns null, and an existing Query is returned unchanged. The checked form throws
     * BAD_PARAM when _is_a reports another interface. The final cast requires an ObjectImpl, so
     * any other reference type fails with ClassCastException.
     */
    private static Query narrow(org.omg.CORBA.Object obj, boolean unchecked)
    {
        if(obj == null)
            return null;
        if(obj instanceof Query)
            return (Query)obj;
        if(!unchecked && !obj._is_a(id()))
            throw new BAD_PARAM();
        // The stub reuses the same delegate, so it refers to the same object the argument referred
        // to.
        Delegate delegate = ((ObjectImpl)obj)._get_delegate();
        _QueryStub _querystub = new _QueryStub();
        _querystub._set_delegate(delegate);
        return _querystub;
    }

    private static ORB _orb()
    {
        return ORB.init();
    }

    public static Query bind(ORB orb)
    {
        return bind(orb, null, null, null);
    }

    public static Query bind(ORB orb, String name)
    {
        return bind(orb, name, null, null);
    }

    /**
     * Bind by name needs a VisiBroker ORB, and any other ORB yields BAD_PARAM. The one- and
     * two-argument overloads fill the missing values with null.
     */
    public static Query bind(ORB orb, String name, String host, BindOptions bindoptions)
    {
        if(!(orb instanceof com.inprise.vbroker.CORBA.ORB))
        {
            throw new BAD_PARAM();
        } else
        {
            org.omg.CORBA.Object obj = ((com.inprise.vbroker.CORBA.ORB)orb).bind(id(), name, host, bindoptions);
            // The bind already named this interface's repository id, so no _is_a check is
            // repeated.
            return narrow(obj, true);
        }
    }

    public static Query bind(ORB orb, String poaName, byte objectId[])
    {
        return bind(orb, poaName, objectId, null, null);
    }

    /**
     * This overload binds by POA name and object id. It has the same VisiBroker-only rule and the
     * same unchecked narrow.
     */
    public static Query bind(ORB orb, String poaName, byte objectId[], String host, BindOptions bindoptions)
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
     * Any argument that is not a Query, including null, is rejected with BAD_PARAM.
     */
    public void write_Object(OutputStream outputstream, Object obj)
    {
        if(!(obj instanceof Query))
        {
            throw new BAD_PARAM();
        } else
        {
            write(outputstream, (Query)obj);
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

    public static Query read(InputStream inputstream)
    {
        // Giving the stream the stub class makes it build a _QueryStub. The Class lookup happens
        // once and is then reused.
        org.omg.CORBA.Object obj = inputstream.read_Object(queryStubClass == null ? (queryStubClass = classForName("candle.fw.corba.CTDataBus._QueryStub")) : queryStubClass);
        return narrow(obj, true);
    }

    public static void write(OutputStream outputstream, Query query)
    {
        // A null Query is still passed to write_Object. A non-null Query that is not an ObjectImpl
        // is rejected with BAD_PARAM.
        if(query != null && !(query instanceof ObjectImpl))
            throw new BAD_PARAM();
        else
            outputstream.write_Object(query);
    }

    public static void insert(Any any, Query query)
    {
        // Tags the Any with the Query interface TypeCode from type().
        any.insert_Object(query, type());
    }

    public static Query extract(Any any)
    {
        // Uses the checked narrow, so an Any that holds an object of another interface leads to
        // BAD_PARAM.
        return narrow(any.extract_Object());
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            // Lazily builds the TypeCode once, locked on the TypeCode class
            Class lockClass = typeCodeClass == null ? (typeCodeClass = classForName("org.omg.CORBA.TypeCode")) : typeCodeClass;
            // Inside the lock the null test is repeated, so only one interface TypeCode is ever
            // created and cached.
            synchronized(lockClass)
            {
                if(_type == null)
                    _type = _orb().create_interface_tc(id(), "Query");
            }
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:candle.com/CTDataBus/Query:1.0";
    }

    private static TypeCode _type;
    static Class typeCodeClass;

    private static boolean _initializing;

    /**
     * Class.forName wrapper that turns ClassNotFoundException into NoClassDefFoundError.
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
