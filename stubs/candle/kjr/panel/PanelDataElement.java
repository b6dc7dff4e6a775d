/*
 * Stand-in for the maker's panel library (candle.kjr.panel), which can't be had:
 * called members only. One element of a PanelDataPool: its initial, current and
 * default values, kept in the slots 0, 1 and 2 of the array it is made with.
 */
package candle.kjr.panel;

import com.objectspace.jgl.Array;

public class PanelDataElement implements java.io.Serializable
{
	private static final int INITIAL = 0;
	private static final int CURRENT = 1;
	private static final int DEFAULT = 2;

	private final Array values;

	public PanelDataElement(Array values)
	{
		this.values = values;
		while (values.size() < 3)
			values.add(null);
	}

	public Object getInitialValue()            { return values.at(INITIAL); }
	public void   setInitialValue(Object value) { values.put(INITIAL, value); }
	public Object getCurrentValue()            { return values.at(CURRENT); }
	public void   setCurrentValue(Object value) { values.put(CURRENT, value); }
	public Object getDefaultValue()            { return values.at(DEFAULT); }
	public void   setDefaultValue(Object value) { values.put(DEFAULT, value); }

	public String toString()
	{
		return "[initial=" + getInitialValue() + ", current=" + getCurrentValue() + ", default=" + getDefaultValue() + "]";
	}
}
