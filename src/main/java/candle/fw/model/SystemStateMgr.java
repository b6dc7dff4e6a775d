package candle.fw.model;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.UnaryPredicate;

import java.util.Hashtable;

/**
 * SystemStateMgr keeps the state of the server connection and tells its listeners
 * of each change. The server state is 0 available, 1 degraded (the server has lost
 * its hub), 2 unavailable (not responding), 3 authorization failed.
 *
 * A change is reported as a PBasedEvent whose "-15030" is "-902" (server
 * availability, a propertyChanged whatever the new state; isServerAvailable and
 * getServerState tell it), or "-916" (shutdown in progress, a propertyAdded).
 */
public final class SystemStateMgr extends PBasedModel
{
	static Unit unit = new Unit("SystemStateMgr", "candle.fw.model", "1.0");

	private static SystemStateMgr manager = null;

	private static int serverState = 0;
	private static MutablePBased serverStateProperties = null;
	private static boolean shutdownInProgress = false;
	private static boolean startupInProgress = true;

	/* objects marked available */
	private static Hashtable available = new Hashtable();

	/**
	 * Private: the one instance comes from getManager.
	 */
	private SystemStateMgr()
	{
		super("SystemStateMgr", SystemStateMgr.class.getName());
		// the state at start: available
		putProperty("-902", Boolean.TRUE);
	}

	/**
	 * Returns the manager, making it on first use.
	 */
	public static synchronized SystemStateMgr getManager()
	{
		if (manager == null)
			manager = new SystemStateMgr();
		return manager;
	}

	/**
	 * Adds a listener of the state changes; the predicate selects the change events it receives.
	 */
	public static void addStateListener(PBasedModel.Listener listener, UnaryPredicate predicate)
	{
		getManager().addPBasedListener(listener, predicate);
	}

	public static int getServerState()
	{
		return serverState;
	}

	/**
	 * Returns the properties reported with the current state (error details), or null.
	 */
	public static MutablePBased getServerStateProperties()
	{
		return serverStateProperties;
	}

	public static boolean isServerAvailable()
	{
		return serverState == 0;
	}

	public static void setServerState(int state)
	{
		setServerState(state, null);
	}

	/**
	 * Sets the server state and the properties reported with it; listeners are told
	 * when the state changes.
	 */
	public static void setServerState(int state, MutablePBased properties)
	{
		Function func = unit.entry(entryOf.Public, "setServerState(int,MutablePBased)");
		boolean changed;
		// State, properties and the change test are set together under the class lock, so two
		// callers setting the same new state cannot both see a change. Listeners are told after
		// the lock is released.
		synchronized (SystemStateMgr.class)
		{
			changed = state != serverState;
			serverState = state;
			serverStateProperties = properties;
		}
		// Only a change of state is reported. Setting the same state again with other properties
		// replaces the properties silently.
		if (changed)
		{
			if (func.isTracing(classOf.Detail))
				func.print("Server state changed to " + state);
			// "-902" holds true only for state 0. A move from 1 to 2 puts false again, and the
			// class contract reports it all the same.
			getManager().putProperty("-902", new Boolean(state == 0));
		}
		func.exit();
	}

	public static boolean isShutdownInProgress()
	{
		return shutdownInProgress;
	}

	/**
	 * Marks the client shutting down; listeners are told with the code "-916".
	 */
	public static void setShutdownInProgress(boolean inProgress)
	{
		shutdownInProgress = inProgress;
		// Only turning shutdown on is reported; turning it off only clears the flag.
		if (inProgress)
			getManager().putProperty("-916", Boolean.TRUE);
	}

	/**
	 * Marks the end of the start of the client; objects may be selected from then on.
	 */
	public static void setStartupInProgress(boolean inProgress)
	{
		startupInProgress = inProgress;
	}

	/**
	 * Hashtable rejects a null key, so a null object throws NullPointerException either way.
	 */
	public static void setObjectIsAvailable(Object object, boolean isAvailable)
	{
		if (isAvailable)
			available.put(object, Boolean.TRUE);
		else
			available.remove(object);
	}
}
