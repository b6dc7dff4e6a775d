/*
 * Handles mouse releases on the user table. A popup trigger or right button opens the context
 * menu. A left double-click with exactly one row selected, while userModify is set, starts
 * modifying that user.
 */
package candle.fw.pres.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class UserAdministrationDialogClosure2 extends MouseAdapter
{

    UserAdministrationDialogClosure2(UserAdministrationDialog dialog)
    {
        this.dialog = dialog;
    }

    public void mouseReleased(MouseEvent mouseevent)
    {
        if (mouseevent.isPopupTrigger() || SwingUtilities.isRightMouseButton(mouseevent))
        {
            dialog.showContextMenu(mouseevent);
        }
        else if (dialog.userModify & SwingUtilities.isLeftMouseButton(mouseevent) && mouseevent.getClickCount() == 2 && dialog.userTable.getSelectedRowCount() == 1)
        {
            // The row under the pointer is selected explicitly. If row selection is not allowed
            // yet or no user is selected, only modifyUserAfterFetch is set instead of calling
            // modifyUser now.
            int selectedRow = dialog.userTable.rowAtPoint(mouseevent.getPoint());
            dialog.userTable.setRowSelectionInterval(selectedRow, selectedRow);
            if (dialog.rowSelectionAllowed && dialog.selectedUser != null)
                dialog.modifyUser();
            else
                dialog.modifyUserAfterFetch = true;
        }
    }

    private final UserAdministrationDialog dialog;
}
