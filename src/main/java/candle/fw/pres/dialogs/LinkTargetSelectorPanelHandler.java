/*
 * Drives the target-selection step of a link wizard panel. It fills a combo box with the current
 * user's assigned navigator views, loads the chosen view's topology into a tree asynchronously,
 * and, when a tree node is selected, asks the link source which views that node can target and
 * lists them. The context read in beforePanelBuilt, the components wired in afterPanelBuilt and
 * the data loaded in setData must come in that order, because each step reads fields the earlier
 * ones fill. Tree expansion goes through a PartialTopologyHelper: willExpand records the tree, the
 * path and the open nodes, and topologyUpdateComplete installs the larger graph and restores that
 * expansion.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.MutablePBased;
import candle.fw.model.ObjectCloneHelper;
import candle.fw.model.Operation;
import candle.fw.model.OperationObserver;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedGraph;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.model.UserManager;
import candle.fw.pres.ActionAdapter;
import candle.fw.pres.ActionAdapterEvent;
import candle.fw.pres.ActionAdapterListener;
import candle.fw.pres.CollapseExpandEvent;
import candle.fw.pres.CollapseExpandEventListener;
import candle.fw.pres.CollapseExpandEventNotifier;
import candle.fw.pres.Context;
import candle.fw.pres.Navigator;
import candle.fw.pres.PartialTopologyHelper;
import candle.fw.pres.PartialTopologyRequestor;
import candle.fw.pres.ResImage;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.adapters.ToolBarAdapter;
import candle.fw.pres.adapters.TreeAdapter;
import candle.fw.resources.KfwBundle;
import candle.fw.util.CNPAppContext;
import candle.fw.util.CNPAppContextMgr;
import candle.kjr.model.LinkPeer;
import candle.kjr.model.LinkSourcePeer;
import candle.kjr.model.LinkTargetPeer;
import candle.kjr.model.WorkplacePeer;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelBaseHandler;
import candle.kjr.panel.CPanelComponentProducer;
import candle.kjr.panel.CPanelDialog;
import candle.kjr.panel.CPanelTreeNode;
import candle.kjr.panel.PanelDataPool;
import candle.kjr.resource.Bundle;
import candle.kjr.swing.wizard.Slide;
import candle.kjr.swing.wizard.link.LinkTargetSlide;
import candle.kjr.swing.wizard.link.LinkWizard;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public class LinkTargetSelectorPanelHandler extends CPanelBaseHandler
       implements ActionAdapterListener
                , CollapseExpandEventListener
                , PartialTopologyRequestor {
    /**
     * Component names looked up through cPanel.getComponent; they must match the names the panel
     * definition gives its components, or the casts in afterPanelBuilt and populateViewLists have
     * nothing to work on.
     */
    static final String INFO_PANEL = "infoPane";
    static final String SPLIT_PANE = "splitPane";
    static final String TARGET_PANEL = "targetPanel";
    static final String TARGET_TOOLBAR_PANEL = "targetToolbarPanel";
    static final String TARGET_VIEWS_LIST = "targetViewsList";
    static final String TARGET_TREE_PLACEHOLDER = "targetTreePlaceholder";
    static final String WORKSPACE_LIST = "workspaceList";
    static final String ABSOLUTE_MODE_BUTTON = "absoluteModeButton";
    static final String RELATIVE_MODE_BUTTON = "relativeModeButton";

    /**
     * Values stored under the "mode" key of the panel data pool. setData treats a missing initial
     * mode as RELATIVE and any other value that is not RELATIVE as absolute.
     */
    static final String ABSOLUTE_MODE = "ABSOLUTE";
    static final String RELATIVE_MODE = "RELATIVE";
    static final String ADVANCED_MODE = "ADVANCED";

    /**
     * Trace units. Each traced method pairs a unit.entry call with f.exit or f.exitFunction, and
     * the second unit serves only the NavigatorViewListener inner class.
     */
    private static Unit unit = null;
    private static Unit navigatorViewListenerUnit = null;

    static {

        unit = new Unit("LinkTargetSelectorPanelHandler",
                        "candle.fw.pres.dialogs",
                        "1.3");
        navigatorViewListenerUnit = new Unit("LinkTargetSelectorPanelHandler.NavigatorViewListener",
                                             "candle.fw.pres.dialogs",
                                             "1.3");
    }

    private Bundle                  bundle;
    private CPanel                  cPanel;
    /**
     * Navigator taken from the context. populateViewLists uses its current context to preselect
     * the matching view, and falls back to the first entry when it is null.
     */
    private Navigator               wsnavigator;
    /**
     * Created lazily in populateViewLists and kept, so later calls reuse the same listener object.
     */
    private ItemListener            navViewListener;
    /**
     * Copy, made with ObjectCloneHelper.cloneDeep, of the user's assigned views, taken in setData.
     * Both the combo box entries and the getViewDescription lookups are built from it, so item i
     * of the box matches element i here.
     */
    private PBasedArray             assignedViewList;
    private JComboBox               targetViews;
    private ToolBarAdapter          panelTools;
    private TreeAdapter             targetNavTree;
    /**
     * Holds the loaded view graph and grows it on demand. The observer in populateNavigatorView
     * resets and reconfigures it each time a view topology arrives.
     */
    private PartialTopologyHelper   targetTopologyHelper;
    /**
     * Expansion state captured in willExpand and read, then cleared, in topologyUpdateComplete.
     * That works only because the two calls come in that order for the same expansion.
     */
    private Array                   expandedObjects;
    private TreeAdapter             treeBeingExpanded;
    private TreePath                treePathBeingExpanded;
    private LinkWizard wizard;
    private Slide slide;
    private WorkplacePeer workplace;
    private LinkSourcePeer source;
    private LinkTargetPeer target;
    private LinkPeer link;

    private JComponent              infoPanel;

    private JTree                   targetTree;
    private TreeSelectionListener   targetTreeListener;

    private JList                   targetList;
    private ListSelectionListener   targetListListener;

    private JRadioButton absoluteMode;
    private JRadioButton relativeMode;
    private ActionListener modeListener;

    private PanelDataPool                   panelData;

    /**
     * Last selected tree node, the view picked in targetList, and the mode read from the panel
     * data. getData reports view, and mode decides which radio button setData selects.
     */
    private Object node;
    private Object view;
    private String mode;

    public LinkTargetSelectorPanelHandler() {
        Function f = unit.entry(entryOf.Public,
                                "LinkTargetSelectorPanelHandler()");
        // The bundle supplies every string and icon used later; cleanup nulls it.
        this.bundle = KfwBundle.getBundle();
        f.exit();
    }

    // CPanelListener methods
    public void beforePanelBuilt(CPanelDialog panel) {
        Function f = unit.entry(entryOf.Public,
                                "beforePanelBuilt()");

        super.beforePanelBuilt(panel);
        
        // Without a context every wizard reference stays null. afterPanelBuilt then wires no
        // listeners, and buildToolBar leaves the split pane divider alone.
        if (this.context!=null) {
            this.wizard = (LinkWizard) this.context.get("wizard");
            this.slide = (Slide) this.context.get("slide");
            this.workplace = (WorkplacePeer) this.context.get("workplace");
            this.link = (LinkPeer) this.context.get("link");
            this.source = (LinkSourcePeer)this.context.get("source");
            this.target = (LinkTargetPeer)this.context.get("target");
            this.wsnavigator = (Navigator) this.context.get("navigator");
        }

        // Override default info panel definition
        panel.add(new InfoPanelProducer(this),"InfoPanel");

        f.exit();
    }

    public void afterPanelBuilt() {
        Function f = unit.entry(entryOf.Public,
                                "afterPanelBuilt()");

        super.afterPanelBuilt();
        
        // tPanel is available only once the panel exists, and every component lookup below goes
        // through cPanel.
        this.cPanel = this.tPanel();
        
        //build the tool bar
        buildToolBar();

        //make tree adapters
        this.targetNavTree = this.makeTreeAdapter(TARGET_PANEL, TARGET_TREE_PLACEHOLDER);

        // The helper gets its graph, request parameters and requestor only when a view topology
        // arrives in populateNavigatorView's observer.
        this.targetTopologyHelper = new PartialTopologyHelper();

        this.targetNavTree.setPopupEnabled(false);

        this.infoPanel = this.cPanel.getComponent(INFO_PANEL);

        // The adapter's component is cast to JTree. The selection listener, getSelectedNode and
        // getTarget all read from this reference.
        this.targetTree = (JTree) this.targetNavTree.getComponent();

        this.targetList = (JList) this.cPanel.getComponent(WORKSPACE_LIST);

        this.relativeMode = (JRadioButton) this.cPanel.getComponent(RELATIVE_MODE_BUTTON);
        this.absoluteMode = (JRadioButton) this.cPanel.getComponent(ABSOLUTE_MODE_BUTTON);

        // Single selection makes sure getSelectedNode and getTarget, which each read one selection
        // path, see the only selected node.
        this.targetTree.getSelectionModel().setSelectionMode(javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);

        if (this.context!=null) {
            // Selecting a tree node refreshes the list of views that the node can be linked to.
            this.targetTreeListener = new TreeSelectionListener() {
                public void valueChanged(TreeSelectionEvent e) {
                    getPotentialTargetViews(e);
                }
            };

            this.targetTree.addTreeSelectionListener(this.targetTreeListener);

            // The picked entry is stored in view before the slide's getData and requestSync run,
            // so the slide reads the new value rather than the previous one.
            this.targetListListener = new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    LinkTargetSelectorPanelHandler.this.view = LinkTargetSelectorPanelHandler.this.targetList.getSelectedValue();
                    ((LinkTargetSlide) LinkTargetSelectorPanelHandler.this.slide).getData();
                    LinkTargetSelectorPanelHandler.this.slide.requestSync();
                }
            };

            this.targetList.addListSelectionListener(this.targetListListener);

            // Either radio button runs the slide's getData again, as the list listener does, but
            // without requestSync.
            this.modeListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ((LinkTargetSlide) LinkTargetSelectorPanelHandler.this.slide).getData();
                }
            };

            this.absoluteMode.addActionListener(this.modeListener);
            this.relativeMode.addActionListener(this.modeListener);
        }

        f.exit();
    }

    /**
     * Reads the selected node and, when there is one, fills targetList for it; a deselection
     * leaves the current list as it is. Off the event thread the load is posted with invokeLater
     * because it replaces a Swing list model, and the posted task reads the node field when it
     * runs.
     */
    private void getPotentialTargetViews(TreeSelectionEvent e) {
        this.node = getSelectedNode(this.targetTree);
        if (this.node!=null) {
            if (SwingUtilities.isEventDispatchThread()) {
                loadTargetList(this.node);
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        loadTargetList(node);
                    }
                });
            }
        }
    }

    /**
     * The list model comes straight from the link source for the chosen node and replaces the
     * previous one. With exactly one candidate it is selected at once, which fires
     * targetListListener just as a user click would.
     */
    private void loadTargetList(Object node) {
        UIFeedbackMgr.setForegroundBusy(this.cPanel, true, true, false);

        ListModel list = this.source.getPotentialTargetViews(node);
        this.targetList.setModel(list);

        if (list.getSize()==1)
            this.targetList.setSelectedIndex(0);

        UIFeedbackMgr.setForegroundBusy(this.cPanel, false, true, false);
    }

    /**
     * Returns the last component of the selection path, or null when nothing is selected.
     */
    private Object getSelectedNode(JTree tree) {
        Object node = null;
        TreePath path = tree.getSelectionPath();
        if (path!=null) {
            node = path.getLastPathComponent();
        }

        return node;
    }

    /**
     * Writes target, view and mode into the panel data pool. With no pool, because setData
     * received something other than a PanelDataPool, only the superclass runs.
     */
    public void getData() {
        super.getData();

        if (this.panelData!=null) {
            this.panelData.setCurrentValue("target", getTarget());
            this.panelData.setCurrentValue("view", this.view);
            // Mode is ABSOLUTE only when absoluteMode is selected; in every other case, including
            // neither button checked, RELATIVE is written.
            if (this.absoluteMode.isSelected())
                this.panelData.setCurrentValue("mode", ABSOLUTE_MODE);
            else
                this.panelData.setCurrentValue("mode", RELATIVE_MODE);
        }
    }

    /**
     * Builds a target by passing the selected view's ID, the tree and its selected path to the
     * link source. Returns null when the combo box is empty or has no selection, the tree has no
     * selected path, or the source is missing.
     */
    public LinkTargetPeer getTarget() {
        LinkTargetPeer target = null;

        if (this.targetViews.getItemCount() > 0) {
            // The selected item is a NavigatorViewElement added by populateViewBox, and only its
            // viewId is passed on.
            NavigatorViewElement e = (NavigatorViewElement) this.targetViews.getSelectedItem();

            if ((e!=null) && (this.targetTree!=null)) {
                TreePath selectedPath = this.targetTree.getSelectionPath();

                if ((this.source!=null) && (selectedPath!=null))
                    target = this.source.getLinkTarget(e.viewId, this.targetTree, selectedPath);
            }
        }

        return target;
    }

    /**
     * Loads everything the panel shows: the user's views, the preselected view's topology and the
     * mode buttons. It must run after afterPanelBuilt, because it uses cPanel, targetNavTree and
     * the radio buttons found there.
     */
    public void setData(Object data) {
        Function f = unit.entry(entryOf.Public,
                                "setData(Object)");

        super.setData(data);

        // A fresh copy is taken on every call, so views assigned since the last call appear after
        // the next setData.
        this.assignedViewList = new PBasedArray((Array)
            ObjectCloneHelper.cloneDeep(UserManager.getCurrentUser().getAssignedViews()));

        // Returns the index to show, for example 2 when the navigator's current view is the third
        // entry, otherwise 0.
        int currentView = populateViewLists();

        PBased targetViewPBased = null;

        // With no assigned views no topology is requested, and the tree shows a placeholder root
        // labelled from the bundle.
        if (this.targetViews.getItemCount() > 0) {
            targetViewPBased = getViewDescription((NavigatorViewElement)this.targetViews.getItemAt(currentView));
            populateNavigatorView(targetViewPBased, this.targetNavTree);
        }
        else {
            this.targetNavTree.setModel(PBasedTree.createDummyTree(this.bundle.getString("KFWn0019"), "NAVIGATOR"));
            assignRootIcon((PBasedTree) this.targetNavTree.getModel(), "NAVIGATOR");
        }

        // Only a PanelDataPool is kept. Any other data object leaves panelData null, which turns
        // off getData's writes and the mode setup below.
        if (data instanceof PanelDataPool)
            this.panelData = (PanelDataPool) data;
        else
            this.panelData = null;

        if (this.panelData!=null) {
            // A null initial mode counts as RELATIVE. Any other value selects the absolute button,
            // so "ABSOLUTE" and "ADVANCED" both end up there, and the relativeMode and
            // absoluteMode initial values mirror the chosen button.
            this.mode = (String) this.panelData.getInitialValue("mode");
            if (this.mode==null)
                this.mode = RELATIVE_MODE;
            if (this.mode.equals(RELATIVE_MODE)) {
                this.panelData.setInitialValue("relativeMode", Boolean.TRUE);
                this.panelData.setInitialValue("absoluteMode", Boolean.FALSE);
                this.relativeMode.setSelected(true);
            } else {
                this.panelData.setInitialValue("relativeMode", Boolean.FALSE);
                this.panelData.setInitialValue("absoluteMode", Boolean.TRUE);
                this.absoluteMode.setSelected(true);
            }
        }

        f.exit();
    }

    /**
     * Creates a tree adapter bound back to this handler and puts its component into the named
     * container in place of the placeholder, reusing the placeholder's GridBag constraints so the
     * layout is kept. The container's layout is cast, so it must be a GridBagLayout.
     */
    private TreeAdapter makeTreeAdapter(String targetPanel, String treePeer) {
        Function f = unit.entry(entryOf.Private,
                                "makeTreeAdapter(String,String)");

        // Graph tree adapter
        TreeAdapter treeAdapter = new EditorTreeAdapter(this, CNPAppContextMgr.getSafeAppContext());
        ToolTipManager.sharedInstance().unregisterComponent((JComponent) treeAdapter.getComponent());
        treeAdapter.putProperty("-5000", true);
        // Starts with a one-node dummy tree until setData or a reload requests the real topology.
        treeAdapter.setModel(PBasedTree.createDummyTree(this.bundle.getString("KFWc0510"), "NAVIGATOR"));
        assignRootIcon((PBasedTree) treeAdapter.getModel(), "NAVIGATOR");
        treeAdapter.registerComponentListeners();
        // Expansion events go to willExpand and hasExpanded on this handler, which is how partial
        // topology gets fetched.
        treeAdapter.addCollapseExpandEventListener((CollapseExpandEventListener) this);

        // Remove treePlaceholder and replace with Adapter component
        Container c = this.cPanel.getComponent(targetPanel);
        JComponent treePlaceholder = this.cPanel.getComponent(treePeer);
        GridBagLayout gbLayout = (GridBagLayout) c.getLayout();
        // The constraints are read before the placeholder leaves the layout, since
        // removeLayoutComponent drops its entry.
        GridBagConstraints gbcw_navTree = gbLayout.getConstraints(treePlaceholder);
        gbLayout.removeLayoutComponent(treePlaceholder);
        c.remove(treePlaceholder);
        c.add((Component) treeAdapter.getLayoutComponent(), gbcw_navTree);

        return (TreeAdapter)f.exitFunction(treeAdapter);
    }

    /**
     * Adds a single toolbar action, RELOAD, whose events come back to actionPerformed. The toolbar
     * is added only if its panel exists, and that panel's minimum size is fixed at its laid-out
     * preferred size.
     */
    private void buildToolBar() {
        Function f = unit.entry(entryOf.Public,
                                "buildToolBar()");

        // Build Tool bar
        this.panelTools = new ToolBarAdapter(CNPAppContextMgr.getSafeAppContext());
        this.panelTools.addAction(new ActionAdapter(this,
                                               Action.RELOAD,
                                               "",
                                               new ImageIcon(this.bundle.getImage("REFRESH_ICON_S")),
                                               this.bundle.getString("REFRESH_TEXT"),
                                               this.bundle.getString("REFRESH_TEXT")));

        JComponent c = this.cPanel.getComponent(TARGET_TOOLBAR_PANEL);
        if (c!=null) {
            Component toolbar = (Component) this.panelTools.getLayoutComponent();
            toolbar.setName(TARGET_TOOLBAR_PANEL);
            c.add(toolbar);
            c.doLayout();
            c.setMinimumSize(c.getPreferredSize());
        }

        JSplitPane splitPane = (JSplitPane)
            this.cPanel.getComponent(SPLIT_PANE);

        if ((splitPane!=null) && (this.wizard!=null)) {
            // Splits the wizard width roughly in half. For example, a width of 619 gives (619 -
            // 19) / 2 - 1 = 299.
            splitPane.setDividerLocation((this.wizard.getSize().width - 19) / 2 - 1);
            splitPane.setDividerSize(4);
        }

        f.exit();
    }

    /**
     * Fills targetViews and picks the selected index: the entry matching the navigator's current
     * context by ID and name, or 0 when there is no navigator or no match. On the first call the
     * listener is attached after the selection is made, so the preselection does not start a
     * second topology load.
     */
    private int populateViewLists() {
        Function f = unit.entry(entryOf.Private,
                                "populateViewLists()");

        int currentViewIndex = 0;

        this.targetViews = (JComboBox) this.cPanel.getComponent(TARGET_VIEWS_LIST);
        this.targetViews.setEditable(false);

        populateViewBox(this.targetViews, this.assignedViewList, false);

        Context currentView = null;

        if (this.targetViews.getItemCount() > 0) {
            if (this.wsnavigator!=null) {
                currentView = this.wsnavigator.getCurrentContext();
                // The current context's "-1020" and "-1022" properties, the same keys
                // populateViewBox reads, form the element to search for.
                NavigatorViewElement current = new NavigatorViewElement((String)currentView.getProperty("-1020"),
                                                                        (String)currentView.getProperty("-1022"));
                // getItemIndex compares both ID and name, so an entry whose name differs is not
                // matched and the first entry is shown.
                int itemIndex = getItemIndex(this.targetViews, current);
                if (itemIndex > -1) {
                    currentViewIndex = itemIndex;
                    this.targetViews.setSelectedIndex(itemIndex);
                } else // cannot select current view so default to first item
                    this.targetViews.setSelectedIndex(0);
            } else
                this.targetViews.setSelectedIndex(0);
        }

        if (this.navViewListener==null)
            this.navViewListener = new NavigatorViewListener();

        this.targetViews.addItemListener(this.navViewListener);

        return (int)f.exitFunction(currentViewIndex);
    }

    /**
     * Clears the box and adds one NavigatorViewElement per view, in list order, then returns the
     * new item count.
     */
    private int populateViewBox(JComboBox targetBox, Sequence viewList, boolean addDivider) {
        Function f = unit.entry(entryOf.Private,
                                "populateViewBox(JComboBox,Sequence,boolean)");

        targetBox.removeAllItems();

        Enumeration e = viewList.elements();

        while (e.hasMoreElements()) {
            // Build a list of the available navigator views
            PBased v = (PBased) e.nextElement();
            String viewID = (String) v.getProperty("-1020");
            String viewName = (String) v.getProperty("-1022");

            targetBox.addItem(new NavigatorViewElement(viewID, viewName));
        }

        return (int)f.exitFunction(targetBox.getItemCount());
    }

    /**
     * Shows a placeholder tree, turns on the busy state and requests the view's topology
     * asynchronously; the observer below installs the result. Cancel, completion and failure all
     * turn the busy state off again; operationStatus does nothing.
     */
    private void populateNavigatorView(final PBased _viewItem, final TreeAdapter _navigatorTree) {
        Function f = unit.entry(entryOf.Private,
                                "populateNavigatorView(PBased,TreeAdapter)");

        UIFeedbackMgr.setForegroundBusy(this.cPanel, true, true, false);

        _navigatorTree.setModel(PBasedTree.createDummyTree(this.bundle.getString("KFWc0510"),
                                                           "NAVIGATOR"));

        assignRootIcon((PBasedTree) _navigatorTree.getModel(), "NAVIGATOR");

        OperationObserver observer = new OperationObserver() {
            public void operationStatus(Operation op) { // from OperationObserver
            }
            public void operationCanceled(Operation op) { // from OperationObserver
                UIFeedbackMgr.setForegroundBusy(LinkTargetSelectorPanelHandler.this.cPanel, false, true, false);
            }
            public void operationCompleted(Operation op) { // from OperationObserver
                // Locked on the class object, so completions that arrive together do not
                // interleave resetting the shared helper and swapping the tree model.
                synchronized (LinkTargetSelectorPanelHandler.class) {
                    PBasedTree tree = (PBasedTree) ((PBasedRequest) op).getResult();

                    // The helper is reset and given the new graph, this request's object type and
                    // ID, and this handler as requestor. Later expansions and
                    // topologyUpdateComplete depend on that setup.
                    LinkTargetSelectorPanelHandler.this.targetTopologyHelper.cleanup();
                    LinkTargetSelectorPanelHandler.this.targetTopologyHelper.setGraph(tree);
                    LinkTargetSelectorPanelHandler.this.targetTopologyHelper.setRequestParameters(((PBasedRequest) op).getObjectType(), (String)((PBasedRequest) op).getObjectID());
                    LinkTargetSelectorPanelHandler.this.targetTopologyHelper.setTopologyRequestor(LinkTargetSelectorPanelHandler.this);
                    LinkTargetSelectorPanelHandler.this.targetTopologyHelper.putRequestConstraint("-2009", new Integer(1));

                    // A null result still replaces the loading placeholder, this time with a root
                    // labelled from the bundle.
                    if (tree!=null) {
                        tree.putProperty("-1033", true);
                        _navigatorTree.setModel(tree);
                    } else { // tree==null
                        _navigatorTree.setModel(PBasedTree.createDummyTree(LinkTargetSelectorPanelHandler.this.bundle.getString("KFWn0019"), "GRAPH"));
                        assignRootIcon((PBasedTree) _navigatorTree.getModel(), "NAVIGATOR");
                    }
                }
                UIFeedbackMgr.setForegroundBusy(LinkTargetSelectorPanelHandler.this.cPanel, false, true, false);
            }

            public void operationFailed(Operation op) { // from OperationObserver
                UIFeedbackMgr.setForegroundBusy(LinkTargetSelectorPanelHandler.this.cPanel, false, true, false);
            }
        };

        getNavigatorViewTopology(_viewItem, observer);

        f.exit();
    }

    /**
     * Finds the first assigned view whose "-1020" and "-1022" properties equal the element's
     * fields. Returns null for a null element or when no entry matches.
     */
    private PBased getViewDescription(NavigatorViewElement view)
    {
        Function f = unit.entry(entryOf.Private,
                                "getViewDescription(NavigatorViewElement)");

        PBased viewItem = null;

        if (view != null) {
            PropertySet constraints = new PropertySet();

            constraints.putProperty("-1020", view.viewId);
            constraints.putProperty("-1022", view.viewName);

            viewItem = this.assignedViewList.findFirst(constraints);
        }

        return (PBased) f.exitFunction(viewItem);
    }

    /**
     * Scans the list in order for the first entry whose "-1020" property equals view.viewId.
     * Returns that index, or -1 once the scan passes the end.
     */
    private int getViewDescriptionIndex(NavigatorViewElement view, Sequence list)
    {
        Function f = unit.entry(entryOf.Private,
                                "getViewDescriptionIndex(NavigatorViewElement,Sequence)");

        int index = -1;
        int i = 0;

        while ((i < list.size()) && !(((PBased) list.at(i)).getProperty("-1020").equals(view.viewId)))
            i++;

        if (i < list.size())
            index = i;

        return (int)f.exitFunction(index);
    }

    /**
     * Returns the first index whose element equals item by ID and name, or -1 for an empty box, a
     * null item or no match.
     */
    private int getItemIndex(JComboBox box, NavigatorViewElement item) {
        int index = -1;

        int count = box.getItemCount();

        if ((count > 0) && (item != null)) {
            for (int i = 0; i < count; i++ ) {
                NavigatorViewElement element = (NavigatorViewElement) box.getItemAt(i);
                if (element.equals(item)) {
                    index = i;
                    return index;
                }
            }
        }

        return index;
    }

    /**
     * Sets the icon for type on the root node; the cast needs the root to be a MutablePBased.
     */
    private void assignRootIcon(PBasedTree treeModel, String type) {
        ((MutablePBased)treeModel.getRootNode()).putProperty("-3007", new ImageIcon(ResImage.getImage(type)));
    }

    // ActionAdapterListener methods
    public void actionPerformed(ActionAdapterEvent event) {
        // Handles toolbar actions, and EditorTreeAdapter forwards its events here too. RELOAD
        // clears the tree selection and the workspace list, then requests the topology again for
        // the view chosen in the combo box, and does nothing more if that view is not found in
        // assignedViewList.
        Function f = unit.entry(entryOf.Public,
                                "actionPerformed(ActionAdapterEvent)");

        switch (event.getAction()) {

        case Action.RELOAD: {
                NavigatorViewElement selectedOverview = null;
                PBased selectionToRestore = null;
                selectedOverview = (NavigatorViewElement) this.targetViews.getSelectedItem();
                selectionToRestore = getViewDescription(selectedOverview);
                TreeAdapter targetTreeToRestore = this.targetNavTree;
                // With the tree selection cleared, getTarget returns null until the user selects a
                // node in the reloaded tree.
                this.targetNavTree.clearSelection();
                clearWorkspaceList();

                if (selectionToRestore!=null) {
                    populateNavigatorView(selectionToRestore, targetTreeToRestore);
                }
            }
            break;
        }

        f.exit();
    }

    // CollapseExpandEventListener methods
    public void hasCollapsed(CollapseExpandEvent e) {
    }

    public void willCollapse(CollapseExpandEvent e) {
    }

    /**
     * Records the adapter, the path and the expanded objects before asking the helper to fetch
     * children for the expanding node, because topologyUpdateComplete reads these fields to
     * rebuild the tree. Only a TreePath target whose last component is a PBased starts a fetch.
     */
    public void willExpand(CollapseExpandEvent e) {
        Function f = unit.entry(entryOf.Public,
                                "willExpand(CollapseExpandEvent)");

        if (f.isTracing(classOf.Detail)) {
            ((PBasedTree)this.targetNavTree.getModel()).dumpModel("Target Navigator view topology before expansion:");
        }

        Object src = e.getTarget();
        this.treeBeingExpanded = (TreeAdapter) e.getAdapter();
        this.expandedObjects = this.treeBeingExpanded.getExpandedObjects();
        this.treePathBeingExpanded = null;

        if (src instanceof TreePath) {
            this.treePathBeingExpanded = (TreePath) src;
            Object o = this.treePathBeingExpanded.getLastPathComponent();
            if (o instanceof PBased) {
                PBased gm = (PBased) o;
                TreeAdapter targetTreeToRestore = (TreeAdapter) e.getAdapter();
                this.targetTopologyHelper.expandNode(gm);
            }
        }

        f.exit();
    }

    /**
     * Only dumps the model when detail tracing is on; no state changes.
     */
    public void hasExpanded(CollapseExpandEvent e) {
        Function f = unit.entry(entryOf.Public,
                                "hasExpanded(CollapseExpandEvent)");

        if (f.isTracing(classOf.Detail)) {
            ((PBasedTree)this.targetNavTree.getModel()).dumpModel("Target Navigator view topology after expansion:");
        }

        f.exit();
    }

    /**
     * Takes the parent of the event's path and, when it is a PBased, asks the topology helper to
     * expand it after the current event has been handled.
     */
    public void moreSelected(CollapseExpandEvent e) {
        Function f = unit.entry(entryOf.Public,
                                "moreSelected(CollapseExpandEvent)");

        TreePath tp = (TreePath) e.getTarget();
        TreePath pp = tp.getParentPath();
        final Object _lastPathObj = pp.getLastPathComponent();
        if (_lastPathObj instanceof PBased)
            SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        LinkTargetSelectorPanelHandler.this.targetTopologyHelper.expandNode((PBased) (_lastPathObj));
                    }
                });

        f.exit();
    }

    // PartialTopologyRequestor methods
    public void topologyRequestComplete(PBasedTree graph) { // from PartialTopologyRequestor
    }

    public void addNodeReference(PBased node) { // from PartialTopologyRequestor
    }

    public void removeNodeReference(PBased node) { // from PartialTopologyRequestor
    }

    /**
     * Busy state goes on before each partial request and off again in topologyRequestFailed or
     * topologyUpdateComplete.
     */
    public void preTopologyRequest(PBasedRequest request) { // from PartialTopologyRequestor
        UIFeedbackMgr.setForegroundBusy(this.cPanel, true, true, false);
    }

    public void topologyRequestFailed(Exception exception, boolean isReconnectLost) { // from PartialTopologyRequestor
        UIFeedbackMgr.setForegroundBusy(this.cPanel, false, true, false);
    }

    /**
     * Installs the helper's larger graph in the tree recorded by willExpand, then reopens what was
     * open before and the path being expanded. The listener is detached meanwhile, so the
     * expansion events raised by setModel and expandPath are not handled as new expansions.
     */
    public void topologyUpdateComplete(PBasedTree updateGraph) {
        Function f = unit.entry(entryOf.Public,
                                "topologyUpdateComplete(PBasedTree)");

        PBasedGraph newGraph = this.targetTopologyHelper.getGraph();
        this.treeBeingExpanded.setModel(newGraph);
        this.treeBeingExpanded.removeCollapseExpandEventListener(this);

        Object[] tpObjPath = null;

        if (this.treePathBeingExpanded != null) {
            PBasedTree model = (PBasedTree) this.treeBeingExpanded.getModel();
            int count = this.treePathBeingExpanded.getPathCount();
            tpObjPath = new Object[count];

            for (int i = 0; i<count; i++) {
                // Each old path component is mapped to its node in the new model; a component the
                // model cannot find stays null in the array.
                Object tpObj = model.getNode(this.treePathBeingExpanded.getPathComponent(i));
                if (tpObj != null) {
                    tpObjPath[i] = tpObj;
                }
            }
        }

        // Cleared after use, so a later update does not reopen an old set of nodes.
        if (this.expandedObjects != null) {
            this.treeBeingExpanded.expandObjects(this.expandedObjects);
            this.expandedObjects.clear();
            this.expandedObjects = null;
        }

        if (tpObjPath != null) {
            ((JTree) this.treeBeingExpanded.getComponent()).expandPath(new TreePath(tpObjPath));
        }

        ((CollapseExpandEventNotifier) this.treeBeingExpanded).addCollapseExpandEventListener(this);

        UIFeedbackMgr.setForegroundBusy(this.cPanel, false, true, false);

        f.exit();
    }

    public PBased getNodeReference(PBased node) { // from PartialTopologyRequestor
        return this.targetTopologyHelper.getNodeReference(node);
    }

    public PBased getNodeReference(String nodeId) { // from PartialTopologyRequestor
        return this.targetTopologyHelper.getNodeReference(nodeId);
    }

    /**
     * Builds a TOPOLOGY request from the view's "-1020" and "-5003" properties and runs it with op
     * as observer. If the view definition carries a "-5004" name, that name is added as the NODE
     * constraint. Any exception in setup or execute is traced and reported through
     * op.operationFailed(null), so the caller's busy state is still cleared.
     */
    private static void getNavigatorViewTopology(PBased view, OperationObserver op) {
        Function f = unit.entry(entryOf.Private,
                                "getNavigatorViewTopology(PBased,OperationObserver)");

        PBasedRequest request = null;

        try {
            // Get the View's Service from the views PBased
            String viewID = (String) view.getProperty("-1020");
            String viewURL = (String) view.getProperty("-5003");
            request = RequestFactory.makeRequest("TOPOLOGY",
                                                 0,
                                                 viewURL,
                                                 viewID);

            // Set constraints
            PropertySet properties = new PropertySet();
            properties.putProperty("-1049", 2);
            properties.putProperty("-2009",
                                   new Integer(1));

            // Supercede any other constraint with a request for just the Users' Assigned Overview node
            PBased viewDef = Navigator.locateNavigatorViewDef(viewID);
            // Looked up by view ID through Navigator; a missing definition or a null "-5004" name
            // leaves only the two constraints set above.
            if (viewDef != null) {
                String constraintName = (String) viewDef.getProperty("-5004");
                if (constraintName != null) {
                    properties.putProperty("NODE", constraintName);
                    properties.putProperty("-1055", true);

                    if (f.isTracing(classOf.Detail))
                        f.print("Link Target Selector topology restore request constrained by Users' Assigned Overview: " + constraintName);
                }
            }

            request.putConstraints(properties);

            request.execute(op, 1);
        } catch (Exception e) {
            if (f.isTracing(classOf.Error)) {
                f.print("EXCEPTION: Link Target Selector topology restore request unsuccessful: " + e.toString());
                if (request!=null) {
                    f.print("EXCEPTION: Request Definition: " + request.toString());
                }
            }
            op.operationFailed(null);
        }

        f.exit();
    }

    /**
     * Empties the list only when its model is a DefaultListModel. Any other model, such as one
     * supplied by the link source, is left unchanged.
     */
    private void clearWorkspaceList() {

        if (this.targetList.getModel() instanceof DefaultListModel) {
            DefaultListModel model = (DefaultListModel) this.targetList.getModel();

            model.removeAllElements();
        }
    }

    /**
     * Returns the info panel to the workplace, disposes of the toolbar and tree adapters, detaches
     * the three listeners and drops every reference. Listener removal still needs targetTree,
     * targetList and the buttons, so it runs before those fields are nulled.
     */
    public void cleanup() {
        Function f = unit.entry(entryOf.Public,
                                "cleanup()");

        super.cleanup();

        if (this.workplace != null)
            this.workplace.destroyInformationPanel(this.infoPanel);

        if (this.panelTools != null) {
            this.panelTools.cleanup();
            this.panelTools = null;
        }

        if (this.targetNavTree != null) {
            this.targetNavTree.cleanup();
            this.targetNavTree = null;
        }

        if (this.targetTreeListener!=null) {
            this.targetTree.removeTreeSelectionListener(this.targetTreeListener);
            this.targetTreeListener = null;
        }

        if (this.targetListListener!=null) {
            this.targetList.removeListSelectionListener(this.targetListListener);
            this.targetListListener = null;
        }

        if (this.modeListener!=null) {
            this.absoluteMode.removeActionListener(this.modeListener);
            this.relativeMode.removeActionListener(this.modeListener);
            this.modeListener = null;
        }

        this.bundle = null;
        this.cPanel = null;
        this.wsnavigator = null;
        this.slide = null;
        this.wizard = null;
        this.slide = null;
        this.workplace = null;
        this.source = null;
        this.target = null;
        this.link = null;
        this.targetTree = null;
        this.targetList = null;
        this.absoluteMode = null;
        this.relativeMode = null;
        this.panelData = null;
        this.node = null;
        this.view = null;
        this.mode = null;

        this.infoPanel = null;

        f.exit();
    }

    /**
     * Combo box item pairing a view ID with its display name. toString supplies the text shown in
     * the box, and equals(NavigatorViewElement) matches on both fields, as getItemIndex relies on.
     */
    private class NavigatorViewElement {
        String viewId;
        String viewName;

        NavigatorViewElement(String viewID, String viewName) {
            this.viewId = viewID;
            this.viewName = viewName;
        }

        public String toString() {
            return this.viewName;
        }

        public boolean equals(NavigatorViewElement element) {
            boolean equals = false;

            if ((element != null) && element.viewId.equals(this.viewId) && element.viewName.equals(this.viewName))
                equals = true;

            return equals;
        }
    }

    /**
     * Acts only on SELECTED events and ignores the paired DESELECTED one, so each view change
     * starts one load. The load is posted with invokeLater after the tree selection and the
     * workspace list are cleared.
     */
    private class NavigatorViewListener implements ItemListener {
        public void itemStateChanged(ItemEvent event)
        {
            Function f = navigatorViewListenerUnit.entry(entryOf.Public,
                                                         "NavigatorViewListener.itemStateChanged(ItemEvent)");

            if (event.getStateChange() == ItemEvent.SELECTED) {
                final JComboBox source = (JComboBox) event.getSource();
                final TreeAdapter _treeToPopulate = LinkTargetSelectorPanelHandler.this.targetNavTree;
                // The description is looked up while the event is handled, so the posted task uses
                // the view chosen at this moment even if the selection changes again.
                final PBased _itemDescription = getViewDescription((NavigatorViewElement) source.getItemAt(source.getSelectedIndex()));

                if (f.isTracing(classOf.Detail)) {
                    f.print("New Navigator view selected: ID<" + (String) _itemDescription.getProperty("-1020") + ">, " +
                            "NAME<" + (String) _itemDescription.getProperty("-1022") + ">");
                }

                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        final NavigatorViewElement _newView = new NavigatorViewElement((String) _itemDescription.getProperty("-1020"),
                                                                                       (String) _itemDescription.getProperty("-1022"));
                        LinkTargetSelectorPanelHandler.this.targetNavTree.clearSelection();
                        clearWorkspaceList();
                        populateNavigatorView(_itemDescription, _treeToPopulate);
                    }
                });
            }

            f.exit();
        }
    }

    /**
     * Tree adapter that sends its action events to the owning handler, so tree actions go through
     * the same switch as the toolbar's RELOAD.
     */
    private static class EditorTreeAdapter extends TreeAdapter {
        private final LinkTargetSelectorPanelHandler owner;

        public EditorTreeAdapter(LinkTargetSelectorPanelHandler owner, CNPAppContext appContext) {
            super(appContext);
            this.owner = owner;
        }

        public void actionPerformed(ActionAdapterEvent event) {
            this.owner.actionPerformed(event);
        }
    }

    /**
     * Builds the info component by asking the owner's workplace for the information panel under a
     * fixed key. The owner's workplace must have been set from the context before the panel is
     * built.
     */
    private static class InfoPanelProducer extends CPanelComponentProducer {

        private final LinkTargetSelectorPanelHandler owner;

        public InfoPanelProducer(LinkTargetSelectorPanelHandler owner) {
            super();
            this.owner = owner;
            this.name = "InfoPanel";
        }

        public JComponent build(CPanelTreeNode arg0, CPanelDialog arg1, boolean arg2, CPanel arg3) {
            return this.owner.workplace.makeInformationPanel("kfw.slide.linktarget");
        }
    }

    /**
     * Action codes given to ActionAdapter and switched on in actionPerformed.
     */
    public interface Action {
        int RELOAD = 1500;
    }
}
