/*
 * Feeds a three-column process table into a TableAdapter and checks its JTable. All rows and
 * columns show in model order, clicks on the CPU header sort the view, and the selection maps back
 * through the sort to the model row. The view's filter state then both hides a column and keeps
 * only the rows matching a predicate. Only the view changes; the model is never reordered or
 * shortened.
 */
package candle.fw.pres.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import candle.fw.model.Attribute;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedList;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertySet;
import candle.fw.util.ExpressionDefinition;
import candle.fw.util.ExpressionList;
import candle.fw.util.ExpressionPredicate;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.junit.Test;

public class TableAdapterTest
{
    private static Attribute column(String id, String name, int type)
    {
        Attribute attr = new Attribute();
        attr.putProperty("-1020", id);
        attr.putProperty("-1022", name);
        attr.putProperty("-16005", new Integer(type));
        return attr;
    }

    /**
     * Sends one left click to the middle of the header cell, near its top, through dispatchEvent,
     * so no real mouse is needed.
     */
    private static void clickHeader(JTable table, int column)
    {
        JTableHeader header = table.getTableHeader();
        Rectangle r = header.getHeaderRect(column);
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0L,
            InputEvent.BUTTON1_DOWN_MASK, r.x + r.width / 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
    }

    /**
     * Joins the shown values of one view column from top to bottom with commas, for example
     * java,init,bash before any sort.
     */
    private static String column(JTable table, int column)
    {
        StringBuffer sb = new StringBuffer();
        for (int r = 0; r < table.getRowCount(); r++)
            sb.append(r == 0 ? "" : ",").append(table.getValueAt(r, column));
        return sb.toString();
    }

    @Test
    public void showsSortsAndFiltersItsRows() throws Exception
    {
        PBasedList columns = new PBasedList();
        columns.add(column("NTPROCESS.NAME", "Name", 4));
        columns.add(column("NTPROCESS.CPU", "CPU", 2));
        columns.add(column("NTPROCESS.USER", "User", 4));
        PBasedTable rows = new PBasedTable();
        rows.setColumns(columns);
        String[][] data = {{"java", "20", "root"}, {"init", "30", "sys"}, {"bash", "10", "root"}};
        for (int i = 0; i < data.length; i++)
        {
            PBasedArray row = new PBasedArray();
            row.add(data[i][0]);
            row.add(new Integer(data[i][1]));
            row.add(data[i][2]);
            rows.addRow(row);
        }

        TableAdapter adapter = TableAdapter.make();
        adapter.initialize(null);
        adapter.setModel(rows);
        // This call fills the JTable; it runs again after the filter is changed below.
        adapter.updateComponentFromModel();

        // the JTable shows the rows and all columns
        JTable table = adapter.getTableComponent();
        assertEquals(3, table.getRowCount());
        assertEquals(3, table.getColumnCount());
        assertEquals("java,init,bash", column(table, 0));

        // a click on the CPU header sorts ascending, a second one descending
        clickHeader(table, 1);
        // Ascending CPU order, 10, 20, 30, gives bash, java, init.
        assertEquals("bash,java,init", column(table, 0));
        // the row selected is the one shown: bash, the model's third row
        table.setRowSelectionInterval(0, 0);
        // View row 0 maps to model row 2, so the selection follows the sort rather than model
        // order.
        assertSame(rows.getRow(2), ((PBasedTable.Row)adapter.getSelectedObjects()[0]).getObject());
        clickHeader(table, 1);
        // Descending CPU order, 30, 20, 10, gives init, java, bash.
        assertEquals("init,java,bash", column(table, 0));

        // the view's filter: the User column hidden, the rows of root selected
        ExpressionList list = new ExpressionList();
        // Keeps the rows whose NTPROCESS.USER value is root, with the text quoted as the
        // expression needs.
        list.addPredicate(new ExpressionPredicate("VALUE", "NTPROCESS.USER", "==", "'root'", ""));
        ExpressionDefinition def = new ExpressionDefinition("");
        def.addExpression(list, "OR");
        // The filter is edited in place in the adapter's state and only applied by the next
        // updateComponentFromModel; -4051 gets the expression and -4057 the column IDs left
        // visible.
        PropertySet filter = (PropertySet)adapter.getState().getProperty("-4050");
        filter.putProperty("-4051", def);
        filter.putProperty("-4057", new String[] {"NTPROCESS.NAME", "NTPROCESS.CPU"});
        adapter.updateComponentFromModel();

        assertEquals(2, table.getColumnCount());
        // init drops out because its user is sys, and the remaining rows keep the descending CPU
        // order set earlier: java 20, then bash 10.
        assertEquals("java,bash", column(table, 0));
        assertEquals("20,10", column(table, 1));
        // The model still holds all three rows.
        assertEquals(3, rows.getRowCount());
    }
}
