/*
 * Keeps a popup menu's busy state and listener registration in step with its life cycle. When the
 * popup is about to show, its foreground busy indication is turned off. When it hides or is
 * cancelled, the closure removes itself from the popup and clears the menu definition, so each
 * closure handles one showing of the popup.
 */
package candle.fw.pres.adapters;

import candle.fw.pres.MenuDefinition;
import candle.fw.pres.UIFeedbackMgr;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class EventFlyoverRendererClosure
    implements PopupMenuListener {

	EventFlyoverRendererClosure(
	  final EventFlyoverRenderer.EventFlyoverToolTip.ToolTipMouseListener	toolTipMouseListener,
	  JPopupMenu						popup,
	  MenuDefinition							popupDef) {
		this.listener = toolTipMouseListener;
		this.popup = popup;
		this.popupDef = popupDef;
	}

	public void
	popupMenuWillBecomeVisible(
	  PopupMenuEvent						event) {
		if (popup != null)
			UIFeedbackMgr.setForegroundBusy(popup, false, false, false);
	}

	public void
	popupMenuWillBecomeInvisible(
	  PopupMenuEvent						event) {
		if (popup != null) {
			// Removing the listener here means a later showing of the same popup needs a new
			// closure.
			popup.removePopupMenuListener(this);
			UIFeedbackMgr.setForegroundBusy(popup, false, false, false);
		}

		/*
		 * if there was a popupDef, clean it up.
		 */
		if (popupDef != null) {
			// The definition is cleared on hiding and again on cancel; both paths check for null
			// first.
			popupDef.clear();
		}
	}

	public void
	popupMenuCanceled(
	  PopupMenuEvent						event) {
		if (popup != null)
			popup.removePopupMenuListener(this);

		/*
		 * if there was a popupDef, clean it up.
		 */
		if (popupDef != null) {
			popupDef.clear();
		}
	}

	private final EventFlyoverRenderer.EventFlyoverToolTip.ToolTipMouseListener	listener;
	private final JPopupMenu				popup;
	private final MenuDefinition				popupDef;
}
