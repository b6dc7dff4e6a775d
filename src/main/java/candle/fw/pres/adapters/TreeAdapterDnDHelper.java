package candle.fw.pres.adapters;

import candle.fw.pres.AdapterDnDHelper;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Drag and drop of the nodes of a TreeAdapter: a drag carries the selected
 * nodes; while a drag is over the tree the node under it is selected.
 */
public class TreeAdapterDnDHelper extends AdapterDnDHelper
{
	static Unit unit = null;

	static
	{
		unit = new Unit("TreeAdapterDnDHelper", "candle.fw.pres.adapters", "1.2");
	}

	public TreeAdapterDnDHelper()
	{
		super();
	}

	/** The selected nodes of the tree. */
	protected Object[] getSourceObjects()
	{
		Function f = unit.entry(entryOf.Private, "getSourceObjects()");
		Object[] objects = null;
		// The adapter's component must be a JTree. With nothing selected the result is null, not
		// an empty array.
		TreePath[] paths = ((JTree)adapter.getComponent()).getSelectionPaths();
		if (paths != null)
		{
			objects = new Object[paths.length];
			for (int i = 0; i < paths.length; i++)
				objects[i] = paths[i].getLastPathComponent();
		}
		return (Object[])f.exitFunction(objects);
	}

	/** Selects the node under the drag, where the drop would go. */
	public void dragOver(DropTargetDragEvent event)
	{
		// The base handling comes first. Each change of selection here reaches the adapter's
		// selection listeners like a user's click.
		super.dragOver(event);
		JTree tree = (JTree)event.getDropTargetContext().getComponent();
		Point p = event.getLocation();
		TreePath path = tree.getPathForLocation(p.x, p.y);
		// Outside any node the selection is kept.
		if (path != null)
			tree.setSelectionPath(path);
	}
}
