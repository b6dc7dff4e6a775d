package candle.fw.pres.adapters;

import candle.fw.model.PBased;
import candle.fw.model.PBasedList;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;
import candle.fw.pres.EditAdapter;
import candle.fw.pres.ResString;
import candle.fw.pres.ThresholdMap;
import candle.fw.util.ExpressionList;
import candle.fw.util.ExpressionPredicate;
import candle.fw.util.ThresholdDefinition;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.util.Enumeration;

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

	/**
	 * Count of rows the grid always starts with; a definition with fewer rows leaves the rest at
	 * the default threshold.
	 */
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
	 * column first, then a row for each threshold of the edit state (the
	 * user's "-4055" of its "-4050"), at least INITIAL_ROW_COUNT rows, the
	 * new ones of the default threshold.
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
			// Rows 0 to INITIAL_ROW_COUNT - 1 start with the default threshold in column 0 and are
			// overwritten below only where a definition has a row.
			addRows(grid, INITIAL_ROW_COUNT);
			for (int r = 0; r < INITIAL_ROW_COUNT; r++)
				grid.setCell(r, 0, ThresholdMap.getDefaultThreshold());
			PBased layout = (eA.getEditState() == null) ? null : (PBased)eA.getEditState().getProperty("-4050");
			Object thresholds = (layout == null) ? null : layout.getProperty("-4055");
			// A system-generated definition is not shown, so the grid keeps only its default rows.
			if (thresholds instanceof ThresholdDefinition && !((ThresholdDefinition)thresholds).isSystemGenerated())
			{
				int row = 0;
				for (Enumeration e = ((ThresholdDefinition)thresholds).expression().elements(); e.hasMoreElements(); row++)
				{
					// Rows are added one at a time past the initial ones: a definition of 5
					// expressions adds 2 rows to the 3.
					if (row >= grid.getRowCount())
						addRows(grid, 1);
					// The severity of a row is taken by the same index as its expression, so the
					// two lists of the definition must line up.
					grid.setCell(row, 0, ThresholdMap.getThreshold(new Integer(((ThresholdDefinition)thresholds).severity(row).intValue())));
					for (Enumeration p = ((ExpressionList)e.nextElement()).elements(); p.hasMoreElements();)
					{
						ExpressionPredicate predicate = (ExpressionPredicate)p.nextElement();
						// Column 0 is the threshold column, so matching starts at 1; a predicate
						// whose id matches no column's "-1020" is not shown.
						for (int c = 1; c < grid.getColumnCount(); c++)
							if (predicate.id().equals(((PBased)grid.getColumn(c)).getProperty("-1020")))
								grid.setCell(row, c, predicate);
					}
				}
			}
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
		// The threshold column is known by the type "THRESHOLDS", the same string given the column
		// made in setEditAdapter.
		if ((pEvent != null) && "THRESHOLDS".equals(pEvent.getProperty("-1021")))
			pColumn.setCellEditor(new ThresholdEditAdapter(pTable));
		else
			super.columnAdded(pTable, pRowIndex, pColumn, pEvent);
	}
}
