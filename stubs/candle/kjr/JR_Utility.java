/*
 * Stand-in for the maker's runtime library class candle.kjr.JR_Utility, which
 * can't be had: called members only. Small helpers for windows and memory.
 */
package candle.kjr;

import java.awt.Component;
import java.awt.Container;

public class JR_Utility
{
	private JR_Utility()
	{
	}

	/**
	 * Enables or disables a component and everything inside it.
	 */
	public static void setEnabled(Component component, boolean enabled)
	{
		if (component == null)
			return;
		component.setEnabled(enabled);
		if (component instanceof Container)
		{
			Component[] children = ((Container) component).getComponents();
			for (int i = 0; i < children.length; i++)
				setEnabled(children[i], enabled);
		}
	}

	/**
	 * Asks for a garbage collection (before a large dialog is built).
	 */
	public static void gc()
	{
		System.gc();
	}
}
