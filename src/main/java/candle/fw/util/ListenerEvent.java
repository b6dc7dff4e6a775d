package candle.fw.util;

import java.util.EventObject;

/**
 * ListenerEvent is the base class of the events sent by a ListenerDispatcher.
 * The dispatcher stores the context information registered with a listener in the
 * event before the listener receives it.
 *
 * @see ListenerDispatcher
 */
public class ListenerEvent extends EventObject
{
	// context information of the listener currently being notified
	private transient Object context = null;

	public ListenerEvent(Object source)
	{
		super(source);
	}

	/**
	 * Sets the context information registered with the listener to be notified.
	 */
	public void setContext(Object context)
	{
		// The dispatcher calls this before each listener is notified, so the value belongs to the
		// current listener only. The field is transient, so it reads null after deserialization.
		this.context = context;
	}

	/**
	 * Returns the context information registered with the notified listener, or null.
	 */
	public Object getContext()
	{
		return context;
	}
}
