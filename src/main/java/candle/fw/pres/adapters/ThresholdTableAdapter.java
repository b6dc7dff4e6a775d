package candle.fw.pres.adapters;

import candle.fw.model.PBased;
import candle.fw.model.PBasedList;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;
import candle.fw.pres.EditAdapter;
import candle.fw.pres.ResString;
import candle.fw.pres.ThresholdMap;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * The grid of the thresholds page of a table view: its first column holds
 * the threshold (state) of each row, the other columns are the attributes of
 * the view's model, whose cells hold the predicates of the row's threshold.
 */
public class ThresholdTableAdapter extends BasicEditTableAdapter
{
	static Unit unit = null;

	static
	{
		unit = new Unit("ThresholdTableAdapter", "candle.fw.pres.adapters", "1.2");
	}

	static final int INITIAL_ROW_COUNT = 3;

	public static TableAdapter make()
	{
		Function f = unit.entry(entryOf.Public, "make()");
		return (TableAdapter)f.exitFunction(new ThresholdTableAdapter());
	}

	public ThresholdTableAdapter()
	{
		super();
		Function f = unit.entry(entryOf.Public, "ThresholdTableAdapter()");
		setIsThreshold(true);
		f.exit();
	}

	/**
	 * Builds the grid on the columns of the editor's model: the threshold
	 * column first, then INITIAL_ROW_COUNT rows of the default threshold.
	 */
	public void setEditAdapter(EditAdapter eA)
	{
		Function f = unit.entry(entryOf.Public, "setEditAdapter(EditAdapter)");
		super.setEditAdapter(eA);
		if ((eA != null) && (eA.getEditModel() instanceof PBasedTable))
		{
			PBasedTable source = (PBasedTable)eA.getEditModel();
			PBasedTable grid = new PBasedTable();
			PBasedList columns = new PBasedList();
			String title = ResString.getString("THRESHOLDS");
			columns.add(new PBasedModel(title, "THRESHOLDS", title));
			for (Enumeration e = source.columnElements(); e.hasMoreElements();)
				columns.add(e.nextElement());
			grid.setColumns(columns);
			addRows(grid, INITIAL_ROW_COUNT);
			for (int r = 0; r < INITIAL_ROW_COUNT; r++)
				grid.setCell(r, 0, ThresholdMap.getDefaultThreshold());
			setModel(grid);
			updateComponentFromModel(grid);
		}
		f.exit();
	}

	/**
	 * The threshold column is edited with a choice of the known thresholds.
	 */
	protected void columnAdded(JTable pTable, int pRowIndex, TableColumn pColumn, PBased pEvent)
	{
		if ((pEvent != null) && "THRESHOLDS".equals(pEvent.getProperty("-1021")))
			pColumn.setCellEditor(new DefaultCellEditor(new JComboBox(new Vector(
				Collections.list(ThresholdMap.thresholdElements())))));
		else
			super.columnAdded(pTable, pRowIndex, pColumn, pEvent);
	}
}
