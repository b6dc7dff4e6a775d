// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl;

import java.util.List;
import java.util.NoSuchElementException;

/** An iterator over the entries of a HashMap as they were when it was made; each is a Pair (key, value). */
public class HashMapIterator implements InputIterator
{
    private final List<Pair> pairs;
    private int index;

    HashMapIterator(List<Pair> pairs, int index)
    {
        this.pairs = pairs;
        this.index = index;
    }

    /** The value of the current entry. */
    public Object value()
    {
        return pairs.get(index).second;
    }

    public Object get()
    {
        return pairs.get(index);
    }

    public boolean atEnd()
    {
        return index >= pairs.size();
    }

    public void advance()
    {
        index++;
    }

    public boolean hasMoreElements()
    {
        return index < pairs.size();
    }

    public Object nextElement()
    {
        if (index >= pairs.size())
            throw new NoSuchElementException();
        return pairs.get(index++);
    }

    public Object clone()
    {
        return new HashMapIterator(pairs, index);
    }
}
