/*
 * Describes a change in where an adapter sits in a layout: it names the adapter, optionally its
 * new parent and, for a reparent, its old parent.
 */
package candle.fw.pres;

import candle.fw.util.ListenerEvent;

public class AdapterLayoutEvent extends ListenerEvent {

    public AdapterLayoutEvent(Object source,Adapter a) {
        super(source);
        // Checked after the super call Java requires first; a null source or adapter throws
        // NullPointerException.
        if (source == null)
            throw new NullPointerException();
        if (a == null)
            throw new NullPointerException();
        _adapter = a;
    }

    /**
     * Chains to the two-argument constructor, so the same null checks apply; p itself may be null,
     * and any parent not passed stays null.
     */
    public AdapterLayoutEvent(Object source,Adapter a,Adapter p) {
        this(source,a);
        _parent = p;
    }

    public AdapterLayoutEvent(Object source,Adapter a,Adapter p,Adapter oldParent) {
        this(source,a,p);
        _oldParent = oldParent;
    }

    public Adapter getAdapter() {
        return _adapter;
    }

    public Adapter getParent() {
        return _parent;
    }

    public Adapter getOldParent() {
        return _oldParent;
    }

    private Adapter _adapter;
    private Adapter _parent;
    private Adapter _oldParent;
}
