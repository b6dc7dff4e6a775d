package candle.fw.model;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Interpreter;

import java.util.Hashtable;

/**
*
* Utility class which  creates an <CODE>Object</CODE> described by a
* <CODE>MutablePBased</CODE> definition
*
*/
public class ObjectFactory
{
    // KJR Trace setup
    // =========================================================================
    static Unit unit = null;
    
    /**
     * Created by getClass on its first call rather than here. Maps a class name to its loaded
     * Class, and entries are never removed.
     */
    private static Hashtable classCache;
    
    static
    {
        // Runs when the class is initialized, so every method below can call unit.entry without a
        // null check.
        ObjectFactory.unit = new Unit("ObjectFactory","candle.fw.model","1.2");
    }
    // =========================================================================

    // --------------------------------------------------------------------------

    /**
    * The factory create method.<P>
    *
    * The method examines the definition object passed it to determine
    * what type of object to create.
    *
    * @param def a <CODE>MutablePBased</CODE> definition containing ALL
    *    information needed to construct the object
    * @return Object an Object instance of the desired type
    * @exception InvalidObjException when the object cannot be created.
    */
    public static Object make(MutablePBased def) throws InvalidObjException
    {
        Object result = null;

        // work area variables
        String objType = null;

        // trace setup
        Function function = unit.entry(entryOf.Public,"make(MutablePBased)");

        // error check input parms
    if (def == null)
        {
            // The message is printed only when error tracing is on. The caller always gets a
            // NullPointerException, not InvalidObjException.
            if(function.isTracing(classOf.Error))
            {
                function.print("Definition is Null");
            }

            throw new NullPointerException();
        }

        // The class name comes from the definition's "-1021" property. The cast sits outside any
        // catch, so a non-String value there escapes as ClassCastException.
        objType = (String)def.getProperty("-1021");

        // A missing "-1021" value reaches the two-argument make as null and is rejected there.
        result = ObjectFactory.make(objType, def);

    return function.exitFunction(result);
    }

    // --------------------------------------------------------------------------

    /**
    * The factory create method.<P>
    *
    * The method creates an object of the specified type and initializes
    * it from the definition object.
    *
    * @param type a <CODE>String</CODE> containing the class name of the object
    *   to create
    * @param def a <CODE>MutablePBased</CODE> definition containing ALL information
    *   needed to construct the object
    * @return Object an Object instance of the desired type
    * @exception InvalidObjException when the object cannot be created.
    */
    public static Object make(String type, MutablePBased def) throws InvalidObjException
    {
        Object result = null;

        // trace setup
        Function function = unit.entry(entryOf.Public,"make(String,MutablePBased)");

        // error check input parms
        if (def == null)
        {
            if(function.isTracing(classOf.Error))
            {
                function.print("Definition is Null");
            }

            throw new NullPointerException();
        }

        // Every exception raised in this block leaves the method as InvalidObjException(def),
        // including the InvalidObjException instances thrown below with -101 and -102.
        try
        {
            // The MutablePBased is passed as the argument of the type's make method
            Class[] initParmClasses = { Object.class };
            // The definition is the only argument, and its parameter class is given as Object, not
            // MutablePBased.
            Object[] initParmValues = { def };

            if (type == null)
            {
                if(function.isTracing(classOf.Error))
                {
                    function.print("Throwing InvalidObjException: No Object Type was specified");
                }

                throw new InvalidObjException(-101, def, "-1021");
            }

            // First try creating the object via its static make method.
            // If that returns null, create it with the default constructor
            // and initialize it from the definition

            result = Interpreter.invokeMethod(type, "make",
                                              initParmValues, initParmClasses,
                                              null);

            // When the static make gives null, the object is built with its no-argument
            // constructor and then passed to FactoryBased.initialize.
            if (result == null)
            {
                // Create the object with its default constructor
                Class objImpl = getClass(type);
                // Needs an accessible no-argument constructor. Reflection failures are caught
                // below.
                result = objImpl.newInstance();
                // The check runs after construction, so the constructor of a rejected type still
                // executes.
                if (!(result instanceof FactoryBased))
                {
                    if(function.isTracing(classOf.Error))
                    {
                        function.print("Throwing InvalidObjException: Object Type: " +(String)type+ " is not FactoryBased");
                    }

                    throw new InvalidObjException(-102, def, "-1021");
                }

                // Initialize the object
                result = ((FactoryBased)result).initialize(def);
            }

        }
        catch (Exception e)
        {
            // def.toString() is built only when detail tracing is on.
            if(function.isTracing(classOf.Detail))
            {
                function.print("EXCEPTION: UnknownException: "+e.toString()+" def: "+def.toString());
            }

            throw new InvalidObjException(def);
        }

    return function.exitFunction(result);
    }


    // --------------------------------------------------------------------------

    /**
    * The factory create method.<P>
    *
    * The method uses the specified type to creat the object
    *
    * @param type a <CODE>String</CODE> containing the name of the desired object
    * @return Object an Object instance of the desired type
    * @exception InvalidObjException when the object cannot be created.
    */
    public static Object make(String type) throws InvalidObjException
    {
        Object result = null;
        Class objClass = null;

        Function function = unit.entry(entryOf.Public,"make(String)");

        if (type == null)
        {
            throw new NullPointerException();
        }

        if(function.isTracing(classOf.Detail))
        {
            function.print("Object Type to be instantiated: " +(String)type);
        }

        try
        {
            // Unlike make(String, MutablePBased), the new object is neither checked for
            // FactoryBased nor initialized.
            objClass = getClass(type);
            result = objClass.newInstance();
        }
        catch (Exception e1)
        {
            if(function.isTracing(classOf.Detail))
            {
                function.print("EXCEPTION: UnknownException: "+e1.toString()+" objType: "+type);
            }

            // The exception carries only the type name. The cause is not attached.
            throw new InvalidObjException(type);
        }

    return function.exitFunction(result);
    }

    // --------------------------------------------------------------------------
    
    /**
    * Get the <code>Class</code> given the name.  This method caches the
    * classes based on their name.  When a class is needed again the cached
    * <code>Class</code> will be returned and not loaded once again.
    *
    * @param type the name of the class we want
    * @return the <code>Class</code> associated with the type
    */
    private static Class getClass(String type) throws ClassNotFoundException
    {
        Class theClass = null;
        
        Function function = unit.entry(entryOf.Public,"getClass(String)");
        
        try
        {
            if (classCache != null)
            {
                theClass = (Class)classCache.get(type);
                if(theClass == null)
                {
                    // A failed load stores nothing, so the same name is loaded again on the next
                    // call.
                    theClass = Class.forName(type);
                    classCache.put (type, theClass);
                }
            }
            else
            {
                classCache = new Hashtable();
                theClass = Class.forName(type);
                classCache.put (type, theClass);
            }
        }
        catch (Exception e)
        {
            if(function.isTracing(classOf.Detail))
            {
                function.print("EXCEPTION: Throwing ClassNotFoundException: type: "+type);
            }

            // Any failure becomes ClassNotFoundException naming the type, including a null type,
            // which Class.forName and Hashtable both refuse. The original exception is dropped.
            throw new ClassNotFoundException(type);
        }

        return (Class)function.exitFunction(theClass);
    }
}
