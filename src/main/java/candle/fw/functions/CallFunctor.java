/*
 * CallFunctor's Evaluator takes an argument array of class name, method name, optional receiver
 * and optional class-name/value pairs, and passes the parsed parts to Interpreter.invokeMethod.
 * The pairs come either flat after the receiver or as one nested array in the fourth slot.
 * Malformed input throws IllegalArgumentException, and the call's result is returned unchanged.
 */
package candle.fw.functions;

import candle.fw.util.Functor;
import candle.kjr.util.Interpreter;

/**
 * CallFunctor
 *
 * @see Attribute
 */

public class CallFunctor extends AbstractFunctor
{
/**
 * The evaluator class providers the "execute(Object o)"
 * for the "CallFunctor";
 * the argument to the method is an array, so this needs no transform
 *
 * @see Attribute
 */
public static class Evaluator implements Functor.Evaluator
{
    /**
     * Null, a non-array, or an array shorter than two elements each throws
     * IllegalArgumentException.
     */
    public Object execute(Object argList)
    {
        Object res = null;
        
        if (argList != null && argList.getClass().isArray())
        {
            Object[] origin = (Object[]) argList;
            int nArgs = origin.length;
            if (nArgs >= 2)
            {
                // Both names come from toString, so any object works here, but a null element
                // fails with NullPointerException.
                String className = origin[0].toString();
                String methodName = origin[1].toString();
                // The receiver stays null when the array has only two elements or the third
                // element is null.
                Object iReceiver = null;
                if (nArgs >= 3)
                {
                    if (origin[2] != null)
                    {
                        iReceiver = origin[2];
                    }
                }

                Object[] iTypeDescrList = null;
                if (nArgs >= 4)
                {
                    Object wo = origin[3];
                    if (wo != null && wo.getClass().isArray())
                    {
                        // A nested array in the fourth slot must be the last element; for example,
                        // a length-5 input with an array at index 3 throws.
                        if (nArgs != 4)
                        {
                            throw new IllegalArgumentException();
                        }
                        else
                        {
                                iTypeDescrList = (Object[]) wo;
                        }
                    }
                    else
                    {
                        // Otherwise every element from index 3 on is a flat pair list; for
                        // example, a length-7 input yields 4 entries, which is two parameters.
                        iTypeDescrList = 
                            new Object[nArgs - 3];
                        System.arraycopy(origin,
                                            3,
                                            iTypeDescrList,
                                            0,
                                            iTypeDescrList.length);
                    }
                }
                // These empty defaults are what gets passed when no pair list is given, such as
                // for a two- or three-element input.
                Class[] parmClasses = new Class[0];
                Object[] parmList = new Object[0];
                if (iTypeDescrList != null)
                {
                    // An odd entry count cannot form name/value pairs, so it is rejected.
                    if (iTypeDescrList.length % 2 != 0)
                    {
                        throw new IllegalArgumentException();
                    }
                    else
                    {
                        parmClasses = new Class[iTypeDescrList.length / 2];
                        parmList = new Object[iTypeDescrList.length / 2];
                        for (int i = 0; i < iTypeDescrList.length / 2; ++i)
                        {
                            // Entries come in pairs of class name and value;
                            // a missing or unknown class name falls back to
                            // the class of the value
                            parmList[i] = iTypeDescrList[2 * i + 1];
                            if (iTypeDescrList[2 * i] != null)
                            {
                                try
                                {
                                    parmClasses[i] =
                                        Class.forName((String) iTypeDescrList[2 * i]);
                                }
                                catch (Exception ex)
                                {
                                    // Catching Exception also covers a non-String name, which
                                    // causes a ClassCastException; in that case a null value here
                                    // throws NullPointerException.
                                    parmClasses[i] = parmList[i].getClass();
                                }
                            }
                            else
                            {
                                parmClasses[i] = parmList[i].getClass();
                            }
                        }
                    }
                }
                res = Interpreter.invokeMethod(className,
                                                           methodName,
                                                           parmList,
                                                           parmClasses,
                                                           iReceiver);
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
