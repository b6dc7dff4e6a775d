package candle.fw.pres.adapters;

import candle.fw.functions.AbstractFunctor;
import candle.fw.functions.FunctorMgr;
import candle.fw.model.Attribute;
import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;
import candle.fw.model.PBasedTree;
import candle.fw.pres.EditAdapter;
import candle.fw.util.ExpressionDefinition;
import candle.fw.util.ExpressionList;
import candle.fw.util.ExpressionPredicate;
import candle.fw.util.Functor;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Sequence;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * The formula grid of the editors of situations, filters and thresholds.
 * Its columns are attributes, its cells ExpressionPredicates edited in place
 * by a PredicateCellEditor; the cells of a row are joined by AND, the rows
 * by OR. The grid edits its PBasedTable model directly (it is never sorted).
 */
public class BasicEditTableAdapter extends TableAdapter
{
	static Unit unit = null;

	static
	{
		unit = new Unit("BasicEditTableAdapter", "candle.fw.pres.adapters", "1.2");
	}

	/** the attributes the formulas of the grids may name (a table of attribute columns) */
	protected static PBasedTable validAttributes = new PBasedTable();

	private boolean isSituation = false;
	private boolean isFilter = false;
	private boolean isThreshold = false;
	private boolean isQuery = false;

	public BasicEditTableAdapter()
	{
		super(false);
		Function f = unit.entry(entryOf.Public, "BasicEditTableAdapter()");
		setEditable(true);
		// The grid edits its PBasedTable directly, so the rows on screen stay in model order.
		setSortable(false);
		f.exit();
	}

	/**
	 * The valid attributes, against which the predicates are validated.
	 */
	public static PBasedTable getValidAttributes()
	{
		return validAttributes;
	}

	/**
	 * Sorts the valid attributes by their display name.
	 */
	protected void sortValidAttributes()
	{
		Function f = unit.entry(entryOf.Private, "sortValidAttributes()");
		Sequence columns = validAttributes.getColumns();
		if (columns != null)
		{
			Object[] sorted = new Object[columns.size()];
			for (int i = 0; i < sorted.length; i++)
				sorted[i] = columns.at(i);
			Arrays.sort(sorted, new Comparator()
			{
				public int compare(Object a, Object b)
				{
					return displayName(a).compareToIgnoreCase(displayName(b));
				}
			});
			// The sorted order is written back into the same sequence that getColumns returned.
			// Arrays.sort is stable, so attributes with equal names keep their relative order.
			for (int i = 0; i < sorted.length; i++)
				columns.put(i, sorted[i]);
		}
		f.exit();
	}

	private static String displayName(Object attr)
	{
		// Property "-16009" is tried first and "-1022" is the fallback. Without either, the name
		// is "", which sorts ahead of every named attribute.
		Object name = ((PBased)attr).getProperty("-16009");
		if (name == null)
			name = ((PBased)attr).getProperty("-1022");
		return (name == null) ? "" : name.toString();
	}

	public boolean isSituation()
	{
		return isSituation;
	}

	public void setIsSituation(boolean situation)
	{
		isSituation = situation;
	}

	public boolean isFilter()
	{
		return isFilter;
	}

	public void setIsFilter(boolean filter)
	{
		isFilter = filter;
	}

	public boolean isThreshold()
	{
		return isThreshold;
	}

	protected void setIsThreshold(boolean threshold)
	{
		isThreshold = threshold;
	}

	/** Whether the grid edits the formula of a query. */
	public boolean isQuery()
	{
		return isQuery;
	}

	public void setIsQuery(boolean query)
	{
		isQuery = query;
	}

	/**
	 * Binds the grid to the editor whose state it edits; none with null.
	 */
	public void setEditAdapter(EditAdapter eA)
	{
		// A null editor unbinds the grid through removeEditAdapter instead of being passed on to
		// the superclass.
		if (eA == null)
			removeEditAdapter();
		else
			super.setEditAdapter(eA);
	}

	/**
	 * Builds the table, then gives every attribute column its predicate editor.
	 */
	public void updateComponentFromModel(PBasedModel model)
	{
		Function f = unit.entry(entryOf.Public, "updateComponentFromModel(PBasedModel)");
		super.updateComponentFromModel(model);
		JTable table = getTableComponent();
		TableModel tm = table.getModel();
		if (tm instanceof TableModelAdapter)
		{
			((TableModelAdapter)tm).setEditable(true);
			TableColumnModel cm = table.getColumnModel();
			for (int i = 0; i < cm.getColumnCount(); i++)
			{
				TableColumn tc = cm.getColumn(i);
				// Columns of the column model that have no model column behind them are skipped.
				// getVisibleColumn is only asked for indexes inside the model.
				if (tc.getModelIndex() < tm.getColumnCount())
					columnAdded(table, i, tc, ((TableModelAdapter)tm).getVisibleColumn(tc.getModelIndex()));
			}
		}
		f.exit();
	}

	/**
	 * An attribute column gets a PredicateCellEditor, and its heading when added
	 * after the table was built.
	 */
	protected void columnAdded(JTable pTable, int pRowIndex, TableColumn pColumn, PBased pEvent)
	{
		if (pEvent instanceof Attribute)
		{
			// A heading is set only where the column has no identifier yet, so headings that
			// already exist are kept.
			if (pColumn.getIdentifier() == null)
				adjustColumnHeading(pTable, pColumn, pEvent);
			// The editor copies isSituation, isQuery and isFilter when the column is added, so
			// setting these flags later changes existing columns only after
			// updateComponentFromModel runs again.
			PredicateCellEditor editor = new PredicateCellEditor(this, pTable, (Attribute)pEvent, isSituation, isQuery);
			editor.setIsFilter(isFilter);
			pColumn.setCellEditor(editor);
		}
	}

	/**
	 * Appends count empty rows (a "" cell per column) to the table.
	 */
	public void addRows(PBasedTable table, int count)
	{
		Function f = unit.entry(entryOf.Public, "addRows(PBasedTable,int)");
		for (int r = 0; r < count; r++)
		{
			PBasedArray row = new PBasedArray();
			// Each row is sized to the column count at the time of the call. A count of 0 or less
			// adds no rows.
			for (int c = 0; c < table.getColumnCount(); c++)
				row.add("");
			table.addRow(row);
		}
		f.exit();
	}

	/**
	 * Puts the visibility row first in the table: a FilterState per column,
	 * selected when the column is among the visible columns ("-17500", else
	 * "-4057") of the table layout ("-4050") of the state, or when none are named.
	 */
	public void addVisabilityRow(PBasedTable table, MutablePBased layout)
	{
		Function f = unit.entry(entryOf.Public, "addVisabilityRow(PBasedTable,MutablePBased)");
		String[] visible = null;
		PBased tableLayout = (layout == null) ? null : (PBased)layout.getProperty("-4050");
		if (tableLayout != null)
			visible = (String[])tableLayout.getProperty("-17500", tableLayout.getProperty("-4057"));
		PBasedArray row = new PBasedArray();
		for (int c = 0; c < table.getColumnCount(); c++)
		{
			Object id = ((PBased)table.getColumn(c)).getProperty("-1020");
			// With no visible columns named, every column starts selected. Otherwise a column is
			// selected only if its "-1020" id equals one of the named entries.
			row.add(new FilterState(visible == null || Arrays.asList(visible).contains(id)));
		}
		// The visibility row goes in at index 0, ahead of the formula rows. Its FilterState cells
		// are not ExpressionPredicates, so it yields no predicates. With keepEmptyRows it would
		// still add an empty list unless firstRow starts past it.
		table.insertRow(0, row);
		f.exit();
	}

	/**
	 * Takes the cell being edited into the grid; a grid holding a cell its
	 * editor refused (marked in the "-1030" of its row) is invalid.
	 */
	public void validateCells() throws InvalidObjException
	{
		Function f = unit.entry(entryOf.Public, "validateCells()");
		JTable table = getTableComponent();
		// Editing must stop before the scan, so the value still in the editor reaches the model
		// and can mark its row.
		if (table.isEditing())
			table.getCellEditor().stopCellEditing();
		PBasedModel model = getModel();
		// A model that is not a PBasedTable has no rows to check, so it passes.
		for (int r = 0; model instanceof PBasedTable && r < ((PBasedTable)model).getRowCount(); r++)
		{
			Object row = ((PBasedTable)model).getRow(r);
			Object marks = (row instanceof PBased) ? ((PBased)row).getProperty("-1030") : null;
			// Only a non-empty Sequence of marks makes the grid invalid. The first marked row
			// throws, and the rows after it are not looked at.
			if (marks instanceof Sequence && ((Sequence)marks).size() > 0)
				throw new InvalidObjException(this);
		}
		f.exit();
	}

	/**
	 * Whether a predicate of the grid uses the function.
	 */
	public boolean hasFunction(String name)
	{
		Function f = unit.entry(entryOf.Public, "hasFunction(String)");
		boolean found = false;
		PBasedModel model = getModel();
		if (model instanceof PBasedTable && name != null)
		{
			PBasedTable t = (PBasedTable)model;
			for (int r = 0; r < t.getRowCount() && !found; r++)
				for (int c = 0; c < t.getColumnCount() && !found; c++)
				{
					Object cell = t.getCell(r, c);
					if (cell instanceof ExpressionPredicate)
					{
						ExpressionPredicate ep = (ExpressionPredicate)cell;
						for (int p = 0; p < ep.predicateCount() && !found; p++)
							found = name.equals(ep.getPredicate(p).function());
					}
				}
		}
		return f.exitFunction(found);
	}

	/**
	 * Whether a predicate of the grid uses a column function.
	 */
	public boolean hasColumnFunctions()
	{
		Function f = unit.entry(entryOf.Public, "hasColumnFunctions()");
		boolean found = false;
		FunctorMgr mgr = FunctorMgr.getManager();
		PBasedModel model = getModel();
		// Without a FunctorMgr no function can be looked up, and the answer is false.
		if (model instanceof PBasedTable && mgr != null)
		{
			PBasedTable t = (PBasedTable)model;
			for (int r = 0; r < t.getRowCount() && !found; r++)
				for (int c = 0; c < t.getColumnCount() && !found; c++)
				{
					Object cell = t.getCell(r, c);
					if (cell instanceof ExpressionPredicate)
					{
						Functor functor = mgr.getFunctor(((ExpressionPredicate)cell).function());
						found = (functor instanceof AbstractFunctor) && ((AbstractFunctor)functor).isColumnFunction();
					}
				}
		}
		return f.exitFunction(found);
	}

	/**
	 * Puts the formula of the grid into the definition: an ExpressionList per
	 * row from the first row, joined by OR (by AND when treeType is not 0).
	 * Rows without predicates are left out unless keepEmptyRows.
	 * @return whether the grid holds any predicate
	 */
	public boolean buildExpressionDefinition(ExpressionDefinition def, int firstRow, int treeType, boolean keepEmptyRows)
		throws InvalidObjException
	{
		Function f = unit.entry(entryOf.Public, "buildExpressionDefinition(ExpressionDefinition,int,int,boolean)");
		boolean filled = false;
		PBasedModel model = getModel();
		if (!(model instanceof PBasedTable))
			throw new InvalidObjException(this);
		PBasedTable t = (PBasedTable)model;
		for (int r = firstRow; r < t.getRowCount(); r++)
		{
			ExpressionList list = new ExpressionList();
			for (int c = 0; c < t.getColumnCount(); c++)
			{
				Object cell = t.getCell(r, c);
				if (cell instanceof ExpressionPredicate && !((ExpressionPredicate)cell).isEmpty())
					list.addPredicate((ExpressionPredicate)cell);
			}
			// The quick flag comes from the row header of grid row r. It is set even on a list
			// that is then dropped.
			list.setQuick(getRowHeaderProperty(r, "-20000"));
			if (list.size() > 0 || keepEmptyRows)
				def.addExpression(list, (treeType == 0) ? "OR" : "AND");
			// filled reports predicates only, so it stays false for a grid of empty rows even when
			// keepEmptyRows adds them.
			filled |= list.size() > 0;
		}
		return f.exitFunction(filled);
	}

	/**
	 * The formula of the grid as text, from the first row. In detail the
	 * predicates show their functions and attribute ids, else their captions.
	 */
	public String buildExpressionString(boolean detail, int firstRow, int treeType)
	{
		Function f = unit.entry(entryOf.Public, "buildExpressionString(boolean,int,int)");
		StringBuffer sb = new StringBuffer();
		ExpressionDefinition def = new ExpressionDefinition("");
		try
		{
			buildExpressionDefinition(def, firstRow, treeType, false);
		}
		catch (InvalidObjException e)
		{
			// An invalid model yields an empty string rather than an exception.
			return (String)f.exitFunction("");
		}
		for (Enumeration rows = def.elements(); rows.hasMoreElements();)
		{
			ExpressionList list = (ExpressionList)rows.nextElement();
			if (sb.length() > 0)
				sb.append((treeType == 0) ? " OR " : " AND ");
			sb.append("( ");
			boolean first = true;
			// first is cleared in the update step, so " AND " goes before the second predicate and
			// every one after it.
			for (Enumeration preds = list.elements(); preds.hasMoreElements(); first = false)
			{
				if (!first)
					sb.append(" AND ");
				sb.append(predicateText((ExpressionPredicate)preds.nextElement(), detail));
			}
			sb.append(" )");
		}
		return (String)f.exitFunction(sb.toString());
	}

	private static String predicateText(ExpressionPredicate ep, boolean detail)
	{
		return detail ? ep.formPredicate(true, false, false, false) : ep.formPredicate(true, true, false, true);
	}

	/**
	 * The formula of the grid as a tree: the OR (AND) root, an AND node per
	 * row, the predicates of the row below it. The tree given is emptied and
	 * filled, or a new one made.
	 */
	public PBasedTree buildExpressionTree(PBasedTree tree, boolean detail, int firstRow, int treeType)
	{
		Function f = unit.entry(entryOf.Public, "buildExpressionTree(PBasedTree,boolean,int,int)");
		if (tree == null)
			tree = new PBasedTree();
		// A tree passed in is emptied even when the model then proves invalid. In that case it
		// comes back empty, without a root.
		tree.removeAllNodes();
		ExpressionDefinition def = new ExpressionDefinition("");
		try
		{
			buildExpressionDefinition(def, firstRow, treeType, false);
		}
		catch (InvalidObjException e)
		{
			return (PBasedTree)f.exitFunction(tree);
		}
		String join = (treeType == 0) ? "OR" : "AND";
		PBasedModel root = new PBasedModel(join, "EXPRESSION", join);
		tree.addNode(root);
		int row = 0;
		for (Enumeration rows = def.elements(); rows.hasMoreElements(); row++)
		{
			ExpressionList list = (ExpressionList)rows.nextElement();
			// Row nodes are numbered AND.0, AND.1 and so on over the lists in the definition. Rows
			// without predicates are left out, so the numbers need not match grid rows.
			PBasedModel and = new PBasedModel("AND." + row, "EXPRESSION", "AND");
			tree.addEdge(root, and, null);
			for (Enumeration preds = list.elements(); preds.hasMoreElements();)
			{
				String text = predicateText((ExpressionPredicate)preds.nextElement(), detail);
				tree.addEdge(and, new PBasedModel(text, "PREDICATE", text), null);
			}
		}
		return (PBasedTree)f.exitFunction(tree);
	}
}
