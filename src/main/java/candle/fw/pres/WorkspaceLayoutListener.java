package candle.fw.pres;

import candle.fw.util.ListenerEvent;

import java.util.EventListener;

/**
 * Listener interface for notification when a workspace layout has been rendered
 */
public interface WorkspaceLayoutListener extends EventListener {

	/**
	 * WorkspaceLayoutDispatcher forwards its own calls of this method to its listeners.
	 */
	public void workspaceLayoutRendered(ListenerEvent l);
}
