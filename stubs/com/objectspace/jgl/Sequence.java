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

    /** Removes up to count elements equal to object; returns how many were removed. */
    int remove(Object object, int count);

    /** Removes the element at the iterator's position and returns it. */
    Object remove(java.util.Enumeration position);

    /** Removes the elements from first up to (not including) last; returns how many were removed. */
    int remove(java.util.Enumeration first, java.util.Enumeration last);

    /** Removes the elements equal to object between the indexes first and last; returns how many were removed. */
    int remove(int first, int last, Object object);

    /** Replaces every element equal to oldObject; returns how many were replaced. */
    int replace(Object oldObject, Object newObject);

    int count(Object object);

    boolean contains(Object object);
}
