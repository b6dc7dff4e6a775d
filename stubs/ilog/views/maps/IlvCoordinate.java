/*
 * Stand-in for the ILOG JViews class ilog.views.maps.IlvCoordinate, which can't be had: a
 * longitude/latitude (radians) or a projected x/y.
 */
package ilog.views.maps;

import java.awt.geom.Point2D;

public class IlvCoordinate extends Point2D.Double
{
	public IlvCoordinate()
	{
	}

	public IlvCoordinate(double x, double y)
	{
		super(x, y);
	}
}
