/*
 * Shows a model's rows in a Swing JTable inside a scroll pane whose custom scroll bars color each
 * arrow with the most severe threshold found among the cells beyond that side of the view, and
 * jump toward that cell when the arrow is pressed. Every viewport change runs stateChanged, which
 * scans the off-screen regions of the main table and of a second, locked table through
 * getMostSevereStateInfoBlock and stores the results in a six-slot array that the arrow listener
 * later reads. The same handler asks for column resizing once the view reaches rows or columns
 * past those seen before. Printing packs columns and rows into page-sized groups and builds one
 * page per pair of groups. A lookup also finds a column by identifier in either table.
 */
package candle.fw.pres.adapters;
import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.ThresholdMap;
import candle.fw.util.NamedAttributeHelper;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;
import candle.kjr.util.Threshold;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;

import ilog.views.util.print.IlvHeader;
import ilog.views.util.print.IlvHeaderFooter;
import ilog.views.util.print.IlvPage;
import ilog.views.util.print.IlvPrintableDocument;
import ilog.views.util.print.IlvPrintableLabel;
import ilog.views.util.print.IlvPrintableTable;
import ilog.views.util.print.IlvPrintableTableHeader;
import ilog.views.util.print.IlvUnit;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Acts as its own viewport ChangeListener: setScrollPane registers it, so stateChanged runs on
 * every scroll or resize of the view.
 */
public class TableAdapter extends PresentationAdapter implements GridCellEditor, ChangeListener {
   /**
    * Trace unit from which each traced method opens an entry Function and closes it with exit or
    * exitFunction.
    */
   static Unit unit;
   private static final Bundle bundle;

   /**
    * Container that setScrollPane creates around the scroll pane; a new one is built on each call.
    */
   private AdapterExtender basePane;
   private JScrollPane scrollPane;
   ToolTipHeader tableHeader;
   /**
    * Main table: its columns and rows drive the arrow scans, arrow scrolling and printing.
    */
   private JTable table;
   /**
    * Second table, scanned over its locked columns for the up and down arrows and searched after
    * table by getSplitTableColumn.
    */
   private JTable table2;
   
   /**
    * Passed to setRowSelectionAllowed by prepTable.
    */
   private boolean multipleRowSelectionAllowed;
   private boolean isThresholdAware;
   /** The highest cell column seen so far up to which columns, including labels, have been resized */
   private int viewColSeen = -1;
   /** The highest cell row seen so far up to which rows have been resized */
   private int viewRowSeen = -1;
    
   /** 
    * Protect one thread from the other when both threads do get/set on the highest cell column and row,
    * which dictates which rows/columns need resizing
    */
   private Object sizerLock = new Object();
   /**
    * Created lazily by setScrollPane and then pointed at each new scroll pane.
    */
   private RequestHelper requestHelper = null;
   /**
    * Replacements for the pane's own scroll bars; each gets its own UI, and the UIs paint the
    * arrow colors and report arrow presses.
    */
   private ThresholdScrollBar horizScrollBar;
   private ThresholdScrollBar vertScrollBar;
   private ThresholdScrollBarUI horizScrollBarUI;
   private ThresholdScrollBarUI vertScrollBarUI;
   /**
    * Holds the listener added by the latest prepTable call.
    */
   private ColumnOrderListener columnOrderListener = null;
   
   
   /**
    * This class holds the most severe threshold state of a number of adapter Cells and
    * the row/col index of the Cell having that most-severe state.
    */
   public static class MostSevereStateInfoBlock {
      /**
       * Starts from the null threshold in a default block and is replaced only by a strictly more
       * severe state.
       */
      private Threshold mostSevereState;
      /** atRow and atCol of the most severe state */
      private int atRow, atCol;
      
      /**
       * Empty block: the null threshold with row and column -1, meaning no cell was found;
       * repositionScrollPane checks for a non-negative coordinate before scrolling.
       */
      public MostSevereStateInfoBlock() {
         this(_nullThreshold,-1 ,-1);   
      }
      public MostSevereStateInfoBlock(Threshold severeState,  int row,  int col) {
         mostSevereState = severeState;
         atRow = row;
         atCol = col;
      }
      public void finalize() {
         mostSevereState = null;
      }
      /**
       * Integer severity of the held state; stateChanged compares these to choose between the main
       * and locked table for each vertical arrow.
       */
      public final int severity() {
         return mostSevereState.severityLevel().intValue();
      }
      public String toString() {
         StringBuffer  b = new StringBuffer("MostSeverStateInfoBlock at row/col [");
         b.append(atRow).append(" / ").append(atCol).append("], state[").append(mostSevereState.name()).append("]");
         return b.toString();
      }
   }
   /**
    * Floor for every scan: since only a strictly more severe threshold replaces it, cells at its
    * level are never reported.
    */
   private static final Threshold _nullThreshold;
   /** Cached scroll bar arrow mouse click listener */
   private ScrollBarArrowListener scrollBarArrowListener;
   /**
    * Shared by both scroll bar UIs; only a press acts, so the view jumps as soon as an arrow is
    * pressed, and the UI carried by the event tells repositionScrollPane which bar sent it.
    */
   private class ScrollBarArrowListener implements ThresholdScrollBarArrowEventListener {
      private TableAdapter myAdapter;
      public ScrollBarArrowListener(TableAdapter myAdapter) {
         this.myAdapter = myAdapter;
      }
   
      public void mousePressed(ThresholdScrollBarArrowEvent e) {
         myAdapter.repositionScrollPane(e);
      } 
      public void mouseClicked(ThresholdScrollBarArrowEvent e) {}
      public void mouseReleased(ThresholdScrollBarArrowEvent e) {}
      public void mouseEntered(ThresholdScrollBarArrowEvent e) {}
      public void mouseExited(ThresholdScrollBarArrowEvent e) {}
   }
   
   public void setThresholdAware(boolean isThresholdAware) {
      this.isThresholdAware = isThresholdAware;
   }
   
   public boolean isThresholdAware() {
      return isThresholdAware;
   }
   
   /**
    * Wraps the table in a scroll pane whose scroll bars color their arrows
    * after the most severe state found beyond the visible area.
    */
   public void setScrollPane() {
      // The pane keeps the table reference passed here, so table must be assigned before this is
      // called.
      scrollPane = new JScrollPane(table);
      JScrollBar horizontalScrollBar = scrollPane.getHorizontalScrollBar();
      JScrollBar verticalScrollBar = scrollPane.getVerticalScrollBar();
      // Each ThresholdScrollBar is built from the pane's stock bar and the pane, then installed in
      // its place further down.
      horizScrollBar = new ThresholdScrollBar(horizontalScrollBar, scrollPane);
      vertScrollBar = new ThresholdScrollBar(verticalScrollBar, scrollPane);
      horizScrollBarUI = new ThresholdScrollBarUI();
      vertScrollBarUI = new ThresholdScrollBarUI();
      horizScrollBar.setUI(horizScrollBarUI);
      vertScrollBar.setUI(vertScrollBarUI);
      // One listener instance serves both UIs.
      scrollBarArrowListener = new ScrollBarArrowListener(this);
      horizScrollBarUI.addThresholdScrollBarArrowEventListener(scrollBarArrowListener);
      vertScrollBarUI.addThresholdScrollBarArrowEventListener(scrollBarArrowListener);
      // one block per arrow side: left, right, up, down, and up/down of the locked table
      stateInfoBlocks = new MostSevereStateInfoBlock[6];
      scrollPane.setHorizontalScrollBar(horizScrollBar);
      scrollPane.setVerticalScrollBar(vertScrollBar);
      // The array is allocated above before this listener is added, so stateChanged never runs
      // before stateInfoBlocks exists.
      scrollPane.getViewport().addChangeListener(this);
      // An existing helper is kept, so a repeated call only points it at the new pane.
      if (requestHelper == null) {
         requestHelper = new RequestHelper(this, -1);
      }
      requestHelper.setScrollPane(scrollPane);
      // The scroll pane is shown through this container rather than added directly.
      basePane = new AdapterExtender(this);
      basePane.add(scrollPane);
   }
   
   /**
    *This method is used to update the ArrowColors when a stateChange is issued.  This method
    *calls setArrowColor() with the appropriate Threshold for each arrow.
    */
   public void stateChanged(ChangeEvent e) {
      // Each view change recomputes all six blocks from scratch and then recolors the four arrows.
      Function tracer = unit.entry(entryOf.Public, "stateChanged(ChangeEvent)");
   
      // Get the color of the scroll bar arrows
      JViewport viewport = (JViewport)e.getSource();
   
      if (viewport != null) {
         Rectangle rect = viewport.getViewRect();
         if (rect != null) {
            // The right and bottom points sit on the first pixel past the view, so col2 and row2
            // are the column and row straddling or just past those edges, or -1 when the table
            // ends inside the view.
            Point upLeft = new Point (rect.x, rect.y);
            Point upRight = new Point ((rect.x + rect.width), rect.y);
            Point botLeft = new Point (rect.x, (rect.y + rect.height));
            Point botRight = new Point ((rect.x +rect.width), (rect.y + rect.height));
            
            int col, col2, row, row2;
            col = table.columnAtPoint(upLeft);
            col2 = table.columnAtPoint(upRight);
            row = table.rowAtPoint(upLeft);
            row2 = table.rowAtPoint(botLeft);
            
            // Example: with 10 columns all visible, columnAtPoint gives -1, col2 becomes 9, and
            // the right-arrow scan below is skipped because col2 is not below 9.
            if (col2 ==  -1){
               col2 = table.getColumnCount() -1;
            }
            
            if (row2 == -1){
               row2 = table.getRowCount() - 1;
            }
               
            // With col2 and row2 filled from the counts, this block runs unless all four values
            // are -1, as with an empty table.
            if ((col != -1) || (col2 != -1) || (row != -1) || (row2 != -1)) {
               // One shared empty block fills every side with nothing to report, and its -1
               // coordinates make the matching arrow press do nothing.
               MostSevereStateInfoBlock nullMsib = new MostSevereStateInfoBlock(_nullThreshold, -1, -1);
                  
               // Retrieve the most severe states from each corner of view
               if (col > 0) {
                  // Left arrow: columns 0 to col-1 over rows 0 to row2.
                  stateInfoBlocks[0] = getMostSevereStateInfoBlock(table, 0, col -1, 0, row2);
               }
               else {
                  stateInfoBlocks[0] = nullMsib;
               }
                  
               if ((col2 >0) && (col2 < table.getColumnCount() -1)) {
                  // Right arrow: from col2, the column at the right edge, through the last column
                  // (an end of -1 means to the end), over rows 0 to row2.
                  stateInfoBlocks[1] = getMostSevereStateInfoBlock(table, col2, -1, 0, row2);
               }
               else {
                  stateInfoBlocks[1] = nullMsib;
               }
   
               int lockedColumnCount = getLockedColumnCount();
                  
               if (row > 0) {
                  // Up arrow: columns col to col2-1, scanned from row-1 back to row 0; because
                  // ties keep the first cell found, an equally severe cell nearest the view wins.
                  stateInfoBlocks[2] = getMostSevereStateInfoBlock(table, col, col2 -1, row -1, 0);
                  if (lockedColumnCount > 0) {
                     // The same rows over the locked table's columns 0 to lockedColumnCount-1,
                     // kept apart in slot 4.
                     stateInfoBlocks[4] = getMostSevereStateInfoBlock(table2, 0, lockedColumnCount -1,
                                                         row -1, 0);
                  }
                  else {
                     stateInfoBlocks[4] = nullMsib;
                  }
               }
               else {
                  stateInfoBlocks[2] = nullMsib;  // ensure that top arrow does not show any color
                  stateInfoBlocks[4] = nullMsib;  // ensure that top arrow does not show any color
               }
                  
               if (row2 > 0) {
                  // Down arrow: rows from row2+1 to the last row, with the main table in slot 3
                  // and the locked table in slot 5.
                  stateInfoBlocks[3] = getMostSevereStateInfoBlock(table, col, col2 -1, row2 +1, -1);
                  if (lockedColumnCount > 0) {
                     stateInfoBlocks[5] = getMostSevereStateInfoBlock(table2, 0, lockedColumnCount -1,
                                                         row2 +1, -1);
                  }
                  else {
                     stateInfoBlocks[5] = nullMsib;
                  }
               }
               else {
                  stateInfoBlocks[3] = nullMsib;  // ensure that bottom arrow does not show any color
                  stateInfoBlocks[5] = nullMsib;  // ensure that bottom arrow does not show any color
            
               }
               if (horizScrollBarUI != null) {
                  // Button 1 is the left or up arrow and 0 the right or down arrow, the same
                  // numbering repositionScrollPane reads from getButtonID.
                  horizScrollBarUI.setArrowColor(stateInfoBlocks[0].mostSevereState, 1);
                  horizScrollBarUI.setArrowColor(stateInfoBlocks[1].mostSevereState, 0);
               }
               if (vertScrollBarUI != null) {
                  // Ties go to the locked table's block, since the main block is chosen only when
                  // strictly more severe.
                  int mostSevereUpIndex = ((stateInfoBlocks[2].severity() > stateInfoBlocks[4].severity()) ? 2 : 4);
                  vertScrollBarUI.setArrowColor(stateInfoBlocks[mostSevereUpIndex].mostSevereState, 1);
                  int mostSevereDownIndex = ((stateInfoBlocks[3].severity() > stateInfoBlocks[5].severity()) ? 3 : 5);
                  vertScrollBarUI.setArrowColor(stateInfoBlocks[mostSevereDownIndex].mostSevereState, 0);
               }
   
               // check if some of the column headers need updating, i.e. if the row2 or col2
               // corners extend past the highest row or column seen so far
               if ((row2 > viewRowSeen) || (col2 > viewColSeen)) {
                  // Runs outside sizerLock; only the recording of the new values is synchronized.
                  resizeColumns(row, row2, col, col2);
                  synchronized(sizerLock) {
                     viewRowSeen = row2;
                     viewColSeen = col2;
                  }
               }
            }
         }
      }
      tracer.exit();
   }
   /**
    * Slots 0 and 1 are left and right, 2 and 3 up and down in table, 4 and 5 up and down in
    * table2; null until setScrollPane runs.
    */
   private MostSevereStateInfoBlock[] stateInfoBlocks = null;    
   /**
    * Jumps the view to the cell recorded for the pressed arrow by the last stateChanged.
    */
   private void repositionScrollPane(ThresholdScrollBarArrowEvent e) {
      Function tracer = unit.entry(entryOf.Public, "repositionScrollPane(ThresholdScrollBarArrowEvent)");
   
      boolean horizHack  = (e.getUI() == horizScrollBarUI);
      boolean positiveHack = (e.getButtonID() == 0);
      // Any open editor is stopped before the view moves away from the edited cell.
      TableCellEditor tce = table.getCellEditor();
      if (tce != null) {
         tce.stopCellEditing();
      }
        
      try {
         JViewport viewport = scrollPane.getViewport();
        
         if (viewport != null) {      
            Rectangle rect = viewport.getViewRect();
            if (rect != null) {
               Point upperLeft = new Point(rect.x, rect.y);
               int col = table.columnAtPoint(upperLeft);
               // The upper-left cell supplies the coordinate that does not change: the row for a
               // horizontal jump, the column for a vertical one.
               int row = table.rowAtPoint(upperLeft);       
               /* Get the cell rect of the cell we want to make visible. */
               boolean needToScroll = false;
               if (horizHack){
                  // Button 0 means the right arrow, slot 1; otherwise the left arrow, slot 0.
                  int index = (positiveHack) ? 1 : 0;
                  col = stateInfoBlocks[index].atCol;
                  if (col >=0){
                     needToScroll = true;
                  }
               }
               else {
                  int indexA = (positiveHack) ? 3 : 2;
                  int indexB = (positiveHack) ? 5 : 4;
                  row = stateInfoBlocks[indexA].atRow;
                  int row2 = stateInfoBlocks[indexB].atRow;
                  // The larger atRow of the main and locked blocks wins, and a block with no hit
                  // has -1, so it never outweighs one with a hit.
                  row = (row2 > row) ? row2 : row;
            
                  if (row >= 0){
                     needToScroll = true; 
                  }
               }
               if (needToScroll) {
                  // The bare cell rect is passed to scrollRectToVisible, which moves the viewport
                  // just enough to show it.
                  Rectangle newRect = table.getCellRect(row, col,false);
                  /* Scroll the area into view. */
                  table.scrollRectToVisible(newRect);
               }         
            }
         }
      } 
      catch (Exception ex) {
         // A failure only abandons this jump; it is printed only when error tracing is on.
         if (tracer.isTracing(classOf.Error)) {
            StringBuffer buffer = new StringBuffer("EXCEPTION: Repositioning Scroll Pane ");
            buffer.append(ex.toString());
            tracer.print(buffer.toString());
         }
      }
      tracer.exit();
   }
    
   /**
    * Same scan as getMostSevereStateInfoBlock, keeping only the state and dropping its cell
    * coordinates.
    */
   protected static Threshold getMostSevereState(JTable table, int startCol, int endCol, int startRow, int endRow) {
      return (Threshold)unit.entry(entryOf.Public, "getMostSevereState()")
                          .exitFunction(
                        getMostSevereStateInfoBlock(table,startCol,endCol,startRow,endRow).mostSevereState);
   }

   /**
    * Scans a rectangle of cells and returns the first cell, in scan order, whose threshold beats
    * every one before it, starting from the null threshold. Rows run in the outer loop and columns
    * in the inner one, and either axis runs backward when its end is below its start. A negative
    * start means 0 and a negative end means the last index. Only a TableModelAdapter model is
    * scanned; anything else yields the empty block.
    */
   protected static MostSevereStateInfoBlock getMostSevereStateInfoBlock(JTable table, int startCol, int endCol, int startRow, int endRow) {
   
      Function tracer = unit.entry(entryOf.NoTrace, "getMostSevereStateInfoBlock()");
   
      MostSevereStateInfoBlock result = new MostSevereStateInfoBlock();
    
      int colInc = 1, rowInc = 1;    
      try {
         TableModel model = table.getModel();
         if (model instanceof TableModelAdapter) {
            TableModelAdapter ptm = (TableModelAdapter)model;
            if (ptm != null) {
               int rowCount = table.getRowCount();
               int colCount = table.getColumnCount();
                
               // Example: with 8 columns, startCol 5 and endCol -1 give endCol 7 and a forward
               // scan 5, 6, 7; startRow 3 and endRow 0 give rowInc -1 and rows 3, 2, 1, 0.
               if (startRow < 0) {
                  startRow = 0;
               }
               if (endRow < 0) {
                  endRow = rowCount -1;
               }
            
               if (startCol < 0) {
                  startCol =0;
               }
                        
               if (endCol < 0) {
                  endCol = colCount -1;
               }
                        
               // For a backward range the start is clamped to the last index and the end to 0,
               // keeping both inside the table.
               if (endCol < startCol) {
                  colInc = -1;
                  if (startCol >= colCount) {
                     startCol = colCount -1;
                  }
                  if (endCol < 0){
                     endCol = 0;
                  }
               }
               // Ends past the table are clamped to its last row or column.
               if (endRow >= rowCount) {
                  endRow = rowCount - 1;
               }
               if (endCol >= colCount) {
                  endCol = colCount -1;
               }
                
               if (endRow < startRow) {
                  rowInc = -1;
                  if (startRow >= rowCount){
                     startRow = rowCount -1;
                  }
                  if (endRow < 0) {
                     endRow = 0;
                  }
               }
            
               int row = startRow;
               while ((rowInc > 0) ? (row <= endRow) : (row >= endRow)) {
                  // The view row index goes straight to the model; rows that are not PBased or
                  // have no tag Array are skipped.
                  Sequence theRow = ptm.getRow(row);
                  if (theRow instanceof PBased) {
                     // Each tag is a Pair keyed by column identifier whose second element is
                     // itself a Pair holding the Integer priority looked up in ThresholdMap.
                     Array rowTags =(Array)((PBased)theRow).getProperty("-1030"); 
                    
                     if (rowTags != null) {
                        int col = startCol;
                        while ((colInc >0) ? (col <= endCol) : (col >= endCol)){
                           // Figure out the dataItem
                           TableColumn column = table.getColumnModel().getColumn(col);
                           Object id = column.getIdentifier();
                           Enumeration e = rowTags.elements();
                           while (e.hasMoreElements()) {
                              Pair p = (Pair)e.nextElement();
                              if (p.first.equals(id)) {
                                 
                                 Object priorityInt = ((Pair) p.second).first;
                                 
                                 Threshold tempState = ThresholdMap.getThreshold((Integer)priorityInt);
                                 
                                 if (tempState != null) {
                                    // A strict comparison keeps the earliest cell of the highest
                                    // severity found.
                                    if (tempState.severityLevel().intValue() > 
                                       result.mostSevereState.severityLevel().intValue()) {
                                       result.mostSevereState = tempState;
                                       result.atRow = row;
                                       result.atCol = col;
                                    }
                                 }
                                 // Only the first tag matching the column is used, even if its
                                 // priority maps to no threshold.
                                 break;
                              }
                           }
                           col+= colInc;
                        }
                     }
                  }
                  row+=rowInc;
               }
            }
         }
      } catch (Exception ex) {
         // Any failure, such as an unexpected tag type, ends the scan and returns the best cell
         // found so far.
         if (tracer.isTracing(classOf.Error)) {
            StringBuffer buffer = new StringBuffer("EXCEPTION: obtaining Most Severe State Info Block ");
            buffer.append(ex.toString());
            tracer.print(buffer.toString());
         }
      }        
      return (MostSevereStateInfoBlock)tracer.exitFunction(result);   
   }

  
      
   /**
    * Applies the shared table look and selection rules and links the header to the table's column
    * model.
    */
   private void prepTable(javax.swing.JTable jTableX){
      jTableX.setBackground(Colors.tableBackground());
      jTableX.setGridColor(Colors.tableGrid());
      jTableX.setColumnSelectionAllowed(false);
      jTableX.setRowSelectionAllowed(multipleRowSelectionAllowed);
      // Columns are not rebuilt from the model, and with auto-resize off, widths stay as set and a
      // wide table scrolls horizontally.
      jTableX.setAutoCreateColumnsFromModel(false);
      jTableX.setDoubleBuffered(true);      
      jTableX.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      TableColumnModel cm = jTableX.getColumnModel();
      if (cm != null) {
         // associate models and header
         jTableX.getTableHeader().setColumnModel(cm);
      }
      // add column listener (will be made aware of order change)...
      columnOrderListener = new ColumnOrderListener();
      // Each call adds a new listener; the field keeps only the latest, while earlier ones stay
      // registered on their tables.
      jTableX.getColumnModel().addColumnModelListener(columnOrderListener);
   }
    
    
   /**
    * Builds a paged document: an optional title header, then the table cut into column groups that
    * fit the page width and row groups that fit the remaining height, one page per pair with a
    * page label.
    */
   protected IlvPrintableDocument createPrintableDocument(Component printedComponent, PageFormat pf) {
      Function tracer = unit.entry(entryOf.Public, "IlvPrintableDocument createPrintableDocument(Component, PageFormat)");
        
      IlvPrintableDocument doc = new IlvPrintableDocument(printedComponent.getName(), pf);
        
      PBasedModel model = (PBasedModel)this.getState();
        
        
      // The model's header text comes first, then the adapter's name; with neither, no header is
      // set.
      String headerText = NamedAttributeHelper.getHEADER_TEXTorOverride(model);       
                
      double headerHeight =0.0;
      if (null == headerText) {
         headerText = NamedAttributeHelper.getNAMEorOverride(this);
      }
        
      if (headerText != null) {
         // Missing font properties default to TimesRoman, bold, 16 point.
         String fontName =  (String) model.getProperty("-4206", true);
         Integer fontSwing =  (Integer)model.getProperty("-4208", true);
         Integer fontSize =  (Integer) model.getProperty("-4207", true);
         if (fontName == null) {
            fontName =  new String("TimesRoman");
         }
         if (fontSwing == null){
            fontSwing = new Integer(Font.BOLD);
         }
         if (fontSize == null){
            fontSize = new Integer(16);
         }
         IlvHeader ilvHeader = new IlvHeader(null, headerText, null);
         // The header's height is read here and later subtracted from the room for rows and used
         // as the page label's height.
         headerHeight = ilvHeader.getHeight();
         ilvHeader.setCenterSectionFont(new Font(fontName, fontSwing.intValue(), fontSize.intValue()));
         doc.setHeader(ilvHeader);   
      }
      TableColumnModel cm = tableHeader.getColumnModel();
      int nCols = cm.getColumnCount();
      double printableW = pf.getImageableWidth();
    
      // Each Pair is (column count, group width); columns are packed greedily in view order.
      ArrayList <Pair> columnGroups = new ArrayList<Pair> ();
      // determine the columns width for each group
      int spannedCols = 0;
      int totalGroupWidth = 0;
      // Example with printable width 500 and widths 200, 250, 100, 600, 50: 200 and 250 share a
      // group; 100 would reach 550, so (2, 450) is closed and a group starts at 100; 600 is wider
      // than the page, so (1, 100) is closed and (1, 500) added; 50 ends as (1, 50).
      for (int icol = 0; icol < nCols; icol++) {
         TableColumn col = cm.getColumn(icol);
         int totalW = col.getWidth();
         // A column wider than the page gets a group of its own, recorded at the page width;
         // because the fit test is a strict less-than, a group that would exactly fill the page is
         // closed instead.
         if (totalW > printableW) {
            // has its own group
            if (0 != spannedCols) {
               columnGroups.add(new Pair(new Integer(spannedCols), new Double(totalGroupWidth)));
            }
            columnGroups.add(new Pair(new Integer(1), new Double(printableW)));
            spannedCols= 0;
            totalGroupWidth = 0;   
         }
         else if (totalGroupWidth  + totalW < printableW) {
            // still fits in current group
            totalGroupWidth  += totalW;
            spannedCols++;
         }
         else {
            // doesn't fit in current group
            columnGroups.add(new Pair(new Integer(spannedCols), new Double(totalGroupWidth)));
            spannedCols = 1;
            totalGroupWidth = totalW;
         }
      }
      if (spannedCols > 0) {
         columnGroups.add(new Pair(new Integer(spannedCols), new Double(totalGroupWidth)));  
      }
   
      JTableHeader jth = table.getTableHeader();
      
      // Before the header is laid out its height is 0, so the preferred height is used.
      int headerH = jth.getHeight();
      if (0 == headerH) {
         headerH = jth.getPreferredSize().height;
      }
   
      int nRows = this.table.getModel().getRowCount();
    
      // Room for rows: the imageable height minus the document header, the table header and the
      // header measured above.
      double printableH = pf.getImageableHeight() - doc.getHeader().getHeight() - headerH - headerHeight;
      // same for row splits
      ArrayList <Pair> rowGroups = new ArrayList<Pair> ();
      spannedCols = 0;
      int totalGroupHeight = 0;
      // Rows are grouped the same way by row height, with spannedCols here counting rows.
      for (int irow = 0; irow < nRows; irow++) {
         int totalH = table.getRowHeight(irow);
         if (totalH > printableH) {
            // has its own group
            if (0 != spannedCols) {
               rowGroups.add(new Pair(new Integer(spannedCols), new Double(totalGroupHeight)));
            }
            rowGroups.add(new Pair(new Integer(1), new Double(printableH)));
            spannedCols= 0;
            totalGroupHeight = 0;   
         }
         else if (totalGroupHeight + totalH < printableH) {
         // still fits in current group
            totalGroupHeight += totalH;
            spannedCols++;
         }
         else {
            // doesn't fit in current group
            rowGroups.add(new Pair(new Integer(spannedCols), new Double(totalGroupHeight)));
            spannedCols = 1;
            totalGroupHeight = totalH;
         }
      }   
      if (spannedCols > 0) {
         rowGroups.add(new Pair(new Integer(spannedCols), new Double(totalGroupHeight)));  
      }
        
      // one page for each combination of a column group and a row group
      int xGroupCount = columnGroups.size();
      int yGroupCount = rowGroups.size();
      IlvPage[] pages = new IlvPage[xGroupCount*yGroupCount];
    
      int originRow = 0;
      for(int irow = 0; irow < xGroupCount; irow++) {
      
         // Here originRow, endRow and rowCount count columns, taken from columnGroups, while
         // originCol, endCol and colCount count rows from rowGroups.
         Pair xGroupSpec = (Pair)columnGroups.get(irow);
         int rowCount = ((Integer)xGroupSpec.first).intValue();
         double rowWidth =((Double)xGroupSpec.second).doubleValue();
         int endRow = originRow + rowCount -1;
         int originCol = 0;
         for (int colSplit = 0; colSplit < yGroupCount; colSplit ++) {
            IlvPage page = new IlvPage();
            pages[irow * yGroupCount + colSplit] = page;
            // create the printable objects in the page rectangle
            double originX = pf.getImageableX();
            // Every page starts below the document header, and the table header is drawn first at
            // the group's width.
            double originY = pf.getImageableY()+ doc.getHeader().getHeight();
            IlvUnit.Rectangle rect =  new IlvUnit.Rectangle(originX, originY, rowWidth, headerH, IlvUnit.POINTS);
            page.addPrintableObject(new IlvPrintableTableHeader(jth, rect, originRow, endRow));
            Pair yGroupSpec  = (Pair)rowGroups.get(colSplit);
            int colCount = ((Integer)yGroupSpec.first).intValue();
            double colHeight = ((Double)yGroupSpec.second).doubleValue();
            IlvUnit.Rectangle rect2 =  new IlvUnit.Rectangle(originX, originY+headerH, rowWidth, colHeight, IlvUnit.POINTS);
            int endCol = originCol + colCount -1;
            // The body sits just under the table header and is as tall as this row group.
            page.addPrintableObject(new IlvPrintableTable(table, rect2, originRow, endRow, originCol, endCol));
    
            // make sure to label this page
            String text = bundle.getString("KFWq0011", new Integer(irow+1), new Integer(colSplit+1), new Integer(xGroupCount), new Integer(yGroupCount));
            
            // The label sits at the imageable height with the title header's height; its text
            // comes from the bundle with the 1-based group numbers and the group counts.
            double posY = pf.getImageableHeight();
            rect2 = new IlvUnit.Rectangle(originX, posY, rowWidth, headerHeight, IlvUnit.POINTS);


            IlvPrintableLabel label = new IlvPrintableLabel(text, rect2);
            label.setFont(IlvHeaderFooter.getDefaultFont());
            page.addPrintableObject(label);
            // originCol restarts at 0 for each column group, while originRow moves past the
            // columns just printed.
            originCol = endCol+1;
         }
         originRow = endRow+1;    
      }
      // set as newly generated pages
      doc.setPages(pages);
   
      return (IlvPrintableDocument)tracer.exitFunction(doc);   
   } 

/**
 *@param colName - the column's identifier
 *@return - null if no column was found, otherwise a Pair:
 *           {Pair.first: the JTable holding the column,
 *            Pair.second: the TableColumn}
 */
   public Pair getSplitTableColumn(String colName) {
      // table is searched first and table2 only on a miss; if table is null, neither is searched.
      Function tracer = unit.entry(entryOf.Public, "getSplitTableColumn(String)");
      Pair resultPair = null;
    
      TableColumn tc = null;
      JTable lockedTable = table;
     
      if (lockedTable != null) {
         tc = findColumn(lockedTable, colName);
         if (tc == null) {
            lockedTable = table2;
            if (lockedTable != null) {
               tc = findColumn(lockedTable, colName);  
            }
         }
      }
      if (tc != null) {
         resultPair = new Pair(lockedTable, tc);
      }
      return (Pair)tracer.exitFunction(resultPair);
   } 

   /** Returns the column with the given identifier, or null if the table has none. */
   private static TableColumn findColumn(JTable t, String colName) {
      // JTable.getColumn throws IllegalArgumentException when no column has the identifier, which
      // becomes null here.
      try {
         return t.getColumn(colName);
      } catch (IllegalArgumentException ex) {
         return null;
      }
   }

}
