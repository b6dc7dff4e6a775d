package candle.fw.pres;

import candle.fw.functions.FunctorMgr;
import candle.fw.model.ModelEvent;
import candle.fw.model.ModelSelectListener;
import candle.fw.model.SystemStateMgr;
import candle.fw.model.UserManager;
import candle.fw.pres.adapters.WorkspaceFrame;
import candle.fw.pres.dialogs.LogonDialog;
import candle.fw.resources.KfwBundle;
import candle.fw.util.CNPAppContext;
import candle.fw.util.CNPAppContextMgr;
import candle.fw.util.CNPGlobalAppContext;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 The CNPClientMgr starts and ends the desktop client: it reads the settings
 (candle/fw/cnp.properties, each overridden by a -D system property), shows
 the Splash, logs the User on through the LogonDialog with the Workplace as
 its Authorizer, then loads the Workplace and opens its home Workspace.
 */
public class CNPClientMgr
{
	private CNPClientMgr()
	{
	}

	/**
	 Starts the desktop client.
	 */
	public static void main(String[] args)
	{
		Function fx = unit.entry(entryOf.Public, "main(String[])");
		// Runs before the app context is made, so the file's settings are already system
		// properties when it reads them.
		loadSettings("candle/fw/cnp.properties");
		CNPGlobalAppContext.make(false, args);
		// The startup flag is only set here; nothing in this class clears it.
		SystemStateMgr.setStartupInProgress(true);
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// logon runs from the Splash's listener, so the logon dialog comes only after the
				// splash.
				new Splash(null, KfwBundle.getBundle().getImage("SPLASH"), 3, new ActionListener()
				{
					public void actionPerformed(ActionEvent event)
					{
						logon();
					}
				});
			}
		});
		fx.exit();
	}//main(String[])

	/**
	 Puts each setting of the file that is not a system property already
	 into the system properties.
	 */
	static void loadSettings(String settingsFile)
	{
		Function fx = unit.entry(entryOf.Private, "loadSettings(String)");
		Properties settings = new Properties();
		// A missing file gives a null stream. Properties.load(null) then throws, the error is
		// traced, and no settings are added.
		try (InputStream in = CNPClientMgr.class.getClassLoader().getResourceAsStream(settingsFile))
		{
			settings.load(in);
		}
		catch (Exception e)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("EXCEPTION: Settings " + settingsFile + " not read: " + e.toString());
			}
		}
		for (Enumeration names = settings.propertyNames(); names.hasMoreElements(); )
		{
			String name = (String)names.nextElement();
			// A -D system property wins over the file; only names not already set are copied.
			if (System.getProperty(name) == null)
			{
				System.setProperty(name, settings.getProperty(name));
			}
		}
		fx.exit();
	}//loadSettings(String)

	/**
	 Shows the LogonDialog with a new Workplace as its Authorizer; once the
	 User is authorized, the dialog closes and the Workplace opens.
	 */
	static void logon()
	{
		Function fx = unit.entry(entryOf.Private, "logon()");
		try
		{
			// If the Workplace cannot be created, the client exits without confirming or saving.
			final LogonDialog logonDialog = new LogonDialog(null, null, null, null, new Workplace());
			logonDialog.addModelSelectListener(new ModelSelectListener()
			{
				public void modelSelected(ModelEvent event)
				{
					// Deferred to the event thread, so the dialog closes and the Workplace loads
					// after the listener returns.
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							logonDialog.close();
							// The closed dialog is still passed as the StatusReporter of the load.
							openWorkplace(UserManager.getCurrentUser().getUserId(), logonDialog);
						}
					});
				}
				public void modelOpened(ModelEvent event)
				{
				}
			});
			logonDialog.renderComponent();
		}
		catch (InstantiationException ie)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("EXCEPTION: Workplace not created: " + ie.toString());
			}
			terminate(null, false, false);
		}
		fx.exit();
	}//logon()

	/**
	 Loads the User's Workplace, builds its Navigator and Workspace and
	 opens the home workspace.
	 */
	static void openWorkplace(String userId, StatusReporter statusReporter)
	{
		Function fx = unit.entry(entryOf.Private, "openWorkplace(String,StatusReporter)");
		try
		{
			Workplace workplace = Workplace.getWorkplace().loadWorkplace(userId, statusReporter);
			workplace.initializeForWorkspaceApplet();
			workplace.openHomeWorkspace();
		}
		catch (Exception e)
		{
			if (fx.isTracing(classOf.Error))
			{
				fx.print("EXCEPTION: Workplace of " + userId + " not opened: " + e.toString());
			}
			// The message dialog is modal, so the client exits only after the User dismisses it.
			JOptionPane.showMessageDialog(null, bundle.getString("KFWq1003"),
										  bundle.getString("KFWz0003"), JOptionPane.ERROR_MESSAGE);
			terminate(null, false, false);
		}
		fx.exit();
	}//openWorkplace(String,StatusReporter)

	/**
	 Packages initialized once the User is logged on: the functions.
	 */
	public static void initializePackages()
	{
		Function fx = unit.entry(entryOf.Public, "initializePackages()");
		// Called only so that the manager is created.
		FunctorMgr.getManager();
		fx.exit();
	}//initializePackages()

	/**
	 The Navigator of the window of the CNP Applet context: that of the
	 workspace window bound to it, else the Workplace's (the first window's).
	 */
	public static Navigator getNavigator(CNPAppContext appContext)
	{
		// getWorkspaceFrames may return null. The first frame whose workspace has this context
		// wins.
		for (Enumeration e = WorkspaceFrame.getWorkspaceFrames(); e != null && e.hasMoreElements(); )
		{
			Workspace workspace = ((WorkspaceFrame)e.nextElement()).getWorkspace();
			if (workspace != null && workspace.getAppContext() == appContext)
			{
				return(workspace.getNavigator());
			}
		}
		Workplace workplace = Workplace.getWorkplace();
		return(workplace == null ? null : workplace.getNavigator());
	}//getNavigator(CNPAppContext)

	/**
	 The CNP Applet context of a window: the applet's, or the desktop client's.
	 */
	public static CNPAppContext findAppContext(Container container)
	{
		if (container instanceof Applet)
		{
			return(CNPAppContextMgr.findAppContext((Applet)container));
		}
		// A container that is not an Applet gets the safe app context, whatever window it is.
		return(CNPAppContextMgr.getSafeAppContext());
	}//findAppContext(Container)

	/**
	 Whether the current workspace is being switched (its layout is built).
	 */
	public static boolean isWorkspaceSwitchInProgress(CNPAppContext appContext)
	{
		Navigator navigator = getNavigator(appContext);
		return(navigator != null && navigator.getCurrentWorkspace() != null &&
			   navigator.getCurrentWorkspace().isWorkspaceSwitchInProgress());
	}//isWorkspaceSwitchInProgress(CNPAppContext)

	/**
	 A top-level workspace window closes. The last one ends the client.
	 @return	boolean		whether the window may close
	 */
	public static boolean detachCNPWindow(CNPAppContext appContext)
	{
		Function fx = unit.entry(entryOf.Public, "detachCNPWindow(CNPAppContext)");
		// One frame or fewer means this is the last window. If the User declines the exit,
		// terminate returns and false keeps the window open. If the User confirms, System.exit
		// never returns.
		if (WorkspaceFrame.getWorkspaceFrameListSize() <= 1)
		{
			terminate(appContext, true, false);
			return(fx.exitFunction(false));
		}
		return(fx.exitFunction(true));
	}//detachCNPWindow(CNPAppContext)

	/**
	 Ends the client without asking.
	 */
	public static void terminate(CNPAppContext appContext)
	{
		terminate(appContext, false, false);
	}//terminate(CNPAppContext)

	/**
	 Ends the client, after the User confirms it if asked; the Workplace is
	 saved first if asked.
	 */
	public static void terminate(CNPAppContext appContext, boolean confirm, boolean saveWorkplace)
	{
		Function fx = unit.entry(entryOf.Public, "terminate(CNPAppContext,boolean,boolean)");
		WorkspaceFrame frame = WorkspaceFrame.getFirstWorkspaceFrame();
		// Both No and closing the dialog (CLOSED_OPTION) cancel the exit.
		if (confirm && JOptionPane.showConfirmDialog(
				frame == null ? null : (Component)frame.getComponent(),
				bundle.getString("KFWp0002"), bundle.getString("KFWp0001"),
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
		{
			fx.exit();
			return;
		}
		// The shutdown flag is set before the save, so the save runs with shutdown already in
		// progress.
		SystemStateMgr.setShutdownInProgress(true);
		if (saveWorkplace && Workplace.getWorkplace() != null)
		{
			try
			{
				// A failed save is only traced and the exit goes on.
				Workplace.getWorkplace().saveWorkplace(1, null);
			}
			catch (Exception e)
			{
				if (fx.isTracing(classOf.Error))
				{
					fx.print("EXCEPTION: Workplace not saved: " + e.toString());
				}
			}
		}
		fx.exit();
		// Always ends the VM with status 0, even after a failed save or load.
		System.exit(0);
	}//terminate(CNPAppContext,boolean,boolean)

	////////////////////////// Static Members //////////////////////////////////
	static Unit unit = null;

	/**
	 * Static fields initialize in text order. The static block below sets unit after bundle, and
	 * both are set before main runs.
	 */
	private static final Bundle bundle = KfwBundle.getBundle();

	static
	{
		unit = new Unit("CNPClientMgr", "candle.fw.pres", "1.0");
	}//static
}//class CNPClientMgr
