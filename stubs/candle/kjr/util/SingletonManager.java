/*
 * Stand-in for the maker's runtime library class candle.kjr.util.SingletonManager,
 * which can't be had: called members only. Keeps the singletons the client makes,
 * so that they can all be let go of at once when the user logs off.
 */
package candle.kjr.util;

import java.util.Vector;

public class SingletonManager
{
	private static final Vector singletons = new Vector();

	private SingletonManager()
	{
	}

	public static void add(Object singleton)
	{
		if (singleton != null && !singletons.contains(singleton))
			singletons.addElement(singleton);
	}

	/**
	 * Lets go of every singleton added so far (on log off).
	 */
	public static void clear()
	{
		singletons.removeAllElements();
	}
}
