/*
 * Stand-in for the ILOG JViews class ilog.views.sdm.renderer.IlvFilterSDMRenderer, which can't
 * be had: a renderer handing every step on to the renderer it filters; subclasses add to steps.
 */
package ilog.views.sdm.renderer;

import ilog.views.IlvGraphic;
import ilog.views.sdm.IlvSDMEngine;

public class IlvFilterSDMRenderer extends IlvSDMRenderer
{
	private IlvSDMRenderer filtered;

	public IlvFilterSDMRenderer()
	{
		this(new IlvSDMRenderer());
	}

	public IlvFilterSDMRenderer(IlvSDMRenderer filtered)
	{
		this.filtered = filtered;
	}

	public IlvSDMRenderer getFilteredRenderer()
	{
		return filtered;
	}

	public void setFilteredRenderer(IlvSDMRenderer filtered)
	{
		this.filtered = filtered;
	}

	public void prepareRendering(IlvSDMEngine engine)
	{
		filtered.prepareRendering(engine);
	}

	public IlvGraphic createNodeGraphic(IlvSDMEngine engine, Object node)
	{
		return filtered.createNodeGraphic(engine, node);
	}

	public void addNodeGraphic(IlvSDMEngine engine, Object node, IlvGraphic nodeGraphic, boolean redraw)
	{
		filtered.addNodeGraphic(engine, node, nodeGraphic, redraw);
	}

	public IlvGraphic createLinkGraphic(IlvSDMEngine engine, Object link, IlvGraphic from, IlvGraphic to)
	{
		return filtered.createLinkGraphic(engine, link, from, to);
	}

	public void addLinkGraphic(IlvSDMEngine engine, Object link, IlvGraphic linkGraphic, boolean redraw)
	{
		filtered.addLinkGraphic(engine, link, linkGraphic, redraw);
	}

	public void renderingDone(IlvSDMEngine engine)
	{
		filtered.renderingDone(engine);
	}
}
