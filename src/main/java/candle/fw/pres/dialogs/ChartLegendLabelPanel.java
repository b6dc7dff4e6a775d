package candle.fw.pres.dialogs;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedModel;
import candle.fw.pres.adapters.ChartSeries;
import candle.fw.resources.KfwBundle;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * Settings panel for editing the labels the chart legend shows for its
 * series: the legend list ("-4220", ChartSeries) of the chart's state, one
 * row a series, its label editable.
 */
public class ChartLegendLabelPanel extends SettingsPanel implements TableModelListener
{
	static Unit unit = null;

	static {
		unit = new Unit("ChartLegendLabelPanel", "candle.fw.pres.dialogs", "1.2");
	}

	private Bundle bundle = KfwBundle.getBundle();
	private DefaultTableModel labelModel;
	/**
	 * Parallel to the rows: the colour of row i is at index i. updateStateFromComponent reads it
	 * by row, so rows must come only from updateComponentFromState.
	 */
	private Vector colors = new Vector();

	public ChartLegendLabelPanel()
	{
		super();
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
	}

	/**
	 * Prepares the panel for the chart being edited.
	 *
	 * @param editDef the MutablePBased object being edited
	 * @param labelTitle the title of the panel's tab
	 */
	public void init(MutablePBased editDef, String labelTitle)
	{
		Function f = unit.entry(entryOf.Public, "init(MutablePBased,String)");

		setEditDef(editDef);
		// The state may be null. updateComponentFromState and updateStateFromComponent then leave
		// everything as it is.
		setState((PBasedModel) editDef.getProperty("-1029"));
		setTitle(labelTitle != null ? labelTitle : bundle.getString("KFWcp0116"));

		String[] columns = { bundle.getString("KFWcp0110"), bundle.getString("KFWcp0102") };
		labelModel = new DefaultTableModel(columns, 0) {
			// Only the label (column 1) is editable; the series name in column 0 is fixed.
			public boolean isCellEditable(int row, int column) { return column == 1; }
		};
		add(new JScrollPane(new JTable(labelModel)), BorderLayout.CENTER);

		f.exit();
	}

	public Component getComponent()
	{
		return this;
	}

	/**
	 * Shows the series of the legend list, one row each.
	 */
	public void updateComponentFromState()
	{
		Function f = unit.entry(entryOf.Public, "updateComponentFromState()");

		// The listener is off while the rows are reloaded, so clearing and refilling do not write
		// a partial list back through tableChanged.
		labelModel.removeTableModelListener(this);
		labelModel.setRowCount(0);
		colors.clear();
		Vector legendList = state == null ? null : (Vector) state.getProperty("-4220", true);
		if (legendList != null)
		{
			for (int i = 0; i < legendList.size(); i++)
			{
				ChartSeries series = (ChartSeries) legendList.elementAt(i);
				labelModel.addRow(new Object[] { series.getName(), series.getLabel() });
				colors.addElement(series.getColor());
			}
		}
		labelModel.addTableModelListener(this);

		f.exit();
	}

	/**
	 * Puts the legend list, with the labels as edited, into the state.
	 */
	public void updateStateFromComponent()
	{
		Function f = unit.entry(entryOf.Public, "updateStateFromComponent()");

		// An empty table leaves the state's legend list unchanged instead of replacing it with an
		// empty one.
		if (state != null && labelModel.getRowCount() > 0)
		{
			Vector legendList = new Vector();
			for (int i = 0; i < labelModel.getRowCount(); i++)
				legendList.addElement(new ChartSeries((String) labelModel.getValueAt(i, 0),
					(String) labelModel.getValueAt(i, 1), (String) colors.elementAt(i)));
			state.putProperty("-4220", legendList);
		}

		f.exit();
	}

	/** an edited label goes into the state at once */
	public void tableChanged(TableModelEvent e)
	{
		// Every change, such as one edited cell, rewrites the whole legend list.
		updateStateFromComponent();
	}
}
