// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl;

import java.io.Serializable;

/** Two objects held together. */
public class Pair implements Serializable
{
    private static final long serialVersionUID = 1L;

    public Object first;
    public Object second;

    public Pair()
    {
    }

    public Pair(Object first, Object second)
    {
        this.first = first;
        this.second = second;
    }

    public boolean equals(Object object)
    {
        if (!(object instanceof Pair))
            return false;
        Pair other = (Pair)object;
        return same(first, other.first) && same(second, other.second);
    }

    public int hashCode()
    {
        return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
    }

    public String toString()
    {
        return "Pair( " + first + ", " + second + " )";
    }

    private static boolean same(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }
}
