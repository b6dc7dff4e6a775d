package candle.fw.functions;

import candle.fw.model.ExpressionHelper;
import candle.fw.util.Functor;

/**
 * EndsWithFunctor
 *
 * @see Attribute
 */

public class EndsWithFunctor extends AbstractFunctor
{
/**
 * The evaluator class providers the "execute(Object o)"
 * for the "EndsWithFunctor";
 * the argument to the method is an array, so this needs no transform
 *
 * @see Attribute
 */
public static class Evaluator implements Functor.Evaluator
{
    /**
     * Expects [subject, suffix] or [subject, suffix, format]. The format is used only when there
     * are exactly three elements. Both values are converted to display strings with the same
     * format before comparing. String.endsWith is case-sensitive, and an empty suffix always
     * matches.
     */
    public Object execute(Object o)
    {
        Object res = null;

        if (o != null && o.getClass().isArray())
        {
            Object[] oa = (Object[]) o;
            int taLength = oa.length;
            if (taLength >= 2)
            {
                String format = null;
                if (taLength == 3)
                {
                    format = (String) oa[2];
                }
                String validate = ExpressionHelper.convertValueToDisplayString(format, oa[0]);
                String value = ExpressionHelper.convertValueToDisplayString(format, oa[1]);
                res = new Boolean(validate.endsWith(value));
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
        return res;
    }
}
}
