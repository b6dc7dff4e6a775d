package candle.fw.pres.dialogs;

import candle.fw.model.PBasedTree;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.adapters.TreeAdapter;
import candle.fw.resources.KfwBundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A panel showing the queries known to the server in a tree, one branch an
 * application (see QuerySelectionDialog); the tree is read in the background
 * by a PopulateThread.
 */
public class QueryPanel extends JPanel
{
	static Unit unit = null;
	static
	{
		unit = new Unit("QueryPanel", "candle.fw.pres.dialogs", "1.2");
	}

	private TreeAdapter navigator;

	/**
	 * Reads the query tree off the Swing thread, shows it, then clears the
	 * component's background busy state (QueryPanelClosure).
	 */
	class PopulateThread extends Thread
	{
		final Component component;

		PopulateThread(Component component)
		{
			this.component = component;
		}

		public void run()
		{
			Function func = unit.entry(entryOf.Public, "PopulateThread.run()");
			try
			{
				final PBasedTree tree = QuerySelectionDialog.createQueryByAppTree();
				// This fills the static field of QuerySelectionDialog, so getTreeModel gives the
				// tree read last.
				QuerySelectionDialog.treeModel = tree;
				// The model is set on the Swing thread; only the reading runs on this thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() { navigator.setModel(tree); }
				});
			}
			catch (Exception e)
			{
				// On failure the placeholder tree stays shown.
				if (func.isTracing(classOf.Error))
					func.print("EXCEPTION: --> Error populating query tree: " + e.toString());
			}
			// Queued on success and on failure, and after the model change, so the busy state is
			// always cleared.
			SwingUtilities.invokeLater(new QueryPanelClosure(this));
			func.exit();
		}
	}

	public QueryPanel()
	{
		super(new BorderLayout());
		navigator = TreeAdapter.make();
		// The placeholder shows until populate has read the real tree.
		navigator.setModel(PBasedTree.createDummyTree(KfwBundle.getBundle().getString("KFWn0019"), "GRAPH"));
		add((Component)navigator.getLayoutComponent(), BorderLayout.CENTER);
	}

	/** reads the query tree again */
	public void populate()
	{
		// The busy state is set before the thread starts; QueryPanelClosure clears it.
		UIFeedbackMgr.setBackgroundBusy(this, true, true, false);
		new PopulateThread(this).start();
	}

	public TreeAdapter getNavigatorAdapter()
	{
		return navigator;
	}
}
