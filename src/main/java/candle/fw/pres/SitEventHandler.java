package candle.fw.pres;

import candle.fw.model.AbstractEvent;
import candle.fw.model.EventHandler;
import candle.fw.model.PBasedTable;
import candle.fw.model.SitEvent;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

/**
 * This class is a Situation Event handler. It is responsible for handling all
 * Situation related Events. For each Situation Event handler that there may be
 * there is a corresponding Context class that this handler will update.
 * 
 */
public class SitEventHandler implements EventHandler {

	/**
	 * Enumerate the number of SitEventHandlers created.
	 */
	private transient static int handlerIDCounter = 0;

	/**
	 * Instance number for this Handler.
	 */
	public transient int handlerID = 0;

	/**
	 * Context for which this SitEventHandler generates data. This should either
	 * be a <code> SitEventContext </code> or a <code> PushKeyedContext </code>
	 */
	private transient Context myContext = null;

	/**
	 * This flag can be used to enable or disable the use of this handler. By
	 * default EventHandling is enabled. Alternatively if there is no valid
	 * Context set for this handler, then the handler must not be used.
	 */
	private transient boolean enablehandler = true;

	/**
	 * Trace unit shared by every instance and created once when the class loads.
	 */
	static Unit unit = null;

	static {
		unit = new Unit("SitEventHandler", "candle.fw.pres", "1.2");
	}

	/**
	 * Constructor for SitEventHandler. An instance of this handler can be used
	 * for each class that is responsible for creating Situation event data. By
	 * definition there will typically be one context for each handler.
	 */
	public SitEventHandler() {
		// Every public method opens a trace scope on entry and closes it with exit() or
		// exitFunction() before returning.
		Function scopeTrace = unit.entry(entryOf.Public,
				"SitEventHandler()");

		// increment our handler enumeration and assign ID
		handlerID = ++handlerIDCounter;

		if (scopeTrace.isTracing(classOf.Detail))
			scopeTrace.print("Constructing SitEventHandler "
					+ handlerID);

		scopeTrace.exit();
	}

	/**
	 * This routine allows the handler to monitor the size of its event queue.
	 * Using this information it is possible to recognize queue overrun
	 * conditions.
	 * 
	 * @param queueDepth current queueDepth
	 */
	public void eventQueueUpdated(int queueDepth) {
		Function scopeTrace = unit.entry(entryOf.Public,
				"eventQueueUpdated()");

		if (scopeTrace.isTracing(classOf.Detail))
			scopeTrace.print("New EventQueue depth: " + queueDepth);

		scopeTrace.exit();
	}

	/**
	 * This handler expects a <code> PushKeyedContext </code> or a <code>
	 * SitEventContext </code> to be set.
	 * 
	 * @param obj a context to be used by this handler
	 */
	public void setContext(Object obj) {
		Function scopeTrace = unit.entry(entryOf.Public,
				"setContext()");

		// Null is rejected first. Otherwise it would fail both instanceof tests, and the message
		// below would throw NullPointerException from getClass().
		if (obj == null) {
			if (scopeTrace.isTracing(classOf.Detail))
				scopeTrace.print("Input object is null");

			throw new IllegalArgumentException(
					"Null object passed");
		}
		
		// accept PushKeyedContext or SitEventContext
		if (!(obj instanceof PushKeyedContext) &&
			!(obj instanceof SitEventContext) )
			throw new IllegalArgumentException("Invalid object passed: "
					+ obj.getClass().getName());

		// The cast relies on both accepted types being Context subtypes, since only those two pass
		// the test above.
		myContext = (Context) obj;

		if (scopeTrace.isTracing(classOf.Detail))
			scopeTrace.print("EventHandler Context set to "
					+ obj.getClass().getName() + " " + myContext.instanceID);

		scopeTrace.exit();
	}

	/**
	 * This routine manages the processing of a single Situation <code>
	 * SitEvent </code>. If there is a data archiving mechanism, then this data
	 * could be stored for later retrieval.
	 * 
	 * @param event to be processed. Should be <code> SitEvent </code>
	 */
	public void processEvent(AbstractEvent event) {
		Function scopeTrace = unit.entry(entryOf.Public,
				"processEvent(SitEvent)");

		// check if the handler is enabled
		if (eventProcessingEnabled()) {
			// if so then process the event
			SitEvent sitEvent = (SitEvent) event;
			// Only a SitEvent carrying a PBasedTable is handled. Any other event type or payload
			// fails one of these casts. setContext must have been called first, or myContext is
			// null here.
			PBasedTable pTable = (PBasedTable) sitEvent.eventData;

			// Update the model with SitEvent Data
			myContext.setModel(pTable);
		} else {
			// if not, then do nothing
			if (scopeTrace.isTracing(classOf.Detail))
				scopeTrace.print("Eventhandling disabled."
						+ " Will not process event");
		}

		scopeTrace.exit();
	}

	/**
	 * Set the enable EventProcessing flag. By default this flag is enabled. A
	 * listener will typically be responsible for enabling or disabling event
	 * processing.
	 * 
	 * @param ep boolean to enable or disable the use of this Handler
	 */
	public void enableEventProcessing(boolean ep) {
		Function scopeTrace = unit.entry(entryOf.Public,
				"enableEventProcessing(enableEventProcessing)");

		// The message is printed only on an actual change of state. Setting the same value again
		// prints nothing, but the assignment below still runs.
		if (scopeTrace.isTracing(classOf.Detail)) {
			if (enablehandler) {
				if (ep == false) {
					scopeTrace.print(
							"EventHandling changing state from Enabled to Disabled"
									+ " for SitEventHandler " + handlerID);
				}
			} else {
				if (ep == true) {
					scopeTrace.print(
							"EventHandling changing state from Disabled to Enabled"
									+ " for SitEventHandler " + handlerID);
				}
			}
		}

		// Assigned whether or not tracing is on, so the new state always takes effect.
		enablehandler = ep;

		scopeTrace.exit();
	}

	/**
	 * Will typically be used by a listener method to determine whether event
	 * processing is to be performed for this handler
	 */
	public boolean eventProcessingEnabled() {
		Function scopeTrace = unit.entry(entryOf.Public,
				"eventProcessingEnabled()");

		if (scopeTrace.isTracing(classOf.Detail))
			if (enablehandler)
				scopeTrace.print("EventHandling is enabled for SitEventHandler "
						+ handlerID);
			else
				scopeTrace.print("EventHandling is disabled for SitEventHandler "
						+ handlerID);

		// The scope is closed on the way out, and the flag is what callers get back. processEvent
		// uses it as its enable test.
		return scopeTrace.exitFunction(enablehandler);
	}

	/**
	 * Handler class can be cleaned up when no longer used. This method is
	 * applicable for the SitEventHandler where there is a one-to-one
	 * relationship of handler to context.
	 */
	public void cleanup() {
		// After cleanup the handler is still enabled but has no context. processEvent then fails
		// until setContext is called again.
		Function scopeTrace = unit.entry(entryOf.Public, "cleanup()");

		// clean up the myContext reference
		myContext = null;

		scopeTrace.exit();
	}
}
