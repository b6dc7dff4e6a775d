/*
 * Shows a modal dialog with the panel from bundle key KFW0127, fills it from a PBasedPanelDataPool
 * while the owning container shows a busy state, and places it just below a given component or
 * centred on screen. OK copies the panel back into the pool: an IllegalStateException from that
 * copy rejects the input with a beep and keeps the dialog open, while other exceptions are only
 * traced and the dialog closes anyway with okPressed still true. Cancel closes without copying.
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
import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class DateDialog extends DialogAdapter implements KfwIds
{
   static Unit unit = null;

   private Bundle     bundle = null;
   private JPanel     basePane = null;
   private CPanel     panel = null;
   private PBased     result = null;
   private PBasedPanelDataPool pool     = null;
   private Container  frame;
   private boolean    okPressed;

   static
   {
      unit = new Unit("DateDialog", "candle.fw.pres.dialogs", "1.2");
   }

   public DateDialog(Container container, JComponent jc, PBasedPanelDataPool pool)
   {
      super(container, true, 11, false);
      Function function = null;
      function = unit.entry(entryOf.Public, "DateDialog(Container,String,PBasedTable)");

      bundle     = KfwBundle.getBundle();
      panel      = bundle.getPanel("KFW0127", false);
      this.pool      = pool;
      okPressed      = false;
      Dimension screenSize = dialog.getToolkit().getScreenSize();

      Point whereToPlace;

      // Keep the dialog off screen until it has been filled and positioned
      dialog.setLocation(-1000, -1000);

      setTitle(bundle.getString("KFW0128"));
      setResizable(false);
      layoutClientPane();

      dialog.setModal(true);

      // The container is marked busy only while the panel is being filled from the pool, and
      // cleared straight afterwards.
      UIFeedbackMgr.setForegroundBusy(container, true, true, false);

      boolean bUpdated = updateClientFromModel();

      UIFeedbackMgr.setForegroundBusy(container, false, true, false);

      if(!bUpdated)
      {
         end();
      }
      // Packing comes before placement so the centring arithmetic uses the final window size.
      getWindow().pack();

      // Places the dialog directly under the component with left edges aligned. Example: a
      // component at screen (50, 80) with height 25 puts the dialog at (50, 105).
      if(jc != null)
      {
         int iY = jc.getBounds().height;
         whereToPlace = new Point(jc.getLocationOnScreen());
         whereToPlace.y += iY;
      }
      else
      {
         whereToPlace = new Point((screenSize.width  - getWindow().getSize().width) / 2, (screenSize.height - getWindow().getSize().height) / 2);
      }
      setSuitableLocation(whereToPlace, null);
      function.exit();
   }

   private void layoutClientPane()
   {
      Function function = null;
      function = unit.entry(entryOf.Public, "layoutClientPane");

      if(panel != null)
         getClientPane().add(panel, BorderLayout.CENTER);

      function.exit();
   }

   public void editOK(EditEvent event)
   {
      Function function = null;
      function = unit.entry(entryOf.Public, "editOK(EditEvent)");

      okPressed = true;
      try
      {
         updateModelFromClient();
      }
      catch(IllegalStateException e)
      {
         // Rejected input resets the flag so a later Cancel still reports that OK did not succeed.
         okPressed = false;
         Toolkit.getDefaultToolkit().beep();

         // The trace entry is closed here because this path returns before the exit at the end.
         function.exit();
         return;
      }
      catch(Exception e)
      {
         if(function.isTracing(classOf.Error))
         {
            function.print("Exception updateing data pool: " + event);
         }
      }
      // Reached after a successful copy or after a non-IllegalStateException failure; in both
      // cases the dialog closes with okPressed true.
      end();

      function.exit();
   }

   public void editCancel(EditEvent event)
   {
      Function function = null;
      function = unit.entry(entryOf.Public, "editCancel(EditEvent)");

      end();

      function.exit();
   }

   public void editHelp(EditEvent event)
   {
      Function function = null;
      function = unit.entry(entryOf.Public, "editHelp(EditEvent)");

      HelpManager.loadTopic("kfw.dialog.seltimecomparison", null);

      function.exit();
   }

   public boolean okPressed()
   {
      Function function = null;
      function = unit.entry(entryOf.Public, "okPressed");

      return function.exitFunction(okPressed);
   }

   public boolean updateClientFromModel()
   {
      Function function = null;
      function = unit.entry(entryOf.Public, "updateClientFromModel");

      panel.setData(pool);

      return function.exitFunction(true);
   }

   public void updateModelFromClient()
   {
      Function function = null;
      function = unit.entry(entryOf.Public, "updateModelFromClient");

      panel.getData();

      function.exit();
   }

   /**
    * Cleans the panel before emptying the base pane, and hides the window before closing it and
    * dropping the remaining references.
    */
   public void cleanup()
   {
      Function function = null;
      function = unit.entry(entryOf.Public, "cleanup()");

      super.cleanup();

      if(panel != null)
      {
         panel.cleanup();
         panel = null;
      }

      if(basePane != null)
      {
         basePane.removeAll();
         basePane = null;
      }

      setVisible(false);

      close();
      pool = null;
      result = null;
      bundle = null;
      frame  = null;

      function.exit();
   }
}
