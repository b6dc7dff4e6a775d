/*
 * When the window is closing, pushes pending table edits and collected changes into the user
 * administration dialog. If the data is valid, it asks for save confirmation on the first row
 * whose user is dirty.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.User;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class UserAdministrationDialogClosure
    extends WindowAdapter
{

    UserAdministrationDialogClosure(UserAdministrationDialog dialog)
    {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent windowevent)
    {
        // Nothing is done when the dialog has no panel data pool.
        if(dialog.panelDataPool == null)
            return;
        // Cell editing is stopped before changes are collected, so a value still held in an open
        // editor is included.
        dialog.stopCellEditing();
        dialog.collectChanges();
        if(dialog.weHaveValidData)
        {
            int rows = dialog.userTableModel.getRowCount();
            // Rows are scanned from top to bottom and only the first dirty user triggers a
            // request. selectedUser and selectedRow are set first so the request applies to that
            // row.
            for(int i = 0; i < rows; i++)
            {
                UserAdministrationDialog.SelectorProxy proxy = (UserAdministrationDialog.SelectorProxy)dialog.userTableModel.getValueAt(i, dialog.idColumn);
                User user = proxy.getUser();
                if(user == null || !user.isDirty())
                    continue;
                dialog.selectedUser = user;
                dialog.selectedRow = i;
                dialog.requestSaveConfirmation();
                break;
            }

        }
    }

    private final UserAdministrationDialog dialog;
}
