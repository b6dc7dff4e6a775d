/*
 * Filter panel for thresholds, built on BaseFilterPanel. createEditGrid makes the
 * ThresholdTableAdapter, keeps it in thresholdGrid and returns it, and getEditGrid hands back that
 * same grid. updateFromEditState deep-copies a table-shaped edit model, prepends a blank titled
 * column and a blank cell to every row, and shows the result in the data table; it then attaches
 * this panel to the grid as its edit adapter. addSyncListeners widens and locks the first column
 * so the longest threshold name fits. cleanup detaches and ends the grid.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;
import candle.fw.pres.ResString;
import candle.fw.pres.ThresholdMap;
import candle.fw.pres.adapters.BasicEditTableAdapter;
import candle.fw.pres.adapters.ThresholdTableAdapter;
import candle.kjr.swing.StateLabel;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Sequence;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Enumeration;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ThresholdPanel extends BaseFilterPanel {

   static Unit unit = null;

   static {
      unit = new Unit("ThresholdPanel", "candle.fw.pres.dialogs", "1.2");
   }

   //-----------------------------------------------------------------------
   public static ThresholdPanel make() {
      Function function = unit.entry(entryOf.Public, "make()");

      return (ThresholdPanel) function.exitFunction(new ThresholdPanel());
   }

   //-----------------------------------------------------------------------
   public ThresholdPanel() {
      super("THRESHOLDS");

      unit.entry(entryOf.Public, "ThresholdPanel()").exit();
   }

   //-----------------------------------------------------------------------
   public BasicEditTableAdapter createEditGrid() {
      Function function = unit.entry(entryOf.Public, "createEditGrid");

      // thresholdGrid is set only here; addSyncListeners dereferences it without a null check, so
      // this must have run first.
      thresholdGrid = (ThresholdTableAdapter) ThresholdTableAdapter.make();

      return (BasicEditTableAdapter) function.exitFunction(thresholdGrid);
   }

   //-----------------------------------------------------------------------
   protected BasicEditTableAdapter getEditGrid() {
      return thresholdGrid;
   }

   //-----------------------------------------------------------------------
   public void updateFromEditState() {
      Function function = unit.entry(entryOf.Public, "updateFromEditState()");

      if (getDataTable() != null) {
         PBasedModel newModel = getEditModel();
         if (newModel != null) {
            // Only PBasedTable models are shown; any other model leaves the data table unchanged.
            if (newModel instanceof PBasedTable) {
               try {
                  // The deep copy lets the extra column and cells be added without changing the
                  // edit model itself.
                  PBasedTable newTable = (PBasedTable) newModel.cloneDeep();
                  String title = new String(ResString.getString("THRESHOLDS"));
                  // The new first column takes its title from the THRESHOLDS resource, and every
                  // existing column shifts right by one.
                  newTable.getColumns().pushFront(new PBasedModel(title, " ", " "));

                  // add empty first col to all rows
                  Enumeration enumeration = newTable.elements();
                  // Each row is a Sequence; prepending "" keeps the row length matched to the
                  // column list, so row [a, b] becomes ["", a, b] under three columns.
                  while (enumeration.hasMoreElements()) {
                     Sequence nextRow = (Sequence) enumeration.nextElement();
                     nextRow.pushFront("");
                  }

                  getDataTable().setModel(newTable);
                  getDataTable().updateComponentFromModel();
               } catch (Exception ex) {
                  // On failure, the exception is traced at Error level and the data table keeps
                  // its previous model.
                  if (function.isTracing(classOf.Error)) {
                     function.print("EXCEPTION: Unable to create model for threshold data snapshot table");
                     function.print("EXCEPTION: " + ex.toString());
                  }
               }
            }
         }
      }

      // The edit adapter is attached even when no table update took place.
      if (thresholdGrid != null) {
         thresholdGrid.setEditAdapter(this);
      }

      function.exit();
   }

   //-----------------------------------------------------------------------
   public void cleanup() {
      Function function = unit.entry(entryOf.Public, "cleanup()");
      // The superclass cleanup runs before the grid is detached and ended.
      super.cleanup();

      if (thresholdGrid != null) {
         thresholdGrid.setEditAdapter(null);
         thresholdGrid.end();
         thresholdGrid = null;
      }

      function.exit();
   }

   //-----------------------------------------------------------------------
   protected void addSyncListeners() {
      Function function = unit.entry(entryOf.Private, "addSyncListeners()");

      super.addSyncListeners();

      JTable gridAdapterTable = (JTable) thresholdGrid.getComponent();
      TableColumnModel columnModel = gridAdapterTable.getColumnModel();
      Dimension columnRightJustifyInsetDim = null;

      getDataTable().resizeColumns(0, -1, 0, -1);

      if (columnModel.getColumnCount() > 0) {
         TableColumn firstColumn = columnModel.getColumn(0);
         String title = new String(ResString.getString("THRESHOLDS"));
         new PBasedModel(title, title, title);
         String longestName = ThresholdMap.getLongestName();
         // The first column is sized from the preferred width of a label holding the longest
         // threshold name, plus 20 pixels: a label 80 pixels wide gives a 100-pixel column.
         StateLabel sampleLabel = new StateLabel(Color.black, longestName);
         columnRightJustifyInsetDim = sampleLabel.getPreferredSize();

         // The column is only widened, never narrowed.
         if (firstColumn.getWidth() < (columnRightJustifyInsetDim.width + 20)) {
            firstColumn.setPreferredWidth(columnRightJustifyInsetDim.width + 20);
            firstColumn.setWidth(columnRightJustifyInsetDim.width + 20);
         }
      }

      // Column 0 is locked in both the edit grid and the data table, so the name column stays in
      // place when scrolling.
      thresholdGrid.lockColumn(0);
      getDataTable().lockColumn(0);

      gridAdapterTable.revalidate();
      gridAdapterTable.repaint();

      // Only when the grid had columns: the locked table's last column gets the same width, e.g.
      // 100 pixels for an 80-pixel label.
      if (columnRightJustifyInsetDim != null) {
         JTable lockedAdapterTable = getDataTable().getLockedTable();
         TableColumnModel lockedColumnModel = lockedAdapterTable.getColumnModel();
         TableColumn resizeColumn = lockedColumnModel.getColumn(lockedColumnModel.getColumnCount() - 1);

         resizeColumn.setPreferredWidth(columnRightJustifyInsetDim.width + 20);
         resizeColumn.setWidth(columnRightJustifyInsetDim.width + 20);

         lockedAdapterTable.revalidate();
         lockedAdapterTable.repaint();
      }

      function.exit();
   }

   //---------------------------------------------------------------------------
   // Data members
   //---------------------------------------------------------------------------
   private ThresholdTableAdapter thresholdGrid;
}
