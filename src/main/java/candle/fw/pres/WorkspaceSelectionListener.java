package candle.fw.pres;

import candle.fw.model.PBased;

import java.util.EventListener;

/**
 * Interface to provide capability to attach a workspace action listener
 *  to a Navigator.
 * 
 */
public interface WorkspaceSelectionListener extends EventListener
{
	/**
	 * Selects a workspace by setting its visibility to true and input focus
	 * to true. If the workspace is already visible this has the effect of
	 * bringing the workspace forward and giving it focus.
	 * <P>
	 * If the workspace is not visible, a traditional window will be assigned
	 * focus, and only its title bar flashed. An iconified traditional window
	 * will be focused. For iconified traditional windows the user may use
	 * Alt-Tab to traverse to its contained workspaces.
	 *<P>
	 * If the input workspace model has no locations the call is ignored.
	 * 
	 * @param PBased the input workspace model
     * 
	 * @exception none
     *
     * @return Workspace the associated workspace, if any.
	 *
	 */
	public Workspace selectWorkspace( PBased model );

	/**
	 * Selects a workspace by setting its visibility to true and input focus
	 * to true. If the workspace is already visible this has the effect of
	 * bringing the workspace forward and giving it focus.
	 * <P>
	 * If the workspace is not visible, a traditional window will be assigned
	 * focus, and only its title bar flashed. An iconified traditional window
	 * will be focused. For iconified traditional windows the user may use
	 * Alt-Tab to traverse to its contained workspaces.
	 *
	 * @param String GUID of input caller workspace model that identifies a 
     *               workspace by its internal identifier.
	 * 
	 * @exception none
     *
     * @return Workspace the associated workspace, if any.
	 *
	 */
	public Workspace selectWorkspace( String callerWorkspaceModelId );

	/**
	 * Opens a workspace by creating its view if not already created and displaying it on the GUI.
	 * This will reopen a workspace if it has been closed.
	 * <P>
	 * If the input workspace model has no locations the call is ignored.
	 *
	 * @param  PBased  the input workspace model
     * 
	 * @exception none
     *
     * @return Workspace the associated workspace, if any.
	 *
	 */
	public Workspace openWorkspace( PBased model );

	/**
	 * Opens a workspace by creating its view if not already created and displaying it on the GUI.
	 * This will reopen a workspace if it has been closed.
	 *
	 * @param  String GUID of input caller workspace model that identifies a 
     *                workspace by its internal identifier.
	 * 
	 * @exception none
     *
     * @return Workspace the associated workspace, if any.
	 *
	 */
	public Workspace openWorkspace( String callerWorkspaceModelId );

}
