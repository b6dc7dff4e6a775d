package candle.fw.pres;

import candle.fw.model.PBasedModel;
import candle.fw.pres.dialogs.EditButtonPanel;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Base class of the dialogs of the client. A DialogAdapter holds a JDialog
 * whose client pane the subclass fills, an EditButtonPanel (OK, Cancel,
 * Apply, Help, ...) whose presses come back as editOK, editCancel, ... and
 * an optional status bar.
 */
public abstract class DialogAdapter extends WindowAdapter implements EditListener {

   static Unit unit = null;
   static {
      unit = new Unit("DialogAdapter", "candle.fw.pres", "1.2");
   }

   /** The dialog window. */
   protected JDialog dialog;

   /** The buttons at the bottom of the dialog. */
   protected EditButtonPanel buttonPanel;


   /**
    * Constructs a dialog owned by the window of parent.
    *
    * @param parent        container whose window owns the dialog
    * @param modal         whether the dialog is modal
    * @param buttons       EditButtonPanel button flags (OK=1, CANCEL=2, ...)
    * @param showStatusBar whether a status bar is shown
    */
   public DialogAdapter(Container parent, boolean modal, int buttons, boolean showStatusBar) {
      super(showStatusBar);
      Function f = unit.entry(entryOf.Public, "DialogAdapter(Container,boolean,int,boolean)");
      createDialog(parent, modal, buttons);
      f.exit();
   }

   /** Constructs a modeless dialog without buttons or status bar. */
   public DialogAdapter() {
      this(null, false, 0, false);
   }

   /**
    * Constructs a titled dialog with a status bar.
    */
   public DialogAdapter(Container parent, String title, boolean modal, int buttons, boolean resizable) {
      super(true);
      Function f = unit.entry(entryOf.Public, "DialogAdapter(Container,String,boolean,int,boolean)");
      createDialog(parent, modal, buttons);
      setTitle(title);
      setResizable(resizable);
      f.exit();
   }

   private void createDialog(Container parent, boolean modal, int buttons) {
      Window owner = null;
      // The parent may be the owning window itself or any component inside one. A component
      // outside any window leaves the dialog unowned.
      if (parent instanceof Window)
         owner = (Window)parent;
      else if (parent != null)
         owner = SwingUtilities.getWindowAncestor(parent);
      dialog = new JDialog(owner, modal ? Dialog.ModalityType.APPLICATION_MODAL
                                        : Dialog.ModalityType.MODELESS);
      // The close box alone neither hides nor disposes the dialog. Here that happens only in
      // end().
      dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
      setWindow(dialog);

      JPanel client = new JPanel(new BorderLayout());
      JPanel body = new JPanel(new BorderLayout());
      body.add(client, BorderLayout.CENTER);
      buttonPanel = new EditButtonPanel(buttons);
      // Button presses come back to this adapter as editOK, editCancel and so on. cleanup removes
      // the listener.
      buttonPanel.addEditListener(this);
      // a dialog may set its buttons later (EditButtonPanel.setButtonPanel)
      body.add(buttonPanel.getLayoutComponent(), BorderLayout.SOUTH);
      JPanel content = new JPanel(new BorderLayout());
      content.add(body, BorderLayout.CENTER);
      dialog.setContentPane(content);
      // Child components go into the client pane (see addComponent). The content pane also holds
      // the buttons.
      setClientPane(client);
      setContentPane(content);
      // This runs last, once the dialog, panes and buttons exist. It is called during
      // construction, so a subclass's own field initializers have not run yet.
      initialize();
   }


   /** Adds the component of a child adapter to the client pane, placed by its layout constraints. */
   public void addComponent(Adapter a) {
      // The adapter must be a PresentationAdapter; otherwise the cast throws.
      getClientPane().add((Component)a.getLayoutComponent(), ((PresentationAdapter)a).getLayoutConstraints());
   }

   public EditButtonPanel getButtonPanel() {
      return buttonPanel;
   }

   public void setTitle(String newTitle) {
      dialog.setTitle(newTitle);
   }

   public void setImage(Image image) {
      dialog.setIconImage(image);
   }

   public void setResizable(boolean isResizable) {
      dialog.setResizable(isResizable);
   }

   public void setSize(Dimension size) {
      dialog.setSize(size);
   }

   public void addWindowListener(WindowListener l) {
      dialog.addWindowListener(l);
   }

   /**
    * Places the dialog at location, or centred over relativeTo when no
    * location is given, keeping it on the screen.
    */
   public void setSuitableLocation(Point location, Component relativeTo) {
      if (location == null) {
         // With no location, the dialog is centred over relativeTo, or on the screen when
         // relativeTo is null.
         dialog.setLocationRelativeTo(relativeTo);
         return;
      }
      Dimension screen = dialog.getToolkit().getScreenSize();
      Dimension size = dialog.getSize();
      // Keeps the dialog on screen. For example, x 1100 with a 1280 wide screen and a 400 wide
      // dialog gives 880. A dialog wider than the screen goes to 0.
      int x = Math.max(0, Math.min(location.x, screen.width - size.width));
      int y = Math.max(0, Math.min(location.y, screen.height - size.height));
      dialog.setLocation(x, y);
   }


   /** Reads the model from the dialog's fields; the current model by default. */
   protected PBasedModel getModelFromComponent() {
      return getModel();
   }

   /** Shows a status message in the status bar. */
   public void reportStatus(String status) {
      setStatus(status);
   }


   // ----------------------------------------------------------------
   // EditListener: button presses
   // ----------------------------------------------------------------
   /**
    * OK: takes the model from the fields; the dialog decides itself whether
    * OK ends it (Export asks first when no file is named).
    */
   public void editOK(EditEvent e) {
      Function f = unit.entry(entryOf.Public, "editOK(EditEvent)");
      // OK does not end the dialog; a subclass calls end() when it is done.
      setModel(getModelFromComponent());
      f.exit();
   }

   public void editCancel(EditEvent e) {
      // Cancel ends the dialog without taking the fields into the model.
      end();
   }

   public void editApply(EditEvent e) {
      // Apply takes the fields as OK does, but the dialog stays open.
      setModel(getModelFromComponent());
   }

   public void editTest(EditEvent e) {
   }

   public void editHelp(EditEvent e) {
   }

   public void editReset(EditEvent e) {
   }

   public void editDefault(EditEvent e) {
   }

   public void editAction(EditEvent e) {
   }


   public void setModal(boolean modal) {
      dialog.setModal(modal);
   }

   /** Shows the dialog; a modal dialog returns when it is ended. */
   public void run() {
      Function f = unit.entry(entryOf.Public, "run()");
      // For a modal dialog this call blocks until the dialog is hidden.
      setVisible(true);
      f.exit();
   }

   /** Hides and disposes the dialog, then ends the adapter. */
   public void end() {
      Function f = unit.entry(entryOf.Public, "end()");
      // The dialog is hidden before the adapter ends and is disposed.
      if (dialog != null)
         dialog.setVisible(false);
      super.end();
      dispose();
      f.exit();
   }

   public void cleanup() {
      // Unregistering stops the panel from calling this adapter after cleanup.
      if (buttonPanel != null)
         buttonPanel.removeEditListener(this);
      super.cleanup();
   }
}
