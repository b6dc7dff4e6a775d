/*
 * Builds a small PBasedTree with a dummy child under A and shows it in a TreeAdapter's JTree. A
 * willExpand listener replaces the dummy with real children, so expanding A loads them on demand.
 * The test then checks the row order and that expanded paths resolve against the model by node
 * equality rather than identity.
 */
package candle.fw.pres.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTree;
import candle.fw.pres.CollapseExpandEvent;
import candle.fw.pres.CollapseExpandEventListener;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class TreeAdapterTest {

    @Test
    public void expandsToTheRightChildren() {
        final PBasedTree tree = new PBasedTree();
        PBasedModel root = new PBasedModel("root", "ENTERPRISE", "Enterprise");
        final PBasedModel a = new PBasedModel("a", "SYSTEM", "A");
        PBasedModel b = new PBasedModel("b", "SYSTEM", "B");
        tree.addEdge(root, a, null);
        tree.addEdge(root, b, null);
        // The dummy child makes A expandable before its real children are known.
        tree.addEdge(a, TreeAdapter.createDummyNode(), null);

        TreeAdapter adapter = new TreeAdapter();
        adapter.setModel(tree);
        // fills in the children of a node whose only child is the dummy node
        adapter.addCollapseExpandEventListener(new CollapseExpandEventListener() {
            public void willExpand(CollapseExpandEvent e) {
                Object node = ((TreePath)e.getTarget()).getLastPathComponent();
                Object first = tree.childNodeAt(node, 0);
                // Only a dummy first child is replaced, so a second expansion adds nothing more.
                if (TreeAdapter.isDummyNode(first)) {
                    tree.removeNode(first);
                    tree.addEdge(node, new PBasedModel("a1", "AGENT", "A1"), null);
                    tree.addEdge(node, new PBasedModel("a2", "AGENT", "A2"), null);
                }
            }
            public void willCollapse(CollapseExpandEvent e) {}
            public void hasExpanded(CollapseExpandEvent e) {}
            public void hasCollapsed(CollapseExpandEvent e) {}
            public void moreSelected(CollapseExpandEvent e) {}
        });

        JTree jtree = (JTree)adapter.getComponent();
        // At first only the root's children show: the root is expanded, A is not.
        assertEquals(3, jtree.getRowCount());          // root, A, B

        // willExpand runs before the expansion, so A1 and A2 are already in the model when the
        // rows are counted.
        adapter.expandObject(a);
        assertEquals(5, jtree.getRowCount());          // root, A, A1, A2, B
        assertEquals("a1", ((PBasedModel)jtree.getPathForRow(2).getLastPathComponent()).getProperty("-1020"));
        assertEquals("a2", ((PBasedModel)jtree.getPathForRow(3).getLastPathComponent()).getProperty("-1020"));

        // the expanded paths map onto a rebuilt model of equal nodes
        assertEquals(2, adapter.getExpandedObjects().size());
        // Nodes that differ only in their label still match, and index 1 of the result is the
        // original A instance.
        assertTrue(adapter.mapPathToModel(new Object[] {
            new PBasedModel("root", "ENTERPRISE", "x"), new PBasedModel("a", "SYSTEM", "y") })[1] == a);
    }
}
