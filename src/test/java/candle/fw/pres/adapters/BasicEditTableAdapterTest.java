/*
 * Builds a one-column table model, shows it in an edit grid with two blank rows, and drives the
 * JTable's cell editor as a user would. A value and an operator are set in the predicate editor,
 * and stopping the edit must store an ExpressionPredicate in the model. Reopening the cell then
 * checks that the chosen operator comes back, while the untouched first row keeps an empty string.
 */
package candle.fw.pres.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import candle.fw.model.Attribute;
import candle.fw.model.PBasedList;
import candle.fw.model.PBasedTable;
import candle.fw.util.CNPGlobalAppContext;
import candle.fw.util.ExpressionPredicate;

import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Test;

public class BasicEditTableAdapterTest
{
    @Test
    public void editedCellGoesBackIntoTheModel() throws Exception
    {
        CNPGlobalAppContext.make(false, new String[0]);
        Attribute attr = new Attribute();
        attr.putProperty("-1020", "NTPROCESS.PROCESS");
        attr.putProperty("-1022", "Process");
        attr.putProperty("-16005", new Integer(4));
        attr.putProperty("-16006", new Integer(32));
        PBasedList columns = new PBasedList();
        columns.add(attr);
        PBasedTable model = new PBasedTable();
        model.setColumns(columns);

        BasicEditTableAdapter grid = new BasicEditTableAdapter();
        grid.initialize(null);
        // Two blank rows go into the model, so both row 1, which is edited, and row 0, which stays
        // untouched, exist for the checks below.
        grid.addRows(model, 2);
        grid.setModel(model);
        grid.updateComponentFromModel(model);

        // the cell of the second row is edited in its predicate editor
        JTable table = grid.getTableComponent();
        assertTrue(table.editCellAt(1, 0));
        PredicateCellComposite editor = (PredicateCellComposite)table.getEditorComponent();
        editor.setValue("'java'");
        operatorBox(table).setSelectedItem("!=");
        // Stopping the edit, not cancelling it, is what writes the editor's value back into the
        // model cell read next.
        table.getCellEditor().stopCellEditing();

        Object cell = model.getCell(1, 0);
        assertTrue(cell instanceof ExpressionPredicate);
        assertEquals("'java'", ((ExpressionPredicate)cell).rawValue());
        assertEquals("VALUE", ((ExpressionPredicate)cell).function());
        // the operator as the formula names it
        assertEquals("NE", ((ExpressionPredicate)cell).visualOperator());
        // accepted (not marked refused), and the operator chosen shown again when the cell is reopened
        assertNull(table.getToolTipText(), ((TableModelAdapter)table.getModel()).getThresholdProperty(1, "NTPROCESS.PROCESS"));
        assertTrue(table.editCellAt(1, 0));
        assertEquals("!=", operatorBox(table).getSelectedItem());
        // Cancelling here leaves the predicate stored by the earlier edit as it is.
        table.getCellEditor().cancelCellEditing();
        assertEquals("", model.getCell(0, 0));
        assertTrue(grid.hasFunction("VALUE"));
    }

    /** The operator choice of the cell being edited. */
    static JComboBox operatorBox(JTable table)
    {
        // Relies on the editor's layout: its first child holds the operator combo box as its
        // second component, so a change to that layout breaks this cast.
        return (JComboBox)((Container)((Container)table.getEditorComponent()).getComponent(0)).getComponent(1);
    }
}
