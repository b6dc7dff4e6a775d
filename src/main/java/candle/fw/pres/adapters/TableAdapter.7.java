/*
 * Manages a Swing JTable for a presentation adapter: per-row header attributes, locking columns
 * into a second table, popup hit-testing and a private clipboard. Row-header text, icon, tool tip,
 * enabled flag and boolean properties live in one TableRowHeaderArray, kept as an adapter
 * property; each setter fetches or creates it, changes one TableRowHeader and stores it back.
 * Locking moves a TableColumn from the main table into table2, which sits in the row-header area
 * of the scroll pane. Each row's value and threshold property for that column move into table2's
 * model, and every view column's model index is then re-read from its identifier. setLockedTable
 * must have supplied table2 and the scroll pane before any lockColumn call, which otherwise
 * throws.
 */
package candle.fw.pres.adapters;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedTable;
import candle.fw.pres.PresentationAdapter;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Pair;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.EventObject;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TableAdapter
  extends PresentationAdapter
  implements GridCellEditor, ChangeListener
{

   //Unit
   static Unit unit;

  /**
   * Image source for getRowHeaderIcon(), which loads the image named by the path stored on the
   * row-header array.
   */
  static private final Bundle bundle;


  //
  // Instance fields
  //

  private ColumnSizeChangeListener colSizeChangeListener = null;
  private LockedColumnSizeChangeListener lockedColumnSizeChangeListener = null;
  /**
   * Attached to every locked column so that its property changes resize table2's scrollable
   * viewport.
   */
  private LockedTableViewportSizer lockedTableViewportSizer = null;
  /**
   * Main table; lockColumn removes columns from its column model.
   */
  private JTable table;
  /**
   * Locked-column table, null until setLockedTable runs; hasLockedColumns and lockColumn test it
   * for null.
   */
  private JTable table2;
  /**
   * Receives table2 as its row header view and table2's header as its upper-left corner.
   */
  private JScrollPane lockedTableScrollPane;
  /**
   * Listener on main-table columns, removed when a column moves to the locked table.
   */
  protected ColumnSizeListener columnChange;
  /**
   * Compared with the row under the mouse in rowIsSelected.
   */
  protected int selectedRow;
  /**
   * Compared with the column under the mouse in columnIsSelected.
   */
  protected int selectedColumn;
  /**
   * Only the value 2 makes sequenceRowHeader renumber the header column.
   */
  private int rowHeaderType;
  /**
   * Holds a row index or a column index, depending on whether rowIsSelected or columnIsSelected
   * ran last; popUpAt returns it as is.
   */
  private int popUpAtRowCol;
  /**
   * Created on first use by putToClipboard; a private Clipboard instance, not the system
   * clipboard.
   */
  private Clipboard clipboard;

  /**
   * Returned by isCellEditable for every cell.
   */
  private boolean isEditable;



  /**
   * Ordered per-row TableRowHeader store, plus a tool tip shared by all rows.
   */
  public static class TableRowHeaderArray
    extends PBasedArray
  {

   //
   // Instance fields
   //

    private transient String tipText;
    /**
     * Passed to each placeholder TableRowHeader created when setRowHeader grows the array.
     */
    private final TableAdapter owner;


    //
    // Creation and initialization
    //

    public TableRowHeaderArray(TableAdapter pAdapter)
    {
      // Uses the same key string under which the adapter stores this array as a property.
      super("-5500");
      owner = pAdapter;
    }


   //
   // Public
   //

    TableRowHeader getRowHeader(int prow)
    {
      // Null is also the result when the slot holds a non-header or the index is out of range,
      // because any exception from at() or the cast is caught.
      TableRowHeader rh = null;
      try {
        rh = (TableRowHeader) at(prow);
      }
      catch(Exception e){}
      return rh;
    }

    /**
     * Grows the array with fresh placeholder headers until prow is a valid index, then replaces
     * slot prow. Example: size 2, prow 4: three placeholders are inserted, size becomes 5, then
     * slot 4 is set.
     */
    void setRowHeader(int prow,
                      TableRowHeader pTableRowHeader)
    {
      int size = size();
      if (size <= prow) {
        // Each placeholder is inserted at the old end; since they are all blank, their order does
        // not matter.
        int at = size;
        while (prow >= size) {
          TableRowHeader nrh = new TableRowHeader(owner);
          insert(at,nrh);
          ++ size;
        }
      }
      put(prow,pTableRowHeader);
    }

    /**
     * The field is transient, so Java serialization of the array drops the shared tool tip.
     */
    void setToolTipText(String pToolTipText)
    {
      tipText = pToolTipText;
    }

    String getToolTipText()
    {
      return (tipText);
    }
  }



  /**
   * Keeps table2's scrollable viewport equal to its preferred size whenever a locked column's
   * property changes, e.g. its width. This lets the row-header area widen or narrow with the
   * locked columns.
   */
  private class LockedTableViewportSizer
    implements PropertyChangeListener
  {

    public void propertyChange(PropertyChangeEvent pEvent)
    {
      Dimension d = table2.getPreferredSize();
      table2.setPreferredScrollableViewportSize(d);
    }
  }



  private class LockedColumnSizeChangeListener
    implements PropertyChangeListener
  {

    public void propertyChange(PropertyChangeEvent pe)
    {
    }
  }



  /**
   * Refuses every edit: no cell is editable, no editor component or value is given, and listeners
   * are not kept. lockColumn installs it on non-editable adapters in place of a DefaultCellEditor.
   */
  private class LockedTableCellEditor
    implements TableCellEditor
  {

    public LockedTableCellEditor()
    {
    }


    public boolean isCellEditable(EventObject pEvent)
    {
      return (false);
    }


    public boolean shouldSelectCell(EventObject pEvent)
    {
      return (false);
    }


    public boolean stopCellEditing()
    {
      return (false);
    }


    public void cancelCellEditing()
    {
    }


    public void addCellEditorListener(CellEditorListener pListener)
    {
    }


    public void removeCellEditorListener(CellEditorListener pListener)
    {
    }


    public Object getCellEditorValue()
    {
      return (null);
    }


    public Component getTableCellEditorComponent(JTable pTable,
                                                 Object pValue,
                                                 boolean pIsSelected,
                                                 int pRow,
                                                 int pCol)
    {
      return (null);
    }
  }







//
// clipboard handling
//

  class TableTransfer
    implements Transferable, ClipboardOwner
  {
    /**
     * Cleared in lostOwnership once other contents replace this transfer.
     */
    private Object data;
    private DataFlavor flavor;
    public TableTransfer(DataFlavor flavor, Object data) {
      super();
      this.flavor = flavor;
      this.data = data;
    }

    // Transferable specification
    public DataFlavor[] getTransferDataFlavors() {
      // Advertises both table flavors, while isDataFlavorSupported and getTransferData accept only
      // the flavor given to the constructor.
      DataFlavor[] f = {ROW_DATA, CELL_DATA};
      return f;
    }

    public boolean isDataFlavorSupported(DataFlavor pFlavor) {
      return (pFlavor.equals(flavor));
    }

    public Object getTransferData(DataFlavor pFlavor)
        throws UnsupportedFlavorException {
      // Any other flavor, including the second advertised one, throws UnsupportedFlavorException.
      if (pFlavor.equals(flavor)) {
        return (data);
      } else {
        throw new UnsupportedFlavorException(pFlavor);
      }
    }

    // ClipboardOwner specification
    public void lostOwnership(Clipboard cb, Transferable tr){
      data = null;
    }
  }

  /**
   * The same TableTransfer is passed as contents and owner, so its lostOwnership runs, dropping
   * its data, when later contents replace it.
   */
  protected void putToClipboard(DataFlavor df, Object o) {
    // Trace entry, paired with exit() at the end of the method.
    Function nullTrace = unit.entry(entryOf.Public,"putToClipboard");
    if(clipboard == null) {
      clipboard = new Clipboard("CMW.TableAdapter.Clipboard");
    }
    TableTransfer tt = new TableTransfer(df, o);
    clipboard.setContents(tt, tt);
    nullTrace.exit();
  }

//
// end of clipboard handling
//


  protected void sequenceRowHeader(int row)
  {
    // Only header type 2 is numbered. A row of -1 means renumber from the top.
    if(rowHeaderType == 2) {
      if(row == -1) {
        row = 0;
      }
      // Reads the locked table's model and writes the numbered headers into its column 0. Example:
      // with 6 rows and row 3, rows 3 to 5 get headers "4", "5" and "6".
      TableModelAdapter tma = (TableModelAdapter) table2.getModel();
      PBasedTable ptm = (PBasedTable) tma.getTable();
      int length = tma.getRowCount();
      String rowHeading = "";
      for(int i = row; i < length; i++) {
        rowHeading = new Integer(i+1).toString();
        TableRowHeader trh = new TableRowHeader(this,rowHeading);
        // Keeps any per-row icon already stored for that row on the new header.
        Icon icon = getRowHeaderIcon(i);
        if(icon != null) {
          trh.setIcon(icon);
        }
        ptm.setCell(i,0,trh);
      }
    }
  }

  /**
   * Shifts up by one the model index of every view column whose index is col or more, except the
   * view column at position col. Example: col 1 with model indices 0, 1, 1, 2 gives 0, 1, 2, 3.
   */
  public void syncModelIndiciesUp(int col)
  {
    int length = table.getColumnCount();
    TableColumnModel tcm = table.getColumnModel();
    for(int i = 0; i < length; i++) {
      if(i == col) {
        continue;
      } 
      TableColumn tc = tcm.getColumn(i);
      int mi = tc.getModelIndex();
      if(mi >= col) {
        tc.setModelIndex(mi+1);
      }
    }
  }

  /**
   * Lowers by one every model index of col or more, with no column skipped. Example: col 1 with
   * indices 0, 2, 3 gives 0, 1, 2.
   */
  public void syncModelIndiciesDown(int col)
  {
    int length = table.getColumnCount();
    TableColumnModel tcm = table.getColumnModel();
    for(int i = 0; i < length; i++) {
      TableColumn tc = tcm.getColumn(i);
      int mi = tc.getModelIndex();
      if(mi >= col) {
        tc.setModelIndex(mi-1);
      }
    }
  }

  /**
   * Only ToolTipTable sources are hit-tested; any other source returns false and leaves
   * popUpAtRowCol unchanged. rowAtPoint gives -1 below the last row, which is recorded as well.
   */
  public boolean rowIsSelected(MouseEvent pMouseEvent)
  {
    boolean rowIsSelected = false;
    Component component = pMouseEvent.getComponent();
    if(component instanceof ToolTipTable) {
      Point point = pMouseEvent.getPoint();
      int row = ((ToolTipTable) component).rowAtPoint(point);
      popUpAtRowCol = row;
      rowIsSelected = (row == selectedRow);
    }
    return rowIsSelected;
  }

  /**
   * The mirror of rowIsSelected: only sources that are not a ToolTipTable are tested, and the
   * column comes from the mouse x position.
   */
  public boolean columnIsSelected(MouseEvent pMouseEvent)
  {
    boolean colIsSelected = false;
    Component component = pMouseEvent.getComponent();
    if(!(component instanceof ToolTipTable)) {
      int column = getColumnAtX(pMouseEvent.getX());
      popUpAtRowCol = column;
      colIsSelected = (column == selectedColumn);
    }
    return colIsSelected;
  }

  public int popUpAt()
  {
    return popUpAtRowCol;
  }  


  protected void columnAdded(JTable pTable,
                             int pRowIndex,
                             TableColumn pColumn,
                             PBased pEvent)
  {
  }


  /****************************************************************************
   * setRowHeaderText Method.
   * @param prow the row number of the header to set
   * @param pText the heading text for the row
   */

  public void setRowHeaderText(int prow,
                               String pText)
  {
    // Fetch-or-create pattern shared by the setters: reuse the stored array or make one, then
    // always store it back, even if the try block failed.
    TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
    if (trha == null) {
      trha = new TableRowHeaderArray(this);
    }
    try {
      TableRowHeader rh = null;
      // Rows past the end skip the lookup; a new header is made and setRowHeader pads the gap.
      if (trha.size() > prow) {
        rh = trha.getRowHeader(prow);
      }
      if (rh == null) {
        rh= new TableRowHeader(this,pText);
      }
      else {
        rh.setText(pText);
      }
      trha.setRowHeader(prow,rh);
    }
    catch (Exception e) {
    }
    putProperty("-5500",trha);
  }


  /****************************************************************************
   * setRowHeaderIcon Method.
   * @param pPath the bundle image name of the icon shared by the row headers
   */
  public void setRowHeaderIcon(String pPath)
  {
    // Stores the image path on the array itself, not on any row; getRowHeaderIcon() reads it back.
    TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
    if(trha == null) {
      trha = new TableRowHeaderArray(this);
    }
    try {
      trha.putProperty("-3007",pPath);
    }
    catch (Exception e) {
    }
    putProperty("-5500",trha);
  }

  /**
   * Like setRowHeaderText, but creates a missing header around the icon or replaces the icon of an
   * existing one.
   */
  public void setRowHeaderIcon(int prow,
                               Icon pIcon)
  {
    TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
    if (trha == null) {
      trha = new TableRowHeaderArray(this);
    }
    try {
      TableRowHeader rh = null;
      if (trha.size() > prow) {
        rh = trha.getRowHeader(prow);
      }
      if (rh == null) {
        rh= new TableRowHeader(this,pIcon);
      }
      else {
        rh.setIcon(pIcon);
      }
      trha.setRowHeader(prow,rh);
    }
    catch (Exception e) {
    }
    putProperty("-5500",trha);
  }


  /****************************************************************************
   * setRowHeaderToolTipText Method.
   * @param pToolTipText the tool tip text shared by the row headers
   */

  public void setRowHeaderToolTipText(String pToolTipText)
  {
    // Sets the shared tip that getRowHeaderToolTipText(int) falls back to.
    TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
    if (trha == null) {
      trha = new TableRowHeaderArray(this);
    }
    try {
      trha.setToolTipText(pToolTipText);
    }
    catch (Exception e) {
    }
    putProperty("-5500",trha);
  }


  /**
   * A missing header is created blank and then given the tip.
   */
  public void setRowHeaderToolTipText(int prow,
                                      String pToolTipText)
  {
    TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
    if (trha == null) {
      trha = new TableRowHeaderArray(this);
    }
    try {
      TableRowHeader rh = null;
      if (trha.size() > prow) {
        rh = trha.getRowHeader(prow);
      }
      if (rh == null) {
        rh= new TableRowHeader(this);
      }
      rh.setToolTipText(pToolTipText);
      trha.setRowHeader(prow,rh);
    }
    catch (Exception e) {
    }
    putProperty("-5500",trha);
  }


  /**
   * Enabling or disabling a row past the end pads the array with placeholders.
   */
  public void setRowHeaderEnabled(int prow,
                                  boolean pOn)
  {
    TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
    if (trha == null) {
      trha = new TableRowHeaderArray(this);
    }
    try {
      TableRowHeader rh = null;
      if (trha.size() > prow) {
        rh = trha.getRowHeader(prow);
      }
      if (rh == null) {
        rh = new TableRowHeader(this);
      }
      rh.setEnabled(pOn);
      trha.setRowHeader(prow,rh);
    }
    catch (Exception e) {
    }
    putProperty("-5500",trha);
  }


  /**
   * Stores a boolean under pKey on the row header; getRowHeaderProperty reads it back.
   */
  public void setRowHeaderProperty(int prow,
                                   String pKey,
                                   boolean pOn)
  {
    TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
    if (trha == null) {
      trha = new TableRowHeaderArray(this);
    }
    TableRowHeader trh = null;
    try {
      trh = null;
      if (trha.size() > prow) {
        trh = trha.getRowHeader(prow);
      }
      if (trh == null) {
        trh = new TableRowHeader(this);
      }
      trh.putProperty(pKey,pOn);
      trha.setRowHeader(prow,trh);
    }
    catch (Exception e) {
    }
    putProperty("-5500",trha);
  }


  /****************************************************************************
   * getRowHeaderText Method.
   * @param prow the row number of the header heading text to retrieve
   * @return String the heading text for the row
   */

  public String getRowHeaderText(int prow)
  {
    // Returns null when there is no array or prow is past the end. A null slot makes getText
    // throw, which is caught, so it also yields null.
    TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
    String s = null;
    if (trha != null) {
      TableRowHeader trh = null;
      try {
        if (trha.size() > prow) {
          trh = trha.getRowHeader(prow);
          s = (String) trh.getText();
        }
      }
      catch (Exception e) {
      }
    }
    return (s);
  }


  /****************************************************************************
   * getRowHeaderIcon Method.
   * @return Icon the icon shared by the row headers, loaded from the bundle
   */
  public Icon getRowHeaderIcon() {
    // Builds a new ImageIcon on each call. A missing path, missing image or any other exception
    // gives null.
    TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
    ImageIcon icon = null;
    if (trha != null) {
      try {
        String s = (String) trha.getProperty("-3007");
        icon = new ImageIcon(bundle.getImage(s));
      }
      catch (Exception e) {
      }
    }
    return (icon);
  }

  /**
   * Also used by sequenceRowHeader to carry icons onto renumbered headers.
   */
  public Icon getRowHeaderIcon(int prow) {
    TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
    Icon icon = null;
    if (trha != null) {
      TableRowHeader trh = null;
      try {
        if (trha.size() > prow) {
          trh = trha.getRowHeader(prow);
          icon = trh.getIcon();
        }
      }
      catch (Exception e) {
      }
    }
    return (icon);
  }


  /****************************************************************************
   * getRowHeaderToolTipText Method.
   * @return String the tool tip text shared by the row headers
   */

  public String getRowHeaderToolTipText()
  {
    TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
    String s = null;
    if (trha != null) {
      try {
        s = (String)trha.getToolTipText();
      }
      catch (Exception e) {
      }
    }
    return (s);
  }


  /**
   * Falls back to the shared tip only when the lookup throws, e.g. the slot is null. A prow past
   * the end returns null instead.
   */
  public String getRowHeaderToolTipText(int prow)
  {
    TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
    String s = null;
    if (trha != null) {
      TableRowHeader trh = null;
      try {
        if (trha.size() > prow) {
          trh= trha.getRowHeader(prow);
          s = (String) trh.getToolTipText();
        }
      }
      catch (Exception e) {
        s = (String)trha.getToolTipText();
      }
    }
    return (s);
  }


  /**
   * Returns a Boolean so that callers can tell "no header" (null) from "disabled" (false).
   */
  public Boolean isRowHeaderEnabled(int prow)
  {
    TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
    Boolean b = null;
    if (trha != null) {
      TableRowHeader trh = null;
      try {
        if (trha.size() > prow) {
          trh= trha.getRowHeader(prow);
          b = new Boolean(trh.isEnabled());
        }
      }
      catch (Exception e) {
      }
    }
    return (b);
  }


  /**
   * False when there is no header, the key is absent (null unboxing throws), or the value is not a
   * Boolean; each of these exceptions is caught.
   */
  public boolean getRowHeaderProperty(int prow,
                                      String pKey)
  {
    TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
    boolean b  = false;
    if (trha != null) {
      TableRowHeader trh = null;
      try {
        if (trha.size() > prow) {
          trh= trha.getRowHeader(prow);
          b = ((Boolean)(trh.getProperty(pKey))).booleanValue();
        }
      }
      catch (Exception e) {
      }

    }
    return (b);
  }


  /****************************************************************************
   * removeRowHeaderText Method.
   * @param prow the row number to remove the heading text from
   */

  public void removeRowHeaderText(int prow)
  {
    // Changes the header in place and never creates an array or stores one back; an absent row
    // does nothing.
    TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
    if (trha != null) {
      TableRowHeader trh = null;
      try {
        if (trha.size() > prow) {
          trh = trha.getRowHeader(prow);
          trh.removeText();
        }
      }
      catch (Exception e) {
      }
    }
  }


  /****************************************************************************
   * removeRowHeaderIcon Method.
   * @param prow the row number to remove the icon from
   */
  public void removeRowHeaderIcon(int prow)
  {
    // Same in-place behavior as removeRowHeaderText: only an existing header's icon is removed.
    TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
    if (trha != null) {
      TableRowHeader trh = null;
      try {
        if (trha.size() > prow) {
          trh = trha.getRowHeader(prow);
          trh.removeIcon();
        }
      }
      catch (Exception e) {
      }
    }
  }


  /****************************************************************************
   * removeRowHeaderProperty Method.
   * @param prow the row number to remove the property from
   * @param pKey the key of the property to remove
   */

  public void removeRowHeaderProperty(int prow,
                                      String pKey)
  {
    // Unlike the other remove methods, this creates the array and a header when missing and stores
    // the array back.
    TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
    if (trha == null) {
      trha = new TableRowHeaderArray(this);
    }
    try {
      TableRowHeader rh = null;
      if (trha.size() > prow) {
        rh = trha.getRowHeader(prow);
      }
      if (rh == null) {
        rh= new TableRowHeader(this);
      }
      rh.removeProperty(pKey);
      trha.setRowHeader(prow,rh);
    }
    catch (Exception e) {
    }
    putProperty("-5500",trha);
  }


  /**
   * Counts model columns of table2, not view columns, so a header column written by
   * sequenceRowHeader is included.
   */
  public int getLockedColumnCount()
  {
    int count = 0;
    if(table2 != null) {
      count = table2.getModel().getColumnCount();
    }
    return count;
  }


  public boolean hasLockedColumns()
  {
    return (table2 != null);
  }


  /**
   * Locks the first pCount columns by locking view index 0 repeatedly, since each lock removes
   * that column and shifts the rest left. Example: A, B, C with pCount 2 locks A, then B. An
   * out-of-range count throws before the trace exit runs.
   */
  public void lockColumns(int pCount)
  {
    Function nullTrace = unit.entry(entryOf.Public,"lockColumns(JScrollPane, int");
    if(pCount > 0 && pCount <= table.getColumnCount()) {
      for (int i = 0; i < pCount; i++) {
        lockColumn(0);
      }
    }
    else {
      throw new IllegalArgumentException("Column count: "+pCount+", must be > 0, " +
                                         "and less than mainTable column count: "+
                                         table.getColumnCount());
    }
    nullTrace.exit();
  }


  /**
   * Each element must be a String column identifier; any other element throws ClassCastException.
   */
  public void lockColumns(Array pIDs)
  {
    Function nullTrace = unit.entry(entryOf.Public,"lockColumns(int");
    String id = null;
    Enumeration e = pIDs.elements();
    while (e.hasMoreElements()) {
      id = (String) e.nextElement();
      lockColumn(id);
    }
    nullTrace.exit();
  }


  public void lockColumn(String pID)
  {
    Function nullTrace = unit.entry(entryOf.Public,"lockColumn(String");
    // The column model's getColumnIndex throws IllegalArgumentException for an identifier it does
    // not hold.
    int index = table.getColumnModel().getColumnIndex(pID);
    lockColumn(index);
    nullTrace.exit();
  }



  /**
   * An out-of-range index does nothing, while a missing table2 throws.
   */
  public void lockColumn(int pColIndex)
  {
    Function nullTrace = unit.entry(entryOf.Public,"lockColumn(int");
    if(table2 == null){
      throw new NullPointerException("RowHeader not yet established");
    }
    else {
      if(pColIndex >= 0 && pColIndex < table.getColumnCount()) {
        TableColumn tc = null;

        TableColumnModel tcm = table.getColumnModel();
        TableColumnModel hm = table2.getColumnModel();
        TableModelAdapter tma = (TableModelAdapter) table.getModel();
        TableModelAdapter rhma = (TableModelAdapter) table2.getModel();
        PBasedTable ptm = (PBasedTable) tma.getTable();
        PBasedTable rhptm = (PBasedTable) rhma.getTable();

        tc = tcm.getColumn(pColIndex);

        // The view index can differ from the model index, so the model position is found from the
        // column identifier.
        int origModelIndex = tma.getColumnIDIndex((String)tc.getIdentifier());

        if(!isEditable() && tc.getCellEditor() instanceof DefaultCellEditor) {
          tc.setCellEditor(new LockedTableCellEditor());
        }
        // Adding the column to the locked model before removing it from the main model keeps the
        // TableColumn object, with its width and renderer.
        hm.addColumn(tc);
        tcm.removeColumn(tc);
        PBased colValues = (PBased) tma.getVisibleColumn(origModelIndex);
        if(colValues instanceof PBased) {
          rhptm.addColumn(colValues);
          int col = rhma.getColumnCount();
          int length = tma.getRowCount();
          for(int i = 0; i < length; i++) {
            // Copies each row's value into the locked model's newest column, the one just added.
            rhma.setValueAt(tma.getValueAt(i,origModelIndex),i,col-1);
            // Threshold properties are keyed by the column's "-1020" property; each one found is
            // moved, not copied, to the locked model.
            Pair p = tma.getThresholdProperty(i,(String)colValues.getProperty("-1020"));
            if(p != null) {
              rhma.setThresholdProperty(i,p);
              tma.removeThresholdProperty(i,p);
            }
          }
          tma.removeVisibleColumn(origModelIndex);
        }
        // Swaps main-table listeners for the viewport sizer so resizing a locked column updates
        // table2.
        prepLockedColumnListeners(tc);



        // Removing a model column shifts later model positions, so each view column's model index
        // is re-read from its identifier. An identifier not found (-1) keeps its old index.
        int length = tcm.getColumnCount();
        tma.rebuildVisibilityArray();
        rhma.rebuildVisibilityArray();
        for(int i = 0; i < length; i++) {
          TableColumn col = tcm.getColumn(i);
          int id=tma.getColumnIDIndex(col.getIdentifier());
          if(id >= 0) {
            col.setModelIndex(id);
          }
        }
        length = hm.getColumnCount();
        for(int i = 0; i < length; i++) {
          TableColumn col = hm.getColumn(i);
          int id=rhma.getColumnIDIndex(col.getIdentifier());
          if(id >= 0) {
            col.setModelIndex(id);
          }
        }

        if(tcm != null) {
          table.getTableHeader().setColumnModel(tcm);
        }
        if(hm != null) {
          table2.getTableHeader().setColumnModel(hm);
        }
        adjustColumnHeading(table2,tc,colValues);
        table2.setBackground(table.getBackground());
        table.revalidate();
        table.repaint();
        table2.revalidate();
        table2.repaint();

        // Sizes the row-header viewport to table2's full preferred size so every locked column
        // shows without its own scrolling.
        Dimension x = table2.getPreferredSize();
        table2.setPreferredScrollableViewportSize(x);

        // Installs table2 and its header into the scroll pane, then revalidates the viewport so
        // the new layout shows at once.
        lockedTableScrollPane.setRowHeaderView(table2);
        lockedTableScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER,table2.getTableHeader());
        lockedTableScrollPane.getViewport().invalidate();
        lockedTableScrollPane.getViewport().validate();
        lockedTableScrollPane.getViewport().repaint();
      }
    }
    nullTrace.exit();
  }


  /**
   * pTable must be a ToolTipTable; otherwise the cast throws ClassCastException. Must run before
   * lockColumn.
   */
  private void setLockedTable(JScrollPane pScroll,
                              JTable pTable)
  {
    Function nullTrace = unit.entry(entryOf.Public,"setLockedTable(JScrollPane, JTable)");
    table2 = (ToolTipTable) pTable;
    table2.setName("ColumnLocker");
    lockedTableScrollPane = pScroll;
    lockedTableViewportSizer = new LockedTableViewportSizer();
    lockedColumnSizeChangeListener = new LockedColumnSizeChangeListener();
    prepTable(table2);
    nullTrace.exit();
  }


  /**
   * Main-table listeners are removed quietly; any exception during removal is ignored.
   */
  private void prepLockedColumnListeners(TableColumn pColumn)
  {
    if(columnChange != null) {
      try {
        pColumn.removePropertyChangeListener(columnChange);
      }
      catch(Exception e){}
    }
    if(colSizeChangeListener != null) {
      try {
        pColumn.removePropertyChangeListener(colSizeChangeListener);
      }
      catch(Exception e){}
    }
    pColumn.addPropertyChangeListener(lockedTableViewportSizer);
  }



  public JScrollPane getLockedTableScrollPane()
  {
    return (lockedTableScrollPane);
  }


 /** *****************************************************************************
  *  dataColumnsAreLocked method.
  *  Tells whether the data type settings of the state mark data columns
  *  as locked.
  */

  final public boolean dataColumnsAreLocked()
  {
    // True only when the state has a "-4050" property that is itself PBased and carries a "-4059D"
    // property. A null state or a missing link gives false.
    boolean columnsAreLocked = false;
    PBased presenter = (PBased) getState();
    if(presenter != null) {
      presenter = (PBased)presenter.getProperty("-4050");
      if(presenter != null
         && presenter.getProperty("-4059D") != null) {
        columnsAreLocked = true;
      }
    }
    return columnsAreLocked;
  }


  /**
   * Row and column are ignored; editability is all-or-nothing for the adapter.
   */
  public boolean isCellEditable(int pRow,
                                int pColumn)
  {
    return (isEditable);
  }


  /**
   * Applies the four arguments unchanged to the main table.
   */
  public void resizeColumns(int pArg1,
                            int pArg2,
                            int pArg3,
                            int pArg4)
  {
    Function nullTrace = unit.entry(entryOf.Public,"resizeColumns(int,int,int,int)");
    resizeColumns(table,pArg1,pArg2,pArg3,pArg4);
    nullTrace.exit();
  }


  public void resizeColumns(JTable pTable,
                            int pArg1,
                            int pArg2,
                            int pArg3,
                            int pArg4)
  {
    Function nullTrace = unit.entry(entryOf.Public,"resizeColumns(JTable,int,int,int,int)");
    // Delegates to the six-argument overload with true as its last argument.
    resizeColumns(pTable,pArg1,pArg2,pArg3,pArg4,true);
    nullTrace.exit();
  }

}
