/*
 * Stand-in for the maker's Swing library (candle.kjr.swing), which can't be had:
 * called members only. A tool tip showing its text on several lines: at each
 * line break, and wrapped at the given number of columns.
 */
package candle.kjr.swing;

import javax.swing.JToolTip;

public class MultiLineToolTip extends JToolTip
{
	private final int columns;

	public MultiLineToolTip(int columns)
	{
		this.columns = columns;
	}

	public void setTipText(String text)
	{
		if (text == null || text.startsWith("<html>"))
			{
			super.setTipText(text);
			return;
			}
		StringBuilder html = new StringBuilder("<html>");
		for (String line : text.split("\n"))
			{
			while (line.length() > columns)
				{
				int cut = line.lastIndexOf(' ', columns);
				cut = cut > 0 ? cut : columns;
				html.append(escape(line.substring(0, cut))).append("<br>");
				line = line.substring(cut).trim();
				}
			html.append(escape(line)).append("<br>");
			}
		super.setTipText(html.substring(0, html.length() - 4) + "</html>");
	}

	private static String escape(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
