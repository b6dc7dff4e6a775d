package candle.fw.model;

import candle.fw.Accessor;
import candle.fw.AccessorAdapter;
import candle.kjr.resource.BundleManager;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.SingletonManager;
import candle.kjr.util.Typed;

import com.objectspace.jgl.BinaryPredicate;

import java.util.Enumeration;

/**
* This is the accessor class for PBased objects. It is the management class
* to interrogate PBased object components against their propery
* names and values for the Framework.
*
* @see Accessor
* @see PBased
* @see AccessorAdapter
*/
public class PBasedAccessor extends AccessorAdapter
{
    public final static String copyright = "\n"
+"Licensed Materials - Property of Acme Vendor\n"
+"5724-C04\n"
+"Copyright Acme Vendor 2005 All Rights Reserved\n"
+"US Government Users Restricted Rights - Use, duplication or\n"
+"disclosure restricted by GSA ADP Schedule Contract with\n"
+"Acme Vendor.\n"
;

    // KJR Trace setup
    // =========================================================================
    static Unit unit = null;
    
    /**
     * Static initializers run in textual order. This block must stay before the one that creates
     * self, because the constructor calls unit.entry.
     */
    static
    {
        PBasedAccessor.unit = new Unit("PBasedAccessor","candle.fw.model","1.4");
    }
    
    // =========================================================================

    /** Accessor prefix added to each tag */
    public static final String PBASED_ACCESSOR_PREFIX = "PBASED";

    /**
     * The single instance, created once when the class is initialized. The constructor is private.
     */
    static private PBasedAccessor self = null;

    private PBasedAccessor()
    {
        Function function = unit.entry(entryOf.Private,"PBasedAccessor()");
        
        SingletonManager.add(this);
        
        function.exit();
    }

    /**
     * Returns the shared instance every time and never creates one.
     */
    public static Accessor make()
    {
        Function function = unit.entry(entryOf.Public,"make()");
        return (Accessor)function.exitFunction(self);
    }

    static
    {
        self = new PBasedAccessor();
    }

    /** Returns the PBasedProperties node for for use in a PBasedTree */
    public Object getProperties(
        PBasedTree tree,
        Object fromObject,
        PBased toObject,
        Object anyTypedObject,
        BinaryPredicate treeFinder
        )
    {
        Function function = unit.entry(entryOf.Public,"getProperties(PBasedTree,Object,PBased,String,Object,BinaryPredicate)");
        
        PBasedModel node = null;
        // A null tree, source or target adds nothing and returns null, as does a target that
        // isHidden reports as hidden.
        if (tree == null ||
            fromObject == null ||
            toObject == null ||
            isHidden(toObject) == true)
        {
        }
        else
        {
            // Add properties
            String classname = ((Typed)anyTypedObject).getType();
            // anyTypedObject is cast to Typed above and to PBased below without checks, so it must
            // implement both.
            String id = (String)toObject.getProperty("-1020");
            String name = BundleManager.getString( (String)toObject.getProperty("-1022") );

            node = new PBasedModel();
            node.putProperty("-1020", tree.generateUniqueElementId(id));
            node.putProperty("-1022", name);
            // "-1021" records the class of the node created here, while "-1021A" keeps the type
            // taken from anyTypedObject.
            node.putProperty("-1021", node.getClass().getName());
            node.putProperty("-1021A", classname);

            // Use the BundleManager to get the icon image
            node.putProperty("-3000", BundleManager.getImage( (String)toObject.getProperty("-3000") ) );

            // add the node
            tree.addEdge(fromObject, node, null, treeFinder, null, null);

            // added the individual property nodes
            Enumeration en = ((PBased)anyTypedObject).propertyElements();

            while (en.hasMoreElements())
            {
                PropertyElement pe = (PropertyElement)en.nextElement();

                if (pe.getName().equals("-1021") == true ||
                    pe.getName().equals("-1021A")== true )
                {
                    // Skip API Class Name tags
                    continue;
                }


                // Create the node
                String cellId = classname + ":" + PBASED_ACCESSOR_PREFIX + "." + pe.getName();
                // Example: type "a.B" and property "x" give the cell id "a.B:PBASED.x".
                String name2 = pe.getName();
                // Every property value must be non-null, because toString is called on it
                // directly.
                String value = pe.getValue().toString();

                PBasedModel node2 = new PBasedModel();
                node2.putProperty("-1020", cellId);
                node2.putProperty("-1022", name2);
                node2.putProperty("-1023", value);
                node2.putProperty("-1021", node2.getClass().getName());

                node2.putProperty("-1021A", "kfw.LinkSymbol");


                // add the leaf node
                tree.addEdge(node, node2, null, treeFinder, null, null);
            }
        }

    return function.exitFunction(node);
    }

    /** Returns the value of the property named by <CODE>propertyName</CODE>,
     * with the accessor prefix dropped, from <CODE>anyTypedObject</CODE>
     * when it is a PBased. Temporary overrides are checked.
     *
     * @param defObj Note: not used
     * @return the property value or null
     */
    public Object getValue(
            PBased defObj,
            String propertyName,
            Object anyTypedObject
            )
    {
        Function function = unit.entry(entryOf.Public,"getValue(PBased,String,Object)");
        Object result = null;

        // Anything that is not PBased, including null, yields null.
        if (anyTypedObject instanceof PBased)
        {
            // The accessor prefix is removed first, and temporary overrides take precedence over
            // base values.
            result = 
                ((PBased)anyTypedObject).getProperty
                ( 
                dropAccessorPrefix (propertyName, PBASED_ACCESSOR_PREFIX), 
                PBased.CHECK_FOR_TEMPORARY_OVERRIDE 
                );
        }

        return (Object)function.exitFunction(result);
    }
    

}
