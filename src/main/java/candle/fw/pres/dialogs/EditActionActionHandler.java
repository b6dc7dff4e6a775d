/*
 * Menu action that opens the edit-action dialog. It is enabled only for a single selection that,
 * in a navigator view, matches the presentation's selected object, and execute shows the dialog
 * over the workspace's main window.
 */
package candle.fw.pres.dialogs;

import candle.fw.pres.ActionHandlerAdapter;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.WindowAdapter;
import candle.fw.pres.Workspace;
import candle.fw.resources.KfwBundle;
import candle.kjr.JR_Utility;
import candle.kjr.resource.Bundle;

import java.awt.Component;
import java.awt.Container;
import java.util.Hashtable;

public class EditActionActionHandler extends ActionHandlerAdapter
{
	private static Bundle bundle = KfwBundle.getBundle();
	
	public boolean isEnabled(Hashtable wbc, Object[] selObjs, Object[] params, int menuEvent)
	{
		boolean enable = false;
		if (selObjs.length == 1)
		{
			enable = isEnabled(wbc, selObjs[0], params);
		}
		return enable;
	}

	public boolean isEnabled(Hashtable wbc, Object obj, Object[] params)
	{
		boolean enable = false;
		// With no presentation adapter under this key the action stays disabled; outside a
		// navigator, or for a null object, it is enabled.
		PresentationAdapter pa = (PresentationAdapter) wbc.get("-4301");
		if (pa != null)
			if(pa.isNavigator() && obj!= null && !obj.equals(pa.getSelectedObject()))
			{
				enable = false;
			} else {
				enable = true;
			}
		return enable;
	}

	public void execute(Hashtable wbc, Object obj, Object[] params)
	{		
		// Get workspace and current main window from workbench context
		Workspace workspace = (Workspace)wbc.get("WORKSPACE");
		Component component = (Component)workspace.getParentContainer().getComponent();
	
		// Show dialog and display on screen
		EditActionDialog editActionDlg = new EditActionDialog(WindowAdapter.getFrame((Container)component), bundle.getString("KFWa0007"), wbc);	
		editActionDlg.run();

		// After run returns, the busy state on the main window component is cleared.
		JR_Utility.gc();
		UIFeedbackMgr.setForegroundBusy(component, false);
	}
}
