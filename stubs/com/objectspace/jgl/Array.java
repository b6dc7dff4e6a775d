// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** A growable sequence reached by index. */
public class Array extends ListSequence
{
    private static final long serialVersionUID = 1L;

    public Array()
    {
        super(new ArrayList<Object>());
    }

    /** An array holding size null elements. */
    public Array(int size)
    {
        super(new ArrayList<Object>(Collections.nCopies(size, null)));
    }

    /** A copy of another array (the elements themselves are shared). */
    public Array(Array array)
    {
        super(new ArrayList<Object>(array.items));
    }

    /** An array holding the elements of a native array. */
    public Array(Object[] array)
    {
        super(new ArrayList<Object>(Arrays.asList(array)));
    }

    IndexIterator iteratorAt(int index)
    {
        return new ArrayIterator(this, items, index);
    }

    /** Inserts object before index (at the end when index is size()). */
    public void insert(int index, Object object)
    {
        items.add(index, object);
    }

    /** Removes the element at index and returns it. */
    public Object remove(int index)
    {
        return items.remove(index);
    }

    /** The index of the first element equal to object, or -1. */
    public int indexOf(Object object)
    {
        for (int i = 0; i < items.size(); i++)
            if (equal(items.get(i), object))
                return i;
        return -1;
    }

    /** Copies the elements into array, as many as fit. */
    public void copyTo(Object[] array)
    {
        for (int i = 0; i < array.length && i < items.size(); i++)
            array[i] = items.get(i);
    }

    public void ensureCapacity(int capacity)
    {
        items.ensureCapacity(capacity);
    }

    public Object clone()
    {
        return new Array(this);
    }
}
