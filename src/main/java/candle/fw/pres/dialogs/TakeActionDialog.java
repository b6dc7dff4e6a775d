package candle.fw.pres.dialogs;

import candle.fw.model.PBasedModel;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.Workspace;
import candle.fw.pres.adapters.TakeActionAdapter;
import candle.fw.resources.KfwBundle;
import candle.fw.util.FailedOperationException;
import candle.kjr.help.HelpManager;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Hashtable;

/**
 * The Take Action Dialog allows users to send commands to a given
 * Managed System by selecting a command from a list of predefined
 * command/script descriptions.
 *
 */
public class TakeActionDialog extends DialogAdapter {
   private static Unit unit = null;

  /**
   * Constructor.
   *
   * @param   parent        Container the dialog belongs to
   * @param   name          Title of the dialog
   * @param   ctxt          Context holding the workspace object
   *
   */
  public TakeActionDialog(Container parent, String name, Hashtable ctxt) {

      super(parent, true, 11, false);

      Function f = null;

      f = unit.entry(entryOf.Public, "TakeActionDialog(Container,String,Hashtable)");

      // Keep the workspace object

     workspace = (Workspace) ctxt.get("WORKSPACE");

     // Set the window title.

      setTitle(name);

      // The size is set before centering, so the centering below works on 500x450.
      Dimension dim = new Dimension(500, 450);
      setSize(dim);
      setResizable(true);

    // Construct the UI

    Component target = loadPanel();
    // loadPanel reads the workspace stored just above and the superclass button panel. A null
    // panel aborts construction with FailedOperationException.
    if (target != null)
        getClientPane().add(target, BorderLayout.CENTER);
    else
    {
        if ( f.isTracing(classOf.Error)){f.print("Error: Construction of Take Action dialog has failed");}
        throw new FailedOperationException();
    }

     // Center the dialog on the screen.

    Toolkit kit = dialog.getToolkit();
    Dimension scrnDim = kit.getScreenSize();
    // This centers the dialog on the screen. For example, a 1280x1024 screen and a 500x450 window
    // place it at (390, 287).
    dialog.setLocation( (scrnDim.width - getWindow().getSize().width) / 2, (scrnDim.height - getWindow().getSize().height) / 2);

    f.exit();
  }

  /**
   * The main action handler for the dialog.  Closes the dialog
   * when the Send/Done button is pressed.
   *
   * @param   e       EditEvent object
   */
  public void editOK(EditEvent e) {
     Function f = null;

     f = unit.entry(entryOf.Public, "editOK(EditEvent)");

     // editOK does no work of its own beyond the same teardown as cancel.
     editCancel(e); //On the done we just end the adapter

     f.exit();
  }


  /**
   * This method closes the TakeAction dialog and returns all resources to
   * the system.
   *
   * @param e EditEvent object
   */
  public void editCancel(EditEvent e) {
     Function f = null;

     f = unit.entry(entryOf.Public, "editCancel(EditEvent)");

     end();
     close();

     f.exit();
  }


  /**
   * This method opens contextual help for the Take Action dialog.
   *
   * @param e editEvent object
   */
  public void editHelp(EditEvent e) {
     Function f = null;

     f = unit.entry(entryOf.Public, "editHelp(EditEvent)");
      // call to help manager to load a topic from this dialog
    HelpManager.loadTopic("kfw.dialog.takeaction", null);

     f.exit();
  }


  /**
   * Free system resources.
   *
   */
  public  void cleanup() {
      // Listeners are deregistered before the adapter's own cleanup. Both fields are then nulled,
      // so a second call skips the adapter block.
      super.cleanup();
      if (adapter != null)
      {
         adapter.deregisterComponentListeners();
         adapter.cleanup();
      }

      workspace = null;
      adapter = null;
  }


  /**
   * This method creates the main TakeAction panel displayed in the dialog.
   *
   * @return  The component to be added to the dialog's client pane
   *
   */
  private Component loadPanel() {
     Function f = null;

     f = unit.entry(entryOf.Private, "loadPanel()");

     adapter = new TakeActionAdapter();
     try {
        adapter.setWorkspace(workspace);
        adapter.setHeader(null);
        // Button 1 of the superclass button panel becomes the adapter's send button.
        adapter.setSendButton(buttonPanel.getButton(1));

        // Prepare the PBasedModel and then initialize the adapter model with
        // the objectDescription.

        PBasedModel objectDescription = new PBasedModel("candle.fw.pres.adapters.TakeActionAdapter");

        objectDescription.putProperty("-1022", "TakeAction");
        objectDescription.putProperty("-1021A", "kfw.TakeActionAdapter");
        objectDescription.putProperty("-1029", new PBasedModel());

        // The object description is fully populated before it is handed to initialize.
        adapter.initialize(objectDescription);
        adapter.setPopupEnabled(false);
        adapter.registerComponentListeners();
    }
    catch (Exception e) {
       if ( f.isTracing(classOf.Error)){f.print("Error: Initialization of TakeAction "
                          + "adapter has failed; EXCEPTION: " + e);}
       // Any exception during adapter setup is traced at error level and rethrown as
       // FailedOperationException, which aborts the constructor.
       throw new FailedOperationException();
   }

    return (Component)f.exitFunction( adapter.getLayoutComponent() );
  }

  /**
    * Load the bundle.
    */
  private transient Bundle bundle = KfwBundle.getBundle();


  private transient Workspace workspace;

  private transient TakeActionAdapter adapter;
   static
   {
        unit = new Unit( "TakeActionDialog","candle.fw.pres.dialogs","1.2");
   }
} // TakeActionDialog
