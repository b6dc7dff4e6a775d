package candle.fw.model;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.ObjectWrapper;
import candle.kjr.util.Typed;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.ForwardIterator;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.Vector;

/** This is the PBased table: a sequence of rows, each row a Sequence of cells,
    together with a sequence of columns, each column a PBased whose "-1020"
    property is the column name. Cell c of a row belongs to column c.

    The column sequence may be shared between tables (setColumns keeps the
    reference), as the table views do while sorting.
*/
public class PBasedTable extends PBasedSequence
{
    /** The functions of an object that listens to column and row changes of a table.
        A column event holds the column in property "-15000".
    */
    public interface Listener extends EventListener
    {
        public void columnAdded(PBasedEvent event);
        public void columnRemoved(PBasedEvent event);
        public void cellReplaced(PBasedEvent event);
        public void elementAdded(PBasedEvent event);
        public void elementsAdded(PBasedEvent event);
        public void elementRemoved(PBasedEvent event);
        public void elementsRemoved(PBasedEvent event);
        public void elementReplaced(PBasedEvent event);
        public void elementsReplaced(PBasedEvent event);
    }

    /** One row of a table seen as a PBased: the cells by column name, then
        the properties of the row itself when the row is PBased.
    */
    public static class Row implements PBased, Typed, ObjectWrapper
    {
        private static final long serialVersionUID = (1L << 18);

        private PBasedTable table;
        private Object row;

        public Row(PBasedTable table, Object row)
        {
            // A row always has both its table and its row object.
            if (table == null || row == null)
                throw (new NullPointerException ());
            this.table = table;
            this.row = row;
        }

        /** A row is an object of the table's type. */
        public String getType()
        {
            return table.getType();
        }

        public Object getObject()
        {
            return row;
        }

        public Object getProperty(String name)
        {
            // The cell is used whenever the column exists and the row has that many cells, even
            // when the cell is null. Otherwise the row's own property is used.
            Pair column = table.locateColumn(name);
            if (column != null && row instanceof Sequence)
            {
                int index = ((Integer)column.second).intValue();
                if (index < ((Sequence)row).size())
                    return ((Sequence)row).at(index);
            }
            return (row instanceof PBased) ? ((PBased)row).getProperty(name) : null;
        }

        public Object getProperty(String name, Object defaultValue)
        {
            Object value = getProperty(name);
            return (value != null) ? value : defaultValue;
        }

        public Object getProperty(String name, boolean checkForTemporaryOverride)
        {
            return getProperty(name);
        }

        public Object getProperty(String name, Object defaultValue, boolean checkForTemporaryOverride)
        {
            return getProperty(name, defaultValue);
        }

        public PropertyElement getPropertyElement(String name)
        {
            Object value = getProperty(name);
            return (value != null) ? new PropertyElement(name, value) : null;
        }

        /**
         * A property whose value is null counts as absent.
         */
        public boolean containsProperty(String name) { return getProperty(name) != null; }

        /**
         * Count, names and elements each build a fresh set through getProperties().
         */
        public int propertyCount() { return getProperties().propertyCount(); }

        public Enumeration propertyNames() { return getProperties().propertyNames(); }

        public Enumeration propertyElements() { return getProperties().propertyElements(); }

        /** Returns the cells by column name and the row's own properties. */
        public PBased getProperties()
        {
            // The row's own properties go in first, so a cell overrides a row property of the same
            // name.
            PropertySet set = new PropertySet();
            if (row instanceof PBased)
                set.setProperties((PBased)row);
            Enumeration e = table.columnElements();
            while (e.hasMoreElements())
            {
                // A column without a name is looked up under "null".
                String name = String.valueOf(((PBased)e.nextElement()).getProperty("-1020"));
                Object value = getProperty(name);
                if (value != null)
                    set.putProperty(name, value);
            }
            return set;
        }

        public PBased getOverridingProperties()
        {
            return (row instanceof PBased) ? ((PBased)row).getOverridingProperties() : null;
        }

        public Object getRow() { return row; }
    }

    // Trace setup
    // =========================================================================
    static Unit unit = null;

    static
    {
        PBasedTable.unit = new Unit("PBasedTable","candle.fw.model","1.2");
    }
    // =========================================================================

    private static final long serialVersionUID = (1L << 18);

    /* the column definitions; null until set */
    private Sequence columns;

    /* table listeners */
    private transient Vector tableListeners;

    public PBasedTable()
    {
        // Rows are held in a JGL Array unless another sequence is handed to a constructor.
        setContainer(new Array());
    }

    public PBasedTable(Object parent, String objectName, String typeName)
    {
        super(parent, objectName, typeName);
        setContainer(new Array());
    }

    /** Constructor with the column definitions; the rows are added later. */
    public PBasedTable(Sequence columns)
    {
        setContainer(new Array());
        this.columns = columns;
    }

    /** Constructor with the column definitions and the sequence that holds the rows. */
    public PBasedTable(Object parent, String objectName, Sequence columns, Sequence rows)
    {
        super(parent, objectName);
        // A null row sequence is replaced by an empty Array.
        setContainer(rows != null ? rows : new Array());
        this.columns = columns;
    }

    /** The copying constructor: rows and columns deep or shallow copied. */
    public PBasedTable(PBasedTable source, boolean deep)
    {
        copy(source, deep);
        // Rows are copied by copy(). Columns are cloned by ObjectCloneHelper at the same depth,
        // not shared as setColumns() would share them.
        if (source.columns != null)
            columns = (Sequence)(deep ? ObjectCloneHelper.cloneDeep(source.columns)
                                      : ObjectCloneHelper.cloneShallow(source.columns));
    }

    public Object cloneShallow() throws CloneNotSupportedException
    {
        return new PBasedTable(this, false);
    }

    public Object cloneDeep() throws CloneNotSupportedException
    {
        return new PBasedTable(this, true);
    }

    // ==== Rows ====

    public int getRowCount() { return size(); }

    /**
     * Throws ClassCastException for a row that is not a Sequence.
     */
    public Sequence getRow(int row) { return (Sequence)at(row); }

    public void addRow(Sequence row)
    {
        add(row);
    }

    public void insertRow(int index, Sequence row)
    {
        // Goes through insertAt(), which works with put and pushBack only, so any Sequence
        // container can take an insert.
        insertAt(sequence(), index, row);
    }

    public void ensureRowCapacity(int rows)
    {
        if (getContainer() instanceof Array)
            ((Array)getContainer()).ensureCapacity(rows);
    }

    public Object getCell(int row, int column)
    {
        return getRow(row).at(column);
    }

    /** Replaces the cell; a cell just past the end of the row is appended. */
    public void setCell(int row, int column, Object value)
    {
        Sequence cells = getRow(row);
        // Only a cell just past the end can be added. Any other column must already exist in the
        // row.
        if (column == cells.size())
            cells.pushBack(value);
        else
            cells.put(column, value);
        // The event's "-15000" holds the new value, not a column.
        fireTableEvent("cellReplaced", value);
    }

    // ==== Columns ====

    public Sequence getColumns() { return columns; }

    /** Sets the column definitions; the sequence is kept, not copied. */
    public void setColumns(Sequence columns) { this.columns = columns; }

    public int getColumnCount() { return (columns != null) ? columns.size() : 0; }

    /**
     * Throws NullPointerException while no columns are set, although getColumnCount() reports 0
     * then.
     */
    public Object getColumn(int index) { return columns.at(index); }

    public Enumeration columnElements()
    {
        // No columns gives an empty enumeration rather than null.
        return (columns != null) ? columns.elements() : new Vector().elements();
    }

    /** Returns the column named name and its index (Integer) as a Pair, or null. */
    public Pair locateColumn(String name)
    {
        int count = getColumnCount();
        for (int i = 0; i < count; i++)
        {
            Object column = columns.at(i);
            // Columns that are not PBased are skipped and a null name never matches. With
            // duplicate names the first column wins.
            if (column instanceof PBased && name != null
                && name.equals(String.valueOf(((PBased)column).getProperty("-1020"))))
                return new Pair(column, new Integer(i));
        }
        return null;
    }

    /** Adds a column at the end; every row gets an empty cell for it. */
    public void addColumn(Object column)
    {
        insertColumn(getColumnCount(), column);
    }

    /** Inserts a column at index; every row gets an empty cell there. */
    public void insertColumn(int index, Object column)
    {
        Function function = unit.entry(entryOf.Public,"insertColumn(int,Object)");
        if (column == null)
            throw (new NullPointerException ());
        // The column sequence is created on the first insert.
        if (columns == null)
            columns = new PBasedList();
        insertAt(columns, index, column);
        Enumeration rows = elements();
        while (rows.hasMoreElements())
        {
            Object row = rows.nextElement();
            // Rows shorter than index are left alone, because the empty cell would land in the
            // wrong column. A row of exactly index cells gets it appended. Rows that are not
            // Sequences are skipped.
            if (row instanceof Sequence && ((Sequence)row).size() >= index)
                insertAt((Sequence)row, index, "");
        }
        fireTableEvent("columnAdded", column);
        function.exit();
    }

    /** Removes the column and its cell from every row; nothing happens for an unknown column. */
    public void removeColumn(Object column)
    {
        Function function = unit.entry(entryOf.Public,"removeColumn(Object)");
        int index = -1;
        // Matched by identity, not equals. Only the first occurrence is removed.
        for (int i = 0; i < getColumnCount() && index < 0; i++)
            if (columns.at(i) == column)
                index = i;
        if (index >= 0)
        {
            removeAt(columns, index);
            Enumeration rows = elements();
            while (rows.hasMoreElements())
            {
                Object row = rows.nextElement();
                // Only rows that have a cell at index lose it.
                if (row instanceof Sequence && ((Sequence)row).size() > index)
                    removeAt((Sequence)row, index);
            }
            fireTableEvent("columnRemoved", column);
        }
        function.exit();
    }

    /** Returns the cell of the named column in the row at pos, else the row's property. */
    public Object getValue(String name, ForwardIterator pos, boolean deep)
    {
        Pair column = locateColumn(name);
        Object row = pos.get();
        if (column != null && row instanceof Sequence)
        {
            int index = ((Integer)column.second).intValue();
            // A row missing the cell gives null here without falling back to the row's property,
            // unlike Row.getProperty().
            return (index < ((Sequence)row).size()) ? ((Sequence)row).at(index) : null;
        }
        return super.getValue(name, pos, deep);
    }

    // ==== Listeners ====

    public void addPBasedTableListener(Listener l)
    {
        if (tableListeners == null)
            tableListeners = new Vector();
        // A listener is registered at most once.
        if (!tableListeners.contains(l))
            tableListeners.addElement(l);
    }

    public void removePBasedTableListener(Listener l)
    {
        if (tableListeners != null)
            tableListeners.removeElement(l);
    }

    private void fireTableEvent(String kind, Object value)
    {
        if (tableListeners == null || tableListeners.isEmpty())
            return;
        PropertySet props = new PropertySet(1);
        props.putProperty("-15000", value);
        PBasedEvent event = new PBasedEvent(this, props);
        // Listeners are notified from a copy, so a listener may add or remove listeners during the
        // event.
        Enumeration e = ((Vector)tableListeners.clone()).elements();
        while (e.hasMoreElements())
        {
            Listener l = (Listener)e.nextElement();
            // Any kind other than the two column kinds is delivered as cellReplaced.
            if (kind.equals("columnAdded"))
                l.columnAdded(event);
            else if (kind.equals("columnRemoved"))
                l.columnRemoved(event);
            else
                l.cellReplaced(event);
        }
    }

    // ==== Private methods ====

    /* inserts value at index of any sequence, shifting the rest up */
    private static void insertAt(Sequence seq, int index, Object value)
    {
        // An index at or past the end appends, so the value never lands beyond the last element.
        if (index >= seq.size())
        {
            seq.pushBack(value);
            return;
        }
        // The last element is duplicated to grow the sequence by one, then the rest are shifted
        // up. [a,b,c] with x at 1: [a,b,c,c], then [a,b,b,c], then [a,x,b,c].
        seq.pushBack(seq.back());
        for (int i = seq.size() - 2; i > index; i--)
            seq.put(i, seq.at(i - 1));
        seq.put(index, value);
    }

    /* removes the element at index of any sequence, shifting the rest down */
    private static void removeAt(Sequence seq, int index)
    {
        // Callers pass only an index inside the sequence. [a,b,c,d] at 1: [a,c,d,d], then popBack
        // gives [a,c,d].
        for (int i = index; i < seq.size() - 1; i++)
            seq.put(i, seq.at(i + 1));
        seq.popBack();
    }
}
