/*
 * Marshals the Request struct. read and write walk its six fields in one fixed order: requestType,
 * objectId, userContext, operation, objectType, parms. The property sequences are delegated to
 * PropertySequenceHelper and the operation to OperationTypeHelper. insert wraps the value in a
 * RequestHolder. extract uses a holder on the com.inprise.vbroker Any and otherwise decodes the
 * Any's stream with read. type() builds the struct TypeCode once, taking the member types from
 * those helpers.
 */
package candle.fw.corba.CTPublisherTypes;

public final class RequestHelper {
	private static boolean _inited = false;

	private static boolean _initing = false;

	private static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	public static candle.fw.corba.CTPublisherTypes.Request read(
			org.omg.CORBA.portable.InputStream in) {
		// The read order must match write exactly. Swapping two reads would misparse that field
		// and every field after it.
		candle.fw.corba.CTPublisherTypes.Request result = new candle.fw.corba.CTPublisherTypes.Request();
		result.requestType = in.read_string();
		result.objectId = in.read_any();
		result.userContext = candle.fw.corba.CTProperty.PropertySequenceHelper
				.read(in);
		result.operation = candle.fw.corba.CTPublisherTypes.OperationTypeHelper
				.read(in);
		result.objectType = in.read_string();
		result.parms = candle.fw.corba.CTProperty.PropertySequenceHelper
				.read(in);
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream out,
			candle.fw.corba.CTPublisherTypes.Request s) {
		// A null s fails with NullPointerException at the first field, before anything is written.
		out.write_string(s.requestType);
		out.write_any(s.objectId);
		candle.fw.corba.CTProperty.PropertySequenceHelper.write(out,
				s.userContext);
		candle.fw.corba.CTPublisherTypes.OperationTypeHelper.write(out,
				s.operation);
		out.write_string(s.objectType);
		candle.fw.corba.CTProperty.PropertySequenceHelper.write(out, s.parms);
	}

	public static void insert(org.omg.CORBA.Any a,
			candle.fw.corba.CTPublisherTypes.Request s) {
		a.insert_Streamable(new candle.fw.corba.CTPublisherTypes.RequestHolder(
				s));
	}

	public static candle.fw.corba.CTPublisherTypes.Request extract(
			org.omg.CORBA.Any a) {
		// The vendor Any fills the holder directly; any other Any is decoded field by field
		// through read.
		if (a instanceof com.inprise.vbroker.CORBA.Any) {
			candle.fw.corba.CTPublisherTypes.RequestHolder h;
			h = new candle.fw.corba.CTPublisherTypes.RequestHolder();
			((com.inprise.vbroker.CORBA.Any) a).extract_Streamable(h);
			return h.value;
		} else {
			return read(a.create_input_stream());
		}
	}

	public static org.omg.CORBA.TypeCode type() {
		if (_type == null) {
			synchronized (typeCodeClass != null ? typeCodeClass : (typeCodeClass = classForName("org.omg.CORBA.TypeCode"))) {
				if (_type == null) {
					// Guards against recursion. If building a member TypeCode re-enters type() on
					// this thread while _initializing is set, a recursive TypeCode naming id() is
					// returned instead of looping forever.
					if (_initializing) {
						return _orb().create_recursive_tc(id());
					}
					_initializing = true;
					// Members follow the same order as read and write, so index 3 carries the
					// OperationType enum TypeCode.
					org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[6];
					_members[0] = new org.omg.CORBA.StructMember("requestType",
							_orb().get_primitive_tc(
									org.omg.CORBA.TCKind.tk_string), null);
					_members[1] = new org.omg.CORBA.StructMember("objectId",
							_orb().get_primitive_tc(
									org.omg.CORBA.TCKind.tk_any), null);
					_members[2] = new org.omg.CORBA.StructMember("userContext",
							candle.fw.corba.CTProperty.PropertySequenceHelper
									.type(), null);
					_members[3] = new org.omg.CORBA.StructMember("operation",
							candle.fw.corba.CTPublisherTypes.OperationTypeHelper
									.type(), null);
					_members[4] = new org.omg.CORBA.StructMember("objectType",
							_orb().get_primitive_tc(
									org.omg.CORBA.TCKind.tk_string), null);
					_members[5] = new org.omg.CORBA.StructMember("parms",
							candle.fw.corba.CTProperty.PropertySequenceHelper
									.type(), null);
					_type = _orb().create_struct_tc(id(), "Request", _members);
					_initializing = false;
				}
			}
		}
		return _type;
	}

	public static String id() {
		return "IDL:candle.com/CTPublisherTypes/Request:1.0";
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	private static org.omg.CORBA.TypeCode _type;

	private static boolean _initializing = false;

	static Class typeCodeClass;
}
