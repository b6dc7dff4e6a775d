package candle.fw.pres.adapters;

import candle.fw.pres.Workspace;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * MouseAdapter of the divider of a SplitterAdapter: a divider let go of
 * after a drag marks the workspace as changed.
 */
class SplitterAdapterClosure extends MouseAdapter
{
	/**
	 * The adapter is asked for its workspace on every release, not once at construction.
	 */
	private final SplitterAdapter splitterAdapter;

	SplitterAdapterClosure(SplitterAdapter splitterAdapter)
	{
		super();
		this.splitterAdapter = splitterAdapter;
	}

	public void mouseReleased(MouseEvent e)
	{
		// A splitter not yet placed in a workspace gives null, and then nothing is marked.
		Workspace workspace = splitterAdapter.getWorkspace();
		if (workspace != null)
			workspace.setWorkspaceChanged(true);
	}
}
