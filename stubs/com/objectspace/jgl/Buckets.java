// Part of the stand-in replacement for the JGL collections library (outside code that can't be had):
// the hash table shared by HashMap and HashSet, matching keys with a BinaryPredicate.
package com.objectspace.jgl;

import com.objectspace.jgl.predicates.IdenticalTo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/** Pairs (key, value) grouped by the hash code of their key; keys are matched with the predicate. */
final class Buckets implements Serializable
{
    private static final long serialVersionUID = 1L;

    final BinaryPredicate comparator;
    private final LinkedHashMap<Integer, ArrayList<Pair>> table;
    private int size;

    Buckets(BinaryPredicate comparator, int capacity)
    {
        this.comparator = comparator;
        this.table = new LinkedHashMap<Integer, ArrayList<Pair>>(Math.max(capacity, 1));
    }

    private int hash(Object key)
    {
        if (key == null)
            return 0;
        return (comparator instanceof IdenticalTo) ? System.identityHashCode(key) : key.hashCode();
    }

    /** The first pair whose key matches, or null. */
    Pair find(Object key)
    {
        ArrayList<Pair> bucket = table.get(hash(key));
        if (bucket != null)
            for (Pair pair : bucket)
                if (comparator.execute(pair.first, key))
                    return pair;
        return null;
    }

    int count(Object key)
    {
        int count = 0;
        ArrayList<Pair> bucket = table.get(hash(key));
        if (bucket != null)
            for (Pair pair : bucket)
                if (comparator.execute(pair.first, key))
                    count++;
        return count;
    }

    void insert(Pair pair)
    {
        Integer hash = hash(pair.first);
        ArrayList<Pair> bucket = table.get(hash);
        if (bucket == null)
            table.put(hash, bucket = new ArrayList<Pair>(2));
        bucket.add(pair);
        size++;
    }

    /** Removes up to count pairs whose key matches; returns them. */
    ArrayList<Pair> remove(Object key, int count)
    {
        ArrayList<Pair> removed = new ArrayList<Pair>();
        Integer hash = hash(key);
        ArrayList<Pair> bucket = table.get(hash);
        if (bucket != null)
        {
            for (Iterator<Pair> i = bucket.iterator(); i.hasNext() && removed.size() < count; )
            {
                Pair pair = i.next();
                if (comparator.execute(pair.first, key))
                {
                    i.remove();
                    removed.add(pair);
                }
            }
            if (bucket.isEmpty())
                table.remove(hash);
        }
        size -= removed.size();
        return removed;
    }

    void clear()
    {
        table.clear();
        size = 0;
    }

    int size()
    {
        return size;
    }

    /** A snapshot of all pairs. */
    ArrayList<Pair> pairs()
    {
        ArrayList<Pair> pairs = new ArrayList<Pair>(size);
        for (ArrayList<Pair> bucket : table.values())
            pairs.addAll(bucket);
        return pairs;
    }
}
