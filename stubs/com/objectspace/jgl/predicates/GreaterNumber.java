// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl.predicates;

import com.objectspace.jgl.BinaryPredicate;

/** True when the first Number is greater than the second. */
public class GreaterNumber implements BinaryPredicate
{
    private static final long serialVersionUID = 1L;

    public boolean execute(Object first, Object second)
    {
        return ((Number)first).doubleValue() > ((Number)second).doubleValue();
    }
}
