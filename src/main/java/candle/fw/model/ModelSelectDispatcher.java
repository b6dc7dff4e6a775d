package candle.fw.model;

import candle.fw.util.ListenerDispatcher;
import candle.fw.util.ListenerEvent;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.util.EventListener;

/**
 *
 * This class dispatches model select and open events to it's model select listeners.
 *
 */
public class ModelSelectDispatcher extends ListenerDispatcher implements ModelSelectListener {
    
    /**
     * Trace output from this class appears under candle.fw.pres rather than this class's package.
     */
    static Unit unit = new Unit("ModelSelectDispatcher", "candle.fw.pres", "1.2");
    
    //***************************** Public class methods ******************************/
    
    /**
     *
     * Dispatch the specified model select event to all selected listeners.
     *
     * @param psmle The model select event to dispatch to all listeners.
     *
     */
    public void modelSelected(ModelEvent psmle) {
        Function function = null;
        
        if( unit != null ) function = unit.entry( entryOf.Public, "modelSelected()" );
        
        if( function != null && function.isTracing( classOf.Detail) )
            function.print( "Dispatching MODEL_SELECTED event" );
        
        // The code passed here must match a case in the three-argument dispatch, or no listener is
        // notified.
        dispatch( MODEL_SELECTED, psmle );
        function.exit();
    }
    
    /**
     *
     * Dispatch the specified model open event to all selected listeners.
     *
     * @param psmle The model open event to dispatch to all listeners.
     *
     */
    public void modelOpened(ModelEvent psmle) {
        Function function = null;
        
        if( unit != null ) function = unit.entry( entryOf.Public, "modelOpened()" );
        
        if( function != null && function.isTracing( classOf.Detail) )
            function.print( "Dispatching MODEL_OPENED event" );
        
        dispatch( MODEL_OPENED, psmle );
        function.exit();
    }
    
    /**
     *
     * Deliver the specified event to a single listener according to the event type.
     *
     * @param arg The event type constant.
     * @param psmevent The model event to deliver.
     * @param listener The listener to notify.
     *
     */
    protected void dispatch( Object arg, ListenerEvent psmevent, EventListener listener) {
        // Called once per listener, so each delivery enters and exits its own trace function.
        Function function = null;
        
        if( unit != null ) function = unit.entry( entryOf.Public, "dispatch()" );
        
        // Assumes every registered listener is a ModelSelectListener and every event a ModelEvent;
        // unknown codes are ignored.
        switch( ((Integer)arg).intValue() ) {
            case MODEL_SELECTED:
                ((ModelSelectListener) listener).modelSelected( (ModelEvent) psmevent);
                break;
                
            case MODEL_OPENED:
                ((ModelSelectListener) listener).modelOpened( (ModelEvent) psmevent );
                break;
        }
        
        function.exit();
    }
    
    // -----------------------
    // Public class constants.
    // -----------------------
    /**
     * Select event type constant.
     */
    public static final int MODEL_SELECTED   = 0;
    /**
     * Open event type constant.
     */
    public static final int MODEL_OPENED    = 1;
    
} // end class ModelSelectDispatcher
