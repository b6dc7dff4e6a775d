// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl;

import java.io.Serializable;

/** A set of objects found by hash code; objects match when the predicate says so. */
public class HashSet implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final Buckets buckets;
    private final boolean allowDuplicates;

    /**
     * loadFactor is ignored in this stub, unlike JGL, where it decides when the table grows.
     */
    public HashSet(BinaryPredicate comparator, boolean allowDuplicates, int capacity, float loadFactor)
    {
        this.buckets = new Buckets(comparator, capacity);
        this.allowDuplicates = allowDuplicates;
    }

    /**
     * Adds object unless a matching one is held (and duplicates are not allowed): then nothing
     * changes and the one held is returned. Returns null when added.
     */
    public Object add(Object object)
    {
        Pair pair = allowDuplicates ? null : buckets.find(object);
        if (pair != null)
            return pair.first;
        buckets.insert(new Pair(object, null));
        return null;
    }

    /** The held object matching object, or null. */
    public Object get(Object object)
    {
        Pair pair = buckets.find(object);
        return pair == null ? null : pair.first;
    }

    /** Removes every object matching object; returns how many were removed. */
    public int remove(Object object)
    {
        return buckets.remove(object, Integer.MAX_VALUE).size();
    }

    /** Removes up to count objects matching object; returns how many were removed. */
    public int remove(Object object, int count)
    {
        return buckets.remove(object, count).size();
    }

    public void clear()
    {
        buckets.clear();
    }
}
