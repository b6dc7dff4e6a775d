package candle.fw.util;

import com.objectspace.jgl.BidirectionalIterator;
import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.Container;

import java.util.Enumeration;

/**
 * A Graph is a container of nodes that are connected to one another by edges.
 * 
 */
public interface Graph extends Container
{
	// public constants
	public final static int OUTGOING = 1;
	/**
	 * These are the direction codes for the int dir parameters; the six-argument addEdge and
	 * setEdge take them boxed as Integer. OUTGOING selects edges leaving a node and INCOMING edges
	 * arriving at it. addEdge keeps one edge per node pair and adds elements to it, while setEdge
	 * does not enforce uniqueness of data.
	 */
	public final static int INCOMING = 2;

	// serial version UID for compatibility
	static final long serialVersionUID = 0x40000L;

	/**
	 * Iterator over graph nodes that moves both ways. The constants give the traversal order.
	 */
	public interface Iterator extends BidirectionalIterator
	{
		// traversal orders
		int DEPTH_FIRST = 1;
		int BREADTH_FIRST = 2;
	}

	/**
	 * Adds a node to the graph, with no connections to any other node.
	 * 
	 * @param element
	 * @return the Graph
	 */
	public Graph addNode(Object element);

	/**
	 * Removes the node from the Graph. All edges between this node and its connections are disconnected.
	 * 
	 * @return the removed element
	 */
	public Object removeNode(Object element);

	/*
	 * Removes all nodes from the Graph. All edges between nodes are disconnected. @return the number of elements removed
	 */
	public int removeAllNodes();

	/**
	 * Changes an element in the Graph without disturbing the underlying structure; the new element should be equal to the old one.
	 * 
	 * @return the replaced element
	 */
	public Object replaceNode(Object oldElement, Object newElement);

	/**
	 * Gets the element in the Graph.
	 * 
	 * @return the element
	 */
	public Object getNode(Object element);

	/**
	 * Returns whether the element is in the Graph.
	 * 
	 * @return whether the element is contained in the Graph
	 */
	public boolean containsNode(Object element);

	/**
	 * Finds the first node in the Graph.
	 * 
	 * @return the Enumeration
	 */
	public Enumeration findNode(Object element);

	/**
	 * Gets an Enumeration over all the elements in the Graph.
	 * 
	 * @return the Enumeration
	 */
	public Enumeration nodes();

	/**
	 * Gets the number of elements in the graph.
	 * 
	 * @return the count
	 */
	public int nodeCount();

	/**
	 * Gets an Enumeration over all the root nodes (nodes with no incoming nodes) in the graph.
	 * 
	 * @return the Enumeration
	 */
	public Enumeration rootNodes();

	/**
	 * Gets the number of root nodes in the graph.
	 * 
	 * @return the count
	 */
	public int rootNodeCount();

	/**
	 * Gets an Enumeration over all the leaf nodes (nodes with no outgoing nodes) in the graph.
	 * 
	 * @return the Enumeration
	 */
	public Enumeration leafNodes();

	/**
	 * Gets the number of leaf nodes in the graph.
	 * 
	 * @return the count
	 */
	public int leafNodeCount();

	/**
	 * Adds an edge to the graph. If no edge exists between from and to, the element is added to the element collection for both nodes. If an edge already
	 * exists, the element is simply added to the element collection for that edge.
	 * 
	 * @param fromElement
	 *            the from node
	 * @param toElement
	 *            the to node
	 * @return the target element (which contains the added element)
	 */
	public Object addEdge(Object fromElement, Object toElement, Object element);

	/**
	 * Adds an edge to the graph containing the specified element using the specified sort order for edges with the specified direction from the specified
	 * context. For these purposes, the context is either the from or to node. A single edge will be created between any two nodes.
	 * 
	 * @param fromElement
	 *            the from node
	 * @param toElement
	 *            the to node
	 * @param element
	 *            the element to add to the edge's element collection
	 * @param sortOrder
	 *            a BinaryPredicate defining sort order or null
	 * @param direction
	 *            defines from or to edges
	 * @param context
	 *            designates the context (the from or to node)
	 * @return the target element (which contains the added element)
	 */
	public Object addEdge(Object fromElement, Object toElement, Object element, BinaryPredicate sortOrder, Integer direction, Object context);

	/**
	 * Similar to {@link #addEdge(Object, Object, Object)} except that it doesn't enforce rules regarding whether data are unique.
	 * <p>
	 * 
	 * A single edge may be created between a pair of nodes, and that edge will have a unique element added to it. Therefore a node pair may appear several
	 * times in the graph, but each edge will have a separate element.
	 * 
	 * @param fromElement
	 *            the from node
	 * @param toElement
	 *            the to node
	 * @param element
	 *            the element to add to the edge's element collection
	 * @return the added element
	 */
	public Object setEdge(Object fromElement, Object toElement, Object element);

	/**
	 * Similar to {@link #addEdge(Object, Object, Object)} except that it doesn't enforce rules regarding whether data are unique. Adds an edge to the graph
	 * containing the specified element using the specified sort order for edges with the specified direction from the specified context. For these purposes,
	 * the context is either the from or to node. A single edge will be created between any two node.
	 * <p>
	 * 
	 * A single edge may be created between a pair of nodes, and that edge will have a unique element added to it. Therefore a node pair may appear several
	 * times in the graph, but each edge will have a separate element.
	 * 
	 * @param fromElement
	 *            the from node
	 * @param toElement
	 *            the to node
	 * @param element
	 *            the element to add to the edge's element collection
	 * @param sortOrder
	 *            a BinaryPredicate defining sort order or null
	 * @param direction
	 *            defines from or to edges
	 * @param context
	 *            designates the context (the from or to node)
	 * @return the added element
	 */
	public Object setEdge(Object fromElement, Object toElement, Object element, BinaryPredicate sortOrder, Integer direction, Object context);

	/**
	 * Removes the specified element from the from/to edge.
	 * 
	 * @param fromElement
	 *            the from node
	 * @param toElement
	 *            the to node
	 * @param elementToRemove
	 *            the element to remove (the first match only)
	 * @return edgeComponent the removed element
	 */
	public Object removeEdge(Object fromElement, Object toElement, Object elementToRemove);

	/**
	 * Removes all edges from the graph for the specified from/to edge.
	 * 
	 * @param fromElement
	 *            the from node
	 * @param toElement
	 *            the to node
	 * @return the number of edges removed
	 */
	public int removeAllEdges(Object fromElement, Object toElement);

	/**
	 * Removes all the edges (either from or to depending on the specified direction) for the supplied node.
	 * 
	 * @param element
	 *            the node element
	 * @param dir
	 *            defines from or to edges
	 * @return the number of edges removed
	 */
	public int removeAllEdges(Object element, int dir);

	/**
	 * Removes all the edges for the supplied node.
	 * 
	 * @param element
	 *            the node element
	 * @return the number of edges removed
	 */
	public int removeAllEdges(Object element);

	/**
	 * Gets the edge information corresponding to the element.
	 * 
	 * @return the edge information
	 */
	public Object getEdge(Object element);

	/**
	 * Returns true if an edge information with the given element exists.
	 * 
	 * @return if the edge information with the given element exists
	 */
	public boolean containsEdge(Object element);

	/**
	 * Finds the first edge information with the given element in the graph.
	 * 
	 * @param element
	 *            the element to search on
	 * @return the edge information
	 */
	public Enumeration findEdge(Object element);

	/**
	 * Gets an Enumeration over all the edge information in the graph.
	 * 
	 * @return the Enumeration
	 */
	public Enumeration edges();

	/**
	 * Gets the total number of pair-wise edges in the graph.
	 * 
	 * @return the count
	 */
	public int edgeCount();

	/**
	 * Gets the total number of pair-wise edges for the specified node (both incoming and outgoing).
	 * 
	 * @param element
	 *            the node element
	 * @return the count
	 */
	public int edgeCount(Object element);

	/**
	 * Gets the edge count for the specified node (specify direction)
	 * 
	 * @param element
	 *            the node element
	 * @param dir
	 *            direction
	 * @return the count
	 */
	public int edgeCount(Object element, int dir);

	/**
	 * Finds a path from the start node to the end node.
	 * 
	 * @param start
	 *            the start node
	 * @param end
	 *            the end node
	 * @return the path (an Enumeration of Nodes)
	 */
	public Enumeration path(Object start, Object end);

	/**
	 * Determines whether there is a cycle (an infinite loop) from the provided start node to the end node.
	 * 
	 * @param start
	 *            the start node
	 * @param end
	 *            the end node
	 * @return whether the cycle exists
	 */
	public boolean containsCycle(Object start, Object end);

}
