/*
 * Table cell editor that lets the user pick a severity Threshold from a ColorComboBox. The combo
 * is filled once in the constructor from ThresholdMap with every threshold whose severity level is
 * above zero. getTableCellEditorComponent preselects the cell's threshold, and getCellEditorValue
 * maps the chosen item name back to a Threshold through ThresholdMap. Stop and cancel requests are
 * broadcast to the registered CellEditorListeners, which JTable uses to finish or abandon the
 * edit.
 */
package candle.fw.pres.adapters;

import candle.fw.pres.ThresholdMap;
import candle.kjr.swing.ColorComboBox;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Threshold;

import java.awt.Component;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

/*****************************************************************************/

public class ThresholdEditAdapter implements TableCellEditor 
{
	// ------------------------------------------------------------------------

	static Unit unit = null;

	// ------------------------------------------------------------------------

	static
	{
		unit = new Unit("ThresholdEditAdapter", "candle.fw.pres.adapters", "1.2");
	}

	// ------------------------------------------------------------------------

	private ColorComboBox _ctrl; 
	/**
	 * Registered CellEditorListeners in the order added; duplicates are kept, and removal drops
	 * the first match.
	 */
	private Vector _cellEditorListeners;

	// ------------------------------------------------------------------------

	public ThresholdEditAdapter(JTable table)
	{
		Object autoReturn = null;		Function f = unit.entry(entryOf.Public, "ThresholdEditAdapter(JTable)");

		_cellEditorListeners = new Vector();
			
		_ctrl = new ColorComboBox();
		
		Threshold threshold = null;
		for (Enumeration e = ThresholdMap.thresholdElements(); e.hasMoreElements();) 
		{
			threshold = (Threshold)e.nextElement();
			// Thresholds at severity 0 or below are left out of the choices.
			if (threshold.severityLevel().intValue() > 0)
			{
				_ctrl.addItem(threshold);
			}
		}
		// The first eligible threshold starts selected.
		_ctrl.setSelectedIndex(0);

		f.exit();
	}

	// ------------------------------------------------------------------------

	/**
	 * @param table         the <code>JTable</code> that is asking the
	 *                      editor to edit
	 * @param value         the value of the cell to be edited; a
	 *                      <code>Threshold</code> selects the matching item
	 * @param isSelected    true if the cell is to be rendered with the
	 *                      selection highlighted; otherwise false
	 * @param row           the row index of the cell being edited
	 * @param column        the column index of the cell being edited
	 */

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		Object autoReturn = null;		Function f = unit.entry(entryOf.Public, "getTableCellRendererComponent(JTable,Object,boolean,int,int)");

		// A null or non-Threshold value leaves the previous selection in place, so the combo keeps
		// showing whatever was last edited.
		if ( (value != null) && (value instanceof Threshold) )
		{
			Threshold threshold = (Threshold)value;
			
			_ctrl.setSelectedItem(value);
			
			// The tooltip shows the threshold's text, or is removed when that text is empty.
			if (value.toString().length() > 0)
			{
				_ctrl.setToolTipText(value.toString());
			}
			else
			{
				_ctrl.setToolTipText(null);
			}
		}
			
		return (Component)f.exitFunction(_ctrl);
	}
    
	// ------------------------------------------------------------------------

	/**
	 * Returns the value contained in the editor.
	 * 
	 * @return the value contained in the editor
	 */


	public Object getCellEditorValue()
	{
		Object autoReturn = null;		Function f = unit.entry(entryOf.Public, "getCellEditorValue()");

		// Looks the threshold up again by the selected item's name rather than returning the combo
		// item itself.
		return (Object)f.exitFunction(ThresholdMap.getThreshold(_ctrl.getSelectedItemName()));
	}
	
	// ------------------------------------------------------------------------

	public boolean isCellEditable(EventObject event)
	{
		// Any event, including a single click, starts editing.
		return true;
	}

	// ------------------------------------------------------------------------


	public boolean validateCell()
	{
		return true;
	}

	// ------------------------------------------------------------------------


	public boolean stopCellEditing()
	{
		Object autoReturn = null;		Function f = unit.entry(entryOf.Public, "stopCellEditing()");
		
		boolean result = true;
		
		try 
		{
			// validateCell always returns true here; if it threw, the result stays true and
			// editing still stops.
			result = validateCell();
		}
		catch (Exception e)
		{
			;
		}

		int numListeners = _cellEditorListeners.size();
		
		if (numListeners > 0)
		{
			CellEditorListener listener = null;

			//	Re-reads the same index after each notification, so a listener
			//	removing itself does not cause the next one to be skipped
			for (int i = 0; i < numListeners; ) 
			{
				CellEditorListener current = (CellEditorListener)_cellEditorListeners.elementAt(i);

				// Trace with A then B: A is notified and remembered; on the next pass A equals the
				// remembered listener and i moves on. The same skip means a listener added twice
				// in a row is notified only once.
				if (current == listener)
				{
					i++;
					continue;
				}

				listener = current;
				listener.editingStopped(new ChangeEvent(this));
				
				// Refreshed so that removals made during the callback shrink the loop bound.
				numListeners = _cellEditorListeners.size();
			}
		}

		// Listeners are notified even when validation fails; the result only reports it to the
		// caller.
		return (boolean)f.exitFunction(result);
	}
	
	// ------------------------------------------------------------------------

	public boolean shouldSelectCell(EventObject event)
	{
		return true;
	}

	// ------------------------------------------------------------------------

	public void cancelCellEditing()
	{
		Object autoReturn = null;		Function f = unit.entry(entryOf.Public, "cancelCellEditing()");

		int numListeners = _cellEditorListeners.size();

		if (numListeners > 0)
		{
			CellEditorListener listener = null;

			// Same re-read loop as stopCellEditing, sending editingCanceled.
			for (int i = 0; i < numListeners; ) 
			{
				CellEditorListener current = (CellEditorListener)_cellEditorListeners.elementAt(i);

				if (current == listener)
				{
					i++;
					continue;
				}

				listener = current;
				listener.editingCanceled(new ChangeEvent(this));

				numListeners = _cellEditorListeners.size();
			}
		}

		f.exit();
	}

	// ------------------------------------------------------------------------

	public void addCellEditorListener(CellEditorListener listener) 
	{
		_cellEditorListeners.addElement(listener);
	}

	// ------------------------------------------------------------------------

	public void removeCellEditorListener(CellEditorListener listener) 
	{
		// Removes only the first occurrence of a listener added more than once.
		_cellEditorListeners.removeElement(listener);
	}

	// ------------------------------------------------------------------------
}
