package candle.fw.model;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Container;

import java.util.Enumeration;

/** This is the PBased Array class for making generic PBased
* data models easily. The PBasedArray container class
* helps to manage arrays of PBased components and
* their properties. This class should be used to contain collections
* of compatible PBased components when they do not need to
* be 'sorted'. It is recommended that their new type extends this class.
* This will produce a new type which inherits meta-data and container
* services.
*
* @see PBasedTree
* @see PBasedSequence
*/
public class PBasedArray extends PBasedSequence
{

    // Trace setup
    // =========================================================================
    static Unit unit = null;
    
    static
    {
        PBasedArray.unit = new Unit("PBasedArray","candle.fw.model","1.2");
    }
    // =========================================================================

    private static final long serialVersionUID = (1L << 18);
    
    /** Constructor creates PBased object, sets it's type
        and defines it's name.
        @param parent The parent PBased object.
        @param objectName The name of the object.
        @param typeName The type name of the object.
    */

    public PBasedArray(Object parent, String objectName, String typeName)
    {
        super(parent,objectName,typeName);
        // Every constructor ends with an Array installed, so getContainer() is non-null after
        // construction.
        init ((Array)null);
    }

    /** Constructor creates PBased object and defines
        its name.
        @param parent The parent PBased object.
        @param objectName The name of the object.
    */

    public PBasedArray(Object parent, String objectName)
    {
        super(parent,objectName);
        init ((Array)null);
    }

    /** Constructor creates PBased object and defines
        its name.
        @param objectName The name of the object.
    */

    public PBasedArray(String objectName)
    {
        super(objectName);
        init ((Array)null);
    }

    /** This form of the constructor initializes
        the container with elements from the supplied
        Array

        @param data An array object to contain.
    */

    public PBasedArray(Array data)
    {
        // A non-null data is itself passed to setContainer. The superclass gets its no-argument
        // constructor.
        init (data);
    }

    /** This form of the constructor initializes
        the container with elements from the supplied
        Array and defines the parent and name values.

        @param parent The parent of this PBased object.
        @param objectName The name to give to this PBased.
        @param data An array object to contain.
    */


    public PBasedArray(Object parent, String objectName, Array data)
    {
        super(parent, objectName);
        init (data);
    }

    /** The default constructor
    */

    public PBasedArray()
    {
        init ((Array)null);
    }

    /** The copying constructor performs a deep copy by default, thus ensuring
        that the new PBasedArray object is complete and that it no longer
        shares references with the old object
        @see #copy
    */

    public PBasedArray(PBasedArray source)
    {
        // Runs after the implicit no-argument superclass constructor, so the copied fields replace
        // its defaults. init is not called here; the container comes from copy.
        copy (source, true);
    }

    /** The copying constructor performs a requested copy.
        @param deepCopy true to perform a deep copy, false to perform a shallow copy
        @see #copy
    */

    public PBasedArray(PBasedArray source, boolean deepCopy)
    {
        copy (source, deepCopy);
    }

    /** Inserts an object at
        the specified index. Indices are zero based.

        @param index The zero based index used to place the object.
        @param element The object to place in the array.
    */
    public void insert(int index, Object element)
    {
        // Nulls are refused here, while add inherited from PBasedContainer makes no such check.
        if (element != null)
        {
            ((Array)getContainer()).insert(index, element);
        }
        else
        {
            throw (new NullPointerException ());
        }
    }

    /** Removes an object at
        the specified index. Indices are zero based.

        @param index The zero based index to remove.
        @return The element previously at the specified index.
    */

    public Object remove(int index)
    {
        // Index bounds are checked by the underlying jgl Array, not here.
        return ((Array)getContainer()).remove(index);
    }

    /** Creates a copy of the object.
        @see PBased
    */

    public Object cloneShallow()
        throws CloneNotSupportedException
    {
        PBasedArray newObject = null;

        // Any failure while copying, such as FailedOperationException, is swallowed and null is
        // returned. This body never throws CloneNotSupportedException, so callers must test the
        // result for null.
        try
        {
            newObject = new PBasedArray (this, false);
        }
        catch (Exception ex)
        {
        }

        return newObject;
    }

    /** Creates a deep copy of the object.
        @see PBased
    */

    public Object cloneDeep()
        throws CloneNotSupportedException
    {
        PBasedArray newObject = null;

        try
        {
            newObject = new PBasedArray (this, true);
        }
        catch (Exception ex)
        {
        }

        return newObject;
    }

    /** Ensure capacity enough to hold minCapacity more elements.

        @param minCapacity The minimum required capacity.
    */

    public void ensureCapacity (int minCapacity)
    {
        // Negative counts are rejected, and zero does nothing.
        if (minCapacity < 0)
        {
            throw new IllegalArgumentException ();
        }

        if (minCapacity > 0)
        {
            Container container = getContainer();

            // The target is the current size plus the extra count. With 10 elements and
            // minCapacity 5, the Array is asked for capacity 15.
            if (container != null)
            {
                ((Array)container).ensureCapacity
                (
                container.size() + minCapacity
                );
            }
        }
    }

    // ==== Private methods ====

    /** Initializes this object.
    */

    private void init (Array data)
    {
        if (data == null)
        {
            setContainer (new Array());
        }
        else
        {
            setContainer (data);
        }
    }
    
    /**
     * Prints the element count and each element of this array to the trace.
     *
     */
    public void dump( String containerHeader, boolean isRecursive )
    {
        Function function = unit.entry(entryOf.Public,"dump()");
        
        String containerName = "PBasedArray";
        // A null or empty header falls back to "PBasedArray".
        if ( containerHeader != null && containerHeader.length() > 0 )
        {
            containerName = containerHeader;
        }

        Enumeration en = elements();
        if ( en == null )
        {
            function.print(containerName+" is empty");
        }
        else
        {
            function.print(containerName+" element count: "+size());
            
            int i = 0;
            while ( en.hasMoreElements() == true )
            {
                // Every element must be PBased; anything else stops the dump with
                // ClassCastException.
                PBased obj = (PBased)en.nextElement();
                
                function.print("*** "+containerName+"["+i+"] *** ");
                function.print( obj.toString() );

                i++;
            }
        }
        
        function.exit();
    }
   
}
