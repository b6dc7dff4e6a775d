/*
 * Holds two flags for a filter entry, selected and enabled; it counts as active only when both are
 * set.
 */
package candle.fw.pres.adapters;

public class FilterState {
	public FilterState(
	  boolean						isSelected,
	  boolean						isEnabled) {
		this.isEnabled = isEnabled;
		this.isSelected = isSelected;
	}

	public FilterState(
	  boolean						isSelected) {
		this(isSelected, true);
	}

	/**
	 * A filter with no arguments starts both selected and enabled.
	 */
	public FilterState() {
		this(true, true);
	}

	public String
	toString() {

		StringBuffer sb = new StringBuffer();

		sb.append(isSelected ? "Selected" : "NotSelected")
		    .append(" / ")
		    .append(isEnabled ? "Enabled" : "NotEnabled");

		return sb.toString();
	}

	public final void
	setEnabled(boolean					enabled) {
		isEnabled = enabled;
	}

	public final void
	setSelected(boolean					selected) {
		isSelected = selected;
	}

	public final boolean
	isEnabled() {
		return isEnabled;
	}

	public final boolean
	isSelected() {
		return isSelected;
	}

	public final boolean
	booleanValue() {
		// Uses a non-short-circuit AND. For example, selected and disabled gives false, and only
		// true with true gives true.
		return isSelected & isEnabled;
	}

	private boolean isEnabled;
	private boolean isSelected;
}
