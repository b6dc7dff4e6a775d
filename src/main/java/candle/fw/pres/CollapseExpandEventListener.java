package candle.fw.pres;

import java.util.EventListener;

import javax.swing.tree.ExpandVetoException;

/**
 * Listens for the expansion and collapse of the nodes of a tree adapter.
 * willExpand/willCollapse may veto the change.
 */
public interface CollapseExpandEventListener extends EventListener {
    /**
     * Throwing ExpandVetoException vetoes the expansion; willCollapse vetoes a collapse the same
     * way.
     */
    public abstract void willExpand(CollapseExpandEvent e) throws ExpandVetoException;

    public abstract void willCollapse(CollapseExpandEvent e) throws ExpandVetoException;

    /**
     * Reports a change that has taken place; it cannot be vetoed.
     */
    public abstract void hasExpanded(CollapseExpandEvent e);

    public abstract void hasCollapsed(CollapseExpandEvent e);

    /** The user asked for more children of a partially shown node. */
    public abstract void moreSelected(CollapseExpandEvent e);
}
