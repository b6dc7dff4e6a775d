package candle.fw.model;

import java.util.EventListener;

/**
 * Interface for listener to changes in collections of models, characterized by being loaded or refreshed.
 * If a source of this event can register mulitple models, the load event implies loading of all the set
 * models.
 */
public interface ModelChangeListener extends EventListener {
    /**
     * ModelChangeDispatcher passes the same event object to every registered listener.
     */
    public abstract void modelLoaded(ModelEvent e);
    public abstract void modelRefreshed(ModelEvent e);
} // end interface ModelChangeListener
