package candle.fw.pres.dialogs;

import candle.fw.pres.WindowAdapter;

import java.awt.Frame;

public class BetweenTextComponent extends FunctorTextComponent {
   
   public BetweenTextComponent(){
   }
   
   public void popDialog(){
   
      // get the frame that holds this component
      Frame ourFrame = WindowAdapter.getFrame(this);
      
      // pop the between dialog
      BetweenDialog betweenDialog = new BetweenDialog(ourFrame, getText(), this);
      
      // if the user pressed ok then set the text to the new range
      if ( betweenDialog != null ) {
         // This call blocks until the modal dialog closes. The text is replaced only after OK
         // passed validation.
         betweenDialog.showDialog(true);
         if (betweenDialog.okPressed()) {
            setText(betweenDialog.getText());
         } 
      }
   }
   
} // end BetweenTextComponent
