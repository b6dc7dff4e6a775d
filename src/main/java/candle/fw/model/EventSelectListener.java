package candle.fw.model;

import java.util.EventListener;

/**
 * Descendants indicate they can respond to the selection of an event in some model context.
 * They would invoke a notification to to be heard by an instance of a class  byt implementing
 * this interface
 */
public interface EventSelectListener extends EventListener {
    /**
     * EventSelectDispatcher calls this after casting the dispatched event to ModelEvent.
     */
    public abstract void eventSelected(ModelEvent e);
}
