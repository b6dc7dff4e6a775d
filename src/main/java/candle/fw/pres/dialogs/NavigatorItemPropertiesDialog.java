package candle.fw.pres.dialogs;

import candle.fw.model.ManagedSystemListHelper;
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

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;

import java.awt.Container;
import java.awt.Dimension;

/**
 * Class for displaying properties for a navigator item.
 */
public class NavigatorItemPropertiesDialog extends BaseNavigatorPropertiesDialog
{
	// Type identification for entries in assigned list.
	private static final Integer MS_TYPE = new Integer(0);
	/**
	 * MS_TYPE and MSL_TYPE are the second element of each assigned-list Pair. They record whether
	 * the id came from the "-1043" sequence or from the "NODELIST" sequence.
	 */
	private static final Integer MSL_TYPE = new Integer(1);
	
	// Id for physical view type.
	private static final int PHYSICAL_VIEW_ID = 0;
	
	/**
	 * These are the bounds returned by getMinLength and getMaxLength: a name needs 1 to 96
	 * characters and a description 0 to 64.
	 */
	private static int MIN_NAV_ITEM_NAME_LENGTH = 1;
	private static int MAX_NAV_ITEM_NAME_LENGTH = 96;
	private static int MIN_NAV_ITEM_DESCRIPTION_LENGTH = 0;
	private static int MAX_NAV_ITEM_DESCRIPTION_LENGTH = 64;

	// Trace unit and descriptor.
	private static Unit unit = null;
	static
	{
		unit = new Unit("NavigatorItemPropertiesDialog", "candle.fw.pres.dialogs", "1.2");
	}

	/**
	 * Creates a dialog.
	 * @param container The frame to which to attach this dialog.
	 * @param title The title string for this dialog.
	 * @param configDescription The configuration description for the object being edited.
	 * @param viewDescription Topology view containing the editing topology.
	 * @param readOnly Flag to indicate if this dialog in read only mode.
	 */
	public static NavigatorItemPropertiesDialog make(Container container, String title,
													PBased configDescription, PBased viewDescription,
													boolean readOnly)
	{
		Function tf = unit.entry(entryOf.Public,
			"make(Container,String,PBased,PBased,boolean)");
		NavigatorItemPropertiesDialog dialog = new NavigatorItemPropertiesDialog(container, title, 
																				configDescription, 
																				viewDescription,
																				readOnly);
		return((NavigatorItemPropertiesDialog)tf.exitFunction(dialog));
	}

	/**
     * Constructor.
	 * @param container The frame to which to attach this dialog.
	 * @param title The title string for this dialog.
	 * @param configDescription The configuration description for the object being edited.
	 * @param viewDescription Topology view containing the editing topology.
	 */
	public NavigatorItemPropertiesDialog(Container container, String title, PBased configDescription, PBased viewDescription)
	{
		// This uses the same panel and 550x500 size as the other constructor, but the dialog is
		// never read-only.
		super(container, "KFWz0106", title,
			new Dimension(550, 500), configDescription, viewDescription, false);
	}

	/**
     * Constructor.
	 * @param container The frame to which to attach this dialog.
	 * @param title The title string for this dialog.
	 * @param configDescription The configuration description for the object being edited.
	 * @param viewDescription Topology view containing the editing topology.
	 * @param readOnly Flag to indicate if this dialog in read only mode.
	 */
	public NavigatorItemPropertiesDialog(Container container, String title, 
										PBased configDescription, PBased viewDescription,
										boolean readOnly)
	{
		super(container, "KFWz0106", title,
			new Dimension(550, 500), configDescription, viewDescription, readOnly);
	}

	/**
	 * Launches the MSL editor associated with this dialog.
	 */
	protected void launchMSLEditor()
	{
		Function tf = unit.entry(entryOf.Public, "launchMSLEditor()");

		// The lists are rebuilt only after run() returns, so lists changed in the editor appear in
		// this panel. initPanel also resets the pool's initial values from the stored item.
		ManagedSystemListDialog msListDialog = ManagedSystemListDialog.make(dialog, null, true);
		// Initialize the dialog
		msListDialog.init();

		// Run the dialog.
		msListDialog.run();
		
		// Initialize panel's model with newly built lists.
		initPanel(panel);
		
		// Now reset the CPanel's data.
		panel.setData(panelDataPool);

		tf.exit();
	}

	 /**
     * Returns the minimum  length for the name or description.
	 * @param nameOrDesc The tag for the property of interest.
     * @returns The minimum length.
	 */
	protected int getMinLength(String nameOrDesc)
	{
		// Any tag other than "-1022" (name) or "-1023" (description) gives -1.
		if (nameOrDesc.equals("-1022"))
		{
			return (MIN_NAV_ITEM_NAME_LENGTH);
		}
		else if (nameOrDesc.equals("-1023"))
		{
			return (MIN_NAV_ITEM_DESCRIPTION_LENGTH);
		}
		return (-1);
	}

	 /**
     * Returns the maximum  length for the name or description.
	 * @param nameOrDesc The tag for the property of interest.
     * @returns The maximum length.
	 */
	protected int getMaxLength(String nameOrDesc)
	{
		if (nameOrDesc.equals("-1022"))
		{
			return (MAX_NAV_ITEM_NAME_LENGTH);
		}
		else if (nameOrDesc.equals("-1023"))
		{
			return (MAX_NAV_ITEM_DESCRIPTION_LENGTH);
		}
		return (-1);
	}

	/**
	 * Method for saving and propagating changes to the configuration description of the
	 * dialog.
	 * @param evt The edit event which transmits the click action that caused this
	 * action method to be invoked.
	 */
	public void editOK(EditEvent evt)
	{
		Function tf = unit.entry(entryOf.Public, "editOK(EditEvent)");
		
		// This pulls the edited values into panelDataPool. haveChangesOccurred compares current
		// against initial pool values, so it must run after this call.
		panel.getData();

		// Check if there have been any changes put in by user.
		boolean isChanged = haveChangesOccurred();
		
		// Without an item description nothing is written or saved, but the dialog still closes.
		if (itemDescription != null)
		{
			Array assigned = null;
			String navName = (String)getData("-1022");
			String navDesc = (String)getData("-1023");

			// A name that is null or blank after trimming leaves the stored name unchanged, so the
			// name can never be cleared here.
			if (navName != null)
			{
				// Trim the name.
				navName = navName.trim();
				
				// Do not change the name if it resolves to a null string.
				if (navName.length() > 0)
				{
					itemDescription.putProperty("-1022", navName);
				}
			}

			// Put in the description changes.
			if (navDesc != null)
			{
				// Trim the description.
				navDesc = navDesc.trim();
				
				// Unlike the name, a blank or missing description is stored as an empty string.
				if (navDesc.length() > 0)
				{
					itemDescription.putProperty("-1023", navDesc);
				}
				else
				{
					itemDescription.putProperty("-1023", "");
				}
			}
			else
			{
				itemDescription.putProperty("-1023", "");
			}

			// Update the current assignment list if something has changed.
			assigned = (Array)getData("ASSIGNED_LIST");
			
			// See if a change has occurred.
			if (isChanged)
			{
				// The item is saved only when something changed. A null list is sent as an empty
				// one, so the request carries a zero-length id array.
				if (assigned != null)
				{
					saveItem(assigned);
				}
				else
				{
					saveItem(new Array());
				}
			}
		}
		
		// This is reached even when nothing changed. If saveItem throws, close() is not reached
		// and the dialog stays open.
		close();
		tf.exit();
	}

	/**
	 * Method for launching help.
	 * @param evt The edit event which transmits the click action that caused this
	 * action method to be invoked.
	 */
	public void editHelp(EditEvent evt)
	{
		Function tf = unit.entry(entryOf.Public, "editHelp(EditEvent)");
		HelpManager.loadTopic("kfw.dialog.navigatoritemproperties", null);
		tf.exit();
	}

	/**
	 * Method to generate the prompt text to be used to prompt for the properties object.
	 * @return The prompt text.
	 */
	protected String getPropertiesObjectPromptText()
	{
		return (bundle.getString("KFWc0508"));
	}

	/**
	 * Initializes the panel's data pool and panel handler.
	 * @param panel the actual panel
	 * @return The initialized panel.
	 */
	protected CPanel initPanel(CPanel panel)
	{
		Function tf = unit.entry(entryOf.Private, "initPanel(CPanel)");

		// Arrays to organize the available and assigned managed systems and managed system lists.
		Array assigned = new Array();
		Array available = new Array();
		Array availableMSL = new Array();

		// Only try to query the navigator item's properties if in properties mode.
		if (itemDescription != null)
		{
			// Configuration description may need to be populated for this item.
			PBased configDesc = getItem(itemDescription);
			// getItem returns null when the topology request fails, and the local description is
			// then used as is.
			if (configDesc == null)
			{
				configDesc = itemDescription;
			}

			// Set up the list of assigned items.
			initializeAssigned(configDesc, assigned);
			
			// Now set up the description values.
			panelDataPool.setInitialValue("-1022", configDesc.getProperty("-1022"));
			// The description is read with "" as the fallback, matching how editOK stores a blank
			// one.
			panelDataPool.setInitialValue("-1023",
										configDesc.getProperty("-1023", ""));
		}
		
		// Get the available managed systems and managed system lists.
		PBased all = ManagedSystemListHelper.GetManagedSystemLists(
									"-16600", null, false);
		
		// The assigned list is filled before this point because both calls receive it. If the
		// lookup returns null, both available lists stay empty.
		if (all != null)
		{
			DistributionPanelHandler.populateAvailableList(available, (Sequence)all.getProperty("-1043"), assigned, true);
			DistributionPanelHandler.populateAvailableList(availableMSL, (Sequence)all.getProperty("NODELIST"), assigned, false);
		}

		// Set initial values for the lists.
		panelDataPool.setInitialValue("ASSIGNED_LIST", assigned);
		panelDataPool.setInitialValue("MS_LIST", available);
		panelDataPool.setInitialValue("MSL_LIST", availableMSL);
		// See if we are in read only mode.
		if (itemDescription != null)
		{
			// Read-only is set when the dialog was opened read-only, when the view's "-5008" type
			// equals PHYSICAL_VIEW_ID (0), or when any entry of the item's "-5009" array equals
			// it. Entries of that array are cast to Integer.
			boolean ro = readOnly;

			// See if the view type is read only.
			if (!ro && (viewDescription != null))
			{
				Integer viewType = (Integer)viewDescription.getProperty("-5008");
				if ((viewType != null) && (viewType.intValue() == PHYSICAL_VIEW_ID))
				{
					ro = true;
				}
			}
			
			// See if any of the types are read only.
			if (!ro)
			{
				Array types = (Array)itemDescription.getProperty("-5009");
				if ((types != null) && (types.size() > 0))
				{
					for (int i = 0; i < types.size(); i++)
					{
						if (((Integer)types.at(i)).intValue() == PHYSICAL_VIEW_ID)
						{
							ro = true;
							break;
						}
					}
				}
			}
			
			// READ_ONLY is set only when an item description exists.
			panelDataPool.setInitialValue("READ_ONLY", new Boolean(ro));
		}
		
		// Set up the panel handler.
		((NavigatorItemPropertiesPanelHandler)panel.getClassHandler()).setDialog(this);

		return ((CPanel)tf.exitFunction(panel));
	}

	/**
	 * Checks if the name, description or assigned list has changed.
	 * @return True if a change has occurred; always false in read only mode.
	 */
	private boolean haveChangesOccurred()
	{
		Function tf = unit.entry(entryOf.Private, "haveChangesOccurred()");

		// Determine if there have been any changes. Initialize changed to false,
		// in case we're read-only, and can't change anything.
		boolean changed = false;
		// In read-only mode the result stays false, so editOK never saves.
		if (!readOnly)
		{
			// Name, description and assigned list are compared in that order, stopping at the
			// first difference.
			changed = !panelDataPool.getCurrentValue("-1022").equals(panelDataPool.getInitialValue("-1022"));
			if (!changed)
				changed = !panelDataPool.getCurrentValue("-1023").equals(panelDataPool.getInitialValue("-1023"));
			if (!changed)
				changed = !panelDataPool.getCurrentValue("ASSIGNED_LIST").equals(panelDataPool.getInitialValue("ASSIGNED_LIST"));
		}
		
		return(tf.exitFunction(changed));
	}

	/**
	 * Utility method for retrieving a navigator item.
	 * @param configDescription The configuration description for the item being edited.
	 * @return The navigator item to which the configuration description refers.
	 */
	private PBased getItem(PBased configDescription)
	{
		Function tf = unit.entry(entryOf.Private, "getItem(PBased)");
		PBased item = null;
		PBasedRequest request = null;
		try
		{
			// This fetches the stored item from the view's topology, using the view's "-5003"
			// string and "-1020" id.
			request = RequestFactory.makeRequest("TOPOLOGY",
										0,
										(String)viewDescription.getProperty("-5003"),
										viewDescription.getProperty("-1020"));
			request.putConstraint("NODE", configDescription.getProperty("-1020"));
			request.putConstraint("-2017", new Integer(1));
			request.putConstraint("-1049", new Integer(1));
			// "-1032" is passed on only when the item carries it.
			if (configDescription.containsProperty("-1032"))
			{
				request.putConstraint("-1032",
					configDescription.getProperty("-1032"));
			}
			request.execute();
			item = (PBased)request.getResult();
		}
		catch (Exception e)
		{
			// Any failure is traced and yields null instead of an exception, including a missing
			// view description.
			if (tf.isTracing(classOf.Error))
			{
				tf.print("EXCEPTION: Navigator item managed system restore request unsuccessful: "
					+ e.toString());
				if (request != null)
				{
					tf.print("EXCEPTION: Request Definition: " + request.toString());
				}
			}
		}
		
		return((PBased)tf.exitFunction(item));
	}

	/**
	 * Utility method for initializing the list of assigned managed systems.
	 * @param item The navigator item.
	 * @param assigned The list of assigned managed systems and managed system lists
	 * to initialize.
	 */
	private void initializeAssigned(PBased item, Array assigned)
	{
		Function tf = unit.entry(entryOf.Private, "initializeAssigned(PBased,Array)");

		// Clearing first leaves the array holding only this item's entries. Managed systems are
		// added before managed system lists.
		assigned.clear();
		if (item != null)
		{
			Sequence assignedMS =
				(Sequence)item.getProperty("-1043");
			
			// Add assigned managed systems.
			if ((assignedMS != null) && (assignedMS.size() > 0))
			{
				populateAssignedList(assigned, assignedMS, MS_TYPE);
			}

			Sequence assignedMSL =
				(Sequence)item.getProperty("NODELIST");
			
			// Add assigned managed system lists.
			if ((assignedMSL != null) && (assignedMSL.size() > 0))
			{
				populateAssignedList(assigned, assignedMSL, MSL_TYPE);
			}
		}

		tf.exit();
	}

	/**
	 * Utility method for adding a sequence of manageable objects to the assigned list.
	 * @param assigned The assigned list to which to add the sequence.
	 * @param sequence The sequence of objects to assign.
	 * @param type The type object for the type of entries in the assignment list
	 * for this sequence of objects.
	 */
	private Array populateAssignedList(Array assigned, Sequence sequence, Integer type)
	{
		Function tf = unit.entry(entryOf.Private, "populateAssignedList(Array,Sequence,Integer)");

		// Null objects and objects without a "-1020" id are skipped, so the list can be shorter
		// than the sequence.
		for (int i = 0; i < sequence.size(); i++)
		{
			PBased obj = (PBased)sequence.at(i);
			if (obj != null)
			{
				Object id = obj.getProperty("-1020");
				if (id != null)
				{
					assigned.add(new Pair(id, type));
				}
			}
		}
		
		return((Array)tf.exitFunction(assigned));
	}

	/**
	 * Utility method for saving the list of assigned managed systems and managed system lists
	 * for a navigator item.
	 * @param assigned The list containing assignment entries.
	 */
	private void saveItem(Array assigned)
	{ 
		Function tf = unit.entry(entryOf.Private, "saveItem(Array)");
		
		if (tf.isTracing(classOf.Detail))
		{
			tf.print("Assigned entries being saved for navigator item: "
				+ itemDescription.getProperty("-1022"));
			if ((assigned != null) && (assigned.size() > 0))
			{
				tf.print(""
					+ assigned);
			}
		}
		
		String[] ids = null;
		
		// Construct list of ids for sending.
		if ((assigned != null) && (assigned.size() > 0))
		{
			// Only each Pair's first element is sent, cast to String, and the MS/MSL type is
			// dropped. For example, [("a",0),("b",1)] becomes {"a","b"}.
			ids = new String[assigned.size()];
			for (int i = 0; i < ids.length; i++)
			{
				ids[i] = (String)((Pair)assigned.at(i)).first;
			}
		}
		
		PBasedRequest request = null;
		try
		{
			request = RequestFactory.makeRequest("TOPOLOGY",
										1,
										(String)viewDescription.getProperty("-5003"),
										viewDescription.getProperty("-1020"));
		
			PropertySet ps = new PropertySet();
			ps.putProperty("-1022", itemDescription.getProperty("-1022"));
			ps.putProperty("-1023", itemDescription.getProperty("-1023", ""));
			// Put in the node id in case we are creating a new item.
			if (itemDescription.containsProperty("-1020"))
			{
				ps.putProperty("-1020",
					itemDescription.getProperty("-1020"));
			}
			
			// Place list of new assigned objects into the property list.
			if ((ids != null) && (ids.length > 0))
			{
				// A null or empty list still sends a zero-length array, so "-17005" is always
				// present.
				ps.putProperty("-17005", ids);
			}
			else
			{
				ps.putProperty("-17005", new String[0]);
			}
			request.setObject(ps);
			request.putConstraint("-2031", NavigatorViewEditorPanelHandler.ADD_NODE.first);
			
			// Perform the request to update the item.
			request.execute();
		}
		catch (Exception e)
		{
			if (tf.isTracing(classOf.Error))
			{
				tf.print("EXCEPTION: Navigator item save request unsuccessful: " + e.toString());
				if (request != null)
				{
					tf.print("EXCEPTION: Request Definition: " + request.toString());
				}
			}
			// The original exception is not attached, so callers only learn that the save failed.
			throw new FailedOperationException();
		}
	}
}
