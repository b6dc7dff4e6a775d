package candle.fw.model;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Container;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * This class contains utility functions for performing a common clone operation on objects.
 */
public class ObjectCloneHelper {
    
    /**
     * Trace unit shared by both static clone methods.
     */
    static Unit unit = new Unit("ObjectCloneHelper", "candle.fw.model", "1.2");
    /**
     * Creates a shallow clone of the specified object. Models use their own cloneShallow(), vectors
     * and containers are cloned directly, and any other type falls back to a deep clone.
     *
     * @param object The object to be cloned
     *
     * @return A new clone of the specified object, or null if the clone failed
     *
     * @exception NullPointerException If object is null
     *
     * @see Model
     *
     */
    public static Object cloneShallow(Object object){
        Function function = null;
        
        if( unit != null ) function = unit.entry( entryOf.Restricted, "cloneShallow(Object)" );
        
        if (object == null) {
            throw new NullPointerException();
        }
        Object copy = null;
        // Model is checked first, so a model that is also a Vector or Container still uses its own
        // cloneShallow(). If that throws, null is returned with no fallback to a deep clone.
        if (object instanceof Model) {
            try {
                Model model = (Model)object;
                copy = model.cloneShallow();
            } catch (Exception exception) {
                if( function != null && function.isTracing( classOf.Error) ){
                    function.print( "EXCEPTION: cloneShallow() unsuccessful for specified model type: "
                    + object.getClass().toString() );
                }
            }
        } else if (object instanceof Vector) {
            // Vector.clone() copies the element list but shares the elements themselves.
            copy = (Vector) ((Vector) object).clone();
        } else if (object instanceof Container) {
            copy = (Container) ((Container) object).clone();
        } else {
            if( function != null && function.isTracing( classOf.Detail) ){
                function.print( "WARNING: performing deep clone for shallow clone request on type: "
                + object.getClass().toString() );
            }
            // Any other type falls back to a serialization copy, so it must be Serializable or
            // null comes back.
            copy = cloneDeep( object );
        }
        return function.exitFunction(copy);
    }
    
    /**
     * Creates a deep clone of the specified object by serializing and deserializing it.
     *
     * @param object The object to be cloned
     *
     * @return A new clone of the specified object, or null if serialization or deserialization failed
     *
     * @exception NullPointerException If object is null
     *
     */
    public static Object cloneDeep(Object object){
        Function function = null;
        
        if( unit != null ) function = unit.entry( entryOf.Restricted, "cloneDeep(Object)" );
        
        if (object == null) {
            throw new NullPointerException();
        }
        Object copy   = null;
        ObjectOutputStream  oos = null;
        ByteArrayOutputStream outputStream = null;
        // Copies by writing the whole object graph to memory and reading it back. Any
        // non-serializable object in the graph makes this throw and the method return null.
        try {
            outputStream = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(outputStream);
            oos.writeObject(object);
        } catch (Exception exception) {
            if( function != null && function.isTracing( classOf.Error) ){
                function.print( "EXCEPTION: cloneDeep() failed, serialization unsuccessful" );
                function.print( "EXCEPTION: failure occurred when attempting to clone type: "
                + object.getClass().toString() );
                function.print( "EXCEPTION: " + exception.toString());
            }
            // Returns from inside the catch; the finally block below still closes the stream
            // first.
            return function.exitFunction(copy);
        } finally {
            // Closing flushes data buffered in the ObjectOutputStream, so the byte array read
            // below holds the complete stream.
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException exception) {
                }
                oos = null;
            }
        }
        ObjectInputStream   ois = null;
        try {
            // outputStream is never null here, because any failure in the first try block returns
            // early.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
            ois = new ObjectInputStream(inputStream);
            copy = ois.readObject();
        } catch (Exception exception) {
            if( function != null && function.isTracing( classOf.Error) ){
                function.print( "EXCEPTION: cloneDeep() failed, deserialization unsuccessful" );
                function.print( "EXCEPTION: failure occurred when attempting to clone type: "
                + object.getClass().toString() );
                function.print( "EXCEPTION: " + exception.toString());
            }
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException exception) {
                }
                ois = null;
            }
        }
        return function.exitFunction(copy);
    }
    
    /**
     * Prevent an instance from being created.
     */
    private ObjectCloneHelper() {
        super();
    }
} // end class ObjectCloneHelper
