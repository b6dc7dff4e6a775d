package candle.fw.pres.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import candle.fw.model.Attribute;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedList;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertySet;
import candle.fw.pres.EditEvent;
import candle.fw.pres.adapters.TableAdapter;
import candle.fw.util.ExpressionPredicate;

import javax.swing.JTable;

import org.junit.Test;

public class FilterPanelTest
{
    private static Attribute column(String id, String name, int type)
    {
        Attribute attr = new Attribute();
        attr.putProperty("-1020", id);
        attr.putProperty("-1022", name);
        attr.putProperty("-16005", new Integer(type));
        return attr;
    }

    @Test
    public void applyPutsTheGridsFilterIntoTheView() throws Exception
    {
        PBasedList columns = new PBasedList();
        columns.add(column("NTPROCESS.NAME", "Name", 4));
        columns.add(column("NTPROCESS.USER", "User", 4));
        PBasedTable rows = new PBasedTable();
        rows.setColumns(columns);
        String[][] data = {{"java", "root"}, {"init", "sys"}, {"bash", "root"}};
        for (int i = 0; i < data.length; i++)
        {
            PBasedArray row = new PBasedArray();
            row.add(data[i][0]);
            row.add(data[i][1]);
            rows.addRow(row);
        }
        TableAdapter view = TableAdapter.make();
        view.initialize(null);
        view.setModel(rows);
        view.updateComponentFromModel();

        // the filter page edits a preview clone of the view, as PresentationEditAdapter sets it up
        TableAdapter preview = (TableAdapter)view.cloneDeep();
        preview.setModel(rows);
        FilterPanel panel = FilterPanel.make();
        panel.setClientAdapter(view);
        panel.setEditDef(preview);
        panel.setEditModel(rows);
        panel.initialize(new PropertySet());
        panel.activate();

        // a predicate on User in the first formula row, below the visibility row
        JTable grid = (JTable)panel.getEditGrid().getComponent();
        grid.setValueAt(new ExpressionPredicate("VALUE", "NTPROCESS.USER", "==", "'root'", ""), 1, 1);
        panel.editApply(new EditEvent(new EditButtonPanel()));

        PBased filter = (PBased)view.getState().getProperty("-4050");
        assertNotNull(filter.getProperty("-4051"));
        assertEquals(2, ((String[])filter.getProperty("-4057")).length);
        JTable table = view.getTableComponent();
        assertEquals(2, table.getRowCount());
        assertEquals("java", table.getValueAt(0, 0));
        assertEquals("bash", table.getValueAt(1, 0));
    }
}
