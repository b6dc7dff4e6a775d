/*
 * Stand-in for the ILOG JViews class ilog.views.maps.projection.IlvProjection, which can't be
 * had: the plain longitude/latitude projection, x = longitude and y = latitude (radians) times
 * the equatorial half axis, plus the offset, in the unit of the unit converter.
 */
package ilog.views.maps.projection;

import ilog.views.maps.IlvCoordinate;
import ilog.views.maps.IlvUnitConverter;

import java.awt.geom.Point2D;

public class IlvProjection
{
	private IlvEllipsoid ellipsoid = IlvEllipsoid.WGS84;
	private IlvCoordinate xyOffset = new IlvCoordinate(0, 0);
	private IlvUnitConverter unitConverter = IlvUnitConverter.METERS;

	public IlvEllipsoid getEllipsoid()
	{
		return ellipsoid;
	}

	/** The offset added to projected points, in meters. */
	public IlvCoordinate getXYOffset()
	{
		return xyOffset;
	}

	public IlvUnitConverter getUnitConverter()
	{
		return unitConverter;
	}

	/** Projects the longitude/latitude in place. */
	public void forward(Point2D ll) throws IlvProjectionException
	{
		if (Math.abs(ll.getX()) > Math.PI || Math.abs(ll.getY()) > Math.PI / 2)
		{
			throw new IlvProjectionException("not on the earth: " + ll);
		}
		double a = ellipsoid.getA();
		ll.setLocation(unitConverter.fromMeters(ll.getX() * a + xyOffset.x),
			unitConverter.fromMeters(ll.getY() * a + xyOffset.y));
	}

	/** Turns the projected point back into longitude/latitude, in place. */
	public void inverse(Point2D xy) throws IlvProjectionException
	{
		double a = ellipsoid.getA();
		double lon = (unitConverter.toMeters(xy.getX()) - xyOffset.x) / a;
		double lat = (unitConverter.toMeters(xy.getY()) - xyOffset.y) / a;
		if (Math.abs(lon) > Math.PI || Math.abs(lat) > Math.PI / 2)
		{
			throw new IlvProjectionException("off the map: " + xy);
		}
		xy.setLocation(lon, lat);
	}
}
