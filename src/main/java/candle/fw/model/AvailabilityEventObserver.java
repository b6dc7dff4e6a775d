package candle.fw.model;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Sequence;

/**
 * A specialized event observer that turns incoming AVAILEVENT tables into
 * {@link candle.fw.model.AvailabilityEvent} instances and forwards them to its
 * {@link candle.fw.model.EventHandler}.
 *
 * @see candle.fw.model.AbstractEvent
 * @see candle.fw.model.EventHandler
 */
public class AvailabilityEventObserver extends EventObserver {
	/**
	 * Trace unit for this class.
	 */
	static Unit unit = null;
	static {
		unit = new Unit("AvailabilityEventObserver",
											"candle.fw.model",
											"1.2");
	}

	public AvailabilityEventObserver() {
	}

	/**
	 * Create an AvailabilityEventObserver and initialize it with the specified
	 * EventHandler
	 *
	 * @param handler An event handler object that will be used to handle
	 * each AvailabilityEvent dispatched by this Observer
	 */
	public AvailabilityEventObserver(EventHandler handler) {
		// Defaults to dispatching through the event queue.
		this(handler, true);
	}

	public AvailabilityEventObserver(EventHandler handler, boolean useEventQueue) {
		super(handler, useEventQueue);
	}

	/**
	 * Column indexes of an availability event row.
	 */
	public interface AvailabilityEventMap {
		/** Represents the value of the event's object Id. */
		public static final int OBJECTID         = 0;
		/** Represents the value of the event's object type. */
		public static final int OBJECTTYPE       = 1;
		/** Represents the value of the event's object context id. */
		public static final int CONTEXTID        = 2;
		/** Represents the value of the event's action. */
		public static final int ACTION              = 3;
	}

	/**
	 * Small service to identify if this incoming event contains any requests
	 * for an AvailabilityEvent
	 *
	 * @param pbased The incoming properties
	 *
	 * @return boolean Returns true when these event properties are relevant
	 */
	public boolean willProcess(PBasedTable pbased) {
		Function f = null;
		f = unit.entry(entryOf.Private, "willProcess(PBasedTable)");
		boolean ret = false;

		// simple check, see if we can make the an Availability event.
		MappedEvent mapEvent = (MappedEvent) pbased.getProperty("-1025");
		if (mapEvent != null) {
			// Only a MappedEvent of type "AVAILEVENT" is accepted. A table without the "-1025"
			// property is rejected.
			if (mapEvent.type.equals("AVAILEVENT")) {
				ret = true;
			}
		}

		return (boolean) f.exitFunction(ret);
	}

	/**
	 * Rows are handled in order, one event per row, with columns per AvailabilityEventMap. Rows
	 * whose action is NO_ACTION, or whose object id is null or empty, produce no event.
	 */
	public void dispatchEvents(PBasedTable pbased) {
		Function f = null;
		f = unit.entry(entryOf.Private, "dispatchEvents(PBasedTable)");
		AvailabilityEvent objEvent;
		Sequence list;

		if (willProcess(pbased)) {
			if (f.isTracing(classOf.Detail)) {
				MappedEvent mEvent = (MappedEvent) pbased.getProperty("-1025");
				f.print("Mapped Event being processed: ");
				f.print(mEvent.toString());
			}

			// Run through and collect together the actual events received, then
			// send them to the specified handler.
			for (int i = 0; i < pbased.size(); i++) {
				list = pbased.getRow(i);
				// The action column is read as a Number, so any numeric type works. A null or
				// non-numeric value throws and stops the remaining rows.
				if (((Number) list.at(AvailabilityEventMap.ACTION)).intValue() != AvailabilityEvent.NO_ACTION) {
					// create an object event
					String objectId = (String) list.at(AvailabilityEventMap.OBJECTID);
					if (objectId != null && objectId.length() > 0)
					{
						// Context id and action are also read as Numbers; a null context id throws
						// here.
						objEvent = new AvailabilityEvent();
						// save off ID of the object to which event should be directed
						objEvent.objectId = objectId;
						objEvent.objectType = (String) list.at(AvailabilityEventMap.OBJECTTYPE);
						objEvent.contextId = ((Number)list.at(AvailabilityEventMap.CONTEXTID)).intValue();

						// save the availability state
						objEvent.objectAction = ((Number)list.at(AvailabilityEventMap.ACTION)).intValue();

						// now have event details; let's forward event to the registered handler(s)
						forwardEvent(objEvent);
					}
					else
					{
						if (f.isTracing(classOf.Detail))
						{
							f.print("Availability Event received has no Object Id; event being ignored: ");
							f.print("--> Object Id    = " + (String) list.at(AvailabilityEventMap.OBJECTID));
						}
					}
				}
			}
		} else {
			if (f.isTracing(classOf.Detail)) {
				f.print("Error: Received event has no corresponding event information or is of wrong type; event being ignored");
			    f.print("Error: Received event: " + pbased.toString());
			}
		}

		f.exit();
	}

	/**
	 * Forward the newly received event to the registered handler, wrapped
	 * in a try/catch so that a failing handler does not propagate its exception.
         *
         * @param objEvent The event to forward.
	 */
	private void forwardEvent(AvailabilityEvent objEvent) {
		Function f = null;
		f = unit.entry(entryOf.Private, "forwardEvent(AvailabilityEvent)");

		// Each event's handler failure is caught separately, so the remaining rows are still
		// forwarded.
		try {
			eventHandler.processEvent(objEvent);
		} catch (Exception exc) {
			// The failure is only traced at Error level; otherwise it is dropped without a trace.
			if (f.isTracing(classOf.Error)) {
				f.print("EXCEPTION: Error occurred while processing availability event in handler");
				f.print("EXCEPTION: " + exc.toString());
				f.print("EXCEPTION: Availability event being processed: ");
				f.print("           --> Object Id     = " + objEvent.objectId);
				f.print("           --> Object Type   = " + objEvent.objectType);
				f.print("           --> Context Id    = " + objEvent.contextId);
				f.print("           --> Object Action = " + objEvent.objectAction);
			}
		}

		f.exit();
	}
}
