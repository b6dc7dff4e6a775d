/*
 * Stand-in for the ILOG JViews class ilog.views.IlvTransformer, which can't be had: maps the
 * coordinates of a manager to those of a view (scale and translation).
 */
package ilog.views;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;

public class IlvTransformer extends AffineTransform
{
	/** The identity. */
	public IlvTransformer()
	{
	}

	/** Maps the view point back to manager coordinates, in place. */
	public void inverse(Point2D point)
	{
		try
		{
			inverseTransform(point, point);
		}
		catch (NoninvertibleTransformException e)
		{
			// a flat transformer maps nothing back; the point stays
		}
	}

	/** The rectangle in view coordinates. */
	public IlvRect apply(IlvRect rect)
	{
		java.awt.geom.Rectangle2D r = createTransformedShape(rect).getBounds2D();
		return new IlvRect((float)r.getX(), (float)r.getY(), (float)r.getWidth(), (float)r.getHeight());
	}
}
