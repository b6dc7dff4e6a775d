// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl.adapters;

/** An int[] seen as a sequence of Integers; changes go to the int[] itself. */
public class IntArray
{
    private final int[] array;

    public IntArray(int[] array)
    {
        this.array = array;
    }

    public int size()
    {
        return array.length;
    }

    /** The int at index, as an Integer. */
    public Object at(int index)
    {
        return Integer.valueOf(array[index]);
    }

    public void put(int index, int value)
    {
        array[index] = value;
    }
}
