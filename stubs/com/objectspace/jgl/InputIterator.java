// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl;

import java.util.Enumeration;

/** An enumeration that can also look at its current element without moving on. */
public interface InputIterator extends Enumeration
{
    /** True when the iterator stands past the last element. */
    boolean atEnd();

    /** The element at the current position. */
    Object get();

    /** Moves to the next position. */
    void advance();

    /** A copy standing at the same position. */
    Object clone();
}
