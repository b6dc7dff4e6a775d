/*
 * Stand-in for the ILOG JViews class ilog.views.util.print.IlvPage, which can't be had:
 * the printable objects of one page.
 */
package ilog.views.util.print;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.util.ArrayList;
import java.util.List;

public class IlvPage
{
	private final List<IlvPrintableObject> objects = new ArrayList<>();

	public void addPrintableObject(IlvPrintableObject object)
	{
		objects.add(object);
	}

	void print(Graphics g, PageFormat pf) throws PrinterException
	{
		for (IlvPrintableObject object : objects)
			object.print(g.create(), pf, 0);
	}
}
