/*
 * Static helpers for PushSupplier references: checked and unchecked narrowing, binding through the
 * vendor ORB by id or by name and address, and stream and Any marshalling. They also provide the
 * repository id and a cached interface TypeCode. A reference that is already a PushSupplier comes
 * back unchanged; any other reference is wrapped in a new stub that reuses its delegate. Only
 * narrow and extract verify the type remotely.
 */
package candle.fw.corba.CTEvent;

import com.inprise.vbroker.CORBA.BindOptions;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public final class PushSupplierHelper {

	/**
	 * Checked narrow: a reference that is not already a PushSupplier costs a remote _is_a query.
	 */
	public static PushSupplier narrow(org.omg.CORBA.Object obj) {
		return narrow(obj, false);
	}

	public static PushSupplier unchecked_narrow(org.omg.CORBA.Object obj) {
		return narrow(obj, true);
	}

	/**
	 * is_a true skips verification; a null reference returns null on both paths.
	 */
	private static PushSupplier narrow(
		org.omg.CORBA.Object obj,
		boolean is_a) {
		if (obj == null)
			return null;
		else if (obj instanceof PushSupplier)
			return (PushSupplier) obj;
		else if (!is_a && !obj._is_a(id()))
			throw new org.omg.CORBA.BAD_PARAM();

		_PushSupplierStub stub;
		org.omg.CORBA.portable.ObjectImpl impl =
			(org.omg.CORBA.portable.ObjectImpl) obj;
		stub = new _PushSupplierStub();
		// Delegate sharing means the stub and the source reference address the same remote object.
		stub._set_delegate(impl._get_delegate());

		return stub;
	}

	public static PushSupplier bind(org.omg.CORBA.ORB orb) {
		return bind(orb, null, null, null);
	}

	public static PushSupplier bind(org.omg.CORBA.ORB orb, String name) {
		return bind(orb, name, null, null);
	}

	public static PushSupplier bind(
		ORB orb,
		String name,
		String host,
		BindOptions options) {
		// Only the vendor ORB subclass offers bind; any other ORB gets BAD_PARAM.
		if (!(orb instanceof com.inprise.vbroker.CORBA.ORB))
			throw new BAD_PARAM();

		return narrow(
			((com.inprise.vbroker.CORBA.ORB) orb).bind(
				id(),
				name,
				host,
				options),
			true);
	}

	/**
	 * Binds by object name and raw address bytes; host and options default to null.
	 */
	public static PushSupplier bind(ORB orb, String name, byte[] addr) {
		return bind(orb, name, addr, null, null);
	}

	public static PushSupplier bind(
		ORB orb,
		String name,
		byte[] addr,
		String host,
		BindOptions options) {
		if (!(orb instanceof com.inprise.vbroker.CORBA.ORB))
			throw new BAD_PARAM();

		// Narrowed unchecked, since bind already chose the target.
		return narrow(
			((com.inprise.vbroker.CORBA.ORB) orb).bind(
				name,
				addr,
				host,
				options),
			true);
	}

	public Object read_Object(org.omg.CORBA.portable.InputStream stream) {
		return read(stream);
	}

	public void write_Object(
		org.omg.CORBA.portable.OutputStream stream,
		Object value) {
		if (!(value instanceof PushSupplier))
			throw new org.omg.CORBA.BAD_PARAM();
		write(stream, (PushSupplier) value);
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
	 * The stub class is loaded on first read, then reused from cachedStubClass; the result is
	 * narrowed without a remote check.
	 */
	public static PushSupplier read(org.omg.CORBA.portable.InputStream istream) {
		return (PushSupplier) narrow(
			(org.omg.CORBA.Object) istream.read_Object(
				cachedStubClass == null
					? (cachedStubClass =
						loadClass("candle.fw.corba.CTEvent._PushSupplierStub"))
					: cachedStubClass),
			true);
	}

	public static void write(
		org.omg.CORBA.portable.OutputStream ostream,
		PushSupplier value) {
		// A nil reference may be written; a non-null value must be an ObjectImpl.
		if (value != null && !(value instanceof org.omg.CORBA.portable.ObjectImpl))
			throw new org.omg.CORBA.BAD_PARAM();
		ostream.write_Object((org.omg.CORBA.Object) value);
	}

	public static void insert(org.omg.CORBA.Any any, PushSupplier value) {
		any.insert_Object((org.omg.CORBA.Object) value, type());
	}

	/**
	 * Checked narrow, so extracting costs an _is_a call unless the value is already a
	 * PushSupplier.
	 */
	public static PushSupplier extract(org.omg.CORBA.Any any) {
		return PushSupplierHelper.narrow(any.extract_Object());
	}

	private static TypeCode _type;
	private static boolean _initializing = false;

	/**
	 * The TypeCode is built once through the default ORB; the lock plus the second null check keep
	 * concurrent first calls from building it twice.
	 */
	public static TypeCode type() {
		if (_type == null) {

			if (cachedTypeCodeClass == null)
				cachedTypeCodeClass =
					loadClass("org.omg.CORBA.TypeCode");

			synchronized (cachedTypeCodeClass) {
				if (_type == null) {
					_type =
						_orb().create_interface_tc(
							id(),
							"PushSupplier");
				}
			}
		}
		return _type;
	}

	public static String id() {
		return "IDL:candle.com/CTEvent/PushSupplier:1.0";
	}

	/**
	 * A missing class surfaces as NoClassDefFoundError, an unchecked error.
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
