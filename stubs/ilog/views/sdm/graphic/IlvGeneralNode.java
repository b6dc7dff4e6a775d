/*
 * Stand-in for the ILOG JViews class ilog.views.sdm.graphic.IlvGeneralNode, which can't be had:
 * the node graphic of a diagram: an icon (its image, or a plain box when there is none), its
 * label below it and, when given, a decoration: a flag of that colour at the icon's corner.
 */
package ilog.views.sdm.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

public class IlvGeneralNode extends IlvGraphic
{
	private static final Font FONT = new Font("Dialog", Font.PLAIN, 11);
	private static final FontMetrics METRICS =
		new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(FONT);

	private final Image image;
	private final IlvRect rect;
	private final String label;
	private final Color decoration;

	public IlvGeneralNode(URL icon, IlvRect rect, String label, Color decoration)
	{
		Image i = icon == null ? null : new ImageIcon(icon).getImage();
		image = i != null && i.getWidth(null) > 1 ? i : null;
		this.rect = new IlvRect(rect.x, rect.y, rect.width, rect.height);
		this.label = label;
		this.decoration = decoration;
	}

	/** The icon's bounds (the label and decoration are drawn about them). */
	public IlvRect boundingBox(IlvTransformer t)
	{
		return t == null ? new IlvRect(rect.x, rect.y, rect.width, rect.height) : t.apply(rect);
	}

	public void draw(Graphics2D g, IlvTransformer t)
	{
		IlvRect r = t == null ? rect : t.apply(rect);
		if (image != null)
		{
			g.drawImage(image, (int)r.x, (int)r.y, (int)r.width, (int)r.height, null);
		}
		else
		{
			g.setColor(new Color(0xdd, 0xe4, 0xf0));
			g.fillRoundRect((int)r.x, (int)r.y, (int)r.width, (int)r.height, 8, 8);
			g.setColor(Color.gray);
			g.drawRoundRect((int)r.x, (int)r.y, (int)r.width, (int)r.height, 8, 8);
		}
		if (decoration != null)
		{
			int s = (int)Math.max(8, r.width / 3);
			int x = (int)r.getMaxX() - s / 2;
			int y = (int)r.y - s / 2;
			g.setColor(decoration);
			g.fillRect(x, y, s, s * 2 / 3);
			g.setColor(Color.darkGray);
			g.drawRect(x, y, s, s * 2 / 3);
			g.drawLine(x, y, x, y + s + s / 3);
		}
		if (label != null)
		{
			g.setFont(FONT);
			g.setColor(Color.black);
			g.drawString(label, (float)(r.getCenterX() - METRICS.stringWidth(label) / 2.0),
				(float)(r.getMaxY() + METRICS.getAscent() + 2));
		}
	}

	public void move(float x, float y)
	{
		rect.x = x;
		rect.y = y;
	}
}
