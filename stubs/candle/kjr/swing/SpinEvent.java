/*
 * Stand-in for the maker's Swing library (candle.kjr.swing), which can't be had:
 * called members only. Tells a SpinListener that a spinner's value moved.
 */
package candle.kjr.swing;

import java.util.EventObject;

public class SpinEvent extends EventObject
{
	public SpinEvent(Object source)
	{
		super(source);
	}
}
