/*
 * Stand-in for the ILOG JViews class ilog.views.util.print.IlvHeader, which can't be had.
 */
package ilog.views.util.print;

public class IlvHeader extends IlvHeaderFooter
{
	public IlvHeader(String left, String center, String right)
	{
		super(left, center, right);
	}
}
