/*
 * Supplies default Accessor behaviour that subclasses override piece by piece. The display hooks
 * pass the key and value through, the hidden and mutable checks read string flags off the data,
 * and value reads and writes do nothing. getDisplayValue builds on getValue, and getProperties
 * builds on isHidden and getDisplayValue, so overriding those two changes the property nodes added
 * to a tree. Each method opens a trace entry on the shared unit and returns its result through
 * that entry's exit call.
 */
package candle.fw;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTree;
import candle.kjr.resource.BundleManager;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Typed;

import com.objectspace.jgl.BinaryPredicate;

// use this class as Parent to every Accessor to provide basic default functionalities
public class AccessorAdapter implements Accessor
{
    /**
     * Trace unit shared by every instance; each method opens its entry on it.
     */
    static Unit unit = new Unit("AccessorAdapter", "candle.fw", "1.2");
    public static Accessor make()
    {
        return new AccessorAdapter();
    }
    
    public String adjustName(MutablePBased data, String key, String name)
    // change property name for display; the default returns the key
    {
        Function function = unit.entry(entryOf.Public, "adjustName(MutablePBased,String,String)");
        return (String)function.exitFunction(key);
    }
    
    public String adjustValue(MutablePBased data, String key, String value)
    // change property value for display
    {
        Function function = unit.entry(entryOf.Public, "adjustValue(MutablePBased,String,String)");
        // The value comes back unchanged; data and key are ignored.
        return (String)function.exitFunction(value);
    }

    public boolean isHidden(PBased data) 
    // check if this property is to be shown
    {
        Function function = unit.entry(entryOf.Public, "isHidden(PBased)");
        
        boolean hidden = false;
        Object hiddenValue = data.getProperty("hidden");
        // Only the exact string "true" counts as hidden; any other value gives false.
        if(hiddenValue.equals("true"))
            hidden = true;
        
        return function.exitFunction(hidden);
    }

    public boolean isMutable(PBased data)
    // check if this property is modifiable
    {
        Function function = unit.entry(entryOf.Public, "isMutable(PBased)");
        
        boolean mutable = false;
        Object mutableValue = data.getProperty("mutable");
        if(mutableValue.equals("true"))
            mutable = true;
        
        return function.exitFunction(mutable);
    }

    public void setValue(PBased data, String key, Object oldValue, Object newValue)
    // change property values
    {
        Function function = unit.entry(entryOf.Public, "setValue(PBased,String,Object,Object)");
        // The default stores nothing; a subclass must override this for a change to take effect.
        function.exit();
    }

    public Object getValue(PBased pbased, String forId, Object id)
    // read property values
    {
        Function function = unit.entry(entryOf.Public, "getValue(PBased,String,Object)");
       	// The default has no value, which makes getDisplayValue yield an empty string.
       	return function.exitFunction(null);
    }

    public String getDisplayValue(PBased pbased, String forId, Object id)
    // property value as text
    {
        Function function = unit.entry(entryOf.Public, "getDisplayValue(PBased,String,Object)");
        String text = "";
        // Goes through this.getValue so that a subclass override also drives the text shown.
        Object value = this.getValue(pbased, forId, id);
        if(value != null)
            text = value.toString();
        return (String)function.exitFunction(text);
    }

    public Object toInternalValue(PBased data, String key, Object onId, String newValue)
    // convert an entered value to its internal form
    {
    	Function function = unit.entry(entryOf.Public, "toInternalValue(PBased,String,Object,String)");
        // The entered text is returned as is, so the internal value is the String itself.
        return function.exitFunction(newValue);
    }
    
    public Object getProperties(PBasedTree tree, Object root, PBased instance, Object rootPBased, BinaryPredicate edgeFilter)
    // display properties of your data
    {
        Function function = unit.entry(entryOf.Public, "getProperties(PBasedTree,Object,PBased,String,Object,BinaryPredicate)");
        PBasedModel propertyNode = null;
        // Returns null without touching the tree when tree, root or instance is null, or when the
        // instance is hidden.
        if(tree != null && root != null && instance != null)
        {
            if(!isHidden(instance))
            {
                // rootPBased must implement Typed, and its type prefixes the reference: type
                // "Agent" with the instance's "-1020" value "42" gives "Agent:42".
                String type = ((Typed)rootPBased).getType();
				String refData = (String)instance.getProperty("-1020");
                // The instance's "-1022" value is passed to BundleManager.getString to get the
                // name that is shown.
                String name = BundleManager.getString((String)instance.getProperty("-1022"));
                String valu = getDisplayValue(instance, (String)instance.getProperty("forId"), rootPBased);                
				String reference = type + ":" + refData;

                propertyNode = new PBasedModel();
				propertyNode.putProperty("-1020", reference);
                propertyNode.putProperty("-1022", name);
                propertyNode.putProperty("-1023", valu);
                // The node records its own class name and a fixed "kfw.PropDesc" tag alongside the
                // reference, name and display value.
                propertyNode.putProperty("-1021", propertyNode.getClass().getName());
                propertyNode.putProperty("-1021A", "kfw.PropDesc");
                propertyNode.putProperty("-3000", BundleManager.getImage((String)instance.getProperty("-3000")));
                // Links the new node under root; edgeFilter is handed to the tree unchanged.
                tree.addEdge(root, propertyNode, null, edgeFilter, null, null);
            }
        }
        return function.exitFunction(propertyNode);   
    }
    
    /**
     * Strips a leading "cls." qualifier: "Foo.bar.baz" with cls "Foo" gives "bar.baz", while cls
     * "Baz" or a string with no dot comes back unchanged. Only the first dot is checked.
     */
    protected String dropAccessorPrefix(String s, String cls)
    {
        String returnValue = s;
        
        int i = s.indexOf('.');
        if (i != -1 && s.substring(0, i).equals(cls))
        {
            returnValue = s.substring(i + 1);
        }
        
        return returnValue;
    }

}
