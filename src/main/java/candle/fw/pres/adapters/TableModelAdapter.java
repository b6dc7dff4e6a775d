package candle.fw.pres.adapters;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedTable;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The Swing TableModel of a table adapter: presents the rows of a
 * PBasedTable and its visible columns (those not flagged hidden, "-16026",
 * nor locked away with removeVisibleColumn). It also keeps the
 * threshold states of the cells, a Pair (column id, Pair (severity, value))
 * per cell in the "-1030" of its row, and the unfiltered table the rows were filtered from.
 */
public class TableModelAdapter extends AbstractTableModel
{
    static Unit unit = null;
    static {
        unit = new Unit("TableModelAdapter", "candle.fw.pres.adapters", "1.2");
    }

    private PBasedTable table;
    private PBasedTable unfilteredTable;
    /**
     * Maps a visible index to the table's column index; with table column 1 hidden, this is {0, 2,
     * 3} and visible column 1 is table column 2.
     */
    private int[] visibleColumns = new int[0];
    /**
     * Columns taken away by removeVisibleColumn, kept as column objects so they stay out across
     * rebuilds; only cleanup empties this.
     */
    private Vector removedColumns = new Vector();
    private boolean editable = false;


    public TableModelAdapter(PBasedTable table)
    {
        init(table);
    }

    /** Presents the table (again), all its columns visible. */
    public void init(PBasedTable table)
    {
        Function f = unit.entry(entryOf.Public, "init(PBasedTable)");
        this.table = table;
        // The visible columns are worked out before listeners hear of the new structure, since
        // they read the column count and names at once.
        rebuildVisibilityArray();
        fireTableStructureChanged();
        f.exit();
    }

    /** Forgets the table and its hidden columns. */
    public void cleanup()
    {
        table = null;
        unfilteredTable = null;
        visibleColumns = new int[0];
        removedColumns.removeAllElements();
    }

    public PBasedTable getTable()
    {
        return table;
    }

    public PBasedTable getUnfilteredTable()
    {
        return unfilteredTable;
    }

    public void setUnfilteredTable(PBasedTable table)
    {
        unfilteredTable = table;
    }

    public void setEditable(boolean editable)
    {
        this.editable = editable;
    }


    // ----------------------------------------------------------------
    // Columns
    // ----------------------------------------------------------------
    /** Works out again which columns of the table are shown. */
    public void rebuildVisibilityArray()
    {
        Vector v = new Vector();
        // With no table the array ends up empty, so the model shows no columns.
        for (int i = 0; table != null && i < table.getColumnCount(); i++)
        {
            Object c = table.getColumn(i);
            if (removedColumns.contains(c))
                continue;
            if (c instanceof PBased && Boolean.TRUE.equals(((PBased)c).getProperty("-16026")))
                continue;
            v.addElement(new Integer(i));
        }
        visibleColumns = new int[v.size()];
        for (int i = 0; i < visibleColumns.length; i++)
            visibleColumns[i] = ((Integer)v.elementAt(i)).intValue();
    }

    /** Hides the visible column (it went to the locked table). */
    public void removeVisibleColumn(int column)
    {
        // The column object is taken while the visible index still points at it, before the
        // rebuild shifts the indexes.
        removedColumns.addElement(getVisibleColumn(column));
        rebuildVisibilityArray();
        fireTableStructureChanged();
    }

    public int getColumnCount()
    {
        // a column added to the table since (a formula's attribute) is shown too
        if (table != null && visibleColumns.length + removedColumns.size() < table.getColumnCount())
            rebuildVisibilityArray();
        return visibleColumns.length;
    }

    public PBased getVisibleColumn(int column)
    {
        // The column index must be below getColumnCount(), or the array lookup throws.
        return (PBased)table.getColumn(visibleColumns[column]);
    }

    public Object getColumn(int column)
    {
        return getVisibleColumn(column);
    }

    public Sequence getColumns()
    {
        return table.getColumns();
    }

    /** The visible columns, in order. */
    public Enumeration getColumnElements()
    {
        Vector v = new Vector();
        for (int i = 0; i < visibleColumns.length; i++)
            v.addElement(getVisibleColumn(i));
        return v.elements();
    }

    /** The id ("-1020") of the visible column. */
    public Object getColumnId(int column)
    {
        return getVisibleColumn(column).getProperty("-1020");
    }

    /** The visible index of the column with the id, or -1. */
    public int getColumnIDIndex(Object id)
    {
        // A null id matches no column.
        for (int i = 0; id != null && i < visibleColumns.length; i++)
            if (id.equals(getColumnId(i)))
                return i;
        return -1;
    }

    /** The visible index of the column with the heading, or -1. */
    public int getColumnIndexUsingName(String name)
    {
        for (int i = 0; name != null && i < visibleColumns.length; i++)
            if (name.equals(getColumnName(i)))
                return i;
        return -1;
    }

    public String getColumnName(int column)
    {
        PBased c = getVisibleColumn(column);
        Object name = c.getProperty("-16003");
        if (name == null)
            name = c.getProperty("-1022");
        // The heading falls back from "-16003" to "-1022" to the id's text; with all three missing
        // it reads "null".
        return (name == null) ? String.valueOf(c.getProperty("-1020")) : name.toString();
    }

    /**
     * Replaces the heading of the column by its id in a predicate, as the
     * server evaluates predicates on column ids; a predicate naming the id already is kept.
     */
    public String convertNameToIdInPredicate(PBased column, String predicate)
    {
        Object name = column.getProperty("-16003");
        Object id = column.getProperty("-1020");
        // An id found anywhere in the predicate, even inside other text, leaves it unchanged.
        if (predicate == null || name == null || id == null || predicate.indexOf(id.toString()) >= 0)
            return predicate;
        // Every occurrence of the heading is replaced, wherever it stands.
        return predicate.replace(name.toString(), id.toString());
    }


    // ----------------------------------------------------------------
    // Rows and cells
    // ----------------------------------------------------------------
    public int getRowCount()
    {
        return (table == null) ? 0 : table.getRowCount();
    }

    public Sequence getRow(int row)
    {
        return table.getRow(row);
    }

    /**
     * The row; with all false, only the cells of the visible columns (and the row's properties).
     */
    public Sequence getRow(int row, boolean all)
    {
        Sequence r = table.getRow(row);
        if (all)
            return r;
        // Built from a PBasedArray row so the row's properties come along; the clear drops any
        // cells it brought, leaving only the visible ones added in visible order.
        PBasedArray visible = (r instanceof PBasedArray) ? new PBasedArray((PBasedArray)r, false) : new PBasedArray();
        visible.clear();
        for (int i = 0; i < visibleColumns.length; i++)
            visible.add(r.at(visibleColumns[i]));
        return visible;
    }

    public void removeRow(int row)
    {
        table.remove(table.at(row), 1);
        fireTableRowsDeleted(row, row);
    }

    public Object getValueAt(int row, int column)
    {
        // Called for its side effect: columns added to the table since the last build are mapped
        // before the index is used.
        getColumnCount();
        return table.getCell(row, visibleColumns[column]);
    }

    public void setValueAt(Object value, int row, int column)
    {
        getColumnCount();
        table.setCell(row, visibleColumns[column], value);
        // The event names the visible column, not the table's column index.
        fireTableCellUpdated(row, column);
    }

    public boolean isCellEditable(int row, int column)
    {
        return editable;
    }


    // ----------------------------------------------------------------
    // Thresholds
    // ----------------------------------------------------------------
    /** The threshold states of the row: its "-1030", made if asked (and the row has properties). */
    private Array rowThresholds(int row, boolean create)
    {
        // With no table, or a row out of range, this gives null, and the threshold methods then do
        // nothing.
        Object r = (table == null || row < 0 || row >= table.getRowCount()) ? null : table.getRow(row);
        Array marks = (r instanceof PBased) ? (Array)((PBased)r).getProperty("-1030") : null;
        // Only a MutablePBased row can take a new list; for other rows setThresholdProperty drops
        // the state.
        if (marks == null && create && r instanceof MutablePBased)
            ((MutablePBased)r).putProperty("-1030", marks = new Array());
        return marks;
    }

    /** The threshold state of the cell of the row in the column of the id, or null. */
    public Pair getThresholdProperty(int row, String columnId)
    {
        Array marks = rowThresholds(row, false);
        for (int i = 0; marks != null && i < marks.size(); i++)
            if (((Pair)marks.at(i)).first.equals(columnId))
                return (Pair)marks.at(i);
        return null;
    }

    /** Sets a threshold state, a Pair (column id, Pair (severity, value)). */
    public void setThresholdProperty(int row, Pair threshold)
    {
        // Removing first keeps at most one state per column id, so getThresholdProperty's first
        // match is the only one.
        removeThresholdProperty(row, threshold);
        Array marks = rowThresholds(row, true);
        if (marks != null)
            marks.add(threshold);
    }

    /** Removes the threshold state of the column named by threshold.first. */
    public void removeThresholdProperty(int row, Pair threshold)
    {
        Pair old = getThresholdProperty(row, (String)threshold.first);
        if (old != null)
            rowThresholds(row, false).remove(old);
    }

    /** Removes all threshold states of the row. */
    public void removeThresholdProperty(int row)
    {
        Object r = (table == null || row < 0 || row >= table.getRowCount()) ? null : table.getRow(row);
        if (r instanceof MutablePBased)
            ((MutablePBased)r).removeProperty("-1030");
    }

    public String toString()
    {
        // getColumnCount() here may rebuild the visible columns.
        return "TableModelAdapter " + getRowCount() + "x" + getColumnCount() + " of " + table;
    }
}
