/*
 * Stand-in for the ILOG JViews class ilog.views.util.print.IlvUnit, which can't be had:
 * the unit of a printed rectangle (points only).
 */
package ilog.views.util.print;

public class IlvUnit
{
	public static final IlvUnit POINTS = new IlvUnit();

	/**
	 * A rectangle on the printed page, in the given unit.
	 */
	public static class Rectangle extends java.awt.geom.Rectangle2D.Double
	{
		/**
		 * The unit is ignored, unlike JViews, which converts.
		 */
		public Rectangle(double x, double y, double width, double height, IlvUnit unit)
		{
			super(x, y, width, height);
		}
	}
}
