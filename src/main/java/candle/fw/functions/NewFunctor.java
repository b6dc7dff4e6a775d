package candle.fw.functions;

import candle.fw.util.Functor;
import candle.kjr.util.Interpreter;

public class NewFunctor extends AbstractFunctor
{
  public static class Evaluator 
                    implements Functor.Evaluator
  {
    /**
     * Arguments are a class name, then either one array of pairs or the pairs inline. Each pair is
     * (class name, value), so the count must be even. {"C", "java.lang.String", "x"} passes one
     * String argument "x".
     */
    public Object execute ( Object args )
    {
      Object retval = null;
      if (args != null && args.getClass().isArray())
      {
	Object[] parms = (Object[])args;
        int numParms = parms.length;
        if (numParms >= 1)
        {
          String className = parms[0].toString();
          Object[] constParms = null;
          if (numParms >= 2)
          {
            // Check if parms[1] is Object[]  
	    if (   parms[1] != null 
                && parms[1].getClass().isArray())
            {
              // An array second argument must be the last argument, and anything after it is
              // rejected.
              if (numParms != 2)
              {
                throw new IllegalArgumentException();
              }
              else // Set constParms to be the array
              {
                constParms = (Object[])parms[1];
              }
            }
            else // parms[1] is not an Object[] so construct Object[]
            {
              constParms = new Object[numParms - 1];
              System.arraycopy(parms, 1, constParms, 0, constParms.length);
            }
          }

	  // With only a class name these stay empty, so no arguments are passed.
	  Class[] constClasses = new Class[0]; 
	  Object[] constFuncParms = new Object[0]; 
          // Check if constParms and a multiple of 2 - (CLASSNAME, OBJECT)
          if (constParms != null)
          {
            if ((constParms.length % 2) != 0)
            {
              throw new IllegalArgumentException(); 
            }
            constClasses = new Class[constParms.length/2];
            constFuncParms = new Object[constParms.length/2];
            for (int i=0; i<constParms.length/2; i++)
            {
              constFuncParms[i] = constParms[2*i + 1];
              // A null name, a name that cannot be loaded, or one that is not a String all fall
              // back to the value's runtime class. ClassCastException is caught as well. The
              // fallback needs a non-null value.
              if (constParms[2*i] != null)
              {
                try
                {
                  constClasses[i] = Class.forName((String)constParms[2*i]);
                }
                catch (Exception e)
                { // Try Object class of constFuncParms
                  constClasses[i] = constFuncParms[i].getClass();
                }
              }
              else
              {
                constClasses[i] = constFuncParms[i].getClass();
              } 
            } 
          }
          // Now get the constructor and execute it
          retval = Interpreter.invokeMethod(className, null, constFuncParms, constClasses, null);
        } 
        else // Why are we called with (), one or more params required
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
