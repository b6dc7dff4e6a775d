/*
 * Stand-in for the ILOG JViews class ilog.views.util.print.IlvPrintableTable, which can't be
 * had: the cells of a range of rows and columns of a JTable, printed in a rectangle.
 */
package ilog.views.util.print;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JTable;

public class IlvPrintableTable extends IlvPrintableObject
{
	private final JTable table;
	private final IlvUnit.Rectangle bounds;
	private final int firstRow, lastRow, firstColumn, lastColumn;

	public IlvPrintableTable(JTable table, IlvUnit.Rectangle bounds, int firstRow, int lastRow, int firstColumn, int lastColumn)
	{
		this.table = table;
		this.bounds = bounds;
		this.firstRow = firstRow;
		this.lastRow = lastRow;
		this.firstColumn = firstColumn;
		this.lastColumn = lastColumn;
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		int y = (int)bounds.y;
		for (int row = firstRow; row <= lastRow && row < table.getRowCount(); row++)
		{
			int x = (int)bounds.x;
			int height = table.getRowHeight(row);
			for (int column = firstColumn; column <= lastColumn && column < table.getColumnCount(); column++)
			{
				int width = table.getColumnModel().getColumn(column).getWidth();
				g.drawRect(x, y, width, height);
				Object value = table.getValueAt(row, column);
				g.drawString((value != null) ? value.toString() : "", x + 2, y + height - 3);
				x += width;
			}
			y += height;
		}
		return PAGE_EXISTS;
	}
}
