package candle.fw.pres;

import candle.fw.model.MutablePBased;
import candle.fw.model.ObjectFactory;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PropertyContextPool;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.model.UserManager;
import candle.fw.pres.adapters.PanelAdapter;
import candle.fw.pres.adapters.SplitterAdapter;
import candle.fw.pres.adapters.WorkspaceFrame;
import candle.fw.pres.dialogs.HistoryConfigurationDialog;
import candle.fw.pres.dialogs.ManagedSystemListDialog;
import candle.fw.pres.dialogs.QuerySelectionDialog;
import candle.fw.pres.dialogs.SituationPropertiesDialog;
import candle.fw.pres.dialogs.UserAdministrationDialog;
import candle.fw.pres.dialogs.WorkspacePropertiesDialog;
import candle.fw.pres.dialogs.WorkspaceSaveDialog;
import candle.fw.resources.KfwBundle;
import candle.fw.util.CNPAppContext;
import candle.fw.util.CNPAppContextMgr;
import candle.fw.util.CNPGlobalAppContext;
import candle.fw.util.ListenerEvent;
import candle.kjr.help.HelpManager;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.Timer;

/**
 The Workspace is the window of views of the current navigator item: the
 Navigator's tree beside the views its definition names, in a
 WorkspaceFrame with the menu bar and tool bar of the WorkspaceActions.
 The definition of a workspace ("WORKSPACE" request) names its views under
 "-10110": each an adapter definition ("-1021" adapter class) with the
 request of its context ("-2001", "-2030", "-2002", "-2003"). A view's
 context is a PushKeyedContext: the navigator item selected is its key;
 on the node of a situation event, an EventResultsContext of its situation.

 @see Navigator
 @see WorkspaceActions
 */
public class Workspace extends PresentationAdapter
	implements WorkspaceLayoutNotifier, ActionAdapterListener, AdapterLayoutListener
{
	/** Delay (ms) between the layout of a workspace and its completion. */
	static int workspacePostRenderDelay = 250;

	private transient Navigator navigator;
	private transient ContextGroup contextGroup = new ContextGroup();
	private transient ActionDispatcher actionDispatcher = new ActionDispatcher();
	private transient WorkspaceLayoutDispatcher layoutDispatcher = new WorkspaceLayoutDispatcher();
	private transient WorkspaceFrame frame;
	private transient PresentationAdapter layoutRoot;
	private transient PresentationAdapter maximizedAdapter;
	private transient PresentationAdapter maximizedFrom;
	private transient Object maximizedPlace;
	/**
	 * The views in layout order. adapterAdded and adapterRemoved keep it in step with the layout,
	 * and saveWorkspace writes it as "-10110".
	 */
	private transient Array views = new Array();
	private transient boolean workspaceChanged = false;
	/**
	 * Set at the start of a switch; cleared after the post render delay or by
	 * voteWorkspaceSwitchCompleted.
	 */
	private transient boolean switchInProgress = false;
	private transient boolean navigatorHidden = false;
	/**
	 * The divider position saved when the navigator is hidden and given back when it is shown.
	 */
	private transient int navigatorDividerLocation;
	private transient boolean notificationSuspended = false;
	private transient Timer refreshTimer;

	/**
	 Constructs the Workspace bound to the CNP Applet context (the desktop
	 client's own context if none) with the base actions of the workspace.
	 */
	public Workspace(CNPAppContext appContext)
	{
		super();
		Function fx = unit.entry(entryOf.Public, "Workspace(CNPAppContext)");
		bindAppContext(appContext != null ? appContext : CNPAppContextMgr.getSafeAppContext());
		WorkspaceActions.initBaseActions(actionDispatcher);
		actionDispatcher.addListener(this);
		// The default name, until a definition sets "-1022".
		putProperty("-1022", KfwBundle.getBundle().getString("KFWg016"));
		fx.exit();
	}//Workspace(CNPAppContext)

	public Navigator getNavigator()
	{
		return(navigator);
	}//getNavigator()

	public void setNavigator(Navigator navigator)
	{
		this.navigator = navigator;
		// The navigator must not be null: its layout adapter is told of this workspace.
		navigator.getLayoutAdapter().setWorkspace(this);
	}//setNavigator(Navigator)

	public ContextGroup getContextGroup()
	{
		return(contextGroup);
	}//getContextGroup()

	public ActionDispatcher getActionDispatcher()
	{
		return(actionDispatcher);
	}//getActionDispatcher()

	public MenuDefinition getMenuBarDefinition()
	{
		return(WorkspaceActions.getBaseMenuDefinition());
	}//getMenuBarDefinition()

	public ActionListDefinition getToolBarDefinition()
	{
		return(WorkspaceActions.getBaseToolBarDefinition());
	}//getToolBarDefinition()

	/**
	 The frame holding the workspace, or null before it is opened.
	 */
	public WindowAdapter getParentContainer()
	{
		return(frame);
	}//getParentContainer()

	/**
	 The property pool of the current navigator item, for expressions.
	 */
	public PropertyContextPool getModelContext()
	{
		return(navigator == null ? null : navigator.getPropertyPool());
	}//getModelContext()

	/**
	 Opens the frame of the workspace.
	 @return	WorkspaceFrame	the frame
	 */
	public WorkspaceFrame openWorkspaceFrame()
	{
		Function fx = unit.entry(entryOf.Public, "openWorkspaceFrame()");
		frame = WorkspaceFrame.make(this);
		decorateFrame();
		frame.updateComponentFromState();
		frame.renderComponent();
		return((WorkspaceFrame)fx.exitFunction(frame));
	}//openWorkspaceFrame()

	/**
	 Opens the frame of the workspace for the startup properties.
	 */
	public WorkspaceFrame openWorkspaceFrame(PBased startupPropertySet)
	{
		// The startup properties are not used; the frame opens as it does with no arguments.
		return(openWorkspaceFrame());
	}//openWorkspaceFrame(PBased)

	/**
	 Opens the workspace on the Navigator: the navigator tree is laid out
	 in the frame and the layout completion is signalled.
	 */
	public Workspace openWorkspace(Navigator navigator)
	{
		Function fx = unit.entry(entryOf.Public, "openWorkspace(Navigator)");
		setNavigator(navigator);
		// Set before the layout, so listeners see a switch until renderWorkspaceComplete clears
		// it.
		switchInProgress = true;
		layoutWorkspace();
		renderWorkspaceComplete();
		return((Workspace)fx.exitFunction(this));
	}//openWorkspace(Navigator)

	/**
	 Sets the frame title from the workspace name ("-1022").
	 */
	public void decorateFrame()
	{
		if (frame != null)
		{
			// With no name the title is empty.
			frame.setTitle((String)getProperty("-1022", ""));
		}
	}//decorateFrame()

	/**
	 Selects the navigator item at the end of the path.
	 */
	public void selectModel(PBasedArray path)
	{
		Function fx = unit.entry(entryOf.Public, "selectModel(PBasedArray)");
		// The path must not be empty; only its last element's id is used.
		PBased last = (PBased)path.at(path.size() - 1);
		navigator.getNode((String)last.getProperty("-1020"), true, true);
		fx.exit();
	}//selectModel(PBasedArray)

	/**
	 The navigator item became current: the workspace of the item (its
	 "-10105", else its id) is loaded if the server holds one, and the
	 views are given the item as their key.
	 */
	void selectNavigatorItem(PBasedModel node, String workspaceId)
	{
		Function fx = unit.entry(entryOf.Private, "selectNavigatorItem(PBasedModel,String)");
		// The model is set first: setWorkspaceDef reads it to choose each view's context.
		setModel(node);
		String id = workspaceId != null ? workspaceId
			: (String)node.getProperty("-10105", node.getProperty("-1020"));
		// The workspace already shown is not reloaded; its views are only given the new key.
		if (!id.equals(getProperty("-1020")))
		{
			MutablePBased def = loadWorkspace(id);
			// If the server holds no definition, the current views stay.
			if (def != null)
			{
				setWorkspaceDef(def);
			}
		}
		for (Enumeration e = views.elements(); e.hasMoreElements(); )
		{
			Context context = ((Adapter)e.nextElement()).getContext();
			// Only PushKeyedContexts follow the item. An EventResultsContext keeps its situation
			// constraint.
			if (context instanceof PushKeyedContext)
			{
				((PushKeyedContext)context).pushKey(node);
			}
		}
		fx.exit();
	}//selectNavigatorItem(PBasedModel,String)

	/**
	 Reads the workspace definition of the id from the server.
	 @return	MutablePBased	the definition, or null if there is none
	 */
	private MutablePBased loadWorkspace(String id)
	{
		Function fx = unit.entry(entryOf.Private, "loadWorkspace(String)");
		PBasedRequest request = null;
		MutablePBased def = null;
		try
		{
			request = RequestFactory.makeRequest("WORKSPACE", 0, "WORKSPACE", id);
			request.execute();
			// A failed request or a result of another type leaves def null.
			def = (MutablePBased)request.getResult();
		}
		catch (Exception e)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("EXCEPTION: Workspace " + id + " not loaded: " + e.toString());
			}
		}
		finally
		{
			if (request != null)
			{
				// The request is cleaned up on every path, success or failure.
				request.cleanup();
			}
		}
		return((MutablePBased)fx.exitFunction(def));
	}//loadWorkspace(String)

	/**
	 Makes the definition the state of the workspace: its views are built,
	 laid out and activated.
	 */
	public void setWorkspaceDef(MutablePBased def)
	{
		Function fx = unit.entry(entryOf.Public, "setWorkspaceDef(MutablePBased)");
		switchInProgress = true;
		// The old views are ended and cleared before the new ones are built, so views holds only
		// this definition's views.
		handleSwitchWorkspace();
		this.setProperties(def.getProperties());
		PBasedArray viewDefs = (PBasedArray)getProperty("-10110");
		// A definition without "-10110" gives a workspace with no views.
		for (int i = 0; viewDefs != null && i < viewDefs.size(); i++)
		{
			MutablePBased viewDef = (MutablePBased)viewDefs.at(i);
			try
			{
				// bound before it is initialized: a view takes its window's navigator item then
				Adapter view = (Adapter)ObjectFactory.make((String)viewDef.getProperty("-1021"));
				view.bindAppContext(getAppContext());
				view.initialize(viewDef);
				view.setWorkspace(this);
				// the views of an event's node show the data of its situation's event
				Context context;
				if (getModel() != null && SGraphContext.isEventNode(getModel()))
				{
					context = new EventResultsContext(contextGroup, view);
					PropertySet constraints = new PropertySet();
					// The view's rows are constrained to the situation name ("-2003") of the event
					// node.
					constraints.putProperty("ISITSTSH.SITNAME", getModel().getProperty("-2003"));
					context.putProperty("-2006", constraints);
				}
				else
				{
					context = new PushKeyedContext(contextGroup, view);
				}
				context.putProperty("-2001", viewDef.getProperty("-2001"));
				// "-2030" defaults to 0 when the definition has none.
				context.putProperty("-2030", viewDef.getProperty("-2030", new Integer(0)));
				context.putProperty("-2002", viewDef.getProperty("-2002"));
				context.putProperty("-2003", viewDef.getProperty("-2003"));
				// A view whose construction throws before this point is skipped; the other views
				// are still built.
				views.add(view);
				// the view shows its state and hears its component (as SGraphContext does for the navigator)
				if (((PresentationAdapter)view).mouseListener == null)
				{
					view.updateComponentFromState();
					((PresentationAdapter)view).registerComponentListeners();
				}
			}
			catch (Exception e)
			{
				if (fx.isTracing(classOf.Error))
				{
					fx.print("EXCEPTION: View not built: " + e.toString());
				}
			}
		}
		decorateFrame();
		// All views are laid out before any is activated.
		layoutWorkspace();
		for (Enumeration e = views.elements(); e.hasMoreElements(); )
		{
			Adapter view = (Adapter)e.nextElement();
			view.getContext().adapterActivated(view);
			// the view becomes interactive, as TabbedAdapter activates its tab
			((PresentationAdapter)view).activate();
		}
		// A freshly loaded definition counts as unchanged.
		workspaceChanged = false;
		actionDispatcher.getAction(WorkspaceActions.Action.RELOAD_WORKSPACE).setEnabled(true);
		renderWorkspaceComplete();
		fx.exit();
	}//setWorkspaceDef(MutablePBased)

	/**
	 Lays out the navigator (hidden or not) and the views, each split off the
	 ones before it, and shows them, or only the maximized adapter, in the frame.
	 */
	void layoutWorkspace()
	{
		Function fx = unit.entry(entryOf.Private, "layoutWorkspace()");
		// With no frame (before it opens or after cleanup) nothing is laid out.
		if (frame != null)
		{
			layoutRoot = navigator.getLayoutAdapter();
			int rows = 0;
			for (Enumeration e = views.elements(); e.hasMoreElements(); )
			{
				PresentationAdapter view = (PresentationAdapter)e.nextElement();
				SplitterAdapter splitter = SplitterAdapter.make();
				splitter.setWorkspace(this);
				splitter.addAdapterLayoutListener(this);
				// the navigator beside the views, the views one above the other, each row as high as the others
				boolean besideNavigator = layoutRoot == navigator.getLayoutAdapter();
				rows += besideNavigator ? 0 : 1;
				Dimension size = ((Component)frame.getComponent()).getSize();
				splitter.setOrientation(besideNavigator ? 0 : 1);
				splitter.addAdapter(layoutRoot, 0);
				splitter.addAdapter(view, 1);
				// Example, a frame of 800 x 600 with 3 views: the first view splits beside the
				// navigator at 200 (800 / 4). The next split at 600 * 1 / 3 = 200, the last at 600
				// * 2 / 3 = 400.
				splitter.setDividerLocation(besideNavigator ? size.width / 4 : size.height * rows / views.size());
				layoutRoot = splitter;
			}
			showLayout();
			if (navigatorHidden)
			{
				showNavigator(false);
			}
		}
		fx.exit();
	}//layoutWorkspace()

	/**
	 A view split off another (its copy) joins the views, which are saved with
	 the workspace; the splitter made for it is heard too.
	 */
	public void adapterAdded(AdapterLayoutEvent event)
	{
		Adapter adapter = event.getAdapter();
		// Splitters are heard too, so views split off them later also join the views. Panels are
		// not views.
		if (adapter instanceof SplitterAdapter)
		{
			((SplitterAdapter)adapter).addAdapterLayoutListener(this);
		}
		else if (event.getParent() instanceof SplitterAdapter && !(adapter instanceof PanelAdapter))
		{
			views.add(adapter);
		}
	}//adapterAdded(AdapterLayoutEvent)

	/**
	 A view removed from the layout leaves the views.
	 */
	public void adapterRemoved(AdapterLayoutEvent event)
	{
		views.remove(event.getAdapter());
	}//adapterRemoved(AdapterLayoutEvent)

	public void adapterReparented(AdapterLayoutEvent event)
	{
	}//adapterReparented(AdapterLayoutEvent)

	/**
	 Shows in the frame the layout as it stands, or only the maximized adapter.
	 */
	private void showLayout()
	{
		// The frame holds one adapter, at index 0, which is replaced.
		PresentationAdapter shown = (PresentationAdapter)frame.getAdapter(0);
		if (shown != null)
		{
			frame.removeAdapter(shown);
		}
		// A maximized adapter is shown instead of the whole layout.
		shown = maximizedAdapter != null ? maximizedAdapter : layoutRoot;
		frame.addAdapter(shown);
		shown.layout(true);
		frame.layout(false);
	}//showLayout()

	/**
	 Shows or hides the pane of the navigator: the pane beside it takes its
	 room, and gives it back up to where the divider was.
	 */
	private void showNavigator(boolean show)
	{
		PresentationAdapter tree = navigator.getLayoutAdapter();
		((Component)tree.getLayoutComponent()).setVisible(show);
		if (tree.getParent() instanceof SplitterAdapter)
		{
			SplitterAdapter splitter = (SplitterAdapter)tree.getParent();
			if (!show)
			{
				// The divider is read before the panes are hidden, since hiding them moves it.
				navigatorDividerLocation = ((JSplitPane)splitter.getLayoutComponent()).getDividerLocation();
			}
			// The tree's layout constraints must be its Integer index in the splitter.
			splitter.getComponent(((Integer)tree.getLayoutConstraints()).intValue()).setVisible(show);
			if (show)
			{
				splitter.setDividerLocation(navigatorDividerLocation);
			}
		}
		((Component)frame.getComponent()).validate();
	}//showNavigator(boolean)

	/**
	 After the post render delay the layout is complete: the switch ends and
	 the layout listeners are told.
	 */
	private void renderWorkspaceComplete()
	{
		new WorkspaceClosure6(this, unit, new Runnable()
		{
			public void run()
			{
				switchInProgress = false;
				// While notification is suspended the switch still ends, but listeners are not
				// told.
				if (!notificationSuspended)
				{
					layoutDispatcher.workspaceLayoutRendered(new ListenerEvent(Workspace.this));
				}
			}
		}).start();
	}//renderWorkspaceComplete()

	public boolean isWorkspaceSwitchInProgress()
	{
		return(switchInProgress);
	}//isWorkspaceSwitchInProgress()

	/**
	 The navigator context has its events: the workspace switch is complete.
	 */
	public void voteWorkspaceSwitchCompleted(Navigator navigator)
	{
		// This can end the switch before the delayed completion runs.
		switchInProgress = false;
	}//voteWorkspaceSwitchCompleted(Navigator)

	/**
	 The workspace is left: its views end with their contexts.
	 */
	public void handleSwitchWorkspace()
	{
		Function fx = unit.entry(entryOf.Public, "handleSwitchWorkspace()");
		// A maximized adapter is dropped; its view ends with the others.
		maximizedAdapter = null;
		for (Enumeration e = views.elements(); e.hasMoreElements(); )
		{
			Adapter view = (Adapter)e.nextElement();
			Context context = view.getContext();
			view.end();
			if (context != null)
			{
				context.cleanup();
			}
		}
		// Cleared, so refreshes, saves and searches no longer reach the ended views.
		views.clear();
		fx.exit();
	}//handleSwitchWorkspace()

	public void setWorkspaceChanged(boolean changed)
	{
		workspaceChanged = changed;
	}//setWorkspaceChanged(boolean)

	/**
	 Saves the workspace under its id and name, or as a new workspace named
	 by the properties ("-1022" name, "-1023" description and the options)
	 for the current navigator item.
	 */
	public void saveAsNewWorkspace(PropertySet properties)
	{
		Function fx = unit.entry(entryOf.Public, "saveAsNewWorkspace(PropertySet)");
		// The given properties are copied onto the workspace first, so the saved definition
		// includes them.
		for (Enumeration e = properties.propertyNames(); e.hasMoreElements(); )
		{
			String name = (String)e.nextElement();
			putProperty(name, properties.getProperty(name));
		}
		// The id becomes the current item's id, which selectNavigatorItem looks up when an item
		// has no "-10110". With no item, the name is used as the id.
		putProperty("-1020", getModel() == null ? getProperty("-1022")
				: getModel().getProperty("-1020"));
		saveWorkspace();
		decorateFrame();
		fx.exit();
	}//saveAsNewWorkspace(PropertySet)

	/**
	 Saves the workspace definition on the server.
	 */
	void saveWorkspace()
	{
		Function fx = unit.entry(entryOf.Private, "saveWorkspace()");
		PBasedRequest request = null;
		try
		{
			PropertySet def = new PropertySet();
			def.setProperties(this.getProperties());
			// the views as they are now: their states
			PBasedArray viewDefs = new PBasedArray();
			// The views' current properties are saved, not the "-10110" that was loaded.
			for (Enumeration e = views.elements(); e.hasMoreElements(); )
			{
				viewDefs.add(((Adapter)e.nextElement()).getProperties());
			}
			def.putProperty("-10110", viewDefs);
			request = RequestFactory.makeRequest("WORKSPACE", 1, "WORKSPACE",
												 (String)getProperty("-1020"));
			request.setObject(def);
			request.execute(1);
			// Reached only when execute returns normally.
			workspaceChanged = false;
		}
		catch (Exception e)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("EXCEPTION: Workspace save unsuccessful: " + e.toString());
			}
		}
		finally
		{
			if (request != null)
			{
				request.cleanup();
			}
		}
		fx.exit();
	}//saveWorkspace()

	/**
	 Shows only the adapter in the frame, in a splitter of its own whose
	 tool bar ("-4065" contained panel) offers to restore the layout; its
	 place in the layout waits for it.
	 */
	public void maximizeAdapter(PresentationAdapter adapter)
	{
		// What the frame shows now is kept, so the whole layout can be shown again on restore.
		layoutRoot = (PresentationAdapter)frame.getAdapter(0);
		maximizedFrom = (PresentationAdapter)adapter.getParent();
		// The parent and constraints are kept so restoreAdapter puts the adapter back in the same
		// place.
		maximizedPlace = adapter.getLayoutConstraints();
		maximizedFrom.removeAdapter(adapter);
		SplitterAdapter splitter = SplitterAdapter.make();
		splitter.setWorkspace(this);
		splitter.putProperty("-4065", Boolean.TRUE);
		splitter.setOrientation(1);
		splitter.addAdapter(adapter, 0);
		// An empty second pane with a zero divider lets the adapter fill the splitter.
		splitter.addComponent((Component)null, 1);
		splitter.setDividerSize(0);
		maximizedAdapter = splitter;
		showLayout();
	}//maximizeAdapter(PresentationAdapter)

	/**
	 Puts the maximized adapter back in its place and shows the whole layout.
	 */
	public void restoreAdapter(PresentationAdapter adapter, boolean relayout)
	{
		// With nothing maximized, only the relayout is done.
		if (maximizedAdapter != null)
		{
			maximizedAdapter.removeAdapter(adapter);
			maximizedFrom.addAdapter(adapter, maximizedPlace);
			maximizedAdapter = null;
		}
		if (relayout)
		{
			showLayout();
		}
	}//restoreAdapter(PresentationAdapter,boolean)

	/**
	 Hides the navigator's pane; a status bar button restores it.
	 */
	public void hideNavigator()
	{
		navigatorHidden = true;
		showNavigator(false);
		frame.createRestoreButtonArea();
		actionDispatcher.getAction(WorkspaceActions.Action.SHOW_NAVIGATOR).setSelected(false);
	}//hideNavigator()

	public void restoreNavigator()
	{
		navigatorHidden = false;
		frame.removeRestoreButtonArea();
		showNavigator(true);
		actionDispatcher.getAction(WorkspaceActions.Action.SHOW_NAVIGATOR).setSelected(true);
	}//restoreNavigator()

	/**
	 Enables or disables the refresh choices of the View menu.
	 */
	public void enableRefreshOptions(boolean enable)
	{
		actionDispatcher.getAction(WorkspaceActions.Action.REFRESH_MODEL).setEnabled(enable);
	}//enableRefreshOptions(boolean)

	/**
	 Whether the contexts are refreshed every so many seconds (not on
	 demand) and the refresh is not paused.
	 */
	public boolean isAutoRefreshActive()
	{
		return(refreshTimer != null && refreshTimer.isRunning());
	}//isAutoRefreshActive()

	/**
	 The contexts are refreshed every choice seconds (SECS30 to SECS3600 are
	 the seconds), or on demand only (ON_DEMAND): the choice is selected, the
	 pause/resume action is enabled while a refresh runs.
	 */
	private void setRefreshInterval(int choice)
	{
		Function fx = unit.entry(entryOf.Private, "setRefreshInterval(int)");
		int[] choices = { WorkspaceActions.Action.SECS30, WorkspaceActions.Action.SECS60,
						  WorkspaceActions.Action.SECS300, WorkspaceActions.Action.SECS900,
						  WorkspaceActions.Action.SECS3600, WorkspaceActions.Action.ON_DEMAND };
		for (int i = 0; i < choices.length; i++)
		{
			// Only the chosen interval is selected.
			actionDispatcher.getAction(choices[i]).setSelected(choices[i] == choice);
		}
		// The old timer is stopped first, so never more than one is running.
		if (refreshTimer != null)
		{
			refreshTimer.stop();
			refreshTimer = null;
		}
		if (choice != WorkspaceActions.Action.ON_DEMAND)
		{
			// choice is a number of seconds, so SECS300 gives a period of 300000 ms. The timer
			// repeats until it is stopped.
			refreshTimer = new Timer(choice * 1000, new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// not while a dialog has paused the contexts
					if (!contextGroup.isAutoRefreshPaused())
					{
						refreshContexts();
					}
				}
			});
		}
		// A new interval always starts unpaused.
		pauseAutoRefresh(false);
		actionDispatcher.getAction(WorkspaceActions.Action.PAUSE_RESUME_AUTO_REFRESH)
			.setEnabled(refreshTimer != null);
		fx.exit();
	}//setRefreshInterval(int)

	/**
	 Pauses or resumes the automatic refresh; the pause/resume action shows
	 the pause or resume text and icon for what it does next.
	 */
	private void pauseAutoRefresh(boolean pause)
	{
		if (pause)
		{
			refreshTimer.stop();
			contextGroup.pauseAutoRefresh();
		}
		else
		{
			if (refreshTimer != null)
			{
				refreshTimer.start();
			}
			contextGroup.resumeAutoRefresh();
		}
		// The action takes the text and icon of the action it will do next.
		actionDispatcher.getAction(WorkspaceActions.Action.PAUSE_RESUME_AUTO_REFRESH).setResourceGroup(
			actionDispatcher.getAction(pause ? WorkspaceActions.Action.RESUME_AUTO_REFRESH
								  : WorkspaceActions.Action.PAUSE_AUTO_REFRESH).getResourceGroup());
	}//pauseAutoRefresh(boolean)

	/**
	 The contexts of the navigator and of the views.
	 */
	private Array findContexts()
	{
		Array contexts = new Array();
		// The navigator's context comes first, then one per view.
		contexts.add(navigator.getCurrentContext());
		for (Enumeration e = views.elements(); e.hasMoreElements(); )
		{
			contexts.add(((Adapter)e.nextElement()).getContext());
		}
		return(contexts);
	}//findContexts()

	/**
	 Fetches the models of the navigator and of the views again.
	 */
	void refreshContexts()
	{
		Function fx = unit.entry(entryOf.Private, "refreshContexts()");
		for (Enumeration e = findContexts().elements(); e.hasMoreElements(); )
		{
			((Context)e.nextElement()).refresh();
		}
		fx.exit();
	}//refreshContexts()

	/**
	 Cancels the requests of the navigator and of the views: their queries
	 are killed on the server (DataBus.killQuery).
	 */
	private void stopRequests()
	{
		Function fx = unit.entry(entryOf.Private, "stopRequests()");
		for (Enumeration e = findContexts().elements(); e.hasMoreElements(); )
		{
			PBasedRequest request = ((Context)e.nextElement()).getModelRequest();
			if (request != null)
			{
				request.cancel();
			}
		}
		fx.exit();
	}//stopRequests()

	/**
	 A context runs its request (busy) or has its model: Stop is enabled
	 while it runs.
	 */
	void setRequestBusy(boolean busy)
	{
		actionDispatcher.getAction(WorkspaceActions.Action.STOP_REQUEST).setEnabled(busy);
	}//setRequestBusy(boolean)

	/**
	 Shows the earlier (back) or later workspaces, the nearest first, under
	 the component of the action; the one picked is gone to.
	 */
	private void showHistoryMenu(final boolean back, ActionEvent event)
	{
		Function fx = unit.entry(entryOf.Private, "showHistoryMenu(boolean,ActionEvent)");
		JPopupMenu menu = new JPopupMenu();
		Array history = navigator.getHistory(back);
		for (int i = 0; i < history.size(); i++)
		{
			// Counted from 1: the first item is one step away.
			final int steps = i + 1;
			JMenuItem item = menu.add((String)((PBased)history.at(i)).getProperty("-1022"));
			item.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					navigator.goInHistory(back, steps);
				}
			});
		}
		Component invoker = (Component)event.getSource();
		// The menu opens just below the invoking component.
		menu.show(invoker, 0, invoker.getHeight());
		fx.exit();
	}//showHistoryMenu(boolean,ActionEvent)

	/**
	 The views of the workspace whose adapter type is named.
	 @return	Enumeration	an iterator of the views
	 */
	public Enumeration findAdapters(String adapterTypeName)
	{
		Array found = new Array();
		for (Enumeration e = views.elements(); e.hasMoreElements(); )
		{
			Adapter view = (Adapter)e.nextElement();
			// Views with no "-1021A" never match; the name must not be null.
			if (adapterTypeName.equals(view.getProperty("-1021A")))
			{
				found.add(view);
			}
		}
		return(found.start());
	}//findAdapters(String)

	/**
	 Opens a new window as the first one is opened (Workplace.openHomeWorkspace):
	 a Workspace on a Navigator of its own, whose context is loaded, showing
	 the navigator item and the workspace shown here. The window has a CNP
	 Applet context of its own, by which its views find its Navigator.
	 */
	private void openNewWindow()
	{
		Function fx = unit.entry(entryOf.Private, "openNewWindow()");
		// A context of its own per window, so this window's views find its own Navigator.
		CNPAppContext windowContext = new CNPAppContext(null, null);
		Navigator windowNavigator = new Navigator(
			(MutablePBased)Workplace.getWorkplace().getProperty("-5000"), windowContext);
		Workspace workspace = new Workspace(windowContext);
		workspace.openWorkspaceFrame();
		// The navigator's context is loaded before the workspace opens on it.
		windowNavigator.getCurrentContext().restoreModel(0);
		workspace.openWorkspace(windowNavigator);
		if (getModel() != null)
		{
			// The new window shows the same workspace id at the same navigator node.
			windowNavigator.selectWorkspace((String)getProperty("-1020"), null,
				windowNavigator.getNode(getModel(), false), false, false);
		}
		fx.exit();
	}//openNewWindow()

	/**
	 Performs the actions of the menu bar and tool bar.
	 */
	public void actionPerformed(ActionAdapterEvent event)
	{
		Function fx = unit.entry(entryOf.Public, "actionPerformed(ActionAdapterEvent)");
		Container parent = (Container)frame.getComponent();
		ActionAdapter action = actionDispatcher.getAction(event.getAction());
		switch (event.getAction())
		{
		case WorkspaceActions.Action.NEW_WINDOW:
			openNewWindow();
			break;
		case WorkspaceActions.Action.SAVE_WORKSPACE:
			saveWorkspace();
			break;
		case WorkspaceActions.Action.SAVE_WORKSPACE_AS:
			new WorkspaceSaveDialog(parent, KfwBundle.getBundle().getString("KFWy0002"), this)
				.renderComponent();
			break;
		case WorkspaceActions.Action.CLOSE_WINDOW:
			// Closing the last frame terminates the client.
			if (WorkspaceFrame.getWorkspaceFrameListSize() > 1)
			{
				frame.close();
				frame.end();
			}
			else
			{
				CNPClientMgr.terminate(getAppContext(), true, false);
			}
			break;
		case WorkspaceActions.Action.EXIT_CNP:
			CNPClientMgr.terminate(getAppContext(), true, CNPGlobalAppContext.isAuthorModeEnabled());
			break;
		case WorkspaceActions.Action.PROPERTIES:
			Context current = contextGroup.getCurrentContext();
			WorkspacePropertiesDialog properties = WorkspacePropertiesDialog.make(this,
				current == null ? null : current.getAdapter(0));
			properties.init();
			properties.run();
			break;
		case WorkspaceActions.Action.HISTORY_CONFIG:
			new HistoryConfigurationDialog(parent, null, getAppContext(), new PBasedPanelDataPool()).run();
			break;
		case WorkspaceActions.Action.ADMINISTER_USERS:
			new UserAdministrationDialog(parent).renderComponent();
			break;
		case WorkspaceActions.Action.QUERY_MANAGEMENT:
			new QuerySelectionDialog(parent, null).renderComponent();
			break;
		case WorkspaceActions.Action.SITUATION_EDITOR:
			// Without the view permission, nothing is opened.
			if (UserManager.getCurrentUser().isPermitted("KFW/SITUATION/*/VIEW"))
			{
				SituationPropertiesDialog dialog = SituationPropertiesDialog.make(parent, getModel(), this, true);
				dialog.init();
				dialog.run();
			}
			break;
		case WorkspaceActions.Action.MSL_EDITOR:
			ManagedSystemListDialog msl = ManagedSystemListDialog.make(parent, this, true);
			msl.init();
			msl.run();
			break;
		case WorkspaceActions.Action.BACKWARD:
		case WorkspaceActions.Action.FORWARD:
			navigator.goInHistory(event.getAction() == WorkspaceActions.Action.BACKWARD, 1);
			break;
		case WorkspaceActions.Action.BACKWARD_LIST:
		case WorkspaceActions.Action.FORWARD_LIST:
			showHistoryMenu(event.getAction() == WorkspaceActions.Action.BACKWARD_LIST,
							event.getActionEvent());
			break;
		case WorkspaceActions.Action.SHOW_NAVIGATOR:
			if (navigatorHidden)
				restoreNavigator();
			else
				hideNavigator();
			break;
		case WorkspaceActions.Action.TOOLBAR:
			action.setSelected(!action.isSelected());
			frame.setToolBar(frame.getToolBar(), action.isSelected());
			break;
		case WorkspaceActions.Action.STATUS_BAR:
			action.setSelected(!action.isSelected());
			frame.showStatusBar(action.isSelected());
			break;
		case WorkspaceActions.Action.SPLIT_PANE_TOOLBAR:
			action.setSelected(!action.isSelected());
			Workplace.getWorkplace().putProperty("-19002", new Boolean(action.isSelected()));
			layoutWorkspace();
			break;
		case WorkspaceActions.Action.MUTE_SOUND:
			action.setSelected(!action.isSelected());
			Workplace.getWorkplace().putProperty("-19004", new Boolean(action.isSelected()));
			break;
		case WorkspaceActions.Action.REFRESH_MODEL:
			refreshContexts();
			break;
		case WorkspaceActions.Action.SECS30:
		case WorkspaceActions.Action.SECS60:
		case WorkspaceActions.Action.SECS300:
		case WorkspaceActions.Action.SECS900:
		case WorkspaceActions.Action.SECS3600:
		case WorkspaceActions.Action.ON_DEMAND:
			setRefreshInterval(event.getAction());
			break;
		case WorkspaceActions.Action.PAUSE_RESUME_AUTO_REFRESH:
			// A running timer is paused; a stopped one is resumed.
			pauseAutoRefresh(refreshTimer.isRunning());
			break;
		case WorkspaceActions.Action.RELOAD_WORKSPACE:
			MutablePBased def = loadWorkspace((String)getProperty("-1020"));
			if (def != null)
			{
				setWorkspaceDef(def);
				// the views follow the navigator item again
				selectNavigatorItem(getModel(), (String)getProperty("-1020"));
			}
			break;
		case WorkspaceActions.Action.STOP_REQUEST:
			stopRequests();
			break;
		case WorkspaceActions.Action.PRINT_PREVIEW:
		case WorkspaceActions.Action.PRINT_WORKSPACE:
			if (layoutRoot != null)
			{
				layoutRoot.print(event.getAction() == WorkspaceActions.Action.PRINT_PREVIEW);
			}
			break;
		case WorkspaceActions.Action.HELP_CONTENTS:
		case WorkspaceActions.Action.HELP_INDEX:
		case WorkspaceActions.Action.HELP_PRODUCT_TOUR:
		case WorkspaceActions.Action.HELP_CMW_USERS:
		case WorkspaceActions.Action.HELP_PRODUCT_INFO:
		case WorkspaceActions.Action.HELP_FAQ:
		case WorkspaceActions.Action.HELP_ONLINE_SUPPORT:
		case WorkspaceActions.Action.HELP_CANDLE_HOME:
		case WorkspaceActions.Action.HELP_ELEARNING_EXCHANGE:
			// The help topic name is made from the action number.
			HelpManager.loadTopic("kfw.help." + event.getAction(), null);
			break;
		case WorkspaceActions.Action.HELP_ABOUT_CNP:
			new Splash(parent, KfwBundle.getBundle().getImage("SPLASH"), 3, null);
			break;
		default:
			if (fx.isTracing(classOf.Detail))
			{
				fx.print("No handling for action " + event.getAction());
			}
		}
		fx.exit();
	}//actionPerformed(ActionAdapterEvent)

	///////////////////// WorkspaceLayoutNotifier Interface /////////////////////
	public void addWorkspaceLayoutListener(WorkspaceLayoutListener listener)
	{
		layoutDispatcher.addListener(listener);
	}//addWorkspaceLayoutListener(WorkspaceLayoutListener)

	public void removeWorkspaceLayoutListener(WorkspaceLayoutListener listener)
	{
		layoutDispatcher.removeListener(listener);
	}//removeWorkspaceLayoutListener(WorkspaceLayoutListener)

	public void suspendListenerNotification()
	{
		notificationSuspended = true;
	}//suspendListenerNotification()

	public void resumeListenerNotification()
	{
		notificationSuspended = false;
	}//resumeListenerNotification()

	/**
	 Releases the actions and, if asked, the views of the workspace.
	 */
	public void cleanup(boolean endViews)
	{
		Function fx = unit.entry(entryOf.Public, "cleanup(boolean)");
		// Stopped so it cannot refresh the contexts of a workspace being cleaned up.
		if (refreshTimer != null)
		{
			refreshTimer.stop();
		}
		if (endViews)
		{
			handleSwitchWorkspace();
		}
		// With no frame, a later layoutWorkspace does nothing.
		frame = null;
		actionDispatcher.cleanup();
		super.cleanup();
		fx.exit();
	}//cleanup(boolean)

	////////////////////////// Static Members //////////////////////////////////
	static Unit unit = null;

	static
	{
		unit = new Unit("Workspace", "candle.fw.pres", "1.0");
	}//static
}//class Workspace
