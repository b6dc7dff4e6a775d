/*
 * Stand-in for the ILOG JViews class ilog.views.sdm.event.SDMEngineStyleSheetEvent, which
 * can't be had: a change of the rendering of an SDM engine (the source).
 */
package ilog.views.sdm.event;

import java.util.EventObject;

public class SDMEngineStyleSheetEvent extends EventObject
{
	public SDMEngineStyleSheetEvent(Object engine)
	{
		super(engine);
	}
}
