/*
 * Builds a three-row table whose ITEM column holds navigator keys and gives it to a
 * PushKeyedContext serving two bare views. It then pushes a model whose "-1020" property names one
 * key, and checks three things: each view gets only the matching rows, and the context's total
 * event count still covers all three rows.
 */
package candle.fw.pres;

import static org.junit.Assert.assertEquals;

import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;

import com.objectspace.jgl.Array;

import org.junit.Test;

public class PushKeyedContextTest {

   /** A view that only keeps the model it is given. */
   static class View extends Adapter {
   }

   private static Array row(String key, String value) {
      Array r = new Array();
      r.add(key);
      r.add(value);
      return r;
   }

   @Test
   public void pushesNavigatorKeyToBothAdapters() {
      Array columns = new Array();
      columns.add("ITEM");
      columns.add("VALUE");
      PBasedTable rows = new PBasedTable(columns);
      rows.addRow(row("-1020.a", "1"));
      rows.addRow(row("-1020.b", "2"));
      // Two of the three rows carry "-1020.a", which is why each view is expected to hold two rows
      // after the push.
      rows.addRow(row("-1020.a", "3"));

      View v1 = new View();
      View v2 = new View();
      PushKeyedContext ctx = new PushKeyedContext(new ContextGroup(), v1);
      ctx.addAdapter(v2);
      ctx.setModel(rows);

      PBasedModel item = new PBasedModel();
      item.putProperty("-1020", "-1020.a");
      ctx.pushKey(item);

      assertEquals(2, ((PBasedTable)v1.getModel()).getRowCount());
      assertEquals(2, ((PBasedTable)v2.getModel()).getRowCount());
      assertEquals(3, ctx.getTotalEventCount());
   }
}
