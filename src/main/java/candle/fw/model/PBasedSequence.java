package candle.fw.model;

import candle.kjr.trace.Unit;

import com.objectspace.jgl.Sequence;

import java.util.Enumeration;

/** This is the base class of the PBased sequences (PBasedArray, PBasedList,
    PBasedTable): a PBasedContainer whose elements keep their order and can
    be reached by index. Every sequence operation is handed on to the JGL
    Sequence set as container by the subclass.

    @see PBasedContainer
*/
public abstract class PBasedSequence extends PBasedContainer implements Sequence
{
    // Trace setup
    // =========================================================================
    static Unit unit = null;

    /**
     * Trace unit of the sequence classes.
     */
    static
    {
        PBasedSequence.unit = new Unit("PBasedSequence","candle.fw.model","1.2");
    }
    // =========================================================================

    private static final long serialVersionUID = (1L << 18);

    protected PBasedSequence(Object parent, String objectName, String typeName)
    {
        super(parent,objectName,typeName);
    }

    protected PBasedSequence(Object parent, String objectName)
    {
        super(parent,objectName);
    }

    protected PBasedSequence(String objectName)
    {
        super(objectName);
    }

    protected PBasedSequence()
    {
        super();
    }

    /** Returns the contained sequence. */
    protected Sequence sequence()
    {
        // The subclass must have set a Sequence as container, or this cast throws
        // ClassCastException.
        return (Sequence)getContainer();
    }

    public Object at(int index) { return sequence().at(index); }

    public void put(int index, Object element)
    {
        // Null elements are refused on put, pushFront and pushBack.
        if (element == null)
            throw (new NullPointerException ());
        sequence().put(index, element);
    }

    public Object front() { return sequence().front(); }

    public Object back() { return sequence().back(); }

    public void pushFront(Object element)
    {
        if (element == null)
            throw (new NullPointerException ());
        sequence().pushFront(element);
    }

    public void pushBack(Object element)
    {
        if (element == null)
            throw (new NullPointerException ());
        sequence().pushBack(element);
    }

    public Object popBack() { return sequence().popBack(); }

    public int count(Object element) { return sequence().count(element); }

    public boolean contains(Object element) { return sequence().contains(element); }

    public int remove(Object element) { return sequence().remove(element); }

    public int remove(Object element, int count) { return sequence().remove(element, count); }

    /**
     * Positions handed out by this container are unwrapped, so the contained sequence receives an
     * iterator of its own.
     */
    public Object remove(Enumeration position) { return sequence().remove(unwrap(position)); }

    public int remove(Enumeration first, Enumeration last)
    {
        return sequence().remove(unwrap(first), unwrap(last));
    }

    /** Returns the iterator of the contained sequence that a PBasedContainer.Iterator wraps. */
    private static Enumeration unwrap(Enumeration position)
    {
        // Enumerations that are not a PBasedContainer.Iterator are passed on unchanged.
        return (position instanceof Iterator) ? ((Iterator)position).iter : position;
    }

    public int remove(int first, int last, Object element) { return sequence().remove(first, last, element); }

    public int replace(Object oldElement, Object newElement) { return sequence().replace(oldElement, newElement); }

}
