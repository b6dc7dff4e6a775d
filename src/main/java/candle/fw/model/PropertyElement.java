package candle.fw.model;

import java.io.Serializable;
import java.util.BitSet;

/** One named property of a PBased object: its name, its value and the
	attribute bits that tag it (for instance the invariant bits 3 and 4
	PBasedModel sets on its owner and type properties).

	@see PropertySet
*/
public class PropertyElement implements Serializable, Cloneable
{
	/* peristence version uid */
	private static final long serialVersionUID = (1L << 18);

	/* the property name */
	private String name;

	/* the property value */
	private Object value;

	/* the attribute bits */
	private BitSet attributes;

	/** Constructor that expects a name, a value and the attribute bits.
	*/
	public PropertyElement(String name, Object value, BitSet attributes)
		{
		// The name must not be null; the value may be null.
		if (name == null)
			throw new NullPointerException();
		this.name = name;
		this.value = value;
		// The bits are cloned, so later changes to the caller's BitSet do not reach this element.
		// A null BitSet gives no attributes.
		this.attributes = (attributes != null) ? (BitSet)attributes.clone() : new BitSet();
		}

	/** Constructor that expects a name and a value; no attribute is set.
	*/
	public PropertyElement(String name, Object value)
		{
		this(name, value, null);
		}

	public String getName() { return name; }

	public Object getValue() { return value; }

	/** Replaces the value and returns the previous one.
	*/
	public Object setValue(Object value)
		{
		Object old = this.value;
		this.value = value;
		return old;
		}

	public boolean hasAttribute(int bit) { return attributes.get(bit); }

	public void setAttribute(int bit) { attributes.set(bit); }

	public void removeAttribute(int bit) { attributes.clear(bit); }

	public void setAttributes(BitSet bits)
		{
		// The bits are cloned here as well, and null clears all attributes.
		attributes = (bits != null) ? (BitSet)bits.clone() : new BitSet();
		}

	public void resetAttributes() { attributes = new BitSet(); }

	/** Returns a copy sharing the value but not the attribute bits.
	*/
	public Object clone()
		{
		// The constructor clones the bits. The copy shares the value object but gets its own
		// attributes.
		return new PropertyElement(name, value, attributes);
		}

	public String toString()
		{
		return name + "=" + value;
		}

} // end PropertyElement DECLARATION
