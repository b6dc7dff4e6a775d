/*
 * Stand-in for the ILOG JViews interface ilog.views.sdm.event.SDMEngineStyleSheetListener,
 * which can't be had: told when an SDM engine starts loading its rendering and of each named
 * renderer made.
 */
package ilog.views.sdm.event;

import java.util.EventListener;

public interface SDMEngineStyleSheetListener extends EventListener
{
	void styleSheetLoadingStarted(SDMEngineStyleSheetEvent e);

	void rendererCreated(SDMEngineRendererCreatedEvent e);
}
