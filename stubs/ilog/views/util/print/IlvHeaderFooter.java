/*
 * Stand-in for the ILOG JViews class ilog.views.util.print.IlvHeaderFooter, which can't be
 * had: a line of text printed at the top or bottom of every page.
 */
package ilog.views.util.print;

import java.awt.Font;
import java.awt.Graphics;

public class IlvHeaderFooter
{
	private final String text;
	private Font font = getDefaultFont();

	public IlvHeaderFooter(String left, String center, String right)
	{
		// Drops left and right; JViews prints all three.
		text = (center != null) ? center : "";
	}

	public static Font getDefaultFont()
	{
		return new Font("SansSerif", Font.PLAIN, 10);
	}

	public void setCenterSectionFont(Font font)
	{
		this.font = font;
	}

	public double getHeight()
	{
		return font.getSize() * 1.5;
	}

	void print(Graphics g, double x, double y, double width)
	{
		g.setFont(font);
		int w = g.getFontMetrics().stringWidth(text);
		g.drawString(text, (int)(x + (width - w) / 2), (int)(y + font.getSize()));
	}
}
