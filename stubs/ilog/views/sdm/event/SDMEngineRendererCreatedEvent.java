/*
 * Stand-in for the ILOG JViews class ilog.views.sdm.event.SDMEngineRendererCreatedEvent, which
 * can't be had: a named renderer an SDM engine now renders with.
 */
package ilog.views.sdm.event;

import ilog.views.sdm.renderer.IlvSDMRenderer;

public class SDMEngineRendererCreatedEvent extends SDMEngineStyleSheetEvent
{
	private final String rendererName;
	private final IlvSDMRenderer renderer;

	public SDMEngineRendererCreatedEvent(Object engine, String rendererName, IlvSDMRenderer renderer)
	{
		super(engine);
		this.rendererName = rendererName;
		this.renderer = renderer;
	}

	public String getRendererName()
	{
		return rendererName;
	}

	public IlvSDMRenderer getRenderer()
	{
		return renderer;
	}
}
