package candle.fw.pres.adapters;

import javax.swing.JTable;

/**
 * Lets a table say, per cell, whether the extended edit box may be opened for it.
 */
public

interface GridCellEditor {
	/*
	 * This method returns a boolean value indicating whether or not the
	 * given cell supports the Extended Edit box.
	 */
	boolean supportsExtendedEdit(JTable table, int row, int col);
}
