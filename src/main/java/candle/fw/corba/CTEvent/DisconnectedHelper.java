package candle.fw.corba.CTEvent;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
* Disconnected helper
*/

public final class DisconnectedHelper
{
    private static TypeCode _type;
    private static boolean _initializing;

    private static ORB _orb()
    {
	return ORB.init();
    }

    /**
    * Read Disconnected from a marshalled stream
    * @param is the stream
    * @return the Disconnected value read from the stream an object of Disconnected
    */
    public static Disconnected read(InputStream is)
    {
	// read and check the repository id
	String id = is.read_string();
	// The wire form is only the repository id, because the exception has no members. Any other id
	// raises MARSHAL.
	if (!id.equals(id()))
	    throw new MARSHAL("Mismatched repository id");

	return new Disconnected();
    }

    /**
    * Write Disconnected into a marshalled stream
    * @param os the stream
    * @param val the Disconnected value
    */
    public static void write(OutputStream os, Disconnected val)
    {
	// val is not consulted; only the id is written.
	os.write_string(id());
    }

    /**
    * insert Disconnected into an any
    * @param any the Any
    * @param val the Disconnected value
    */
    public static void insert(Any any, Disconnected val)
    {
	any.insert_Streamable(new DisconnectedHolder(val));
    }

    /**
    * extract Disconnected from an any
    * @param any the Any
    * @return the Disconnected value
    */
    public static Disconnected extract(Any any)
    {
	Any x = any;
	// A VisiBroker Any is read through a holder. Any other Any goes through a stream, and read
	// then expects the id first.
	if (x instanceof com.inprise.vbroker.CORBA.Any) {
		DisconnectedHolder h = new DisconnectedHolder();
		((com.inprise.vbroker.CORBA.Any)x).extract_Streamable(h);	
		return  h.value;
	} else {
		InputStream instream = any.create_input_stream ();	
	return read(instream);
	}	
    }


    public static TypeCode type()
    {
	if (_type == null)
	{
	    Class cls = (typeCodeClass == null) ? (typeCodeClass = loadClass("org.omg.CORBA.TypeCode")) : typeCodeClass;
	    // Same double-checked build as the other helpers, on the shared TypeCode class lock. The
	    // struct has zero members.
	    synchronized (cls)
	    {
		if (_type == null)
		{
		    StructMember[] _members = new StructMember[0];
		    _type = _orb().create_exception_tc (id(), "Disconnected", _members);
		}
	    }
	}

	return _type;
    }

    public static String id()
    {
	return "IDL:candle.com/CTEvent/Disconnected:1.0";
    }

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

    static Class typeCodeClass;
}
