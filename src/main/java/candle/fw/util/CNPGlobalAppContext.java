package candle.fw.util;

import candle.fw.model.User;
import candle.fw.model.UserManager;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.SingletonManager;

import java.applet.Applet;
import java.net.URL;
import java.util.Properties;

import netscape.javascript.JSObject;

/**
 * The GlobalAppContext is used to maintain global application context which applies to MultiCast, Scenario, or any other global processing
 * support which may be added later. The GlobalContext operates at the same level as an Applet however since this is Singular.
 *
 */

public class CNPGlobalAppContext {

	/** Trace unit */

	static Unit unit;
	/**
	 * Browser type and version stay empty for desktop clients, when URL access is off, or when the
	 * JavaScript query fails.
	 */
	private static String browserType = "";
	private static String browserVersion = "";
	/**
	 * Read once at class load and never refreshed.
	 */
	private static String javaVersion = System.getProperty("java.version");
	public static boolean systemOutEnabled = false;
	private static CNPGlobalAppContext globalAppContext = null;
	private static boolean browserClient = true;
	private static boolean URLEnabled = true;
	private static boolean CandleModeEnabled = false;
	private static boolean authorModeEnabled = true;
	private static String[] mainArgs = null;
	private static java.net.URL codebase = null;
	// HUB time delta; only valid after setHUBDelta(int) was called.
	private static int hubDelta = 0;
	/**
	 * A separate flag is needed because 0 is a valid delta and cannot mark "unknown".
	 */
	private static boolean validHubDelta = false;

	/* Application Parameters */

	private static Properties defaults = new Properties();
	private static Properties process = System.getProperties();
	private static Properties environment = new Properties();

	/** STATIC initilization block */

	static {
		unit = new Unit(
			"CNPGlobalAppContext",
			"candle.fw.util",
			"1.3");
	}
	
	/** 
		METHOD: make()
		This factory method is used to construct and return the single instance of the CNPGlobalAppContext
	*/
	
	public static CNPGlobalAppContext make(boolean browserClient, String[] args) {
		Function func = unit.entry(entryOf.Public, "make()");
		
		// Only the first call constructs. Later calls return the same instance, and their
		// browserClient argument has no effect.
		if (globalAppContext == null)
		{
			globalAppContext = new CNPGlobalAppContext(browserClient);
			SingletonManager.add(globalAppContext);
		}
		return((CNPGlobalAppContext)func.exitFunction(globalAppContext));
	}

	/**	private constructor */
	
	private CNPGlobalAppContext(boolean browserClient) {
		
		Function func = unit.entry(entryOf.Public, "CNPGlobalAppContext()");
		
		CNPGlobalAppContext.browserClient = browserClient;
		
		// This replaces the tables created at class load, so properties put before the first
		// make() are discarded.
		defaults	= new Properties();
		environment = new Properties();

		/* Reading the system properties may be refused by the security manager */
		
		try {
			// If the security manager refuses, process keeps the value taken at class load.
			process = System.getProperties();
		}
		catch (SecurityException e) {
			if (func.isTracing(classOf.Error)) {
				func.print("EXCEPTION: Performing System.getProperties(): " + e.toString());	
			}
		}
		
		if (browserClient == false)
		{
			browserType = "";
			browserVersion = "";
		}
		// setOperationModes reads through getProperty, so it must run after the property tables
		// and browserClient are set.
		setOperationModes();
		func.exit();
	}
	
	/**
		This routine is used to set the operation modes at identification time.
	*/

	static private void setOperationModes()
	{
		Function func = unit.entry(entryOf.Public, "setOperationModes()");
		String p = getProperty("cnp.candle.mode");
		// Only an exact match turns Candle mode on, and nothing here turns it off again.
		if (p != null && p.equals("$_KCJ_$")) {
			CandleModeEnabled = true;
		}
		func.exit();
	}
	
	/**
		This routine is used to get the global application context parameters
		at browser time. It must be invoked from the applet.
	*/
	
	static public void setBrowserParameters(CNPAppContext appContext) {
		Function func = unit.entry(entryOf.Public, "setBrowserParameters()");
		
		String p = getProperty("cnp.publish.url");
		
		// Only "false" in any case disables URL access, and once disabled it stays disabled. Any
		// other value or no value leaves it unchanged.
		if (p != null && p.toUpperCase().equals("FALSE")) {
			URLEnabled = false;
		}
		
		/*
			We only do this for browser client
		*/
		
		if (browserClient) {
			Applet applet = appContext.getApplet();
			JSObject win = appContext.getWindow();
			
			// The codebase is recorded even when URL access is disabled. Only the browser queries
			// depend on it.
			codebase = applet.getCodeBase();
			
			if (URLEnabled) {
				try {
					String args[] = new String[0];
					
					browserType = (String)win.call("getBrowserType", args);
					browserVersion = (String)win.call("getBrowserVersion", args);
				}
				catch (Exception e) {
					
				}
			}
		}
		
		func.exit();
	}



/*
 * The routines below deal with the access to
 * the HUB time delta.
 */	

	public static final int getHUBDelta () throws IllegalStateException {
		// Throws until setHUBDelta(int) has been called, and again after setHUBDelta() has
		// invalidated it.
		if (validHubDelta) {
			return hubDelta;
		} else {
			throw new  IllegalStateException ("HUB Delta not known");
		}
  }

	public static final void setHUBDelta (int delta) {
		hubDelta = delta;
		validHubDelta = true;
  }
  
	/**
	 * Marks the delta unknown but keeps the old value, which getHUBDelta will not return.
	 */
	public static final void setHUBDelta () {
		validHubDelta = false;
  }


  	public static boolean isBrowserClient() {
  		return(browserClient);
  	}

  	public static boolean isDesktopClient() {
  		return(!browserClient);
  	}

	public static boolean isGlobalAppContextInitialized()
	{
		return(globalAppContext != null);
	}

	public static boolean isCandleModeEnabled()
	{
		return(CandleModeEnabled);
	}

	public static boolean isAuthorModeEnabled()
	{
		return(authorModeEnabled);
	}

	public static void setAuthorModeEnabled(boolean enabled)
	{
		Function func = unit.entry(entryOf.Public, "setAuthorModeEnabled()");
		
		authorModeEnabled = enabled;
		
		if (func.isTracing(classOf.Detail)) {
			if (authorModeEnabled)
			{
				func.print("AUTHOR mode enabled");
			}
			else
			{
				func.print("AUTHOR mode disabled");
			}
		}
		
		func.exit();
	}

	/*
		DESCRPTION: This method is used to indicate whether URL access is enabled. It is
		disabled when the "cnp.publish.url" property is set to FALSE.
		
		RETURN VALUE: true if the URL classes are enabled
	*/
	
	public static boolean isURLEnabled()
	{
		Function func = unit.entry(entryOf.Public, "isURLEnabled()");
		return((boolean)func.exitFunction(URLEnabled));
	}

	/*
		DESCRPTION: This method is used to indicate whether URL access is enabled and the
		client runs in a browser.
		
		RETURN VALUE: true if the URL classes are enabled and we are in a browser
	*/
	
	public static boolean isURLEnabledBrowserClient()
	{
		Function func = unit.entry(entryOf.Public, "isURLEnabledBrowserClient()");
		// On booleans the non-short-circuit & gives the same result as &&.
		return((boolean)func.exitFunction(URLEnabled & browserClient));
	}

	
	static public String getBrowserType() {
		return(browserType);
	}

	static public String getBrowserVersion() {
		return(browserVersion);
	}

	static public String getJavaVersion() {
		return(javaVersion);
	}

	static public java.net.URL getCodeBase() {
		return(codebase);
	}
	/**
		METHOD: putProperty(String propertyName, String propertyValue)
		
		This routine is used to assign an application cnp environment property.  CNP properties are stored
		as strings for the value by their property name.
	*/

    static public void putProperty(String propertyName, String propertyValue ) {
		Function func = unit.entry(entryOf.Public, "putProperty");
		
        environment.put(propertyName, propertyValue);
			
		if (func.isTracing(classOf.Detail)) {
			func.print("Global property assigned. Name: " + propertyName + "  Value: " + propertyValue);
		}
		
		func.exit();
    }
		
	/**
		METHOD: removeProperty(String propertyName)

		This routine is used to remove an application cnp environment property.  The item is simply removed if
		it is found to exist.
	*/

    static public void removeProperty(String propertyName) {
		Function func = unit.entry(entryOf.Public, "removeProperty");
		
        environment.remove(propertyName);
		
		if (func.isTracing(classOf.Detail)) {
			func.print("Global property removed. Name: " + propertyName);
		}
		
		func.exit();
    }
		
	/**
		METHOD: String getProperty(String key)

		This routine is used to lookup a general cnp property value.  The assigned environment properties are
		searched first, then the applet parameters (browser client) or the system properties (desktop client),
		and finally the defaults.
	*/
	
	static public String getProperty(String key) {
		Function func = unit.entry(entryOf.Public, "getProperty");
		
		if (key == null) {
			throw new NullPointerException();
		}
		
		String p = null;
		
		// The first non-null value wins. Exceptions from the applet or process lookup are traced
		// and treated as "not found", so the search falls through to the defaults.
		p = environment.getProperty(key);
		
		if (p != null && func.isTracing(classOf.Detail)) {
			func.print("Global property found in environment. Name: " + key + "  Value: " + p);
		}
		
		if (p == null) {
		/* If the client is an applet, obtain the parameters from it */
			if (browserClient)
			{
				try {
					p = getAppletParameter(key);
				}
				catch (Exception e) {
					if (func.isTracing(classOf.Error)) {
						func.print("EXCEPTION: Security violation retrieving applet parameter: " + key);
					}
				}
				
				if (p != null && func.isTracing(classOf.Detail)) {
					func.print("Global property found in applet parameters. Name: " + key + "  Value: " + p);
				}
			}
			else {
				// process may be null after cleanup().
				if (process != null)
				{
					try {
    					p = process.getProperty(key);
					}
					catch (Exception e) {
						if (func.isTracing(classOf.Error)) {
							func.print("Get Property Exception: " + e);
						}
					}
					
					if (p != null && func.isTracing(classOf.Detail)) {
						func.print("Global property found in process parameters. Name: " + key + "  Value: " + p);
					}
				}
			}
		}
		
		if (p == null && defaults != null)
		{
			p = defaults.getProperty(key);
			
			if (p != null && func.isTracing(classOf.Detail)) {
				func.print("Global property found in default parameters. Name: " + key + "  Value: " + p);
			}
		}
		
		if (p == null && func.isTracing(classOf.Detail)) {
			func.print("Global property not found. Name: " + key);
		}
		
        return((String)func.exitFunction(p));
	}
	
	/**
		METHOD: getAppletParameter(String key)

		This routine is used to lookup an applet parameter by name.  The safe applet is used, or the first
		applet if no safe applet is available.
	*/
		
	static public String getAppletParameter(String key) {
		Function func = unit.entry(entryOf.Public, "getAppletParameter");
		String p = null;
			
		// Prefers the safe applet and falls back to the first applet. With neither, the result is
		// null.
		Applet applet = CNPAppContextMgr.getSafeApplet();
		
		if (applet == null) {
			applet = CNPAppContextMgr.getFirstApplet();
		}
		
		if (applet == null) {
			if (func.isTracing(classOf.Detail)) {
				func.print("Applet not available to retrieve parameter. Name: " + key);
			}
		}
		else {
			p = applet.getParameter(key);
			
			if (p != null) {
				if (func.isTracing(classOf.Detail)) {
					func.print("Retrieved applet parameter. Name: " + key + " Value: " + p);
				}
			}
			else {
				if (func.isTracing(classOf.Detail)) {
					func.print("Applet parameter not defined or set to null. Name: " + key);
				}
			}
		}
		
        return((String)func.exitFunction(p));
	}

  	/**
  	 * getProperty chooses between applet parameters and system properties by the current value of
  	 * this flag.
  	 */
  	public static void setBrowserClient(boolean browserClient)
  	{
  		CNPGlobalAppContext.browserClient = browserClient;
  	}

	public static void enableSystemOut(boolean enabled) {
		systemOutEnabled = enabled;
	}

	public static boolean systemOutEnabled() { return(systemOutEnabled); }

	public static User getUser() {
		return UserManager.getCurrentUser();
	}

	public void cleanup() {
		Function func = unit.entry(entryOf.Public, "cleanup()");
		// Clearing the singleton makes the next make() build a new instance, which recreates the
		// property tables. Static flags such as the modes, browserClient and the HUB delta are not
		// reset.
		globalAppContext = null;
		codebase = null;
		defaults = null;
		environment = null;
		process = null;
		func.exit();
	}
  	
}
