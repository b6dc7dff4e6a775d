package candle.fw.model;

import candle.fw.util.ConditionalEnumerationFix;
import candle.fw.util.FailedOperationException;
import candle.fw.util.MethodNotSupportedException;
import candle.fw.util.NamedValueContainer;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.Container;
import com.objectspace.jgl.ForwardIterator;
import com.objectspace.jgl.InputIterator;
import com.objectspace.jgl.RandomAccessIterator;
import com.objectspace.jgl.UnaryPredicate;
import com.objectspace.jgl.predicates.BindSecondPredicate;
import com.objectspace.jgl.predicates.EqualTo;

import java.util.Enumeration;

/**
* This class provides the base PBased containership behavior
* for <CODE>PBasedModel</CODE> objects
*
* @see PBased
* @see PBasedModel
*/
public abstract class PBasedContainer
    extends PBasedModel
    implements NamedValueContainer
{
    public final static String copyright = "\n"
+"Licensed Materials - Property of Acme Vendor\n"
+"5724-C04\n"
+"Copyright Acme Vendor 2005 All Rights Reserved\n"
+"US Government Users Restricted Rights - Use, duplication or\n"
+"disclosure restricted by GSA ADP Schedule Contract with\n"
+"Acme Vendor.\n"
;

    // Trace setup
    // =========================================================================
    static Unit unit = null;

    static
    {
        PBasedContainer.unit = new Unit("PBasedContainer","candle.fw.model","1.5");
    }
    // =========================================================================

    /** The serial version UID */
    private static final long serialVersionUID = (1L << 18);

    /**
     * The <code>Container</code> object to which actual object containership
     * is delegated.
     *
     */
    protected Container container;

    /** An ID counter used to support generation of unique element ids */
    private static transient long idCounter = 0;

    /** Constructor creates PBased object, sets it's type
        and defines it's name.

        @param parent The parent PBased object.
        @param objectName The name of the object.
        @param typeName The type name of the object.
        @see PBased
    */

    protected PBasedContainer(Object parent, String objectName, String typeName)
    {
        super(parent,objectName,typeName);
    }

    /** Constructor creates PBased object and defines
        its name.

        @param parent The parent PBased object.
        @param objectName The name of the object.
        @see PBased
    */

    protected PBasedContainer(Object parent, String objectName)
    {
        super(parent,objectName);
    }

    /** Constructor creates PBased object and defines
        its name.

        @param objectName The name of the object.
        @see PBased
    */

    protected PBasedContainer(String objectName)
    {
        super(objectName);
    }

    /** The default constructor
    */

    protected PBasedContainer()
    {
        super();
    }

    /** The copying constructor performs a deep copy by default, thus ensuring
        that the new PBasedContiner object is complete and that it no longer
        shares references with the old object
        @param source The source object to copy
        @see #copy
    */

    protected PBasedContainer(PBasedContainer source)
    {
        // copy is an overridable call made from a constructor. A subclass override therefore runs
        // before that subclass's own field initializers.
        copy (source, true);
    }

    /** The copying constructor performs a requested copy.
        @param source The source object to copy
        @param deep true to perform a deep copy, false to perform a shallow copy
        @see #copy
    */

    protected PBasedContainer(PBasedContainer source, boolean deep)
    {
        copy (source, deep);
    }

    /**
     * @see PBasedModel#cloneDeep
     */
    public Object cloneDeep(boolean nullClone)
    {
        // Always throws, whatever nullClone is. PBasedArray's cloneDeep() takes no argument and
        // does not override this method.
        throw new MethodNotSupportedException(
            "cloneDeep not supported by PBasedContainer");
    }

    /** Finds references to the object.

        @param anyObject The object to find.

        @return An <CODE>Enumeration</CODE> object containing zero or more
        references to the given object.  Note that this method tests for
        <B>equality</B> based on the return from the default
        <CODE>equals()</CODE> method not based on simple reference.  To use
        a specific condition on which to determine equality, use the
        overloaded method provided to specify the <CODE>UnaryPredicate</CODE>.
    */

    public Enumeration find(Object anyObject)
    {
        if (anyObject != null)
        {
            // anyObject is bound as the second argument, so each element e is tested as EqualTo(e,
            // anyObject).
            return new ConditionalEnumerationFix (elements(), new BindSecondPredicate(new EqualTo(), anyObject));
        }
        else
        {
            throw (new NullPointerException ());
        }
    }

    /** Finds references to the object.

        @param anyPredicate The UnaryPredicate to use.

        @return An Enumeration object containing zero or more
        references to the given object.  Note that this method tests for
        <B>equivalency</B> based on the return from the given UnaryPredicate.
    */

    public Enumeration find(UnaryPredicate anyPredicate)
    {
        if (anyPredicate != null)
        {
            return new ConditionalEnumerationFix (elements(), anyPredicate);
        }
        else
        {
            throw (new NullPointerException ());
        }
    }

    /** Finds all PBased objects that are "equivalent" to this one,
     *  as decided by a <CODE>PBasedMatchPredicate</CODE>.
     *
     *  @param anyObject The <CODE>PBased</CODE> to find matches for.
     *
     *  @return An <CODE>Enumeration</CODE> object containing zero or more
     *  matches for <CODE>anObject</CODE>.
     *
     *  @see PBasedMatchPredicate
     */
    public Enumeration find(PBased anyObject)
    {
        // The overload is chosen from the static type. A PBased held in an Object variable goes to
        // find(Object) and is matched by equals, not by PBasedMatchPredicate.
        return find (new PBasedMatchPredicate(anyObject));
    }

    /** Finds the first object.

        The find criteria can be a specific UnaryPredicate to
        determine if a match is found. Note that this method does no locking
        or unlocking itself, but a derived class could.

        @param   pbased  The PBased object to look for.
        @return  The first matching object.
    */

    public PBased findFirst(PBased pbased)
    {
        Enumeration en = find (pbased);
        if (en != null && en.hasMoreElements() == true)
        {
            // Only the first match is taken; the method returns null when nothing matches.
            return (PBased)en.nextElement();
        }
        else
        {
            return null;
        }
    }

    /**
     * Generates a unique element id that may be used to identify an element
     * in a <code>PBasedTree</code>.
     *
     * @param baseId the base id to use as a prefix in the generation of the
     *        unique element id
     *
     * @return a unique element id
     */
    public String generateUniqueElementId(String baseId)
    {
        if (baseId != null)
        {
            // idCounter is static, so the numbers are shared by every container in the JVM and
            // restart at 0 in each run; transient has no effect on a static field. Pre-increment
            // makes the first id 1, so base "node" on the third call gives "node_3".
            return baseId + "_" + String.valueOf(++idCounter);
        }
        else
        {
            return String.valueOf(++idCounter);
        }
    }

    /**
     * Adds the object to the underlying container.
     *
     * @return this container
     */
    public Object add( final Object obj )
    {
        // Unlike PBasedArray.insert, obj is not checked for null. Returns this container, not the
        // added object.
        container.add( obj );
        return this;
    }


    /**
    * Returns the named PBased's property value.
    *
    * @param name the name of the object to retrieve
    * @param position the reference position
    * @return the value invoked
    */
    public Object getValue( final String name, final ForwardIterator position )
    {
        // Same as the three-argument form with deep set to true.
        return getValue( name, position, true );
    }

    /**
    * Returns the named PBased's property value.
    *
    * @param name the name of the object to retrieve
    * @param pos the reference position
    * @param deep deep search used if true
    * @return the value invoked
    */
    public Object getValue( final String name, final ForwardIterator pos, final boolean deep )
    {
        // Both name and position are required. The property is read from the element at the
        // position, not from the container itself, and a non-PBased element gives null.
        if (name != null && pos != null)
        {
            Object obj;

            if ((obj = pos.get()) instanceof PBased)
            {
                /* Temporary override not included
                */
                return ((PBased)obj).getProperty(name);
            }
            else
            {
                return null;
            }
        }
        else
        {
            throw (new NullPointerException ());
        }
    }

    /**
    * Sets the property value of the specified PBased object with the provided named value.
    *
    * @param name the name of the PBased object
    * @param obj the value associated
    * @param pos a reference position.
    * @return an object representing the replacement value of the property.
    * @see MutablePBased#putProperty
    */
    public Object putValue( final String name, final Object obj, final ForwardIterator pos )
    {
        // All three arguments are required. Null is returned for an element that is not
        // MutablePBased and also whenever putProperty returns null, so a null result alone does
        // not show that nothing was written.
        if (name != null && obj != null && pos != null)
        {
            Object dataX;

            if ((dataX = pos.get()) instanceof MutablePBased)
            {
                return ((MutablePBased)dataX).putProperty( name, obj );
            }
            else
            {
                return null;
            }
        }
        else
        {
            throw (new NullPointerException ());
        }
    }


    /**
     * @return  The number of elements the container actually removed
     */
    public abstract int remove(Object position);

    /**
     * @return  The number of elements the container actually removed
     */
    public abstract int remove(Object position, int elements);
    
    /**
     * @return a reference to modification
     */
    public abstract Object remove(Enumeration range);

    /**
     * @return a reference to modification
     */
    public abstract int remove(Enumeration range1, Enumeration range2);

    /**
     * Replace the old element with the new element.
     *
     * @param  old_el  The element to remove from the container.
     * @param  new_el  The element added to the container.
     * @return  The number of times the operation performed.
     */
    public abstract int replace(Object old_el, Object new_el);


    /**
     * @return  The number of elements that this container matched with.
     */
    public abstract int count(Object element);

    /**
     * @return  A value which is true if an element was found and false otherwise.
     */
    public abstract boolean contains(Object element);

    /**
     * @return  A value which is true if an element was found and false otherwise.
     */
    public boolean contains(Object _value, BinaryPredicate bp)
    {
        boolean found = false;

        if (_value != null && bp != null)
        {
            // An empty container answers false without building an enumeration.
            if (getContainer().size() > 0)
            {
                // _value is bound as the second argument, so bp is called as bp(element, _value).
                ConditionalEnumerationFix enumRet =
                    new ConditionalEnumerationFix
                    (
                    getContainer().elements(), new BindSecondPredicate(bp, _value)
                    );

                if (enumRet.hasMoreElements() == true)
                {
                    found = true;
                }
            }

            return found;
        }
        else
        {
            throw (new NullPointerException ());
        }
    }

    /**
     * @return  The number of elements in the container.
     */
    public int size()
    {
        // A missing container counts as empty: size is 0, isEmpty is true, and maxSize reports
        // Integer.MAX_VALUE.
        return container != null ? container.size() : 0;
    }

    /**
     * @return  The maximum number of elements in the container.
     */
    public int maxSize()
    {
        return container != null ? container.maxSize() : Integer.MAX_VALUE;
    }

    /**
     * @return  true if the container is empty.
     */
    public boolean isEmpty()
    {
        return (container != null ? container.isEmpty() : true);
    }

    /** Clear the container. */

    public void clear()
    {
        if (container != null)
        {
            container.clear();
        }
    }

    /**
     *  An <CODE>Iterator</CODE> is an <CODE>Enumeration</CODE>.
     */
    public Enumeration elements()
    {
        // Each call returns a new Iterator at position 0, so separate enumerations do not share a
        // cursor.
        return begin();
    }

    /**
     * @return  A reference to the beginning of the container.
     */
    public ForwardIterator start()
    {
        return begin();
    }

    /**
     * @return  A reference to the beginning of the container.
     */
    public Iterator begin()
    {
        return new Iterator(this);
    }

    /**
     * @return  A reference to the end of the container.
     */
    public ForwardIterator finish()
    {
        return end();
    }

    /**
     * @return  A reference to the end of the container.
     */
    public Iterator end()
    {
        // Positioned at size(), one past the last element. For 3 elements that is position 3.
        return new Iterator(this, size());
    }

    /**
     * Copy a PBasedContainer.
     */
    public void copy(PBasedContainer source, boolean deep)
    {
        Function function = unit.entry(entryOf.Restricted,"copy(PBasedContainer, boolean)");

        // Checked before the superclass copy, so a null source leaves this object unchanged.
        if (source == null)
        {
            throw (new NullPointerException ());
        }

        //
        // Copy the superclass data members
        //
        super.copy (source, deep);

        // When the source has no container, this object keeps its current container rather than
        // having it cleared.
        if (source.container != null)
        {
            if (deep == true)
            {
                container = (Container)ObjectCloneHelper.cloneDeep(source.container);
            }
            else
            {
                container = (Container)ObjectCloneHelper.cloneShallow(source.container);
            }

            // A failed clone throws after the superclass fields were already copied, so the object
            // is left partly updated.
            if (container == null)
            {
                if(function.isTracing(classOf.Error))
                {
                    function.print("ERROR: Copy unsuccessful, clone"+(deep==true ? "Deep()" : "Shallow()")+" failed");
                    function.print("ERROR: PBasedContainer being cloned: " +source.toString());
                }

                throw new FailedOperationException ();
            }
        }

        function.exit();
    }

    /**
     * Returns the string representation of this object.
     *
     * @return the string representation for this object.
     */
    public String toString()
    {
        return super.toString();
    }

    /**
     * Compares the argument with this object for equality.
     *
     * @return true if the object and this object are equal, otherwise false.
     */
    public boolean equals(Object object)
    {
        return super.equals(object);
    }

    /**
     * Gets the underlying container
     *
     * @return the underlying container
     */
    protected Container getContainer()
    {
        return container;
    }

    /**
     * Sets the underlying container
     *
     * @param container the container to use
     * @return this object
     */
    protected PBasedContainer setContainer(Container container)
    {
        this.container = container;
        return this;
    }

    /**
     * Releases the underlying container.
     *
     */
    protected void finalize()
    {
        container = null;
    }

    /** This is the PBasedContainer default implementation of Iterator.
    */

    public static class Iterator implements RandomAccessIterator
    {
        protected ForwardIterator iter;

        /**
         * Construct from a given <code>PBasedContainer</code>
         *
         */
        public Iterator(PBasedContainer pbc)
        {
            this(pbc, 0);
        }

        /**
         * Construct from a given <code>PBasedContainer</code>,
         * set iterator to the indexed position.
         *
         */
        public Iterator(PBasedContainer pbc, int position)
        {
            if (pbc != null)
            {
                // Valid positions are 0 through size() inclusive, where size() itself is the end
                // position. For 3 elements, 0 to 3 are accepted.
                if (position > -1 && position <= pbc.size())
                {
                    // Reads pbc.container directly, so a container is required. size() reports 0
                    // without one, which lets position 0 pass the check above.
                    iter = (ForwardIterator)pbc.container.elements();
                    iter.advance(position);
                }
                else
                {
                    throw (new IndexOutOfBoundsException
                    ("Specified index invalid"));
                }
            }
            else
            {
                throw (new NullPointerException ());
            }
        }

        /**
         * Construct from a given <code>Iterator</code>
         *
         */
        public Iterator(Enumeration pbc)
        {
            if (pbc != null)
            {
                if (pbc instanceof Iterator)
                {
                    // The wrapped iterator is cloned so the new Iterator moves independently of
                    // the source.
                    iter = (ForwardIterator)((Iterator)pbc).iter.clone();
                }
                else
                {
                    throw (new IllegalArgumentException
                    ("Object argument not a PBasedContainer.Iterator"));
                }
            }
            else
            {
                throw (new NullPointerException ());
            }
        }

        /** Copy constructor */
        public Iterator(Iterator _it)
        {
            // _it must be non-null, because it is dereferenced without a check.
            iter = (ForwardIterator)_it.iter.clone();
        }

        /** Clone this <CODE>Iterator</CODE> object */
        public Object clone()
        {
            return new Iterator(this);
        }

        /** Check if the <CODE>Object</CODE> argument is equal to this <CODE>Iterator</CODE>
            @return <CODE>true</CODE> if the argument is an <CODE>Iterator</CODE>
            and it's state is identical to this one.
        */

        public boolean equals(Object other)
        {
            // Equal only when the other object is also a PBasedContainer.Iterator whose wrapped
            // iterator equals this one's.
            return other instanceof Iterator &&
            iter.equals(((Iterator)other).iter);
        }

        /**
         * @return  <b>true</b> if the Iterator is at the beginning
         */
        public boolean atBegin()
        {
            return iter.atBegin();
        }

        /**
         * @return  <b>true</b> if the Iterator is at the end
         */
        public boolean atEnd()
        {
            return iter.atEnd();
        }

        /**
         * @return  <b>true</b> if there are more elements in the Iterator
         */
        public boolean hasMoreElements()
        {
            return iter.hasMoreElements();
        }

        /**
         * Advance the Iterator forward one position.
         * Will move off the end, which is tested for with atEnd().
         */
        public void advance()
        {
            iter.advance();
        }

        /**
         * Advance the Iterator forward by n positions.
         * Will move off the end, which is tested for with atEnd().
         */
        public void advance(int n)
        {
            iter.advance(n);
        }

        /**
         * Retreat the Iterator backward one position.
         * Will move off the begin, which is tested for with atBegin().
         */
        public void retreat()
        {
            try
            {
                // A backward step on an iterator that only moves forward may throw, and any
                // exception is reported as MethodNotSupportedException.
                iter.advance(-1);
            }
            catch (Exception e)
            {
                throw (new MethodNotSupportedException
                ("Method not supported by this type of Iterator"));
            }
        }

        /**
         * Retreat the Iterator backward by n positions.
         * Will move off the begin, which is tested for with atBegin().
         */
        public void retreat(int n)
        {
            try
            {
                // Same conversion as retreat(). n is negated, so a negative n moves forward.
                iter.advance(-n);
            }
            catch (Exception e)
            {
                throw (new MethodNotSupportedException
                ("Method not supported by this type of Iterator"));
            }
        }

        /**
         * Get the next element of the Iterator.
         */
        public Object nextElement()
        {
            return iter.nextElement();
        }

        /**
         * Get this Iterator's element.
         */
        public Object get()
        {
            return iter.get();
        }

        /**
         * Get this Iterator's n'th element.
         */
        public Object get(int n)
        {
            return iter.get(n);
        }

        /**
         * Put this Iterator's element.
         */
        public void put(Object a)
        {
            // Nulls are refused before reaching the wrapped iterator.
            if (a != null)
            {
                iter.put(a);
            }
            else
            {
                throw (new NullPointerException ());
            }
        }

        /**
         * Put this Iterator's n'th element.
         */
        public void put(int n, Object a)
        {
            if (a != null)
            {
                iter.put(n, a);
            }
            else
            {
                throw (new NullPointerException ());
            }
        }

        /**
         * it1 is handed to the wrapped iterator unchanged; it is not unwrapped as it is in
         * isCompatibleWith.
         */
        public int distance(ForwardIterator it1)
        {
            return iter.distance(it1);
        }

        /**
         * Determines the index of this iterator. Iterators that are not
         * random access are measured by their distance from the start of
         * their container.
         */
        public int index()
        {
            // Random access iterators report their index directly. Others are measured as the
            // distance from a fresh start of the same container, which walks the elements.
            return
                (iter instanceof RandomAccessIterator) ?
                    ((RandomAccessIterator)iter).index() :
                        ((ForwardIterator)iter.getContainer().
                        elements()).distance(iter);
        }

        public boolean less(RandomAccessIterator it1)
        {
            // Compares positions by index only, so both iterators are expected to be over the same
            // container.
            return this.index() < it1.index();
        }

        /**
         * @return  A reference to this Iterator's Container.
         */
        public Container getContainer()
        {
            return iter.getContainer();
        }

        public boolean isCompatibleWith(InputIterator it1)
        {
            // it1 must be a PBasedContainer.Iterator; any other InputIterator throws
            // ClassCastException.
            return iter.isCompatibleWith(((Iterator)it1).iter);
        }

        /**
         * Protected default constructor for subclasses
         */
        protected Iterator()
        { }
    }


}
