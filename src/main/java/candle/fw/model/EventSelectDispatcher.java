/*
 * Relays event selections: eventSelected hands the event and a type code to the inherited
 * dispatch, and the override below turns that code back into an eventSelected call on a listener.
 */
package candle.fw.model;

import candle.fw.util.ListenerDispatcher;
import candle.fw.util.ListenerEvent;

import java.util.EventListener;

public class EventSelectDispatcher extends ListenerDispatcher implements EventSelectListener {
	private static final int EVENT_SELECTED = 0;

	public void eventSelected(ModelEvent event) {
		dispatch(EVENT_SELECTED, event);

	}

	@Override
	protected void dispatch(Object type, ListenerEvent event, EventListener listener) {
		// The type arrives as the boxed EVENT_SELECTED, and an unmatched code skips the listener.
		switch ((Integer) type) {
			case EVENT_SELECTED:
				((EventSelectListener) listener).eventSelected((ModelEvent) event);
				break;
		}
	}
}
