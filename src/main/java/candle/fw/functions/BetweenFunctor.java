package candle.fw.functions;

import candle.fw.model.Attribute;
import candle.fw.pres.dialogs.BetweenTextComponent;
import candle.fw.util.Functor;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Sequence;

import java.util.Hashtable;

import javax.swing.text.JTextComponent;

/**
 * BetweenFunctor
 *
 * @see Attribute
 */

public class BetweenFunctor extends AbstractFunctor implements FunctorEditor
{
    static Unit unit = null;
    static
    {
            unit = new Unit("BetweenFunctor", "candle.fw.functions",
                               "1.2");
    }

/**
 * The Evaluator class providers the "execute(Object o)" for the "BetweenFunctor".
 * It is used generally
 * where "<value> Between <#first> and <#second>" needs to be evaluated to a Boolean true or false value.
 * The fourth array element selects a strict (exclusive) comparison when true.
 *
 * @see Attribute
 */
public static class Evaluator implements Functor.Evaluator
{
    /**
     * Expects exactly four elements: value, first bound, second bound and a Boolean exclusive
     * flag. Any other shape throws IllegalArgumentException. Non-Number bounds or value, or a
     * non-Boolean flag, throw ClassCastException.
     */
    public Object execute(Object o)
    {
        Object o1 = null;

        if (o != null && o.getClass().isArray())
        {
            Object[] oa = (Object[]) o;
            

            if (oa.length == 4)
            {
                Object value1 = oa[0];
                Object arg1 = oa[1];
                Object arg2 = oa[2];
                Object exclusiveOb = oa[3];
                // All three numbers are compared as float.
                float fvalue1 = ((Number) value1).floatValue();
                float farg1 = ((Number) arg1).floatValue();
                float farg2 = ((Number) arg2).floatValue();
                boolean exclusive = ((Boolean) exclusiveOb).booleanValue();

                // The bounds may come in either order. With value 5 and bounds 10 and 1, the value
                // is inside. With the exclusive flag set, a value equal to either bound is
                // outside.
                if (farg1 <= farg2)
                {
                    if (exclusive)
                    {
                        o1 = new Boolean(fvalue1 > farg1 && fvalue1 < farg2);
                    }
                    else
                    {
                        o1 = new Boolean(fvalue1 >= farg1 && fvalue1 <= farg2);
                    }
                }
                else
                {
                    if (exclusive)
                    {
                        o1 = new Boolean(fvalue1 < farg1 && fvalue1 > farg2);
                    }
                    else
                    {
                        o1 = new Boolean(fvalue1 <= farg1 && fvalue1 >= farg2);
                    }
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
        return o1;
    }
}

/**
 * The Editor class providers the methods needed to edit the "BetweenFunctor" expression.
 *
 * @see Attribute
 * @see                                                    FunctorEditor.Editor
 */
public static class Editor implements FunctorEditor.Editor
{
    public String toExpressionString(JTextComponent c)
    {
        final Function self
            = unit.entry(entryOf.Public, "toExpressionString()");
        // The component text is passed through unchanged as the expression.
        return (String) self.exitFunction(c.getText());
    }

    public JTextComponent getEditorComponent(Sequence attrList)
    {
         return new BetweenTextComponent();
    }
}
/**
 * Determines if this situation function can be used in the desired context;
 * it is not supported for enumerated attributes.
 *
 * @param o Object identifying the context in which theis is to be used
 * @return true if it is supported in that context
 */
    public boolean isSupportedInContext(Object o)
    {
        final Function self
            = unit.entry(entryOf.Public, "isSupportedInContext(Object)");

        boolean res = true;

        if (o != null)
        {
            if (o instanceof Hashtable)
            {
                // Only an enumerated Attribute under "ATTRIBUTE_TYPE" is rejected; any other or
                // missing context is supported.
                Object oa = ((Hashtable) o).get("ATTRIBUTE_TYPE");

                if (oa != null)
                {
                    if (oa instanceof Attribute)
                    {
                        Attribute attr = (Attribute) oa;

                        if (attr.isEnumerated())
                        {
                            res = false;
                        }
                    }
                }
            }
        }
        return self.exitFunction(res);
    }

}
