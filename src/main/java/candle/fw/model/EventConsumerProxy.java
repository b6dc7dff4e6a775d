package candle.fw.model;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

/**
 * Stands between the event channel and the observer of an event request:
 * each MappedEvent pushed is mapped to a table, set as the result of the
 * request, and the request's observer is told the operation completed.
 *
 * @see candle.fw.corba.CTEvent.EventBus#connectConsumer
 */
public class EventConsumerProxy implements EventConsumer {

	/**
	 * The unit is made once when the class loads, before any pushEvent can trace through it.
	 */
	static Unit unit = null;
	static {
		unit = new Unit("EventConsumerProxy", "candle.fw.model", "1.2");
	}

	private PBasedRequest eventRequest;

	public EventConsumerProxy(PBasedRequest eventRequest) {
		// Rejecting null here lets pushEvent use the request without checking it.
		if (eventRequest == null) throw new NullPointerException();
		this.eventRequest = eventRequest;
	}

	public PBasedRequest getEventRequest() {
		return eventRequest;
	}

	public void pushEvent(Object object) {
		Function f = unit.entry(entryOf.Public, "pushEvent(Object)");
		// Objects other than MappedEvent are dropped, with no result and no notification.
		if (object instanceof MappedEvent) {
			OperationObserver observer = eventRequest.getOperationObserver();
			// The result is set and the observer told under the request's monitor, so code
			// synchronizing on the request sees both or neither.
			synchronized (eventRequest) {
				eventRequest.setResult(((MappedEvent) object).mapDataToTable());
				if (observer != null)
					observer.operationCompleted(eventRequest);
			}
		}
		f.exit();
	}
}
