/*
 * Sends layout-rendered events to ListenerDispatcher under an integer code. The per-listener
 * dispatch override maps that code back to the listener call.
 */
package candle.fw.pres;

import candle.fw.util.ListenerDispatcher;
import candle.fw.util.ListenerEvent;

import java.util.EventListener;

/**
 * Implementation class for dispatching Workspace Layout Listener events
 * @see     candle.fw.pres.WorkspaceLayoutListener
 */
public class WorkspaceLayoutDispatcher extends ListenerDispatcher implements WorkspaceLayoutListener {
	private static final int WORKSPACE_LAYOUT_RENDERED = 0;

	public void workspaceLayoutRendered(ListenerEvent e) {
		dispatch(WORKSPACE_LAYOUT_RENDERED, e);
	}

	protected void dispatch(Object event, ListenerEvent e, EventListener l) {
		// Expects the code as an Integer; any other code is ignored.
		switch ( ((Integer) event).intValue() ) {
			case WORKSPACE_LAYOUT_RENDERED :
				((WorkspaceLayoutListener) l).workspaceLayoutRendered(e);
				break;
		}
	}
}
