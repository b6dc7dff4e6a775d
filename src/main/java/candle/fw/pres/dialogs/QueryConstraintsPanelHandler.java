/*
 * Backs the constraints panel. Once the panel is built, it caps the Name and Value text fields at
 * 32 characters, accepts only a PBasedPanelDataPool as data, and lets the dialog move focus to
 * either field by its constant. Moving the data in and out is left to the base handler's setData
 * and getData.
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

public class QueryConstraintsPanelHandler extends CPanelBaseHandler implements KfwIds {

   private static Unit unit = null;
   static {
      unit = new Unit("QueryConstraintsPanelHandler",
                        "candle.fw.pres.dialogs", " ");
   }

   /**
    * Value for Name Field.
    */
   public static final int NAME_FIELD                       = 0;
   /**
    * Index that setFocus understands for the value field; setFocus ignores any value other than
    * these two.
    */
   public static final int VALUE_FIELD                      = 1;
   public QueryConstraintsPanelHandler() {
      Function func = null;
      func = unit.entry(entryOf.Public, "QueryConstraintsPanelHandler");
      bundle = KfwBundle.getBundle();
      func.exit();
   }

   public void afterPanelBuilt() {
      Function func = null;
      func = unit.entry(entryOf.Public, "afterPanelBuilt");
      super.afterPanelBuilt();

      // The fields are found in tPanel() by component name; the casts throw if the panel defines
      // "Name" or "Value" as some other component type.
      cPanel = tPanel();
      // Name
      name = (FixedLengthTextField) cPanel.getComponent("Name");
      name.setMaxLength(32);
      // Value
      value = (FixedLengthTextField) cPanel.getComponent("Value");
      value.setMaxLength(32);
      func.exit();
   }

   /**
    * Any other object, null included, is ignored and is not passed to the base handler.
    */
   public void setData(Object obj) {
      Function func = null;
      func = unit.entry(entryOf.Public, "setData(Object)");
      if (obj instanceof PBasedPanelDataPool) {
         thePool = (PBasedPanelDataPool) obj;
         super.setData(obj);
      }
      func.exit();
   }

   /**
    * Before afterPanelBuilt both fields are null and nothing gets focus. For example, setFocus(1)
    * focuses the value field and setFocus(5) does nothing.
    */
   public void setFocus(int which) {
      JComponent c = null;
      switch (which) {
        case NAME_FIELD:
          c = name;
          break;
        case VALUE_FIELD:
          c = value;
          break;
        default:
          break;
      }
      if (c != null)
         c.requestFocus();
   }

    public void getData() {
        Function func = null;
        func = unit.entry(entryOf.Public, "getData");
        super.getData();
        func.exit();
    }

    
    /**
     * Base cleanup runs first; then the panels and field references are dropped, so setFocus
     * afterwards focuses nothing.
     */
    public void cleanup() {
        Function func = null;
        func = unit.entry(entryOf.Public, "cleanup()");
        super.cleanup();
        
        if (basePane != null) {
            basePane.removeAll();
            basePane = null;
        }
        if (cPanel != null) {
            cPanel.cleanup();
            cPanel = null;
        }
        bundle = null;
        thePool = null;
        name = null;
        value = null;
        func.exit();
    }

    private CPanel               cPanel = null;
    private Bundle               bundle;
    private JPanel               basePane;
    private FixedLengthTextField name;
    private FixedLengthTextField value;
    private PBasedPanelDataPool  thePool = null;

}
