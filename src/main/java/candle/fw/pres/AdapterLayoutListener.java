/*
 * Callbacks for an adapter being added, removed or reparented, each receiving an
 * AdapterLayoutEvent.
 */
package candle.fw.pres;

public interface AdapterLayoutListener extends AdapterListener {
    public abstract void adapterAdded(AdapterLayoutEvent e);

    public abstract void adapterRemoved(AdapterLayoutEvent e);

    public abstract void adapterReparented(AdapterLayoutEvent e);
}
