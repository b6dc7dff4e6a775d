/*
 * Server-side base for Pingable servants. The POA calls _invoke with an operation name. That name
 * is looked up in _methods for a {skeleton, operation} index pair, and the call is dispatched to
 * the static _invoke. _this returns the servant's reference narrowed through PingableHelper with a
 * type check. _all_interfaces reports the single Pingable repository id.
 */
package candle.fw.corba.CTPublisherTypes;

abstract public class PingablePOA extends org.omg.PortableServer.Servant
		implements org.omg.CORBA.portable.InvokeHandler,
		candle.fw.corba.CTPublisherTypes.PingableOperations {
	public candle.fw.corba.CTPublisherTypes.Pingable _this() {
		return candle.fw.corba.CTPublisherTypes.PingableHelper.narrow((org.omg.CORBA.Object)super._this_object());
	}

	public candle.fw.corba.CTPublisherTypes.Pingable _this(
			org.omg.CORBA.ORB orb) {
		return candle.fw.corba.CTPublisherTypes.PingableHelper.narrow((org.omg.CORBA.Object)super._this_object(orb));
	}

	public org.omg.CORBA.portable.OutputStream _invoke(String method,
			org.omg.CORBA.portable.InputStream _in,
			org.omg.CORBA.portable.ResponseHandler _rh) {
		// A name with no entry ends in BAD_OPERATION before any argument is read from _in.
		int[] _method = (int[]) _methods.get(method);
		if (_method == null)
			throw new org.omg.CORBA.BAD_OPERATION();
		// Only skeleton index 0 is handled; any other first element ends in BAD_OPERATION.
		switch (_method[0]) {
		case 0:
			return _invoke(this, _method[1], _in, _rh);
		default:
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}

	public static org.omg.CORBA.portable.OutputStream _invoke(
			candle.fw.corba.CTPublisherTypes.PingableOperations _self,
			int _method_id, org.omg.CORBA.portable.InputStream _in,
			org.omg.CORBA.portable.ResponseHandler _rh) {
		return null;
	}

	public String[] _all_interfaces(org.omg.PortableServer.POA poa,
			byte objectId[]) {
		return __ids;
	}

	private static String[] __ids = { "IDL:candle.com/CTPublisherTypes/Pingable:1.0", };

	// operation name -> { skeleton index, operation index }; no entries are registered
	private static java.util.Dictionary _methods = new java.util.Hashtable();
}
