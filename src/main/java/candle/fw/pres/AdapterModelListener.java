package candle.fw.pres;

/**
 * Listens for changes of an adapter's model.
 */
public interface AdapterModelListener extends AdapterListener {
    /**
     * Called when the model of the event's adapter changes.
     */
    public abstract void adapterModelChanged(AdapterEvent e);
}
