package candle.fw.pres.adapters;

import java.util.EventListener;

/**
 * Implemented by classes supporting events from a BrowserAdapter.
 * 
 * AttributeSelectionListener
 *
 */
public interface AttributeSelectionListener extends EventListener
{
	/**
	 * Receives events sent by a BrowserAdapter.
	 */
	public void attributeSelected( AttributeSelectionEvent event );
}
