package candle.fw.model;

import candle.fw.util.FailedOperationException;
import candle.fw.util.NamedValue;
import candle.kjr.util.Typed;

import com.objectspace.jgl.UnaryPredicate;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.EventListener;

/** The model part of the current implementation of the PBased Architecture.

	<b>Description</b><br>  This class is the basic implementation of the model part of the
	PBased Architecture. A system can install concrete implementations of this class
	or subclasses of it according to the needs of the system/project. This class implements
	all the behavior and functionality required from the model interface and acts as a
	wrapper around a PropertySet. It can be used directly by a project or subclassed for
	the appropriate functionality. This class acts as a composite employing the PropertySet
	as its component.

	@see PropertySet
	@see Model
*/
public class PBasedModel
	implements MutablePBased, Model, NamedValue, Typed, FactoryBased
{

/*------------------------------------------------------------------------*\
	Inner Classes
\*------------------------------------------------------------------------*/

	/** This interface defiens the functionality that any object interested in listening to events
		coming from a PBased Model must implement.
	*/
	public interface Listener extends EventListener
		{
		/**
		 * Each callback receives a PBasedEvent whose data holds the key, the value and the bitMask
		 * flag.
		 */
		public void propertyChanged(PBasedEvent event);
		public void propertyAdded(PBasedEvent event);
		public void propertyRemoved(PBasedEvent event);
		}

	/** This interface defines the functionality which any object which anticipates notications
		to listeners, must implement.
	*/
	public interface Notifier extends BaseNotifier
		{
		public void addPBasedListener(Listener l);
		public void addPBasedListener(Listener l, Object user);
		void addPBasedListener(Listener l, UnaryPredicate p);
		void addPBasedListener(Listener l, Object user, UnaryPredicate p);
		public void removePBasedListener(Listener l);
		}

	/* peristence version uid */
	private static final long serialVersionUID = 0x40000L;

    /** cached hash value */
	private transient int hashValue;

	/* property container */
	private PropertySet properties;

	/* for firing model events */
	protected transient PBasedListenerDispatcher listeners;

	/* invariants for map properties */
	private static BitSet INVARIANTS = null;
	
	/**
	 * Bits 3 and 4 are given to the default elements. Bit 4 keeps puts without bitMask, and all
	 * removals of them, from producing events. The same BitSet instance is handed to every default
	 * element.
	 */
	static
		{
		INVARIANTS = new BitSet();
		INVARIANTS.set(3);
		INVARIANTS.set(4);
		}

/*------------------------------------------------------------------------*\
	Constructors.
\*------------------------------------------------------------------------*/

	/** Constructor that expects and creator/owner, package name/id, and a label.
	*/
	public PBasedModel(Object owner, String ID, String label)
		{
		// validate args
		if (!(owner != null && ID != null && label != null))
			throw new NullPointerException();

		// set property container
		properties = new PropertySet();

		// set defaults
		properties.putPropertyElement(new PropertyElement(
			"-1020",
			owner,
			INVARIANTS
			));
		properties.putPropertyElement(new PropertyElement(
			"-1021",
			ID,
			INVARIANTS
			));
		// The label is stored through putProperty without the INVARIANTS attributes, so unlike
		// owner and ID it does not carry attribute 4. No event results, since no listener can be
		// registered yet.
		properties.putProperty(
			"-1022",
			label
			);

		// set the real type
		setDefaultObjectType(properties, ID);
		}

	/** Constructor that expects and creator/owner and package name/id.
	*/
	public PBasedModel(Object owner, String ID)
		{

		// validate args
		if (!(owner != null && ID != null))
			throw new NullPointerException();
		// (end) validate args

		// set property container
		properties = new PropertySet();

		// set defaults
		properties.putPropertyElement(new PropertyElement(
			"-1020",
			owner,
			INVARIANTS
			));
		properties.putPropertyElement(new PropertyElement(
			"-1021",
			ID,
			INVARIANTS
			));

		// set the real type
		setDefaultObjectType(properties, ID);
		}

	/** Constructor expects an ID
	*/
	public PBasedModel( String ID )
		{

		// validate args
		if (ID == null)
			throw new NullPointerException();
		// (end) validate args

		// set property container
		properties = new PropertySet();

		// set defaults
		properties.putPropertyElement(new PropertyElement(
			"-1020",
			getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this)),
			INVARIANTS
			));
		// With no owner given, the owner slot holds the class name, "@" and the identity hash in
		// hex, which differs between instances.
		properties.putPropertyElement(new PropertyElement(
			"-1021",
			ID,
			INVARIANTS
			));

		// set the real type
		setDefaultObjectType(properties, ID);
		}

	/** Default constructor.
	*/
	public PBasedModel()
		{

		// set property container
		properties = new PropertySet();

		// set defaults
		properties.putPropertyElement(new PropertyElement(
			"-1020",
			getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this)),
			INVARIANTS
			));
		// The full class name serves as the ID here, and setDefaultObjectType shortens it for the
		// type.
		properties.putPropertyElement(new PropertyElement(
			"-1021",
			getClass().getName(),
			INVARIANTS
			));

		// set the real type
		setDefaultObjectType(properties, getClass().getName());
		}

	/* stores the unqualified part of the type name as the actual type */
	private void setDefaultObjectType(PropertySet set, String type)
		{
		// Keeps the part after the last dot, so "candle.fw.model.PBasedModel" becomes
		// "PBasedModel". A name without a dot is kept whole. getType() returns this short form
		// first.
		String shortType = type;
		int lastDot = type.lastIndexOf(".");
		if (lastDot >= 0)
			shortType = type.substring(lastDot + 1);
		set.putPropertyElement(new PropertyElement("-1021A", shortType, INVARIANTS));
		}

	/** Copy ctor that uses the ObjectCloneHelper class to deep copy the passed model values.
	*/
	public PBasedModel(PBasedModel map)
		{
		// No defaults are written here: every property comes from the copied container. Listeners
		// are not copied, so the new model starts with none.
		copy(map, true);
		}

	/** Copy ctor that uses the ObjectCloneHelper class to copy the passed model values,
		deep or shallow according to the flag.
	*/
	public PBasedModel(PBasedModel map, boolean deep)
		{
		copy(map, deep);
		}

/*------------------------------------------------------------------------*\
	Public Functions
\*------------------------------------------------------------------------*/

	/** In this function, this object inherits the properties (structure and contents) of the
		object that is passed into the function.
	*/
	public Object initialize(MutablePBased source) throws InvalidObjException
		{
		if (source == null)
			throw new IllegalArgumentException();
		// When source is a PBasedModel, its own container is adopted, so both models then share
		// one property set.
		setProperties(source.getProperties());
		return this;
		}

	/** Does nothing in this class.
	*/
	public void dumpModel(String prefix) {}

/*------------------------------------------------------------------------*\
	PBased Implementation.
	PBased API
\*------------------------------------------------------------------------*/

	/** Returns the value associated to the incoming key.
	*/
	public Object getProperty(String key)
		{
		return properties.getProperty(key);
		}

	/** Returns the value associated to the incoming key.
	*/
	public Object getProperty(String key, Object value)
		{
		return properties.getProperty(key, value);
		}

	/** Returns the value associated to the incoming key.
	*/
	public Object getProperty(String key, Object value, boolean createOnDemand)
		{
		return properties.getProperty(key, value, createOnDemand);
		}

	/** Returns the PBased object that directly contains the elements.
	*/
	public PBased getProperties()
		{
		return properties;
		}

	/** Returns the overriding properties of the property container, or null if there is none.
	*/
	public PBased getOverridingProperties()
		{
		PBased pBased = getProperties();
		// Returns null rather than throwing when this model has no container.
		if (pBased != null)
			return pBased.getOverridingProperties();
		return null;
		}

	/* returns the property element that corresponds to the given key
	*/
	public PropertyElement getPropertyElement(String key)
		{
		return properties.getPropertyElement(key);
		}

/*------------------------------------------------------------------------*\
	Mutable-PBased Implementation
	Mutable-PBased API
\*------------------------------------------------------------------------*/

	/** Replaces the property container with the incoming object, which must be a PropertySet.
	*/
	public void setProperties(PBased properties)
		{
		if (properties == null)
			throw new NullPointerException();
		if (!(properties instanceof PropertySet))
			throw new IllegalArgumentException();
		// The container is adopted by reference, not copied, and no listener is told of the
		// replacement. Only PropertySet is accepted because the field and every delegating method
		// rely on that type.
		this.properties = (PropertySet) properties;
		}

	/** Performs as expected. This method attempts to get a Mutable-PBased object and set the incoming
		PBased as the parent.
	*/
	public void setOverridingProperties(PBased properties)
		{
		PBased pBased = getProperties();
		// Does nothing when the container is not a MutablePBased.
		if (pBased instanceof MutablePBased)
			((MutablePBased) pBased).setOverridingProperties(properties);
		}

	/** Adds a value to the container. If a value does not exist for the property name, it will
		be added. The change will be reported accordingly.
	*/
	public Object putProperty(String key, Object value)
		{
		Object replace = properties.putProperty(key, value);
		// Listeners are notified only after the container holds the new value, so getProperty
		// inside a callback already returns it.
		notifyForAddChange(replace, key, value, false);
		return replace;
		}

	/** Adds a Boolean wrapped value to the container. If a value does not exist for the property
		name, it will be added. The change will be reported accordingly.
	*/
	public Object putProperty(String key, boolean value)
		{
		return putProperty(key, new Boolean(value));
		}

	/** Adds a Boolean wrapped value to the container. If a value does not exist for the property
		name, it will be added. The The change will be reported based on the incoming bitMask.
	*/
	public Object putProperty(String key, boolean value, boolean bitMask)
		{
		return putProperty(key, new Boolean(value), bitMask);
		}

	/** Adds a Character wrapped value to the container. If a value does not exist for the property
		name, it will be added. The change will be reported accordingly.
	*/
	public Object putProperty(String key, char value)
		{
		return putProperty(key, new Character(value));
		}

	/** Adds a Character wrapped value to the container. If a value does not exist for the property
		name, it will be added. The The change will be reported based on the incoming bitMask.
	*/
	public Object putProperty(String key, char value, boolean bitMask)
		{
		return putProperty(key, new Character(value), bitMask);
		}

	/** Adds a Byte wrapped value to the container. If a value does not exist for the property
		name, it will be added. The change will be reported accordingly.
	*/
	public Object putProperty(String key, byte value)
		{
		return putProperty(key, new Byte(value));
		}

	/** Adds a Byte wrapped value to the container. If a value does not exist for the property
		name, it will be added. The The change will be reported based on the incoming bitMask.
	*/
	public Object putProperty(String key, byte value, boolean bitMask)
		{
		return putProperty(key, new Byte(value), bitMask);
		}

	/** Adds a Short wrapped value to the container. If a value does not exist for the property
		name, it will be added. The The change will be reported accordingly.
	*/
	public Object putProperty(String key, short value)
		{
		return putProperty(key, new Short(value));
		}

	/** Adds a Short wrapped value to the container. If a value does not exist for the property
		name, it will be added. The The change will be reported based on the incoming bitMask.
	*/
	public Object putProperty(String key, short value, boolean bitMask)
		{
		return putProperty(key, new Short(value), bitMask);
		}

	/** Adds an Integer wrapped value to the container. If a value does not exist for the property
		name, it will be added. The change will be reported accordingly.
	*/
	public Object putProperty(String key, int value)
		{
		return putProperty(key, new Integer(value));
		}

	/** Adds an Integer wrapped value to the container. If a value does not exist for the property
		name, it will be added. The The change will be reported based on the incoming bitMask.
	*/
	public Object putProperty(String key, int value, boolean bitMask)
		{
		return putProperty(key, new Integer(value), bitMask);
		}

	/** Adds a Long wrapped value to the container. If a value does not exist for the property
		name, it will be added. The change will be reported accordingly.
	*/
	public Object putProperty(String key, long value)
		{
		return putProperty(key, new Long(value));
		}

	/** Adds a Long wrapped value to the container. If a value does not exist for the property
		name, it will be added. The The change will be reported based on the incoming bitMask.
	*/
	public Object putProperty(String key, long value, boolean bitMask)
		{
		return putProperty(key, new Long(value), bitMask);
		}

	/** Adds a Float wrapped value to the container. If a value does not exist for the property
		name, it will be added. The change will be reported accordingly.
	*/
	public Object putProperty(String key, float value)
		{
		return putProperty(key, new Float(value));
		}

	/** Adds a Float wrapped value to the container. If a value does not exist for the property
		name, it will be added. The The change will be reported based on the incoming bitMask.
	*/
	public Object putProperty(String key, float value, boolean bitMask)
		{
		return putProperty(key, new Float(value), bitMask);
		}

	/** Adds a Double wrapped value to the container. If a value does not exist for the property
		name, it will be added. The change will be reported accordingly.
	*/
	public Object putProperty(String key, double value)
		{
		return putProperty(key, new Double(value));
		}

	/** Adds a Double wrapped value to the container. If a value does not exist for the property
		name, it will be added. The The change will be reported based on the incoming bitMask.
	*/
	public Object putProperty(String key, double value, boolean bitMask)
		{
		return putProperty(key, new Double(value), bitMask);
		}

	/**
	 * Stores the element directly in the container, with no listener notification.
	 */
	public PropertyElement putPropertyElement(PropertyElement value)
		{
		return properties.putPropertyElement(value);
		}

	public Object getProperty(String key, boolean createOnDemand)
		{
		return properties.getProperty(key, createOnDemand);
		}

	/** Adds a value to the container. If a value does not exist for the property name, it will
		be added. The The change will be reported based on the incoming bitMask.
	*/
	public Object putProperty(String key, Object value, boolean bitMask)
		{
		Object replace = properties.putProperty(key, value, bitMask);
		// bitMask goes both to the container and to the event. When true, it forces an event even
		// for elements carrying attribute 4.
		notifyForAddChange(replace, key, value, bitMask);
		return replace;
		}

	/** Returns whether the property for the key has the given attribute bit set.
	 */
	public boolean propertyHasAttribute(String key, int bit)
		{
		return properties.propertyHasAttribute(key, bit);
		}

	/** Sets the key value BitSet to the values of the incoming set.
	*/
	public void setPropertyAttributes(String key, BitSet bitSet)
		{
		properties.setPropertyAttributes(key, bitSet);
		}

	/** Sets the key value BitSet to have the incoming bit set (index).
	*/
	public void setPropertyAttribute(String key, int index)
		{
		properties.setPropertyAttribute(key, index);
		}

	/** Resets the key value BitSet attribute at the specified index (bit), making the value in the
		BitSet false.
	*/
	public void removePropertyAttribute(String key, int index)
		{
		properties.removePropertyAttribute(key, index);
		}

	/** Resets the attributes of the key value Property.
	*/
	public void resetPropertyAttributes(String key)
		{
		properties.resetPropertyAttributes(key);
		}

	/** Removes an object from the container if a PropertyElement object exists.
	*/
	public void removeProperty(String key)
		{
		// The element is fetched before removal so its attributes and value are still available
		// for the event afterwards. Attribute 4 suppresses the remove event with no bitMask
		// override here, and the event is always sent with bitMask false.
		PropertyElement pElement = getPropertyElement(key);
		if (pElement != null)
			{
			properties.removeProperty(key);
			/* no notification for elements carrying attribute 4 */
			if (!pElement.hasAttribute(4))
				notifyListeners(Operation.REMOVE_PROPERTY, key, pElement.getValue(), false);
			}
		}

	/** Returns the value of the property element for the key.
	*/
	public Object getValue(String key)
		{
		// This overload always creates on demand.
		return getValue(key, true);
		}

	/** Returns the value of the property element for the key.
	*/
	public Object getValue(String key, boolean createOnDemand)
		{
		return properties.getValue(key, createOnDemand);
		}

	/** Puts a value into the property element for the key and returns what the container returns.
	*/
	public Object putValue(String key, Object value)
		{
		return properties.putValue(key, value);
		}

	/** Returns the type of the property element for the key.
	*/
	public Class getType(String key)
		{
		return properties.getType(key);
		}

/*------------------------------------------------------------------------*\
	Model Interface implementation.
\*------------------------------------------------------------------------*/

	public String getType()
		{
		// "-1021A" takes precedence. "-1021" is the fallback when the container has no "-1021A",
		// as with a container installed through setProperties.
		String type = (String)properties.getProperty("-1021A");
		if (type == null)
			type = (String)properties.getProperty("-1021");
		return type;
		}

/*------------------------------------------------------------------------*\
	Model API
\*------------------------------------------------------------------------*/

	/** Returns the number of existing properties in this model pool.
	*/
	public int propertyCount() { return properties.size(); }

	/** Looks for a property and returns true if found; false if not found.
	*/
	public boolean containsProperty(String key)
		{
		return properties.containsProperty(key);
		}

	/** Returns the property names.
	*/
	public Enumeration propertyNames()
		{
		return properties.propertyNames();
		}

	/** Returns the PropertyElement objects.
	*/
	public Enumeration propertyElements()
		{
		return properties.propertyElements();
		}

/*------------------------------------------------------------------------*\
	Notifier API
\*------------------------------------------------------------------------*/

	public void addPBasedListener(Listener l)
		{
		// The dispatcher is created on first use and is transient, so it is null after
		// construction, copying and deserialization. Every add method must create it if absent.
		if (listeners == null)
			listeners = new PBasedListenerDispatcher();
		listeners.addListener(l);
		}

	public void addPBasedListener(Listener l, Object user)
		{
		if (listeners == null)
			listeners = new PBasedListenerDispatcher();
		listeners.addListener(l, user);
		}

	public void addPBasedListener(Listener l, UnaryPredicate p)
		{
		if (listeners == null)
			listeners = new PBasedListenerDispatcher();
		listeners.addListener(l, p);
		}

	public void addPBasedListener(Listener l, Object user, UnaryPredicate p)
		{
		if (listeners == null)
			listeners = new PBasedListenerDispatcher();
		listeners.addListener(l, user, p);
		}

	public void removePBasedListener(Listener l)
		{
		if (listeners != null)
			listeners.removeListener(l);
		}

	public void suspendListenerNotification()
		{
		// With no dispatcher there is nothing to suspend or resume, so these calls do nothing
		// until a listener is added.
		if (listeners != null)
			listeners.suspend();
		}

	public void resumeListenerNotification()
		{
		if (listeners != null)
			listeners.resume();
		}

/*------------------------------------------------------------------------*\
	FactoryBased API
\*------------------------------------------------------------------------*/

	public Object clone()
		{
		Object clone = null;
		// Returns null rather than throwing when the shallow copy fails.
		try { clone = cloneShallow(); }
		catch (Exception e) {}
		return clone;
		}

	public Object cloneShallow() throws CloneNotSupportedException
		{
		PBasedModel model = null;
		// Any exception from the copy constructor, such as NullPointerException or
		// FailedOperationException, yields null rather than CloneNotSupportedException.
		try { model = new PBasedModel(this, false); }
		catch (Exception e) {}
		return model;
		}

	public Object cloneDeep() throws CloneNotSupportedException
		{
		PBasedModel model = null;
		try { model = new PBasedModel(this, true); }
		catch (Exception e) {}
		return model;
		}

/*------------------------------------------------------------------------*\
	PBasedModel API
\*------------------------------------------------------------------------*/

	/** Copies the members of the incoming PBasedModel object to this object.
	    If the deep flag is set, the component map will be deep cloned using
	    the ObjectCloneHelper, else it is cloned shallowly.
	*/
	public void copy(PBasedModel map, boolean deep)
		{
		if (map == null)
			throw new NullPointerException();
		// just use the clone helper
		if (map.getProperties() != null)
			{
			if (deep)
				properties = (PropertySet) ObjectCloneHelper.cloneDeep(map.getProperties());
			else
				properties = (PropertySet) ObjectCloneHelper.cloneShallow(map.getProperties());
			// A null result from the helper becomes FailedOperationException instead of leaving
			// the container null.
			if (properties == null) throw new FailedOperationException();
			}
		}

/*------------------------------------------------------------------------*\
	Extends Object Interface.
\*------------------------------------------------------------------------*/

	public String toString()
		{
		StringBuffer sb = new StringBuffer();
		// Uses hashCode(), which is derived from owner and ID rather than from object identity.
		sb.append(getClass().getName() + "@" + Integer.toHexString(hashCode()) + "\r\n");
		sb.append(properties.toString());
		return sb.toString();
		}

	/** Compares two objects using the default property elements.
	*/
	public boolean equals(Object o)
		{
		if( this == o )
            return true;

        // Requires the same concrete class, so a PBasedPanelDataPool never equals a plain
        // PBasedModel with the same owner and ID.
        if( o == null || getClass() != o.getClass() )
            return false;
		// Only "-1020" and "-1021" decide equality. Every other property, including the label
		// "-1022", is ignored.
		PBasedModel model = (PBasedModel)o;

		// equal if *both* the default properties are equal
		if (model.getProperty("-1020").equals(getProperty("-1020")) &&
			model.getProperty("-1021").equals(getProperty("-1021")))
        	return true;
        return false;
		}

	/**
	 * Hashes only "-1020" and "-1021", the same two properties equals compares, so equal models
	 * hash alike. The cache is transient, so it is recomputed after deserialization. A computed
	 * value of 0 is recomputed on every call.
	 */
	public int hashCode()
		{
		// use the cached value
		if (hashValue != 0) return hashValue;

		// use default prop elements for hash
		// calculate a cacheable hash value
		String hashString = new String();
		Object value = null;
		if ((value = getProperty("-1020")) != null)
			hashString = value.toString();
		if ((value = getProperty("-1021")) != null)
			hashString += value.toString();

		// if string then calulate hash value
		if (hashString.length() > 0)
			{
			// use chars and Horner's rule to formulate the hash value
			int coeffient = 0;
			char value2[] = hashString.toCharArray();
			// Horner's rule with base 37 over the owner string followed by the ID string. For "ab"
			// the result is 97 * 37 + 98 = 3687. Long strings wrap around in int arithmetic, which
			// still gives a repeatable value.
			for (int s = hashString.length(); s > 0; s--)
				hashValue = (hashValue * 37) + value2[coeffient++];
			}

		return hashValue;
		}

/*------------------------------------------------------------------------*\
	Private Operations.
\*------------------------------------------------------------------------*/

	/** This function notifies listeners that a change has occurred to this
		object due to a call to putProperty(...).

	@param replace the replaced value, or null if the property was added
	@param key key/name of the the bean property that has been added or changed
	@param value value of the bean property
	@param bitMask if this property is to be tagged as system set
	*/
	private void notifyForAddChange(Object replace, String key, Object value, boolean bitMask)
		{
		// A put is reported only when listeners exist and either bitMask is true or the stored
		// element lacks attribute 4. The attribute is checked after the put, so it is read from
		// the element now in the container.
		if (listeners != null && listeners.listenerCount() > 0) /* have listeners */
			if (bitMask || !propertyHasAttribute(key, 4))
				{
				// setup operation params
				Object Rvalue; int operation;
				if (replace == null)
					{
					Rvalue = value;
					operation = Operation.ADD_PROPERTY;
					}
				else
					{
					// For a change, the event carries the replaced value rather than the new one.
					// For an add, it carries the new value.
					Rvalue = replace;
					operation = Operation.CHANGE_PROPERTY;
					}
				notifyListeners(operation, key, Rvalue, bitMask);
				}
		}

	/** This function notifies listeners that a property of this object has
		been added, changed or removed.

	@param operation if this property is to be added, removed, or changed
	@param key key/name of the the bean property that has been added, changed or removed
	@param value value of the bean property
	@param bitMask if this property is to be tagged as system set
	*/
	private void notifyListeners(int operation, String key, Object value, boolean bitMask)
		{
		// The event data is a three-entry PropertySet holding key, value and bitMask under
		// "-15030", "-15040" and "-15045". Listeners read the data by those keys.
		if (listeners != null && listeners.listenerCount() > 0) /* have listeners */
			{
			// prepare event
			PropertySet propSet = new PropertySet(3);
			propSet.putProperty("-15030", key);
			propSet.putProperty("-15040", value);
			propSet.putProperty("-15045", bitMask);
			// build event and notify
			PBasedEvent event = new PBasedEvent(this, propSet);
			// find operation to perform
			switch (operation)
				{
				case Operation.ADD_PROPERTY:
					listeners.propertyAdded(event); break;
				case Operation.CHANGE_PROPERTY:
					listeners.propertyChanged(event); break;
				case Operation.REMOVE_PROPERTY:
					listeners.propertyRemoved(event); break;
				// Unknown operation codes are dropped without an event.
				default:
					break;
				}
			}
		}

	/**
	 * Codes passed to notifyListeners. They must match the cases of its switch.
	 */
	private static interface Operation
		{
		public static final int ADD_PROPERTY = 0;
		public static final int CHANGE_PROPERTY = 1;
		public static final int REMOVE_PROPERTY = 2;
		}

} // end PBasedModel DECLARATION
