package candle.fw.functions;

import candle.fw.model.FactoryBased;
import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.pres.adapters.BasicEditTableAdapter;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.util.Hashtable;

/**
 * AbstractSituationFunctor
 *
 * @see AbstractFunctor
 */

public class AbstractSituationFunctor extends AbstractFunctor
    implements FactoryBased, SituationFunctor
{

    /**
     * This shadows the inherited trace unit, so trace entries from this class carry its own name.
     */
    static Unit unit = null;
    static
    {
        unit = new Unit("AbstractSituationFunctor", "candle.fw.functions",
                           "1.2");
    }

    /**
     * Constructs the default empty getInstance.
     */

    public AbstractSituationFunctor()
    {
        final Function self
            = unit.entry(entryOf.Public, "AbstractSituationFunctor()");

        self.exit();
    }

    /**
     * Start instance initialization after construction by ObjectFactory
     * @param factoryRef The object whose properties are copied into this functor
     * @return this functor
     */
    public Object initialize(MutablePBased factoryRef)
        throws InvalidObjException
    {

        final Function self
            = unit.entry(entryOf.Public, "initialize(MutablePBased)");

        // This only delegates; the properties are copied by AbstractFunctor.initialize.
        super.initialize(factoryRef);
        return self.exitFunction(this);
    }

    /**
     * This method is used to check with the context and see if this Functor
     * is really supported for the context information provided in the object.
     * If the context is a Hashtable holding a BasicEditTableAdapter under
     * "CONTEXT" and this is a column function, it is not supported when the
     * adapter already uses the "MISSING" function.
     *
     * @param o Context object
     * @return true if the context is supported
     */
    public boolean isSupportedInContext(Object o)
    {
        boolean res = true;

        // Null and non-Hashtable contexts are always supported. Only a column function is
        // restricted, and only when "CONTEXT" holds a BasicEditTableAdapter that already uses the
        // "MISSING" function.
        if (o != null)
        {
            if (o instanceof Hashtable)
            {
                Object obj = ((Hashtable) o).get("CONTEXT");

                if (isColumnFunction())
                {
                    if (obj != null)
                    {
                        if (obj instanceof BasicEditTableAdapter)
                        {
                            res = ! ((BasicEditTableAdapter) obj).
								hasFunction(MISSING_FUNCTOR);
                        }
                    }
                }
            }
        }
        return res;
    }

// Private data members

    static final String MISSING_FUNCTOR = "MISSING";

}
