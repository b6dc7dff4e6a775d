// Part of the stand-in replacement for the JGL collections library (outside code that can't be had):
// the position-by-index iterator shared by Array, DList and SList.
package com.objectspace.jgl;

import java.util.List;
import java.util.NoSuchElementException;

/** An iterator standing at an index of a list-backed container; it sees later changes to the list. */
class IndexIterator implements RandomAccessIterator
{
    final Container owner;
    final List<Object> items;
    int index;

    IndexIterator(Container owner, List<Object> items, int index)
    {
        this.owner = owner;
        this.items = items;
        this.index = index;
    }

    public boolean hasMoreElements()
    {
        return index < items.size();
    }

    public Object nextElement()
    {
        if (index < 0 || index >= items.size())
            throw new NoSuchElementException();
        return items.get(index++);
    }

    public boolean atEnd()
    {
        return index >= items.size();
    }

    public boolean atBegin()
    {
        return index <= 0;
    }

    public Object get()
    {
        return items.get(index);
    }

    public Object get(int n)
    {
        return items.get(index + n);
    }

    public void put(Object value)
    {
        items.set(index, value);
    }

    public void put(int n, Object value)
    {
        items.set(index + n, value);
    }

    public void advance()
    {
        index++;
    }

    public void advance(int n)
    {
        index += n;
    }

    public int distance(ForwardIterator other)
    {
        if (other instanceof RandomAccessIterator)
            return ((RandomAccessIterator)other).index() - index;
        int steps = 0;
        for (IndexIterator i = new IndexIterator(owner, items, index); !i.equals(other) && !i.atEnd(); i.advance())
            steps++;
        return steps;
    }

    public int index()
    {
        return index;
    }

    public Container getContainer()
    {
        return owner;
    }

    public boolean isCompatibleWith(InputIterator other)
    {
        return other instanceof IndexIterator && ((IndexIterator)other).items == items;
    }

    public Object clone()
    {
        return new IndexIterator(owner, items, index);
    }

    public boolean equals(Object object)
    {
        return object instanceof IndexIterator
            && ((IndexIterator)object).items == items
            && ((IndexIterator)object).index == index;
    }

    public int hashCode()
    {
        return System.identityHashCode(items) * 31 + index;
    }
}
