/*
 * Rebuilds the situation tree for a dialog on a background thread, installs it as the navigator
 * model and chooses the selection, then hands the remaining widget work to the Swing event thread.
 * The constructor only captures the tree wrapper, whose dialog field supplies all the state read
 * and written here, and the component whose busy indicator is cleared at the end.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTree;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.adapters.TreeAdapter;

import java.awt.Component;

import javax.swing.SwingUtilities;

class SituationPropertiesDialogClosure extends Thread
{
    final Component treeComponent;
    final SituationPropertiesDialog.SituationTree situationTree;

    SituationPropertiesDialogClosure(SituationPropertiesDialog.SituationTree situationtree, Component component)
    {
      situationTree = situationtree;
      treeComponent = component;
    }

    public void run()
    {
      PBasedTree pbasedtree = situationTree.dialog.populateSituationTreeModel();
      situationTree.dialog.setNavigatorModel(pbasedtree);
      TreeAdapter treeadapter = (TreeAdapter)situationTree.dialog.getNavigatorAdapter();
      // When not every node is shown, the adapter stops sending collapse and expand events to the
      // dialog before the selection below is made.
      if(!situationTree.dialog.allShowing)
        treeadapter.removeCollapseExpandEventListener(situationTree.dialog);
      // Selection order: the root of the new tree when all nodes are shown; otherwise the node
      // matching the last selection, falling back to the dialog's root model when there was no
      // last selection or it is no longer in the tree.
      if(situationTree.dialog.allShowing)
        treeadapter.selectObject((PBasedModel)pbasedtree.getRootNode(), true);
      else
      if(situationTree.dialog.lastModelSelected == null)
      {
        treeadapter.selectObject((Object)situationTree.dialog.rootModel, true);
      } else
      {
        PBased pbased = pbasedtree.findFirstNode(situationTree.dialog.lastModelSelected);
        if(pbased != null)
          treeadapter.selectObject(pbased, true);
        else
          treeadapter.selectObject((Object)situationTree.dialog.rootModel, true);
      }
      // finish on the event thread: expand the application path and clear the busy state
      SwingUtilities.invokeLater(new Runnable() {

            public void run()
            {
              if(situationTree.dialog.appNodeModel != null)
                situationTree.dialog.expandAppPath(pbasedtree);
              UIFeedbackMgr.setForegroundBusy(treeComponent, false, true, false);
              if(situationTree.dialog.showSit != null)
                situationTree.dialog.showSit.setEnabled(true);
            }
        }
);
    }

}
