/*
 * Stand-in for the ICEsoft browser class ice.storm.StormPrinter, which can't be had: cuts the
 * page of a JEditorPane, laid out at the page width, into pages of the page height.
 */
package ice.storm;

import java.awt.Graphics;

import javax.swing.JEditorPane;

public class StormPrinter
{
	private final JEditorPane copy = new JEditorPane();
	private int pageWidth;
	private int pageHeight;
	private int top = -1;

	StormPrinter(JEditorPane pane)
	{
		copy.setEditable(false);
		copy.setContentType(pane.getContentType());
		copy.setDocument(pane.getDocument());
	}

	public void setPageSize(int width, int height)
	{
		pageWidth = width;
		pageHeight = height;
		copy.setSize(width, Short.MAX_VALUE);
		copy.setSize(width, copy.getPreferredSize().height);
		top = -1;
	}

	/** Moves to the next page; false when there is none. */
	public boolean layoutNextPage()
	{
		int next = top < 0 ? 0 : top + pageHeight;
		if (next > 0 && next >= copy.getHeight()) return false;
		top = next;
		return true;
	}

	/** Draws the current page at the origin of the graphics. */
	public void printPage(Graphics g)
	{
		if (top < 0) return;
		Graphics pg = g.create();
		pg.clipRect(0, 0, pageWidth, pageHeight);
		pg.translate(0, -top);
		copy.print(pg);
		pg.dispose();
	}

	public void dispose()
	{
		copy.setDocument(new JEditorPane().getDocument());
	}
}
