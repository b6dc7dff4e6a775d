/*
 * Stand-in for the maker's Swing library (candle.kjr.swing), which can't be had:
 * called members only. An image icon with a small glyph (another image) drawn
 * over it at the glyph's offset.
 */
package candle.kjr.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;

public class AugmentedImageIcon extends ImageIcon
{
	/** an image drawn over an icon at (x, y), with data its user tags it with */
	public static class Glyph implements java.io.Serializable
	{
		final Image image;
		final int x;
		final int y;
		private Object data;

		Glyph(Image image, int x, int y)
		{
			this.image = image;
			this.x = x;
			this.y = y;
		}

		public Object getData()          { return data; }
		public void   setData(Object data) { this.data = data; }
	}

	private Glyph glyph;
	private Object data;

	public AugmentedImageIcon(Image image)
	{
		super(image);
	}

	/** tags the icon with its user's data */
	public void setData(Object data)
	{
		this.data = data;
	}

	public static Glyph createGlyph(Image image, int x, int y)
	{
		return new Glyph(image, x, y);
	}

	public void setGlyph(Glyph glyph)
	{
		this.glyph = glyph;
	}

	public synchronized void paintIcon(Component c, Graphics g, int x, int y)
	{
		super.paintIcon(c, g, x, y);
		if (glyph != null && glyph.image != null)
			g.drawImage(glyph.image, x + glyph.x, y + glyph.y, c);
	}
}
