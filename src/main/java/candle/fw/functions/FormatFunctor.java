package candle.fw.functions;

import candle.fw.util.Functor;
import candle.kjr.resource.BundleManager;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.text.MessageFormat;

/**
 * Formats a message with the remaining parameters as its arguments.
 *
 * <p>
 * The message is looked up in the resource bundles first; if it is not
 * found there, it is used as a <code>MessageFormat</code> pattern.
 * </p>
 */
public class FormatFunctor extends AbstractFunctor
{
    /**
     * Expects an array whose first element is the bundle key or pattern and whose remaining
     * elements are its arguments.
     */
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

                int nParams = params.length;

                // At least one argument must follow the message, so a lone message is rejected.
                // For example, {"Hello {0}", "x"} gives the argument array {"x"}.
                if (nParams > 1)
                {
                    String message = params[0].toString();
                    Object messageArgs[] = new Object[nParams - 1];
                    System.arraycopy(params, 1, messageArgs, 0, nParams - 1);

                    // First, try to get the value from the bundle.
                    // If not found, then treat the message as the message literal.
                    String formatted = BundleManager.getString(message, messageArgs);
                    // A null from the bundle lookup is treated as "not found", and the message
                    // text itself becomes the MessageFormat pattern.
                    if (formatted == null)
                    {
                        try
                        {
                            formatted = MessageFormat.format(message, messageArgs);
                        }
                        catch (IllegalArgumentException exception)
                        {
                            // A malformed pattern is only traced and leaves the result null. The
                            // count in the trace includes the message itself.
                            if (function.isTracing(classOf.Error))
                            {
                                function.print("ERROR: Illegal argument exception for message: " +
                                        message + " with " + params.length + " arguments.");
                            }
                        }
                    }
                    result = formatted;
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
        unit = new Unit("FormatFunctor",
                "candle.fw.functions",
                "1.2");
    }
}
