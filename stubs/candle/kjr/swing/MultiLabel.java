/*
 * Stand-in for the maker's Swing library (candle.kjr.swing), which can't be had:
 * called members only. A label showing its text on several lines (one a line
 * break), usable as a table column's header renderer.
 */
package candle.kjr.swing;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class MultiLabel extends JLabel implements TableCellRenderer
{
	public MultiLabel(String text, int horizontalAlignment)
	{
		super(text, horizontalAlignment);
	}

	public void setText(String text)
	{
		if (text != null && text.indexOf('\n') >= 0 && !text.startsWith("<html>"))
			text = "<html><center>" + text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>") + "</center></html>";
		super.setText(text);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
	                                               int row, int column)
	{
		return this;
	}
}
