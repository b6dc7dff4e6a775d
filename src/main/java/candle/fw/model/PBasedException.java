package candle.fw.model;

import java.util.Enumeration;

public class PBasedException extends java.lang.Exception implements PBased{

	/** Properties which might be used : ->ID, ->Code, ->Description. */
	private MutablePBased properties;
	
	/** Constructor for an exception with given id, code and description.
	 * @param id : id
	 * @param code : error code
	 * @param description : Text explaining the exception
	 */
	public PBasedException(String id, Number code, String description) {
		super();
		// init must run before the setters, because they write into the set it creates.
		init();
        setID(id);
        setCode(code);
        setDescription(description);
	}
	
	/** method which set internally for the properties of the exception a given
	 * PBased.
	 * @param p_properties : PBased which contains the properties.
	 */
	public PBasedException(MutablePBased p_properties) {
		super();
		// The given set is used as is and may be null; only getID, getCode and getDescription
		// check for that.
		properties = p_properties;
	}
	
	/**  Contructor which create a new exception */
	public PBasedException() {
		super();
		// Starts with an empty set, so id, code and description all read as null until they are
		// set.
		init();
	}
	
	/** Method Init : Create internally a set to hold the properties. */
	public void init() {
		properties = new PropertySet();
	}
	
	
	/** Retrieves the property for the given name, named properties 
     *  from overriding objects are not regarded.
     * <p>
     * Representation objects override this definition.
     * 
     * @param name : property name
     * @return the first Object in the overriding list for
     *         the requested property name, null if there is no such
     *         property.
     */
	public Object getProperty(String name) {
		PropertyElement pe = getPropertyElement(name);

		if (pe != null) {
			return pe.getValue();
		}
		return null;
	}
	
    /**
     * The flag is ignored: only this exception's own properties are searched.
     */
    public Object getProperty(
            String name,
            boolean traverseInheritance) {
            
        return getProperty(name);
    }
	/** 
	 * @return the first Object in the overriding list for the requested
	 * property name
	 */
	public String getID() {
		// Null when there is no set or no id. The stored value is cast, so a non-String under this
		// key throws ClassCastException.
		if(properties != null) {
			return (String)properties.getProperty("-1020");
		}
		return null;
	}
	
	/**
	 * @return the first Object in the overriding list for the requested
	 *         property name
	 */
	public Number getCode() {
		if(properties != null) {
			// A stored value that is not a Number reads as null rather than throwing.
			Object code = properties.getProperty("-2101");
			if(code instanceof Number) return (Number)code;
		}
		return null;
	}
	
	/** 
	 * @return the first Object in the overriding list for the requested
	 *  property name
	 */
	public String getDescription() {
		if(properties != null) {
			// The stored value is cast, so a non-String under this key throws ClassCastException.
			return (String)properties.getProperty("-2102");
		}
		return null;
	}

    public Object getProperty(
        String name,
        Object defaultValue) {

        PropertyElement pe;

        if((pe=getPropertyElement(name)) != null) {

            return pe.getValue();

        }else {

            return defaultValue;
        }

    }

    public Object getProperty(
            String name,
            Object defaultValue,            
            boolean traverseInheritance) {

            return getProperty(name,defaultValue);
    }

    public PropertyElement getPropertyElement(String name) {

        return properties.getPropertyElement(name);
    }

    public void putProperty(
            String name,
            Object value) {

        properties.putProperty(name,value);
    }
    
    /**
     * Set the id of the exception
     * @param id : String which identify the exception
     */
    public void setID(String id) {
        // A null id is skipped, so an earlier value is kept rather than cleared.
        if(id != null) properties.putProperty("-1020",id);
    }
    
    /**
     * Set the code of the exception
     * @param code : Number that specify the type of the exception
     */
    public void setCode(Number code) {
        // A null code is skipped, so an earlier value is kept.
        if(code != null) properties.putProperty("-2101",code);
    }
    
    /** Describe the exception
     * 
     * @param description
     */
    public void setDescription(String description) {
        // A null description is skipped, so an earlier value is kept.
        if(description != null) properties.putProperty("-2102",description);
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

        return properties.hashCode();
    }

    public PBased getProperties() {

        return properties;
    }

    public PBased getOverridingProperties() {

        PBased current = getProperties();

        if(current != null) {

            return current.getOverridingProperties();

        }else {

            return null;

        }
    }

	/**
	 * Missing values print as "null", for example "PBasedException[Object ID=null, Error
	 * Code=null, Text: null]".
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("PBasedException[");
		buffer.append("Object ID=").append(getID()).
			append(", Error Code=").append(getCode()).
			append(", Text: ").append(getDescription()).append("]");
		return buffer.toString();
	}
}
