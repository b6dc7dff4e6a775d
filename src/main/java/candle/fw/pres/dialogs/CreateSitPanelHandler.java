/*
 * Drives a panel for entering a new situation: a name, a description and an application choice.
 * setData reads initial values from a PBasedPanelDataPool, clears the name, disables OK and fills
 * the application combo box from the pool's allowed-application pairs, filtered by affinity
 * against the current user's allowed applications and the pool's current affinity string. getData
 * writes the name, description and chosen affinity string back into the pool. afterPanelBuilt must
 * run before setData, because setData writes into the controls it looks up, and a document
 * listener on the name field re-checks every edit so OK is enabled only for a valid name.
 */
package candle.fw.pres.dialogs;

import candle.fw.FW_Utility;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.model.UserManager;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelBaseHandler;
import candle.kjr.resource.Bundle;
import candle.kjr.swing.FixedLengthTextField;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Affinity;
import candle.kjr.util.Colors;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Pair;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class CreateSitPanelHandler extends CPanelBaseHandler
    implements KfwIds, DocumentListener
{
   /**
    * Trace unit shared by every instance; each method opens a Function entry on it and exits it
    * before returning.
    */
   private static Unit unit = null;

   // Construction
   private CPanel cPanel = null;
   private Bundle bundle = null;

   private JPanel basePane = null;

   // Controls
   private FixedLengthTextField sitName;
   private FixedLengthTextField sitDescription;
   /**
    * Holds AppItem entries in the listing cases, but a plain String when a single fixed
    * application is shown; getData relies on the box being disabled in that case.
    */
   private JComboBox sitApplications;

   /**
    * Set only by setData; getData writes into it, so getData before a successful setData would
    * fail on null.
    */
   private PBasedPanelDataPool thePool = null;

   private JButton okButton, cancelButton;

   private JTextArea msgArea;

   private boolean standalone = false;
   /**
    * Index of the entry to pre-select, -1 meaning none; set when a filtered entry matches the
    * current affinity exactly, or in setCompoundApps to the first matching entry.
    */
   private int selectIndex = -1;

   static
   {
      // Initialize trace
      unit = new Unit("CreateSitPanelHandler", "candle.fw.pres.dialogs", "1.2");
   }

   /**
    * Combo entry pairing a display name (first) with an affinity string (second); the box shows
    * first through toString, and getData reads second from the selected item.
    */
   private static class AppItem extends Pair
   {
      private final CreateSitPanelHandler handler;

      public AppItem(CreateSitPanelHandler _handler, Object _first, Object _second)
      {
         super(_first, _second);
         this.handler = _handler;
      }

      public AppItem(CreateSitPanelHandler _handler, Pair _p)
      {
         super(_p.first, _p.second);
         this.handler = _handler;
      }

      public boolean equals(Object _obj)
      {
         if(_obj == this)
         {
            return true;
         }
         if(_obj instanceof AppItem)
         {
            AppItem ai = (AppItem)_obj;
            // Equality looks only at the names, so two entries with the same name but different
            // affinity strings compare equal.
            return first.equals(ai.first);
         }
         return false;
      }

      public String toString()
      {
         // first must be a String, otherwise this cast throws ClassCastException when the box
         // renders the item.
         return (String)first;
      }
   }

   /**
    * Only fetches the resource bundle; the controls are not available until afterPanelBuilt.
    */
   public CreateSitPanelHandler()
   {
      Function function = null;
      function = unit.entry(entryOf.Public, "CreateSitPanelHandler");

      bundle = KfwBundle.getBundle();

      function.exit();
   }

   public void afterPanelBuilt()
   {
      Function function = null;
      function =  unit.entry(entryOf.Public, "afterPanelBuilt");

      super.afterPanelBuilt();
      // Components are looked up by name in the built panel; a missing name or a different
      // component type fails at the casts below.
      cPanel = tPanel();

      basePane = (JPanel)cPanel.getComponent("BASE_PANE");

      sitName = (FixedLengthTextField)cPanel.getComponent("SIT_NAME");
      // Names are capped at 32 characters and descriptions at 64.
      sitName.setMaxLength(32);
      // Only the name field is watched, so description edits never change the OK button state.
      sitName.getDocument().addDocumentListener(this);

      sitDescription = (FixedLengthTextField)cPanel.getComponent("SIT_DESCRIPTION");
      sitDescription.setMaxLength(64);

      sitApplications = (JComboBox)cPanel.getComponent("SIT_APPLICATIONS");

      msgArea = (JTextArea)cPanel.getComponent("MSG_AREA");
      msgArea.setBackground(Colors.dialogBackground());
      msgArea.setEditable(false);
      msgArea.setText(bundle.getString("KFW0061c"));

      function.exit();
   }

   public Component getInitialFocusComponent()
   {
      return sitName;
   }

   public void setData(Object _data)
   {
      Function function = null;
      function = unit.entry(entryOf.Public, "setData(Object)");

      // Any data that is not a PBasedPanelDataPool is ignored entirely, leaving the controls and
      // pool untouched.
      if(_data instanceof PBasedPanelDataPool)
      {
         this.thePool = (PBasedPanelDataPool)_data;

         super.setData(_data);

         // The buttons come from the pool and may be absent; every later use checks for null.
         okButton = (JButton)this.thePool.getInitialValue("OK_BUTTON");
         cancelButton = (JButton)this.thePool.getInitialValue("CANCEL_BUTTON");
         
         Object oStandalone = thePool.getInitialValue("DIALOG_STANDALONE");
         if(oStandalone != null)
         {
            standalone = ((Boolean)oStandalone).booleanValue();
         }
         // Clearing a non-empty name fires removeUpdate, which runs validateSituationName with
         // okButton already set; OK is then forced off explicitly below regardless of that result.
         sitName.setText("");

         String value = (String)thePool.getInitialValue("SIT_DESCRIPTION");
         if(value == null)
         {
            // A missing description becomes a single space rather than an empty field.
            value = " ";
         }
         sitDescription.setText(value);
         if(okButton != null)
         {
            okButton.setEnabled(false);
         }

         // The pool entry under key "-1032" holds an affinity string; getData writes the chosen
         // value back under the same key.
         String currAppAffin = (String)thePool.getInitialValue("-1032");
         Array allowedApps = (Array)thePool.getInitialValue("ALLOWED_APPS");

         Affinity allowedAffin = null;
         try
         {
            // Any failure leaves allowedAffin null, which the filter below treats as no
            // restriction from the user side.
            allowedAffin = new Affinity(UserManager.getCurrentUser().getAllowedApplications());
         }
         catch(Exception e){}

         Affinity currAffin = null;
         String appName = "";
         if(currAppAffin != null)
         {
            try
            {
               // Versions and features are cleared so only application bits take part in later
               // comparisons; a parse failure nulls both currAffin and appName, which makes the
               // compound and fixed-entry branches add nothing.
               currAffin = new Affinity(currAppAffin);
               currAffin.clearAllVersions();
               currAffin.clearAllFeatures();
               appName = currAffin.getApplicationName();
            }
            catch(Exception e)
            {
               currAffin = null;
               appName = null;
            }
         }

         // Set from the pool's "CreateAnother" flag; when true it routes to the compound or
         // fixed-entry branch even for non-standalone dialogs.
         boolean c_Another = false;
         Boolean wasCreateAnother = (Boolean)thePool.getInitialValue("CreateAnother");
         if(wasCreateAnother != null)
         {
            c_Another = wasCreateAnother.booleanValue();
         }

         // Four cases: standalone with no current affinity lists every allowed app unfiltered;
         // standalone with an affinity, or CreateAnother, shows a compound list (name starting
         // "?") or one fixed entry; otherwise allowed apps are filtered; with none the box is
         // disabled. Example: standalone false, CreateAnother true, appName "?A" calls
         // setCompoundApps.
         if(standalone && (currAppAffin == null))
         {
            Enumeration e = allowedApps.elements();
            while(e.hasMoreElements())
            {
               Pair p = (Pair)e.nextElement();
               final AppItem pair = new AppItem(this, p);
               sitApplications.addItem(pair);
            }
         }
         else if((standalone && (currAppAffin != null)) || c_Another)
         {
            // compound situation :
            //
            if(appName != null && appName.startsWith("?"))
            {
               setCompoundApps(allowedApps, currAffin);
            }
            else if(appName != null)
            {
               if(currAffin != null)
               {
                  // A fixed single entry is added as a plain String and the box disabled, so
                  // getData copies the pool's initial affinity back instead of reading a selected
                  // AppItem.
                  sitApplications.addItem(currAffin.getApplicationName());
                  sitApplications.setEnabled(false);
               }
               else
               {
                  sitApplications.addItem(currAppAffin);
                  sitApplications.setEnabled(false);
               }
            }
         }
         else if(allowedApps != null)
         {
            Enumeration e = allowedApps.elements();
            while(e.hasMoreElements())
            {
               Pair p = (Pair)e.nextElement();

               Affinity newAffin = null;
               String s = (String)p.second;

               try
               {
                  newAffin = new Affinity(s);
                  newAffin.clearAllFeatures();
                  newAffin.clearAllVersions();

                  // Entries whose application bits are all set or all clear are never listed.
                  if(newAffin.allSet() || newAffin.allClear())
                  {
                     continue;
                  }
               }
               catch(Exception ex){}

               // An entry is listed only if it intersects both the user's allowed affinity and the
               // current affinity; a null on either side, from a parse failure, waives that test.
               // Example: with currAffin null and allowedAffin parsed, only the user test applies.
               if(((newAffin == null)           || (allowedAffin == null) || newAffin.intersectsWith(allowedAffin)) &&
                  ((newAffin == null) || (currAffin == null)              || newAffin.intersectsWith(currAffin)))
               {
                  final AppItem pair = new AppItem(this, p);
                  sitApplications.addItem(pair);

                  // Compares the cleared current affinity's text with the entry's raw string, so
                  // selection happens only on an exact textual match.
                  if((currAffin != null) && (currAffin.toString().equals(s)))
                  {
                     selectIndex = sitApplications.getItemCount()-1;
                     sitApplications.setSelectedIndex(selectIndex);
                  }
               }
            }
         }
         else
         {
            // No allowed applications to list, so the selection cannot be changed.
            sitApplications.setEnabled(false);
         }
      }

      function.exit();
   }

   /**
    * Lists the allowed apps whose cleared affinity intersects the compound affinity and is neither
    * all set nor all clear; entries that fail to parse are skipped silently. The first kept entry
    * is selected unless selectIndex already points somewhere, and an empty result disables the
    * box.
    */
   private void setCompoundApps(Array _aApps, Affinity _compAffin)
   {
      Function function = null;
      function = unit.entry(entryOf.Public, "setCompoundAPps(Affinity)");

      if(_aApps != null)
      {
         Enumeration e = _aApps.elements();
         while(e.hasMoreElements())
         {
            Pair p = (Pair)e.nextElement();
            String s = (String)p.second;
            try
            {
               Affinity sAffin = new Affinity(s);

               sAffin.clearAllFeatures();
               sAffin.clearAllVersions();

               if(!sAffin.allSet() &&
                  !sAffin.allClear() &&
                  sAffin.intersectsWith(_compAffin))
               {
                  AppItem pair = new AppItem(this, p);
                  sitApplications.addItem(pair);
                  if(selectIndex == -1)
                  {
                     selectIndex = sitApplications.getItemCount()-1; // select the first one in list
                  }
               }
            }
            catch(Exception ex){}
         }
      }

      // -1 leaves the box with no selection.
      sitApplications.setSelectedIndex((selectIndex >= 0) ? selectIndex : -1);
      if (sitApplications.getItemCount() == 0)
         sitApplications.setEnabled(false);

      function.exit();
   }

	/**
	 * Copies the name and description into the pool, then the affinity: the selected AppItem's
	 * string while the box is enabled, otherwise the pool's initial value; a null result leaves
	 * the "-1032" entry unchanged.
	 */
	public void getData()
   {
      Function function = null;
      function = unit.entry(entryOf.Public, "getData");

      thePool.setCurrentValue("SIT_NAME", sitName.getText());
      thePool.setCurrentValue("SIT_DESCRIPTION", sitDescription.getText());

      Object aff = null;

      if(sitApplications.isEnabled())
      {
         AppItem pair = (AppItem)sitApplications.getSelectedItem();
         aff = pair.second;
      }
      else // single selection
      {
         aff = thePool.getInitialValue("-1032");
      }

      if(aff != null)
      {
         thePool.setCurrentValue("-1032", aff);
      }

      function.exit();
   }

   /**
    * Every inserted or removed character re-runs the name check.
    */
   public void insertUpdate(DocumentEvent e)
   {
      validateSituationName();
   }

   public void removeUpdate(DocumentEvent e)
   {
      validateSituationName();
   }

   /**
    * Attribute changes do not alter the text, so no check is needed.
    */
   public void changedUpdate(DocumentEvent e) {}

   private void validateSituationName()
   {
      unit.entry(entryOf.Public, "validateSituationName()");

      // OK is enabled exactly when FW_Utility.validateObjectName accepts the current text; focus
      // then moves briefly to OK or Cancel before returning to the name field.
      boolean valid = FW_Utility.validateObjectName(sitName.getText());
      if(okButton != null)
      {
         okButton.setEnabled(valid);
      }

      if(valid && okButton != null)
      {
         okButton.requestFocus();
      }

      if(!valid && cancelButton != null)
      {
         cancelButton.requestFocus();
      }

      // Give the focus back to the name field once pending events are handled
      SwingUtilities.invokeLater(
         new Runnable()
         {
            public void run()
            {
               sitName.requestFocus();
            }
         }
      );
   }

   /**
    * Runs the superclass cleanup first, then empties the base pane and cleans the panel before
    * dropping every reference; the name field's document listener is not removed, so this must be
    * the last call on the handler.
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
      sitName = null;
      sitDescription = null;
      sitApplications = null;
      okButton = null;
      cancelButton = null;

      function.exit();
   }
}
