/*
 * Stand-in for the ILOG JViews class ilog.views.sdm.renderer.IlvSDMRenderer, which can't be had:
 * makes the graphics of an SDM engine's model. A node is a general node of 32 by 32 at the
 * node's "x" and "y" properties: its image read from the URL in its "icon" property, its
 * "label" below it, its "decoration" (a colour) as a flag, and the object interactor in its
 * "interactor" property; a link is a line between the graphics of its ends. Nodes go on
 * layer 2, links below them on layer 1.
 */
package ilog.views.sdm.renderer;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.IlvObjectInteractor;
import ilog.views.IlvRect;
import ilog.views.sdm.IlvSDMEngine;
import ilog.views.sdm.IlvSDMModel;
import ilog.views.sdm.graphic.IlvGeneralNode;

import java.awt.Color;
import java.net.MalformedURLException;
import java.net.URL;

public class IlvSDMRenderer
{
	private String name;

	/** The name the renderer is known by to style sheet listeners, or null. */
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void prepareRendering(IlvSDMEngine engine)
	{
	}

	public IlvGraphic createNodeGraphic(IlvSDMEngine engine, Object node)
	{
		IlvSDMModel model = engine.getModel();
		URL icon = null;
		try
		{
			Object location = model.getObjectProperty(node, "icon");
			if (location != null) icon = new URL(location.toString());
		}
		catch (MalformedURLException e)
		{
			// no image: the icon is an empty frame
		}
		Object label = model.getObjectProperty(node, "label");
		IlvGraphic graphic = new IlvGeneralNode(icon, new IlvRect(number(model.getObjectProperty(node, "x")),
			number(model.getObjectProperty(node, "y")), 32, 32), label == null ? null : label.toString(),
			(Color)model.getObjectProperty(node, "decoration"));
		graphic.setObjectInteractor((IlvObjectInteractor)model.getObjectProperty(node, "interactor"));
		return graphic;
	}

	public void addNodeGraphic(IlvSDMEngine engine, Object node, IlvGraphic nodeGraphic, boolean redraw)
	{
		engine.getGrapher().addObject(nodeGraphic, 2, redraw);
	}

	public IlvGraphic createLinkGraphic(IlvSDMEngine engine, Object link, IlvGraphic from, IlvGraphic to)
	{
		return (from == null || to == null) ? null : new IlvLinkImage(from, to);
	}

	public void addLinkGraphic(IlvSDMEngine engine, Object link, IlvGraphic linkGraphic, boolean redraw)
	{
		engine.getGrapher().addObject(linkGraphic, 1, redraw);
	}

	public void renderingDone(IlvSDMEngine engine)
	{
	}

	private static float number(Object value)
	{
		try
		{
			return value == null ? 0 : Float.parseFloat(value.toString());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
