package candle.fw.corba.CTEvent;

import com.inprise.vbroker.CORBA.BindOptions;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
* Channel helper
*/
public final class ChannelHelper
{
    private static TypeCode _type;
    private static boolean _initializing;

    /**
    * Extract the CORBA object reference information from a general CORBA
    * object reference and return the resulting typed specific reference
    * @param co a CORBA object reference
    * @return the specific reference
    * @exception org.omg.CORBA.BAD_PARAM raised if not an instance of this
    * type
    */
    public static Channel narrow(org.omg.CORBA.Object co)
    {
	return narrow(co, false);
    }

    /**
    * Extract the CORBA object reference information from a general CORBA
    * object reference and return the resulting typed specific reference
    * without checking for the validity of the reference
    * @param co a CORBA object reference
    * @return the specific reference
    */
    public static Channel unchecked_narrow(org.omg.CORBA.Object co)
    {
	return narrow(co, true);
    }

    /**
     * Shared body of narrow and unchecked_narrow. A null reference gives null, and an object that
     * already is a Channel is returned unchanged. Otherwise checked mode asks the object itself
     * through _is_a and throws BAD_PARAM on a mismatch, while unchecked mode skips that query.
     */
    private static Channel narrow(org.omg.CORBA.Object co, boolean unchecked)
    {
	if (co == null)
	    return null;
	if (co instanceof Channel)
	    return (Channel) co;

	if (!unchecked && !co._is_a(id()))
	    throw new BAD_PARAM();

	// The new stub takes over the delegate of co, so both refer to the same target. The cast
	// throws ClassCastException if co is not an ObjectImpl.
	_ChannelStub st = new _ChannelStub();
	st._set_delegate(((ObjectImpl) co)._get_delegate());
	 return st;
    }

    /**
    * Binds to a Channel by name. Binding by name is a VisiBroker
    * extension to the CORBA specification.
    * @param orb The ORB object
    * @return the specific reference
    */
    public static Channel bind(ORB orb)
    {
	return bind(orb, null, null, null);
    }
    /**
    * Binds to a Channel by name. Binding by name is a VisiBroker
    * extension to the CORBA specification.
    * @param orb The ORB object
    * @param entityName The name of the IDL entity
    * @return the specific reference
    */
    public static Channel bind(ORB orb, String entityName)
    {
	return bind(orb, entityName, null, null);
    }
    /**
    * Binds to a Channel by name. Binding by name is a VisiBroker
    * extension to the CORBA specification.
    * @param orb The ORB object
    * @param entityName The name of the IDL entity
    * @param host The name of the host
    * @param bo The bind options
    * @return the specific reference
    * @exception org.omg.CORBA.BAD_PARAM raised if the ORB is not a
    * VisiBroker ORB
    */
    public static Channel bind(ORB orb, String entityName, String host, BindOptions bo)
    {
	if (!(orb instanceof com.inprise.vbroker.CORBA.ORB))
	    throw new BAD_PARAM();

	// The ORB was asked for this type's repository id, so the result is narrowed without the _is_a
	// query.
	return narrow(((com.inprise.vbroker.CORBA.ORB) orb).bind(id(), entityName, host, bo), true);
    }
    /**
    * Binds to a Channel by id. Binding by id is a VisiBroker extension
    * to the CORBA specification.
    * @param orb The ORB object
    * @param Id The id
    * @param key The opaque data
    * @return the specific reference
    */
    public static Channel bind(ORB orb, String Id, byte[] key)
    {
	return bind(orb, Id, key, null, null);
    }
    /**
    * Binds to a Channel by id. Binding by id is a VisiBroker extension
    * to the CORBA specification.
    * @param orb The ORB object
    * @param id The id
    * @param key The opaque data
    * @param host The hostname to bind to
    * @param bo The bind options
    * @return the specific reference
    * @exception org.omg.CORBA.BAD_PARAM raised if the ORB is not a
    * VisiBroker ORB
    */
    public static Channel bind(ORB orb, String id, byte[] key, String host, BindOptions bo)
    {
	if (!(orb instanceof com.inprise.vbroker.CORBA.ORB))
	    throw new BAD_PARAM();

	// The id comes from the caller and the result is narrowed unchecked, so an id of another type
	// is not detected here.
	return narrow(((com.inprise.vbroker.CORBA.ORB) orb).bind(id, key, host, bo), true);
    }

    public Object read_Object(InputStream is)
    {
	return read(is);
    }

    /**
     * Anything that is not a Channel is rejected with BAD_PARAM before marshalling.
     */
    public void write_Object(OutputStream os, Object obj)
    {
	if (!(obj instanceof Channel))
	    throw new BAD_PARAM();
	write(os, (Channel) obj);
    }

    public String get_id()
    {
	return id();
    }

    public TypeCode get_type()
    {
	return type();
    }


    private static ORB _orb()
    {
	return ORB.init();
    }

    /**
    * Read Channel from a marshalled stream
    * @param is the stream
    * @return the Channel value read from the stream an object of Channel
    */
    public static Channel read(InputStream is)
    {
	// The stub class is loaded on first use and cached without a lock; concurrent first calls each
	// load it, and all get the same Class.
	return narrow(is.read_Object(channelStubClass == null ? (channelStubClass = loadClass("candle.fw.corba.CTEvent._ChannelStub")) : channelStubClass), true);
    }
    /**
    * Write Channel into a marshalled stream
    * @param os the stream
    * @param val the Channel value
    */
    public static void write(OutputStream os, Channel val)
    {
	// Null is passed through to the stream. A non-null value must be an ObjectImpl, or BAD_PARAM
	// is raised.
	if ((val != null) && !(val instanceof ObjectImpl))
	    throw new BAD_PARAM();
	os.write_Object(val);
    }
    /**
    * insert Channel into an any
    * @param any the Any
    * @param val the Channel value
    */
    public static void insert(Any any, Channel val)
    {
	any.insert_Object(val, type());
    }
    /**
    * extract Channel from an any
    * @param any the Any
    * @return the Channel value
    */
    public static Channel extract(Any any)
    {
	return narrow(any.extract_Object());
    }
    /**
    * get the _tc of Channel
    * @return the _tc
    */
    public static TypeCode type()
    {
	// The TypeCode is built once, with a check before and after taking the lock. The lock is the
	// org.omg.CORBA.TypeCode class object, so every helper here shares the same monitor.
	if (_type == null)
	{
	    Class cls = (typeCodeClass == null) ? (typeCodeClass = loadClass("org.omg.CORBA.TypeCode")) : typeCodeClass;
	    synchronized (cls)
	    {
		if (_type == null)
		    _type = _orb().create_interface_tc(id(), "Channel");
	    }
	}

	return _type;
    }
    /**
    * get the id of Channel
    * @return the id
    */
    public static String id()
    {
	// Must match the id in ChannelPOA.__ids and the one used by bind.
	return "IDL:candle.com/CTEvent/Channel:1.0";
    }

    /**
     * A missing class becomes NoClassDefFoundError, which is unchecked, so callers declare
     * nothing.
     */
    static Class loadClass(String clsname)
    {
	try
	{
	    return Class.forName(clsname);
	}
	catch (ClassNotFoundException ex)
	{
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }

    static Class channelStubClass;
    static Class typeCodeClass;
}
