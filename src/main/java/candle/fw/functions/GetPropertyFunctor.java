/*
 * Looks up a named property through ObjectTypeMgr, taking exactly two parameters. The first is the
 * object, given either as an object type name or as a Typed instance, and the second is the
 * property name.
 */
package candle.fw.functions;

import candle.fw.pres.ObjectTypeMgr;
import candle.fw.util.Functor;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Typed;

/**
 * Returns a property of an object, given either by its object type name
 * or as a typed object, and the property name.
 */
public class GetPropertyFunctor extends AbstractFunctor
{
    public static class Evaluator implements Functor.Evaluator
    {
        public Object execute(Object objects)
        {

            Object result = null;

            Function function = unit.entry(entryOf.Public, "execute(Object)");

            if (objects != null &&
                    objects.getClass().isArray())
            {
                Object[] params = (Object[]) objects;

                // Any other count, a null or non-array argument, or a first parameter of another
                // type throws IllegalArgumentException. A second parameter that is not a String
                // fails its cast.
                if (params.length == 2)
                {

                    // A String first parameter is resolved to its object type and read with a null
                    // third argument, while a Typed one is read directly. For example {"Disk",
                    // "size"} takes this first path.
                    if (params[0] instanceof String)
                    {
                        result = ObjectTypeMgr.getProperty(ObjectTypeMgr.getObjectType((String) params[0]),
                                (String) params[1], null);
                    }
                    else if (params[0] instanceof Typed)
                    {
                        result = ObjectTypeMgr.getProperty((Typed) params[0], (String) params[1]);
                    }
                    else
                    {
                        throw new IllegalArgumentException();
                    }
                }
                else
                {
                    throw new IllegalArgumentException();
                }
            }
            else
            {
                throw new IllegalArgumentException();
            }

            return function.exitFunction(result);
        }
    }

    static Unit unit = null;

    static
    {
        unit = new Unit("GetPropertyFunctor",
                "candle.fw.functions",
                "1.2");
    }
}
