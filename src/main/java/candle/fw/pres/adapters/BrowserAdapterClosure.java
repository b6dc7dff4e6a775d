/*
 * Mouse listener for the location text field of a BrowserAdapter.ToolBarContainer. A left double
 * click selects all of the text, and a single left click clears the selection. Other buttons are
 * ignored, and nothing happens while the field is empty.
 */
package candle.fw.pres.adapters;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

//-----

class BrowserAdapterClosure extends MouseAdapter
{

    private final BrowserAdapter.ToolBarContainer toolBarContainer;

    // ----------------------------------------------------------------------

    BrowserAdapterClosure(BrowserAdapter.ToolBarContainer toolBarContainer)
    {
        this.toolBarContainer = toolBarContainer;
    }

    // ----------------------------------------------------------------------

    public void mouseClicked(MouseEvent e)
    {

        //Double click selects the whole location text, single click clears the selection.
        if ((SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2))
        {
            // The length check skips an empty field, where there is nothing to select.
            if (toolBarContainer.location.getText().length() > 0)
            {
                toolBarContainer.location.setSelectionStart(0);
                toolBarContainer.location.setSelectionEnd(toolBarContainer.location.getText().length());
            }
        }
        else if (SwingUtilities.isLeftMouseButton(e))
        {
            // A double click first arrives as a click with count 1, so the first click clears the
            // selection and the second selects all. For example, with "abc" fully selected, one
            // click leaves no selection and the caret at 0.
            if (toolBarContainer.location.getText().length() > 0)
            {
                toolBarContainer.location.setSelectionStart(0);
                toolBarContainer.location.setSelectionEnd(0);
            }
        }
    }
}
