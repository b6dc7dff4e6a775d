// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl;

/** A container whose elements keep the order they were put in and can be reached by index. */
public interface Sequence extends Container
{
    Object at(int index);

    /** Replaces the element at index. */
    void put(int index, Object object);

    Object front();

    Object back();

    void pushFront(Object object);

    void pushBack(Object object);

    /** Removes and returns the last element. */
    Object popBack();

    /** Removes every element equal to object; returns how many were removed. */
    int remove(Object object);
}
