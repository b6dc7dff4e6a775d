/*
 * Carries a non-null source plus a mutable property set, and answers every PBased query by
 * forwarding it to that set, so event data is read and written as named properties. The overloads
 * that take a traverseInheritance flag ignore it and reuse the plain lookups. The hash code comes
 * from the property set alone.
 */
package candle.fw.model;

import candle.fw.util.ListenerEvent;

import java.util.Enumeration;

/**
 * This class is an event which can be fired by models or strategies for various reasons.
 */
public class PBasedEvent extends ListenerEvent implements PBased {
	
	/** @serial */
    private MutablePBased properties;
    
    /**
     * Starts the event with a fresh, empty PropertySet that putProperty can fill afterwards.
     */
    public PBasedEvent(Object source) {

        super(source);

        //SourceNode must be provided
        if(source == null) throw new NullPointerException();
        
        //starts with an empty property set
        properties = new PropertySet();
    }

    /**
     * Constructor for events that hold object and the event properties.
     * 
     * @param source Object
     * @param properties MutablePBased
     */
    public PBasedEvent(
        Object source,
        MutablePBased properties)
    {

        // The given set is stored as is, not copied, so later changes made by the caller show
        // through this event.
        super(source);

        //SourceNode must be provided
        if((source == null)||(properties == null)) 
            throw new NullPointerException();

        //else construct
        this.properties = properties;
    }

    public Object getProperty(String name) {

        // A missing name and a stored null value both give null here.
        PropertyElement pe = getPropertyElement(name);

        if(pe != null) {

            return pe.getValue();
        }

        return null;
    }

    public Object getProperty(
        String name,
        boolean traverseInheritance) {

        // The traverseInheritance flag has no effect; this is always the direct lookup above.
        return getProperty(name);
    }

    public Object getProperty(
        String name,
        Object defaultValue) {

        // Unlike the one-argument form, a missing element gives defaultValue: getProperty("x",
        // "none") returns "none" when x is absent, but returns a stored null if the element exists
        // with a null value.
        PropertyElement pe = getPropertyElement(name);

        if(  pe != null) {

            return pe.getValue();

        }

        return defaultValue;
    }

    public Object getProperty(
        String name,
        Object defaultValue,
        boolean traverseInheritance) {

        // The flag is ignored here too.
        return getProperty(name,defaultValue);
    }

    public PropertyElement getPropertyElement(String name) {

        // Every lookup in this class funnels through here, so the handling of unknown names is
        // that of the underlying set.
        return properties.getPropertyElement(name);
    }

    public void putProperty(
        String name,
        Object value) {

        properties.putProperty(name,value);
    }

    public int propertyCount() {

        return properties.propertyCount();
    }

    public boolean containsProperty(String name) {

        return properties.containsProperty(name);
    }

    public Enumeration propertyNames() {

        return properties.propertyNames();
    }

    public Enumeration propertyElements() {

        return properties.propertyElements();
    }

    public int hashCode() {

        // The hash depends only on the property contents, not on the source.
        return properties.hashCode();
    }

    public PBased getProperties() {

        return properties;
    }

    public PBased getOverridingProperties() {

        // Returns the overriding properties of the wrapped set, not of this event.
        PBased current = getProperties();

        if(current != null) {

            return current.getOverridingProperties();

        }else {

            return null;

        }

    }

}
