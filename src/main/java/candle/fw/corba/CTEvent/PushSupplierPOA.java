/*
 * Server-side skeleton for the push-supplier interface, which has one operation,
 * disconnect_push_supplier. The instance _invoke maps the operation name to {group, index} through
 * the static table and passes matches to the static _invoke. The static _invoke calls the servant
 * and returns an empty reply. Names missing from the table and indexes other than 0 raise
 * BAD_OPERATION.
 */
package candle.fw.corba.CTEvent;

import java.util.Dictionary;
import java.util.Hashtable;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class PushSupplierPOA
	extends Servant
	implements InvokeHandler, PushSupplierOperations {

	public PushSupplier _this() {
		return PushSupplierHelper.narrow(super._this_object());
	}

	public PushSupplier _this(ORB orb) {
		return PushSupplierHelper.narrow(super._this_object(orb));
	}

	public String[] _all_interfaces(POA poa, byte[] objectId) {
		return __ids;
	}

	private static String[] __ids =
		{"IDL:candle.com/CTEvent/PushSupplier:1.0" };

	/**
	 * A single entry, {0, 0}; any other operation name fails the lookup in _invoke.
	 */
	private static Dictionary _methods = new Hashtable();
	static {
		_methods.put("disconnect_push_supplier", new int[] { 0, 0 });
	}

	public OutputStream _invoke(
		String method,
		InputStream _input,
		ResponseHandler handler) {
		// Determine the method index.

		int[] tmp = (int[]) _methods.get(method);
		if (tmp == null)
			throw new org.omg.CORBA.BAD_OPERATION();

		// Switch on the skeleton group.
		switch (tmp[0]) {
		case 0 :
			return _invoke(this, tmp[1], _input, handler);

		default :
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}

	/**
	 * Takes the servant as self, so any PushSupplierOperations implementation can be dispatched.
	 */
	public static OutputStream _invoke(
		PushSupplierOperations self,
		int method,
		InputStream _input,
		ResponseHandler handler) {
		OutputStream _output = null;

		// Dispatch based on the method index.

		switch (method) {
		case 0 : // disconnect_push_supplier
			{
				self.disconnect_push_supplier();
				// The empty reply is created only after the servant returns, so an exception from
				// the servant skips it and propagates.
				_output = handler.createReply();
			}
			break;

		default :
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		return _output;
	}
}
