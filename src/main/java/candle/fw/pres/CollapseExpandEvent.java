package candle.fw.pres;

import java.util.EventObject;

/**
 * Tells that a node of a tree adapter expands or collapses: the adapter and
 * the target (the tree path of the node).
 */
public class CollapseExpandEvent extends EventObject {

    public CollapseExpandEvent(Adapter adapter, Object target) {
        super(adapter);
        _target = target;
    }

    public Adapter getAdapter() {
        return (Adapter)getSource();
    }

    public Object getTarget() {
        return _target;
    }

    /**
     * Transient, so a deserialized event has a null target. The EventObject source is transient
     * too.
     */
    private transient Object _target;
}
