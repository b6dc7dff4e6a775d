package candle.fw.pres.dialogs;

import candle.fw.model.PBasedTree;
import candle.fw.pres.adapters.TreeAdapter;
import candle.kjr.trace.Function;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import javax.swing.SwingUtilities;

/**
 * Thread that builds the query selection tree off the Swing event thread
 * and then schedules the UI update.
 */

class QuerySelectionDialogClosure extends Thread {
    final TreeAdapter navigator;
    final QuerySelectionDialog dialog;

    QuerySelectionDialogClosure(QuerySelectionDialog dialog,
                                 TreeAdapter navigator) {
        this.dialog = dialog;
        this.navigator = navigator;
    }

    /**
     * Runs on its own thread. It builds the tree and sets the navigator model off the event
     * thread, then passes selection and busy-state reset to the event thread. On an exception it
     * only traces, and no finish step is scheduled.
     */
    public void run() {
        Function func = null;
        func = QuerySelectionDialog.unit.entry(entryOf.Public,"populateThread.run()");

        try {
            PBasedTree pbTree = dialog.createQueryByAppTree();
            dialog.setNavigatorModel(pbTree);
            // Put InvokeLater on SwingUtilities thread to restore UI features.
            SwingUtilities.invokeLater(new QuerySelectionFinishTree(this));
        } catch (Exception e) {
            if (func.isTracing(classOf.Error))
                func.print("EXCEPTION: --> Error populating query selection tree: "+e.toString());
        }
        func.exit();
    }
}
