package candle.fw.pres.dialogs;

import candle.fw.model.Attribute;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.model.PropertySet;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelBaseHandler;
import candle.kjr.panel.CPanelDialog;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;

import java.util.Enumeration;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Handles events gathering information needed to perform sort.
 */
public class SortByPanelHandler extends CPanelBaseHandler implements KfwIds
{
	private static Unit unit = new Unit("SortByPanelHandler", "candle.fw.pres.dialogs", "1.2");

	private CPanel cPanel = null;
	private Bundle bundle = KfwBundle.getBundle(); //Resource bundle for this class

	private JPanel rootPanel;

	private PBasedPanelDataPool thePool; //Object passed into setData method


	/**
	 * Static, so getSortingColumn reads whatever the latest setData loaded in any instance, and
	 * cleanup in any instance clears it.
	 */
	private static Array attrib;

	private JComboBox firstSort = null;
	private JComboBox secondSort = null;
	private JComboBox thirdSort = null;

	private JRadioButton asc1 = null;
	private JRadioButton asc2 = null;
	private JRadioButton asc3 = null;

	private JRadioButton des1 = null;
	private JRadioButton des2 = null;
	private JRadioButton des3 = null;

	//constant string value
	private static final String YES = "YES";

	//Constant String for NONE
	private final String NONE = bundle.getString("NONE_W");

	/**
	 * Initializes the PanelHandler instance.
	 *
	 * @param dialog the panel's dialog
	 */
	public void beforePanelBuilt(CPanelDialog dialog)
	{
		super.beforePanelBuilt(dialog);
	}

	/*
	 * Initializes various GUI elements for sort combo boxes
	 *
	 */
	public void afterPanelBuilt()
	{
		Function f = unit.entry(entryOf.Public, "afterPanelBuilt()");

		super.afterPanelBuilt();

		cPanel = tPanel();

		rootPanel = (JPanel)cPanel.getComponent("Root");

		//Obtain reference of each component
		firstSort = (JComboBox)cPanel.getComponent("Sort_By_Attribute");

		secondSort = (JComboBox)cPanel.getComponent("Sort_By_Attribute2");

		thirdSort = (JComboBox)cPanel.getComponent("Sort_By_Attribute3");

		asc1 = (JRadioButton)cPanel.getComponent("Ascending1");

		asc2 = (JRadioButton)cPanel.getComponent("Ascending2");

		asc3 = (JRadioButton)cPanel.getComponent("Ascending3");

		des1 = (JRadioButton)cPanel.getComponent("Descending1");

		des2 = (JRadioButton)cPanel.getComponent("Descending2");

		des3 = (JRadioButton)cPanel.getComponent("Descending3");

		// Ascending is the default until setData finds a saved direction.
		asc1.setSelected(true);

		//add NONE
		firstSort.addItem(NONE);
		// NONE is added before setData appends the attributes, so it is the first entry and the
		// initial selection.
		firstSort.setMaximumRowCount(3);

		secondSort.addItem(NONE);
		secondSort.setMaximumRowCount(3);

		thirdSort.addItem(NONE);
		thirdSort.setMaximumRowCount(3);

		cPanel.invalidate();
		cPanel.validate();
		cPanel.repaint();

		f.exit();
	}


	/**
	 * Extracts data from the PBasedPanelDataPool object that gets
	 * passed in.  Specifically, we get the values defined for
	 * each sort.
	 *
	 * @param data
	 */
	public void setData(Object data)
	{
	    Function f=unit.entry(entryOf.Public,"setData(Object)");

		//Phase 1: initialize this object
		if (data instanceof PBasedPanelDataPool)
		{
			thePool=(PBasedPanelDataPool)data;
			super.setData(data);
	     }

		// thePool is only replaced when data is a PBasedPanelDataPool; otherwise the pool from the
		// earlier call is read.
		Array sortlist = (Array)thePool.getCurrentValue("-2550");

		// With no sort list, sortAttribute stays null, no attribute matches, and NONE stays
		// selected.
		String sortAttribute = null;

		String isAscending = new String();

		//Get Sort Attribute name and isAscending attribute from Property Set
		if(sortlist != null)
		{
			//Enumeration initialization
			Enumeration listElements = sortlist.elements();

			if(listElements != null)
			{
				// Each pass overwrites the previous one, so only the last saved sort entry is
				// restored, and only into the first box.
				while(listElements.hasMoreElements())
				{
					PropertySet sortList = (PropertySet)listElements.nextElement();

					sortAttribute = (String) sortList.getProperty("-16003");
					isAscending =  (String)sortList.getProperty("-2551");
				}
			}
		}

		//Get current selected table name from Property Set
		String tableName = (String)thePool.getCurrentValue("-16002");

		//Gets attribute group that is associated with the selected table
		String atttributeGroup = tableName.substring(tableName.indexOf(".") + 1);

		// Get the attribute arrays which need to be mapped to the JComboBoxes
		attrib = Attribute.getAttributesInGroup((String)thePool.getCurrentValue("-1028"), atttributeGroup, true);

		if(attrib != null)
		{
			//Enumeration initialization
			Enumeration attributeElements = attrib.elements();

			if(attributeElements != null)
			{
				while(attributeElements.hasMoreElements())
				{
					Attribute attribute = (Attribute)attributeElements.nextElement();

					//Skip null attributes and those whose name starts with "*"
					if(attribute != null)
					{
						if(!((String)attribute.getProperty("-1022")).startsWith("*"))
						{
							firstSort.addItem((String)attribute.getProperty("-1022"));
							secondSort.addItem((String)attribute.getProperty("-1022"));
							thirdSort.addItem((String)attribute.getProperty("-1022"));

							// The boxes show the -1022 name, but the saved sort is matched on
							// -1020, so the selection is set by the -1022 value.
							if(attribute.getProperty("-1020").equals(sortAttribute))
							{
								firstSort.setSelectedItem(attribute.getProperty("-1022"));

								//check for isAscending
								if( isAscending.equals(YES))
									asc1.setSelected(true);
								else
									des1.setSelected(true);
							}
						}
					}
				}
			}
		}

		// Only the first sort level can be edited; the second and third boxes and their direction
		// buttons are filled but disabled.
		secondSort.setEnabled(false);
		thirdSort.setEnabled(false);

		asc2.setEnabled(false);
		des2.setEnabled(false);

		asc3.setEnabled(false);
		des3.setEnabled(false);

		f.exit();
	}

  	/**
   	 * Get the column name that corresponds to the sort column selected
   	 * from the sort-by dialog
   	 */
	public static String getSortingColumn (String sortAttrib)
	{
		Function f = unit.entry(entryOf.Public, "getSortingColumn (String)");

		String sortColumn = null;
		StringBuffer sortColumnElements = new StringBuffer();

		// Determine the column name
		if (attrib != null)
		{
			Enumeration attributeElements = attrib.elements();

			if (attributeElements != null)
			{
				// Loop through the arrays and collect the ones with matching sort-by data
				while(attributeElements.hasMoreElements())
				{
					Attribute attribute = (Attribute) attributeElements.nextElement();

					//If attribute is not null
					if (attribute != null)
					{
						//If the array's data is some column's data, determine its column name
						if (((String)attribute.getProperty("-1022")).equals(sortAttrib))
						{
							// Produces "-16002.-16003", e.g. "TBL" and "COL" give "TBL.COL";
							// several attributes sharing the name are joined with no separator.
							sortColumnElements.append((String)attribute.getProperty("-16002")).append(".").
									   append((String)attribute.getProperty("-16003"));

						}
					}
				}
			}
		}

		// Returns an empty string, not null, when attrib is null or nothing matches.
		sortColumn = sortColumnElements.toString();

		return (String)f.exitFunction(sortColumn);
	}

	/**
	 * Delegates to the base handler.
	 */

	public void getData()
	{
		Function f = unit.entry(entryOf.Public, "getData()");
		super.getData();
		f.exit();
	}  // getData

	/**
	 * Clean up method for this handler
	 */
	public void cleanup()
	{
		Function f = unit.entry(entryOf.Public, "cleanup()");

		cPanel.cleanup();
		cPanel = null;
		thePool = null;

		firstSort = null;
		secondSort = null;
		thirdSort = null;

		asc1 = null;
		asc2 = null;
		asc3 = null;

		des1 = null;
		des2 = null;
		des3 = null;

		attrib = null;

		// NONE was already resolved when the instance was built, so nothing later needs the
		// bundle.
		bundle = null;

	    super.cleanup();
	    f.exit();
	}
}
