/*
 * Installs the situation tree in a dialog's navigator on a background thread, reusing a tree the
 * dialog already prepared when there is one, and then selects the dialog's chosen model. The busy
 * state and the feedback bypass flag are reset on the Swing event thread afterwards, and the
 * application path is expanded there when the dialog has one.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTree;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.adapters.TreeAdapter;

import java.awt.Component;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

class SituationPropertiesDialogClosure5 extends Thread
{
    final Component panel;
    final SituationPropertiesDialog dialog;

    SituationPropertiesDialogClosure5(SituationPropertiesDialog situationpropertiesdialog, Component component)
    {
      dialog = situationpropertiesdialog;
      panel = component;
    }

    public void run()
    {
      PBasedTree pbasedtree = dialog.singleTree;
      if(pbasedtree == null)
        pbasedtree = dialog.populateSituationTreeModel();
      else
        dialog.bypassFeedback = false;
      // The prepared tree is used only once; clearing it makes the next run build a fresh one.
      dialog.singleTree = null;
      dialog.setNavigatorModel(pbasedtree);
      TreeAdapter treeadapter = (TreeAdapter)dialog.getNavigatorAdapter();
      if(dialog.modelSelected == null)
      {
        treeadapter.selectObject((Object)dialog.rootModel, true);
      } else
      {
        // Lookup order: the model itself, then a model built from the first word of its name with
        // the same -1021, then the dialog's root model. For a name such as "Disk Full" the second
        // try searches for "Disk".
        PBased pbased = pbasedtree.findFirstNode(dialog.modelSelected);
        if(pbased == null)
        {
          // retry with the first word of the selected name
          String s = (String)dialog.modelSelected.getProperty("-1020");
          // The name must contain a non-blank word, or nextToken throws NoSuchElementException.
          StringTokenizer stringtokenizer = new StringTokenizer(s);
          String s1 = stringtokenizer.nextToken();
          pbased = pbasedtree.findFirstNode(new PBasedModel(s1, (String)dialog.modelSelected.getProperty("-1021"), s1));
        }
        if(pbased == null)
          pbased = dialog.rootModel;
        treeadapter.selectObject(pbased, true);
      }
      // Final copy so the event-thread runnable can refer to the tree.
      final PBasedTree theTree = pbasedtree;
      SwingUtilities.invokeLater(new Runnable() {

            public void run()
            {
              UIFeedbackMgr.setForegroundBusy(panel, false, true, false);
              dialog.bypassFeedback = false;
              if(dialog.appNodeModel != null)
                dialog.expandAppPath(theTree);
            }
        }
);
    }

}
