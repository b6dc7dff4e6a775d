package candle.fw.pres.adapters;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * The editor of the impact column of the event console: the cell's impact
 * tree in an EventConsoleImpactTreeCombo, whose tree drops down. The value
 * stays the tree model; editing stops when the combo is acted on.
 */
public class EventConsoleImpactCellEditor extends AbstractCellEditor implements TableCellEditor, ActionListener
{
	static Unit unit = new Unit("EventConsoleImpactCellEditor", "candle.fw.pres.adapters", "1.2");

	private EventConsoleAdapter adapter;
	private EventConsoleImpactTreeCombo combo;
	private Object value;

	public EventConsoleImpactCellEditor(EventConsoleAdapter adapter)
	{
		this.adapter = adapter;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		Function f = unit.entry(entryOf.Public, "getTableCellEditorComponent(JTable,Object,boolean,int,int)");
		// The value is handed back unchanged by getCellEditorValue; editing never replaces it.
		this.value = value;
		// The combo of an earlier edit is let go before a new one is built.
		if (combo != null)
			combo.cleanup();
		combo = null;
		// A value that is not an impact tree model gets no editor component, and null is returned.
		if (value instanceof EventConsoleImpactTreeModel)
		{
			combo = new EventConsoleImpactTreeCombo((EventConsoleImpactTreeModel)value);
			combo.setFont(table.getFont());
			combo.addActionListener(this);
		}
		return (Component)f.exitFunction(combo);
	}

	public Object getCellEditorValue()
	{
		return value;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Any action on the combo ends the edit.
		stopCellEditing();
	}
}
