/*
 * Converts generic CORBA references to the Pingable interface and moves them through streams and
 * Any values. narrow either returns an object that already is a Pingable or wraps the reference's
 * delegate in a new _PingableStub. bind asks the com.inprise.vbroker ORB for a reference and
 * narrows it without a remote type check. read, write, insert and extract all funnel through
 * narrow or write_Object. The instance methods just forward to the static id(), type(), read and
 * write. type() builds an interface TypeCode once, keyed by id().
 */
package candle.fw.corba.CTPublisherTypes;

public final class PingableHelper {
	public static candle.fw.corba.CTPublisherTypes.Pingable narrow(
			org.omg.CORBA.Object obj) {
		return narrow(obj, false);
	}

	public static candle.fw.corba.CTPublisherTypes.Pingable unchecked_narrow(
			org.omg.CORBA.Object obj) {
		return narrow(obj, true);
	}

	private static candle.fw.corba.CTPublisherTypes.Pingable narrow(
			org.omg.CORBA.Object obj, boolean is_a) {
		// A null reference passes through as null instead of failing.
		if (obj == null)
			return null;
		if (obj instanceof candle.fw.corba.CTPublisherTypes.Pingable)
			return (candle.fw.corba.CTPublisherTypes.Pingable) obj;
		// With is_a true the remote _is_a round trip is skipped and the caller vouches for the
		// type. Otherwise a reference that denies id() ends in BAD_PARAM.
		if (is_a || obj._is_a(id())) {
			candle.fw.corba.CTPublisherTypes._PingableStub stub;
			// Sharing the delegate makes the stub talk to the same remote object as obj. The cast
			// throws ClassCastException for a reference that is not an ObjectImpl.
			org.omg.CORBA.portable.ObjectImpl objImpl = (org.omg.CORBA.portable.ObjectImpl) obj;
			stub = new candle.fw.corba.CTPublisherTypes._PingableStub();
			stub._set_delegate(objImpl._get_delegate());
			return stub;
		}
		throw new org.omg.CORBA.BAD_PARAM();
	}

	public static candle.fw.corba.CTPublisherTypes.Pingable bind(
			org.omg.CORBA.ORB orb) {
		return bind(orb, null, null, null);
	}

	public static candle.fw.corba.CTPublisherTypes.Pingable bind(
			org.omg.CORBA.ORB orb, String name) {
		return bind(orb, name, null, null);
	}

	public static candle.fw.corba.CTPublisherTypes.Pingable bind(
			org.omg.CORBA.ORB orb, String name, String dmod,
			com.inprise.vbroker.CORBA.BindOptions bindOptions) {
		// Only the com.inprise.vbroker ORB offers bind; any other ORB is refused with BAD_PARAM.
		if (!(orb instanceof com.inprise.vbroker.CORBA.ORB)) {
			throw new org.omg.CORBA.BAD_PARAM();
		}
		org.omg.CORBA.Object obj = ((com.inprise.vbroker.CORBA.ORB) orb).bind(
				id(), name, dmod, bindOptions);
		// The ORB was asked for id() itself, so narrow skips the type check.
		return narrow(obj, true);
	}

	public static candle.fw.corba.CTPublisherTypes.Pingable bind(
			org.omg.CORBA.ORB orb, String name, byte key[]) {
		return bind(orb, name, key, null, null);
	}

	public static candle.fw.corba.CTPublisherTypes.Pingable bind(
			org.omg.CORBA.ORB orb, String name, byte key[], String dmod,
			com.inprise.vbroker.CORBA.BindOptions bindOptions) {
		if (!(orb instanceof com.inprise.vbroker.CORBA.ORB)) {
			throw new org.omg.CORBA.BAD_PARAM();
		}
		// This overload passes no repository id to bind, yet the result is still narrowed
		// unchecked.
		org.omg.CORBA.Object obj = ((com.inprise.vbroker.CORBA.ORB) orb).bind(
				name, key, dmod, bindOptions);
		return narrow(obj, true);
	}

	public java.lang.Object read_Object(org.omg.CORBA.portable.InputStream in) {
		return read(in);
	}

	public void write_Object(org.omg.CORBA.portable.OutputStream out,
			java.lang.Object obj) {
		// Anything that is not a Pingable, including null, is refused with BAD_PARAM.
		if (!(obj instanceof candle.fw.corba.CTPublisherTypes.Pingable)) {
			throw new org.omg.CORBA.BAD_PARAM();
		}
		write(out, (candle.fw.corba.CTPublisherTypes.Pingable) obj);
	}

	public String get_id() {
		return id();
	}

	public org.omg.CORBA.TypeCode get_type() {
		return type();
	}

	private static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	public static candle.fw.corba.CTPublisherTypes.Pingable read(
			org.omg.CORBA.portable.InputStream in) {
		// Reads the reference as a _PingableStub, resolving and caching that Class on first call,
		// then narrows it unchecked.
		return narrow(in
				.read_Object(pingableStubClass != null ? pingableStubClass
						: (pingableStubClass = classForName("candle.fw.corba.CTPublisherTypes._PingableStub"))), true);
	}

	public static void write(org.omg.CORBA.portable.OutputStream out,
			candle.fw.corba.CTPublisherTypes.Pingable obj) {
		// A null reference is allowed through to write_Object; a Pingable that is not an
		// ObjectImpl is refused with BAD_PARAM.
		if (obj != null && !(obj instanceof org.omg.CORBA.portable.ObjectImpl)) {
			throw new org.omg.CORBA.BAD_PARAM();
		}
		out.write_Object(obj);
	}

	public static void insert(org.omg.CORBA.Any a,
			candle.fw.corba.CTPublisherTypes.Pingable that) {
		a.insert_Object(that, type());
	}

	public static candle.fw.corba.CTPublisherTypes.Pingable extract(
			org.omg.CORBA.Any a) {
		// Uses the checked narrow, so a reference that is not already a Pingable costs a remote
		// _is_a call.
		return narrow(a.extract_Object());
	}

	public static org.omg.CORBA.TypeCode type() {
		if (_type == null) {
			synchronized (typeCodeClass != null ? typeCodeClass : (typeCodeClass = classForName("org.omg.CORBA.TypeCode"))) {
				if (_type == null) {
					_type = _orb().create_interface_tc(id(), "Pingable");
				}
			}
		}
		return _type;
	}

	public static String id() {
		return "IDL:candle.com/CTPublisherTypes/Pingable:1.0";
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

	static Class pingableStubClass;

	static Class typeCodeClass;
}
