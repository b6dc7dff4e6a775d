// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl.algorithms;

import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.Sequence;
import com.objectspace.jgl.adapters.IntArray;

import java.util.Arrays;

/** Sorting sequences in place. */
public final class Sorting
{
    private Sorting()
    {
    }

    /** Sorts the sequence so that no element comes after one that the predicate puts after it (stable). */
    public static void sort(Sequence sequence, BinaryPredicate less)
    {
        int size = sequence.size();
        Object[] items = new Object[size];
        for (int i = 0; i < size; i++)
            items[i] = sequence.at(i);
        Object[] sorted = mergeSort(items, 0, size, less);
        for (int i = 0; i < size; i++)
            sequence.put(i, sorted[i]);
    }

    /** Sorts the ints in ascending order. */
    public static void sort(IntArray array)
    {
        int size = array.size();
        int[] values = new int[size];
        for (int i = 0; i < size; i++)
            values[i] = ((Integer)array.at(i)).intValue();
        Arrays.sort(values);
        for (int i = 0; i < size; i++)
            array.put(i, values[i]);
    }

    /** The elements from..to, sorted; only ever asks whether a later element comes before an earlier one. */
    private static Object[] mergeSort(Object[] items, int from, int to, BinaryPredicate less)
    {
        if (to - from <= 1)
            return Arrays.copyOfRange(items, from, to);
        int middle = (from + to) >>> 1;
        Object[] left = mergeSort(items, from, middle, less);
        Object[] right = mergeSort(items, middle, to, less);
        Object[] merged = new Object[to - from];
        int l = 0, r = 0, m = 0;
        while (l < left.length && r < right.length)
            merged[m++] = less.execute(right[r], left[l]) ? right[r++] : left[l++];
        while (l < left.length)
            merged[m++] = left[l++];
        while (r < right.length)
            merged[m++] = right[r++];
        return merged;
    }
}
