/*
 * Shows a PBasedTable model in a Swing JTable, with optional sorting, locked columns and row
 * headers that act as link anchors. updateComponentFromState reads the sort settings from the
 * adapter's state. updateComponentFromModel then checks those settings against the model's columns
 * and sorts into a new PBasedTable, adding a temporary key column for threshold or unsorted order.
 * It rebuilds the JTable columns when they no longer match and installs a reused TableModelAdapter
 * that also keeps the unfiltered model. getRowIndex and removeRow find rows in that adapter by
 * their "-1020" property, and getTableRow maps a view row back to the unfiltered model through the
 * same value.
 */
package candle.fw.pres.adapters;
import candle.fw.model.Attribute;
import candle.fw.model.Link;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertyContextPool;
import candle.fw.model.filters.SortFilter;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.Workspace;
import candle.kjr.resource.Bundle;
import candle.kjr.swing.AugmentedImageIcon;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Threshold;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;
import java.util.Enumeration;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * This class is used to view table data
 * <P>
 */

public class TableAdapter
   extends PresentationAdapter
   implements GridCellEditor, ChangeListener
{

  //########################### trace #####################################

  static Unit unit;

  //########################### NLS #######################################

  private static final Bundle bundle;

  //########################### non-persistent #############################

  /**
   * Seed for the first-column width calculation, referenced by adjustColumnHeading(..)
   */
  protected int widthCalcNumber = 0;

  /**
   * Loaded from state by updateComponentFromState; updateComponentFromModel swaps it for a
   * "*UNSORTED*" filter when its id matches no model column.
   */
  private SortFilter sortFilter;

  /**
   * Identifier of the JTable column whose thresholds feed the "*THRESH*" sort; it is looked up in
   * the view's column model, not the data model.
   */
  protected Object thresholdSortColumnId = null;

  /**
   * Set from the sort filter's sequence: null for 0, the ascending glyph for 1, the descending
   * glyph for 2, and left unchanged for any other value.
   */
  protected AugmentedImageIcon currentSortGlyph = null;

  /**
   * Sort glyphs for ascending and descending order
   */
  private static final AugmentedImageIcon _ascend;
  private static final AugmentedImageIcon _descend;

  /**
   * When non-null it is the layout component in place of the table, and it gets its own
   * updateComponentFromState call.
   */
  private AdapterExtender basePane;

  /**
   * A null scroll pane skips both the viewport stateChanged call and all row-header setup at the
   * end of a model update.
   */
  private JScrollPane scrollPane;

  /**
   * Created on the first model update, then cleaned up and re-initialised on later ones, so the
   * JTable keeps the same TableModel instance.
   */
  private TableModelAdapter tableModelAdapter;

  //################################### Persistent #############################################

  private JTable table;
  /**
   * Table holding the locked columns; clearLockedTable only cleans up when it exists.
   */
  private JTable table2;
  /**
   * Shared by every TableColumn that rebuildTableObject creates.
   */
  private DefaultCellEditor cellEditor;
  /**
   * Reused with rowHeaderType when row headers are rebuilt for locked columns.
   */
  private boolean rowSelectionAllowed;

  /**
   * Receives the JTable's column model after each model update so the header follows the rebuilt
   * columns.
   */
  ToolTipHeader tableHeader; //header of main table, not locked one


  /**
   * Both counters are reset to -1 inside one sizerLock block at the start of each model update, so
   * code that synchronizes on sizerLock never sees only one of them reset.
   */
  private int viewColSeen=-1;
  private int viewRowSeen=-1;
  /**
   * Private monitor guarding viewColSeen and viewRowSeen.
   */
  private Object sizerLock=new Object();

// fields for rowHeaders
  private int rowHeaderType;

  private boolean isThresholdAware;

  /**
   * This is the container for the requestHelper.
   */
  private RequestHelper requestHelper = null;

  /**
   * This is the container for the toolbar.
   */
  private ToolBarAdapter toolBar = null;

  //########################### Methods ###################################

  public static class TableRowHeaderArray extends PBasedArray
  {
    /**
     * Transient, so the tip text set on the header array is not kept with the array's other data.
     */
    private transient String tipText;
    private final TableAdapter owner;

    /**
     * PBasedArray of TableRowHeader objects, created with the same "-5500" key under which
     * updateComponentFromModel looks up a TableRowHeaderArray before removing that property.
     */
    public TableRowHeaderArray(TableAdapter ta)
    {
      super("-5500");
      owner = ta;
    }

    TableRowHeader getRowHeader(int irow)
    {
      TableRowHeader rtnRowHeader = null;
      try
      {
        // Any exception, such as an index past the end or an element that is not a TableRowHeader,
        // is swallowed and gives null.
        rtnRowHeader = (TableRowHeader) at(irow);
      }
      catch (Exception ex) { }
      return rtnRowHeader;
    }

    void setRowHeader(int irow, TableRowHeader rowHeader)
    {
      // Growing example: with size 2 and irow 4, the loop inserts three new headers at index 2,
      // making the size 5, and then put replaces the header at 4.
      int len = size();
      // If new row beyond current array limits, then grow the array creating
      //  TableRowHeader along the way
      if (len <= irow)
      {
        int idx = len;
        for (; irow >= len; len++)
        {
          // Each filler header gets the owning adapter, so rows below irow also have a usable
          // header.
          TableRowHeader rtnHeader = new TableRowHeader(owner);
          insert(idx, rtnHeader);
        }
      }
      put(irow,rowHeader);
    }

    void setToolTipText(String tipText)
    {
      this.tipText = tipText;
    }

    String getToolTipText()
    {
      return this.tipText;
    }
  }

  public int getRowIndex(int searchKey)
  {
    // Returns the first view row, in the adapter's current order, whose "-1020" value equals
    // searchKey, or -1 when none matches or the JTable's model is not a TableModelAdapter.
    Function traceInfo = unit.entry(entryOf.Public, "getRowIndex()");

    int rowFound = -1;
    TableModel tModel = this.table.getModel();

    if (tModel instanceof TableModelAdapter)
    {
      TableModelAdapter adapterModel = (TableModelAdapter) tModel;

      if (adapterModel == null)
      {
        if (traceInfo.isTracing(classOf.Error))
          traceInfo.print("Error: TableModelAdapter not defined");
      }
      else
      {
        // String IDs are compared to the plain decimal form, so 42 matches "42" but not "042"; an
        // ID of any type other than Integer or String never matches.
        String searchStr = Integer.toString(searchKey);

        int tableRowCount = adapterModel.getRowCount();
        for (int i=0; i<tableRowCount; i++)
        {
          Sequence rowInfo = adapterModel.getRow(i);

          if (traceInfo.isTracing(classOf.Detail))
            traceInfo.print("Row " + i + ":  " + rowInfo.toString());

          if (rowInfo instanceof PBased)
          {
            PBased rowPBased = (PBased) rowInfo;
            Object rowObj = rowPBased.getProperty("-1020");
            if (rowObj == null)
            {
              if (traceInfo.isTracing(classOf.Detail))
                traceInfo.print("Row " + i + " ID not found");
            }
            else
            {
              if (traceInfo.isTracing(classOf.Detail))
                traceInfo.print("Row " + i + " ID:  " + rowObj.toString() + "  Type: " + rowObj.getClass().getName());
              if (rowObj instanceof Integer)
              {
                Integer rowID = (Integer) rowObj;
                if (rowID.intValue() == searchKey)
                {
                  rowFound = i;
                  break;
                }
              }
              else if (rowObj instanceof String)
              {
                String rowIDStr = (String) rowObj;
                if (rowIDStr.equals(searchStr))
                {
                  rowFound = i;
                  break;
                }
              }
            }
          }
          else
          {
            // Rows that are not PBased carry no ID and are skipped.
            if (traceInfo.isTracing(classOf.Detail)) traceInfo.print("Row " + i + " is not PBased: " + rowInfo.getClass().getName());
          }
        }
      }
    }
    if (traceInfo.isTracing(classOf.Detail))
    {
      if (rowFound == -1) traceInfo.print("Row with SequenceNumber " + searchKey + " not found");
      else traceInfo.print("Row with SequenceNumber " + searchKey + " found at index " + rowFound);
    }
    return traceInfo.exitFunction(rowFound);
  }

  /**
   * Remove the row with the specified searchkey
   */

  public int removeRow(int searchKey)
  {
    // The returned value is the view index that was removed, or -1 when nothing was removed.
    Function traceInfo = unit.entry(entryOf.Public, "removeRow()");

    // find the row with the specified search key
    int rowFound = getRowIndex(searchKey);
    // With no match the model is left untouched and no repaint happens.
    if (rowFound == -1)
    {
      if (traceInfo.isTracing(classOf.Detail)) traceInfo.print("Row with SequenceNumber " + searchKey + " not found. Remove not done");
    }
    else
    {
      TableModel tModel = this.table.getModel();

      if (tModel instanceof TableModelAdapter)
      {
        TableModelAdapter adapterModel = (TableModelAdapter) tModel;
        if (adapterModel != null)
        {
          adapterModel.removeRow(rowFound);
          repaintTable();
        }
      }
    }
    return traceInfo.exitFunction(rowFound);
  }

  /**
   * Remove the row at the specified index
   */

  public void removeRowAtIndex(int rowFound)
  {
    // rowFound is a view index in the adapter's row order and is passed to the adapter with no
    // range check here.
    Function traceInfo = unit.entry(entryOf.Public, "removeRowAtIndex()");

      TableModel tModel = this.table.getModel();

      if (tModel instanceof TableModelAdapter)
      {
        TableModelAdapter adapterModel = (TableModelAdapter) tModel;
        if (adapterModel != null)
        {
          adapterModel.removeRow(rowFound);
          repaintTable();
        }
      }
    traceInfo.exit();
  }

  /**
   * Get the table component
   */
  public Object getComponent()
  {
    Function traceInfo = unit.entry(entryOf.Public, "getComponent()");
    return traceInfo.exitFunction(table);
  }

  /**
   * Get the JavaTable component
   */
  public JTable getTableComponent()
  {
    Function traceInfo = unit.entry(entryOf.Public, "getTableComponent()");
    return (JTable) traceInfo.exitFunction(table);
  }

  public JScrollPane getScrollPane()
  {
    return scrollPane;
  }

  public JTable getLockedTable()
  {
    return table2;
  }

  public void clearLockedTable()
  {
    if (table2 != null)
    {
      cleanUpLockedTable();
    }
  }

  // Alias for getTableComponent()
  public JTable getMainTable()
  {
    return getTableComponent();
  }

  /**
   * Get the layout component
   */
  public Object getLayoutComponent()
  {
    Function traceInfo = unit.entry(entryOf.Public, "getLayoutComponent()");
    // basePane wins when set, so callers lay out the extender instead of the bare table.
    JComponent useObj = table;
    if (basePane!=null) useObj = basePane;

      if (traceInfo.isTracing(classOf.Detail))
        traceInfo.print("TableAdapter " + adapterID + " LayoutComponent is " + useObj.getClass().getName());

    return traceInfo.exitFunction(useObj);
  }

  public void setReorderingAllowed(boolean abool)
  {
    // Applies only to the main table's header, not to the locked table.
    table.getTableHeader().setReorderingAllowed(abool);
  }

  public PBasedModel reorderModelColumns(PBasedModel model) {
    //Hook for derived tables to reorder the model; returns it unchanged here

    return model;
  }

  /**
   * Update the component from state
   */
  public void updateComponentFromState()
  {
    Function traceInfo = unit.entry(entryOf.Public, "updateComponentFromState()");
    // Must run before updateComponentFromModel, because the sortFilter it stores here is the one
    // that method validates and executes.
    MutablePBased modelSubset = getState();

    if ((modelSubset != null) && (basePane != null))
    {
      // The extender is refreshed first, before the sort settings are read.
      basePane.updateComponentFromState();
    }

    if (modelSubset != null)
    {
      PBased columnPlane = (PBased) modelSubset.getProperty("-4050");
      if (columnPlane != null)
      {
        PBased presCols = (PBased) columnPlane.getProperty("-4059E");
        if (presCols != null)
        {
          sortFilter = (SortFilter) presCols.getProperty("SORTFILTER");
          // The cast requires the "SORTTHRESH" value to be a String or null.
          thresholdSortColumnId = (String)presCols.getProperty("SORTTHRESH");

          // A null "SORTFILTER" value makes this call throw, and the exception leaves this method.
          switch (sortFilter.getSequence())
          {
            case 0: // unsorted
                currentSortGlyph = null;
              break;
            case 1: // ascending
                currentSortGlyph = _ascend;
              break;
            case 2: // descending
                currentSortGlyph = _descend;
              break;
            default:
              break;
          }
          // end switch
        }
      }
    }
    traceInfo.exit();
  }

  /**
   * Build the view
   */
  public void updateComponentFromModel(PBasedModel model)
  {

    Function traceInfo = unit.entry(entryOf.Public, "updateComponentFromModel(PBasedModel)");
    try
    {
      PBasedModel useModel = model;

      // Reset model size, to enable a full sizing pass.
      synchronized(sizerLock)
      {
        // Reset so the next sizing pass treats the model as unseen in both directions.
        viewRowSeen = -1;
        viewColSeen = -1;
      }

      // The request helper is told about an empty model before the table itself is cleared.
      if ((model == null) && (requestHelper!= null))
        requestHelper.updateComponentFromModel(null);

      // Clear and return when model is null
      if (model == null)
      {
        // Remove all columns before setting a new DefaultTableModel, so column sizes are reset
        this.table.setColumnModel(new DefaultTableColumnModel());
        // Replacing the column model first means the later setModel starts from no columns.
        this.table.setModel(new DefaultTableModel());
        this.table.revalidate();
        this.table.repaint();
        return;
      }

      // Non-table models are ignored and the current view stays as it was.
      if(!(useModel instanceof PBasedTable))
      {
        if (traceInfo.isTracing(classOf.Detail))
          traceInfo.print("Model is not PBasedTable. Exiting");
        traceInfo.exit();
        return;
      }

      if ((toolBar==null) && (requestHelper != null))
        toolBar = requestHelper.buildToolBar();

// Make sure we have a locked table model, if locked columns have been specified
      if ((model != null)&&(dataColumnsAreLocked()))
        useModel = new PBasedTable((PBasedTable) model, true);

      // useModel is the caller's model or, when data columns are locked, a PBasedTable built from
      // it with a true flag; every later step works on that object.
      PBasedTable sortedUsingModel = (PBasedTable) useModel;

      if (useModel != null)
      {
        // This local hides the JTable field; from here on "table" is the model being sorted, and
        // the JTable is this.table.
        PBasedTable table = sortedUsingModel;
        try
        {
          // check to make sure that the the sort id is valid and has been updated
          // to the set of available columns.
          if (sortFilter != null && !sortFilter.getId().equals("*THRESH*"))
          {
            // A filter whose id matches no column's "-1020" value is replaced by an unsorted
            // filter, so a removed column cannot stay as the sort key.
            Object sortId = sortFilter.getId();

            boolean isValid = false;
            Enumeration cols = table.getColumns().elements();
            while (cols.hasMoreElements())
            {
              PBased nextColumn = (PBased) cols.nextElement();
              if (nextColumn.getProperty("-1020").equals(sortId))
              {
                isValid = true;
                break;
              }
              // end if
            }
            // end while
            if (!isValid)
              sortFilter = new SortFilter("*UNSORTED*", 1);
            // end if
          }

          if (sortFilter != null)
          {
            // Sizing is switched on around the sort and switched off again on both the normal path
            // and the threshold error path.
            setIsSizing(true);

            // Is this an "Unsorted" sort operation?
            boolean isUnsortedSort = false;
            // Is this a "sort by threshold" operation?
            boolean isThresholdSort = false;
            PBasedModel extraColumn = null;
            if (sortFilter.getId().equals("*THRESH*"))
            {
              isThresholdSort = true;
              extraColumn = new PBasedTable("*THRESH*", "", "*THRESH*");
              // The temporary key column is added while listener notification is suspended, so
              // listeners are not told about it.
              extraColumn.putProperty("-16005", 2L);
              ((PBasedTable)useModel).suspendListenerNotification();
              ((PBasedTable)useModel).addColumn(extraColumn);

              try
              {
                int tableRows = ((PBasedTable)useModel).getRowCount();
                int newColumn = ((PBasedTable)useModel).getColumnCount() - 1;
                TableColumnModel cModel = this.table.getColumnModel();
                // The threshold column is found by identifier in the view column model and then
                // converted to its model index, because view and model column order can differ.
                int colToCalc = cModel.getColumnIndex(thresholdSortColumnId);
                TableColumn realColumn = cModel.getColumn(colToCalc);
                int realColumnIdx = realColumn.getModelIndex();
                for (int i1=0; i1 < tableRows; i1++)
                {
                  // The row and column ranges each cover a single cell, so the key is that cell's
                  // most severe threshold.
                  Threshold mostSevere = TableAdapter.getMostSevereState(this.table,realColumnIdx,realColumnIdx,i1,i1);

                  // Store the most severe level in the extra column, used as the sort key
                  ((PBasedTable)useModel).setCell(i1,newColumn,new Integer(mostSevere.severityLevel().intValue()));
                }
              }
              catch (RuntimeException ex)
              {
                ((PBasedTable)useModel).resumeListenerNotification();
                ((PBasedTable)useModel).removeColumn(extraColumn);
                // On failure the temporary column and listener state are undone before rethrowing;
                // the catch further down traces the exception, and row headers and column locking
                // still run afterwards.
                setIsSizing(false);
                throw ex;
              }
            }
            else if (sortFilter.getId().equals("*UNSORTED*"))
            {
              isUnsortedSort = true;
              extraColumn = new PBasedTable("*UNSORTED*", "", "*UNSORTED*");
              extraColumn.putProperty("-16005", 2L);
              ((PBasedTable)useModel).suspendListenerNotification();
              ((PBasedTable)useModel).addColumn(extraColumn);

              int tableRows = ((PBasedTable)useModel).getRowCount();
              int newColumn = ((PBasedTable)useModel).getColumnCount() - 1;
              // Each row gets its original ordinal as the sort key, so sorting on this column
              // follows row-ID order.
              for (int i1=0; i1 < tableRows; i1++)
              {
                PBasedArray origRow = (PBasedArray)((PBasedTable)useModel).getRow(i1);
                Number numID = null;
                try
                {
                  numID = (Number) origRow.getProperty("-1020");
                }
                catch (Exception ex)
                {
                  // A missing or non-numeric ID leaves the key at the row's current index.
                  numID = null;
                }

                // Recover the original row ordinal from the row ID
                int rowNumID = i1;
                if( numID != null)
                {
                  // Worked example: with 5 rows and an ID of Integer.MAX_VALUE - 4, the key is 4 -
                  // 4 = 0; an ID of Integer.MAX_VALUE gives 4.
                  rowNumID = (tableRows-1) - ( Integer.MAX_VALUE - numID.intValue());
                }

                Integer rowID= new Integer(rowNumID);
                ((PBasedTable)useModel).setCell(i1,newColumn,rowID);
              }
            }

            // The sort writes into a fresh table that shares the source's properties and columns,
            // so the source model's own row order is not changed by the sort.
            table = new PBasedTable();
            table.setProperties(sortedUsingModel.getProperties());
            table.setColumns(sortedUsingModel.getColumns());

            sortFilter.execute(sortedUsingModel, table);

            // The temporary column is removed from the source and from the sorted result, so it
            // never becomes a visible column.
            if (isThresholdSort==true)
            {
              ((PBasedTable)useModel).resumeListenerNotification();
              ((PBasedTable)useModel).removeColumn(extraColumn);
              table.removeColumn(extraColumn);
              extraColumn = null;
            }
            else if (isUnsortedSort==true)
            {
              ((PBasedTable)useModel).resumeListenerNotification();
              ((PBasedTable)useModel).removeColumn(extraColumn);
              table.removeColumn(extraColumn);
              extraColumn = null;
            }
            setIsSizing(false);
        // end if sortFilter
       }

          // Columns are rebuilt only when the sorted table's columns no longer fit the JTable's
          // current ones.
          syncTableWithModel(table);
          reorderColumns();
          if (tableModelAdapter == null)
          {
            tableModelAdapter = new TableModelAdapter(table);
          }
          else
          {
            tableModelAdapter.cleanup();
            tableModelAdapter.init(table);
          }
          // The adapter displays the sorted table but keeps the adapter's own model as the
          // unfiltered table that getTableRow maps back into.
          tableModelAdapter.setUnfilteredTable((PBasedTable) getModel());

          this.table.setModel(tableModelAdapter);


          TableColumnModel cModel = this.table.getColumnModel();
          // Without this the header would still point at a column model that was replaced during a
          // rebuild.
          if (cModel != null) this.tableHeader.setColumnModel(cModel);

          int colCount = this.table.getColumnCount();

          // Hand the model to every predicate renderer
          if (colCount > 0)
            for (int i1=0; i1 < colCount; i1++)
            {
              TableCellRenderer cellRenderer = cModel.getColumn(i1).getCellRenderer();
              // Renderers get useModel, the possibly locked model before sorting, not the sorted
              // table.
              if (cellRenderer instanceof PredicateCellRenderer)
                ((PredicateCellRenderer)cellRenderer).setAdapterModel(useModel);
            }

          this.table.revalidate();
          this.table.repaint();
        }
        catch (Exception e)
        {
          if (traceInfo.isTracing(classOf.Error)) traceInfo.print("EXCEPTION: Exception --> Unable to update Table from model " + e);
        }
        // end try/catch

        if (requestHelper != null)
          requestHelper.updateComponentFromModel(table);

        // A synthetic viewport event makes the usual scroll handling run for the new content.
        if (scrollPane != null)
          stateChanged( new ChangeEvent(scrollPane.getViewport()) );
        // end if

        if (scrollPane != null)
        {
          TableRowHeaderArray rowHeaders = (TableRowHeaderArray) getProperty("-5500");
          PBased tblRow = getLinkAnchor("TBLROW");
          // Row headers become link anchors only when the "TBLROW" anchor exists and its "-3010"
          // value is true; a null value there throws, and the outer catch traces it.
          if ((tblRow != null) && ((Boolean)tblRow.getProperty("-3010")).booleanValue())
          {
            setRowHeaderIcon("KFWd042");
            Boolean hide = (Boolean) getProperty("-4064");
            // A null "-4064" counts as false, so the tooltip and per-row disabling are skipped
            // only when it is explicitly true.
            if ((hide == null) || ((hide != null) && (hide.booleanValue() == false)))
            {
              Object linkID = tblRow.getProperty("-10108");
              String toolTipStr = null;
              Link theLink = getLink(linkID);
              // The tooltip names the link when it resolves, otherwise a generic message is used.
              if (theLink != null)
                toolTipStr = bundle.getString("KFWn0011", theLink.getName());
              else
                toolTipStr = bundle.getString("KFWn0012");
              setRowHeaderToolTipText(toolTipStr);
              // If row link anchors default to disabled, then go looking for
              //  any anchors that are meant to be exceptions
              if (!(((Boolean)tblRow.getProperty("-3011", new Boolean(true))).booleanValue()))
                disableUnavailableLinkAnchors(table, theLink);
            }
            setRowHeader(this.scrollPane, 3, false);
          }
          else
          {
            // Without anchors, a row header array that was set earlier still gives type 3 headers,
            // now with the final flag true; otherwise headers are switched to type 0.
            if (rowHeaders != null)
            {
              setRowHeader(this.scrollPane, 3, true);
            }
            else
              setRowHeader(this.scrollPane, 0, false);
          }
          // The row header array is used for a single update and then dropped.
          this.removeProperty("-5500");
        }

        String lockOn = null;
        MutablePBased modelSubset = getState();
        if (modelSubset != null)
        {
          PBased columnPlane = (PBased) modelSubset.getProperty("-4050");
          if (columnPlane != null)
          {
            PBased presCols = (PBased) columnPlane.getProperty("-4059E");
            if (presCols != null) lockOn = (String)presCols.getProperty("-4059D");
          }
        }

        if (lockOn != null)
        {
          // lock the columns up to and including the locked column
          try
          {
            // The count is the locked column's view index plus one; for example, a column at index
            // 1 locks two columns. An unknown identifier makes getColumnIndex throw, and the catch
            // below traces it.
            lockColumns(this.table.getColumnModel().getColumnIndex(lockOn)+1);

            TableModel tModel = this.table.getModel();
            if (tModel instanceof TableModelAdapter)
            {
              TableModelAdapter adapterModel = (TableModelAdapter) tModel;
              // The adapter's visibility data is refreshed after locking changes which columns the
              // main table shows.
              adapterModel.rebuildVisibilityArray();
            }
          }
          catch (Exception e)
          {
            if (traceInfo.isTracing(classOf.Error))
              traceInfo.print("EXCEPTION: during column lock attempt --> " + e.toString());
          }
        // end if;
        }

        // Header adornment runs after any locking, on whichever columns remain in the main table.
        doColumnHeaderAdornment();
      }
      else
      {
        cleanUpTable();
      }
    }
    catch (Exception e)
    {
      if (traceInfo.isTracing(classOf.Error))
        traceInfo.print("EXCEPTION: Updating Component from Model " + e.toString());
    }
    traceInfo.exit();
  }

  protected void disableUnavailableLinkAnchors(PBasedTable tableModel, Link anchorLink)
  {
      // Nothing happens without a workspace model context, because link availability is checked
      // against that context.
      PropertyContextPool sysModelContext = null;
      Workspace currentWS = getWorkspace();
      if (currentWS != null) sysModelContext = currentWS.getModelContext();
      if (sysModelContext != null)
      {
        // Clears any "kfw.CurrentSelection" entries before the per-row checks start.
        sysModelContext.popContexts("kfw.CurrentSelection");

        int tblRowCount = tableModel.getRowCount();

        for (int i=0; i < tblRowCount; i++)
        {
          // The context is locked for each row's push, check and pop, so other users of the same
          // context do not see one row's data while it is pushed.
          synchronized (sysModelContext)
          {
            // First, set up the Context only to get the current Row data
            sysModelContext.pushBookmark("kfw.CurrentSelection");
            this.pushCurrentContext();

            // The link checks below see this row, taken from the unfiltered model, as the current
            // object.
            sysModelContext.addChildContext("kfw.CurrentObject", getTableRow(i));

            // If the Link was specified and it is not available within this set of Table Row data,
            //  or if the Link was "ANY" and there are no available Links, then
            //  set a "disabled" LinkAnchor
            if (((anchorLink != null) && (!(isLinkAvailable(anchorLink,true)))) ||
                ((anchorLink == null) && (!(isAnyLinkAvailable(true)))))
            {
              // When a subclass keeps row headers always shown, the unavailable link leaves the
              // header enabled.
              if (isAlwaysShowRowHeaderEnabled() == false)
              {
                // Disable the RowHeader
                setRowHeaderEnabled(i, false);
                // Set the ToolTipText to show the Link is not allowed for this set of data
                setRowHeaderToolTipText(i, bundle.getString("KFWn0013"));
              }
            }
            // Now get back to the "Original" state in the Context
            sysModelContext.popContexts("kfw.CurrentSelection");
          } // End sync block
        }
        // Set the bookmark stack back to the original state.
        sysModelContext.pushBookmark("kfw.CurrentSelection");
      }
  }

  public boolean isAlwaysShowRowHeaderEnabled()
  {
     // Returns false here, so disableUnavailableLinkAnchors does disable headers; an override that
     // returns true keeps them enabled.
     return false;
  }

  protected PBasedTable.Row getTableRow(int filteredIndex)
  {
    // Maps a row index in the JTable's TableModelAdapter back to the same row in the unfiltered
    // model by recovering its ordinal from the "-1020" ID.
    Function traceInfo = unit.entry(entryOf.Public, "getTableRow(int)");
    PBasedTable.Row retRow = null;
    Sequence rowInfo = ((TableModelAdapter)this.table.getModel()).getRow(filteredIndex);
    int sequenceNum = -1;
    int ogTableRowCount = ((TableModelAdapter)this.table.getModel()).getUnfilteredTable().getRowCount();

    // Recover the row's ordinal in the unfiltered model from its row ID
    if (rowInfo instanceof PBased)
    {
      PBased rowPBased = (PBased) rowInfo;
      Object rowIDObj = rowPBased.getProperty("-1020");

      if ((rowIDObj != null) && (rowIDObj instanceof Number))
      {
        Number numID = (Number) rowIDObj;
        // Worked example: with 10 unfiltered rows and an ID of Integer.MAX_VALUE - 2, the ordinal
        // is 9 - 2 = 7; IDs that give a negative ordinal fall back below.
        sequenceNum = (ogTableRowCount-1) - ( Integer.MAX_VALUE - numID.intValue());
        if (sequenceNum < 0) sequenceNum = -1;
      }
    }

    if (sequenceNum == -1)
    {
      if (traceInfo.isTracing(classOf.Detail))
        traceInfo.print("WARNING: Selected table row original ordinal unknown, using filteredModel index");
      // The fallback is only right when the view order still matches the unfiltered order.
      sequenceNum = filteredIndex;
    }

    PBasedTable ogModel =(PBasedTable) getModel();
    if (ogModel != null)
    {
      Object unfilteredRow = ogModel.at(sequenceNum);
      // A null adapter model makes this method return null.
      retRow = new PBasedTable.Row(ogModel, unfilteredRow);
    }
    return (PBasedTable.Row) traceInfo.exitFunction(retRow);
  }

  protected void setWidthCalcForFirst(int calcNum)
  {
    // This value becomes the widthCalcNumber seed that adjustColumnHeading reads.
    this.widthCalcNumber = calcNum;
  }

  /**
   * Sync JavaTable component with new model.
   * The table columns are rebuilt when their count differs from the model's,
   * or when a column's identifier no longer matches the model.
   *
   * @param model PBasedTable
   * @return whether the table columns were rebuilt
   */

  protected boolean syncTableWithModel(PBasedTable model)
  {
    Function traceInfo = unit.entry(entryOf.Public, "syncTableWithModel(PBasedTable)");
    // This temporary adapter gives the model's visible column count and order to compare against
    // the JTable; it is cleaned up before returning.
    TableModelAdapter tModel = new TableModelAdapter(model);

    int bColumns = (tModel.getColumnCount());
    int jColumns = this.table.getColumnCount();
    boolean rebuilt=false;

    if(bColumns == jColumns)
    {
      TableColumnModel cModel = this.table.getColumnModel();
      for(int i=0; i<bColumns; i++)
      {
        PBased bColumn = tModel.getVisibleColumn(i);
        TableColumn jColumn = cModel.getColumn(i);
        // A column whose model index differs from its position has been moved by the user, so an
        // identifier mismatch there does not force a rebuild.
        boolean modelIndexMatches = (jColumn.getModelIndex() == i);
        if((!jColumn.getIdentifier().equals(bColumn.getProperty("-1020")))
            && modelIndexMatches)
        {
          rebuilt=true;
          rebuildTableObject(model);
          break;
        }
      }
    }
    else
    {
      // a difference between the table and the model. Rebuild the table
      rebuilt=true;
      rebuildTableObject(model);
    }
    tModel.cleanup();
    return traceInfo.exitFunction(rebuilt);
  }

  public void rebuildTableObject(PBasedTable model)
  {
    // Replaces every JTable column with new ones built from the model's column elements in
    // enumeration order, so their model indices are 0, 1, 2 and so on.
    Function traceInfo = unit.entry(entryOf.Public, "rebuildTableObject(PBasedTable)");
    TableModelAdapter tModel = new TableModelAdapter(model);
    // The old columns are cleared first, so the new ones are not appended after them.
    cleanUpTable();
    int idx = 0;

    TableColumn jColumn;
    TableColumnModel cModel = this.table.getColumnModel();

    Enumeration bColumns = tModel.getColumnElements();

    MutablePBased modelSubset = getState();
    Array saveSize = null;
    if (modelSubset != null)
    {
      PBased columnPlane = (PBased) modelSubset.getProperty("-4050");
      if (columnPlane != null)
      {
        // Column sizes saved in state under "-4059C" are given to every new renderer.
        saveSize = (Array) columnPlane.getProperty("-4059C");
      }
    }

    if (bColumns != null)
    {
      while (bColumns.hasMoreElements() && cModel != null)
      {
        PBased nextColumn = (PBased) bColumns.nextElement();

        // Get a width for this column if one has been saved, otherwise use the default width
        int columnWidth = 48;
        Integer colWidth = (Integer) nextColumn.getProperty("-16016D");
        if (colWidth != null) columnWidth = colWidth.intValue();

        PredicateCellRenderer pcr = new PredicateCellRenderer(this.table, columnWidth);

        // set the saved size from last time
        pcr.setPersistedSizes(saveSize);

        jColumn = new TableColumn(idx++, -1, pcr, cellEditor);
        // The size listener is attached before the column is added, so later width changes are
        // reported.
        setColumnSizeChangeListener(jColumn);

        // Make the renderer threshold aware
        pcr.setIsThresholdAware(isThresholdAware());

        cModel.addColumn(jColumn);
        // The column must already be in the column model when its heading is adjusted; the
        // returned alignment is applied only to columns that are Attributes.
        int alignment = this.adjustColumnHeading(this.table,jColumn,nextColumn);
        if(nextColumn instanceof Attribute)
        {
          pcr.setFormatter((Attribute)nextColumn);
          pcr.setHorizontalAlignment(alignment);
        }
      }
      // end while(columns.hasMoreElements())
    }
    // end if (columns != null)

    //cleanup column model used as base
    tModel.cleanup();
    traceInfo.exit();
  }

    /**
     * Push locked column model into the locked JavaTable object
     */
    private void SyncTableWithLockedColumns()
    {
      // Runs only when at least one column, but not every column, is locked.
      int lockedCount = getLockedColumnCount();
      if (lockedCount > 0 && lockedCount < table.getColumnCount())
      {
        PBasedTable tmp2 = ((TableModelAdapter)table2.getModel()).getTable();

        // remove all columns from the locked table's model
        for(int j=0,count2=tmp2.getColumnCount();j<count2;j++)
        {
          // Column 0 is removed count2 times, with the count read before the loop, because each
          // removal shifts the remaining columns down.
          tmp2.removeColumn(tmp2.getColumn(0));
        }

        // set up the row headers again
        setRowHeader(this.scrollPane, rowHeaderType ,rowSelectionAllowed );

        // now set locked columns again
        lockColumns(lockedCount);
      }
    }

}
