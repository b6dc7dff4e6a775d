// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl.algorithms;

import com.objectspace.jgl.Container;
import com.objectspace.jgl.InputIterator;
import com.objectspace.jgl.UnaryPredicate;

/** Searching containers. */
public final class Finding
{
    private Finding()
    {
    }

    /**
     * A new iterator at the first element from first (included) to last (excluded) that the
     * predicate accepts; at last (or at the end) when there is none. first is not moved.
     */
    public static InputIterator findIf(InputIterator first, InputIterator last, UnaryPredicate predicate)
    {
        InputIterator i = (InputIterator)first.clone();
        while (!i.equals(last) && !i.atEnd() && !predicate.execute(i.get()))
            i.advance();
        return i;
    }

    /** An iterator at the first element of the container that the predicate accepts, or at its end. */
    public static InputIterator findIf(Container container, UnaryPredicate predicate)
    {
        InputIterator i = container.start();
        while (!i.atEnd() && !predicate.execute(i.get()))
            i.advance();
        return i;
    }
}
