// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl;

import java.util.NoSuchElementException;

/** An iterator over the entries of an OrderedMap, each a Pair (key, value); it sees later changes. */
public class OrderedMapIterator implements InputIterator
{
    private final OrderedMap map;
    int index;

    OrderedMapIterator(OrderedMap map, int index)
    {
        this.map = map;
        this.index = index;
    }

    /** The key of the current entry. */
    public Object key()
    {
        return map.entries.get(index).first;
    }

    /** The value of the current entry. */
    public Object value()
    {
        return map.entries.get(index).second;
    }

    public Object get()
    {
        return map.entries.get(index);
    }

    public boolean atEnd()
    {
        return index >= map.entries.size();
    }

    public void advance()
    {
        index++;
    }

    public boolean hasMoreElements()
    {
        return index < map.entries.size();
    }

    public Object nextElement()
    {
        if (index < 0 || index >= map.entries.size())
            throw new NoSuchElementException();
        return map.entries.get(index++);
    }

    public Object clone()
    {
        return new OrderedMapIterator(map, index);
    }
}
