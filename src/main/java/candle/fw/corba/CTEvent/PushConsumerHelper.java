/*
 * Static helpers that turn generic CORBA references into PushConsumer references, bind to one
 * through the vendor ORB, and marshal it to and from streams and Any values. They also supply its
 * repository id and a lazily built interface TypeCode. Every narrowing path returns a local
 * PushConsumer as it is and otherwise wraps the reference's delegate in a new stub. Only the
 * public narrow and extract check the type remotely; read and bind skip that check.
 */
package candle.fw.corba.CTEvent;

import com.inprise.vbroker.CORBA.BindOptions;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public final class PushConsumerHelper {

	/**
	 * Checked variant: a reference that is not already a PushConsumer costs a remote _is_a call.
	 */
	public static PushConsumer narrow(org.omg.CORBA.Object obj) {
		return narrow(obj, false);
	}

	public static PushConsumer unchecked_narrow(org.omg.CORBA.Object obj) {
		return narrow(obj, true);
	}

	/**
	 * is_a true means skip the type check; e.g. a foreign reference with is_a false whose _is_a
	 * returns false raises BAD_PARAM.
	 */
	private static PushConsumer narrow(
		org.omg.CORBA.Object obj,
		boolean is_a) {
		if (obj == null)
			return null;
		else if (obj instanceof PushConsumer)
			return (PushConsumer) obj;
		else if (!is_a && !obj._is_a(id()))
			throw new org.omg.CORBA.BAD_PARAM();

		_PushConsumerStub stub;
		org.omg.CORBA.portable.ObjectImpl impl =
			(org.omg.CORBA.portable.ObjectImpl) obj;
		stub = new _PushConsumerStub();
		// The new stub shares the original reference's delegate, so both talk to the same remote
		// object.
		stub._set_delegate(impl._get_delegate());

		return stub;
	}

	/**
	 * Null name, host and options are passed through for the ORB's bind to interpret.
	 */
	public static PushConsumer bind(org.omg.CORBA.ORB orb) {
		return bind(orb, null, null, null);
	}

	public static PushConsumer bind(org.omg.CORBA.ORB orb, String name) {
		return bind(orb, name, null, null);
	}

	public static PushConsumer bind(
		ORB orb,
		String name,
		String host,
		BindOptions options) {
		// bind exists only on the vendor ORB subclass, so any other ORB is rejected with
		// BAD_PARAM.
		if (!(orb instanceof com.inprise.vbroker.CORBA.ORB))
			throw new BAD_PARAM();

		// The lookup was done by this interface's id, so the result is narrowed without a second
		// type check.
		return narrow(
			((com.inprise.vbroker.CORBA.ORB) orb).bind(
				id(),
				name,
				host,
				options),
			true);
	}

	public static PushConsumer bind(ORB orb, String name, byte[] addr) {
		return bind(orb, name, addr, null, null);
	}

	public static PushConsumer bind(
		ORB orb,
		String name,
		byte[] addr,
		String host,
		BindOptions options) {
		if (!(orb instanceof com.inprise.vbroker.CORBA.ORB))
			throw new BAD_PARAM();

		return narrow(
			((com.inprise.vbroker.CORBA.ORB) orb).bind(name, addr, host, options),
			true);
	}

	/**
	 * Instance wrappers over the static read, write, id and type for callers that hold a helper
	 * object.
	 */
	public Object read_Object(org.omg.CORBA.portable.InputStream stream) {
		return read(stream);
	}

	public void write_Object(
		org.omg.CORBA.portable.OutputStream stream,
		Object value) {
		if (!(value instanceof PushConsumer))
			throw new org.omg.CORBA.BAD_PARAM();
		write(stream, (PushConsumer) value);
	}

	public String get_id() {
		return id();
	}

	public TypeCode get_type() {
		return type();
	}

	private static ORB _orb() {
		return ORB.init();
	}

	/**
	 * Passing the stub class lets the stream build a reference of that class; the class is loaded
	 * on first use and cached in cachedStubClass.
	 */
	public static PushConsumer read(org.omg.CORBA.portable.InputStream istream) {
		return (PushConsumer) narrow(
			(org.omg.CORBA.Object) istream.read_Object(
				cachedStubClass == null
					? (cachedStubClass =
						loadClass("candle.fw.corba.CTEvent._PushConsumerStub"))
					: cachedStubClass),
			true);
	}

	public static void write(
		org.omg.CORBA.portable.OutputStream ostream,
		PushConsumer value) {
		// Null is let through to be written as a nil reference; anything else must be an
		// ObjectImpl.
		if (value != null && !(value instanceof org.omg.CORBA.portable.ObjectImpl))
			throw new org.omg.CORBA.BAD_PARAM();
		ostream.write_Object((org.omg.CORBA.Object) value);
	}

	public static void insert(org.omg.CORBA.Any any, PushConsumer value) {
		// Tags the Any with this interface's TypeCode from type().
		any.insert_Object((org.omg.CORBA.Object) value, type());
	}

	public static PushConsumer extract(org.omg.CORBA.Any any) {
		return PushConsumerHelper.narrow(any.extract_Object());
	}

	private static TypeCode _type;
	private static boolean _initializing = false;

	/**
	 * Double-checked lazy creation: the TypeCode Class object serves as the lock, and the inner
	 * null check stops two threads from both building the code.
	 */
	public static TypeCode type() {
		if (_type == null) {
			if (cachedTypeCodeClass == null) {
				cachedTypeCodeClass =
					loadClass("org.omg.CORBA.TypeCode");
			}

			synchronized (cachedTypeCodeClass) {
				if (_type == null) {
					_type =
						_orb().create_interface_tc(
							id(),
							"PushConsumer");
				}
			}
		}
		return _type;
	}

	public static String id() {
		return "IDL:candle.com/CTEvent/PushConsumer:1.0";
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked error, so the static callers need
	 * no throws clause.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class cachedStubClass, cachedTypeCodeClass;
}
