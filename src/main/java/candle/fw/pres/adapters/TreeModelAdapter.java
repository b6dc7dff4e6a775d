package candle.fw.pres.adapters;

import candle.fw.model.PBasedTree;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
  * This is an adapter to the model, the PBasedTree. See the JFC Swing API
  * for information abouet the TreeModel which this class implements. This class
  * uses the PBasedTree interface methods to implement the TreeModel methods.
  */
public class TreeModelAdapter implements TreeModel
{
    /**
      * Constructor.
      * @param tree the model.
      */
    public TreeModelAdapter(PBasedTree tree)
    {
        // The tree is held for the adapter's lifetime. Listener registration is ignored, so views
        // never receive a TreeModelEvent when the model changes.
        this.tree = tree;
    }

    /**
     * Get the tree model.
     * @return The model
     */
    public PBasedTree getTree()
    {
        return tree;
    }


    /**
     * Get the child of parent at index
     * @param parent The parent
     * @param index The index.
     * @return the child as obtained from PBasedTree.childNodeAt(parent, index), or null on failure
     */
    public Object getChild(Object parent,int index )
    {
        Object child = null;

        try
        {
            // Any exception from the model becomes a null child, so a failing lookup never
            // propagates into the tree view.
            child = tree.childNodeAt( parent, index ); // PBasedTree method
        }
        catch (Exception ex)
        {
            child = null;
        }

        return child;
    }


    /**
     * Get the index of the child.
     * @param parent - the parent
     * @param child - the child
     * @return The index as  obtained from PBasedTree.indexOf (parent ,child), or -1 on failure
     */
    public int getIndexOfChild(Object parent, Object child)
    {
        int r = -1;

        try
        {
            // A failing lookup maps to -1, the TreeModel value for a child not found under this
            // parent.
            r = tree.indexOf(parent, child); // Pbased tree method
        }
        catch(Exception ex)
        {
            r = -1;
        }

        return r;
    }


    /**
     * Get the child count.
     * @param parent - the parent
     * @return The child count as obtained from PBasedTree.childNodeCount (parent)
     */
    public int getChildCount(Object parent)
    {
        // Unlike the other lookups, exceptions from childNodeCount reach the caller.
        return tree.childNodeCount( parent ); // Pbased tree method
    }


    /**
     *  Obtain the root node.
     *  @return The root node.
     */
    public Object getRoot()
    {
        Object value = null;

        value = tree.getRootNode(); // Pbased Tree method
        return value;
    }


    /**
     * Is the node a leaf or not. A "more" node (see TreeAdapter.isMoreNode) is
     * always treated as a leaf. Otherwise PBasedTree.isLeafNode (node) is used
     * to determine whether the node is a leaf; on failure the node is not a leaf.
     * @param node the node
     * @return The result.
     */
    public boolean isLeaf(Object node)
    {
        boolean isLeaf = false;

        // This check comes first so a "more" node is never passed to isLeafNode.
        if( TreeAdapter.isMoreNode( node ) )
        {
            return true;
        }

        try
        {
            // If isLeafNode throws, isLeaf stays false and the node is shown as expandable.
            isLeaf = tree.isLeafNode( node ); // Pbased Tree method
        }
        catch (Exception e)
        {
        }

        return isLeaf;
    }

    /**
      * This TreeModel method is ignored. Currently there is no facility to edit the Tree.
      */
    public void valueForPathChanged(TreePath path, Object newValue)
    { // not used yet
    }


    /**
      * This TreeModel method is ignored.
      */
    public void addTreeModelListener(TreeModelListener l)
    { // not used yet
    }


    /**
      * This TreeModel method is ignored.
      */
    public void removeTreeModelListener(TreeModelListener l)
    { // not used yet
    }

    private PBasedTree tree;
}
