// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl.predicates;

import com.objectspace.jgl.BinaryPredicate;

/** True when the two are the same object. */
public class IdenticalTo implements BinaryPredicate
{
    private static final long serialVersionUID = 1L;

    public boolean execute(Object first, Object second)
    {
        return first == second;
    }
}
