/*
 * Server-side skeleton that routes incoming requests for the pull-supplier interface to the
 * PullSupplierOperations methods of a concrete servant subclass. The instance _invoke looks up the
 * operation name in a static table to get a group and an index, then hands off to the static
 * _invoke. The static _invoke calls the servant and writes either the normal reply or a
 * Disconnected exception reply. None of the three operations read from the request stream, because
 * none of them has an in argument.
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

public abstract class PullSupplierPOA
	extends Servant
	implements InvokeHandler, PullSupplierOperations {

	/**
	 * Asks the Servant base for this servant's object reference and narrows it to PullSupplier
	 * through PullSupplierHelper.
	 */
	public PullSupplier _this() {
		return PullSupplierHelper.narrow(super._this_object());
	}

	public PullSupplier _this(ORB orb) {
		return PullSupplierHelper.narrow(super._this_object(orb));
	}

	/**
	 * The same single repository ID is returned whatever POA or object id is passed.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId) {
		return __ids;
	}

	private static String[] __ids =
		{"IDL:candle.com/CTEvent/PullSupplier:1.0" };

	/**
	 * Maps each operation name to {group, index}; only group 0 exists, so the index alone picks
	 * the case in the static _invoke, e.g. "try_pull" gives {0, 1} and runs case 1.
	 */
	private static Dictionary _methods = new Hashtable();
	static {
		_methods.put("pull", new int[] { 0, 0 });
		_methods.put("try_pull", new int[] { 0, 1 });
		_methods.put("disconnect_pull_supplier", new int[] { 0, 2 });
	}

	public OutputStream _invoke(
		String method,
		InputStream _input,
		ResponseHandler handler) {
		// Determine the method index.

		int[] tmp = (int[]) _methods.get(method);
		// An operation name not in the table is answered with BAD_OPERATION before any servant
		// code runs.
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
	 * Because the servant is passed as a parameter, any PullSupplierOperations implementation can
	 * be dispatched through here, not only subclasses of this skeleton.
	 */
	public static OutputStream _invoke(
		PullSupplierOperations self,
		int method,
		InputStream _input,
		ResponseHandler handler) {
		OutputStream _output = null;

		// Dispatch based on the method index.

		switch (method) {
		case 0 : // pull
			{
				try {
					org.omg.CORBA.Any data = self.pull();
					_output = handler.createReply();
					_output.write_any(data);
				} catch (Disconnected e) {
					// createReply is only reached after pull returns, so a thrown Disconnected
					// never leaves a half-started normal reply; the exception is sent back as a
					// user-exception reply instead.
					_output = handler.createExceptionReply();
					DisconnectedHelper.write(_output, e);
				}
			}
			break;

		case 1 : // try_pull
			{
				try {
					org.omg.CORBA.BooleanHolder hasEvent =
						new org.omg.CORBA.BooleanHolder();
					// The servant fills the out holder; the reply carries the returned Any first
					// and the boolean second, and readers must follow that order.
					org.omg.CORBA.Any ret = self.try_pull(hasEvent);
					_output = handler.createReply();
					_output.write_any(ret);
					_output.write_boolean(hasEvent.value);
				} catch (Disconnected e) {
					_output = handler.createExceptionReply();
					DisconnectedHelper.write(_output, e);
				}
			}
			break;

		case 2 : // disconnect_pull_supplier
			{
				// Only Disconnected is caught for the other operations; here any exception from
				// the servant propagates out of _invoke unchanged.
				self.disconnect_pull_supplier();
				_output = handler.createReply();
			}
			break;

		default :
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		return _output;
	}
}
