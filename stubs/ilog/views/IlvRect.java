/*
 * Stand-in for the ILOG JViews class ilog.views.IlvRect, which can't be had: a rectangle of a
 * view or of a manager.
 */
package ilog.views;

import java.awt.geom.Rectangle2D;

public class IlvRect extends Rectangle2D.Float
{
	public IlvRect()
	{
	}

	public IlvRect(float x, float y, float width, float height)
	{
		super(x, y, width, height);
	}

	/** Whether the point lies in the rectangle, edges included. */
	public boolean inside(double x, double y)
	{
		return x >= this.x && y >= this.y && x <= this.x + width && y <= this.y + height;
	}
}
