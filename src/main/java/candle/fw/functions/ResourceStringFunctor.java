/*
 * Evaluates to the localized string that BundleManager holds for a single key argument, and logs
 * an error trace when no string is found. Any other argument shape raises
 * IllegalArgumentException.
 */
package candle.fw.functions;

import candle.fw.util.Functor;
import candle.kjr.resource.BundleManager;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

public class ResourceStringFunctor extends AbstractFunctor
{
  static Unit unit = null;
 
  static 
  {
    unit = new Unit("ResourceStringFunctor", "candle.fw.functions", "1.2");
  }

  public static class Evaluator 
                    implements Functor.Evaluator
  {
    public Object execute ( Object args )
    {
      Function lf = unit.entry(entryOf.Public, 
                    "execute(Object)");
      Object retval = null;
      if (args != null && args.getClass().isArray())
      {
	Object[] parms = (Object[])args;
        int numParms = parms.length;
        if (numParms == 1)
        {
          // The key comes from toString, so a non-String argument is converted, and a null element
          // throws NullPointerException.
          String key = parms[0].toString();
          retval = BundleManager.getString(key);
          // A missing key is not an error to the caller: null is returned through exitFunction,
          // and the message is printed only when error tracing is on.
          if (retval == null &&
              lf.isTracing(classOf.Error))
          {
            StringBuffer msg = new StringBuffer("ERROR: Resource: ");
            msg.append(key).append(" could not be found");
            lf.print(msg.toString());
          }
        } 
        else // Exactly one parameter, the resource key, is required
        {
          throw new IllegalArgumentException();
        }
      }
      else
      {
	throw new IllegalArgumentException();
      }
      return lf.exitFunction(retval);
    }
  }; // Evaluator
}
