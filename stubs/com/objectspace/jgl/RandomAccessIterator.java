// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl;

/** An iterator that knows its index in its container. */
public interface RandomAccessIterator extends BidirectionalIterator
{
    /** The index of the current position. */
    int index();
}
