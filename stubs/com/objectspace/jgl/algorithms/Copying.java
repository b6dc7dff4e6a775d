// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl.algorithms;

import com.objectspace.jgl.Container;

import java.util.Enumeration;

/** Copying between containers. */
public final class Copying
{
    private Copying()
    {
    }

    /** Adds every element of source, in order, to destination. */
    public static void copy(Container source, Container destination)
    {
        for (Enumeration e = source.elements(); e.hasMoreElements(); )
            destination.add(e.nextElement());
    }
}
