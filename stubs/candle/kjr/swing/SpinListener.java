/*
 * Stand-in for the maker's Swing library (candle.kjr.swing), which can't be had:
 * called members only. Listens to a spinner (DurationSpinner).
 */
package candle.kjr.swing;

import java.util.EventListener;

public interface SpinListener extends EventListener
{
	void spinnerStarted(SpinEvent event);
	void spinnerChanged(SpinEvent event);
	void spinnerEnded(SpinEvent event);
	void spinnerUnderFlow(SpinEvent event);
	void spinnerOverFlow(SpinEvent event);
}
