package candle.fw.pres;

import candle.fw.model.ModelEvent;
import candle.fw.model.ModelSelectListener;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedEvent;
import candle.fw.model.PBasedModel;
import candle.fw.model.PropertyContextPool;
import candle.fw.model.PropertySet;
import candle.fw.model.SystemStateMgr;
import candle.fw.model.UserManager;
import candle.fw.pres.adapters.ToolBarAdapter;
import candle.fw.pres.adapters.TreeAdapter;
import candle.fw.pres.dialogs.NavigatorViewEditorDialog;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.fw.util.AppContextBindable;
import candle.fw.util.CNPAppContext;
import candle.fw.util.CNPAppContextMgr;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;

import java.awt.Container;
import java.awt.dnd.DnDConstants;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

/**
 * The Navigator presents the topology tree of the current navigator view
 * (an SGraphContext over a TOPOLOGY request, shown by a TreeAdapter). The
 * item selected in it is the current item of the workspace: it is pushed to
 * the workspace's views and to the property pool that expressions use.
 * The navigator's own tool bar lists the navigator views of the User, the
 * selected one is presented, and opens the navigator view editor.
 *
 * @see Workplace
 * @see Workspace
 */
public class Navigator extends PBasedModel
	implements ModelSelectListener, AppContextBindable, ActionAdapterListener
{
	/** the action of the tool bar that opens the navigator view editor */
	static final int EDIT_NAVIGATOR_VIEWS = 1500;

	private transient CNPAppContext appContext;
	private transient PresentationAdapter layoutAdapter;
	private transient Context currentContext;
	private transient PBasedModel selectedModel;
	private transient PropertySet currentWorkspaceDef = new PropertySet();
	private transient PropertyContextPool propertyPool = new PropertyContextPool();
	private transient Array contextModelListeners = new Array();
	private transient Array backHistory = new Array();
	private transient Array forwardHistory = new Array();
	private transient boolean selectingWorkspace = false;

	/**
	 Constructs the Navigator from its definition: the view id ("-1020"),
	 its name ("-1022") and the topology it presents ("-5003").
	 */
	public Navigator(MutablePBased navigatorDef, CNPAppContext appContext)
	{
		Function fx = unit.entry(entryOf.Public, "Navigator(MutablePBased,CNPAppContext)");
		if (navigatorDef != null)
		{
			// The definition must be copied in before makeNavigatorView, which reads "-1022",
			// "-1020" and "-5003" from it and "-2013" and "-2006" from this navigator.
			this.setProperties(navigatorDef.getProperties());
		}
		// Bound before the view is made, since the TreeAdapter is built with this.appContext; a
		// null context falls back to the safe one.
		bindAppContext(appContext != null ? appContext : CNPAppContextMgr.getSafeAppContext());

		layoutAdapter = makeNavigatorView(this);
		layoutAdapter.addModelSelectListener(this);
		currentContext = layoutAdapter.getContext();
		// Only a registered context passes its selections on to the workspace (see modelSelected).
		registerContextModelListener(currentContext);

		// Each Navigator adds a handler of its own; no removal of it appears here.
		SystemStateMgr.addStateListener(new SystemStateHandler(), null);
		fx.exit();
	}//Navigator(MutablePBased,CNPAppContext)

	/**
	 Makes the tree of the navigator view and its context: a TOPOLOGY request
	 of the view's topology ("-5003") and id ("-1020").
	 */
	private PresentationAdapter makeNavigatorView(PBased viewDef)
	{
		Function fx = unit.entry(entryOf.Private, "makeNavigatorView(PBased)");
		// The tree's tool bar is this navigator's, so every view made here carries the list of
		// views and the editor button.
		TreeAdapter tree = new TreeAdapter(this.appContext)
		{
			public ToolBarAdapter buildToolBar()
			{
				return(buildNavigatorToolBar());
			}
		};
		tree.setNavigator(true);
		tree.putProperty("-1022", viewDef.getProperty("-1022", ""));
		// its items are dragged (not dropped on it) onto the views that take them
		tree.putProperty("-5000", true);
		MutablePBased state = tree.getState();
		// The drag settings go into the state first; updateComponentFromState then applies them,
		// so the two steps keep this order.
		state.putProperty("-1650", true);
		state.putProperty("-1651", DnDConstants.ACTION_LINK);
		state.putProperty("-1654", "candle.fw.pres.adapters.TreeAdapterDnDHelper");
		tree.updateComponentFromState();

		SGraphContext context = new SGraphContext(new ContextGroup(), tree);
		context.putProperty("-1020", viewDef.getProperty("-1020"));
		context.putProperty("-1022", viewDef.getProperty("-1022", ""));
		context.putProperty("-2001", "TOPOLOGY");
		context.putProperty("-2030", new Integer(0));
		context.putProperty("-2002", viewDef.getProperty("-5003"));
		context.putProperty("-2003", viewDef.getProperty("-1020"));
		// the feeds of the items' state events ("-2013") and the constraints of the request: the
		// Workplace's navigator's, whichever view is presented (the views of the User have none)
		context.putProperty("-2013", getProperty("-2013"));
		context.putProperty("-2006", getProperty("-2006"));
		return((PresentationAdapter)fx.exitFunction(tree));
	}//makeNavigatorView(PBased)

	/**
	 The navigator's own tool bar: the list of the navigator views of the
	 User (the presented one selected; selecting another presents it) and
	 the opener of the navigator view editor.
	 */
	private ToolBarAdapter buildNavigatorToolBar()
	{
		Function fx = unit.entry(entryOf.Private, "buildNavigatorToolBar()");
		Bundle bundle = KfwBundle.getBundle();
		ToolBarAdapter toolBar = new ToolBarAdapter(appContext);
		// viewDefs and viewList are kept index for index; the item listener maps the selected
		// index straight into viewDefs.
		final Array viewDefs = new Array((Array)UserManager.getCurrentUser().getAssignedViews());
		final JComboBox viewList = new JComboBox();
		viewList.setToolTipText(bundle.getString(KfwIds.NAVIGATOR_VIEW_LIST_TEXT));
		int presented = -1;
		for (int i = 0; i < viewDefs.size(); i++)
		{
			PBased viewDef = (PBased)viewDefs.at(i);
			viewList.addItem(viewDef.getProperty("-1022", viewDef.getProperty("-1020")));
			// The last view whose id matches the presented one wins; -1 means none of them is
			// presented.
			presented = isContextAvailable((String)viewDef.getProperty("-1020")) ? i : presented;
		}
		if (presented < 0)
		{
			// the Workplace's navigator view, not assigned to the User
			viewDefs.pushFront(this);
			viewList.insertItemAt(getProperty("-1022", getProperty("-1020")), 0);
			presented = 0;
		}
		viewList.setSelectedIndex(presented);
		// Capping the maximum at the preferred size keeps the list from stretching across the tool
		// bar.
		viewList.setMaximumSize(viewList.getPreferredSize());
		// Added after setSelectedIndex, so the initial selection does not start a switch.
		viewList.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				// A change of selection also fires DESELECTED for the old item; acting on SELECTED
				// alone switches once.
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					new NavigatorClosure3(Navigator.this,
						makeNavigatorView((PBased)viewDefs.at(viewList.getSelectedIndex()))).start();
				}
			}
		});
		toolBar.addComponent(viewList);
		String editText = bundle.getString(KfwIds.NAVIGATOR_VIEW_EDIT_TEXT);
		toolBar.addAction(new ActionAdapter(this, EDIT_NAVIGATOR_VIEWS, "",
			new ImageIcon(bundle.getImage(KfwIds.ICON_NAVIGATOR_VIEW_EDIT)), editText, editText));
		return((ToolBarAdapter)fx.exitFunction(toolBar));
	}//buildNavigatorToolBar()

	/**
	 The tool bar's editor button: the navigator view editor opens.
	 */
	public void actionPerformed(ActionAdapterEvent event)
	{
		Function fx = unit.entry(entryOf.Public, "actionPerformed(ActionAdapterEvent)");
		if (event.getAction() == EDIT_NAVIGATOR_VIEWS)
		{
			new NavigatorViewEditorDialog(WindowAdapter.getFrame((Container)layoutAdapter.getComponent()),
				KfwBundle.getBundle().getString(KfwIds.PANEL_NAVIGATOR_VIEW_EDIT_TITLE_TEXT), this).run();
			// closed: the presented view is read again, laid out with the tool bar's list of views
			new NavigatorClosure3(this, makeNavigatorView(
				locateNavigatorViewDef((String)currentContext.getProperty("-1020")))).start();
		}
		fx.exit();
	}//actionPerformed(ActionAdapterEvent)

	/**
	 Listens to the server state; the availability is handled on a thread
	 of its own (NavigatorClosure7).
	 */
	class SystemStateHandler implements PBasedModel.Listener
	{
		public void propertyAdded(PBasedEvent pbe)
		{
		}
		public void propertyRemoved(PBasedEvent pbe)
		{
		}
		public void propertyChanged(PBasedEvent pbe)
		{
			// Only changed properties start the handling; added and removed ones are ignored.
			// Every change starts a new closure.
			new NavigatorClosure7(this, Navigator.this).start();
		}
	}//class SystemStateHandler

	/**
	 Tells the navigator context of the server availability.
	 */
	public void handleServerAvailability(boolean available)
	{
		Function fx = unit.entry(entryOf.Public, "handleServerAvailability(boolean)");
		if (fx.isTracing(classOf.Detail))
		{
			fx.print("Server available: " + available);
		}
		// Only the presented context is told; views not presented learn nothing.
		currentContext.handleServerAvailability(available);
		fx.exit();
	}//handleServerAvailability(boolean)

	public PresentationAdapter getLayoutAdapter()
	{
		return(layoutAdapter);
	}//getLayoutAdapter()

	public Context getCurrentContext()
	{
		return(currentContext);
	}//getCurrentContext()

	public Workspace getCurrentWorkspace()
	{
		return(layoutAdapter.getWorkspace());
	}//getCurrentWorkspace()

	/**
	 The definition of the current workspace: its id and name.
	 */
	public MutablePBased getCurrentWorkspaceDef()
	{
		return(currentWorkspaceDef);
	}//getCurrentWorkspaceDef()

	public PBasedModel getSelectedModel()
	{
		return(selectedModel);
	}//getSelectedModel()

	/**
	 The property pool that expressions are evaluated in; it holds the
	 selected navigator item as context "kfw.NavigatorItem".
	 */
	public PropertyContextPool getPropertyPool()
	{
		return(propertyPool);
	}//getPropertyPool()

	/**
	 Whether the navigator view of the id is the one presented.
	 */
	public boolean isContextAvailable(String viewId)
	{
		// A null id is never the presented view.
		return(viewId != null && viewId.equals(currentContext.getProperty("-1020")));
	}//isContextAvailable(String)

	/**
	 Finds the definition of a navigator view: the Workplace's navigator
	 or one of the views assigned to the current User.
	 @return	PBased		the view definition, or null
	 */
	public static PBased locateNavigatorViewDef(String viewId)
	{
		Function fx = unit.entry(entryOf.Public, "locateNavigatorViewDef(String)");
		PBased viewDef = null;
		Workplace workplace = Workplace.getWorkplace();
		// The Workplace's navigator is checked first, so an assigned view with the same id is
		// never returned in its place.
		if (workplace != null && workplace.getNavigatorDef() != null &&
			workplace.getNavigatorDef().getProperty("-1020").equals(viewId))
		{
			viewDef = workplace.getNavigatorDef();
		}
		else if (UserManager.getCurrentUser() != null &&
				 UserManager.getCurrentUser().getAssignedViews() != null)
		{
			// Stops at the first match in enumeration order.
			for (Enumeration e = UserManager.getCurrentUser().getAssignedViews().elements();
				 viewDef == null && e.hasMoreElements(); )
			{
				PBased view = (PBased)e.nextElement();
				if (view.getProperty("-1020").equals(viewId))
				{
					viewDef = view;
				}
			}
		}
		return((PBased)fx.exitFunction(viewDef));
	}//locateNavigatorViewDef(String)

	/**
	 Makes the navigator view adapter, and its context, the current ones:
	 its tree is read on the caller's thread (NavigatorClosure3), the view
	 presented until then, and laid out in the workspace.
	 */
	public void switchNavigator(PresentationAdapter adapter)
	{
		Function fx = unit.entry(entryOf.Public, "switchNavigator(PresentationAdapter)");
		// Taken before layoutAdapter is replaced, since getCurrentWorkspace reads it from the
		// current adapter.
		final Workspace workspace = getCurrentWorkspace();
		// The workspace is set on the new adapter before its model is restored.
		adapter.setWorkspace(workspace);
		adapter.getContext().restoreModel(0);
		deregisterContextModelListener(currentContext);
		// The selection listener moves from the old adapter to the new one, so only the presented
		// tree's selections reach modelSelected.
		adapter.addModelSelectListener(this);
		layoutAdapter.removeModelSelectListener(this);
		layoutAdapter = adapter;
		currentContext = adapter.getContext();
		registerContextModelListener(currentContext);
		if (workspace != null)
		{
			// Queued on the Swing event thread, as the switch can run on the closure's thread.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					workspace.layoutWorkspace();
				}
			});
		}
		fx.exit();
	}//switchNavigator(PresentationAdapter)

	/**
	 Returns the navigator definition holding the current state for saving.
	 */
	public MutablePBased saveNavigator()
	{
		Function fx = unit.entry(entryOf.Public, "saveNavigator()");
		PropertySet navigatorDef = new PropertySet();
		navigatorDef.setProperties(this.getProperties());
		// The saved definition names the presented view, not the one this navigator was built
		// from.
		navigatorDef.putProperty("-1020", currentContext.getProperty("-1020"));
		return((MutablePBased)fx.exitFunction(navigatorDef));
	}//saveNavigator()

	/**
	 A navigator view was changed on the server: the presented one is read again.
	 */
	public void updateNavigatorView(String viewId)
	{
		Function fx = unit.entry(entryOf.Public, "updateNavigatorView(String)");
		if (isContextAvailable(viewId))
		{
			currentContext.refresh();
		}
		fx.exit();
	}//updateNavigatorView(String)

	/**
	 A navigator view was removed on the server: it leaves the User's
	 assigned views; the presented one is read again.
	 */
	public void removeNavigatorView(String viewId, boolean refresh)
	{
		Function fx = unit.entry(entryOf.Public, "removeNavigatorView(String,boolean)");
		PBased viewDef = locateNavigatorViewDef(viewId);
		if (viewDef != null && UserManager.getCurrentUser().getAssignedViews() != null)
		{
			(UserManager.getCurrentUser().getAssignedViews()).remove(viewDef);
		}
		// A view removed while not presented is only dropped from the assigned views.
		if (refresh && isContextAvailable(viewId))
		{
			currentContext.refresh();
		}
		fx.exit();
	}//removeNavigatorView(String,boolean)

	/**
	 Finds the navigator item of the id in the topology presented.
	 */
	public MutablePBased getNode(String id, boolean select, boolean scrollTo)
	{
		Function fx = unit.entry(entryOf.Public, "getNode(String,boolean,boolean)");
		MutablePBased node = null;
		// Only an SGraphContext can look an item up; any other context, or a null id, gives null.
		if (currentContext instanceof SGraphContext && id != null)
		{
			node = ((SGraphContext)currentContext).getNode(id);
			if (node != null && select)
			{
				layoutAdapter.selectObject(node, scrollTo);
			}
		}
		return((MutablePBased)fx.exitFunction(node));
	}//getNode(String,boolean,boolean)

	public MutablePBased getNode(PBasedModel locator, boolean select, boolean scrollTo)
	{
		return(getNode((String)locator.getProperty("-1020"), select, scrollTo));
	}//getNode(PBasedModel,boolean,boolean)

	public MutablePBased getNode(PBasedModel locator, boolean select)
	{
		// Selecting also scrolls to the item.
		return(getNode(locator, select, select));
	}//getNode(PBasedModel,boolean)

	/**
	 Selects the item of the navigator and the workspace of the startup
	 properties (as openHomeWorkspace passes them).
	 */
	public void selectWorkspace(String topologyId, String objectType, String id,
								String parentId, String workspaceId)
	{
		Function fx = unit.entry(entryOf.Public,
			"selectWorkspace(String,String,String,String,String)");
		// The item is looked up by id alone in the presented topology; it is not selected there,
		// the other overload does that.
		selectWorkspace(workspaceId, currentContext.getModel(), getNode(id, false, false),
						true, false);
		fx.exit();
	}//selectWorkspace(String,String,String,String,String)

	/**
	 Selects the navigator item and opens the workspace of the id on it
	 (the target of a link).
	 */
	public void selectWorkspace(String workspaceId, PBasedModel navigatorModel,
								PBased node, boolean addToHistory, boolean newWindow)
	{
		Function fx = unit.entry(entryOf.Public,
			"selectWorkspace(String,PBasedModel,PBased,boolean,boolean)");
		if (addToHistory)
		{
			// Recorded before the workspace id and the selection change, so the entry holds the
			// item and workspace being left.
			addToBackHistory();
		}
		if (workspaceId != null)
		{
			// Parked for modelSelected, which hands it to the workspace and then removes it. With
			// a null node it stays until the next selection.
			currentWorkspaceDef.putProperty("-10105", workspaceId);
		}
		// the history is kept here, not by the selection; the item selected
		// already is selected again for the workspace
		selectingWorkspace = true;
		if (node != null && node == selectedModel)
		{
			// Called directly so the workspace id reaches the workspace even though the selection
			// does not change.
			modelSelected(new ModelEvent(layoutAdapter, node));
		}
		else if (node != null)
		{
			layoutAdapter.selectObject(node, true);
		}
		selectingWorkspace = false;
		fx.exit();
	}//selectWorkspace(String,PBasedModel,PBased,boolean,boolean)

	/**
	 Remembers the current item and workspace for the Back action; the
	 later ones are forgotten.
	 */
	public void addToBackHistory()
	{
		Function fx = unit.entry(entryOf.Public, "addToBackHistory()");
		// Nothing is recorded until there is both a selected item and a workspace.
		if (selectedModel != null && getCurrentWorkspace() != null)
		{
			backHistory.add(getHistoryEntry());
			// A new step makes the later entries unreachable, as in a browser.
			forwardHistory.clear();
			enableHistoryActions();
		}
		fx.exit();
	}//addToBackHistory()

	/**
	 The entry of the history for the current item: its id ("-1020"), the
	 id of the workspace ("-10105") and the name shown ("-1022").
	 */
	private PBased getHistoryEntry()
	{
		// Callers must have a selected item and a workspace; neither is checked here.
		Workspace workspace = getCurrentWorkspace();
		PropertySet entry = new PropertySet();
		entry.putProperty("-1020", selectedModel.getProperty("-1020"));
		entry.putProperty("-10105", workspace.getProperty("-1020"));
		// Workspace "Status" and item "Host1" give "Status - Host1"; an item with no "-1022" shows
		// its "-1020" instead.
		entry.putProperty("-1022", workspace.getProperty("-1022", "") + " - "
			+ selectedModel.getProperty("-1022", selectedModel.getProperty("-1020")));
		return(entry);
	}//getHistoryEntry()

	/**
	 The earlier (back) or later entries of the history, the nearest first.
	 */
	Array getHistory(boolean back)
	{
		Array history = back ? backHistory : forwardHistory;
		Array nearestFirst = new Array();
		// The lists end with the nearest entry, so they are read backwards: back [A, B, C] gives
		// [C, B, A].
		for (int i = history.size() - 1; i >= 0; i--)
		{
			nearestFirst.add(history.at(i));
		}
		return(nearestFirst);
	}//getHistory(boolean)

	/**
	 Goes the steps back or forward in the history: the item and workspace
	 of that entry are selected, the ones passed go to the other history.
	 */
	void goInHistory(boolean back, int steps)
	{
		Function fx = unit.entry(entryOf.Private, "goInHistory(boolean,int)");
		Array from = back ? backHistory : forwardHistory;
		Array to = back ? forwardHistory : backHistory;
		// steps counts from 1; more steps than entries does nothing. Back [A, B, C] from D with 2
		// steps: forward gets D then C, B is selected, back keeps [A].
		if (from.size() >= steps)
		{
			to.add(getHistoryEntry());
			for (int i = 1; i < steps; i++)
			{
				to.add(from.remove(from.size() - 1));
			}
			PBased entry = (PBased)from.remove(from.size() - 1);
			// The actions are updated before the selection, whose own history step is turned off
			// below.
			enableHistoryActions();
			selectWorkspace((String)entry.getProperty("-10105"), null,
				getNode((String)entry.getProperty("-1020"), false, false), false, false);
		}
		fx.exit();
	}//goInHistory(boolean,int)

	/**
	 Back and its list are enabled while there are earlier entries, Forward
	 and its list while there are later ones.
	 */
	private void enableHistoryActions()
	{
		// With no workspace the actions are left as they are.
		if (getCurrentWorkspace() != null)
		{
			ActionDispatcher actions = getCurrentWorkspace().getActionDispatcher();
			actions.getAction(WorkspaceActions.Action.BACKWARD).setEnabled(!backHistory.isEmpty());
			actions.getAction(WorkspaceActions.Action.BACKWARD_LIST).setEnabled(!backHistory.isEmpty());
			actions.getAction(WorkspaceActions.Action.FORWARD).setEnabled(!forwardHistory.isEmpty());
			actions.getAction(WorkspaceActions.Action.FORWARD_LIST).setEnabled(!forwardHistory.isEmpty());
		}
	}//enableHistoryActions()

	public void registerContextModelListener(Context context)
	{
		// A context is listed at most once.
		if (!contextModelListeners.contains(context))
		{
			contextModelListeners.add(context);
		}
	}//registerContextModelListener(Context)

	public void deregisterContextModelListener(Context context)
	{
		contextModelListeners.remove(context);
	}//deregisterContextModelListener(Context)

	////////////////////// ModelSelectListener Interface ///////////////////////
	/**
	 A navigator item was selected: it becomes the current item of the
	 property pool and of the workspace, whose views follow it.
	 */
	public void modelSelected(ModelEvent event)
	{
		Function fx = unit.entry(entryOf.Public, "modelSelected(ModelEvent)");
		PBasedModel node = (PBasedModel)event.getModel();
		if (fx.isTracing(classOf.Detail))
		{
			fx.print("Navigator item selected: " + node.getProperty("-1020"));
		}
		// Only a user's selection of a different item makes a history entry; selectWorkspace makes
		// its own.
		if (!selectingWorkspace && node != selectedModel)
		{
			addToBackHistory();
		}
		selectedModel = node;
		// The pool's navigator contexts are replaced rather than stacked: popped to the bookmark,
		// bookmarked again, then the item added.
		propertyPool.popContexts("kfw.Navigator");
		propertyPool.pushBookmark("kfw.Navigator");
		propertyPool.addChildContext("kfw.NavigatorItem", node);
		Workspace workspace = getCurrentWorkspace();
		// Views follow only selections from the registered, presented context.
		if (workspace != null && contextModelListeners.contains(currentContext))
		{
			workspace.selectNavigatorItem(node,
				(String)currentWorkspaceDef.getProperty("-10105"));
		}
		// The parked workspace id is used once, by this selection only.
		currentWorkspaceDef.removeProperty("-10105");
		fx.exit();
	}//modelSelected(ModelEvent)

	public void modelOpened(ModelEvent event)
	{
	}//modelOpened(ModelEvent)

	///////////////////// AppContextBindable Interface ///////////////////////
	public boolean bindAppContext(CNPAppContext cnpAppContext)
	{
		this.appContext = cnpAppContext;
		return(true);
	}//bindAppContext(CNPAppContext)

	public boolean detachAppContext(CNPAppContext cnpAppContext)
	{
		this.appContext = null;
		return(true);
	}//detachAppContext(CNPAppContext)

	public boolean updateAppContext(CNPAppContext cnpAppContext)
	{
		this.appContext = cnpAppContext;
		return(true);
	}//updateAppContext(CNPAppContext)

	public CNPAppContext getAppContext()
	{
		return(this.appContext);
	}//getAppContext()

	////////////////////////// Static Members //////////////////////////////////
	static Unit unit = null;

	static
	{
		unit = new Unit("Navigator", "candle.fw.pres", "1.0");
	}//static
}//class Navigator
