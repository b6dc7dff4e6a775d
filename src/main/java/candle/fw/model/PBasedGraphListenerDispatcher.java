/*
 * Acts as one graph listener that fans each callback out to other listeners. Each public callback
 * wraps a private integer code together with the event and passes both to the inherited dispatch.
 * The protected three-argument dispatch turns that code back into the call of the same name on one
 * PBasedGraph.Listener. The codes only need to be distinct and to match between the two halves, so
 * adding a callback means adding a constant, a forwarding method and a case.
 */
package candle.fw.model;

import candle.fw.util.ListenerDispatcher;
import candle.fw.util.ListenerEvent;

/** Handels events passed by graphs. Is a PBasedGraphListener.
 */
public class PBasedGraphListenerDispatcher 
    extends ListenerDispatcher
    implements
        PBasedGraph.Listener {

    /**
     * Codes 0 to 7 tag which callback to replay; their order carries no meaning beyond being
     * unique, and they differ from the numbering used in the model dispatcher.
     */
    private final static int NODE_ADDED         = 0;
    private final static int EDGE_ADDED         = 1;
    private final static int NODE_REMOVED       = 2;
    private final static int EDGE_REMOVED       = 3;
    private final static int NODE_REPLACED      = 4;
    private final static int PROPERTY_ADDED     = 5;
    private final static int PROPERTY_REMOVED   = 6;
    private final static int PROPERTY_CHANGED   = 7;

    public void nodeAdded(PBasedEvent event) {

        // The code is boxed so that it can travel through the Object-typed id parameter of
        // dispatch.
        dispatch(new Integer(NODE_ADDED),event);
    }

    public void edgeAdded(PBasedEvent event) {

        dispatch(new Integer(EDGE_ADDED),event);
    }

    public void nodeRemoved(PBasedEvent event) {

        dispatch(new Integer(NODE_REMOVED),event);
    }

    public void edgeRemoved(PBasedEvent event) {

        dispatch(new Integer(EDGE_REMOVED),event);
    }

    public void propertyAdded(PBasedEvent event) {

        dispatch(new Integer(PROPERTY_ADDED),event);
    }

    public void propertyRemoved(PBasedEvent event) {

        dispatch(new Integer(PROPERTY_REMOVED),event);
    }

    public void propertyChanged(PBasedEvent event) {

        dispatch(new Integer(PROPERTY_CHANGED),event);
    }

    public void nodeReplaced(PBasedEvent event) {

        dispatch(new Integer(NODE_REPLACED),event);
    }

    protected void dispatch(
        Object id, 
        ListenerEvent event,
        java.util.EventListener listener) {

        // The casts assume that id is an Integer from this class and that the listener implements
        // PBasedGraph.Listener; anything else throws ClassCastException.
        switch(((Integer)id).intValue()) {

        case NODE_ADDED:

            ((PBasedGraph.Listener)listener).nodeAdded((PBasedEvent)event);
            break;

        case EDGE_ADDED:

            ((PBasedGraph.Listener)listener).edgeAdded((PBasedEvent)event);
            break;

        case NODE_REMOVED:

            ((PBasedGraph.Listener)listener).nodeRemoved((PBasedEvent)event);
            break;

        case EDGE_REMOVED:

            ((PBasedGraph.Listener)listener).edgeRemoved((PBasedEvent)event);
            break;

        case NODE_REPLACED:

            ((PBasedGraph.Listener)listener).nodeReplaced((PBasedEvent)event);
            break;

        case PROPERTY_ADDED:

            ((PBasedGraph.Listener)listener).propertyAdded((PBasedEvent)event);
            break;

        case PROPERTY_REMOVED:

            ((PBasedGraph.Listener)listener).propertyRemoved((PBasedEvent)event);
            break;

        case PROPERTY_CHANGED: 

            ((PBasedGraph.Listener)listener).propertyChanged((PBasedEvent)event);

        // Unknown codes are ignored silently.
        default: break;
        }
    }

}
