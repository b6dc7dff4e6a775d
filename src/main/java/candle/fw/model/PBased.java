package candle.fw.model;

import java.io.Serializable;
import java.util.Enumeration;

/**
* This is the base interface for any property based object that the
* Framework must interrogated. Many of the components of an implementation
* used to construct property based components inherit the PBased.
* The meta-data model (ie: model data about model data) must be constructed
* using this base interface. The base framework currently deals
* with various types of PBased components. These elements are
* retrieved by walking child elements in a PBasedTree from the
* "tree" node. Each node in the
* PBasedTree contains one or many properties that describe that element
* along with its children.
* The base interface requires the following:
*
* <UL>
* <LI>1: a method to get a property from the PBasedTree - a tag/value combination</LI>
* <LI>2: a method for counting the number of properties in the node</LI>
* <LI>3: a method for containing certain properties</LI>
* <LI>4: a method to get the property names</LI>
* <LI>5: a method to get property elements</LI>
* <LI>6: a method to get all properties</LI>
* <LI>7: a method to get any override properties</LI>
* </UL>
*
* Any component that wishes to be used in a PBasedTree or inherit
* from the PBased model must implement this interface. The PBasedTree
* may , however, contain non PBased components.
*
* @see PBasedTree
*/

public interface PBased extends Serializable
{

    /**
     * These are named values for the checkForTemporaryOverride argument of getProperty.
     * CHECK_FOR_TEMPORARY_OVERRIDE is true and makes the override set win over the base value.
     * NO_CHECK_FOR_TEMPORARY_OVERRIDE is false and reads the base value only. Interface fields are
     * implicitly public, static and final, so these are compile-time constants inlined into
     * callers, and changing one requires recompiling them.
     */
    public static final boolean
    CHECK_FOR_TEMPORARY_OVERRIDE = true,
    NO_CHECK_FOR_TEMPORARY_OVERRIDE = false;

    /**
     * These carry the same true and false values as the pair above, but mark whether a property is
     * temporary. No method of this interface takes them; they are for implementing classes.
     */
    public static final boolean
    IS_TEMPORARY_OVERRIDE = true,
    NOT_TEMPORARY_OVERRIDE = false;

    /**
     * 1L << 18 is 262144. A serialVersionUID declared in an interface does not set the stream id
     * of implementing classes, because serialization reads only the field declared on the class
     * itself. PBasedArray and PBasedContainer each declare their own with the same value.
     */
    public static final long serialVersionUID = (1L << 18);
    
    /** Returns a property value for a specified property name.
     * getProperty does return hidden properties.
     *
     * @param propertyName the name of the property
     * @return the <CODE>Object</CODE> value of the property or null if no
     * property exists
     */
    public Object getProperty(String propertyName);

    /** Returns a property value or a specified default value for a specified
     * property name. getProperty will return a propertie's value even if
     * its a hidden property
     *
     * @param propertyName the name of the property of interest
     * @param defaultValue the the default value if no property is found
     * @return Object The property value or the default value
     */
    public Object getProperty(String propertyName, Object defaultValue);

    /** Returns a property value for the specified property name.
     * getProperty will return a propertie's value even if its a
     * hidden property
     *
     * @param propertyName the name of the property
     * @param checkForTemporaryOverride if this PBased's override set
     *        has this property name, its value will be returned rather
     *        than the regular (non-overriding) value
     * @return the <CODE>Object</CODE> value of the property found or null
     *  if no property exists
     */
    public Object getProperty( String propertyName, boolean checkForTemporaryOverride);

    /** Returns a property's value or a specified default value for the specified
     * property name. getProperty will return a propertie's value even if its a
     * hidden property
     *
     * @param propertyName the name of the property of interest
     * @param defaultValue the the default value if no property is found
     * @param checkForTemporaryOverride if this PBased's override set
     *        has this property name, its value will be returned rather
     *        than the regular (non-overriding) value
     * @return Object The property value or the default value
     */
    public Object getProperty( String propertyName, Object defaultValue, boolean checkForTemporaryOverride);

    /** Returns the <CODE>PropertyElement</CODE> for the specified property name.
     * This returned element is a clone of the internal PropertyElement of
     * the PBased object.
     *
     * @param propertyName the name of the property
     * @return the <CODE>PropertyElement</CODE> value of the property found or null
     * if no property exists
     */
    public PropertyElement getPropertyElement(String propertyName);

    /** Indicates whether a PBased contains a property.
     *
     * @param propertyName The property name of the object in the PBased to
     * be checked for
     * @return <code>true</code> if the property exists
     *         <code>false</code> if the named property does not exist
     */
    public boolean containsProperty(String propertyName);

    /** Returns the number of properties found for this object
     *
     * @return number of properties found for this object
     */
    public int propertyCount();

    /** Gets an enumeration of the property names
     *
     * @return an Enumeration of Strings that list all the property names
     */
    public Enumeration propertyNames();

    /** Gets an enumeration of the properties (PropertyElements)
     * @return an Enumeration of PropertyElements
     */
    public Enumeration propertyElements();

    /**
     * getProperties
     *
     * @return the set of properties for this PBased object at its base level. The
     *         returned properties are a clone of the internal PBaseds properties.
     *         Temporary properties are not included.
     * @see #getOverridingProperties
     * @see #getProperty
     */
    public PBased getProperties();

    /**
     * getOverridingProperties
     *
     * @return the set of properties in this object's override set. The
     *         returned properties are a clone of the internal PBaseds properties.
     *         The properties of an PBased object's override set override
     *         any properties in its normal (non-overriding) set
     * @see #getProperties
     * @see #getProperty
     */
    public PBased getOverridingProperties();
    
}
