package candle.fw.pres.adapters;
import candle.fw.model.Attribute;
import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.filters.SortFilter;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.ResImage;
import candle.fw.pres.ThresholdMap;
import candle.fw.resources.KfwBundle;
import candle.kjr.resource.Bundle;
import candle.kjr.swing.AugmentedImageIcon;
import candle.kjr.swing.MultiLineToolTip;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;
import candle.kjr.util.Threshold;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.JViewport;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * All kinds of specialized code to display data in tables.
 * TableAdapter contains a main-table and, optionally, an additional table
 * to fix columns while other cells scroll. 
 */
public class TableAdapter extends PresentationAdapter 
	implements GridCellEditor, ChangeListener
{
    static Unit unit = null;

    static
    {
        unit = new Unit("TableAdapter", "candle.fw.pres.adapters", "1.5");
    }

    private static final String copyright =
        "\nLicensed Materials - Property of Sample Vendor\n" +
        "5724-C04\n" +
        "Copyright Sample Vendor 2005 All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Sample Vendor.\n";


    private static final Bundle bundle = KfwBundle.getBundle();
    
    /**
     * The static member variable for the ascending glyph image.
     */
    private static final AugmentedImageIcon _ascend = 
    	new AugmentedImageIcon(ResImage.getImage("ASCEND_GLYPH"));

    /**
     * The static member variable for the descending glyph image.
     */
    private static final AugmentedImageIcon _descend =
    	new AugmentedImageIcon(ResImage.getImage("DESCEND_GLYPH"));

    private static final ImageIcon _lock =
	new ImageIcon(bundle.getImage("KFWd060"));
    private static final ImageIcon _unlock =
	new ImageIcon(bundle.getImage("KFWd061"));
    private static final Threshold _nullThreshold = ThresholdMap.getNullThreshold();
    /**
     * The static member variable for the threshold column identifier.
     */
    private static final String _thresholdColID = "*THRESH*";
    /**
     * The static member variable for the unsorted column identifier.
     */
    private static final String _unsortedColID = "*UNSORTED*";

    /**
     * The static member variable for the sortFilter property name.
     */
    private static final String _sortFilter = "SORTFILTER";

    /**
     * The static member variable for the sort threshold preference name.
     */
    private static final String _sortThresh = "SORTTHRESH";

    private static final Font toolTipFont =
	new Font(bundle.getString("font0005"), Font.PLAIN, 8);

    private static final Color toolTipBkg = new Color(153, 204, 255);

    private static final String ROW_HEADER_COLUMN = "RowHeaderColumn";
    private static final String INTEGER_TYPE = "java.lang.Number";

    private static final String REGION_HEADER = "HEADER";
    private static final String REGION_COLUMN_HEADER = "COLHDR";
    private static final String REGION_TABLE_ROW = "TBLROW";
    private static final String REGION_TABLE_BACKGROUND = "TBLBKG";
    private static final String REGION_FOOTER = "FOOTER";
    private static final String REGION_OTHER = "OTHER";

    public static final int NO_HEADER = 0;		// default, no header
    public static final int BLANK_HEADER = 1;		// blank header
    public static final int NUMBERED_HEADER = 2;	// sequential numbers
    public static final int IMAGE_HEADER = 3;		// image header

    public static final int TABLE_CUT = 100;
    public static final int TABLE_COPY = 101;
    public static final int TABLE_PASTE = 102;
    public static final int TABLE_INSERT = 103;
    public static final int TABLE_DELETE = 104;
    public static final int TABLE_CLEAR = 105;

    public static final DataFlavor ROW_DATA = new DataFlavor (Sequence.class, "TableAdapter.ROW");
    public static final DataFlavor CELL_DATA = new DataFlavor (Object.class, "TableAdapter.CELL");

    /**
     * Table column maximum.
     */
    final static int TABLE_COLUMN_MAX = 48;
    
    /**
     * Table column metrics.
     */
    final static String TABLE_COLUMN_MAX_METRICS =
		  "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX";
    

    /**
     * Name of the locked table component.
     */ 
    final static String COLUMN_LOCKER = "ColumnLocker";
    
    /**
     * Name of the main table component.
     */ 
    final static String MAIN_TABLE = "MainTable";

    static  Font tableHeaderFont =
	new Font(bundle.getString("font000a"), Font.PLAIN, 12);

    protected int widthCalcNumber = 0;
    private SortFilter sortFilter;
    protected Object thresholdSortColumnId = null;
    protected boolean thresholdSort = false;

    /**
     * The AugmentedImageIcon glyph currently in use showing the sort direction.
     */
    protected AugmentedImageIcon currentSortGlyph = null;

    /**
     * The MouseListener for the header when sorting.
     */
    protected MouseListener sortMouseListener;

    /**
     * The MouseMotionListener for the header when sorting.
     */
    protected MouseMotionListener sortMouseMotionListener;
    
    /**
     * The MouseListener for the header in the table.
     */
    protected MouseListener columnFunctionsMouseListener;

    /**
     * The MouseMotionListener for the header in the table.
     */
    protected MouseMotionListener columnFunctionsMouseMotionListener;
    
    private AdapterExtender basePane;

    /**
     * The column size listener for the main table.
     */
    protected ColumnSizeListener columnChange;
    
    /**
     * The scroll pane.
     */
    private JScrollPane scrollPane;
    
    /**
     * The scroll pane of the locked table.
     */
    private JScrollPane lockedTableScrollPane;

    /**
     * The model adapter for the main table.
     */
    private TableModelAdapter tableModelAdapter;

    /**
     * The model adapter for the second table.
     */
    private TableModelAdapter lockedTableModelAdapter;

    /**
     * The main table.
     */
    private JTable table;

    /**
     * A second, optional, table.
     */
    private JTable table2 = null;

    /**
     * The table that was clicked on last.
     */
    private JTable clickTable = null;

    /**
     * The number of locked columns.
     */
    private int numLockedColumns;

    /**
     * The member variable for the cell editor.
     */
    private DefaultCellEditor cellEditor;

    /**
     * The column size listener for the locked table.
     */
    private ColumnSizeListener lockedColumnChange;

    /**
     * The last attribute selected.
     */
    private Attribute lastAttributeSelected;

    private KeyListener pageKeyListener = null;

    private ColumnSizeChangeListener colSizeChangeListener= null;

    private LockedColumnSizeChangeListener lockedColumnSizeChangeListener= null;

    private LockedTableViewportSizer lockedTableViewportSizer = null;

    private MouseMotionListener rowCursorMotionListener = null;
    
    private MouseListener rowCursorListener = null;
    
    private Rectangle lastRowCursorRect = null;
    
    private Rectangle lastRowCursorRect2 = null;
    
    private boolean allowColumnLock = true;

    protected int selectedRow;
    protected int selectedColumn;
    private int lastColumnClick;

    /**
     * last row mouse was over. Used to circumvent mouse motion events with
     * no row change from occurring again.
     */
    private int lastRowOver = -1;

    private boolean columnSelectionAllowed;
    private boolean rowSelectionAllowed;
    private boolean rowSelected;

    private boolean inRowHeader = false;
    private boolean inColumnHeader = false;
    private boolean reordering = false;
    
    // Table header with multi-line tool tips.
    ToolTipHeader tableHeader;

    private MouseListener tableHeaderMouseListener;

    private ScrollBarArrowListener scrollBarArrowListener;

    private Array validFunctors;

    private int currentIndex;

    private Image currentImage;
    
	private int viewColSeen = -1;
	
	private int viewRowSeen = -1;

	private Object sizerLock = new Object();

	private Object sizingLock = new Object();

	private JLabel sizerLabel = new JLabel();
	
    protected CursoredObjectMouseListener cursoredObjectMouseListener;

    private SelectionMouseListener selectMouseListener;
    private SelectionKeyListener selectKeyListener;

    private EditStopListener editStopListener;

    private EventListenerList listenerList;

	private TableSelectionEvent tableSelectEvent = null;

	private int rowHeaderType = NO_HEADER;

	private int popUpAtRowCol;

	private Insets buttonMargin;

	private Clipboard clipboard = null;

	private Pair selectedCell = new Pair();

	private boolean isEditable = false;

	private boolean isThresholdAware = true;
	
	private boolean resizing = false;
    
    private boolean rendererSizeEstablished = false;

    private boolean persistSort = true;

    /**
     * local attribute request helper
     */
    private RequestHelper requestHelper = null;

    private ToolBarAdapter toolBar = null;

    private AttributeSelectionMouseListener attrSelectListener;

    private JLabel tipLabel = null;

    private Vector actionList;

    private ThresholdScrollBar horizScrollBar;
    private ThresholdScrollBar vertScrollBar;
    private ThresholdScrollBarUI horizScrollBarUI;
    private ThresholdScrollBarUI vertScrollBarUI;

    private ColumnOrderListener columnOrderListener = null;

    private ColumnLockListener columnLockListener = null;

	private MostSevereStateInfoBlock[] stateInfoBlocks = null;

    private boolean multipleRowSelectionAllowed = true;
    
	public boolean supportsExtendedEdit(JTable table,
										int row,
										int col)
	{
		return false;
	}

    static boolean isTableLocked(JTable table)
    {
    	String name = table.getName();
    	return (name != null)&& (name.equals(COLUMN_LOCKER));
    }

	/**
	 * getMinimumCellWidth
	 *
	 * @return the minimum size for a table cell
	 */  
	public int getMinimumCellWidth() { return 0; }

	/**
	 * used to signal that this Adapter can be exported
	 * @return boolean is Exportable
	 */
	public boolean isExportable() { return true; }

	/**
	 * @return boolean true is multiple selection is allowed
	 */
	public boolean isMultipleRowSelectionAllowed()
	{
		return multipleRowSelectionAllowed;
	}
	
	public final void setColumnLockingSupported(boolean supp )
	{
		allowColumnLock = supp;
		if (supp)
		{
			table.getTableHeader().addMouseListener(columnLockListener);
			if (table2 != null)
			{
				table2.getTableHeader().addMouseListener(columnLockListener);
			}
		} else
		{
			table.getTableHeader().removeMouseListener(columnLockListener);
			if (table2 != null)
			{
				table2.getTableHeader().removeMouseListener(columnLockListener);
			}
		}	
	}
	
	public final boolean isColumnLockingSupported()
	{
		return allowColumnLock;
	}

    /**
     * Make a TableAdapter.
     */	
    static public TableAdapter make()
    {
	TableAdapter pa = null;

	Function f = unit.entry (entryOf.Public, "make()");

	return (TableAdapter)f.exitFunction (new TableAdapter());
    }

    /**
     * Make a TableAdapter with the name multipleRowSelectionAllowed.
     */	
    static public TableAdapter make(boolean multipleRowSelectionAllowed)
    {
	TableAdapter pa = null;

	Function f = unit.entry (entryOf.Public, "make(boolean)");

	return (TableAdapter)f.exitFunction (new TableAdapter(multipleRowSelectionAllowed));
    }
	
    /**
     * Constructor for TableAdapter.
     */	
    public TableAdapter()
    {
	Function f = unit.entry(entryOf.Public, "TableAdapter()");
	
	multipleRowSelectionAllowed = true;
	
	cellEditor = new DefaultCellEditor(new JTextField());
	table = new ToolTipTable(this);
	((ToolTipTable)table).setTableAdapter(this);
	table.setName(MAIN_TABLE);
	((ToolTipTable) table).setAdapter(this);
	table2 = null;
	tableHeader = null;
	cursoredObjectMouseListener = new CursoredObjectMouseListener();
	selectMouseListener = null;
	selectKeyListener = null;
	columnSelectionAllowed = false;
	rowSelectionAllowed = false;
	lastColumnClick = -1;
	selectedColumn = -1;
	selectedRow = -1;
	listenerList = new EventListenerList();
	tableSelectEvent = null;
	rowHeaderType = NO_HEADER;
	lockedTableScrollPane = null;
	lastAttributeSelected = null;
	attrSelectListener = null;
	clipboard = null;
	editStopListener = new EditStopListener();
	columnLockListener = new ColumnLockListener();
	selectedCell = new Pair();
	isEditable = false;
	isThresholdAware = true;
	
	tableHeader = (ToolTipHeader) table.getTableHeader();
	
	tableHeader.addMouseListener(
		tableHeaderMouseListener = new TableAdapterClosure(this));

		// Set the table header font.
		tableHeader.setUpdateTableInRealTime(false);
		tableHeader.setReorderingAllowed(true);
		tableHeader.setFont(tableHeaderFont);

		// Add the mouse listener to the table header.
		tableHeader.addMouseListener(editStopListener);

		setColumnLockingSupported(true);

		colSizeChangeListener = new ColumnSizeChangeListener();
		
		prepTable(table);
		
		// by default sortable mode is on.
		setSortable(true);
		
		// add attribute selection capability
		attrSelectListener = new AttributeSelectionMouseListener();
		table.addMouseListener(attrSelectListener);
		tableHeader.addMouseListener(attrSelectListener);
		
		setRowCursorFeature(true);
		f.exit();
    }

    /**
     * Constructor for TableAdapter with the name multipleRowSelectionAllowed.
     */	
    public TableAdapter(boolean multipleRowSelectionAllowed)
    {
	this();
	Function f = unit.entry(entryOf.Public, "TableAdapter(boolean)");
	
	this.multipleRowSelectionAllowed = multipleRowSelectionAllowed;
	f.exit();
    }


	private void setRowCursor(MouseEvent evt)
	{
		Function f = unit.entry(entryOf.Public, "setRowCursor(MouseEvent)");
		
		int row = table.rowAtPoint(evt.getPoint());
		
		if (f.isTracing (classOf.Detail))
			f.print ( this.getClass().getName() + " " + adapterID 
			+ " Setting row cursor over row " + row);

		if (lastRowOver != row)
		{
			drawCursor(row);
			lastRowOver = row;
		}
        
		f.exit();
	}
	
	private void drawCursor(int row)
	{
		Function f = unit.entry(entryOf.Public, "drawCursor(int)");
		
		lastRowCursorRect = drawCursor(table, row, lastRowCursorRect);
		if (table2 != null)
			lastRowCursorRect2 = drawCursor(table2, row, lastRowCursorRect2);
		f.exit();	
	}
	
	private Rectangle drawCursor(JTable table, int row, Rectangle lastRect)
	{
		Function f = unit.entry(entryOf.Public, "drawCursor(JTable,int)");
		
		Graphics g = table.getGraphics();
		g.setColor(Colors.tableGrid());

		// erase the previous cursor
		if ((lastRect != null) && (lastRect.width > 0) && (lastRect.height > 0))
		{		
			g.setXORMode(table.getBackground());
        	g.drawRect(lastRect.x, lastRect.y, lastRect.width, lastRect.height - 1);
		}
			
		if (row >= 0)
		{
			lastRect = getRowRect(table, row);	
		
			if ((lastRect != null) && (lastRect.width > 0) && (lastRect.height > 0))
			{		
        		g.drawRect(lastRect.x, lastRect.y, lastRect.width, lastRect.height - 1);
			}
		}
            	
       	g.dispose();
       		
		return (Rectangle)f.exitFunction(lastRect);
	}
	
	private Rectangle getRowRect(JTable table, int row)
	{
		Function f = unit.entry(entryOf.Public, "getRowRect(JTable,int)");
		
        Rectangle cellRect = table.getCellRect(row, 0, false);

        if (cellRect != null)
        {
        	JScrollPane sp;
       	
       		if (scrollPane != null)
       		{
       			sp = scrollPane;
       		}
       		else
       		{
       			sp = lockedTableScrollPane;
       		}
        
			Rectangle viewRect;
		
			if ((table == this.table) && (sp != null))
			{
	        	JViewport vp = sp.getViewport();
				if (vp != null)
				{
					viewRect = vp.getViewRect();
					if ((viewRect != null) && (row >= 0))
					{
				        cellRect.x = viewRect.x;
			        	cellRect.width = viewRect.width;
	    		    } else
					{
						cellRect = calcCursorRect(table, row);
					}
				} 
			} else
			{
				if (row >= 0)	
				{
					cellRect = calcCursorRect(table, row);
				}	
			}	
        }		
		return (Rectangle)f.exitFunction(cellRect);
	}
	
	private Rectangle calcCursorRect(JTable table, int row)
	{
		Function f = unit.entry(entryOf.Public, "calcCursorRect(JTable,int)");
		
        Rectangle rect = table.getCellRect(row, 0, false);
        
        int colCnt = table.getColumnCount();
        if ((rect != null) && (colCnt > 1))
        {
			for (int i = 1; i < colCnt; i++)
			{
	        	rect.width += table.getCellRect(row, i, false).width;
			}        	
        }        
		return (Rectangle)f.exitFunction(rect);
	}
	
    /** 
     * Initialize the TableAdapter.
     *
     * @param mp    -  MutablePBased object.
     * @exception InvalidObjException
     */
    public Object initialize(MutablePBased mp) 
	throws InvalidObjException
    {
	Function f = unit.entry(entryOf.Public, "initialize(MutablePBased)");
	

	if (mp != null)
	{
		super.initialize(mp);	
	}
	
	setScrollPane();

	return (Object)f.exitFunction(this);
    }

    /**
     * Set editability in this component.
     *
     * @param edit - boolean to set editability.
     */    
    public void setEditable(boolean edit)
    {
		this.isEditable = edit;
    }

    /**
     * Return editability of this adapter.
     *
     * @return boolean - editability state
     */
    public boolean isEditable()
    {
		return isEditable;
	}

	public void setRowCursorFeature(boolean on)
	{
		if (on)
		{
			setRowCursoringOn();
		}
		else
		{
			setRowCursoringOff();
		}
	}

	protected final boolean isSizing()
	{
		boolean sizing;
		synchronized (sizingLock)
		{
			sizing = resizing;
		}
		return sizing;
	}

	protected final void setIsSizing(boolean sizing)
	{
		synchronized (sizingLock)
		{
			resizing = sizing;
		}
	}

	private void setRowCursoringOff()
	{
		if (rowCursorMotionListener != null)
		{
			table.removeMouseMotionListener(rowCursorMotionListener);
			if (table2 != null)
			{
				table2.removeMouseMotionListener(rowCursorMotionListener);
			}
			rowCursorMotionListener = null;
		}
		if (rowCursorListener != null)
		{
			table.removeMouseListener(rowCursorListener);
			if (table2 != null)
			{
				table2.removeMouseListener(rowCursorListener);
			}
			rowCursorListener = null;
		}
	}

	private void setRowCursoringOn()
	{
		if (rowCursorListener == null)
		{
			rowCursorMotionListener = new MouseMotionListener()
			{
				public void mouseMoved(MouseEvent e)
				{
					setRowCursor(e);
				}

				public void mouseDragged(MouseEvent e)
				{
				}
			};
			rowCursorListener = new MouseListener()
			{
				// erase the cursor when the mouse leaves the table
				public void mouseExited(MouseEvent e)
				{
					drawCursor(-1);
					lastRowOver = -1;
					lastRowCursorRect = lastRowCursorRect2 = null;
				}

				public void mouseClicked(MouseEvent e)
				{
				}

				public void mousePressed(MouseEvent e)
				{
				}

				public void mouseReleased(MouseEvent e)
				{
				}

				public void mouseEntered(MouseEvent e)
				{
				}
			};
			table.addMouseMotionListener(rowCursorMotionListener);
			table.addMouseListener(rowCursorListener);
			if (table2 != null)
			{
				table2.addMouseMotionListener(rowCursorMotionListener);
				table2.addMouseListener(rowCursorListener);
			}
			lastRowOver = -1;
			lastRowCursorRect2 = null;
			lastRowCursorRect = null;
		}
	}

	private class ScrollBarArrowListener implements ThresholdScrollBarArrowEventListener
	{
		private TableAdapter myAdapter;

		public ScrollBarArrowListener(TableAdapter myAdapter)
		{
			this.myAdapter = myAdapter;
		}

		public void mousePressed(ThresholdScrollBarArrowEvent e)
		{
			myAdapter.repositionScrollPane(e);
		}

		public void mouseClicked(ThresholdScrollBarArrowEvent e)
		{
		}

		public void mouseReleased(ThresholdScrollBarArrowEvent e)
		{
		}

		public void mouseEntered(ThresholdScrollBarArrowEvent e)
		{
		}

		public void mouseExited(ThresholdScrollBarArrowEvent e)
		{
		}
	}

	private class LockedColumnSizeChangeListener implements PropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent e)
		{
		}
	}

	private class ColumnSizeChangeListener implements PropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent e)
		{
			resyncColumnSize(e, getTableComponent(), getScrollPane());
		}
	}

	/**
	 * Table header showing multi-line tool tips.
	 */
	private static class ToolTipHeader extends JTableHeader
	{
		private final TableAdapter adapter;

		public ToolTipHeader(TableAdapter adapter)
		{
			this.adapter = adapter;
		}

		public ToolTipHeader(TableAdapter adapter, TableColumnModel model)
		{
			this.adapter = adapter;
		}

		public JToolTip createToolTip()
		{
			return new MultiLineToolTip(64);
		}
	}

	private class LockedTableViewportSizer implements PropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent e)
		{
			table2.setPreferredScrollableViewportSize(table2.getPreferredSize());
		}
	}

	/**
	 * Used to allow cell editors to stop editing.
	 */
	class EditStopListener implements MouseListener
	{
		public void mouseClicked(MouseEvent e)
		{
		}
		
		public void mousePressed(MouseEvent e)
		{
			Object src = e.getSource();
			if (isRowHeaderClick(e))
			{
				stopCellEditing();
			}
			else if (src instanceof ToolTipHeader) 
			{
			    stopCellEditing();
			}
		}
		
		public void mouseReleased(MouseEvent e)
		{
		}
		
		public void mouseEntered(MouseEvent e)
		{
		}
		
		public void mouseExited(MouseEvent e)
		{
		}
	}

	class SelectionKeyListener implements KeyListener
	{
		public void keyPressed(KeyEvent e)
		{
            switch(e.getKeyCode())
    		{
			    case KeyEvent.VK_DELETE:
			    {	
			    	if (selectedRow != -1)
			    	{
			    		popUpAtRowCol = selectedRow;
			    		deleteTableRow();
			    	} 
					else if (selectedColumn!=-1)
 					{
 						popUpAtRowCol = selectedColumn;
						deleteTableCol();
				    }					
					break;
			    }
			}
		}
		
		public void keyReleased(KeyEvent e)
		{
		}
		
		public void keyTyped(KeyEvent e)
		{
		}
	}
	
	public static class MostSevereStateInfoBlock
	{
		private Threshold mostSevereState;
		private int atRow;
		private int atCol;
		
		public MostSevereStateInfoBlock()
		{
			this(_nullThreshold, -1, -1);
		}
		
		public MostSevereStateInfoBlock(Threshold mostSevereState,
						int atRow, int atCol)
		{
			this.mostSevereState = mostSevereState;
			this.atRow = atRow;
			this.atCol = atCol;
		}
		
		/**
		 * finalize, make eligable for gc
		 */
		public void finalize()
		{
			mostSevereState = null;
		}
		
		/**
		 * @return int threshold severity
		 */
		public final int severity()
		{
			return mostSevereState.severityLevel();
		}
		
		/**
		 * @return the data as a String
		 */
		public String toString()
		{
			StringBuffer retVal =
			new StringBuffer("MostSeverStateInfoBlock at row/col [");
			retVal.append(atRow).append(" / ").append(atCol).append("], ")
			.append("state[").append(mostSevereState.name()).append("]");
			return retVal.toString();
		}
	}
}
