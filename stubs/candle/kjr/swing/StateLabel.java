/*
 * Stand-in for the maker's Swing library (candle.kjr.swing), which can't be had:
 * called members only. A label naming a state, with a box of the state's colour
 * as its icon.
 */
package candle.kjr.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;

public class StateLabel extends JLabel
{
	/** a small filled box of one colour */
	public static class colorBox implements Icon
	{
		private final Color color;

		public colorBox(Color color)
		{
			this.color = color;
		}

		public void paintIcon(Component c, Graphics g, int x, int y)
		{
			g.setColor(color);
			g.fillRect(x, y, getIconWidth(), getIconHeight());
			g.setColor(Color.black);
			g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
		}

		public int getIconWidth()  { return 12; }
		public int getIconHeight() { return 12; }
	}

	public StateLabel(Color color, String name)
	{
		super(name, color == null ? null : new colorBox(color), LEADING);
		setOpaque(true);
	}
}
