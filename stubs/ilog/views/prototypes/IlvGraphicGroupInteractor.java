/*
 * Stand-in for the ILOG JViews class ilog.views.prototypes.IlvGraphicGroupInteractor, which
 * can't be had: an object interactor for the graphics of a group; subclasses handle events.
 */
package ilog.views.prototypes;

import ilog.views.IlvObjectInteractor;

public class IlvGraphicGroupInteractor extends IlvObjectInteractor
{
}
