/*
 * A background thread that marks the dialog busy and requests the situation definition for a name.
 * It fills in fixed properties on the result, rewrites or flags its formula, defaults one number
 * to 90, and stores the definition back. When the dialog's edit model has the same "-1022" value,
 * it copies two values into the dialog's original data. The busy state is always cleared
 * afterwards on the Swing event thread.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.ExpressionHelper;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedModel;
import candle.fw.pres.EditAdapter;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.util.ExpressionDefinition;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import java.awt.Component;

import javax.swing.SwingUtilities;

class SituationPropertiesDialogClosure3 extends Thread
{
    private final SituationPropertiesDialog dialog;
    private final String sitName;
    private final PBased based;

    SituationPropertiesDialogClosure3(SituationPropertiesDialog situationpropertiesdialog, String s, PBased pbased)
    {
      dialog = situationpropertiesdialog;
      sitName = s;
      based = pbased;
    }

    public void run()
    {
      // The busy state is set here from the worker thread and cleared only by the invokeLater at
      // the end.
      UIFeedbackMgr.setForegroundBusy((Component)dialog.getComponent(), true, true, false);
      PBasedModel pbasedmodel = SituationPropertiesDialog.RequestSituationDefinition(dialog, sitName, (PBasedModel)based, true, true);
      // When no definition comes back, nothing is changed and only the busy state is cleared.
      if(pbasedmodel != null)
      {
        pbasedmodel.putProperty("-1000", based);
        pbasedmodel.putProperty("-1022", sitName);
        pbasedmodel.putProperty("-1020", sitName);
        pbasedmodel.putProperty("-1021", "SITUATION");
        // This value from the parent object is reused below when updating originalData.
        String s = (String)based.getProperty("-1020");
        pbasedmodel.putProperty("-17014", s);
        Array array = (Array)pbasedmodel.getProperty("-17007");
        if(array != null)
        {
          ExpressionDefinition expressiondefinition = ExpressionHelper.decomposeFormula(array);
          // An editable formula is replaced by an expression set tagged SKIP; otherwise the
          // formula stays and "-1036" is set to false.
          if(expressiondefinition.isEditable())
          {
            Sequence sequence = ExpressionHelper.createExpressionSet(expressiondefinition, false, true);
            // Conversion is needed because the next line casts to PBasedArray.
            if(sequence instanceof Array)
              sequence = SituationPropertiesDialog.toPBasedArray((Array)sequence);
            ((PBasedArray)sequence).putProperty("SKIP", new Boolean(true));
            pbasedmodel.putProperty("-17007", sequence);
          } else
          {
            pbasedmodel.putProperty("-1036", false);
          }
        }
        // A missing value or -1 becomes 90, so -1 gives 90 while 45 stays 45.
        Number number = (Number)pbasedmodel.getProperty("-17003");
        if(number != null)
        {
          if(number.intValue() == -1)
            pbasedmodel.putProperty("-17003", new Integer(90));
        } else
        {
          pbasedmodel.putProperty("-17003", new Integer(90));
        }
        SituationPropertiesDialog.PutSituationDefinition(dialog, sitName, pbasedmodel, false, true);
        EditAdapter editadapter = dialog.editAdapter;
        if(editadapter != null)
        {
          PBased pbased = editadapter.getEditModel();
          // originalData is updated only when the edit model's "-1022" equals the new
          // definition's, which is sitName.
          if(pbased != null)
            if(pbased.getProperty("-1022").equals(pbasedmodel.getProperty("-1022")))
              if(dialog.originalData != null)
              {
                dialog.originalData.putProperty("-17014", s);
                dialog.originalData.putProperty("-17003", pbasedmodel.getProperty("-17003"));
              }
        }
      }
        // This runs whether or not a definition was found.
        SwingUtilities.invokeLater(new Runnable() {

            public void run()
            {
              UIFeedbackMgr.setForegroundBusy((Component)dialog.getComponent(), false, true, false);
            }
        }
);
    }

}
