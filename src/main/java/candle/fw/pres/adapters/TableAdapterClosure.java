package candle.fw.pres.adapters;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * MouseAdapter that revalidates and repaints the table header when the mouse is released.
 */
class TableAdapterClosure extends MouseAdapter
{
	private final TableAdapter tableAdapter;

    TableAdapterClosure(TableAdapter tableAdapter)
	{
    	super();
		this.tableAdapter = tableAdapter;
	}

	public void mouseReleased(MouseEvent e)
	{
		// Releasing the mouse refreshes header layout and painting; tableHeader must be set.
		tableAdapter.tableHeader.revalidate();
		tableAdapter.tableHeader.repaint();
	}
}
