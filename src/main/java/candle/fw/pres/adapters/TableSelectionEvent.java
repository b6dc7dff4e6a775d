package candle.fw.pres.adapters;

import java.awt.Event;
import java.util.Date;

import javax.swing.JTable;

/**
 * An event indicating a selection in a table.
 */
class TableSelectionEvent extends Event
{
	// supported selection types
	public static final int	ROW_SELECTED = 0;
	public static final int	COLUMN_SELECTED = 1;

	private int		selection = ROW_SELECTED;

	public
	TableSelectionEvent(JTable target, int id)
	{
		// The timestamp is the current time in milliseconds; x, y, key and modifiers are all 0.
		super(target, new Date().getTime(), id, 0, 0, 0, 0);
	}

	/**
	 * Answers the receiver's type.
	 *
	 * @return int
	 */
	public int	getType()
	{
		// Returns the id passed to the constructor.
		return (id);
	}

	/**
	 * Answers the receiver's field.
	 *
	 * @return javax.swing.JTable
	 */
	public JTable	getField()
	{
		// The constructor only accepts a JTable target.
		return ((JTable)target);
	}

	/**
	 * Answer the receiver's selection value.
	 *
	 * @return index for the row that was selected
	 */
	public int	getSelection()
	{
		// Stays 0 until setSelection is called.
		return (selection);
	}

	/**
	 * Set the selection value.
	 *
	 * @param newValue		int set to the index for the new selection
	 */
	public void	setSelection(int newValue)
	{
		selection = newValue;
	}
}
