package candle.fw.pres.dialogs;

import candle.fw.model.PBasedTree;
import candle.fw.model.PropertySet;
import candle.fw.pres.PartialTopologyHelper;

/**
 * Runnable that shows, on the Swing thread, the topology tree fetched for the
 * navigator view selected in the assigned list, selecting the view's node.
 */

class NavigatorViewsPanelHandlerClosure2 implements Runnable {
    private final NavigatorViewsPanelHandler handler;
    private final PBasedTree tree;
    private final PropertySet view;

    NavigatorViewsPanelHandlerClosure2(NavigatorViewsPanelHandler handler, PBasedTree tree, PropertySet view) {
        this.handler = handler;
        this.tree = tree;
        this.view = view;
    }

    public void run() {
        // The handler keeps one helper; cleanup clears its earlier request before the new graph is
        // set.
        if (handler.topologyHelper == null) {
            handler.topologyHelper = new PartialTopologyHelper();
        } else {
            handler.topologyHelper.cleanup();
        }
        handler.topologyHelper.setGraph(tree);
        // The request names the view by its "-1020", and "-2009" is constrained to 1.
        handler.topologyHelper.setRequestParameters("", (String)view.getProperty("-1020"));
        handler.topologyHelper.setTopologyRequestor(handler);
        handler.topologyHelper.putRequestConstraint("-2009", new Integer(1));

        // The handler's state names this view before the fetched tree is handed to
        // topologyUpdateComplete.
        handler.currentSet = view;
        handler.expandingBranch = true;
        handler.topologyUpdateComplete(tree);
    }
}
