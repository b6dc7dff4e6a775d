/*
 * Looks up the user ID, name and description fields of a user-creation panel, caps their lengths,
 * and lets the owning dialog move focus to one of them by index. Data flow is left to the
 * CPanelBaseHandler superclass: setData keeps the pool and passes it on, and getData simply
 * delegates. afterPanelBuilt must run before setFocus can find any field.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBasedPanelDataPool;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelBaseHandler;
import candle.kjr.resource.Bundle;
import candle.kjr.swing.FixedLengthTextField;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class CreateUserPanelHandler extends CPanelBaseHandler
   implements KfwIds
{
   private static Unit unit = null;

   // Construction
   private CPanel cPanel = null;
   private Bundle bundle = null;

   private JPanel basePane = null;

   // Controls
   private FixedLengthTextField userID;
   private FixedLengthTextField userName;
   private FixedLengthTextField userDescription;

   private PBasedPanelDataPool thePool = null;

   /**
    * Indices accepted by setFocus; CreateUserDialog passes USERID_FIELD for the initial focus.
    */
   public static final int USERID_FIELD = 0;
   public static final int USERNAME_FIELD = 1;
   public static final int USERDESCRIPTION_FIELD = 2;

   static
   {
      unit = new Unit("CreateUserPanelHandler", "candle.fw.pres.dialogs", "1.2");
   }

   public CreateUserPanelHandler()
   {
      Function function = null;
      function = unit.entry(entryOf.Public, "CreateUserPanelHandler");

      bundle = KfwBundle.getBundle();

      function.exit();
   }

   public void afterPanelBuilt()
   {
      Function function = null;
      function =  unit.entry(entryOf.Public, "afterPanelBuilt");

      super.afterPanelBuilt();

      cPanel = tPanel();

      basePane = (JPanel)cPanel.getComponent("CREATE_USER_PANE");
      userID = (FixedLengthTextField)cPanel.getComponent("CREATE_USER_ID");
      // Caps are 10 characters for the ID, 32 for the name and 64 for the description.
      userID.setMaxLength(10);
      userName = (FixedLengthTextField)cPanel.getComponent("CREATE_USER_NAME");
      userName.setMaxLength(32);
      userDescription = (FixedLengthTextField)cPanel.getComponent("CREATE_USER_DESCRIPTION");
      userDescription.setMaxLength(64);
      userDescription.setAutoscrolls(true);

      function.exit();
   }

   public void setData(Object _data)
   {
      Function function = null;
      function = unit.entry(entryOf.Public, "setData(Object)");

      // Non-pool data is ignored and not passed to the superclass at all.
      if(_data instanceof PBasedPanelDataPool)
      {
         this.thePool = (PBasedPanelDataPool)_data;

         super.setData(_data);
      }

      function.exit();
   }

   public void setFocus(int iFocus)
   {
      JComponent component = null;
      // An index outside the three constants leaves component null, so the call does nothing; so
      // does a call before afterPanelBuilt, when the fields are still null.
      switch(iFocus)
      {
         case USERID_FIELD:
            component = userID;
            break;
         case USERNAME_FIELD:
            component = userName;
            break;
         case USERDESCRIPTION_FIELD:
            component = userDescription;
            break;
      }
      if(component != null)
      {
         component.requestFocus();
      }
   }

	/**
	 * Adds only tracing around the superclass's getData, which does the actual transfer.
	 */
	public void getData()
   {
      Function function = null;
      function = unit.entry(entryOf.Public, "getData");

      super.getData();

      function.exit();
   }

   /**
    * Runs the superclass cleanup first, then empties the base pane, cleans the panel and drops
    * every field reference.
    */
   public void cleanup()
   {
      Function function = null;
      function = unit.entry(entryOf.Public, "cleanup()");

      super.cleanup();

      if(basePane != null)
      {
         basePane.removeAll();
         basePane = null;
      }

      if(cPanel != null)
      {
         cPanel.cleanup();
         cPanel = null;
      }

      bundle = null;
      thePool = null;
      userID = null;
      userName = null;
      userDescription = null;

      function.exit();
   }
}
