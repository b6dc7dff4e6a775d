/*
 * Marshalling helpers for the SupplierNotRegistered exception, which has no data members. Writing
 * sends only its repository id. Reading checks that id and builds a fresh instance. extract takes
 * a Streamable-holder path for the vendor Any and otherwise reads the Any's stream. type() lazily
 * builds an exception TypeCode with an empty member list.
 */
package candle.fw.corba.CTEvent;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public final class SupplierNotRegisteredHelper {

	private static ORB _orb() {
		return ORB.init();
	}

	public static SupplierNotRegistered read(org.omg.CORBA.portable.InputStream istream) {
		// read and check the repository ID
		String _ex_id = istream.read_string();
		// Any id other than this exception's own fails with MARSHAL; with no members, nothing else
		// is read.
		if (!_ex_id.equals(id())) {
			throw new org.omg.CORBA.MARSHAL("Mismatched repository id");
		}

		return new SupplierNotRegistered();
	}

	public static void write(
		org.omg.CORBA.portable.OutputStream ostream,
		SupplierNotRegistered value) {
		// write the repository ID
		ostream.write_string(id());
	}

	public static void insert(Any any, SupplierNotRegistered value) {
		// The value travels inside a Streamable holder rather than as a typed value.
		any.insert_Streamable(new SupplierNotRegisteredHolder(value));
	}

	public static SupplierNotRegistered extract(Any any) {
		// The vendor Any can fill the holder directly; other Any values are decoded by read
		// through their input stream.
		if (any instanceof com.inprise.vbroker.CORBA.Any) {
			SupplierNotRegisteredHolder _extractHolder =
				new SupplierNotRegisteredHolder();
			((com.inprise.vbroker.CORBA.Any) any).extract_Streamable(_extractHolder);
			return _extractHolder.value;
		} else {
			return read(any.create_input_stream());
		}
	}

	private static TypeCode _type;
	private static boolean _initializing = false;

	/**
	 * Built once; the member array has length 0 to match the empty exception.
	 */
	public static TypeCode type() {
		if (_type == null) {
			if (cachedTypeCodeClass == null)
				cachedTypeCodeClass = loadClass("org.omg.CORBA.TypeCode");

			synchronized (cachedTypeCodeClass) {
				if (_type == null) {
					StructMember _members[] = new StructMember[0];

					_type =
						_orb().create_exception_tc(
							id(),
							"SupplierNotRegistered",
							_members);
				}
			}
		}

		return _type;
	}

	public static String id() {
		return "IDL:candle.com/CTEvent/SupplierNotRegistered:1.0";
	}

	/**
	 * A missing class becomes the unchecked NoClassDefFoundError.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	static Class cachedTypeCodeClass;
}
