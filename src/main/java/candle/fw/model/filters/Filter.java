package candle.fw.model.filters;

import candle.fw.model.Model;
import candle.fw.util.FailedOperationException;
import candle.fw.util.NamedValueContainer;

import com.objectspace.jgl.ForwardIterator;

/**
 * A filter takes the elements of a source model and puts what passes
 * into a destination model. Filters are run in order by the FilterSequencer.
 *
 * @see candle.fw.model.FilterSequencer
 */
public interface Filter extends Model
{
    /**
     * A field of an interface is implicitly public static final. Each filter class here declares
     * its own with the same value.
     */
    static final long serialVersionUID = (1L << 18);

    /**
     * Filters the source into the destination.
     *
     * @return an iterator positioned at the start of the destination
     */
    public ForwardIterator execute(NamedValueContainer source, NamedValueContainer destination)
        throws FailedOperationException;
}
