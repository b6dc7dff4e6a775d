package candle.fw.pres;

import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;

import com.objectspace.jgl.DList;

import java.util.Enumeration;

/**
 * A Context whose rows are keyed by their first column. It keeps all rows
 * received and gives its adapters the rows of the current key only. A model
 * that is no table (the topology tree of a graphic view) is given whole;
 * its adapters read the key themselves.
 */
public class KeyedContext extends Context {

   /** Columns of the received rows: the state name (severity) and the status ("ISITSTSH.DELTASTAT"). */
   public int ixColStateName = 0;
   public int ixColStatus2 = 0;

   private transient PBasedTable allRows;
   private transient Object key;
   private final transient Object contextLock = new Object();

   public KeyedContext() {
      super();
   }

   public KeyedContext(ContextGroup group, Adapter adapter) {
      super(group, adapter);
   }

   /** Keeps the received rows and presents those of the current key. */
   public void setModel(PBasedModel newModel) {
      synchronized (contextLock) {
         allRows = newModel instanceof PBasedTable ? (PBasedTable)newModel : null;
         if (allRows != null)
            for (int i = 0; i < allRows.getColumnCount(); i++) {
               Object column = allRows.getColumn(i);
               Object name = column instanceof PBased ? ((PBased)column).getProperty("-1020") : null;
               if ("ISITSTSH.DELTASTAT".equals(name))
                  ixColStatus2 = i;
            }
      }
      super.setModel(allRows == null ? newModel : getKeyedRows());
   }

   /**
    * The rows of the other events of the situation, node and item ("-1029"
    * entry of the event row given) for showing the event expanded.
    */
   public PBasedTable getExpandRows(PBasedModel eventRow) {
      synchronized (contextLock) {
         PBased event = eventRow == null ? null : (PBased)eventRow.getProperty("-1029");
         if (allRows == null || event == null)
            return null;
         PBasedTable rows = new PBasedTable(allRows.getProperty("-1020"),
                                            (String)allRows.getProperty("-1021"),
                                            allRows.getColumns(), new DList());
         for (int i = 0; i < allRows.getRowCount(); i++) {
            Object row = allRows.getRow(i);
            if (row instanceof PBased && row != event && !event.equals(row)
                && sameEvent(event, (PBased)row, "ISITSTSH.SITNAME")
                && sameEvent(event, (PBased)row, "ISITSTSH.ORIGINNODE")
                && sameEvent(event, (PBased)row, "ISITSTSH.ATOMIZE")
                && !sameEvent(event, (PBased)row, "-13026"))
               rows.pushBack(row);
         }
         return rows;
      }
   }

   private static boolean sameEvent(PBased a, PBased b, String property) {
      Object v = a.getProperty(property);
      return v == null ? b.getProperty(property) == null : v.equals(b.getProperty(property));
   }

   public PBasedTable getAllRows() {
      return allRows;
   }

   public int getTotalEventCount() {
      return allRows == null ? 0 : allRows.getRowCount();
   }

   public Object getContextLock() {
      return contextLock;
   }

   public Object getKey() {
      return key;
   }

   /** Makes key the current key and gives the adapters its rows. */
   public void setKey(Object newKey) {
      key = newKey;
      super.setModel(allRows == null ? getModel() : getKeyedRows());
   }

   /** The rows whose first column holds the current key; all rows without a key. */
   protected PBasedTable getKeyedRows() {
      synchronized (contextLock) {
         if (allRows == null || key == null)
            return allRows;
         PBasedTable rows = new PBasedTable(allRows.getProperty("-1020"),
                                            (String)allRows.getProperty("-1021"),
                                            allRows.getColumns(), new DList());
         for (int i = 0; i < allRows.getRowCount(); i++) {
            Object cell = allRows.getCell(i, 0);
            if (key.equals(cell))
               rows.pushBack(allRows.getRow(i));
         }
         return rows;
      }
   }
}
