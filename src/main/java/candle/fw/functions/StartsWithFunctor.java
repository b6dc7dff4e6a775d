/*
 * Tests whether the first argument's display string begins with the second's, and returns a
 * Boolean.
 */
package candle.fw.functions;

import candle.fw.model.ExpressionHelper;
import candle.fw.util.Functor;

public class StartsWithFunctor extends AbstractFunctor
{
  public static class Evaluator 
                    implements Functor.Evaluator
  {
    public Object execute ( Object args )
      {
        Object retval = null;
        if (args != null && args.getClass().isArray())
        {
          Object[] parms = (Object[])args;
          int numParms = parms.length;
          if (numParms >= 2)
            {
            String formatMask = null;
            // A format mask is used only when exactly three arguments are given, and it must then
            // be a String. With four or more, the extra arguments are ignored and no mask applies.
            // Example: abc and ab give true.
            if (numParms == 3)
            {
              formatMask = (String)parms[2];
            }
            String str = ExpressionHelper.convertValueToDisplayString(formatMask, parms[0]);
            String prefix = ExpressionHelper.convertValueToDisplayString(formatMask, parms[1]);
            retval = new Boolean(str.startsWith(prefix));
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
        return retval;
      }
      }; // Evaluator

}
