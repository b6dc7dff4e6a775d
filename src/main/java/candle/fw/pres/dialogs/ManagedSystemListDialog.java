package candle.fw.pres.dialogs;

import candle.fw.FW_Utility;
import candle.fw.model.ManagedSystemListHelper;
import candle.fw.model.ModelEvent;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedGraph;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertySet;
import candle.fw.model.User;
import candle.fw.model.UserManager;
import candle.fw.pres.ActionAdapter;
import candle.fw.pres.ActionAdapterEvent;
import candle.fw.pres.ActionAdapterListener;
import candle.fw.pres.ActionDispatcher;
import candle.fw.pres.AdapterInputEvent;
import candle.fw.pres.CollapseExpandEvent;
import candle.fw.pres.CollapseExpandEventListener;
import candle.fw.pres.EditAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.MenuDefinition;
import candle.fw.pres.ObjectTypeMgr;
import candle.fw.pres.ResString;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.Workspace;
import candle.fw.pres.adapters.PanelAdapter;
import candle.fw.pres.adapters.ToolBarAdapter;
import candle.fw.pres.adapters.TreeAdapter;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.fw.util.AffinityHelper;
import candle.kjr.help.HelpManager;
import candle.kjr.panel.CPanel;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Affinity;
import candle.kjr.util.Typed;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessCollator;
import com.objectspace.jgl.predicates.LessString;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

/**
 * Provides a dialog for viewing and editing managed system lists (MSLs). The
 * navigator tree groups the managed system lists by application; selecting a
 * managed system list shows its definition in the editor panel.
 * 
 */
public class ManagedSystemListDialog extends BasePropertiesDialog implements
        CollapseExpandEventListener

{
    static Bundle bundle = KfwBundle.getBundle();
    
    /**
     * Shared by all dialogs and never reset. It only keeps the ids of loaded MSL nodes distinct.
     */
    static int unique =0;

    static Unit unit = new Unit("ManagedSystemListDialog",
            "candle.fw.pres.dialogs", "1.2");

    private MSLPanelAdapter mslPanelAdapter = null;

    private PanelAdapter editHelper;

    /**
     * The data pool of the current editor, refreshed in modelSelected. deleteMSL sets NODE_REMOVED
     * through it.
     */
    PBasedPanelDataPool thePool = null;

    private static final String APP_ICON = "KFW0084"; // application icon
                                                      // resource ID

    private static final String MSL_ICON = "KFWc0079e"; // Managed system list
                                                         // icon resource ID

    public static final String DIALOG_CONTEXT = "DIALOG_CONTEXT";

    public static final String MSLTREE_TYPE = "kfw.MSLTree";
    
    /**
     * Pool key that marks a list not yet saved to the back end.
     */
    public static final String NEW_MSL = "newMSL";  
    
    /**
     * Pool key that marks the current list as already removed from the tree.
     */
    public static final String NODE_REMOVED = "Node_Removed";  

    private Component panel;

    /**
     * The dialog's OK button.
     */
    private JButton okButton = null;

    /**
     * The dialog's APPLY button.
     */
    private JButton applyButton = null;

    /**
     * The recently selected PBased model
     */
    private PBased modelSelected = null;

    /**
     * The node selected before the current one. Unsaved-change handling and pruning act on it.
     */
    private PBased prevModelSelected = null;

    private PBased newMSLDef = null;

    /**
     * set to true to ignore addition to Managed System List when "delete" has
     * been processed.
     */
    private boolean deleteProcessed = false;
    
    /**
     * set to true to ignore the next model selection event.
     */
    private boolean skipMdlSelect = false;

    private ActionAdapter newMSL = null;

    private ActionAdapter anotherMSL = null;

    private ActionAdapter deleteMSL = null;
    
    /**
     * Passed to every addEdge call on the navigator tree.
     */
    private LessCollator ignoreCase = new LessCollator(  FW_Utility.makeIgnoreCaseCollator());

    /** Managed system list actions */
    public interface Action

    {
        /**
         * Distinct ids shared by the toolbar actions, enableAction and actionPerformed.
         */
        int CREATE_NEW = 9000;

        int CREATE_ANOTHER = 9001;

        int DELETE = 9002;
    }

    /**
     * Creates a non-modal managed system list dialog.
     * 
     * @return the managed system list dialog
     */
    public static ManagedSystemListDialog make(Container container, // frame
            Workspace workspace)

    {
        Object entry = null;
        // Non-modal form of the three-argument make.
        return ((ManagedSystemListDialog) unit
                .entry(entryOf.Public, "make(frame,workspace)")
                .exitFunction(ManagedSystemListDialog.make(container,
                        workspace, false)));
    }

    /**
     * Creates a managed system list dialog.
     * 
     * @param modal
     *            -- This boolean value controls whether the dialog box appears
     *            as modal to the end user or not.
     * @return the managed system list dialog
     */
    public static ManagedSystemListDialog make(Container container, // frame
            Workspace workspace, boolean modal)

    {
        Object entry = null;
        return ((ManagedSystemListDialog) unit.entry(entryOf.Public,
                "make(frame,workspace,modal)").exitFunction(
                new ManagedSystemListDialog(container, workspace, modal)));
    }

    /**
     * This constructor builds the navigator adapter for the managed system
     * list tree.
     * 
     * @param container
     *            The container for the dialog; only used when modal.
     * @param workspace
     *            The workspace.
     * @param modal
     *            Whether the dialog is modal.
     */
    public ManagedSystemListDialog(Container container, Workspace workspace,
            boolean modal)

    {
        // A parent container is passed only for modal dialogs; non-modal ones get null.
        super(modal ? container : null, modal,
                15, false);

        Object entry = null;
        Function function_ctor = unit
                .entry(entryOf.Public,
                        "ManagedSystemList(Container,Workspace)");

        String affinity = null;
        if (workspace != null)
            affinity = (String) workspace.getProperty("-1022");

        if (affinity == null)
        {
            affinity = "";
        }

        EditButtonPanel bp = getButtonPanel();

        // These button references are stored in the editor data pool by setEditModel.
        okButton = bp.getButton(1);

        applyButton = bp.getButton(4);

        setTitle(bundle.getString("KFW0047"));

        setResizable(true);

        setStatus(" ");

        // Set up the adapter for the navigator tree presentation
        TreeAdapter adapter = new MSLTreeAdapter(this, this);
        setNavigatorAdapter(adapter);

        // hold the main panel
        panel = contentPane;

        function_ctor.exit();
    }

    /**
     * Checks the current managed system list for unsaved changes before
     * closing the dialog.
     */
    public void close()

    {
        Object entry = null;
        Function function_close = unit.entry(entryOf.Public, "close()");

        checkCurrentMSLmodified();

        super.close();

        function_close.exit();
    }

    /**
     * Sets the initial model for the dialog.
     */
    public void init()

    {
        Object entry = null;
        Function function_init = unit.entry(entryOf.Public, "init()");

        // Set the tree model for the navigator area
        PBasedTree tree = buildMSLTreeModel();
        // The model is installed before the root is selected, so the root belongs to the adapter's
        // current tree.
        setNavigatorModel(tree);

        // Select the root node by default
        ((TreeAdapter) getNavigatorAdapter()).selectObject(tree.getRootNode(),
                true);

        function_init.exit();
    }

    /**
     * Create the tree model for the Managed System List (MSL) dialog.
     */

    private PBasedTree buildMSLTreeModel()

    {
        Object entry = null;
        Function function_init = unit.entry(entryOf.Private,
                "buildMSLTreeModel()");

        PBasedTree mslTree = new PBasedTree();

        String rootName = bundle.getString("KFWs0010b");
        PBasedModel mslRoot = new PBasedModel(rootName, "NODE", rootName);

        mslTree.add(mslRoot);

        String appStringName;
        PBasedModel app;
        int appCount;

        Array allowedApps = User.GetAllowedApplications(UserManager
                .getCurrentUser());
        Array installedApps = AffinityHelper.getInstalledApplicationMap();

        Enumeration en;

        Affinity allSys = new Affinity();
        allSys.setAllSystems();
        // The all-systems application node is always added first, whatever the user's allowed
        // applications.
        PBasedModel app0 = createAppNode(allSys.toString());
        mslTree.addEdge(mslRoot, app0, null, ignoreCase, PBasedGraph.TO_NODE,
                "-1022");

        // Show as a leaf.  Simply for dummy node added
        mslTree.addEdge(app0, TreeAdapter.createDummyNode(), null, ignoreCase,
                PBasedGraph.TO_NODE, "-1022");

        appCount = allowedApps.size();

        if (appCount > 0)

        {
            en = allowedApps.elements();

            while (en.hasMoreElements())

            {

                User.UserAppEntry appEntry = (User.UserAppEntry) en
                        .nextElement();

                // Only applications that are both allowed for the current user and installed are
                // shown.
                if (!installedApps.contains(appEntry))
                {
                    continue;
                }

                appStringName = appEntry.getAppName();

                appStringName = appStringName.replace('_', ' ');

                app = createAppNode(appEntry.getAppMask());

                mslTree
                        .addEdge(mslRoot, app, null, ignoreCase,
                                PBasedGraph.TO_NODE, "-1022");

                // Add the nodes as a dummy node, the expand event
                // will be used to retrieve the actual nodes.

                mslTree
                        .addEdge(
                                app,
                                TreeAdapter.createDummyNode(),
                                null,
                                ignoreCase,
                                PBasedGraph.TO_NODE,
                                "-1022");

            }
        }

        ((TreeAdapter) getNavigatorAdapter())
                .addCollapseExpandEventListener(this);

        return (PBasedTree) function_init.exitFunction(mslTree);

    }

    private PBasedModel createAppNode(String affinity)

    {
        PBasedModel app = null;
        String appStringName;

        if (affinity != null)

        {
            try

            {
                // Features and versions are cleared so the label is the application name alone.
                // The full affinity string is stored under "-1032" for the MSL lookup in
                // willExpand.
                Affinity rtAffinity = new Affinity(affinity);

                rtAffinity.clearAllFeatures();

                rtAffinity.clearAllVersions();

                appStringName = rtAffinity.getApplicationName();

                app = new PBasedModel(appStringName, "-1028",
                        appStringName);

                app.putProperty("-3000", APP_ICON);
                // App nodes carry a non-zero value here, so modelSelected never treats them as
                // having no instances.
                app.putProperty("-16605",
                        new Integer(3));
                app.putProperty("-1032", affinity);

            }

            catch (Exception e)

            {
            }
        }

        return (app);

    }

    /**
     * This method handles the user's request to expand a "leaf" node. Upon
     * receiving the request, a dummy child node (added when the parent was
     * first added to the tree) is removed, as well as a request is made to the
     * back end for the MSLs that belongs to that app.
     * 
     * @param event
     *            The collapse expand event
     * @throws ExpandVetoException
     * 
     * 
     */
    public void willExpand(CollapseExpandEvent event)
            throws ExpandVetoException

    {
        Object entry = null;
        Function function_willExpand = unit.entry(entryOf.Private,
                "willExpand(CollapseExpandEvent)");

        // Populate the MSL's for this node.
        Object source = event.getTarget();

        if (source instanceof TreePath)

        {
            TreeAdapter adapter = (TreeAdapter) event.getAdapter();
            PBasedTree tree = (PBasedTree) adapter.getModel();
            Array mslsArray = null;
            Enumeration en;
            PropertySet mslDesc;

            tree.getRootNode();

            // Populate MSLs if not already populated
            Object source_0 = ((TreePath) source).getLastPathComponent();

            if (source_0 instanceof PBased)

            {
                PBased appNode = (PBased) source_0;

                Object firstChild = tree.childNodeAt(source_0, 0);

                // A dummy first child means the MSLs have not been loaded yet
                if (TreeAdapter.isDummyNode(firstChild))

                {
                    // Remove the dummy node
                    tree.removeNode(firstChild);

                    String affinity = (String) appNode

                    .getProperty("-1032");

                    // Issue command to get list of MSLs for this application
                    UIFeedbackMgr.setForegroundBusy(panel, true, false, false);

                    PBased mslList = ManagedSystemListHelper
                            .GetManagedSystemLists("-16602",
                                    affinity);
                     UIFeedbackMgr.setForegroundBusy(panel, false, false, false);

                    // Read command response, if any
                    if (mslList != null)
                    {
                        mslsArray = (Array) mslList.getProperty("NODELIST");
                        // Sort the list
                        Sorting.sort(mslsArray, new LessString());
                        en = mslsArray.elements();
                        while (en.hasMoreElements())

                        {
                            mslDesc = (PropertySet) en.nextElement();

                            String mslName = "";

                           mslName = (String) mslDesc.getProperty("-1020");
                                              
                             // The model id gets the static counter appended while the label stays
                             // the plain name, so every loaded node has a distinct id even when
                             // two applications hold lists of the same name or a node is loaded
                             // again. For example, "A" then "B" load as ids "A0" and "B1", both
                             // shown as their plain names.
                             PBasedModel mslNode = new PBasedModel(mslName+(unique++), "NODELIST",
                                     mslName);
                             mslNode.putProperty("-3000",
                            MSL_ICON);
                            // Each MSL inherits the application's affinity string. Its instance
                            // value comes from the back-end descriptor.
                            mslNode.putProperty("-1032", affinity);
                            mslNode.putProperty(
                                    "-16605", mslDesc
                                            .getProperty("-16605"));
                             tree
                                    .addEdge(
                                            appNode,
                                            mslNode,
                                            null,
                                            ignoreCase,
                                            PBasedGraph.TO_NODE,
                                            "-1022");
                        }

                    }

                }

            }

        }

        function_willExpand.exit();

    }

    public void willCollapse(CollapseExpandEvent event)

    {

    }

    public void hasExpanded(CollapseExpandEvent event)

    {

    }

    public void hasCollapsed(CollapseExpandEvent event)

    {

    }

    public void moreSelected(CollapseExpandEvent event)

    {

    }

    /**
     * This method is invoked when a node is selected in the navigator tree.
     * It updates the toolbar actions and shows either the MSL editor panel or
     * the helper panel.
     * 
     * @param event
     *            The ModelEvent object carrying the selected model.
     */
    public void modelSelected(ModelEvent event)

    {
        Object entry = null;
        Function function_modelSelected = unit.entry(entryOf.Public,
                "modelSelected(ModelEvent)");
        
        // The flag is consumed by exactly one event. It is set just before the reselect further
        // down, so the selection event raised there is ignored while this call carries on to set
        // up the panel for modelSelected.
        if (skipMdlSelect)
        {
            skipMdlSelect = false;
            return ;
        }
        
        modelSelected = event.getModel();
        
        // If userdecides to skip creation of MSL, check is require whether MSL
        // should be removed from navigator tree.
        boolean isNodelist = true;
        
        // With no previous selection the check treats the previous node as an MSL, so the first
        // selection still runs checkCurrentMSLmodified.
        if (prevModelSelected != null)
        {
         isNodelist =((String)prevModelSelected.getProperty("-1021"))
                .equals("NODELIST");
        }

        if (isNodelist )
        {
            // This runs before prevModelSelected is updated further down. checkEmptyDefinition
            // relies on that order: it removes prevModelSelected as the node being left and
            // selects modelSelected as the target.
            checkCurrentMSLmodified();
            
        }

        // Remove a new MSL that was never saved from the navigator tree
        if (mslPanelAdapter != null)
        {
            thePool = mslPanelAdapter.getPanelDataPool();
            Boolean newMSL = (Boolean) thePool.getCurrentValue(NEW_MSL);
            Boolean node_removed = (Boolean) thePool
                    .getCurrentValue(NODE_REMOVED);
            boolean isNodeRemoved = true;
            // A missing NODE_REMOVED value counts as already removed, so only an explicit false
            // lets the node below be pruned.
            if (node_removed != null)
            {
                isNodeRemoved = node_removed.booleanValue();
            }
            // If userdecides to skip creation of MSL, check is require whether
            // MSL should be removed from navigator tree.
            if ((newMSL != null) && (!isNodeRemoved) &&
                 newMSL.booleanValue() && isNodelist)
            {
                PBasedTree tree = (PBasedTree)getNavigatorModel();
                tree.removeNode(prevModelSelected);
                setNavigatorModel(tree);
                // Reselect the current node without handling the event again
                skipMdlSelect=true;
                ((TreeAdapter) getNavigatorAdapter()).selectObject(modelSelected,
                        true);
                
            }
        }
        
        prevModelSelected = modelSelected;

        // Initial and current values are both reset, so the flag alone leaves no difference
        // between them.
        if (thePool != null)

        {
               thePool.setInitialValue(
                    NODE_REMOVED, new Boolean(false));
               thePool.setCurrentValue(
                    NODE_REMOVED, new Boolean(false));

        }

        // Cleared only after the unsaved-change check above. This way a delete done just before
        // this selection still suppresses that check.
        deleteProcessed = false;

        String type = (String) modelSelected
                .getProperty("-1021");
        String affinity = (String) modelSelected
                .getProperty("-1022");
        // A missing value defaults to -1, not 0, so nodes without it are not counted as having no
        // instances.
        Number instanceNode = (Number) modelSelected
                .getProperty("-16605", new Integer(
                        -1));

        boolean isApp = type.equals("-1028");
        boolean isMsl = type.equals("NODELIST");
        // This is the same "-1022" value that is read as the MSL name below. A leading '*'
        // disables DELETE; setEditModel also makes such lists read-only.
        boolean allSystems = affinity != null
                && affinity.charAt(0) == '*';
        boolean noInstances = instanceNode.intValue() == 0;

        MSLTreeAdapter adapter = ((MSLTreeAdapter) getNavigatorAdapter());

        // Allow creating a new MSL when an application or an MSL is selected.
        adapter.enableAction(ManagedSystemListDialog.Action.CREATE_NEW, isApp || isMsl);
        // If managed system instance exist, allow to create copy of an MSL
        adapter.enableAction(ManagedSystemListDialog.Action.CREATE_ANOTHER, !noInstances
                && isMsl);
        // If the selected node is MSL, and not * application, then allow to
        // delete it.
        adapter.enableAction(ManagedSystemListDialog.Action.DELETE, isMsl
                && !allSystems);

        if (isMsl)
        {

            // Release the previous MSL editor panel
            if (mslPanelAdapter != null)
            {
                mslPanelAdapter.cleanup();

            }

            // Each MSL selection gets a new editor adapter; the previous one is cleaned up just
            // before.
            mslPanelAdapter = new MSLPanelAdapter(this,
                    loadMSLPanel());

            // Load the MSL definition into the editor panel
            if (mslPanelAdapter != null)

            {
                String mslName = (String) modelSelected
                        .getProperty("-1022");

                UIFeedbackMgr.setForegroundBusy(panel, true, false, false);

                MutablePBased mslInstance = (MutablePBased) ManagedSystemListHelper
                        .GetManagedSystemList(mslName);

               UIFeedbackMgr.setForegroundBusy(panel, false, false, false);

                // A null lookup means the MSL exists only in the tree, as one added by
                // validateMSLName. It gets a fresh definition that is flagged new and seeded from
                // the node's "-1043", which holds the copied nodes for CREATE_ANOTHER or an empty
                // Array otherwise.
                if (mslInstance == null)
                {
                    mslInstance = new PropertySet();
                    mslInstance.putProperty("-1043", modelSelected
                            .getProperty("-1043",new Array()));
                    mslInstance.putProperty(NEW_MSL,new Boolean(true));
                }

                // Add name and affinity to data pool
                mslInstance.putProperty("-1032", (String) modelSelected
                                .getProperty("-1032"));

                mslInstance.putProperty("-1022", mslName);

                mslInstance.putProperty(
                        "-16605", instanceNode);

                mslPanelAdapter.setEditModel(mslInstance);

                if (thePool != null)

                {
                       thePool.setInitialValue(
                            NODE_REMOVED, new Boolean(false));
                       thePool.setCurrentValue(
                            NODE_REMOVED, new Boolean(false));

                }

                // Slot 1 holds either the MSL editor or the helper panel, never both.
                removePresentationAdapter(getPresentationAdapter(1));
                setPresentationAdapter(mslPanelAdapter, 1);

                layout(true);

            }

        }

        // Display instructions in the Helper Panel for application level
        else
        {
            setHelperPanelURL(HelpManager
                    .idToURL("kfw.dialog.msleditor"));
        }

        function_modelSelected.exit();

    }

    /**
     * This method checks the current panel to see if it has unsaved data, if
     * so, prompt the for save confirmation.
     * 
     */
    private void checkCurrentMSLmodified()

    {
        Object entry = null;
        Function function_checkCurrentMSLmodified = unit.entry(entryOf.Public,
                "checkCurrentMSLmodified");

        PBasedPanelDataPool currentPool = null;
        Array currentMSL = null;
        
        Boolean b = false;
        if (mslPanelAdapter != null)
        {
            // getData copies the panel's field values into the pool before it is examined.
            currentPool = mslPanelAdapter.getData();
            
            if (currentPool != null)
            {
                currentMSL = (Array) currentPool
                        .getCurrentValue("-1043");
               b = (Boolean) currentPool
                        .getCurrentValue("-1036");

                // Prompts only when the user may modify the list and no delete has been handled
                // since the last selection. It also prompts for an unchanged but empty definition,
                // which then goes to checkEmptyDefinition.
                if (b && !deleteProcessed
                        && (currentPool.isDirty() || currentMSL.size() == 0))

                {
                    
                    deleteProcessed = false;

                    requestSaveConfirmation();

                }               
            }

        }

        function_checkCurrentMSLmodified.exit();

    }

    /**
     * sets the helper panel URL.
     * 
     * @param urlString
     *            -- The URL of the helper text.
     */
    private void setHelperPanelURL(String urlString)

    {
        Object entry = null;
        Function function_setHelperPanelURL = unit.entry(entryOf.Public,
                "setHelperPanelURL(String)");

        // Each call builds a new helper panel and replaces whatever is in slot 1.
        editHelper = createHelperPanel(
                ResString.getString("MSLHELPER"), urlString);
        setHelperText(editHelper, urlString);

        removePresentationAdapter(getPresentationAdapter(1));
        setPresentationAdapter(editHelper, 1);

        layout(true);

        function_setHelperPanelURL.exit();
    }

    /**
     * Deletes the given MSL after confirmation and removes it from the tree.
     * 
     * @param mslNode
     *            the MSL node to delete
     */
    public void deleteMSL(PBased mslNode)

    {
        Object entry = null;
        Function function_deleteMSL = unit.entry(entryOf.Public,
                "deleteMSL(PBased)");
 
        // Any unsaved edits to the current list are resolved, possibly with prompts, before the
        // delete is confirmed.
        checkCurrentMSLmodified();

        String mslName = (String) mslNode.getProperty("-1022");
        
        String message = bundle.getString("KFWc0698e");
        Object[] arg_0 = new Object[1];
        arg_0[0] = "'" + mslName + "'";
        message = MessageFormat.format(message, arg_0);

        String title = bundle.getString("KFWc0698d");

        int choice = JOptionPane.showConfirmDialog(getClientPane(),
                message, title, JOptionPane.YES_NO_OPTION);

            if (choice != JOptionPane.YES_OPTION)

            {

                function_deleteMSL.exit();
                return ;

            }
        
        if (mslName != null)

        {
            UIFeedbackMgr.setForegroundBusy(panel, true, false, false);

            ManagedSystemListHelper.RemoveManagedSystemList(mslName);

           UIFeedbackMgr.setForegroundBusy(panel, false, false, false);

            TreeAdapter adapter = (TreeAdapter) getNavigatorAdapter();

            // Remove the MSL node from the navigator model.
            PBasedTree tree = (PBasedTree) getNavigatorModel();

            Object[] nodePath = null;
            Object parent = null;
            // Determine the node in the row above, if there is one
            
            nodePath = tree.getPathForNode(mslNode);
            TreePath treePath = new TreePath(nodePath);

            JTree treeComponent = (JTree) adapter.getComponent();
           
            int row = treeComponent.getRowForPath(treePath);
            // Row 0 is the root, and -1 means the path is not shown. In either case nothing is
            // selected after the delete.
            if (row > 0)
            {
                TreePath prevPath = treeComponent.getPathForRow(row - 1);
                parent = prevPath.getLastPathComponent();
            }        
            
           

            // NODE_REMOVED is set before the tree changes, so the modelSelected raised by the
            // selection below does not try to prune this node again.
            if (thePool != null)

            {
                thePool.setCurrentValue(
                    NODE_REMOVED, new Boolean(true));

            }

            tree.removeNode(mslNode);

            setNavigatorModel(tree);

            // Set before the selection below, so the modelSelected it raises skips the
            // unsaved-change prompt for the deleted list.
            deleteProcessed = true;

            if (parent != null)
            {

                adapter.selectObject(parent, true);
                adapter.expandObject((PBased) parent);
            }

        }

        function_deleteMSL.exit();

    }

    /**
     * This method creates a new MSL and adds it in the tree.
     * 
     */

    public void createNewMSL(PBased appNode)

    {
        Object entry = null;
        Function function_createNewMSL = unit.entry(entryOf.Public,
                "createNewMSL(PBased)");

        checkCurrentMSLmodified();
        
        // Prompt for the name of the new MSL
        setNewMSLName("KFWs0010c", appNode,
                null);

        function_createNewMSL.exit();

    }

    /**
     * This method creates a new MSL based on values from the selected MSL.
     * @param appNode the selected MSL node used as the basis for the new MSL.
     */

    public void createAnotherMSL(PBased appNode)

    {
        Object entry = null;
        Function function_createAnotherMSL = unit.entry(entryOf.Public,
                "createAnotherMSL(PBased)");
        
        checkCurrentMSLmodified();

        // Get this instance of the MSL
        if (appNode != null)

        {
            PBased mslInstance = null;
            // Get the selected MSL name.
            String mslName = (String) appNode
                    .getProperty("-1022");


            UIFeedbackMgr.setForegroundBusy(panel, true, false, false);

            // A null result is passed on, and the new list then starts with no copied nodes.
            mslInstance = ManagedSystemListHelper
                    .GetManagedSystemList(mslName);

            UIFeedbackMgr.setForegroundBusy(panel, false, false, false);


            setNewMSLName("KFWs0010d",
                    appNode, mslInstance);
        }

        function_createAnotherMSL.exit();

    }

    
    /*
     * This method displays input Dialog which accept new Managed System List name.
     * Verifies all characters and duplicate name. 
     */
    private String setNewMSLName(
            String titlePrefix, PBased appNode, PBased sourceMSL)
    
     {
        Object entry = null;
        Function function_getNewMSLName = unit.entry(entryOf.Public, "getNewMSLName");

        String newMSL = null;
        boolean done = true;
        

        // The loop variable means "ask again". The prompt repeats until the user cancels, which
        // gives null, or enters a valid name that is not a duplicate.
        while (done) {
         
            newMSL = JOptionPane.showInputDialog(dialog, bundle
                        .getString("KFWf003"),
                        bundle.getString(titlePrefix),
                        JOptionPane.QUESTION_MESSAGE);

                
            done = false;
          
            if (newMSL != null) {
               done = !validateMSLName(newMSL, titlePrefix,  appNode,
                        sourceMSL);
            }
  
        }
       
        // Returns null on cancel; the callers shown ignore the result.
        return (String) function_getNewMSLName.exitFunction(newMSL);
    }


    private boolean validateMSLName(String newMSL, 
            String titlePrefix, PBased appNode, PBased sourceMSL)

    {
        Object entry = null; 
        
        Function function_getNewMSLName = unit.entry(entryOf.Public, "getNewMSLName");

        boolean valid = FW_Utility.validateObjectName(newMSL);

        if (!valid)
        {
            JOptionPane.showMessageDialog(dialog, bundle
                    .getString("KFW0061a"),
                    bundle.getString(titlePrefix),
                    JOptionPane.ERROR_MESSAGE);

        }
         
        else
            
        {
            UIFeedbackMgr.setForegroundBusy(panel, true, false, false);
            
            // Duplicates are found by a back-end lookup; any non-null result rejects the name.
            MutablePBased inst = (MutablePBased) ManagedSystemListHelper
                    .GetManagedSystemList(newMSL);
            
            UIFeedbackMgr.setForegroundBusy(panel, false, false, false);

            if (inst == null)
              {

                PBasedTree tree = (PBasedTree) getNavigatorModel();
                
               // When an MSL node is selected, the new list is added to that MSL's parent
               // application. Affinity and instance value are then copied from the application
               // node.
               if (appNode.getProperty("-1021").equals("NODELIST"))
               {
                   appNode = (PBased)tree.getParentNode(appNode);
               }

                // The id is the plain name without the counter suffix used in willExpand.
                PBasedModel mslNode = new PBasedModel(newMSL, "NODELIST",
                        newMSL);
                mslNode.putProperty("-3000", MSL_ICON);
                
                mslNode.putProperty("-1032", appNode
                        .getProperty("-1032"));

                mslNode.putProperty("-16605", appNode
                        .getProperty("-16605"));
                
                // set source MSL nodes, if set.
                if (sourceMSL != null)
                    mslNode.putProperty("-1043", sourceMSL
                            .getProperty("-1043"));

                tree.addEdge(appNode, mslNode, null, ignoreCase,
                        PBasedGraph.TO_NODE, "-1022");

                setNavigatorModel(tree);

                TreeAdapter adapter = (TreeAdapter) getNavigatorAdapter();

                // Selecting the new node raises modelSelected. Its back-end lookup finds nothing,
                // so the editor opens with the list flagged new.
                adapter.selectObject(mslNode, true);
                adapter.expandObject(mslNode);

            }

            else
                
            {
                String message = bundle
                        .getString("KFWc0079f");
                Object[] arg_0 = new Object[1];
                arg_0[0] = newMSL;
                message = MessageFormat.format(message, arg_0);

                String title = bundle
                        .getString(titlePrefix);

                JOptionPane.showMessageDialog(dialog, message, title,
                        JOptionPane.ERROR_MESSAGE);
                // Returning false makes setNewMSLName prompt again.
                valid = false;

            }

        }

        return (boolean) function_getNewMSLName.exitFunction(valid);

    }

    /**
     * This method implements the editOK event handler from BasePropertiesDialog
     * interface. It saves the current MSL and closes the dialog.
     * 
     * @param event
     *            -- An edit event object. This is not currently used.
     */
    public void editOK(EditEvent event)

    {
        Object entry = null;
        Function function_editOK = unit.entry(entryOf.Public,
                "editOK(EditEvent)");

        // Perform the "edit apply" processing
        editApply(event);

        // close() runs checkCurrentMSLmodified; after the save just made, it prompts only for an
        // empty list.
        end();
        
        // Close the dialog
        close();
        
        // Clean up the MSL panel
        if (mslPanelAdapter != null)
        {
            mslPanelAdapter.cleanup();
        }

        function_editOK.exit();

    }

    /**
     * This method implements the editCancel event handler from
     * BasePropertiesDialog interface.
     * 
     * @param event
     *            -- An edit event object. This is not currently used.
     */
    public void editCancel(EditEvent event)

    {
        Object entry = null;
        Function function_editCancel = unit.entry(entryOf.Public,
                "editCancel(EditEvent)");

        // Cancel still goes through close(), which prompts for unsaved changes.
        end();

        // Close the dialog
        close();
        
        // Clean up the MSL panel
        if (mslPanelAdapter != null)
        {
            mslPanelAdapter.cleanup();
        }

        function_editCancel.exit();

    }

    /**
     * This method implements the editApply event handler from
     * BasePropertiesDialog interface. It saves the current MSL definition.
     * 
     * @param event
     *            -- An edit event object. This is not currently used.
     */
    public void editApply(EditEvent event)

    {
        Object entry = null;
        Function function_editApply = unit.entry(entryOf.Public,
                "editApply(EditEvent)");

        putMSLDefinition();

        function_editApply.exit();

    }

    /**
     * This method display a dialog box to prompt for saving of an unsaved
     * instance.
     * 
     */
    private void requestSaveConfirmation()

    {
        Object entry = null;
        Function function_requestSaveConfirmation = unit.entry(entryOf.Public,
                "requestSaveConfirmation");

        // An empty definition is handled by the delete prompt in checkEmptyDefinition instead of
        // the save prompt.
        if (checkEmptyDefinition())

        {
            function_requestSaveConfirmation.exit();
            return;
        }

        String message = bundle.getString("KFW0049");

        String title = bundle.getString("KFW0047");

        int choice = JOptionPane.showConfirmDialog(dialog, message, title,
                JOptionPane.YES_NO_OPTION);

        if (choice == JOptionPane.YES_OPTION)

        {
            putMSLDefinition();

        }

        else

        {
            // After the initial values are restored, the check runs again, since the restored
            // definition can itself be empty, as for a new list.
            restoreMSLDefinition();

            checkEmptyDefinition();

        }

        function_requestSaveConfirmation.exit();

    }

    /**
     * This methods restores the initial data pool values.
     * 
     * 
     */
    private void restoreMSLDefinition()

    {
        Object entry = null;
        Function function_restoreMSLDefinition = unit.entry(entryOf.Public,
                "restoreMSLDefinition");

        // Requires mslPanelAdapter to be non-null. The only caller path goes through
        // checkCurrentMSLmodified, which tests it.
        PBasedPanelDataPool pool = mslPanelAdapter.getPanelDataPool();
        pool.setCurrentValuesFromInitial();

        function_restoreMSLDefinition.exit();
    }

    /**
     * Notifies the user when the current managed system list is empty and,
     * on confirmation, deletes it.
     * 
     * @return true if the managed system list is empty
     */
    private boolean checkEmptyDefinition()

    {
        Object entry = null;
        Function function_checkEmptyDefinition = unit.entry(entryOf.Public,
                "checkEmptyDefinition");

        boolean emptyMSL = false;

        PBasedPanelDataPool pool = mslPanelAdapter.getPanelDataPool();
        
        // Check node removal status
        Boolean b = (Boolean) pool.getCurrentValue(
                NODE_REMOVED);
        // A list already removed from the tree is not offered for deletion again; this returns
        // false.
        if (b != null && b.booleanValue())
        {
          return false;
        }

        Array currentMSLdef = (Array) pool
                .getCurrentValue("-1043");

        if (currentMSLdef.size() == 0)

        {
            emptyMSL = true;

            String message = bundle
                    .getString("KFW0050");
            Object[] arg_0 = new Object[1];
            arg_0[0] = (String) pool.getCurrentValue("-1022");
            message = MessageFormat.format(message, arg_0);

            String title = bundle.getString("KFW0047");

            int choice = JOptionPane.showConfirmDialog(dialog, message, title,
                    JOptionPane.YES_NO_OPTION);

            if (choice == JOptionPane.YES_OPTION)

            {
                deleteProcessed = true;

               // Clearing the new flag stops modelSelected from also trying to prune this node.
               pool.setCurrentValue(
                    NEW_MSL, new Boolean(false));
                
                // The back-end delete uses the initial name, meaning the one the list was loaded
                // under.
                String mslName = (String) pool
                        .getInitialValue("-1022");

                UIFeedbackMgr.setForegroundBusy(panel, true, false, false);

                ManagedSystemListHelper.RemoveManagedSystemList(mslName);

                UIFeedbackMgr.setForegroundBusy(panel, false, false, false);

                // Remove the MSL node from the navigator model.
                PBasedTree tree = (PBasedTree) getNavigatorModel();

                pool.setCurrentValue(
                        NODE_REMOVED, new Boolean(true));

                // prevModelSelected is still the node being left here, because modelSelected
                // updates it only after this check.
                tree.removeNode(prevModelSelected);

                setNavigatorModel(tree);

                TreeAdapter adapter = (TreeAdapter) getNavigatorAdapter();

                adapter.selectObject(modelSelected, true);
                adapter.expandObject(modelSelected);


            }
            
            else
            {

                TreeAdapter adapter = (TreeAdapter) getNavigatorAdapter();

                // On No, the view goes back to the empty list so the user can fill it in.
                adapter.selectObject(prevModelSelected, true);
                adapter.expandObject(prevModelSelected);

            }

        }

        // Returns true for an empty list whatever the user answered.
        return (boolean) function_checkEmptyDefinition.exitFunction(emptyMSL);

    }

    /**
     * Executes save command to the back-end
     * 
     */
    private void putMSLDefinition()

    {
        Object entry = null;
        Function function_putMSLDefinition = unit.entry(entryOf.Public,
                "putMSLDefinition");

        PBasedPanelDataPool pool = (mslPanelAdapter == null) ? null : mslPanelAdapter.getData();

        // Nothing is sent unless the pool differs from its initial values.
        if (pool != null && pool.isDirty())

        {
            // Save the MSL definition
            PropertySet mslparms = new PropertySet();
            mslparms.putProperty("-1043", 
                    pool.getCurrentValue("-1043"));
            mslparms.putProperty("-1032", 
                    pool.getCurrentValue("-1032"));
            mslparms.putProperty("-16605", 
                    pool.getCurrentValue("-16605"));

            UIFeedbackMgr.setForegroundBusy(panel, true, false, false);

            // The save is keyed by the initial name, so it always targets the list as loaded.
            ManagedSystemListHelper.PutManagedSystemList(
                    (String) pool.getInitialValue("-1022"), mslparms);

            UIFeedbackMgr.setForegroundBusy(panel, false, false, false);

            // Remove the new indicator
            pool.setCurrentValue(NEW_MSL, new Boolean(false));
            // The saved values become the new baseline, so later checks no longer see the pool as
            // dirty.
            pool.setInitialValuesFromCurrent();

            function_putMSLDefinition.exit();
        }

    }

    /**
     * This method implements the editHelp event handler from BasePropertiesDialog
     * interface. It loads the help topic and forwards the event to the edit
     * adapter, if any.
     * 
     * @param event
     *            -- An edit event object.
     */
    public void editHelp(EditEvent event)

    {
        Object entry = null;
        Function function_editHelp = unit.entry(entryOf.Public,
                "editHelp(EditEvent)");

        HelpManager.loadTopic("kfw.dialog.msleditor", null);

        EditAdapter adapter = (EditAdapter) getEditAdapter(getAppContext());

        if (adapter != null)

        {
            adapter.editHelp(event);
        }

        function_editHelp.exit();
    }

    public void cleanup()

    {
        Object entry = null;
        Function function_cleanup = unit.entry(entryOf.Public, "cleanup()");

        TreeAdapter adapter = (TreeAdapter) getNavigatorAdapter();
        if (adapter != null)

        {
            adapter.removeCollapseExpandEventListener(this);
        }

        if (mslPanelAdapter != null)

        {
            mslPanelAdapter.cleanup();
        }

        editHelper = null;

        mslPanelAdapter = null;

        anotherMSL = null;

        deleteMSL = null;

        modelSelected = null;

        prevModelSelected = null;

        newMSLDef = null;

        okButton = null;

        applyButton = null;

        thePool = null;

        // References are released before the superclass cleanup.
        super.cleanup();

        function_cleanup.exit();

    }

    /**
     * Loads the MSL editor panel from the resource bundle.
     */
    private CPanel loadMSLPanel()
    	{
        Object entry = null;
        Function function_loadWorkspacePanel = unit.entry(entryOf.Public,
                "loadWorkspacePanel()");

        CPanel panel = KfwBundle.getBundle().getPanel(
                "KFW0048", false);

        // A missing panel is only traced at error level; null is returned.
        if (panel == null)

        {
            if (function_loadWorkspacePanel.isTracing(classOf.Error))
            {
                function_loadWorkspacePanel
                        .print("PANEL_MSL_EDITOR_PANEL_LAYOUT panel load failed");
            }
        }

        return (CPanel) function_loadWorkspacePanel.exitFunction(panel);

    }

    private static class MSLPanelAdapter extends PanelAdapter

    {
        private final ManagedSystemListDialog owner;

        private PBasedPanelDataPool thePool = null;

        private CPanel thePanel;

        private MSLPanelAdapter(
                ManagedSystemListDialog owner, JPanel panel)

        {
            super(panel);
            this.owner = owner;

            Object entry = null;
            Function function_MSLPanelAdapter = unit.entry(entryOf.Public,
                    "MSLPanelAdapter.MSLPanelAdapter(JPanel)");

            thePanel = (CPanel) panel;

            function_MSLPanelAdapter.exit();
        }

        /**
         * Provides access to the data pool for the adapter.
         * 
         * @return The data pool the adapter is currently using.
         */
        private PBasedPanelDataPool getPanelDataPool()

        {
            Object entry = null;
            return ((PBasedPanelDataPool) unit
                    .entry(entryOf.Public, "MSLPanelAdapter.getPanelDataPool()")
                    .exitFunction(thePool));
        }

        /**
         * Retrieves the model from the editor panel.
         */
        public PBasedPanelDataPool getData()

        {
            Object entry = null;
            Function function_getData = unit.entry(entryOf.Public,
                    "MSLPanelAdapter.getDatra()");

            // Pulls the widget values into the pool before the pool is returned.
            thePanel.getData();

            return (PBasedPanelDataPool) function_getData
                    .exitFunction(thePool);
        }

        /**
         * Loads the given MSL into the editor panel's data pool.
         */
        public void setEditModel(PBased mslInstance)

        {
            Object entry = null;
            Function function_setEditModel = unit
                    .entry(entryOf.Public,
                            "MSLPanelAdapter.setEditModel(PropertySet)");

            // The pool is created once per adapter, so the button references are stored only on
            // first use.
            if (thePool == null)

            {
                thePool = new PBasedPanelDataPool();

                // Add various buttons to the editor
                thePool.setInitialValue("okButton", owner.okButton);
                thePool.setInitialValue("applyButton", owner.applyButton);

            }

            String mslName = null;
            if (mslInstance != null)
            {
                mslName = (String) mslInstance
                        .getProperty("-1022");
                thePool.setInitialValue("-1043", mslInstance
                        .getProperty("-1043"));
                thePool.setInitialValue("-1032", mslInstance
                        .getProperty("-1032"));

                thePool.setInitialValue("-1022", mslName);
                thePool.setInitialValue("-16605", mslInstance
                        .getProperty("-16605"));

            }
            // Editing needs the modify permission, and lists whose name starts with '*' are always
            // read-only. The result goes under "-1036", which checkCurrentMSLmodified reads.
            boolean permitted = UserManager.getCurrentUser().isPermitted("KFW/MANSYSTEM/*/MODIFY");
            if (mslName != null && mslName.charAt(0) == '*') permitted = false; 

            thePool.setInitialValue("-1036", new Boolean(permitted));

            // The panel gets the pool before the current values are copied from the initial ones.
            thePanel.setData(thePool);

            thePool.setCurrentValuesFromInitial();
            
            Boolean newMSL = (Boolean) mslInstance.getProperty(NEW_MSL);
            if (newMSL == null)
            {
                newMSL = false;
            }

            // The new flag is set only on the current values, after they are copied from the
            // initial ones.
            if (newMSL)
            {
                thePool.setCurrentValue(NEW_MSL, new Boolean(true));
            }

            function_setEditModel.exit();

        }

        public void addComponent(JComponent comp)

        {

        }

        public void removeComponent(JComponent comp)

        {

        }

        public void cleanup()

        {
            // The pool is dropped, so a later setEditModel would create a new one.
            thePool = null;

            if (thePanel != null)

            {
                thePanel.cleanup();
                thePanel = null;

            }
        }

        public ToolBarAdapter buildToolBar()

        {
            return (null);
        }

        public Object getComponent()

        {
            return (super.getComponent());
        }

        public boolean isSplittable()

        {
            return (false);
        }

        public boolean isPopupEnabled()

        {
            return (false);
        }
    }

    private class MSLTree implements Typed

    {

        public String getType()

        {
            Object entry = null;
            return (String) unit.entry(entryOf.Public, "MSLTree.getType()")
                    .exitFunction(MSLTREE_TYPE);

        }
    }

    /**
     * The navigator tree adapter
     */
    static class MSLTreeAdapter extends TreeAdapter implements
            ActionAdapterListener, KfwIds

    {
        private final ManagedSystemListDialog owner;

        private JPanel layoutPanel = null;

        private ManagedSystemListDialog mslDlg = null;

        private ToolBarAdapter tba = null;

        AdapterInputEvent lastInputEvent = null;

        MSLTreeAdapter(ManagedSystemListDialog owner,
                ManagedSystemListDialog dialog)

        {
            // Both arguments are the same dialog in the constructor shown.
            this.owner = owner;
            Object entry = null;
            Function function_MSLTreeAdapter = unit.entry(entryOf.Public,
                    "MSLTreeAdapter.MSLTreeAdapter()");

            mslDlg = dialog;

            layoutPanel = new JPanel(new BorderLayout(0, 5));
            layoutPanel.add((JComponent) super.getLayoutComponent(),
                    BorderLayout.CENTER);

            // Get rid of any tooltips
            ToolTipManager.sharedInstance().unregisterComponent(
                    (JComponent) getComponent());

            function_MSLTreeAdapter.exit();
        }

        public ToolBarAdapter buildToolBar()

        {
            Object entry = null;
            Function function_buildToolBar = unit.entry(entryOf.Public,
                    "buildToolBar()");

            // Users without the modify permission get no toolbar. The action fields then stay
            // null, and enableAction does nothing.
            if (UserManager.getCurrentUser().isPermitted("KFW/MANSYSTEM/*/MODIFY")) {
                tba = new ToolBarAdapter(getAppContext());

                // Add actions to the toolbar
                ImageIcon img = new ImageIcon(bundle
                        .getImage("KFWc0079g"));

                ImageIcon img2 = new ImageIcon(bundle
                        .getImage("KFWc0079h"));

                ImageIcon img3 = new ImageIcon(bundle
                        .getImage("KFWc0079i"));

                owner.newMSL = new ActionAdapter(this, ManagedSystemListDialog.Action.CREATE_NEW,
                        bundle.getString("KFWs0010c"), img);

                tba.addAction(owner.newMSL);

                owner.anotherMSL = new ActionAdapter(this,
                        ManagedSystemListDialog.Action.CREATE_ANOTHER, bundle
                                .getString("KFWs0010d"), img2);

                tba.addAction(owner.anotherMSL);

                owner.deleteMSL = new ActionAdapter(this,
                        ManagedSystemListDialog.Action.DELETE, bundle
                                .getString("KFWs0010e"), img3);

                tba.addAction(owner.deleteMSL);
            }

            return (ToolBarAdapter) function_buildToolBar.exitFunction(tba);

        }

        /**
         * Enables or disables actions
         */
        public void enableAction(int id, boolean enable)

        {
            Object entry = null;
            Function function_enableAction = unit.entry(entryOf.Public,
                    "enableAction(int,boolean)");

            switch (id)

            {

            case ManagedSystemListDialog.Action.CREATE_NEW:

                // The action is null when buildToolBar did not create it.
                if (owner.newMSL != null)

                {
                    owner.newMSL.setEnabled(enable);
                }

                break;

            case ManagedSystemListDialog.Action.CREATE_ANOTHER:

                if (owner.anotherMSL != null)

                {
                    owner.anotherMSL.setEnabled(enable);
                }

                break;

            case ManagedSystemListDialog.Action.DELETE:

                if (owner.deleteMSL != null)

                {
                    owner.deleteMSL.setEnabled(enable);
                }

                break;

            default:

                break;
            }

            function_enableAction.exit();
        }

        public void actionPerformed(ActionAdapterEvent e)

        {
            Object entry = null;
            Function function_actionPerformed = unit.entry(entryOf.Public,
                    "actionPerformed(ActionEvent)");

            PBased node = null;

            // Acts on the current tree selection, not on the node under the mouse. With no
            // selection no action runs, but the event is still passed to the superclass.
            TreePath path = ((JTree) getComponent()).getSelectionPath();

            if (path != null)

            {
                node = (PBased) path.getLastPathComponent();
            }

            if (node != null)

            {
                switch (e.getAction())

                {

                case ManagedSystemListDialog.Action.CREATE_NEW:

                    mslDlg.createNewMSL(node);
                    break;

                case ManagedSystemListDialog.Action.CREATE_ANOTHER:

                    mslDlg.createAnotherMSL(node);
                    break;

                case ManagedSystemListDialog.Action.DELETE:

                    mslDlg.deleteMSL(node);
                    break;

                default:

                    break;

                }

            }

            super.actionPerformed(e);

            function_actionPerformed.exit();
        }

        public Object getLayoutComponent()

        {
            return (layoutPanel);
        }

        /*
         * Revalidates and repaints the layout panel.
         */
        public void repaintComponent()

        {
            Component component = (Component) getLayoutComponent();

            if (component != null)

            {
                // Revalidates before repainting so the layout reflects changed children.
                component.invalidate();
                component.validate();
                component.repaint();
            }

        }

        public void cleanup()

        {
            Object entry = null;
            Function function_cleanup = unit.entry(entryOf.Public,
                    "MSLTreeAdapter.cleanup()");

            super.cleanup();

            lastInputEvent = null;

            if (layoutPanel != null)

            {
                layoutPanel.removeAll();
                layoutPanel = null;
            }
            if (tba != null)

            {
                tba.cleanup();
                tba = null;
            }

            function_cleanup.exit();

        }

        public Hashtable getActionContext()

        {
            Object entry = null;
            Function function_getActionContext = unit.entry(entryOf.Public,
                    "MSLTreeAdapter.getrActionContext()");

            Hashtable hash = super.getActionContext();

            // put in context entry for this dialog
            hash.put(DIALOG_CONTEXT, owner);

            PBased node = null;

            if (lastInputEvent != null)

            {
                // Assumes the stored input event wraps a mouse event, as for a popup request.
                MouseEvent me = (MouseEvent) lastInputEvent.getEvent();

                TreePath p = ((JTree) getComponent()).getPathForLocation(me
                        .getX(), me.getY());

                if (p != null)

                {
                    node = (PBased) p.getLastPathComponent();
                }

                if (node != null)

                {
                    // The node under the popup location is added only when the mouse is over a
                    // node.
                    hash.put("-4007", node);
                }
            }

            return (Hashtable) function_getActionContext.exitFunction(hash);

        }

        protected void buildPopup(MenuDefinition menuDef,
                ActionDispatcher dispatcher, AdapterInputEvent event)

        {
            Object entry = null;
            Function function_buildPopup = unit
                    .entry(
                            entryOf.Public,
                            "MSLTreeAdapter.buildPopup(MenuDefinition,ActionDispatcher,AdapterInputEvent)");

            // Stored first because getActionContext reads it to find the node under the mouse.
            lastInputEvent = event;

            // Now check for object specific actions and add them in to the
            // popup structure if present.

            ObjectTypeMgr.addObjectActions(getActionContext(), menuDef,
                    dispatcher, owner.new MSLTree(), false);

            function_buildPopup.exit();

        }
    }

}
