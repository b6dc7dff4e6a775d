// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl.predicates;

import com.objectspace.jgl.BinaryPredicate;

/** True when the first object's toString() comes before the second's. */
public class LessString implements BinaryPredicate
{
    private static final long serialVersionUID = 1L;

    public boolean execute(Object first, Object second)
    {
        return first.toString().compareTo(second.toString()) < 0;
    }
}
