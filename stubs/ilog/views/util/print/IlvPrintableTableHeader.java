/*
 * Stand-in for the ILOG JViews class ilog.views.util.print.IlvPrintableTableHeader, which can't
 * be had: the column names of a range of columns of a JTable, printed in a rectangle.
 */
package ilog.views.util.print;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class IlvPrintableTableHeader extends IlvPrintableObject
{
	private final JTableHeader header;
	private final IlvUnit.Rectangle bounds;
	private final int firstColumn, lastColumn;

	public IlvPrintableTableHeader(JTableHeader header, IlvUnit.Rectangle bounds, int firstColumn, int lastColumn)
	{
		this.header = header;
		this.bounds = bounds;
		this.firstColumn = firstColumn;
		this.lastColumn = lastColumn;
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		TableColumnModel columns = header.getColumnModel();
		int x = (int)bounds.x;
		for (int column = firstColumn; column <= lastColumn && column < columns.getColumnCount(); column++)
		{
			int width = columns.getColumn(column).getWidth();
			g.drawRect(x, (int)bounds.y, width, (int)bounds.height);
			g.drawString(String.valueOf(columns.getColumn(column).getHeaderValue()), x + 2, (int)(bounds.y + bounds.height - 3));
			x += width;
		}
		return PAGE_EXISTS;
	}
}
