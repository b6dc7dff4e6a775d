package candle.fw.model;

/**
 *
 * This interface defines sources of model select and open events.
 *
 */
public interface ModelSelectNotifier {
    /**
     *
     * Add a model select listener.
     *
     * @param listener The listener to be added.
     *
     */
    public abstract void addModelSelectListener(ModelSelectListener listener);
    /**
     *
     * Remove a model select listener.
     *
     * @param listener The listener to be removed.
     *
     */
    public abstract void removeModelSelectListener(ModelSelectListener listener);
} // end interface ModelSelectNotifier
