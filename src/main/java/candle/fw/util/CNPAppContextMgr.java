package candle.fw.util;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.applet.Applet;
import java.util.Vector;

/**
 * CNPAppContextMgr keeps the contexts of the running clients. The safe context is
 * the one created last; a desktop client, which has no applet, gets a context of
 * its own when one is first asked for.
 *
 * @see CNPAppContext
 */
public final class CNPAppContextMgr
{
	static Unit unit = new Unit("CNPAppContextMgr", "candle.fw.util", "1.0");

	private static Vector contexts = new Vector();

	private CNPAppContextMgr()
	{
	}

	/**
	 * Called from the CNPAppContext constructor. Contexts stay in the order of creation, so the
	 * last element is always the one created last.
	 */
	static synchronized void addAppContext(CNPAppContext context)
	{
		contexts.addElement(context);
	}

	/**
	 * Returns the safe application context, creating the desktop client's context if none exists.
	 */
	public static synchronized CNPAppContext getSafeAppContext()
	{
		Function func = unit.entry(entryOf.Public, "getSafeAppContext()");
		// The new context adds itself through addAppContext. The class lock is reentrant, so that
		// call does not block here.
		if (contexts.isEmpty())
			new CNPAppContext(null, null);
		return (CNPAppContext) func.exitFunction(contexts.lastElement());
	}

	/**
	 * Returns the applet of the safe context; null for a desktop client.
	 */
	public static Applet getSafeApplet()
	{
		return getSafeAppContext().getApplet();
	}

	/**
	 * Returns the applet of the safe context in a browser client, else null.
	 */
	public static Applet getSafeAppletIfBrowserClient()
	{
		return CNPGlobalAppContext.isBrowserClient() ? getSafeApplet() : null;
	}

	/**
	 * Returns the applet of the first context that has one, or null.
	 */
	public static synchronized Applet getFirstApplet()
	{
		// Contexts are searched in the order of creation, so the oldest browser context wins.
		for (int i = 0; i < contexts.size(); i++)
		{
			Applet applet = ((CNPAppContext) contexts.elementAt(i)).getApplet();
			if (applet != null)
				return applet;
		}
		return null;
	}

	/**
	 * Returns the context of the applet, or null.
	 */
	public static synchronized CNPAppContext findAppContext(Applet applet)
	{
		for (int i = 0; i < contexts.size(); i++)
		{
			CNPAppContext context = (CNPAppContext) contexts.elementAt(i);
			// Applets are compared by identity, so a null applet finds the first desktop context.
			if (context.getApplet() == applet)
				return context;
		}
		return null;
	}

	/**
	 * Binds the object to the safe context of a browser client. The context of a
	 * desktop client has no applet: the object stays unbound and so skips the
	 * applet-specific steps (such as the CNP Applet's own authorization).
	 */
	public static void bindSafeAppContext(Object object)
	{
		Function func = unit.entry(entryOf.Public, "bindSafeAppContext(Object)");
		CNPAppContext context = getSafeAppContext();
		if (context.getApplet() != null)
			context.bindObject(object);
		func.exit();
	}
}
