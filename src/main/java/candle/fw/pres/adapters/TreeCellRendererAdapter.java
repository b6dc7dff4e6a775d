package candle.fw.pres.adapters;

import candle.fw.model.PBased;
import candle.fw.model.PBasedGraph;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Draws the nodes of a tree adapter: a node shows its label ("-1022").
 * The nodes on the active path are drawn bold; with shared node
 * augmentation on, a node with more than one parent is drawn in italics.
 */
public class TreeCellRendererAdapter extends DefaultTreeCellRenderer
{
    private TreePath activePath;
    /**
     * On unless turned off.
     */
    private boolean sharedNodeAugmentation = true;

    public TreeCellRendererAdapter()
    {
        super();
    }

    /** Sets the path whose nodes are drawn bold, or null. */
    public void setActivePath(TreePath path)
    {
        activePath = path;
    }

    public void enableSharedNodeAugmentation(boolean enable)
    {
        sharedNodeAugmentation = enable;
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                                                  boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        Object text = value;
        // A PBased without a label, and any other value, is shown as itself.
        if (value instanceof PBased && ((PBased)value).getProperty("-1022") != null)
            text = ((PBased)value).getProperty("-1022");
        super.getTreeCellRendererComponent(tree, text, selected, expanded, leaf, row, hasFocus);
        // The style is rebuilt on each call from the tree's font, because the renderer is reused
        // and a row must not keep the style of the row before it.
        int style = Font.PLAIN;
        if (activePath != null && onActivePath(value))
            style |= Font.BOLD;
        if (sharedNodeAugmentation && tree.getModel() instanceof TreeModelAdapter)
        {
            PBasedGraph graph = ((TreeModelAdapter)tree.getModel()).getTree();
            // containsNode is checked first, so parentNodeCount is asked only about nodes of the
            // graph.
            if (graph.containsNode(value) && graph.parentNodeCount(value) > 1)
                style |= Font.ITALIC;
        }
        setFont(tree.getFont().deriveFont(style));
        return this;
    }

    private boolean onActivePath(Object value)
    {
        for (TreePath p = activePath; p != null; p = p.getParentPath())
            if (p.getLastPathComponent() == value)
                return true;
        return false;
    }
}
