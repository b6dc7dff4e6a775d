/*
 * Stand-in for the ILOG JViews class ilog.views.IlvGrapher, which can't be had: the graphics of
 * a graph, in layers (lower layers are drawn first).
 */
package ilog.views;

import java.io.IOException;
import java.net.URL;
import java.util.Vector;

public class IlvGrapher
{
	private final Vector objects = new Vector();
	private final Vector layers = new Vector();
	private final Vector unselectable = new Vector();

	/** Adds the graphic above the others of its layer. */
	public void addObject(IlvGraphic obj, int layer, boolean redraw)
	{
		int i = 0;
		while (i < layers.size() && ((Integer)layers.elementAt(i)).intValue() <= layer) i++;
		objects.insertElementAt(obj, i);
		layers.insertElementAt(new Integer(layer), i);
	}

	public void removeAll()
	{
		objects.removeAllElements();
		layers.removeAllElements();
		unselectable.removeAllElements();
	}

	/** The graphics, bottom first. */
	public Vector getObjects()
	{
		return objects;
	}

	public void setSelectable(IlvGraphic obj, boolean selectable)
	{
		if (selectable) unselectable.removeElement(obj);
		else if (!unselectable.contains(obj)) unselectable.addElement(obj);
	}

	public boolean isSelectable(IlvGraphic obj)
	{
		return !unselectable.contains(obj);
	}

	/** This stand-in reads no grapher files: every file is refused. */
	public void read(URL url) throws IOException
	{
		throw new IOException("not a grapher file this stand-in reads: " + url);
	}
}
