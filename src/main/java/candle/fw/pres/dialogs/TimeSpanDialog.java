/*
 * Modal dialog that hosts bundle panel KFW012 and passes it a PBasedPanelDataPool. The constructor
 * lays out the panel, loads the pool into it under a busy indicator, packs the window, and places
 * it just below the parent component or centred on the screen. OK saves the panel's data and
 * closes the dialog, except that an IllegalStateException during the save beeps and keeps it open.
 * Cancel closes without saving, and okPressed tells the caller which way the dialog ended.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBased;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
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
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class TimeSpanDialog extends DialogAdapter implements KfwIds {

   static Unit unit = null;

   static {
      unit = new Unit("TimeSpanDialog", "candle.fw.pres.dialogs", "1.2");
   }

   public TimeSpanDialog(Container frame, JComponent parentComponent, PBasedPanelDataPool pool) {
      super(frame, true, 11, false);
      Function function = unit.entry(entryOf.Public, "TimeSpanDialog(Container,String,PBasedTable)");

      bundle = KfwBundle.getBundle();
      panel = bundle.getPanel("KFW012", false);
      this.pool = pool;
      okPressed = false;

      // The screen size is read up front; it is needed only for centring when there is no parent
      // component.
      Dimension screenSize = dialog.getToolkit().getScreenSize();

      dialog.setLocation(-1000, -1000); // to avoid flashing

      setTitle(bundle.getString("KFW0120"));
      setResizable(false);

      // prepare dialog
      layoutClientPane();
      dialog.setModal(true);

      // set the fields from the pool
      UIFeedbackMgr.setForegroundBusy(frame, true, true, false);
      boolean updateOk = updateClientFromModel();
      UIFeedbackMgr.setForegroundBusy(frame, false, true, false);

      // updateClientFromModel always returns true, so this end() is not reached.
      if (!updateOk) {
         end();
      }

      getWindow().pack();
      Point location = null;

      // Places the dialog's top-left corner at the component's bottom-left corner on screen: a
      // component at (100, 200) that is 30 pixels high puts the dialog at (100, 230).
      if (parentComponent != null) {
         Rectangle compBounds = parentComponent.getBounds();
         int width = compBounds.width;
         int height = compBounds.height;

         location = new Point(parentComponent.getLocationOnScreen());
         location.y += height;
      } else {
         // Centring example: a 1280×1024 screen and a 400×300 window give (440, 362).
         location = new Point((screenSize.width - getWindow().getSize().width) / 2, (screenSize.height - getWindow().getSize().height) / 2);
      }

      setSuitableLocation(location, null);

      function.exit();
   }

   private void layoutClientPane() {
      Function function = unit.entry(entryOf.Public, "layoutClientPane");

      if (panel != null) {
         getClientPane().add(panel, BorderLayout.CENTER);
      }

      function.exit();
   }

   // ------------------------------------------ EditListener methods
   public void editOK(EditEvent e) {
      Function function = unit.entry(entryOf.Public, "editOK(EditEvent)");

      // The flag is set before saving and cleared only on IllegalStateException; other exceptions
      // are traced, and the dialog still closes with the flag true.
      okPressed = true;

      try {
         updateModelFromClient();
      } catch (IllegalStateException ise) {
         // don't close the dialog. Something not valid...
         okPressed = false;
         Toolkit.getDefaultToolkit().beep();
         function.exit();
         return; // OK button with not close the dialog...
      } // end of try with catch
      catch (Exception ex) {
         if (function.isTracing(classOf.Error)) {
            function.print("Exception updateing data pool: " + ex);
         }
      }

      end();

      function.exit();
   }

   public void editCancel(EditEvent e) {
      Function function = unit.entry(entryOf.Public, "editCancel(EditEvent)");

      end(); // ignore everything not "OK"

      function.exit();
   }

   public void editHelp(EditEvent e) {
      Function function = unit.entry(entryOf.Public, "editHelp(EditEvent)");

      HelpManager.loadTopic("kfw.dialog.seltimespan", null);

      function.exit();
   }

   public boolean okPressed() {
      Function function = unit.entry(entryOf.Public, "okPressed");

      return (function.exitFunction(okPressed));
   }

   public boolean updateClientFromModel() {
      Function function = unit.entry(entryOf.Public, "updateClientFromModel");

      // Assumes the bundle supplied a panel; unlike layoutClientPane, this line does not check for
      // null.
      panel.setData(pool);

      return (function.exitFunction(true));
   }

   public void updateModelFromClient() {
      Function function = unit.entry(entryOf.Public, "updateModelFromClient");

      // Any value getData returns is discarded here.
      panel.getData();

      function.exit();
   }

   public void cleanup() {
      Function function = unit.entry(entryOf.Public, "cleanup()");

      // The superclass cleans up first; the panel is then cleaned up and the dialog hidden and
      // closed before the remaining references are cleared.
      super.cleanup();

      if (panel != null) {
         panel.cleanup();
         panel = null;
      }

      if (basePane != null) {
         basePane.removeAll();
         basePane = null;
      }

      setVisible(false);
      close();

      pool = null;
      result = null;
      bundle = null;
      frame = null;

      function.exit();
   }

   // ---------- Data members ----------------------------//
   private Bundle bundle = null;
   private JPanel basePane = null;
   private CPanel panel = null;
   private PBased result = null;

   private PBasedPanelDataPool pool = null;
   private Container frame;

   /**
    * True only after OK, when the save did not throw IllegalStateException.
    */
   private boolean okPressed;
}
