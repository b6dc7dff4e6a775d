/*
 * Runs a two-pane editor for navigator views. The left tree shows one assigned view read-only, and
 * the right tree shows a second view that the user can edit, with a combo box of views above each
 * tree. setData deep-copies the current user's assigned views, fills both boxes so neither offers
 * the view chosen in the other, and requests each view's topology asynchronously. An
 * OperationObserver installs the returned graph into the matching TreeAdapter and
 * PartialTopologyHelper. Toolbar, popup and drop actions send topology requests and then patch the
 * local tree models and re-open saved expanded paths instead of reloading. Lazy expansion shares
 * treeBeingExpanded, treePathBeingExpanded and expandedObjects between willExpand and
 * topologyUpdateComplete, so afterPanelBuilt must run before setData.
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
import candle.fw.model.RequestException;
import candle.fw.model.RequestFactory;
import candle.fw.model.UserManager;
import candle.fw.pres.ActionAdapter;
import candle.fw.pres.ActionAdapterEvent;
import candle.fw.pres.ActionAdapterListener;
import candle.fw.pres.ActionDispatcher;
import candle.fw.pres.AdapterInputEvent;
import candle.fw.pres.CollapseExpandEvent;
import candle.fw.pres.CollapseExpandEventListener;
import candle.fw.pres.CollapseExpandEventNotifier;
import candle.fw.pres.Context;
import candle.fw.pres.MenuDefinition;
import candle.fw.pres.Navigator;
import candle.fw.pres.PartialTopologyHelper;
import candle.fw.pres.PartialTopologyRequestor;
import candle.fw.pres.ResImage;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.WindowAdapter;
import candle.fw.pres.adapters.NavigatorViewEditorDnDHelper;
import candle.fw.pres.adapters.ToolBarAdapter;
import candle.fw.pres.adapters.TreeAdapter;
import candle.fw.pres.adapters.TreeModelAdapter;
import candle.fw.resources.KfwBundle;
import candle.fw.util.CNPAppContext;
import candle.fw.util.CNPAppContextMgr;
import candle.fw.util.FailedOperationException;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelBaseHandler;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * One handler serves several roles. It listens for toolbar and popup actions, for expand events on
 * both trees, for selection changes on the target tree only, and for callbacks from both topology
 * helpers. Which tree a callback concerns is decided by comparing the adapter's "-1022" property
 * with SourceTreeName.
 */
public class NavigatorViewEditorPanelHandler extends CPanelBaseHandler
	implements 	ActionAdapterListener,
				CollapseExpandEventListener,
				PartialTopologyRequestor,
				TreeSelectionListener
{
	/**
	 * Combo box entry that pairs a view id with its display name. toString returns the name, so
	 * the combo box shows names. getItemIndex finds entries through the typed equals below, which
	 * requires both id and name to match. An element built before a rename therefore no longer
	 * matches the renamed entry.
	 */
	private class NavigatorViewElement {
		String viewName;
		String viewId;
		NavigatorViewElement(String viewId, String viewName) {
			this.viewId = viewId;
			this.viewName = viewName;
		}

		public String toString() {
			return this.viewName;
		}
		
		/**
		 * This overload takes a NavigatorViewElement, so calls that pass that static type, as
		 * getItemIndex does, select it. A null ref gives false. The ref's id and name must be
		 * non-null because their equals is called.
		 */
		public boolean equals(NavigatorViewElement ref) {
			boolean isEqual = false;
			
			if ((ref != null) 
					&& (ref.viewId.equals(this.viewId))
					&& (ref.viewName.equals(this.viewName))) {
				isEqual = true;
			}
			
			return isEqual;
		}

	}


    /**
     * A single instance is attached to both combo boxes. It tells them apart by comparing the
     * event source with the component registered under SourceViewsId. Any other box counts as the
     * target box.
     */
    private class NavigatorViewListener implements ItemListener {
	    public void itemStateChanged(final ItemEvent e) {
	    	  Object _null_ = null;
	    	  Function f = unit2.entry(entryOf.Public, "NavigatorViewListener.itemStateChanged(ItemEvent)");
	    	  
	    	  // Swing also sends DESELECTED for the item being left. Only SELECTED is handled, so
	    	  // each change runs once.
	    	  if (e.getStateChange() == ItemEvent.SELECTED) {
	    	  	JComboBox comboBox = (JComboBox)e.getSource();
	    	  	
	    	  	Object _candidate = null;
	    	    TreeAdapter candidateTreeAdapter = 
	    	    	(comboBox == cPanel.getComponent(SourceViewsId)) ?
	    	    		(sourceNavTree) :
	    	    		(targetNavTree);
		    	final boolean _isChangeOfSourceView = 
		    		(comboBox == cPanel.getComponent(SourceViewsId)) ? (true) : (false);
		    	
		    	final TreeAdapter _treeToPopulate = candidateTreeAdapter;
		    	// The full description is looked up by id and name in assignedViewList. It is null
		    	// when no entry matches both.
		    	final PBased _itemDescription = 
		    		getViewDescription((NavigatorViewElement)comboBox.getItemAt(comboBox.getSelectedIndex()));
		    	
		    	if (f.isTracing(classOf.Detail)) {
			    	f.print(new StringBuffer()
							.append("New Navigator view selected: ID<")		
							.append((String)_itemDescription.getProperty("-1020"))
							.append(">, ")
							.append("NAME<")	
							.append((String)_itemDescription.getProperty("-1022"))
							.append(">")
							.toString()); 
		    	}
		    	
		    	// Rebuilding the opposite box and loading the tree is deferred with invokeLater,
		    	// so it runs after this item event has finished dispatching.
		    	SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// The newly chosen view, rebuilt as an element, becomes the anchor that
						// syncViewList removes from the opposite box. This keeps the same view
						// from being picked on both sides.
						NavigatorViewElement previouslySelectedView = 
							new NavigatorViewElement(
									(String)_itemDescription.getProperty("-1020"),
									(String)_itemDescription.getProperty("-1022"));
						Object _null_ = null;
						NavigatorViewElement firstRecallView = null;
						
						
						// A source change rebuilds the target box with the target filter (true).
						// targetNavTree is passed, so if the target's current view had to be
						// dropped, the first remaining view is loaded there.
						if (_isChangeOfSourceView) {
							firstRecallView =
								syncViewList(
										targetViews, previouslySelectedView, true, 
										targetNavTree);
						} else {
							// Choosing another target view resets the flag that attach, move,
							// copy, add and remove operations set.
							if (viewHasBeenModified) {
								viewHasBeenModified = false;
							}
							firstRecallView =
								syncViewList(
										sourceViews, previouslySelectedView, false,
										sourceNavTree);
						}
						
						// The chosen view is loaded only after the opposite list has been synced.
						populateNavigatorView(_itemDescription, _treeToPopulate);
						
						// A non-null result means the opposite box fell back to its first item, so
						// that view is now removed from this box in turn. A null tree means this
						// side's tree is not reloaded. Example: the user picks C in the source box
						// while the target shows C. The target is rebuilt without C, falls back to
						// B, loads B and returns B. The source box is then rebuilt without B and
						// keeps C.
						if (firstRecallView != null) {
							if (_isChangeOfSourceView) {
								syncViewList(
										sourceViews, firstRecallView, false, null); 
							} else {
								syncViewList(
										targetViews, firstRecallView, true, null);
							}
						}
					}
				});	    		
	    	  }
	    	  
	    	  f.exit();
	    	}
        }

    	/**
    	 * Ids of the actions dispatched by actionPerformed. The toolbar and the popup create
    	 * separate ActionAdapter objects that carry the same ids.
    	 */
    	public interface Action {
    		public static final int RELOAD =  1500;
    		public static final int VIEW_PROPERTIES =  1505;
    		public static final int ITEM_PROPERTIES = 1510;
    		public static final int CREATE_VIEW =  1520;
    		public static final int REMOVE_VIEW = 1530;
    		public static final int ADD_CHILD_ITEM = 1540;
    		public static final int REMOVE_ITEM = 1550;
    	}

		/**
		 * TreeAdapter that builds a right-click menu with add child, remove and properties entries
		 * and forwards their actions to the handler. afterPanelBuilt enables popups only on the
		 * target tree, and buildPopup always works on the handler's targetNavTree.
		 */
		private static class EditorTreeAdapter extends TreeAdapter {
			private final NavigatorViewEditorPanelHandler handler;
			
			public EditorTreeAdapter(
					NavigatorViewEditorPanelHandler handler, 
					CNPAppContext appContext) 
			{
				super(appContext);
				this.handler = handler;
			}
			
			protected void buildPopup(
					MenuDefinition menuDef,
					ActionDispatcher dispatcher, 
					AdapterInputEvent e) 
			{
				Object _null_ = null;
				Function f = unit.entry(entryOf.Public, 
				"buildPopup(MenuDefinition,ActionDispatcher,AdapterInputEvent)");
				
				JTree targetTree = (JTree)handler.targetNavTree.getComponent();	
				
				// Get the path at the mouse event location and 
				// set as the selected node 
				TreePath subjectPath = 
					getPathUnderMouse(((MouseEvent)e.getEvent()).getX(), ((MouseEvent)e.getEvent()).getY());

				// With no node under the pointer the method returns before adding any action, so
				// the menu gets no entries.
				if (subjectPath != null) {
					// The clicked node becomes the only selection. The ADD_CHILD_ITEM, REMOVE_ITEM
					// and ITEM_PROPERTIES branches read the target tree's selection, so they act
					// on this node. The selection change also fires valueChanged, which enables
					// the toolbar's add and remove actions.
					targetTree.clearSelection();
					targetTree.setSelectionPath(subjectPath);
				} else {
					f.exit();
					return;
				}

				// Add Child Item 
				ActionAdapter addChildAction = 
					new ActionAdapter(dispatcher, Action.ADD_CHILD_ITEM,
							handler.bundle.getString("KFWc0504"),
							new ImageIcon(handler.bundle.getImage("KFWe053")));
				menuDef.addAction(Action.ADD_CHILD_ITEM);
				dispatcher.addAction(addChildAction);
				
				// Remove Item 
				ActionAdapter removeItemAction = 
					new ActionAdapter(dispatcher, Action.REMOVE_ITEM,
							handler.bundle.getString("KFWc0505"),
							new ImageIcon(handler.bundle.getImage("KFWe054")));
				menuDef.addAction(Action.REMOVE_ITEM);
				dispatcher.addAction(removeItemAction);

				menuDef.addSeparator();
				
				// Item Properties 
				ActionAdapter itemPropertiesAction = 
					new ActionAdapter(dispatcher, Action.ITEM_PROPERTIES,
							handler.bundle.getString("PROPERTIES_TEXT"),
							new ImageIcon(handler.bundle.getImage("PROPERTIES")));
				menuDef.addAction(Action.ITEM_PROPERTIES);
				dispatcher.addAction(itemPropertiesAction);

				f.exit();
			}
			
			/**
			 * Popup actions reach the same switch as the toolbar actions.
			 */
			public void actionPerformed(ActionAdapterEvent e) {
				handler.actionPerformed(e);
			}
		}
    	
		
		/**
		 * Topology operation descriptors. The Integer first value is sent as the "-2031" request
		 * constraint naming the operation. The String second value becomes the message of the
		 * FailedOperationException raised when that operation fails, and postOperationFailure
		 * shows that message.
		 */
		static final Pair NOT_DEFINED = new Pair(new Integer(0), "NOT_DEFINED");
		static final Pair CREATE_TOPOLOGY = new Pair(new Integer(1), "CREATE_TOPOLOGY");
		static final Pair REMOVE_TOPOLOGY = new Pair(new Integer(2), "REMOVE_TOPOLOGY");
		static final Pair ADD_NODE = new Pair(new Integer(3), "ADD_NODE");
		static final Pair REMOVE_NODE = new Pair(new Integer(4), "REMOVE_NODE");
		static final Pair COPY_BRANCH = new Pair(new Integer(5), "COPY_BRANCH");
		static final Pair MOVE_BRANCH = new Pair(new Integer(6), "MOVE_BRANCH");
		static final Pair ATTACH_BRANCH = new Pair(new Integer(7), "ATTACH_BRANCH");
		static final Pair BEGIN_EDIT = new Pair(new Integer(8), "BEGIN_EDIT");
		static final Pair COMMIT_EDIT = new Pair(new Integer(9), "COMMIT_EDIT");
		static final Pair UPDATE_TOPOLOGY = new Pair(new Integer(11), "UPDATE_TOPOLOGY");
		
		/**
		 * Compared with the "-2102" property of a RequestException from view removal. On a match,
		 * the raw text is replaced by the localized KFWc0518 message naming the view.
		 */
		static String TOPO_IN_USE = "topology in use";
		
		/**
		 * Resolved lazily and used as the lock in populateNavigatorView's completion callback.
		 * attachBranch locks getClass(), which is the same Class object unless the handler is
		 * subclassed. Installing a fetched graph and attaching a branch therefore exclude each
		 * other.
		 */
		static Class handlerClass;
		
		/**
		 * Trace units. unit2 is used only by NavigatorViewListener.
		 */
		private static Unit unit = null;
		private static Unit unit2 = null;
		static {
			unit =
				new Unit("NavigatorViewEditorPanelHandler",
						"candle.fw.pres.dialogs",
						"1.3");
			unit2 =
				new Unit("NavigatorViewEditorPanelHandler.NavigatorViewListener",
						"candle.fw.pres.dialogs",
						"1.3");
		}
		
		private Bundle bundle;
		/**
		 * Set in afterPanelBuilt. Every component lookup and busy-cursor call goes through it.
		 */
		private CPanel cPanel;
		/**
		 * Set by setData. Its navigator field, when non-null, supplies the current context and the
		 * isContextAvailable checks.
		 */
		private NavigatorViewEditorDialog dialog;
		private ItemListener navViewListener;
		
		/**
		 * Deep copy of the user's assigned views made in setData. Created and removed views are
		 * recorded here. Some edits are mirrored into the user's live list only when the navigator
		 * has no context for the view.
		 */
		private PBasedArray assignedViewList;
		
		private JComboBox sourceViews;
		private TreeAdapter sourceNavTree;
		
		private JComboBox targetViews;
		private TreeAdapter targetNavTree;
		
		/**
		 * Each tree has its own helper, which holds that tree's graph and request parameters for
		 * lazy expansion.
		 */
		private PartialTopologyHelper sourceTopologyHelper;
		private PartialTopologyHelper targetTopologyHelper;
		
		/**
		 * Kept so valueChanged can enable them only while the target tree has a selection. They
		 * are created disabled.
		 */
		private ActionAdapter addChildItemAction;
		private ActionAdapter removeChildItemAction;
		
		/**
		 * Describes the one pending expansion at a time. willExpand, moreSelected, attachBranch
		 * and addItem write these fields. topologyUpdateComplete and getNodeReference read them.
		 */
		private Array expandedObjects;
		private TreeAdapter treeBeingExpanded;
		private TreePath treePathBeingExpanded;
		
		/**
		 * Set after successful attach, move, copy, add, remove and create. Cleared on CREATE_VIEW
		 * and on a target view change.
		 */
		private boolean viewHasBeenModified;

		
		/**
		 * Ids of components looked up in cPanel. The two tree names are stored under "-1022" on
		 * each adapter and are how callbacks tell the trees apart.
		 */
		static String RootContainerId = "Root";
		static String SourceViewsPanelId = "NVE_SOURCE_PANEL";
		static String SourceToolbarPanelId = "NVE_SOURCE_TOOLBAR_PANEL";
		static String SourceViewsId = "NVE_SOURCE_VIEWS";
		static String SourceViewPlaceholderId = "NVE_SOURCE_TREE_PLACEHOLDER";
		static String TargetViewsPanelId = "NVE_TARGET_PANEL";
		static String TargetToolbarPanelId = "NVE_TARGET_TOOLBAR_PANEL";
		static String TargetViewsId = "NVE_TARGET_VIEWS";
		static String TargetViewPlaceholderId = "NVE_TARGET_TREE_PLACEHOLDER";
		static String ToolbarFillerPanelId = "NVE_FILLER_PANEL";
		static String SourceTreeName = "SOURCE TREE";
		static String TargetTreeName = "TARGET TREE";

		public static final String copyright = "\n" +
		"Licensed Materials - Property of Sample Vendor\n" +
		"5724-C04\n" +
		"Copyright Sample Vendor 2005 All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Sample Vendor\n";
		
		
		/**
		 * Only the resource bundle is loaded here, because everything else needs the built panel.
		 */
		public NavigatorViewEditorPanelHandler() {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Public, "NavigatorViewEditorPanelHandler()"); 

			bundle = KfwBundle.getBundle();
			
			f.exit();
		}
		
		/**
		 * Builds the toolbars, then replaces both tree placeholders with EditorTreeAdapters and
		 * configures each adapter's state before applying it with updateComponentFromState. Both
		 * trees use the same drag-and-drop helper class under "-1654". Only the target tree gets
		 * popups, the "-1653" setting and the selection listener.
		 */
		public void afterPanelBuilt() {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Public, "afterPanelBuilt()"); 
			 
			super.afterPanelBuilt();
			
			// Must be set before buildToolBar and makeTreeAdapter, which both look up components
			// in it.
			cPanel = tPanel();
			// Runs before the selection listener is added, so valueChanged never finds
			// addChildItemAction or removeChildItemAction unset.
			buildToolBar();

			sourceNavTree =
				makeTreeAdapter(SourceViewsPanelId, SourceViewPlaceholderId, SourceTreeName);
			sourceTopologyHelper = new PartialTopologyHelper();
			sourceNavTree.setPopupEnabled(false);
			MutablePBased sourceTreeProperties = (MutablePBased)sourceNavTree.getState();
			sourceTreeProperties.putProperty("-1650", true);
			sourceTreeProperties.putProperty("-1651", 1073741824);
			sourceTreeProperties.putProperty("-1652", false);
			sourceTreeProperties.putProperty("-1654", "candle.fw.pres.adapters.NavigatorViewEditorDnDHelper");
			sourceNavTree.updateComponentFromState();

			
			targetNavTree =
				makeTreeAdapter(TargetViewsPanelId, TargetViewPlaceholderId, TargetTreeName);
			targetTopologyHelper = new PartialTopologyHelper();
			targetNavTree.setPopupEnabled(true);
			MutablePBased targetTreeProperties = (MutablePBased)targetNavTree.getState();
			targetTreeProperties.putProperty("-1650", true);
			targetTreeProperties.putProperty("-1651", 3);
			targetTreeProperties.putProperty("-1652", true);
			targetTreeProperties.putProperty("-1653", 1073741827);
			targetTreeProperties.putProperty("-1654", "candle.fw.pres.adapters.NavigatorViewEditorDnDHelper");
			targetNavTree.updateComponentFromState();
			
			// Add a TreeSelectionListener to the target topology tree so that we can 
			// maintain the enable state of the add and remove child item actions.   
			((JTree)targetNavTree.getComponent()).getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			((JTree)targetNavTree.getComponent()).getSelectionModel().addTreeSelectionListener(this);
			
			// Only the target tree's helper is given this handler as its editor object. The helper
			// is skipped when the adapter returns none.
			NavigatorViewEditorDnDHelper helper = 
				(NavigatorViewEditorDnDHelper)targetNavTree.getDnDHelperObject();
			if (helper != null) {
				helper.setEditorObject(this);
			}

			f.exit();
		}

		/**
		 * data must be the NavigatorViewEditorDialog. After both boxes are filled, the source box
		 * is resynced so it excludes the target's view, and each side's view is loaded. Either
		 * side falls back to a dummy tree labeled with KFWn0019 when its box is empty.
		 */
		public void setData(Object data) {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Public, "setData(Object)"); 
			
			dialog = (NavigatorViewEditorDialog)data;
			
			// The deep copy lets this panel filter and extend its list without touching the user's
			// live list. Changes are mirrored back explicitly elsewhere.
			Array _a = (Array)(ObjectCloneHelper.cloneDeep(UserManager.getCurrentUser().getAssignedViews()));
			assignedViewList = new PBasedArray(_a);
			// Receives the target index of the navigator's current view, or 0.
			int firstViewRecallIdx = populateViewLists();	
			
			// Removes the target's view from the source box. If the source box's selection was
			// that view, syncViewList selects its first remaining item and loads it. Example: the
			// source shows [A,B,C] with A selected and the target shows A, so the source becomes
			// [B,C] and B is loaded.
			if (targetViews.getItemCount() > 0) {
				NavigatorViewElement primaryView = 
					(NavigatorViewElement)targetViews.getSelectedItem();
				syncViewList(sourceViews, primaryView, false, sourceNavTree);
			}	
				
			Object _subject = null; 
			if (sourceViews.getItemCount() > 0) {
				_subject = sourceViews.getItemAt(0);
				populateNavigatorView(getViewDescription((NavigatorViewElement)_subject), sourceNavTree);
			} else {
				sourceNavTree.setModel(
						PBasedTree.createDummyTree(bundle.getString("KFWn0019"),
						"NAVIGATOR"));
				assignRootIcon(
						(PBasedTree)sourceNavTree.getModel(),
						"NAVIGATOR");
			}
			
			if (targetViews.getItemCount() > 0) {
				// The sync above leaves the target box untouched, so the index chosen by
				// populateViewLists still points at the recalled view.
				_subject = targetViews.getItemAt(firstViewRecallIdx); 
				populateNavigatorView(getViewDescription((NavigatorViewElement)_subject), targetNavTree);
			} else  {
				targetNavTree.setModel(
						PBasedTree.createDummyTree(bundle.getString("KFWn0019"),
						"NAVIGATOR"));
				assignRootIcon(
						(PBasedTree)targetNavTree.getModel(),
						"NAVIGATOR");
			}
			
			f.exit(); 
		}

		/**
		 * The target tree uses single selection, so the count is 0 or 1 and both actions follow it
		 * together.
		 */
		public void valueChanged(TreeSelectionEvent e) {
			if (((JTree)targetNavTree.getComponent()).getSelectionCount() > 0) {
				addChildItemAction.setEnabled(true);
				removeChildItemAction.setEnabled(true);
			} else {
				addChildItemAction.setEnabled(false);
				removeChildItemAction.setEnabled(false);
			}
		}
		
		/**
		 * Called for a branch dropped from one tree onto another. The view description is taken
		 * now, before invokeLater, so the request uses the target view selected at drop time. The
		 * deferred work sends a synchronous ATTACH_BRANCH request, swaps the drop node for the
		 * re-fetched one, and re-opens the expansion of both trees.
		 */
		public void attachBranch(
				TreePath toPath,
				TreePath fromPath,
				final TreeAdapter _targetAdapter,
				final TreeAdapter _sourceAdapter) 
		{
			Object _null_ = null;
			final Function f = unit.entry(entryOf.Public, 
				"attachBranch(TreePath,TreePath,TreeAdapter,TreeAdapter)");
			
			final TreePath _toBranch = toPath;
			final TreePath _fromBranch = fromPath;
			final PBased _viewDescription =
				getViewDescription((NavigatorViewElement)targetViews.getSelectedItem());
			
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					
					// Shares the class lock with populateNavigatorView's completion callback, so a
					// graph installation cannot interleave with this model edit.
					synchronized (NavigatorViewEditorPanelHandler.this.getClass()) {
				
					UIFeedbackMgr.setForegroundBusy(cPanel, true, true, false);
					
					PBased _toBranchNode = (PBased)_toBranch.getLastPathComponent();
					PBased _fromBranchNode = (PBased)_fromBranch.getLastPathComponent();

					PBasedTree _sourceTree = (PBasedTree)_sourceAdapter.getModel();
					PBasedTree _targetTree = (PBasedTree)_targetAdapter.getModel();
					
					try {
						// Returns the attach point re-read from the server with its new branch, or
						// null when no graph came back. Null skips the swap but still restores
						// expansion.
						PBased _origToBranchNode = attachTopologyBranch(
						_toBranchNode,
						_fromBranchNode,
						_viewDescription,
						_sourceTree);
										
						if (_origToBranchNode != null) {
							// The re-fetched node replaces the stale one in the target model.
							// treeBeingExpanded is set first so the helper's callbacks,
							// topologyUpdateComplete and getNodeReference, act on the target tree.
							_targetTree.replaceNode(_toBranchNode, _origToBranchNode);
							treeBeingExpanded = _targetAdapter;
							targetTopologyHelper.expandNode(_origToBranchNode);
							
							viewHasBeenModified = true;
						}
					} catch (FailedOperationException e2) {
						UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);
						postOperationFailure(e2);		
						f.exit();
						return;
					}
					
					// Both trees' expanded objects are captured here because
					// restoreExpandedBranchPaths replaces each JTree's model, which would
					// otherwise leave them collapsed.
					Array attachedBranchExpandedPaths = captureExpandedBranchPaths(_targetAdapter);
					Array sourceBranchExpandedPaths = captureExpandedBranchPaths(_sourceAdapter);
					
					JTree sourceTree = (JTree)_sourceAdapter.getComponent();
					TreePath fromBranchPath = 
						new TreePath(_sourceTree.getPathForNode(_fromBranchNode));
					// If the dragged branch was open in the source tree, the same nodes are
					// expanded through the target helper and their target-model paths are added to
					// the list. The attached copy then opens as the original was.
					// getExpandedDescendants returns null when the path is not expanded.
					if (fromBranchPath != null) {
						if (sourceTree.isExpanded(fromBranchPath)) {
							PBased fromBranchNode =
								(PBased)fromBranchPath.getLastPathComponent();
							
							targetTopologyHelper.expandNode(fromBranchNode);
							attachedBranchExpandedPaths.add(_targetTree.getPathForNode(fromBranchNode));
							
							Enumeration subPaths = sourceTree.getExpandedDescendants(fromBranchPath);
							if (subPaths != null) {
								TreePath subPath = null;
								while (subPaths.hasMoreElements()) {									
									subPath = (TreePath)subPaths.nextElement();
									if (subPath != null) {
										PBased subNode = (PBased)subPath.getLastPathComponent();
										targetTopologyHelper.expandNode(subNode);
										attachedBranchExpandedPaths.add(_targetTree.getPathForNode(subNode));
									}
								}
							}
						}
					}
					
					// true detaches this listener while restoring, so the programmatic expansions
					// do not start new topology requests through willExpand.
					restoreExpandedBranchPaths(_targetAdapter, attachedBranchExpandedPaths, true);
					restoreExpandedBranchPaths(_sourceAdapter, sourceBranchExpandedPaths, true);
						
					UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);
					
					}	// End of synchronized block
				}
			});
			
			f.exit();
		}
		
		/**
		 * Only marks the view modified. No request is sent and no model is changed here.
		 */
		public void moveBranch(
				TreePath toPath, 
				TreePath fromPath, 
				TreeAdapter toAdapter,
				TreeAdapter fromAdapter) {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Public, 
				"moveBranch(TreePath,TreePath,TreeAdapter,TreeAdapter)");

			viewHasBeenModified = true;

			f.exit();
		}
		
		/**
		 * Same as moveBranch: only the modified flag changes.
		 */
		public void copyBranch(
				TreePath toPath, 
				TreePath fromPath, 
				TreeAdapter toAdapter,
				TreeAdapter fromAdapter) {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Public, 
				"copyBranch(TreePath,TreePath,TreeAdapter,TreeAdapter)");
			
			viewHasBeenModified = true;
			
			f.exit();
		}		

		/**
		 * Creates an EditorTreeAdapter showing a dummy root labeled with KFWc0510 and swaps it
		 * into treeFrameId's GridBagLayout in place of the placeholder. treeId is stored under
		 * "-1022", which is how the helpers and callbacks identify the tree later.
		 */
		private TreeAdapter makeTreeAdapter(
			String treeFrameId,
			String treePlaceholderId,
			String treeId)
		{
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, 
				"makeTreeAdapter(String,String,String)");
			 
			TreeAdapter tree =
				new EditorTreeAdapter(this, CNPAppContextMgr.getSafeAppContext());
			// Removes the tree from the shared ToolTipManager, so it shows no hover tooltips.
			ToolTipManager.sharedInstance().unregisterComponent((JComponent)tree.getComponent());
			
			tree.putProperty("-1022", treeId);
			tree.putProperty("-5000", true);
			tree.setModel(PBasedTree.createDummyTree(bundle.getString("KFWc0510"), "NAVIGATOR"));
			assignRootIcon(
				(PBasedTree)tree.getModel(), 
				"NAVIGATOR");
			tree.registerComponentListeners();
			tree.addCollapseExpandEventListener(this);
			
			Container treeFrame = (Container)cPanel.getComponent(treeFrameId);
			JComponent placeholder = (JComponent)cPanel.getComponent(treePlaceholderId);
			// GridBagLayout.getConstraints returns a copy, and it is taken before the placeholder
			// is removed, so the tree takes over the placeholder's cell and weights.
			GridBagLayout gb = (GridBagLayout)treeFrame.getLayout();
			GridBagConstraints gbc = gb.getConstraints(placeholder);
			gb.removeLayoutComponent(placeholder);
			treeFrame.remove(placeholder);
			treeFrame.add((Component)tree.getLayoutComponent(), gbc);
			
			return (TreeAdapter)f.exitFunction(tree);
		}
		
		/**
		 * The target toolbar gets six actions, and the source toolbar only RELOAD and
		 * VIEW_PROPERTIES. Each toolbar's component is named after its panel id. The RELOAD and
		 * VIEW_PROPERTIES branches of actionPerformed compare the action's parent name with
		 * TargetToolbarPanelId to pick a side.
		 */
		private void buildToolBar() {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Public, "buildToolBar()"); 

			ToolBarAdapter toolBarAdapter =
				new ToolBarAdapter(CNPAppContextMgr.getSafeAppContext());
			
			ActionAdapter aAction =
				new ActionAdapter(
					this,
					Action.RELOAD,
					"",
					new ImageIcon(bundle.getImage("REFRESH_ICON_S")),
					bundle.getString("REFRESH_TEXT"),
					bundle.getString("REFRESH_TEXT"));
			toolBarAdapter.addAction(aAction);

			aAction =
				new ActionAdapter(
					this,
					Action.VIEW_PROPERTIES,
					"",
					new ImageIcon(bundle.getImage("PROPERTIES")),
					bundle.getString("PROPERTIES_TEXT"),
					bundle.getString("PROPERTIES_TEXT"));
			toolBarAdapter.addAction(aAction);

			aAction =
				new ActionAdapter(
					this,
					Action.CREATE_VIEW,
					"",
					new ImageIcon(bundle.getImage("KFWe051")),
					bundle.getString("KFWc0502"),
					bundle.getString("KFWc0502"));
			toolBarAdapter.addAction(aAction);

			aAction =
				new ActionAdapter(
					this,
					Action.REMOVE_VIEW,
					"",
					new ImageIcon(bundle.getImage("KFWe052")),
					bundle.getString("KFWc0503"),
					bundle.getString("KFWc0503"));
			toolBarAdapter.addAction(aAction);

			// Created disabled. valueChanged enables them once a target node is selected.
			addChildItemAction =
				new ActionAdapter(
					this,
					Action.ADD_CHILD_ITEM,
					"",
					new ImageIcon(bundle.getImage("KFWe053")),
					bundle.getString("KFWc0504"),
					bundle.getString("KFWc0504"));
			toolBarAdapter.addAction(addChildItemAction);
			addChildItemAction.setEnabled(false);
			
			removeChildItemAction =
				new ActionAdapter(
					this,
					Action.REMOVE_ITEM,
					"",
					new ImageIcon(bundle.getImage("KFWe054")),
					bundle.getString("KFWc0505"),
					bundle.getString("KFWc0505"));
			toolBarAdapter.addAction(removeChildItemAction);
			removeChildItemAction.setEnabled(false);
			
			JComponent toolbarPanel = 
				(JComponent)cPanel.getComponent(TargetToolbarPanelId);		
			if (toolbarPanel != null) {
				Component c = (Component)toolBarAdapter.getLayoutComponent();
				// This name is what actionPerformed reads through getParent().getName() to tell
				// target toolbar actions from source ones.
				c.setName(TargetToolbarPanelId);
				toolbarPanel.add(c);				
				toolbarPanel.doLayout();
				// Pinning the minimum size to the preferred size keeps the layout from shrinking
				// the toolbar below its buttons.
				toolbarPanel.setMinimumSize(toolbarPanel.getPreferredSize());
			}
			
			toolBarAdapter =
				new ToolBarAdapter(CNPAppContextMgr.getSafeAppContext());
			aAction =
				new ActionAdapter(
					this,
					Action.RELOAD,
					"",
					new ImageIcon(bundle.getImage("REFRESH_ICON_S")),
					bundle.getString("REFRESH_TEXT"),
					bundle.getString("REFRESH_TEXT"));
			toolBarAdapter.addAction(aAction);

			aAction =
				new ActionAdapter(
					this,
					Action.VIEW_PROPERTIES,
					"",
					new ImageIcon(bundle.getImage("PROPERTIES")),
					bundle.getString("PROPERTIES_TEXT"),
					bundle.getString("PROPERTIES_TEXT"));
			toolBarAdapter.addAction(aAction);

			toolbarPanel = (JComponent)cPanel.getComponent(SourceToolbarPanelId);		
			if (toolbarPanel != null) {
				Component c = (Component)toolBarAdapter.getLayoutComponent();
				c.setName(SourceToolbarPanelId);
				toolbarPanel.add(c);				
				toolbarPanel.doLayout();
				toolbarPanel.setMinimumSize(toolbarPanel.getPreferredSize());
			}
			
			// Narrows the divider of the root split pane when that component exists.
			JSplitPane topSplitPane = (JSplitPane)cPanel.getComponent(RootContainerId);
			if (topSplitPane != null) {
				topSplitPane.setDividerSize(4);
			}

			f.exit();
		}
		
		/**
		 * Fills both boxes from assignedViewList, with only the target filtered. The source box
		 * selects item 0. The target box selects the view whose id and name match the navigator's
		 * current context, or item 0. The shared listener is attached last, so these programmatic
		 * selections do not fire NavigatorViewListener. Returns the target index chosen.
		 */
		private int populateViewLists() {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, "populateViewLists()"); 
			
			int recallViewPosition = 0;
			
			sourceViews = (JComboBox)cPanel.getComponent(SourceViewsId);
			targetViews = (JComboBox)cPanel.getComponent(TargetViewsId);
			
			sourceViews.setEditable(false);
			targetViews.setEditable(false);
			
			populateViewBox(sourceViews, assignedViewList, false);
			populateViewBox(targetViews, assignedViewList, true);		
			
			if (sourceViews.getItemCount() > 0) {
				sourceViews.setSelectedIndex(0);
			}
			
			if (targetViews.getItemCount() > 0) {
				if (dialog.navigator != null) {
					Context ctx = dialog.navigator.getCurrentContext();
					NavigatorViewElement viewDescription =
						new NavigatorViewElement((String)ctx.getProperty("-1020"),
												 (String)ctx.getProperty("-1022"));
					
					// getItemIndex needs both id and name to match, so a context whose name
					// differs falls back to index 0.
					int recallIndex = getItemIndex(targetViews, viewDescription);
					if (recallIndex > -1) {
						recallViewPosition = recallIndex;
						targetViews.setSelectedIndex(recallIndex);
					} else {
						targetViews.setSelectedIndex(0);
					}	
				} else {
					targetViews.setSelectedIndex(0);
				}
			}
			
			if (navViewListener == null) {
				navViewListener = new NavigatorViewListener();
			} 
			targetViews.addItemListener(navViewListener);
			sourceViews.addItemListener(navViewListener);
			
			return (int)f.exitFunction(recallViewPosition);
		}
		
		/**
		 * Clears the box and adds one element per view. With removeVirtual true, a view is skipped
		 * when "-1100" is TRUE or when "-1036" is explicitly FALSE. A view lacking "-1036" is
		 * kept. Example: views with "-1036" of TRUE, FALSE and missing give two entries. Callers
		 * remove the item listener first, because removeAllItems and addItem change the selection.
		 * Returns the item count.
		 */
		private int populateViewBox(
			JComboBox viewBox,
			Sequence viewDefs,
			boolean removeVirtual) 
		{
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, "populateViewBox(JComboBox,Sequence,boolean)"); 
			
			viewBox.removeAllItems();
			
			Enumeration _e = viewDefs.elements();
			PBased _view = null;
			String _viewId = null;
			String _viewName = null;
			Boolean _navigatorViewDefinition = null;
			Boolean _isVirtual = null;
			while (_e.hasMoreElements()) {
				_view = (PBased)_e.nextElement();
				
				if (removeVirtual) { 
					_navigatorViewDefinition = (Boolean)_view.getProperty("-1100");
					if (_navigatorViewDefinition != null && _navigatorViewDefinition.booleanValue()) {
						continue;
					}
					_isVirtual = (Boolean)_view.getProperty("-1036");
					if (_isVirtual != null && !_isVirtual.booleanValue()) {
						continue;
					}
				}

				_viewId = (String)_view.getProperty("-1020");
				_viewName = (String)_view.getProperty("-1022");			
						        	
				viewBox.addItem(new NavigatorViewElement(_viewId, _viewName));
			}	
			
			return (int)f.exitFunction(viewBox.getItemCount());
		}
		
		/**
		 * Shows the busy state and a dummy root, then requests the view's topology asynchronously.
		 * The observer picks this tree's helper by name, resets it with the new graph and request
		 * parameters, and installs the graph, or a dummy tree when none came back. Busy is cleared
		 * on completion, cancel and failure.
		 */
		private void populateNavigatorView(
			PBased viewDescription,
			final TreeAdapter navigatorTree)
		{
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, "populateNavigatorView(PBased,TreeAdapter)"); 
			
			UIFeedbackMgr.setForegroundBusy(cPanel, true, true, false);
			
			final TreeAdapter _navigatorTree = navigatorTree;	
			
			navigatorTree.setModel(
				PBasedTree.createDummyTree(
					bundle.getString("KFWc0510"), "NAVIGATOR"));
			assignRootIcon(
                    (PBasedTree)navigatorTree.getModel(),
                    "NAVIGATOR");				
						
			getNavigatorViewTopology(
					viewDescription,
					new OperationObserver() {
									public void operationCanceled(Operation o){
										UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);
									}
								
									public void operationCompleted(Operation o){
										// handlerClass is resolved on first use. See its field
										// comment for what this lock excludes.
										synchronized (handlerClass != null ? handlerClass : (handlerClass = classForName("candle.fw.pres.dialogs.NavigatorViewEditorPanelHandler"))) {
										PBasedTree newGraph = (PBasedTree)((PBasedRequest)o).getResult();
										Object _null_ = null;
										// Later lazy expansions reuse the object type and id
										// stored here, so they query the same view. cleanup runs
										// first so state from the previous view does not carry
										// over.
										PartialTopologyHelper topologyHelper = 
											_navigatorTree.getProperty("-1022").equals(SourceTreeName) ?
												sourceTopologyHelper : targetTopologyHelper;
										topologyHelper.cleanup();
										topologyHelper.setGraph(newGraph);
										topologyHelper.setRequestParameters(
																((PBasedRequest)o).getObjectType(),
																(String)((PBasedRequest)o).getObjectID());
										topologyHelper.setTopologyRequestor(NavigatorViewEditorPanelHandler.this);
										topologyHelper.putRequestConstraint("-2009", new Integer(1));
												
										// Turns "-1033" off on the graph before display.
										if (newGraph != null) {
											newGraph.putProperty("-1033", false);
											_navigatorTree.setModel(newGraph);	
										} else {
											_navigatorTree.setModel(
												PBasedTree.createDummyTree(
													bundle.getString("KFWn0019"), "GRAPH"));
											assignRootIcon(
												(PBasedTree)_navigatorTree.getModel(), 
												"NAVIGATOR");
										}
										}
										
										UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);	

										
										// Runs after every completed load. When the target box is
										// empty and no assigned view has "-1036" TRUE, the user is
										// offered a new view through a deferred prompt.
										if (targetViews.getItemCount() == 0) {
											if (!doEditableViewsExist()) {
												SwingUtilities.invokeLater(new Runnable() {
													public void run() {
														if (promptToCreateNewView()) {
															createNewView();
														}
													}
												});
											}
										}	
									}
                                                                
									public void operationFailed(Operation o){
										UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);
									}
                                                                
									public void operationStatus(Operation o){
										
									}
                                                              });
				
			 
			f.exit();
		}

		/**
		 * Looks up the assignedViewList entry matching both id and name. Returns null for a null
		 * element or when nothing matches. VIEW_PROPERTIES edits this entry in place and renames
		 * the target element to match, so later lookups still find it.
		 */
		private PBased getViewDescription(
			NavigatorViewElement viewElement)
		{
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, "getViewDescription(NavigatorViewElement)"); 
			
			PBased viewDescription = null;
			
			if (viewElement != null) {
				PropertySet viewProperties = new PropertySet();
				viewProperties.putProperty("-1020", viewElement.viewId);
				viewProperties.putProperty("-1022", viewElement.viewName);
				viewDescription = (PBased)assignedViewList.findFirst(viewProperties);
			}
			
			return (PBased)f.exitFunction(viewDescription);
		}
		
		/**
		 * Linear scan matching "-1020" only, not the name. Example: ids [v1,v2,v3] and v2 give 1.
		 * Looking for v9 runs i to 3, which equals the size and is turned into -1.
		 */
		private int getViewDescriptionIndex(
				NavigatorViewElement viewElement,
				Sequence list)
		{
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, "getViewDescriptionIndex(NavigatorViewElement,Sequence)"); 
			
			int i = -1;
			for (i = 0;
				 i < list.size() && !((PBased)list.at(i)).getProperty("-1020").equals(viewElement.viewId);
				 i++);
			if (i < list.size()) {
				i = i;
			} else {
				i = -1;
			}
			
			return (int)f.exitFunction(i);
		}
		
		/**
		 * True at the first view with "-1036" TRUE. An empty list gives false.
		 */
		private boolean doEditableViewsExist() {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, "doEditableViewsExist()"); 
			
			boolean result = false;
			
			PBased _view = null;
			Boolean _isEditable = null;
			Enumeration _e = assignedViewList.elements();
			while (_e.hasMoreElements()) {
				_view = (PBased)_e.nextElement();
				_isEditable = (Boolean)_view.getProperty("-1036");
				if (_isEditable != null && _isEditable.booleanValue()) {
					result = true;
					break;
				}						
			}
			
			return f.exitFunction(result);
		}
		
		/**
		 * The source selection reshapes the target box first, then the possibly changed target
		 * selection reshapes the source box, so the two selections end up different.
		 */
		private void syncViewLists() {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, "syncViewLists()"); 
			
			NavigatorViewElement primaryView = null; 
			primaryView = (NavigatorViewElement)sourceViews.getSelectedItem();
			syncViewList(targetViews, primaryView, true, targetNavTree);
			primaryView = (NavigatorViewElement)targetViews.getSelectedItem();
			syncViewList(sourceViews, primaryView, false, sourceNavTree);
			
			f.exit();
		}
		
		/**
		 * Rebuilds viewListToSync from assignedViewList without anchorView. syncSourceView is
		 * passed straight through as the populateViewBox filter. The previous selection is kept if
		 * still present. Otherwise item 0 is selected, loaded into treeToPopulate when that is
		 * non-null, and returned. Returns null when the selection survived, when the list ends up
		 * empty, or when anchorView is null, in which case the box is left as it was.
		 */
		private NavigatorViewElement syncViewList(
				JComboBox viewListToSync,
				NavigatorViewElement anchorView,
				boolean syncSourceView,
				TreeAdapter treeToPopulate) 
		{
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, 
			"syncViewList(JComboBox,NavigatorViewElement,boolean,TreeAdapter)"); 
			NavigatorViewElement result = null;
			
			// Detached for the whole rebuild, so the programmatic selections here do not re-enter
			// NavigatorViewListener. It is re-added at the end on every path.
			viewListToSync.removeItemListener(navViewListener);
			NavigatorViewElement previousSelection = (NavigatorViewElement)viewListToSync.getSelectedItem();

			// Populate the list
			if (anchorView != null) {
				populateViewBox(viewListToSync, assignedViewList, syncSourceView);		
				int itemCount = viewListToSync.getItemCount();
				if (itemCount > 0) {
 
					// Attempt to remove anchorView from this list. 
					int itemIndex = getItemIndex(viewListToSync, anchorView);
					if (itemIndex > -1) {
						viewListToSync.removeItemAt(itemIndex);
					}

					// Looked up after the anchor is removed, so the index refers to the current
					// positions.
					itemIndex = getItemIndex(viewListToSync, previousSelection);
					if (viewListToSync.getItemCount() > 0) {
						if (itemIndex > -1) {
							viewListToSync.setSelectedIndex(itemIndex);
						} else {
							viewListToSync.setSelectedIndex(0);
							result = (NavigatorViewElement)viewListToSync.getItemAt(0);
							PBased viewDescription = getViewDescription(result);
							if (treeToPopulate != null) {
								populateNavigatorView(viewDescription, treeToPopulate);
							}
						}
					}			 
				}  
			}
			
			viewListToSync.addItemListener(navViewListener);
			
			return (NavigatorViewElement)f.exitFunction(result);
		}
		
		/**
		 * Returns the first index whose element matches item by id and name, or -1 for an empty
		 * box, a null item or no match.
		 */
		private int getItemIndex(
				JComboBox itemBox,
				NavigatorViewElement item) 
		{
			int position = -1;
			int itemCount = itemBox.getItemCount();
			if (itemCount > 0 && item != null) {
				for (int index = 0; index < itemCount; index++) {
					if (((NavigatorViewElement)itemBox.getItemAt(index)).equals(item)) {
						position = index;
						break;
					}					
				}
			}
			return position;
		}
		
		/**
		 * Stores the image icon on the root node under "-3007". The root must be a MutablePBased.
		 */
		private void assignRootIcon(
			PBasedTree tree, 
			String resourceName) 
		{
			((MutablePBased)tree.getRootNode()).putProperty(
				"-3007", 
				new ImageIcon(ResImage.getImage(resourceName)));
		}
		
		/**
		 * Single dispatch point for toolbar and popup actions. An unknown id falls through and
		 * does nothing.
		 */
		public void actionPerformed(ActionAdapterEvent event) { 
			Object _null_ = null;
			Function f = unit.entry(entryOf.Public, "actionPerformed(ActionAdapterEvent)"); 
			
			switch (event.getAction()) {
				
				case Action.RELOAD: { 
					PBased _view = null;
					TreeAdapter _tree = null;
					
					// RELOAD exists on both toolbars. The parent component's name, set in
					// buildToolBar, decides which box and tree to reload.
					if (((ActionAdapter)event.getSource()).getComponent().getParent().getName().equals(TargetToolbarPanelId)) {
						_view = getViewDescription((NavigatorViewElement)targetViews.getSelectedItem());					
						_tree = targetNavTree;
					} else {
						_view = getViewDescription((NavigatorViewElement)sourceViews.getSelectedItem());
						_tree = sourceNavTree;
					}
					// An empty box gives a null description, and nothing is reloaded.
					if (_view != null) {
						populateNavigatorView(_view, _tree);	
					}
					break;
				}
			
				case Action.VIEW_PROPERTIES: { 
					JComboBox _viewBox = null;
					boolean _isSourceView = false;
					
					if (((ActionAdapter)event.getSource()).getComponent().getParent().getName().equals(TargetToolbarPanelId)) {
						_viewBox = targetViews;
						_isSourceView = false;
					} else {
						_viewBox = sourceViews;
						_isSourceView = true;
					}
					
					if (_viewBox.getItemCount() > 0) {
						NavigatorViewElement view = (NavigatorViewElement)_viewBox.getSelectedItem();
						PBased viewDescription = getViewDescription(view);
						// The dialog edits the stored description in place and returns it, or
						// returns null when canceled.
						PBased updatedViewDescription = getNavigatorViewProperties((MutablePBased)viewDescription, _isSourceView);
						if (updatedViewDescription != null) {
							// Only the target element is renamed, so it keeps matching the edited
							// description. The box is repainted to show the new name.
							if (!_isSourceView &&
								!view.viewName.equals((String)updatedViewDescription.getProperty("-1022"))) {
								view.viewName = (String)updatedViewDescription.getProperty("-1022");
								_viewBox.repaint();
							}

							// When the navigator has no context for this view, the new name and
							// "-1023" are copied into the user's live assigned list, found by id,
							// because assignedViewList is only a copy.
							if (dialog.navigator != null && !dialog.navigator.isContextAvailable(view.viewId)) {
								Array a = (Array)UserManager.getCurrentUser().getAssignedViews();
								MutablePBased assignedViewBase = (MutablePBased)a.at(getViewDescriptionIndex(view, a));
								if (assignedViewBase != null) {
									assignedViewBase.putProperty("-1022", updatedViewDescription.getProperty("-1022"));
									assignedViewBase.putProperty("-1023", updatedViewDescription.getProperty("-1023"));
								}								
							}
						}					
					}
					break;
				}
			
				case Action.ITEM_PROPERTIES: {
					
					// Item properties always concern the target tree's selected node, which the
					// dialog edits in place.
					JTree pickedTree = (JTree)targetNavTree.getComponent();
							
					if (pickedTree.getSelectionCount() > 0) {
						TreePath pickedPath = pickedTree.getSelectionPath();
						if (pickedPath != null) {
							PBased itemDefinition = (PBased)pickedPath.getLastPathComponent();
							NavigatorViewElement viewElement = (NavigatorViewElement)targetViews.getSelectedItem();
							PBased viewDescription = getViewDescription(viewElement);							
							getNavigatorItemProperties(
									(MutablePBased)itemDefinition, 
									viewDescription);							
						}
					}						
					break;
				}
				
				case Action.CREATE_VIEW: { 
					if (viewHasBeenModified) {
						viewHasBeenModified = false;
					}
					createNewView();
					break;
				}
				
				case Action.REMOVE_VIEW: { 
					// Asks for confirmation, then removes the view synchronously through
					// removeView. On failure the exception reaches the catch before any local list
					// changes, so nothing is removed locally. On success the view leaves the box
					// and assignedViewList, and it also leaves the user's live list when the
					// navigator has no context for it.
					NavigatorViewElement viewElement = (NavigatorViewElement)targetViews.getSelectedItem();
					
					int viewPosition = targetViews.getSelectedIndex();					
					if (viewElement != null && promptToRemoveNavigatorObject(viewElement.toString(), bundle.getString("KFWc0507"))) {
						try {
							PBased viewDescription = getViewDescription(viewElement);
							removeView(viewDescription);
							targetViews.removeItemAt(viewPosition);
							
							int itemPosition = getViewDescriptionIndex(viewElement, assignedViewList);
							if (itemPosition > -1) {
								assignedViewList.remove(itemPosition);
							}
							
							if (dialog.navigator != null && !dialog.navigator.isContextAvailable(viewElement.viewId)) {
								Array a = (Array)UserManager.getCurrentUser().getAssignedViews();
								Object element = a.at(getViewDescriptionIndex(viewElement, a));
								if (element != null) {
									a.remove(element, 1);
								}								
							}
							
							// Selects the item before the removed one. Example: removing index 2
							// selects index 1. Removing index 0 gives -1, so the target shows the
							// dummy tree instead.
							if (--viewPosition >= 0) {
								targetViews.setSelectedIndex(viewPosition);
							} else {
								targetNavTree.setModel(PBasedTree.createDummyTree(bundle.getString("KFWn0019"), "NAVIGATOR"));
								assignRootIcon((PBasedTree)targetNavTree.getModel(), "NAVIGATOR");
							}
						} catch (FailedOperationException e) {
							postOperationFailure(e);
						}
					}
					break;
				}
			
				// The selected target node becomes the parent of the new item.
				case Action.ADD_CHILD_ITEM: {
					
					JTree pickedTree = (JTree)targetNavTree.getComponent();
							
					if (pickedTree.getSelectionCount() > 0) {
						TreePath pickedPath = pickedTree.getSelectionPath();
						if (pickedPath != null) {
							PBased _view = getViewDescription((NavigatorViewElement)targetViews.getSelectedItem());
							addItem(_view, (PBasedTree)targetNavTree.getModel(), (PBased)pickedPath.getLastPathComponent(), targetNavTree);
						}
					}						
					break;
				}
				
				// The parent is the previous path element. A path of length 1 is the root and has
				// no parent.
				case Action.REMOVE_ITEM: {
					
					JTree pickedTree = (JTree)targetNavTree.getComponent();
							
					if (pickedTree.getSelectionCount() > 0) {
						TreePath pickedPath = pickedTree.getSelectionPath();
						if (pickedPath != null) {
							PBased itemDefinition = (PBased)pickedPath.getLastPathComponent();
							PBased _parent = null;
							if (pickedPath.getPathCount() > 1) {
								_parent = (PBased)(pickedPath.getParentPath().getLastPathComponent());
							}
							
							PBasedTree targetTree = ((PBasedTree)targetNavTree.getModel());
							// The root stands for the whole view. The event is tagged with
							// REMOVE_VIEW under "-11000" and dispatched again through
							// actionPerformed.
							if (targetTree.isRootNode(itemDefinition)) {
								event.putProperty("-11000",new Integer(Action.REMOVE_VIEW));
								actionPerformed(event);
								break;
							}
							
							if (promptToRemoveNavigatorObject(
									(String)itemDefinition.getProperty("-1022"),
									bundle.getString("KFWc0508"))) 
							{
								PBased view = getViewDescription((NavigatorViewElement)targetViews.getSelectedItem());
								removeItem(view, itemDefinition, _parent);
							}
						}
					}						
					break;
				}
			
			}
			
			f.exit(); 
		}
		
		/**
		 * Collapse events need no request or model change.
		 */
		public void hasCollapsed(CollapseExpandEvent e) {
		}
		
		public void willCollapse(CollapseExpandEvent e) {
		}
		
		/**
		 * Records the adapter, its currently expanded objects and the path being opened. It then
		 * asks that tree's helper to fetch the node's children. topologyUpdateComplete later
		 * installs the result and replays the recorded expansion. A target that is not a TreePath
		 * ending in a PBased sends no request and leaves the path null.
		 */
		public void willExpand(CollapseExpandEvent e) {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Public, "willExpand(CollapseExpandEvent)"); 
			
			// At detail tracing, dumps both models before the expansion.
			if (f.isTracing(classOf.Detail)) {
				PBasedTree sourceTree = (PBasedTree)sourceNavTree.getModel();
				PBasedTree targetTree = (PBasedTree)targetNavTree.getModel();
				
				sourceTree.dumpModel(
						new StringBuffer()
							.append("Source Navigator view topology before expansion: ")
							.append(sourceTree.getProperty("-1022")).toString());
				targetTree.dumpModel(
						new StringBuffer()
							.append("Target Navigator view topology before expansion: ")
							.append(targetTree.getProperty("-1022")).toString());

			}
				
			Object expandeeObject = e.getTarget();
			treeBeingExpanded = (TreeAdapter)e.getAdapter();
			expandedObjects = treeBeingExpanded.getExpandedObjects();
			treePathBeingExpanded = null;

			if (expandeeObject instanceof TreePath) {
				treePathBeingExpanded = (TreePath)expandeeObject;
				Object lastPathObject = treePathBeingExpanded.getLastPathComponent();
				if (lastPathObject instanceof PBased) {
					PBased nodeToExpand = (PBased)lastPathObject;
					if (((PBased)e.getAdapter()).getProperty("-1022").equals(SourceTreeName)) {
						sourceTopologyHelper.expandNode(nodeToExpand);
					} else {
						targetTopologyHelper.expandNode(nodeToExpand);
					}
				}
			}
			
			f.exit();
		}

		/**
		 * Only traces. The model update arrives later through topologyUpdateComplete.
		 */
		public void hasExpanded(CollapseExpandEvent e) {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Public, "hasExpanded(CollapseExpandEvent)"); 
			
			if (f.isTracing(classOf.Detail)) {
				PBasedTree sourceTree = (PBasedTree)sourceNavTree.getModel();
				PBasedTree targetTree = (PBasedTree)targetNavTree.getModel();
				
				sourceTree.dumpModel(
						new StringBuffer()
							.append("Source Navigator view topology after expansion: ")
							.append(sourceTree.getProperty("-1022")).toString());
				targetTree.dumpModel(
						new StringBuffer()
							.append("Target Navigator view topology after expansion: ")
							.append(targetTree.getProperty("-1022")).toString());

			}
			
			f.exit();
		}
		
		/**
		 * Asks the helper to expand the parent of the event's path. The call is deferred with
		 * invokeLater, and the helper is chosen from treeBeingExpanded's name when the runnable
		 * runs.
		 */
		public void moreSelected(CollapseExpandEvent e) {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Public, "moreSelected(CollapseExpandEvent)"); 
		
			TreePath parentPath = ((TreePath)e.getTarget()).getParentPath();
			final Object _lastPathObj = parentPath.getLastPathComponent();
			if (_lastPathObj instanceof PBased) {
				treeBeingExpanded = (TreeAdapter)e.getAdapter();
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (treeBeingExpanded.getProperty("-1022").equals(SourceTreeName)) {
							sourceTopologyHelper.expandNode((PBased)_lastPathObj);
						} else {
							targetTopologyHelper.expandNode((PBased)_lastPathObj);
						}
					}
				});				
			}
		
			f.exit();
		}
		
		/**
		 * PartialTopologyRequestor callbacks that this handler leaves empty.
		 */
		public void topologyRequestComplete(PBasedTree graph) {}

		public void addNodeReference(PBased node) {}

		public void removeNodeReference(PBased node) {}

		/**
		 * Busy is set for each helper request and cleared in topologyRequestFailed or
		 * topologyUpdateComplete.
		 */
		public void preTopologyRequest(PBasedRequest request) {
			UIFeedbackMgr.setForegroundBusy(cPanel, true, true, false);
		}

		public void topologyRequestFailed(Exception e, boolean canceled) {
			UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);
		}

		/**
		 * Installs the helper's updated graph on treeBeingExpanded, then re-opens the objects
		 * saved by willExpand and the path being expanded. Each component of that path is mapped
		 * to its node in the new model through getNode. The listener is detached meanwhile, so
		 * these expansions do not send more requests. treeBeingExpanded must already be set.
		 */
		public void topologyUpdateComplete(PBasedTree newGraph) {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Public, "topologyUpdateComplete(PBasedTree)"); 
			
			Object candidate = null;
			PartialTopologyHelper topologyHelper = null;
			topologyHelper = treeBeingExpanded.getProperty("-1022").equals(SourceTreeName) ?
					sourceTopologyHelper : targetTopologyHelper;
			PBasedGraph newTree = (PBasedGraph)topologyHelper.getGraph();
			treeBeingExpanded.setModel(newTree);
			treeBeingExpanded.removeCollapseExpandEventListener(this);
			
			Object[] currExpandedPath = null;
			if (treePathBeingExpanded != null) {
				PBasedTree currentTree = (PBasedTree)treeBeingExpanded.getModel();
				int pathCount = treePathBeingExpanded.getPathCount();
				currExpandedPath = new Object[pathCount];
				Object pathObj = null;
				for (int i = 0; i < pathCount; i++) {
					// A component not found in the new model leaves a null slot in the path.
					pathObj = currentTree.getNode(treePathBeingExpanded.getPathComponent(i));
					if (pathObj != null) {
						currExpandedPath[i] = pathObj;
					}
				}
			}
			
			// Cleared after replay, so a later update with no willExpand in between does not
			// reopen stale objects.
			if (expandedObjects != null) {
				treeBeingExpanded.expandObjects(expandedObjects);
				expandedObjects.clear();
				expandedObjects = null;
			}
			if (currExpandedPath != null) {
				try {
					JTree treeToExpand = (JTree)treeBeingExpanded.getComponent();
					if (treeToExpand != null) {
						treeToExpand.expandPath(new TreePath(currExpandedPath));
					}
				} catch (Exception e) {
					;
				}
			}
			((CollapseExpandEventNotifier)treeBeingExpanded).addCollapseExpandEventListener(this);
				
			UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);
			
			f.exit();
		}

		/**
		 * Both overloads delegate to the helper of treeBeingExpanded, so they answer for whichever
		 * tree was last recorded as expanding.
		 */
		public PBased getNodeReference(PBased node) {
			if (treeBeingExpanded.getProperty("-1022").equals(SourceTreeName)) {
				return sourceTopologyHelper.getNodeReference(node);
			}
			return targetTopologyHelper.getNodeReference(node);
		}

		public PBased getNodeReference(String ref) {
			if (treeBeingExpanded.getProperty("-1022").equals(SourceTreeName)) {
				return sourceTopologyHelper.getNodeReference(ref);
			}
			return targetTopologyHelper.getNodeReference(ref);
		}
		
		/**
		 * Builds and runs a TOPOLOGY request of kind 0 for the view's "-5003" type and "-1020" id,
		 * and passes the observer to execute. Any exception while building or sending calls
		 * operationFailed(null), so the caller's busy state is cleared.
		 */
		private static void getNavigatorViewTopology(
                PBased _viewDescription,
                OperationObserver observer) 
        {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, 
			"getNavigatorViewTopology(PBased,OperationObserver)"); 
			
            PBasedRequest req = null;
            
            try {
                    String viewID = (String)_viewDescription.getProperty("-1020");
                    req = RequestFactory.makeRequest(
                                    "TOPOLOGY",
                                    0,
                                    (String)_viewDescription.getProperty("-5003"),
                                    viewID);
                    PropertySet constraints = new PropertySet();
                    constraints.putProperty("-1049", 2);
                    constraints.putProperty("-2009", new Integer(1));
                    
                    /*
                     * Assess whether or not the view topology restore operation
                     * needs to be constrained by the view definition found in the
                     * users' assigned overview definition.
                     */
                    PBased _viewDef = Navigator.locateNavigatorViewDef(viewID);
                    if (_viewDef != null) {
                            String _overviewNode = (String)_viewDef.getProperty("-5004");
                            if (_overviewNode != null) {
                                    constraints.putProperty("NODE", _overviewNode);
                                    constraints.putProperty("-1055", true);
                                    if (f.isTracing(classOf.Detail)) {
                                            f.print(new StringBuffer()
                                                            .append("Navigator view topology restore request constrained by Users' Assigned Overview: ")
                                                            .append(_overviewNode)
                                                            .toString());
                                    }
                            }
                    }
                    
                    req.putConstraints(constraints);
                    
                    req.execute(observer, 1); 
            } catch (Exception e) {
                    if (f.isTracing(classOf.Error)) {
                            f.print(new StringBuffer()
                                            .append("EXCEPTION: ")
                                            .append("Navigator view topology restore request unsuccessful: ")
                                            .append(e.toString())
                                            .toString());
                            if (req != null) {
                                f.print(new StringBuffer()
                                                .append("EXCEPTION: ")
                                                .append("Request Definition: ")
                                                .append(req.toString())
                                                .toString());
                      }
                    }
                    observer.operationFailed(null);
            }
        
            f.exit();
        }
    		
		/**
		 * Sends a TOPOLOGY request of kind 10 with an empty id, carrying the name, description and
		 * "-1036" value from the dialog, with the CREATE_TOPOLOGY code. The observer receives the
		 * result asynchronously. A failure while building or sending raises
		 * FailedOperationException with the CREATE_TOPOLOGY text.
		 */
		private static void createNavigatorViewTopology(
				PBased _viewDescription,
		        OperationObserver observer) 
		throws FailedOperationException
		{
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, 
			"createNavigatorViewTopology(PBased,OperationObserver)"); 
			 
			Object _candidate_ = null;
			PBasedRequest req = null;
			
			try {
				req =
					RequestFactory.makeRequest(
						"TOPOLOGY",
						10,
						(String)_viewDescription.getProperty("-5003"),
						"");
			
				PropertySet newTopologyDef = new PropertySet();
				newTopologyDef.putProperty("-1022", _viewDescription.getProperty("-1022"));
				newTopologyDef.putProperty("-1023", _viewDescription.getProperty("-1023"));
				newTopologyDef.putProperty("-1036", _viewDescription.getProperty("-1036"));
				req.setObject(newTopologyDef);
				
				req.putConstraint("-2031", CREATE_TOPOLOGY.first);
				
				req.execute(observer, 1); 
			} catch (Exception e) {
					if (f.isTracing(classOf.Error)) {
						f.print(new StringBuffer()
								.append("EXCEPTION: ")
								.append("Navigator view topology create request unsuccessful: ")
								.append(e.toString())
								.toString());
						if (req != null) {
							f.print(new StringBuffer()
									.append("EXCEPTION: ")
									.append("Request Definition: ")
									.append(req.toString())
									.toString());
						}	
					}
					throw new FailedOperationException((String)CREATE_TOPOLOGY.second);
			}
				
			f.exit(); 
		}
		
		/**
		 * Synchronous TOPOLOGY request of kind 2 with the REMOVE_TOPOLOGY code. A RequestException
		 * is turned into a FailedOperationException carrying its "-2102" message, localized when
		 * the topology is reported in use. Any other exception gives the REMOVE_TOPOLOGY text.
		 */
		private void removeNavigatorViewTopology(
				PBased _viewDescription)
		throws FailedOperationException
		{
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, 
			"removeNavigatorViewTopology(PBased,OperationObserver)"); 
			
			Object _candidate_ = null;
			PBasedRequest req = null;
			
			try {
				req =
					RequestFactory.makeRequest(
						"TOPOLOGY",
						2,
						(String)_viewDescription.getProperty("-5003"),
						_viewDescription.getProperty("-1020"));
				req.putConstraint("-2031", REMOVE_TOPOLOGY.first);				

				req.execute(0); 
			} catch (RequestException re) {
				if (f.isTracing(classOf.Error)) {
					f.print(new StringBuffer()
							.append("EXCEPTION: ")
							.append("Navigator view topology remove request unsuccessful: ")
							.append(re.toString())
							.toString());
					if (req != null) {
						f.print(new StringBuffer()
								.append("EXCEPTION: ")
								.append("Request Definition: ")
								.append(req.toString())
								.toString());
					}	
			
				}
				
				// May be null, in which case the thrown exception carries a null message.
				String message = (String)re.getProperty("-2102");
				if (message != null && message.equals(TOPO_IN_USE)) {
					String viewName = (String)_viewDescription.getProperty("-1022");
					message = MessageFormat.format(bundle.getString("KFWc0518"), new String[] {viewName});
				
					if (f.isTracing(classOf.Error)) {
						_candidate_ = re.getProperty("-12000");
						if (_candidate_ != null) {
							f.print(new StringBuffer()
									.append("EXCEPTION: ")
									.append("Topology: ")
									.append(viewName)
									.append(" not deleted, in use by: ")
									.append(_candidate_.toString())
									.toString());
						}
					}
				}

				throw new FailedOperationException(message);
			} catch (Exception e) {
				if (f.isTracing(classOf.Error)) {
					f.print(new StringBuffer()
							.append("EXCEPTION: ")
							.append("Navigator view topology remove request unsuccessful: ")
							.append(e.toString())
							.toString());
					if (req != null) {
						f.print(new StringBuffer()
								.append("EXCEPTION: ")
								.append("Request Definition: ")
								.append(req.toString())
								.toString());
					}	
			
				}
				throw new FailedOperationException((String)REMOVE_TOPOLOGY.second);
			}
						
			f.exit();
		}
		
		/**
		 * Makes two synchronous requests. The first attaches fromNode under toNode in the view,
		 * naming the source tree's id under "-5001". The second re-reads the view rooted at toNode
		 * and returns that graph's root, or null when no graph came back. A failure in either
		 * throws FailedOperationException with the ATTACH_BRANCH text, and only the first keeps
		 * the cause.
		 */
		private static PBased attachTopologyBranch(
				PBased toNode,
				PBased fromNode,
				PBased viewDescription,
				PBased sourceTreeDescription)
		throws FailedOperationException
		{
			Object _candidate_ = null;
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, 
			"attachTopologyBranch(PBased,PBased,PBased,PBased)"); 

			PBased _toNode = null;
			PBasedRequest attachReq = null;
			
			try {
				attachReq =
					RequestFactory.makeRequest(
						"TOPOLOGY",
						1, 
						(String)viewDescription.getProperty("-5003"),
						viewDescription.getProperty("-1020"));
				attachReq.putConstraint("-2031", ATTACH_BRANCH.first);
				attachReq.putConstraint("-5001", sourceTreeDescription.getProperty("-1020"));
				attachReq.putConstraint("-5006", toNode.getProperty("-1020"));
				attachReq.putConstraint("-5007", fromNode.getProperty("-1020"));
				attachReq.execute();
			} catch (Exception e) {
				if (f.isTracing(classOf.Error)) {
					f.print(new StringBuffer()
							.append("EXCEPTION: ")
							.append("Navigator view topology attach branch request unsuccessful: ")
							.append(e.toString())
							.toString());
					if (attachReq != null) {
						f.print(new StringBuffer()
								.append("EXCEPTION: ")
								.append("Request Definition: ")
								.append(attachReq.toString())
								.toString());
					}
				}
				
				throw new FailedOperationException((String)ATTACH_BRANCH.second, e);
			}
			
			PBasedRequest req = null;
			try { 
				req =
					RequestFactory.makeRequest(
						"TOPOLOGY",
						0,
						(String)viewDescription.getProperty("-5003"),
						viewDescription.getProperty("-1020"));
				req.putConstraint("NODE", toNode.getProperty("-1020"));
				req.putConstraint("-1055", new Boolean(true));
				req.putConstraint("-1049", new Integer(1));
				req.putConstraint("-2009", new Integer(1));
				req.execute();
				PBasedTree graph = (PBasedTree)req.getResult();
				if (graph != null) {
					_toNode = (PBased)graph.getRootNode();
				}
			} catch (Exception e) {
				if (f.isTracing(classOf.Error)) {
					f.print(new StringBuffer()
							.append("EXCEPTION: ")
							.append("Re-retrieval of attach point node (toNode) has failed: ")
							.append(e.toString())
							.toString());
					if (req != null) {
						f.print(new StringBuffer()
								.append("EXCEPTION: ")
								.append("Request Definition: ")
								.append(req.toString())
								.toString());
					}	
			
				}
				throw new FailedOperationException((String)ATTACH_BRANCH.second);
			}

			return (PBased)f.exitFunction(_toNode);
		}
		
		/**
		 * TOPOLOGY request of kind 10 on the existing view with the ADD_NODE code, naming the
		 * parent's id under "-5006". The new node carries name and description, plus "-17005" only
		 * when the item defines it. Completion is reported to the observer.
		 */
		private static void addNavigatorViewItem(
				PBased _viewDescription,
				PBased itemDefinition,
				PBased itemParent,
				OperationObserver observer) 
		throws FailedOperationException
		{
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, 
			"addNavigatorViewItem(PBased,PBased,PBased,OperationObserver)"); 
			 
			Object _candidate_ = null;
			PBasedRequest req = null;
			
			try {
				req =
					RequestFactory.makeRequest(
						"TOPOLOGY",
						10,
						(String)_viewDescription.getProperty("-5003"),
						_viewDescription.getProperty("-1020"));
				
				PropertySet newNodeDef = new PropertySet();
				newNodeDef.putProperty("-1022", itemDefinition.getProperty("-1022"));
				newNodeDef.putProperty("-1023", itemDefinition.getProperty("-1023"));
				if (itemDefinition.containsProperty("-17005")) {
					newNodeDef.putProperty("-17005", itemDefinition.getProperty("-17005"));
				}
				req.setObject(newNodeDef);

				req.putConstraint("-2031", ADD_NODE.first);	
				req.putConstraint("-5006", itemParent.getProperty("-1020"));
				
				req.execute(observer, 1);
			} catch (Exception e) {
					if (f.isTracing(classOf.Error)) {
						f.print(new StringBuffer()
								.append("EXCEPTION: ")
								.append("Navigator view topology add node request unsuccessful: ")
								.append(e.toString())
								.toString());
						if (req != null) {
							f.print(new StringBuffer()
									.append("EXCEPTION: ")
									.append("Request Definition: ")
									.append(req.toString())
									.toString());
						}	
			
					}
				throw new FailedOperationException((String)ADD_NODE.second);
			}
				
			f.exit(); 
		}
		
		/**
		 * TOPOLOGY request of kind 2 with the REMOVE_NODE code. The parent id is sent as ATTACH
		 * only when a parent exists, which it does not for the root.
		 */
		private static void removeNavigatorViewItem(
				PBased _viewDescription,
				PBased itemDefinition,
				PBased itemParent,
				OperationObserver observer) 
		throws FailedOperationException
		{
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, 
			"removeNavigatorViewItem(PBased,PBased,PBased,OperationObserver)"); 
			
			PBasedRequest req = null;
			
			try {
				req =
					RequestFactory.makeRequest(
						"TOPOLOGY",
						2,
						(String)_viewDescription.getProperty("-5003"),
						_viewDescription.getProperty("-1020"));
				req.putConstraint("-2031", REMOVE_NODE.first);				
				req.putConstraint("NODE", itemDefinition.getProperty("-1020"));
				if (itemParent != null) {
					req.putConstraint("ATTACH", itemParent.getProperty("-1020"));
				}
				req.execute(observer, 1); 
			} catch (Exception e) {
					if (f.isTracing(classOf.Error)) {
						f.print(new StringBuffer()
								.append("EXCEPTION: ")
								.append("Navigator view topology remove node request unsuccessful: ")
								.append(e.toString())
								.toString());
						if (req != null) {
							f.print(new StringBuffer()
									.append("EXCEPTION: ")
									.append("Request Definition: ")
									.append(req.toString())
									.toString());
						}	
					}
					throw new FailedOperationException((String)REMOVE_NODE.second);
			}
				
			f.exit(); 
		}
		
		/**
		 * Opens the view properties dialog and, unless canceled, sends an asynchronous create. On
		 * success it appends a new assigned-view entry built from the returned graph to both the
		 * local and the user's list and saves the user. It then reselects the new view in the
		 * target box and resyncs the source box. Canceling the dialog does nothing.
		 */
		private void createNewView() {
			Object _null_ = null;
			final Function f = unit.entry(entryOf.Private, "createNewView()"); 

			final PBased _viewDescription = getNavigatorViewProperties(null, false); 
			if (_viewDescription != null) {
				UIFeedbackMgr.setForegroundBusy(cPanel, true, true, false);
				OperationObserver o =
					new OperationObserver() {
						public void operationCompleted(Operation o) {
							PBasedTree newGraph = (PBasedTree)((PBasedRequest)o).getResult();
							if (newGraph != null) {
								if (f.isTracing(classOf.Detail)) {
									f.print(new StringBuffer()
											.append("New Navigator view topology created: ")
											.append(_viewDescription.getProperty("-1022"))
											.toString());
									f.print(newGraph.getProperties().toString());
									newGraph.dumpModel("New Navigator View Graph");
								}
								newGraph.putProperty("-1033", false);
								PropertySet viewProperties = new PropertySet();
								viewProperties.putProperty("-1020", newGraph.getProperty("-1020"));
								// Defaults for values missing from the graph: the name falls back
								// to the id, "-5003" to STATEFUL, "-1023" to "" and "-1036" to
								// TRUE. Example: a graph with id v7 and no name is listed as v7.
								viewProperties.putProperty("-1022", newGraph.getProperty("-1022", viewProperties.getProperty("-1020")));
								viewProperties.putProperty("-5003", newGraph.getProperty("-5003", "STATEFUL"));
								viewProperties.putProperty("-1023", newGraph.getProperty("-1023", ""));
								viewProperties.putProperty("-1036", newGraph.getProperty("-1036", new Boolean(true)));
								viewProperties.putProperty("-5004", ((PBased)newGraph.getRootNode()).getProperty("-1020"));
								assignedViewList.add(viewProperties);
								UserManager.getCurrentUser().getAssignedViews().add(viewProperties);
								// A failed save is only traced. Both local lists keep the new
								// entry.
								if (!UserManager.putUser(UserManager.getCurrentUser())) {
									if (f.isTracing(classOf.Error)) {
										f.print("Error: Assignment of new navigator view to current user unsuccessful");
										f.print(new StringBuffer()
												.append("Error: Navigator View: ")
												.append(viewProperties.getProperty("-1022"))
												.append(", User: ")
												.append(UserManager.getCurrentUser().getName())
												.toString());
									}
								}	
								viewHasBeenModified = true;										
										
								SwingUtilities.invokeLater(new Runnable() {
									public void run() {
										targetViews.removeItemListener(navViewListener);
										// The entry was appended to assignedViewList, so the new
										// view is the last item in the box when it passes the
										// filter.
										populateViewBox(targetViews, assignedViewList, true);
										targetViews.setSelectedIndex(targetViews.getItemCount() - 1);
										populateNavigatorView((PBased)assignedViewList.back(), targetNavTree);
										targetViews.addItemListener(navViewListener);

										// Run after the target selection changes, so the source
										// box drops the new view.
										syncViewLists();
	
										UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);
									}
								});
							}
						}
	
						public void operationCanceled(Operation o) {
							UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);
						}
	
						public void operationFailed(Operation o) {
							UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);
							if (f.isTracing(classOf.Error)) {
								f.print("EXCEPTION: Create topology request unsuccessful");
								f.print(new StringBuffer()
									.append("EXCEPTION: ")
									.append("Request Definition: ")
									.append(o)
									.toString());
							}
							
							boolean duplicatedName = false;
							Exception exception = ((PBasedRequest)o).getRequestException();
							MutablePBased errorProperties = ((RequestException)exception).getProperties();
							if (errorProperties != null) {
								// A "-2101a" value whose string form is "-21001" is reported with
								// the KFWc0511a message instead of the generic create failure.
								Number errorType = (Number)errorProperties.getProperty("-2101a");
								duplicatedName = (errorType != null) ? errorType.toString().equals("-21001") : false;
							}	
							if (duplicatedName) {
								postOperationFailure(bundle.getString("KFWc0511a"));	
							} else if (exception != null && exception instanceof RequestException) {
								postOperationFailure(new FailedOperationException((String)CREATE_TOPOLOGY.second, exception));
							} else {
								postOperationFailure((String)CREATE_TOPOLOGY.second);	
							}							
						}
	
						public void operationStatus(Operation o) {
						}
					};
				try {
					createNavigatorViewTopology(_viewDescription, o);
				} catch (FailedOperationException foe) {
					UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);
					postOperationFailure(foe);
				}
			}
			f.exit(); 
		}

		/**
		 * Clears the busy state when the removal fails and rethrows to actionPerformed, which
		 * shows the error. The method has no throws clause yet rethrows the exception, so
		 * FailedOperationException is unchecked.
		 */
		private void removeView(PBased _viewDescription) {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, "removeView(PBased)"); 
			
			try {
				removeNavigatorViewTopology(_viewDescription);
			} catch (FailedOperationException e) {
				UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);
				throw e;
			}
			
			f.exit(); 
		}
				
		/**
		 * Asks for the new item's properties and, unless canceled, sends an asynchronous ADD_NODE
		 * request under itemParent. On completion the parent is found by id in the returned graph,
		 * its "-1048" value is copied to the local parent, and its first child is taken as the new
		 * item. That child is added as an edge in the local model. Missing graph, parent or child
		 * all go to operationFailed.
		 */
		private void addItem(PBased _viewDescription, final PBasedTree _targetTree, PBased itemParent, final TreeAdapter _targetAdapter) {
			Object _null_ = null;
			final Function f = unit.entry(entryOf.Private, 
			"addItem(PBased,PBasedTree,PBased,TreeAdapter)"); 
			
			final MutablePBased itemDefinition = (MutablePBased)getNavigatorItemProperties(null, _viewDescription);
			if (itemDefinition != null) {
				
				UIFeedbackMgr.setForegroundBusy(cPanel, true, true, false);
  				
  			final MutablePBased _parentItem = (MutablePBased)itemParent;
				
  			OperationObserver ao = 
  				new OperationObserver() {
					public void operationCompleted(Operation o) {
						final PBasedTree newGraph = (PBasedTree)((PBasedRequest)o).getResult();
						if (newGraph != null) {
							viewHasBeenModified = true;
							
							if (f.isTracing(classOf.Detail)) { newGraph.dumpModel("Graph received from ADD_NODE operation"); }
							
							PropertySet navigatorViewProperties =  new PropertySet(1);
							navigatorViewProperties.putProperty(
									"-1020", _parentItem.getProperty("-1020"));						
							Object candidateParentItem = newGraph.findFirstNode(navigatorViewProperties);
							if (candidateParentItem != null) {
								PBased _parentRef = (PBased)candidateParentItem;
								if (_parentRef.containsProperty("-1048")) {
									_parentItem.putProperty("-1048", _parentRef.getProperty("-1048"));
								}
								// The returned graph's first child of the parent is treated as the
								// newly added item.
								Object candidateChildItem = newGraph.childNodeAt(_parentRef, 0);
								if (candidateChildItem != null) {
									final Object _childItem = candidateChildItem;
									// Expansion is saved before the model edit, because
									// restoreExpandedBranchPaths later swaps the JTree model.
									final Array _existingExpandedPaths = captureExpandedBranchPaths(_targetAdapter);
									final TreePath _parentTreePath = new TreePath(_targetTree.getPathForNode(_parentItem));
									final int _existingChildCount = _targetTree.childNodeCount(_parentItem);
									// Detached until the deferred restore re-adds it, so
									// re-opening paths does not send expansion requests.
									_targetAdapter.removeCollapseExpandEventListener(NavigatorViewEditorPanelHandler.this);
									
									_targetTree.addEdge(_parentItem, _childItem, null);
									if (f.isTracing(classOf.Detail) && newGraph != null) {
										_targetTree.dumpModel(
											new StringBuffer()
												.append("Target tree after adding new child item: ")
												.append(_targetTree.getProperty("-1022"))
												.toString());
									}
								  
									SwingUtilities.invokeLater(new Runnable() {
										public void run() {
											JTree treeToScroll = (JTree)_targetAdapter.getComponent();
											TreePath _viewedChildPath = new TreePath(_targetTree.getPathForNode(_childItem)); 
											// A parent with no children before the add had nothing
											// to open. The new child's path is therefore added,
											// which opens the parent, and then scrolled into view.
											if (_existingChildCount == 0) {
												_existingExpandedPaths.add(_viewedChildPath.getPath());
											}
											restoreExpandedBranchPaths(_targetAdapter, _existingExpandedPaths, false);
											if (_existingChildCount == 0) {
												treeToScroll.scrollPathToVisible(_viewedChildPath);
											}
											// The parent stays selected, which keeps the add and
											// remove actions enabled.
											treeToScroll.setSelectionPath(_parentTreePath);
											((CollapseExpandEventNotifier)_targetAdapter).addCollapseExpandEventListener(NavigatorViewEditorPanelHandler.this);
											UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);
										}
									});
								} else {
									if (f.isTracing(classOf.Error)) { 
										f.print("ERROR: New child node not found in graph received from ADD_NODE operation");
										newGraph.dumpModel("Graph received from ADD_NODE operation");
									}
									operationFailed(o);
								}
							} else {
								if (f.isTracing(classOf.Error)) {
									f.print("ERROR: Parent node not found in graph received from ADD_NODE operation");
									newGraph.dumpModel("Graph received from ADD_NODE operation");
								}
								operationFailed(o);
							}
						} else {
							if (f.isTracing(classOf.Error)) { f.print("ERROR: No graph received as a return value from ADD_NODE operation"); }
							operationFailed(o);
						}
					}

					public void operationCanceled(Operation o) {
						UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);
					}
  					 
					public void operationFailed(Operation o) {
						UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);
						if (f.isTracing(classOf.Error)) {
							f.print("EXCEPTION: Navigator add node request unsuccessful");
							f.print(new StringBuffer()
								.append("EXCEPTION: ")
								.append("Request Definition: ")
								.append(o)
								.toString());
						}
						postOperationFailure((String)ADD_NODE.second);	
					}

					public void operationStatus(Operation o) {
					}
				};
			try {
				addNavigatorViewItem(_viewDescription, itemDefinition, itemParent, ao);
			} catch (FailedOperationException foe) {
				UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);
				postOperationFailure(foe);
			}
			}
  			
			f.exit(); 
		}
		
		/**
		 * Sends an asynchronous REMOVE_NODE request. On completion the edges from the parent to
		 * the item are removed and the parent's "-1048" counter is decremented without going below
		 * 0. The item node itself is removed only when no other parent still links to it. A
		 * parentless item, the root, is removed directly. Expansion is restored afterwards with
		 * the listener detached.
		 */
		private void removeItem(
			PBased viewDescription,
			final PBased itemBeingRemoved,
			PBased parentNode) 
		{
			Object _null_ = null;
			final Function f = unit.entry(entryOf.Private, 
			"removeItem(PBased,PBased,PBased)"); 

			UIFeedbackMgr.setForegroundBusy(cPanel, true, true, false);
			
			final MutablePBased _parentItem = (MutablePBased)parentNode;
			
			OperationObserver ao = 
				new OperationObserver() {
					public void operationStatus(Operation o) {
					}
			
					public void operationCompleted(Operation o) {
						viewHasBeenModified = true;
  						
						final PBasedTree currentTree = (PBasedTree)targetNavTree.getModel();
						final Array existingExpandedPaths = captureExpandedBranchPaths(targetNavTree);
						
						targetNavTree.removeCollapseExpandEventListener(NavigatorViewEditorPanelHandler.this);
  						 
						if (_parentItem != null) {
  							currentTree.removeAllEdges(_parentItem, itemBeingRemoved);
  							if (_parentItem.containsProperty("-1048")) {
  								int _refCnt = ((Integer)_parentItem.getProperty("-1048")).intValue();
  								// Example: 2 becomes 1. 0 becomes -1, which fails the test, so 0
  								// is stored.
  								if (--_refCnt >= 0) {
  									_parentItem.putProperty("-1048", _refCnt);
  								} else {
  									_parentItem.putProperty("-1048", 0);
  								}
  							}
  							// A node shared by other parents stays in the model.
  							if (currentTree.parentNodeCount(itemBeingRemoved) == 0) {
  								currentTree.removeNode(itemBeingRemoved, true);
  							}
  						} else {
  							currentTree.removeNode(itemBeingRemoved, true);
  						}
  						SwingUtilities.invokeLater(new Runnable() {
  							public void run() {
                                restoreExpandedBranchPaths(targetNavTree, existingExpandedPaths, false);
                                ((CollapseExpandEventNotifier)targetNavTree).addCollapseExpandEventListener(NavigatorViewEditorPanelHandler.this);
								UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);
  							}
  						});
					}

					public void operationCanceled(Operation o) {
						UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);
					}
 					
					public void operationFailed(Operation o) {
						UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);
						if (f.isTracing(classOf.Error)) {
							f.print("EXCEPTION: Navigator remove node request unsuccessful");
							f.print(new StringBuffer()
								.append("EXCEPTION: ")
								.append("Request Definition: ")
								.append(o)
								.toString());
						}
						postOperationFailure((String)REMOVE_NODE.second);	
					}
				};
			try {
				removeNavigatorViewItem(viewDescription, itemBeingRemoved, parentNode, ao);
			} catch (FailedOperationException foe) {
				UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);
				postOperationFailure(foe);
			}
			
			f.exit(); 
		}
		
		/**
		 * Beeps and asks whether to create a new view. Only YES gives true, so closing the dialog
		 * counts as no.
		 */
		private boolean promptToCreateNewView() {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, "promptToCreateNewView()"); 
			
			int userResponse = 
				JOptionPane.YES_NO_OPTION;
			
			java.awt.Toolkit.getDefaultToolkit().beep();
			
			userResponse = JOptionPane.showOptionDialog(
								WindowAdapter.getFrame(cPanel),
								bundle.getString("KFWc0512"),
								bundle.getString("KFWc0513"),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE,
								null, null, null);		
				
			return f.exitFunction((userResponse == JOptionPane.YES_OPTION) ? (true) : (false));
		}
		
		/**
		 * objectId is shown as given, and objectKind fills both the message and the title. Only
		 * YES gives true.
		 */
		private boolean promptToRemoveNavigatorObject(String objectId, String objectKind) {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, 
			"promptToRemoveNavigatorObject(String,String)"); 
			
			String message = 
				MessageFormat.format(bundle.getString("KFWc0514"), new String[] {objectId, objectKind});
			String title = 
				MessageFormat.format(bundle.getString("KFWc0515"), new String[] {objectKind});
			int userResponse = 
				JOptionPane.YES_NO_OPTION;
			
			java.awt.Toolkit.getDefaultToolkit().beep();
			
			userResponse = JOptionPane.showOptionDialog(
								WindowAdapter.getFrame(cPanel),
								message,
								title,
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE,
								null, null, null);		
				
			return f.exitFunction((userResponse == JOptionPane.YES_OPTION) ? (true) : (false));
		}
		
		/**
		 * Shows the exception's message. When its cause is a RequestException with error code
		 * -109, the "-2102" property of that cause, if present, is added as a second line.
		 */
		private void postOperationFailure(FailedOperationException e) {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, 
			"postOperationFailure(FailedOperationException)"); 

			String errorMsg = e.getMessage();
			String extraText = "";
			Exception oe = e.getOriginatingException();
			if (oe != null && oe instanceof RequestException) {
				RequestException re = (RequestException)oe;
				if (re.getErrorCode() == -109) {
					if (f.isTracing(classOf.Detail)) {
						f.print("EXCEPTION: Property-based exception detected; properties follow...");
						f.print(re.getProperties().toString());
					}
					String candidate = (String)re.getProperties().getProperty("-2102");
					extraText = candidate != null ? candidate : "";
				}
			}
			
			postOperationFailure(errorMsg, extraText);
			
			f.exit(); 
		}
		
		private void postOperationFailure(String errorMsg) {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, "postOperationFailure(String)"); 
			 
			postOperationFailure(errorMsg, "");

			f.exit(); 
		}
		
		/**
		 * Wraps errorMessage in the KFWq1004 text and shows an error dialog. On the event thread
		 * it shows at once. Otherwise it is deferred with invokeLater, so request callbacks on
		 * other threads can call this.
		 */
		private void postOperationFailure(String errorMessage, final String extraText) {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, "postOperationFailure(String,String)"); 
			 
			final String message = 
				MessageFormat.format(bundle.getString("KFWq1004"), new String[] {errorMessage});
			
			if (SwingUtilities.isEventDispatchThread()) {
				java.awt.Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(
					WindowAdapter.getFrame(cPanel), 
					new StringBuffer().append(message).append("\n").append(extraText).toString(), 
					bundle.getString("KFWa0001"), JOptionPane.ERROR_MESSAGE);
			} else {	
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						java.awt.Toolkit.getDefaultToolkit().beep();
						JOptionPane.showMessageDialog(
							WindowAdapter.getFrame(cPanel), 
							new StringBuffer().append(message).append("\n").append(extraText).toString(), 
							bundle.getString("KFWa0001"), JOptionPane.ERROR_MESSAGE);
					}
				});
			}
			
			f.exit(); 
		}
		
		/**
		 * A null existingView uses the KFWz0104 wording and returns a new property set. Otherwise
		 * it uses the KFWz0103 wording and edits existingView in place. Returns null when
		 * canceled, and reports any exception the dialog recorded. end() is called on every path.
		 */
		private PBased getNavigatorViewProperties(MutablePBased existingView, boolean sourceView) {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, "getNavigatorViewProperties(MutablePBased,boolean)"); 
			
			MutablePBased viewProperties = null;
			Object candidate = null;
			String message =
				(existingView == null) ?
					(MessageFormat.format(
						bundle.getString("KFWz0104"),
						new String[] {bundle.getString("KFWc0507")})) :		
				(MessageFormat.format(
					bundle.getString("KFWz0103"),
					new String[] {bundle.getString("KFWc0507")}));

			NavigatorViewPropertiesDialog pDlg = 
				new NavigatorViewPropertiesDialog(
					WindowAdapter.getFrame(cPanel),
					message, existingView, sourceView);
			pDlg.run();
			if (!pDlg.wasDialogCanceled()) {
				String viewName = (String)pDlg.getData("-1022");
				String viewDescription = (String)pDlg.getData("-1023"); 
//	             clean up description by trimming leading and trailing white space
	            viewDescription = (viewDescription != null) ? (viewDescription.trim()) : ("");
				Boolean virtualView = (Boolean)pDlg.getData("-1036");
				// The stored "-1036" is the inverse of the dialog's value. Example: TRUE is stored
				// as FALSE, FALSE as TRUE, and a missing value as TRUE.
				virtualView = (virtualView != null) ?
						(!virtualView.booleanValue() ? (new Boolean(true)) : (new Boolean(false))) : (new Boolean(true));
				
				if (existingView == null) {
					viewProperties = new PropertySet();
				} else {
					viewProperties = existingView;
				}
				
				viewProperties.putProperty("-1022", viewName);
				viewProperties.putProperty("-5003", "STATEFUL");
				viewProperties.putProperty("-1023", viewDescription);
				viewProperties.putProperty("-1036", virtualView);
			} else {
					Exception exception = pDlg.getException();
					if (exception != null) {
						if (exception instanceof FailedOperationException) {
							postOperationFailure((FailedOperationException)exception);
						} else {
							postOperationFailure((String)UPDATE_TOPOLOGY.second);
						}
					}				
			}
			pDlg.end();
			
			return (PBased)f.exitFunction(viewProperties);
		}
		
		/**
		 * Same pattern as getNavigatorViewProperties, for an item in viewDefinition. Returns null
		 * when canceled.
		 */
		private PBased getNavigatorItemProperties(
				MutablePBased existingItem,
				PBased viewDefinition) 
		{
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, "getNavigatorItemProperties(MutablePBased,PBased)"); 
			 
			MutablePBased itemProperties = null;
			Object candidate = null;
			String message =
				(existingItem == null) ?
					(MessageFormat.format(
						bundle.getString("KFWz0104"),
						new String[] {bundle.getString("KFWc0508")})) :		
				(MessageFormat.format(
					bundle.getString("KFWz0103"),
					new String[] {bundle.getString("KFWc0508")}));

			NavigatorItemPropertiesDialog pDlg = 
				new NavigatorItemPropertiesDialog(
					WindowAdapter.getFrame(cPanel),
					message, existingItem, viewDefinition);
			pDlg.run();
			if (!pDlg.wasDialogCanceled()) {
				String itemName = (String)pDlg.getData("-1022");
				String itemDescription = (String)pDlg.getData("-1023");
//	             clean up description by trimming leading and trailing white space
	            itemDescription = (itemDescription != null) ? (itemDescription.trim()) : ("");
				String[] assignedUserNames = null;
				// Each selected entry is a Pair whose first value is the user name. The names are
				// stored under "-17005" only when at least one is chosen, so an empty selection
				// leaves the property untouched.
				Array selectedUsers = (Array)pDlg.getData("ASSIGNED_LIST");
				if (selectedUsers != null && selectedUsers.size() > 0) {
					assignedUserNames = new String[selectedUsers.size()];
					for (int i = 0; i < assignedUserNames.length; i++) {
						assignedUserNames[i] = (String)((Pair)selectedUsers.at(i)).first;
					}
				} 	
				
				if (existingItem == null) {
					itemProperties = new PropertySet();
				} else {
					itemProperties = existingItem;
				}
				
				itemProperties.putProperty("-1022", itemName);
				itemProperties.putProperty("-1023", itemDescription);

				if (assignedUserNames != null && assignedUserNames.length > 0) {
					itemProperties.putProperty("-17005", assignedUserNames);
				}
			}
			
			pDlg.end();
			 
			return (PBased)f.exitFunction(itemProperties);
		}
		
		/**
		 * Returns the adapter's currently expanded objects, for restoreExpandedBranchPaths to
		 * replay after a model change.
		 */
		private Array captureExpandedBranchPaths(TreeAdapter _targetAdapter) {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, "captureExpandedBranchPaths(TreeAdapter)"); 
			
			Array exPaths = _targetAdapter.getExpandedObjects();
			
			return (Array)f.exitFunction(exPaths);
		}
		
		/**
		 * A null or empty list returns at once. Otherwise the JTree gets a fresh TreeModelAdapter
		 * over the current model, so it reflects structural edits, and then each saved path is
		 * mapped onto the current nodes and expanded. removeListener detaches this handler
		 * meanwhile, so the expansions send no topology requests.
		 */
		private void restoreExpandedBranchPaths(TreeAdapter _targetAdapter, 
				Array expandedPaths, boolean removeListener) {
			Object _null_ = null;
			Function f = unit.entry(entryOf.Private, 
			"restoreExpandedBranchPaths(TreeAdapter,Array)");
			
			if (expandedPaths == null || expandedPaths.size() == 0) {return;}
			if (removeListener) { _targetAdapter.removeCollapseExpandEventListener(this); }					
			JTree cachedTargetTree = (JTree)_targetAdapter.getComponent();
			PBasedTree currentModel = (PBasedTree)_targetAdapter.getModel();
			cachedTargetTree.setModel(new TreeModelAdapter(currentModel));
            
			Array adjustedPaths = _targetAdapter.mapPathsToModel(expandedPaths);
			if (adjustedPaths != null && adjustedPaths.size() > 0) {
				for (int i = 0; i < adjustedPaths.size(); i++) {
					cachedTargetTree.expandPath(new TreePath((Object[])adjustedPaths.at(i)));
				}
			}		                            
            if (removeListener) { ((CollapseExpandEventNotifier)_targetAdapter).addCollapseExpandEventListener(this); }		                            

			f.exit();
		}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the call can appear
	 * inside the synchronized expression in populateNavigatorView's callback.
	 */
	static Class classForName(String className)
	{
	    try {
		return Class.forName(className);
	    } catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	    }
	}

}
