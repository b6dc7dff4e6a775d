/*
 * Marshals the Event struct. read and write move its twelve fields through a CDR stream in one
 * fixed order. insert and extract carry an Event inside an Any through EventHolder. type builds
 * the matching struct TypeCode once and caches it. The field order in read, write and type must
 * stay identical because the stream carries no field names. The three nested sequences delegate
 * both their marshalling and their TypeCodes to AnySequenceHelper and AnySequenceListHelper.
 */
package candle.fw.corba.CTEvent;

import candle.fw.corba.CTUtility.AnySequenceHelper;
import candle.fw.corba.CTUtility.AnySequenceListHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * EventHelper
 */

public final class EventHelper
{
    private static boolean _inited = false;

    private static boolean _initing = false;
    private static TypeCode _type;
    /**
     * True only while type() is building the struct TypeCode, so that a re-entrant call on the
     * same thread can be detected.
     */
    private static boolean _initializing;

    private static ORB _orb()
    {
	return ORB.init();
    }

    /**
    * Read Event from a marshalled stream
    * @param is the stream
    * @return the Event value read from the stream an object of Event
    */
    public static Event read(InputStream is)
    {
	// Fields are read in the TypeCode's member order; swapping two string reads would silently put
	// the values into the wrong fields.
	Event v = new Event();
	v.id = is.read_string();
	v.timeStamp = is.read_string();
	v.type = is.read_string();
	v.supplierId = is.read_string();
	v.sourceId = is.read_string();
	v.text = is.read_string();
	v.stateName = is.read_string();
	// severity is an IDL long, which is a 32-bit int on the wire, and sits between the strings and
	// the sequences.
	v.severity = is.read_long();
	v.extraType = is.read_string();
	v.extra = AnySequenceHelper.read(is);
	v.extraMap = AnySequenceHelper.read(is);
	v.data = AnySequenceListHelper.read(is);
	return v;
    }

    /**
    * Write Event into a marshalled stream
    * @param os the stream
    * @param val the Event value
    */
    public static void write(OutputStream os, Event val)
    {
	// Writes in exactly the order read expects.
	os.write_string(val.id);
	os.write_string(val.timeStamp);
	os.write_string(val.type);
	os.write_string(val.supplierId);
	os.write_string(val.sourceId);
	os.write_string(val.text);
	os.write_string(val.stateName);
	os.write_long(val.severity);
	os.write_string(val.extraType);
	AnySequenceHelper.write(os, val.extra);
	AnySequenceHelper.write(os, val.extraMap);
	AnySequenceListHelper.write(os, val.data);
    }

    /**
    * insert Event into an any
    * @param any the Any
    * @param val the Event value
    */
    public static void insert(Any any, Event val)
    {
	any.insert_Streamable(new EventHolder(val));
    }

    /**
    * extract Event from an any
    * @param any the Any
    * @return the Event value
    */
    public static Event extract(Any any)
    {
	Any x = any;
	// For a VisiBroker Any the value is pulled out through a holder; any other Any is decoded by
	// running read over the Any's input stream.
	if (x instanceof com.inprise.vbroker.CORBA.Any) {
		EventHolder h = new EventHolder();
		((com.inprise.vbroker.CORBA.Any)x).extract_Streamable(h);	
		return  h.value;
	} else {
		InputStream instream = any.create_input_stream ();	
	return read(instream);
	}	
    }


    public static TypeCode type()
    {
	// Double-checked lazy creation: the outer test skips the lock once the TypeCode is cached, and
	// the inner test stops a thread that waited on the lock from building it again.
	if (_type == null)
	{
	    // The lock is the TypeCode class object, the same one the Channel and Disconnected helpers
	    // lock on.
	    Class cls = (typeCodeClass == null) ? (typeCodeClass = loadClass("org.omg.CORBA.TypeCode")) : typeCodeClass;
	    synchronized (cls)
	    {
		if (_type == null)
		{
		    // If building a member TypeCode re-enters type() on this thread (the monitor is
		    // reentrant), a recursive TypeCode for this id is returned instead of recursing
		    // without end.
		    if (_initializing)
			return _orb().create_recursive_tc(id());

		    _initializing = true;

		    // Member names and order match read and write; index 7 is the only long, indices 9 to
		    // 11 are the sequence types, and the rest are strings.
		    StructMember[] _members = new StructMember[12];
		    _members[0] = new StructMember("id", _orb().get_primitive_tc(TCKind.tk_string), null);
		    _members[1] = new StructMember("timeStamp", _orb().get_primitive_tc(TCKind.tk_string), null);
		    _members[2] = new StructMember("type", _orb().get_primitive_tc(TCKind.tk_string), null);
		    _members[3] = new StructMember("supplierId", _orb().get_primitive_tc(TCKind.tk_string), null);
		    _members[4] = new StructMember("sourceId", _orb().get_primitive_tc(TCKind.tk_string), null);
		    _members[5] = new StructMember("text", _orb().get_primitive_tc(TCKind.tk_string), null);
		    _members[6] = new StructMember("stateName", _orb().get_primitive_tc(TCKind.tk_string), null);
		    _members[7] = new StructMember("severity", _orb().get_primitive_tc(TCKind.tk_long), null);
		    _members[8] = new StructMember("extraType", _orb().get_primitive_tc(TCKind.tk_string), null);
		    _members[9] = new StructMember("extra", AnySequenceHelper.type (), null);
		    _members[10] = new StructMember("extraMap", AnySequenceHelper.type (), null);
		    _members[11] = new StructMember("data", AnySequenceListHelper.type (), null);
		    _type = _orb().create_struct_tc(id (), "Event", _members);
		    _initializing = false;
		}
	    }
	}

	return _type;
    }

    public static String id()
    {
	return "IDL:candle.com/CTEvent/Event:1.0";
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an Error, so callers need not handle a
     * checked exception.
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

    /**
     * Filled on the first type() call so later calls skip Class.forName.
     */
    static Class typeCodeClass;
}
