/*
 * Runs on the Swing event thread after QuerySelectionDialogClosure has built the query tree, to
 * publish that tree and pick the first selection. It stores the dialog's navigator model in the
 * static QuerySelectionDialog.treeModel and expands the application branch named by the dialog's
 * current model. It then selects the matching query leaf, falling back to the root node. The busy
 * indicators are cleared in every case, and the create-new control is re-enabled for users who
 * hold the modify permission.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBased;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertySet;
import candle.fw.model.UserManager;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.adapters.TreeAdapter;
import candle.kjr.trace.Function;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Affinity;

import java.awt.Component;

class QuerySelectionFinishTree implements Runnable {
    private final QuerySelectionDialogClosure populateThread;

    QuerySelectionFinishTree(QuerySelectionDialogClosure populateThread) 
    {
        this.populateThread = populateThread;
    }
    /**
     * Update the UI with the newly populated tree.
     */


    public void run() {
        Function func = null;
        func = QuerySelectionDialog.unit.entry(entryOf.Public,"QuerySelectionDialog.finishTree.run()");

        try {
            QuerySelectionDialog.treeModel = 
                (PBasedTree) populateThread.dialog.getNavigatorModel();
            TreeAdapter adapter = 
                (TreeAdapter) populateThread.dialog.getNavigatorAdapter();

            // Call findFirstNode with Application Property *only*
            // to return PBased Node to expand.
            // Then find the Leaf Node to Select by searching for
            // both Application and Query Property.
            boolean changed = false;

            // Expand Branch for Application Node of selection query.
            if (populateThread.dialog.theModel != null) {
                // The property is parsed as an Affinity, and its features and versions are cleared
                // before the application name is read; only that name is used to find the branch
                // to expand.
                String aProp = (String) populateThread.dialog.theModel.getProperty("-1032");
                if (aProp != null) {
                    Affinity aff = new Affinity(aProp);
                    aff.clearAllFeatures();
                    aff.clearAllVersions();
                    String app = aff.getApplicationName();
                    if (app != null) {
                        PropertySet p = new PropertySet();
                        p.putProperty("-1022", app);
                        PBased node = QuerySelectionDialog.treeModel.findFirstNode(p);
                        if (node != null)
                            adapter.expandObject(node); 
                    }
                }

                String app = (String) populateThread.dialog.theModel.getProperty("-1022");
                String query = (String) populateThread.dialog.theModel.getProperty("-1020");
                // Selecting a leaf needs both the application and the query property. If either is
                // missing, or no leaf matches both, changed stays false.
                if (app != null && query != null) {
                    PropertySet p = new PropertySet();
                    p.putProperty("-1022", app);
                    p.putProperty("-1020", query);
                    PBased leaf = QuerySelectionDialog.treeModel.findFirstLeafNode(p);
                    if (leaf != null) {
                        adapter.selectObject(leaf, true);
                        changed = true;
                    }
                }
            }

            // The root is selected whenever no query leaf was, including when the dialog has no
            // current model.
            if (!changed)
                adapter.selectObject(((PBasedTree)populateThread.dialog.getNavigatorModel()).getRootNode(),true);
        }
        catch(Exception e) {
            if (func.isTracing(classOf.Error))
                func.print("EXCEPTION: --> Error populating query selection tree updateGUI: "+e.toString());
        }
        finally { // Always perform this clean up.
            // This runs in finally, so an exception above still clears the busy state on the
            // navigator component and the dialog panel. createNew is enabled only when the current
            // user holds the query modify permission; otherwise it is left as it was.
            UIFeedbackMgr.setForegroundBusy((Component)populateThread.navigator.getComponent(),
                                                                                false, true, false);
            
            if (UserManager.getCurrentUser().isPermitted("KFW/QUERY/*/MODIFY"))
                populateThread.dialog.createNew.setEnabled(true);
            UIFeedbackMgr.setForegroundBusy(populateThread.dialog.panel, false, true, false);
        }
    }
}
