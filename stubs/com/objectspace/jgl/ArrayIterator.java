// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl;

import java.util.List;

/** The iterator of an Array: a position by index. */
public class ArrayIterator extends IndexIterator
{
    ArrayIterator(Array array, List<Object> items, int index)
    {
        super(array, items, index);
    }

    public Object clone()
    {
        return new ArrayIterator((Array)owner, items, index);
    }
}
