/*
 * Stand-in for the ILOG JViews class ilog.views.IlvObjectInteractor, which can't be had: is
 * given the mouse events of the graphic it is set on by the view showing it.
 */
package ilog.views;

import java.awt.AWTEvent;

public class IlvObjectInteractor
{
	/** Handles the event on the graphic; true if it was used up. */
	public boolean processEvent(IlvGraphic obj, AWTEvent event, IlvObjectInteractorContext context)
	{
		return false;
	}
}
