// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

/**
 * A map kept in the order of its keys. The comparator says whether one key comes before another;
 * keys neither of which comes before the other are the same key. Unless duplicates are allowed,
 * each key is held at most once; entries with the same key keep the order they were added in.
 */
public class OrderedMap implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** The entries, each a Pair (key, value), in key order. */
    final ArrayList<Pair> entries = new ArrayList<Pair>();
    private final BinaryPredicate comparator;
    private final boolean allowDuplicates;

    /** A map ordering its keys naturally when they are Comparable, else by hash code. */
    public OrderedMap()
    {
        // Unlike JGL, whose default OrderedMap orders keys by hash code, this stub orders
        // Comparable keys of one class naturally. Such keys, strings for instance, come out in a
        // different order.
        this(new NaturalOrder(), false);
    }

    public OrderedMap(BinaryPredicate comparator)
    {
        this(comparator, false);
    }

    public OrderedMap(BinaryPredicate comparator, boolean allowDuplicates)
    {
        this.comparator = comparator;
        this.allowDuplicates = allowDuplicates;
    }

    /** The value of the first entry with key, or null. */
    public Object get(Object key)
    {
        int index = first(key);
        return index < 0 ? null : entries.get(index).second;
    }

    /** Sets the value of (the first entry with) key; returns the value it replaced, or null. */
    public Object put(Object key, Object value)
    {
        int index = first(key);
        if (index < 0)
        {
            entries.add(insertionPoint(key), new Pair(key, value));
            return null;
        }
        Object old = entries.get(index).second;
        entries.get(index).second = value;
        return old;
    }

    /**
     * Adds key with value unless the key is already held (and duplicates are not allowed):
     * then nothing changes and the value already held is returned. Returns null when added.
     */
    public Object add(Object key, Object value)
    {
        int index = allowDuplicates ? -1 : first(key);
        if (index >= 0)
            return entries.get(index).second;
        entries.add(insertionPoint(key), new Pair(key, value));
        return null;
    }

    /** An iterator at the first entry with key, or at the end. */
    public OrderedMapIterator find(Object key)
    {
        int index = first(key);
        return new OrderedMapIterator(this, index < 0 ? entries.size() : index);
    }

    /** How many entries have key. */
    public int count(Object key)
    {
        int count = 0;
        int index = first(key);
        while (index >= 0 && index + count < entries.size() && same(entries.get(index + count).first, key))
            count++;
        return count;
    }

    /** The keys whose value equals value, in key order. */
    public Enumeration keys(Object value)
    {
        ArrayList<Object> keys = new ArrayList<Object>();
        for (Pair pair : entries)
            if (value == null ? pair.second == null : value.equals(pair.second))
                keys.add(pair.first);
        return Collections.enumeration(keys);
    }

    /** The values, in key order. */
    public Enumeration elements()
    {
        ArrayList<Object> values = new ArrayList<Object>(entries.size());
        for (Pair pair : entries)
            values.add(pair.second);
        return Collections.enumeration(values);
    }

    /** An iterator over the entries, each a Pair (key, value), in key order. */
    public OrderedMapIterator start()
    {
        return new OrderedMapIterator(this, 0);
    }

    /** Removes every entry with key; returns the value of the first one, or null. */
    public Object remove(Object key)
    {
        int index = first(key);
        if (index < 0)
            return null;
        Object value = entries.get(index).second;
        remove(key, Integer.MAX_VALUE);
        return value;
    }

    /** Removes up to count entries with key; returns how many were removed. */
    public int remove(Object key, int count)
    {
        int index = first(key);
        int removed = 0;
        while (index >= 0 && index < entries.size() && removed < count && same(entries.get(index).first, key))
        {
            entries.remove(index);
            removed++;
        }
        return removed;
    }

    /**
     * Removes the entry at the iterator's position and returns its value. The iterator is left
     * just before the entry that followed, so that advance() brings it to that entry.
     */
    public Object remove(OrderedMapIterator position)
    {
        Object value = entries.remove(position.index).second;
        position.index--;
        return value;
    }

    public void clear()
    {
        entries.clear();
    }

    public int size()
    {
        return entries.size();
    }

    public String toString()
    {
        return "OrderedMap" + entries;
    }

    private boolean same(Object a, Object b)
    {
        return !comparator.execute(a, b) && !comparator.execute(b, a);
    }

    /** The index of the first entry with key, or -1. */
    private int first(Object key)
    {
        int index = lowerBound(key);
        return (index < entries.size() && same(entries.get(index).first, key)) ? index : -1;
    }

    /** The index of the first entry whose key does not come before key. */
    private int lowerBound(Object key)
    {
        int low = 0, high = entries.size();
        while (low < high)
        {
            int middle = (low + high) >>> 1;
            if (comparator.execute(entries.get(middle).first, key))
                low = middle + 1;
            else
                high = middle;
        }
        return low;
    }

    /** The index after the last entry whose key does not come after key. */
    private int insertionPoint(Object key)
    {
        int low = 0, high = entries.size();
        while (low < high)
        {
            int middle = (low + high) >>> 1;
            if (comparator.execute(key, entries.get(middle).first))
                high = middle;
            else
                low = middle + 1;
        }
        return low;
    }

    /** The default order: natural for Comparable keys of one class, else by hash code. */
    private static final class NaturalOrder implements BinaryPredicate
    {
        private static final long serialVersionUID = 1L;

        @SuppressWarnings("unchecked")
        public boolean execute(Object a, Object b)
        {
            if (a instanceof Comparable && b != null && a.getClass() == b.getClass())
                return ((Comparable<Object>)a).compareTo(b) < 0;
            return (a == null ? 0 : a.hashCode()) < (b == null ? 0 : b.hashCode());
        }
    }
}
