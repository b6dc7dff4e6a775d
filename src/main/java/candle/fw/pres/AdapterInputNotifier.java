/*
 * Lets listeners register for and unregister from an adapter's input callbacks.
 */
package candle.fw.pres;

public interface AdapterInputNotifier extends AdapterNotifier {
    public abstract void addAdapterInputListener(AdapterInputListener l);

    public abstract void removeAdapterInputListener(AdapterInputListener l);
}
