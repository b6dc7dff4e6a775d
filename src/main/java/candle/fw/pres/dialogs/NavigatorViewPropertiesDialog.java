package candle.fw.pres.dialogs;

import candle.fw.model.PBased;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.pres.EditEvent;
import candle.fw.util.FailedOperationException;
import candle.kjr.help.HelpManager;
import candle.kjr.panel.CPanel;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.Container;

/**
 * Class for displaying properties for a navigator view.
 */
public class NavigatorViewPropertiesDialog extends BaseNavigatorPropertiesDialog
{
	/**
	 * View names are limited to 48 characters, half the 96 allowed for navigator items.
	 * Descriptions allow 0 to 64.
	 */
	private static int MIN_NAV_NAME_LENGTH = 1;
	private static int MAX_NAV_NAME_LENGTH = 48;
	private static int MIN_NAV_DESCRIPTION_LENGTH = 0;
	private static int MAX_NAV_DESCRIPTION_LENGTH = 64;

	// Trace unit and descriptor.
	private static Unit unit = null;
	static
	{
		unit = new Unit("NavigatorViewPropertiesDialog", "candle.fw.pres.dialogs", "1.2");
	}

	/**
	 * The flag is kept here as well as passed to super because editOK checks it before saving.
	 */
	boolean isReadOnly;
			
	/**
     * Constructor.
	 * @param container the component to which to attach this dialog
	 * @param title string for the dialog
	 * @param viewDescription the view description for the view being edited.
	 * @param isReadOnly whether this dialog is read only.
	 */
	public NavigatorViewPropertiesDialog(Container container, String title, PBased viewDescription,
										boolean isReadOnly)
	{
		// Pass null in for configDescription parameter because navigator views don't use it.
		super(container, "KFWz0100", title, null, null, viewDescription, isReadOnly);
		
		// Indicate whether or not this dialog is read only so appropriate fields
		// can be disabled.
		this.isReadOnly = isReadOnly;
	}

	/**
	 * Saves changes made to the description of the navigator view.
	 * @param evt the action event signalling activation of OK button.
	 */
	public void editOK(EditEvent evt)
	{
		Function tf = unit.entry(entryOf.Public, "editOK(EditEvent)");
		
		// Values must be pulled from the panel before getData reads them.
		panel.getData();
		
		// Read-only dialogs and dialogs without a view description skip the save but still close.
		if ((viewDescription != null) && (!isReadOnly))
		{
			String navName = (String)getData("-1022");
			String navDesc = (String)getData("-1023");
			
			// A blank name keeps the stored name, while a blank or missing description is stored
			// as "".
			if (navName != null)
			{
				// Trim the name.
				navName = navName.trim();
				
				// Do not change the name if it resolves to a null string.
				if (navName.length() > 0)
				{
					viewDescription.putProperty("-1022", navName);
				}
			}
				
			if (navDesc != null)
			{
				// Trim the description.
				navDesc = navDesc.trim();
				
				if (navDesc.length() > 0)
				{
					viewDescription.putProperty("-1023", navDesc);
				}
				else
				{
					viewDescription.putProperty("-1023", "");
				}
			}
			else
			{
				viewDescription.putProperty("-1023", "");
			}

			// On a failed save the exception is kept in dialogException and the dialog is
			// cancelled. The return keeps close() from also running.
			try
			{
				saveViewDescription();
			}
			catch (Exception e)
			{
				// Set the exception for proper error reporting.
				dialogException = e;
				editCancel(evt);
				tf.exit();
				return;
			}
		}
			
		close();
		tf.exit();
	}

	/**
	 * Editor help action handler.
	 * @param evt the action event
	 */
	public void editHelp(EditEvent evt)
	{
		Function tf = unit.entry(entryOf.Public, "editHelp(EditEvent)");
		HelpManager.loadTopic("kfw.dialog.navigatorviewproperties", null);
		tf.exit();
	}

	/**
	 * Returns the minimum  length for the name or description.
	 * @param nameOrDesc The tag for the property of interest.
	 */
	protected int getMinLength(String nameOrDesc)
	{
		// Tags other than "-1022" and "-1023" give -1.
		if (nameOrDesc.equals("-1022"))
		{
			return (MIN_NAV_NAME_LENGTH);
		}
		else if (nameOrDesc.equals("-1023"))
		{
			return (MIN_NAV_DESCRIPTION_LENGTH);
		}

		return (-1);
	}

	/**
	 * Returns the maximum length for the name or description.
	 * @param nameOrDesc The tag for the property of interest.
	 */
	protected int getMaxLength(String nameOrDesc)
	{
		if (nameOrDesc.equals("-1022"))
		{
			return (MAX_NAV_NAME_LENGTH);
		}
		else if (nameOrDesc.equals("-1023"))
		{
			return (MAX_NAV_DESCRIPTION_LENGTH);
		}
		return (-1);
	}	

	/**
	 * Method to generate the prompt text to be used to prompt for the properties object.
	 * @return The prompt text.
	 */
	protected String getPropertiesObjectPromptText()
	{
		return (bundle.getString("KFWc0507"));
	}

	/**
	 * Initializes the panel's data pool and panel handler.
	 * @return The initialized panel.
	 */
	protected CPanel initPanel(CPanel panel)
	{
		Function tf = unit.entry(entryOf.Private, "initPanel(CPanel)");

		// Without a view description no initial values are set.
		if (viewDescription != null)
		{
			// Set in the view description values.
			panelDataPool.setInitialValue("-1022",
										viewDescription.getProperty("-1022"));
			panelDataPool.setInitialValue("-1023",
									viewDescription.getProperty("-1023", ""));
		}
		
		// Set up the panel handler.
		((NavigatorViewPropertiesPanelHandler)panel.getClassHandler()).setDialog(this);

		return((CPanel)tf.exitFunction(panel));
	}

	/**
	 * Utility method to save view description changes.
	 */ 
	private void saveViewDescription()
	{
		Function tf = unit.entry(entryOf.Private, "saveViewDescription()");

		if (tf.isTracing(classOf.Detail))
		{
			tf.print("Navigator view properties being saved for navigator: "
				+ viewDescription.getProperty("-1022"));
			tf.print(""
				+ viewDescription);
		}
			
		PBasedRequest request = null;
		try
		{
			request = RequestFactory.makeRequest("TOPOLOGY",
													1,
													(String)viewDescription.getProperty("-5003"),
													viewDescription.getProperty("-1020"));

			PropertySet propSet = new PropertySet();
			// These four properties are always put into the set, whatever getProperty returns for
			// them.
			propSet.putProperty("-1020", viewDescription.getProperty("-1020"));
			propSet.putProperty("-1022", viewDescription.getProperty("-1022"));
			propSet.putProperty("-1023", viewDescription.getProperty("-1023"));
			propSet.putProperty("-5003", viewDescription.getProperty("-5003"));

			// Now set in some optional attributes.
			if (viewDescription.containsProperty("-5004"))
			{
				propSet.putProperty("-5004", viewDescription.getProperty("-5004"));
			}
			if (viewDescription.containsProperty("-5008"))
			{
				propSet.putProperty("-5008",
					viewDescription.getProperty("-5008"));
			}
			if (viewDescription.containsProperty("-1036"))
			{
				propSet.putProperty("-1036",
					viewDescription.getProperty("-1036"));
			}
			if (viewDescription.containsProperty("-1100"))
			{
				propSet.putProperty("-1100",
					viewDescription.getProperty("-1100"));
			}
			request.setObject(propSet);
			request.putConstraint("-2031",
					NavigatorViewEditorPanelHandler.CREATE_TOPOLOGY.first);
			request.execute();
		}
		catch (Exception e)
		{
			if (tf.isTracing(classOf.Error))
			{
				tf.print("EXCEPTION: Navigator view save description request unsuccessful: "
					+ e.toString());
				if (request != null)
				{
					tf.print("EXCEPTION: Request Definition: " + request.toString());
				}
			}
			// The failure is rethrown with UPDATE_TOPOLOGY's message and the original cause, which
			// editOK then stores in dialogException.
			throw new FailedOperationException((String)NavigatorViewEditorPanelHandler.UPDATE_TOPOLOGY.second,
				e);
		}
		
		tf.exit();
	}
}
