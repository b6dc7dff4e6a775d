package candle.fw.model;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

/**
 * Observes situation events: each table of situation event rows received is
 * forwarded, as a SitEvent, to the registered EventHandler.
 *
 * @see candle.fw.model.SitEvent
 */
public class SitEventObserver extends EventObserver {

	static Unit unit = null;
	static {
		unit = new Unit("SitEventObserver", "candle.fw.model", "1.2");
	}

	public SitEventObserver() {
	}

	public SitEventObserver(EventHandler handler) {
		super(handler);
	}

	/**
	 * Processes every event table that comes with its event information.
	 */
	public boolean willProcess(PBasedTable pbased) {
		// A missing "-1025" also fails this test, since null is no MappedEvent.
		return pbased.getProperty("-1025") instanceof MappedEvent;
	}

	public void dispatchEvents(PBasedTable pbased) {
		Function f = unit.entry(entryOf.Public, "dispatchEvents(PBasedTable)");

		// Without a handler the events are dropped.
		if (eventHandler != null && willProcess(pbased)) {
			try {
				eventHandler.processEvent(new SitEvent(pbased));
			} catch (Exception exc) {
				if (f.isTracing(classOf.Error)) {
					f.print("EXCEPTION: Error occurred while processing situation event in handler");
					f.print("EXCEPTION: " + exc.toString());
				}
			}
		}
		f.exit();
	}
}
