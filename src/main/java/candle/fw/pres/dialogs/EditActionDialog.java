package candle.fw.pres.dialogs;

import candle.fw.model.PBased;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.PresentationAdapter;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.fw.util.FailedOperationException;
import candle.kjr.help.HelpManager;
import candle.kjr.panel.CPanel;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Hashtable;

/**
 * The Edit Action dialog edits the name, description and command of the
 * action selected in the view ("-1022", "-1023", "-17009"), or of a new
 * action for the selected object's application ("-1032"), and saves it at
 * the server with an "ACTION" request: a new one under its name.
 */
public class EditActionDialog extends DialogAdapter implements KfwIds {
   private static Unit unit = null;
   static
   {
        unit = new Unit( "EditActionDialog","candle.fw.pres.dialogs","1.2");
   }

   private transient Bundle bundle = KfwBundle.getBundle();
   private transient CPanel panel;
   private transient PBasedPanelDataPool pool;
   private transient PropertySet action;

  /**
   * @param   parent        Container the dialog belongs to
   * @param   name          Title of the dialog
   * @param   ctxt          Context holding the view ("-4301") whose selection is edited
   */
  public EditActionDialog(Container parent, String name, Hashtable ctxt) {
      super(parent, true, 11, true);
      Function f = unit.entry(entryOf.Public, "EditActionDialog(Container,String,Hashtable)");

      setTitle(name);
      setResizable(true);

      action = new PropertySet();
      PresentationAdapter pa = (PresentationAdapter) ctxt.get("-4301");
      Object selected = pa == null ? null : pa.getSelectedObject();
      // an action (it has a command) is edited; of any other object only the application is taken
      String[] ids = { "-1032", "-1020", "-1022", "-1023", "-17009" };
      // Without a command ("-17009") only ids[0], the application, is copied. With one, all five
      // ids are copied when present.
      if (selected instanceof PBased)
         for (int i = 0; i < (((PBased) selected).getProperty("-17009") == null ? 1 : ids.length); i++)
            if (((PBased) selected).getProperty(ids[i]) != null)
               action.putProperty(ids[i], ((PBased) selected).getProperty(ids[i]));

      // Without its panel the dialog cannot be built, and construction fails.
      panel = bundle.getPanel("KFWi0002", false);
      if (panel == null) {
         if (f.isTracing(classOf.Error)) {f.print("Error: Construction of Edit Action dialog has failed");}
         throw new FailedOperationException();
      }
      pool = new PBasedPanelDataPool();
      // Missing properties start the fields as "".
      pool.setInitialValue("nameField", action.getProperty("-1022", ""));
      pool.setInitialValue("descField", action.getProperty("-1023", ""));
      pool.setInitialValue("actionField", action.getProperty("-17009", ""));
      panel.setData(pool);
      getClientPane().add(panel, BorderLayout.CENTER);

      getWindow().pack();
      Dimension scrn = Toolkit.getDefaultToolkit().getScreenSize();
      // The dialog is centred on the screen. For example, a 1024 x 768 screen and a 400 x 300
      // dialog give (312, 234).
      dialog.setLocation((scrn.width - getWindow().getSize().width) / 2, (scrn.height - getWindow().getSize().height) / 2);
      f.exit();
  }

  /** the action as edited */
  public PBased getAction() {
     return action;
  }

  /**
   * Takes the fields into the action and saves it; an action needs a name.
   */
  public void editOK(EditEvent e) {
     Function f = unit.entry(entryOf.Public, "editOK(EditEvent)");
     panel.getData();
     // The name is trimmed. A blank name only beeps and leaves the dialog open.
     String actionName = ((String) pool.getCurrentValue("nameField")).trim();
     if (actionName.length() == 0) {
        Toolkit.getDefaultToolkit().beep();
        f.exit();
        return;
     }
     action.putProperty("-1022", actionName);
     action.putProperty("-1023", pool.getCurrentValue("descField"));
     action.putProperty("-17009", pool.getCurrentValue("actionField"));
     // A new action has no "-1020", so its name becomes its id. An existing action keeps its id
     // even when renamed.
     if (action.getProperty("-1020") == null)
        action.putProperty("-1020", actionName);
     try {
        // The request is keyed by the action's "-1020".
        PBasedRequest request = RequestFactory.makeRequest("ACTION", 1, "ACTION", action.getProperty("-1020"));
        request.setObject(action);
        request.execute();
     }
     catch (Exception ex) {
        if (f.isTracing(classOf.Error)) {f.print("EXCEPTION: Saving action " + actionName + ": " + ex);}
        setStatus(ex.toString());
        f.exit();
        return;
     }
     // The dialog closes only after the save succeeded.
     end();
     close();
     f.exit();
  }

  public void editCancel(EditEvent e) {
     end();
     close();
  }

  public void editHelp(EditEvent e) {
     HelpManager.loadTopic("kfw.dialog.editaction", null);
  }

  public void cleanup() {
     super.cleanup();
     if (panel != null)
        panel.cleanup();
     panel = null;
     pool = null;
  }
}
