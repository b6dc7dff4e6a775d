/*
 * Stand-in for the ILOG JViews class ilog.views.maps.projection.IlvProjectionException, which
 * can't be had: a point outside what a projection covers.
 */
package ilog.views.maps.projection;

public class IlvProjectionException extends Exception
{
	public IlvProjectionException(String message)
	{
		super(message);
	}
}
