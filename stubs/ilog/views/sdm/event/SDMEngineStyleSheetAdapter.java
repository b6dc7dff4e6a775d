/*
 * Stand-in for the ILOG JViews class ilog.views.sdm.event.SDMEngineStyleSheetAdapter, which
 * can't be had: a style sheet listener doing nothing, to override in part.
 */
package ilog.views.sdm.event;

public class SDMEngineStyleSheetAdapter implements SDMEngineStyleSheetListener
{
	public void styleSheetLoadingStarted(SDMEngineStyleSheetEvent e) {}

	public void rendererCreated(SDMEngineRendererCreatedEvent e) {}
}
