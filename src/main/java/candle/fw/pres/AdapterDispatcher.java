/*
 * Relays adapter lifecycle and model-change notifications to registered listeners. Each public
 * callback hands an integer tag and the event to the inherited two-argument dispatch, and the
 * three-argument override maps that tag back to the matching method on one listener.
 */
package candle.fw.pres;

import candle.fw.util.ListenerDispatcher;
import candle.fw.util.ListenerEvent;

import java.util.EventListener;

public class AdapterDispatcher extends ListenerDispatcher implements AdapterLifecycleListener,AdapterModelListener {

    public void adapterCreated(AdapterEvent e) {
        dispatch(ADAPTER_CREATED,e);
    }

    public void adapterDestroyed(AdapterEvent e) {
        dispatch(ADAPTER_DESTROYED,e);
    }

    public void adapterModelChanged(AdapterEvent e) {
        dispatch(ADAPTER_MODEL_CHANGED,e);
    }

    /**
     * Unboxes eType as an Integer, so any other type throws ClassCastException, and an unknown tag
     * matches no case and calls nothing. Created and destroyed need an AdapterLifecycleListener
     * and model changes need an AdapterModelListener, or the cast fails.
     */
    protected void dispatch(Object eType,ListenerEvent le,EventListener el) {
        switch ((Integer)eType) {
        case ADAPTER_CREATED:
            ((AdapterLifecycleListener)el).adapterCreated((AdapterEvent)le);
            break;
        case ADAPTER_DESTROYED:
            ((AdapterLifecycleListener)el).adapterDestroyed((AdapterEvent)le);
            break;
        case ADAPTER_MODEL_CHANGED:
            ((AdapterModelListener)el).adapterModelChanged((AdapterEvent)le);
            break;
        }
    }

    private static final int ADAPTER_CREATED = 0;
    private static final int ADAPTER_DESTROYED = 1;
    private static final int ADAPTER_MODEL_CHANGED = 2;
}
