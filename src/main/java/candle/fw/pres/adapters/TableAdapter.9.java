/*
 * Presents a table model through Swing JTables in a scroll pane, with a second table, table2, that
 * the column-lock code treats as holding the locked columns and whose first column serves as a row
 * header. The non-static listener classes turn mouse presses, releases and the Delete key into
 * shared selection state: selectedRow, selectedColumn, selectedCell, lastColumnClick and the
 * inRowHeader/inColumnHeader flags. They also raise selection, attribute and popup events, set the
 * cursored object and model context, and follow a link anchor. Column locking writes a column
 * identifier into the adapter state and then rebuilds the component from the model. A clipboard
 * Transferable and a row/column severity record complete the file.
 */
package candle.fw.pres.adapters;
import candle.fw.model.Attribute;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertyContextPool;
import candle.fw.model.PropertySet;
import candle.fw.pres.AdapterInputEvent;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.Workspace;
import candle.kjr.resource.Bundle;
import candle.kjr.swing.MultiLineToolTip;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Threshold;
import com.objectspace.jgl.Pair;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventObject;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Because the listener classes below are inner classes, they read and write this adapter's
 * components and selection fields directly, so a change to any field's meaning affects several
 * listeners at once.
 */
public class TableAdapter extends PresentationAdapter implements GridCellEditor, ChangeListener
{
/**
 * Trace unit shared by all instances; each traced handler below calls unit.entry when it starts
 * and exit on the returned Function before it returns.
 */
static Unit unit;
private static final Bundle bundle;
private static final ImageIcon _lock;
private static final ImageIcon _unlock;
/**
 * Default state for a MostSevereStateInfoBlock built with no arguments, where it is paired with
 * row and column -1.
 */
private static final Threshold _nullThreshold;
/**
 * Offered first by TableTransfer.getTransferDataFlavors, ahead of CELL_DATA.
 */
public static final DataFlavor ROW_DATA;
public static final DataFlavor CELL_DATA;
private JScrollPane scrollPane;
private JTable table;
/**
 * Second table: LockedTableViewportSizer sizes its viewport, and ColumnLockListener reads its
 * columns when a click lands on its header.
 */
private JTable table2;
private DefaultCellEditor cellEditor;
/**
 * Last attribute passed to fireAttributeListener, so repeated presses on the same column header do
 * not fire again.
 */
private Attribute lastAttributeSelected;
/**
 * Row index, or -1 for none, written by CursoredObjectMouseListener and read by
 * SelectionKeyListener to decide whether Delete removes a row.
 */
protected int selectedRow;
/**
 * Column index, or -1 for none; a row-header click leaves the previous value in place, and the
 * Delete key falls back to it only when selectedRow is -1.
 */
protected int selectedColumn;
/**
 * Column under the last press on a table cell, taken from the x coordinate through getColumnAtX.
 */
private int lastColumnClick;
/**
 * Set during mousePressed and read by the following mouseReleased, so a release that ends a header
 * press does not overwrite selectedCell.
 */
private boolean inRowHeader = false;
private boolean inColumnHeader = false;
/**
 * Index handed to deleteTableRow or deleteTableCol through this field; SelectionKeyListener sets
 * it just before the call.
 */
private int popUpAtRowCol;
/**
 * Holds the pressed cell as Integer row in first and Integer column in second; JTable reports -1
 * for a point outside the rows or columns.
 */
private Pair selectedCell = new Pair();

//--------------------------InnerClasses---------------------------------------------------------------
private static class ToolTipHeader extends JTableHeader
{
    /**
     * Adapter that owns this header; the two-argument constructor keeps only this and ignores the
     * column model it is given.
     */
    private final TableAdapter owner;
    //----------------------------------------------------------------------------------------------

    /**
    * Constructor
    */
    public ToolTipHeader(TableAdapter o)
    {
        owner = o;
    }
    //----------------------------------------------------------------------------------------------

    /**
    * Constructor
    */
    public ToolTipHeader(TableAdapter o, TableColumnModel model)
    {
        owner = o;
    }
    //----------------------------------------------------------------------------------------------

    /**
    * @return ToolTipText
    */
    public JToolTip createToolTip()
    {
        // Header tooltips use a MultiLineToolTip in place of the default single-line JToolTip.
        MultiLineToolTip ttt = new MultiLineToolTip(64);

        return ttt;
    }
} //End of static class ToolTipHeader
//------------------------------------------------------------------------------------------------

private class LockedTableViewportSizer implements PropertyChangeListener
{
    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        // Keeps the viewport size of table2 equal to its full preferred size whenever a watched
        // property changes, so the locked table is shown whole instead of scrolling.
        table2.setPreferredScrollableViewportSize(table2.getPreferredSize());
    } //End of method propertyChange(PropertyChangeEvent)
} //End of inner class LockedTableViewportSizer
//------------------------------------------------------------------------------------------------
private class LockedTableCellEditor implements TableCellEditor
{
    /**
     * Editor that keeps a table read-only: it refuses to start, select or stop editing, returns no
     * value and supplies no component, and it ignores listener registration.
     */
    public LockedTableCellEditor()
    {
    }
    //-----------------------------------------------------------------------------------------------------

    @Override
    public boolean isCellEditable(EventObject e)
    {
        return false;
    }
    //-----------------------------------------------------------------------------------------------------

    @Override
    public Object getCellEditorValue()
    {
        return null;
    }
    //-----------------------------------------------------------------------------------------------------

    @Override
    public boolean shouldSelectCell(EventObject e)
    {
        return false;
    }
    //-----------------------------------------------------------------------------------------------------

    @Override
    public boolean stopCellEditing()
    {
        // Returning false tells JTable that editing could not be stopped, which is consistent with
        // editing never having started.
        return false;
    }
    //-----------------------------------------------------------------------------------------------------

    @Override
    public void cancelCellEditing()
    {
    }
    //-----------------------------------------------------------------------------------------------------

    @Override
    public void addCellEditorListener(CellEditorListener l)
    {
    }
    //-----------------------------------------------------------------------------------------------------

    @Override
    public void removeCellEditorListener(CellEditorListener l)
    {
    }
    //-----------------------------------------------------------------------------------------------------

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        return null;
    }
} //End of inner class LockedTableCellEditor
//---------------------------inner class TableRowHeaderArray----------------

public static class TableRowHeaderArray extends PBasedArray
{
    /**
     * Transient, so the tooltip text is not part of the serialized form of the array.
     */
    private transient String tipText;
    private final TableAdapter owner;
    //----------------------------------------------------------------------------------------------

    /**
    * Constructor
    */
    public TableRowHeaderArray(TableAdapter o)
    {
        // Passes the fixed identifier "-5500" to PBasedArray; the owner is kept so that padding
        // headers made by setRowHeader belong to the same adapter.
        super("-5500");
        owner = o;
    }
    //----------------------------------------------------------------------------------------------

    /**
    *   Get the row header at the given row index. If one doesn't exist then return null.
    *   @param row index
    *   @return row header
    */
    TableRowHeader getRowHeader(int row)
    {
        /*
        try, catch to avoid throwing an exception
        */
        TableRowHeader obj = null;

        // Any exception from at(row), such as an index past the end or an element that is not a
        // TableRowHeader, produces null instead of propagating.
        try
        {
            obj = (TableRowHeader)this.at(row);
        }
        catch(Exception e)
        {
        }

        return obj;
    }
    //----------------------------------------------------------------------------------------------

    /**
    *   Set row header at the given row index. If the array doesn't go out that far then
    *   add elements to the end.
    *   @param row index
    *   @param row_header
    */
    void setRowHeader(int row, TableRowHeader row_header)
    {
        /*
        Get current size
        */
        int s = this.size();

        /*
        Lengthen the array
        */
        if(s <= row)
        {
            /*
            Add to end of the array
            */
            for(int i = s; row >= s; s++)
            {
                // Each pass inserts a fresh header at the old end index while s counts up to row.
                // For example, with size 2 and row 4 it inserts three headers, the size becomes 5,
                // and the put below then replaces index 4.
                TableRowHeader thdr = new TableRowHeader(owner);
                this.insert(i, thdr);
            }
        }

        // By this point index row exists, so put replaces the element there, whether it was a
        // padding header or an earlier one.
        this.put(row, row_header);
    }
    //----------------------------------------------------------------------------------------------

    /**
    * Set the tooltip for the header.
    */
    void setToolTipText(String s)
    {
        tipText = s;
    }
    //----------------------------------------------------------------------------------------------

    /**
    * Return the tip text
    */
    String getToolTipText()
    {
        return tipText;
    }
} //End of inner class TableRowHeaderArray
//------------------------------------------------------------------------------------------------
/**
* Mouse listener that tracks row, column and cell selection and requests popups.
*/

class SelectionMouseListener implements MouseListener
{
    //-----------------------------------MouseListener Interface---------------------------------------------------------------------------
    public void mousePressed(MouseEvent m)
    {
        /*
        Trace
        */
        final Function tracer = unit.entry(entryOf.Public, "mousePressed(MouseEvent)");
        Point p = m.getPoint();
        Object obj = m.getComponent();
        ToolTipTable ttt = null;
        ToolTipHeader tth = null;
        // The right-button test is taken once here and combined with isPopupTrigger in every
        // branch, so only a right press that is also the platform popup trigger asks for a menu.
        boolean isRightButton = SwingUtilities.isRightMouseButton(m);

        /*
        Get components
        */
        ToolTipTable thisTable = (ToolTipTable)getTableComponent();
        ToolTipTable otherTable = (ToolTipTable)getLockedTable();

        // Press events come either from a table body or from a ToolTipHeader; exactly one of ttt
        // and tth is set, or neither for any other component.
        if(obj instanceof ToolTipTable)
        {
            ttt = (ToolTipTable)obj;
        }
        else if(obj instanceof ToolTipHeader)
        {
            tth = (ToolTipHeader)obj;
        }

        /*
        Reset flags
        */
        inRowHeader = false;
        // Both flags are cleared on every press so that a previous header press cannot suppress
        // cell tracking for this press or the following release.
        inColumnHeader = false;

        /*
        Catch a row header click: the first column of a locked table.
        */
        if(ttt!=null && isTableLocked(ttt))
        {
            // Column 0 of a locked table acts as the row header; getColumnIndexAtX returns -1
            // beyond the last column, so only an x inside the first column matches.
            int col = ttt.getColumnModel().getColumnIndexAtX(m.getX());
            if(col==0)
            {
                inRowHeader = true;
                // Order: clear the column selection, end any edit, select the pressed row, then
                // notify listeners with kind 0 and the row index; the column-header branch uses
                // kind 1 and the column index.
                setColumnSelection(0, false);
                stopCellEditing();
                int row = ttt.rowAtPoint(p);
                setRowSelection(row, true);
                fireTableSelectionListener(0,row);
                if(isRightButton && m.isPopupTrigger())
                {
                    // The popup-active flag is set before popupRequested so that a second press
                    // arriving while the menu is pending does not ask again.
                    if(!popupRequestIsActive())
                    {
                        setPopupRequestIsActive(true);
                        AdapterInputEvent ev = new AdapterInputEvent(TableAdapter.this, m);
                        popupRequested(ev);
                    }
                }
            }
        }

        /*
        Catch the column header click. Ignore other attributes.
        */
        if(null != tth)
        {
            inColumnHeader = true;
            setRowSelection(0, false);
            // The column comes from the x coordinate, so a header press selects the column under
            // the pointer regardless of which table's header sent it.
            selectedColumn = getColumnAtX(m.getX());
            stopCellEditing();
            // Focus moves to the header so that keyboard input, such as Delete in
            // SelectionKeyListener, follows the column selection.
            tth.requestFocus();
            fireTableSelectionListener(1, selectedColumn);

            if(isRightButton && m.isPopupTrigger())
            {
                if(!popupRequestIsActive())
                {
                    setPopupRequestIsActive(true);
                    AdapterInputEvent ev = new AdapterInputEvent(TableAdapter.this, m);
                    popupRequested(ev);
                }
            }
        }

        /*
        Catch a click on a table cell.
        */
        if(!inRowHeader && !inColumnHeader && null != ttt)
        {
            // A plain cell press clears both the row and column selections, so the Delete key sees
            // no whole row or column to remove through these selections.
            setRowSelection(0, false);

            /*
            Catch the last column click
            */
            setColumnSelection(0, false);
            lastColumnClick = getColumnAtX(m.getX());
            Point tpoint = m.getPoint();
            // Row and column are recomputed from the table's own geometry; they can be -1 when the
            // press falls below the last row or past the last column.
            selectedCell.first = new Integer(ttt.rowAtPoint(tpoint));
            selectedCell.second = new Integer(ttt.columnAtPoint(tpoint));

            if(isRightButton && m.isPopupTrigger())
            {
                if(!popupRequestIsActive())
                {
                    // Editing is stopped here only when a popup is actually requested, so an
                    // ordinary left press leaves the edit to the table's own handling.
                    stopCellEditing();
                    setPopupRequestIsActive(true);
                    AdapterInputEvent ev = new AdapterInputEvent(TableAdapter.this, m);
                    popupRequested(ev);
                }
            }
        }

        /*
        Trace
        */
        tracer.exit();
    }
    //-----------------------------------------------------------------------------------

    public void mouseReleased(MouseEvent m)
    {
        // Reads the flags left by the matching press; when neither was set, the release is assumed
        // to come from a ToolTipTable and the cast relies on that.
        if(!inRowHeader && !inColumnHeader)
        {
            Point p = m.getPoint();
            ToolTipTable ttt = (ToolTipTable)m.getComponent();
            selectedCell.first = new Integer(ttt.rowAtPoint(p));
            selectedCell.second = new Integer(ttt.columnAtPoint(p));
        }

        // Covers platforms that report the popup trigger on release; unlike mousePressed, this
        // check does not also require the right button.
        if(m.isPopupTrigger())
        {
            if(!popupRequestIsActive())
            {
                stopCellEditing();
                setPopupRequestIsActive(true);
                AdapterInputEvent ev = new AdapterInputEvent(TableAdapter.this, m);
                popupRequested(ev);
            }
        }
    }
    //-----------------------------------------------------------------------------------

    public void mouseClicked(MouseEvent m)
    {
    }
    //-----------------------------------------------------------------------------------

    public void mouseEntered(MouseEvent m)
    {
    }
    //-----------------------------------------------------------------------------------

    public void mouseExited(MouseEvent m)
    {
    }
    //------------------------------------------------------------------------------------
} //End of class SelectionMouseListener
//------------------------------------------------------------------------------------------------
/**
* Mouse listener that sets the cursored object and follows the link anchor.
*/
class CursoredObjectMouseListener implements MouseListener
{
    public void mousePressed(MouseEvent m){ }
    public void mouseClicked(MouseEvent m){ }
    public void mouseReleased(MouseEvent m)
    {

        /*
        Trace
        */
        final Function tracer = unit.entry(entryOf.Public, "mouseReleased(MouseEvent)");
        PropertyContextPool ctxt = null;
        // Without a workspace there is no context or link to update, so the handler does nothing
        // further.
        Workspace space = getWorkspace();
        if(null == space)
        {
            return;
        }
        try
        {
            // If the model context cannot be obtained, ctxt stays null and the later steps skip
            // the child-context registration.
            ctxt = space.getModelContext();
        }
        catch(Exception e)
        {
            if(tracer.isTracing(classOf.Error))
            {
                tracer.print("Exception: ModelContext not available: "+e);
                return;
            }
        }

        PBasedTable.Row row = null;
        int item = -1;

        /*
        Save our context
        */
        pushCurrentContext();

        // Row and column come from the main table; a release below the last row gives -1, which is
        // stored in selectedRow and later read as no row.
        int row_clicked = table.rowAtPoint(new Point(m.getX(), m.getY()));
        int col_clicked = table.columnAtPoint(new Point(m.getX(), m.getY()));
        selectedRow = row_clicked;

        /*
        Get the column
        */
        if(!isRowHeaderClick(m))
        {
            selectedColumn = (int)col_clicked;
        }

        /*
        Get the selected row
        */
        if(row_clicked != -1)
        {
            // The row object comes from getTableRow and is cast to PBasedTable.Row; it can still
            // be null, which is checked before the context is used.
            row = (PBasedTable.Row)getTableRow(row_clicked);

            /*
            *Secondary* model context
            */
            if(null != ctxt && null != row)
            {
                // Registers the row under the child key "kfw.CurrentObject" so that code reading
                // the model context can find the row the user picked.
                ctxt.addChildContext("kfw.CurrentObject", row);
            }

            setCursoredObject(row);
        }
        else
        {
            // A release outside every row makes the adapter itself the cursored object.
            setCursoredObject(TableAdapter.this);
        }

        /*
        Context key of the selected item.
        */
        String the_key = "OTHER";

        /*
        If a row, set the Row data context dataModel
        */
        if(row != null)
        {
            the_key = "TBLROW";
        }

        putProperty("-4302", the_key);

        /*
        Make the link
        */
        if(getLinkAnchor("TBLROW") != null)
        {
            linkFromLinkAnchor(m, TableAdapter.this, the_key, space, ctxt);
        }
        else
        {
            /*
            Popup requested?
            */
            if(m.isPopupTrigger())
            {
                AdapterInputEvent ev = new AdapterInputEvent(TableAdapter.this, m);
                popupRequested(ev);
            }
        }

        /*
        End tracing
        */
        tracer.exit();
    }
    //----------------------------------------------------------------------------

    public void mouseEntered(MouseEvent m){ }
    public void mouseExited(MouseEvent m){ }
} //End of inner class CursoredObjectMouseListener
//------------------------------------------------------------------------------------------------
/**
* Mouse listener on the table headers that offers locking and unlocking of data columns
* through a popup menu on a right click.
*/
class ColumnLockListener implements MouseListener
{
    public void mouseClicked(MouseEvent m)
    {
        // Requires a right click and a non-null state, because both menu actions write into the
        // state through handleLockUnlock.
        if(SwingUtilities.isRightMouseButton(m) && getState() != null)
        {
            final JPopupMenu menu = new JPopupMenu();
            boolean hasItems = false;
            // Any header other than the main table's is treated as belonging to table2, and the
            // clicked column is looked up in that table.
            final boolean inMainTable = m.getSource() == table.getTableHeader();
            final int col = inMainTable ? table.columnAtPoint(m.getPoint())
                                        : table2.columnAtPoint(m.getPoint());

            /*
            Locking is offered only while the horizontal scroll bar is visible,
            and not on the last column of the main table
            */
            boolean canLock = true;
            // Locking needs a scroll pane with a visible horizontal scroll bar. For example, with
            // five columns in the main table, a click on column 4 gives 4 >= 4, so the last column
            // cannot be locked.
            if(scrollPane == null)
            {
                canLock = false;
            }
            else
            {
                JScrollBar hbar = scrollPane.getHorizontalScrollBar();
                if(hbar == null)
                {
                    canLock = false;
                }
                else
                {
                    canLock = hbar.isVisible();
                }
            }
            if(canLock && inMainTable && col >= table.getColumnCount() - 1)
            {
                canLock = false;
            }

            if(canLock)
            {
                JMenuItem item = new JMenuItem(bundle.getString("LOCK_COL"));
                item.setIcon(_lock);
                item.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        // Each menu action passes the captured column and table choice to
                        // handleLockUnlock, then removes itself from its item.
                        handleLockUnlock(menu, col, inMainTable, true);
                        ((JMenuItem)e.getSource()).removeActionListener(this);
                    }
                });
                hasItems = true;
                menu.add(item);
            }

            // Unlock is offered whenever columns are already locked, whatever column was clicked
            // and whether or not the scroll bar is visible.
            if(dataColumnsAreLocked())
            {
                JMenuItem item = new JMenuItem(bundle.getString("UNLOCK_COL"));
                item.setIcon(_unlock);
                item.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        handleLockUnlock(menu, col, inMainTable, false);
                        ((JMenuItem)e.getSource()).removeActionListener(this);
                    }
                });
                menu.add(item);
                hasItems = true;
            }

            // The menu is shown at the click point on the clicked header, and only when at least
            // one item was added.
            if(hasItems)
            {
                Point p = m.getPoint();
                menu.show((Component)m.getSource(), (int)p.getX(), (int)p.getY());
            }
        }
    }
    //----------------------------------------------------------------------------

    /**
    * Store or remove the locked column in the state and rebuild the component.
    */
    private void handleLockUnlock(JPopupMenu menu, int col, boolean inMainTable, boolean lock)
    {
        // The menu is hidden first, before the rebuild below replaces the components it was shown
        // over.
        menu.setVisible(false);
        MutablePBased state = getState();
        // Lock settings are kept in a property set under "-4050" in the state, created on first
        // use so that later reads find it.
        MutablePBased lockProps = (MutablePBased)state.getProperty("-4050");
        if(lockProps == null)
        {
            lockProps = new PropertySet();
            state.putProperty("-4050", lockProps);
        }

        if(lock)
        {
            TableColumn column;
            if(inMainTable)
            {
                column = table.getColumnModel().getColumn(col);
            }
            else
            {
                column = table2.getColumnModel().getColumn(col);
            }
            // Stores the column identifier rather than its index under the single key "-4059D", so
            // the setting does not depend on where the column later appears.
            lockProps.putProperty("-4059D", column.getIdentifier());
        }
        else
        {
            lockProps.removeProperty("-4059D");
        }

        // The component is rebuilt from the model so that the new lock setting takes effect, and
        // then the workspace is flagged as changed.
        updateComponentFromModel();

        Workspace space = getWorkspace();
        if(space != null)
        {
            space.setWorkspaceChanged(true);
        }
    }
    //----------------------------------------------------------------------------

    public void mousePressed(MouseEvent m){ }
    public void mouseReleased(MouseEvent m){ }
    public void mouseEntered(MouseEvent m){ }
    public void mouseExited(MouseEvent m){ }
} //End of class ColumnLockListener
//------------------------------------------------------------------------------------------------
class EditStopListener implements MouseListener
{
    /**
     * Ends any cell edit when a press lands on the row header or on a column header, so the edit
     * is finished before the header selection is handled.
     */
    public void mousePressed(MouseEvent m)
    {
        Object obj = m.getSource();

        if(isRowHeaderClick(m))
        {
            stopCellEditing();
        }
        else if(obj instanceof ToolTipHeader)
        {
            stopCellEditing();
        }
    }
    public void mouseClicked(MouseEvent m){ }
    public void mouseReleased(MouseEvent m){ }
    public void mouseEntered(MouseEvent m){ }
    public void mouseExited(MouseEvent m){ }
} //End of class EditStopListener
//------------------------------------------------------------------------------------------------
/**
* Mouse listener for firing Attribute selected by clicking on the column header
*/
class AttributeSelectionMouseListener implements MouseListener
{
    public void mousePressed(MouseEvent m)
    {
        /*
        Trace
        */
        final Function tracer = unit.entry(entryOf.Public, "AttrSelect: mousePressed(MouseEvent)");

        PBased obj = null;
        // The column index is derived from the x coordinate, and the adapter's model must be a
        // PBasedTable for the lookup below.
        int column = getColumnAtX(m.getX());
        PBasedTable table = (PBasedTable)getModel();
        int numColumns;

        if(null == table)
        {
            return;
        }

        numColumns = table.getColumnCount();

        // A column object is looked up only for a non-negative index within this range and when
        // the table has columns; otherwise obj stays null and nothing fires.
        if(column >= 0 && numColumns > 0 && column <= numColumns)
        {
            obj = (PBased)table.getColumn(column);
        }

        // Only Attribute columns are reported, and an attribute equal to the last one reported is
        // skipped, so repeated presses fire once.
        if(obj instanceof Attribute)
        {
            Attribute attr = (Attribute)obj;

            if(null != lastAttributeSelected)
            {
                if(!lastAttributeSelected.equals(attr))
                {
                    lastAttributeSelected = attr;
                    fireAttributeListener(attr, 0);
                }
            }
            else /*First time*/
            {
                lastAttributeSelected = attr;
                fireAttributeListener(attr, 0);
            }
        }

        /*
        Trace
        */
        tracer.exit();
    }
    public void mouseClicked(MouseEvent m)
    {
    }

    public void mouseReleased(MouseEvent m)
    {
    }

    public void mouseEntered(MouseEvent m)
    {
    }

    public void mouseExited(MouseEvent m)
    {
    }
} //End of class AttributeSelectionMouseListener
//------------------------------------------------------------------------------------------------
/**
* Key listener that deletes the selected row or column on the Delete key.
*/
class SelectionKeyListener implements KeyListener
{
    public void keyPressed(KeyEvent k)
    {
        switch(k.getKeyCode())
        {
            case KeyEvent.VK_DELETE :

                // A selected row takes precedence; the column is deleted only when selectedRow is
                // -1 and selectedColumn is not.
                if(selectedRow != -1)
                {
                    popUpAtRowCol = selectedRow;
                    deleteTableRow();
                }
                else if(selectedColumn != -1)
                {
                    popUpAtRowCol = selectedColumn;
                    deleteTableCol();
                }
                break;

            default:
                break;
        }
    }
    public void keyReleased(KeyEvent k){ }
    public void keyTyped(KeyEvent k){ }
} //End of class SelectionKeyListener
//------------------------------------------------------------------------------------------------
/**
* Property changes listener for cell editor bounds chages during cell editing
*/
class ColumnSizeListener implements PropertyChangeListener
{
    /**
     * Table whose active cell editor is kept aligned with column resizes.
     */
    JTable _table;
    //----------------------------------------------------------------------

    ColumnSizeListener(JTable table)
    {
        _table = table;
    }
    //----------------------------------------------------------------------

    public void propertyChange(PropertyChangeEvent evt)
    {
        /*
        Trace
        */
        final Function tracer = unit.entry(entryOf.Public, "propertyChange(PropertyChangeEvent)");

        Object source = evt.getSource();
        String prop_name = evt.getPropertyName();

        /*
        Change only width and preferred width
        */
        boolean sizeChange = (prop_name.equals("width") || prop_name.equals("preferredWidth"))? true : false;
        if(sizeChange)
        {
            TableColumn changedColumn = (TableColumn)source;
            int col = _table.getEditingColumn();
            int row = _table.getEditingRow();

            // When no cell is being edited, getEditingColumn and getEditingRow return -1 and there
            // is nothing to realign.
            if(col == -1 || row == -1)
            {
                tracer.exit();
                return;
            }

            // Resizing the column to the left also shifts the editing cell. For example, while
            // editing column 3, a change to column 2 moves column 3's rectangle, so both columns
            // are checked.
            int prevCol = col-1;
            TableColumn column = _table.getColumnModel().getColumn(col);
            TableColumn prevColumn = prevCol >= 0 ? _table.getColumnModel().getColumn(prevCol) : null;

            if(changedColumn == column || changedColumn == prevColumn)
            {
                TableCellEditor tce = column.getCellEditor();
                // The cell rectangle excludes intercell spacing; only a PredicateCellEditor is
                // repositioned to it, and other editors are left alone.
                Rectangle r = _table.getCellRect(row, col, false);

                if(tce instanceof PredicateCellEditor)
                {
                    ((PredicateCellEditor)tce).setBounds(r);
                }
            }
        }

        /*
        Trace
        */
        tracer.exit();
    }
} //End of class ColumnSizeListener
//----------------------------------------------------------------------

/**
 * Table content transfer class.
 */
class TableTransfer implements Transferable, ClipboardOwner
{
    /**
     * Held until the clipboard reports lost ownership, which clears it.
     */
    private Object data;
    private DataFlavor flavor;

    /**
     * Constructor
     */
    public TableTransfer(DataFlavor f, Object o)
    {
        flavor = f;
        data = o;
    }
    //----------------------------------------------------------------------------------------------

    /**
     * Overridden to return the list of possible data flavors.
     */
    public DataFlavor[] getTransferDataFlavors()
    {
        // Lists both flavors whatever flavor the transfer was built with, while the support check
        // and getTransferData accept only the constructor's flavor.
        DataFlavor[] flavors = new DataFlavor[2];
        flavors[0] = ROW_DATA;
        flavors[1] = CELL_DATA;

        return flavors;
    }
    //----------------------------------------------------------------------------------------------

    /**
     * Overridden to return true if the flavor is supported, and false otherwise.
     */
    public boolean isDataFlavorSupported(DataFlavor checkFlavor)
    {
        return checkFlavor.equals(flavor) ? true : false;
    }
    //----------------------------------------------------------------------------------------------

    /**
     * Overridden to return a transfer data object of the correct flavor, or to throw a
     * fault if no such object exists.
     */
    public Object getTransferData(DataFlavor checkFlavor) throws UnsupportedFlavorException
    {
        // Returns the data only for the constructor's flavor; any other flavor throws
        // UnsupportedFlavorException.
        if(checkFlavor.equals(flavor))
        {
            return data;
        }
        else
        {
            throw new UnsupportedFlavorException(checkFlavor);
        }
    }
    //----------------------------------------------------------------------------------------------

    /**
     * Called when clipboard ownership is lost.
     */
    public void lostOwnership(Clipboard clipboard, Transferable t)
    {
        data = null;
    }
} //End of class TableTransfer
//----------------------------------------------------------------------------------------------

public static class MostSevereStateInfoBlock
{
    /**
     * State with the highest severity found, together with the row and column where it was found.
     */
    private Threshold mostSevereState;
    private int atRow;
    private int atCol;
    //----------------------------------------------------------------------------------------------

    /**
    * Constructor
    */
    public MostSevereStateInfoBlock()
    {
        // Uses the shared null threshold with row and column -1, meaning no position has been
        // recorded.
        this(_nullThreshold,-1,-1);
    }
    //----------------------------------------------------------------------------------------------

    /**
    * Constructor
    */
    public MostSevereStateInfoBlock(Threshold state, int row, int col)
    {
        mostSevereState = state;
        atRow = row;
        atCol = col;
    }
    //----------------------------------------------------------------------------------------------

    public final int severity()
    {
        // Severity is read from the stored Threshold on each call, so it follows whatever state
        // the block holds.
        return mostSevereState.severityLevel();
    }

    /**
    * Finalize
    */
    public void finalize()
    {
        // Drops the reference to the threshold when the block is finalized.
        mostSevereState = null;
    }
    //----------------------------------------------------------------------------------------------

    /**
    * Return string representation
    */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // Renders as the row and column pair followed by the name of the state.
        sb.append("MostSeverStateInfoBlock at row/col [");
        sb.append(atRow).append(" / ").append(atCol);
        sb.append("], state[").append(mostSevereState.name()).append("]");

        return sb.toString();
    }
}//End of class MostSevereStateInfoBlock
}
