/*
 * Callbacks a ThresholdScrollBarUI invokes, one per mouse action on its arrow buttons; each event
 * carries the button id.
 */
package candle.fw.pres.adapters;

interface ThresholdScrollBarArrowEventListener
{
	// ----------------------------------------------------------------------

	void mouseClicked(ThresholdScrollBarArrowEvent e);
	void mousePressed(ThresholdScrollBarArrowEvent e);
	void mouseReleased(ThresholdScrollBarArrowEvent e);
	void mouseEntered(ThresholdScrollBarArrowEvent e);
	void mouseExited(ThresholdScrollBarArrowEvent e);

	// ----------------------------------------------------------------------
}
