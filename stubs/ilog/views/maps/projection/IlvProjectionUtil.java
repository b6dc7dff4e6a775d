/*
 * Stand-in for the ILOG JViews class ilog.views.maps.projection.IlvProjectionUtil, which can't
 * be had: helpers for projected coordinates.
 */
package ilog.views.maps.projection;

import java.awt.geom.Point2D;

public class IlvProjectionUtil
{
	public static double RadianToDegree(double radians)
	{
		return Math.toDegrees(radians);
	}

	/** Turns y over, between view coordinates (y down) and projected ones (y up). */
	public static void invertY(Point2D point)
	{
		point.setLocation(point.getX(), -point.getY());
	}
}
