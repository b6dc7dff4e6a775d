/*
 * Marshals the OperationType enumeration for CORBA. read and write carry it as one IDL long: the
 * int from value() going out, and OperationType.from_int coming back. insert and extract carry it
 * inside an Any. The com.inprise.vbroker Any subtype gets its enum methods directly, and any other
 * Any goes through an encode-then-decode stream round trip. type() builds the enum TypeCode once,
 * on first use, under the repository id from id().
 */
package candle.fw.corba.CTPublisherTypes;

public final class OperationTypeHelper {
	private static org.omg.CORBA.TypeCode _type;

	private static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	public static OperationType read(org.omg.CORBA.portable.InputStream in) {
		return OperationType.from_int(in.read_long());
	}

	public static void write(org.omg.CORBA.portable.OutputStream out,
			OperationType val) {
		// A null value is rejected with BAD_PARAM before anything is written, so the stream is
		// left untouched.
		if (val == null) {
			throw new org.omg.CORBA.BAD_PARAM("Invalid array length");
		}
		out.write_long(val.value());
	}

	public static void insert(org.omg.CORBA.Any a, OperationType val) {
		if (a instanceof com.inprise.vbroker.CORBA.Any) {
			((com.inprise.vbroker.CORBA.Any) a).insert_enum(val.value(), type());
		} else {
			// Generic path: encode into a fresh stream, then have the Any consume those bytes
			// tagged with type().
			org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
			write(out, val);
			a.read_value(out.create_input_stream(), type());
		}
	}

	public static OperationType extract(org.omg.CORBA.Any a) {
		if (a instanceof com.inprise.vbroker.CORBA.Any) {
			return OperationType
					.from_int(((com.inprise.vbroker.CORBA.Any) a)
							.extract_enum(type()));
		} else {
			return read(a.create_input_stream());
		}
	}

	public static org.omg.CORBA.TypeCode type() {
		// Double-checked lazy build; the lock object is the TypeCode Class, resolved on first use
		// and cached in typeCodeClass.
		if (_type == null) {
			synchronized (typeCodeClass != null ? typeCodeClass : (typeCodeClass = classForName("org.omg.CORBA.TypeCode"))) {
				if (_type == null) {
					// In an enum TypeCode a label's position is its wire value: Restore is 0,
					// Close 6, Reserved_1 9, Unknown 19. Reordering these labels changes the
					// meaning of every encoded value.
					String _members[] = { "Restore", "Save", "Remove",
							"Command", "Refresh", "Open", "Close", "Start",
							"Stop", "Reserved_1", "Create", "Reserved_3",
							"Reserved_4", "Reserved_5", "Reserved_6",
							"Reserved_7", "Reserved_8", "Reserved_9",
							"Reserved_10", "Unknown" };
					_type = _orb().create_enum_tc(id(), "OperationType",
							_members);
				}
			}
		}
		return _type;
	}

	public static String id() {
		return "IDL:candle.com/CTPublisherTypes/OperationType:1.0";
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	private static boolean _initializing = false;

	static Class typeCodeClass;
}
