package candle.fw.util;

import com.objectspace.jgl.HashMap;
import com.objectspace.jgl.UnaryPredicate;
import com.objectspace.jgl.algorithms.Printing;
import com.objectspace.jgl.predicates.EqualTo;

import java.util.Enumeration;
import java.util.EventListener;

/**
 * ListenerDispatcher is a basis class representing specialized listener dispatchers. It also maintains a list of registered event listeners for an event
 * source.
 * 
 * 
 */
public abstract class ListenerDispatcher
{
	// private block
	private static final int DEFAULT_CAPACITY = 5;
	private static final float DEFAULT_LOAD_FACTOR = .75F;

	/**
	 * Maps each listener to void.class (no context or filter) or to a ListenerInfo. Keys are
	 * matched by equals, one entry per listener.
	 */
	private HashMap registry; // registry of event listeners

	/*
	 * Adds listener without context information and without an event filter predicate.
	 * @param listener Event listener
	 */
	public void addListener(EventListener listener)
	{
		addListener(listener, null, null);
	}

	/*
	 * Adds listener with context information and without an event filter predicate.
	 * @param listener Event listener
	 * @param context Context information associated with the listener
	 */
	public void addListener(EventListener listener, Object context)
	{
		addListener(listener, context, null);
	}

	/**
	 * Adds listener with item filter predicate and without context information.
	 * @param listener Event listener
	 * @param predicate Listener item filter
	 */
	public void addListener(EventListener listener, UnaryPredicate predicate)
	{
		addListener(listener, null, predicate);
	}

	/**
	 * Adds listener with context information and with item filter predicate.
	 * @param listener Event listener
	 * @param context Context information associated with the listener
	 * @param predicate Listener item filter
	 */
	public void addListener(EventListener listener, Object context, UnaryPredicate predicate)
	{
		if (listener == null)
			throw new NullPointerException();
		// Registering a listener again is ignored; its context and predicate stay unchanged.
		if (registry.count(listener) == 0)
		{ // not yet registered?
			if (context == null && predicate == null)
				registry.put(listener, void.class); // place dummy if no context information or item filter
			else
				// place listener information class object onto table
				registry.put(listener, new ListenerInfo(context, predicate));
		}
	}

	public void removeListener(EventListener listener)
	{
		if (listener == null)
			throw new NullPointerException();
		registry.remove(listener);
	}

	public void removeAllListeners()
	{
		registry.clear();
	}

	public int listenerCount()
	{
		return registry.size();
	}

	public Object getContext(EventListener listener)
	{
		// An unregistered listener is reported as NullPointerException, not as a null result.
		if (listener == null || registry.count(listener) == 0)
			throw new NullPointerException();
		Object obj;
		if ((obj = registry.get(listener)) == void.class)
			return null;
		return ((ListenerInfo) obj).context;
	}

	public Object setContext(EventListener listener, Object context)
	{
		if (listener == null || registry.count(listener) == 0)
			throw new NullPointerException();
		Object oldContext = null;
		Object obj;
		// A listener registered without info gets a new ListenerInfo. The old value is returned,
		// or null if there was none.
		if ((obj = registry.get(listener)) != void.class)
		{ // has info?
			oldContext = ((ListenerInfo) obj).context;
			((ListenerInfo) obj).context = context;
		}
		else
			// set the context
			registry.put(listener, new ListenerInfo(context, null));
		return oldContext;
	}

	public UnaryPredicate getPredicate(EventListener listener)
	{
		if (listener == null || registry.count(listener) == 0)
			throw new NullPointerException();
		Object obj;
		if ((obj = registry.get(listener)) == void.class)
			return null;
		return ((ListenerInfo) obj).predicate;
	}

	public UnaryPredicate setPredicate(EventListener listener, UnaryPredicate predicate)
	{
		if (listener == null || registry.count(listener) == 0)
			throw new NullPointerException();
		UnaryPredicate oldPredicate = null;
		Object obj;
		if ((obj = registry.get(listener)) != void.class)
		{ // has info?
			oldPredicate = ((ListenerInfo) obj).predicate;
			((ListenerInfo) obj).predicate = predicate;
		}
		else
			// set the predicate
			registry.put(listener, new ListenerInfo(null, predicate));
		return oldPredicate;
	}

	public Enumeration listeners()
	{
		return registry.keys();
	}

	public void suspend()
	{
		// Events dispatched while suspended are dropped, not queued.
		dispatchIsEnabled = false;
	}

	public void resume()
	{
		dispatchIsEnabled = true;
	}

	public boolean isEnabled()
	{
		return dispatchIsEnabled;
	}

	public boolean equals(Object obj)
	{
		// Only the registries are compared; the suspend state is ignored.
		return obj instanceof ListenerDispatcher && registry.equals(((ListenerDispatcher) obj).registry);
	}

	public String toString()
	{
		return Printing.toString(registry, "candle.fw.util.ListenerDispatcher");
	}

	protected void dispatch(int eventId, ListenerEvent event)
	{
		if (dispatchIsEnabled)
			dispatch(new Integer(eventId), event);
	}

	/**
	 * Broadcasts event to every registered listener whose predicate accepts it
	 */
	protected void dispatch(Object sortOrder, ListenerEvent event)
	{
		if (dispatchIsEnabled && listenerCount() > 0)
		{
			Enumeration listenerList = listeners();
			while (listenerList.hasMoreElements())
			{
				// get next listener
				EventListener listener = (EventListener) listenerList.nextElement();
				Object obj;
				if ((obj = registry.get(listener)) != void.class)
				{ // has info?
					ListenerInfo info = (ListenerInfo) obj;
					// The same event object goes to every listener. Listeners registered without
					// info receive whatever context it already carries.
					if (info.predicate != null && !info.predicate.execute(event))
						continue; // event should not be send
					event.setContext(info.context); // set context
				}
				dispatch(sortOrder, event, listener);
			}
		}
	}

	/**
	 * Broadcasts event based on specified listener.
	 */
	protected abstract void dispatch(Object sortOrder, ListenerEvent event, EventListener listener);

	/**
	 * Constructor
	 */
	protected ListenerDispatcher()
	{
		super();
		// Initial capacity 5 with load factor .75. false allows only one value per key.
		registry = new HashMap(new EqualTo(), // equal function
				false, // no duplicates
				DEFAULT_CAPACITY, DEFAULT_LOAD_FACTOR); // maximum load factor
	}

	private boolean dispatchIsEnabled = true;

	// inner class definitions //

	private class ListenerInfo
	{
		ListenerInfo(Object context, UnaryPredicate predicate)
		{
			this.context = context;
			this.predicate = predicate;
		}

		Object context;
		UnaryPredicate predicate;
	}
}
