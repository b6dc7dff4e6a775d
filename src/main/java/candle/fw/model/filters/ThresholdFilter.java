package candle.fw.model.filters;

import candle.fw.model.FactoryBased;
import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedTable;
import candle.fw.util.ExpressionList;
import candle.fw.util.ExpressionPredicate;
import candle.fw.util.FailedOperationException;
import candle.fw.util.NamedValueContainer;
import candle.fw.util.ThresholdDefinition;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.ForwardIterator;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;

import java.util.Enumeration;

/**
 * This class is the threshold step of every filter sequence. Thresholds
 * (the ThresholdDefinition in property "-4055" of the filter definition) do
 * not take rows away: every row passes to the destination. A row that an
 * expression list of the thresholds holds for passes as a copy whose "-1030"
 * marks the cells of the list's predicates with its severity: a Pair (column
 * id, Pair (severity, predicate text)), from which the views colour the cells.
 */
public class ThresholdFilter implements Filter, FactoryBased
{
    static Unit unit = null;

    static
    {
        unit = new Unit("ThresholdFilter", "candle.fw.model.filters", "1.2");
    }

    private static final long serialVersionUID = (1L << 18);

    private Object thresholds;

    public ThresholdFilter() {}

    public Object initialize(MutablePBased filterDefn) throws InvalidObjException
    {
        if (filterDefn == null) throw new NullPointerException();
        // The type is not checked here. A value that is not a ThresholdDefinition marks nothing,
        // and rows pass unchanged.
        thresholds = filterDefn.getProperty("-4055");
        return this;
    }

    public ForwardIterator execute(NamedValueContainer source, NamedValueContainer destination)
        throws FailedOperationException
    {
        Function f = unit.entry(entryOf.Public, "execute(NamedValueContainer,NamedValueContainer)");
        if ((source == null)||(destination == null))
            throw new NullPointerException();
        Enumeration e = source.elements();
        while (e.hasMoreElements())
        {
            Object row = e.nextElement();
            // Marks are made only when the source is a PBasedTable, since the predicates read
            // cells by column through a Row.
            Array marks = (thresholds instanceof ThresholdDefinition && source instanceof PBasedTable)
                ? marks(new PBasedTable.Row((PBasedTable)source, row)) : null;
            // A row that is not a Sequence passes unchanged even when lists hold for it.
            if (marks != null && marks.size() > 0 && row instanceof Sequence)
            {
                // The copy carries the marks, so the source row stays unmarked. The copy holds the
                // same cell objects.
                PBasedArray marked = new PBasedArray();
                for (Enumeration cells = ((Sequence)row).elements(); cells.hasMoreElements();)
                    marked.add(cells.nextElement());
                marked.putProperty("-1030", marks);
                row = marked;
            }
            destination.add(row);
        }
        return (ForwardIterator)f.exitFunction(destination.start());
    }

    /* the cells of the row that the expression lists holding for it mark */
    private Array marks(PBased row)
    {
        ThresholdDefinition definition = (ThresholdDefinition)thresholds;
        Array marks = new Array();
        // index counts every list, held or not, so severity(index) is the severity at that list's
        // position.
        int index = 0;
        for (Enumeration lists = definition.expression().elements(); lists.hasMoreElements(); index++)
        {
            ExpressionList list = (ExpressionList)lists.nextElement();
            // Same rules as selection, so a list with no complex, non-empty predicate holds for
            // every row.
            if (ExpressionSelector.holds(list, row))
                for (Enumeration p = list.elements(); p.hasMoreElements();)
                {
                    ExpressionPredicate predicate = (ExpressionPredicate)p.nextElement();
                    marks.add(new Pair(predicate.id(), new Pair(new Integer(definition.severity(index).intValue()),
                        predicate.toString())));
                }
        }
        return marks;
    }

    public Object clone() throws CloneNotSupportedException { throw new CloneNotSupportedException(); }

    public Object cloneShallow() throws CloneNotSupportedException { throw new CloneNotSupportedException(); }

    public Object cloneDeep() throws CloneNotSupportedException { throw new CloneNotSupportedException(); }
}
