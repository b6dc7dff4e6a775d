package candle.fw.pres.adapters;

import java.util.EventListener;

/**
 * Defines the interface for objects that wish to be observers of table
 * selection events.
 */
public interface TableSelectionListener extends EventListener
{
	/**
	 * Called for each table selection; the event's type and selection describe it.
	 */
	public void	rowOrColumnSelected(TableSelectionEvent event);
}
