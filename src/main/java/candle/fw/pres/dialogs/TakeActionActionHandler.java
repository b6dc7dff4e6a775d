/*
 * Action handler that decides when the Take Action dialog may be opened and then opens it.
 * Enabling needs a presentation adapter in the context under "-4301" and, for multi-selection
 * calls, exactly one selected object. execute takes the workspace from the context and builds the
 * dialog over the workspace parent's frame, using a title from the statically loaded resource
 * bundle. It then runs the dialog, requests garbage collection and clears the busy state on that
 * component.
 */
package candle.fw.pres.dialogs;

import candle.fw.pres.ActionHandlerAdapter;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.WindowAdapter;
import candle.fw.pres.Workspace;
import candle.fw.resources.KfwBundle;
import candle.kjr.JR_Utility;
import candle.kjr.resource.Bundle;

import java.awt.Component;
import java.awt.Container;
import java.util.Hashtable;

/**
 * Action Handler class to allow a user to take an action such as sending a MS
 * message.
 *
 */
public class TakeActionActionHandler extends ActionHandlerAdapter {

   private static Bundle bundle;

  public boolean isEnabled(Hashtable context, Object[] selection,
                           Object[] component, int direction) {
      boolean result = false;
      // Zero or several selected objects disable the action.
      if (selection.length == 1) {
         result = isEnabled(context, selection[0], component);
      }

      return result;
  }

  public boolean isEnabled(Hashtable context, Object selection,
                           Object[] component) {
     boolean result = false;
     PresentationAdapter adapter =
          (PresentationAdapter) context.get("-4301");

     if (adapter != null) {
        // In a navigator, a non-null selection enables the action only when it equals the
        // navigator's currently selected object. A null selection or a non-navigator adapter
        // enables it unconditionally.
        if (adapter.isNavigator() && (selection != null))  {
            Object selectedObj = adapter.getSelectedObject();
            result = selection.equals(selectedObj);
        }
        else {
           result = true;
        }
     }
     return result;
   }

  public void execute(Hashtable context, Object selection, Object[] presentation){

      // Displaying the TakeAction dialog

      Workspace ws = (Workspace) context.get("WORKSPACE");
     Component comp = (Component)ws.getParentContainer().getComponent();

     TakeActionDialog dlg = new TakeActionDialog(WindowAdapter.getFrame((Container)comp), bundle.getString("KFWa0006"), context);

      // The cleanup steps follow run, so the busy indicator is cleared only once the dialog run
      // has returned.
      dlg.run();
      JR_Utility.gc();
      UIFeedbackMgr.setForegroundBusy(comp, false);
  }

   static {
      bundle = KfwBundle.getBundle();
   }

}
