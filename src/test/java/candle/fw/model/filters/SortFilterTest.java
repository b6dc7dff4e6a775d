/*
 * Builds a three-row, two-column host table and checks cell and row access, column lookup, and
 * adding and removing a column. It then sorts the table by one column with SortFilter.execute,
 * which writes into a separate target table that has been given the source's columns. The tests
 * cover ascending, descending and unsorted order, and check that the source keeps its order.
 */
package candle.fw.model.filters;

import static org.junit.Assert.assertEquals;

import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;

import org.junit.Test;

public class SortFilterTest
{
    private static PBasedTable table()
    {
        PBasedTable table = new PBasedTable();
        // The first constructor argument is the name that SortFilter and locateColumn look the
        // column up by.
        table.addColumn(new PBasedModel("HOST.NAME", "", "Name"));
        table.addColumn(new PBasedModel("HOST.CPU", "", "CPU"));
        table.addRow(row("beta", 70));
        table.addRow(row("alpha", 5));
        table.addRow(row("gamma", 30));
        return table;
    }

    /**
     * Cells are added in column order: name first, then CPU.
     */
    private static PBasedArray row(String name, int cpu)
    {
        PBasedArray row = new PBasedArray();
        row.add(name);
        row.add(Integer.valueOf(cpu));
        return row;
    }

    private static PBasedTable sorted(PBasedTable source, SortFilter filter)
    {
        PBasedTable target = new PBasedTable();
        // The target needs the source's columns before execute, since the filter only fills in
        // rows.
        target.setColumns(source.getColumns());
        filter.execute(source, target);
        return target;
    }

    @Test
    public void rowsAndCells()
    {
        PBasedTable table = table();
        assertEquals(3, table.getRowCount());
        assertEquals(2, table.getColumnCount());
        // getCell takes the row first, then the column, so (1, 0) is the second row's name,
        // "alpha".
        assertEquals("alpha", table.getCell(1, 0));
        assertEquals(Integer.valueOf(30), table.getRow(2).at(1));
        // locateColumn returns a pair whose second element is the column index, 1 for "HOST.CPU".
        assertEquals(Integer.valueOf(1), table.locateColumn("HOST.CPU").second);

        // a new column gives every row a cell, removing it takes the cells away
        PBasedModel extra = new PBasedModel("*UNSORTED*", "", "*UNSORTED*");
        table.addColumn(extra);
        // Index 2 exists only because addColumn gave each row a new cell.
        table.setCell(0, 2, Integer.valueOf(9));
        assertEquals(Integer.valueOf(9), table.getCell(0, 2));
        table.removeColumn(extra);
        assertEquals(2, table.getColumnCount());
        assertEquals(2, table.getRow(0).size());
    }

    @Test
    public void sortingByColumn()
    {
        PBasedTable table = table();

        PBasedTable byName = sorted(table, new SortFilter("HOST.NAME", SortFilter.ASCENDING));
        // Sorting by name ascending turns beta, alpha, gamma into alpha, beta, gamma.
        assertEquals("alpha", byName.getCell(0, 0));
        assertEquals("beta", byName.getCell(1, 0));
        assertEquals("gamma", byName.getCell(2, 0));

        // numbers compare by value, descending
        PBasedTable byCpu = sorted(table, new SortFilter("HOST.CPU", SortFilter.DESCENDING));
        assertEquals(Integer.valueOf(70), byCpu.getCell(0, 1));
        assertEquals(Integer.valueOf(30), byCpu.getCell(1, 1));
        assertEquals(Integer.valueOf(5), byCpu.getCell(2, 1));

        // unsorted keeps the order; the source is left as it was
        assertEquals("beta", sorted(table, new SortFilter("HOST.NAME", SortFilter.UNSORTED)).getCell(0, 0));
        assertEquals("beta", table.getCell(0, 0));
    }
}
