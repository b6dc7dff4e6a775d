// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl;

import java.util.ArrayList;

/** A sequence that grows at its front (kept here in a java.util.ArrayList). */
public class SList extends ListSequence
{
    private static final long serialVersionUID = 1L;

    public SList()
    {
        super(new ArrayList<Object>());
    }

    IndexIterator iteratorAt(int index)
    {
        return new IndexIterator(this, items, index);
    }

    /** An iterator at the first element equal to object, or at the end. */
    public ForwardIterator find(Object object)
    {
        int index = items.indexOf(object);
        return iteratorAt(index < 0 ? items.size() : index);
    }

    /**
     * Removes the element at the iterator's position and returns it. The iterator is left just
     * before the element that followed, so that advance() brings it to that element.
     */
    public Object remove(InputIterator position)
    {
        IndexIterator at = (IndexIterator)position;
        if (at.items != items)
            throw new IllegalArgumentException("iterator of another container");
        Object removed = items.remove(at.index);
        at.index--;
        return removed;
    }

    public ForwardIterator begin()
    {
        return iteratorAt(0);
    }

    /** An iterator past the last element. */
    public ForwardIterator end()
    {
        return iteratorAt(items.size());
    }

    public Object clone()
    {
        SList copy = new SList();
        copy.items.addAll(items);
        return copy;
    }
}
