/*
 * Panel handler that traces its construction through a class-wide Unit and keeps the dialog it is
 * given, cast to the navigator properties type.
 */
package candle.fw.pres.dialogs;

import candle.fw.pres.DialogAdapter;
import candle.kjr.panel.CPanelBaseHandler;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

public class NavigatorViewPropertiesPanelHandler extends CPanelBaseHandler 
{
	private static Unit unit = null;

	private BaseNavigatorPropertiesDialog dialog;

	public NavigatorViewPropertiesPanelHandler() 
	{
		unit.entry(entryOf.Public,"NavigatorViewPropertiesPanelHandler()").exit();
	}
	
	void setDialog(DialogAdapter dialogAdapter) 
	{
		// Throws ClassCastException unless the adapter is a BaseNavigatorPropertiesDialog, while
		// null is stored as is.
		this.dialog = (BaseNavigatorPropertiesDialog) dialogAdapter;
	}

	static 
	{
		// Static initializers run in textual order, so this assignment follows the field's null
		// initializer and the constructor's trace call finds a Unit.
		unit = new Unit("NavigatorViewPropertiesPanelHandler", "candle.fw.pres.dialogs", "1.2");
	}
}
