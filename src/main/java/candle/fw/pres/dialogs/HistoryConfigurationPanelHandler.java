package candle.fw.pres.dialogs;

import candle.fw.model.PBased;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.panel.CPanelBaseHandler;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Sequence;

import java.util.Enumeration;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Handler of the history collection configuration panel (KFWhc001): a status
 * page listing how each attribute group is collected, and a configuration
 * page choosing the product, its groups, the collection interval, the place
 * of collection and the warehouse interval.
 *
 * The pool carries in: HC_PRODUCTS (the products, a Sequence), HC_GROUP_LIST
 * (the product's attribute groups, a Sequence), HC_STATUS (one PBased a group:
 * group "-1022", interval "HC_INTERVAL", location "HC_LOCATION", warehouse
 * interval "HC_WAREHOUSE"), and the initial HC_INTERVAL and HC_WAREHOUSE; it
 * carries out the choices of the configuration page under the names of its
 * components (HC_PRODUCT, HC_GROUPS, HC_INTERVAL, HC_AT_CMS, HC_AT_AGENT,
 * HC_WAREHOUSE).
 */
public class HistoryConfigurationPanelHandler extends CPanelBaseHandler implements KfwIds
{
	static Unit unit = null;
	static
	{
		unit = new Unit("HistoryConfigurationPanelHandler", "candle.fw.pres.dialogs", "1.2");
	}

	/** the collection intervals offered, in minutes */
	private static final String[] INTERVALS = { "5", "15", "30", "60" };

	private Bundle bundle = KfwBundle.getBundle();
	private HistoryConfigurationDialog dialog;
	private JTabbedPane tabs;
	private JComboBox product;
	private JList groups;
	private DefaultTableModel statusModel;
	private PBasedPanelDataPool thePool;

	public void afterPanelBuilt()
	{
		Function f = unit.entry(entryOf.Public, "afterPanelBuilt()");
		super.afterPanelBuilt();

		// The component names are those of the panel layout, and the choices go out to the pool
		// under these same names.
		tabs = (JTabbedPane)tPanel().getComponent("HC_TABS");
		product = (JComboBox)tPanel().getComponent("HC_PRODUCT");
		groups = (JList)tPanel().getComponent("HC_GROUPS");
		// setData casts this model back to DefaultListModel to clear and refill it, so the list
		// must keep this model.
		groups.setModel(new DefaultListModel());

		JComboBox interval = (JComboBox)tPanel().getComponent("HC_INTERVAL");
		for (int i = 0; i < INTERVALS.length; i++)
			interval.addItem(INTERVALS[i]);
		JComboBox warehouse = (JComboBox)tPanel().getComponent("HC_WAREHOUSE");
		// The entries run off, hourly, daily; the index of the choice depends on this order.
		warehouse.addItem(bundle.getString(PANEL_HC_INT_OFF_TEXT));
		warehouse.addItem(bundle.getString(PANEL_HC_WHHOURLY_TEXT));
		warehouse.addItem(bundle.getString(PANEL_HC_WHDAILY_TEXT));

		String[] columns = { bundle.getString("KFWhc008"), bundle.getString("KFWhc009"),
			bundle.getString("KFWhc00a"), bundle.getString("KFWhc00b") };
		// Rows come only from HC_STATUS in setData; no cell can be edited in the table.
		statusModel = new DefaultTableModel(columns, 0) {
			public boolean isCellEditable(int row, int column) { return false; }
		};
		((JTable)tPanel().getComponent("HC_STATUS_TABLE")).setModel(statusModel);

		f.exit();
	}

	public void setDialog(HistoryConfigurationDialog dialog)
	{
		this.dialog = dialog;
	}

	public boolean statusTabSelected()
	{
		// Index 0 is the status page and index 1 the configuration page, so the tab order of the
		// layout must stay the same.
		return tabs.getSelectedIndex() == 0;
	}

	public boolean configTabSelected()
	{
		return tabs.getSelectedIndex() == 1;
	}

	public void setData(Object data)
	{
		Function f = unit.entry(entryOf.Public, "setData(Object)");
		if (data instanceof PBasedPanelDataPool)
		{
			thePool = (PBasedPanelDataPool)data;
			// Each list is emptied before it is filled, so a second setData replaces the items
			// instead of adding to them.
			product.removeAllItems();
			for (Enumeration e = elements("HC_PRODUCTS"); e.hasMoreElements(); )
				product.addItem(e.nextElement());
			DefaultListModel groupModel = (DefaultListModel)groups.getModel();
			groupModel.clear();
			for (Enumeration e = elements("HC_GROUP_LIST"); e.hasMoreElements(); )
				groupModel.addElement(e.nextElement());
			statusModel.setRowCount(0);
			for (Enumeration e = elements("HC_STATUS"); e.hasMoreElements(); )
			{
				PBased row = (PBased)e.nextElement();
				Object location = row.getProperty("HC_LOCATION");
				// A group with no location shows the unknown text rather than an empty cell; the
				// values follow the order of the four column headers.
				statusModel.addRow(new Object[] { row.getProperty("-1022"), row.getProperty("HC_INTERVAL"),
					location == null ? bundle.getString(PANEL_HC_STH_UNKNOWN) : location, row.getProperty("HC_WAREHOUSE") });
			}
			// Runs only once the products, groups and status rows are in place.
			super.setData(data);
		}
		f.exit();
	}

	private Enumeration elements(String id)
	{
		// A missing id gives an empty enumeration, so an absent sequence leaves that component
		// empty.
		Sequence s = (Sequence)thePool.getInitialValue(id);
		return s == null ? new java.util.Vector().elements() : s.elements();
	}

	/** carries the choices out; the chosen groups as a Sequence of their names */
	public void getData()
	{
		Function f = unit.entry(entryOf.Public, "getData()");
		// super.getData runs first, so the Sequence of selected group names set below replaces any
		// value it put under HC_GROUPS.
		super.getData();
		// Nothing is carried out until setData has received a pool.
		if (thePool != null)
		{
			com.objectspace.jgl.Array chosen = new com.objectspace.jgl.Array();
			// The selection is taken in list order; with nothing selected the Array is empty.
			Object[] selected = groups.getSelectedValues();
			for (int i = 0; i < selected.length; i++)
				chosen.add(selected[i]);
			thePool.setCurrentValue("HC_GROUPS", chosen);
		}
		f.exit();
	}

	public void cleanup()
	{
		super.cleanup();
		dialog = null;
		thePool = null;
	}
}
