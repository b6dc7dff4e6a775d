/*
 * Stand-in for the ILOG JViews class ilog.views.IlvLinkImage, which can't be had: a line from
 * the middle of one graphic to the middle of another.
 */
package ilog.views;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public class IlvLinkImage extends IlvGraphic
{
	private final IlvGraphic from;
	private final IlvGraphic to;

	public IlvLinkImage(IlvGraphic from, IlvGraphic to)
	{
		this.from = from;
		this.to = to;
	}

	private Line2D line(IlvTransformer t)
	{
		IlvRect a = from.boundingBox(t);
		IlvRect b = to.boundingBox(t);
		return new Line2D.Double(a.getCenterX(), a.getCenterY(), b.getCenterX(), b.getCenterY());
	}

	public IlvRect boundingBox(IlvTransformer t)
	{
		java.awt.geom.Rectangle2D r = line(t).getBounds2D();
		return new IlvRect((float)r.getX(), (float)r.getY(), (float)r.getWidth(), (float)r.getHeight());
	}

	public void draw(Graphics2D g, IlvTransformer t)
	{
		g.setColor(Color.darkGray);
		g.draw(line(t));
	}

	/** A link goes where its ends are. */
	public void move(float x, float y)
	{
	}
}
