// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl;

import java.util.ArrayList;

/** A sequence that is cheap to grow at both ends (kept here in a java.util.ArrayList). */
public class DList extends ListSequence
{
    private static final long serialVersionUID = 1L;

    public DList()
    {
        super(new ArrayList<Object>());
    }

    /**
     * Private here; the JGL DList(DList) constructor is public.
     */
    private DList(DList list)
    {
        super(new ArrayList<Object>(list.items));
    }

    IndexIterator iteratorAt(int index)
    {
        return new IndexIterator(this, items, index);
    }

    /** Inserts object before index (at the end when index is size()). */
    public void insert(int index, Object object)
    {
        items.add(index, object);
    }

    public Object clone()
    {
        return new DList(this);
    }
}
