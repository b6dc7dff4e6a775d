package candle.fw.model;

/**
 * Notification carrying the rows of situation events received.
 *
 * @see candle.fw.model.SitEventObserver
 * @see candle.fw.model.EventHandler
 */
public class SitEvent implements AbstractEvent {

    /** The table of situation event rows (a PBasedTable). */
    public Object eventData;

    public SitEvent() {
    }

    /**
     * The table is kept by reference; later changes to it show in the event.
     */
    public SitEvent(Object eventData) {
        this.eventData = eventData;
    }
}
