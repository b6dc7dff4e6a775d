package candle.fw.model;

import candle.kjr.trace.Unit;

import java.util.Enumeration;
import java.util.Vector;

/** This is the PBased tree: a PBasedGraph with one root node, where each node
    is reached from the root through its (first) parent. The navigator, the
    topology views and the dialogs that pick an item keep their items in trees.
*/
public class PBasedTree extends PBasedGraph
{
    // Trace setup
    // =========================================================================
    static Unit unit = null;

    static
    {
        PBasedTree.unit = new Unit("PBasedTree","candle.fw.model","1.2");
    }
    // =========================================================================

    private static final long serialVersionUID = (1L << 18);

    public PBasedTree()
    {
    }

    public PBasedTree(PBasedTree source, boolean deep)
    {
        super(source, deep);
    }

    public Object cloneShallow() throws CloneNotSupportedException { return new PBasedTree(this, false); }

    public Object cloneDeep() throws CloneNotSupportedException { return new PBasedTree(this, true); }

    /** Returns a tree holding a single root node that shows the label,
        for a view whose real tree is not there yet. */
    public static PBasedTree createDummyTree(String label, String type)
    {
        PBasedTree tree = new PBasedTree();
        // The type is also put on the tree itself, under "-1021".
        tree.putProperty("-1021", type);
        tree.addNode(new PBasedModel(label, type, label));
        return tree;
    }

    /** Returns the first node without a parent, or null. */
    public Object getRootNode()
    {
        Enumeration roots = rootNodes();
        // With several parentless nodes, the first one given by rootNodes() is the root.
        return roots.hasMoreElements() ? roots.nextElement() : null;
    }

    /**
     * Compared by identity with the root.
     */
    public boolean isRootNode(Object node) { return node != null && node == getRootNode(); }

    public boolean isLeafNode(Object node) { return childNodeCount(node) == 0; }

    /** Returns the first leaf node that has the properties of the pattern, or null. */
    public PBased findFirstLeafNode(PBased pattern)
    {
        Enumeration e = find(pattern);
        // A null enumeration from find() counts as no match.
        while (e != null && e.hasMoreElements())
        {
            PBased node = (PBased)e.nextElement();
            if (isLeafNode(node))
                return node;
        }
        return null;
    }

    /** Returns the (first) parent of the node, or null for the root. */
    public Object getParentNode(Object node)
    {
        Enumeration e = parentNodes(node);
        return e.hasMoreElements() ? e.nextElement() : null;
    }

    /** Returns the nodes from the root down to the node, or null if the node is not in the tree. */
    public Object[] getPathForNode(Object node)
    {
        // The node is first looked up in the tree. A node not found there gives null.
        node = getNode(node);
        if (node == null)
            return null;
        Vector path = new Vector();
        // Each parent goes to the front, so the path runs from the root down. A node already in
        // the path stops the walk, so a parent cycle ends instead of looping.
        for (Object n = node; n != null && !path.contains(n); n = getParentNode(n))
            path.insertElementAt(n, 0);
        Object[] result = new Object[path.size()];
        path.copyInto(result);
        return result;
    }

    /** Returns the path to the node found by following the patterns (PBased) of the
        property path downward: the first node matching the first pattern, then below it
        the first node matching the next, and so on. Returns null if one is not found.
    */
    public Object[] getPathForPropertyPath(PBasedArray propertyPath)
    {
        Object found = null;
        Enumeration patterns = propertyPath.elements();
        while (patterns.hasMoreElements())
        {
            PBasedMatchPredicate match = new PBasedMatchPredicate((PBased)patterns.nextElement());
            Object next = null;
            // Only the first pattern is searched over all elements. Each later pattern is searched
            // from the node found last.
            Enumeration candidates = (found == null) ? elements() : new PBasedGraph.Iterator(this, found);
            while (next == null && candidates.hasMoreElements())
            {
                Object candidate = candidates.nextElement();
                if (match.execute(candidate))
                    next = candidate;
            }
            if (next == null)
                return null;
            found = next;
        }
        // An empty property path gives null.
        return (found != null) ? getPathForNode(found) : null;
    }

    /** Returns the value of the named property of the node or of its nearest ancestor having it. */
    public Object getPathPropertyForModel(PBased node, String name)
    {
        Vector seen = new Vector();
        // The walk stops at a node that is not PBased or one already seen. A null value counts as
        // not having the property.
        for (Object n = node; n instanceof PBased && !seen.contains(n); n = getParentNode(n))
        {
            Object value = ((PBased)n).getProperty(name);
            if (value != null)
                return value;
            seen.addElement(n);
        }
        return null;
    }
}
