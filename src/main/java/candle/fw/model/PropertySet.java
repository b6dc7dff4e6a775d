package candle.fw.model;

import candle.fw.util.NamedValue;
import candle.kjr.trace.Unit;

import java.util.BitSet;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;

/** The property store under every PBasedModel.

	<b>Description</b><br> A PropertySet maps property names to PropertyElement objects
	(value plus attribute bits). Beside these base properties it may hold a temporary
	override set: a PBased whose properties, when asked for with
	PBased.CHECK_FOR_TEMPORARY_OVERRIDE, are returned in place of the base ones. A
	property put with PBased.IS_TEMPORARY_OVERRIDE goes into the override set.

	@see PBased
	@see PBasedModel
*/
public class PropertySet
	implements MutablePBased, Model, NamedValue
{
	static Unit unit = null;
	static
		{
		unit = new Unit("PropertySet", "candle.fw.model", "1.2");
		}

	/* peristence version uid */
	private static final long serialVersionUID = (1L << 18);

	/* name -> PropertyElement, in the order added */
	private LinkedHashMap elements;

	/* the temporary override set, or null */
	private PBased overrides;

/*------------------------------------------------------------------------*\
	Constructors.
\*------------------------------------------------------------------------*/

	public PropertySet()
		{
		elements = new LinkedHashMap();
		}

	/** Constructor with an initial capacity.
	*/
	public PropertySet(int capacity)
		{
		// A zero or negative capacity becomes 1, so the map never gets a negative size.
		elements = new LinkedHashMap(Math.max(capacity, 1));
		}

	/** Copy ctor: copies the property elements and the override set of the source.
	*/
	public PropertySet(PropertySet source)
		{
		// this() has to come first in a constructor, so the map is built before the null check.
		this();
		if (source == null)
			throw new NullPointerException();
		setProperties(source);
		// The source's override set has to be a PropertySet here, because it is cast before being
		// copied.
		if (source.overrides != null)
			overrides = new PropertySet((PropertySet)source.getOverridingProperties());
		}

/*------------------------------------------------------------------------*\
	PBased API
\*------------------------------------------------------------------------*/

	public Object getProperty(String key)
		{
		return getProperty(key, null, NO_CHECK_FOR_TEMPORARY_OVERRIDE);
		}

	public Object getProperty(String key, Object defaultValue)
		{
		return getProperty(key, defaultValue, NO_CHECK_FOR_TEMPORARY_OVERRIDE);
		}

	public Object getProperty(String key, boolean checkForTemporaryOverride)
		{
		return getProperty(key, null, checkForTemporaryOverride);
		}

	/** Returns the override value when asked to and the override set has the key,
		else the base value, else the default value.
	*/
	public Object getProperty(String key, Object defaultValue, boolean checkForTemporaryOverride)
		{
		// The override set is consulted only when asked and only when it holds the key. Otherwise
		// the base value is used, and the default never comes from the override set.
		if (checkForTemporaryOverride && overrides != null && overrides.containsProperty(key))
			return overrides.getProperty(key);
		PropertyElement pe = (PropertyElement)elements.get(key);
		return (pe != null) ? pe.getValue() : defaultValue;
		}

	/** Returns a clone of the element held for the key, or null.
	*/
	public PropertyElement getPropertyElement(String key)
		{
		PropertyElement pe = (PropertyElement)elements.get(key);
		// A clone, so callers cannot change the stored attributes; the value object itself is
		// shared.
		return (pe != null) ? (PropertyElement)pe.clone() : null;
		}

	public boolean containsProperty(String key) { return elements.containsKey(key); }

	public int propertyCount() { return elements.size(); }

	public int size() { return elements.size(); }

	public boolean isEmpty() { return elements.isEmpty(); }

	public Enumeration propertyNames()
		{
		// Both enumerations run over the live map. Adding or removing properties while enumerating
		// makes the map's iterator throw ConcurrentModificationException.
		return Collections.enumeration(elements.keySet());
		}

	public Enumeration propertyElements()
		{
		return Collections.enumeration(elements.values());
		}

	/** Returns a copy of the base properties, without the override set.
	*/
	public PBased getProperties()
		{
		// The copy carries no override set.
		PropertySet set = new PropertySet(elements.size());
		set.setProperties(this);
		return set;
		}

	public PBased getOverridingProperties() { return overrides; }

/*------------------------------------------------------------------------*\
	MutablePBased API
\*------------------------------------------------------------------------*/

	/** Puts a value into the base set; an existing element keeps its attributes.
		Returns the replaced value, or null if the property was added. A null
		value removes the property (a PBased holds no null values).
	*/
	public Object putProperty(String key, Object value)
		{
		if (key == null)
			throw new NullPointerException();
		PropertyElement pe = (PropertyElement)elements.get(key);
		// A null value removes the element and its attributes, and returns the removed value.
		if (value == null)
			return (pe != null) ? ((PropertyElement)elements.remove(key)).getValue() : null;
		// Only the value changes; the attribute bits stay.
		if (pe != null)
			return pe.setValue(value);
		elements.put(key, new PropertyElement(key, value));
		return null;
		}

	/** Puts a value into the override set when isTemporaryOverride, else into the base set.
	*/
	public Object putProperty(String key, Object value, boolean isTemporaryOverride)
		{
		if (!isTemporaryOverride)
			return putProperty(key, value);
		// An override set that is not mutable is replaced by a PropertySet copy of its base
		// properties. Later puts never reach the PBased that was set.
		if (!(overrides instanceof MutablePBased))
			{
			PropertySet set = new PropertySet();
			if (overrides != null)
				set.setProperties(overrides);
			overrides = set;
			}
		// A null value removes the key from the override set only, so the base value shows again.
		return ((MutablePBased)overrides).putProperty(key, value);
		}

	public Object putProperty(String key, boolean value) { return putProperty(key, Boolean.valueOf(value)); }
	public Object putProperty(String key, boolean value, boolean isTemporaryOverride) { return putProperty(key, Boolean.valueOf(value), isTemporaryOverride); }
	public Object putProperty(String key, char value) { return putProperty(key, Character.valueOf(value)); }
	public Object putProperty(String key, char value, boolean isTemporaryOverride) { return putProperty(key, Character.valueOf(value), isTemporaryOverride); }
	public Object putProperty(String key, byte value) { return putProperty(key, Byte.valueOf(value)); }
	public Object putProperty(String key, byte value, boolean isTemporaryOverride) { return putProperty(key, Byte.valueOf(value), isTemporaryOverride); }
	public Object putProperty(String key, short value) { return putProperty(key, Short.valueOf(value)); }
	public Object putProperty(String key, short value, boolean isTemporaryOverride) { return putProperty(key, Short.valueOf(value), isTemporaryOverride); }
	public Object putProperty(String key, int value) { return putProperty(key, Integer.valueOf(value)); }
	public Object putProperty(String key, int value, boolean isTemporaryOverride) { return putProperty(key, Integer.valueOf(value), isTemporaryOverride); }
	public Object putProperty(String key, long value) { return putProperty(key, Long.valueOf(value)); }
	public Object putProperty(String key, long value, boolean isTemporaryOverride) { return putProperty(key, Long.valueOf(value), isTemporaryOverride); }
	public Object putProperty(String key, float value) { return putProperty(key, Float.valueOf(value)); }
	public Object putProperty(String key, float value, boolean isTemporaryOverride) { return putProperty(key, Float.valueOf(value), isTemporaryOverride); }
	public Object putProperty(String key, double value) { return putProperty(key, Double.valueOf(value)); }
	public Object putProperty(String key, double value, boolean isTemporaryOverride) { return putProperty(key, Double.valueOf(value), isTemporaryOverride); }

	/** Stores the element (a copy) under its name and returns the element replaced, or null.
	*/
	public PropertyElement putPropertyElement(PropertyElement element)
		{
		// The element is stored as a clone, and it replaces any element of that name together with
		// its attributes.
		return (PropertyElement)elements.put(element.getName(), element.clone());
		}

	/**
	 * Only the base set; any override of the key stays.
	 */
	public void removeProperty(String key) { elements.remove(key); }

	/** Adds (copies of) all base properties of the given PBased to this set.
	*/
	public void setProperties(PBased properties)
		{
		if (properties == null)
			throw new NullPointerException();
		// Goes through putPropertyElement, so attributes are copied and same-named elements
		// replaced. The source's override set is not taken.
		Enumeration e = properties.propertyElements();
		while (e.hasMoreElements())
			putPropertyElement((PropertyElement)e.nextElement());
		}

	/**
	 * Held as given, not copied, so later changes to that object show through.
	 */
	public void setOverridingProperties(PBased properties) { overrides = properties; }

/*------------------------------------------------------------------------*\
	Attribute API
\*------------------------------------------------------------------------*/

	public boolean propertyHasAttribute(String key, int bit)
		{
		PropertyElement pe = (PropertyElement)elements.get(key);
		return pe != null && pe.hasAttribute(bit);
		}

	/**
	 * This and the other attribute setters do nothing when the key is absent.
	 */
	public void setPropertyAttributes(String key, BitSet bits)
		{
		PropertyElement pe = (PropertyElement)elements.get(key);
		if (pe != null) pe.setAttributes(bits);
		}

	public void setPropertyAttribute(String key, int bit)
		{
		PropertyElement pe = (PropertyElement)elements.get(key);
		if (pe != null) pe.setAttribute(bit);
		}

	public void removePropertyAttribute(String key, int bit)
		{
		PropertyElement pe = (PropertyElement)elements.get(key);
		if (pe != null) pe.removeAttribute(bit);
		}

	public void resetPropertyAttributes(String key)
		{
		PropertyElement pe = (PropertyElement)elements.get(key);
		if (pe != null) pe.resetAttributes();
		}

/*------------------------------------------------------------------------*\
	NamedValue API
\*------------------------------------------------------------------------*/

	public Object getValue(String key) { return getProperty(key, CHECK_FOR_TEMPORARY_OVERRIDE); }

	/**
	 * Unlike getValue(String), which checks the override set, this checks it only when override is
	 * true.
	 */
	public Object getValue(String key, boolean override) { return getProperty(key, override); }

	public Object putValue(String key, Object value) { return putProperty(key, value); }

	/** Returns the class of the value held for the key, or null.
	*/
	public Class getType(String key)
		{
		// Base value only; the override set is not consulted.
		Object value = getProperty(key);
		return (value != null) ? value.getClass() : null;
		}

/*------------------------------------------------------------------------*\
	Model API
\*------------------------------------------------------------------------*/

	public Object clone()
		{
		// clone and cloneShallow make the same copy: new elements and bits, shared value objects.
		return new PropertySet(this);
		}

	public Object cloneShallow() throws CloneNotSupportedException
		{
		return new PropertySet(this);
		}

	public Object cloneDeep() throws CloneNotSupportedException
		{
		return ObjectCloneHelper.cloneDeep(this);
		}

	public String toString()
		{
		StringBuffer sb = new StringBuffer();
		for (Iterator i = elements.values().iterator(); i.hasNext(); )
			sb.append("  " + i.next() + "\r\n");
		if (overrides != null)
			sb.append("  override: " + overrides + "\r\n");
		return sb.toString();
		}

} // end PropertySet DECLARATION
