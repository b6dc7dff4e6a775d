// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl.predicates;

import com.objectspace.jgl.BinaryPredicate;

/** True when the two objects are equal (equals(); two nulls are equal). */
public class EqualTo implements BinaryPredicate
{
    private static final long serialVersionUID = 1L;

    public boolean execute(Object first, Object second)
    {
        return first == null ? second == null : first.equals(second);
    }
}
