// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

/**
 * A set kept in the order given by its comparator; an object is not added when one neither
 * before nor after it (by the comparator) is already held.
 */
public class OrderedSet implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final ArrayList<Object> items = new ArrayList<Object>();
    private final BinaryPredicate comparator;

    public OrderedSet(BinaryPredicate comparator)
    {
        this.comparator = comparator;
    }

    /** Adds object in its place; returns null when added, else the matching object held. */
    public Object add(Object object)
    {
        int low = 0, high = items.size();
        while (low < high)
        {
            int middle = (low + high) >>> 1;
            if (comparator.execute(items.get(middle), object))
                low = middle + 1;
            else
                high = middle;
        }
        if (low < items.size() && !comparator.execute(object, items.get(low)))
            return items.get(low);
        items.add(low, object);
        return null;
    }

    /** The objects, in order. */
    public Enumeration elements()
    {
        return Collections.enumeration(new ArrayList<Object>(items));
    }

    public void clear()
    {
        items.clear();
    }
}
