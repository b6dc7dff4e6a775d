/*
 * Lets the user pick a date in a DateDialog: the current text is placed in a fresh data pool under
 * "DATE_SELECTED", the dialog is shown, and the pool's current value is copied back into the text.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBasedPanelDataPool;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.Container;

import javax.swing.SwingUtilities;

///////////////////////////////////////////////////////////////////////////////
/** the text entry ComboBox.
 */
public class DateTextComponent extends FunctorTextComponent
{
  static Unit unit=null;
  static
  {
    unit = new Unit("DateTextComponent",       // the class name used in trace logs.
        "candle.fw.pres.dialogs",
        "1.2");
  }
  
  /**
   * popDialog.
   */
  public void popDialog()
  {
    Function function = unit.entry(entryOf.Public, "popDialog");
    PBasedPanelDataPool thePool=null;
    DateDialog myDialog=null;

    thePool = new PBasedPanelDataPool();
    // The dialog reads this initial value to preset its calendar.
    thePool.setInitialValue("DATE_SELECTED", getText());
    // The window at the root of this component parents the dialog.
    myDialog = new DateDialog((Container)SwingUtilities.getRoot(this),
        this,
        thePool);
    if (myDialog != null)
    {
      myDialog.setVisible(true);
      // If OK was not pressed, the text is left unchanged.
      if (myDialog.okPressed())
      {
        // copy the selected date back into the text.
        setText((String)thePool.getCurrentValue("DATE_SELECTED"));
      }
    }
    thePool=null;
    myDialog=null;
    function.exit();
  }
}
