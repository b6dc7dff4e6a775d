package candle.fw.model;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.ForwardIterator;

import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.Vector;

/** This is the PBased graph: its elements are the nodes, and directed edges
    join a parent (from) node to a child (to) node. The children of a node keep
    the order they were added in, or the order of the sort predicate given with
    the edge. Nodes are told apart by identity.
*/
public class PBasedGraph extends PBasedArray
{
    /** The functions of an object that listens to the changes of a graph. */
    public interface Listener extends PBasedModel.Listener
    {
        public void nodeAdded(PBasedEvent event);
        public void edgeAdded(PBasedEvent event);
        public void nodeRemoved(PBasedEvent event);
        public void edgeRemoved(PBasedEvent event);
        public void nodeReplaced(PBasedEvent event);
    }

    /** Iterates over the nodes below a node (children first, then their children). */
    public static class Iterator extends PBasedContainer.Iterator
    {
        /**
         * Nodes are visited level by level. A node reached again is skipped, so cycles end, and
         * the start node shows up only if a cycle leads back to it.
         */
        public Iterator(PBasedGraph graph, Object node)
        {
            Array below = new Array();
            for (int i = 0; i < graph.childNodeCount(node); i++)
                below.add(graph.childNodeAt(node, i));
            for (int j = 0; j < below.size(); j++)
                for (int i = 0; i < graph.childNodeCount(below.at(j)); i++)
                    if (!below.contains(graph.childNodeAt(below.at(j), i)))
                        below.add(graph.childNodeAt(below.at(j), i));
            // The nodes are gathered up front; the iterator does not see later changes to the
            // graph.
            iter = (ForwardIterator)below.start();
        }
    }

    /** Sort target of addEdge: sort the children on a property of the child (to) node. */
    public static final String TO_NODE = "TO_NODE";

    // Trace setup
    // =========================================================================
    static Unit unit = null;

    static
    {
        PBasedGraph.unit = new Unit("PBasedGraph","candle.fw.model","1.2");
    }
    // =========================================================================

    private static final long serialVersionUID = (1L << 18);

    /* node -> Vector of child nodes, node -> Vector of parent nodes */
    private IdentityHashMap children = new IdentityHashMap();
    /**
     * Every node has an entry in both maps. A Vector holds a node once per edge, so duplicate
     * edges show up as repeated entries.
     */
    private IdentityHashMap parents = new IdentityHashMap();

    public PBasedGraph()
    {
    }

    public PBasedGraph(PBasedGraph source, boolean deep)
    {
        super(source, deep);
        if (deep)
        {
            // Nodes and links come from one deep clone of the source, so the identity-keyed links
            // refer to the copy's own nodes.
            PBasedGraph copy = (PBasedGraph)ObjectCloneHelper.cloneDeep(source);
            setContainer(copy.getContainer());
            children = copy.children;
            parents = copy.parents;
        }
        else
        {
            // New Vectors holding the same nodes, so edges changed on the copy leave the source's
            // edges alone.
            children = copyLinks(source.children);
            parents = copyLinks(source.parents);
        }
    }

    public Object cloneShallow() throws CloneNotSupportedException { return new PBasedGraph(this, false); }

    public Object cloneDeep() throws CloneNotSupportedException { return new PBasedGraph(this, true); }

    // ==== Nodes ====

    /** Adds the node unless it is in the graph already. */
    public void addNode(Object node)
    {
        // Nodes are told apart by identity: two equal but distinct objects are two nodes.
        if (node == null)
            throw (new NullPointerException ());
        if (!children.containsKey(node))
        {
            add(node);
            children.put(node, new Vector());
            parents.put(node, new Vector());
        }
    }

    public boolean containsNode(Object node) { return children.containsKey(node); }

    /** Removes the node and its edges. */
    public void removeNode(Object node)
    {
        removeNode(node, false);
    }

    /** Removes the node and its edges; with removeChildren, also the nodes
        left without a parent below it. */
    public void removeNode(Object node, boolean removeChildren)
    {
        Function function = unit.entry(entryOf.Public,"removeNode(Object,boolean)");
        if (children.containsKey(node))
        {
            // Copies, because removeAllEdges changes the very Vectors being walked.
            Vector kids = (Vector)links(children, node).clone();
            Vector ups = (Vector)links(parents, node).clone();
            for (int i = 0; i < ups.size(); i++)
                removeAllEdges(ups.elementAt(i), node);
            for (int i = 0; i < kids.size(); i++)
                removeAllEdges(node, kids.elementAt(i));
            children.remove(node);
            parents.remove(node);
            // The node sits in the element list only once, since addNode adds it only when new.
            for (int i = 0; i < size(); i++)
                if (at(i) == node)
                    remove(i);
            // Only children left with no parent go too, recursively; a child still reachable
            // through another parent stays.
            if (removeChildren)
                for (int i = 0; i < kids.size(); i++)
                    if (parentNodeCount(kids.elementAt(i)) == 0)
                        removeNode(kids.elementAt(i), true);
        }
        function.exit();
    }

    /** Removes every node. */
    public void removeAllNodes()
    {
        clear();
        children.clear();
        parents.clear();
    }

    /** Puts the new node in the place and the edges of the old one. */
    public void replaceNode(Object oldNode, Object newNode)
    {
        // An unknown old node, or replacing a node by itself, changes nothing.
        if (!children.containsKey(oldNode) || oldNode == newNode)
            return;
        for (int i = 0; i < size(); i++)
            if (at(i) == oldNode)
                put(i, newNode);
        children.put(newNode, children.remove(oldNode));
        parents.put(newNode, parents.remove(oldNode));
        // Edges held in other nodes' lists still point at the old node until it is swapped for the
        // new one in every list.
        swapIn(children, oldNode, newNode);
        swapIn(parents, oldNode, newNode);
    }

    /** Returns the first node that has the properties of the pattern, or null. */
    public PBased findFirstNode(PBased pattern)
    {
        return findFirst(pattern);
    }

    /** Returns the graph's node that is, or equals, the object given, or null. */
    public Object getNode(Object node)
    {
        // A graph node is found by identity directly; any other object needs a linear equals
        // search. Null returns null.
        if (node == null || children.containsKey(node))
            return node;
        Enumeration e = elements();
        while (e.hasMoreElements())
        {
            Object candidate = e.nextElement();
            if (node.equals(candidate))
                return candidate;
        }
        return null;
    }

    /** Returns the nodes without a parent. */
    public Enumeration rootNodes()
    {
        // Roots come in element order; a graph where every node lies on a cycle has none.
        Vector roots = new Vector();
        Enumeration e = elements();
        while (e.hasMoreElements())
        {
            Object node = e.nextElement();
            if (parentNodeCount(node) == 0)
                roots.addElement(node);
        }
        return roots.elements();
    }

    // ==== Edges ====

    public void addEdge(Object from, Object to, PBased edge)
    {
        addEdge(from, to, edge, null, null, null);
    }

    /** Adds an edge from a parent to a child, adding the nodes as needed. With a sort
        predicate, the child goes before the first child it sorts before; the predicate
        compares the sortKey property of the nodes when the sortTarget is TO_NODE,
        else the nodes themselves.
    */
    public void addEdge(Object from, Object to, PBased edge, BinaryPredicate sorter, Object sortTarget, Object sortKey)
    {
        // Both nodes are added if new. A second edge between the same nodes is not merged: the
        // child appears twice among the children.
        addNode(from);
        addNode(to);
        Vector kids = links(children, from);
        int index = kids.size();
        if (sorter != null)
        {
            Object key = sortKey(to, sortTarget, sortKey);
            // Stops at the first child the new one sorts before and inserts there, else appends,
            // so equal keys keep their adding order. E.g. less-than on keys 1, 3, 5 puts 4 at
            // index 2.
            for (int i = 0; i < kids.size() && index == kids.size(); i++)
                if (sorter.execute(key, sortKey(kids.elementAt(i), sortTarget, sortKey)))
                    index = i;
        }
        kids.insertElementAt(to, index);
        links(parents, to).addElement(from);
    }

    /** Puts the children of the node in the order of the sort predicate (see addEdge);
        with recursive, the children of the children too. */
    public void sort(Object node, BinaryPredicate sorter, Object sortTarget, Object sortKey, boolean recursive)
    {
        // Removing every child and re-adding each through addEdge is an insertion sort; each
        // parent list gets this node appended again.
        Vector kids = (Vector)links(children, node).clone();
        for (int i = 0; i < kids.size(); i++)
            removeAllEdges(node, kids.elementAt(i));
        for (int i = 0; i < kids.size(); i++)
        {
            addEdge(node, kids.elementAt(i), null, sorter, sortTarget, sortKey);
            if (recursive)
                sort(kids.elementAt(i), sorter, sortTarget, sortKey, true);
        }
    }

    /** Removes every edge from the parent to the child. */
    public void removeAllEdges(Object from, Object to)
    {
        while (links(children, from).removeElement(to)) ;
        while (links(parents, to).removeElement(from)) ;
    }

    public int childNodeCount(Object node) { return links(children, node).size(); }

    public Object childNodeAt(Object node, int index) { return links(children, node).elementAt(index); }

    public Enumeration childNodes(Object node) { return links(children, node).elements(); }

    public int parentNodeCount(Object node) { return links(parents, node).size(); }

    public Enumeration parentNodes(Object node) { return links(parents, node).elements(); }

    /** Returns the position of the child among the children of the parent, or -1. */
    public int indexOf(Object parent, Object child) { return links(children, parent).indexOf(child); }

    // ==== Private methods ====

    private static Vector links(IdentityHashMap map, Object node)
    {
        // An unknown node gets a fresh empty Vector: counts are 0 and enumerations empty, while
        // childNodeAt throws, and nothing added to the Vector reaches the graph.
        Vector v = (Vector)map.get(node);
        return (v != null) ? v : new Vector();
    }

    private static Object sortKey(Object node, Object sortTarget, Object sortKey)
    {
        if (TO_NODE.equals(sortTarget) && sortKey != null && node instanceof PBased)
        {
            Object value = ((PBased)node).getProperty(sortKey.toString());
            // With TO_NODE the key is the property's string, or "" when unset; otherwise the node
            // itself is compared.
            return (value != null) ? value.toString() : "";
        }
        return node;
    }

    private static void swapIn(IdentityHashMap map, Object oldNode, Object newNode)
    {
        // Walks every link list, so the cost grows with the edges of the whole graph.
        java.util.Iterator lists = map.values().iterator();
        while (lists.hasNext())
        {
            Vector v = (Vector)lists.next();
            for (int i = 0; i < v.size(); i++)
                if (v.elementAt(i) == oldNode)
                    v.setElementAt(newNode, i);
        }
    }

    private static IdentityHashMap copyLinks(IdentityHashMap map)
    {
        IdentityHashMap copy = new IdentityHashMap();
        java.util.Iterator keys = map.keySet().iterator();
        while (keys.hasNext())
        {
            Object key = keys.next();
            // Each Vector is cloned, so the copy shares nodes but no list with the source.
            copy.put(key, ((Vector)map.get(key)).clone());
        }
        return copy;
    }
}
