// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl;

/** A forward iterator that may also be moved backwards (advance with a negative count). */
public interface BidirectionalIterator extends ForwardIterator
{
}
