/*
 * AWT event naming which arrow button of a ThresholdScrollBarUI a mouse action hit.
 */
package candle.fw.pres.adapters;

import java.awt.Event;
import java.util.Date;

class ThresholdScrollBarArrowEvent extends Event
{
	// ----------------------------------------------------------------------

	public ThresholdScrollBarArrowEvent(ThresholdScrollBarUI thresholdScrollBarUI, int button_id)
	{
		// The UI is the target, the current time is the timestamp and the button id is the event
		// id, with position, key and modifiers zero.
		super((Object)thresholdScrollBarUI, new Date().getTime(), button_id, 0, 0, 0, 0);
	}
	
	// ----------------------------------------------------------------------

	public int getButtonID()
	{
		return id;
	}
	
	// ----------------------------------------------------------------------

	public ThresholdScrollBarUI getUI()
	{
		return (ThresholdScrollBarUI)target;
	}

	// ----------------------------------------------------------------------
}
