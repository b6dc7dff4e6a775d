/*
 * Stand-in for the ILOG JViews class ilog.views.sdm.renderer.graphlayout.IlvGraphLayoutRenderer,
 * which can't be had: once rendering is done, places the node graphics in rows, in model
 * order, each a row below the node linked to it (links run from parent to child), except those
 * whose "_accepted" property is TRUE: those stay where they are (their rows count all the same).
 */
package ilog.views.sdm.renderer.graphlayout;

import ilog.views.IlvGraphic;
import ilog.views.sdm.IlvSDMEngine;
import ilog.views.sdm.IlvSDMModel;
import ilog.views.sdm.renderer.IlvFilterSDMRenderer;
import ilog.views.sdm.renderer.IlvSDMRenderer;

import java.util.Enumeration;
import java.util.Hashtable;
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

	/**
	 * This stub always lays nodes out in fixed rows; JViews instead runs the graph layout
	 * configured on the renderer.
	 */
	public void renderingDone(IlvSDMEngine engine)
	{
		IlvSDMModel model = engine.getModel();
		Vector free = new Vector();
		Hashtable level = new Hashtable();
		for (Enumeration e = model.getObjects(); e.hasMoreElements(); )
		{
			Object obj = e.nextElement();
			IlvGraphic g = engine.getGraphic(obj);
			if (g != null && !model.isLink(obj))
			{
				level.put(obj, new Integer(0));
				if (!Boolean.TRUE.equals(g.getProperty("_accepted"))) free.addElement(obj);
			}
		}
		// a node lies a row below the node its link comes from
		for (int pass = 0; pass < level.size(); pass++)
		{
			for (Enumeration e = model.getObjects(); e.hasMoreElements(); )
			{
				Object obj = e.nextElement();
				Integer from = model.isLink(obj) ? (Integer)level.get(model.getFrom(obj)) : null;
				Integer to = from == null ? null : (Integer)level.get(model.getTo(obj));
				if (to != null && to.intValue() <= from.intValue())
				{
					level.put(model.getTo(obj), new Integer(from.intValue() + 1));
				}
			}
		}
		int[] rowSize = new int[level.size() + 1];
		int[] placed = new int[level.size() + 1];
		for (int i = 0; i < free.size(); i++)
		{
			rowSize[((Integer)level.get(free.elementAt(i))).intValue()]++;
		}
		for (int i = 0; i < free.size(); i++)
		{
			Object obj = free.elementAt(i);
			int row = ((Integer)level.get(obj)).intValue();
			float x = (float)((placed[row]++ - (rowSize[row] - 1) / 2.0) * SPACING);
			engine.getGraphic(obj).move(x, row * SPACING);
		}
		super.renderingDone(engine);
	}
}
