// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl.predicates;

import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.UnaryPredicate;

/** A one-object test made of a two-object test whose second object is fixed. */
public class BindSecondPredicate implements UnaryPredicate
{
    private static final long serialVersionUID = 1L;

    private final BinaryPredicate predicate;
    private final Object second;

    public BindSecondPredicate(BinaryPredicate predicate, Object second)
    {
        this.predicate = predicate;
        this.second = second;
    }

    public boolean execute(Object object)
    {
        return predicate.execute(object, second);
    }
}
