/*
 * Stand-in for the ILOG JViews interface ilog.views.IlvObjectInteractorContext, which can't be
 * had: the view an object interactor gets its events from.
 */
package ilog.views;

public interface IlvObjectInteractorContext
{
	IlvTransformer getTransformer();
}
