package candle.fw.model;

/**
 * Interface for sources of model change events. If a source of this event can register mulitple models,
 * all the models in the set result in the notification in a single event.
 */
public interface ModelChangeNotifier {
    /**
     * One event covers all models registered with the source, not one event per model.
     */
    public abstract void addModelChangeListener(ModelChangeListener l);
    public abstract void removeModelChangeListener(ModelChangeListener l);
} // end interface ModelChangeNotifier
