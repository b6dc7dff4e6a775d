/*
 * Stand-in for the maker's panel library (candle.kjr.panel), which can't be had:
 * called members only. A PanelDataPool carries the values of a panel's elements
 * between a model and its panel: an initial, a current and a default value each.
 */
package candle.kjr.panel;

public interface PanelDataPool
{
	Object getInitialValue(String elementID);
	void setInitialValue(String elementID, Object value);
	Object getCurrentValue(String elementID);
	void setCurrentValue(String elementID, Object value);
	Object getDefaultValue(String elementID);
	void setDefaultValue(String elementID, Object value);
	void setCurrentValuesFromInitial();
	void setCurrentValuesFromDefault();
	void setInitialValuesFromCurrent();
	boolean isDirty();
	boolean isModified(String elementID);
}
