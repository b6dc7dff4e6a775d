/*
 * Presents a PBasedTree in a JTree held in a scroll pane, passing expansion, collapse and
 * selection on to listeners, and offering node actions in a popup. The constructor gives the JTree
 * a model over an empty PBasedTree and registers one inner TreeListener for expansion and
 * selection; setModel then swaps in a new TreeModelAdapter over each tree model set. TreeListener
 * passes JTree events to a snapshot of the CollapseExpandEventListeners and to
 * modelSelectDispatcher, and its quiet flag, set by selectObject, mutes selection reports. Because
 * a new model drops the JTree's expansion, callers can save expanded paths with getExpandedObjects
 * and restore them, matched by equality, with expandObjects.
 */
package candle.fw.pres.adapters;

import candle.fw.model.ModelEvent;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertySet;
import candle.fw.pres.ActionAdapterEvent;
import candle.fw.pres.ActionAdapterListener;
import candle.fw.pres.ActionDispatcher;
import candle.fw.pres.AdapterDnDHelper;
import candle.fw.pres.AdapterInputEvent;
import candle.fw.pres.CollapseExpandEvent;
import candle.fw.pres.CollapseExpandEventListener;
import candle.fw.pres.CollapseExpandEventNotifier;
import candle.fw.pres.MenuDefinition;
import candle.fw.pres.ObjectTypeMgr;
import candle.fw.pres.PresentationAdapter;
import candle.fw.util.CNPAppContext;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Typed;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Pair;

import java.awt.dnd.DnDConstants;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

/**
 * Presents a PBasedTree in a JTree: the navigator and the trees of the
 * dialogs. Expansion and collapse are told to CollapseExpandEventListeners
 * (who may fill in the children of a node on demand: a node whose only
 * child is a dummy node shows as expandable), selections to
 * ModelSelectListeners.
 */
public class TreeAdapter extends PresentationAdapter
    implements ActionAdapterListener, CollapseExpandEventNotifier
{
    static Unit unit = null;
    static {
        unit = new Unit("TreeAdapter", "candle.fw.pres.adapters", "1.2");
    }

    /** Types of the placeholder nodes. */
    static final String DUMMY_NODE = "TreeAdapter.DUMMY";
    /**
     * The "-1021" type of a placeholder whose selection makes valueChanged ask the listeners for
     * more children, and which is never reported as a model selection.
     */
    static final String MORE_NODE = "TreeAdapter.MORE";
    /**
     * The type of a placeholder that valueChanged never reports as a model selection.
     */
    static final String ERROR_NODE = "TreeAdapter.ERROR";

    protected JTree tree;
    protected JScrollPane scrollPane;
    private Vector ceListeners = new Vector();
    /**
     * Set at most once, by updateComponentFromState, and dropped again by cleanup.
     */
    private Object dndHelper;
    /**
     * One listener serves all three JTree listener kinds; its quiet flag is shared with
     * selectObject.
     */
    private TreeListener treeListener = new TreeListener();
    /**
     * Shared by all adapters and increased before use, so the first dummy is named
     * "TreeAdapter.DUMMY1", the next "TreeAdapter.DUMMY2", giving each dummy node a distinct name.
     */
    private static int dummyCount = 0;


    /** Creates a tree adapter. */
    public static TreeAdapter make()
    {
        Function f = unit.entry(entryOf.Public, "make()");
        return (TreeAdapter)f.exitFunction(new TreeAdapter());
    }

    public TreeAdapter()
    {
        super();
        Function f = unit.entry(entryOf.Public, "TreeAdapter()");
        // An empty tree model, so the JTree has a model before setModel is first called.
        tree = new JTree(new TreeModelAdapter(new PBasedTree()));
        tree.setRootVisible(true);
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(new TreeCellRendererAdapter());
        tree.addTreeWillExpandListener(treeListener);
        tree.addTreeExpansionListener(treeListener);
        tree.addTreeSelectionListener(treeListener);
        scrollPane = new JScrollPane(tree);
        registerComponentListeners();
        f.exit();
    }

    public TreeAdapter(CNPAppContext appContext)
    {
        // this() runs first, so the JTree and its listeners exist before the context is bound.
        this();
        bindAppContext(appContext);
    }


    // ----------------------------------------------------------------
    // Placeholder nodes
    // ----------------------------------------------------------------
    /** A placeholder child that makes its parent show as expandable. */
    public static PBased createDummyNode()
    {
        // Only the "-1021" type DUMMY_NODE marks it for isDummyNode; the numbered name keeps
        // dummies under different parents distinct, and the label is empty.
        return new PBasedModel(DUMMY_NODE + (++dummyCount), DUMMY_NODE, "");
    }

    public static boolean isDummyNode(Object node)
    {
        return isNodeOfType(node, DUMMY_NODE);
    }

    /** Whether node stands for the further children not yet fetched. */
    public static boolean isMoreNode(Object node)
    {
        return isNodeOfType(node, MORE_NODE);
    }

    /** Whether node stands for a failure to fetch the children. */
    public static boolean isErrorNode(Object node)
    {
        return isNodeOfType(node, ERROR_NODE);
    }

    private static boolean isNodeOfType(Object node, String type)
    {
        // A null or non-PBased node gives false; comparing from type also gives false when the
        // node has no "-1021" property.
        return (node instanceof PBased) && type.equals(((PBased)node).getProperty("-1021"));
    }


    // ----------------------------------------------------------------
    // Model and component
    // ----------------------------------------------------------------
    public Object getComponent()
    {
        return tree;
    }

    public Object getLayoutComponent()
    {
        // The scroll pane goes into layouts, while getComponent hands out the JTree itself.
        return scrollPane;
    }

    /** Shows the current PBasedTree in the JTree. */
    public void updateComponentFromModel()
    {
        Function f = unit.entry(entryOf.Public, "updateComponentFromModel()");
        PBasedModel model = getModel();
        // A model that is not a PBasedTree leaves the JTree showing its previous model;
        // JTree.setModel drops its expansion state, hence getExpandedObjects and expandObjects.
        if (model instanceof PBasedTree)
            tree.setModel(new TreeModelAdapter((PBasedTree)model));
        f.exit();
    }

    public void setModel(PBasedModel newModel)
    {
        super.setModel(newModel);
        updateComponentFromModel();
    }

    /**
     * Takes the drag and drop settings of the state: "-1650" enables it,
     * "-1654" names the helper class, "-1651" the drag actions, "-1652"
     * whether drops are taken, "-1653" their actions.
     */
    public void updateComponentFromState()
    {
        Function f = unit.entry(entryOf.Public, "updateComponentFromState()");
        MutablePBased state = getState();
        // A helper is made only once: later calls do nothing, even if "-1650" has since turned
        // false.
        if (state != null && Boolean.TRUE.equals(state.getProperty("-1650")) && dndHelper == null)
        {
            try
            {
                // The class named by "-1654" needs a no-argument constructor and must be an
                // AdapterDnDHelper; any failure is traced and leaves dndHelper null, so a later
                // call tries again.
                AdapterDnDHelper helper = (AdapterDnDHelper)Class.forName((String)state.getProperty("-1654")).newInstance();
                // Drag and drop actions fall back to ACTION_COPY_OR_MOVE when "-1651" or "-1653"
                // is absent.
                helper.setActions(true, ((Number)state.getProperty("-1651", new Integer(DnDConstants.ACTION_COPY_OR_MOVE))).intValue(),
                    Boolean.TRUE.equals(state.getProperty("-1652")),
                    ((Number)state.getProperty("-1653", new Integer(DnDConstants.ACTION_COPY_OR_MOVE))).intValue());
                helper.setAdapter(this);
                dndHelper = helper;
            }
            catch (Exception e)
            {
                if (f.isTracing(classOf.Error))
                    f.print("EXCEPTION: creating DnD helper: " + e);
            }
        }
        f.exit();
    }

    /** The drag and drop helper made from the state, or null. */
    public Object getDnDHelperObject()
    {
        return dndHelper;
    }


    // ----------------------------------------------------------------
    // Selection
    // ----------------------------------------------------------------
    public Object getSelectedObject()
    {
        TreePath p = tree.getSelectionPath();
        // Only the lead selection path is used, even when several nodes are selected.
        return (p == null) ? null : p.getLastPathComponent();
    }

    /** Selects the node, opening its parents; notify tells the listeners. */
    public void selectObject(PBased object, boolean scrollTo, boolean notify)
    {
        Function f = unit.entry(entryOf.Public, "selectObject(PBased,boolean,boolean)");
        // Null when the model is not a PBasedTree or the object is null, in which case nothing is
        // selected.
        TreePath p = pathOf(object);
        if (p != null)
        {
            // With quiet set, valueChanged ignores the selection; the finally block resets it, so
            // an exception cannot leave the listener muted.
            treeListener.quiet = !notify;
            try
            {
                // the node selected already is told to the listeners again
                if (notify && p.equals(tree.getSelectionPath()))
                    tree.clearSelection();
                tree.setSelectionPath(p);
            }
            finally
            {
                treeListener.quiet = false;
            }
            if (scrollTo)
                tree.scrollPathToVisible(p);
        }
        f.exit();
    }

    public void selectObject(Object object, boolean scrollTo)
    {
        if (object instanceof PBased)
            selectObject((PBased)object, scrollTo, true);
    }

    /**
     * Selects the node of a situation event and tells the listeners of the
     * selection, then those of the event selected (the context, that puts
     * the node of the event under it), together with the event.
     */
    public void eventSelected(PBased node, PropertySet event)
    {
        Function f = unit.entry(entryOf.Public, "eventSelected(PBased,PropertySet)");
        // Selected quietly so the node is not reported twice; the report below also carries the
        // event.
        selectObject(node, true, false);
        if (modelSelectDispatcher != null)
            modelSelectDispatcher.modelSelected(new ModelEvent(this, node, event));
        if (eventSelectDispatcher != null)
            eventSelectDispatcher.eventSelected(new ModelEvent(this, node, event));
        f.exit();
    }

    public void clearSelection()
    {
        tree.clearSelection();
    }

    public TreePath getPathUnderMouse(int x, int y)
    {
        return tree.getPathForLocation(x, y);
    }

    public Object getObjectUnderMouse(int x, int y)
    {
        TreePath p = getPathUnderMouse(x, y);
        return (p == null) ? null : p.getLastPathComponent();
    }

    private TreePath pathOf(Object node)
    {
        PBasedModel model = getModel();
        if (!(model instanceof PBasedTree) || node == null)
            return null;
        // A node the tree cannot place gets a one-element path of itself.
        Object[] path = ((PBasedTree)model).getPathForNode(node);
        return new TreePath((path == null) ? new Object[] { node } : path);
    }


    // ----------------------------------------------------------------
    // Expansion
    // ----------------------------------------------------------------
    public void expandObject(PBased object)
    {
        TreePath p = pathOf(object);
        if (p != null)
            tree.expandPath(p);
    }

    public void expandAll()
    {
        // getRowCount is read on each pass, so rows revealed by expanding row i are expanded in
        // turn, opening the whole tree, including children that expansion listeners fill in.
        for (int i = 0; i < tree.getRowCount(); i++)
            tree.expandRow(i);
    }

    public void collapseAll()
    {
        // Going from the bottom up keeps the indexes of rows still to visit from shifting;
        // stopping above 0 leaves the root row expanded.
        for (int i = tree.getRowCount() - 1; i > 0; i--)
            tree.collapseRow(i);
    }

    /** The paths (Object[]) of the expanded nodes. */
    public Array getExpandedObjects()
    {
        Function f = unit.entry(entryOf.Public, "getExpandedObjects()");
        Array expandedPaths = new Array();
        int rows = tree.getRowCount();
        for (int i = 0; i < rows; i++)
        {
            if (tree.isExpanded(i))
            {
                // Each expanded row is stored as its Object[] of nodes from the root down, in
                // display order, so a parent comes before its children.
                TreePath p = tree.getPathForRow(i);
                if (p != null)
                    expandedPaths.add(p.getPath());
            }
        }
        return (Array)f.exitFunction(expandedPaths);
    }

    /** Expands the paths (Object[]) given, those of the current model. */
    public void expandObjects(Array expandedPaths)
    {
        Function f = unit.entry(entryOf.Public, "expandObjects(Array)");
        // Saved paths hold nodes of the earlier model, so they are first replaced by the equal
        // nodes of the current one.
        Array mapped = mapPathsToModel(expandedPaths);
        for (Enumeration e = mapped.elements(); e.hasMoreElements();)
            tree.expandPath(new TreePath((Object[])e.nextElement()));
        f.exit();
    }

    /**
     * Maps paths (Object[]) of nodes of an earlier model onto the equal
     * nodes of the current model; paths no longer there are left out.
     */
    public Array mapPathsToModel(Array paths)
    {
        Function f = unit.entry(entryOf.Public, "mapPathsToModel(Array)");
        Array mapped = new Array();
        if (paths != null)
        {
            for (Enumeration e = paths.elements(); e.hasMoreElements();)
            {
                Object[] p = mapPathToModel((Object[])e.nextElement());
                if (p != null)
                    mapped.add(p);
            }
        }
        return (Array)f.exitFunction(mapped);
    }

    /** Maps one path onto the current model, or null if it is not there. */
    public Object[] mapPathToModel(Object[] path)
    {
        PBasedModel model = getModel();
        if (!(model instanceof PBasedTree) || path == null || path.length == 0)
            return null;
        PBasedTree t = (PBasedTree)model;
        Object node = t.getRootNode();
        // The path must start at a root equal to the current root, or it is dropped whole.
        if (node == null || !node.equals(path[0]))
            return null;
        Object[] mapped = new Object[path.length];
        mapped[0] = node;
        for (int i = 1; i < path.length; i++)
        {
            Object match = null;
            // The first child equal to the path element is taken; for [root, A, B], A is sought
            // among root's children, then B among A's, and a missing B drops the whole path.
            for (Enumeration e = t.childNodes(node); match == null && e.hasMoreElements();)
            {
                Object child = e.nextElement();
                if (child.equals(path[i]))
                    match = child;
            }
            if (match == null)
                return null;
            // The match, a node of the current model, becomes the parent searched at the next
            // level.
            mapped[i] = node = match;
        }
        return mapped;
    }


    // ----------------------------------------------------------------
    // Collapse / expand listeners
    // ----------------------------------------------------------------
    public void addCollapseExpandEventListener(CollapseExpandEventListener l)
    {
        // A listener added twice is still called once per event.
        if (!ceListeners.contains(l))
            ceListeners.addElement(l);
    }

    public void removeCollapseExpandEventListener(CollapseExpandEventListener l)
    {
        ceListeners.removeElement(l);
    }

    private CollapseExpandEventListener[] ceListeners()
    {
        // A copy, so listeners may add or remove listeners while an event is being passed on.
        CollapseExpandEventListener[] l = new CollapseExpandEventListener[ceListeners.size()];
        ceListeners.copyInto(l);
        return l;
    }


    /**
     * Passes the JTree's expansion, collapse and selection on to the
     * adapter's listeners. Selecting a "more" node asks for more children.
     */
    private class TreeListener implements TreeWillExpandListener, TreeExpansionListener, TreeSelectionListener
    {
        boolean quiet = false;

        public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException
        {
            // Listeners are told before the JTree asks the model for the node's children, so they
            // can replace a dummy child with the real ones.
            CollapseExpandEvent ce = new CollapseExpandEvent(TreeAdapter.this, e.getPath());
            CollapseExpandEventListener[] l = ceListeners();
            for (int i = 0; i < l.length; i++)
                l[i].willExpand(ce);
        }

        public void treeWillCollapse(TreeExpansionEvent e) throws ExpandVetoException
        {
            CollapseExpandEvent ce = new CollapseExpandEvent(TreeAdapter.this, e.getPath());
            CollapseExpandEventListener[] l = ceListeners();
            for (int i = 0; i < l.length; i++)
                l[i].willCollapse(ce);
        }

        public void treeExpanded(TreeExpansionEvent e)
        {
            CollapseExpandEvent ce = new CollapseExpandEvent(TreeAdapter.this, e.getPath());
            CollapseExpandEventListener[] l = ceListeners();
            for (int i = 0; i < l.length; i++)
                l[i].hasExpanded(ce);
        }

        public void treeCollapsed(TreeExpansionEvent e)
        {
            CollapseExpandEvent ce = new CollapseExpandEvent(TreeAdapter.this, e.getPath());
            CollapseExpandEventListener[] l = ceListeners();
            for (int i = 0; i < l.length; i++)
                l[i].hasCollapsed(ce);
        }

        public void valueChanged(TreeSelectionEvent e)
        {
            TreePath p = e.getNewLeadSelectionPath();
            // A cleared selection has a null lead path and is not reported.
            if (quiet || p == null)
                return;
            Object node = p.getLastPathComponent();
            // Selecting a "more" node asks the collapse/expand listeners for more children instead
            // of reporting a selection.
            if (isMoreNode(node))
            {
                CollapseExpandEvent ce = new CollapseExpandEvent(TreeAdapter.this, p);
                CollapseExpandEventListener[] l = ceListeners();
                for (int i = 0; i < l.length; i++)
                    l[i].moreSelected(ce);
            }
            else if (node instanceof PBased && modelSelectDispatcher != null
                     && !isDummyNode(node) && !isErrorNode(node))
                modelSelectDispatcher.modelSelected(new ModelEvent(TreeAdapter.this, (PBased)node));
        }
    }


    // ----------------------------------------------------------------
    // Popup and actions
    // ----------------------------------------------------------------
    /** The selected nodes, or the node under the mouse of the event. */
    protected Typed[] getSelections(AdapterInputEvent event)
    {
        TreePath[] paths = tree.getSelectionPaths();
        if (event != null && event.getEvent() instanceof MouseEvent)
        {
            // the node clicked, unless it is one of the selected nodes
            MouseEvent m = (MouseEvent)event.getEvent();
            TreePath clicked = getPathUnderMouse(m.getX(), m.getY());
            // Clicking an unselected node acts on that node alone; clicking a selected one acts on
            // all selected nodes.
            if (clicked != null && !tree.isPathSelected(clicked))
                paths = new TreePath[] { clicked };
        }
        Vector v = new Vector();
        // getSelectionPaths gives null when nothing is selected, which the loop condition allows
        // for; nodes that are not Typed are left out, so the result may be empty.
        for (int i = 0; paths != null && i < paths.length; i++)
            if (paths[i].getLastPathComponent() instanceof Typed)
                v.addElement(paths[i].getLastPathComponent());
        Typed[] t = new Typed[v.size()];
        v.copyInto(t);
        return t;
    }

    /** What the object actions of the popup run with. */
    public Hashtable getActionContext()
    {
        Hashtable ctx = new Hashtable();
        // The adapter goes in under "-4301", the workspace only when there is one.
        ctx.put("-4301", this);
        if (getWorkspace() != null)
            ctx.put("WORKSPACE", getWorkspace());
        return ctx;
    }

    /** Adds the object actions of the selected nodes to the popup. */
    protected void buildPopup(MenuDefinition menuDefinition, ActionDispatcher dispatcher, AdapterInputEvent event)
    {
        ObjectTypeMgr.addObjectActions(getActionContext(), menuDefinition, dispatcher, getSelections(event), false);
    }

    /** Runs a popup object action (a Pair holding its definition) on the selections. */
    public void actionPerformed(ActionAdapterEvent event)
    {
        Function f = unit.entry(entryOf.Public, "actionPerformed(ActionAdapterEvent)");
        Object src = event.getObjSource();
        // Only a Pair whose first element is a PBased runs; any other source is ignored.
        if (src instanceof Pair && ((Pair)src).first instanceof PBased)
            ObjectTypeMgr.executeAction(getActionContext(), (PBased)((Pair)src).first, ((Pair)src).second);
        f.exit();
    }


    public void cleanup()
    {
        Function f = unit.entry(entryOf.Public, "cleanup()");
        // Removes the three registrations the constructor made, then drops the collapse/expand
        // listeners and the helper before the superclass cleans up.
        tree.removeTreeWillExpandListener(treeListener);
        tree.removeTreeExpansionListener(treeListener);
        tree.removeTreeSelectionListener(treeListener);
        ceListeners.removeAllElements();
        dndHelper = null;
        super.cleanup();
        f.exit();
    }
}
