package candle.fw.pres;

import candle.fw.model.AbstractEvent;
import candle.fw.model.EventHandler;
import candle.fw.model.MappedEvent;
import candle.fw.model.PBasedModel;
import candle.fw.model.StateEvent;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

/**
 * This class is a State Event handler. It is responsible for handling all State
 * type Events. For each State Event handler that there may be there is a
 * corresponding Context class that this handler will update.
 * 
 */
public class StateEventHandler implements EventHandler {

	/**
	 * Counts instances created, so each handler gets a distinct handlerID starting at 1.
	 */
	private transient static int handlerIDCounter = 0;

	public transient int handlerID = 0;

	/**
	 * Context for which this StateEventHandler generates data.
	 */
	private transient Context myContext = null;

	/**
	 * This flag can be used to enable or disable the use of this handler. By
	 * default EventHandling is enabled. Alternatively if there is no valid
	 * Context set for this handler, then the handler must not be used.
	 */
	private transient boolean enablehandler = true;

	static Unit unit = null;

	static {
		unit = new Unit("StateEventHandler", "candle.fw.pres", "1.2");
	}

	/**
	 * Constructor for StateEventHandler. An instance of this handler can be
	 * used for each class that is responsible for creating State event
	 * data. By definition there will typically be one context for each handler.
	 */
	public StateEventHandler() {
		Function scopeTrace = unit.entry(entryOf.Public,
				"StateEventHandler()");

		// increment our handler enumeration and assign ID
		handlerID = ++handlerIDCounter;

		if (scopeTrace.isTracing(classOf.Detail))
			scopeTrace.print("Constructing StateEventHandler "
					+ handlerID);

		scopeTrace.exit();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see candle.fw.model.EventHandler#eventQueueUpdated(int)
	 */
	@Override
	public void eventQueueUpdated(int queueDepth) {
		// Only traces the depth; no queue handling is done here.
		Function scopeTrace = unit.entry(entryOf.Public,
				"eventQueueUpdated()");

		if (scopeTrace.isTracing(classOf.Detail))
			scopeTrace.print("Input QueueDepth: " + queueDepth
					+ "  No action implemented");

		scopeTrace.exit();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see candle.fw.model.EventHandler#setContext(java.lang.Object)
	 */
	@Override
	public void setContext(Object obj) {
		Function scopeTrace = unit.entry(entryOf.Public,
				"setContext()");

		// Null is rejected before the type test, so getClass() in the message below never sees
		// null.
		if (obj == null) {
			throw new IllegalArgumentException("Input Context is null");

		}

		// Ensure that this handler is set with a Context
		if (!(obj instanceof Context))
			throw new IllegalArgumentException("Input Object is not Context: "
					+ obj.getClass().getName());

		// Any Context subtype is accepted here.
		myContext = (Context) obj;

		if (scopeTrace.isTracing(classOf.Detail))
			scopeTrace.print("Input Context is " + obj.getClass().getName()
					+ "  " + myContext.instanceID);

		scopeTrace.exit();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see candle.fw.model.EventHandler#processEvent(candle.fw.model.AbstractEvent)
	 */
	@Override
	public void processEvent(AbstractEvent event) {
		Function scopeTrace = unit.entry(
				entryOf.Public, "processEvent(StateEvent)");
		StateEvent stateEvent = null;

		// A null event is only traced. The scope is still closed and no exception is raised.
		if (event == null) {
			if (scopeTrace.isTracing(classOf.Detail)) {
				scopeTrace.print("StateEventHandler " + handlerID
						+ " is null. Ignored");
			}

		} else {	
			// Events that are not StateEvents are dropped without any trace output.
			if(event instanceof StateEvent) {
			stateEvent = (StateEvent) event;
			if (scopeTrace.isTracing(classOf.Detail)) {
				scopeTrace.print("StateEventHandler " + handlerID
						+ " State Event received: ");
				scopeTrace.print("    --> Object Seqno:   "
						+ stateEvent.objectSeqno);
				scopeTrace.print("    --> Object ID:      "
						+ stateEvent.objectId);
				scopeTrace.print("    --> Object Type:    "
						+ stateEvent.objectType);
				scopeTrace.print("    --> Object Name:    "
						+ stateEvent.objectName);
				scopeTrace.print("    --> State Name:     "
						+ stateEvent.stateName);
				scopeTrace.print("    --> Severity:       "
						+ stateEvent.severity);
				scopeTrace.print("    --> Operation:      "
						+ stateEvent.operation);
				scopeTrace.print("    --> Acknowledged:   "
						+ stateEvent.acknowledged);
				scopeTrace.print("    --> State Ack'd:    "
						+ stateEvent.stateAcknowledged);
				scopeTrace.print("    --> Object State:   "
						+ stateEvent.objectSeverity);
			}

			// create a PBasedModel object using the
			// id and type from the event
			PBasedModel model = new PBasedModel(
					stateEvent.objectId, stateEvent.objectType);
			

			// The hash printed is the handler's own, not that of the model just built.
			if (scopeTrace.isTracing(classOf.Detail))
				scopeTrace.print("StateEventHandler " + handlerID
					 + " Locator hash value: "
					 + Integer.toHexString(this.hashCode()));

			// Fire a change in the state of this object
			MappedEvent   mEvent   = stateEvent.eventInfo;
			int           sev      = stateEvent.severity;
			int           op 	   = stateEvent.operation;
			int	          objSev   = stateEvent.objectSeverity;
			int           ack      = stateEvent.stateAcknowledged;
			int           seqNum   = stateEvent.objectSeqno;

			// The argument order must match setModelObjectState: sequence number, severity,
			// operation, object severity, acknowledgement. All of these are ints, so a swap
			// compiles unnoticed. This method does not check enablehandler, and myContext must
			// already be set.
			myContext.setModelObjectState(model, mEvent,
				seqNum, sev, op, objSev, ack);
			}
		}

		scopeTrace.exit();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see candle.fw.model.EventHandler#enableEventProcessing(boolean)
	 */
	@Override
	public void enableEventProcessing(boolean ep) {
		Function scopeTrace = unit.entry(entryOf.Public,
				"enableEventProcessing()");

		// The change message is printed only when the state actually flips.
		if (scopeTrace.isTracing(classOf.Detail)) {
			if (enablehandler) {
				if (ep == false) {
					scopeTrace.print(
							"EventHandling changing state from Enabled to Disabled"
									+ " for StateEventHandler " + handlerID);
				}
			} else {
				if (ep == true) {
					scopeTrace.print(
							"EventHandling changing state from Disabled to Enabled"
									+ " for StateEventHandler " + handlerID);
				}
			}
		}

		// Disabling only changes what eventProcessingEnabled() reports. processEvent itself does
		// not consult it.
		enablehandler = ep;

		scopeTrace.exit();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see candle.fw.model.EventHandler#eventProcessingEnabled()
	 */
	@Override
	public boolean eventProcessingEnabled() {
		Function scopeTrace = unit.entry(entryOf.Public,
				"eventProcessingEnabled()");

		if (scopeTrace.isTracing(classOf.Detail))
			if (enablehandler)
				scopeTrace.print("EventHandling is enabled for StateEventHandler "
						+ handlerID);
			else
				scopeTrace.print("EventHandling is disabled for StateEventHandler "
						+ handlerID);

		return scopeTrace.exitFunction(enablehandler);
	}

}
