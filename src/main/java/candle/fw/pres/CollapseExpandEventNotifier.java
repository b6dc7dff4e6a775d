/*
 * Declares how listeners register and unregister for node expand, collapse and "more" events,
 * which may veto changes.
 */
package candle.fw.pres;

/**
 * Source of CollapseExpandEvents (tree adapters).
 */
public interface CollapseExpandEventNotifier {
    public abstract void addCollapseExpandEventListener(CollapseExpandEventListener l);

    public abstract void removeCollapseExpandEventListener(CollapseExpandEventListener l);
}
