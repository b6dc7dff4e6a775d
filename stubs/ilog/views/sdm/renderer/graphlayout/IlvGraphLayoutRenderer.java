/*
 * Stand-in for the ILOG JViews class ilog.views.sdm.renderer.graphlayout.IlvGraphLayoutRenderer,
 * which can't be had: once rendering is done, places the node graphics on a grid, in model
 * order, except those whose "_accepted" property is TRUE: those stay where they are.
 */
package ilog.views.sdm.renderer.graphlayout;

import ilog.views.IlvGraphic;
import ilog.views.sdm.IlvSDMEngine;
import ilog.views.sdm.renderer.IlvFilterSDMRenderer;
import ilog.views.sdm.renderer.IlvSDMRenderer;

import java.util.Enumeration;
import java.util.Vector;

public class IlvGraphLayoutRenderer extends IlvFilterSDMRenderer
{
	private static final int SPACING = 100;

	public IlvGraphLayoutRenderer()
	{
	}

	public IlvGraphLayoutRenderer(IlvSDMRenderer filtered)
	{
		super(filtered);
	}

	public void renderingDone(IlvSDMEngine engine)
	{
		Vector free = new Vector();
		for (Enumeration e = engine.getModel().getObjects(); e.hasMoreElements(); )
		{
			Object obj = e.nextElement();
			IlvGraphic g = engine.getGraphic(obj);
			if (g != null && !engine.getModel().isLink(obj) && !Boolean.TRUE.equals(g.getProperty("_accepted")))
			{
				free.addElement(g);
			}
		}
		int columns = (int)Math.ceil(Math.sqrt(free.size()));
		for (int i = 0; i < free.size(); i++)
		{
			((IlvGraphic)free.elementAt(i)).move((i % columns) * SPACING, (i / columns) * SPACING);
		}
		super.renderingDone(engine);
	}
}
