// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl.adapters;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;

/** An Object[] seen as a sequence. */
public class ObjectArray
{
    private final Object[] array;

    public ObjectArray(Object[] array)
    {
        this.array = array;
    }

    public Enumeration elements()
    {
        return Collections.enumeration(Arrays.asList(array));
    }

    /** True when an element equals object. */
    public boolean contains(Object object)
    {
        for (Object element : array)
            if (object == null ? element == null : object.equals(element))
                return true;
        return false;
    }
}
