/*
 * Stand-in for the ILOG JViews class ilog.views.maps.projection.IlvEllipsoid, which can't be
 * had: the shape of the earth, by its half axes in meters.
 */
package ilog.views.maps.projection;

public class IlvEllipsoid
{
	public static final IlvEllipsoid WGS84 = new IlvEllipsoid(6378137.0, 6356752.3142);

	private final double a;
	private final double b;

	public IlvEllipsoid(double a, double b)
	{
		this.a = a;
		this.b = b;
	}

	/** The equatorial half axis. */
	public double getA()
	{
		return a;
	}

	/** The polar half axis. */
	public double getB()
	{
		return b;
	}
}
