/*
 * Stand-in for the ILOG JViews class ilog.views.graphic.IlvIcon, which can't be had: an image
 * read from a URL, drawn into a rectangle (an empty frame when there is no image).
 */
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class IlvIcon extends IlvGraphic
{
	private final Image image;
	private final IlvRect rect;

	public IlvIcon(URL url, IlvRect rect)
	{
		image = url == null ? null : new ImageIcon(url).getImage();
		this.rect = new IlvRect(rect.x, rect.y, rect.width, rect.height);
	}

	public IlvRect boundingBox(IlvTransformer t)
	{
		return t == null ? new IlvRect(rect.x, rect.y, rect.width, rect.height) : t.apply(rect);
	}

	public void draw(Graphics2D g, IlvTransformer t)
	{
		IlvRect r = boundingBox(t);
		if (image != null && image.getWidth(null) > 0)
		{
			g.drawImage(image, (int)r.x, (int)r.y, (int)r.width, (int)r.height, null);
		}
		else
		{
			g.setColor(Color.gray);
			g.drawRect((int)r.x, (int)r.y, (int)r.width, (int)r.height);
		}
	}

	public void move(float x, float y)
	{
		rect.x = x;
		rect.y = y;
	}
}
