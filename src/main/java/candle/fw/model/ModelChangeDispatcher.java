package candle.fw.model;

import candle.fw.util.ListenerDispatcher;
import candle.fw.util.ListenerEvent;

import java.util.EventListener;

/**
 * Default implementation of the model change listener. When models change as a result of being loaded
 * or refreshed, all the listeners registered with the source of the event will get a single
 * notification of this change.
 */
public class ModelChangeDispatcher extends ListenerDispatcher implements ModelChangeListener {
    /**
     * These codes only need to be distinct within this class; they arrive back boxed as Integer in
     * the three-argument dispatch.
     */
    private static final int MODEL_REFRESHED = 0;
    private static final int MODEL_LOADED = 1;
    
    public void modelRefreshed(ModelEvent modelEvent) {
        dispatch(MODEL_REFRESHED, modelEvent);
    }
    
    public void modelLoaded(ModelEvent modelEvent) {
        dispatch(MODEL_LOADED, modelEvent);
    }
    
    protected void dispatch(Object arg, ListenerEvent modelEvent, EventListener listener) {
        // A code matching neither case is ignored and the listener is not called.
        switch( ((Integer)arg).intValue() ) {
            case MODEL_REFRESHED:
                ((ModelChangeListener)listener).modelRefreshed((ModelEvent)modelEvent);
                break;
            case MODEL_LOADED:
                ((ModelChangeListener)listener).modelLoaded((ModelEvent)modelEvent);
                break;
        }
    }
}
