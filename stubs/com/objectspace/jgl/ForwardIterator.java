// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl;

/** An iterator over a container that can read and replace elements around its position. */
public interface ForwardIterator extends InputIterator
{
    /** True when the iterator stands at the first element. */
    boolean atBegin();

    /** Moves n positions (backwards when n is negative). */
    void advance(int n);

    /** The element n positions away from the current one. */
    Object get(int n);

    /** Replaces the element at the current position. */
    void put(Object value);

    /** Replaces the element n positions away from the current one. */
    void put(int n, Object value);

    /** The number of positions from this iterator to the given one. */
    int distance(ForwardIterator other);

    /** The container this iterator walks. */
    Container getContainer();

    /** True when both iterators walk the same container. */
    boolean isCompatibleWith(InputIterator other);
}
