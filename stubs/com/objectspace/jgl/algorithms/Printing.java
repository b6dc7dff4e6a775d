// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl.algorithms;

import com.objectspace.jgl.Container;
import com.objectspace.jgl.InputIterator;

/** Text forms of containers. */
public final class Printing
{
    private Printing()
    {
    }

    /** name followed by the container's entries: "name( a, b, c )". */
    public static String toString(Container container, String name)
    {
        StringBuilder text = new StringBuilder(name).append("( ");
        boolean first = true;
        for (InputIterator i = container.start(); !i.atEnd(); i.advance())
        {
            text.append(first ? "" : ", ").append(i.get());
            first = false;
        }
        return text.append(" )").toString();
    }
}
