/*
 * Stand-in for the ILOG JViews class ilog.views.IlvPoint, which can't be had: a point of a
 * view or of a manager.
 */
package ilog.views;

import java.awt.geom.Point2D;

public class IlvPoint extends Point2D.Float
{
	public IlvPoint()
	{
	}

	public IlvPoint(float x, float y)
	{
		super(x, y);
	}
}
