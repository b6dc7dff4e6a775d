/*
 * Handles a panel where the user picks none, FIRST or LAST with a count, stored as a string such
 * as FIRST(10) under "-17032". beforePanelBuilt registers a producer so the count spinner is built
 * with the panel, and afterPanelBuilt looks up the radio buttons and selects none. Changes to none
 * enable or disable the spinner. setData loads the stored string into the controls and getData
 * writes the string from setFunctionString back to the pool, so count must be built before
 * setData.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBasedPanelDataPool;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelBaseHandler;
import candle.kjr.panel.CPanelComponentProducer;
import candle.kjr.panel.CPanelDialog;
import candle.kjr.panel.CPanelTreeNode;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.klg.jclass.util.swing.JCSpinNumberBox;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class FirstLastHandler extends CPanelBaseHandler 
   implements   KfwIds ,
   ChangeListener
{
   //-------------------------------------------------------------------- fields

   private static Unit unit = null;
   static
   {
      unit = new Unit( "FirstLastHandler", "candle.fw.pres.dialogs", "1.2" );
   }

   /**
    * Names written into the stored string and searched for when reading it.
    */
   private         static final String FIRST_FUNCTION = "FIRST";
   private         static final String LAST_FUNCTION = "LAST";

   private         CPanel     		      cPanel = null;

private         JPanel        rootPanel;
private         PBasedPanelDataPool thePool;
/**
 * Only none gets a listener; its selection alone decides whether count is enabled.
 */
private         JRadioButton      none = null ,
first = null ,
last = null;

private         Bundle       bundle = null;

/**
 * Spinner built by NumberSpinnerProducer during the panel build, holding 1 to 999 and starting at
 * 10.
 */
private         JCSpinNumberBox      count = null;

//----------------------------------------------------------- construction


public FirstLastHandler ()
{

   bundle               = KfwBundle.getBundle();

}


//----------------------------------------------------- beforePanelBuilt


public void beforePanelBuilt    (CPanelDialog panel)
{
   Function trace = null;

   trace = unit.entry( entryOf.Public, "beforePanelBuilt()" );

   super.beforePanelBuilt (panel);

   // Registered under "Count" before the panel is built, so the spinner exists by afterPanelBuilt.
   panel.add (new NumberSpinnerProducer(this), "Count");

   trace.exit();

}
//------------------------------------------------------ afterPanelBuilt

public void afterPanelBuilt()
{
   Function trace = null;

   trace = unit.entry( entryOf.Public, "afterPanelBuilt()" );

   super.afterPanelBuilt();

   // Initialize the local components.
   cPanel            = tPanel();
   rootPanel         = (JPanel)cPanel.getComponent("Root");
   none              = (JRadioButton)cPanel.getComponent("None");
   first             = (JRadioButton)cPanel.getComponent("First");
   last              = (JRadioButton)cPanel.getComponent("Last");

   none.addChangeListener(this);
   // Selecting none after adding the listener disables count at start, which needs count already
   // built by the producer.
   none.setSelected(true);
   trace.exit();

}

public void stateChanged(ChangeEvent ee)
{
   Function trace = null;

   trace = unit.entry( entryOf.Public, "stateChanged( ChangeEvent )" );

   // count is enabled exactly when none is not selected.
   if ( none.isSelected() )
   {   
      count.setEnabled(false);   
   }   
   else
   {
      count.setEnabled(true);   
   }

   trace.exit();
}

//------------------------------------------------------------- setData

public void setData (Object data)
{
   Function trace = null;

   trace = unit.entry( entryOf.Public, "setData(Object)" );

   if( data instanceof PBasedPanelDataPool )
   {

      // Data of any other type is ignored.
      thePool       = (PBasedPanelDataPool)data;

      // Initialize the shared fields at the superclass level.

      super.setData (data);

      String functionString = (String)thePool.getInitialValue("-17032");

      if( functionString != null )
      {
         // The stored string is expected as NAME(n); both checks run, so a string holding both
         // names ends with first selected.
         if( functionString.indexOf(LAST_FUNCTION) > -1)
            last.setSelected(true);
         if( functionString.indexOf(FIRST_FUNCTION) > -1)
            first.setSelected(true);

         // Takes the trimmed text between the first "(" and the first ")": "LAST(25)" gives 25,
         // which becomes the spinner value.
         String numberFound =  functionString.substring(functionString.indexOf("(")+1,functionString.indexOf(")")).toString().trim();

         count.setValue( new java.lang.Integer(numberFound));

      }
   }


   trace.exit();
}

//------------------------------------------------------------- getData

public void getData()
{
   Function trace = null;

   trace = unit.entry( entryOf.Public, "getData()" );

   // Store the shared data at the parent class level.
   super.getData();

   // Null is stored when none is selected.
   thePool.setCurrentValue ("-17032", setFunctionString());

   trace.exit();
}

//---------------------------------------------------------  setFunctionString

public String setFunctionString()
{

   Function trace = null;

   trace = unit.entry( entryOf.Public, "setFunctionString ()" );

   // Builds FIRST(n) or LAST(n) from the spinner value, so last with a count of 10 gives LAST(10);
   // with none selected functionString stays null.
   StringBuffer returnString = new StringBuffer();
   String functionString = null;


   if( first.isSelected() )
   {
      returnString.append(FIRST_FUNCTION);
      returnString.append("(");
      returnString.append(count.getValue());
      returnString.append(")");

      functionString = returnString.toString();

   }   

   if( last.isSelected() )
   {
      returnString.append(LAST_FUNCTION);
      returnString.append("(");
      returnString.append(count.getValue());
      returnString.append(")");

      functionString = returnString.toString();
   }

   return (String) trace.exitFunction( functionString );

}

//--------------------------------------------------------------------- cleanup

public void cleanup()
{
   Function trace = null;

   trace = unit.entry( entryOf.Public, "cleanup()" );



   // cPanel is cleaned first and the listener removed before none is cleared; super.cleanup runs
   // last.
   cPanel.cleanup();

   if ( none != null )
   {
      none.removeChangeListener(this);
   }

   cPanel            = null;

   thePool           = null;

   rootPanel         = null;

   bundle            = null;

   none              = null;
   first             = null;
   last              = null;
   count             = null;

   super.cleanup();

   trace.exit();
}

//-----------------------------------------------------------------------------
// A Component producer to attach the spinbox to the panel

private static class NumberSpinnerProducer extends CPanelComponentProducer
{
   /**
    * The class is static, so it holds the handler whose count field build sets.
    */
   private final FirstLastHandler outer;

   public NumberSpinnerProducer(FirstLastHandler outer)
   {
      this.outer = outer;
      // Matches the "Count" key used when the producer is registered.
      name = "Count";
   }

   public JComponent build( CPanelTreeNode node, CPanelDialog dialog, boolean showHelp,
         CPanel cpanel )
   {
      outer.count = new JCSpinNumberBox();
      // The spinner accepts 1 to 999, typed or scrolled, and starts at 10.
      outer.count.setValueRange(new java.lang.Integer(1),new java.lang.Integer(999));
      outer.count.setContinuousScroll(true);
      outer.count.setEditable(true);

      outer.count.setValue( new java.lang.Integer(10));
      return outer.count;
   }

}

}

// EOF
