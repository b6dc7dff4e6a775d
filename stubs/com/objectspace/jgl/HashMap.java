// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl;

import com.objectspace.jgl.predicates.EqualTo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

/**
 * A map from keys to values found by hash code; keys match when the predicate (by default
 * EqualTo) says so. Unless duplicates were allowed, each key is held at most once.
 */
public class HashMap implements Container
{
    private static final long serialVersionUID = 1L;

    private final Buckets buckets;
    private final boolean allowDuplicates;

    public HashMap()
    {
        this(new EqualTo());
    }

    public HashMap(BinaryPredicate comparator)
    {
        this(comparator, false, 16, 0.75f);
    }

    /**
     * The capacity only sizes the first table and loadFactor is ignored in this stub, unlike JGL,
     * where the load factor decides when the table grows.
     */
    public HashMap(BinaryPredicate comparator, boolean allowDuplicates, int capacity, float loadFactor)
    {
        this.buckets = new Buckets(comparator, capacity);
        this.allowDuplicates = allowDuplicates;
    }

    /** The value of key, or null. */
    public Object get(Object key)
    {
        Pair pair = buckets.find(key);
        return pair == null ? null : pair.second;
    }

    /** Sets the value of key; returns the value it replaced, or null. */
    public Object put(Object key, Object value)
    {
        Pair pair = buckets.find(key);
        if (pair == null)
        {
            buckets.insert(new Pair(key, value));
            return null;
        }
        Object old = pair.second;
        pair.second = value;
        return old;
    }

    /**
     * Adds key with value unless the key is already held (and duplicates are not allowed):
     * then nothing changes and the value already held is returned. Returns null when added.
     */
    public Object add(Object key, Object value)
    {
        Pair pair = allowDuplicates ? null : buckets.find(key);
        if (pair != null)
            return pair.second;
        buckets.insert(new Pair(key, value));
        return null;
    }

    /** Adds a Pair (key, value), as add(key, value). */
    public Object add(Object pair)
    {
        return add(((Pair)pair).first, ((Pair)pair).second);
    }

    /** Removes key; returns the value it had, or null. */
    public Object remove(Object key)
    {
        ArrayList<Pair> removed = buckets.remove(key, Integer.MAX_VALUE);
        return removed.isEmpty() ? null : removed.get(0).second;
    }

    /** How many times key is held. */
    public int count(Object key)
    {
        return buckets.count(key);
    }

    public void clear()
    {
        buckets.clear();
    }

    public int size()
    {
        return buckets.size();
    }

    public boolean isEmpty()
    {
        return buckets.size() == 0;
    }

    public int maxSize()
    {
        return Integer.MAX_VALUE;
    }

    /** The keys. */
    public Enumeration keys()
    {
        ArrayList<Object> keys = new ArrayList<Object>();
        for (Pair pair : buckets.pairs())
            keys.add(pair.first);
        return Collections.enumeration(keys);
    }

    /** The values. */
    public Enumeration elements()
    {
        ArrayList<Object> values = new ArrayList<Object>();
        for (Pair pair : buckets.pairs())
            values.add(pair.second);
        return Collections.enumeration(values);
    }

    /** An iterator over the entries, each a Pair (key, value). */
    public HashMapIterator begin()
    {
        return new HashMapIterator(buckets.pairs(), 0);
    }

    public InputIterator start()
    {
        return begin();
    }

    public Object clone()
    {
        HashMap copy = new HashMap(buckets.comparator, allowDuplicates, buckets.size(), 0.75f);
        for (Pair pair : buckets.pairs())
            copy.buckets.insert(new Pair(pair.first, pair.second));
        return copy;
    }

    public String toString()
    {
        return "HashMap" + buckets.pairs();
    }
}
