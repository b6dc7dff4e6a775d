/*
 * Listens to style-sheet events to toggle a viewer's no-zoom action: it is enabled when loading
 * starts and disabled once a renderer named "Map" is created.
 */
package candle.fw.pres.adapters;

import ilog.views.sdm.event.SDMEngineRendererCreatedEvent;
import ilog.views.sdm.event.SDMEngineStyleSheetAdapter;
import ilog.views.sdm.event.SDMEngineStyleSheetEvent;

class NavigatorGraphAdapterClosure extends SDMEngineStyleSheetAdapter {
    private final NavigatorGraphAdapter.SDMViewer sdmViewer;
    
    NavigatorGraphAdapterClosure(NavigatorGraphAdapter.SDMViewer viewer) {
	sdmViewer = viewer;
    }
    
    public void styleSheetLoadingStarted(SDMEngineStyleSheetEvent e) {
	sdmViewer.enableNoZoomAction(true);
    }
    
    public void rendererCreated(SDMEngineRendererCreatedEvent e) {
	// The name match is exact and case-sensitive; other renderers leave the action enabled.
	if (e.getRendererName().equals("Map")) {
	    sdmViewer.enableNoZoomAction(false);
	}
    }
}
