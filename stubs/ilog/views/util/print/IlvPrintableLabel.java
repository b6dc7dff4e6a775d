/*
 * Stand-in for the ILOG JViews class ilog.views.util.print.IlvPrintableLabel, which can't be
 * had: a text printed in a rectangle of the page.
 */
package ilog.views.util.print;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;

public class IlvPrintableLabel extends IlvPrintableObject
{
	private final String text;
	private final IlvUnit.Rectangle bounds;
	private Font font = IlvHeaderFooter.getDefaultFont();

	public IlvPrintableLabel(String text, IlvUnit.Rectangle bounds)
	{
		this.text = text;
		this.bounds = bounds;
	}

	public void setFont(Font font)
	{
		this.font = font;
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		g.setFont(font);
		g.drawString(text, (int)bounds.x, (int)(bounds.y + font.getSize()));
		return PAGE_EXISTS;
	}
}
