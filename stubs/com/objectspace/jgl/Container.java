// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl;

import java.io.Serializable;
import java.util.Enumeration;

/** A collection of objects. */
public interface Container extends Serializable, Cloneable
{
    /** Adds the object; returns null when it was added. */
    Object add(Object object);

    /** Removes every element. */
    void clear();

    /** A shallow copy of this container. */
    Object clone();

    /** The elements, in the container's order. */
    Enumeration elements();

    boolean isEmpty();

    /** The largest number of elements the container can hold. */
    int maxSize();

    int size();

    /** An iterator at the first element. */
    InputIterator start();
}
