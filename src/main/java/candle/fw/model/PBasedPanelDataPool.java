package candle.fw.model;

import candle.fw.FW_Utility;
import candle.kjr.panel.PanelDataElement;
import candle.kjr.panel.PanelDataPool;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;

import java.util.Enumeration;

public class PBasedPanelDataPool extends PBasedModel implements PanelDataPool
	{
	//====================================UNIT===============================================
	static Unit unit = null;
	/**
	 * One trace unit is shared by every instance of this class.
	 */
	static
		{
		unit = new Unit("PBasedPanelDataPool", "candle.fw.model", "1.2");
		}

	// compiler version id
	private static final long serialVersionUID = 0x40000L;

	public PBasedPanelDataPool(Object creator, String ID, String label)
		{
		super(creator, ID, label);
		}

	public PBasedPanelDataPool(Object creator, String ID)
		{
		super(creator, ID);
		}

	public PBasedPanelDataPool(String ID)
		{
		super( ID );
		}

	public PBasedPanelDataPool()
		{
		}

	// number of values held by a panel data element, and their indices
	private static final int ELEMENTS = 3;
	/**
	 * These indices select which of the three values getValue and setValue act on. ELEMENTS must
	 * cover all of them.
	 */
	private static final int INITIAL_VALUE = 0;
	private static final int CURRENT_VALUE = 1;
	private static final int DEFAULT_VALUE = 2;

	/** retrieves the current default value for the panel data element */
	public Object getDefaultValue(String elementID)
		{
		Object value = null;
		Function function = unit.entry(entryOf.Public, "getDefaultValue(String)");
		return function.exitFunction(getValue(DEFAULT_VALUE, elementID));
		}

	/** sets the default value for the panel data element */
	public void setDefaultValue(String elementID, Object value)
		{
		Object old = null;
		Function function = unit.entry(entryOf.Public, "setDefaultValue(String,Object)");
		setValue(DEFAULT_VALUE, elementID, value);
		function.exit();
		}

	/** retrieves the current value for the panel data element */
	public Object getCurrentValue(String elementID)
		{
		Object value = null;
		Function function = unit.entry(entryOf.Public, "getCurrentValue(String)");
		return function.exitFunction(getValue(CURRENT_VALUE, elementID));
		}
	/** sets the current value for the panel data element */
	public void setCurrentValue(String elementID, Object value)
		{
		Object old = null;
		Function function = unit.entry(entryOf.Public, "setCurrentValue(String,Object)");
		setValue(CURRENT_VALUE, elementID, value);
		function.exit();
		}

	/** retrieves the initial value for the panel data element */
	public Object getInitialValue(String elementID)
		{
		Object value = null;
		Function function = unit.entry(entryOf.Public, "getInitialValue(String)");
		return function.exitFunction(getValue(INITIAL_VALUE, elementID));
		}
	/** sets the initial value for the panel data element */
	public void setInitialValue(String elementID, Object value)
		{
		Object old = null;
		Function function = unit.entry(entryOf.Public, "setInitialValue(String,Object)");
		setValue(INITIAL_VALUE, elementID, value);
		function.exit();
		}

	/** sets the current values for all the panel data elements from the default values of the
		panel data element */
	public void setCurrentValuesFromDefault()
		{
		Object old = null;
		Function function = unit.entry(entryOf.Public, "setCurrentValuesFromDefault");
		Enumeration e = propertyElements();
		String elementID;
		Object value = null;
		while (e.hasMoreElements())
			{
			elementID = ((PropertyElement)e.nextElement()).getName();
			// Iterates every property element, including the owner and ID defaults. setValue skips
			// those because they are not PanelDataElements, so only panel data is touched.
			setValue(CURRENT_VALUE, elementID, getValue(DEFAULT_VALUE, elementID));
			}
		function.exit();
		}

	/** sets the current values for all the panel data elements from the initial values of the
		panel data element */
	public void setCurrentValuesFromInitial()
		{
		Object old = null;
		Function function = unit.entry(entryOf.Public, "setCurrentValuesFromInitial");
		Enumeration e = propertyElements();
		String elementID;
		Object value = null;
		while (e.hasMoreElements())
			{
			elementID = ((PropertyElement)e.nextElement()).getName();
			setValue(CURRENT_VALUE, elementID, getValue(INITIAL_VALUE, elementID));
			}
		function.exit();
		}

	/** sets the initial values for all the panel data elements from the current values of the
		panel data element */
	public void setInitialValuesFromCurrent()
		{
		Object old = null;
		Function function = unit.entry(entryOf.Public, "setInitialValuesFromCurrent");
		Enumeration e = propertyElements();
		String elementID;
		Object value = null;
		while (e.hasMoreElements())
			{
			elementID = ((PropertyElement)e.nextElement()).getName();
			setValue(INITIAL_VALUE, elementID, getValue(CURRENT_VALUE, elementID));
			}
		function.exit();
		}

	/** compares the current values of the panel data pool with the initial values of the
		panel data pool, and returns true if there is any difference. */
	public boolean isDirty()
		{
		Function function = unit.entry(entryOf.Public, "isDirty");
		boolean dirty = false;
		Enumeration e = propertyNames();
		String elementID;
		// Stops at the first modified element. Properties that are not PanelDataElements never
		// count as modified.
		while (e.hasMoreElements() && !dirty)
			{
			elementID = (String)e.nextElement();
			dirty = isModified(elementID);
			}
		return function.exitFunction(dirty);
		}

	/** compares the current value of the panel data element with the initial value of the
		panel data element, and returns true if there is any difference.*/
	public boolean isModified(String elementID)
		{
		Function function = unit.entry(entryOf.Public, "isModified(String)");
		boolean dirty = false;
		Object value = getProperty(elementID);
		if (value != null && value instanceof PanelDataElement)
			{
			Object initialValue = ((PanelDataElement)value).getInitialValue();
			Object currentValue = ((PanelDataElement)value).getCurrentValue();
			// Both values null counts as unmodified. Exactly one null counts as modified.
			if (currentValue != null && initialValue != null)
				{
				// Two PBased values are compared with checkPBased. Any other pair goes to
				// checkObject with the initial value first.
				if (currentValue instanceof PBased &&
					initialValue instanceof PBased)
					dirty = FW_Utility.checkPBased((PBased)currentValue, (PBased)initialValue);
				else
					dirty = FW_Utility.checkObject(initialValue, currentValue);
				}
			else
			if (currentValue == null && initialValue != null ||
				currentValue != null && initialValue == null)
				dirty = true;
			}
		return function.exitFunction(dirty);
		}

	private Object getValue(int index, String elementID)
		{
		Object value = null;
		Function function = unit.entry(entryOf.Public, "getValue(int,String)");
		Object pdItem = null;
		// Returns null when the ID is absent, when it maps to something other than a
		// PanelDataElement, or when the index matches none of the three constants. No element is
		// created here.
		if ((pdItem = getProperty(elementID)) != null && pdItem instanceof PanelDataElement)
			{
			String elementName = "Unknown";
			switch (index)
				{
				case DEFAULT_VALUE:
					elementName = "Default";
					value = ((PanelDataElement)pdItem).getDefaultValue(); break;
				case CURRENT_VALUE:
					elementName = "Current";
					value = ((PanelDataElement)pdItem).getCurrentValue(); break;
				case INITIAL_VALUE:
					elementName = "Initial";
					value = ((PanelDataElement)pdItem).getInitialValue(); break;
				default: break;
				}
			if (function.isTracing(classOf.Detail)) function.print("Get " + elementName + " value for key <" + elementID + ">. It is <" + value + ">");
			}
		return function.exitFunction(value);
		}

	private void setValue(int index, String elementID, Object value)
		{
		Object old = null;
		Function function = unit.entry(entryOf.Public, "setValue(int,String,Object)");
		Object pdItem = null;
		// A missing element is created with room for the three values (initial, current, default).
		// A property that exists but is not a PanelDataElement is left untouched, and nothing is
		// stored for it.
		if ((pdItem = getProperty(elementID)) == null)
			pdItem = new PanelDataElement(new Array(ELEMENTS));
		if (pdItem instanceof PanelDataElement)
			{
			String elementName = "Unknown";
			switch (index)
				{
				case DEFAULT_VALUE:
					elementName = "Default";
					((PanelDataElement)pdItem).setDefaultValue(value); break;
				case CURRENT_VALUE:
					elementName = "Current";
					((PanelDataElement)pdItem).setCurrentValue(value); break;
				case INITIAL_VALUE:
					elementName = "Initial";
					((PanelDataElement)pdItem).setInitialValue(value); break;
				default: break;
				}
			// The element is put back after every change so the write goes through
			// PBasedModel.putProperty, and listeners receive an add or change event for the
			// element ID.
			putProperty(elementID, pdItem);
			if (function.isTracing(classOf.Detail))
				{
				function.print("Put " + elementName + " value for key <" + elementID + ">. It is <" + value + ">");
				function.print("PanelDataElement for key: " + elementID + " is now: " + pdItem);
				}
			}
		function.exit();
		}
	}
