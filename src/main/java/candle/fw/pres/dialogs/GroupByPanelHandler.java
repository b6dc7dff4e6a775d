package candle.fw.pres.dialogs;

import candle.fw.model.Attribute;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelBaseHandler;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;

import java.util.Enumeration;

import javax.swing.JComboBox;

/**
 * Handles events gathering information needed to group the rows of a query.
 */
public class GroupByPanelHandler extends CPanelBaseHandler implements KfwIds
{
	private static Unit unit = new Unit("GroupByPanelHandler", "candle.fw.pres.dialogs", "1.2");

	private CPanel cPanel = null;
	private Bundle bundle = KfwBundle.getBundle(); //Resource bundle for this class

	private PBasedPanelDataPool thePool; //Object passed into setData method

	/**
	 * This is static, so it is shared by every handler. getGroupingColumn reads the attributes
	 * from the last setData, and any handler's cleanup clears them for all.
	 */
	private static Array attrib;

	private JComboBox groupBy = null;

	/*
	 * Initializes the group combo box
	 */
	public void afterPanelBuilt()
	{
		Function f = unit.entry(entryOf.Public, "afterPanelBuilt()");

		super.afterPanelBuilt();

		cPanel = tPanel();

		groupBy = (JComboBox)cPanel.getComponent("Group_By_Attribute");

		//add NONE
		groupBy.addItem(bundle.getString("NONE_W"));

		f.exit();
	}

	/**
	 * Extracts data from the PBasedPanelDataPool object that gets
	 * passed in: the attributes of the query's table, and the column
	 * the rows are grouped by.
	 *
	 * @param data
	 */
	public void setData(Object data)
	{
		Function f = unit.entry(entryOf.Public, "setData(Object)");

		if (data instanceof PBasedPanelDataPool)
		{
			thePool = (PBasedPanelDataPool)data;
			super.setData(data);
		}

		//Get the grouping column (table.column) from the group list
		Array groupList = (Array)thePool.getCurrentValue("-2552");
		String groupAttribute = null;
		if (groupList != null && groupList.size() > 0)
			groupAttribute = (String)groupList.at(0);

		//Gets attribute group that is associated with the selected table
		String tableName = (String)thePool.getCurrentValue("-16002");
		// Only the part after the first dot is kept, for example "ABC.DEF" gives "DEF". A name
		// without a dot is kept whole, since indexOf gives -1 and -1 + 1 is 0.
		String attributeGroup = tableName.substring(tableName.indexOf(".") + 1);

		attrib = Attribute.getAttributesInGroup((String)thePool.getCurrentValue("-1028"), attributeGroup, true);

		Enumeration attributeElements = attrib.elements();
		while (attributeElements.hasMoreElements())
		{
			Attribute attribute = (Attribute)attributeElements.nextElement();

			//Skip those whose name starts with "*"
			if (!((String)attribute.getProperty("-1022")).startsWith("*"))
			{
				groupBy.addItem((String)attribute.getProperty("-1022"));
				// The match is by id ("-1020"), but the combo shows and selects the name
				// ("-1022").
				if (attribute.getProperty("-1020").equals(groupAttribute))
					groupBy.setSelectedItem(attribute.getProperty("-1022"));
			}
		}

		f.exit();
	}

	/**
	 * Get the column name (table.column) that corresponds to the group
	 * column selected from the group-by panel; "" if none is.
	 */
	public static String getGroupingColumn(String groupAttrib)
	{
		Function f = unit.entry(entryOf.Public, "getGroupingColumn(String)");

		StringBuffer groupColumn = new StringBuffer();

		if (attrib != null)
		{
			Enumeration attributeElements = attrib.elements();
			while (attributeElements.hasMoreElements())
			{
				Attribute attribute = (Attribute)attributeElements.nextElement();
				if (((String)attribute.getProperty("-1022")).equals(groupAttrib))
					groupColumn.append((String)attribute.getProperty("-16002")).append(".").
							append((String)attribute.getProperty("-16003"));
			}
		}

		// The result has the form "-16002" + "." + "-16003" of the attribute named groupAttrib. No
		// match, as for the NONE item, gives "".
		return (String)f.exitFunction(groupColumn.toString());
	}

	/**
	 * Clean up method for this handler
	 */
	public void cleanup()
	{
		Function f = unit.entry(entryOf.Public, "cleanup()");

		cPanel.cleanup();
		cPanel = null;
		thePool = null;
		groupBy = null;
		// Clearing the static list makes getGroupingColumn return "" for every handler until the
		// next setData.
		attrib = null;
		bundle = null;

		super.cleanup();
		f.exit();
	}
}
