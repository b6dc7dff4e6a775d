/*
 * Stand-in for the maker's runtime library interface candle.kjr.model.LinkSourcePeer,
 * which can't be had: called members only. The place a link starts from, which
 * offers the views a link can go to.
 */
package candle.kjr.model;

import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.tree.TreePath;

public interface LinkSourcePeer
{
	/**
	 * The views a link from here may go to, for the given navigator node.
	 */
	ListModel getPotentialTargetViews(Object node);

	/**
	 * The target in the given view that the selected path of the tree names.
	 */
	LinkTargetPeer getLinkTarget(String viewId, JTree tree, TreePath selectedPath);
}
