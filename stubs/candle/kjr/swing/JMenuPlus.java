/*
 * Stand-in for the maker's Swing library (candle.kjr.swing), which can't be had:
 * called members only. A menu (of a menu bar or a menu).
 */
package candle.kjr.swing;

import javax.swing.JMenu;

public class JMenuPlus extends JMenu
{
	public JMenuPlus(String text)
	{
		super(text);
	}
}
