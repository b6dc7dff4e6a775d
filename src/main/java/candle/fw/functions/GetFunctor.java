package candle.fw.functions;

import candle.fw.util.Functor;
import candle.kjr.util.Interpreter;

/**
 * Returns the value identified by a name.
 *
 * <p>
 * The first parameter is the name of the value; an optional second
 * parameter is the object instance the value is looked up for.
 * </p>
 */

public class GetFunctor extends AbstractFunctor
{
    /**
     * Parameters are the value name (any object, converted with toString) and, optionally, the
     * instance the value is looked up on.
     */
    public static class Evaluator implements Functor.Evaluator
    {
        public Object execute(Object objects)
        {
            Object result = null;

            if (objects != null &&
                    objects.getClass().isArray())
            {

                Object[] params = (Object[]) objects;
                int nParams = params.length;

                // An empty array is rejected. A null first element fails in toString.
                if (params.length >= 1) {

                    Object data = params[0];

                    String objectName = null;
                    Object objectInstance = null;

                    objectName = data.toString();
                    // A missing or null second parameter leaves the instance null, so the name is
                    // looked up without one.
                    if (nParams > 1 &&
                            params[1] != null)
                    {
                        data = params[1];

                        objectInstance = data;
                    }

                    result = Interpreter.getValue(objectName, objectInstance);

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

            return result;
        }
    }
}
