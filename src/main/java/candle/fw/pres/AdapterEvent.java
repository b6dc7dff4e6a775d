/*
 * Event that names the notifier as its source and carries the adapter it concerns.
 */
package candle.fw.pres;

import candle.fw.util.ListenerEvent;

public class AdapterEvent extends ListenerEvent {

    public AdapterEvent(AdapterNotifier notifier,Adapter adapter) {
        super(notifier);
        // Runs after the super call Java requires first; a null notifier or adapter throws
        // NullPointerException, so getAdapter never returns null.
        if (((notifier == null) || (adapter == null)))
            throw new NullPointerException();
        _adapter = adapter;
    }

    public Adapter getAdapter() {
        return _adapter;
    }

    private Adapter _adapter;
}
