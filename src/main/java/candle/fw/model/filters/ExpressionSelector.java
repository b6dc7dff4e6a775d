package candle.fw.model.filters;

import candle.fw.model.ExpressionHelper;
import candle.fw.model.FactoryBased;
import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedTable;
import candle.fw.util.ExpressionDefinition;
import candle.fw.util.ExpressionList;
import candle.fw.util.ExpressionPredicate;
import candle.fw.util.FailedOperationException;
import candle.fw.util.NamedValueContainer;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.ForwardIterator;

import java.util.Enumeration;

/**
 * This class selects the rows of a table that satisfy the ExpressionDefinition
 * held in property "-4051" of the filter definition: its ExpressionLists joined
 * by their connectors, a list's predicates by theirs, a predicate the row's
 * cell of its attribute compared with its value by its operator (==, !=, <,
 * <=, >, >=).
 */
public class ExpressionSelector implements Filter, FactoryBased
{
    static Unit unit = null;

    static
    {
        unit = new Unit("ExpressionSelector", "candle.fw.model.filters", "1.2");
    }

    private static final long serialVersionUID = (1L << 18);

    private ExpressionDefinition expression;

    public ExpressionSelector() {}

    public Object initialize(MutablePBased filterDefn) throws InvalidObjException
    {
        Function f = unit.entry(entryOf.Public, "initialize(MutablePBased)");
        // A null definition throws NullPointerException, not InvalidObjException.
        if (filterDefn == null) throw new NullPointerException();
        try
        {
            // A value of another type throws InvalidObjException. A missing property leaves
            // expression null, and then every row passes.
            expression = (ExpressionDefinition)filterDefn.getProperty("-4051");
        }
        catch (ClassCastException cause)
        {
            throw new InvalidObjException(filterDefn);
        }
        return f.exitFunction(this);
    }

    public ForwardIterator execute(NamedValueContainer source, NamedValueContainer destination)
        throws FailedOperationException
    {
        Function f = unit.entry(entryOf.Public, "execute(NamedValueContainer,NamedValueContainer)");
        if ((source == null)||(destination == null))
            throw new NullPointerException();

        Enumeration rows = source.elements();
        while (rows.hasMoreElements())
        {
            Object row = rows.nextElement();
            // Every row passes when there is no expression or the source is not a PBasedTable.
            if (expression == null || !(source instanceof PBasedTable)
                || isSelected(new PBasedTable.Row((PBasedTable)source, row)))
                destination.add(row);
        }
        if (f.isTracing(classOf.Detail))
            f.print("Rows selected: " + destination.size() + " of " + source.size());
        return (ForwardIterator)f.exitFunction(destination.start());
    }

    /* true when the expression holds for the row: its lists joined by their connectors (OR if none),
       the predicates of a list by theirs (AND if none); an empty list or expression holds */
    private boolean isSelected(PBased row)
    {
        boolean selected = true;
        String join = null;
        Enumeration lists = expression.elements();
        while (lists != null && lists.hasMoreElements())
        {
            ExpressionList list = (ExpressionList)lists.nextElement();
            boolean holds = holds(list, row);
            // Lists join left to right with no precedence. A list's connector joins it to the next
            // one, and anything but "AND", null included, is OR. For example, L1 (AND), L2 (OR),
            // L3 gives (L1 && L2) || L3.
            selected = join == null ? holds : "AND".equals(join) ? selected && holds : selected || holds;
            join = list.connector();
        }
        return selected;
    }

    /* true when the predicates of the list, joined by their connectors (AND if none), hold for the row */
    static boolean holds(ExpressionList list, PBased row)
    {
        boolean holds = true;
        String connector = null;
        Enumeration predicates = list.elements();
        while (predicates != null && predicates.hasMoreElements())
        {
            ExpressionPredicate p = (ExpressionPredicate)predicates.nextElement();
            // Predicates that are not complex, or that are empty, are skipped. A list with none
            // left holds.
            if (p.isComplex() && !p.isEmpty())
            {
                boolean value = compare(row.getProperty(p.id()), p.oper(),
                    ExpressionHelper.tryToConvertEnumerationToValue(p.tableName(), p.rawValue()));
                // Here anything but "OR", null included, is AND.
                holds = connector == null ? value : "OR".equals(connector) ? holds || value : holds && value;
                connector = p.connector();
            }
        }
        return holds;
    }

    /* compares a cell with a value by the operator; numbers by value, else text */
    private static boolean compare(Object cell, String oper, String value)
    {
        // A missing cell satisfies only "!=".
        if (cell == null)
            return oper.equals("!=");
        value = value.trim();
        // One pair of surrounding quotes is dropped: "'abc'" becomes "abc". A lone "'" is kept.
        if (value.length() > 1 && value.charAt(0) == '\'' && value.endsWith("'"))
            value = value.substring(1, value.length() - 1);
        int order;
        try
        {
            // Numbers compare by value when both sides parse. "10" against "9" is greater, where
            // as text it would be less.
            order = Double.compare(Double.parseDouble(cell.toString().trim()), Double.parseDouble(value.trim()));
        }
        catch (NumberFormatException e)
        {
            order = cell.toString().trim().compareTo(value.trim());
        }
        if (oper.equals("!=")) return order != 0;
        if (oper.equals("<"))  return order < 0;
        if (oper.equals("<=")) return order <= 0;
        if (oper.equals(">"))  return order > 0;
        if (oper.equals(">=")) return order >= 0;
        // Any other operator, "==" among them, tests equality.
        return order == 0;
    }

    public Object clone() throws CloneNotSupportedException { throw new CloneNotSupportedException(); }

    public Object cloneShallow() throws CloneNotSupportedException { throw new CloneNotSupportedException(); }

    public Object cloneDeep() throws CloneNotSupportedException { throw new CloneNotSupportedException(); }
}
