package candle.fw.pres;

import candle.fw.model.Authorizer;
import candle.fw.model.EventModelMgr;
import candle.fw.model.FactoryBased;
import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.ObjectFactory;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedContainer;
import candle.fw.model.PBasedEvent;
import candle.fw.model.PBasedException;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PropertySet;
import candle.fw.model.QueryModelMgr;
import candle.fw.model.RequestException;
import candle.fw.model.RequestFactory;
import candle.fw.model.SystemStateMgr;
import candle.fw.model.User;
import candle.fw.model.UserManager;
import candle.fw.pres.adapters.WorkspaceFrame;
import candle.fw.pres.dialogs.ServerStatusDialog;
import candle.fw.resources.KfwBundle;
import candle.fw.util.AppContextBindable;
import candle.fw.util.CNPAppContext;
import candle.fw.util.CNPAppContextMgr;
import candle.fw.util.CNPGlobalAppContext;
import candle.fw.util.FailedOperationException;
import candle.fw.util.ListenerEvent;
import candle.fw.util.SecurityKey;
import candle.fw.util.SecurityKeyMgr;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Affinity;
import candle.kjr.util.SingletonManager;

import com.objectspace.jgl.UnaryPredicate;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.net.ConnectException;
import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 The Workplace is responsible for:<BR>
 <p>
 1) Construction and maintenance of the palette workspace, which contains all
 the selectable resources available to the User.
 <p>
 2) Providing access to the Navigator, and access to the Workspace in which
 objects are managed and manipulated.
 <p>
 3) Providing the capability to authorize a User's access to Workplace objects,
 including Applications.
 <p>
 4) Providing the capability to save/load the Workplace definition to/from the
 server.
 <p>
 */
public class Workplace extends PBasedModel
	implements FactoryBased, Authorizer, WorkspaceLayoutListener,
			   AppContextBindable
{
	private static Workplace self ; 		   //Singleton instance
	private static CNPAppContext appContext ;  //The CNP Applet this Workplace belongs to
	private Navigator navigator ;
private Workspace workspaceShell ;
	
	public static Workplace make(String id, StatusReporter statusReporter)
		throws InstantiationException
	{
		Workplace result = null;
		Function fx = unit.entry(entryOf.Public,
										"make(String)");
		try
		{
			// Any failure, including an existing singleton or a failed load, surfaces as a bare
			// InstantiationException; the cause appears only in the trace.
			result = new Workplace().loadWorkplace(id, statusReporter);
		}
		catch (Exception e)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("EXCEPTION: Unable to successfully construct Workplace object for user <" +
						 id.toString() + ">");
				fx.print("EXCEPTION: " + e.toString());
			}
			throw new InstantiationException();
		}
		return((Workplace)fx.exitFunction(result));
	}//make(String)

	/**
	 Constructor. This version binds itself to the instance of the
	 CNPAppContext that owns it at creation time. If a null
	 CNPAppContext is supplied, the sequence is aborted.
	 */
	public Workplace(CNPAppContext runningApplet) throws InstantiationException
	{
		Function fx = unit.entry(entryOf.Public,
										"Workplace(CNPAppContext)");
		// Only one Workplace may exist at a time. self is cleared only by cleanup(), which allows
		// a new instance afterwards.
		if (self != null)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("Workplace already instantiated; object is a singleton");
			}
			throw new InstantiationException("Workplace already instantiated");
		}
		if (runningApplet == null)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("Input CNPAppContext is null");
			}
			throw new InstantiationException("Input CNPAppContext null");
		}
		// self is set and registered before binding, so getWorkplace() already returns this
		// instance while the bind runs.
		self = this ;
		SingletonManager.add(self);
		runningApplet.bindObject(this);

		// The return value is ignored; a failure to register the server state listener is only
		// traced, and construction still succeeds.
		this.addSystemListener();

		fx.exit();
	}//Workplace(CNPAppContext)

	/**
	 Constructor. This version binds itself to the currently running
	 CNPAppContext through the CNPAppContextMgr.
	 */
	public Workplace() throws InstantiationException
	{
		Function fx = unit.entry(entryOf.Public,
										"Workplace()");
		if (self != null)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("Workplace already instantiated; object is a singleton");
			}
			throw new InstantiationException("Workplace already instantiated");
		}
		self = this ;
		SingletonManager.add(self);

		CNPAppContextMgr.bindSafeAppContext(this);

		this.addSystemListener();

		fx.exit();
	}//Workplace()

	/**
	 Initializes the Workplace palette workspace using the contents of the
	 supplied definition.
	 @param		workplaceDef	Workplace definition (currently MutablePBased)
	 @return	This Workplace object
	 */
	public Object initialize(MutablePBased workplaceDef)
		throws InvalidObjException
	{
		Function fx = unit.entry(entryOf.Public,
										"initialize(MutablePBased)");
		if (workplaceDef == null)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("Error: Specified Workplace definition is null");
			}
			throw new IllegalArgumentException();
		}
		//Extract the underlying PropertySet in the Workplace definition
		this.setProperties(workplaceDef.getProperties());
		// Author mode comes from the current User's permission, so a User must already be set by
		// authorize before the definition is loaded.
		CNPGlobalAppContext.setAuthorModeEnabled(
			UserManager.getCurrentUser().isPermitted("KFW/WORKSPACE/*/AUTHORMODE"));
		return(fx.exitFunction(this));
	}//initialize(MutablePBased)

	/**
	 Builds the adapter type table, the event manager, the affinity map,
	 the Navigator and the shell Workspace for the CNP Applet.
	 @return	Workplace	reference to <code>this</code>
	 */
	public Object initializeForWorkspaceApplet()
		throws InvalidObjException, Exception
	{
		Function fx = unit.entry(entryOf.Public,
										"initializeForWorkspaceApplet()");
		PBasedRequest getAdapterTypesReq = null;
		try
		{
			// Failures in the adapter type table, event manager and affinity map are traced and
			// tolerated. Only the Navigator and Workspace step is fatal and rethrown.
			getAdapterTypesReq = RequestFactory.makeRequest("ADAPTER_TYPES",
															 0,
															 "ADAPTER_TYPES",
															 "ADAPTER_TYPES");
			getAdapterTypesReq.execute();
			ObjectFactory.make((MutablePBased)getAdapterTypesReq.getResult());
		}
		catch (Exception e)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("EXCEPTION: Adapter type table construction has failed: " +
							e.toString());
			}
		}
		finally
		{
			if (getAdapterTypesReq != null)
			{
				getAdapterTypesReq.cleanup();
				getAdapterTypesReq = null;
			}
		}
		try
		{
			EventModelMgr.make();
		}
		catch (InstantiationException ie)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("EXCEPTION: Unable to instantiate event manager: " +
							ie.toString());
				fx.print("EXCEPTION: Proceeding without event support");
			}
		}
		//Load the application to affinity map
		try
		{
			Affinity.loadApplicationMap("candle/fw/properties",
										"affinity.properties",
										"products.properties");

		}
		catch (Exception e)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("EXCEPTION: Unable to load affinity <--> application map: " +
							e.toString());
				fx.print("EXCEPTION: Proceeding without affinity <--> application map support");
			}
		}
		try
		{
			//Create the Navigator from the navigator definition
			navigator = new Navigator((MutablePBased)this.getProperty("-5000"),
									  appContext);

			//Hook up listener to new workspace
			workspaceShell = new Workspace(appContext);
			// The layout listener is added before the workspace is handed to the layout adapter.
			// workspaceLayoutRendered removes it again after the first rendered layout.
			workspaceShell.addWorkspaceLayoutListener(this);
			navigator.getLayoutAdapter().setWorkspace(workspaceShell);
		}
		catch (Exception e)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("EXCEPTION: Workplace initialization has failed: " +
							e.toString());
			}
			throw e;
		}
		return(fx.exitFunction(this));
	}//initializeForWorkspaceApplet()

	/**
	 Adds the necessary listeners for correct Server state behavior.
	 Wire listeners together using the following protocol:
	 <p>
	 1) Only pass on events that report the server as available.
	 */
	private boolean addSystemListener()
	{
		Function fx = unit.entry(entryOf.Public,
								 "addSystemListener()");
		try
		{
			//Force instantiation of default instance of SystemStateMgr
			SystemStateMgr.getManager();

			//Bind Workplace to system status state changes
			SystemStateMgr.addStateListener(
			   new PBasedModel.Listener()
			   {
				   public void propertyAdded(PBasedEvent pbe)
				   {
				   }
				   public void propertyRemoved(PBasedEvent pbe)
				   {
				   }
				   public void propertyChanged(PBasedEvent pbe)
				   {
					   Function fx = unit.entry(entryOf.Public,
					   "addSystemListener().PBasedListener().propertyChanged()");
					   if (pbe != null)
					   {
						   // The server state is read again from SystemStateMgr rather than taken
						   // from the event, so the action matches the state at delivery time.
						   if (SystemStateMgr.isServerAvailable())
						   {
							   //Trigger Re-authorization necessitated by re-connection
							   reLogOn();
						   }
						   else
						   {
							   //Server is down or degraded
							   UIFeedbackMgr.presentSystemAlert(
								   SystemStateMgr.getServerState(),
								   SystemStateMgr.getServerStateProperties());
						   }
					   }
				   }
			   }, //end of Listener() anonymous constructor
			   new UnaryPredicate()
			   {
				   	 public boolean execute(Object eventObject)
				   	 {
				   		 Function fx = unit.entry(entryOf.Public,
				   						 					"addSystemListener().UnaryPredicate().execute()");
					   	 //Only pass server-available events to listeners
					   	 if ((((String)((PBasedEvent)eventObject).getProperty("-15030")).
							   			equals("-902")))
						 {
						     if (fx.isTracing(classOf.Detail))
						     {
						        fx.print("Object is SYSTEM_SERVER_AVAILABLE");
						     }
						     fx.exitFunction(true);
						     return(true);
					     }
					     if (fx.isTracing(classOf.Detail))
					     {
					     	fx.print("Object is not SYSTEM_SERVER_AVAILABLE");
					     }
					     fx.exitFunction(false);
					     return(false);
					}
			   }//end of new UnaryPredicate()
			   );//end of addStateListener(listener, UnaryPredicate())
		}//end of inner try
		catch (Exception e)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("EXCEPTION: Failed to add Server state listener " + e.toString());
			}
			fx.exitFunction(false);
			return(false);
		}
		fx.exitFunction(true);
		return(true);
	}//addSystemListener()

	/**
	 Fires when CNP Client has successfully re-established a connection
	 to the server.

	 1. Check for Privilege changes on the current User, and if True:
	 	a. Display an appropriate message to the User.
	 	b. Trigger Disconnect/Terminate.
	 2. Otherwise present the current server state.

	 //If Authorization Credentials fail, then:
	 1. Issue message dialog and Disconnect/Terminate CNP Client Gracefully

	 The dialogs are shown on the Swing Event dispatch Thread
	 */

	private void reLogOn()
	{
		Function fx = unit.entry(entryOf.Public, "reLogOn()");
		SecurityKey securityKey = SecurityKeyMgr.getLogonSecurityKey(false) ;
		PropertySet props = new PropertySet() ;
		try
		{
			// A key without a user id or password is only traced. authorize still runs with
			// whatever was put, and its failure ends in the final catch.
			props.putProperty("-1020",
							  securityKey.getUserId(1));
			props.putProperty("-12100",
							  securityKey.getPassword(1));
		}
		catch (Exception e)
		{
			if (fx.isTracing(classOf.Detail))
			{
			   fx.print("Logon Key contains no userid or password:" + e) ;
		    }
		}
		try
		{
			//Save current User context, and re-authorize
			User savedUser = new User(UserManager.getCurrentUser());
			this.authorize(props);

			//If User permissions have changed, warn and terminate CNP Client
			if (User.arePermissionsDifferent(UserManager.getCurrentUser(),
											 savedUser))
			{
				if (fx.isTracing(classOf.Error))
				{
					fx.print("*** Client Session terminated after Reconnection due to change in User Permissions");
				}
				// reLogOn is reached from a server state listener, so the dialog is posted to the
				// Swing event thread. showMessageDialog is modal, so terminate runs only after the
				// user dismisses it.
				SwingUtilities.invokeLater(
					new Runnable()
					{
						public void run()
						{
							String title = bundle.getString("KFWp0009") ;
							String msg = bundle.getString("KFWp0009b") ;
							// Title and message are concatenated with no separator, so the bundle
							// texts must carry their own spacing.
							StringBuffer buf = new StringBuffer(title) ;
							buf.append(msg) ;
							JPanel pane =
									Workplace.this.getWorkspaceFrameClientPane() ;
							JOptionPane.showMessageDialog(pane, buf.toString(),
										title, JOptionPane.ERROR_MESSAGE) ;
							CNPClientMgr.terminate(null, false, false);
						}
					}) ;
		    }
			else
			{
				//Present the current server state
				UIFeedbackMgr.presentSystemAlert(
								   SystemStateMgr.getServerState(),
							       SystemStateMgr.getServerStateProperties());
			}
		}
		catch (SecurityException se)
		{
			//Authorization Credentials validation failed
			if (fx.isTracing(classOf.Error))
			{
				fx.print("*** Client Session terminated after Reconnection "+
		             "due to Credentials Validation failure");
			}
			SwingUtilities.invokeLater(
				new Runnable()
				{
					public void run()
					{
						String title = bundle.getString("KFWp0009") ;
						String msg = bundle.getString("KFWp0009a") ;
						String contactAdmin = bundle.getString("KFWq1003") ;
						StringBuffer buf = new StringBuffer(title) ;
						buf.append(msg).append(contactAdmin) ;
						JPanel pane =
								Workplace.this.getWorkspaceFrameClientPane() ;
						JOptionPane.showMessageDialog(pane, buf.toString(),
										title, JOptionPane.ERROR_MESSAGE) ;
						CNPClientMgr.terminate(null, false, false);
					}
				}) ;
		}
		catch (Exception e)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("** Client Re-authorization failed with " +
					"exception: " + e +
					" : Possibly due to an invalid User id at Logon") ;
			}
 		 }
		 fx.exit() ;
	 }

	/**
	 Gets the JPanel object component from the Workspace Frame,
	 for use as the parent of a message popup.
	 @return	JPanel	The JPanel in a WorkspaceFrame, null if no WorkspaceFrame
	 */
	private JPanel getWorkspaceFrameClientPane()
	{
		Function fx = unit.entry(entryOf.Public, "getWorkspaceFrameClientPane") ;
		JPanel pane = null ;
		WorkspaceFrame frame = WorkspaceFrame.getFirstWorkspaceFrame() ;
		if (frame != null)
		{
			pane = (JPanel)frame.getContainerComponent() ;
		}
		return((JPanel)fx.exitFunction(pane)) ;
	}

	/**
	 Gets the Workplace of the currently running CNP Applet.
	 Note: If there is more than one instance of Workplace in the
	 same JVM, corruption could occur.
	 @return	Workplace
	 */
	public static Workplace getWorkplace()
	{
		// Returns null before construction and after cleanup().
		return(self);
	}//getWorkplace()

	/**
	 Loads the Workplace definition from the server.
	 @param		id				The User's Id for which the Workplace
								should be loaded.
	 @param		statusReporter	The status reporter to use for status feedback
	 @return	Workplace
	 */
	public Workplace loadWorkplace(
		String id,
		StatusReporter statusReporter)
		throws FailedOperationException
	{
		Function fx = unit.entry(entryOf.Public,
										"loadWorkplace(String,StatusReporter)");
		PBasedRequest loadWorkplaceReq = null;
		try
		{
			loadWorkplaceReq = RequestFactory.makeRequest(
								"WORKPLACE",
								0,
								"WORKPLACE",

								//In admin mode the request uses an empty user id
								UserManager.getCurrentUser().isPermitted(
									"KFW/WORKSPACE/*/ADMINMODE") ?
									"" : id);
			loadWorkplaceReq.execute();
			this.initialize((MutablePBased)loadWorkplaceReq.getResult());
		}//end of try
		catch (Exception e)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("EXCEPTION: Workplace definition load unsuccessful: " +
						 e.toString());
				if (loadWorkplaceReq != null)
				{

					fx.print("PBasedRequest used: " + loadWorkplaceReq.toString());
				}
			}
			throw new FailedOperationException();
		}//end of catch (Exception e)
		finally
		{
			if (loadWorkplaceReq != null)
			{
				loadWorkplaceReq.cleanup();
				loadWorkplaceReq = null;
			}
		}//end of finally
		// Returns the singleton, which is this same object while only one Workplace exists.
		return((Workplace)fx.exitFunction(this.self));
	}//loadWorkplace(String,StatusReporter)

	/**
	 Saves the Workplace definition to the server.
	 @param		mode			The save mode passed to the request
	 @param		statusReporter	The status reporter to use for status feedback
	 @return	Workplace
	 */
	public Workplace saveWorkplace(
		int mode,
		StatusReporter statusReporter)
		throws FailedOperationException
	{
		Function fx = unit.entry(entryOf.Public,
										"saveWorkplace(int,StatusReporter)");
		PBasedRequest saveWorkplaceReq = null;
		try
		{
		    //Update the NavigatorDefinition in the navigator to display
			//current layout state before saving it
		    putProperty("-5000",
						this.navigator.saveNavigator());

			saveWorkplaceReq = RequestFactory.makeRequest(
								"WORKPLACE",
								1,
								"WORKPLACE",

								//Saved with an empty user id in admin mode,
								//otherwise with the current User id
								UserManager.getCurrentUser().isPermitted(
									"KFW/WORKSPACE/*/ADMINMODE") ?
								     		"" :
								     			UserManager.getCurrentUser().getUserId()
								     		);
			saveWorkplaceReq.setObject(this.getProperties());
			saveWorkplaceReq.execute(mode);
		}//end of try
		catch (Exception e)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("EXCEPTION: Workplace definition save unsuccessful: " +
						 e.toString());
				if (saveWorkplaceReq != null)
				{
					fx.print("PBasedRequest used: " + saveWorkplaceReq.toString());
				}
			}
			throw new FailedOperationException();
		}//end of catch (Exception e)
		return((Workplace)fx.exitFunction(this.self));
	}//saveWorkplace()

    /**
	 Default open of home workspace. No context is specified.
	 */
	public void openHomeWorkspace()
	{
		Function fx = unit.entry(entryOf.Public,
										"openHomeWorkspace()");
		WorkspaceFrame frame = null ;
		try
		{
			/**
			Check the startup properties for the home workspace; if present,
	         then launch to the defined start context. Otherwise, just
	         put the application in the Navigator's home context.
			 */

			PBased startUp =
		 		    					(PBased)this.getProperty("-10106");
			// A "-10106" startup set opens the defined home workspace. Otherwise the Navigator's
			// current workspace is used, and a frame is opened only if it has none.
			if (startUp != null)
			{
				//Defined workplace home workspace
				this.openHomeWorkspace(startUp);
			}
			else
			{
				//No defined home workspace...open Navigator node.
				if ((frame = (WorkspaceFrame)navigator.getCurrentWorkspace().getParentContainer()) == null)
				{
					frame = this.workspaceShell.openWorkspaceFrame();
					UIFeedbackMgr.setForegroundBusy((Component)frame.getComponent(), true);
					this.loadDefaultNavigatorContext();
					workspaceShell.openWorkspace(navigator);
				}
				else
				{
					UIFeedbackMgr.setForegroundBusy((Component)frame.getComponent(), true);
				}
				selectDefaultNavigatorObject(workspaceShell, false);
			}//end of else {..} [i.e. no defined home workspace]
		}//end of try
		catch (Exception e)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("EXCEPTION: Attempting to load home workspace: " +
							e.toString());
				fx.print(e, true);
			}
		}//endof catch (Exception e)
		finally
		{
			// The busy indicator is cleared only if a frame was obtained; exceptions are traced
			// and not propagated.
			if (frame != null)
			{
				UIFeedbackMgr.setForegroundBusy((Component)frame.getComponent(), false);
			}

			//Reset Startup in progress flag...allows selection of objects
			SystemStateMgr.setStartupInProgress(false);
		}//endof finally
	    fx.exit();
	}//openHomeWorkspace()

	/**
	 Opens the TOPOLOGY/CONNECTION/APPLICATION context specified in the
	 parameters.
	 @param		topologyId
	 @param		objectType
	 @param		id
	 @param		parentId
	 @param		workspaceId
	 */
	public void openHomeWorkspace(
		String topologyId,
		String objectType,
		String id,
		String parentId,
		String workspaceId)
	{
		Function fx = unit.entry(entryOf.Public,
			"openHomeWorkspace(String,String,String,String,String)");
		if (fx.isTracing(classOf.Detail))
		{
			fx.print("Arguments received:");
			fx.print("   TOPOLOGY_ID: " + topologyId);
			fx.print("   OBJECT_TYPE: " + objectType);
			fx.print("   ID: " + id);
			fx.print("   PARENT_ID: " + parentId);
			fx.print("   WORKSPACE_ID: " + workspaceId);
		}
		PropertySet startUP = new PropertySet();
		// These keys are the same ones openHomeWorkspace(PBased) reads back for selectWorkspace.
		startUP.putProperty("-5001", topologyId);
		startUP.putProperty("-1021A", objectType );
		startUP.putProperty("-1020", id);
		startUP.putProperty("-2400", parentId);
		startUP.putProperty("-10105", workspaceId);
		this.openHomeWorkspace(startUP);
		fx.exit();
	}//openHomeWorkspace(String,String,String,String,String)

	/**
	 Fires on a WorkspaceLayoutEvent, indicating that the
	 resultant layout has been completely built.
	 */
	public void workspaceLayoutRendered(ListenerEvent evt)
	{
		//Remove listener and mark the model restore of the current context complete
		Workspace wsDispatcher = (Workspace)(evt.getSource());
		// The listener removes itself first, so each registration handles exactly one rendered
		// layout.
		wsDispatcher.removeWorkspaceLayoutListener(this);
		wsDispatcher.getNavigator().getCurrentContext().modelRestoreComplete();
	}//workspaceLayoutRendered(ListenerEvent evt)

    /**
	 Gets the Workplace position property.
	 */
	public Point getPosition()
	{
		Point pos = (Point)this.getProperty(
			"-3004");
		if (pos == null)
		{
			pos = new Point();
		}
		return(pos);
	}//getPosition()

	/**
	 Gets the Workplace size property.
	 */
	public Dimension getSize()
	{
		Dimension size = (Dimension)this.getProperty(
			"-3005");
		if (size == null)
		{
			// With no stored size the Workplace reports 800 by 800. A missing position defaults to
			// (0, 0).
			size = new Dimension(800,800);
		}
		return(size);
	}//getSize()

	/**
	 Performs explicit cleanup, clearing hard and soft references.
	 */
	public void cleanup()
	{
		Function fx = unit.entry(entryOf.Public, "cleanup()");
		// Clearing self allows a new Workplace to be constructed. Detaching releases this instance
		// from its CNPAppContext.
		this.navigator=null;
		self=null;
		this.workspaceShell=null;
		if (appContext != null)
		{
			appContext.detachObject(this);
		}
		fx.exit();
	}//cleanup()

	/**
	 Loads the Navigator's currently selected Context.
	 @return	Context		the Navigator's current context.
	 */
	public Context loadDefaultNavigatorContext()
		throws FailedOperationException
	{
		Function fx = unit.entry(entryOf.Public,
								 "loadDefaultNavigatorContext()");
		Context context = null;
		try
		{
 		    context =
				this.navigator.getCurrentContext();
			//Force Context to restore underlying Model, forcing runtime instantiation
			context.restoreModel(0);

  			//Mark Navigator object as AVAILABLE
			SystemStateMgr.setObjectIsAvailable(navigator, true);
		}
		catch (Exception e)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("EXCEPTION: " + e.toString());
			}
			throw new FailedOperationException();
		}
		return((Context)fx.exitFunction(context));
	}//loadDefaultNavigatorContext()

	/**
	 Gets the Workplace's cached Navigator object
	 @return	Navigator
	 */
	public Navigator getNavigator()
	{
		Function fx = unit.entry(entryOf.Public,
								 "getNavigator()");
		if (fx.isTracing(classOf.Detail))
		{
			if (this.navigator==null)
			{
				fx.print("Navigator is null");
			}
			else
			{
				fx.print("Returning Navigator bound to CNP Applet " +
						 this.navigator.getAppContext().getAppletID());
			}
		}
		return((Navigator)fx.exitFunction(this.navigator));
	}//getNavigator()

	/**
	 Traces the CNP Applet the given Navigator is bound to. The cached
	 Navigator is not replaced.
	 */
	public void setNavigator(Navigator navigator)
	{
		Function fx = unit.entry(entryOf.Public,
								 "setNavigator()");
		if (fx.isTracing(classOf.Detail))
		{
			fx.print("Setting Navigator bound to CNP Applet " +
					 navigator.getAppContext().getAppletID());
		}
		fx.exit();
	}//setNavigator()

	/**
	 Builds the default context path for the Workplace palette, given that an initial
	 context has already been loaded. The path points at the first member of the
	 current context's model, or at the model itself if it is not a container.

	 @return	PBasedArray		A pre-loaded PBasedArray that defines the
								navigator context path.
	 */
	public PBasedArray getDefaultPath()
	{
		Function fx = unit.entry(entryOf.Public,
								 "getDefaultPath()");
		//Build pre-Loaded PBasedArray for selectPaletteObject action
		PBasedArray path = new PBasedArray();

		PBased pBased = null ;

		PBasedModel model = navigator.getCurrentContext().getModel();
		if (model != null)
		{
			if (model instanceof PBasedContainer)
			{
				//take the first element of the container
				for (Enumeration elements = ((PBasedContainer)model).elements() ;
					 elements.hasMoreElements() ; )
				{
					pBased = (PBased)(elements.nextElement());
					break ;
				}//end of for(Enumeration elements=...)
			}//end if (model instanceof PBasedContainer)
			else
			{
				pBased = (PBased)model ;
			}
		}//end if (model != null)

		//Push the id of the found object into the path
		PropertySet propSet = new PropertySet() ;
		// The path holds a single entry with just the "-1020" id, using "" when the object has
		// none.
		propSet.putProperty("-1020",
							pBased.getProperty("-1020", ""));
		path.add(propSet);
		return((PBasedArray)fx.exitFunction(path));
	}//getDefaultPath()

	/**
	 Retrieves the Workplace navigator definition from the PBased
	 object. This method is strictly for use in this package.

	 @return			MutablePBased	the navigator definition
	 */
	MutablePBased getNavigatorDef()
	{
		return((MutablePBased)(this.getProperty("-5000")));
	}//getNavigatorDef()

	/**
	 Authorizes use of restricted resources by the User
	 specified, without a parent component for messages.
	 @param 		authorizationObj	An user context object (PBased)
	 @return		Object				The resultant User context object
	 */
	public Object authorize(Object authorizationObj)
		throws SecurityException, FailedOperationException,
			   ConnectException, PBasedException
	{
		return(authorize(authorizationObj, null));
	}//authorize(Object)

	/**
	 Authorizes use of restricted resources by the User
	 specified, by userId and password combination.
	 @param 		authorizationObj	An user context object (PBased)
	 @param			cRef				A parent component to display messages
										in the context of.
	 @return		Object				The resultant User context object
	 @exception SecurityException		thrown if authorization is denied
	 @exception ConnectException		the server could not be reached
	 @exception PBasedException			an error was reported by the server
	 @exception FailedOperationException
										System error prevented completion of the
										authorization.
	 */
	public Object authorize(Object authorizationObj, Component cRef)
		throws SecurityException, FailedOperationException,
			   ConnectException, PBasedException
	{
		Function fx = unit.entry(entryOf.Public,
								 "authorize(Object,Component)");
		//First check user context before authorization
		if (authorizationObj == null || !(authorizationObj instanceof PBased))
		{
			throw new IllegalArgumentException();
		}
		PBased authorization = (PBased)authorizationObj;
		PBasedRequest login = null;
		User loginUser = null ;

		try
		{
			//Initialize factory if on first logon for this applet
			QueryModelMgr.make();
			// The user id and both password fields are cloaked before they go into the request.
			// secData is created only when at least one password property is present; otherwise
			// null is passed.
			String userID = (String)(authorization.getProperty("-1020"));
			if (userID != null)
			{
			    userID = SecurityKey.cloak(userID) ;
			}
			String password = (String)(authorization.getProperty("-12100"));
			PropertySet secData = null ;
			if (password != null)
			{
				secData = new PropertySet() ;
				secData.putProperty("-12100", SecurityKey.cloak(password)) ;
			}
			password = (String)(authorization.getProperty("-12103"));
			if (password != null)
			{
				if (secData == null)
				{
					secData = new PropertySet(1) ;
				}
				secData.putProperty("-12103", SecurityKey.cloak(password)) ;
			}
			login = RequestFactory.makeRequest(
									"USER",
									0,
									"USER",
									userID,
									secData
									);
			// The request User gets the cloaked id but the uncloaked "-12103" value read straight
			// from the authorization object.
			loginUser = new User(userID,
								   (String) authorization.getProperty(
									   "-12103"));
			loginUser.putProperty("-12002", SecurityKey.deCloak(userID)) ;
			login.setUser(loginUser);
			login.execute();
		}
		catch (InstantiationException ie)
		{
			if (login != null)
			{
				login.cleanup() ;
			}
			throw new ConnectException();  //No models, no CNP Server.
		}
		catch (RequestException rex)
		{
			int rc = rex.getErrorCode();
			// Error code -107 is reported as ConnectException, the same as a missing model
			// factory. Callers treat both as an unreachable server rather than a credential
			// failure.
			if (rc == -107)
			{
				throw new ConnectException();  //No models, no CNP Server.
			}
			// Error code -108 carries server-side detail, which is copied onto the
			// PBasedException. A code of "-12000" becomes a SecurityException whose message is the
			// "-2105" template text; any other code rethrows the PBasedException itself.
			if (rc == -108)
			{
				//Rethrow PBasedException, converting to SecurityException if needed
				String callerUserId = (String)rex.getProperty("-1020");
			    Number rexCode = (Number)rex.getProperty("-2101a");
				String rexMessage = (String)rex.getProperty("-2102");
				String rexExceptionMessage = (String)rex.getProperty("-2104");
				String rexMessageTemplates = (String)rex.getProperty("-2105");
			    PBasedException pbEx =
					new PBasedException(callerUserId, rexCode, rexMessage);
			    Number pbCode = pbEx.getCode();
				
			    pbEx.putProperty("-2101a", rexCode);
			    pbEx.putProperty("-2102", rexMessage);
				pbEx.putProperty("-2104", rexExceptionMessage);
				pbEx.putProperty("-2105", rexMessageTemplates);

			    if (pbCode != null)
				{
					if (pbCode.toString().equals("-12000"))
					{
						//Convert to SecurityException
						new SecurityException();
						throw new SecurityException(rexMessageTemplates);
					}
				    throw pbEx;
				}
				throw pbEx;
			}
			if (fx.isTracing(classOf.Error))
			{
				fx.print("EXCEPTION: Unexpected Request Exception: " +
							rex.toString());
				fx.print("EXCEPTION: User has been authorized");
			}
		}//end try...catch (RequestException rex)
		catch (Exception e)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("EXCEPTION: Unable to authorize user: " +
						 e.toString());
			}
			if (login != null)
			{
				login.cleanup();
			}
			throw new FailedOperationException();
		}
		// Only a non-null User result counts as a successful logon; anything else, including a
		// fall-through from an unrecognised request error code, ends in FailedOperationException
		// below.
		Object rc = login.getResult() ;
        if (rc!=null && (rc instanceof User))
		{
		    //Check for CNP Applet-specific additional security.
			if (appContext==null)
			{
				if (fx.isTracing(classOf.Detail))
				{
					fx.print("Error: Workplace not bound to CNPAppContext. " +
							 "CNP Applet-specific authorization skipped");
				}
			}
			else
			{
				// A failure in the applet's own authorization cleans up the request and is
				// reported as SecurityException, even after the server accepted the logon.
				CMWApplet applet = (CMWApplet)appContext.getApplet() ;
				try
				{
					applet.authorize((User)rc) ;
				}
				catch (Exception e)
				{
					if (fx.isTracing(classOf.Error))
					{
						fx.print("Exception: CNP Applet-specific authorizations failed: " +
								  	applet.getClass().getName()) ;
						fx.print("Exception: " +
							 e.toString());
					}
				    login.cleanup() ;
					throw new SecurityException() ;
				}
				if (fx.isTracing(classOf.Detail))
				{
					fx.print("CNP Applet-specific authorizations passed: " +
							  applet.getClass().getName()) ;
				}
			}

			// "-12104" flags admin mode on the User, so later code can read it without re-checking
			// the permission.
			if (((User)rc).isPermitted("KFW/WORKSPACE/*/ADMINMODE"))
			{
				//Set ADMINMODE permission property
				((User)rc).putProperty("-12104",
									    true);
	        }
			// "-12002" holds the de-cloaked user id, built from the cloaked id sent to the server.
			// It is copied onto the server's User so later readers get the plain id.
			if (loginUser.containsProperty("-12002"))
			{
				((User)rc).putProperty("-12002",
									    loginUser.getProperty("-12002"));
			}

			//Set the constructed object at the UserManager
			UserManager.setCurrentUser((User)rc);

			//Check for server version level
			String serverversion = (String)((User)rc).getProperty("-1024") ;
			if (serverversion!=null)
			{
				fx.print("**********************************************************") ;
	   			fx.print("* CNP Server connection authorization complete   ") ;
		    	fx.print("* CNP Server Version reported is: " + serverversion) ;
				fx.print("**********************************************************") ;
			}

			//check for info message upon logon
			String errtext = (String)((User)rc).getProperty("-12105") ;
			if (errtext != null)
			{
				// The info dialog must run on the Swing event thread. invokeAndWait makes
				// authorize return only after the modal dialog is dismissed; interruption or
				// invocation failures are ignored and do not fail the logon.
				if (SwingUtilities.isEventDispatchThread())
				{
					JOptionPane.showMessageDialog(cRef,
										errtext + this.bundle.getString("KFWq1003"),
										this.bundle.getString("KFWz0003"),
										JOptionPane.WARNING_MESSAGE) ;
				}
				else
				{
					try
					{
						SwingUtilities.invokeAndWait(
							new Runnable()
								{
									public void run()
									{
										JOptionPane.showMessageDialog(cRef,
													errtext + bundle.getString("KFWq1003"),
													bundle.getString("KFWz0003"),
													JOptionPane.WARNING_MESSAGE) ;
									}
								}) ;
					}
					catch (Exception e) {}
				}
			}
			return(fx.exitFunction(rc));
		}//endof if (rc!=null && (rc instanceof User))
		if (login != null)
		{
			login.cleanup();
		}
		throw new FailedOperationException();
	}//authorize(Object,Component)

	private void selectDefaultNavigatorObject(
		Workspace mainWorkspace,
		boolean enforceEventSuppression)
	{
		// With suppression on, the current context is deregistered for the selection. Since
		// selection errors are swallowed, it is always re-registered. This class only passes
		// false.
		if (enforceEventSuppression)
		{
			//Unhook the current context from the list of context model listeners
			navigator.deregisterContextModelListener(navigator.getCurrentContext());
		}
		try
		{
			mainWorkspace.selectModel(getWorkplace().getDefaultPath());
		}
		catch (Exception e)
		{
			//Selection failures are ignored
		}
		if (enforceEventSuppression)
		{
			//re-register the current context as context model listener
			navigator.registerContextModelListener(navigator.getCurrentContext());
		}
	}//selectDefaultNavigatorObject(Workspace,boolean)

	/**
	 Opens the workspace specified in the startup property set, opening
	 a workspace frame first if none exists yet.
	 */
	private void openHomeWorkspace(PBased startupPropertySet)
	{
		Function fx = unit.entry(entryOf.Private,
									"openHomeWorkspace(PBased)");
		WorkspaceFrame frame = null ;
		try
		{
			//If No container exists, then create one using the
			//startup property set
			if ((frame = (WorkspaceFrame)navigator.getCurrentWorkspace().getParentContainer()) == null)
			{
				frame = this.workspaceShell.openWorkspaceFrame(startupPropertySet);
				UIFeedbackMgr.setForegroundBusy((Component)frame.getComponent(), true);
				this.loadDefaultNavigatorContext();
				workspaceShell.setNavigator(navigator);
			}
			else
			{
				UIFeedbackMgr.setForegroundBusy((Component)frame.getComponent(), true);
			}

			//select the workspace described by the startup properties
			navigator.selectWorkspace(
				(String)(startupPropertySet.getProperty("-5001")),
				(String)(startupPropertySet.getProperty("-1021A")),
				(String)(startupPropertySet.getProperty("-1020")),
				(String)(startupPropertySet.getProperty("-2400")),
				(String)(startupPropertySet.getProperty("-10105")));
		}//end of try
		catch (Exception e)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("EXCEPTION: Attempting to load home workspace: " +
							e.toString());
				fx.print(e, true);
			}
		}//endof catch (Exception e)
		finally
		{
			if (frame != null)
			{
				UIFeedbackMgr.setForegroundBusy((Component)frame.getComponent(), false);
			}
		}//endof finally
	    fx.exit();
	}//openHomeWorkspace(PBased)

	/**
	 * Performs necessary actions for supported changes in Server state.
	 * @param state an Integer value signalling a state change.
	 * @param pBased the current PBased() set of server state attributes (optional)
	 */
	public void setServerStatus(int state, PBased pBased)
	{
		Function fx = unit.entry(entryOf.Public,
			"setServerStatus()");

		if (fx.isTracing(classOf.Error))
		{
			// The switch only chooses trace text; the status bars and the dialog are updated for
			// every state, including unrecognised ones.
			switch (state)
			{
        	case 0:
	   			fx.print("SERVER IS NOW AVAILABLE");
				break ;
        	case 1:
	   			fx.print("SERVER IS NOW DEGRADED");
				break ;
        	case 2:
	   			fx.print("SERVER IS NOW AVAILABLE");
				break ;
        	case 3:
	   			fx.print("INVALID LOGIN ATTEMPTED");
				break ;
			default:
				fx.print("INVALID STATE DETECTED: " + state);
			}
		}
		setServerStatusBars(state) ;
 	 	ServerStatusDialog.setServerStatus(state, pBased) ;
		fx.exit();
	}
	
	/**
	 * Updates the server status area of every WorkspaceFrame
	 * @Param   state An value signalling a state change.
	 */
	private void setServerStatusBars(int state)
	{
		Function fx = unit.entry(entryOf.Private,
			"setServerStatusBars()");
		//Update the Status Bars of each WorkspaceFrame
  		Enumeration frames = WorkspaceFrame.getWorkspaceFrames() ;
		// The count is used only for tracing; the loop is driven by the enumeration.
		int framecount = WorkspaceFrame.getWorkspaceFrameListSize() ;
		if (fx.isTracing(classOf.Detail))
		{
			fx.print("Workspace frame count: " + framecount) ;
		}
		if (frames!=null)
		{
			while (frames.hasMoreElements())
   			{
     			WorkspaceFrame frame = (WorkspaceFrame)frames.nextElement() ;
     			frame.setServerStatusArea(state) ;
   			}
		}
		else
		{
			if (fx.isTracing(classOf.Detail))
			{
			    fx.print("No WorkspaceFrames defined") ;
			}
		}
	    fx.exit();
	}

	///////////////////// AppContextBindable Interface ///////////////////////
	/**
	 @see AppContextBindable
	 @param		cnpAppContext
	 @return		bound status (always true here)
	 */
	public boolean bindAppContext(CNPAppContext cnpAppContext)
	{
		Function fx = unit.entry(entryOf.Public,
								 "bindAppContext()");

		// appContext is static, so binding this instance sets the context for the whole class.
		this.appContext = cnpAppContext ;
		if (fx.isTracing(classOf.Detail))
		{
			fx.print("Workplace bound to CNP Applet: " +
					 this.appContext.getAppletID());
		}
		return(fx.exitFunction(true));
	}//bindAppContext(CNPAppContext)

	/**
	 @see AppContextBindable
	 @param		cnpAppContext
	 @return		detached status (always true here)
	 */
	public boolean detachAppContext(CNPAppContext cnpAppContext)
	{
		Function fx = unit.entry(entryOf.Public,
								 "detachAppContext()");
		if (fx.isTracing(classOf.Detail))
		{
			fx.print("Workplace detached from CNP Applet: " +
					 this.appContext.getAppletID());
		}
		this.appContext = null ;
		return(fx.exitFunction(true));
	}//detachAppContext(CNPAppContext)

	/**
	 @see AppContextBindable
	 @param		cnpAppContext
	 @return		updated status (always true here)
	 */
	public boolean updateAppContext(CNPAppContext cnpAppContext)
	{
		Function fx = unit.entry(entryOf.Public,
								 "updateAppContext()");
		if (fx.isTracing(classOf.Detail))
		{
			fx.print("Workplace has no members derived from CNPAppContext. No Action");
		}
		return(fx.exitFunction(true));
	}//updateAppContext()

	public CNPAppContext getAppContext()
	{
		return(this.appContext);
	}//getAppContext()

	////////////////////////// Static Members //////////////////////////////////
	static Unit unit=null;

	//////////////////////////////// BUNDLE ////////////////////////////////////
	private final Bundle bundle = KfwBundle.getBundle();


	static
	{
		unit = new Unit("Workplace","candle.fw.pres","1.6");
	}//static
}//class Workplace
