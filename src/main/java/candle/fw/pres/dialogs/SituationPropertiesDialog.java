/*
 * Runs a situation properties dialog: a navigation tree of situations on one side and a situation
 * editor or help panel in presentation slot 1, with toolbar actions to show, filter, create, copy
 * and delete situations. The tree is built either around one node model or, in standalone mode, as
 * one branch per installed application whose situations are fetched on first expansion. Situation
 * definitions are fetched and sent through RequestFactory requests; each fetched definition is
 * snapshotted into originalData so that PutSituationDefinition can compare it with the edited
 * model and skip the send when nothing changed. Selection changes arrive through modelSelected,
 * which saves the situation being left, drops a created-but-unsaved one from the tree, and enables
 * or disables the toolbar actions. Several static flags (standAlone, createAnotherInProgress,
 * sitIsAssignable and others) are shared by all instances, so the most recently constructed or
 * most recently active dialog decides their values.
 */
package candle.fw.pres.dialogs;

import candle.fw.FW_Utility;
import candle.fw.model.ExpressionHelper;
import candle.fw.model.ModelEvent;
import candle.fw.model.MutablePBased;
import candle.fw.model.ObjectCloneHelper;
import candle.fw.model.OperationException;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedGraph;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertyElement;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.model.User;
import candle.fw.model.UserManager;
import candle.fw.pres.ActionAdapter;
import candle.fw.pres.ActionAdapterEvent;
import candle.fw.pres.ActionAdapterListener;
import candle.fw.pres.ActionDispatcher;
import candle.fw.pres.Adapter;
import candle.fw.pres.AdapterInputEvent;
import candle.fw.pres.CollapseExpandEvent;
import candle.fw.pres.CollapseExpandEventListener;
import candle.fw.pres.EditAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.MenuDefinition;
import candle.fw.pres.ObjectTypeMgr;
import candle.fw.pres.ResImage;
import candle.fw.pres.ResString;
import candle.fw.pres.ResourceGroup;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.WindowAdapter;
import candle.fw.pres.Workspace;
import candle.fw.pres.adapters.PanelAdapter;
import candle.fw.pres.adapters.SituationEditAdapter;
import candle.fw.pres.adapters.ToolBarAdapter;
import candle.fw.pres.adapters.TreeAdapter;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.fw.util.AffinityHelper;
import candle.fw.util.ExpressionDefinition;
import candle.fw.util.FailedOperationException;
import candle.kjr.help.HelpManager;
import candle.kjr.resource.Bundle;
import candle.kjr.swing.AugmentedImageIcon;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Affinity;
import candle.kjr.util.ObjectWrapper;
import candle.kjr.util.Typed;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.HashMap;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessCollator;
import com.objectspace.jgl.predicates.LessString;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

/**
 * Dialog used to view, create and edit situations.
 */
public class SituationPropertiesDialog extends BasePropertiesDialog implements CollapseExpandEventListener
{
    /**
     * Resource group attached under -1031 to every situation node this class builds; it is created
     * once in the static initializer below and shared by all dialogs.
     */
    private static ResourceGroup sitResGroup = null;

    /**
     * Trace unit for this class; methods open a Function from it on entry and hand their return
     * value through exitFunction, which passes the value back unchanged.
     */
    static Unit unit = new Unit( "SituationPropertiesDialog",
                                 "candle.fw.pres.dialogs",
                                 "1.7" );

    /**
     * Defaults for a new situation. The same values serve as fallbacks when saveOriginal,
     * copySituationDefinition and PutSituationDefinition read a property that is absent, so a
     * missing property and a default value compare as equal; DEFAULT_SEVERITY also replaces a
     * fetched -17003 of -1.
     */
    public static final int DEFAULT_DURATION = 900;
    public static final int DEFAULT_PERSIST = 1;
    public static final int DEFAULT_SEVERITY = 90;
    public static final boolean DEFAULT_AUTOSTART = true;
    public static final boolean DEFAULT_ACT_ITEM = false;
    public static final boolean DEFAULT_ACT_INTVL = false;
    public static final boolean DEFAULT_ACT_BYCMS = false;
    public static final String DEFAULT_STATE = "Critical";

    /**
     * Compared against a new -17001 value in checkPropertySet; a new value equal to this zero is
     * skipped rather than counted as a change.
     */
    public static final Integer INT_ZERO = new Integer( 0 );

    /**
     * Property and panel-pool key. createSituation sets it on a model copied from another
     * situation, getSitName seeds it in the pool, modelSelected reads it to skip the implicit
     * save, and PutSituationDefinition removes it and uses it to force a send.
     */
    public static final String CREATE_ANOTHER = "CreateAnother";

    public static final int MAX_SITUATION_PREDICATE_COUNT = 10;
    private static final boolean SHOW_ALL = false;
    private static final boolean ASSOC_OBJ = true;
    private static final boolean ASSOC_ELIGIBLE = false;
    private static final boolean ASSOC_WITH_APP = false;
    private static final String TOOLBAR_EDITOR = "toolbar_editor";

    /**
     * Written by RequestSituationDefinition: true when the root model used for the request has a
     * -1020 value. checkPropertySet skips -17003 while it is false. Static, so a fetch in any
     * dialog affects comparisons in all of them.
     */
    private static boolean sitIsAssignable = false;
    private static boolean sitIsAssigned = false;
    /**
     * Assigned by every constructor call, so the last dialog constructed sets standalone behaviour
     * for all instances; it is also stamped onto nodes as NAV_CTX_UNKNOWN and -1029.
     */
    private static boolean standAlone = false;

    /**
     * Set true while editApply runs and reset when it ends, including its early return on failed
     * validation.
     */
    private static boolean applyInProgress = false;
    /**
     * Set by the tree's CREATESIT and CREATEANOTHER actions before checkSituationName runs;
     * getSitName reads it to prefill the description, and actionPerformed resets it to false when
     * it finishes.
     */
    private static boolean createAnotherInProgress = false;

    static {
        sitResGroup = new ResourceGroup( "SITUATION" );
    }

    /**
     * Shared resource bundle used for toolbar labels, icons and confirmation texts.
     */
    private static final Bundle  bundle = KfwBundle.getBundle();

    /**
     * Resource id stored under -3000 on every application node created by createAppNode.
     */
    private static final String APP_ICON = "KFW0062";

    /**
     * Filter choices passed to requestSituationNames. The constructor starts with filterByObj true
     * and the other two false; the filter dialog replaces all three when the user presses OK.
     */
    private boolean filterByObj;
    private boolean filterByEligible;
    private boolean filterByApp;
    /**
     * True selects the per-application tree in populateSituationTreeModel instead of a filtered
     * request; the constructor sets it only for standalone dialogs.
     */
    boolean allShowing;

    /**
     * This interface provides constants that define the actions that can be
     * included on the general panel of the Situation Properties Dialog
     **/
    public interface Action {
        /**
         * Action ids handed to ActionAdapter in buildToolBar and dispatched in
         * SituationTree.actionPerformed; their values must stay distinct from each other.
         */
        public static final int SHOWSIT   = 8000;
        public static final int CREATESIT = 8001;
        public static final int CREATEANOTHER = 8002;
        public static final int DELETESIT = 8003;
    }

    /******************************************************************************
    * This class is used in this class only to hold the name, description, and
    * affinity when checkSituationName is called with an affinity value.
    *
    ****************************************************************************/
    protected class SitInfo {
		/**
		 * Copies each non-null argument into a new String; a null argument leaves the field as the
		 * empty string, so a fresh SitInfo has no null fields until cleanup is called.
		 */
		public SitInfo(String newName, String newDec, String newAff) {
			sitName = "";
			sitDescription = "";
			sitAffinity = "";
			if (newName != null)
				sitName = new String(newName);
			if (newDec != null)
				sitDescription = new String(newDec);
			if (newAff != null)
				sitAffinity = new String(newAff);
		}
                /**
                 * Callers test sitName for null after checkSituationName returns, although the
                 * constructor never leaves it null.
                 */
                public String sitName = "";
                public String sitDescription = "";
                public String sitAffinity = "";

		/**
		 * Nulls all three fields; the callers in this class call it once they have copied what
		 * they need and then drop their reference.
		 */
		public void cleanup() {
		    sitName = null;
		    sitDescription = null;
		    sitAffinity = null;
		}
	}

    /**
     * This class represents a tree within the Situaton Properties Dialog
     */
    static class SituationTree extends TreeAdapter implements ActionAdapterListener, KfwIds
    {

        // The layout component is a panel containing a tree
        private JPanel   layoutPanel = null;

        /**
         * The same dialog as the dialog field below; the constructor call in the outer constructor
         * passes this for both parameters. Used for name checks and creation and set to null in
         * cleanup.
         */
        private SituationPropertiesDialog spd = null;
        private ToolBarAdapter tba = null;
        /**
         * Controls whether the show-filter button is built; the outer constructor passes the
         * negation of standAlone.
         */
        private boolean showSitOK = true;

        /**
         * Last array built by getSelections; it is returned as is when getSelections is called
         * with a null event, as actionPerformed does for Pair actions.
         */
        private SelectedTreeNode[] selectedTreeNodes = null;

        // The dialog that owns this tree
        final SituationPropertiesDialog dialog;

        /**
         * Wraps the tree's own layout component in a BorderLayout panel with a vertical gap of 5,
         * which getLayoutComponent returns instead of the superclass component, and takes the tree
         * out of the shared tooltip manager.
         */
        SituationTree( final SituationPropertiesDialog dialog, final SituationPropertiesDialog swrapperspd, final boolean showSitOK )
        {
            super();
            this.dialog = dialog;
            this.spd = swrapperspd;
            this.showSitOK = showSitOK;
            layoutPanel = new JPanel(new BorderLayout( 0,5 ));
            layoutPanel.add((  JComponent )super.getLayoutComponent(),
                             BorderLayout.CENTER );
            ToolTipManager.sharedInstance().unregisterComponent((JComponent )getComponent());
        }

        /**
         * Turns the current tree selection into SelectedTreeNode proxies. A mouse event in the
         * context decides the result: if the pointer is over a node that is not selected, only
         * that node is returned. For example selection {A, B} with the pointer over C gives [C],
         * over B gives [A, B], and with no node under the pointer gives [A, B]. A null event
         * leaves selectedTreeNodes as it was; an empty result leaves it null.
         */
        protected SelectedTreeNode[] getSelections( AdapterInputEvent event )
        {
            Object tmpObj = null;
            Function f = unit.entry( entryOf.Public, "getSelections(AdapterInputEvent)" );

	    /**** overridden to get the selected object that the mouse is over ****/
	    if ( event != null )
            {
                // Cleared first so a call with no selection and no node under the pointer returns
                // null rather than an earlier array.
                selectedTreeNodes = null;
                // now get any node that the mouse is over
                PBasedModel selectedNode = null;
		Object context = event.getContext();
		if ( context != null && context instanceof MouseEvent )
		{
		    Point point = ((MouseEvent)context).getPoint();
		    int x = (int)point.getX();
		    int y = (int)point.getY();
                    // Node under the pointer, resolved from the event's coordinates; it becomes
                    // selectedNode only when something is there.
                    Object o = this.getObjectUnderMouse( x, y );
                    if ( o != null )
                    {
                        selectedNode = ( PBasedModel )o;
                    }
		}
                // we now have all of the selected nodes as well as any node
                // that the mouse is currently over.  If the mouse is over a
                // node that is not selected, then we will drop the current
                // selections and only use that node
		TreePath[] paths = ( (JTree) this.getComponent()).getSelectionPaths();
                boolean lookinAtMouseNode = false;
                Array tempArray = new Array();
                PBasedModel tmpMN = null;

                // Every proxy built below wraps this tree; SelectedTreeNode refuses a null tree.
                PBasedTree tree = ( PBasedTree )this.getModel();
                if ( paths != null )
                {
                    for ( int i = 0; i < paths.length; i++ )
                    {
                        tmpMN = ( PBasedModel )paths[i].getLastPathComponent();
                        // Identity comparison: the pointer node counts as selected only if it is
                        // the same object as one of the selected path ends.
                        if ( tmpMN == selectedNode )
                        {
                            lookinAtMouseNode = true;
                        }
                        // SelectedTreeNode is an inner class of the dialog, so each proxy is
                        // created through the owning dialog instance.
                        tempArray.add( dialog.new SelectedTreeNode( tree, tmpMN ));
                    }
                }
                // If the mouse is over a node that is not among the
                // selections, clear the list and add only that node
                if (( !lookinAtMouseNode ) && ( selectedNode != null ))
                {
                    tempArray.clear();
                    tempArray.add( dialog.new SelectedTreeNode( tree, selectedNode ));
                }


                // Copies the JGL Array into a plain array of the exact size; with zero entries
                // selectedTreeNodes stays null.
                int count = tempArray.size();
                if ( count > 0 )
                {
                    selectedTreeNodes = new SelectedTreeNode[ count ];

                    for ( int i = 0; i < count; i++ )
                    {
                        selectedTreeNodes[i] =
                            ( SelectedTreeNode )tempArray.at( i );
                    }
                }
                tempArray.clear();

            }
            return ( SelectedTreeNode[] )f.exitFunction( selectedTreeNodes );

        }
        /**
         * return the component of the create situation button
         */
        public Component getCreateButton( )
        {
            // newSit is created by buildToolBar, so this requires the toolbar to have been built;
            // getSitName uses the returned component as the anchor for the create dialog.
            return this.dialog.newSit.getComponent();
        }

        /**
         * Builds the toolbar and stores its buttons on the owning dialog. Permission for
         * kfw.CreateSituation decides the icons: without permission the create, copy and delete
         * icons stay null, so anotherSit and deleteSit are not created and stay null, while the
         * create button is still added with a null icon. Code elsewhere checks these fields for
         * null before enabling them.
         */
        public ToolBarAdapter buildToolBar()
        {
            Object tmpObj = null;
            Function f = unit.entry( entryOf.Public, "buildToolBar()" );

            // Placeholder model used only as the target of the permission check, since no
            // situation exists yet when the toolbar is built.
            PBasedModel fake = new PBasedModel( "SITUATION", "SITUATION" );
            boolean showCreate = true;
            // When the action definition is missing, showCreate stays true and all buttons get
            // icons.
            PropertySet action = ObjectTypeMgr.getAction( "kfw.CreateSituation" );
            if ( action != null )
            {
                showCreate = ObjectTypeMgr.actionIsPermitted( this.getActionContext(),
                                                            action,
                                                            fake,
                                                            null );
            }

            ToolBarAdapter toolbar = new ToolBarAdapter(this.getAppContext());

	    // The show button's icon is a base image with the filters glyph drawn at offset 2, 11.
	    AugmentedImageIcon showIcon =
		new AugmentedImageIcon( bundle.getImage( "KFW0087a" ));
	    showIcon.setGlyph( AugmentedImageIcon.createGlyph( ResImage.getImage("FILTERS_ICON"),
							       2,
							       11));


	    AugmentedImageIcon createIcon = null;
	    ImageIcon anotherIcon = null;
	    ImageIcon deleteIcon = null;
	    // The other three icons are created only with create permission; their null state is what
	    // later decides whether the copy and delete buttons exist.
	    if ( showCreate )
	    {
		createIcon =
		    new AugmentedImageIcon( bundle.getImage( "KFW0087a" ));
		createIcon.setGlyph( AugmentedImageIcon.createGlyph( bundle.getImage( "KFW0066a" ),
								     2,
								     11));
		anotherIcon =
		    new ImageIcon( bundle.getImage( "KFW0087b" ));

		deleteIcon =
		    new ImageIcon( bundle.getImage( "KFW0087c" ));
	    }


            // Skipped for standalone dialogs, leaving showSit null; showFilterDialog and
            // willExpand check for that.
            if ( this.showSitOK )
            {
                this.dialog.showSit = new ActionAdapter( this,
                                                      SituationPropertiesDialog.Action.SHOWSIT,
                                                      bundle.getString( "KFW0065b" ),
                                                      showIcon );
                toolbar.addAction( this.dialog.showSit );
            }

            // The create button is always added; without permission it has no icon
            this.dialog.newSit = new ActionAdapter( this,
                                                 SituationPropertiesDialog.Action.CREATESIT,
                                                 bundle.getString( "KFW0065a" ),
                                                 createIcon );
            toolbar.addAction( this.dialog.newSit );


            // The icon tests stand in for the permission result computed above.
            if ( anotherIcon != null )
            {
                this.dialog.anotherSit = new ActionAdapter( this,
                                                         SituationPropertiesDialog.Action.CREATEANOTHER,
                                                         bundle.getString( "KFW0065c" ),
                                                         anotherIcon );
                toolbar.addAction( this.dialog.anotherSit );
            }

            if ( deleteIcon != null )
            {
                this.dialog.deleteSit = new ActionAdapter( this,
                                                        SituationPropertiesDialog.Action.DELETESIT,
                                                        bundle.getString( "KFW0065e" ),
                                                        deleteIcon );
                toolbar.addAction( this.dialog.deleteSit );
            }


            return ( ToolBarAdapter )f.exitFunction( toolbar );
        }

        /**
         * Called in response to an action button being pressed
         */
        public void actionPerformed(ActionAdapterEvent actionEvent)
        {
            Object tmpObj = null;
            Function f = unit.entry( entryOf.Public, "actionPerformed(ActionEvent)" );

            // A Pair source carries an object action definition in its first slot; it is executed
            // against the last proxy array, because getSelections(null) returns the stored array.
            Object eventSRC = actionEvent.getObjSource();

            if ( eventSRC instanceof Pair )
            {
                PropertySet ps = (PropertySet)((Pair)eventSRC).first;
                ObjectTypeMgr.executeAction( this.getActionContext(), ps,
                                             this.getSelections( null ));
            }
            else
            {

            // The selected situation's name and affinity come from -1022 and -1032 of the last
            // node selected in the tree; both stay null when nothing was selected.
            int action = actionEvent.getAction();
            String selectedSit = null;
	    String affinity = null;
	    if (dialog.lastModelSelected != null)
	    {
		selectedSit = (String) dialog.lastModelSelected.getProperty("-1022");
		affinity = (String) dialog.lastModelSelected.getProperty("-1032");
	    }

                switch ( action )
                {
                       case SituationPropertiesDialog.Action.SHOWSIT:

                            this.showFilterDialog();

                            break;

		   case SituationPropertiesDialog.Action.CREATESIT:
                            // Reset so getSitName does not prefill the description from the
                            // selected situation.
                            createAnotherInProgress = false;

                            // Passing a null name makes checkSituationName prompt the user and
                            // repeat until an unused name is given or the prompt is cancelled; a
                            // null result means nothing is created.
                            SitInfo sitInfo = spd.checkSituationName( null, affinity );


                            if ( sitInfo != null )
                            {
                                // The created situation takes the affinity the user chose in the
                                // prompt, carried in sitAffinity.
                                if ( sitInfo.sitName != null )
                                {
                                    spd.createSituation( sitInfo.sitName,
                                                         sitInfo.sitDescription,
                                                         sitInfo.sitAffinity );
                                }
                                sitInfo.cleanup();
                                sitInfo = null;
                            }
                            break;

                // Creates a new situation copied from the selected one
		    case SituationPropertiesDialog.Action.CREATEANOTHER:
                            // Set before the prompt so getSitName seeds the description from the
                            // selected situation.
                            createAnotherInProgress = true;

  			    // Unlike CREATESIT, the copy is created with the selected node's affinity instead
  			    // of the one returned by the prompt, and selectedSit names the definition to copy.
  			    sitInfo = spd.checkSituationName( null, affinity );
                            if ( sitInfo != null )
                            {
                                if ( sitInfo.sitName != null )
                                {
                                    spd.createSituation( sitInfo.sitName,
                                                         sitInfo.sitDescription,
                                                         affinity,
                                                         selectedSit );
                                }
                        	sitInfo.cleanup();
                                sitInfo = null;
			    }
                            break;

                // Delete the last selected node from the tree
                       case SituationPropertiesDialog.Action.DELETESIT:
                            // Nothing happens when no node has been selected yet;
                            // deleteSituationFromTree asks the user to confirm.
                            if ( dialog.lastModelSelected != null )
                            {
                                dialog.deleteSituationFromTree( dialog.lastModelSelected );
                            }

                            break;

                       default:
                            break;
                }

                // The superclass handler runs after the dialog's own handling, for every non-Pair
                // action id.
                super.actionPerformed(actionEvent);
            }
	    // Reached on both branches, so the flag never outlives a single action.
	    createAnotherInProgress = false;
            f.exit();
	}
        /**
         * return the tree's layout component
         */
        public Object getLayoutComponent()
        {
            return layoutPanel;
        }

        /**
         * Repaint this tree.
         */
        public void repaintComponent()
        {
            // Invalidates, validates and repaints the wrapping panel so that a rebuilt tree is
            // laid out again.
            Component c = (Component)getLayoutComponent();
            if(c != null)
            {
                c.invalidate();
                c.validate();
                c.repaint();
            }
        }

        /**
         * Releases the superclass resources first, then empties the wrapping panel and drops
         * references to the toolbar, proxies and dialog.
         */
        public void cleanup()
        {
            super.cleanup();
            if ( layoutPanel != null )
            {
                layoutPanel.removeAll();
                layoutPanel = null;
            }
            if ( tba != null )
            {
                tba.cleanup();
                tba = null;
            }
            this.selectedTreeNodes = null;
            this.spd = null;
        }

        private void showFilterDialog()
        {
            // Disabled while the filter dialog is up; the cancel branch below re-enables it, and
            // willExpand re-enables it after loading an application branch.
            if (this.dialog.showSit!=null)
                this.dialog.showSit.setEnabled(false);
            String nodeName = null;

            // Node name comes from the root model's NODE property, falling back to the value found
            // along its path in the navigation tree; it is handed to the filter dialog.
            nodeName = (String)this.dialog.rootModel.getProperty( "NODE" );
            if ( nodeName == null )
            {
                nodeName = (String)this.dialog.navigationTree.getPathPropertyForModel( this.dialog.rootModel,
                                                                              "NODE" );
            }

            // This is used to center and lend a bit of focus to the dialog
            Frame frame = WindowAdapter.getFrame( (Container ) this.getComponent());


            // The filter dialog is modal and shows itself inside its constructor, so by the time
            // this statement completes the user has already answered.
            SituationFilterDialog assocA = new SituationFilterDialog( this.dialog,
                                                                      frame,
                                                                      (JComponent )this.dialog.showSit.getComponent(),
                                                                      nodeName,
                                                                      this.dialog.filterByObj,
                                                                      this.dialog.filterByEligible,
                                                                      this.dialog.filterByApp );

            Component associate = (Component) this.getComponent();
            // On OK the three choices replace the dialog's filters and the tree is reloaded on a
            // background closure while the tree shows busy feedback.
            if ( !assocA.wasCanceled() )
            {
                this.dialog.filterByObj = assocA.isAssociatedWithObj();
                this.dialog.filterByEligible = assocA.isEligibleToAssociate();
                this.dialog.filterByApp = assocA.isAssociatedWithApp();

                // Now show some sign of life in the UI
                UIFeedbackMgr.setForegroundBusy( associate, true, true, false );

                // reload the tree with the new filter settings in the background
                new SituationPropertiesDialogClosure( this, associate ).start();
            }
            else
            {
                // Make sure we turn off the busy color
                UIFeedbackMgr.setForegroundBusy( associate, false, true, false );
                if (this.dialog.showSit!=null)
                    this.dialog.showSit.setEnabled(true);
            }


            // Drops the local reference to the disposed filter dialog.
            assocA = null;
        }


        /**
         * Returns the action context.
         *
         * @return Hashtable containing the action context
         */
        public Hashtable getActionContext()
        {

            Object dummy = null;
            Function f = unit.entry( entryOf.Public,
                                     "getActionContext()" );

            // Starts from the superclass context or a new table when there is none.
            Hashtable ctx = super.getActionContext();
            if ( ctx == null )
            {
                ctx = new Hashtable();
            }

            // Stores the owning dialog under this key so object actions run from the tree or popup
            // can reach it.
            ctx.put( "SituationPropertiesDialog", this.dialog );

            return (Hashtable )f.exitFunction(ctx);
	}

        protected void buildPopup(MenuDefinition popupMenuDefinition, ActionDispatcher actionDispatcher, AdapterInputEvent inputEvent)
        {
            // Uses the input event so a right-click on an unselected node targets that node alone,
            // as getSelections explains.
            ObjectTypeMgr.addObjectActions(getActionContext(), popupMenuDefinition, actionDispatcher, this.getSelections( inputEvent ), false );
        }

    }
    /**
     * This class is used to hold selected tree nodes.  It represents a proxy in
     * front of PBasedModel so that we can modify the data from any source
     * selection and still preserve the selected node
     **/
    public class SelectedTreeNode implements PBased, Typed, ObjectWrapper
    {
        // This is the tree that contains the underlying selected node
        PBasedTree tree;
        // This is the underlying selected node
        PBasedModel node;

        /**
         * Bare constructor used when building this proxy for a selected node
         * @param tree PBasedTree required underlying tree which for which we
         * will provide a proxy
         * @param node PBasedModel actual underlying data to represent
         */
        public SelectedTreeNode( final PBasedTree tree, final PBasedModel node )
        {
            // A null tree is rejected because getObject falls back to it and every delegate casts
            // it to PBased; a null node is allowed and stands for the whole tree.
            if ( tree == null )
            {
                throw new NullPointerException( "Required " +
                                                " parameter 'tree' is null" );
            }
            this.tree = tree;
            this.node = node;
            if ( this.node != null )
            {

                // Marks the wrapped node with NAV_CTX_UNKNOWN equal to standAlone when it has
                // none; this writes to the real node, not to the proxy.
                if ( this.node.getProperty( "NAV_CTX_UNKNOWN" ) == null )
                {
                    this.node.putProperty( "NAV_CTX_UNKNOWN",
                                           standAlone );
                }
            }
        }

        /**
         * Returns the type of the node that this proxy represents
         */
        public String getType()
        {
            // Type names drive which object actions apply. No node gives kfw.SITUATION_TREE, the
            // tree's root node gives kfw.SITUATION_TREE_ROOT, otherwise -1021A is used when
            // present and -1021 when not. For example a node with -1021A null and -1021 SITUATION
            // reports SITUATION.
            String result = null;
            Object dummy = null;
            Function f = unit.entry( entryOf.Public,
                                     "getType()" );

            // Checked first so that the equals call below never runs on a null node.
            if ( node == null )
            {
                result = "kfw.SITUATION_TREE";
            }
            else if ( node.equals( tree.getRootNode() ))
            {
                result = "kfw.SITUATION_TREE_ROOT";
            }
            else if (( result = ( String )node.getProperty( "-1021A" )) == null )
            {
                result = ( String )node.getProperty( "-1021" );
            }

            return ( String )f.exitFunction( result );

        }
        /**
         * Returns the underlying object that this proxy represents
         */
        public Object getObject()
        {
            Object dummy = null;
            Function f = unit.entry( entryOf.Public, "getObject()" );
            // All property reads below go through this result and cast it to PBased, so the tree
            // must itself be PBased when no node is wrapped.
            return f.exitFunction( node != null ? node : tree );
        }

        /**
         * Returns the value associated with the specified property name.
         *
         * If the property doesn't exist, getProperty returns null.
         *
         * @param name The property name
         * @return The property value (an Object)
         */
        public Object getProperty(String name)
        {
            Object dummy = null;
            Function f = unit.entry( entryOf.Public, "getProperty(String)" );
            // Delegates to the wrapped node, or to the tree when the proxy wraps no node.
            return f.exitFunction(((PBased)getObject()).getProperty(name));
        }

        /**
         * Returns the value associated with the specified property name.
         * The searchParents flag is ignored.
         *
         * @param name The property name
         * @param searchParents Indicates if the parents should be searched
         * @return Object containing the property value or null
         */
        public Object getProperty(String name, boolean searchParents)
        {
            // Drops the flag and uses the plain lookup.
            return getProperty( name );
        }

        /**
         * Returns the value associated with the specified property name.
         *
         * If the property doesn't exist,
         * getProperty returns defaultObject.
         *
         * @param name The property name
         * @param defaultObject The default value
         * @return The property value (an Object)
         */
        public Object getProperty(String name, Object defaultObject)
        {
            Object dummy = null;
            Function f = unit.entry( entryOf.Public, "getProperty(String,Object)" );
            return f.exitFunction(((PBased)getObject()).getProperty(name,defaultObject));
        }

        /**
         * Returns the value associated with the specified property name, or
         * defaultObject if there is none.  The searchParents flag is ignored.
         *
         * @param name The property name
         * @param defaultObject Object containing the default property value
         * @param searchParents Indicates if the parents should be searched
         * @return Object containing the property value or the defaultObjectvalue.
         */
        public Object getProperty(String name, Object defaultObject, boolean searchParents)
        {
            return getProperty( name, defaultObject );
        }

        /**
         * Returns the property with the specified name.
         *
         * @param name The property name
         * @return PropertyElement containing property
         */
        public PropertyElement getPropertyElement(String name)
        {
            Object dummy = null;
            Function f = unit.entry( entryOf.Public, "getPropertyElement(String)" );
            return (PropertyElement) f.exitFunction(((PBased)getObject()).getPropertyElement(name));
        }

        /**
         * Returns the number of properties associated with this
         * object instance.
         *
         * @return Number of properties.
         */
        public int propertyCount()
        {
            Object dummy = null;
            Function f = unit.entry( entryOf.Public, "propertyCount()" );
            return f.exitFunction(((PBased)getObject()).propertyCount());
        }

        /**
         * Check if the PBased contains the specified property.
         *
         * @param name The name of the property to search for.
         * @return true if the property is found, false otherwise.
         */
        public boolean containsProperty(String name)
        {
            Object dummy = null;
            Function f = unit.entry( entryOf.Public, "containsProperty(String)" );
            return f.exitFunction(((PBased)getObject()).containsProperty(name));
        }

        /**
         * Returns an Enumeration of the properties associated with
         * this object instance.
         *
         * @return Enumeration containing the property names
         */
        public Enumeration propertyNames()
        {
            Object dummy = null;
            Function f = unit.entry( entryOf.Public, "propertyNames()" );
            return ( Enumeration )f.exitFunction(((PBased)getObject()).propertyNames());
        }

        /**
        * Returns an Enumeration of the PropertyElements associated
        * with this object instance.
        *
        * @return Enumeration containing the PropertyElements
        */
        public Enumeration propertyElements()
        {
            Object dummy = null;
            Function f = unit.entry( entryOf.Public, "propertyElements()" );
            return ( Enumeration )f.exitFunction(((PBased)getObject()).propertyElements());
        }

        /**
         * Returns the properties of the underlying object.
         *
         * @return Properties;
         */
        public PBased getProperties()
        {
            Object dummy = null;
            Function f = unit.entry( entryOf.Public, "getProperties()" );
            return (PBased) f.exitFunction(((PBased)getObject()).getProperties());
        }

        /**
        * Returns the overriding properties of the underlying object.
        */
        public PBased getOverridingProperties()
        {
            Object dummy = null;
            Function f = unit.entry( entryOf.Public, "getOverridingProperties()" );
            return (PBased) f.exitFunction(((PBased)getObject()).getOverridingProperties());
        }


    }


    /*************************************************************************
     * Checks that a situation name is not already in use.  If no name is
     * given, the user is prompted for one.  Returns null if no usable name
     * was obtained.
     *
     ****************************************************************************/
    public SitInfo checkSituationName( final String sitName )
    {
        // Convenience overload with no affinity and no target.
        Object dummy = null;
        Function f = unit.entry( entryOf.Public,
                                 "checkSituationName(String)" );
        return ( SitInfo )f.exitFunction( this.checkSituationName( sitName, null  ));
    }

    /**
     * Checks a name without a target node; see the three-argument form.
     */
    public SitInfo checkSituationName( final String sitName,
                                       final String affinity )
    {
        return ( this.checkSituationName( sitName, affinity, null ));
    }
    /**
     * Obtains a situation name that is not yet defined. A given name is used as is; a null name
     * opens the create dialog through getSitName. Each candidate is normalised and fetched: a
     * successful fetch means the name exists, so an error is shown and the user is prompted again;
     * a failed fetch means the name is free. Returns null when the user cancels.
     */
    public SitInfo checkSituationName( final String sitName,
                                       final String affinity,
				       final PBased target)
    {
        Object dummy = null;
        Function f = unit.entry( entryOf.Public,
                                 "checkSituationName(String)" );
        boolean nameAvailable = false;
        String nameToUse = null;
	// Remembered for createSituation, which places the new node under the parent of this target
	// when it is a tree proxy.
	actionTarget = target;

        SitInfo result = null;
        if ( sitName != null )
        {
            result = new SitInfo( sitName, "", "" );
            nameToUse = sitName;
        }
        else
        {
            // The prompt uses the affinity and target to seed its defaults; its description and
            // affinity come back in the SitInfo.
            result = this.getSitName(affinity, target);
            if ( result != null )
            {
                nameToUse = result.sitName;
            }
        }

        if ( nameToUse != null )
        {

            // Repeats until a free name is found or the user cancels a re-prompt, which sets
            // nameToUse to null.
            while (( !nameAvailable ) && ( nameToUse != null ))
            {
                // Blanks are not allowed in situation names
                nameToUse = nameToUse.trim().replace( ' ', '_' );

                // Spaces inside the name become underscores after trimming, for example " cpu high
                // " becomes cpu_high.
                if ( nameToUse.length() > 0 )
                {
                    try
                    {
                        // Used purely as an existence test: requestSituationDefinition throws
                        // FailedOperationException when the fetch fails, and that exception is
                        // taken below to mean the name is unused.
                        this.requestSituationDefinition( nameToUse, rootModel );
                        // If we get to this point, then the situation already exists
                        String t = ResString.getString( "SITDUPNAME" );
                        String[] args = new String[1];
                        args[0] = nameToUse;
                        String labelText = MessageFormat.format( t, args );
                        JOptionPane.showMessageDialog( this.getWindow(),
                                                       labelText,
                                                       ResString.getString( "SITNEWTITLE" ),
                                                       JOptionPane.ERROR_MESSAGE);
                        // The re-prompt passes no affinity and no target, and its result replaces
                        // the SitInfo from the first prompt, including its description and
                        // affinity.
                        result = this.getSitName( null );
                        if ( result != null )
                        {
                            nameToUse = result.sitName;
                        }
                        else
                        {
                            nameToUse = null;
                        }
                    }
                    catch ( Exception ex )
                    {
                        // This exception implies the situation was not found in
                        // which case we will drop through and create the situation
                        nameAvailable = true;
                    }
                }
            }
        }
    // If no free name was found, discard the result
    if (( !nameAvailable ) && ( result != null ))
    {
        // Without a free name the partially filled SitInfo is cleaned up and null is returned,
        // which every caller in this class treats as cancel.
        result.cleanup();
        result = null;
    }
    return ( SitInfo ) f.exitFunction( result );
    }

    /*************************************************************************
     * This method loads the definition of the selected situation and places
     * it in the situation editor.
     *
     ****************************************************************************/
    public void selectSituation( final PBasedModel model,
                                 final boolean situationModifyAllowed,
                                 final boolean actionModifyAllowed,
                                 final boolean monitorable )
    {
        // Puts a situation into the editor. A model that already carries -17007 is edited directly
        // and snapshotted; otherwise the definition is fetched, which also snapshots it. The
        // formula is decomposed, read-only states are recorded, missing node, affinity and group
        // values are filled from the model and the navigation tree, and the edit adapter is
        // created once and placed in presentation slot 1.
        PBasedModel sit = null;

        // The -1022 value is used as the key for the fetch and is written back onto the loaded
        // definition further down.
        String sitName = (String)model.getProperty( "-1022" );

        ExpressionDefinition expDef = null;
        boolean requestedFormula = true;

        // If the formula is already present, use the model as it is
        if ( model.getProperty( "-17007" ) != null )
        {
            // The model doubles as the edited object here, so the snapshot is taken from it before
            // any edit.
            sit = model;
            this.saveOriginal( model );
        }
        else
        {
            // exception is thrown when the sit definition fails
            try
            {
                // On success the definition is snapshotted into originalData and
                // savedEditableProperty is taken from its -1036.
                sit = this.requestSituationDefinition( sitName, model );
            }
            catch ( Exception ex )
            {
                if ( editHelper != null )
                {
                    this._setHelperPanelURL( HelpManager.idToURL(
                                                 "kfw.dialog.situationeditor" ));
                }
                // When the fetch fails, the help panel is shown in place of the editor, provided
                // one has already been created, and nothing is loaded.
                return;
            }
        }

        if ( sit != null )
        {

            Sequence formula =
                ( Sequence )sit.getProperty( "-17007" );

            // The decomposition decides whether the formula can be edited in the form editor, and
            // it is stored on the situation below under -17013.
            expDef = ExpressionHelper.decomposeFormula( formula );

            // requestedFormula is still true at this point, so a formula that decomposes as not
            // editable forces -1036 false and records that in savedEditableProperty, which
            // PutSituationDefinition writes back on save.
            if ( requestedFormula )
            {
                // Here, we need to reset the editable flag based
                // upon the type of expression that was found
                if ( !expDef.isEditable() )
                {
                    // Force read only in the situation editor
                    this.savedEditableProperty = new Boolean( false );
                    sit.putProperty( "-1036",
                                    savedEditableProperty);
                }
            }
            else
            {
                PBasedGraph graph = new PBasedGraph();
                ExpressionHelper.decomposeFormulaToGraph( graph,
                                                          null,
                                                          formula );
                sit.putProperty( "-17035",
                                graph );
            }

            // Keep the decomposed expression on the situation
            sit.putProperty( "-17013", expDef );


            // The cast expects -1036 to be present by now. A read-only situation appends the
            // not-editable notice to statusLineMessage, which modelSelected shows on the status
            // line.
            if ( !((Boolean)sit.getProperty( "-1036" )).booleanValue() )
            {
                statusLineMessage =
                    statusLineMessage + ResString.getString( "SITNOTEDIT" );
                requestedFormula = false;
            }


            // Use the parent recorded on the model, or the model itself
            PBasedModel parentNode = ( PBasedModel )model.getProperty( "-1000" );
            // Starting point for the navigation-tree lookups below: the parent recorded under
            // -1000, or the model itself.
            if ( parentNode == null )
            {
                parentNode = model;
            }

            // Copies the parent link, tree and name from the tree node onto the fetched definition
            // so the editor and later saves see the same context.
            sit.putProperty( "-1000", model.getProperty( "-1000" ));
            sit.putProperty( "PBasedTree", model.getProperty( "PBasedTree" ));
            sit.putProperty( "-1022", sitName );

            // The monitorable flag and both modify permissions travel to the editor as properties
            // on the situation model.
            sit.putProperty( "-17034",
                            monitorable);

            sit.putProperty( "SituationPropertiesDialog.actionModifyAllowed", actionModifyAllowed );
            sit.putProperty( "SituationPropertiesDialog.situationModifyAllowed", situationModifyAllowed );

            // If the situation modify has explicitly been turned off for this
            // situation then we need that information in the model
            if ( !situationModifyAllowed )
            {
                // An explicit no-modify request overrides whatever -1036 the fetch returned.
                sit.putProperty( "-1036", false );
            }

            // We need to keep the correct information displayed for the
            // belongs to node
            String nodeName = (String)sit.getProperty( "NODE" );
            // NODE fallback chain: the definition, the tree node, the value along the path from
            // parentNode, then the literal *NoNodeFoundInTree, so NODE is set to a non-null value.
            if ( nodeName == null )
            {
                nodeName = (String)model.getProperty( "NODE" );
                if ( nodeName == null )
                {
                    nodeName = (String)this.navigationTree.getPathPropertyForModel( parentNode,
                                                                                    "NODE" );
                }
                if ( nodeName == null )
                {
                    nodeName = "*NoNodeFoundInTree";
                }
            }
            sit.putProperty( "NODE", nodeName );

	    // keep the situation's affinity, falling back to the model and the tree
	    String affinityName = (String)sit.getProperty( "-1032" );
	    // An empty string counts as missing here. Fallback order is the definition, the tree node,
	    // the navigation tree path, then a fixed fallback affinity string.
	    if ( affinityName == null || affinityName != null && affinityName.length() == 0)
            {
                affinityName = (String)model.getProperty( "-1032" );
                if ( affinityName == null || affinityName != null && affinityName.length() == 0)
                {
                    affinityName = (String)this.navigationTree.getPathPropertyForModel( parentNode,
                                                                                        "-1032" );
                }
                if ( affinityName == null || affinityName != null && affinityName.length() == 0)
                {
                    affinityName = "################################" +
                                   "00000000000";
                }
            }
            sit.putProperty( "-1032", affinityName);

            // we need to keep the correct information displayed for the
	    // belongs to group
            String groupName = (String)sit.getProperty( "-16002" );
            // Same chain for the group under -16002, ending in the literal *BADGRP.
            if ( groupName == null || groupName != null && groupName.length() == 0)
            {
                groupName = (String)model.getProperty( "-16002" );
                if ( groupName == null  || groupName != null && groupName.length() == 0)
                {
                    groupName = (String)this.navigationTree.getPathPropertyForModel( parentNode,
                                                                                     "-16002" );
                }
                if ( groupName == null || groupName != null && groupName.length() == 0)
                {
                    groupName = "*BADGRP";
                }
            }
            sit.putProperty( "-16002", groupName );


            // Only set the group list if the situation does not have one
            if ( ( Array )sit.getProperty( "-16001" ) == null )
            {
                // The group list is taken from the tree node, then the navigation path; when
                // neither has one, -16001 stays unset.
                Array sitDist =
                    ( Array )model.getProperty( "-16001" );
                if ( sitDist == null )
                {

                    sitDist =
                        ( Array )this.navigationTree.getPathPropertyForModel( parentNode,
                                                                              "-16001" );
                }
                if ( sitDist != null )
                {
                    sit.putProperty( "-16001", sitDist );
                }
            }

            // Gives the editor a reference to the dialog's component.
            sit.putProperty( "-17022", this.getComponent() );

            // The edit adapter is created on first use and then reused for every later selection.
            if ( this.adapter == null )
            {
                this.adapter = new SituationEditAdapter();
                this.editAdapter = ( EditAdapter )adapter.getEditAdapter( this.getAppContext() );
            }
            // Slot 1 may hold the help panel; in that case it is removed and adapterSet is cleared
            // so the edit adapter is installed again below.
            if ( this.getPresentationAdapter( 1 ) != this.editAdapter )
            {
                this.removeEditAdapter();
                this.adapterSet = false;
            }

            // Place the situation in the editor
            this.editAdapter.setEditModel( sit );
            this.editAdapter.activate();


            if ( !this.adapterSet )
            {
                this.setEditAdapter( this.editAdapter );
            }
            // Buttons 1 and 4 of the button panel follow the modify permission; the ids match the
            // button list set up in the constructor.
            this.getButtonPanel().setEnabled( 1, situationModifyAllowed );
            this.getButtonPanel().setEnabled( 4, situationModifyAllowed );

        // Lays the dialog out again after the editor contents changed.
        this.layout( true );
        }
    }

    /**
     * Prompts without a target; used by checkSituationName when a duplicate name has to be
     * replaced.
     */
    private SitInfo getSitName( final String parentAffinity )
    {
        return ( this.getSitName( parentAffinity, null ));
    }

    /**
     * Lets code outside this class set the create-another flag before prompting.
     */
    protected void setCreateAnotherInProgress( final boolean state )
    {
        createAnotherInProgress = state;
    }

    /**
     * Opens the create dialog with defaults and returns the name, description and affinity
     * entered, or null on cancel. The default affinity comes from the first non-null of: the
     * target, the root model's navigation path, the root model, the node model, then
     * parentAffinity. A pool carries the defaults into the dialog and the answers back.
     */
    private SitInfo getSitName( final String parentAffinity,
				final PBased target)
    {
        Object dummy = null;
        Function f = unit.entry( entryOf.Public,
                                 "getSitName()" );
        SitInfo sitInfo = null;

        // The navigator adapter is the SituationTree installed by the constructor; its create
        // button anchors the dialog.
        SituationTree t = (SituationTree)this.getNavigatorAdapter();

        Component button = t.getCreateButton();

        // Shared data pool: initial values seed the dialog's fields, and current values are read
        // back after it closes.
        PBasedPanelDataPool pbdap = new PBasedPanelDataPool();

        // Use what we know about the current context as the default affinity
        String maffinity = null;
	String affinity = null;

        // Target first, so a copy started from a tree node proposes that node's affinity.
        if ( target != null)
	{
            maffinity = (String)target.getProperty( "-1032" );
	}
	if ( maffinity == null )
	{
            maffinity = (String)this.navigationTree.getPathPropertyForModel( this.rootModel, "-1032" );
	}
        if ( maffinity == null )
	{
            maffinity = (String)this.rootModel.getProperty( "-1032" );
	}
        if ( maffinity == null )
	{
            maffinity = (String)this.nodeModel.getProperty( "-1032" );
	}
	if ( maffinity == null && parentAffinity != null)
        {
            maffinity = parentAffinity;
        }

        // Parsing only checks the string; an unparsable affinity is still placed in the pool as it
        // is.
        if ( maffinity != null )
        {
            Affinity cont = null;

            try
            {
                cont = new Affinity( maffinity );
            }
            catch ( Exception ex )
            {
            }

            // Clearing versions and features changes only this parsed copy used for the
            // application-name test. When that name starts with '?', the last selected node's
            // -1032 is proposed instead, if it has one.
            if ( cont != null )
            {
                // This means we have a legitimate affinity
                cont.clearAllVersions();
                cont.clearAllFeatures();

		// an unknown application takes the affinity of the last selected node
		if ( (((cont.getApplicationName()).charAt( 0 )) == '?' ) && (lastModelSelected != null ))
		{
		    String sPAffinity = (String)lastModelSelected.getProperty( "-1032" );
		    if (sPAffinity != null )
		    {
			maffinity = sPAffinity;
		    }
		}
            }
            // Skipped when no affinity was found at all, so the dialog then starts with no
            // affinity value.
            pbdap.setInitialValue( "-1032", maffinity );

        }

        // The sorted installed-application map limits which applications the dialog offers.
        pbdap.setInitialValue( "ALLOWED_APPS", this.appMap );
        // True only when a target was passed, which happens through the three-argument
        // checkSituationName.
        pbdap.setInitialValue( CREATE_ANOTHER, new Boolean(( target != null )));
        pbdap.setInitialValue( "DIALOG_STANDALONE", new Boolean( standAlone ));

	// Source for the prefilled description: the target, else the last selected node.
	PBased usesource = target;

	// without a target, use the last selected node
	if (usesource == null)
	{
	    usesource = this.lastModelSelected;
	}

	// when creating another situation, start with the source description
	if (createAnotherInProgress && usesource != null)
	{
	    // Only during a create-another action; a missing -1023 leaves the description empty.
	    String sDescription = (String)usesource.getProperty( "-1023" );
	    if ( sDescription != null)
	    pbdap.setInitialValue( "SIT_DESCRIPTION", sDescription );
	}
        // need to get the window that owns our content pane
        Frame mw = WindowAdapter.getFrame((Container)this.getComponent());

        // The frame owning the dialog's content pane becomes the dialog's parent, and the create
        // button is its anchor.
        CreateSitDialog ndlg = new CreateSitDialog( mw, button, pbdap );

        ndlg.setVisible( true );

	// The pool is read as soon as setVisible returns; a cancel or a null SIT_NAME leaves sitInfo
	// null.
	if ( ndlg.okPressed() )
	{
	    String sn =
	        (String)pbdap.getCurrentValue( "SIT_NAME" );

	    if ( sn != null)
	    {
		String sDescription = (String)pbdap.getCurrentValue( "SIT_DESCRIPTION" );

		affinity = (String)pbdap.getCurrentValue( "-1032" );

		// The affinity returned is the one left in the pool, possibly changed by the user.
		sitInfo = new SitInfo( sn, sDescription, affinity );
	    }
	}
        // Releases the dialog and drops local references before returning.
        ndlg.cleanup();
        ndlg = null;
	pbdap = null;
        mw = null;
        button = null;
        t = null;
	return ( SitInfo )f.exitFunction( sitInfo );
    }

    /**
     * This method deletes a situation and removes it from the tree, after
     * the user has confirmed the deletion.
     */
    public void deleteSituationFromTree( final PBasedModel node )
    {
        // Deletes a situation on the server after confirmation and removes its node, then selects
        // and expands the parent.
        Object dummy = null;
        Function f = unit.entry( entryOf.Public,
                                 "deleteSituationFromTree(PBasedModel)" );

        String sitName = (String)node.getProperty( "-1022" );

        PBasedTree tree = ( PBasedTree )this.getNavigatorModel();

        // actOnSituation returns false when the user declines the confirmation or the request
        // fails, leaving the tree unchanged.
        if ( this.actOnSituation( "DELETE", sitName ))
        {
            // Tells the next modelSelected call not to save the situation that is being removed.
            this.deleteAction = true;
            Object parent = tree.getParentNode( node );


            // The parent is looked up before the node is removed, since after removal the tree can
            // no longer report it.
            tree.removeNode( node );
            this.setNavigatorModel( tree );

            TreeAdapter ta = ( TreeAdapter )this.getNavigatorAdapter();
            // select the parent of the removed node
            ta.selectObject( parent, true );
            // Expanded only when the parent is a PBased node, so that its remaining children are
            // shown.
            if ( parent instanceof PBased )
            {
                ta.expandObject(( PBased )parent );
            }
        }
        f.exit();
    }




    /**
     * Performs the given action on the named situation.
     * @param action the action to perform
     * @param sitName Situation name
     * @return false if the action was not carried out
     */
    public boolean actOnSituation( String action, String sitName )
    {
        // Runs one situation action with busy feedback and puts the resulting message on the
        // status line. Returns false when the message is empty, which DoSituationAction returns
        // when a delete is declined, or when lastActionFailed was set.
        boolean status = true;

        UIFeedbackMgr.setForegroundBusy(this.getClientPane(),
                                        true, true, false);

	// The static form can run without a dialog; here it gets this dialog and its root model.
	String cmdResultMsg = DoSituationAction( this, action, sitName, this.rootModel);

	this.setStatus( cmdResultMsg );

	// Unassign actions rebuild the tree, since the situation list for this node has changed.
	if ( cmdResultMsg.equals("") || this.lastActionFailed )
	{
	    status = false;
	}
	else if ((action.equals("UNASSIGN")) ||
		 (action.equals("UNASSIGNALL")))
	{
	    PBasedTree treeModel = this.populateSituationTreeModel();
	    this.setNavigatorModel( treeModel );

	}

        UIFeedbackMgr.setForegroundBusy(this.getClientPane(),
                                        false, true, false);

        return status;
    }


    /**
     * Maps an action string to a request and returns a formatted result message. DELETE asks for
     * confirmation and sends command 2, START 7, STOP 8, UNASSIGN and UNASSIGNALL 1; ASSIGN runs
     * AssignSit synchronously. On failure lastActionFailed is set on spd when spd is non-null. The
     * message is SITACTIONDMSG with args[0] the success or failure text for the command and
     * args[1] the name; for example a successful STOP of cpu_high fills args[0] with the SITSTOPD
     * text and args[1] with cpu_high.
     */
    public static String DoSituationAction( SituationPropertiesDialog spd,
					    String action,
                                            String sitName,
                                            PBased rootModel)
    {
        Object dummy = null;
        Function f = unit.entry( entryOf.Public,
                               "DoSituationAction(int, String)" );
	String t;

	// Stays -1 for ASSIGN and for any unrecognised action, so no request is sent and args[0] stays
	// null for unrecognised actions.
	int cmd = -1;
	if (action.equals ("DELETE"))
	{
	    cmd = 2;

            t = bundle.getString("KFWc0698c");
            String dlgMessage = null;

            String[] args = new String[1];

            // The name is wrapped in single quotes before being placed into the confirmation text.
            args[0] = "'" + sitName + "'";
            dlgMessage = MessageFormat.format( t, args );

            if(JOptionPane.showConfirmDialog( spd.getClientPane(), dlgMessage, bundle.getString("KFWc0698b"),  JOptionPane.YES_NO_OPTION ) !=
               JOptionPane.YES_OPTION )
            {
                // The empty string is the signal actOnSituation uses for a declined delete.
                return ( String )f.exitFunction( "" );
            }
	}
	else if (action.equals("START"))
	{
	    cmd = 7;
	}

	else if (action.equals("STOP"))
	{
	    cmd = 8;
	}
        else if (action.equals("UNASSIGN"))
	{
	    cmd = 1;
	}
        else if (action.equals("UNASSIGNALL"))
	{
	    cmd = 1;
	}

        else if (action.equals("ASSIGN"))
	{
            // ASSIGN is handled here and leaves cmd at -1, so the request block below is skipped
            // for it.
            AssignSit( spd, sitName, rootModel);
        }

	// Stays true unless the request throws; it selects the success or failure wording below.
	boolean ok = true;
	if ( cmd != -1 )
	{
           if (action.equals("ASSIGN"))
            {
                AssignSit( spd, sitName, rootModel);
	    } else {
		try
		{
		    PBasedRequest request =
			RequestFactory.makeRequest( "SITUATION",
						    cmd,
						    "",
						    sitName );
		    // Unassign requests carry -2031 set to 1 and a PropertySet that identifies the
		    // situation by name, with the name also used as the -1020 value.
		    if ( cmd == 1 )
		    {
			String sitID = (String)rootModel.getProperty( "-1020" );

			request.putConstraint( "-2031",
					       new Integer( 1 ));
			// UNASSIGN restricts the request to the root model's -1020 value; UNASSIGNALL removes
			// that constraint.
			if (action.equals("UNASSIGN"))
			{
			    request.putConstraint( "-17014", sitID);
			}
			else
			{
			    request.removeConstraint ( "-17014" );
			}

			PropertySet ps = new PropertySet();
			ps.putProperty( "-1022", sitName );
			ps.putProperty( "-1020", sitName );
			ps.putProperty( "-1021", "SITUATION" );

			request.setObject(ps);
		    }

		    request.execute();
		}
		catch(Exception ex)
		{
		    // The exception is only traced; the failure reaches callers through lastActionFailed
		    // and the failure wording of the message.
		    ok = false;
		    if (f.isTracing(classOf.Error))
		    {
			String s;
			switch (cmd)
			{
			   case 1:   s = "Unassigning"; break;
			   case 2:   s = "Deleting"; break;
			   case 7:   s = "Starting"; break;
			   case 8:   s = "Stopping"; break;
			   default:  s = "Unknown Operation"; break;
			}
			f.print( "EXCEPTION: " + s + " situation definition for:  >" +  sitName + "<" );
			f.print( "EXCEPTION: " + ex.toString());
		    }

		}
            }
	}

	// spd may be null for this method's callers; the flag is only written when a dialog is
	// present.
	if ( spd != null )
	{
	    spd.lastActionFailed = !ok;
	}
	t = ResString.getString("SITACTIONDMSG");
	String[] args = new String[2];

	args[1] = sitName;

	// Picks args[0] by command; the default branch covers cmd -1, where only ASSIGN gets a text.
	if (ok)
	{
	    switch (cmd)
	    {
	      case 2:     args[0] = ResString.getString("SITDELD"); break;
	      case 1:     args[0] = ResString.getString("SITUNASSIGND"); break;
	      case 7:     args[0] = ResString.getString("SITSTARTD"); break;
	      case 8:     args[0] = ResString.getString("SITSTOPD"); break;
	      default:
		if (action.equals("ASSIGN"))
		{
		    args[0] = ResString.getString("SITASSIGND");
		}
	    }
	}
	else
	{
	    switch (cmd)
	    {
	     case 2:     args[0] = ResString.getString("SITDEL"); break;
	     case 1:     args[0] = ResString.getString("SITUNASSIGN"); break;
	     case 7:     args[0] = ResString.getString("SITSTART"); break;
	     case 8:     args[0] = ResString.getString("SITSTOP"); break;
	      default:
		if (action.equals("ASSIGN"))
		{
		    args[0] = ResString.getString("SITASSIGN");
		}
	    }

	}

        return ( String )f.exitFunction( MessageFormat.format(t, args) );

    }

    /**
     * Runs the assign closure on the calling thread; run is called directly instead of starting a
     * thread, so the method returns after the assignment completes.
     */
    public static void AssignSit(final SituationPropertiesDialog spd,
                                 final String sitName,
                                 final PBased rootModel)
    {
        Object dummy = null;
        Function f = unit.entry( entryOf.Public,
                               "AssignSit(SituationPropertiesDialog,String,PBased)" );
        SituationPropertiesDialogClosure3 assn = new SituationPropertiesDialogClosure3( spd, sitName, rootModel );
        assn.run();
        assn = null;
        f.exit();
    }

    /**
     * Creates a situation with no description or affinity; see the four-argument form.
     */
    public void createSituation( String sitName )
        {
            this.createSituation( sitName, null, null );
        }
    
    /**
     * Creates a situation without copying an existing one.
     */
    public void createSituation( String sitName,
                                 String sitDesc,
                                 String affin )
        {
            this.createSituation( sitName, sitDesc, affin, null );
        }
    
    /**
     * Adds a new situation node and selects it. First any editable situation open in the editor is
     * validated and saved with confirmation. The new model is then filled either by copying
     * copySitName or with the class defaults, gets sound records, node, group and affinity
     * context, and is attached under its application node, a target's parent, the selected node's
     * parent, or the root. The node is flagged with -17036 until it is saved, and modelSelected
     * removes it if the user leaves it unsaved.
     */
    public void createSituation( String sitName,
                                 String sitDesc,
                                 String affinity,
                                 String copySitName )
    {
        Object dummy = null;
        Function f_ = unit.entry( entryOf.Public,
                               "createSituation(String)" );
        // Tells modelSelected to skip its implicit save during the selection change this method
        // causes.
        this.createNew = true;

        PBasedModel editModel = null;

        UIFeedbackMgr.setForegroundBusy(this.getClientPane(), true,
                                        true, false);

	// Only when the editor holds a situation recorded as editable; its edits are tested before the
	// new node replaces it.
	if ((this.editAdapter != null ) && ( this.savedEditableProperty != null ) && ( this.savedEditableProperty.booleanValue() ))
        {
            // Validate the situation that was being edited before creating a new one
            this.editAdapter.editTest( null );

	    // applySuccessful is the result of the last editApply, not of the test above.
	    if (this.applySuccessful)
	    {
		editModel = this.editAdapter.getEditModel();
		if ( editModel != null )
		{
		    this.putSituationDefinition( (String)editModel.getProperty( "-1022" ),
						 editModel,
						 true );
		    this.savedEditableProperty = null;
		}
	    }
	}

        // The snapshot belongs to the previous situation; a new one has nothing to compare
        // against.
        this.originalData = null;

	PBasedTree treeModel = ( PBasedTree )this.getNavigatorModel();

	// the node the new situation will be distributed to
	String mNodeName = (String)this.rootModel.getProperty( "NODE" );
	// Node name taken from the root model or its navigation path; for a non-copied situation it
	// becomes both NODE and the single entry of -17005.
	if ( mNodeName == null )
	{
	    mNodeName = (String)this.navigationTree.getPathPropertyForModel( this.rootModel, "NODE" );
	}
	// The root model's -1020 becomes -17014 on the new model when non-empty.
	String nName = (String)this.rootModel.getProperty( "-1020" );

	String affinityName;
	// An empty string counts as missing and falls back to the root model's navigation path.
	if ( affinity != null && affinity.length() != 0 )
	{
	    affinityName = affinity;
	}
	else
	{
	    affinityName = (String)this.navigationTree.getPathPropertyForModel( rootModel, "-1032" );
	}

	String groupName = (String)this.navigationTree.getPathPropertyForModel( rootModel, "-16002" );
	Array groupList = (Array)this.navigationTree.getPathPropertyForModel( rootModel, "-16001" );

        // The situation name is passed both as the first and as the third constructor argument.
        PBasedModel model = new PBasedModel( sitName,
                                 "SITUATION",
                                 sitName );

        // The new situation starts editable, and savedEditableProperty is set to match, so the
        // next save restores -1036 true.
        model.putProperty( "-1036",
                           new Boolean( true ));

        this.savedEditableProperty = new Boolean( true );

        // Marks a situation whose name still has to be checked; editApply checks the name and then
        // removes this property.
        model.putProperty( "-17015",
                           new Boolean( true ));

        // -1029 records the standalone state; -17036 marks the node as created but not yet saved.
        model.putProperty( "-1029", standAlone );
	model.putProperty( "-17036", true );

	PBasedModel cloneFrom = null;
	// Copy path: the source definition is fetched with the open editor model, or the root model,
	// as context for its affinity and group lookup.
	if (copySitName != null)
	{
	    PBasedModel copyPBM = editModel;

	    if (copyPBM == null)
	    {
		copyPBM = this.rootModel;
	    }
	    try
	    {
		// This fetch also snapshots the source into originalData, which is why originalData is
		// cleared again once the copy is made.
		cloneFrom = this.requestSituationDefinition( copySitName, copyPBM );
	    }
	    catch ( Exception ex )
	    {
	    }
	    if (cloneFrom != null)
	    {
		// Copies formula, affinity, group, group list and the settings; sound records are not
		// copied.
		this.copySituationDefinition( cloneFrom, model);
		// use the new description if we got one
		if (sitDesc != null && sitDesc.length() > 0)
		{
		    model.putProperty( "-1023", sitDesc );
		}

		// a copied global situation takes the current affinity
		String sitAffinity = null;
		// Outside standalone mode a copied definition whose affinity, with features and versions
		// cleared, equals the global affinity is moved to the affinity chosen for the new
		// situation.
		if (!standAlone)
		{
		    sitAffinity =  ( String )model.getProperty( "-1032" );
		    if ( sitAffinity != null )
		    {
			try
			{
			    Affinity cont = new Affinity( sitAffinity );
			    cont.clearAllFeatures();
			    cont.clearAllVersions();

			    if (cont.equals(Affinity.globalAffinity()) && affinityName!=null)
			    {
				model.putProperty( "-1032", affinityName );
			    }
			}
			catch ( Exception ex )
			{
			}
		    }
		}
		// When the copy brought no affinity, or in standalone mode, the chosen affinity is used.
		if (sitAffinity == null && affinityName != null)
		{
		    model.putProperty( "-1032", affinityName );
		}
		// Forces PutSituationDefinition to send the copy even when its fields match the snapshot.
		model.putProperty (CREATE_ANOTHER, true);
		this.originalData = null;
	    }
	}
	// Reached when no copy was requested or the source could not be fetched; the model then
	// receives the defaults.
	if ( cloneFrom == null )
	{
	    // Fill in the defaults for a new situation
	    if ( sitDesc != null && sitDesc.length() > 0)
	    {
		model.putProperty( "-1023", sitDesc );
	    } else
	    {
		model.putProperty( "-1023", "" );
	    }

            // Empty formula and distribution, DEFAULT_DURATION 900, DEFAULT_PERSIST 1, autostart
            // true, DEFAULT_SEVERITY 90, empty -17004 and -17009, and the three action flags
            // false.
            model.putProperty( "-17007", new PBasedArray() );
            model.putProperty( "-17001", new Integer( DEFAULT_DURATION ));
            model.putProperty( "-17026", new Integer( DEFAULT_PERSIST ));
            model.putProperty( "-17005", new Array() );
            model.putProperty( "-17002", new Boolean( DEFAULT_AUTOSTART ));
            model.putProperty( "-17003", new Integer( DEFAULT_SEVERITY ));
            model.putProperty( "-17004", "" );
            model.putProperty( "-17009", "" );
            model.putProperty( "-17010", new Boolean( DEFAULT_ACT_ITEM ));
            model.putProperty( "-17011", new Boolean( DEFAULT_ACT_INTVL ));
            model.putProperty( "-17012", new Boolean( DEFAULT_ACT_BYCMS ));
	}


	// With no affinity on the model yet, the chosen affinity is normalised by clearing features
	// and versions; if it cannot be parsed, the raw string is used.
	String soundAffinityName = ( String )model.getProperty( "-1032" );
	if ( soundAffinityName == null)
	{
            Affinity cont = null;
            try
            {
                cont = new Affinity(affinityName);
                cont.clearAllFeatures();
                cont.clearAllVersions();
            }
            catch ( Exception ex )
            {
            }
	    soundAffinityName = ( cont != null ) ? cont.toString() : affinityName;
	}

	// pick up the common sound records for this affinity
	Sequence mySound = SituationPropertiesDialog.requestSituationSound("*", soundAffinityName);
	// Sound records are the common set requested with name *; when none are found, -10600 stays
	// unset.
	if ( mySound != null )
	{
	    model.putProperty ( "-10600", mySound);
	}

	// Context that other situation nodes in this class carry as well: resource group, parent,
	// navigation tree and workspace.
	model.putProperty( "-1031", sitResGroup );
	model.putProperty( "-1000", rootModel );
	model.putProperty( "PBasedTree", this.navigationTree );
	model.putProperty( "WORKSPACE", this.workspace );

        if ( nName != null && nName.length() > 0 )
        {
            model.putProperty( "-17014", nName );
        }

	// Node, distribution, affinity and group context are applied only to non-copied situations; a
	// copy keeps what it took from its source.
	if (copySitName == null)
	{
	    if ( mNodeName != null )
            {
                model.putProperty( "NODE", mNodeName );
		Array exprTerms = new Array();
		exprTerms.pushBack( mNodeName );
                model.putProperty( "-17005", exprTerms );
	    }
	    if (affinityName != null)
	    {
		model.putProperty( "-1032", affinityName );
	    }
	    if ( groupName != null )
	    {
		model.putProperty( "-16002", groupName );
	    }

	    if ( groupList != null )
	    {
		model.putProperty( "-16001", groupList );
	    }
	}

	// Normalises the affinity for the application-node lookup; an unparsable value keeps its raw
	// text.
	String appAffinity = ( String )model.getProperty( "-1032" );
	try
	{
	    Affinity cont = new Affinity( appAffinity );
	    cont.clearAllFeatures();
	    cont.clearAllVersions();
	    appAffinity = cont.toString();
	}
	catch ( Exception ex )
	{
	}

	if ( appAffinity != null )
	{
	    // place the new situation under its application node if there is one
	    PBased parent = treeModel.findFirst( this.createAppNode( appAffinity ));
	    // The lookup uses a freshly built application node as the search key; when no application
	    // node is found, placement falls back as follows.
	    PBasedModel targetParent = null;
	    if ( parent == null )
	    {
		// A tree proxy target supplies its node's parent, and actionTarget is cleared once it has
		// been used.
		if ( actionTarget != null )
		{
		    if ( actionTarget instanceof SelectedTreeNode )
		    {
			targetParent = (PBasedModel)treeModel.getParentNode(
			    (PBased)((SelectedTreeNode)actionTarget).getObject() );
			actionTarget = null;
		    }
		    if ( targetParent != null )
		    {
			parent = targetParent;
		    }
		}
		else if ( lastModelSelected != null )
		{
		    PBasedModel parentNode;
		    // A selected situation contributes its parent; any other selected node becomes the
		    // parent itself.
		    if ( lastModelSelected.getProperty( "-1021" ).equals( "SITUATION" ))
		    {
			parentNode = (PBasedModel)treeModel.getParentNode( lastModelSelected );
		    }
		    else
		    {
			parentNode = lastModelSelected;
		    }
		    if ( parentNode != null )
		    {
			parent = parentNode;
		    }
		}
	    }
	    // Nodes are added with case-insensitive ordering by -1022.
	    if ( parent != null )
	    {
		treeModel.addEdge( parent, model, null, ignoreCase,
				   PBasedGraph.TO_NODE, "-1022" );
	    }
	    else
	    {
		treeModel.addEdge( rootModel, model, null, ignoreCase,
				   PBasedGraph.TO_NODE, "-1022" );
	    }
	}
	else
	{
	    treeModel.addEdge( rootModel, model, null, ignoreCase,
			       PBasedGraph.TO_NODE, "-1022" );
	}

	// Outside standalone mode the new situation is marked with -17034 true.
	if ( !standAlone )
        {
            model.putProperty( "-17034", new Boolean( true ));
        }


	TreeAdapter tta = ( TreeAdapter )this.getNavigatorAdapter();

	// Resetting the navigator model collapses the tree, so the expanded nodes are captured first
	// and restored afterwards.
	Array expanded = tta.getExpandedObjects();
	this.setNavigatorModel( treeModel );
        // restore the expanded nodes and select the new situation
        tta.expandObjects( expanded );
        // Selecting the new node makes it the current selection, with its -17036 flag still set.
        tta.selectObject( model, true );
        tta = null;
        expanded = null;

	UIFeedbackMgr.setForegroundBusy( this.getClientPane(), false,
                                         true, false );

        f_.exit();
    }

    /**
     * Factory that passes a null node model and workspace to the three-argument constructor.
     */
    public static SituationPropertiesDialog make(Container usercontainer)
    {
        Object result = null;
        Function f_ = unit.entry( entryOf.Public, "make(Container)" );
        result = new SituationPropertiesDialog (usercontainer, null, null);
        return (SituationPropertiesDialog) f_.exitFunction (result);
    }

    /**
     * Factory for the four-argument constructor, including the standalone choice, with trace entry
     * and exit.
     */
    public static SituationPropertiesDialog make(Container usercontainer,
                                                 PBasedModel nodeModel,
                                                 Workspace workspace,
                                                 boolean standAlone)
    {
        Object result = null;
        Function f_ = unit.entry( entryOf.Public,
                                  "make(Container,PBasedModel,Workspace,boolean)" );
        result = new SituationPropertiesDialog (usercontainer, nodeModel, workspace, standAlone);
        return (SituationPropertiesDialog) f_.exitFunction (result);
    }

    public static SituationPropertiesDialog make(Container usercontainer,
                                                 PBasedModel nodeModel,
                                                 Workspace workspace)
    {
        Object result = null;
        Function f_ = unit.entry( entryOf.Public, "make(Container,PBasedModel,Workspace)" );
        result = new SituationPropertiesDialog (usercontainer, nodeModel, workspace);
        return (SituationPropertiesDialog) f_.exitFunction (result);
    }

    /**
     * Non-standalone constructor.
     */
    public SituationPropertiesDialog(Container usercontainer,
                                     PBasedModel nodeModel,
                                     Workspace workspace)
    {
        this( usercontainer, nodeModel, workspace, false );
    }

    /**
     * Builds the dialog and its navigation tree. In normal mode the tree comes from
     * createSituationTreeModel around nodeModel; in standalone mode it is the per-application
     * tree, nodeModel becomes a blank model marked NAV_CTX_UNKNOWN and the tree root becomes
     * rootModel. Nothing tree-related is set up when nodeModel is null.
     */
    public SituationPropertiesDialog(Container userContainer,
                                     PBasedModel nodeModel,
                                     Workspace workspace,
                                     boolean standAlone)
    {
        super(userContainer, true, 0, true, null);
        statusLineMessage = "";

        this.workspace = workspace;
        // The workspace's current navigator context supplies the navigation tree used for every
        // path lookup, so workspace must be non-null here.
        PBasedTree model =
            ( PBasedTree )workspace.getNavigator().getCurrentContext().getModel();

        this.nodeModel = nodeModel;
        // Written to the static field, which changes standalone behaviour for every existing
        // dialog too.
        SituationPropertiesDialog.standAlone = standAlone;


        // Button ids 1, 4, 2 and 8; selectSituation enables ids 1 and 4 according to the modify
        // permission.
        Array buttons = new Array();
        buttons.add( new Integer( 1 ) );
        buttons.add( new Integer( 4 ) );
        buttons.add( new Integer( 2 ) );
        buttons.add( new Integer( 8 ) );
        this.getButtonPanel().setButtonPanel( buttons );

        // Installed application map, sorted once; it seeds the create dialog and the
        // per-application tree.
        this.appMap = AffinityHelper.getInstalledApplicationMap();
        this.sortArray( this.appMap );

        // Starts false, so the else branch sets the default filter to situations associated with
        // the object; standalone mode switches to the per-application view further down.
        this.allShowing = false;
        if (this.allShowing)
        {
            this.filterByObj = false;
            this.filterByEligible = false;
            this.filterByApp = false;
        }
        else
        {
            this.filterByObj = true;
            this.filterByEligible = false;
            this.filterByApp = false;
        }



        // The requestor for this dialog should have passed in a non-null
        // PBasedModel.
        if (this.nodeModel != null)
        {

            this.navigationTree = model;

            // The same dialog is passed as both owner and wrapper, and the show-filter button is
            // built only outside standalone mode.
            this.setNavigatorAdapter( new SituationTree( this,this,!SituationPropertiesDialog.standAlone) );

            this.setSplittable( false );
            this.setResizable( false );

            this.adapterSet = false;

            PBasedModel treeModel = null;

            String labelText = null;

            // In normal mode the model may be null when nodeModel is neither monitorable nor
            // editable, and then no navigator model is set.
            if ( !SituationPropertiesDialog.standAlone )
            {
                treeModel = this.createSituationTreeModel( this.nodeModel );
            }
            else
            {
                // selecting from the toolbar, we just pretty much need to create a
                // tree that displays all of the situations organized by appname
                // followed by situation name
                treeModel = this.createSituationByAppTree();

                // We will now construct the node info around the current user
                User user = UserManager.getCurrentUser();
                labelText = user.getName();

                // Placeholder node model for standalone mode, marked NAV_CTX_UNKNOWN so
                // modelSelected stamps selected nodes with that flag.
                this.nodeModel = new PBasedModel();
                this.nodeModel.putProperty( "NAV_CTX_UNKNOWN", true );

                // The label root built by createSituationByAppTree becomes rootModel, and
                // allShowing switches populateSituationTreeModel to the per-application layout.
                this.rootModel = (PBasedModel)((PBasedTree)treeModel).getRootNode();
                this.allShowing = true;
            }

            if ( treeModel != null )
            {
                this.setNavigatorModel( treeModel );
            }


            // The title shows the root model's -1022 value outside standalone mode; standalone
            // dialogs use the alternate title.
            if ( !SituationPropertiesDialog.standAlone )
            {
                if ( labelText == null )
                {
                    labelText = ( String )this.rootModel.getProperty( "-1022" );
                }
                if ( labelText != null )
                {
                    this.setTitle(new String( ResString.getString("SITPROP_TITLE") ) +
                                  labelText );
                }
            }
            else
            {
                this.setTitle(new String( ResString.getString("SITPROP_TITLE_ALT") ));
            }
            // Places an empty help panel in slot 1 until a situation is selected.
            this._setHelperPanelURL( "" );
        }
        // Keeps the dialog's layout component for later use.
        this.adapterComp = ( Component )this.getLayoutComponent();
    }

    /**
     * Package access to the root model for helper classes.
     */
    PBased rootModel() { return this.rootModel; }

    /**
     * Starts the initial load on a background closure while the client pane shows busy feedback,
     * so the toolbar cannot be used during loading.
     */
    public void init()
    {
        // Set the content pane to busy so the toolbar can't be
        // clicked during init
        JPanel busyCursorControlList = this.getClientPane();

        UIFeedbackMgr.setForegroundBusy(busyCursorControlList, true, true, false);

        // Keeps modelSelected from changing the busy state while the background load is still
        // running.
        this.bypassFeedback = true;

        SituationPropertiesDialogClosure5 fp = new SituationPropertiesDialogClosure5( this, busyCursorControlList );
        fp.start();
        fp = null;
    }

    /**
     * Expands the path to the application node recorded by populateSituationTreeModel when it
     * added at most one such node, so a single application's situations are visible without a
     * click.
     */
    final void expandAppPath( final PBasedTree model )
    {
        if ( this.appNodeModel != null )
        {
            if ( this.appNodeCount <= 1 )
            {
                // appNodeModel is a fresh node, so the lookup finds the matching node in the tree,
                // and its path is expanded in the JTree.
                PBased found = model.findFirstNode( this.appNodeModel );
                if ( found != null )
                {
                    TreeAdapter ta = ( TreeAdapter )this.getNavigatorAdapter();
                    Object[] path = model.getPathForNode( found );
                    TreePath tp = new TreePath( path );
                    (( JTree )ta.getComponent()).expandPath( tp );
                }
            }
        }
    }
    
    /**
     * Creates the tree model to display the situation.
     * @param nodeModel the node model
     * @return PBasedTree containing the tree model
     */
    private PBasedModel createSituationTreeModel(final PBasedModel nodeModel)
    {
        // Builds the starting tree for one node model. A monitorable node (-1037 true) becomes the
        // only root. An editable node (-1036 true) puts its parent in the navigation tree, or
        // itself, at the root and builds a situation node for it in modelSelected; if looking up
        // the parent throws, a synthetic root is made and the situation node is attached to it.
        // Any other node yields null.
        Object dummy = null;
        Function f = unit.entry( entryOf.Private,
                       "createSituationTreeModel(PBasedModel)");

        if(f.isTracing(classOf.Detail))
        {
            f.print("Input NodeModel: " + nodeModel.toString() );
        }

        PBasedTree situationTreeModel = new PBasedTree();

        // Cleared so an earlier node does not remain the preselected one when no situation node is
        // built.
        this.modelSelected = null;


        // The node's NODE value along its navigation path, copied onto the situation node built
        // below.
        String pathProperty =
            (String)this.navigationTree.getPathPropertyForModel( nodeModel,
                                                                 "NODE");

        if ( f.isTracing(classOf.Detail) )
        {
            if(pathProperty == null)
            {
                f.print("PathProperty for input NodeModel not found");
            }
            else
            {
                f.print("PathProperty for input NodeModel: " + pathProperty.toString());
            }
        }
        PBasedModel myNode = null;
        Boolean monitorable = (Boolean)nodeModel.getProperty( "-1037" );

	// Missing NAV_CTX_UNKNOWN is read as false.
	Boolean FlagUnknownCtx = (Boolean)nodeModel.getProperty("NAV_CTX_UNKNOWN", new Boolean(false));

	// showSit must already exist here, since it is dereferenced without a null check; it is
	// disabled for nodes with an unknown navigation context.
	this.showSit.setEnabled( !FlagUnknownCtx.booleanValue() );

        if ( ( monitorable != null ) && monitorable.booleanValue() )
        {
            if( f.isTracing(classOf.Detail) )
            {
                f.print("Input NodeModel is MONITORABLE");
            }
            this.rootModel = nodeModel;
            if( f.isTracing(classOf.Detail))
            {
                f.print("Adding RootModel: " + this.rootModel.toString() );
            }
            situationTreeModel.add( this.rootModel );
        }
        else
        {
            if( f.isTracing(classOf.Detail) )
            {
                f.print("Input NodeModel is not MONITORABLE");
            }
            Boolean editable = (Boolean)nodeModel.getProperty( "-1036" );
            if((editable != null) && (editable.booleanValue()))
            {
                boolean hacked = false;
                if( f.isTracing(classOf.Detail))
                {
                    f.print("Input NodeModel is EDITABLE");
                }

		// Get the parent from the navigation tree
                try
                {
		    // A node with no parent becomes its own root.
		    this.rootModel = (PBasedModel)this.navigationTree.getParentNode(nodeModel);
		    if(this.rootModel == null)
		    {
                    	this.rootModel = nodeModel;
		    }
                    if( f.isTracing(classOf.Detail))
                    {
                        f.print("Adding RootModel: " + this.rootModel.toString() );
                    }

                    situationTreeModel.add( this.rootModel );
                }
                catch(Exception ex)
                {
		    // create a node and label it with the source_type and objectType
		    String source_type = (String)nodeModel.getProperty( "-5007" );
        		if ( source_type == null ) source_type = "SITUATION";
		    String obj_type = (String)nodeModel.getProperty( "-1046" );
        		if ( obj_type == null ) obj_type = "SITUATION";
                    // Synthetic root built from the node's -5007 and -1046 values, each defaulting
                    // to SITUATION; hacked records that the situation node must be attached to it.
                    this.rootModel = new PBasedModel( source_type, "-5007", obj_type );

                    situationTreeModel.add( this.rootModel );
                    hacked = true;
                        // Keeps the single-node tree built on this path.
                        this.singleTree = situationTreeModel;
                }

                String name = (String) nodeModel.getProperty( "-1022" );
                if ( f.isTracing(classOf.Detail) )
                {
                    f.print("Situation Name: " +  name);
                }
                // Situation node for the editable input, named by its -1022 value, with the input
                // recorded as its parent.
                myNode =
                    new PBasedModel( name, "SITUATION",
                                     name);
                myNode.putProperty( "-1031", sitResGroup );
                myNode.putProperty( "-1000", nodeModel );
                myNode.putProperty( "PBasedTree", this.navigationTree );
                myNode.putProperty( "WORKSPACE", this.workspace );
                // Affinity is copied only when the input has one.
                Object nodeAffinity = nodeModel.getProperty( "-1032" );
                if ( nodeAffinity != null )
                {
                    myNode.putProperty( "-1032", nodeAffinity );
                }
                myNode.putProperty( "NAV_CTX_UNKNOWN", FlagUnknownCtx );
                if ( pathProperty != null )
                {
                    myNode.putProperty( "NODE", pathProperty );
                }
                else if ( f.isTracing(classOf.Detail) )
                {
                    f.print("MyNode null. Not added as NODE property");
                }
                // The situation node becomes a child of the tree only on the synthetic-root path;
                // otherwise it is only remembered in modelSelected.
                if ( hacked )
                {
                    situationTreeModel.addEdge( this.rootModel,
                                                myNode, null, ignoreCase,
                                                PBasedGraph.TO_NODE, "-1022" );
                }
                this.modelSelected = myNode;
                if ( f.isTracing(classOf.Detail) )
                {
                    f.print("ModelSelected: " + this.modelSelected.toString());
                }

            }
           else
            {
                if( f.isTracing(classOf.Detail) )
                {
                    f.print("Input NodeModel is not EDITABLE");
                }
                // Neither monitorable nor editable: no tree is returned, and the constructor then
                // leaves the navigator model unset.
                situationTreeModel = null;
            }
        }
        if( f.isTracing(classOf.Detail) )
        {
            if(situationTreeModel == null)
            {
                f.print("SituationTreeModel is null");
            }
            else
            {
                f.print("SituationTreeModel: " + situationTreeModel.toString());
            }
        }
        return (PBasedModel) f.exitFunction(situationTreeModel) ;

    }

    /**
    * Populates the situation tree model.
    * @return PBasedTree containing the tree model.
    */

    final PBasedTree populateSituationTreeModel()
    {
        // Rebuilds the situation tree. With allShowing the per-application tree is returned.
        // Otherwise the filtered situation list is requested, the adapter's current tree is
        // emptied down to rootModel, and each result becomes a situation node under an application
        // node for its affinity, or under the root when the affinity cannot be parsed. For example
        // results A and B with application X and C with application Y give root, X with A and B,
        // and Y with C, and appNodeCount 2.
        Object dummy = null;
        Function f = unit.entry( entryOf.Private,
                                 "populateSituationTreeModel()");

        // Counts application nodes added in this pass; expandAppPath reads it.
        this.appNodeCount = 0;

        PBasedTree tree;
        if ( this.allShowing )
        {
            // One branch per application, filled in when expanded
            tree = this.createSituationByAppTree();
        }
        else
        {
            // need to get the list of situations
            Array situationNames =
                requestSituationNames( rootModel,
                                       this.navigationTree,
                                       this.allShowing,
                                       this.filterByObj,
                                       this.filterByEligible,
                                       this.filterByApp );

            // Reuses the model currently shown by the adapter rather than building a new tree.
            tree = (PBasedTree)this.getNavigatorAdapter().getModel();

	    // purge the old tree
	    tree.removeAllNodes();
            // The root model goes back in first so every edge below has an anchor.
            tree.add(rootModel);

            if ( situationNames != null && situationNames.size() > 0 )
            {

                Enumeration e;
                PBased data = null;

                PBasedModel node;

		// Keyed by the application node's -1022 value so each application node is added once; the
		// value stored is the first situation seen for it.
		HashMap thisHackIsGonnaBiteMe = new HashMap();

                // Every situation node gets this NODE value, looked up from nodeModel.
                String pathProperty =
                    (String)this.navigationTree.getPathPropertyForModel( this.nodeModel, "NODE");


                for ( e = situationNames.elements(); e.hasMoreElements(); )
                {
                    data = (PBased)e.nextElement();

                    // Left holding the node made for the last result; expandAppPath uses it.
                    this.appNodeModel =
                        this.createAppNode((String)data.getProperty( "-1032" ));
                    // Add each application node only once
                    if ( this.appNodeModel != null
                         && thisHackIsGonnaBiteMe.get( this.appNodeModel.getProperty( "-1022" )) == null )
                    {
			thisHackIsGonnaBiteMe.add( this.appNodeModel.getProperty( "-1022" ), data );
			tree.addEdge( rootModel, this.appNodeModel, null, ignoreCase,
				      PBasedGraph.TO_NODE,
				      "-1022" );
			this.appNodeCount++;
                    }

                    // Situation name
                    String name = ( String )data.getProperty( "-1020" );

                    // Situation name from -1020 of the result, used as the first and third
                    // constructor arguments.
                    node = new PBasedModel( name,
                                            "SITUATION",
                                            name);
                    node.putProperty( "-1031", sitResGroup );
		    // The parent recorded on these nodes is nodeModel, not rootModel.
		    node.putProperty( "-1000", this.nodeModel );
		    node.putProperty( "PBasedTree", this.navigationTree );
		    node.putProperty( "WORKSPACE", this.workspace );

                    // Missing values default to false for -17030 and 0 for -17031.
                    node.putProperty ( "-17030",
                                       data.getProperty ( "-17030",
                                                          new Boolean( false )));

                    node.putProperty( "-17031",
                                      data.getProperty( "-17031",
                                                        new Integer( 0 )));

                    node.putProperty( "-1032",
                                      data.getProperty( "-1032" ));

                    String desc =
                        ( String )data.getProperty( "-1023" );

                    if ( desc != null )
                    {
                        node.putProperty( "-1023", desc );
                    }
		    if ( pathProperty != null )
                    {
                        node.putProperty( "NODE", pathProperty );
		    }

		    // A missing or empty -17005 distribution puts the bundle icon under -3007 instead of
		    // storing a distribution.
		    Array myDistribution = ( Array )data.getProperty( "-17005" );
		    boolean noDist = false;

		    if ( myDistribution == null )
		    {
			noDist = true;
		    }
		    else if ( myDistribution.size() == 0 )
		    {
			noDist = true;
		    }

		    if ( noDist )
		    {
			ImageIcon icon = new ImageIcon( bundle.getImage( "KFW0087d" ));
			node.putProperty( "-3007", icon );
                    }
		    else
		    {
                        node.putProperty( "-17005", myDistribution );
		    }

                    // The node is attached to the application node created for this result; a
                    // separate node created for the same application is matched to the one already
                    // in the tree when the edge is added.
                    if ( this.appNodeModel != null )
                    {
                        tree.addEdge( this.appNodeModel, node,
                                      null,
                                      ignoreCase,
                                      PBasedGraph.TO_NODE,
                                      "-1022" );
                    }
                    else
                    {
                        tree.addEdge( rootModel, node, null, ignoreCase,
                                      PBasedGraph.TO_NODE,
                                      "-1022" );
                    }
                }

                // Sorts the children of rootModel by -1022, ignoring case; the final argument is
                // passed as true.
                tree.sort( this.rootModel, ignoreCase,
                           PBasedGraph.TO_NODE,
                           "-1022",
                           true );
            }
        }

        return (PBasedTree) f.exitFunction(tree);
    }

    /**
     * Creates an application model for the given affinity.
     * @param affinity affinity of the application
     * @return PBasedModel containing the application model
     */
    private PBasedModel createAppNode( final String affinity)
    {
        // Builds an application node for an affinity: parses it, clears features and versions, and
        // uses the application name in the node. Returns null for a null or unparsable affinity,
        // which callers treat as no application.
        PBasedModel node = null;
        if (affinity!=null)
        {
            try
            {
                Affinity cont = new Affinity(affinity);
                cont.clearAllFeatures();
                cont.clearAllVersions();
                String appName = cont.getApplicationName();
                // The node is of type -1028, named by the application name.
                node = new PBasedModel(appName,
                                       "-1028",
                                       appName);
                // The stored -1032 is the affinity exactly as passed, not the cleared copy.
                node.putProperty( "-3000", APP_ICON );
                node.putProperty( "-1032", affinity );
            }
            catch (Exception ex)
            {
            }
        }
        return node;
    }


    /**
     * This method builds a tree in which each application the current user
     * may access has a branch connected to the root node.  The situations of
     * an application are loaded when its branch is expanded.
     */
    PBasedTree createSituationByAppTree()
    {
        // Builds the standalone tree: a labelled root marked with TOOLBAR_EDITOR, and one child
        // per installed application that the current user's affinity is a superset of. Each
        // application gets a dummy child so it shows as expandable; willExpand replaces the dummy
        // with that application's situations on first expansion.
        Object dummy = null;
        Function f = unit.entry( entryOf.Private,
                                 "createSituationByAppTree()" );
        // Starts as null, so a new tree is created on every call.
        PBasedTree tree = null;

        // tree not already minted
        if ( tree == null )
        {
            tree = new PBasedTree();
        }
        else
        {
            // clear it out and rebuild
            tree.removeAllNodes();
        }

        User u = UserManager.getCurrentUser();

        TreeAdapter thisTree = (TreeAdapter)this.getNavigatorAdapter();

        // Registers the dialog for expand events, which is how willExpand receives the first
        // expansion of an application node.
        thisTree.addCollapseExpandEventListener( this );

        // Place a label on the root
        String nodeName = bundle.getString( "KFWc0087a" );
        PBasedModel top = new PBasedModel( nodeName,
                                           "ROOT",
                                           nodeName );

	( ( MutablePBased )top ).putProperty( "-1025", TOOLBAR_EDITOR );
	// The -1025 marker on the root tells RequestSituationDefinition and PutSituationDefinition not
	// to attach a node id to requests made under this tree.
	tree.addNode( top );


	// The current user's -1032 value decides which applications appear.
	String globalAffinity = (String)u.getProperty( "-1032" );

        Affinity uc = null;
        try
        {
            // A user affinity that cannot be parsed skips the loop entirely, leaving only the
            // root.
            uc = new Affinity( globalAffinity );

        Enumeration e = this.appMap.elements();

            while ( e.hasMoreElements())
            {
        Pair p1 = ( Pair )e.nextElement();
                // Each map entry is a Pair whose second value is an affinity string.
                String bk = ( String )p1.second;

                try
                {
            // Is the user context a superset of the other context?
                if ( uc.superSetOf( new Affinity( bk ) ))
                {
            // The node gets the map's affinity string under -1032 again after createAppNode.
            PBasedModel appNode = this.createAppNode(bk);
                    appNode.putProperty( "-1032", bk);

            tree.addEdge( top, appNode, null, ignoreCase,
                                      PBasedGraph.TO_NODE,
                                      "-1022" );

                        // placeholder so the branch can be expanded
                        tree.addEdge( appNode, TreeAdapter.createDummyNode(),
                                      null, ignoreCase, PBasedGraph.TO_NODE,
                                      "-1022" );
                }
                }
                catch ( Exception exit )
                {
            if ( f.isTracing( classOf.Error ))
                    {
            f.print( "Exception creating affinity from: " + p1 );
                        f.print( "Exception: " + exit );
                    }
                }
            }
        }
       catch ( Exception ex )
        {
        // Traced only; the partially built tree is still returned.
        if ( f.isTracing( classOf.Error ))
        {
                f.print( "Exception creating Aff. " + ex );
            }
        }
        return ( PBasedTree )f.exitFunction( tree );
    }
    
    /**
    * Called when one or more nodes are selected.
    * @param ce the collapse expand event
    */
    public void moreSelected(CollapseExpandEvent ce)
    {
    }

    /**
    * Called when the selected object has expanded in the tree.
    * @param ce the collapse expand event
    */
    public void hasExpanded(CollapseExpandEvent ce)
    {
    }

    /**
    * Called when the selected object has collapsed in the tree.
    * @param ce the collapse expand event
    */
    public void hasCollapsed(CollapseExpandEvent ce)
    {
    }

    /**
     * Loads the situations of an application node the first time it is expanded.
     * @param ce the collapse expand event
     */
    public void willExpand(final CollapseExpandEvent ce)
        throws ExpandVetoException
    {
        // Fills an application node on its first expansion. A dummy as the first child marks the
        // node as not yet loaded: the dummy is removed and the situations for the node's -1032
        // affinity are requested and added in sorted order. Later expansions find real children
        // and do nothing.
        Object dummy = null;
        Function f = unit.entry( entryOf.Private,
                                 "willExpand(CollapseExpandEvent)" );
        // Only TreePath targets carry a node; other targets fall through to the exit.
        Object t = ce.getTarget();

        if ( t instanceof TreePath )
        {
            PBasedTree tree = ( PBasedTree ) (( TreeAdapter )ce.getAdapter() ).getModel();
            Object root = tree.getRootNode();

            Object node = (( TreePath )t ).getLastPathComponent();
            if ( node instanceof PBased )
            {
                Object n = tree.childNodeAt( node, 0 );

                // Busy feedback is switched on here and switched off on the event queue after the
                // branch is filled.
                if ( TreeAdapter.isDummyNode( n ))
                {
                    UIFeedbackMgr.setForegroundBusy(getClientPane(),
                                                    true, true, false);
                    // remove the dummy node
                    tree.removeNode( n );

		    String affinity = null;
		    affinity = (String)(( PBased )node).getProperty( "-1032" );

                    try
                    {
                        // Command 0 with an empty name, limited by the attribute list and the
                        // node's affinity.
                        PBasedRequest request =
                            RequestFactory.makeRequest( "SITUATION",
                                                        0,
                                                        "",
                                                        "" );

                        // Attribute list: name, -17030, -17031, description and distribution, the
                        // same set requestSituationNames asks for.
                        Array atts = new Array();
                        atts.add( "-1020" );
                        atts.add( "-17030" );
                        atts.add( "-17031" );
                        atts.add( "-1023" );
                        atts.add( "-17005" );

                        request.putConstraint( "-2007", atts );
			request.putConstraint( "-1032", affinity );

                        request.execute();
                        Array situationInfos = ( Array )request.getResult();
                        if ( situationInfos != null )
                        {
                            // Orders the result elements by the LessString predicate before nodes
                            // are added.
                            sortArray( situationInfos );
                            Enumeration e = situationInfos.elements();
                            while ( e.hasMoreElements() )
                            {
                                PBased obj = (PBased)e.nextElement();
                                String nName = ( String )obj.getProperty( "-1020" );
                                // The first constructor argument is the affinity followed by the
                                // situation name, for example an affinity string AFF and name S1
                                // give AFFS1, while the name alone is the third argument.
                                StringBuffer ch = new StringBuffer( affinity );

                                ch.append( nName );

                                PBasedModel mmi =
                                    new PBasedModel( ch,
                                                     "SITUATION",
                                                     nName );
                                mmi.putProperty( "PBasedTree", this.navigationTree );
				mmi.putProperty( "WORKSPACE", this.workspace);
                                // The tree root is recorded as each situation's parent, and the
                                // application's affinity as its affinity.
                                mmi.putProperty( "-1000", root );
                                mmi.putProperty( "-1032", affinity );
                                mmi.putProperty( "-17030",
                                                 obj.getProperty(
                                                     "-17030",
                                                     new Boolean( false )));

                                mmi.putProperty( "-17031",
                                                 obj.getProperty(
                                                     "-17031",
                                                     new Integer( 0 )));

                                mmi.putProperty( "-1023",
                                                 obj.getProperty(
                                                     "-1023",
                                                     "" ));
				// Same icon-or-distribution rule as in populateSituationTreeModel.
				Array myDistribution = ( Array )obj.getProperty( "-17005" );
				boolean noDist = false;

				if ( myDistribution == null )
				{
				    noDist = true;
				}
				else if ( myDistribution.size() == 0 )
				{
				    noDist = true;
				}

				if ( noDist )
				{
				    ImageIcon icon = new ImageIcon( bundle.getImage( "KFW0087d" ));
				    mmi.putProperty( "-3007", icon );
				}
				else
				{
				    mmi.putProperty( "-17005", myDistribution );
				}
                                // Each situation node is attached to the expanded application
                                // node.
                                tree.addEdge( node, mmi, null, ignoreCase,
                                              PBasedGraph.TO_NODE,
                                              "-1022" );
                            }
                        }
                    }
                    catch ( Exception ex )
                    {
                        if ( f.isTracing( classOf.Error ))
                        {
                            f.print( "Exception gettting Situation Names for Aff: " +
                                       affinity );
                            f.print( "Exception text: " + ex );
                        }
                    }
                    // Clear the busy state after the tree has been updated
                    SwingUtilities.invokeLater(new Runnable()
                                               {
                                                 public void run()
                                                 {
                            // Runs later on the event dispatch thread, after this expansion has
                            // been processed, and re-enables the show button when one exists.
                            UIFeedbackMgr.setForegroundBusy(SituationPropertiesDialog.this.getClientPane(), false, true, false);
                                                     if ( showSit != null )
                                                     {
                                                         showSit.setEnabled( true );
                                                     }
                                                 }
                                           } );
                }
            }
        }
        f.exit();
    }
    /**
     * Called when the selected object is about to collapse in the tree.
     * @param ce the collapse expand event
     */
    public void willCollapse(CollapseExpandEvent ce)
    {
    }

    /**
    * Sorts the elements of the given array in place.
    **/
    private void sortArray( final Array arry )
    {
        // Sorts the array in place by copying its elements into a scratch list, sorting that list
        // with LessString and refilling the original in the new order; arrays of zero or one
        // element are left as they are.
        Object dummy = null;
        Function f = unit.entry( entryOf.Public,
                                 "sortArray(Array)");

        if ( arry.size() > 1 )
        {
            Array list = new Array();

            Enumeration e = arry.elements();
            while ( e.hasMoreElements())
            {
                list.add( e.nextElement() );
            }

            Sorting.sort( list, new LessString() );

            Enumeration o = list.elements();
            // The original array is cleared only after the sorted copy is complete.
            arry.clear();
            while ( o.hasMoreElements())
            {
                arry.pushBack( o.nextElement() );
            }
        }

        f.exit();
    }


    /**
     * Requests the sound records for a situation name and affinity and returns the -10600 sequence
     * of the first result. Returns null when the request fails, when the result is not an Array,
     * and also for an empty result, where taking the first element throws and the exception is
     * caught.
     */
    public static Sequence requestSituationSound( final String sitName,
                                           final String affinity )

    {
        Object dummy = null;
        Function f = unit.entry( entryOf.Public,
                                 "requestSituationSound( String )" );
        Sequence soundData = null;

        if ( f.isTracing( classOf.Detail ))
        {
            f.print( " Request Sound Records for this affinity: " + affinity );
        }

        try
        {
            PBasedRequest r =
                RequestFactory.makeRequest( "SITUATION",
                                            0,
                                            "", "" );

            // Sent with -2031 set to 2, plus the affinity.
            r.putConstraint( "-2031",
                             new Integer( 2 ));

            r.putConstraint( "-1032", affinity );

	    // A null name becomes *, the same name createSituation passes.
	    String name = sitName;

	    if (name == null)
	    {
		name = "*";
	    }

            r.putConstraint( "-1022", name);

	    if ( f.isTracing( classOf.Detail ))
        {
            f.print( " Request: " + r);
        }

            r.execute();

            if ( r.getResult() instanceof Array )
            {
                Array result = ( Array )r.getResult();
                Enumeration e = result.elements();

                // Only the first returned model is read.
                PBasedModel mm = ( PBasedModel )e.nextElement();
                soundData = ( Sequence )mm.getProperty( "-10600" );
            }
        }
        catch ( Exception ex )
        {

            if ( f.isTracing( classOf.Error ))
            {
                f.print( "EXCEPTION requesting sound records.  " );
                f.print( "EXCEPTION: " + ex.toString());
            }
        }

        return ( Sequence ) f.exitFunction(soundData);
    }

    /**
     * Non-administrator form; see the seven-argument overload.
     */
    public static Array requestSituationNames( final PBasedModel nodeModel,
                                               final PBasedTree navigationTree,
					       final boolean allShowing,
                                               final boolean filterByObj,
                                               final boolean filterByEligible,
                                               final boolean filterByApp )
    {
        Object dummy = null;
        Function f = unit.entry( entryOf.Private,
                                 "requestSituationNames()" );
        return ( Array )f.exitFunction( SituationPropertiesDialog.requestSituationNames( nodeModel,
                                                                navigationTree,
                                                                allShowing,
                                                                filterByObj,
                                                                filterByEligible,
								filterByApp,
								false ));
    }

    /**
     * Requests the situation list for a node with a fixed attribute list. Non-administrator calls
     * add the node id under -2050 and, unless allShowing, the chosen filters: node id under
     * -17014, -17033 true for eligible, the node's affinity for application. Administrator calls
     * send no constraints besides the attribute list. An OperationException from execute is taken
     * as an empty answer; any other failure is traced and thrown as FailedOperationException.
     */
    public static Array requestSituationNames( final PBasedModel nodeModel,
                                               final PBasedTree navigationTree,
                                               final boolean allShowing,
					       final boolean filterByObj,
                                               final boolean filterByEligible,
						final boolean filterByApp,
                                               final boolean administrator )
    {
        Array result = null;

        Object dummy = null;
        Function f = unit.entry( entryOf.Private,
                               "requestSituationNames()" );

	// Node affinity, else its navigation path value, else the fixed fallback affinity string; the
	// fallback applies only when a navigation tree is given.
	String taraffinity = (String)nodeModel.getProperty( "-1032" );
	if ( taraffinity == null && navigationTree!= null)
	{
	    taraffinity = (String)navigationTree.getPathPropertyForModel( nodeModel,
                                                                              "-1032" );
	    if ( taraffinity == null )
	    {
		taraffinity = "################################" +
		    "00000000000";
	    }
	}

	if ( (String)nodeModel.getProperty( "NODE" ) == null
	     && navigationTree != null)
	{
	    String nodeName = (String)navigationTree.getPathPropertyForModel( nodeModel,
                                                                              "NODE" );
	}
        try
        {
            PBasedRequest r =
                RequestFactory.makeRequest( "SITUATION",
                                            0,
                                            "", "" );
            // Same attribute list that willExpand requests.
            Array attributes = new Array();
	    attributes.add( "-1020" );
	    attributes.add( "-17030" );
	    attributes.add( "-17031" );
	    attributes.add( "-1023" );
	    attributes.add( "-17005" );

	    r.putConstraint( "-2007", attributes );

	    if ( administrator == false )
	    {
		String oid =
		    ( String )nodeModel.getProperty( "-17014" );

		// The node id is -17014 when present, else -1020; with neither, no -2050 constraint is
		// added.
		if ( oid == null )
		{
        			oid = ( String ) nodeModel.getProperty( "-1020" );
		}
		if ( oid != null )
		{
		    r.putConstraint( "-2050", oid);
		}

		if ( !allShowing )
		{
		    // When oid is null, the fallback reads -1020, which is null too at that point.
		    if ( filterByObj )
		    {
			if ( oid != null )
			{
			    r.putConstraint( "-17014", oid);
			}
			else
			{
			    r.putConstraint( "-17014", nodeModel.getProperty( "-1020" ));
			}
		    }
		    if ( filterByEligible )
		    {
			r.putConstraint( "-17033", new Boolean( true ));
		    }
		    // The affinity filter uses the value resolved above.
		    if ( filterByApp )
		    {
			r.putConstraint( "-1032", taraffinity );
		    }
		}
	    }
            try
            {
               r.execute();
            }
            catch ( OperationException ex )
            {
                // We are generally being told that we have no objects so drop through
            }
            // Read even after an OperationException, so the caller may get a null or empty result
            // instead of an exception.
            result = ( Array )r.getResult();



        }
        catch ( Exception ex )
        {
            if ( f.isTracing( classOf.Error ))
            {
                f.print( "EXCEPTION: Retrieving situation names" );
                f.print( "EXCEPTION: " + ex.toString());
            }
            // Replaces the original exception, so callers see FailedOperationException.
            throw new FailedOperationException();
        }
        return ( Array ) f.exitFunction(result);
    }

    private PBasedModel requestSituationDefinition(String sitName, PBasedModel model)

    {
        // Fetches with snapshotting and the current standalone flag.
        return RequestSituationDefinition (this, sitName, model, false, standAlone);
    }


    /**
     * This method sends a request to retrieve the definition of a situation.
     * Unless asClone is set, the retrieved data is saved for later comparison.
     */
    static PBasedModel RequestSituationDefinition
	    (final SituationPropertiesDialog spd,
	     String sitName,
	     final PBasedModel model,
	     final boolean asClone,
	     final boolean standAlone)

    {
        // Fetches one situation definition by name. The root model's -1020, or the model's when
        // the dialog has no root model, constrains the request unless that root carries the
        // TOOLBAR_EDITOR marker, and it also sets sitIsAssignable. Outside standalone mode a state
        // of -1 becomes DEFAULT_SEVERITY. Unless asClone is set, the result is snapshotted into
        // spd.originalData with a copy of its formula, and savedEditableProperty follows its
        // -1036. Any failure becomes FailedOperationException, which checkSituationName reads as
        // name not found.
        Object dummy = null;
        Function f = unit.entry( entryOf.Private,
                                 "requestSituationDefinition()");
        PBasedModel result = null;

        try
        {
            // Command 0 for the named situation.
            PBasedRequest r =
                RequestFactory.makeRequest( "SITUATION",
                                            0,
                                            "",
                                            sitName );


            String a =
                ( String )model.getProperty( "-1032" );
            if ( a == null )
            {
                a = ( String )spd.navigationTree.getPathPropertyForModel( spd.rootModel,
                                                                          "-1032" );
		if ( a == null )
		{
		    a = "################################" +
			"00000000000";
		}
            }
            String g =
                ( String )model.getProperty( "-16002" );
            if ( g == null )
            {
                g = ( String )spd.navigationTree.getPathPropertyForModel( spd.rootModel,
                                                                          "-16002" );
                if ( g == null )
                {
                    g = "*BADGRP";
                }
            }



            // use the root model if it exists so the situation stays
            // connected to its node
            PBased rm = spd.rootModel;


            // A dialog without a root model falls back to the passed model for the node id.
            if ( rm == null )
            {
                rm = model;
            }

            Object onr = null;
            if ( rm != null )
            {

                onr = rm.getProperty( "-1020" );
                if ( onr != null )
                {
		    // A situation fetched under the standalone tree root is not bound to a node, so
		    // neither -2050 nor -17014 is sent.
		    if (!TOOLBAR_EDITOR.equals( rm.getProperty( "-1025" )))
		    {
			r.putConstraint( "-2050", onr);
			r.putConstraint( "-17014", onr );
		    }
                    // Set whenever the root has an id, even when the constraints were skipped
                    // above; checkPropertySet reads it later.
                    sitIsAssignable = true;
                }
                else
                {
                    sitIsAssignable = false;
                }
            }
            // Reset before each fetch, then taken from the last selected node's -17030, default
            // false.
            sitIsAssigned = false;
            if (spd.lastModelSelected != null)
            {
                Boolean x =
                    (Boolean)spd.lastModelSelected.getProperty( "-17030",
                                                               new Boolean( false ));
                sitIsAssigned =  x.booleanValue();
            }

            r.execute();
            result = ( PBasedModel )r.getResult();



            if ( result != null )
            {
		// -17003 is read before tracing so the -1 check below can use it.
		Number cost = ( Number )result.getProperty( "-17003" );

                if ( f.isTracing( classOf.Detail ))
                {
                    f.print( "\nSituation data retrieved................" );
                    f.print( "Name:                 " + result.getProperty( "-1022" ));
                    f.print( "ID:                   " + result.getProperty( "-1020" ));
                    f.print( "Type:                 " + result.getProperty( "-1021" ));
                    f.print( "Affinity:             " + result.getProperty( "-1032" ));
                    f.print( "Object Type:          " + result.getProperty( "-1021A" ));
		    f.print( "Editable:             " + result.getProperty( "-1036" ));
		    f.print( "MultiNode:            " + result.getProperty( "-17029" ));
                    f.print( "Description:          " + result.getProperty( "-1023" ));
                    f.print( "Sound:                " + result.getProperty( "-10600" ));
		    f.print( "Sit Interval:         " + result.getProperty( "-17001" ));
		    f.print( "Sit Persist Count:    " + result.getProperty( "-17026" ));
		    f.print( "Sit Distribution:     " + result.getProperty( "-17005" ));
		    f.print( "Auto Start            " + result.getProperty( "-17002" ));
		    f.print( "State:                " + result.getProperty( "-17003" ));
		    f.print( "Advice:               " + result.getProperty( "-17004" ));
		    f.print( "Action Command:       " + result.getProperty( "-17009" ));
                    f.print( "Action/Each Item:     " + result.getProperty( "-17010" ));
                    f.print( "Action/Each Interval: " + result.getProperty( "-17011" ));
		    f.print( "Action/By CMS:        " + result.getProperty( "-17012" ));
                    f.print( "Until Situation:      " + result.getProperty( "-17020" ));
                    f.print( "Until Expiration:     " + result.getProperty( "-17021" ));
                    f.print( "Atomize Property:     " + result.getProperty( "-17027" ));
                    f.print( "Atomize Object:       " + result.getProperty( "-17028" ));
                    ExpressionHelper.DumpFormula( "--- Situation Formula In ---",
                       ( Sequence )result.getProperty( "-17007" ));
                }


                // Example: a fetched -17003 of -1 is stored as 90 unless the dialog is standalone.
                if ( !standAlone )
		{
		    // A state of -1 is replaced by the default severity
		    if ( cost != null && cost.intValue() == -1 )
		    {
			result.putProperty( "-17003", new Integer( DEFAULT_SEVERITY ));
                        if ( f.isTracing( classOf.Detail ))
                        {
                            f.print( "**** State was -1" +
				       ", and has been changed to 90" );
                        }
		    }
		}

                // The fetched definition is tied to the same node id used in the request.
                if ( onr != null )
                {
                    result.putProperty( "-17014", onr );
		}

                // A clone fetch leaves the snapshot and the saved editable flag untouched.
                if (!asClone)
                {
                    spd.saveOriginal( result );
                    // The formula is copied element by element into a PBasedArray, so the snapshot
                    // does not hold the result's own formula object.
                    PBasedArray formula = new PBasedArray();
                    Array r_ = ( Array ) result.getProperty( "-17007", new Array() );

                    if ( r_!=null )
                    {
                        Enumeration e = r_.elements();
                        while( e.hasMoreElements())
                        {
                            formula.add( e.nextElement() );
                        }

                    }
                    spd.originalData.putProperty( "-17007", formula );
		    // Recorded so PutSituationDefinition can restore the editable flag before sending.
		    spd.savedEditableProperty =
			(Boolean)result.getProperty( "-1036" );
		}
		// Stamps the standalone state and the workspace onto every fetched definition.
		result.putProperty( "-1029", standAlone );

		result.putProperty( "WORKSPACE", spd.workspace );
            }
        }
        catch ( Exception ex )
	{
	    if ( f.isTracing( classOf.Detail ))
	    {
		f.print( "EXCEPTION: Retrieving situation definition for:  >" +  sitName + "<" );
		f.print( "EXCEPTION: " + ex.toString());
	    }

	    // Any failure, including a missing dialog or root, surfaces as this exception.
	    throw new FailedOperationException();
        }
        return ( PBasedModel ) f.exitFunction( result );
    }

    /**
     * This method sends the situation definition to the server.
     */
    private void putSituationDefinition(String sitName, PBasedModel model, boolean ask)
    {
	// Sends an existing situation; ask decides whether the user confirms first.
	PutSituationDefinition(this, sitName, model, ask, false);
    }

    /**
     * This method sends the situation definition to the server if it has
     * changed since it was retrieved.  If ask is set, the user is asked to
     * confirm the update.
     */
    static void PutSituationDefinition(SituationPropertiesDialog spd,
				       String sitName,
				       PBasedModel model,
				       boolean ask,
				       boolean newSituation)
    {
        // Sends a situation definition when it differs from the snapshot, or unconditionally for a
        // new situation. A PropertySet of settings is built with the class defaults for missing
        // values, compared with spd.originalData, and the user confirms when ask is set. After a
        // send the snapshot is replaced with what was sent and -17036 is cleared on the model. A
        // send failure is rethrown as FailedOperationException.
        Object dummy = null;
        Function f = unit.entry( entryOf.Private,
                                 "putSituationDefinition()");

        // A null model is rejected at once, before any state is touched.
        if ( model == null ) throw new NullPointerException();

	// For an existing situation the editable flag recorded at fetch time is written back onto the
	// model before sending.
	if (newSituation == false)
	{

	    if ( spd.savedEditableProperty != null )
	    {
		model.putProperty( "-1036",
				   spd.savedEditableProperty );
	    }
	}
	// We are guaranteeing that we always have something going out
	PropertySet ps = new PropertySet();

        // Starts true, so a new situation, or an existing one without a snapshot, is sent.
        boolean changeDetected = true;
        boolean formulaChange = false;

	// Each property falls back to the same default that saveOriginal uses, so a property absent
	// from both sides compares equal.
	ps.putProperty( "-17007",
                        model.getProperty( "-17007", new PBasedArray() ));
	ps.putProperty( "-1036",
                        model.getProperty( "-1036", new Boolean( true )));
    	ps.putProperty( "-1023",
                        model.getProperty( "-1023", "" ));
	ps.putProperty( "-17001",
                        model.getProperty( "-17001",
                                           new Integer( DEFAULT_DURATION )));
    	ps.putProperty( "-17005",
                        model.getProperty( "-17005",
                                           new Array() ));
    	ps.putProperty( "-17002",
                        model.getProperty( "-17002",
                                           new Boolean( DEFAULT_AUTOSTART )));
    	ps.putProperty( "-17003",
                        model.getProperty( "-17003",
                                           new Integer( DEFAULT_SEVERITY )));
    	ps.putProperty( "-17004",
                        model.getProperty( "-17004", "" ));
    	ps.putProperty( "-17009",
                        model.getProperty( "-17009", "" ));
    	ps.putProperty( "-17010",
                        model.getProperty( "-17010",
                                           new Boolean( DEFAULT_ACT_ITEM )));
    	ps.putProperty( "-17011",
                        model.getProperty( "-17011",
                                           new Boolean( DEFAULT_ACT_INTVL )));
    	ps.putProperty( "-17012",
                        model.getProperty( "-17012",
                                           new Boolean( DEFAULT_ACT_BYCMS )));
	ps.putProperty( "-17020",
                        model.getProperty( "-17020", "" ));
	ps.putProperty( "-17021",
                        model.getProperty( "-17021", "" ));
	ps.putProperty( "-17026",
                        model.getProperty( "-17026",
                                           new Integer( DEFAULT_PERSIST )));
        ps.putProperty( "-17027",
                        model.getProperty( "-17027", "" ));
        ps.putProperty( "-17028",
                        model.getProperty( "-17028", "" ));
	ps.putProperty( "-10600",
                        model.getProperty( "-10600", new PBasedArray() ));

	// update the description of the selected node
	if (spd.lastModelSelected != null)
	{

	    // The selected tree node takes the model's description even when nothing ends up being
	    // sent.
	    spd.lastModelSelected.putProperty( "-1023",
                        model.getProperty( "-1023" ));
	}

	if (newSituation == true)
	{
		changeDetected = true;
	}
	else
	{
	    // Without a snapshot the comparison is skipped and changeDetected stays true.
	    if ( spd.originalData != null )
	    {
		// compare the sound records separately from the rest of the definition
		Sequence originalSeq = (Sequence) (spd.originalData.getProperty( "-10600" ));
		// Sound records are taken out of both sets so checkPropertySet compares everything else,
		// and they are put back afterwards.
		if (spd.originalData.containsProperty( "-10600" )) {
			spd.originalData.removeProperty( "-10600" );
		}

		Sequence putSeq = (Sequence) (ps.getProperty( "-10600" ));
		if ( ps.containsProperty( "-10600" ))
		{
		    ps.removeProperty( "-10600" );
		}


		// Compares only names present in ps; see checkPropertySet for which differences are
		// ignored.
		changeDetected = spd.checkPropertySet (spd.originalData, ps);

		// Only when nothing else changed are the sound sequences compared; when either side is
		// missing they count as changed. formulaChange is the result of this -10600 comparison.
		if (changeDetected != true)
		{
		    if ( originalSeq != null && putSeq != null)
		    {
			formulaChange = spd.checkPropertySequence (originalSeq, putSeq);
		    }
		    else
		    {
			formulaChange = true;
		    }
		}

		// Both sets get their sound records back, so the snapshot and the outgoing data stay
		// complete.
		if ( putSeq != null)
		{
		    ps.putProperty( "-10600", putSeq);
		}
		if ( originalSeq != null)
		{
		    spd.originalData.putProperty( "-10600", originalSeq);
		}
	    }
	}

	// Present on copied situations. Its removal means only the first save of a copy is forced; the
	// sound-only flag is cleared at the same time.
	Boolean createAnother = (Boolean)model.getProperty( CREATE_ANOTHER );
	if (createAnother != null)
	{
	    model.removeProperty( CREATE_ANOTHER );
	    changeDetected |= createAnother.booleanValue();
	    formulaChange = false;
	}

        // Answering No cancels the send entirely.
        if ( ( changeDetected || formulaChange ) && ask )
        {
            if (JOptionPane.showConfirmDialog( spd.getWindow(), bundle.getString( "KFWc0099" ), bundle.getString( "KFWc0099a" ),  JOptionPane.YES_NO_OPTION ) ==
                JOptionPane.NO_OPTION )
            {
                changeDetected = false;
                formulaChange = false;
            }
        }

        if (changeDetected || formulaChange )
        {
	    if(!newSituation)
	    {
		// The snapshot is taken before the identity fields are added, so later comparisons cover
		// only the settings.
		spd.saveOriginal( ps );
	    }
	    // Name, id and type always go out with the data, and -1021A only when present.
	    ps.putProperty( "-1022",
			    model.getProperty( "-1022" ));
	    ps.putProperty( "-1020",
			    model.getProperty( "-1020" ));
	    ps.putProperty( "-1021",
			    model.getProperty( "-1021" ));

	    Object c = model.getProperty( "-1021A" );
	    if (c!= null)
	    {
		ps.putProperty( "-1021A", c );
            }

            try
            {
                // Command 1 for the named situation.
                PBasedRequest r = RequestFactory.makeRequest( "SITUATION",
                                                1, "", sitName );

		// A change limited to sound records is sent with -2031 set to 2.
		if (formulaChange)
		{
                    r.putConstraint( "-2031", new Integer( 2 ));
                }

                // Affinity and group use the same fallback chains as the fetch: model, then the
                // root model's navigation path, then the fixed fallback affinity string or
                // *BADGRP.
                String a =
                    ( String )model.getProperty( "-1032" );
                if ( a == null )
                {
                    a = ( String )
                        spd.navigationTree.getPathPropertyForModel( spd.rootModel,
                                                                    "-1032" );

		    if ( a == null )
		    {
			a = "################################" +
			    "00000000000";
		    }
                }
	    String g =
		( String )model.getProperty( "-16002" );
	    if ( g == null )
	    {
		g = ( String )
		    spd.navigationTree.getPathPropertyForModel( spd.rootModel,
								"-16002" );
		if ( g == null )
		{
		    g = "*BADGRP";
		}
	    }
	    String nodeID = null;

	    // The parent recorded under -1000 decides the node id sent with the situation.
	    PBasedModel root = (PBasedModel)model.getProperty( "-1000" );
	    if ( root != null )
	    {

		// Under an EVENT node the id comes from that node's parent in the navigation tree.
		if ((root.getProperty( "-1021" )).equals( "EVENT" ))
		{
		    nodeID = (String)((PBasedModel)spd.navigationTree.getParentNode(root)).getProperty( "-1020" );
		}
		else if (!TOOLBAR_EDITOR.equals( root.getProperty( "-1025" )))
		{
		    // a situation created from the toolbar is not connected to a node
		    nodeID = ( String )root.getProperty( "-1020" );
		}
	    }
	    else if (f.isTracing (classOf.Error))
	    {
		f.print ("Error: Situation does not have a root model");
	    }

		// Without a node id, -17014 is not sent.
		if ( nodeID != null )
                {
                    r.putConstraint( "-17014", nodeID);
                }

                r.putConstraint( "-1032", a );
                r.putConstraint( "-16002", g );
                if ( f.isTracing( classOf.Detail ))
                {
                    f.print( "Situation being sent to Server........." );
                    f.print( "Situation Constraints........." );
                    f.print( "Affinity:                     " + a );
                    f.print( "Group:                        " + g );
		    f.print( "ManagedObject ID:             " + nodeID );
                    f.print( "\nSituation data................" );
                    f.print( "Name:                 " +
                               ps.getProperty( "-1022" ));

                    f.print( "ID:                   " +
                               ps.getProperty( "-1020" ));

                    f.print( "Type:                 " +
                               ps.getProperty( "-1021" ));

                    f.print( "Object Type:          " +
                               ps.getProperty( "-1021A" ));

                    f.print( "Editable:             " +
                               ps.getProperty( "-1036" ));

                    f.print( "Description:          " +
                               ps.getProperty( "-1023" ));

                    f.print( "Sit Interval:         " +
                               ps.getProperty( "-17001" ));

                    f.print( "Sit Persist Count:    " +
                               ps.getProperty( "-17026" ));

                    f.print( "Sit Distribution:     " +
                               ps.getProperty( "-17005" ));

                    f.print( "Auto Start            " +
                               ps.getProperty( "-17002" ));

                    f.print( "State:                " +
                               ps.getProperty( "-17003" ));

                    f.print( "Advice:               " +
                               ps.getProperty( "-17004" ));

                    f.print( "Action Command:       " +
                               ps.getProperty( "-17009" ));

                    f.print( "Action/Each Item:     " +
                               ps.getProperty( "-17010" ));

                    f.print( "Action/Each Interval: " +
                               ps.getProperty( "-17011" ));

                    f.print( "Action/By CMS:        " +
                               ps.getProperty( "-17012" ));

                    f.print( "Until Situation:      " +
                               ps.getProperty( "-17020" ));

                    f.print( "Until Expiration:     " +
                               ps.getProperty( "-17021" ));

                    f.print( "Atomize Property:     " +
                               ps.getProperty( "-17027" ));

                    f.print( "Atomize Object:       " +
                               ps.getProperty( "-17028" ));

                    f.print( "Sound Records:        " +
                               ps.getProperty( "-10600" ));

                    ExpressionHelper.DumpFormula( "--- Situation Formula Out ---",
                       ( Sequence )ps.getProperty( "-17007" ));
                }

		// -17036 is cleared only after execute returns, so a failed send leaves a new node still
		// marked as unsaved.
		r.setObject( ps );
		r.execute();

		model.putProperty( "-17036", false );
            }
            catch ( Exception ex )
            {

                if ( f.isTracing( classOf.Error ))
                {
                    f.print( "EXCEPTION: Sending situation definition for:  >" +  sitName + "<" );
                    f.print( "EXCEPTION: " + ex.toString());
                }

                // Replaces the original exception; editApply catches it and marks the apply as
                // failed.
                throw new FailedOperationException();
            }
        }
        f.exit();
    }

   /**
    * This method saves off the current situation data for later comparison
    * to see if the user changed any of it for a following update request
    */
   private void saveOriginal(final PBased desiredData)
   {
       // Replaces originalData with a snapshot of the settings PutSituationDefinition compares,
       // using the same defaults for missing values.
       Object dummy = null;
       Function f = unit.entry( entryOf.Public,
                              "saveOriginal(PBased)" );
       // A fresh set each time, so no property from an earlier snapshot carries over.
       originalData = new PropertySet();

       originalData.putProperty( "-17007",
                                 desiredData.getProperty( "-17007", new PBasedArray() ));
       originalData.putProperty( "-10600",
                                 desiredData.getProperty( "-10600", new PBasedArray() ));
       originalData.putProperty( "-1036",
                                 desiredData.getProperty( "-1036", new Boolean( true )));
       originalData.putProperty( "-1023",
                                 desiredData.getProperty( "-1023", "" ));
       originalData.putProperty( "-17001",
                                 desiredData.getProperty( "-17001", new Integer( DEFAULT_DURATION )));
       originalData.putProperty( "-17005",
                                 desiredData.getProperty( "-17005", new Array() ));
       originalData.putProperty( "-17002",
                                 desiredData.getProperty( "-17002", new Boolean( DEFAULT_AUTOSTART )));
       originalData.putProperty( "-17003",
                                 desiredData.getProperty( "-17003", new Integer( DEFAULT_SEVERITY )));
       originalData.putProperty( "-17004",
                                 desiredData.getProperty( "-17004", "" ));
       originalData.putProperty( "-17009",
                                 desiredData.getProperty( "-17009", "" ));
       originalData.putProperty( "-17010",
                                 desiredData.getProperty( "-17010", new Boolean( DEFAULT_ACT_ITEM )));
       originalData.putProperty( "-17011",
                                 desiredData.getProperty( "-17011", new Boolean( DEFAULT_ACT_INTVL )));
       originalData.putProperty( "-17012",
                                 desiredData.getProperty( "-17012", new Boolean( DEFAULT_ACT_BYCMS )));
       originalData.putProperty( "-17020",
                                 desiredData.getProperty( "-17020", "" ));
       originalData.putProperty( "-17021",
                                 desiredData.getProperty( "-17021", "" ));
       originalData.putProperty( "-17026",
                                 desiredData.getProperty( "-17026", new Integer( DEFAULT_PERSIST )));
       originalData.putProperty( "-17027",
                                 desiredData.getProperty( "-17027", "" ));
       originalData.putProperty( "-17028",
                                 desiredData.getProperty( "-17028", "" ));


       // Keep a deep copy of the sound records so later changes are detected
       PBasedArray bas = new PBasedArray();
       // Sound records are stored as a deep clone, converted to a PBasedArray first when given as
       // a plain Array, so later edits to the live records show up as a difference.
       Object x = desiredData.getProperty( "-10600" );
       if ( x != null && x instanceof Array)
       {
           bas = SituationPropertiesDialog.toPBasedArray((Array)x);
       }
       else if ( x != null && x instanceof PBasedArray)
       {
           bas = ( PBasedArray )x;
       }
       // Overwrites the shallow -10600 value put at the top of this method.
       originalData.putProperty( "-10600",
				 ObjectCloneHelper.cloneDeep(bas));

       f.exit();
   }

    /**
     * Copies the elements of a JGL Array into a new PBasedArray; the elements themselves are
     * shared, not cloned.
     */
    static PBasedArray toPBasedArray ( Array from )
    {
        PBasedArray ret = new PBasedArray();

        Enumeration e = from.elements();
        while ( e.hasMoreElements())
        {
            ret.add( e.nextElement() );
        }
        return ret;
    }

   /**
    * This method copies the definition of one situation to another model
    */
   private void copySituationDefinition(final PBased desiredData, final PBasedModel pbDest)
   {
       // Copies a definition's formula, affinity, group and group list when present, then the
       // remaining settings with the class defaults for missing values. Values are shared by
       // reference, so the destination holds the source's formula sequence itself.
       Object dummy = null;
       Function f = unit.entry( entryOf.Public,
                              "copySituationDefinition(PBased,PBasedModel)" );

       // Missing formula, affinity, group or group list leave the destination's own values in
       // place.
       Sequence bas = ( Sequence ) desiredData.getProperty( "-17007" ) ;
       if ( bas != null )
       {
           pbDest.putProperty( "-17007",
			 bas);

	}
	String a = ( String )desiredData.getProperty( "-1032" );
	if ( a != null )
	{
	    pbDest.putProperty( "-1032",
			 a);
	}
	String g = ( String )desiredData.getProperty( "-16002" );
	if ( g != null )
	{
	    pbDest.putProperty( "-16002",
			 g);
	}

	Array groupList = ( Array )desiredData.getProperty( "-16001" );
	if ( groupList != null )
	{
	    pbDest.putProperty( "-16001",
			 groupList);
	}

       // Sound records under -10600 are not among the copied settings.
       pbDest.putProperty( "-1036",
                                 desiredData.getProperty( "-1036", new Boolean( true )));
       pbDest.putProperty ( "-1023",
                                 desiredData.getProperty( "-1023", "" ));
       pbDest.putProperty ( "-17001",
                                 desiredData.getProperty( "-17001", new Integer( DEFAULT_DURATION )));
       pbDest.putProperty ( "-17005",
                                 desiredData.getProperty( "-17005", new Array() ));
       pbDest.putProperty ( "-17002",
                                 desiredData.getProperty( "-17002", new Boolean( DEFAULT_AUTOSTART )));
       pbDest.putProperty ( "-17003",
                                 desiredData.getProperty( "-17003", new Integer( DEFAULT_SEVERITY )));
       pbDest.putProperty ( "-17004",
                                 desiredData.getProperty( "-17004", "" ));
       pbDest.putProperty ( "-17009",
                                 desiredData.getProperty( "-17009", "" ));
       pbDest.putProperty ( "-17010",
                                 desiredData.getProperty( "-17010", new Boolean( DEFAULT_ACT_ITEM )));
       pbDest.putProperty ( "-17011",
                                 desiredData.getProperty( "-17011", new Boolean( DEFAULT_ACT_INTVL )));
       pbDest.putProperty ( "-17012",
                                 desiredData.getProperty( "-17012", new Boolean( DEFAULT_ACT_BYCMS )));
       pbDest.putProperty ( "-17020",
                                 desiredData.getProperty( "-17020", "" ));
       pbDest.putProperty ( "-17021",
                                 desiredData.getProperty( "-17021", "" ));
       pbDest.putProperty ( "-17026",
                                 desiredData.getProperty( "-17026", new Integer( DEFAULT_PERSIST )));
       pbDest.putProperty ( "-17027",
                                 desiredData.getProperty( "-17027", "" ));
       pbDest.putProperty ( "-17028",
                                 desiredData.getProperty( "-17028", "" ));

       f.exit();
   }
   /**
    * This method compares the contents of two sequences and reports
    * whether they differ.
    */
   private boolean checkPropertySequence( final Sequence oldSeq,
                                          final Sequence newSeq )
   {
       // Reports a difference between two sequences. Different sizes count as changed; otherwise
       // elements are compared pairwise: PropertySets through checkPropertySet, nested sequences
       // recursively, anything else through checkObject. Comparison stops at the first difference.
       // Two empty sequences compare equal.
       Object dummy = null;
       Function f = unit.entry( entryOf.Private,
                                "checkPropertySequence(Sequence,Sequence)" );
       // Starts true so a size mismatch is reported without entering the loop.
       boolean changeDetected = true;

       if ( oldSeq.size() == newSeq.size() )
       {
           changeDetected = false;

           Object oldSeqElement, newSeqElement;

           Enumeration oldE = oldSeq.elements();
           Enumeration newE = newSeq.elements();

           // Sizes are equal here, so the second enumeration has an element for every element of
           // the first.
           while ( oldE.hasMoreElements())
           {
               oldSeqElement = oldE.nextElement();
               newSeqElement = newE.nextElement();
               // The rules for each pair depend on both elements having the same kind; mixed kinds
               // go to checkObject.
               if (( oldSeqElement instanceof PropertySet ) &&
                   ( newSeqElement instanceof PropertySet ))
               {
                   changeDetected = checkPropertySet( (PropertySet)oldSeqElement,
                                                      (PropertySet)newSeqElement );
                   if (f.isTracing( classOf.Detail ))
                   {
                       if ( changeDetected)
                       {
                           f.print( "CPSeq ... PropertySet Mismatch" );
                           f.print( "CPSeq ......Old Element: " + oldSeqElement );
                           f.print( "CPSeq ......New Element: " + newSeqElement );
                       }
                   }
               }
               else if (( oldSeqElement instanceof Sequence ) &&
                        ( newSeqElement instanceof Sequence ))
               {
                   changeDetected =
                       checkPropertySequence( (Sequence)oldSeqElement,
                                              (Sequence)newSeqElement   );
                   if (f.isTracing( classOf.Detail ))
                   {
                       if ( changeDetected)
                       {
                           f.print( "CPSeq ... PropertySequence Mismatch" );
                           f.print( "CPSeq ......Old Element: " + oldSeqElement );
                           f.print( "CPSeq ......New Element: " + newSeqElement );
                       }
                   }
               }
               else
               {
                   // do a simple comparison
                   changeDetected = checkObject( oldSeqElement, newSeqElement );
                   if (f.isTracing( classOf.Detail ))
                   {
                       if ( changeDetected)
                       {
                           f.print( "CPSeq ... Object Mismatch" );
                       }
                   }
               }
               // Stops at the first differing element, so the result reflects that element.
               if ( changeDetected ) break;
           }
       }
       else
       {
           if (f.isTracing( classOf.Detail ))
           {
               f.print( "CPSeq ... setSize mismatch, oldSetSize = " +
                          oldSeq.size() + ", newSetSize = " + newSeq.size() );
               f.print( "CPSeq ...... oldSet: " + oldSeq );
               f.print( "CPSeq ...... newSet: " + newSeq );
           }
       }
       return f.exitFunction( changeDetected );
    }


    /**
    * This method checks the two sets and reports on a difference if
    * we find a mismatch when stepping through the set.
    */
    private boolean checkPropertySet( final PropertySet oldSet,
                                      final PropertySet newSet )
    {
        // Reports a difference between two PropertySets. Only names found in newSet are checked;
        // names present only in oldSet are ignored. Skipped: -17003 while sitIsAssignable is
        // false, -17001 when the new value is zero, and -1032 missing from the old set. Formulas
        // under -17007 are compared as decomposed expression text, nested sequences and sets
        // recursively, other values through checkObject. For example old {-17001: 900} and new
        // {-17001: 0} report no change.
        Object dummy = null;
        Function f = unit.entry( entryOf.Private,
                                 "checkPropertySet(PropertySet,PropertySet)" );
        // False when newSet is empty.
        boolean changeDetected = false;


        PropertyElement oldPE;
        // Iterates the new set's elements.
        Enumeration e = newSet.propertyElements();
        while ( e.hasMoreElements())
        {
            PropertyElement pe = ( PropertyElement )e.nextElement();
            String nextName = pe.getName();
            // A name missing from the old set is handled in the else branch below.
            if ( oldSet.containsProperty( nextName ))
            {
                oldPE = oldSet.getPropertyElement( nextName );

		 // continue skips the break test at the end of the loop and moves to the next property.
		 if(nextName.equals( "-17003" ) && (!sitIsAssignable))
		{
		    // the state is only compared for assignable situations
		    continue;
		}
                // Formulas are compared by the text of their decomposed expressions, so two
                // formulas that decompose to the same trimmed text count as equal.
                if(nextName.equals( "-17007" ))
                {
                    // Compare the expressions parsed out of the formulas
                    Object oldO = oldPE.getValue();
                    // Plain Arrays are converted to PBasedArrays first so both sides can carry
                    // properties.
                    Object newO = pe.getValue();

                    if ( oldO instanceof Array )
                    {
                        oldO = SituationPropertiesDialog.toPBasedArray( (Array)oldO );
                    }
                    if ( newO instanceof Array )
                    {
                        newO = SituationPropertiesDialog.toPBasedArray( (Array)newO );
                    }

		    ((PBasedArray)oldO).putProperty ( "SKIP", new Boolean( true ));
		    ((PBasedArray)newO).putProperty ( "SKIP", new Boolean( true ));

                    // Both arrays are marked with a SKIP property before being decomposed; for
                    // arrays that were not converted, the mark is set on the stored arrays
                    // themselves.
                    ExpressionDefinition expNew =
                        ExpressionHelper.decomposeFormula((Sequence)newO);
                    ExpressionDefinition expOld =
                        ExpressionHelper.decomposeFormula((Sequence)oldO);

                    String nExp = expNew.toString();
                    String oExp = expOld.toString();

                    nExp = nExp.trim();
                    oExp = oExp.trim();
                    // Leading and trailing whitespace in the expression text is ignored.
                    changeDetected =
                        ( !nExp.equals( oExp ));
                    if (f.isTracing( classOf.Detail ))
                    {
                        if ( changeDetected)
                        {
                            f.print( "CPSet ... Expression Changed" );
                            f.print( "CPSet ......Old Expression: " +
                                             oExp );
                            f.print( "CPSet ......New Expression: " + nExp );
                        }
                    }

                }
                else
                {
                    Object newO = pe.getValue();
                    Object oldO = oldPE.getValue();
                    // Sequences and PropertySets recurse, which also covers the distribution list
                    // under -17005.
                    if ( (newO instanceof Sequence) && (oldO instanceof Sequence) )
                    {
                        changeDetected =
                            checkPropertySequence( (Sequence)oldO,
                                                   (Sequence)newO );
                        if (f.isTracing( classOf.Detail ))
                        {
                            if ( changeDetected)
                            {
                                f.print( "CPSet ... Changed due to mismatched PropertySequence" );
                                f.print( "CPSet ...... OldElement: " +
                                                 oldPE.getName() );
                                f.print( "CPSet ...... NewElement: " +
                                                 pe.getName() );
                            }
                        }
                    }
                    else if ( (newO instanceof PropertySet) && (oldO instanceof PropertySet) )
                    {
                        changeDetected =
                            checkPropertySet( (PropertySet)oldO,
                                              (PropertySet)newO );
                        if (f.isTracing( classOf.Detail ))
                        {
                            if ( changeDetected)
                            {
                                f.print( "CPSet ... Changed due to mismatched PropertySet" );
                                f.print( "CPSet ...... Old Set: " +
                                                 oldO );
                                f.print( "CPSet ...... New set: " + newO );
                            }
                        }
                    }
                    else
                    {
		        // A new interval of zero is not counted, whatever the old value.
		        if( (nextName.equals( "-17001" ))
                            && ( newO.equals( SituationPropertiesDialog.INT_ZERO )))
                        {
                            // a zero interval is not treated as a change
                            continue;
                        }

                        // Both values are passed as they are, so the old value must be non-null
                        // for checkObject.
                        changeDetected = checkObject( oldPE.getValue(), pe.getValue() );
                        if (f.isTracing( classOf.Detail ))
                        {
                            if ( changeDetected)
                            {
                                f.print( "CPSet ... Changed due to mismatched Object" );
                            }
                        }
                    }
                }
            }
            // A property that is missing from the old set is a change
            else
            {
		// The affinity is the one name whose absence from the snapshot is ignored.
		if (nextName.equals( "-1032" ))
		{
		    // a missing affinity is not treated as a change
		    continue;
		}
                // Any other name absent from the snapshot counts as a change.
                changeDetected = true;
                if (f.isTracing( classOf.Detail ))
                {
                    f.print( "CPSet ... Changed due to mismatched Property: " +
                               pe.getName() );
                }
            }
            // The first difference ends the scan.
            if ( changeDetected ) break;
        }
        return f.exitFunction( changeDetected );
    }


    /**
    * This method compares two values.  Numbers are compared by value
    * whatever their type, strings ignoring surrounding whitespace, and
    * values of different classes are treated as unchanged.
    */
    private boolean checkObject( Object oldObj, Object newObj )
    {
        // Compares two values. Two Numbers are compared with equals, which also requires the same
        // wrapper class, so Integer 5 against Long 5 counts as changed. Other values of the same
        // class are compared with equals, Strings after trimming both. Values of different classes
        // count as unchanged.
        Object dummy = null;
        Function f = unit.entry( entryOf.Private,
                                 "checkObject(Object,Object)" );
        boolean changeDetected = false;

        // Checked first, so numbers never reach the class test below.
        if ( oldObj instanceof Number && newObj instanceof Number )
        {
            changeDetected = !oldObj.equals( newObj );
        }
        else if ( oldObj.getClass().equals( newObj.getClass() ))

        {
            // Trimming makes "abc " and "abc" equal.
            if ( oldObj instanceof String )
            {
                String oldStr = ( String )oldObj;
                String newStr = ( String )newObj;
                changeDetected = !oldStr.trim().equals( newStr.trim() );
            }
            else
            {
                changeDetected = !oldObj.equals( newObj );
            }
        }
        if (f.isTracing( classOf.Detail ))
        {
            if ( changeDetected)
            {
                f.print( "CObj ... Object mismatch" );
                f.print( "CObj ...... Old Object: " + oldObj +
                                  ", type = " +
                         oldObj.getClass().getName()
                         );
                f.print( "CObj ...... New Object: " + newObj +
                                  ", type = " +
                         newObj.getClass().getName()
                         );
            }
        }
        return f.exitFunction( changeDetected );
    }

    //***********************************************************************
    // ModelListener interface
    //***********************************************************************
    public void modelSelected(ModelEvent me)
    {
        // Handles a tree selection change. Marks the new node with NAV_CTX_UNKNOWN, saves the
        // situation being left when the editor holds it as editable, removes it from the tree when
        // it was created but never saved, remembers the new node in lastModelSelected, and enables
        // the toolbar actions for its type. Exceptions are traced and swallowed; the finally block
        // clears the busy state and shows the accumulated status message, or Ready.
        Object dummy = null;
        Function f = unit.entry( entryOf.Public, "modelSelected(ModelEvent)" );

        // Busy feedback is skipped during init, whose background load owns it.
        if ( !this.bypassFeedback )
        {
            UIFeedbackMgr.setForegroundBusy(this.getClientPane(), true, true, false);
        }

        // Set when the node being left carries -17036 true.
        boolean priorNodeJustCreated = false;

        try
        {
            PBasedModel mm = (PBasedModel)me.getModel();

        if (mm != null)
        {

                // The node model's flag wins; without one the standalone state is used. Standalone
                // dialogs replace the node model with one that has the flag set.
                Boolean b = (Boolean)nodeModel.getProperty( "NAV_CTX_UNKNOWN" );
            if ( b == null )
            {
                    mm.putProperty( "NAV_CTX_UNKNOWN", standAlone );
            }
            else
            {
                    mm.putProperty( "NAV_CTX_UNKNOWN", b );
            }

                // An implicit save is considered only when the node being left is a situation.
                boolean doImplicitUpdate = false;
                if ( this.lastModelSelected != null )
                {
                    doImplicitUpdate =
                        this.lastModelSelected.getProperty( "-1021" ).equals( "SITUATION" );
                }

                // Save the situation that was being edited before switching
                if ((doImplicitUpdate) && (!this.createNew) && (!this.deleteAction)
                    && ( this.editAdapter != null ) && ( this.savedEditableProperty != null)
                    && ( this.savedEditableProperty.booleanValue() ))
                {
                    // Edits are tested first, then the edit model is saved with a confirmation
                    // prompt; createNew and deleteAction block this during creation and deletion.
                    this.editAdapter.editTest( null );
                    PBasedModel model = editAdapter.getEditModel();
                    if ( model != null )
                    {
                        // Read from the newly selected node: when it carries CREATE_ANOTHER true,
                        // the situation being left is not saved.
                        Boolean x = (Boolean)mm.getProperty( CREATE_ANOTHER );
                        boolean isCreateAnother = false;
                        if (x!=null)
                        {
                            isCreateAnother = x.booleanValue();
                        }
                        if ( !isCreateAnother )
                        {
                            this.putSituationDefinition( (String)model.getProperty( "-1022" ),
							 model,
							 true );
                        }
                    }
                }

            // A situation that was created but never saved is removed from the tree
            if ( this.lastModelSelected != null && doImplicitUpdate )
            {
                    // A situation created but not yet saved still has -17036 true, and it is
                    // removed from the tree once the user moves away from it.
                    Boolean fag = (Boolean)this.lastModelSelected.getProperty( "-17036" );

                    if ( fag != null )
                    {
                        priorNodeJustCreated = fag.booleanValue();
                    }

                    if ( priorNodeJustCreated )
                    {
                        TreeAdapter t = (TreeAdapter)this.getNavigatorAdapter();
                        Array expanded = t.getExpandedObjects();
                        PBasedTree tree =
			    ( PBasedTree )this.getNavigatorModel();
                        tree.removeNode( this.lastModelSelected );
                        this.setNavigatorModel( tree );

                        t.expandObjects( expanded );
                        expanded = null;
                        // Reselects the new node after the model reset, passing false as the third
                        // argument.
                        t.selectObject( mm, true, false );
                        t = null;
                        tree = null;
                    }
                }
                // Becomes the source for toolbar actions, copies and the next implicit save.
                this.lastModelSelected = mm;

                String type = mm.getType();
                boolean jan = false;

		// A just-created situation carries -17036 true, and the toolbar is then left unchanged.
		Boolean checkForCreateNew = (Boolean)mm.getProperty( "-17036" );

		if (checkForCreateNew != null)
                {
		jan = checkForCreateNew.booleanValue();
            }

                if (( type != null ) && ( type.equals( "SITUATION" )))
                {
                        // Copy, delete and create become available for a situation that has been
                        // saved; each button exists only when buildToolBar created it.
                        if ( !jan )
                        {
                            if (this.anotherSit != null )
                            {
                                this.anotherSit.setEnabled(true);
                            }
                            if ( this.deleteSit != null )
                            {
                                this.deleteSit.setEnabled( true );
                            }
                            if ( this.newSit != null )
                            {
			this.newSit.setEnabled(true);
                            }
			}
			// When the kfw.SelectSituation action is defined, permitted and enabled for the node,
			// it runs on a proxy for the node wrapped with the navigation tree.
			PropertySet ps = ObjectTypeMgr.getAction( "kfw.SelectSituation" );
			if ( ps != null )
			{
			    SituationTree t = (SituationTree)this.getNavigatorAdapter();
			    Hashtable ctx = t.getActionContext();

			    if ( ObjectTypeMgr.actionIsPermitted( ctx, ps, mm, null )
				 && ObjectTypeMgr.actionIsEnabled( ctx, ps, mm ))
			    {

				ObjectTypeMgr.executeAction( ctx, ps,
							     this.new SelectedTreeNode(
								 this.navigationTree, mm ));
                        }
			}
                }
                else
                {
                    // Non-situation nodes allow only creation and show the situation editor help
                    // in slot 1.
                    if (this.newSit != null )
                {
                        this.newSit.setEnabled( true );
                }
                    if ( this.anotherSit != null)
                {
                        this.anotherSit.setEnabled( false );
                    }
                    if ( this.deleteSit != null )
                    {
                        this.deleteSit.setEnabled( false );
                }
                    this._setHelperPanelURL( HelpManager.idToURL( "kfw.dialog.situationeditor" ));
            }
                // Both one-shot flags are cleared after a handled selection, so they affect only
                // the selection change that follows the create or delete.
                this.createNew = false;
                this.deleteAction = false;
            }
        }
        catch ( Exception ex )
        {
            if ( f.isTracing( classOf.Error ))
            {
                f.print( "Exception processing ModelSelected Event: " + ex );
        }
        }
        finally
        {
            // Undoes the busy state set at the top, under the same bypassFeedback condition.
            if ( !this.bypassFeedback )
            {
            UIFeedbackMgr.setForegroundBusy(this.getClientPane(), false, true, false);
            }
            // Messages appended while the selection was handled, such as the not-editable notice
            // from selectSituation, replace Ready.
            if ( this.statusLineMessage.length() > 0 )
            {
                this.setStatus( this.statusLineMessage );
            }
            else
            {
                this.setStatus( ResString.getString( "Ready" ));
            }

            // Cleared so a message is shown once.
            this.statusLineMessage = "";
        }
        f.exit();
    }

    //***********************************************************************
    // Helper panel handling
    //***********************************************************************

    private void _setHelperPanelURL( final String url )
    {
        // Creates the help panel on first use and afterwards only changes its text; the panel is
        // then placed in slot 1, replacing the editor when that occupies the slot.
        if ( this.editHelper == null )
        {
            this.editHelper = this.createHelperPanel( ResString.getString( "SITHELPER" ), url );
        }
        else
        {
            this.setHelperText( this.editHelper, url );
        }

        // Removes whatever adapter holds slot 1 when it is not the help panel.
        if ( this.getPresentationAdapter( 1 ) != this.editHelper )
        {
            this.removePresentationAdapter( this.getPresentationAdapter( 1 ));
        }
        this.setPresentationAdapter( this.editHelper, 1 );
        this.layout( true );
    }


    private void _setHelperPanelText( final String text )
    {
        // A new panel is built on each call and this new panel, rather than editHelper, is placed
        // into slot 1.
        PanelAdapter pa = this.createHelperPanel( ResString.getString( "SITHELPER" ), text, null );

        if ( this.editHelper == null )
        {
            this.editHelper = this.createHelperPanel( ResString.getString( "SITHELPER" ), text, null );
        }
        else
        {
            this.setHelperText( this.editHelper, text );
        }

        this.removePresentationAdapter( this.getPresentationAdapter( 1 ));

        // Slot 1 is cleared first and then receives the new panel.
        this.setPresentationAdapter( pa, 1 );

        this.layout( true );
    }

    /**
     *  This method is called when the "OK" button is selected
     *
     *  @param event the edit event
     */
    public void editOK(EditEvent event)
    {
        // Applies and closes the dialog, leaving it open when the apply fails.
        Object dummy = null;
        Function f = unit.entry( entryOf.Public,
                                 "editOK(EditEvent)" );

        // editApply sets applySuccessful, which decides whether the dialog ends.
        this.editApply(event);
        if ( !this.applySuccessful )
        {
            f.exit();
            return;
        }
        // Ends the dialog only after a successful apply.
        this.end();
        f.exit();
    }



    /**
     *  This method is called when the "Cancel" button is selected
     *
     *  @param event the edit event
     */
    public void editCancel(EditEvent event)
    {
        // Forwards cancel to the active edit adapter and then ends the dialog without saving
        // anything.
        Object dummy = null;
        Function f = unit.entry( entryOf.Public,
                                 "editCancel(EditEvent)" );

        // The adapter may be null when no situation was ever loaded.
        EditAdapter ea = (EditAdapter)this.getEditAdapter( this.getAppContext() );
        if ( ea != null )
        {
            ea.editCancel( event );
        }

        // Ends the dialog whether or not an edit adapter was present.
        this.end();
        f.exit();
    }

    /**
     *  This method is called when the "Test" button is selected
     *
     *  @param event the edit event
     */
    public void editTest(EditEvent event)
    {
        // Forwards the test request to the active edit adapter, if any.
        Object dummy = null;
        Function f = unit.entry( entryOf.Public,
                                 "editTest(EditEvent)" );
        EditAdapter ea = (EditAdapter)this.getEditAdapter( this.getAppContext() );
        if ( ea != null )
        {
            ea.editTest( event );
        }
        f.exit();
    }

    /**
     *  This method is called when the "Apply" button is selected
     *
     *  @param event the edit event
     */
    public void editApply(EditEvent event)
    {
        // Applies the editor's edits and sends the situation. A SituationEditAdapter that fails
        // validation stops the apply with a beep. A situation still carrying -17015 has its name
        // checked again first; if the user ends up with a different name, the node is re-added
        // under rootModel with the new name, and it is then sent and reselected. Others are sent
        // directly without a confirmation prompt. Any exception marks the apply as failed and puts
        // a status message up.
        Object dummy = null;
        Function f = unit.entry( entryOf.Public,
                                 "editApply(EditEvent)" );
        EditAdapter ea = (EditAdapter)this.getEditAdapter( this.getAppContext() );
        // Starts true, so an apply with no edit adapter counts as successful.
        this.applySuccessful = true;

	// Held true for the duration of the apply and reset on every exit path.
	applyInProgress = true;
        if (ea != null)
        {
            UIFeedbackMgr.setForegroundBusy( this.getClientPane(), true,
                                             true, false );

            try
            {
                // The adapter first writes its field values into the edit model.
                ea.editApply(event);
                // Only a SituationEditAdapter reports validation; other adapters are taken as
                // valid.
                if ( ea instanceof SituationEditAdapter )
                {
                    this.applySuccessful =
                        ((SituationEditAdapter)ea).isValidated();

                    // The return still runs the finally block below, which clears the busy state.
                    if (!this.applySuccessful)
                    {
                        // Just so user knows something didn't happen
                        Toolkit.getDefaultToolkit().beep();
                applyInProgress = false;
			return;
		    }
		}

		// -17015 with a default of false marks a situation whose name has not yet been checked.
		PBasedModel model = ea.getEditModel();
		// a new situation still needs its name checked
		if (((Boolean)model.getProperty( "-17015", new Boolean(false) )).booleanValue())
		{
		    // The copy keeps the old name for comparing after the check.
		    String oldName = new String((String)model.getProperty( "-1022" ));
		    // The check may prompt for a new name when the current one already exists.
		    SitInfo sitInfo = this.checkSituationName(oldName);
		    if (sitInfo != null && sitInfo.sitName != null)
		    {
			PBasedTree tree = (PBasedTree)this.getNavigatorModel();

			// Need to check if the user changed the name
			if (!sitInfo.sitName.equals(oldName))
			{
			    // A renamed node is removed and added again under rootModel, so the tree ordering
			    // by -1022 stays correct; its id -1020 takes the new name too.
			    tree.removeNode( model );


			    model.putProperty( "-1022",
					       sitInfo.sitName);
			    model.putProperty( "-1020",
					       sitInfo.sitName);

			    tree.addEdge( rootModel, model, null, ignoreCase,
					  PBasedGraph.TO_NODE, "-1022" );

			    this.setNavigatorModel( tree );

			}
                        // Removed before sending so it is not part of the stored definition, and
                        // so later applies skip the name check.
                        model.removeProperty( "-17015" );
			// Sent without a confirmation prompt, since the user pressed Apply.
			this.putSituationDefinition( (String)model.getProperty( "-1022" ),
						     model,
						     false );

			// Clears the created-but-unsaved mark so modelSelected no longer removes the node.
			model.putProperty( "-17036", false );
			TreeAdapter ta = ( TreeAdapter )this.getNavigatorAdapter();

			ta.selectObject( model, true );
		    }
		    sitInfo.cleanup();
		    sitInfo = null;
		}
		else
		{
		    // Existing situations go straight to the change check and send.
		    this.putSituationDefinition( (String)model.getProperty( "-1022" ),
						 model,
						 false );
		}	    }
	    catch ( Exception ex )
	    {
		// Any failure, including FailedOperationException from the send, marks the apply failed so
		// editOK keeps the dialog open.
		this.applySuccessful = false;
            applyInProgress = false;
		Toolkit.getDefaultToolkit().beep();
                // An IllegalStateException's message is shown on the status line; other failures
                // show Ready.
                if ( ex instanceof IllegalStateException )
                {
                    setStatus( ex.getMessage());
                }
                else
                {
                    this.setStatus( ResString.getString( "Ready" ));
                }
        }
        finally
        {
		// Success shows Ready, and the busy state is cleared on every path.
		if (this.applySuccessful)
		{
		    this.setStatus( ResString.getString( "Ready" ));
		}
		UIFeedbackMgr.setForegroundBusy( this.getClientPane(), false,
						 true, false );
	}
    }
    // Reached after the try block, but not after the early return on failed validation, which
    // resets the flag itself.
    applyInProgress = false;
    f.exit();
    }

    /**
    *  This method is called when the "Help" button is selected
    *
    *  @param event the edit event
    */

    public void editHelp(EditEvent event)
    {
        // Opens the situation editor help topic, then forwards the request to the active edit
        // adapter if there is one.
        Object dummy = null;
        Function f = unit.entry( entryOf.Public,
                                 "editHelp(EditEvent)" );
        HelpManager.loadTopic("kfw.dialog.situationeditor", null );

        EditAdapter ea = (EditAdapter)this.getEditAdapter( this.getAppContext() );

        if (ea != null)
        {
            ea.editHelp( event );
        }
        f.exit();
    }


    /**
     * Releases the dialog: superclass resources and adapters first, then, when the component still
     * exists, hides and closes it, ends the adapters it owns and drops its model and toolbar
     * references.
     */
    public void cleanup()
    {
        Object dummy = null;
        Function f = unit.entry( entryOf.Public, "cleanup()" );
	// Superclass cleanup and adapter removal come before getComponent is checked.
	super.cleanup();
	this.removeAndEndAllAdapters();
    if(this.getComponent() != null)
    {
            // Hidden before it is closed.
            setVisible(false);
	close ();

            if(this.adapter != null)
            {
                this.adapter.end();
                this.adapter = null;
            }

            if(this.editHelper != null)
            {
                this.editHelper.cleanup();
                this.editHelper = null;
            }

            if(this.editAdapter != null)
            {
                this.editAdapter.cleanup();
                this.setEditAdapter( null );
                this.editAdapter = null;
            }

            // getting rid of references so they really go away
            this.rootModel = null;
            // Dropping these references lets the models and adapters be garbage collected after
            // close.
            this.attributes = null;
            this.attributeGroup = null;
            this.statusLineMessage = null;
            this.navigationTree = null;
            this.nodeModel = null;
	    this.appNodeModel = null;

            this.modelSelected = null;
            this.lastModelSelected = null;
            this.adapterComp = null;
            this.originalData = null;
            this.showSit = null;
            this.anotherSit = null;
            this.deleteSit = null;
            this.newSit = null;

    }
        f.exit();
    }


    /****************************************************************

    Create the filter dialog to find the situations related to the
    selected node.

    ****************************************************************/
    static class SituationFilterDialog extends JDialog
      implements ActionListener, WindowListener
    {

        /**
         * Filter choices; they are set from the checkboxes only when OK is pressed, so after a
         * cancel the getters return false.
         */
        private boolean associateWithObj;
        private boolean associateWithApp;
        private boolean eligibleToAssoc;
        private boolean allShowing;
        /**
         * Read by showFilterDialog after the constructor returns; true means the choices are
         * ignored.
         */
        private boolean wasCanceled;
        /**
         * Set by OK and Cancel so that later window events no longer change wasCanceled.
         */
        private boolean okCancelHandled;
        private String nodeName;
        private JCheckBox assocObjCB;
        private JCheckBox eligibleToAssocCB;
        private JCheckBox assocAppCB;
        private JLabel panelText;
        private JButton ok;
        private JButton cancel;
        private JButton help;
        /**
         * The dialog whose window this one listens to.
         */
        private final SituationPropertiesDialog outer;

        /**
        * Create the instance of the dialog.
        * @param outer SituationPropertiesDialog calling this dialog
        * @param parent the parent frame
        * @param owner the owner button component
        * @param nodeName the name of the node currently selected
        */
        SituationFilterDialog(final SituationPropertiesDialog outer,
                              final Frame parent,
                              final JComponent owner,
                              final String nodeName,
                              final boolean withObj,
                              final boolean eligible,
			      final boolean withApp )
	  {
            // Builds and shows a modal filter dialog with three checkboxes preset to the current
            // choices, OK, Cancel and Help buttons, centred over the owner component. Since
            // setVisible(true) on a modal dialog blocks, the constructor returns only after the
            // dialog has been closed.
            super(parent,true);

            this.outer = outer;
            this.okCancelHandled = false;
            this.nodeName = nodeName;

            this.setTitle( ResString.getString( "SITFILTDLG" ));
            setResizable( false );
	    // The listener is registered on the outer dialog's window, so the window callbacks below
	    // react to that window's events.
	    outer.getWindow().addWindowListener( this );
            JPanel panel = new JPanel( new GridBagLayout() );

            this.panelText = new JLabel( ResString.getString( "SITFILTTXT" ));

            this.assocObjCB =
                new JCheckBox( ResString.getString( "SITFILTOBJ" ));
            this.assocObjCB.addActionListener( this );

            this.eligibleToAssocCB =
                new JCheckBox( ResString.getString( "SITFILTELI" ));
            this.eligibleToAssocCB.addActionListener( this );

            this.assocAppCB =
                new JCheckBox( ResString.getString( "SITFILTAPP" ));
            this.assocAppCB.addActionListener( this );


            this.ok = new JButton( new String( ResString.getString( "OK" )));
            this.ok.addActionListener(this);

            this.cancel = new JButton(
                       new String( ResString.getString( "CANCEL" )));
            this.cancel.addActionListener(this);

            this.help = new JButton(
                       new String( ResString.getString( "HELP" )));
            this.help.addActionListener(this);

            JPanel buttonPane = new JPanel();
            buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.X_AXIS));
            buttonPane.add( this.ok );
            buttonPane.add (Box.createHorizontalStrut(5));
            buttonPane.add( this.cancel );
            buttonPane.add (Box.createHorizontalStrut(5));
            buttonPane.add (help);
            buttonPane.add (Box.createGlue());

            // Start with the current filter settings
            this.assocObjCB.setSelected( withObj );
            // The checkboxes start with the filters now in use.
            this.eligibleToAssocCB.setSelected( eligible );
            this.assocAppCB.setSelected( withApp );


            // One column; each component added takes the next row, anchored left.
            GridBagConstraints gbc = new GridBagConstraints();
            Insets radioButtons = new Insets( 10, 5, 0, 10 );
            gbc.gridx = 0;
            gbc.gridy = GridBagConstraints.RELATIVE;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = radioButtons;
            panel.add(this.panelText, gbc);

            // Checkboxes are indented 25 pixels under the label text.
            radioButtons = new Insets( 0, 25, 0, 10 );
            gbc.insets = radioButtons;
            panel.add( this.assocAppCB, gbc);
            panel.add( this.eligibleToAssocCB, gbc);
            panel.add( this.assocObjCB, gbc);

            radioButtons = new Insets( 10, 5, 10, 10 );
            gbc.insets = radioButtons;

            panel.add(buttonPane, gbc);

            getContentPane().add(panel, BorderLayout.CENTER);
            this.pack();


    // Figure out the location where we should place this.
    Point targetPoint = owner.getLocationOnScreen();
    // Centres the dialog over the owner and keeps it on screen at the top and left. Example: owner
    // at 100,200 with size 80 by 20 and a 300 by 150 dialog gives centre 140,210, then -10,135,
    // then 0,135 after clamping x.
    Rectangle r = owner.getBounds();
    Dimension d = getPreferredSize();
    // A zero-sized owner leaves the point at the owner's top-left corner.
    if ( r.width != 0 && r.height != 0 )
    {
        // Find the center of the owner
        targetPoint.x = targetPoint.x + r.width/2;
        targetPoint.y = targetPoint.y + r.height/2;
    }
    // A zero preferred size skips the centring shift.
    if ( d.width != 0 && d.height != 0 )
    {
        // This should place the center of the dialog at target point
        targetPoint.x -= d.width/2;
        targetPoint.y -= d.height/2;
    }
    // Only negative coordinates are clamped; the right and bottom edges are not checked.
    if ( targetPoint.x < 0 )
    {
        targetPoint.x = 0;
    }
    if ( targetPoint.y < 0 )
    {
        targetPoint.y = 0;
    }

            setLocation( targetPoint );
            // Sets the OK state and focus before showing.
            setOKbutton();

            // Blocks here until OK, Cancel or a close hides the dialog.
            this.setVisible(true);
        }

        /**
         * Checkbox clicks refresh the OK button; OK copies the choices and closes, Cancel marks
         * the dialog cancelled and closes, and Help opens the filter help topic without closing.
         */
        public void actionPerformed(ActionEvent e)
        {
            Component c = ( Component ) e.getSource();

            if ( c == this.eligibleToAssocCB )
            {
                setOKbutton();
            }
            else if ( c == this.assocObjCB)
            {
                setOKbutton();
            }
            else if ( c == this.assocAppCB )
            {
                setOKbutton();
	    }
            else if ( c == this.ok )
            {
                // Clearing wasCanceled here overrides any cancel recorded earlier by a window
                // event.
                this.wasCanceled = false;
                this.okCancelHandled = true;
                OKselected();

                this.setVisible( false );
                this.dispose();
            }
            else if ( c == this.cancel )
            {
                // Cancel closes without copying the checkbox states.
                this.wasCanceled = true;
                this.okCancelHandled = true;

                this.setVisible( false );
                this.dispose();
            }
            else if ( c == this.help )
            {
                HelpManager.loadTopic( "kfw.dialog.situationshow", null );
            }
        }

        /**
         * Copies the three checkbox states into the fields the getters return.
         */
        private void OKselected()
        {
            this.associateWithObj = this.assocObjCB.isSelected();
            this.eligibleToAssoc = this.eligibleToAssocCB.isSelected();
            this.associateWithApp = this.assocAppCB.isSelected();

        }

        /**
         * OK is enabled only while at least one box is checked; focus moves to OK when enabled and
         * to Cancel when not.
         */
        private void setOKbutton()
        {

            // Non-short-circuit OR over the three states; for example all unchecked gives false
            // and disables OK.
            boolean b =
                ( this.eligibleToAssocCB.isSelected() |
                  this.assocObjCB.isSelected() |
		  this.assocAppCB.isSelected() );

            this.ok.setEnabled( b );
            if ( b )
            {
                this.ok.requestFocus();
            }
            else
            {
                this.cancel.requestFocus();
            }
        }


        /*****************************************
        * When the window is closing, we assume that they are doing the
        * cancel thing
        */
        public void windowClosing(WindowEvent ev)
        {
            // A close before OK or Cancel counts as a cancel.
            if ( !this.okCancelHandled )
            {
                this.wasCanceled = true;
            }
        }

        /*****************************************
        * When the dialog is deactivated,  we assume that they are doing the
        * cancel thing
        */
        public void windowDeactivated(WindowEvent ev)
        {
            // Deactivation of the listened window before OK or Cancel also records a cancel; an OK
            // press afterwards clears it again.
            if ( !this.okCancelHandled )
            {
                this.wasCanceled = true;
                 }
        }
        public void windowActivated(WindowEvent ev)
        {
            // Reactivation refreshes the OK button from the current checkbox states.
            this.setOKbutton();
        }
        public void windowOpened(WindowEvent ev ) {}
        public void windowClosed(WindowEvent ev) {}
        public void windowIconified(WindowEvent ev) {}
        public void windowDeiconified(WindowEvent ev) {}

        /**
         * Detaches this listener from the components and drops references when the dialog is
         * finalised.
         */
        protected void finalize()
        {
            this.eligibleToAssocCB.removeActionListener( this );
            this.eligibleToAssocCB = null;

            this.assocObjCB.removeActionListener( this );
            this.assocObjCB = null;
            this.panelText = null;

            this.ok.removeActionListener( this );
            this.ok = null;

            this.cancel.removeActionListener( this );
            this.cancel = null;

            this.help.removeActionListener( this );
            this.help = null;

            this.nodeName = null;
        }

        /**
         * Valid after the constructor returns; false unless OK was pressed with that box checked.
         */
        public boolean isAssociatedWithObj()
        {
            return ( this.associateWithObj );
        }

        public boolean isEligibleToAssociate()
        {
            return ( this.eligibleToAssoc );
        }

        public boolean isAssociatedWithApp()
        {
            return ( this.associateWithApp );
	}

        /**
         * Tested by showFilterDialog before any choice is read.
         */
        public boolean wasCanceled()
        {
            return ( this.wasCanceled );
        }

    }


    /**
     * Outcome of the last editApply; editOK and createNew's pre-save read it.
     */
    private boolean applySuccessful = true;
    private Array attributes;
    private String attributeGroup;
    /**
     * Accumulates messages during a selection change; modelSelected shows it and resets it to
     * empty.
     */
    private String statusLineMessage;
    /**
     * Anchor of the situation tree: the node's parent, the node itself, a synthetic root, or the
     * standalone label root, depending on how the tree was built. Its -1020 and NODE values are
     * used in requests.
     */
    PBasedModel rootModel;
    /**
     * The node the dialog was opened for; standalone dialogs replace it with a placeholder marked
     * NAV_CTX_UNKNOWN.
     */
    private PBasedModel nodeModel;
    /**
     * Last application node built by populateSituationTreeModel, with appNodeCount counting those
     * added; expandAppPath uses both.
     */
    PBasedModel appNodeModel;
    private int appNodeCount = 0;

    /**
     * Snapshot of the settings of the situation being edited, written by saveOriginal and compared
     * by PutSituationDefinition; null means there is nothing to compare against.
     */
    PropertySet originalData = null;

    /**
     * Workspace navigation tree used for every path property lookup.
     */
    private PBasedTree navigationTree;

    private Workspace workspace;
    private Adapter adapter;
    /**
     * Editor for situations, created once by selectSituation; adapterSet records whether it is
     * installed in slot 1.
     */
    EditAdapter editAdapter;
    /**
     * Help panel created on first use by _setHelperPanelURL or _setHelperPanelText.
     */
    private PanelAdapter editHelper;
    private boolean adapterSet;

    /**
     * Situation node built for an editable input in createSituationTreeModel.
     */
    PBasedModel modelSelected;
    /**
     * Most recently selected tree node; source for copies, deletes, implicit saves and default
     * affinities.
     */
    PBasedModel lastModelSelected;
    /**
     * Target recorded by checkSituationName and cleared by createSituation once used for
     * placement.
     */
    private PBased actionTarget = null;

    private Component adapterComp;

    /**
     * Toolbar actions created by buildToolBar; showSit is null in standalone mode, and anotherSit
     * and deleteSit are null without create permission.
     */
    private ActionAdapter newSit = null;
    ActionAdapter showSit = null;
    private ActionAdapter anotherSit = null;
    private ActionAdapter deleteSit = null;
    /**
     * Editable flag of the situation in the editor: set from fetches, forced false for
     * non-editable formulas, set true for new situations, and written back onto the model before a
     * save.
     */
    private Boolean savedEditableProperty;
    /**
     * True while init's background load runs, so modelSelected leaves busy feedback alone.
     */
    boolean bypassFeedback = false;
    /**
     * One-shot flags that make the next modelSelected skip its implicit save after a create or
     * delete.
     */
    private boolean createNew = false;
    private boolean deleteAction = false;
    /**
     * Set by DoSituationAction when its request fails; actOnSituation reads it.
     */
    private boolean lastActionFailed = false;

    /**
     * Tree built on the synthetic-root path of createSituationTreeModel.
     */
    PBasedTree singleTree = null;
    /**
     * Installed application map, sorted in the constructor and passed to the create dialog and the
     * per-application tree.
     */
    private Array appMap = null;
    /**
     * Case-insensitive ordering used for every edge added to the situation trees.
     */
    private LessCollator ignoreCase =
        new LessCollator( FW_Utility.makeIgnoreCaseCollator() );

}
