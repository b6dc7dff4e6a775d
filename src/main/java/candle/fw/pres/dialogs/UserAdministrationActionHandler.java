/*
 * Maps four option strings, read from the first element of the options array, onto the user
 * administration dialog stored in the context table. isEnabled asks the dialog whether the
 * matching action is allowed right now, and execute calls the matching dialog action.
 */
package candle.fw.pres.dialogs;

import candle.fw.pres.ActionHandlerAdapter;

import java.util.Hashtable;

public class UserAdministrationActionHandler extends ActionHandlerAdapter
{

    /**
     * The context must hold the dialog under the USER_ADMIN_DIALOG key, and options must have a
     * String as its first element. An option matching none of the four strings leaves status
     * false, so that action shows as disabled.
     */
    public boolean isEnabled(Hashtable context, Object trigger, Object[] options)
    {
        UserAdministrationDialog userad = (UserAdministrationDialog)context.get("fw.pres.dialogs.USER_ADMIN_DIALOG");
        Integer count = (Integer)context.get("fw.pres.dialogs.SELECTED_OBJECT_COUNT");
        int row = 0;
        if (count != null)
            row = count.intValue();
        String option = (String)options[0];
        boolean status = false;
        if (option.equals("CREATE_NEWUSER"))
            status = userad.isCreateNewInContext();
        else
        if (option.equals("CREATE_ANOTHERUSER"))
            status = userad.isCreateAnotherInContext();
        else
        if (option.equals("REMOVE_USERS"))
            status = userad.isRemoveInContext();
        else
        if (option.equals("MODIFY_USER"))
            status = userad.isModifyUserInContext();
        return status;
    }

    /**
     * Uses the same four option strings as isEnabled; any other option does nothing.
     */
    public void execute(Hashtable context, Object trigger, Object[] options)
    {
        UserAdministrationDialog userad = (UserAdministrationDialog)context.get("fw.pres.dialogs.USER_ADMIN_DIALOG");
        String option = (String)options[0];
        if (option.equals("CREATE_NEWUSER"))
            userad.createNewUser();
        else
        if (option.equals("CREATE_ANOTHERUSER"))
            userad.createAnotherUser();
        else
        if (option.equals("REMOVE_USERS"))
            userad.removeUsers();
        else
        if (option.equals("MODIFY_USER"))
            userad.modifyUser();
    }
}
