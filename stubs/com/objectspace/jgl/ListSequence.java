// Part of the stand-in replacement for the JGL collections library (outside code that can't be had):
// the list-backed Sequence behaviour shared by Array and DList.
package com.objectspace.jgl;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/** A Sequence kept in a java.util.ArrayList. */
abstract class ListSequence implements Sequence
{
    private static final long serialVersionUID = 1L;

    final ArrayList<Object> items;

    ListSequence(ArrayList<Object> items)
    {
        this.items = items;
    }

    /** An iterator of the concrete sequence at index. */
    abstract IndexIterator iteratorAt(int index);

    /** A shallow copy of this sequence. */
    public abstract Object clone();

    public Object add(Object object)
    {
        items.add(object);
        return null;
    }

    public Object at(int index)
    {
        return items.get(index);
    }

    public void put(int index, Object object)
    {
        items.set(index, object);
    }

    public Object front()
    {
        if (items.isEmpty())
            throw new NoSuchElementException("empty " + getClass().getSimpleName());
        return items.get(0);
    }

    public Object back()
    {
        if (items.isEmpty())
            throw new NoSuchElementException("empty " + getClass().getSimpleName());
        return items.get(items.size() - 1);
    }

    public void pushFront(Object object)
    {
        items.add(0, object);
    }

    public void pushBack(Object object)
    {
        items.add(object);
    }

    public Object popBack()
    {
        if (items.isEmpty())
            throw new NoSuchElementException("empty " + getClass().getSimpleName());
        return items.remove(items.size() - 1);
    }

    public int remove(Object object)
    {
        return removeEqual(object, Integer.MAX_VALUE);
    }

    public int remove(Object object, int count)
    {
        return removeEqual(object, count);
    }

    public Object remove(Enumeration position)
    {
        return items.remove(((IndexIterator)position).index);
    }

    public int remove(Enumeration first, Enumeration last)
    {
        int from = ((IndexIterator)first).index;
        int to = ((IndexIterator)last).index;
        items.subList(from, to).clear();
        return to - from;
    }

    public int remove(int first, int last, Object object)
    {
        int removed = 0;
        for (int i = last; i >= first; i--)
        {
            if (equal(items.get(i), object))
            {
                items.remove(i);
                removed++;
            }
        }
        return removed;
    }

    public int replace(Object oldObject, Object newObject)
    {
        int replaced = 0;
        for (int i = 0; i < items.size(); i++)
        {
            if (equal(items.get(i), oldObject))
            {
                items.set(i, newObject);
                replaced++;
            }
        }
        return replaced;
    }

    public int count(Object object)
    {
        int found = 0;
        for (Object item : items)
            if (equal(item, object))
                found++;
        return found;
    }

    public boolean contains(Object object)
    {
        return count(object) > 0;
    }

    /** Removes up to count elements equal to object, front first; returns how many went. */
    int removeEqual(Object object, int count)
    {
        int removed = 0;
        for (int i = 0; i < items.size() && removed < count; )
        {
            if (equal(items.get(i), object))
            {
                items.remove(i);
                removed++;
            }
            else
                i++;
        }
        return removed;
    }

    public void clear()
    {
        items.clear();
    }

    public int size()
    {
        return items.size();
    }

    public boolean isEmpty()
    {
        return items.isEmpty();
    }

    public int maxSize()
    {
        return Integer.MAX_VALUE;
    }

    public Enumeration elements()
    {
        return iteratorAt(0);
    }

    public InputIterator start()
    {
        return iteratorAt(0);
    }

    public boolean equals(Object object)
    {
        return object != null && object.getClass() == getClass()
            && items.equals(((ListSequence)object).items);
    }

    public int hashCode()
    {
        return items.hashCode();
    }

    public String toString()
    {
        StringBuilder text = new StringBuilder(getClass().getSimpleName()).append("( ");
        for (int i = 0; i < items.size(); i++)
            text.append(i > 0 ? ", " : "").append(items.get(i));
        return text.append(" )").toString();
    }

    static boolean equal(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }
}
