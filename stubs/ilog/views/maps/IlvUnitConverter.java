/*
 * Stand-in for the ILOG JViews class ilog.views.maps.IlvUnitConverter, which can't be had: the
 * unit projected coordinates are in.
 */
package ilog.views.maps;

public class IlvUnitConverter
{
	public static final IlvUnitConverter METERS = new IlvUnitConverter("meters", 1.0);

	private final String unit;
	private final double metersPerUnit;

	public IlvUnitConverter(String unit, double metersPerUnit)
	{
		this.unit = unit;
		this.metersPerUnit = metersPerUnit;
	}

	public String getUnit()
	{
		return unit;
	}

	public double fromMeters(double meters)
	{
		return meters / metersPerUnit;
	}

	public double toMeters(double value)
	{
		return value * metersPerUnit;
	}
}
