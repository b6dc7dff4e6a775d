/*
 * Stand-in for the maker's panel library (candle.kjr.panel), which can't be had:
 * called members only. One line of a panel definition: component name, type,
 * label key and place (parent, grid column, grid row, extra settings).
 */
package candle.kjr.panel;

import java.util.Properties;

public class CPanelTreeNode
{
	final String name;
	final String type;
	final String label;
	final String parent;
	final int x;
	final int y;
	final Properties extras = new Properties();

	/**
	 * Reads a definition line: name type label [parent x y [key=value ...]];
	 * "-" stands for no label.
	 */
	public CPanelTreeNode(String line)
	{
		String[] t = line.trim().split("\\s+");
		name = t[0];
		type = t[1];
		label = t[2].equals("-") ? null : t[2];
		parent = t.length > 3 ? t[3] : null;
		x = t.length > 5 ? Integer.parseInt(t[4]) : 0;
		y = t.length > 5 ? Integer.parseInt(t[5]) : 0;
		for (int i = 6; i < t.length; i++)
			{
			int eq = t[i].indexOf('=');
			extras.setProperty(t[i].substring(0, eq), t[i].substring(eq + 1));
			}
	}

	public String getName()   { return name; }
	public String getType()   { return type; }
	public String getLabel()  { return label; }
	public String getParent() { return parent; }

	public String toString()
	{
		return name + " (" + type + ")";
	}
}
