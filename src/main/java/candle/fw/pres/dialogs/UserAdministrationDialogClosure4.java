/*
 * Fills the user administration table from a background thread and then shows the dialog. After a
 * half-second pause it moves to the Swing event thread and reads all users. It builds one row per
 * user, puts the rows into an ordered set for sorting, and adds the rows the current user may see.
 * Finally it dismisses the please-wait dialog. numCols sets the length of each row array and must
 * be at least five, because five cells are filled.
 */
package candle.fw.pres.dialogs;

import candle.fw.FW_Utility;
import candle.fw.model.User;
import candle.fw.model.UserManager;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.OrderedSet;
import com.objectspace.jgl.predicates.LessString;

import java.util.Enumeration;

import javax.swing.SwingUtilities;

class UserAdministrationDialogClosure4 extends Thread
{

    UserAdministrationDialogClosure4(UserAdministrationDialog dialog, int numCols)
    {
        this.dialog = dialog;
        this.numCols = numCols;
    }

    public void run()
    {
        try
        {
            // The sleep runs on this thread, so the event thread stays free during the pause. An
            // interruption just ends the pause early.
            Thread.sleep(500L);
        }
        catch(InterruptedException _ex) { }
        // All table and window work is placed inside invokeLater because Swing components must be
        // used on the event dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {

            public void run()
            {
                Array users = UserManager.getUsers();
                OrderedSet set = new OrderedSet(new LessString());
                for(Enumeration ous = users.elements(); ous.hasMoreElements();)
                {
                    User user = (User)ous.nextElement();
                    // Each user is marked clean when loaded, so the dirty check made on window
                    // closing only finds edits made after this point.
                    user.setDirty(false);
                    String userId = user.getUserId();
                    // The placeholder id is replaced by display text. The replaced text is also
                    // the key the entry is sorted under.
                    if(userId.equals("_ USER _"))
                        userId = UserAdministrationDialog.DEFAULT_USERID_TEXT;
                    Object row[] = new Object[numCols];
                    row[0] = dialog.new SelectorProxy(userId, user);
                    row[1] = user.getName();
                    row[2] = user.getDescription();
                    row[3] = user.getLastModDate();
                    row[4] = user.getLastModUser();
                    set.add(dialog.new SortEntry(userId, row));
                }

                User currentUser = UserManager.getCurrentUser();
                boolean canModify = currentUser.isPermitted("KFW/USER/*/MODIFY", true);
                // modifySelf is true exactly when the current user lacks the wildcard modify
                // permission. For example, a user without it gets one row, their own, while a
                // permitted user gets a row for every user.
                boolean modifySelf = !canModify;
                String currentUserId = currentUser.getUserId();
                Enumeration e = set.elements();
                while(e.hasMoreElements()) 
                {
                    UserAdministrationDialog.SortEntry entry = (UserAdministrationDialog.SortEntry)e.nextElement();
                    // Without modify permission only the current user's own row is listed
                    if(!modifySelf || currentUserId.equals(entry.toString()))
                        dialog.userTableModel.addRow(entry.rowSet());
                }
                set.clear();
                set = null;
                FW_Utility.resizeTableColumns(dialog.userTable, 0);
                // Row 0 is selected only after all rows are added, so the selection lands on the
                // first sorted entry.
                dialog.selectUserRow(0);
                // Busy feedback is cleared on both windows before the wait dialog is hidden and
                // emptied. plsWaitDialog is then set to null, so later code finds no wait dialog.
                dialog.setUIFeedback(dialog.plsWaitDialog, false);
                dialog.setUIFeedback(dialog.theFrame, false);
                dialog.plsWaitDialog.setVisible(false);
                dialog.plsWaitDialog.removeAll();
                dialog.plsWaitDialog = null;
                dialog.setVisible(true);
            }

        });
    }

    final int numCols;
    final UserAdministrationDialog dialog;
}
