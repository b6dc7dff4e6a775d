/*
 * Relays adapter add, remove and reparent notifications to registered AdapterLayoutListeners: each
 * public callback passes a tag from 0 to 2 and the event to the inherited dispatch.
 */
package candle.fw.pres;

import candle.fw.util.ListenerDispatcher;
import candle.fw.util.ListenerEvent;

import java.util.EventListener;

public class AdapterLayoutDispatcher extends ListenerDispatcher implements AdapterLayoutListener {

    public void adapterAdded(AdapterLayoutEvent e) {
        dispatch(ADAPTER_ADDED,e);
    }

    public void adapterRemoved(AdapterLayoutEvent e) {
        dispatch(ADAPTER_REMOVED,e);
    }

    public void adapterReparented(AdapterLayoutEvent e) {
        dispatch(ADAPTER_REPARENTED,e);
    }

    /**
     * Unboxes the Integer tag and calls the same-named method on the listener; a non-Integer
     * throws ClassCastException and an unknown tag calls nothing.
     */
    protected void dispatch(Object eType,ListenerEvent le,EventListener el) {
        switch ((Integer)eType) {
        case ADAPTER_ADDED:
            ((AdapterLayoutListener)el).adapterAdded((AdapterLayoutEvent)le);
            break;
        case ADAPTER_REMOVED:
            ((AdapterLayoutListener)el).adapterRemoved((AdapterLayoutEvent)le);
            break;
        case ADAPTER_REPARENTED:
            ((AdapterLayoutListener)el).adapterReparented((AdapterLayoutEvent)le);
            break;
        }
    }

    private static final int ADAPTER_ADDED = 0;
    private static final int ADAPTER_REMOVED = 1;
    private static final int ADAPTER_REPARENTED = 2;
}
