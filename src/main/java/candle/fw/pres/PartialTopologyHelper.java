package candle.fw.pres;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedGraph;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.pres.adapters.TreeAdapter;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.predicates.LessCollator;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Retrieves a topology (navigator) graph piece by piece. A node whose children
 * are not fetched yet ("-1048" child count above zero) carries a dummy child, so
 * that it shows as expandable; expanding it asks the server for the subtree of
 * the node ("TOPOLOGY" request, constraint "NODE" the node id, "-1049" the depth)
 * and puts the children received in place of the dummy. The requestor is told
 * before the request, and when the graph has been updated or the request failed.
 */
public class PartialTopologyHelper {

   /**
    * The adapter hears the outcome of the requests through this requestor.
    */
   static Unit unit = null;
   static {
      unit = new Unit("PartialTopologyHelper", "candle.fw.pres", "1.2");
   }

   private PBasedGraph graph;
   private String objectType;
   private String objectId;
   private PropertySet constraints = new PropertySet();
   private PartialTopologyRequestor requestor;
   private static final LessCollator sorter = new LessCollator();


   public PartialTopologyHelper() {
   }

   public PartialTopologyHelper(PBasedGraph graph, String objectType, String objectId, PBased constraints) {
      setGraph(graph);
      setRequestParameters(objectType, objectId);
      if (constraints != null)
         for (Enumeration e = constraints.propertyNames(); e.hasMoreElements();) {
            String name = (String)e.nextElement();
            putRequestConstraint(name, constraints.getProperty(name));
         }
   }


   public void setGraph(PBasedGraph newGraph) {
      graph = newGraph;
      // A new graph gets its dummies at once.
      if (graph != null)
         runNodesForDummies(graph);
   }

   public PBasedGraph getGraph() {
      return graph;
   }

   /** The object type and id of the topology requests. */
   public void setRequestParameters(String type, String id) {
      objectType = type;
      objectId = id;
   }

   public void setTopologyRequestor(PartialTopologyRequestor r) {
      requestor = r;
   }

   public void putRequestConstraint(String name, Object value) {
      constraints.putProperty(name, value);
   }

   public void removeRequestConstraint(String name) {
      constraints.removeProperty(name);
   }

   public void cleanup() {
      graph = null;
      requestor = null;
      // A fresh set, so no constraint carries over when the helper is used again.
      constraints = new PropertySet();
   }


   // ----------------------------------------------------------------
   // Nodes
   // ----------------------------------------------------------------
   /** The node of the graph with the same id ("-1020") as node. */
   public PBased getNodeReference(PBased node) {
      return node == null ? null : getNodeReference((String)node.getProperty("-1020"));
   }

   /** The node of the graph with the id ("-1020"), or null. */
   public PBased getNodeReference(String id) {
      if (graph == null || id == null)
         return null;
      // A linear scan over every element of the graph.
      for (Enumeration e = graph.elements(); e.hasMoreElements();) {
         Object node = e.nextElement();
         if (node instanceof PBased && id.equals(((PBased)node).getProperty("-1020")))
            return (PBased)node;
      }
      return null;
   }

   public PBasedTree getNode(String id, boolean notify) {
      return getNode(id, notify, null, false);
   }

   /**
    * Asks the server for the subtree of the node id, depth levels deep (all
    * when null); the requestor is told when notify is set. null on failure.
    */
   public PBasedTree getNode(String id, boolean notify, Integer depth, boolean release) {
      Function f = unit.entry(entryOf.Public, "getNode(String,boolean,Integer,boolean)");
      PBasedTree result = null;
      PBasedRequest request = null;
      try {
         request = RequestFactory.makeRequest("TOPOLOGY", 0, objectType, objectId);
         // The helper's constraints go in first, and "NODE" and "-1049" are set after them.
         request.putConstraints(constraints);
         request.putConstraint("NODE", id);
         if (depth != null)
            request.putConstraint("-1049", depth);
         // The requestor sees the request before it runs, with all constraints in place.
         if (notify && requestor != null)
            requestor.preTopologyRequest(request);
         request.execute();
         result = (PBasedTree)request.getResult();
         if (notify && requestor != null)
            requestor.topologyRequestComplete(result);
      } catch (Exception e) {
         if (f.isTracing(classOf.Error))
            f.print("EXCEPTION: Topology request for node " + id + " failed: " + e);
         // A failure is traced and null is returned. The requestor hears of it only when notify is
         // set, and release is passed on.
         if (notify && requestor != null)
            requestor.topologyRequestFailed(e, release);
      } finally {
         // The request is cleaned up on success and on failure alike.
         if (request != null)
            request.cleanup();
      }
      return (PBasedTree)f.exitFunction(result);
   }

   /** The node in the received tree with the id of the graph's node. */
   private static Object findIn(PBasedTree tree, Object id) {
      for (Enumeration e = tree.elements(); e.hasMoreElements();) {
         Object n = e.nextElement();
         if (n instanceof PBased && id != null && id.equals(((PBased)n).getProperty("-1020")))
            return n;
      }
      // Falls back to the root when no node has the id or the id is null.
      return tree.getRootNode();
   }


   // ----------------------------------------------------------------
   // Expansion
   // ----------------------------------------------------------------
   public void expandNode(PBased node) {
      expandNode(node, null, false, false);
   }

   public void expandNode(PBased node, Integer depth, boolean expand) {
      // The flag is inverted here: expand false collapses the node.
      expandNode(node, depth, !expand, false);
   }

   /**
    * Fetches the children of the node when they are not there yet (or when
    * forced); collapse drops them again, leaving a dummy for the next time.
    */
   public void expandNode(PBased node, Integer depth, boolean collapse, boolean forceRefresh) {
      Function f = unit.entry(entryOf.Public, "expandNode(PBased,Integer,boolean,boolean)");
      Object target = graph == null ? null : graph.getNode(node);
      if (target == null) {
         if (f.isTracing(classOf.Error))
            f.print("Node not in the graph: " + node);
      } else if (collapse) {
         removeChildren(target);
         // After a collapse, a node whose "-1048" is above zero gets its dummy back, so it shows
         // as expandable again.
         runNodesForDummies(graph);
         if (requestor != null)
            requestor.topologyUpdateComplete((PBasedTree)graph);
      } else if (forceRefresh || needsChildren(target)) {
         PBasedTree subtree = getNode((String)((PBased)target).getProperty("-1020"), true,
                                      depth == null ? new Integer(2) : depth, true);
         if (subtree != null) {
            // The old children are dropped only once the subtree has arrived, so a failed refresh
            // leaves the node as it was.
            if (forceRefresh)
               removeChildren(target);
            // If the received tree has no node with this id, findIn gives its root, and the root's
            // children go below target.
            merge(target, subtree, findIn(subtree, ((PBased)target).getProperty("-1020")));
         }
      }
      f.exit();
   }

   /** Puts the children of the subtree's root under the node (expand), or drops them. */
   public void expandNode(PBased node, PBased subtree, boolean expand) {
      Object target = graph == null ? null : graph.getNode(node);
      if (target == null)
         return;
      if (expand && subtree instanceof PBasedTree)
         merge(target, (PBasedTree)subtree, ((PBasedTree)subtree).getRootNode());
      else
         expandNode(node, null, true, false);
   }

   public void expandBranch(PBased[] nodes, boolean expand) {
      // A null array does nothing, and expand false collapses each node.
      for (int i = 0; nodes != null && i < nodes.length; i++)
         expandNode(nodes[i], new Integer(1), expand);
   }

   /**
    * Expands each node of the branch in turn; the last one one level only
    * when collapseSubTree is set.
    */
   public void expandBranch(String[] branchIds, boolean collapseSubTree) {
      expandBranches(branchIds, collapseSubTree, false);
   }

   public void expandBranchesFromRoot(String[] branchIds, boolean collapseSubTree, boolean forceRefresh) {
      if (graph instanceof PBasedTree && ((PBasedTree)graph).getRootNode() != null)
         expandNode((PBased)((PBasedTree)graph).getRootNode(), new Integer(1), false, forceRefresh);
      expandBranches(branchIds, collapseSubTree, forceRefresh);
   }

   private void expandBranches(String[] ids, boolean collapseSubTree, boolean forceRefresh) {
      for (int i = 0; ids != null && i < ids.length; i++) {
         PBased node = getNodeReference(ids[i]);
         if (node == null)
            break;
         boolean last = i == ids.length - 1;
         // Each branch node is expanded one level, and the last one two levels unless
         // collapseSubTree is set. E.g. ids a, b, c give depths 1, 1, 2.
         expandNode(node, new Integer(last && !collapseSubTree ? 2 : 1), false, forceRefresh);
      }
   }

   /** Whether the node has no children yet, or only a dummy one, or fewer than it counts ("-1048"). */
   private boolean needsChildren(Object node) {
      int count = graph.childNodeCount(node);
      Object counted = ((PBased)node).getProperty("-1048");
      // A lone dummy child counts as no children. A node is also fetched when its "-1048" count is
      // above the children the graph holds, e.g. "-1048" of 5 with 3 children. A count that is not
      // a Number is ignored.
      return count == 0 || (count == 1 && TreeAdapter.isDummyNode(graph.childNodeAt(node, 0)))
         || (counted instanceof Number && ((Number)counted).intValue() > count);
   }

   private void removeChildren(Object node) {
      // The children are copied out first so that no edge is removed while the graph's child
      // enumeration runs.
      Vector kids = new Vector();
      for (Enumeration e = graph.childNodes(node); e.hasMoreElements();)
         kids.addElement(e.nextElement());
      for (int i = 0; i < kids.size(); i++) {
         graph.removeAllEdges(node, kids.elementAt(i));
         // A child is removed only when no other parent still holds it.
         if (graph.parentNodeCount(kids.elementAt(i)) == 0)
            graph.removeNode(kids.elementAt(i), true);
      }
   }

   /**
    * Copies the children of from (a node of the received tree) below node,
    * reusing nodes the graph has already; then tells the requestor.
    */
   private void merge(Object node, PBasedTree tree, Object from) {
      Function f = unit.entry(entryOf.Private, "merge(Object,PBasedTree,Object)");
      // Copying and fixing the dummies run as one step under the graph's lock. The requestor is
      // told after the lock is released.
      synchronized (graph) {
         copyChildren(node, tree, from);
         // Dummies are removed before new ones are made. A node that got real children loses its
         // dummy, and a copied childless node with a positive "-1048" gets one.
         removeDummyNodes(graph);
         runNodesForDummies(graph);
      }
      if (requestor != null)
         requestor.topologyUpdateComplete((PBasedTree)graph);
      f.exit();
   }

   private void copyChildren(Object node, PBasedTree tree, Object from) {
      for (Enumeration e = tree.childNodes(from); e.hasMoreElements();) {
         Object child = e.nextElement();
         // Nodes are matched by id ("-1020"). A child the graph has already is reused and the
         // recursion goes on into it, so shared nodes are not duplicated.
         Object existing = getNodeReference((PBased)child);
         if (existing == null) {
            existing = child;
            // The sort key must be set before the edge is added, because the edge is ordered on
            // "-1600" with the collator.
            if (child instanceof MutablePBased)
               createInternalSortKey((MutablePBased)child);
            graph.addNode(child);
            if (requestor != null)
               requestor.addNodeReference((PBased)child);
         }
         // The edge is added only when it is missing, so merging the same subtree twice adds no
         // second edge.
         if (graph.indexOf(node, existing) < 0)
            graph.addEdge(node, existing, null, sorter, null, ((PBased)existing).getProperty("-1600"));
         // The recursion walks the received tree by child while attaching below the graph's node
         // existing.
         copyChildren(existing, tree, child);
      }
   }


   // ----------------------------------------------------------------
   // Dummy and 'more' nodes
   // ----------------------------------------------------------------
   /** Removes the dummy nodes whose parent has real children. */
   public static void removeDummyNodes(PBasedGraph graph) {
      Vector dummies = new Vector();
      for (Enumeration e = graph.elements(); e.hasMoreElements();) {
         Object node = e.nextElement();
         // A dummy goes when any of its parents has another child.
         if (TreeAdapter.isDummyNode(node))
            for (Enumeration p = graph.parentNodes(node); p.hasMoreElements();)
               if (graph.childNodeCount(p.nextElement()) > 1)
                  dummies.addElement(node);
      }
      for (int i = 0; i < dummies.size(); i++)
         graph.removeNode(dummies.elementAt(i));
   }

   /** Removes the nodes standing for further children not fetched. */
   public static void removeMoreNodes(PBasedGraph graph) {
      Vector more = new Vector();
      for (Enumeration e = graph.elements(); e.hasMoreElements();) {
         Object node = e.nextElement();
         if (TreeAdapter.isMoreNode(node))
            more.addElement(node);
      }
      for (int i = 0; i < more.size(); i++)
         graph.removeNode(more.elementAt(i));
   }

   /** Gives every node with children not yet fetched ("-1048" above 0) a dummy child. */
   public static void runNodesForDummies(PBasedGraph graph) {
      Vector empty = new Vector();
      for (Enumeration e = graph.elements(); e.hasMoreElements();) {
         Object node = e.nextElement();
         Object count = node instanceof PBased ? ((PBased)node).getProperty("-1048") : null;
         // Only childless nodes get a dummy, so running this again adds no second one.
         if (count instanceof Number && ((Number)count).intValue() > 0 && graph.childNodeCount(node) == 0)
            empty.addElement(node);
      }
      // Dummies are added only after the enumeration of the graph's elements has ended.
      for (int i = 0; i < empty.size(); i++) {
         PBased dummy = TreeAdapter.createDummyNode();
         graph.addNode(dummy);
         graph.addEdge(empty.elementAt(i), dummy, null);
      }
   }

   /** Sets the key ("-1600") the children are sorted on: the node's label. */
   public static void createInternalSortKey(MutablePBased node) {
      Object label = node.getProperty("-1022");
      // E.g. the label "Router B" gives "router b". A node without a label gets "".
      node.putProperty("-1600", label == null ? "" : label.toString().toLowerCase());
   }
}
