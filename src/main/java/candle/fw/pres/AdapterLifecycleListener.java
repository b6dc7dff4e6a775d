package candle.fw.pres;

/**
 * Listens for the creation and end of adapters.
 */
public interface AdapterLifecycleListener extends AdapterListener {
    /**
     * Called when an adapter is created; adapterDestroyed is called when one ends.
     */
    public abstract void adapterCreated(AdapterEvent e);

    public abstract void adapterDestroyed(AdapterEvent e);
}
