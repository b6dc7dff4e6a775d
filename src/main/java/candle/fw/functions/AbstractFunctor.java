package candle.fw.functions;

import candle.fw.model.Attribute;
import candle.fw.model.FactoryBased;
import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.ObjectFactory;
import candle.fw.model.PBasedModel;
import candle.fw.pres.ResImage;
import candle.fw.pres.ResString;
import candle.fw.util.Functor;
import candle.fw.util.MethodNotSupportedException;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import java.text.MessageFormat;

import javax.swing.ImageIcon;
import javax.swing.text.JTextComponent;

/**
 * AbstractFunctor
 *
 * @see Attribute
 */

public class AbstractFunctor extends PBasedModel
    implements FactoryBased, FunctorEditor
{

/**
 * The Mapper class implements the FunctorEditor.PredicateMapper interface
 * that allows a Functor to translate arguments to SQL for querying
 *
 * @see Functor
 * @see FunctorEditor.PredicateMapper
 */
public static class Mapper implements PredicateMapper {

    /**
     * The default pattern skips {0} (the functor's -1020 property) and joins attribute, operator
     * and value with single spaces, e.g. "NAME EQ 'abc'".
     */
    private static final String DEFAULT_FORMATTER = "{1} {2} {3}";

/**
 * Maps the value for a predicate to the function argument value. In most cases, nothing has to be done, but
 * in a few cases the input value has to be modified in some way.
 *
 * @see Functor
 * @see FunctorEditor.PredicateMapper
 *
 * @param f the function (bound variable)
 * @param s the input value
 */
    public String mapPredicateValueToArgument(AbstractFunctor f, String s)
    {
        // The base mapping returns the value unchanged; DateFunctor.Mapper overrides it to
        // validate and trim.
        return s;
    }

/**
 * Maps the argument of a predicate to the predicate value. In most cases, nothing has to be done, but
 * in a few cases the input value will be modified in some way. This routine adds quoting of character string values.
 *
 * @see Functor
 * @see FunctorEditor.PredicateMapper
 *
 * @param f the function (bound variable)
 * @param s the input argument
 */
    public String mapFunctionArgumentToPredicate(AbstractFunctor f, String s)
    {

        final Function self = unit.entry(entryOf.Public, "mapFunctionArgumentToPredicate(AbstractFunctor,String)");

        // Surrounding whitespace is dropped before the quoting decision, so "  a b " is treated as
        // "a b".
        String res = s.trim();
        
        // A value with an embedded space must stay quoted. Only the missing quotes are added, so
        // "'a b" becomes "'a b'" and "'a b'" is left as is.
        if (res.indexOf(' ') >= 0)
        {
            StringBuffer buf = new StringBuffer();

            if (!res.startsWith("'"))
            {
                buf.append("'");
            }
            buf.append(res);
            if (!res.endsWith("'"))
            {
                buf.append("'");
            }
            res = buf.toString();
        }

        else
        {
            // Without spaces, one leading and one trailing quote are stripped, so "'abc'" becomes
            // "abc". An empty value stays empty.
            if (res.startsWith("'"))
            {
                res = res.substring(1);
            }
            if (res.endsWith("'"))
            {
                res = res.substring(0, res.length() - 1);
            }
        }
        return (String) self.exitFunction(res);
    }

/**
 * Maps the predicate into a character string that is used in the query to eliminate rows
 * from the Situation.
 *
 * @see Functor
 * @see FunctorEditor.PredicateMapper
 *
 * @param f the function (bound variable), left-side attribute/property
 * @param attr the attribute name
 * @param op the operator (relational)
 * @param s the input value
 * @return the predicate for query
 */
    public String mapPredicateToSQL(AbstractFunctor f, String attr, String op,
                                    String s)
    {

        // buf starts as the raw value and is replaced only when the value has to be quoted as a
        // string.
        StringBuffer buf = new StringBuffer(s);

        // Determine whether the value has to be quoted as a character string

        Class[] parmTypes = f.getParameterTypes();
        boolean isString = false;

        // This needs at least one declared parameter type, because an empty array throws here. For
        // an Object-typed first parameter, whether the value is a string comes from the
        // attribute's metadata, not from the declared type.
        if (parmTypes[0].getName().equals("java.lang.Object"))
        {
            String attrName;

            // An attribute reference may carry a leading "#" and surrounding quotes. Both are
            // removed before the lookup, so "#'NAME'" looks up "NAME".
            if (attr.startsWith("#"))
            {
                attrName = attr.substring(1);
            }
            else
            {
                attrName = attr;
            }
            if (attrName.startsWith("'"))
            {
                attrName = attrName.substring(1);
            }
            if (attrName.endsWith("'"))
            {
                attrName = attrName.substring(0, attrName.length() - 1);
            }
            Attribute a = null;

            // A failed lookup leaves a null attribute, and the value is then not quoted.
            try
            {
                a = Attribute.getAttribute(attrName);
            }
            catch (Exception ex)
            {
                // don't care
            }
            if (a != null)
            {
                Number n = (Number) a.getProperty("-16005");

                // Only -16005 values of 4 and 8 select string quoting.
                if (n.longValue() == 4 || n.longValue() == 8)
                {
                    isString = true;
                }
            }
        }

        else if (parmTypes[0].getName().equals("java.lang.String"))
        {
            isString = true;
        }

        // Values that already start with a quote, "#" or "$" pass through unchanged. Otherwise
        // embedded quotes are doubled and the whole value is wrapped, e.g. O'Brien becomes
        // 'O''Brien'.
        if (isString &&
            !(s.startsWith("'") || s.startsWith("#") || s.startsWith("$")))
        {
            buf.setLength(0);
            buf.append("'");
            buf.append(s.replace("'", "''"));
            buf.append("'");
        }

        // A functor may supply its own MessageFormat pattern in -17509. Its placeholders {0} to
        // {3} are the -1020 property, attribute, operator and value.
        String formatString =
            (String) f.getProperty("-17509");

        if (formatString == null)
        {
            formatString = DEFAULT_FORMATTER;
        }

        String[] parms = new String[4];

        parms[0] = (String) f.getProperty("-1020", "");
        parms[1] = attr;
        parms[2] = op;
        parms[3] = buf.toString();

        // The arguments are inserted verbatim; only the pattern itself is subject to
        // MessageFormat's quoting rules.
        return MessageFormat.format(formatString, parms);
    }
}

    /**
     * Trace unit for this class
     */
     static Unit unit = null;
     static
     {
         unit = new Unit("AbstractFunctor", "candle.fw.functions", "1.3");
     }

    /**
     * Constructs the default empty getInstance.
     */

    public AbstractFunctor()
    {
         final Function self
             = unit.entry(entryOf.Public, "AbstractFunctor()");

        self.exit();
    }

/**
 * Start instance initialization after construction by ObjectFactory
 * @param factoryRef The object whose properties are copied into this functor
 * @return this functor
 */
    public Object initialize(MutablePBased factoryRef)
        throws InvalidObjException
    {
        final Function self
            = unit.entry(entryOf.Public, "initialize(MutablePBased)");

        // Copies all factory properties. The type caches below are built from these properties on
        // first use.
        setProperties(factoryRef.getProperties());
        return self.exitFunction(this);
    }


    /**
     * Returns the Functor unique identifier (across all applications)
     *
     * @return the unique identifier
     */
    public Object getId()
    {
        return getProperty("-1020");
    }

    /**
     * Null method. Functor Id cannot be set
     *
     * @param id  Integer Id
     */
    public void setId(int id)
    {
        // Id, name and description come only from properties, so every setter always throws.
        throw new MethodNotSupportedException();
    }

    /**
     * Returns the Functor short name key
     *
     * @return the short name key
     */
    public String getName()
    {
        return ResString.getString((String) getProperty("-1022"));
    }

    /**
     * Null method. Functor Name cannot be set
     *
     * @param name Name
     */
    public void setName(String name)
    {
        throw new MethodNotSupportedException();
    }

    /**
     * Returns the Functor Description key
     *
     * @return the description key
     */
    public String getDescription()
    {
        // The long-description resource key is the -1023 key plus "_L".
        return ResString.getString(
            (String) getProperty("-1023") + "_L");
    }

    /**
     * Null method. Functor Description cannot be set
     * @param desc Description
     */
    public void setDescription(String desc)
    {
        throw new MethodNotSupportedException();
    }

    /**
     * Returns the small Functor icon image
     *
     * @return the icon image
     */
    public ImageIcon getSmallIcon()
    {
        return getIcon("_S");
    }

    /**
     * Returns the large Functor icon image
     *
     * @return the icon image
     */
    public ImageIcon getLargeIcon()
    {
        return getIcon("_L");
    }

    /**
     * Determines if the specified type is supported by the function
     *
     * @param c Class
     * @return true if it is supported
     */
    public boolean isTypeSupported(Class c)
    {
        final Function self
            = unit.entry(entryOf.Public, "isTypeSupported(Class)");

        boolean res = false;
        Class[] types = getSupportedTypes();

        // A null or empty supported list means no type is supported.
        if (types != null && types.length > 0)
        {
            int i;

            for (i = 0; i < types.length; ++i)
            {
                // isAssignableFrom also accepts subclasses and implementations, so a declared
                // Number matches Integer.
                if (types[i].isAssignableFrom(c))
                {
                    res = true;
                    break;
                }
            }
        }
        return self.exitFunction(res);
    }

    /**
     * Returns the array of the classes that are supported as the first
     * argument of the function
     *
     * @return the array of supported classes
     */
    public Class[] getSupportedTypes()
    {
        final Function self
            = unit.entry(entryOf.Public, "getSupportedTypes()");

        // The result is cached. When -17500 is missing or empty, the cache stays null, null is
        // returned, and the property is read again on the next call.
        if (supportedTypes == null)
        {
            String[] classNames =
                (String[]) getProperty("-17500");

            if (classNames != null && classNames.length > 0)
            {
                supportedTypes = new Class[classNames.length];

                int i, j;

                for (i = 0, j = 0; i < classNames.length; ++i)
                {
                    try
                    {
                        supportedTypes[j] = Class.forName(classNames[i]);
                        // j counts only the classes that loaded, so a name that fails to load is
                        // skipped instead of leaving a null slot.
                        ++j;
                    }
                    catch (ClassNotFoundException ex)
                    {
                        if (self.isTracing(classOf.Error))
                        {
                            self.print("EXCEPTION: Class not found - " +
                                classNames[i]);
                            self.print(
                                "EXCEPTION: Continuing with next class defined in supported list: " +
                                classNames);
                        }
                    }
                }
                // The array is shrunk to the loaded classes: three names with one unloadable give
                // a two-element array.
                if (j < classNames.length)
                {
                    Class[] loaded = new Class[j];
                    System.arraycopy(supportedTypes, 0, loaded, 0, j);
                    supportedTypes = loaded;
                }
            }
        }
        return (Class[]) self.exitFunction(supportedTypes);
    }

    /**
     * Returns an Array of the operators that are supported. Boolean
     * functors return EQ and NE, all others return all six relational
     * operators
     *
     * @return the Array of supported operator objects
     */
    public Array getSupportedOperators()
    {
        final Function self
            = unit.entry(entryOf.Public, "getSupportedOperators()");

                Array res = new Array();

        // Functors returning Boolean are offered only the equality operators.
        if (getReturnType().getName().equals("java.lang.Boolean"))
        {
            res.add(Operator.OP_EQ);
            res.add(Operator.OP_NE);
        }

        else
        {
            res.add(Operator.OP_EQ);
            res.add(Operator.OP_NE);
            res.add(Operator.OP_GT);
            res.add(Operator.OP_GE);
            res.add(Operator.OP_LT);
            res.add(Operator.OP_LE);
        }
        return (Array) self.exitFunction(res);
    }

    /**
     * Returns the Class of the value that is returned by the Functor when
     * it is executed
     *
     * @return the Class of the return value
     */
    public Class getReturnType()
    {
        final Function self
            = unit.entry(entryOf.Public, "getReturnType()");

        Class res = null;
        // -17502 holds a class name. An absent, empty or unloadable name yields null.
        String typeName = (String) getProperty("-17502");

        if (typeName != null && typeName.length() > 0)
        {
            try
            {
                res = Class.forName(typeName);
            }
            catch (ClassNotFoundException ex)
            {
                if (self.isTracing(classOf.Error))
                {
                    self.print("EXCEPTION: Class not found - " + typeName);
                    self.print(
                        "EXCEPTION: Unable to identify Functor return type");
                }
            }
        }
        return (Class) self.exitFunction(res);
    }

    /**
     * Returns the Class of the parameters that may be passed to the
     * argument of the Functor when it is executed. If any of the parameters
     * are of a name which cannot be processed, a String type is used
     *
     * @return the Class of the parameters
     */
    public Class[] getParameterTypes()
    {
        final Function self
            = unit.entry(entryOf.Public, "getParameterTypes()");

        // Cached after the first call, including the empty array cached when -17501 is absent.
        if (parameterTypes == null)
        {
            String[] parmClasses =
                (String[]) getProperty("-17501");

            if (parmClasses != null && parmClasses.length > 0)
            {
                parameterTypes = new Class[parmClasses.length];
  
                if (parmClasses != null && parmClasses.length > 0)
                {
                    parameterTypes = new Class[parmClasses.length];
                    for (int i = 0; i < parmClasses.length; ++i)
                    {
                        try
                        {
                            parameterTypes[i] = Class.forName(parmClasses[i]);
                        }
                        catch (Exception ex)
                        {
                            if (self.isTracing(classOf.Error))
                            {
                                self.print("EXCEPTION: Class not found - " +
                                                  parmClasses[i]);
                                self.print(
                                    "EXCEPTION: Will use String class as parameter placeholder");
                            }
                            // The String placeholder keeps the array one-to-one with the declared
                            // names, so index i always matches name i.
                            parameterTypes[i] =
                                (new String("")).getClass();
                        }
                    }
                }
            }
            else
            {
                parameterTypes = new Class[0];
            }
        }
        return (Class[]) self.exitFunction(parameterTypes);
    }

    /**
     * Returns whether the Functor is flagged as a row function
     *
     * @return true if the Functor is a row function, false if not set
     */
    public boolean isRowFunction()
    {
        Boolean bool = (Boolean) getProperty("-17507");

        // An absent flag means false; the same holds for isColumnFunction.
        return bool != null ? bool.booleanValue() : false;
    }


    /**
     * Returns whether the Functor is flagged as a column function
     *
     * @return true if the Functor is a column function, false if not set
     */
    public boolean isColumnFunction()
    {
        Boolean bool = (Boolean) getProperty("-17508");

        return bool != null ? bool.booleanValue() : false;
    }

    /**
     * This routine return a boolean value indicating whether this particular
     * FunctorEditor is supported for the context object provided. In general,
     * it allows you to indicate that you can or cannot support the function
     * even if the FunctorEditor itself does support it. Both the
     * supported list AND this routine need to say it is all right to use this
     * FunctorEditor.
     *
     * @param o Context
     * @return true if the context is supported
     */
    public boolean isSupportedInContext(Object o)
    {
        // Most FunctorEditors they are supported in ALL contexts.
        // Over-ride this method if that is not the case.

        return true;
    }


    /**
     * Returns the Editor used to edit the expression value for the
     * Functor, as defined in the properties.
     *
     * @return the Editor, null if not defined
     */
    public Editor getEditor()
    {
        final Function self
            = unit.entry(entryOf.Public, "getEditor()");

        // If not defined in the properties, null is returned.

        return (Editor) self.exitFunction((Editor) getFunctorObject("-17503"));
    }

    /**
     * Return the text component object used to edit expressions using this functor.
     * This is used especially for situations and query predicates.
     *
     * @param argumentList List of arguments used for any prompts to the user
     * @return the editor component
     */
    public JTextComponent getEditorComponent(Sequence argumentList)
    {
        final Function self = unit.entry(entryOf.Public, "getEditorComponent()");

        return (JTextComponent) self.exitFunction((JTextComponent) getFunctorObject("-17510"));
    }

    /**
     * Returns the instance that is used to execute a Functor
     *
     * @return the instance of the sub-class implementation
     */
    public Functor.Evaluator getEvaluator()
    {
        final Function self
            = unit.entry(entryOf.Public, "getEvaluator()");

        return (Functor.Evaluator) self.exitFunction((Functor.Evaluator) getFunctorObject("-17504"));
    }

    /**
     * Returns the instance that is used to compare two Functor
     * instance objects.
     *
     * @return the instance of the sub-class implementation
     */
    public Functor.Comparator getComparator()
    {
        final Function self
            = unit.entry(entryOf.Public, "getComparator()");

        return (Functor.Comparator) self.exitFunction((Functor.Comparator) getFunctorObject("-17505"));
    }


/**
 * Instantiate the icon
 * @param s small or large version
 * @return the icon object
 */
    protected ImageIcon getIcon(String s)
    {
        StringBuffer name = new StringBuffer().append((String) getProperty("-3000"));

        name.append("_ICON");
        name.append(s);
        return new ImageIcon(ResImage.getImage(name.toString()));
    }


    /**
     * Returns the PredicateMapper defined in the properties for this
     * functor, or null if none is defined.
     *
     * @return the PredicateMapper object
     */
    public PredicateMapper getPredicateMapper()
    {
        final Function self
            = unit.entry(entryOf.Public, "getPredicateMapper()");

        // If not defined in the properties, null is returned.

        return (PredicateMapper) self.exitFunction((PredicateMapper) getFunctorObject("-17506"));
    }

    /**
     * Determines whether the function is editable in the expression editors
     *
     * @return true if the function is editable
     */
     public boolean isEditable()
     {
         final Function self
             = unit.entry(entryOf.Public, "getPredicateMapper()");

        // This is read through getFunctorObject, so a String value would be treated as a class
        // name. An absent value means editable.
        Boolean b = (Boolean) getFunctorObject("-1036");

        if (b == null)
        {
            b = new Boolean(true);
        }
        return self.exitFunction(b.booleanValue());
    }

    /**
     * Specifies whether this function is supported by
     * query conditions (isSupportedByQueries, and getPredicateMapper).
     *
     * @return true if the function is supported in queries, true if not set
     */
     public boolean isSupportedByQueries()
     {
         final Function self
             = unit.entry(entryOf.Public, "isSupportedByQueries()");

         // An absent value means supported. isSupportedBySituations follows the same rule.
         Boolean b = (Boolean) getFunctorObject("-17512");

         if (b == null)
         {
             b = new Boolean(true);
         }
         return self.exitFunction(b.booleanValue());
     }

     /**
      * Specifies whether this function is supported by situation
      * formulas (isSupportedInContext, EditorComponent, Editor, Evaluator,
      * Comparator).
      *
      * @return true if the function is supported in situation formulas, false otherwise
      */
     public boolean isSupportedBySituations()
     {
         final Function self = unit.entry(entryOf.Public, "isSupportedBySituations()");

         Boolean b = (Boolean)getFunctorObject("-17513");

         if (b == null)
         {
             b = new Boolean(true);
         }
         return self.exitFunction(b.booleanValue());
     }

/**
 * Get the functor object specified by 'objTag' or construct it using 'objTag' as the class name
 * if the object having key 'objTag' is of type String.
 * @param objTag Property identifier for the function object.
 * @return The resulting object
 */
     protected Object getFunctorObject(String objTag)
     {
         final Function self = unit.entry(entryOf.Public, "getFunctorObject()");

         Object obj = null;
         Object objRef = getProperty(objTag);

         if (objRef != null)
         {
             // A String property is a class name. It is instantiated and the instance is written
             // back under the same key, so later calls return that same object.
             if (objRef instanceof String)
             {
                 String objClass = (String)objRef;

                 try
                 {
                     obj = ObjectFactory.make(objClass);
                     putProperty(objTag, obj);
                 }
                 catch (Exception ex)
                 {
                     // On failure null is returned and the class name stays in place, so
                     // construction is retried on every later call.
                     if (self.isTracing(classOf.Error))
                     {
                         self.print("EXCEPTION: Unable to construct requested function object: " +
                                           ex.toString());
                         self.print("EXCEPTION: Function class name used for construction: " +
                                           objClass);
                     }

                 }
             }
             else
             {
                 // Non-String values are returned exactly as stored.
                 obj = objRef;
             }
         }
         return self.exitFunction(obj);
     }

    /**
     * Static copyright string
     */
    public static final String  copyright =
  "\nLicensed Materials - Property of Examplesoft\n"
+ "5724-C04\n"
+ "Copyright Examplesoft Ltd. 2005 All Rights Reserved\n"
+ "US Government Users Restricted Rights - Use, duplication or\n"
+ "disclosure restricted by GSA ADP Schedule Contract with\n"
+ "Examplesoft Ltd.\n";


    // Cached arrays of Classes for handling type info,
    // so they don't need to be re-instantiated every time the test is performed.
    private Class[] supportedTypes = null;
    /**
     * Both caches are private, filled lazily and never cleared in this class. Property changes
     * made after the first call are therefore not reflected in them.
     */
    private Class[] parameterTypes = null;
}
