package candle.fw.pres.adapters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import candle.fw.model.Attribute;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedTable;

import org.junit.Test;

/**
 * Builds small PBasedTables and checks how JCLabelledChartModel turns them into chart data. With a
 * category column named, that column supplies the point labels and the remaining columns become Y
 * series; with none, every column is a series and there are no point labels.
 */
public class JCLabelledChartModelTest
{
    /**
     * The scale passed here divides the column's values: MEM with scale 1 turns 125 into 12.5.
     */
    private static Attribute column(String id, String name, String heading, int type, int scale)
    {
        Attribute attr = new Attribute();
        attr.putProperty("-1020", id);
        attr.putProperty("-1022", name);
        attr.putProperty("-16009", heading);
        attr.putProperty("-16005", Integer.valueOf(type));
        attr.putProperty("-16016", Integer.valueOf(scale));
        return attr;
    }

    private static PBasedArray row(String host, int cpu, int mem)
    {
        PBasedArray row = new PBasedArray();
        row.add(host);
        row.add(Integer.valueOf(cpu));
        row.add(Integer.valueOf(mem));
        return row;
    }

    @Test
    public void tableBecomesSeriesAndPointLabels()
    {
        PBasedTable table = new PBasedTable();
        table.addColumn(column("HOST.NAME", "NAME", "Host", 4, 0));
        table.addColumn(column("HOST.CPU", "CPU", "CPU Busy", 2, 0));
        table.addColumn(column("HOST.MEM", "MEM", "Memory\nUsed", 2, 1));
        // The series keep insertion order, beta before alpha, so the model does no sorting.
        table.addRow(row("beta", 70, 125));
        table.addRow(row("alpha", 5, 30));

        // the first column is the category: it labels the points, the others are series
        JCLabelledChartModel model = new JCLabelledChartModel(table, table, "NAME", 0, 0, null, -1, -1, false);

        assertEquals(2, model.getNumSeries());
        // There is no X series when a category labels the points.
        assertNull(model.getXSeries(0));
        assertArrayEquals(new double[] {70, 5}, model.getYSeries(0), 0.0);
        // Scale 1 on MEM divides by ten: 125 becomes 12.5 and 30 becomes 3.0.
        assertArrayEquals(new double[] {12.5, 3.0}, model.getYSeries(1), 0.0);
        assertArrayEquals(new String[] {"beta", "alpha"}, model.getPointLabels());
        // Series labels come from the heading, with its line break turned into a space, while
        // getSeriesName returns the column name instead.
        assertArrayEquals(new String[] {"CPU Busy", "Memory Used"}, model.getSeriesLabels());
        assertEquals("MEM", model.getSeriesName(1));
        assertEquals(table, model.getModel());
    }

    @Test
    public void withoutCategoryEveryColumnIsASeries()
    {
        PBasedTable table = new PBasedTable();
        table.addColumn(column("HOST.NAME", "NAME", "Host", 4, 0));
        table.addColumn(column("HOST.CPU", "CPU", "CPU", 2, 0));
        table.addColumn(column("HOST.MEM", "MEM", "Memory", 2, 1));
        table.addRow(row("beta", 70, 125));

        JCLabelledChartModel model = new JCLabelledChartModel(table, table, null, -1, -1, null, -1, -1, false);

        assertEquals(3, model.getNumSeries());
        // The text column still counts as a series, and its value beta is charted as 0.
        assertArrayEquals(new double[] {0}, model.getYSeries(0), 0.0);
        assertArrayEquals(new double[] {70}, model.getYSeries(1), 0.0);
        assertNull(model.getPointLabels());
    }
}
