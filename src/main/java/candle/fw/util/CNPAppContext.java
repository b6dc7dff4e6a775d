package candle.fw.util;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.applet.Applet;
import java.util.Vector;

import netscape.javascript.JSObject;

/**
 * A CNPAppContext is the context of one running client: the applet of a browser
 * client (a desktop client has none) and the objects bound to it. Each context is
 * known to the CNPAppContextMgr from its creation on.
 *
 * @see CNPAppContextMgr
 * @see AppContextBindable
 */
public class CNPAppContext
{
	static Unit unit = new Unit("CNPAppContext", "candle.fw.util", "1.0");

	private static int nextAppletID = 1;

	private Applet applet;
	private JSObject window;
	private int appletID;

	// the objects bound to this context
	private Vector boundObjects = new Vector();

	/**
	 * Creates the context of the given applet and its browser window; both are null
	 * for a desktop client.
	 */
	public CNPAppContext(Applet applet, JSObject window)
	{
		Function func = unit.entry(entryOf.Public, "CNPAppContext(Applet,JSObject)");
		this.applet = applet;
		this.window = window;
		// The counter is shared by all contexts, so ids are drawn under the class lock; two
		// contexts built at once on different threads never share an id. Ids start at 1.
		synchronized (CNPAppContext.class)
		{
			appletID = nextAppletID++;
		}
		// The context registers itself at the end of construction. This holds for a desktop client
		// too, so the newest context always becomes the manager's safe context.
		CNPAppContextMgr.addAppContext(this);
		func.exit();
	}

	public Applet getApplet()
	{
		return applet;
	}

	public int getAppletID()
	{
		return appletID;
	}

	/**
	 * Returns the browser window of the applet, or null for a desktop client.
	 */
	public JSObject getWindow()
	{
		return window;
	}

	/**
	 * Binds an object to this context; an AppContextBindable is told of the binding.
	 */
	public void bindObject(Object object)
	{
		Function func = unit.entry(entryOf.Public, "bindObject(Object)");
		if (object == null)
			throw new NullPointerException();
		// An object bound twice is kept once, but an AppContextBindable is told of every binding.
		if (!boundObjects.contains(object))
			boundObjects.addElement(object);
		if (object instanceof AppContextBindable)
			((AppContextBindable) object).bindAppContext(this);
		if (func.isTracing(classOf.Detail))
			func.print("Object bound to CNP Applet " + appletID + ": " + object.getClass().getName());
		func.exit();
	}

	/**
	 * Detaches an object from this context; an AppContextBindable is told of it.
	 */
	public void detachObject(Object object)
	{
		Function func = unit.entry(entryOf.Public, "detachObject(Object)");
		// Only an object that was bound is told of its detaching; null or an unknown object is
		// ignored.
		if (boundObjects.removeElement(object) && object instanceof AppContextBindable)
			((AppContextBindable) object).detachAppContext(this);
		func.exit();
	}

	public String toString()
	{
		return "CNPAppContext " + appletID + (applet == null ? " (desktop)" : " " + applet.getClass().getName());
	}
}
