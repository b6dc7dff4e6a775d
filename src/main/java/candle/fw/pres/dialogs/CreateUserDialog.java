/*
 * Shows a modal dialog holding the panel loaded from bundle key KFWc0115 and ties it to a
 * PBasedPanelDataPool. The constructor pushes the pool into the panel, then packs and positions
 * the window; OK pulls the panel's values back into the pool before closing, while Cancel just
 * closes. okPressed tells the caller afterwards whether the values were stored, and initial focus
 * goes to the user-ID field through the panel's CreateUserPanelHandler.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBased;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.help.HelpManager;
import candle.kjr.panel.CPanel;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class CreateUserDialog extends DialogAdapter implements KfwIds
{
   static Unit unit = null;

   private Bundle     bundle = null;
   private JPanel     basePane = null;
   private CPanel     panel = null;
   /**
    * Assigned nowhere except by cleanup, which resets it.
    */
   private PBased     result = null;
   private boolean    okPressed;
   private PBasedPanelDataPool pool = null;
   private Container  frame;

   static
   {
      // Initialize trace
      unit = new Unit("CreateUserDialog", "candle.fw.pres.dialogs", "1.2");
   }

   public CreateUserDialog(Container container, Component component, String title,
   PBasedPanelDataPool pool)
   {
      super(container, true, 11, false);
      Function function = null;
      function = unit.entry(entryOf.Public, "CreateUserDialog(Container,String,PBasedTable)");

      bundle = KfwBundle.getBundle();
      panel = bundle.getPanel("KFWc0115", false);

      this.pool      = pool;
      this.okPressed = false;
      Dimension screenSize = dialog.getToolkit().getScreenSize();

      setTitle(title);
      setResizable(false);
      layoutClientPane();

      dialog.setModal(true);

      if(!updateClientFromModel())
      {
         end();
      }
      // Packing happens before placement so the window size used for centring is the final one.
      getWindow().pack();
      Point whereToPlace;
      // Offsets the dialog by a tenth of the component's size. Example: a component at screen
      // (100, 200) sized 300 by 150 places the dialog at (130, 215).
      if(component != null)
      {
         Rectangle rc = component.getBounds();
         int iY = rc.height;
         int iX = rc.width;
         whereToPlace = new Point(component.getLocationOnScreen());
         whereToPlace.y += (iY / 10);
         whereToPlace.x += (iX / 10);
      }
      else
      {
         // Centres on screen. Example: a 1920 by 1080 screen and a 400 by 300 window give (760,
         // 390).
         whereToPlace = new Point((screenSize.width  - getWindow().getSize().width) / 2, (screenSize.height - getWindow().getSize().height) / 2);
      }
      setSuitableLocation(whereToPlace, null);
      function.exit();
   }

   /**
    * Moves focus itself through the panel handler and returns null instead of a component.
    */
   protected Component getInitialFocusComponent()
   {
      setInitialFocus(CreateUserPanelHandler.USERID_FIELD);

      return null;
   }

   private void setInitialFocus(int iFocus)
   {
      // The panel's handler must be a CreateUserPanelHandler or this cast throws; a null handler
      // skips the focus request.
      CreateUserPanelHandler handler = (CreateUserPanelHandler)panel.getClassHandler();
      if(handler != null)
      {
         handler.setFocus(iFocus);
      }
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

      // The flag is set and the values copied before end(), so a caller checking okPressed after
      // the modal dialog returns sees stored data.
      okPressed = true;
      updateModelFromClient();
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

      HelpManager.loadTopic("kfw.dialog.createuser", null);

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

      // Hands the pool to the panel, whose handler keeps it for later reads and writes.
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
    * Cleans the panel before emptying the base pane, then closes the window and drops the
    * remaining references.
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

      close();
      pool = null;
      result = null;
      bundle = null;
      frame = null;

      function.exit();
   }
}
