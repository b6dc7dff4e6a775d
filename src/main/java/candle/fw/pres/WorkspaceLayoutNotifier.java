package candle.fw.pres;

import candle.fw.model.BaseNotifier;

/**
 * Interface to provide capability to add listener to be notified about
 * change in workspace layout.
 * 
 */
public interface WorkspaceLayoutNotifier extends BaseNotifier
{
	/**
	 * Add a listener, to be notified when the layout of the workspace
	 * changes
	 * 
	 * @param listener the listener to be added
	 * 
	 */
	public void addWorkspaceLayoutListener( WorkspaceLayoutListener listener );
	
	/**
	 * Remove a notification listener from the registered writers list
	 * 
	 * @param listener the listener to be removed
	 * 
	 */
	public void removeWorkspaceLayoutListener( WorkspaceLayoutListener listener );
}
