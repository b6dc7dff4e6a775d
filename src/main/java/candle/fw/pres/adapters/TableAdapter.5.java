/*
 * Wraps a main JTable (`table`) and a locked row-header JTable (`table2`) shown in a scroll pane's
 * row-header view, and keeps row and column selection in step across both. `setRowHeader` builds
 * the header rows from per-row hooks (text, icon, enabled state, tool tip) and wires listeners
 * onto the new `table2`. `enableRowSelection` and `enableColumnSelection` install shared mouse and
 * Delete-key listeners, each checking the other's flag so `table` does not get the same listener
 * twice. The selected indices live in `selectedRow` and `selectedColumn`, where -1 means none.
 * Most public methods are bracketed by a trace `Function` from the static `unit`.
 */
package candle.fw.pres.adapters;
import candle.fw.model.Attribute;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;
import candle.fw.pres.PresentationAdapter;
import candle.kjr.swing.MultiLineToolTip;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TableAdapter extends PresentationAdapter implements GridCellEditor, ChangeListener
{
  /**
   * Shared trace unit; each traced method calls `unit.entry` on entry and `fn.exit` on the way
   * out, so it must be assigned before any of them runs.
   */
  static Unit unit;
  
  protected MouseListener sortMouseListener;

  private JScrollPane lockedTableScrollPane;
  private TableModelAdapter lockedTableModelAdapter;
  /**
   * Main data grid; several methods dereference it without a null check, so it must exist before
   * `enableColumnSelection`, `enableRowSelection` or `stopCellEditing` is called.
   */
  private JTable table;
  /**
   * Locked row-header table; `setRowHeader` discards and rebuilds it on each call, and it stays
   * null until then.
   */
  private JTable table2;
  private DefaultCellEditor cellEditor;
  private MouseMotionListener rowCursorMotionListener = null;
  private MouseListener rowCursorListener = null;
  /**
   * Index of the selected row, -1 for none; `setRowSelection` and `setCursoredObject` maintain it
   * and `isCursoredObject` compares against it.
   */
  protected int selectedRow;
  protected int selectedColumn;
  private boolean columnSelectionAllowed;
  private boolean rowSelectionAllowed;
  private boolean inRowHeader    = false;
  private boolean inColumnHeader = false;
  ToolTipHeader tableHeader;
  protected CursoredObjectMouseListener cursoredObjectMouseListener;
  private SelectionMouseListener selectMouseListener;
  private SelectionKeyListener selectKeyListener;
  private EditStopListener editStopListener;
  /**
   * Holds the `AttributeSelectionListener` registrations that `fireAttributeListener` notifies.
   */
  private EventListenerList listenerList = new EventListenerList ();
  /**
   * 0 means no visible header column, 2 shows row numbers, 3 shows an icon, and any other value
   * shows per-row text.
   */
  private int rowHeaderType;
  private boolean isEditable;
  private boolean isThresholdAware;
  private ColumnLockListener columnLockListener = null;
  private boolean multipleRowSelectionAllowed;
  /**
   * Cached `Class` key used to pick `AttributeSelectionListener` entries out of `listenerList`; it
   * is filled on first use.
   */
  static Class class$candle$fw$pres$adapters$AttributeSelectionListener;

  ////////////////////////////////////////////////////////////////////////////////////
  // Table header showing multi-line tool tips
  //
  private static class ToolTipHeader extends JTableHeader
  {
    private final TableAdapter adapter;

    public ToolTipHeader (TableAdapter adapter)
    {
      this.adapter = adapter;
    }

    public ToolTipHeader (TableAdapter adapter, TableColumnModel model)
    {
      super (model);
      this.adapter = adapter;
    }

    /**
     * Gives header cells a multi-line tool tip in place of the default single-line one.
     */
    public JToolTip createToolTip ()
    {
      return new MultiLineToolTip (64);
    }
  }

  ////////////////////////////////////////////////////////////////////////////////////
  // Deletes the selected row, or else the selected column, on the Delete key
  //
  class SelectionKeyListener implements KeyListener
  {
    public void keyPressed (KeyEvent aKeyEvent) 
    {      
      switch (aKeyEvent.getKeyCode ())
      {
      case KeyEvent.VK_DELETE:
        // A selected row takes priority; the column is deleted only when no row is selected, and
        // with neither selected the key does nothing.
        if (selectedRow != -1)
        {
          popUpAtRowCol = selectedRow;
          deleteTableRow ();
        }
        else if (selectedColumn != -1)
        {
          popUpAtRowCol = selectedColumn;
          deleteTableCol ();
        }
        break;
      }
    }

    public void keyReleased (KeyEvent aKeyEvent) {}
    public void keyTyped     (KeyEvent aKeyEvent) {}
  }
  
  ////////////////////////////////////////////////////////////////////////////////////
  //  Menu Pop-up Notification
  //
  protected void fireAttributeListener (Attribute selectedAttribute, int action)
  {
    // The array alternates listener class and listener instance, so pairs are read two at a time.
    Object[] listeners = listenerList.getListenerList ();
    AttributeSelectionEvent aEvent = new AttributeSelectionEvent (
        selectedAttribute, action);
  
    // Walking from the end notifies the most recently added listener first.
    for (int i = listeners.length - 2; i >= 0; i -= 2)
    {
      // Compares the class entry by identity with the cached listener class, resolving it through
      // `class$` on the first call only.
      if (listeners[i] == (class$candle$fw$pres$adapters$AttributeSelectionListener == null ?
                           class$candle$fw$pres$adapters$AttributeSelectionListener = class$ ("candle.fw.pres.adapters.AttributeSelectionListener") : class$candle$fw$pres$adapters$AttributeSelectionListener))
      {
        ((AttributeSelectionListener) listeners[i + 1]).attributeSelected (aEvent);
      }
    }
  }
  
  public void setRowSelectionAllowed (boolean rowSelectionAllowed)
  { 
    Object  void_unit = null;
    Function  fn = unit.entry (entryOf.Public, "setRowSelectionAllowed(boolean)");
    
    if (table != null)
      table.setRowSelectionAllowed (rowSelectionAllowed);

    if (table2 != null)
      table2.setRowSelectionAllowed (rowSelectionAllowed);  

    fn.exit ();
  }
  
  public void setColumnSelectionAllowed (boolean columnSelectionAllowed)
  { 
    Object  void_unit = null;
    Function  fn = unit.entry (entryOf.Public, "setColumnSelectionAllowed(boolean)");
    
    if (table != null)
      table.setColumnSelectionAllowed (columnSelectionAllowed);

    if (table2 != null)
      table2.setColumnSelectionAllowed (columnSelectionAllowed);  

    fn.exit ();
  }
  
  public void enableColumnSelection ()
  {
    Object  void_unit = null;
    Function  fn = unit.entry (entryOf.Public, "enableColumnSelection()");
    
    // Column selection is switched on only for editable adapters; otherwise the call does nothing.
    if (isEditable ())
    {
      if (tableHeader == null)
        tableHeader = (ToolTipHeader) table.getTableHeader ();

      table.setColumnSelectionAllowed (true);
      table.getColumnModel ().getSelectionModel ().setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
      
      if (selectMouseListener == null)
        selectMouseListener = new SelectionMouseListener ();
      
      if (selectKeyListener == null)
        selectKeyListener   = new SelectionKeyListener ();
      
      // If row selection is already on, `enableRowSelection` has put these listeners on `table`,
      // so adding them again would fire each handler twice.
      if (! rowSelectionAllowed)
      {      
        table.addMouseListener    (selectMouseListener);
        table.addKeyListener      (selectKeyListener);
      }

      // The header always gets the listeners, so clicking a column heading can select or delete
      // that column.
      tableHeader.addMouseListener (selectMouseListener);
      tableHeader.addKeyListener   (selectKeyListener);
      
      columnSelectionAllowed = true;
    }
    fn.exit ();
  }

  public void setRowHeader (JScrollPane lockedTableScrollPane, int rowHeaderType, boolean enableRowSelection)
  {
    Object  void_unit = null;
    Function  fn = unit.entry (entryOf.Public, "setRowHeader(JScrollPane, int, boolean)");
    setRowHeader (lockedTableScrollPane, rowHeaderType, enableRowSelection, table.getModel ().getRowCount ());
    fn.exit ();
  }
  
  // Row header types: 0 = empty, 2 = row numbers, 3 = icon, otherwise row text
  public void setRowHeader (JScrollPane lockedTableScrollPane, int rowHeaderType, boolean enableRowSelection, int rowCount)
  {
    final JScrollPane jsp = lockedTableScrollPane;
    Object  void_unit = null;
    Function  fn = unit.entry (entryOf.Public, "setRowHeader(JScrollPane, int, boolean)");

    // Stored before any rows are built, because the row loop reads `this.rowHeaderType`.
    this.rowHeaderType = rowHeaderType;
    
    if (table == null)
      table = (ToolTipTable) getTableComponent ();

    PBasedTable model = new PBasedTable();
    int columnWidth = 0;
    JButton button  = new JButton();
    FontMetrics fontMetrics = button.getFontMetrics( button.getFont() );

    // Default header width fits four digit-8 glyphs plus 5 pixels of padding; for example, if '8'
    // is 7 pixels wide this gives 4*7+5 = 33.
    int charWidth = (4 * fontMetrics.charWidth( '8' )) + 5;
    Insets columnInsets = new Insets( 1, 1, 1, 1 );
    
    PBasedModel rowHeaderColumnPropertiesBasedModel = 
        new PBasedModel ("RowHeaderColumn", "", "");
    rowHeaderColumnPropertiesBasedModel.
        putProperty ("-16005", 4L);

    rowHeaderColumnPropertiesBasedModel.
    putProperty ("-16002",    "LockedTable");
    rowHeaderColumnPropertiesBasedModel.
    putProperty ("-16003",    "HeaderColumn");

    // Type 0 sets an extra property on the header column, the only type to do so; type 0 also
    // skips the renderer and width setup further down.
    if (rowHeaderType == 0)
      rowHeaderColumnPropertiesBasedModel.putProperty ("-16026", true);
    
    Object rowHeaderColumnAttribute = null;

    // Tries to wrap the column properties in an `Attribute`; if that throws anything, the raw
    // `PBasedModel` is added as the column instead.
    try
    {
      model.addColumn(  new Attribute (rowHeaderColumnPropertiesBasedModel));
    }
    catch (Exception ex)
    {  
      model.addColumn(rowHeaderColumnPropertiesBasedModel);
    }
    
    // Builds one single-cell row per data row; with `rowCount` 0 the header table is empty.
    for (int r=0; r < rowCount; r++)
    {
      PBasedArray row = new PBasedArray();
      TableRowHeader rowEntry = null;

      // Icon mode widens the column to fit the icon plus 2 pixels; a 40-pixel icon gives 42, which
      // replaces a default of 33.
      if (this.rowHeaderType == 3)
      {
        Icon icon = getRowHeaderIcon ();
        if (icon != null)
        {
          int width = icon.getIconWidth()+2;
          if (width > charWidth)
            charWidth = width;
          
          rowEntry = new TableRowHeader (this, icon);
        }
        else
        {
          rowEntry = new TableRowHeader (this, "");
        }
      }
      else if (this.rowHeaderType == 2)
        rowEntry = new TableRowHeader( this, new Integer(r+1).toString() );
      else
      {
        rowEntry = new TableRowHeader( this, "");

        // add any specific row data
        String text = null;
        if ((text = getRowHeaderText(r)) != null)
          rowEntry.setText (text);
      }
      
      // A null from the hook leaves the entry's enabled state untouched.
      Boolean enabled = isRowHeaderEnabled(r);
      if (enabled != null)
        rowEntry.setEnabled (enabled.booleanValue ());
      
      // A per-row icon is applied in every mode and overrides the icon chosen for type 3.
      Icon icon = getRowHeaderIcon(r);
      if (icon != null)
        rowEntry.setIcon ( icon );

      // A per-row tool tip wins; otherwise the shared header tool tip is used.
      String toolTip = null;
      if ((toolTip = getRowHeaderToolTipText(r)) != null)
        rowEntry.setToolTipText (toolTip);
      else
        rowEntry.setToolTipText (getRowHeaderToolTipText());
          
      row.add (rowEntry);      
      model.addRow(row);
    }

    // The existing model adapter is reused by cleaning it up and re-initialising it with the new
    // model, rather than being replaced.
    if (lockedTableModelAdapter == null)
      lockedTableModelAdapter = new TableModelAdapter (model);
    else
    {
      lockedTableModelAdapter.cleanup ();
      lockedTableModelAdapter.init    (model);
    }
    
    lockedTableModelAdapter.setEditable (true);
    
    // Tears down the previous header table before replacing it; any exception from uninstalling
    // its UI is ignored so the rebuild continues.
    if (table2 != null)
    {  
      clearLockedTable ();
      if (table2.getUI () != null)
      {
        try
        {
          table2.getUI ().uninstallUI (table2);
        }
        catch (Exception t) {}
      }
      
      table2.setTableHeader (null);
      table2.removeAll      ();
    }

    table2 = new ToolTipTable (this, lockedTableModelAdapter);
    ((ToolTipTable)table2).setTableAdapter (this);
    table2.setMinimumSize (new Dimension (0,0));

    prepTable (table2);
    
    // AWT ignores a null listener, so any of these that has not been created yet is skipped
    // without error.
    table2.addMouseListener (editStopListener);
    table2.addMouseListener (mouseListener);
    table2.addMouseListener (cursoredObjectMouseListener);  
    
    if (rowCursorMotionListener != null)
      table2.addMouseMotionListener (rowCursorMotionListener);
    if (rowCursorListener != null)
      table2.addMouseListener (rowCursorListener);

    setLockedTable (jsp, table2);

    // Row selection is enabled only for visible header types; with type 0 there is no header to
    // click.
    if (enableRowSelection && (this.rowHeaderType != 0))
      enableRowSelection(jsp);

    // The header column gets a plain renderer and a fixed, non-resizable width equal to the
    // computed `charWidth`.
    if (rowHeaderType != 0)
    {
      // add the row header number column width
      TableColumn column = table2.getColumnModel().getColumn(0);
      PredicateCellRenderer cellRenderer = new PredicateCellRenderer (table2);
      
      cellRenderer.setIsFilter (false);
      cellRenderer.setIsThreshold (false);
      cellRenderer.setIsThresholdAware (isThresholdAware ());
      column.setCellRenderer (cellRenderer);
      
      column.setWidth (charWidth);
      column.setPreferredWidth(charWidth);
      column.setResizable(false);
      column.setHeaderValue (new String (""));
    }

    // The new header disallows resizing and reordering, so the header column cannot be dragged
    // away or resized.
    table2.setTableHeader (new ToolTipHeader (this,table2.getColumnModel ()));
    table2.getTableHeader ().setResizingAllowed (false);
    table2.getTableHeader ().setReorderingAllowed (false);
    
    ToolTipHeader header = (ToolTipHeader) table2.getTableHeader ();
    if (isColumnLockingSupported ())
    {
      header.addMouseListener (columnLockListener);
    }
    
    if (isSortable ())
    {      
      header.addMouseListener (sortMouseListener);
    }
    
    // Sizes the viewport to the whole header table so the row-header view shows its full width.
    table2.setPreferredScrollableViewportSize(table2.getPreferredSize());
    this.lockedTableScrollPane.setRowHeaderView(table2);
  
    // Puts the header table's own heading in the scroll pane's top-left corner so it lines up with
    // the main table's header.
    this.lockedTableScrollPane.setCorner (ScrollPaneConstants.UPPER_LEFT_CORNER, table2.getTableHeader());
    
    fn.exit ();
  }
  
  public void enableRowSelection (JScrollPane scroller)
  {
    Object  void_unit = null;
    Function  fn = unit.entry (entryOf.Public, "enableRowSelection(boolean)");
    if (isEditable ())
    {
      // Last row index, -1 for an empty table; that value skips the selection clears below.
      int rowNumber = table.getRowCount () - 1;
      
      // Row selection needs the header table; without it, the else branch builds a numbered header
      // first.
      if (table2 != null)
      {
        table2.setRowSelectionAllowed (true);
        
        if (isMultipleRowSelectionAllowed ())
          table2.getSelectionModel ().setSelectionMode (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        else
          table2.getSelectionModel ().setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
        
        // Clears any existing selection so the new selection mode starts from no rows.
        if (rowNumber >= 0)
          table2.removeRowSelectionInterval (0, rowNumber);
        
        if (selectMouseListener == null)
          selectMouseListener = new SelectionMouseListener ();
        
        if (selectKeyListener == null)
          selectKeyListener   = new SelectionKeyListener ();
  
        table2.addMouseListener (selectMouseListener);
        table2.addKeyListener   (selectKeyListener);
        
        table.setRowSelectionAllowed (true);
        
        if (isMultipleRowSelectionAllowed ())
          table.getSelectionModel ().setSelectionMode (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        else
          table.getSelectionModel ().setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
        
        if (rowNumber >= 0)
          table.removeRowSelectionInterval (0, rowNumber);
        
        // When column selection is already on, `enableColumnSelection` has attached these
        // listeners to `table`.
        if (! columnSelectionAllowed)
        {      
          table.addMouseListener    (selectMouseListener);
          table.addKeyListener      (selectKeyListener);
        }
        
        rowSelectionAllowed = true;
      }
      else
      {
        // Builds a row-number header (type 2) with selection requested; `setRowHeader` then calls
        // back into this method once `table2` exists.
        setRowHeader (scroller, 2, true);
      }
    }
    fn.exit ();    
  }

  // clear the selected row when the cursored object is cleared
  //
  public void setCursoredObject (Object cursoredObject)
  {
    super.setCursoredObject (cursoredObject);

    // A null cursored object also clears the selected row index.
    if (cursoredObject == null)
      selectedRow = -1;

    // Repaints so cells drawn from the cursor or selection state update.
    if (table != null)
      table.repaint ();
  }

  public void setMultipleRowSelectionAllowed (boolean multipleRowSelectionAllowed)
  {
    this.multipleRowSelectionAllowed = multipleRowSelectionAllowed;
  }
  
  public boolean isCursoredObject (Object object)
  {
    boolean isCursored = false;

    // Only an `Integer` can match; any other object, including null, is reported as not cursored.
    if (object instanceof Integer)
    {
      Integer intObject = (Integer) object;
      isCursored = selectedRow == intObject.intValue ();
    }

    return isCursored;
  }

  protected boolean isRowHeaderClick (MouseEvent event)
  {
    boolean isRowHeaderClick = false;

    Component component = event.getComponent ();
    if (component instanceof ToolTipTable)
    {
      ToolTipTable table = (ToolTipTable) component;

      if (table != null && isTableLocked (table))
      {
        // `getColumnIndexAtX` returns -1 outside every column, so only an x inside the first
        // column of a locked table counts as a header click.
        int columnPosition = table.getColumnModel ().getColumnIndexAtX (event.getX ());
        if (columnPosition == 0)
        {
          isRowHeaderClick = true;
        }
        else
          isRowHeaderClick = false;
      }
    }
    
    return isRowHeaderClick;
  }

  protected boolean isOverRowHeader ()
  {
    return inRowHeader;
  }

  protected boolean isOverColumnHeader ()
  {
    return inColumnHeader;
  }

  public void setRowSelection (int rowNumber, boolean isSelected)
  {
    // Nothing happens unless both tables exist.
    if (table != null  && table2 != null)
    {
      // Passing -1 clears the selection even when `isSelected` is true; only the first selected
      // row in each table is removed.
      if (! isSelected || rowNumber == -1)
      {    
        int row = -1;   
          
        row = table.getSelectedRow ();
        if (row >= 0)
          table.removeRowSelectionInterval (row, row);
        
        row = table2.getSelectedRow ();
        if (row >= 0)
          table2.removeRowSelectionInterval (row, row);
    
        selectedRow = -1;
      }
      else
      {
        // Selecting the same index in both tables keeps the header row and the data row
        // highlighted together; an out-of-range index makes `JTable` throw.
        table.setRowSelectionInterval (rowNumber, rowNumber);
        table2.setRowSelectionInterval (rowNumber, rowNumber);
        
        selectedRow = rowNumber;
      }
    }
  }
  
  public void setColumnSelection (int columnNumber, boolean isSelected)
  {
    if (table != null)
    {
      int column = -1;      
      // Selecting affects only `table`, while clearing affects both tables.
      if (isSelected && columnNumber != -1)
      {
        table.setColumnSelectionInterval (columnNumber, columnNumber);

        selectedColumn = columnNumber;
      }
      else
      {
        column = table.getSelectedColumn ();
        if (column >= 0)
          table.removeColumnSelectionInterval (column, column);

        if (table2 != null)
        {        
          column = table2.getSelectedColumn ();
          if (column >= 0)
            table2.removeColumnSelectionInterval (column, column);
        }

        selectedColumn = -1;
      }
    }
  }

  private int getColumnAtX (int x)
  {
    // Returns -1 when there is no table or x lies outside every column.
    int columnSelected = -1;
    
    if (table != null)
    {
      columnSelected = 
        table.getColumnModel ().getColumnIndexAtX (x);
    }

    return columnSelected;
  }

  public void stopCellEditing ()
  {
    // Both values are -1 when the main table is not editing, which skips the block.
    int editingRow    = table.getEditingRow ();
    int editingColumn = table.getEditingColumn ();
    
    Object value = null;
    Object newValue = null;
    
    if ((editingColumn >= 0 && editingRow >= 0))
    {
      TableColumn column = table.getColumnModel().getColumn
                           (editingColumn);

      if (column != null)
      {
        // `getCellEditor` returns null for a column that relies on the table's default editor, so
        // no edit is stopped through this path.
        TableCellEditor cellEditor = column.getCellEditor ();
     
        if (cellEditor != null)
          cellEditor.stopCellEditing ();
      }
    }
    
    // Also commits any edit in progress in the row-header table.
    if (table2 != null)
    {
      editingRow    = table2.getEditingRow ();
      editingColumn = table2.getEditingColumn ();
      
      if ((editingColumn >= 0 && editingRow >= 0))
      {
        TableColumn column = table2.getColumnModel().getColumn
                             (editingColumn);
  
        if (column != null)
        {
          TableCellEditor cellEditor = column.getCellEditor ();
       
          if (cellEditor != null)
            cellEditor.stopCellEditing ();
        }
      }
    }
  }
}
