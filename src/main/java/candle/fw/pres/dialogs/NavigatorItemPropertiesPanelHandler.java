package candle.fw.pres.dialogs;

import candle.fw.model.UserManager;
import candle.fw.pres.DialogAdapter;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * This class is the panel handler used with the NavigatorItemPropertiesDialog(s).
 * It handles the panel user interface logic. 
 */
public class NavigatorItemPropertiesPanelHandler extends DistributionPanelHandler
											implements DistributionPanelListener, ActionListener
{
	// Trace unit and descriptor.
	private static Unit unit = null;
	static
	{
		unit = new Unit("NavigatorItemPropertiesPanelHandler", "candle.fw.pres.dialogs", "1.2");
	}

	// buttons on panel
	private JButton editMSL;

	// The panel's NavigatorItemPropertiesDialog
	private BaseNavigatorPropertiesDialog dialog;

	public NavigatorItemPropertiesPanelHandler()
	{
		unit.entry(entryOf.Public, "NavigatorItemPropertiesPanelHandler()").exit();
	}

	/**
	 * Hook into the panel lifecycle to do things after the components are constructed.
	 */
	public void afterPanelBuilt()
	{
		Function tf = unit.entry(entryOf.Public, "afterPanelBuilt()");
		// super must run first so the panel components exist before LAUNCH_MSL_EDITOR is looked
		// up.
		super.afterPanelBuilt();
		editMSL = (JButton)tPanel().
				getComponent("LAUNCH_MSL_EDITOR");
	
		// Only users allowed to view managed systems may launch the editor.
		if (!UserManager.
				getCurrentUser().
					isPermitted("KFW/MANSYSTEM/*/VIEW")){
			// Without the permission the button is disabled and gets no listener, so it can never
			// open the editor.
			editMSL.setEnabled(false);
		}else{
			editMSL.addActionListener(this);
		}
		registerComponentListeners();
		tf.exit();
	}

	/**
	 * Method for fielding list modification actions from the distribution panel.
	 * @param modifiedList The modified list.
	 */
	public void assignedListModified(Array modifiedList)
	{
		// This only ever enables OK, and only while the name field is valid; otherwise OK is left
		// as it was. setDialog must have been called first.
		if (dialog.isFieldValid(BaseNavigatorPropertiesDialog.NameId))
		{
			dialog.enableOK(true);
		}
	}

	/**
	 * Initializes the dialog.
	 * @param dialog The dialog's dialog frame.
	 */
	void setDialog(DialogAdapter dialog)
	{
		// The argument must be a BaseNavigatorPropertiesDialog; any other DialogAdapter throws
		// ClassCastException.
		this.dialog = ((BaseNavigatorPropertiesDialog)dialog);
	}

	/**
	 * Utility method to register this panel handler as a listener with components
	 * it is interested in.
	 */
	private void registerComponentListeners()
	{
		Function tf = unit.entry(entryOf.Private, "registerComponentListeners()");
		// Register with the item list manager.
		addDistributionPanelListener(this);

		tf.exit();
	}

	/**
	 * Utility method to deregister this panel handler from all components it is currently
	 * registered with.
	 */
	private void deregisterComponentListeners()
	{
		Function tf = unit.entry(entryOf.Private, "deregisterComponentListeners()");
		
		// Remove itself from the item list manager.
		removeDistributionPanelListener(this);
		
		tf.exit();
	}

	/**
	 * Called when the panel detects that a component has been invoked.
	 * Launches the MSL editor or passes the action on to the super class.
	 * @param ev The action event.
	 */
	public void actionPerformed(ActionEvent ev)
	{
		Function tf = unit.entry(entryOf.Private, "actionListener(ActionEvent)");

		if (ev.getSource() == editMSL)
		{
			// The editor opens only for item dialogs; for any other dialog the click does nothing.
			if (dialog instanceof NavigatorItemPropertiesDialog){
				((NavigatorItemPropertiesDialog)dialog).launchMSLEditor();
			}
		}
		// Pass the action on to the super class.
		else
		{
			super.actionPerformed(ev);
		}
		
		tf.exit();
	}
}
