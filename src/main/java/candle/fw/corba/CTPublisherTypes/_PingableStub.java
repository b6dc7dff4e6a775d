/*
 * Client-side proxy for Pingable references. PingableHelper creates it and hands it the delegate
 * of an existing reference. It reports the Pingable repository id through _ids and declares no
 * operations of its own.
 */
package candle.fw.corba.CTPublisherTypes;

public class _PingableStub extends com.inprise.vbroker.CORBA.portable.ObjectImpl
		implements candle.fw.corba.CTPublisherTypes.Pingable {
	private static java.lang.String[] __ids = { "IDL:candle.com/CTPublisherTypes/Pingable:1.0", };

	public java.lang.String[] _ids() {
		return __ids;
	}

	/**
	 * Resolved when the class initializes, with the Class cached in pingableOperationsClass. A
	 * missing class surfaces as NoClassDefFoundError.
	 */
	public final static java.lang.Class _opsClass = _PingableStub.pingableOperationsClass != null ? _PingableStub.pingableOperationsClass
			: (_PingableStub.pingableOperationsClass = classForName("candle.fw.corba.CTPublisherTypes.PingableOperations"));

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	static Class pingableOperationsClass;
}
