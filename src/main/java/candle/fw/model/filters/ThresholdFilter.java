package candle.fw.model.filters;

import candle.fw.model.FactoryBased;
import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.util.FailedOperationException;
import candle.fw.util.NamedValueContainer;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.ForwardIterator;

import java.util.Enumeration;

/**
 * This class is the threshold step of every filter sequence. Thresholds
 * (the ThresholdDefinition in property "-4055" of the filter definition) do
 * not take rows away: every row passes to the destination and the views
 * colour the cells from the thresholds.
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
            destination.add(e.nextElement());
        return (ForwardIterator)f.exitFunction(destination.start());
    }

    public Object clone() throws CloneNotSupportedException { throw new CloneNotSupportedException(); }

    public Object cloneShallow() throws CloneNotSupportedException { throw new CloneNotSupportedException(); }

    public Object cloneDeep() throws CloneNotSupportedException { throw new CloneNotSupportedException(); }
}
