package candle.fw.model.filters;

import candle.fw.model.PBasedTable;
import candle.fw.util.FailedOperationException;
import candle.fw.util.NamedValueContainer;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.ForwardIterator;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class sorts the rows of a table on one column: the column whose
 * "-1020" name is the sort id. The sequence is 0 (unsorted: rows keep their
 * order), 1 (ascending) or 2 (descending). Numbers compare by value, other
 * cells by their text; empty cells come first.
 */
public class SortFilter implements Filter
{
    static Unit unit = null;

    static
    {
        unit = new Unit("SortFilter", "candle.fw.model.filters", "1.2");
    }

    public static final int UNSORTED = 0, ASCENDING = 1, DESCENDING = 2;

    private static final long serialVersionUID = (1L << 18);

    private Object id;

    private int sequence;

    /**
     * equals and hashCode use id, so null is refused here.
     */
    public SortFilter(Object id, int sequence)
    {
        if (id == null)
            throw new NullPointerException();
        this.id = id;
        this.sequence = sequence;
    }

    public Object getId() { return id; }

    public int getSequence() { return sequence; }

    /**
     * Adds the rows of the source table to the destination in sorted order.
     */
    public ForwardIterator execute(NamedValueContainer source, NamedValueContainer destination)
        throws FailedOperationException
    {
        Function f = unit.entry(entryOf.Public, "execute(NamedValueContainer,NamedValueContainer)");

        if ((source == null)||(destination == null))
            throw new NullPointerException();

        Vector rows = new Vector();
        Enumeration e = source.elements();
        while (e.hasMoreElements())
            rows.addElement(e.nextElement());

        // The column is found by the id's text. When the source is not a table or has no such
        // column, rows are copied in source order.
        Pair column = (source instanceof PBasedTable) ? ((PBasedTable)source).locateColumn(id.toString()) : null;
        if (column != null && sequence != UNSORTED)
        {
            // The Pair's second holds the column index as an Integer.
            final int index = ((Integer)column.second).intValue();
            Comparator byCell = new Comparator()
            {
                public int compare(Object row1, Object row2)
                {
                    return compareCells(cell(row1, index), cell(row2, index));
                }
            };
            // Collections.sort is stable, so equal cells keep their source order. Descending
            // reverses the comparator, so empty cells come last.
            Collections.sort(rows, (sequence == DESCENDING) ? Collections.reverseOrder(byCell) : byCell);
        }

        for (int i = 0; i < rows.size(); i++)
            destination.add(rows.elementAt(i));

        return (ForwardIterator)f.exitFunction(destination.start());
    }

    /* the cell at index of a row, or null */
    private static Object cell(Object row, int index)
    {
        // A row that is not a Sequence, or is shorter than the index, gives null and sorts with
        // the empty cells.
        if (row instanceof Sequence && index < ((Sequence)row).size())
            return ((Sequence)row).at(index);
        return null;
    }

    /* numbers by value, the rest by text; null first */
    private static int compareCells(Object a, Object b)
    {
        if (a == null || b == null)
            return (a == null ? 0 : 1) - (b == null ? 0 : 1);
        if (a instanceof Number && b instanceof Number)
            return Double.compare(((Number)a).doubleValue(), ((Number)b).doubleValue());
        // A Number against text compares as text: 10 against "9" gives "10" before "9".
        return a.toString().compareTo(b.toString());
    }

    /**
     * The clone shares the id object.
     */
    public Object clone() { return new SortFilter(id, sequence); }

    public Object cloneShallow() { return clone(); }

    public Object cloneDeep() { return clone(); }

    public String toString()
    {
        return getClass().getName() + "@" + Integer.toHexString(hashCode()) + " id=" + id + " sequence=" + sequence;
    }

    public boolean equals(Object obj)
    {
        return (obj instanceof SortFilter) && id.equals(((SortFilter)obj).id)
            && sequence == ((SortFilter)obj).sequence;
    }

    /**
     * Agrees with equals: equal id and sequence give equal hashes.
     */
    public int hashCode() { return id.hashCode() + sequence; }
}
