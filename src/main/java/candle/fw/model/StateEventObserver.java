package candle.fw.model;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Pair;

/**
 * Observes the situation events as changes of the state of navigator items:
 * each row of an event's data names an item (column 2 its id, column 3 its
 * object type, column 0 its name), and a StateEvent for each goes to the
 * registered EventHandler (a StateEventHandler, that tells its context). An
 * open event adds its state to the item, a closed one (delta status "N" in
 * the event's extra data) removes it.
 *
 * @see candle.fw.model.StateEvent
 */
public class StateEventObserver extends SitEventObserver {

	static Unit unit = null;
	static {
		unit = new Unit("StateEventObserver", "candle.fw.model", "1.2");
	}

	/**
	 * Column indexes into the rows of the event table.
	 */
	public interface StateEventMap {
		public static final int OBJECTNAME = 0;
		public static final int OBJECTID   = 2;
		public static final int OBJECTTYPE = 3;
	}

	public StateEventObserver() {
	}

	public StateEventObserver(EventHandler handler) {
		super(handler);
	}

	public void dispatchEvents(PBasedTable pbased) {
		Function f = unit.entry(entryOf.Public, "dispatchEvents(PBasedTable)");

		if (eventHandler != null && willProcess(pbased)) {
			MappedEvent event = (MappedEvent)pbased.getProperty("-1025");
			PBasedTable extra = event.mapExtraToTable();
			// Open or closed is decided once per event, from the first row of the extra data, and
			// applies to every row.
			Pair status = extra.locateColumn("ISITSTSH.DELTASTAT");
			// A missing DELTASTAT column or an empty extra table counts as open.
			boolean closed = status != null && extra.getRowCount() > 0
				&& "N".equals(extra.getCell(0, ((Number)status.second).intValue()));
			for (int i = 0; i < pbased.getRowCount(); i++) {
				StateEvent state = new StateEvent();
				// These cells must be Strings. The cast runs outside the try, so a failure here
				// ends the whole dispatch.
				state.objectId = (String)pbased.getCell(i, StateEventMap.OBJECTID);
				state.objectType = (String)pbased.getCell(i, StateEventMap.OBJECTTYPE);
				state.objectName = (String)pbased.getCell(i, StateEventMap.OBJECTNAME);
				state.stateName = event.stateName;
				state.severity = event.severity;
				// A closed event removes the state (operation 2) and reports severity 0. An open
				// one adds it (operation 1) with the event's severity.
				state.operation = closed ? 2 : 1;
				state.objectSeverity = closed ? 0 : event.severity;
				state.eventInfo = event;
				// A failing handler on one row does not stop the remaining rows.
				try {
					eventHandler.processEvent(state);
				} catch (Exception exc) {
					if (f.isTracing(classOf.Error)) {
						f.print("EXCEPTION: Error occurred while processing state event in handler");
						f.print("EXCEPTION: " + exc.toString());
					}
				}
			}
		}
		f.exit();
	}
}
