package candle.fw.pres.dialogs;

import candle.fw.pres.WindowAdapter;

import java.awt.Frame;

/**
 * This class provides a JTextField with a double button to pop up a dialog
 */
public class SubstrTextComponent extends FunctorTextComponent {

    /**
     * Pops up a SubstrDialog and takes over its text when OK is pressed
     */
    public void popDialog() {
        // The dialog opens pre-filled with the current text and is anchored just below this
        // component.
        Frame parentFrame = WindowAdapter.getFrame(this);
        SubstrDialog substrDialog = new SubstrDialog(parentFrame, getText(), this);
        if (substrDialog!=null) {
            substrDialog.showDialog(true);
            // The dialog is modal, so showDialog blocks until it is disposed. okPressed is
            // therefore read after the user has closed it.
            if (substrDialog.okPressed()) {
                setText(substrDialog.getText());
            }
        }
    }

}
