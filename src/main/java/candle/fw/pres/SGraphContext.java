package candle.fw.pres;

import candle.fw.model.AbstractEvent;
import candle.fw.model.Attribute;
import candle.fw.model.EventHandler;
import candle.fw.model.EventObserver;
import candle.fw.model.EventSelectListener;
import candle.fw.model.InvalidObjException;
import candle.fw.model.MappedEvent;
import candle.fw.model.ModelEvent;
import candle.fw.model.MutablePBased;
import candle.fw.model.ObjectCloneHelper;
import candle.fw.model.ObjectFactory;
import candle.fw.model.OperationException;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedContainer;
import candle.fw.model.PBasedEvent;
import candle.fw.model.PBasedGraph;
import candle.fw.model.PBasedList;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTable;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.model.RequestNotSupportedException;
import candle.fw.model.SystemStateMgr;
import candle.fw.model.TopologyChangeEvent;
import candle.fw.pres.adapters.TreeAdapter;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.resource.Bundle;
import candle.kjr.swing.AugmentedImageIcon;
import candle.kjr.swing.AugmentedObject;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Threshold;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.Container;
import com.objectspace.jgl.HashSet;
import com.objectspace.jgl.InputIterator;
import com.objectspace.jgl.OrderedMap;
import com.objectspace.jgl.OrderedMapIterator;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.SList;
import com.objectspace.jgl.Sequence;
import com.objectspace.jgl.UnaryPredicate;
import com.objectspace.jgl.algorithms.Finding;
import com.objectspace.jgl.predicates.EqualTo;
import com.objectspace.jgl.predicates.GreaterNumber;
import com.objectspace.jgl.predicates.LessCollator;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * The SGraphContext class is an extension of
 * Context that supports the retrieval and caching of event data
 * through the use of {@link EventObserver EventObservers}. The
 * EventObservers are specified through the event request definitions
 * of this context.
 */
public class SGraphContext extends Context implements EventSelectListener, 
	CollapseExpandEventListener, KfwIds, AdapterRefreshListener, ActionAdapterListener
{
    /**
     * Shared by all contexts; removeEvent(MappedEvent,OrderedMap,boolean) locks on it before
     * setting the event it compares against.
     */
    static MappedEventPredicate		comparator		= new MappedEventPredicate();
    /**
     * Ordering used for edges added by topology change processing, together with each node's -1600
     * sort criterion.
     */
    static BinaryPredicate sorter = new LessCollator();
    /**
     * Tags stored on ack glyphs; augmentNode matches these exact strings to recover the ack state
     * from an existing icon.
     */
    private static final String ACK_ID = "Ack";
    private static final String ACK_EXP = "AckExpired";
    private static final String ACK_RES = "AckResurfaced";
	/**
	 * One list shared by every SGraphContext. init adds each instance, and cleanup removes it and
	 * nulls the list when it becomes empty. Topology update completion and
	 * refreshListeningAdapters call refreshAdapters on every entry.
	 */
	private static Array adapterRefreshListeners = null;

        static Unit unit = new Unit("SGraphContext", "candle.fw.pres", "1.3");
        static Unit unit2 = new Unit("SGraphContext.RefreshMyAdapters",
                                         "candle.fw.pres", "1.3");

	  /**
     * Defines standard <CODE>SGraphContext</CODE> action constants used to
	 * activate associated actions.
     */
    public interface Action 
	{
	    /** Apply button activation code */
        static final int 	REFRESH		= 1000;
	}

	/**
	 * The default constructor.
	 */
	public SGraphContext() 
	{
        super();
		Function fx = unit.entry(entryOf.Public, "SGraphContext()");
		init();
        fx.exit();
	}

	/**
	 * Constructs a graph context using the specified ContextGroup.
	 * @param parent specifies the ContextGroup that this context is 
	 * associated with
	 */
	public SGraphContext(ContextGroup parent) 
	{
		super(parent);
		init();
	}

	/**
	 * Constructs a graph context using the specified ContextGroup and Adapter.
	 * @param parent 		ContextGroup object that this context is associated with
	 * @param launcher 		Adapter associated with this context
	 */
	public SGraphContext(ContextGroup parent, Adapter launcher) 
	{
		super(parent, launcher);
		init();
	}

	/**
	 * Init method
	 */
	private void init()
	{
		// Created lazily by the first instance; a later instance recreates it if cleanup nulled
		// it.
		if ( adapterRefreshListeners == null )
			adapterRefreshListeners = new Array();
		
		adapterRefreshListeners.add(this);

		// Every constructor path reaches this, so each instance, clones included, registers its
		// own availability listener.
		addSystemListener();	// register listener for server availability changed events
	}

	/**
	 * Sets flag indicating that a context switch is in progress
	 */
	public void setContextSwitchInProgress ( boolean b) 
	{
		Function fx = unit.entry(entryOf.Public, "setContextSwitchInProgress()");
		if ( fx.isTracing(classOf.Detail) )
			fx.print("New ContextSwitch state: " + b);
		contextSwitchInProgress = b;
		fx.exit();
	}
	
	/**
	 * Returns flag indicating whether or not a context switch is in progress
	 */
	public boolean isContextSwitchInProgress () 
	{
		Function fx = unit.entry(entryOf.Public, "isContextSwitchInProgress()");
		if ( fx.isTracing(classOf.Detail) )
			fx.print("Returning current ContextSwitch state: "+contextSwitchInProgress);

		return (fx.exitFunction(contextSwitchInProgress));
	}
	
	/**
	 * Restores the state of this context's model from the model definition.
	 * Also ensures that the model has been acquired from the underlying
	 * data source.
	 */
	public void restoreModel(PBasedRequest ignored, int timeout) 
	{
            Function fx =
                unit.entry(entryOf.Private, "restoreModel(PBasedRequest,int)");

		// CONTEXT_SWITCH
		setContextSwitchInProgress(true);
		
		// Stop event feeds & immediately restart them so they are always current
		if ( eventRequestList != null )
		{
			Enumeration e = eventRequestList.elements();
			// Each feed is stopped and then reopened with notifyHandler true, so the feeds match
			// the restored model.
			for ( Enumeration p = null; e.hasMoreElements(); )
			{
				PBased request = (PBased)e.nextElement();
				stopEventFeed(request);
				startEventFeed(request, true);
			}
		}

		// The timeout argument is not passed on; the superclass is always called with 0.
		super.restoreModel(ignored, 0);

		// Without a model a placeholder tree is installed, so adapters and nodeSet still have
		// something to work on.
		if ( getModel() == null )
			buildUnavailableTree();
		else
		{
			//clear existing nodeset
			if ( nodeSet != null )
				nodeSet.clear();
			// build new node reference set
			nodeSet = buildHashSet((PBasedContainer)getModel(), new EqualTo());
	
			PBasedModel modelRequest = getModelRequest();
	
			// initialize lazy topology retrieval helper
			topologyHelper = new PartialTopologyHelper(
									(PBasedGraph)getModel(), 
									(String)modelRequest.getProperty("-2002"), 
									(String)modelRequest.getProperty("-2003"), 
									null);
			// The requestor gives the topology helper access to nodeSet, the busy cursor and the
			// adapter refresh after partial loads.
			topologyRequestor = new SGraphTopologyRequestor(this);
			topologyHelper.setTopologyRequestor(topologyRequestor);
		
			// A depth of -1 disables the refresh button without touching eventQueueDepth and
			// without beeping.
			enableAdapterRefresh(false, -1);
		
			Enumeration adapters = getAdapters();
			while (adapters.hasMoreElements() ) 
			{
				Adapter a = (Adapter)adapters.nextElement();
				a.addEventSelectListener(this);
				if ( a instanceof PresentationAdapter )
				{
					PresentationAdapter pa = (PresentationAdapter)a;
					// Component listeners are registered only once, when none is attached yet.
					if ( pa.mouseListener == null )
						pa.registerComponentListeners();
					// Only navigator adapters that issue collapse/expand events get this context
					// as their listener.
					if ( pa.isNavigator() && (pa instanceof CollapseExpandEventNotifier) )
						((CollapseExpandEventNotifier)pa).addCollapseExpandEventListener(this);
				}
			}
	
			// process any events that arrived prior to model being restored...
			if ( eventRequestList != null )
			{
				eventRequestList.elements();
	
				PBasedModel eventModel = getModel();
				// Events received before the model was restored are parked under -1029 on the
				// model. They are dispatched once and then removed, so they are never dispatched
				// twice.
				PBased initState = (PBased)eventModel.getProperty("-1029");
				if ( initState != null )
				{
					dispatchAccumulatedEvents(initState);
					eventModel.removeProperty("-1029");
	
					// Forces the observers that do not accumulate to dispatch anything still
					// queued.
					drainEventQueues();
				}
			}
		}
		fx.exit();
	}

	/**
	 * Builds a dummy model to be used by the associated adapter when expanding
	 * the topology
	 */
	private synchronized PBasedTree buildUnavailableTree()
	{
		// Synchronized because it replaces the model and nodeSet, and it can be reached both from
		// the event dispatch thread and from availability callbacks.
		Function fx = unit.entry(entryOf.Private, "buildUnavailableTree");
		PBasedTree dummy = PBasedTree.createDummyTree(bundle.getString("KFWn0019"), "GRAPH");
		setModel(dummy);
		//clear existing node set
		if ( nodeSet != null )
			nodeSet.clear();
		//recreate node set
		nodeSet = buildHashSet((PBasedContainer)getModel(), new EqualTo());

		return (PBasedTree)fx.exitFunction(dummy);
	}
	
	/**
	 * This method is invoked after the context state has been resynchronized.
	 * The initial event state is processed on a separate thread when called
	 * from the event dispatch thread.
	 */
	public void modelRestoreComplete() 
	{
		Function fx = unit.entry(entryOf.Private, "modelRestoreComplete()");
	
		// On the event dispatch thread the initial state work is handed to a separate thread. Off
		// it, processInitialEventState runs inline with true, which adds a 500 ms pause before the
		// state request.
		if ( SwingUtilities.isEventDispatchThread() )
		{
			if ( fx.isTracing(classOf.Detail) )
				fx.print("Starting ProcessInitialEventState on separate thread");
			
            new SGraphContextClosure(this, this).start();
		}
		else
		{
			processInitialEventState(true);
		}

		fx.exit();
	}

	/**
	 * Registers this context as a listener for server availability
	 * change events generated by the SystemStateMgr.
	 */
	private void addSystemListener() 
	{
		Function fx = unit.entry(entryOf.Public, "addSystemListener()");
		try {
			SGraphContext context = this;
			SystemStateMgr.getManager();
			// The predicate passes on only events whose -15030 property is "-902"; events without
			// that property are rejected.
			SystemStateMgr.addStateListener(
				new SGraphContextClosure2(this, context), 
				new UnaryPredicate() 
				{
			        public boolean execute(Object p) 
					{
						PBasedEvent event = (PBasedEvent)p;
						String eType = (String)event.getProperty("-15030");
						if ( eType != null && eType.equals("-902") )
							return true;
						else
							return false;
				    }
				}
			);
		} 
		catch (Exception ok) {}
		
		// Any failure while registering is swallowed, leaving this context without availability
		// notifications.
		fx.exit();
	}

	/**
	 * Invoked when the availability of the task server changes.
	 *
	 * @param serverAvailable <b>true</b> if the server is now available,
	 *			<b>false</b> otherwise
	 * @param activeAdapter <b>true</b> if the active adapter was the source
	 *			of this request.
	 */
	final void serverAvailabilityHandler(boolean serverAvailable, boolean activeAdapter) 
	{
		Function fx = unit.entry(entryOf.Public, "serverAvailabilityHandler(boolean,boolean)");
		if ( fx.isTracing(classOf.Detail) )
			fx.print("ServerAvailable flag: " + serverAvailable + ", active Adapter flag: " + activeAdapter);

		// Either the server has become available or unavailable
		if ( !serverAvailable ) 
		{
			// This is the case when the sever has become unavailable.
			// We want to synthesize a model
			dummyModel = true;
			// The helper is dropped while the server is down; methods that check for a null helper
			// log and do nothing until it is rebuilt.
			if ( topologyHelper != null )
			{
				topologyHelper.cleanup();
				topologyHelper = null;
			}
			if ( activeAdapter ) 
			{
				// Off the event dispatch thread, the placeholder tree is built later on that
				// thread, because it replaces the model shown by Swing components.
				if ( !SwingUtilities.isEventDispatchThread() ) 
				{
					SwingUtilities.invokeLater( new Runnable() {
						public void run() { 
							buildUnavailableTree() ; 
						}
					} );
				}
				else 
				{
					buildUnavailableTree() ;
				}
			}
			// stop any captured events and their accompanying event feeds...
			try 
			{
				if ( eventRequestList != null )
				{
					Enumeration e = eventRequestList.elements();
					for ( Enumeration p = null; e.hasMoreElements(); )
					{
						PBased request = (PBased)e.nextElement();
						stopEventFeed(request);
					}
				}
				// After the feeds are stopped, queued events of non-accumulating observers are
				// still dispatched.
				drainEventQueues();
			} 
			catch (Exception ok) {}
		} 
		else if ( activeAdapter ) 
		{
			// The server is available again; update the datamodel
			refresh();
		}

		fx.exit();
	}
	
	/**
	 * Invoked when an Adapter is activated by the CNP for this context.
	 * @param adapter Adapter that is now active
	 */
	public void adapterActivated(Adapter adapter) 
	{
		Function fx = unit.entry(entryOf.Public, "adapterActivated()");

		// When the server is up, dummyModel is cleared so the next refresh flushes event queues
		// instead of reactivating.
		if (!SystemStateMgr.isServerAvailable()) 
			buildUnavailableTree();
		else 
			dummyModel = false;

		voteContextRealized(adapter);
			
		fx.exit();
	}

	/**
	 * Returns the underlying event state retrieved by the context. This method should
	 * be called after the underlying events have been retrieved. This method can be used
	 * by adapters to initialize their state with the events that have been retrieved.
	 * @return returns an ordered set containing the event state captured by the context.
	 *	Each item in the result set can be converted to a table by calling the method
	 *	mapDataToTable() on the item.
	 */
	public Sequence getCurrentEventState() 
	{
		Function fx = unit.entry(entryOf.Public, "getCurrentEventState()");

		Sequence result = null;
	
		// contextLock is held because addEvent and removeEvent change the same state maps.
		synchronized(contextLock)
		{
			// Get the root node property list
			PBased root = (PBased)((PBasedTree)getModel()).getRootNode();
	
			/* return any cached events */
			OrderedMap stateMap = (OrderedMap)root.getProperty("-1029");
			// Flattens every severity list in map key order. The result is null, not an empty
			// sequence, when nothing is cached.
			if (stateMap != null && stateMap.size() > 0) 
			{
				result = new SList();
				for ( OrderedMapIterator i = (OrderedMapIterator)stateMap.start() ; 
				i.hasMoreElements(); i.advance() ) 
				{
					Pair mapEntry = (Pair)i.value();
					for (Enumeration e = ((SList)(mapEntry.second)).elements() ; 
						e.hasMoreElements(); )
						result.add(e.nextElement());
				}
			}
		}
		if ( fx.isTracing(classOf.Detail) )
		{
			if ( result != null )
				fx.print("Total active events being returned: " + result.size());
			else
				fx.print("Total active events being returned: " + 0);
		}
		return (Sequence)fx.exitFunction(result);
	}

	/** 
	 * Returns the underlying event state retrieved by the context. This method should
	 * be called after the underlying event information has been retrieved. This method can be used
	 * by adapters to initialize their state with the events that have been retrieved.
	 * @param nodeId Optional identifier associated with the node whose state events
	 *		are to be retrieved
	 * @return returns an ordered collection containing the cached object state (events)
	 * captured by the context, or null if no state events are available.
	 */
	public Sequence getCurrentEventState(Object nodeId) {
		Function fx = unit.entry(entryOf.Public, "getCurrentEventState(Object)");
		Sequence result = null;
	
		PBased targetNode = null;
		if ( topologyHelper == null )
		{
			if ( fx.isTracing(classOf.Error) )
				fx.print("TopologyHelper not defined; returning null result");
		}
		else
		{
			// The -2009 constraint is removed right after the lookup, so later helper requests are
			// not limited to state events.
			topologyHelper.putRequestConstraint("-2009", new Integer(2));	// return just state events
			// nodeId must be a String or the cast fails.
			targetNode = topologyHelper.getNode((String)nodeId, false, null, false);
			topologyHelper.removeRequestConstraint("-2009");
			if ( targetNode != null )
			{
				PBased data = (PBased)targetNode.getProperty("-1029"); 
				if ( data != null )
					result = (Sequence)data.getProperty("STATEEVENT");
			}
			else if ( fx.isTracing(classOf.Error) )
				fx.print("Error: null result from getNode request");
		} 

		if ( fx.isTracing(classOf.Detail) )
		{
			if ( result != null )
				fx.print("Total active events being returned: " + result.size());
			else
				fx.print("Total active events being returned: " + 0);
		}
		return (Sequence)fx.exitFunction(result);
	}


	/**
	 * Requests the current event state of the topology and dispatches it,
	 * together with any events accumulated prior to the model being restored,
	 * to the registered event observers. Optionally waits briefly before
	 * issuing the request.
	 */
	final void processInitialEventState(boolean blockDispatchThread) 
	{
		Function fx = unit.entry(entryOf.Private, "processInitialEventState(boolean)");

		if (eventRequestList != null) 
		{
			PBasedRequest request = getModelRequest();
			Integer requestAction = (Integer)request.getConstraint("-2009");
			// The state request and event dispatch happen only when the model request's -2009
			// constraint is 1; notifyNavigatorActivated still runs either way.
			if ( requestAction != null && requestAction.intValue() == 1 )
			{
				if ( blockDispatchThread )
				{
					try
					{
						Thread.sleep(500);
					}
					catch (Exception ignore) {}
				}
		
				// First request just the state...
				try 
				{
					String objectType			= (String)request.getObjectType();
					Object objectId				= request.getObjectID();
		
					PBasedRequest stateRequest = RequestFactory.makeRequest(
							"TOPOLOGY", 0, objectType, objectId);
					
					//Modify the requested action as we're only interested in the state
					stateRequest.putConstraint("-2009", new Integer(2));
					
					// The view definition is looked up from the request's -2003 property, and its
					// -5004 value becomes the NODE constraint.
					String viewName = (String)Navigator.locateNavigatorViewDef(
						(String)request.getProperty("-2003")).getProperty("-5004");

					stateRequest.putConstraint("NODE", viewName);

					// Carries the model request's -1049 constraint over to the state request when
					// it is set.
					Integer maxResults = (Integer)request.getConstraint("-1049");
					if (maxResults != null )
						stateRequest.putConstraint("-1049", maxResults);

					stateRequest.execute();
					
					PBased result = (PBased)stateRequest.getResult();

					// Dispatch any captured events that may have been accumulated during the above process...
					dispatchAccumulatedEvents((PBased)result.getProperty("-1029"));
					
					//clear from the graph node since we only want the events to come from the queue of events
					getModel().removeProperty("-1029");

				} catch (Exception ignore) { }

				// Reached even when the state request failed, because that exception is swallowed
				// above.
				drainEventQueues();
			}

			notifyNavigatorActivated();
		
		}

		fx.exit();
	}

	/**
	 * Dispatches any events that were accumulated by each of the event
	 * observers to the appropriate adapter.
	 */
	private void dispatchAccumulatedEvents(PBased events)
	{
		Function fx = unit.entry(entryOf.Private, "dispatchAccumulatedEvents(PBased)");

		if ( events != null )
		{
			// eventRequestList must be non-null whenever events is non-null; callers check this
			// before calling.
			for (Enumeration e = eventRequestList.elements(), p = null; e.hasMoreElements(); ) 
			{
				PBased request = (PBased)e.nextElement();
				// The -2010 property holds the request built in createModelRequest. Its object
				// type is the key of that feed's events in the events object.
				PBasedRequest event = (PBasedRequest)request.getProperty("-2010");
				if ( event != null )
				{
					Sequence data = (Sequence)events.getProperty(event.getObjectType());
					if ( data != null && data.size() > 0 )
					{
						for ( Enumeration i = data.elements(); i.hasMoreElements(); ) 
						{
							// The lock is taken per event, so other holders of contextLock can
							// interleave between events.
							MappedEvent resultItem = (MappedEvent)i.nextElement();
							/* synchronize with the context state lock */
							synchronized(contextLock)
							{
								((EventObserver)event.getOperationObserver())
									.dispatchEvents(resultItem.mapDataToTable());
							}
						}
					}
				}
			}
		}
		fx.exit();
	}

	/**
	 * Dispatches any accumulated events
	 */
	private void drainEventQueues() 
	{
		Function fx = unit.entry(entryOf.Private, "drainEventQueues()");

		if ( eventRequestList != null ) 
		{
			Enumeration e = eventRequestList.elements();
			if ( e != null ) 
			{
				while (e.hasMoreElements()) 
				{
					PBased request = (PBased)e.nextElement();
					PBasedRequest event = (PBasedRequest)request.getProperty("-2010");
					if ( event != null )
					{
						// A missing -2016 flag counts as false. Only non-accumulating observers
						// are forced to dispatch here; refresh handles the accumulating ones.
						Boolean type = (Boolean)request.getProperty("-2016", new Boolean(false));
						if ( !type.booleanValue() )
							((EventObserver)event.getOperationObserver()).accumulateEvents(false); // force dispatch
					}
				}
			}
		}

		fx.exit();
	}

	/**
	 * Executed after initial list of events has been retrieved. Marks the
	 * context switch as complete and, if a workspace switch is in progress,
	 * votes the workspace switch as completed.
	 */
	private void notifyNavigatorActivated()
	{
		Function fx = unit.entry(entryOf.Public, "notifyNavigatorActivated()");

		//CONTEXT_SWITCH
		//flag context switch as complete
		setContextSwitchInProgress ( false );

		//workspace switch event?
		if (!CNPClientMgr.isWorkspaceSwitchInProgress(getAppContext())) 
		{
			if ( fx.isTracing(classOf.Detail) )
				fx.print("WorkspaceSwitch NotInProgress. Skipping vote");
		}
		else
		{
			Navigator navigator = (Navigator)CNPClientMgr.getNavigator(getAppContext());
			if ( navigator != null )
			{
				Workspace workSpace = navigator.getCurrentWorkspace();
				if ( workSpace != null )
				{
					// Notify the workspace that workspace switch is complete
					workSpace.voteWorkspaceSwitchCompleted(navigator);
				}
			}
		}
		
		fx.exit();
	}

	/**
	 * Returns a reference to the MutablePBased object contained within the
	 * graph model that corresponds to the specified property set. By
	 * convention, the specified properties contain all of the information
	 * necessary to identify / locate the corresponding object.
	 */
	public MutablePBased getNode(PBasedModel locator) 
	{
		Function fx = unit.entry(entryOf.Public, "getNode()");
	
		MutablePBased node = null;
		// nodeSet matches by equality (EqualTo), so a locator equal to a graph node returns the
		// graph's own instance. nodeSet is only built by restoreModel or buildUnavailableTree, so
		// it must exist first.
		Object obj = nodeSet.get(locator);
		if ( obj == null )
		{
			if ( fx.isTracing(classOf.Detail) )
				fx.print("Node not found for locator: " + locator.toString());
		}
		else if ( obj instanceof MutablePBased )
			node = (MutablePBased)obj;
		else if ( fx.isTracing(classOf.Detail) )
			fx.print("Node found for locator "
				+ locator.toString() + " is not MutablePBased: " + obj.getClass().getName());
		return (MutablePBased)fx.exitFunction(node);

	}

	/**
	 * Returns a reference to the MutablePBased object contained within the
	 * graph model that corresponds to the specified object id.
	 */
	public MutablePBased getNode(String id) 
	{
		Function fx = unit.entry(entryOf.Public, "getNode(String)");
	
		MutablePBased node = null;
		// Requires topologyHelper to be set; it is null before restoreModel and after the server
		// becomes unavailable.
		PBased target = topologyHelper.getNodeReference(id);
		if ( target == null )
		{
			if ( fx.isTracing(classOf.Detail) )
				fx.print("Node not found for id: " + id);
		}
		else if ( target instanceof MutablePBased )
			node = (MutablePBased)target;
		else if ( fx.isTracing(classOf.Detail) )
			fx.print("Node found for id "
				+ id + " is not MutablePBased: " + target.getClass().getName());
		return (MutablePBased)fx.exitFunction(node);
	}

	public ActionAdapter getApplyAction() 
	{
		Function fx = unit.entry(entryOf.Public, "getApplyAction()");

		return (ActionAdapter)fx.exitFunction(applyAction);
	}

	/**
	 * Listens for activation events generated by the APPLY ActionAdapter
	 * associated with this context.
	 *
	 * @see candle.fw.pres.ActionAdapter
	 */
	public void actionPerformed(final ActionAdapterEvent e) 
	{
		Function fx = unit.entry(entryOf.Public, "actionPerformed()");

		if (applyAction == null) 
		{
		    if ( fx.isTracing(classOf.Detail) )
				fx.print(getClass().getName() + " " + instanceID + 
				" ApplyAction Adapter not defined. Skipping");
		} 
		else 
		{
		    // Disabled until enableAdapterRefresh turns it on again, so a refresh cannot be queued
		    // twice.
		    applyAction.setEnabled(false);

			// The first adapter is treated as the one being refreshed; its expanded objects are
			// kept so they can be restored afterwards.
			adapterBeingExpanded = (PresentationAdapter)getAdapters().nextElement();
			expandedObjects = adapterBeingExpanded.getExpandedObjects();
		    SwingUtilities.invokeLater( new Runnable() {
				public void run() {
		    	    refresh();
				}
		    } );
		}
		fx.exit();
	}

	/**
	 * Returns an array of Action objects supported by this context. The
	 * APPLY button is the first of the Action objects returned and it
	 * is initially disabled.
	 */
	public Array getActions() 
	{
		Function fx = unit.entry(entryOf.Private, "getActions()");

	    if (applyAction == null) 
		{
			applyAction = new ActionAdapter(this, Action.REFRESH, "",
				new ImageIcon(bundle.getImage("KFWd044")),
				bundle.getString("KFW0142"), bundle.getString("KFW0142"));
	    }
	    // The apply action is always returned disabled, even when it already existed.
	    applyAction.setEnabled(false);
	
		Array actions = super.getActions();
		if (actions == null) 
		{
	    	actions = new Array();
	    	actions.add(applyAction);
	  	} 
		else 
		    actions.pushFront(applyAction);
	
		return (Array)fx.exitFunction(actions);
	}

	/**
	 * Invoked by the APPLY Action Adapter. Reactivates the adapter when
	 * a dummy model is in use, otherwise flushes the events queued by the
	 * event observers.
	 */
	protected void refresh() 
	{
		Function fx = unit.entry(entryOf.Private, "refresh");

		Adapter adapter = (Adapter)getAdapters().nextElement();
		Component component = (Component)adapter.getComponent();
		
		// With a placeholder model, the adapter is reactivated. If the server is back, dummyModel
		// becomes false and the refresh button is turned off with depth 0.
		if (dummyModel) 
		{
		    // Set the busy state on the foreground thread
			UIFeedbackMgr.setForegroundBusyCursor(null);
		    UIFeedbackMgr.setForegroundBusy(component, true, true);

			// Notify the adapter that it has been activated.
			adapterActivated(adapter);

	    	UIFeedbackMgr.setForegroundBusy(component, false, true);
			if ( !dummyModel )
				enableAdapterRefresh(false, 0);
		} 
		else if ( eventRequestList != null ) 
		{
		    // Set the busy state on the foreground thread
			UIFeedbackMgr.setForegroundBusyCursor(null);
		    UIFeedbackMgr.setForegroundBusy(component, true, true);

			for (Enumeration e = eventRequestList.elements(), p = null; e.hasMoreElements(); ) 
			{
				PBased request = (PBased)e.nextElement();
				PBasedRequest event = (PBasedRequest)request.getProperty("-2010");
				Boolean type = (Boolean)request.getProperty("-2016", new Boolean(false));
			    try 
				{
					// For accumulating observers (-2016 true), turning accumulation off flushes
					// the queue, and turning it back on resumes queuing.
					if ( (event != null) && (type.booleanValue()) )
					{
						((EventObserver)event.getOperationObserver()).accumulateEvents(false);
						((EventObserver)event.getOperationObserver()).accumulateEvents(true);
					}
				} 
				catch (Exception ignore) 
				{ 
					if ( fx.isTracing(classOf.Error) )
					{
						fx.print("EXCEPTION: occurred while processing queued events: " + ignore.toString());
						fx.print("EXCEPTION: event request that was being processed: " + event.toString());
					}
				}
			}
	    	UIFeedbackMgr.setForegroundBusy(component, false, true);
		}

		fx.exit();
	}

	/**
	 * Augments the icon associated with a node by adding a 'flag' glyph to the icon
	 * image whose associated color corresponds to the specified threshold. Also, if acknowledgement
	 * is set, a glyph associated with the acknowledgement indicator is also added.
	 * @param node Node whose icon is to be updated
	 * @param key Threshold enumeration value representing the current status of the node
	 * @param ackFlag Specifies the acknowledgement status of the specified node
	 *	(0 none, 1 acknowledged, 2 acknowledgement expired, 3 resurfaced).
	 * @return returns <b>true</b> if the node was augmented, <b>false</b> otherwise
	 */
	protected boolean augmentNode(MutablePBased node, int key, int ackFlag) 
	{
		Function fx = unit.entry(entryOf.Private, "augmentNode(MutablePBased,int,int)");

		boolean result = false;

		final int TYPE_NONE 		= 0;
		final int TYPE_ACK		= 1;
		final int TYPE_ACKEXP		= 2;
		final int TYPE_ACKRES		= 3;

		int currentKey = -1;
		int currentAckFlag = TYPE_NONE;

		// Reads the current threshold key and ack state back from the glyph tags of the existing
		// decoration. A Number tag holds the threshold key and a String tag holds one of the ACK_*
		// names. With no decoration, currentKey stays -1, so any real key forces a rebuild.
		AugmentedObject ao = (AugmentedObject)node.getProperty("-1042");
		if (ao != null) 
		{
		    int count = ((Array)ao.second).size();
		    for (int i = 0; i < count; i++) 
			{
				AugmentedImageIcon.Glyph g = ao.glyphAt(i);
				if ( g == null )
					continue;
			    Object tag = g.getData();
				if ( tag == null )
					continue;
				if ( tag instanceof Number ) {
					currentKey = ((Number)tag).intValue();
				} else if ( tag instanceof String ) {
					if ( ((String)tag).equals(ACK_ID) )
						currentAckFlag = TYPE_ACK;
					else if ( ((String)tag).equals(ACK_EXP) )
						currentAckFlag = TYPE_ACKEXP;
					else if ( ((String)tag).equals(ACK_RES) )
						currentAckFlag = TYPE_ACKRES;
				} else {
					// A tag of any other type stops the scan; glyphs after it are not inspected.
					break;
				}
		    }
		}

		// When neither the key nor the ack state changed, the node is left untouched and false is
		// returned.
		if ( currentKey == key && currentAckFlag == ackFlag )
			return (boolean)fx.exitFunction(result);

		if ( currentKey != key )
			node.putProperty("-4275", new Integer(key));
		if ( currentAckFlag != ackFlag )
		{
			// Both the key and the ack flag are stored when the ack state changes, so -4275 and
			// -16562 stay consistent with each other.
			node.putProperty("-4275", new Integer(key));
			node.putProperty("-16562", new Integer(ackFlag));
		}

		result = true;
		Threshold t = ThresholdMap.getThreshold(key);

		if (t != null)
		{
			// Builds a fresh decoration that fully replaces the old one rather than adding to it.
			ao = new AugmentedObject();
			Image notifyImage = t.image();

			// The -1021 property must be non-null here. EVENT nodes show the flag glyph at (8,11)
			// and, next to it, an ack glyph: at (0,0) for acknowledged and at (4,13) for expired
			// or resurfaced.
			if (node.getProperty("-1021").equals("EVENT")) 
			{
				if (notifyImage != null) 
				{
				    AugmentedImageIcon.Glyph g =
					AugmentedImageIcon.createGlyph(notifyImage, 8, 11); // flag glyph
					g.setData(new Integer(key));
					ao.addGlyph(g);
				}
				if (ackFlag != TYPE_NONE)
				{
					String imageId = "";
					String typeId = "";
					int x = 0, y = 0;
					switch ( ackFlag )
					{
						case TYPE_ACK :
							imageId = "KFW0089";
							typeId = ACK_ID;
							break;
						case TYPE_ACKEXP :
							imageId = "KFW0089a";
							typeId = ACK_EXP;
							x = 4; y = 13;
							break;
						case TYPE_ACKRES :
							imageId = "KFW0089b";
							typeId = ACK_RES;
							x = 4; y = 13;
							break;
					}
					// typeId is only set for ack flags 1 to 3, so any other flag value adds no ack
					// glyph.
					if ( !typeId.equals("") )
					{
						AugmentedImageIcon.Glyph g = AugmentedImageIcon.createGlyph(
							bundle.getImage(imageId), x, y); // glyph
						g.setData(typeId);
						ao.addGlyph(g);
					}
				}
			}
			else // Not an event
			{
				// On non-EVENT nodes an acknowledged state shows only the ack glyph in place of
				// the threshold flag, so the flag is never shown together with it.
				if ( ackFlag == TYPE_ACK )
				{
					AugmentedImageIcon.Glyph g = AugmentedImageIcon.createGlyph(
						bundle.getImage("KFW0089"), 0, 0); // glyph
					g.setData(ACK_ID);
					ao.addGlyph(g);
				}
				else
				if (notifyImage != null) 
				{
				    AugmentedImageIcon.Glyph g =
					AugmentedImageIcon.createGlyph(notifyImage, 8, 11); // flag glyph
					g.setData(new Integer(key));
					ao.addGlyph(g);
				}
			}
			// An empty decoration is removed rather than stored, so the node shows its plain icon.
			if ( ao.entries() > 0 )
		    	node.putProperty("-1042", ao);
			else
				node.removeProperty("-1042");
		} 
		else 
		{
		    // An unknown threshold key drops all decoration, including any ack glyph.
		    node.removeProperty("-1042");
		}
		return (boolean)fx.exitFunction(result);
	}
	
	/**
	 * This method will be invoked when an event has been selected within one of the adapters 
	 * associated with this context. The selected event is located within the
	 * event state of its associated model node and an event node is selected
	 * or created for it.
	 * @param obj Model event to be processed.
	 */
	public void eventSelected(ModelEvent obj) 
	{
		Function fx = unit.entry(entryOf.Public, "eventSelected(ModelEvent)");
		if ( fx.isTracing(classOf.Input) )
		{
			fx.print("Selected event properties: " + obj.getProperties().toString());
			fx.print("Selected event's associated model: " + obj.getModel().toString());
		}
		
		PBased parentNode = obj.getModel();

		MappedEvent event = null;
		try
		{
			event = locateEventInNode(parentNode, obj);
		}
		catch (Exception ignore)
		{
			event = null;
		}
		if ( event != null )
			eventSelected(parentNode, event);
		else if ( fx.isTracing(classOf.Error) )
		{
			fx.print("Error: Unable to locate selected event; cannot fully populate event node");
			fx.print("Selected event properties: " + obj.getProperties().toString());
			fx.print("Selected event's associated model: " + obj.getModel().toString());
		}
			
		fx.exit();
	}
	
	/**
	 * Selects the event node corresponding to the specified event. If no such
	 * node is attached to the graph yet, it is created and attached beneath
	 * the specified parent node on a separate thread.
	 * @param parentNode Node to which the selected event belongs
	 * @param event Selected event
	 */
	public void eventSelected(PBased parentNode, MappedEvent event) 
	{
		Function fx = unit.entry(entryOf.Public, "eventSelected(PBased,MappedEvent)");
	
		synchronized(contextLock)	// partial lock on graph update
		{
			MutablePBased node = null;
			if ( event != null )
			{
				// Builds a probe node with the event's identity string; an equal node already in
				// nodeSet means the event node is attached.
				node = createEventNode(event);
				MutablePBased targetModel = (MutablePBased)nodeSet.get(node);
				if ( targetModel != null )
				{
					// Passing the existing node as both arguments skips insertion in
					// selectEventNode and only selects it.
					selectEventNode(parentNode, event, targetModel, targetModel);
				}
				else
				{
					new SGraphContextClosure7(this, this, parentNode, event, node).start();
				}
			}
		}
		fx.exit();
	}

	/**
	 * Selects the specified node in any 'active' adapters
	 * @param parentNode PBasedTree node to which selected event is attached
	 * @param event Selected event
	 * @param existingNode If not null, node corresponding to selected event that is currently attached to the graph
	 * @param newNode If not null, new selected event that needs to be attached to the graph
	 */
	private void selectEventNode(PBased parentNode, MappedEvent event, MutablePBased existingNode, MutablePBased newNode)
	{
		Function fx = unit.entry(entryOf.Public, "selectEventNode(PBased,MappedEvent,MutablePBased,MutablePBased)");

		MutablePBased node = newNode;
		PBasedModel targetModel = getModel();
		// A node is inserted only when no existing node was given.
		if ( existingNode == null )	// new node being created
		{
			if ( node != null )
			{
				// Added to nodeSet before the edge, so lookups during the later graph clean-up
				// find it.
				nodeSet.add(node);
	
				Object sortCriterion = node.getProperty("-1600");
				// Add new node to parent tree model.
				((PBasedGraph)getModel()).addEdge(parentNode, node, 
					null, new LessCollator(), null, sortCriterion);
				
				//make sure there are no dummy nodes running around
				PartialTopologyHelper.removeDummyNodes((PBasedTree)targetModel);
		
				//remove 'more' node
				PartialTopologyHelper.removeMoreNodes((PBasedTree)targetModel);
				
				// The parent's -1048 child count grows by one for the new event node.
				updateCHILDCOUNT(parentNode, 1);
		
				//make sure there's a run node behind this
				PartialTopologyHelper.runNodesForDummies((PBasedTree)targetModel);

				if ( event != null )
					seedEventNodeState(node, parentNode, event);

				if ( fx.isTracing(classOf.Detail) )
					fx.print("Selected EventNode: "
						 + node.getProperty("-1020") + ", connected to: "
						 + parentNode.getProperty("-1020"));

			}
		}

		// for each adapter associated with this model, select the node
		for ( Enumeration e = getAdapters(); e.hasMoreElements(); )
		{
			// Every adapter of this context must be a PresentationAdapter, or the cast fails.
			PresentationAdapter adapter = (PresentationAdapter)e.nextElement();

			// Get the expanded objects list
			Array expanded = adapter.getExpandedObjects();

			// Avoid collapse/expand event processing for selected event nodes...
			if ( adapter instanceof CollapseExpandEventNotifier )
				((CollapseExpandEventNotifier)adapter).removeCollapseExpandEventListener(this);

			// Update the presentation model with the return result.
			adapter.setModel(targetModel);

			// The expanded list was taken before setModel; it is replayed after the refresh and
			// then cleared so it is not reused.
			adapter.refreshFromModel();

			// If we have an expanded objects list, 
			// expand them now that we've updated our model.
			if ( expanded != null )
			{
				adapter.expandObjects(expanded);
				expanded.clear();
			}

			adapter.selectObject(node, true);

			if ( adapter instanceof CollapseExpandEventNotifier )
				((CollapseExpandEventNotifier)adapter).addCollapseExpandEventListener(this);

		}

		fx.exit();
	}

	/**
	 * Used internally to process the addition of a new event node not currently attached to the graph
	 */
	final void createNewEventNode(PBased parentNode, final MappedEvent event, final MutablePBased node)
	{
		Function fx = unit.entry(entryOf.Public, "createNewEventNode(PBasaed,MappedEvent,MutablePBased)");

		populateEventNode(node, event, (OrderedMap)parentNode.getProperty("-1029"));

		if ( fx.isTracing(classOf.Detail) )
			fx.print("EventNode: "
				 + node.getProperty("-1020") + ", has been created and populated.");

		// The branch containing the event's object must be expanded so that
		// the event node can be attached beneath it.
		PBasedTable tab = event.mapDataToTable();
		// With an empty or missing table the node is populated but never attached or selected.
		if ( tab != null && tab.getRowCount() > 0 )
		{
			// Column 2 of the first row is used as the id of the event's object, both to expand
			// its branch and to find it afterwards.
			Object subObj = tab.getCell(0, 2); // INTERNAL_KEY 
			String parentId = (String)subObj;
			String[] ids = new String[1]; 
			ids[0] = parentId;
			// Expands the branch holding the event's object with collapseSubTree true, so its node
			// is loaded before the event node is attached.
			expandBranch(ids, true);

			// Next, get reference to the subobject node to which we want
			// to append this newly created eventnode.
			subObj = tab.getCell(0, 2); // INTERNAL_KEY 
			String objType = (String)tab.getCell(0, 3); // CLASSNAME
			// Looks up the now-loaded object node by id and column 3 class. If it is not found,
			// the original parentNode is kept.
			PBasedModel locator = new PBasedModel(subObj, objType);
			Object target = nodeSet.get(locator);
			if ( target != null && target instanceof PBased )
				parentNode = (PBased)target;

			selectEventNode(parentNode, event, null, node);
		}
	
		fx.exit();
	}

	/**
	 * Handle expanding the branch on the specified subtree and updating.
	 */
	public void expandSubtree(final PBased node, final PBased subtree, PresentationAdapter invoker, boolean expand)
	{
		Function fx = unit.entry(entryOf.Public, "expandSubtree(PBased,PBased,PresentationAdapter,boolean)");
	
		// treeLock serializes expansions with topology update completion; the invoker is recorded
		// so requestor callbacks use its component.
		synchronized(treeLock)
		{
			adapterBeingExpanded = invoker;
			expandedObjects = adapterBeingExpanded.getExpandedObjects();
			topologyHelper.expandNode(node, subtree, expand);
		}
		fx.exit();
	}

	/**
	 * Invoked when the Model Object associated with a node has been targetted
	 * for selection by the controlling Navigator. This method selects
	 * the node in each adapter, if possible.
	 */	
	public void selectTargetedModel(final PBased node)
	{
		Function fx = unit.entry(entryOf.Public, "selectTargetedModel(PBased)");
	
		PBased model = getModel();
		if ( model != null )
		{
			Boolean oper = (Boolean)model.getProperty("-1034");
			if ( oper == null || oper.booleanValue() )
			{
				for ( Enumeration e = getAdapters(); e.hasMoreElements(); )
				{
					PresentationAdapter adapter = (PresentationAdapter)e.nextElement();
				
					if ( adapter instanceof CollapseExpandEventNotifier )
						((CollapseExpandEventNotifier)adapter).removeCollapseExpandEventListener(this);
					
					try
					{
						adapter.selectObject(node, true);
					}
					catch (Exception ignore) {}
				
					if ( adapter instanceof CollapseExpandEventNotifier )
						((CollapseExpandEventNotifier)adapter).addCollapseExpandEventListener(this);
				}
			}
		}
		fx.exit();
	}
	
	/**
	 * Handle collapsing/expanding the branch on the specified node and updating.
	 */
	public void expandNode(final PBased node, boolean expand)
	{
		Function fx = unit.entry(entryOf.Public, "expandNode(PBased,boolean)");
	
		synchronized(treeLock)
		{
			// Falls back to the first adapter when no expansion is in progress.
			if ( adapterBeingExpanded == null )
				adapterBeingExpanded = (PresentationAdapter)getAdapters().nextElement();
			expandedObjects = adapterBeingExpanded.getExpandedObjects();

			topologyHelper.expandNode(node, new Integer(2), expand);
		}
		fx.exit();
	}

	/**
	 * Handle collapsing/expanding the branch on the specified nodes and updating.
	 */
	public void expandBranch(final PBased[] nodes, boolean expand)
	{
		Function fx = unit.entry(entryOf.Public, "expandBranch(PBased[],boolean)");
	
		if ( adapterBeingExpanded == null )
			adapterBeingExpanded = (PresentationAdapter)getAdapters().nextElement();
		expandedObjects = adapterBeingExpanded.getExpandedObjects();
		topologyHelper.expandBranch(nodes, expand);
		
		fx.exit();
	}
	
	/**
	 * Handle collapsing/expanding the branch specified by the array of branchIds. The
	 * topology helper expands the nodes identified by the branchIds; afterwards any
	 * dummy and 'more' nodes are removed from the graph.
	 * @param branchIds Unique object identifiers associated with each of the sub branches that should be expanded
	 * @param collapseSubTree Flag that indicates whether or not the children of the final specified branch node 
	 *	should be collapsed.
	 */
	public void expandBranch(final String[] branchIds, final boolean collapseSubTree)
	{
		Function fx = unit.entry(entryOf.Public, "expandBranch(String[],boolean)");
	
		if ( topologyHelper == null )
		{
			if ( fx.isTracing(classOf.Error) )
				fx.print("TopologyHelper not defined");
		}
		else
		{
			if ( adapterBeingExpanded == null )
				adapterBeingExpanded = (PresentationAdapter)getAdapters().nextElement();
			expandedObjects = adapterBeingExpanded.getExpandedObjects();
			topologyHelper.expandBranch(branchIds, collapseSubTree);
		
			/* After expanding the topology, remove any dummy nodes and
			 * 'more' nodes, and add run nodes for remaining dummies. */
			PBasedTree targetModel = (PBasedTree)getModel();
			PartialTopologyHelper.removeDummyNodes((PBasedTree)targetModel);
		
			//remove 'more' node
			PartialTopologyHelper.removeMoreNodes((PBasedTree)targetModel);
		
			//make sure there's a run node behind this
			PartialTopologyHelper.runNodesForDummies((PBasedTree)targetModel);
		}
	
		fx.exit();
	}

	/**
	 * Handle expanding the branch specified by the array of branchIds, starting
	 * from the root of the topology.
	 * @param branchIds Unique object identifiers associated with each of the sub branches that should be expanded
	 * @param collapseSubTree Flag that indicates whether or not the children of the final specified branch node 
	 * should be collapsed.
	 * @param forceRefresh Passed on to the topology helper
	 */
	public void expandBranchesFromRoot(final String[] branchIds, final boolean collapseSubTree, boolean forceRefresh)
	{
		Function fx = unit.entry(entryOf.Public, "expandBranchesFromRoot(String[],boolean)");

		if ( topologyHelper == null )
		{
			if ( fx.isTracing(classOf.Error) )
				fx.print("TopologyHelper not defined");
		}
		else
		{
			if ( adapterBeingExpanded == null )
				adapterBeingExpanded = (PresentationAdapter)getAdapters().nextElement();
			expandedObjects = adapterBeingExpanded.getExpandedObjects();
			topologyHelper.expandBranchesFromRoot(branchIds, collapseSubTree, forceRefresh);

			/* After expanding the topology, remove any dummy nodes and
			 * 'more' nodes, and add run nodes for remaining dummies. */
			PBasedTree targetModel = (PBasedTree)getModel();
			PartialTopologyHelper.removeDummyNodes((PBasedTree)targetModel);
		
			//remove 'more' node
			PartialTopologyHelper.removeMoreNodes((PBasedTree)targetModel);
		
			//make sure there's a run node behind this
			PartialTopologyHelper.runNodesForDummies((PBasedTree)targetModel);
		}

		fx.exit();
	}

	/**
	 * Refreshes the adapters of this context with the current model,
	 * restores their expanded paths and selection, and optionally
	 * dispatches the events attached to the specified tree.
	 */
	public void refreshAdapters(PBasedTree tree, Array expanded, boolean processEvents) 
	{
		Function fx = unit.entry(entryOf.Public, "refreshAdapters(PBasedTree,Array,boolean)");

		Enumeration e = getAdapters();
		PBasedGraph targetModel = (PBasedGraph)getModel();
		while ( e != null && e.hasMoreElements() ) 
		{
			PresentationAdapter adapter = (PresentationAdapter)e.nextElement();
			
			// With no model nothing is updated, but events of the given tree can still be
			// dispatched below.
			if ( targetModel != null )
			{
				// With no expansion in progress, only the first adapter gets the new model; the
				// break leaves the other adapters untouched.
				if ( adapterBeingExpanded == null ) 
				{
					// No adapter is expanding this node.
					// We just need to update the adapter...
					adapter.setModel(targetModel);

	    			//clear existing nodeset and rebuild from the model
					nodeSet = rebuildHashSet(nodeSet, targetModel);

					break;
	    			
				} else if ( adapterBeingExpanded == adapter ) 
				{
					// Save the currently selected object so that we 
					// can reselect it.
					Object selectedObject = adapterBeingExpanded.getSelectedObject();

					// Update the Adapter with the new tree model.
					adapter.setModel(targetModel);

	    			//clear existing nodeset and rebuild from the model
					nodeSet = rebuildHashSet(nodeSet, targetModel);
	    			
					// Suspend collapse/expand notifications while the
					// expansion and selection are restored.
					if ( adapterBeingExpanded instanceof CollapseExpandEventNotifier )
					{
						((CollapseExpandEventNotifier)adapterBeingExpanded)
							.removeCollapseExpandEventListener(this);
					}

					// Get the expanded objects list
					if ( expanded != null && expanded.size() > 0 )
					{
						// Must map paths from model associated with adapter to 
						// model that is being used by the context.
						Array mappedPaths = ((TreeAdapter)adapterBeingExpanded).mapPathsToModel(expanded);
						// Paths saved against the adapter's old model are mapped to the current
						// model. An exception stops the remaining expansions.
						if ( mappedPaths != null )
						{
							try
							{
								for ( int k = 0;  k < mappedPaths.size(); k++ )
								{
									((JTree)adapterBeingExpanded.getComponent())
										.expandPath(new TreePath((Object [])mappedPaths.at(k)));
								}
							}
							catch (Exception ignore) {
								if ( fx.isTracing(classOf.Error) )
									fx.print("Exception During Tree Expansion:" + ignore);
							}
						}
					}
					// Re-expands the path recorded by willExpand, which the model swap would
					// otherwise collapse.
					if ( tree != null && treePathBeingExpanded != null )
					{
						Object [] mappedPath = ((TreeAdapter)adapterBeingExpanded)
							.mapPathToModel((Object [])treePathBeingExpanded.getPath());
						if ( mappedPath != null )
						{
							try
							{
								((JTree)adapterBeingExpanded.getComponent())
									.expandPath(new TreePath(mappedPath));
							}
							catch (Exception ignore)
							{
								if ( fx.isTracing(classOf.Error) )
									fx.print("Exception During Tree Expansion:" + ignore);
							}
						}
					}

					if ( selectedObject != null 
					&& (selectedObject instanceof PBased) )
					{
						// nodeSet was just rebuilt, so this returns the equal node from the new
						// model rather than the stale selected instance.
						PBased selected = 
							(PBased)nodeSet.get((PBased)selectedObject);
						if ( selected != null )
							adapterBeingExpanded
								.selectObject(selected, false, false);
					}
					
					if ( adapterBeingExpanded
						instanceof CollapseExpandEventNotifier )
					{
						((CollapseExpandEventNotifier)adapterBeingExpanded)
							.addCollapseExpandEventListener(this);
					}

				}
			}
		}
		
		// Events carried by the tree are dispatched once and removed, so a later refresh does not
		// repeat them.
		if ( processEvents && tree != null )
		{
			PBased root = (PBased)tree.getProperty("-1029");
			if ( root != null )
			{
				dispatchAccumulatedEvents(root);
				tree.removeProperty("-1029");
			}
		}
		fx.exit();
	}

    /**
	 * Returns <b>true</b> if the specified object is <i>identical</i>
	 * to this context object, otherwise it returns <b>false</b>.
     */
    public boolean equals(Object object)
	{
        // Identity-only equality, so adapterRefreshListeners.remove(this) removes this instance
        // and never another context with equal properties.
        if (object == this)
            return true;
        return false;
    }

	/**
	 * Listener for topology requests issued by the Partial Topology Helper
	 * when loading portions of the topology on demand.
	 */
	class SGraphTopologyRequestor implements PartialTopologyRequestor
	{
		SGraphContext myContext = null;
		
		private SGraphTopologyRequestor(SGraphContext c)
		{
			myContext = c;
		}

		public void preTopologyRequest(PBasedRequest tQuery) 
		{
			Function fx = unit.entry(entryOf.Public, "SGraphTopologyRequestor.preTopologyRequest(PBasedRequest)");
	
			// Set the busy state on the foreground thread
			PresentationAdapter _theAdapter = null;
	
			// The first adapter becomes the adapter being expanded when none is set, so later
			// callbacks use the same one.
			if ( adapterBeingExpanded != null ) 
				_theAdapter = adapterBeingExpanded;
			else 
			{
				Enumeration e = myContext.getAdapters();
				_theAdapter = adapterBeingExpanded =(PresentationAdapter)e.nextElement();
			}
	
			expandedObjects = adapterBeingExpanded.getExpandedObjects();
			// The busy cursor set here is cleared in topologyRequestFailed or in the finally block
			// of topologyUpdateComplete.
			UIFeedbackMgr.setForegroundBusyCursor(null);
			UIFeedbackMgr.setForegroundBusy((Component)_theAdapter.getComponent(), true, true);
			fx.exit();
		}
	
		public void topologyRequestComplete(PBasedTree n)
		{
			/* Nothing to do; required by interface contract */
		}
		
		public void topologyRequestFailed(Exception e, boolean release) 
		{
			Function fx = unit.entry(entryOf.Public, "SGraphTopologyRequestor.topologyRequestFailed(PBasedTree)");
			// Let the user know the expansion failed and restore
			// the previously expanded paths.
			Component component = null;
			final PresentationAdapter _theAdapter;
			if ( adapterBeingExpanded != null ) 
				_theAdapter = adapterBeingExpanded;
			else 
			{
				Enumeration e1 = myContext.getAdapters();
				_theAdapter = (PresentationAdapter)e1.nextElement();
			}
			component = (Component)_theAdapter.getComponent();
	
			UIFeedbackMgr.setForegroundBusy(component, false, true);
	
			// The error dialog is shown only when release is true; the busy cursor is cleared
			// either way.
			if ( release )
				JOptionPane.showMessageDialog(component, bundle.getString("KFWn0016"), 
				bundle.getString("KFWp0004"), JOptionPane.ERROR_MESSAGE);
	
			if ( expandedObjects != null )
			{
				final Array myArray = expandedObjects;
				SwingUtilities.invokeLater( new Runnable() {
					public void run()
					{
						// Collapses everything and re-expands the saved paths, restoring the view
						// from before the failed expansion.
						_theAdapter.collapseAll();
		
						Array mappedPaths = null;
						mappedPaths = ((TreeAdapter)_theAdapter).mapPathsToModel(myArray);
						if ( mappedPaths != null )
						{
							TreePath toExpand = null;
										
							try
							{
								for ( int k = 0;  k < mappedPaths.size(); k++ )
								{
									toExpand = new TreePath((Object [])mappedPaths.at(k));
									((JTree)_theAdapter.getComponent()).expandPath(toExpand);
								}
							}
							catch (Exception ignore) { }
				    	}
						
						_theAdapter.repaintComponent();
						
						if ( expandedObjects != null )
							expandedObjects.clear();
						// The expansion state is reset inside the queued task, after the paths
						// have been restored.
						treePathBeingExpanded = null;
						adapterBeingExpanded = null;
					} 
				} );
			}
			
			fx.exit();
		}

		public void topologyUpdateComplete(PBasedTree topologyModel)
		{
			Function fx = unit.entry(entryOf.Public, "SGraphTopologyRequestor.topologyUpdateComplete(PBasedTree)");
			try 
			{
				synchronized(treeLock)
				{
					if ( topologyModel != null )
					{
		    			//clear existing nodeset and rebuild from the model
						myContext.nodeSet = myContext.rebuildHashSet(myContext.nodeSet, (PBasedGraph)myContext.getModel());
		
						// Events carried by the update are dispatched once and removed before
						// listeners refresh, which is why false is passed to refreshAdapters
						// below.
						PBased initState = (PBased)topologyModel.getProperty("-1029");
						if ( initState != null )
						{
							myContext.dispatchAccumulatedEvents(initState);
							topologyModel.removeProperty("-1029");
						}
					}
					// Refreshes every context in the shared listener list, not just this one; a
					// failing listener is logged and the rest still run.
					for (Enumeration e = adapterRefreshListeners.elements(), p = null; 
						e != null && e.hasMoreElements(); 
						) 
							try
							{
								((AdapterRefreshListener)e.nextElement())
									.refreshAdapters(topologyModel, expandedObjects, 		
										false);
							} 
							catch (Exception ignore) 
							{ 
							if ( fx.isTracing(classOf.Error) )
								fx.print("EXCEPTION: occurred while processing topology update refreshAdapter: " + ignore.toString());
							}
				}
			} 
			catch (Exception ignore) 
			{ 
				if ( fx.isTracing(classOf.Error) )
					fx.print("EXCEPTION: occurred while processing topology update: " + ignore.toString());
			}
			finally
			{
				// Runs on success and failure alike, so the busy cursor and expansion state are
				// always reset.
				if ( expandedObjects != null )
					expandedObjects.clear();
			
				// Reset the busy state on the foreground thread
				PresentationAdapter _theAdapter = null;
	
				if ( adapterBeingExpanded != null ) 
					_theAdapter = adapterBeingExpanded;
				else 
				{
					Enumeration e1 = myContext.getAdapters();
					_theAdapter = (PresentationAdapter)e1.nextElement();
				}
				UIFeedbackMgr.setForegroundBusy((Component)_theAdapter.getComponent(), false, true);
				treePathBeingExpanded = null;
				adapterBeingExpanded = null;
			}
						
			fx.exit();
		}
		public PBased getNodeReference(PBased attributes)
		{
			return (PBased)myContext.nodeSet.get(attributes);
		}
		public PBased getNodeReference(String id)
		{
			// Looks up by id in the graph itself, not in nodeSet.
			PropertySet temp = new PropertySet(1);
			temp.putProperty("-1020", id);
			return ((PBasedGraph)myContext.getModel()).findFirstNode(temp);
		}
		public void addNodeReference(PBased node)
		{
			myContext.nodeSet.add(node);
		}
		public void removeNodeReference(PBased node)
		{
			myContext.nodeSet.remove(node);
		}
		/**
		 * Clears the enclosing context's expandedObjects field; the requestor has no list of its
		 * own.
		 */
		public void finalize()
		{
			if ( expandedObjects != null )
			{
				expandedObjects.clear();
				expandedObjects = null;
			}
		}
	}
	
	/**
	 * Invoked when a tree node is about to be collapsed
	 */
	public void willCollapse(CollapseExpandEvent e) 
	{
	}
	
	/**
	 * Invoked when a tree node has been collapsed
	 */
	public void hasCollapsed(CollapseExpandEvent e) 
	{
	}
	
	/**
	 * Invoked when a tree node has been expanded
	 */
	public void hasExpanded(CollapseExpandEvent e) 
	{
	}

	/**
	 * Invoked when a MORE node is selected
	 */
	public void moreSelected(final CollapseExpandEvent e) 
	{
		Function fx = unit.entry(entryOf.Public, "moreSelected(CollapseExpandEvent)");
		new SGraphContextClosure10(this, e).start();
		fx.exit();
	}
	
	/**
	 * Invoked when a tree node is about to be expanded
	 */
	public void willExpand(CollapseExpandEvent e) 
	{
		Function fx = unit.entry(entryOf.Public, "willExpand(CollapseExpandEvent)");
	
		// Fill-in is off while removeObject re-expands adapters, so those expansions fetch no
		// topology.
		if (allowTopologyFillIn()) {

			// Clears the state of any earlier expansion before recording this one.
			treePathBeingExpanded = null;
			adapterBeingExpanded = null;
			if ( expandedObjects != null )
				expandedObjects.clear();

			Object target = e.getTarget();
			if (target instanceof TreePath) {
	
				// Save off the target tree path so that we can reexpand it 
				// when we've updated our new model.
				treePathBeingExpanded = (TreePath)target;
				adapterBeingExpanded = (PresentationAdapter)e.getAdapter();
	
				// Get the expanded objects list
				expandedObjects = adapterBeingExpanded.getExpandedObjects();

				Object child = ((TreePath)target).getLastPathComponent();
	
				// Only PBased last path components trigger a topology load.
				if (child instanceof PBased) {
	
					synchronized(treeLock)
					{
						topologyHelper.expandNode((PBased)child);
					}
				}
			} 
		}
		fx.exit();
	}

	/**
	 * Clones this context object, returning a deep copy of the object.
	 * @return Object - clone of this object, or null if initialization failed
	 */
	public Object cloneDeep() throws CloneNotSupportedException 
	{
		Function fx = unit.entry(entryOf.Public, "cloneDeep()");

		//Store the current active adapter list
		saveActiveAdapterList();
	
		// Constructing the clone runs init, which adds it to the shared refresh list and registers
		// its availability listener.
		SGraphContext clone = new SGraphContext();
	
		try
		{
			// If a cnp window name is specified in the context definition,
			// propagate it to the cloned definition
			String newWSName = (String)getProperty("-20002");
			if (newWSName == null) 
			{
				if ( fx.isTracing(classOf.Detail) )
					fx.print("CNP Window Name is null");

				// Without a window name, the clone is initialized with this context's own property
				// set rather than a copy.
				clone.initialize((MutablePBased)getProperties());
			}
			else
			{
				if ( fx.isTracing(classOf.Detail) )
					fx.print("Target CNP Window is: " + newWSName);
			
				// A deep copy, so writing the new window name leaves this context's definition
				// unchanged.
				PropertySet cloneProps = (PropertySet) ObjectCloneHelper.cloneDeep(getProperties());

				cloneProps.putProperty("-20002", newWSName);

				// modify the state of each adapter definition with the new name
				PBasedList pModels = (PBasedList)(cloneProps.getProperty("-1026"));

				if ( pModels != null ) 
				{
					for (Enumeration e = pModels.elements(), p = null; e.hasMoreElements(); ) 
					{
						// Each adapter definition's -1029 state gets the window name, if it has
						// such a state.
						MutablePBased tmp = (MutablePBased)(((MutablePBased)e.nextElement()).getProperty("-1029"));

						if ( tmp != null ) 
						{
							tmp.putProperty("-20002", newWSName);
						}
						else if (fx.isTracing(classOf.Detail)) 
							fx.print("AdapterDef State is null");
					}
				}

				clone.initialize(cloneProps);
			}

			// Share the model, node set and lock with the cloned context
			clone.setModel(getModel());
			// Model, nodeSet and contextLock are shared, so state changes from either context
			// serialize on one lock and update one node set.
			clone.nodeSet = nodeSet;
			clone.contextLock = contextLock;
	
			//restart the event feeds
			if ( clone.eventRequestList != null )
			{
				//Set up the event requests
				for (Enumeration e = clone.eventRequestList.elements(), p = null; e.hasMoreElements();) 
				{
					PBased request = (PBased)e.nextElement();
					Boolean accum = (Boolean)request.getProperty("-2016", new Boolean(false));
					// Each clone feed is opened with notifyHandler taken from the request's -2016
					// flag, false when absent.
					clone.startEventFeed(request, accum.booleanValue());
				}
			}
	
	    	for (Enumeration e = clone.getAdapters();
		 		e.hasMoreElements(); )
					{
		    		Adapter a = (Adapter)e.nextElement();
		    		a.addEventSelectListener(clone);
		    		if ( a instanceof PresentationAdapter )
					{
						PresentationAdapter pa = (PresentationAdapter)a;
						if ( pa.isNavigator() && (pa instanceof CollapseExpandEventNotifier) )
						((CollapseExpandEventNotifier)pa).addCollapseExpandEventListener(clone);
					}
				}
	
			PBasedModel modelRequest = clone.getModelRequest();
			
			// initialize lazy topology retrieval helper
			clone.topologyHelper = new PartialTopologyHelper(
									(PBasedGraph)getModel(), 
									(String)modelRequest.getProperty("-2002"), 
									(String)modelRequest.getProperty("-2003"), 
									null);
			// Created through clone.new so the requestor's unqualified field accesses go to the
			// clone, not to this context.
			clone.topologyRequestor = clone.new SGraphTopologyRequestor(clone);
			clone.topologyHelper.setTopologyRequestor(clone.topologyRequestor);

		} 
		catch (Exception i) 
		{
			
			if ( fx.isTracing(classOf.Error) )
			{
	 	   		fx.print("EXCEPTION: SGraphContext initialization failed: " + i.toString());
	    		fx.print("def: " + getProperties().toString());
			}
	 	   	// On failure the clone is cleaned up, which also removes it from the shared refresh
	 	   	// list, and null is returned.
	 	   	if ( clone != null )
	    		clone.cleanup();
	 	   	clone = null;
    	}
				
		return (Object) fx.exitFunction(clone);
	}

	public void cleanup() 
	{
		Function fx = unit.entry(entryOf.Public, "cleanup()");
		
		if (adapterRefreshListeners != null) {
		    adapterRefreshListeners.remove(this);
		    // Nulling the empty list lets the next init create a fresh one.
		    if (adapterRefreshListeners.size() == 0)
				adapterRefreshListeners = null;
		}
	
		for (Enumeration e = getAdapters(); e.hasMoreElements(); ) 
		{
		    Adapter a = (Adapter)e.nextElement();
		    a.removeEventSelectListener(this);
		    if ( a instanceof PresentationAdapter )
			{
				PresentationAdapter pa = (PresentationAdapter)a;
				if ( pa instanceof CollapseExpandEventNotifier )
					((CollapseExpandEventNotifier)pa).removeCollapseExpandEventListener(this);
			}
		}
		// stop event feeds
		if (eventRequestList != null) 
		{
		    for (Enumeration e = eventRequestList.elements(), p = null; e.hasMoreElements(); ) 
			{
				PBasedRequest tmp = (PBasedRequest)((PBased)e.nextElement()).getProperty("-2010");
				if ( tmp != null )
				{
					tmp.cleanup();
					tmp = null;
				}
		    }
			eventRequestList.clear();
			eventRequestList = null;
		}

		if (topologyHelper != null)
		{
			topologyHelper.cleanup();
			topologyHelper = null;
		}
		
		if ( defaultObserver != null )
		{
			defaultObserver.cleanup();
			defaultObserver = null;
		}

		if (applyAction != null) 
		{
			applyAction.cleanup();
		    applyAction = null;
		}
	
		if ( expandedObjects != null )
		{
			expandedObjects.clear();
			expandedObjects = null;
		}
		if ( adapterBeingExpanded != null )
			adapterBeingExpanded = null;
		defaultHandler = null;
		topologyRequestor = null;
		bundle = null;
		// After this, any method that synchronizes on contextLock or treeLock throws
		// NullPointerException, so the context must not be used again.
		contextLock = treeLock = null;
		treePathBeingExpanded = null;
		super.cleanup();

		fx.exit();
	}

	/**
	 * Creates the model request and the event requests defined for this context.
	 */
	protected PBasedRequest createModelRequest() throws InvalidObjException 
	{
		Function fx = unit.entry(entryOf.Private, "createModelRequest()");

		PBasedRequest model = super.createModelRequest();

		eventRequestList = (PBasedArray)getProperty("-2013");

		if (eventRequestList != null && eventRequestList.size() > 0)
		{
			MutablePBased s = null;
			try 
			{
				// clone the event request list so that the request can be
				// added to each event request in the list
				if ( fx.isTracing(classOf.Detail) )
					eventRequestList.dump("EventRequestList", true);
				// Works on a deep copy, so the -2010 requests stored below do not end up in the
				// property-set definition.
				eventRequestList = (PBasedArray)((PBasedArray)getProperty("-2013")).cloneDeep();
			} 
			catch (CloneNotSupportedException cnse) 
			{
				if ( fx.isTracing(classOf.Error) )
					fx.print("EXCEPTION: Unable to clone event request list: " + cnse.toString());
				throw new InvalidObjException(-102, this, "-2013");
			} 
			try 
			{
		    	// Each entry gets a -2010 request built from its -2001 type, -2030 number, -2002
		    	// object type and -2003 id.
		    	for (Enumeration e = eventRequestList.elements(), p = null; e.hasMoreElements(); ) 
				{
					(s = (MutablePBased)e.nextElement()).putProperty(
												"-2010", 
												RequestFactory.makeRequest(
													(String)s.getProperty("-2001"), 
													((Number)s.getProperty("-2030")).intValue(), 
													(String)s.getProperty("-2002"), 
													s.getProperty("-2003")));
		    	}
			} 
			catch (RequestNotSupportedException rnse) 
			{
				if ( fx.isTracing(classOf.Error) )
				{
			   	 	fx.print("EXCEPTION: Invalid request reported creating event request object: " + rnse.toString());
			   	 	fx.print("EXCEPTION: Request Definition: " + s.toString());
				}
			    // An unsupported request fails model request creation. Any other exception is only
			    // logged, and it leaves the remaining entries without a -2010 request.
			    throw new InvalidObjException(s);
			} 
			catch (Exception ignore) 
			{
				if ( fx.isTracing(classOf.Error) )
				{
			  	  	fx.print("EXCEPTION: Unable to create event request object: " + ignore.toString());
			   	 	fx.print("EXCEPTION: Request Definition: " + s.toString());
				}
			}
		}
		return (PBasedRequest)fx.exitFunction(model);
	}

	/**
	 * Called back for each event request defined by the event definition. Responsible
	 * for starting event feeds.
	 */
	protected void startEventFeed(PBased definition, boolean notifyHandler)
	{
		Function fx = unit.entry(entryOf.Private, "startEventFeed(PBased,boolean)");

		if ( definition != null )
		{
			PBasedRequest event = (PBasedRequest)definition.getProperty("-2010");
			if ( event != null )
			{
				PBased targetNode = (PBased)getProperty("-2000");
				String nodeHandle = (String)targetNode.getProperty("-2003");
				String targetType = (String)targetNode.getProperty("-2002");
				// The channel id falls back to the plain event type when the topology returns
				// none.
				String prefix = getEventChannelId(nodeHandle,
					(String)Navigator.locateNavigatorViewDef(nodeHandle).getProperty("-5004"),
					targetType, (String)event.getObjectType() );
				event.putConstraint("-2040", prefix);
			
				event.setOperation(5);
	
				String classname 	= (String)definition.getProperty("-2014");
		
				// Without an observer class name (-2014), no observer is created and the feed is
				// never opened.
				if (classname != null) 
				{
					MutablePBased observerDef = new PropertySet();
					observerDef.putProperty("-1021", classname);
					observerDef.putProperty("-2016", new Boolean(notifyHandler));
					observerDef.putProperty("-2010", definition);	// store event request definition
					observerDef.putProperty("-2000", getProperty("-2000"));
					try 
					{
						EventObserver observer = (EventObserver)ObjectFactory.make(observerDef);
		
						if (observer != null) 
						{
							EventHandler h = null;
	
							//section to load the handler
							String data = (String)definition.getProperty("-2015");
							if (data != null) 
							{
					    		try 
								{
						    		// A handler that cannot be created is logged, and the observer
						    		// then runs without one.
						    		h = (EventHandler)ObjectFactory.make(data);
									h.setContext(this);
									observer.setHandler(h);
					    		} 
								catch (Exception e1) 
								{
									fx.print("Exception caught trying to instantiate the Event Handler: " + data);
									fx.print("Exception: " + e1);
					    		}
							}
		
							try 
							{
						    	event.execute(observer, 1);
							} 
							catch (OperationException oe) 
							{
								if ( fx.isTracing(classOf.Error) )
								{
									fx.print("EXCEPTION: Unable to execute event open request: " + oe.toString());
									fx.print("EXCEPTION: Request definition: " + event.toString());
								}
							}
						}
					} 
					catch (SecurityException e1)
					{
						if ( fx.isTracing(classOf.Error) )
							fx.print("SecurityException: " + e1 + ", Observer (" + classname + ")  Not Established");
					} 
					catch (Exception ignore) 
					{
						if ( fx.isTracing(classOf.Error) )
						{
			    			fx.print("EXCEPTION: Unable to instantiate the EventObserver: " + classname);
							fx.print("EXCEPTION: " + ignore.toString());
							fx.print("Default Observer/handler will be used");
						}
			
						// One default observer is shared by all feeds that fell back here. It
						// dispatches nothing, so their events are discarded.
						if ( defaultObserver == null )
						{
							defaultHandler = new DefaultEventHandler();
							try{ defaultHandler.setContext(this); } catch (Exception ok){}

							// Hook up the default observer/handler
							defaultObserver = new DefaultEventObserver(defaultHandler, true);
							
						}
						try
						{
							event.execute(defaultObserver, 1);
						}
						catch (OperationException oe) 
						{ }
					}
				}
			}
		}

		fx.exit();
	}

	/**
	 * Sets the refresh button enable state on or off
	 */
	protected void enableAdapterRefresh(boolean enable, int queueDepth)
	{
		Function fx = unit.entry(entryOf.Private, "enableAdapterRefresh(boolean,int)");

		if (applyAction != null) 
		{
			applyAction.setEnabled(enable);
			Component t = applyAction.getComponent();
			if ( t != null && t instanceof JButton )
			{
				JButton button = (JButton)t;
				StringBuffer toolTip = new StringBuffer();
				if (applyAction.isEnabled())
				{
					// Example: depth 0 shows the REFRESH_TEXT tooltip, depth 1 shows "1" plus
					// KFW0140, and depth 3 shows "3" plus KFW0141. A disabled button shows
					// KFW0142.
					if ( queueDepth == 0 )
						toolTip.append(bundle.getString("REFRESH_TEXT"));
					else
					{
						toolTip.append((new Integer(queueDepth)).toString());
						if  ( queueDepth == 1 )
							toolTip.append(bundle.getString("KFW0140"));
						else
							toolTip.append(bundle.getString("KFW0141"));
					}
				}
				else
					toolTip.append(bundle.getString("KFW0142"));
				
				button.setToolTipText(toolTip.toString());
			}
		}
		// A negative depth leaves the recorded depth unchanged and does not beep; any positive
		// depth beeps.
		if ( queueDepth >= 0 )
		{
			eventQueueDepth = queueDepth;
			if ( queueDepth > 0 )
			{
				// Issue audio message
				Toolkit.getDefaultToolkit().beep();
			}
		}

		fx.exit();
	}

	/**
	 * This method shuts down the specified event feed.
	 * @param definition Event request definition whose feed is to be closed.
	 */
	protected void stopEventFeed(PBased definition)
	{
		Function fx = unit.entry(entryOf.Private, "stopEventFeed(PBased)");

		if ( definition != null )
		{
			PBasedRequest event = (PBasedRequest)definition.getProperty("-2010");
	
			// A feed is closed only if its request has a result, or if the server is unavailable.
			if (event != null && (event.getResult() != null || !SystemStateMgr.isServerAvailable()) ) 
			{
				event.setOperation(6);
				try 
				{
				    event.execute();
				} 
				catch (OperationException oe) 
				{
					if ( fx.isTracing(classOf.Error) )
						fx.print("EXCEPTION: Unable to terminate outstanding event request: " + oe.toString());
	       	
				}
			}
		}
		fx.exit();
	}

	/**
	 * Adds an event to the specified state map under the specified key.
	 * @return <b>false</b> if the event was ignored because it is older than
	 *	the most recent matching event
	 */
	protected boolean addEvent(MappedEvent event, Integer key, OrderedMap stateMap) 
	{
		Function fx = unit.entry(entryOf.Public, "addEvent(MappedEvent,Integer,OrderedMap)");

		boolean result = true;
		synchronized(contextLock)
		{
	    	SList slist = null;
			// Keys are severities. Each value pairs the state name with an SList whose entries are
			// pushed at the front.
			OrderedMapIterator i = stateMap.find(key);
			if ( !i.atEnd() )
				slist = (SList)((Pair)i.value()).second;
			if (slist == null)
			{
				slist = new SList();
				stateMap.add(key, new Pair(event.stateName, slist));
				slist.pushFront(event);
				if ( fx.isTracing(classOf.Detail) )
					fx.print("StateMap after adding event: " + stateMap);
			}
			else
			{
				if ( slist.size() > 0 )
				{
					MappedEvent curr = (MappedEvent)slist.front();
					// Only the front entry is compared. An event that is not older than the front
					// is pushed to the front. An older event that matches the front's id, source
					// and text is dropped and false is returned. An older event that differs is
					// still pushed to the front, so the front is not always the newest entry.
					// Example: with A at 10:05 in front, A at 10:00 from the same source and text
					// is rejected, while B at 10:00 is added.
					if ( curr.timeStamp.before(event.timeStamp)	|| curr.timeStamp.equals(event.timeStamp ) )
						slist.pushFront(event);
					else {
						if ( curr.id.equals(event.id) && curr.sourceId.equals(event.sourceId)
							&& curr.text.equals(event.text) )
						{
							if ( fx.isTracing(classOf.Detail) )
							{
								fx.print("Warning: Event being processed has earlier timestamp than most recent event; being ignored.");
								fx.print("Warning: Event being processed: ");
								fx.print(event.toString());
								fx.print("Warning: Event being matched: ");
								fx.print(curr.toString());
							}
							result = false;
						}
						else
							slist.pushFront(event);
					}
				}
				else
					slist.pushFront(event);
			}
		}
		return (boolean)fx.exitFunction(result);
	}

	/**
	 * Removes an event from the specified state map, either from the list of its
	 * own severity or, when deleting, from the lists of all severities.
	 */
	protected boolean removeEvent(MappedEvent event, OrderedMap stateMap, boolean deleteEvent) 
	{
		Function fx = unit.entry(entryOf.Public, "removeEvent(MappedEvent,OrderedMap,boolean)");

		boolean result = true;
		synchronized(contextLock)
		{
			// An empty map is left alone and true is returned.
			if ( stateMap.size() > 0 )
			synchronized(comparator)
			{
				// With the time flag false, a match needs equal id and source, plus equal text
				// when the probe event has non-empty text.
				comparator.setCompareEvent(event, false);
				SList slist = null;
		
				if ( deleteEvent )
				{
					// Must check for each severity
					for ( OrderedMapIterator s = (OrderedMapIterator)stateMap.start() ; 
						s.hasMoreElements(); s.advance() ) 
						{
						SList toSearch = (SList)((Pair)s.value()).second;
						result = removeEvent(event, toSearch);
	
						// Remove the severity entry once its list is empty
						if ( toSearch.size() == 0 )
							stateMap.remove((OrderedMapIterator)s);
					}
				}
				else
				{
					// Without deleteEvent, only the list for the event's own severity is searched,
					// so a copy held under another severity stays.
					Integer key = new Integer(event.severity);
			
					Pair p = (Pair)stateMap.get(key);
					if (p != null)
					{
						slist = (SList)p.second;
						result = removeEvent(event, slist);
						
						// Remove the severity entry once its list is empty
						if ( slist.size() == 0 )
							stateMap.remove(key, 1);
					}
				}
				// Clears the probe so the shared comparator does not keep a reference to this
				// event after the call.
				comparator.setCompareEvent(null, false);
			}
		}
		return (boolean)fx.exitFunction(result);
	}

	private boolean removeEvent(MappedEvent event, SList slist) 
	{
		Function fx = unit.entry(entryOf.Private, "removeEvent(MappedEvent,SList)");

		boolean result = true;
		synchronized(contextLock)
		{
			for ( InputIterator i = slist.begin(); ! i.atEnd() ; )
			{
				// Scans every match, not just the first. Matches that are not newer than the
				// incoming event are removed, while a newer match is kept and makes the result
				// false. Example: with A at 10:00 and A at 10:10 listed and a removal stamped
				// 10:05, the 10:00 copy goes, the 10:10 copy stays, and false is returned.
				i = Finding.findIf(i, slist.end(), comparator);
				if ( ! i.atEnd() )
				{
					MappedEvent curr = (MappedEvent)i.get();
					if ( curr.timeStamp.before(event.timeStamp) || curr.timeStamp.equals(event.timeStamp) )
						slist.remove(i);
					else
					{
						if ( fx.isTracing(classOf.Detail) )
						{
							fx.print("Warning: Event being processed has earlier timestamp than matching event; being ignored.");
							fx.print("Warning: Event being processed: ");
							fx.print(event.toString());
							fx.print("Warning: Event being matched: ");
							fx.print(curr.toString());
						}
						result = false;
					}
					i.advance();
				}
			}
		}
		return (boolean)fx.exitFunction(result);
	}
	
	public void removeObject(Object node) 
	{
		Function fx = unit.entry(entryOf.Public, "removeObject(Object)");

		if (node instanceof PBased) {

	    	PBased closeNode = (PBased)node;
	    	
	    	PBasedGraph model = (PBasedGraph) getModel();

	    	// The first parent is taken before removal, because the graph no longer links the node
	    	// afterwards.
	    	PBased parentNode = (PBased) (model.parentNodes(closeNode).nextElement());

	    	model.removeNode(closeNode);
	    	updateCHILDCOUNT(parentNode, -1);
	    	// Topology fill-in is off while the adapters re-expand, and the finally block turns it
	    	// back on even after a failure.
	    	setAllowTopologyFillIn(false);
			
	    	try {
	        	for (Enumeration e = getAdapters(); e.hasMoreElements(); ) {
				
		    		PresentationAdapter adapter = (PresentationAdapter)e.nextElement();
			    
		    		// Get the expanded objects list
		    		Array expanded = adapter.getExpandedObjects();
	
		    		// Update the presentation model with the return result.
		    		adapter.setModel(model);
		    		
					nodeSet.remove(closeNode);
			    
		    		if (expanded != null) {
						adapter.expandObjects(expanded);
						expanded.clear();
		    		}
			    
		    		adapter.repaintComponent();
					// Selection moves to the removed node's parent.
					if (parentNode != null)
						selectModel(parentNode);
				}
	    	} catch (Exception ok) {
	    	} finally {
	    		setAllowTopologyFillIn(true);
	    	}
		}

		fx.exit();
	}

	/**
	 * Accessor method for accessing the EventRequestList for this context
	 */
	public PBasedArray getEventRequestList()
	{
		return eventRequestList;
	}
	
	/**
	 * Static method used to return full scoped event id string. Should be used
	 * when opening event channels
	 * @param objectId Identifies object of interest. For example, the host name associated with an osinfo object
	 * @param nodeName Node parameter associated with the Topology request that should be associated with the object. 
	 * @param topologyObjectType ObjectType associated with the object whose event channel should be opened (e.g. osinfo)
	 * @param eventType Base type of the event (e.g. alerts)
	 */
	public static String getEventChannelId(String objectId, String nodeName, 
		String topologyObjectType, String eventType)
	{
	       	Function fx = unit.entry(entryOf.Public, 
			"getEventChannelId(String,String,String,String)");

		/* Requests the event channel id from the topology; the base
		 * event type is returned if no id is available. */
		String suffix = eventType;
		PBasedRequest flags = null;
		try
		{
			flags = RequestFactory.makeRequest("TOPOLOGY", 0, topologyObjectType, objectId); 
			flags.putConstraint("-2031", new Integer(10));	// return just event channel IDs
			flags.putConstraint("NODE", nodeName);
			flags.putConstraint("-2040", eventType);
			flags.execute();
			
			PBased result = (PBased)flags.getResult();
			// The result is always non-null when eventType is non-null, since every failure path
			// keeps the plain event type.
			if ( result != null )
			{
				suffix = (String)result.getProperty("-2040");
				if ( suffix != null )
				{
					if ( fx.isTracing(classOf.Detail) )
						fx.print("Event Channel ID returned for topology <" + objectId
							+ ">, event type <" + eventType + ">, is " + suffix);
				}
				else
				{
					suffix = eventType;
					if ( fx.isTracing(classOf.Error) )
					{
						fx.print("ERROR: Event Channel ID not available for topology <" + objectId
							+ ">, event type <" + eventType + ">");
						fx.print("ERROR: Will use non-qualified event type to open event channel");
					}
				}
			}	
		}
		catch (Exception e)
		{
			if ( fx.isTracing(classOf.Error) )
			{
				fx.print("EXCEPTION: Event Channel ID request unsuccessful: " + e.toString());
				if ( flags != null )
				 	fx.print("EXCEPTION: Request Definition: " + flags.toString());
			}
		}
	
		return (String)fx.exitFunction(suffix);
	}
	
	/**
	 * Locates and returns the MappedEvent object attached to a topology object
	 * portion of a graph containing captured event state results. The current method
	 * matches the following attibutes;
	 *	Event identifier, Severity, Event source, and CT timestamp
	 * @param parentNode Node within graph containing event to be retrieved. Must be a TOPOLOGY branch object
	 * @param eventData Properties associated with an event used to locate the corresponding MappedEvent in the parentNode
	 */
	MappedEvent locateEventInNode(PBased parentNode, PBasedEvent eventData)
	{
	       	Function fx = unit.entry(entryOf.Public, 
			"locateEventInNode(PBased,PBased)");
		
		MappedEvent result = null;
		OrderedMap stateMap = (OrderedMap)parentNode.getProperty("-1029");
		if ( stateMap != null && stateMap.size() > 0 )
		{
			// -16505 must be a numeric string, and a list must exist for that severity, or this
			// throws. eventSelected(ModelEvent) catches that and treats the event as not found.
			Integer severity = new Integer((String)eventData.getProperty("-16505"));
			SList slist = (SList)((Pair)stateMap.get(severity)).second;
			MappedEvent toLocate = new MappedEvent();
			toLocate.id 		= (String)eventData.getProperty("-1020");
			toLocate.CTtimeStamp = (String)eventData.getProperty("-16500");
			toLocate.sourceId 	= (String)eventData.getProperty("-16502");
			// A local predicate rather than the shared static one, so no lock is needed; the CT
			// timestamp is matched as well.
			MappedEventPredicate comparator = new MappedEventPredicate();
			comparator.setCompareEvent(toLocate, true);
			
			InputIterator i = Finding.findIf(slist, comparator);
			if ( ! i.atEnd() )
				result = (MappedEvent)i.get();
			comparator.setCompareEvent(null, false);
		}
		return (MappedEvent)fx.exitFunction(result);
	}
	
	/**
	 * Locates the event with the specified identifier and source attached to
	 * the specified node, searching all severities.
	 * @param parentNode TOPOLOGY branch object to search for event identifier
	 * @param eventId Identifier of the event to locate
	 * @param eventSource Source of the event to locate
	 */
	public MappedEvent locateEventInNode(PBased parentNode, String eventId, 
		String eventSource)
	{
		Function fx = unit.entry(entryOf.Public, 
			"locateEventInNode(PBased,String,String)");
		return (MappedEvent)fx.exitFunction(locateEventInNode(parentNode, eventId, eventSource, null));
	}
	
	/**
	 * Locates the event with the specified identifier, source and optionally
	 * text attached to the specified node, searching all severities.
	 * @param parentNode TOPOLOGY branch object to search for event identifier
	 * @param eventId Identifier of the event to locate
	 * @param eventSource Source of the event to locate
	 * @param eventText Text of the event to locate. If not null, this will be used
     *	to distinguish events that have the same eventid, eventSource, etc. values
	 */
	public MappedEvent locateEventInNode(PBased parentNode, String eventId, 
		String eventSource, String eventText)
	{
		Function fx = unit.entry(entryOf.Public, 
			"locateEventInNode(PBased,String,String)");
		
		MappedEvent result = null;

		OrderedMap stateMap = (OrderedMap)parentNode.getProperty("-1029");
		if ( stateMap != null && stateMap.size() > 0 )
		{
			/* Iterate over all severities in the statemap
			 * to try and locate the correct event object. */
			MappedEvent mapEvent = new MappedEvent();
			mapEvent.id			= eventId;
			mapEvent.sourceId 	= eventSource;
			if ( eventText != null && eventText.length() > 0 )
				mapEvent.text  = eventText;
	
			MappedEventPredicate comparator = new MappedEventPredicate();
			comparator.setCompareEvent(mapEvent, false);
			InputIterator i = null;
			
			// Severities are searched in map key order and the first match wins.
			for ( OrderedMapIterator m = (OrderedMapIterator)stateMap.start() ; 
				m.hasMoreElements() && result == null; m.advance() ) 
			{
				SList slist = (SList)((Pair)m.value()).second;
				i = Finding.findIf(slist, comparator);
				if ( ! i.atEnd() )
				{
					result = (MappedEvent)i.get();
					break;
				}
			}
			comparator.setCompareEvent(null, false);
		}
		return (MappedEvent)fx.exitFunction(result);
	}
  
	/**
	 * Builds our node HashSet, which is used to look up graph
	 * nodes from their properties.
	 */
	private HashSet buildHashSet( Container graph, BinaryPredicate predicate)
	{           
	    Function fx = unit.entry(entryOf.Private, 
			"buildHashSet(Container)");

		// Lookup uses the given predicate, with duplicates disallowed, 257 initial buckets and a
		// 0.75 load ratio.
		HashSet returnValue = new HashSet(predicate, false, 257, 0.75f);
        rebuildHashSet(returnValue, graph);	
		return (HashSet)fx.exitFunction(returnValue);
	}

	/**
	 * Refills the node HashSet with the elements of the specified graph.
	 */
	private HashSet rebuildHashSet( HashSet underlying, Container graph)
	{           
	    Function fx = unit.entry(entryOf.Private, 
			"rebuildHashSet(HashSet, Container)");

		// The set is refilled in place, so a clone sharing the same set sees the rebuilt content.
		// underlying must be non-null whenever graph has elements.
		if (underlying != null)
            underlying.clear();
		if ((graph != null) && (graph.size() > 0))
		{
	   	    for (Enumeration i= graph.elements(); i.hasMoreElements(); ) 
		        underlying.add(i.nextElement());
		}
		return (HashSet)fx.exitFunction(underlying);
	}

	/**
	 * Creates the node model corresponding to the specified event
	 */
	private MutablePBased createEventNode(MappedEvent event)
	{
		Function fx = unit.entry(entryOf.Private, 
			"createEventNode(MappedEvent,PBased)");

		StringBuffer ident = new StringBuffer();
		String objId = "";
		PBasedTable tab = event.mapDataToTable();
		if ( tab != null && tab.getRowCount() > 0 )
			objId = (String)tab.getCell(0, 2); // INTERNAL_KEY 
		// Example: id E1, source S1, object H1 and text disk give the identity "E1@S1@H1@disk" and
		// the display "E1 - disk".
		ident.append(event.id).append('@').append(event.sourceId).append('@').append(objId);
		if ( event.text != null && event.text.length() > 0 ) 
			ident.append('@').append(event.text);
		StringBuffer display = new StringBuffer(event.id);
		if ( event.text != null && event.text.length() > 0 ) 
			display.append(" - ").append(event.text);

		// When extra element 7 is 1, the timestamp is appended to both, giving each occurrence its
		// own node. That element must be an Integer.
		int extFlag = ((Integer)event.extra.at(7)).intValue();
		if ( extFlag == 1 )
		{
			ident.append('@').append(event.timeStamp);
			display.append(" - ").append(event.timeStamp);
		}
		MutablePBased node = (MutablePBased)new PBasedModel(ident.toString(), "EVENT", display.toString());
		// Add a recovery reference to the event...
		node.putProperty("-16506", event.extra.at(0));
		
		if ( fx.isTracing(classOf.Detail) )
			fx.print("event Id: " + ident.toString() + ", hash code:" + node.hashCode());
	
		return (MutablePBased)fx.exitFunction(node);
	}
	
	/**
	 * Returns true if the specified topology node has a non-null class
	 * corresponding to "EVENT"
	 * @param node The node to be examined
	 * @return true of node represents an event
	 */
	public static boolean isEventNode(PBased node)
	{
		Function fx = unit.entry(entryOf.Public, 
			"isEventNode(PBased)");
	
		if ( node == null )
			throw new IllegalArgumentException("specified node argument is null");
		
		boolean eventNode = false;
		String classname = (String)node.getProperty("-1021");
		if ( classname != null && classname.equals("EVENT") )
			eventNode = true;
	
		return (boolean)fx.exitFunction(eventNode);
	}

	/**
	 * Copies the event data and its extra data onto the specified event node
	 */
	private MutablePBased populateEventNode(MutablePBased node, MappedEvent event, OrderedMap stateMap)
	{
		
		Function fx = unit.entry(entryOf.Private, 
			"populateEventNode(MutablePBased,MappedEvent)");

		node.putProperty("-2003", event.id);
		node.putProperty("-1036", true);

		node.putProperty("-3000", "SITUATION");

		// Example: event id E1 stores "!E1" under -4058, and -1600 names -4058 as the property to
		// sort by.
		node.putProperty("-4058", new StringBuffer("!").append(event.id));
		node.putProperty("-1600", "-4058"); // Set the sort criterion...

	    	// Add all of the extra data as attributes of the EventNode.
	    	PBasedTable tab = event.mapExtraToTable();
   	 	// Only the first row of the extra table is copied, one property per column, named by the
   	 	// column's -1020 id; null cells and failing columns are skipped.
   	 	if (tab != null && tab.getColumnCount() > 0 && tab.getRowCount() > 0 ) 
		{
			for ( int i = 0; i < tab.getColumnCount(); i++ ) 
			{
	    	    	try 
				{
					String id = (String)((Attribute)tab.getColumn(i)).getProperty("-1020");
					Object obj = tab.getCell(0, i);
					if ( obj != null )
						node.putProperty(id, obj);
					else if ( fx.isTracing(classOf.Error) )
						fx.print("Row cell value is null for column id: " + id + "; column being ignored");
		    	    	} 
				catch (Exception ignore) 
				{
					if ( fx.isTracing(classOf.Error) )
						fx.print("EXCEPTION: Unable to extract column / row cell value from extra event data: " + ignore.toString());
		    	    	}
			}
	    	}
		else if ( fx.isTracing(classOf.Detail) )
			fx.print("No extra data associated with selected event" + event.toString());
       	return (MutablePBased)fx.exitFunction(node);
	}
	
	/*
	 * Converts state attribute property to accumulated events when populating
	 * newly created event node
	 */
	private MutablePBased seedEventNodeState(MutablePBased eventNode, PBased parentNode, MappedEvent event)
	{
		Function fx = unit.entry(entryOf.Private, 
			"seedEventNodeState(MutablePBased,PBased,MappedEvent)");

		// Retrieve the current severity for the selected event from the parent state events
		int key = getEventSeverity((OrderedMap)parentNode.getProperty("-1029"), event);
		// When the event is not found among the parent's states, the node gets no state map and no
		// decoration.
		if ( key != -1 )
		{
			// Initialize the eventnode's accumulated state events
			OrderedMap stateEvents = new OrderedMap(new GreaterNumber());
			eventNode.putProperty("-1029", stateEvents);
			addEvent(event, new Integer(key), stateEvents);
		    // map the delta status information to the acknowledgement state
			PBasedTable tab = event.mapExtraToTable();
			if ( tab != null )
			{
				// From the DELTASTAT column, A gives 1, F gives 2, E gives 3 and anything else
				// gives 0; these are augmentNode's ack flags.
				Pair p = tab.locateColumn("ISITSTSH.DELTASTAT");
				if ( p != null )
				{
					String ackInfo = (String)tab.getCell(0, ((Number)p.second).intValue());
					int result = 0;
					if ( ackInfo.equalsIgnoreCase("A") )
						result = 1;
					else if ( ackInfo.equalsIgnoreCase("E") )
						result = 3;
					else if ( ackInfo.equalsIgnoreCase("F") )
						result = 2;
					
					augmentNode(eventNode, key, result);
				}
			}
		}
		return (MutablePBased)fx.exitFunction(eventNode);
	}
	
	/**
	 * Private method. Used to determine current severity associated with the specified event
	 * @param stateMap Severity-ordered collection of event state
	 * @param event Event to be located. Method performs a duplicate search based on identifier,
	 * 	source, and text
	 * @return returns -1 if no matching event is located
	 */
	private int getEventSeverity(OrderedMap stateMap, MappedEvent event)
	{
		Function fx = unit.entry(entryOf.Private, 
			"getEventSeverity(OrderedMap,MappedEvent)");

		int severity = -1;
		if ( stateMap != null && stateMap.size() > 0 )
		{
			MappedEvent matchEvent = new MappedEvent();
			matchEvent.id = event.id;
			matchEvent.sourceId = event.sourceId;
			matchEvent.text = event.text;
			MappedEventPredicate comparator = new MappedEventPredicate();
			comparator.setCompareEvent(matchEvent, false);
			InputIterator i = null;
			
			for ( OrderedMapIterator m = (OrderedMapIterator)stateMap.start() ; 
				m.hasMoreElements(); m.advance() ) 
			{
				SList slist = (SList)((Pair)m.value()).second;
				i = Finding.findIf(slist, comparator);
				if ( ! i.atEnd() )
				{
					severity = ((Number)m.key()).intValue();
					break;
				}
			}
			comparator.setCompareEvent(null, false);
		}
		return (int)fx.exitFunction(severity);
	}

	private int updateCHILDCOUNT(Object parentNode, int value)
	{
	    Function fx = unit.entry(entryOf.Private, "updateCHILDCOUNT");
    
		int chVal = 0;
		// Only a MutablePBased with a numeric -1048 is changed, and a result below zero is
		// returned but not stored. Example: count 0 and value -1 returns -1 and leaves the count
		// at 0.
		if ( parentNode != null && parentNode instanceof MutablePBased )
		{
			MutablePBased toCheck = (MutablePBased)parentNode;
			Object upCount = toCheck.getProperty("-1048");
			if ( upCount != null && upCount instanceof Number )
			{
				chVal = ((Number)upCount).intValue();
	
				chVal += value;
				if ( chVal >= 0 )
					toCheck.putProperty("-1048", new Integer(chVal));
			}
		}
		return (int)fx.exitFunction(chVal);
	}
	
	/**
	 * Sets whether expanding a tree node may fill in the topology
	 * for that node.
	 */
	private void setAllowTopologyFillIn(boolean value)
	{
		Function fx = unit.entry(entryOf.Private, 
			"setAllowTopologyFillIn(boolean)");
		
		fillInTopology = value;
		fx.exit();
	}

	/**
	 * Returns whether expanding a tree node may fill in the topology
	 * for that node.
	 */
	private boolean allowTopologyFillIn() 
	{
		Function fx = unit.entry(entryOf.Private, "allowTopologyFillIn()");
		
		return fx.exitFunction(fillInTopology);
	}

	/**
	 * Switches to the unavailable model and stops the event feeds
	 * when the server becomes unavailable.
	 */
	protected void handleServerAvailability(boolean active) 
	{
		Function fx = unit.entry(entryOf.Private, "handleServerAvailability(boolean)");

		super.handleServerAvailability(active);

		if ( !active )
		{
			// The placeholder replaces the model only if a model exists.
			if ( getModel() != null )
				buildUnavailableTree();
	
			if ( topologyHelper != null )
			{
				topologyHelper.cleanup();
				topologyHelper = null;
			}
			Enumeration adapters = getAdapters();
			if ( adapters != null )
			{
				// Only the first adapter is detached here.
				PresentationAdapter pa = (PresentationAdapter)adapters.nextElement();
				if ( pa != null )
				{
					pa.deregisterComponentListeners();
					pa.removeEventSelectListener(this);
					if ( pa instanceof CollapseExpandEventNotifier )
						((CollapseExpandEventNotifier)pa).removeCollapseExpandEventListener(this);
				}
			}
			// stop any captured events and their accompanying event feeds...
			try 
			{
				if ( eventRequestList != null )
				{
					Enumeration e = eventRequestList.elements();
					for ( Enumeration p = null; e.hasMoreElements(); )
					{
						PBased request = (PBased)e.nextElement();
						stopEventFeed(request);
					}
				}
				drainEventQueues();
			} 
			catch (Exception ok) {}
		}
		fx.exit();
	}

	/**
	 * Sets the operational state of the node corresponding to the specified
	 * model and of the nodes beneath it. This method is called when an
	 * Availability Change Event is received.
	 * @param node Model identifying the node whose state is to be set
	 * @param operational State associated with the specified model. A value of
	 *		<b>true</b> indicates the model is present and active,
	 *		<b>false</b> indicates model is not present
	 * @param eventCode Availability event code
	 */	
    public void setModelObjectAvailability(PBasedModel node, 
			boolean operational, int eventCode)
	{
	    Function fx = unit.entry(entryOf.Public, 
			"setModelObjectAvailability()");
		
		// Get the corresponding graph node reference from the hashset   
		boolean doUpdate = false;
		Object obj = nodeSet.get(node);
		if ( obj == null )
		{
			if ( fx.isTracing(classOf.Detail) )
				fx.print("Warning: No graph node corresponds to Availability Event received. Event ignored");
		}
		else if ( obj instanceof MutablePBased )
		{
			MutablePBased resultNode = (MutablePBased)obj;

			if ( fx.isTracing(classOf.Detail) )
				fx.print("Graph node corresponding to branch root found: : " + resultNode.toString());

	    	PBasedGraph graph = (PBasedGraph) getModel();
			if ( graph == null )
			{
				if ( fx.isTracing(classOf.Error) )
					fx.print("Error: Could not get reference to the SGraphContext " 
						+ instanceID + " model");
			}
			else
			{
				// The graph's -5008 region state is used by nodes that list no codes of their own.
				Integer regionState = (Integer)graph.getProperty("-5008");
				if ( isNodeSubjectToAvailability(resultNode, regionState, eventCode) )
				{
					resultNode.putProperty("-1034", operational);
					doUpdate = true;
				}
	
				// Update the nodes beneath the branch root as well
				PBasedGraph.Iterator i = new PBasedGraph.Iterator(graph, resultNode);
			    for (; i.hasMoreElements();) 
				{
					MutablePBased child = (MutablePBased)i.get();
					if ( isNodeSubjectToAvailability(child, regionState, eventCode) )
					{
						child.putProperty("-1034", operational);
						doUpdate = true;
					}
			        i.advance();
			    }
	        }
		}
		else if ( fx.isTracing(classOf.Error) )
		{
			fx.print("Graph node found does not support MutablePBased interface. Unable to update operational state");
			fx.print("Graph node found: " + obj.toString());
		}
		
		if ( doUpdate )
			repaintAdapters();
		
		fx.exit();
	}

	/*
	 * Returns true if the current event code affects the specified node.
	 * If the node has a non-empty list of subscribed event codes, the
	 * event code must be found in that list. Otherwise the event code
	 * must match the specified region state.
	 */
	private boolean isNodeSubjectToAvailability(
		PBased child, 
		Integer regionState, 
		int eventCode)
	{
	    Function fx = unit.entry(entryOf.Private, 
			"isNodeSubjectToAvailability(PBased,Integer,int)");

		boolean doUpdate = false;
		Array avEvents = (Array)child.getProperty("-5009");
		// A node's own -5009 list takes precedence over the region state. Example: with list
		// [3,7], code 7 applies and the region state is ignored; with an empty list, the region
		// state must equal the code.
		if ( avEvents != null && avEvents.size() > 0 )
		{
			for ( int r = 0; r < avEvents.size(); r++ )
			{
				Integer next = (Integer)avEvents.at(r);
				if ( next.intValue() == eventCode )
				{
					doUpdate = true;
					break;
				}
			}
		}
		else if ( regionState != null
			&& regionState.intValue() == eventCode )
			doUpdate = true;

		return (boolean)fx.exitFunction(doUpdate);
	}
	
	/**
	 * Updates the event state of the node corresponding to the specified model.
	 * @param node Model identifying the node associated with the event
	 * @param event Event being processed
	 * @param def Unused
	 * @param newSev Severity under which an added event is recorded
	 * @param state Operation to perform (1 added, 2 removed, 3 deleted)
	 * @param regionState Threshold value used to augment the node
	 * @param ackFlag Acknowledgement state used to augment the node
	 */
	public void setModelObjectState(PBasedModel node, MappedEvent event, int def, 
		int newSev, int state, int regionState, int ackFlag)
	{
	    Function fx = unit.entry(entryOf.Public, 
			"setModelObjectState()");
			
		boolean doUpdate = false;
		MutablePBased targetModel = null;
		
		// Get the corresponding graph node reference from the hashset   
		Object obj = nodeSet.get(node);
		if ( obj == null )
		{
			if ( fx.isTracing(classOf.Detail) )
				fx.print("Warning: No graph node corresponds to State Event received. Event ignored");
		}
		else if ( obj instanceof MutablePBased )
		{
			if ( fx.isTracing(classOf.Detail) )
				fx.print("Eligible graph node found: " + obj.toString());

			targetModel = (MutablePBased)obj;
			// The recovery reference is refreshed from extra element 0 for every state event,
			// whatever the operation.
			targetModel.putProperty("-16506", event.extra.at(0));
			/* events reside in statemap for node */
			OrderedMap stateMap = (OrderedMap)((PBased)targetModel).getProperty("-1029");

			// A missing state map is created with descending severity order.
			if ( stateMap == null )
			{
				// Add the state map as a property of the node
				stateMap = new OrderedMap(new GreaterNumber());
				targetModel.putProperty("-1029", stateMap);
			}
	
			boolean removed = false;
			boolean nodeRemoved = false;
			switch ( state )
			{
				case 1 :
					if ( fx.isTracing(classOf.Detail) )
					{
						fx.print("SGraphContext " + instanceID 
							+ " STATE_ADDED operation performed");
					}
					// Remove previous version of this event
					removed = removeEvent(event, stateMap, false);
					if ( removed )
						addEvent(event, new Integer(newSev), stateMap);

					// EVENT nodes are repopulated so their attributes reflect the latest extra
					// data.
					if ( ((PBased)targetModel).getProperty("-1021").equals("EVENT") )
						populateEventNode(targetModel, event, stateMap);
					doUpdate = true;
					break;
				case 2 :
					if ( fx.isTracing(classOf.Detail) )
					{
						fx.print("SGraphContext " + instanceID
							+ " STATE_REMOVED operation performed");
					}
					// Remove previous version of this event
					removed = removeEvent(event, stateMap, false);
					doUpdate = true;
					break;
				case 3 :
					if ( fx.isTracing(classOf.Detail) )
					{
						fx.print("SGraphContext " + instanceID 
							+ " STATE_DELETED operation performed");
					}
					// Remove *ALL* events matching this data from *ALL* severities
					removed = removeEvent(event, stateMap, true);
					doUpdate = true;
					if ( ((PBased)targetModel).getProperty("-1021").equals("EVENT") )
					{
						removeObject(obj);
						doUpdate = false;
						nodeRemoved = true;
					}
					break;
			}
			// Here regionState is used as the threshold key for the decoration.
			if ( !nodeRemoved )
			// Only update nodes that have not been removed..
				augmentNode(targetModel, regionState, ackFlag);
			if ( fx.isTracing(classOf.Detail) )
				fx.print("SGraphContext " + instanceID
					+ " Updated Graph node after event processing: " + targetModel.toString());
		}
		else if ( fx.isTracing(classOf.Error) )
		{
			fx.print("SGraphContext " + instanceID + " Graph node found does not support MutablePBased interface. Unable to update operational state");
			fx.print("Graph node found: " + obj.toString());
		}
		if ( doUpdate )
			repaintAdapters();
		fx.exit();
	}
		
	/**
	 * Applies a topology change event to the graph model and refreshes
	 * the listening adapters when needed.
	 */
	public void setModelObjectTopologyChange(PBasedModel node, PBasedModel parentNode, TopologyChangeEvent tce)
	{
	    Function fx = unit.entry(entryOf.Public, 
			"setModelObjectTopologyChange(PBasedModel,PBasedModel,TopologyChangeEvent)");

		// Must clear TreePath conditional, since topology may have changed.
		treePathBeingExpanded = null;
		// The first adapter is recorded as expanding, with its expanded objects, so
		// refreshListeningAdapters can restore them.
		adapterBeingExpanded = (PresentationAdapter)getAdapters().nextElement();
		expandedObjects = adapterBeingExpanded.getExpandedObjects();
			
		PBasedGraph graph = (PBasedGraph) getModel();

		// Get the corresponding graph node reference from the hashset   
		Object objA = nodeSet.get(node);
		Object objB = null;
		if ( parentNode != null )
			objB = nodeSet.get(parentNode);
		
		PBasedTree resultTree = null;
		boolean refreshNeeded = false;
		
		try 
		{
			// The codes dispatch to: 1 branch added, 2 branch removed, 3 topology removed, 4 node
			// updated, 5 branch updated, 6 topology updated.
			switch ( tce.action )
			{
				case 1 :
					resultTree = topologyHelper.getNode(tce.nodeId, false);
					if ( resultTree != null )
					refreshNeeded = processBranchAddedEvent(tce, objA, objB, 
						(MutablePBased)resultTree.getRootNode(), graph);
					break;
				case 2 :
					refreshNeeded = processBranchRemovedEvent(tce, objA, objB, graph);
					break;
				case 3 :
					processTopologyRemovedEvent(tce);
					break;
				case 4 :
					// The -1051 constraint applies only to this single fetch.
					topologyHelper.putRequestConstraint("-1051", new Boolean(true));
					resultTree = topologyHelper.getNode(tce.nodeId, false);
					topologyHelper.removeRequestConstraint("-1051");
					if ( resultTree != null )
					{
						processNodeUpdatedEvent(tce, objA, objB, 
							(MutablePBased)resultTree.getRootNode(), graph);
						dispatchAccumulatedEvents((PBased)resultTree.getProperty("-1029"));
						refreshNeeded = true;
					}
					break;
				case 5 :
					refreshNeeded = processBranchUpdatedEvent(tce, objA, objB, graph);
					break;
				case 6 :
					processTopologyUpdatedEvent(tce, graph);
					break;
				default :
					if ( fx.isTracing(classOf.Error) )
					{
						fx.print("Error: unrecognized action code associated with Topology Change Event; event ignored");
						fx.print("Error: action code received: <" + tce.action + ">");
					}
					// Unknown codes return early; the finally block still re-enables topology
					// fill-in.
					fx.exit();
					return;
			}
			if ( fx.isTracing(classOf.Detail) )
			{
				graph.dumpModel("Underlying model after topology change event applied...:");
			}
			// resultTree is null for codes 2 and 5, so only the expanded paths are restored for
			// those.
			if ( refreshNeeded )
				refreshListeningAdapters(resultTree, expandedObjects, true);
		} 
		catch (Exception ignore) 
		{ 
			if ( fx.isTracing(classOf.Error) )
				fx.print("EXCEPTION: occurred while processing topology update: " + ignore.toString());
		}
		finally
		{
			setAllowTopologyFillIn(true);
		}
	
		fx.exit();
	}
	
	/**
	 * Processes the addition of the specified branch, substituting it
	 * for the currently displayed branch
	 * @param objA Node of the existing topology that is replaced by the
	 * 	added branch, or null
	 * @param objB Parent node to which the added branch is attached, or null
	 * @param newNode Root node of the branch that is being added to 
	 * 	the existing topology
	 */
	private boolean processBranchAddedEvent(
		TopologyChangeEvent tce,
		Object objA, Object objB,
		MutablePBased newNode,
		PBasedGraph graph
		) 
	{
	    Function fx = unit.entry(entryOf.Private, 
			"processBranchAddedEvent(TopologyChangeEvent,Object,Object,MutablePBased,PBasedGraph)");

		if ( newNode != null )
		{
			if ( fx.isTracing(classOf.Detail) )
			{
				fx.print("New topology node received.....:");
				fx.print(newNode.toString());
			}
			// The sort key must exist before addEdge, which orders by the node's -1600 criterion.
			PartialTopologyHelper.createInternalSortKey(newNode);

			// Replace target node with newly acquired tree node
			if ( objA != null )
				graph.replaceNode(objA, newNode);
			else
			{
				graph.addNode(newNode);
				nodeSet.add(newNode);
			}

			// Attach the new node to its parent
			if ( objB != null )
			{
				// The new node is linked under its parent and expanded, then the graph is tidied.
				graph.addEdge(objB, newNode, null, sorter, null, 
					newNode.getProperty("-1600"));

				topologyHelper.putRequestConstraint("-1051", new Boolean(true));
				// Force the expansion of the new node
				topologyHelper.expandNode(newNode, new Integer(1), 
					false, true);
				topologyHelper.removeRequestConstraint("-1051");
		
				//make sure there are no dummy nodes running around
				PartialTopologyHelper.removeDummyNodes((PBasedTree)graph);
		
				//remove 'more' node
				PartialTopologyHelper.removeMoreNodes((PBasedTree)graph);
		
				//make sure there's a run node behind this
				PartialTopologyHelper.runNodesForDummies(graph);
			}

		}
		return (boolean)fx.exitFunction(true);
	}
	
	private boolean processBranchRemovedEvent(
		TopologyChangeEvent tce, Object objA, Object objB, PBasedGraph graph)
	{
	    Function fx = unit.entry(entryOf.Private, 
			"processBranchRemovedEvent(TopologyChangeEvent,Object,Object,PBasedGraph)");

		boolean result = false;
		if ( objA != null )
		{
			// Removing the topology root is refused, compared by -1020 id.
			if ( ((PBased)objA).getProperty("-1020").equals(
				((PBased)((PBasedTree)graph).getRootNode()).getProperty("-1020") ) )
			{
				if ( fx.isTracing(classOf.Error) )
					fx.print("Error: Attempt to remove branch by specifying root node of topology -- operation ignored");
				return (boolean)fx.exitFunction(result);
			}

			if ( objB != null )
			{
				// Edges are removed first, so the parent count below shows whether other parents
				// remain. Example: a node with two parents loses one edge and is kept.
				graph.removeAllEdges(objB, objA);
				updateCHILDCOUNT(objB, -1);
				result = true;
			}
			// Remove the node itself once no parent references it
			if ( graph.parentNodeCount(objA) == 0 )
			{
				// Passing true also removes the node's children.
				graph.removeNode(objA, true);	// force to remove all children of target node
				nodeSet.remove(objA, 1);
				result = true;
			}

			// Refresh the parent node
			if ( objB != null )
			{
				topologyHelper.putRequestConstraint("-1051", new Boolean(true));
				// The parent is fetched again and its events dispatched; the result is always true
				// so the adapters repaint.
				PBasedTree node = topologyHelper.getNode((String)((PBased)objB).getProperty("-1020"), false,
					new Integer(1), false);
				topologyHelper.removeRequestConstraint("-1051");
			
				dispatchAccumulatedEvents((PBased)node.getProperty("-1029"));
				result = true;	// to force repaint
	
				//make sure there are no dummy nodes running around
				PartialTopologyHelper.removeDummyNodes((PBasedTree)graph);
		
				//remove 'more' node
				PartialTopologyHelper.removeMoreNodes((PBasedTree)graph);
			
				//make sure there's a run node behind this
				PartialTopologyHelper.runNodesForDummies(graph);
			}
		}
		else if ( fx.isTracing(classOf.Error) )
			fx.print("No graph node corresponds to Topology Change Event received; event being ignored");
		
		return (boolean)fx.exitFunction(result);
	}
	
	private boolean processBranchUpdatedEvent(
		TopologyChangeEvent tce, Object objA, Object objB, PBasedGraph graph)
	{
		Function fx = unit.entry(entryOf.Private, 
			"processBranchUpdatedEvent(TopologyChangeEvent,Object,Object,PBasedGraph)");

		topologyHelper.putRequestConstraint("-1051", new Boolean(true));
		topologyHelper.expandNode((PBased)objA, null, false, true);	// force to refresh
		topologyHelper.removeRequestConstraint("-1051");
		
		return (boolean)fx.exitFunction(true);	// to force repaint
	}
	
	private boolean processNodeUpdatedEvent(
		TopologyChangeEvent tce, Object objA, Object objB,
		MutablePBased newNode,
		PBasedGraph graph
		) 
	{
		Function fx = unit.entry(entryOf.Private, 
			"processNodeUpdatedEvent(TopologyChangeEvent,Object,Object,MutablePBased,PBasedGraph)");

		// Replace the node with the updated node
		boolean result = false;
		if ( objA != null && newNode != null )
		{
			if ( fx.isTracing(classOf.Detail) )
			{
				fx.print("Updated node received...:");
				fx.print(newNode.toString());
				fx.print("Node being replaced...:");
				fx.print(objA.toString());
			}
			PartialTopologyHelper.createInternalSortKey(newNode);
			graph.replaceNode(objA, newNode);
	
			if ( objB != null )
			{
				// Make sure there is a link between the new node and the objB node
				boolean gotIt = false;
				// An edge is added only if no child of objB already has the new node's -1020 id.
				for ( Enumeration e = graph.childNodes(objB); e != null && e.hasMoreElements(); )
					if ( ((PBased)e.nextElement()).getProperty("-1020").equals(
						newNode.getProperty("-1020")) )
					{
						gotIt = true;
						break;
					}

				if ( !gotIt )
					graph.addEdge(objB, newNode, null, sorter, null, 
						newNode.getProperty("-1600"));
			}
		
			//make sure there are no dummy nodes running around
			PartialTopologyHelper.removeDummyNodes((PBasedTree)graph);
	
			//remove 'more' node
			PartialTopologyHelper.removeMoreNodes((PBasedTree)graph);
			
			//make sure there's a run node behind this
			PartialTopologyHelper.runNodesForDummies(graph);

			result = true;	// force refresh w/selected node
		} 
		else if ( fx.isTracing(classOf.Error) )
			fx.print("No graph node corresponds to Topology Change Event received; event being ignored");

		return (boolean)fx.exitFunction(result);
	}
	
	/*
	 * Deregister topology change
	 */	
	private void processTopologyRemovedEvent(TopologyChangeEvent tce)
	{
		Function fx = unit.entry(entryOf.Private, 
			"processTopologyRemovedEvent(TopologyChangeEvent)");

		Navigator navigator = (Navigator)CNPClientMgr.getNavigator(getAppContext());
		if ( navigator != null )
		{
			// The workspace is marked unchanged only when the selected model lacks a -5009
			// property.
			if ( !navigator.getSelectedModel().containsProperty("-5009") )
				navigator.getCurrentWorkspace().setWorkspaceChanged(false);
			navigator.removeNavigatorView(tce.entityId, true);
		}

		fx.exit();
	}

	/*
	 * Update topology change
	 */	
	private void processTopologyUpdatedEvent(TopologyChangeEvent tce, PBasedGraph graph)
	{
		Function fx = unit.entry(entryOf.Private, 
			"processTopologyRemovedEvent(TopologyChangeEvent,PBasedGraph)");
	
		// Copy the updated properties onto the graph and this context,
		// then update the navigator view.
		PBasedTree node = topologyHelper.getNode(tce.nodeId, false);
		if ( node != null )
		{
			String navigate = null;
			
			// -1022 and -1023 are copied to both the graph and this context, and only when
			// present.
			navigate = (String)node.getProperty("-1022");
			if ( navigate != null )
			{
				graph.putProperty("-1022", navigate);	
				putProperty("-1022", navigate);	
			}
			navigate = (String)node.getProperty("-1023");
			if ( navigate != null )
			{
				graph.putProperty("-1023", navigate);	
				putProperty("-1023", navigate);	
			}
		}
		
		Navigator navigator = (Navigator)CNPClientMgr.getNavigator(getAppContext());
		if ( navigator != null )
			navigator.updateNavigatorView(tce.entityId);
		fx.exit();
	}

       public void refreshListeningAdapters
          (final PBasedTree resultTreeRef, final Array expandedRef,
			   final boolean dispatchEventsRef)
    {
        Function fx = unit.entry(entryOf.Public,
									"refreshListeningAdapters()");

        // Refresh all registered adapter refresh listeners on the
        // event dispatch thread.
        SwingUtilities.invokeLater( new Runnable() {
                // Runs on the event dispatch thread for every context in the shared list; this
                // context's expansion state is reset afterwards.
                public void run() {

                        Function fx =
                          unit2.entry(entryOf.Public,
                                      "refreshMyAdapters(PBasedTree,PBased,boolean)");
                        for (Enumeration e = adapterRefreshListeners.elements();
							  e.hasMoreElements(); )
                            try {
                                ((AdapterRefreshListener)e.nextElement())
							    .refreshAdapters(resultTreeRef, expandedRef,
                                                 dispatchEventsRef);
                            } catch (Exception ignore) {
                                if ( fx.isTracing(classOf.Error) )
                                    fx.print("EXCEPTION: In SGraphContext " +
                       instanceID + " occurred while processing topology update: "
                                              + ignore.toString());
                            }
                        treePathBeingExpanded = null;
                        adapterBeingExpanded = null;
                        if ( expandedObjects != null )
                            expandedObjects.clear();
                    }
            } );
        fx.exit();
    }
	
    private static class MappedEventPredicate implements UnaryPredicate
    {
		private MappedEvent compareEvent;
		private boolean		compareTimeStamp;
		
		MappedEventPredicate(){}
		
		public void setCompareEvent(MappedEvent e, boolean compareTime)
		{ 
			compareEvent = e;
			compareTimeStamp = compareTime;
		}
	
		public boolean execute(Object o)
		{
			boolean result = false;
			if ( o instanceof MappedEvent )
		   	{
		       	MappedEvent e = (MappedEvent)o; 
				// compareEvent must have been set with a non-null id and sourceId before execute
				// is called, or this line throws.
				result = compareEvent.id.equals(e.id) && compareEvent.sourceId.equals(e.sourceId);
				if ( result )
				{
					// A probe with null or empty text matches events with any text; only a
					// non-empty probe text narrows the match.
					if ( compareEvent.text != null && compareEvent.text.length() > 0 )
						result = compareEvent.text.equals(e.text);
					// The CT timestamp is only compared when setCompareEvent was called with
					// compareTime true, as locateEventInNode(PBased,PBasedEvent) does.
					if ( result && compareTimeStamp )
						result = compareEvent.CTtimeStamp.equals(e.CTtimeStamp);
				}
		   	}
			return (result);
		}
	}

	private static class DefaultEventHandler implements EventHandler
	{
		public DefaultEventHandler(){}
	
		public void setContext(Object context)
		{}
	
		public void processEvent(AbstractEvent event)
		{
		}
	
		public void eventQueueUpdated(int queueDepth)
		{
		}
	}

	/**
	 * Fallback observer that dispatches nothing and accepts no events.
	 */
	private static class DefaultEventObserver extends EventObserver
	{
		public DefaultEventObserver(EventHandler handler, boolean batching)
		{
			super(handler, batching);
		}
	
		public void dispatchEvents(PBasedTable currentState)
		{}
	
		public boolean willProcess(PBasedTable eventData)
		{ return false; }
	}
	 
    private transient	EventObserver				defaultObserver		= null;
    private transient	EventHandler				defaultHandler		= null;
	private transient ActionAdapter			applyAction			= null;
	private transient	int				eventQueueDepth		= 0;
	private transient	Bundle			bundle 				= KfwBundle.getBundle();
	private transient	boolean			fillInTopology		= true;
	/**
	 * Guards state maps and event dispatch; a clone from cloneDeep shares this same lock.
	 */
	transient	Object				contextLock			= new Object();
	/**
	 * Serializes topology expansions with topology update completion.
	 */
	transient	Object				treeLock			= new Object();
	private transient	boolean			dummyModel			= false;
	transient	PartialTopologyHelper topologyHelper		= null;
	private transient	SGraphTopologyRequestor topologyRequestor = null;
	transient	TreePath			treePathBeingExpanded = null;
	/**
	 * Set when an expansion starts, and cleared when it completes, fails or a topology refresh
	 * finishes.
	 */
	transient	PresentationAdapter	adapterBeingExpanded = null;
	transient	Array				expandedObjects	= null;
	private transient	boolean			contextSwitchInProgress = false;
	private transient PBasedArray eventRequestList;
	private transient HashSet nodeSet;			// Set used for node lookup from properties
}
