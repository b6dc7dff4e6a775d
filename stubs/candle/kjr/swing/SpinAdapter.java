/*
 * Stand-in for the maker's Swing library (candle.kjr.swing), which can't be had:
 * called members only. A SpinListener that does nothing, to extend.
 */
package candle.kjr.swing;

public class SpinAdapter implements SpinListener
{
	public void spinnerStarted(SpinEvent event)   {}
	public void spinnerChanged(SpinEvent event)   {}
	public void spinnerEnded(SpinEvent event)     {}
	public void spinnerUnderFlow(SpinEvent event) {}
	public void spinnerOverFlow(SpinEvent event)  {}
}
