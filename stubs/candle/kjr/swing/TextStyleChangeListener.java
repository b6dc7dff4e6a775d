/*
 * Stand-in for the maker's Swing library (candle.kjr.swing), which can't be had:
 * called members only. Listens to the choices made in a TextStylePane.
 */
package candle.kjr.swing;

import java.util.EventListener;

public interface TextStyleChangeListener extends EventListener
{
	void fontChanged(TextStyleChangeEvent event);
	void fgColorChanged(TextStyleChangeEvent event);
	void bgColorChanged(TextStyleChangeEvent event);
}
