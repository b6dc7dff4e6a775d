/*
 * Presents a PBasedTable through a Swing JTable with a separate row-header JTable, and gives it a
 * right-click menu of cut, copy, paste, insert, delete and clear edits on cells, rows and columns.
 * buildPopup records where the click landed in fields such as clickTable, selectedCell and
 * rowSelected, and registers numbered actions with the dispatcher. actionPerformed later reads
 * those same fields to pick a private edit helper, so buildPopup must run before the matching
 * action fires. Row and cell values travel through the shared clipboard under the ROW_DATA and
 * CELL_DATA flavors, passed through ObjectCloneHelper.cloneDeep on the way in and out. Protected
 * hooks (prepNewRow, filterPasteData, cellCleared, isCellClearable, insertTableCol) let subclasses
 * adjust or veto these edits.
 */
package candle.fw.pres.adapters;
import candle.fw.model.Attribute;
import candle.fw.model.ObjectCloneHelper;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertySet;
import candle.fw.pres.ActionAdapter;
import candle.fw.pres.ActionAdapterEvent;
import candle.fw.pres.ActionDispatcher;
import candle.fw.pres.AdapterInputEvent;
import candle.fw.pres.MenuDefinition;
import candle.fw.pres.ObjectTypeMgr;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.ResourceGroup;
import candle.fw.util.ExpressionPredicate;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Typed;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.util.Vector;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class TableAdapter
extends PresentationAdapter
implements GridCellEditor, ChangeListener
{

    /**
     * Trace unit shared by the class; traced methods open a Function from it on entry and close it
     * with exit or exitFunction on the normal path.
     */
    static Unit unit;
    /**
     * Clipboard flavor for a whole copied table row; paste-row enabling and pasteRowFromClipboard
     * test for it.
     */
    public static final DataFlavor ROW_DATA;
    /**
     * Clipboard flavor for a single copied cell value, written by cellToClipboard and read by
     * pasteCellFromClipboard.
     */
    public static final DataFlavor CELL_DATA;
    private AdapterExtender basePane;
    private JScrollPane scrollPane;
    private JScrollPane lockedTableScrollPane;
    private JTable table;
    private JTable table2;        // this is the row header
    /**
     * Table the last popup was raised on: the JTable that fired the mouse event, else the main
     * table. supportsExtendedEdit is checked against it both when enabling actions and when
     * pasting a cell.
     */
    private JTable clickTable = null;
    /**
     * True when the last editable popup came from the row header (a ToolTipTable); actionPerformed
     * uses it to choose row insert or delete over the column versions.
     */
    private boolean rowSelected;
    private boolean inRowHeader = false;
    private boolean inColumnHeader = false;
    /**
     * Row index for row operations, or view column index for column operations, that the popup
     * targets; insertTableRow turns -1 into 0 and can also set it back to -1.
     */
    private int popUpAtRowCol;
    private Clipboard clipboard;
    /**
     * Clicked cell as a Pair of Integer row (first) and column (second); buildPopup and the cell
     * cut, copy, paste and clear helpers unbox it.
     */
    private Pair selectedCell;
    private boolean isEditable;
    private RequestHelper requestHelper = null;
    private ToolBarAdapter toolBar = null;
    /**
     * Every ActionAdapter made by buildPopup is appended here; the vector is created on the first
     * popup and nothing in this class removes entries.
     */
    private Vector actionList;
    /**
     * When true, a click on an already selected row builds the inherited object popup for all
     * selected rows.
     */
    private boolean multipleRowSelectionAllowed;

    /**
     * Fills the context menu for a mouse event whose adapter source is a TableAdapter; other
     * events leave the menu untouched. A row-header click may show link actions instead; otherwise
     * the six edit actions are appended with enabled states derived from where the click landed.
     */
    public void buildPopup( MenuDefinition menu, ActionDispatcher dispatcher, AdapterInputEvent event )
    {
        Function function = unit.entry(entryOf.Public,"buildPopup(MenuDefinition,ActionDispatcher,AdapterInputEvent)");
        if ( actionList == null )
        {
            actionList = new Vector();
        }

        if ( event.getEvent() instanceof MouseEvent )
        {
            Object source = event.getSource();
            if ( source != null )
            {
                if ( source instanceof TableAdapter )
                {
                    MouseEvent mouseEvent = (MouseEvent)event.getEvent();
                    Object mouseSource = ((MouseEvent)event.getEvent()).getSource();
                    // Falls back to the main table when the mouse source is missing or is not a
                    // JTable, so clickTable is set on every path.
                    if ( mouseSource != null )
                    {
                        if ( mouseSource instanceof JTable )
                        {
                            clickTable = (JTable)((MouseEvent)event.getEvent()).getSource();
                        }
                        else
                        {
                            clickTable = table;
                        }
                    }
                    else
                    {
                        clickTable = table;
                    }
					int selectedRow = -1;
					int selectedColumn = -1;
					// whether the clicked row or column header is selected
					boolean headerSelected = false;
					// Body-cell clicks: neither the row header nor the column header was hit.
					if ( !isRowHeaderClick(mouseEvent) && !inColumnHeader )
					{
						if ( multipleRowSelectionAllowed )
						{
							int [] selectedRows = clickTable.getSelectedRows();
							TableModel model = clickTable.getModel();
							boolean modelIsAdapter = false;
							TableModelAdapter modelAdapter = null;
							PBasedTable table = null;
							Object sourceRow = null;
							Object objectUnderMouse = null;
							// Row membership can only be tested when the model is a
							// TableModelAdapter; otherwise isSelectedRow stays false and the plain
							// popup is built.
							if ( model != null && model instanceof TableModelAdapter )
							{
								modelIsAdapter = true;
								modelAdapter = (TableModelAdapter)clickTable.getModel();
							}
							boolean isSelectedRow = false;
							if ( modelIsAdapter )
							{
								table = modelAdapter.getTable();
								objectUnderMouse = getObjectUnderMouse(((MouseEvent)event.getEvent()).getX(),((MouseEvent)event.getEvent()).getY());
								// Only a PBasedTable.Row under the mouse yields a row object to
								// look for among the selected rows.
								if ( objectUnderMouse instanceof PBasedTable.Row )
								{
									sourceRow = ((PBasedTable.Row)objectUnderMouse).getObject();
								}
								if ( sourceRow != null )
								{
									// Rows are compared with equals on model objects, not by
									// index. Example: rows 2 and 5 selected and the click lands on
									// row 5's object, so the second pass matches and the popup
									// covers both rows; a click on row 3 gives the plain popup.
									for ( int i=0; i < selectedRows.length; i++ )
									{
										if ( table.at(selectedRows[i]).equals(sourceRow) )
										{
											isSelectedRow = true;
											break;
										}
									}
								}
							}
							boolean buildObjectPopup = isSelectedRow;
							if ( buildObjectPopup )
							{
								// The cast to Typed[] holds because getSelectedObjects builds its
								// array as Typed[].
								Object [] objects = (Object [])getSelectedObjects();
								super.buildPopup(menu,dispatcher,event,(Typed [])objects);
							}
							else
							{
								super.buildPopup(menu,dispatcher,event);
							}
						}
						else if ( !isEditable() )
						{
							super.buildPopup(menu,dispatcher,event);
							return;
						}
						// With multiple selection allowed, control reaches here after the
						// inherited popup too, so the edit actions are appended to it;
						// selectedCell must already hold the clicked cell.
						selectedRow = ((Integer)selectedCell.first).intValue();
						selectedColumn = ((Integer)selectedCell.second).intValue();
						rowSelected = false;
						headerSelected = false;
					}
					else
					{
						// Row-header click on a table with a TBLROW link anchor: the menu gets
						// link entries, a separator when any were added, and object actions for
						// the link-anchor context, but no edit actions.
						if ( isRowHeaderClick(mouseEvent) && getLinkAnchor("TBLROW") != null )
						{
							buildLinksMenu(menu,dispatcher);
							if (!menu.isEmpty())
							{
								menu.addSeparator();
							}
							PropertySet context = new PropertySet();
							context.putProperty("-1021A","kfw.LinkAnchor");
							ObjectTypeMgr.addObjectActions(getActionContext(), menu, dispatcher, context, false);
							return;
						}
						if ( !isEditable() )
						{
							super.buildPopup(menu,dispatcher,event);
							rowSelected = false;
							return;
						}
						// A ToolTipTable component means the row header was hit; anything else in
						// this branch is treated as the column header.
						if ( mouseEvent.getComponent() instanceof ToolTipTable )
						{
							headerSelected = rowIsSelected(mouseEvent);
							rowSelected = true;
						}
						else
						{
							headerSelected = columnIsSelected(mouseEvent);
							rowSelected = false;
						}
					}
                    // A one-row table disables cut and delete below, so the last row cannot be
                    // removed from this menu.
                    boolean isOnlyRow = clickTable.getRowCount() == 1;
                    // action ids: 100 cut, 101 copy, 102 paste, 103 insert, 104 delete, 105 clear
                    ActionAdapter cutAction = new ActionAdapter(dispatcher,100,new ResourceGroup("CUT"));
                    menu.addAction(100);
                    // Cut needs a copyable target (a selected header row, or an editable body
                    // cell) and is off in the column header and for a single row. Example: on a
                    // two-row table a click on a selected row header sets headerSelected and
                    // rowSelected, so cut is enabled; on a one-row table the same click disables
                    // it.
                    cutAction.setEnabled(!inColumnHeader && ((headerSelected && rowSelected) || (!inRowHeader && supportsExtendedEdit( clickTable, selectedRow, selectedColumn))) && !isOnlyRow);
                    dispatcher.addAction(cutAction);
                    actionList.addElement(cutAction);
                    ActionAdapter copyAction = new ActionAdapter(dispatcher,101,new ResourceGroup("COPY"));
                    menu.addAction(101);
                    copyAction.setEnabled(!inColumnHeader && (( headerSelected && rowSelected ) || ( !inRowHeader && supportsExtendedEdit( clickTable, selectedRow, selectedColumn) )));
                    dispatcher.addAction(copyAction);
                    actionList.addElement(copyAction);
                    ActionAdapter pasteAction = new ActionAdapter(dispatcher,102,new ResourceGroup("PASTE"));
                    menu.addAction(102);
                    // Paste is enabled for a selected row when row data waits on the clipboard, or
                    // for an editable body cell when cell data does; dataIsOnClipboard probes the
                    // clipboard each time the menu is built.
                    pasteAction.setEnabled(( !inColumnHeader && rowSelected && dataIsOnClipboard(ROW_DATA)) || (!inRowHeader && dataIsOnClipboard(CELL_DATA) && supportsExtendedEdit( clickTable, selectedRow, selectedColumn)) );
                    dispatcher.addAction(pasteAction);
                    actionList.addElement(pasteAction);
                    menu.addSeparator();
                    ActionAdapter insertAction = new ActionAdapter(dispatcher,103, new ResourceGroup("INSERT"));
                    menu.addAction(103);
                    // Insert applies only to a selected row in the row header.
                    insertAction.setEnabled(headerSelected && inRowHeader);
                    dispatcher.addAction(insertAction);
                    actionList.addElement(insertAction);
                    ActionAdapter deleteAction = new ActionAdapter(dispatcher,104, new ResourceGroup("DELETE"));
                    // Delete is offered whenever the column header was hit; in the row header it
                    // needs a selected row and more than one row.
                    deleteAction.setEnabled( (inColumnHeader) || (headerSelected && inRowHeader && !isOnlyRow) );
                    menu.addAction(104);
                    dispatcher.addAction(deleteAction);
                    actionList.addElement(deleteAction);
                    ActionAdapter clearAction = new ActionAdapter(dispatcher,105, new ResourceGroup("CLEAR"));
                    // Clear works on any selected header or on an editable body cell.
                    clearAction.setEnabled( (headerSelected || (!inRowHeader && supportsExtendedEdit( clickTable, selectedRow, selectedColumn)) ));
                    menu.addAction(105);
                    dispatcher.addAction(clearAction);
                    actionList.addElement(clearAction);
                }
            }
        }
        function.exit();
    }

    /**
     * Wraps each selected row index of the main table in a PBasedTable.Row over the adapter's
     * PBasedTable; an empty selection gives an empty array.
     */
    public Object[] getSelectedObjects( )
    {
        Function function = unit.entry(entryOf.Public,"getSelectedObjects()");
        PBasedTable table = (PBasedTable)getModel();
        int selectedIndicies[] = this.table.getSelectedRows();
        Typed objects[] = new Typed[selectedIndicies.length];
        for ( int i=0; i<selectedIndicies.length; i++ )
        {
            objects[i] = new PBasedTable.Row(table,table.getRow(selectedIndicies[i]));
        }
        return (Object[])function.exitFunction(objects);
    }

    /**
     * Rebuilds the toolbar through requestHelper when one is set; without it the stored toolBar,
     * null until first built, is returned.
     */
    public ToolBarAdapter buildToolBar( )
    {
        Function function = unit.entry(entryOf.Public,"buildToolBar()");
        if ( requestHelper != null )
        {
            toolBar = requestHelper.buildToolBar();
        }
        return (ToolBarAdapter)function.exitFunction(toolBar);
    }

    /**
     * Runs the edit picked from the popup using the location buildPopup stored; ids outside 100 to
     * 105 go to the inherited handler.
     */
    public void actionPerformed( ActionAdapterEvent event )
    {
        Function function = unit.entry(entryOf.Public,"actionPerformed(ActionAdapterEvent)");
        switch ( event.getAction() )
        {
            case 100: // cut
            {
                // A cell cut copies before clearing, since clearing first would put the emptied
                // value on the clipboard.
                if ( !inRowHeader )
                {
                    cellToClipboard(selectedCell);
                    clearTableCell(selectedCell);
                }
                else
                {
                    // In the row header nothing happens unless the popup was on a row.
                    if ( rowSelected )
                    {
                        tableRowToClipboard();
                        deleteTableRow();
                    }
                }
            } break;

            case 101: // copy
            {
                if ( !inRowHeader )
                {
                    cellToClipboard(selectedCell);
                }
                else
                {
                    if ( rowSelected )
                    {
                        tableRowToClipboard();
                    }
                }
            } break;

            case 102: // paste
            {
                if ( !inRowHeader )
                {
                    pasteCellFromClipboard(selectedCell);
                }
                else
                {
                    if ( rowSelected )
                    {
                        pasteRowFromClipboard();
                    }
                }
            } break;

            case 103: // insert
            {
                // rowSelected picks row insert; otherwise the column hook runs, which changes
                // nothing here unless a subclass overrides it.
                if ( rowSelected )
                {
                    insertTableRow(true);
                }
                else
                {
                    insertTableCol(true);
                }
            }break;

            case 104: // delete
            {
                // After a row or column delete the clipboard is emptied, so a value copied before
                // the delete can no longer be pasted.
                if ( rowSelected )
                {
                    deleteTableRow();
                }
                else
                {
                    deleteTableCol();
                }
                //clear copied values
                clearClipboard();
            } break;

            case 105: // clear
            {
                // The column header is tested first, so a column clear wins over the cell and row
                // cases.
                if ( inColumnHeader )
                {
                    clearTableCol();
                }
                else if ( !inRowHeader )
                {
                    clearTableCell(selectedCell);
                }
                else
                {
                    if ( rowSelected )
                    {
                        clearTableRow();
                    }
                }
            } break;

            default:
            {
                super.actionPerformed(event);
            }
        }
        function.exit();
    }

    /**
     * Clears every column of row popUpAtRowCol through clearCell, using the model's column count.
     */
    private void clearTableRow()
    {
        Function function = unit.entry(entryOf.Public,"clearTableRow()");
        TableModelAdapter tableAdapter = (TableModelAdapter)table.getModel();
        PBasedTable model = tableAdapter.getTable();
        int colCount = model.getColumnCount();
        if( colCount > 0 )
        {
            // An exception from any cell ends the loop and is dropped; the repaint still runs.
            try
            {
                for ( int i = 0; i < colCount; i++ )
                {
                    clearCell(tableAdapter,model,popUpAtRowCol,i);
                }
            }
            catch( Exception e ) { }
            table.repaint();
        }
        function.exit();
    }

    /**
     * Clears column popUpAtRowCol in each model row that isCellClearable allows; vetoed rows keep
     * their values.
     */
    private void clearTableCol()
    {
        Function function = unit.entry(entryOf.Public,"clearTableCol()");
        TableModelAdapter tableAdapter = (TableModelAdapter)table.getModel();
        PBasedTable model = tableAdapter.getTable();
        int rowCount = model.getRowCount();
        if( rowCount > 0 )
        {
            try
            {
	            for ( int i = 0; i < rowCount; i++ )
	            {
                    if ( isCellClearable(i) )
                    {
		                clearCell(tableAdapter,model,i,popUpAtRowCol);
                    }
	            }
            }
            catch( Exception e ) { }
            table.repaint();
        }
        function.exit();
    }

    /**
     * Clears one cell given as a Pair of Integer row and column, then repaints.
     */
    private void clearTableCell(Pair cellLoc)
    {
        Function function = unit.entry(entryOf.Public,"clearTableCell()");
        TableModelAdapter tableAdapter = (TableModelAdapter)table.getModel();
        PBasedTable model = tableAdapter.getTable();
        clearCell(tableAdapter,model,((Integer)cellLoc.first).intValue(),((Integer)cellLoc.second).intValue());
        table.repaint();
        function.exit();
    }

    /**
     * Hook run after each cell is cleared, with the adapter, its PBasedTable and the cleared
     * position; empty here.
     */
    protected void cellCleared(TableModelAdapter tableAdapter, PBasedTable model, int row, int col )
    {
    }

    /**
     * Hook that lets clearTableCol skip rows; every row is clearable here.
     */
    protected boolean isCellClearable(int row )
    {
        return true;
    }
    
    /**
     * Empties the cell through the JTable, drops the adapter's threshold property for that row
     * keyed by the column identifier, then calls cellCleared. The column identifier must be a
     * String or the cast fails.
     */
    private void clearCell(TableModelAdapter tableAdapter, PBasedTable model, int row, int col )
    {
        Function function = unit.entry(entryOf.Public,"clearCell()");
        table.setValueAt("", row, col);
        TableColumn column = table.getColumnModel().getColumn( col );
        String columnId = (String)(column.getIdentifier());
        tableAdapter.removeThresholdProperty(row, new Pair(columnId,new Pair(new Integer(0),new String()) ) );
        cellCleared(tableAdapter,model,row,col);
        function.exit();
    }

    /**
     * Removes row popUpAtRowCol from the main model and then the row-header model so both tables
     * keep the same row count, calls sequenceRowHeader from that row, and revalidates the
     * components. Both tables must use a TableModelAdapter.
     */
    private void deleteTableRow()
    {
        Function function = unit.entry(entryOf.Public,"deleteTableRow()");
        // The row is deselected before it is removed.
        setRowSelection( popUpAtRowCol, false );
        PBasedTable table = ((TableModelAdapter)this.table.getModel()).getTable();
        Sequence rowObj = table.getRow(popUpAtRowCol);
        table.remove(popUpAtRowCol,popUpAtRowCol,rowObj);
        PBasedTable table2 = ((TableModelAdapter)this.table2.getModel()).getTable();
        Sequence row2Obj = table2.getRow(popUpAtRowCol);
        table2.remove(popUpAtRowCol,popUpAtRowCol,row2Obj);
        sequenceRowHeader(popUpAtRowCol);
        this.table.invalidate();
        this.table.validate();
        this.table.repaint();
        if( this.table2 != null )
        {
            this.table2.invalidate();
            this.table2.validate();
            this.table2.repaint();
            if ( lockedTableScrollPane != null )
            {
                lockedTableScrollPane.getViewport().invalidate();
                lockedTableScrollPane.validate();
                lockedTableScrollPane.repaint();
            }
        }
        function.exit();
    }

    /**
     * Hook for column insert; returns null and changes nothing here.
     */
    protected Attribute insertTableCol( boolean insertBefore)
    {
        return null;
    }

    /**
     * Adds one blank row to the row header and the main table, at popUpAtRowCol when insertBefore
     * is true and at the end otherwise. Example: three rows, popUpAtRowCol 1, insertBefore true:
     * both tables get a new row at index 1 and the old row 1 moves to index 2.
     */
    private void insertTableRow( boolean insertBefore) {

        Function function = unit.entry(entryOf.Public,"insertTableRow(boolean)");

        // Exit if no columns present
        if (table.getColumnCount() == 0) {
            return;
        }
        setRowSelection( popUpAtRowCol, false );
        // No target row means insertion at the top.
        if ( popUpAtRowCol == -1 )
        {
            popUpAtRowCol = 0;
        }

        if (table2 != null) {
            PBasedTable rowTable2 = ((TableModelAdapter)this.table2.getModel()).getTable();
            int colCount2 = rowTable2.getColumnCount();
            PBasedArray header = new PBasedArray();
            // The header row starts with a TableRowHeader cell; the remaining header columns get
            // new String placeholders.
            header.add(new TableRowHeader(this,""));
            for (int h = 1; h < colCount2; h++) {
                header.add(new String());
            }
            header = prepNewRowHeader(header);
            // An empty header table takes the row through addRow and popUpAtRowCol becomes -1; the
            // rowCount >= 0 test always holds here, so the remaining choice rests on insertBefore
            // alone.
            if (rowTable2.getRowCount() == 0) {
                rowTable2.addRow(header);
                popUpAtRowCol = -1;
            } else if ((rowTable2.getRowCount() >= 0) && insertBefore) {
                rowTable2.insertRow(popUpAtRowCol,header);
            } else {
                rowTable2.addRow(header);
            }
            sequenceRowHeader(popUpAtRowCol);
        }


        PBasedTable rowTable1 = ((TableModelAdapter)this.table.getModel()).getTable();
        int colCount1 = rowTable1.getColumnCount();
        PBasedArray cols = new PBasedArray();
        for (int h =0; h< colCount1; h++) {
            cols.add(new String());
        }
        // prepNewRow lets a subclass fill or replace the blank cells before the row is added.
        cols = prepNewRow(cols);
        if (rowTable1.getRowCount() == 0) {
            rowTable1.addRow(cols);
            popUpAtRowCol = -1;
        } else if ((rowTable1.getRowCount() >= 0) && insertBefore) {
            rowTable1.insertRow(popUpAtRowCol, cols);
        } else {
            rowTable1.addRow(cols);
        }

        this.table.invalidate();
        this.table.validate();
        this.table.repaint();
        if(this.table2 != null)
        {
            this.table2.invalidate();
            this.table2.validate();
            this.table2.repaint();
            if ( lockedTableScrollPane != null )
            {
                lockedTableScrollPane.getViewport().invalidate();
                lockedTableScrollPane.validate();
                lockedTableScrollPane.repaint();
            }

        }
        function.exit();
    }

    protected PBasedArray prepNewRow(PBasedArray newRow) {
        return newRow;
    }

    protected PBasedArray prepNewRowHeader(PBasedArray newRowHeader) {
        return newRowHeader;
    }

    /**
     * Revalidates and repaints whichever of the scroll pane, main table, row header and base pane
     * exist; null ones are skipped.
     */
    protected void repaintTable()
    {
        Function function = unit.entry(entryOf.Public,"repaintTable()");
        if( scrollPane != null )
        {
            scrollPane.getViewport().invalidate();
            scrollPane.validate();
            scrollPane.repaint();
        }
        if( table != null )
        {
            table.invalidate();
            table.validate();
            table.repaint();
        }
        if( table2 != null )
        {
            table2.invalidate();
            table2.validate();
            table2.repaint();
        }
        if( basePane != null )
        {
            basePane.repaint();
        }
        function.exit();
    }

    /**
     * Puts a cloneDeep copy of row popUpAtRowCol on the clipboard under ROW_DATA; failures are
     * reported only when error tracing is on.
     */
    private void tableRowToClipboard()
    {
        Function function = unit.entry(entryOf.Public,"tableRowToClipboard()");
        TableModelAdapter tableAdapter = (TableModelAdapter)table.getModel();
        PBasedTable tableModel = tableAdapter.getTable();
        Sequence rowSequence = null;
        try
        {
            rowSequence = (Sequence)ObjectCloneHelper.cloneDeep(tableModel.getRow(popUpAtRowCol));
            putToClipboard(ROW_DATA,rowSequence);
        }
        catch (Exception e)
        {
            if (function.isTracing(classOf.Error))
            {
                function.print("EXCEPTION: putting row["+popUpAtRowCol+"] onto clipboard...");
                function.print("EXCEPTION: "+e.toString());
            }
        }
        function.exit();
    }

    /**
     * Hook that sees each copied paste value with its flavor before use; returning null cancels
     * the paste, and the default passes it through.
     */
    protected Object filterPasteData(Object object, DataFlavor flavor )
    {
        return object;
    }

    /**
     * Replaces row popUpAtRowCol of the model with the clipboard's row data, cloned again with
     * cloneDeep. getTransferData throws when no ROW_DATA is present, which ends the paste in the
     * catch block.
     */
    private void pasteRowFromClipboard()
    {
        Function function = unit.entry(entryOf.Public,"pasteRowFromClipboard()");
        TableModelAdapter tableAdapter = (TableModelAdapter)table.getModel();
        PBasedTable model = tableAdapter.getTable();
        Transferable content = (Transferable)clipboard.getContents(this);
        if( content != null )
        {
            Sequence rowToPaste = null;
            Object contentObject = null;
            try
            {
                contentObject = content.getTransferData(ROW_DATA);
                contentObject = ObjectCloneHelper.cloneDeep(contentObject);
                contentObject = filterPasteData(contentObject,ROW_DATA);

                if ( contentObject != null )
                {
                    rowToPaste = (Sequence)(contentObject);
                    model.put(popUpAtRowCol,rowToPaste);
                    table.invalidate();
                    table.validate();
                    table.repaint();
                }
            }
            catch (Exception e)
            {
                if (function.isTracing(classOf.Error))
                {
                    function.print("EXCEPTION: paste row["+popUpAtRowCol+"] into table...");
                    function.print("EXCEPTION: "+e.toString());
                }
            }
        }
        function.exit();
    }

    /**
     * Copies the value at the given row and column of the main JTable through cloneDeep onto the
     * clipboard under CELL_DATA; failures are only traced.
     */
    private void cellToClipboard(Pair cellLoc)
    {
        Function function = unit.entry(entryOf.Public,"cellToClipboard()");
        int row = ((Integer)cellLoc.first).intValue();
        int col = ((Integer)cellLoc.second).intValue();
        Object cellValue = null;
        try
        {
            cellValue = table.getValueAt(row,col);
            cellValue = ObjectCloneHelper.cloneDeep(cellValue);
            putToClipboard(CELL_DATA,cellValue);
        }
        catch (Exception e)
        {
            if (function.isTracing(classOf.Error))
            {
                function.print("EXCEPTION: putting cell["+row+", "+col+"] onto clipboard...");
                function.print("EXCEPTION: "+e.toString());
            }
        }
        function.exit();
    }

    /**
     * Pastes CELL_DATA into the given cell, only when supportsExtendedEdit allows it for
     * clickTable.
     */
    private void pasteCellFromClipboard(Pair cellLoc)
    {
        Function function = unit.entry(entryOf.Public,"pasteCellFromClipboard()");
        int row = ((Integer)cellLoc.first).intValue();
        int col = ((Integer)cellLoc.second).intValue();
        if(supportsExtendedEdit( clickTable, row, col))
        {
            Transferable content = (Transferable)clipboard.getContents(this);
            if( content != null )
            {
                Object cellToPaste = null;
                Object contentObject = null;
                try
                {
                    contentObject = content.getTransferData(CELL_DATA);
                    contentObject = ObjectCloneHelper.cloneDeep(contentObject);
                    contentObject = filterPasteData(contentObject,CELL_DATA);
                    if( contentObject != null )
                    {
                        cellToPaste = contentObject;
                        TableModelAdapter tableAdapter = (TableModelAdapter)table.getModel();
                        tableAdapter.getTable();
                        // A pasted ExpressionPredicate has replaceAttribute called with the target
                        // visible column when that column is an Attribute.
                        if ( cellToPaste instanceof ExpressionPredicate )
                        {
                            PBased obj = tableAdapter.getVisibleColumn(col);
                            if ( obj instanceof Attribute )
                            {
                                Attribute attr = (Attribute)obj;
                                ExpressionPredicate expr = (ExpressionPredicate)cellToPaste;
                                expr.replaceAttribute(attr);
                            }
                        }
                        table.setValueAt( cellToPaste, row, col );
                        // After setValueAt, the cell is opened for editing with a synthetic
                        // MouseEvent and stopCellEditing is then called on this adapter.
                        MouseEvent ev = new MouseEvent(table, 0,0,0,0,0,0,false);
                        table.editCellAt(row, col, ev);
                        stopCellEditing();
                        table.invalidate();
                        table.validate();
                        table.repaint();
                    }
                }
                catch (Exception e)
                {
                    if (function.isTracing(classOf.Error))
                    {
                        function.print("EXCEPTION: paste cell["+row+", "+col+"] into table...");
                        function.print("EXCEPTION: "+e.toString());
                    }
                }
            }
        }
        function.exit();
    }

    /**
     * Deletes the column the popup targeted.
     */
    private void deleteTableCol()
    {
        deleteTableCol(popUpAtRowCol);
    }

    /**
     * Removes the view column at the given index from the column model, then the model column
     * found through getModelIndex, and passes that model index to syncModelIndiciesDown. Example:
     * view column 2 with model index 4 removes model column 4. The parameter shadows the field.
     */
    protected void deleteTableCol(int popUpAtRowCol)
    {
        Function function = unit.entry(entryOf.Public,"deleteTableCol(int)");
        setColumnSelection( popUpAtRowCol, false );
        TableColumnModel tableColumnModel = table.getColumnModel();
        TableColumn column = tableColumnModel.getColumn(popUpAtRowCol);
        int colModelIndex = column.getModelIndex();
        tableColumnModel.removeColumn(column);
        PBasedTable tableModel = ((TableModelAdapter)table.getModel()).getTable();
        tableModel.removeColumn( colModelIndex );
        syncModelIndiciesDown(colModelIndex);
        function.exit();
    }

    private void tableColToClipboard()
    {
    }

    private void pasteColFromClipboard()
    {
    }

    /**
     * Reports whether the clipboard can supply the flavor by requesting the data and treating any
     * exception as absent; with no clipboard the answer is false.
     */
    protected boolean dataIsOnClipboard(DataFlavor dataFlavor)
    {
        if ( clipboard == null )
        {
            return false;
        }
        boolean dataIsOnClipboard = false;
        Transferable content = (Transferable)clipboard.getContents(this);
        if( content != null )
        {
            try
            {
                content.getTransferData(dataFlavor);
                dataIsOnClipboard = true;
            }
            catch (Exception e)
            {
            }
        }
        return dataIsOnClipboard;
    }

    /**
     * Empties the clipboard when one is set; later dataIsOnClipboard checks then return false for
     * both flavors.
     */
    protected void clearClipboard()
    {
        if ( clipboard != null )
        {
            clipboard.setContents(null, null);
        }
    }
}
