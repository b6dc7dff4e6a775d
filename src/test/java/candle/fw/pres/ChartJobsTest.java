package candle.fw.pres;

import static org.junit.Assert.assertEquals;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.swing.gauge.JCGauge;

import java.awt.Container;
import java.util.Arrays;
import java.util.Enumeration;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The chart and gauge views of the seeded workspaces (CNPClientMgrTest.startClient,
 * SYSADMIN logged on; needs a display): each draws the rows of the managed system
 * selected in the navigator.
 */
public class ChartJobsTest {

   private static Navigator navigator;

   @BeforeClass
   public static void startClient() throws Exception {
      CNPClientMgrTest.startClient();
      navigator = CNPClientMgr.getNavigator(null);
   }

   @Test
   public void chartsAndGaugesDrawSelectedSystemsRows() throws Exception {
      CNPClientMgrTest.selectItemView("Primary:WINHOST1:NT", "kfw.PieChart");
      // the disks: used and free megabytes of each, free megabytes, free percent of the first
      assertDrawn(JCChart.PIE + " [C:, D:] 18950.0 106496.0 1210.0 98304.0", "kfw.PieChart");
      assertDrawn(JCChart.BAR + " [C:, D:] 1210.0 98304.0", "kfw.BarChart");
      assertDrawn("6.0", "kfw.CircularGauge");
      CNPClientMgrTest.selectItemView("unixhost1:KUX", "kfw.PlotChart");
      // The plot and area charts have no point labels, so their label array prints as "null".
      assertDrawn(JCChart.PLOT + " null 94.0 91.0", "kfw.PlotChart");
      assertDrawn(JCChart.AREA + " null 3.12 2.87", "kfw.AreaChart");
      assertDrawn("94.0", "kfw.LinearGauge");
   }

   /** The view of the type comes to draw what is expected (its rows reach it on the context's thread). */
   private static void assertDrawn(String expected, String type) throws Exception {
      String drawn = drawn(type);
      // The view may draw an earlier value first, so it is read again for up to 50 × 100 ms, about
      // 5 s more.
      for (int i = 0; i < 50 && !expected.equals(drawn); i++) {
         Thread.sleep(100);
         drawn = drawn(type);
      }
      assertEquals(expected, drawn);
   }

   /** What the view of the type draws once it has data: the chart's kind, point labels and
       series values; the value of its first gauge. */
   private static String drawn(final String type) throws Exception {
      return (String)CNPClientMgrTest.waitFor(() -> {
         Enumeration e = navigator.getCurrentWorkspace().findAdapters(type);
         Object c = e.hasMoreElements() ? ((Adapter)e.nextElement()).getComponent() : null;
         if (c instanceof JCChart) {
            ChartDataView data = ((JCChart)c).getDataView(0);
            String s = data.getChartType() + " " + Arrays.toString(data.getPointLabels());
            for (int i = 0; i < data.getNumSeries(); i++)
               for (int p = 0; p <= data.getSeries(i).getLastPoint(); p++)
                  s += " " + data.getSeries(i).getY(p);
            // A chart without series yet gives null, so waitFor keeps polling until rows reach it.
            return data.getNumSeries() > 0 ? s : null;
         }
         // A gauge view keeps its gauges in the second child of its component. Only the first
         // gauge is read.
         Container gauges = c == null ? null : (Container)((Container)c).getComponent(1);
         double value = gauges == null || gauges.getComponentCount() == 0 ? 0
               : ((JCGauge)gauges.getComponent(0)).getIndicator().getValue();
         // A value of 0 counts as not drawn yet, so a gauge whose true value is 0 would time out.
         return value == 0 ? null : String.valueOf(value);
      });
   }
}
