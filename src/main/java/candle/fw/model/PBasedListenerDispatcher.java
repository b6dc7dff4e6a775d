/*
 * Uses the same fan-out pattern as the graph dispatcher, reduced to the three property callbacks
 * of PBasedModel.Listener. Each callback tags the event with a private code, and the
 * three-argument dispatch maps that code back onto the listener.
 */
package candle.fw.model;

import candle.fw.util.ListenerDispatcher;
import candle.fw.util.ListenerEvent;

/** Handels events passed by models. Is a PBasedListener.
 */
public class PBasedListenerDispatcher 
    extends ListenerDispatcher
    implements
        PBasedModel.Listener {

    /**
     * Codes 0 to 2 are local to this class and overlap the graph dispatcher's values, so ids from
     * the two classes must not be mixed.
     */
    private final static int PROPERTY_CHANGED   = 0;
    private final static int PROPERTY_ADDED     = 1;
    private final static int PROPERTY_REMOVED   = 2;

    public void propertyChanged(PBasedEvent event) {

        dispatch(new Integer(PROPERTY_CHANGED),event);
    }

    public void propertyAdded(PBasedEvent event) {

        dispatch(new Integer(PROPERTY_ADDED),event);
    }

    public void propertyRemoved(PBasedEvent event) {

        dispatch(new Integer(PROPERTY_REMOVED),event);
    }

    protected void dispatch(
        Object id, 
        ListenerEvent event,
        java.util.EventListener listener) {

        switch(((Integer)id).intValue()) {

        case PROPERTY_CHANGED:

            ((PBasedModel.Listener)listener).propertyChanged((PBasedEvent)event);
            break;

        case PROPERTY_ADDED:

            ((PBasedModel.Listener)listener).propertyAdded((PBasedEvent)event);
            break;

        case PROPERTY_REMOVED:

            ((PBasedModel.Listener)listener).propertyRemoved((PBasedEvent)event);
            break;

        // Any other code is ignored.
        default: break;
        }
    }

}
