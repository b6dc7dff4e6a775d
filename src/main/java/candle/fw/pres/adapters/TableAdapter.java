package candle.fw.pres.adapters;
import candle.fw.functions.AbstractFunctor;
import candle.fw.functions.FunctorMgr;
import candle.fw.functions.SituationFunctor;
import candle.fw.model.Attribute;
import candle.fw.model.InvalidObjException;
import candle.fw.model.Link;
import candle.fw.model.MutablePBased;
import candle.fw.model.ObjectCloneHelper;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertyContextPool;
import candle.fw.model.PropertySet;
import candle.fw.model.filters.SortFilter;
import candle.fw.pres.ActionAdapter;
import candle.fw.pres.ActionAdapterEvent;
import candle.fw.pres.ActionDispatcher;
import candle.fw.pres.AdapterInputEvent;
import candle.fw.pres.MenuDefinition;
import candle.fw.pres.ObjectTypeMgr;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.ResImage;
import candle.fw.pres.ResString;
import candle.fw.pres.ResourceGroup;
import candle.fw.pres.ThresholdMap;
import candle.fw.pres.Workspace;
import candle.fw.resources.KfwBundle;
import candle.fw.util.ExpressionPredicate;
import candle.fw.util.NamedAttributeHelper;
import candle.kjr.help.HelpManager;
import candle.kjr.resource.Bundle;
import candle.kjr.swing.AugmentedImageIcon;
import candle.kjr.swing.MultiLabel;
import candle.kjr.swing.MultiLineToolTip;
import candle.kjr.swing.StateLabel;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;
import candle.kjr.util.Threshold;
import candle.kjr.util.Typed;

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
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * All kinds of specialized code to display data in tables.
 * TableAdapter contains a main-table and, optionally, an additional table
 * to fix columns while other cells scroll. 
 */
public class TableAdapter extends PresentationAdapter 
	implements GridCellEditor, ChangeListener
{
    /**
     * Trace unit; the methods open a Function through unit.entry and close it with exit or
     * exitFunction, which hands the return value back through the tracer.
     */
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


    /**
     * Resource bundle that supplies the images, fonts and message strings used throughout the
     * adapter.
     */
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

    /**
     * Icons put on the lock and unlock items of the header popup menu built by ColumnLockListener.
     */
    private static final ImageIcon _lock =
	new ImageIcon(bundle.getImage("KFWd060"));
    private static final ImageIcon _unlock =
	new ImageIcon(bundle.getImage("KFWd061"));
    /**
     * Threshold meaning "no state". MostSevereStateInfoBlock starts from it, and a cell must have
     * a strictly higher severity level to replace it. A header gets a threshold glyph only when
     * its column's most severe state differs from it, and stateChanged uses a block holding it to
     * leave an arrow uncoloured.
     */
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

    /**
     * Identifier of the single column in the row-header model built by setRowHeader; header
     * sorting ignores clicks on it and ColumnOrderListener leaves it out of the saved order.
     */
    private static final String ROW_HEADER_COLUMN = "RowHeaderColumn";
    /**
     * Type name handed to FunctorMgr to fetch the candidate functors for the column-functions
     * menu.
     */
    private static final String INTEGER_TYPE = "java.lang.Number";

    /**
     * Region keys; CursoredObjectMouseListener stores REGION_TABLE_ROW or REGION_OTHER as the key
     * of what was clicked, and REGION_TABLE_ROW also names the link anchor looked up for
     * row-header links.
     */
    private static final String REGION_HEADER = "HEADER";
    private static final String REGION_COLUMN_HEADER = "COLHDR";
    private static final String REGION_TABLE_ROW = "TBLROW";
    private static final String REGION_TABLE_BACKGROUND = "TBLBKG";
    private static final String REGION_FOOTER = "FOOTER";
    private static final String REGION_OTHER = "OTHER";

    /**
     * Row header styles for setRowHeader. IMAGE_HEADER gives each row the shared header icon and
     * NUMBERED_HEADER gives each row its 1-based number; every other value gives blank cells that
     * take any text set through setRowHeaderText. NO_HEADER also marks the column with the
     * '-16026' property, skips the renderer and width setup, and turns off row selection.
     */
    public static final int NO_HEADER = 0;		// default, no header
    public static final int BLANK_HEADER = 1;		// blank header
    public static final int NUMBERED_HEADER = 2;	// sequential numbers
    public static final int IMAGE_HEADER = 3;		// image header

    /**
     * Action ids that buildPopup registers with the ActionDispatcher and that actionPerformed
     * switches on.
     */
    public static final int TABLE_CUT = 100;
    public static final int TABLE_COPY = 101;
    public static final int TABLE_PASTE = 102;
    public static final int TABLE_INSERT = 103;
    public static final int TABLE_DELETE = 104;
    public static final int TABLE_CLEAR = 105;

    /**
     * Clipboard flavors for a whole row (a deep-copied Sequence) and for a single cell value. Each
     * TableTransfer answers only the flavor it was built with, so dataIsOnClipboard can tell a
     * copied row from a copied cell.
     */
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

    /**
     * Font set on the main table header by the constructor.
     */
    static  Font tableHeaderFont =
	new Font(bundle.getString("font000a"), Font.PLAIN, 12);

    /**
     * Seed for the first-column width calculation, referenced by adjustColumnHeading(..)
     */
    protected int widthCalcNumber = 0;
    /**
     * Current sort, loaded from the state by updateComponentFromState; null means
     * updateComponentFromModel does no sorting pass. An id equal to _thresholdColID sorts by
     * threshold severity, and an id equal to _unsortedColID restores the original row order. If
     * the saved id names a column that no longer exists, updateComponentFromModel replaces the
     * filter with an unsorted ascending one.
     */
    private SortFilter sortFilter;
    /**
     * For a threshold sort, the id of the column whose per-row severity is the sort key;
     * adornColumnHeader then puts the sort glyph on this column instead of on the threshold id.
     */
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
    
    /**
     * Container holding the scroll pane; getLayoutComponent returns it once setScrollPane has run
     * and the bare table before that.
     */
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

    /**
     * Listener that rebuildTableObject adds to each main-table column it creates; it hands width
     * changes to resyncColumnSize so they are saved in the state.
     */
    private ColumnSizeChangeListener colSizeChangeListener= null;

    /**
     * Created by setLockedTable for locked columns; its handler does nothing.
     */
    private LockedColumnSizeChangeListener lockedColumnSizeChangeListener= null;

    /**
     * Listener put on each column moved into the locked table; any property change there resets
     * the locked table's preferred viewport size, so the row header area follows the locked column
     * widths.
     */
    private LockedTableViewportSizer lockedTableViewportSizer = null;

    /**
     * Row cursor listeners, non-null only while the row cursor feature is on. The same instances
     * are added to both tables, and setRowHeader adds them to each new locked table.
     */
    private MouseMotionListener rowCursorMotionListener = null;
    
    private MouseListener rowCursorListener = null;
    
    /**
     * Rectangles of the row cursor last drawn on the main and locked tables, or null when none is
     * showing. drawCursor XORs the old one off before drawing the next one, and ToolTipTable.paint
     * draws them again after every repaint.
     */
    private Rectangle lastRowCursorRect = null;
    
    private Rectangle lastRowCursorRect2 = null;
    
    /**
     * Whether column locking is offered; setColumnLockingSupported adds or removes
     * columnLockListener on the headers to match.
     */
    private boolean allowColumnLock = true;

    /**
     * Selected row and column indexes, -1 when none. CursoredObjectMouseListener sets them on each
     * release, setRowSelection and setColumnSelection keep them in step with the tables, and the
     * Delete key handler acts on them.
     */
    protected int selectedRow;
    protected int selectedColumn;
    private int lastColumnClick;

    /**
     * last row mouse was over. Used to circumvent mouse motion events with
     * no row change from occurring again.
     */
    private int lastRowOver = -1;

    /**
     * Record whether enableColumnSelection or enableRowSelection attached the selection listeners;
     * cleanUpTable reads them to know which listeners to detach.
     */
    private boolean columnSelectionAllowed;
    private boolean rowSelectionAllowed;
    /**
     * Tells actionPerformed that the popup was raised on a row header rather than on a column
     * header or a cell.
     */
    private boolean rowSelected;

    /**
     * Set on each press by SelectionMouseListener: inRowHeader for a press in the first column of
     * the locked table, inColumnHeader for a press on a header. buildPopup and actionPerformed
     * choose between row, column and cell operations from these flags.
     */
    private boolean inRowHeader = false;
    private boolean inColumnHeader = false;
    /**
     * True while reorderColumns moves columns, so ColumnOrderListener does not save those moves as
     * a user reordering.
     */
    private boolean reordering = false;
    
    // Table header with multi-line tool tips.
    ToolTipHeader tableHeader;

    /**
     * TableAdapterClosure added to the main header by the constructor; cleanUpTable removes it
     * when column selection was on.
     */
    private MouseListener tableHeaderMouseListener;

    /** Cached scroll bar arrow mouse click listener */
    private ScrollBarArrowListener scrollBarArrowListener;

    /**
     * Functors listed in the last column-functions menu. funcMenuActionListener looks up the
     * chosen functor by the index stored in the menu item, so the list must stay as built while
     * that menu is open.
     */
    private Array validFunctors;

    /**
     * Model index of the column whose header was last clicked for functions; the chosen function
     * is applied to it.
     */
    private int currentIndex;

    /**
     * Image of the function icon currently shown for that column; setFunction compares against it
     * to switch a function off when the same one is chosen again.
     */
    private Image currentImage;
    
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
	 * Guards the resizing flag read by isSizing and written by setIsSizing.
	 */
	private Object sizingLock = new Object();

	/**
	 * Off-screen label that resizeColumns uses to measure the text of panel cells reporting no
	 * preferred width.
	 */
	private JLabel sizerLabel = new JLabel();
	
    /**
     * Sets the cursored object and follows the row link anchor on mouse release; setRowHeader adds
     * it to each locked table.
     */
    protected CursoredObjectMouseListener cursoredObjectMouseListener;

    private SelectionMouseListener selectMouseListener;
    private SelectionKeyListener selectKeyListener;

    /**
     * Commits any open cell edit when the row header or a column header is pressed.
     */
    private EditStopListener editStopListener;

    /**
     * Holds both TableSelectionListener and AttributeSelectionListener registrations; the fire
     * methods walk it as type/listener pairs.
     */
    private EventListenerList listenerList;

	private TableSelectionEvent tableSelectEvent = null;

	/**
	 * Row header style last passed to setRowHeader; sequenceRowHeader renumbers only when it is
	 * NUMBERED_HEADER.
	 */
	private int rowHeaderType = NO_HEADER;

	/**
	 * Row or column index the current popup refers to. rowIsSelected and columnIsSelected set it
	 * from the click, the Delete key copies the selection into it, and the row and column
	 * operations act on it; -1 means no row.
	 */
	private int popUpAtRowCol;

	private Insets buttonMargin;

	/**
	 * Private clipboard, created by the first copy in putToClipboard and dropped by clearClipboard
	 * after every delete; with no clipboard, the paste items are disabled.
	 */
	private Clipboard clipboard = null;

	/**
	 * Row (first) and column (second) of the last cell pressed or released, as Integers; the cell
	 * cut, copy, paste and clear actions act on it.
	 */
	private Pair selectedCell = new Pair();

	/**
	 * Feeds isCellEditable and gates column and row selection, the column-function listeners and
	 * the edit items of the popup.
	 */
	private boolean isEditable = false;

	/**
	 * Passed to each PredicateCellRenderer the adapter creates, so the renderer shows threshold
	 * states.
	 */
	private boolean isThresholdAware = true;
	
	/**
	 * True while the adapter itself changes column widths; resyncColumnSize then skips saving
	 * widths, so programmatic sizing is not stored as a user choice.
	 */
	private boolean resizing = false;
    
    private boolean rendererSizeEstablished = false;

    private boolean persistSort = true;

    /**
     * local attribute request helper
     */
    private RequestHelper requestHelper = null;

    /**
     * Tool bar built through requestHelper, on the first model update and again on each
     * buildToolBar call.
     */
    private ToolBarAdapter toolBar = null;

    private AttributeSelectionMouseListener attrSelectListener;

    /**
     * Label registered once with the shared ToolTipManager by the first adjustColumnHeading call
     * on an Attribute column.
     */
    private JLabel tipLabel = null;

    /**
     * Collects every ActionAdapter that buildPopup creates.
     */
    private Vector actionList;

    /**
     * Scroll bars whose arrows are coloured after the most severe state lying beyond the view;
     * setScrollPane builds them and registers scrollBarArrowListener with their UIs.
     */
    private ThresholdScrollBar horizScrollBar;
    private ThresholdScrollBar vertScrollBar;
    private ThresholdScrollBarUI horizScrollBarUI;
    private ThresholdScrollBarUI vertScrollBarUI;

    /**
     * prepTable creates a new listener for each table it prepares, so this field holds the last
     * one.
     */
    private ColumnOrderListener columnOrderListener = null;

    /**
     * One lock/unlock popup listener shared by both table headers.
     */
    private ColumnLockListener columnLockListener = null;

	/**
	 * Results of the last stateChanged scan. Index 0 is left and 1 is right; 2 is up and 3 is down
	 * for the main table, and 4 and 5 are up and down for the locked table. repositionScrollPane
	 * scrolls to the cell these blocks record.
	 */
	private MostSevereStateInfoBlock[] stateInfoBlocks = null;

    /**
     * Whether prepTable and enableRowSelection allow several rows to be selected. The boolean
     * constructor assigns it only after this() has prepared the main table, so that preparation
     * used true.
     */
    private boolean multipleRowSelectionAllowed = true;
    
	/**
	 * Hook for subclasses: whether a cell takes the per-cell cut, copy, paste and clear actions.
	 * Here it always returns false, so those popup items depend only on a selected row header.
	 */
	public boolean supportsExtendedEdit(JTable table,
										int row,
										int col)
	{
		return false;
	}

    /**
     * Tells the locked table from the main one by component name; a table with no name is not
     * locked.
     */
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
	
	/**
	 * Adds or removes the shared columnLockListener on both headers; setRowHeader adds it to each
	 * new locked header itself when locking is supported.
	 */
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
	// Factories that run construction inside trace entry and exit.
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
	// Builds the main ToolTipTable and its header and attaches the header, attribute and edit-stop
	// listeners. Sorting and the row cursor start on. The scroll pane is built later, by
	// initialize.
	Function f = unit.entry(entryOf.Public, "TableAdapter()");
	
	multipleRowSelectionAllowed = true;
	
	// One text-field editor shared by every column that rebuildTableObject creates.
	cellEditor = new DefaultCellEditor(new JTextField());
	// The table is told about this adapter both as its TableAdapter and as its
	// PresentationAdapter, so its isCellEditable calls back into this adapter.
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
	
	// ToolTipTable creates a ToolTipHeader as its default header, so this cast holds.
	tableHeader = (ToolTipHeader) table.getTableHeader();
	
	tableHeader.addMouseListener(
		tableHeaderMouseListener = new TableAdapterClosure(this));

		// Set the table header font.
		tableHeader.setUpdateTableInRealTime(false);
		tableHeader.setReorderingAllowed(true);
		tableHeader.setFont(tableHeaderFont);

		// Add the mouse listener to the table header.
		tableHeader.addMouseListener(editStopListener);

		// Called only after columnLockListener exists, because it adds that listener to the
		// header.
		setColumnLockingSupported(true);

		colSizeChangeListener = new ColumnSizeChangeListener();
		
		// Links the header to the column model, turns off auto-created columns and auto resize,
		// and attaches a column-order listener.
		prepTable(table);
		
		// by default sortable mode is on.
		setSortable(true);
		
		// add attribute selection capability
		attrSelectListener = new AttributeSelectionMouseListener();
		// One listener on both table and header; it resolves the column from the x position alone.
		table.addMouseListener(attrSelectListener);
		tableHeader.addMouseListener(attrSelectListener);
		
		// Installs the row cursor listeners on the main table; setRowHeader adds them to the
		// locked table later.
		setRowCursorFeature(true);
		f.exit();
    }

    /**
     * Constructor for TableAdapter with the name multipleRowSelectionAllowed.
     */	
    public TableAdapter(boolean multipleRowSelectionAllowed)
    {
	// Runs the whole default constructor first and then narrows multi-row selection; the main
	// table was already prepared with the default value of true.
	this();
	Function f = unit.entry(entryOf.Public, "TableAdapter(boolean)");
	
	this.multipleRowSelectionAllowed = multipleRowSelectionAllowed;
	f.exit();
    }


	private void setRowCursor(MouseEvent evt)
	{
		Function f = unit.entry(entryOf.Public, "setRowCursor(MouseEvent)");
		
		// The cursor is redrawn only when the row under the pointer changes, so motion within one
		// row draws nothing.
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
	
	/**
	 * Moves the cursor to the same row on both tables, keeping one remembered rectangle per table;
	 * a row of -1 only erases.
	 */
	private void drawCursor(int row)
	{
		Function f = unit.entry(entryOf.Public, "drawCursor(int)");
		
		lastRowCursorRect = drawCursor(table, row, lastRowCursorRect);
		if (table2 != null)
			lastRowCursorRect2 = drawCursor(table2, row, lastRowCursorRect2);
		f.exit();	
	}
	
	/**
	 * Draws straight onto the table's Graphics instead of inside paint. Once an old rectangle
	 * exists the Graphics switch to XOR, so drawing that rectangle again restores the pixels under
	 * it, and the new one is drawn in XOR too. The returned rectangle becomes the next call's
	 * lastRect. For a row below 0 the old rectangle is erased and returned unchanged, so callers
	 * clear their field themselves, as mouseExited does.
	 */
	private Rectangle drawCursor(JTable table, int row, Rectangle lastRect)
	{
		Function f = unit.entry(entryOf.Public, "drawCursor(JTable,int)");
		
		Graphics g = table.getGraphics();
		g.setColor(Colors.tableGrid());

		// erase the previous cursor
		if ((lastRect != null) && (lastRect.width > 0) && (lastRect.height > 0))
		{		
			g.setXORMode(table.getBackground());
        	// Height minus 1 keeps the bottom edge inside the row, so it does not cover the next
        	// row's top line.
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
            	
       	// A Graphics obtained from getGraphics is released here.
       	g.dispose();
       		
		return (Rectangle)f.exitFunction(lastRect);
	}
	
	/**
	 * On the main table inside a viewport the cursor spans the visible width of the view, so it
	 * reaches both edges however far the table is scrolled sideways. On the locked table, or when
	 * there is no scroll pane, it spans the sum of the row's cell widths from calcCursorRect.
	 */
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
	
	/**
	 * Widens the rectangle of the row's first cell by the widths of all the other cells; for
	 * column widths 40, 60 and 80 it keeps column 0's x and returns width 180.
	 */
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
	// Builds the scroll pane even when mp is null, so every initialized adapter has basePane and
	// the scroll bar machinery.
	Function f = unit.entry(entryOf.Public, "initialize(MutablePBased)");
	

	if (mp != null)
	{
		super.initialize(mp);	
	}
	
	// A new scroll pane, viewport listener and base pane are built on each call.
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

	/**
	 * Read and written under sizingLock so that stateChanged, the property listeners and the
	 * invokeLater in resizeColumns see the latest value.
	 */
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

	/**
	 * Detaches the row cursor listeners from both tables and nulls them; a null listener is what
	 * tells setRowCursoringOn to create them again.
	 */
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

	/**
	 * Creates and attaches the listeners only when none exist, so a second call adds nothing, and
	 * resets the remembered cursor state.
	 */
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

	public void setThresholdAware(boolean isThresholdAware)
	{
		this.isThresholdAware = isThresholdAware;
	}

	public boolean isThresholdAware()
	{
		return isThresholdAware;
	}

	/**
	 * Wraps the table in a scroll pane whose scroll bars color their arrows
	 * after the most severe state found beyond the visible area.
	 */
	public void setScrollPane()
	{
		// The scroll pane wraps the main table, and its standard bars are replaced by
		// ThresholdScrollBars with their own UIs.
		scrollPane = new JScrollPane(table);
		JScrollBar horizontalScrollBar = scrollPane.getHorizontalScrollBar();
		JScrollBar verticalScrollBar = scrollPane.getVerticalScrollBar();
		horizScrollBar = new ThresholdScrollBar(horizontalScrollBar, scrollPane);
		vertScrollBar = new ThresholdScrollBar(verticalScrollBar, scrollPane);
		horizScrollBarUI = new ThresholdScrollBarUI();
		vertScrollBarUI = new ThresholdScrollBarUI();
		horizScrollBar.setUI(horizScrollBarUI);
		vertScrollBar.setUI(vertScrollBarUI);
		// Arrow presses on either bar go to repositionScrollPane through this listener.
		scrollBarArrowListener = new ScrollBarArrowListener(this);
		horizScrollBarUI.addThresholdScrollBarArrowEventListener(scrollBarArrowListener);
		vertScrollBarUI.addThresholdScrollBarArrowEventListener(scrollBarArrowListener);
		// one block per arrow side: left, right, up, down, and up/down of the locked table
		stateInfoBlocks = new MostSevereStateInfoBlock[6];
		scrollPane.setHorizontalScrollBar(horizScrollBar);
		scrollPane.setVerticalScrollBar(vertScrollBar);
		// Every scroll or resize of the viewport runs stateChanged, which recolours the arrows and
		// sizes newly exposed columns.
		scrollPane.getViewport().addChangeListener(this);
		// The request helper is created once and only repointed at each new scroll pane.
		if (requestHelper == null)
		{
			requestHelper = new RequestHelper(this, -1);
		}
		requestHelper.setScrollPane(scrollPane);
		basePane = new AdapterExtender(this);
		basePane.add(scrollPane);
	}

	/**
	 * This method is used to update the ArrowColors when a stateChange is issued.  This method
	 * calls setArrowColor() with the appropriate Threshold for each arrow.
	 */
	public void stateChanged(ChangeEvent e)
	{
		// Finds the visible range of rows and columns from the corners of the view rectangle. It
		// scans the cells beyond each edge for their most severe threshold and colours the
		// matching arrow. When the view reaches past the furthest row or column already sized, it
		// sizes the columns.
		Function f = unit.entry(entryOf.Public, "stateChanged(ChangeEvent)");

		// Get the color of the scroll bar arrows
		JViewport viewport = (JViewport)e.getSource();

		if (viewport != null)
		{
			Rectangle rect = viewport.getViewRect();
			if (rect != null)
			{
				// Corners of the visible area in table coordinates; column and row lookups use the
				// top-left, top-right and bottom-left corners.
				Point upLeft = new Point(rect.x, rect.y);
				Point upRight = new Point((rect.x + rect.width), rect.y);
				Point botLeft = new Point(rect.x, (rect.y + rect.height));
				Point botRight = new Point((rect.x + rect.width), (rect.y + rect.height));

				int col, col2, row, row2;
				col = table.columnAtPoint(upLeft);
				col2 = table.columnAtPoint(upRight);
				row = table.rowAtPoint(upLeft);
				row2 = table.rowAtPoint(botLeft);

				// A -1 result means the corner lies past the last column or row, so the last one
				// is used; a 10-column table scrolled to its right end gives col2 = 9.
				if (col2 == -1)
				{
					col2 = table.getColumnCount() - 1;
				}

				if (row2 == -1)
				{
					row2 = table.getRowCount() - 1;
				}

				if ((col != -1) || (col2 != -1) || (row != -1) || (row2 != -1))
				{
					MostSevereStateInfoBlock nullMsib = new MostSevereStateInfoBlock(_nullThreshold, -1, -1);

					// Retrieve the most severe states from each corner of view
					if (col > 0)
					{
						// Left arrow: columns 0 to col-1, rows 0 to row2, that is, everything left
						// of the view down to its bottom row.
						stateInfoBlocks[0] = getMostSevereStateInfoBlock(table, 0, col - 1, 0, row2);
					}
					else
					{
						stateInfoBlocks[0] = nullMsib;
					}

					// Right arrow: from col2 to the last column; when col2 is already the last
					// column, nothing lies beyond the view.
					if ((col2 > 0) && (col2 < table.getColumnCount() - 1))
					{
						stateInfoBlocks[1] = getMostSevereStateInfoBlock(table, col2, -1, 0, row2);
					}
					else
					{
						stateInfoBlocks[1] = nullMsib;
					}

					int lockedColumnCount = getLockedColumnCount();

					// Up arrows: from row-1 up to row 0 in the visible columns. The reversed
					// bounds make the scan run upward, so on equal severity the cell nearest the
					// view is kept. The locked table's block covers all of its model's columns.
					if (row > 0)
					{
						stateInfoBlocks[2] = getMostSevereStateInfoBlock(table, col, col2 - 1, row - 1, 0);
						if (lockedColumnCount > 0)
						{
							stateInfoBlocks[4] = getMostSevereStateInfoBlock(table2, 0, lockedColumnCount - 1,
												row - 1, 0);
						}
						else
						{
							stateInfoBlocks[4] = nullMsib;
						}
					}
					else
					{
						stateInfoBlocks[2] = nullMsib;  // ensure that top arrow does not show any color
						stateInfoBlocks[4] = nullMsib;  // ensure that top arrow does not show any color
					}

					// Down arrows: from row2+1 to the last row, with the same split between the
					// main and the locked table.
					if (row2 > 0)
					{
						stateInfoBlocks[3] = getMostSevereStateInfoBlock(table, col, col2 - 1, row2 + 1, -1);
						if (lockedColumnCount > 0)
						{
							stateInfoBlocks[5] = getMostSevereStateInfoBlock(table2, 0, lockedColumnCount - 1,
												row2 + 1, -1);
						}
						else
						{
							stateInfoBlocks[5] = nullMsib;
						}
					}
					else
					{
						stateInfoBlocks[3] = nullMsib;  // ensure that bottom arrow does not show any color
						stateInfoBlocks[5] = nullMsib;  // ensure that bottom arrow does not show any color
					}
					if (horizScrollBarUI != null)
					{
						// Arrow 1 is the left or up arrow and arrow 0 the right or down arrow;
						// repositionScrollPane relies on the same button ids.
						horizScrollBarUI.setArrowColor(stateInfoBlocks[0].mostSevereState, 1);
						horizScrollBarUI.setArrowColor(stateInfoBlocks[1].mostSevereState, 0);
					}
					if (vertScrollBarUI != null)
					{
						// On equal severity the locked table's block is used.
						int mostSevereUpIndex = ((stateInfoBlocks[2].severity() > stateInfoBlocks[4].severity()) ? 2 : 4);
						vertScrollBarUI.setArrowColor(stateInfoBlocks[mostSevereUpIndex].mostSevereState, 1);
						int mostSevereDownIndex = ((stateInfoBlocks[3].severity() > stateInfoBlocks[5].severity()) ? 3 : 5);
						vertScrollBarUI.setArrowColor(stateInfoBlocks[mostSevereDownIndex].mostSevereState, 0);
					}

					// check if some of the column headers need updating, i.e. if the row2 or col2
					// corners extend past the highest row or column seen so far
					if ((row2 > viewRowSeen) || (col2 > viewColSeen))
					{
						// Sizes columns col to col2 from rows row to row2, then raises the marks
						// to this view's bottom row and right column. updateComponentFromModel
						// resets both marks to -1, so a new model is sized again as it is viewed.
						resizeColumns(row, row2, col, col2);
						synchronized (sizerLock)
						{
							viewRowSeen = row2;
							viewColSeen = col2;
						}
					}
				}
			}
		}
		f.exit();
	}

	/**
	 * Runs when a scroll bar arrow is pressed. Instead of stepping, it scrolls straight to the
	 * cell that the last stateChanged recorded as most severe beyond the view in that direction;
	 * button 0 means right or down. For vertical moves, the main and locked blocks are compared
	 * and the larger row index is used, while the column stays that of the current top-left cell.
	 * A block with no state (-1) leaves the view where it is, and an open edit is committed first.
	 */
	private void repositionScrollPane(ThresholdScrollBarArrowEvent e)
	{
		Function f = unit.entry(entryOf.Public, "repositionScrollPane(ThresholdScrollBarArrowEvent)");

		boolean horizHack = (e.getUI() == horizScrollBarUI);
		boolean positiveHack = (e.getButtonID() == 0);
		TableCellEditor tce = table.getCellEditor();
		if (tce != null)
		{
			tce.stopCellEditing();
		}

		try
		{
			JViewport viewport = scrollPane.getViewport();

			if (viewport != null)
			{
				Rectangle rect = viewport.getViewRect();
				if (rect != null)
				{
					Point upperLeft = new Point(rect.x, rect.y);
					int col = table.columnAtPoint(upperLeft);
					int row = table.rowAtPoint(upperLeft);
					/* Get the cell rect of the cell we want to make visible. */
					boolean needToScroll = false;
					if (horizHack)
					{
						int index = (positiveHack) ? 1 : 0;
						col = stateInfoBlocks[index].atCol;
						if (col >= 0)
						{
							needToScroll = true;
						}
					}
					else
					{
						int indexA = (positiveHack) ? 3 : 2;
						int indexB = (positiveHack) ? 5 : 4;
						row = stateInfoBlocks[indexA].atRow;
						int row2 = stateInfoBlocks[indexB].atRow;
						row = (row2 > row) ? row2 : row;

						if (row >= 0)
						{
							needToScroll = true;
						}
					}
					if (needToScroll)
					{
						Rectangle newRect = table.getCellRect(row, col, false);
						/* Scroll the area into view. */
						table.scrollRectToVisible(newRect);
					}
				}
			}
		}
		catch (Exception ex)
		{
			if (f.isTracing(classOf.Error))
			{
				StringBuffer buffer = new StringBuffer("EXCEPTION: Repositioning Scroll Pane ");
				buffer.append(ex.toString());
				f.print(buffer.toString());
			}
		}
		f.exit();
	}

	/**
	 * Same scan as getMostSevereStateInfoBlock, returning only the state.
	 */
	protected static Threshold getMostSevereState(JTable table, int startCol, int endCol, int startRow, int endRow)
	{
		return (Threshold)unit.entry(entryOf.Public, "getMostSevereState()")
			.exitFunction(getMostSevereStateInfoBlock(table, startCol, endCol, startRow, endRow).mostSevereState);
	}

	/**
	 * Scans a block of cells and returns the most severe threshold with its row and column. A
	 * negative start means 0 and a negative end means the last index; an end below its start makes
	 * the scan run backwards. Each row's states come from its '-1030' property: an Array of Pairs
	 * whose first is a column identifier and whose second is a Pair starting with an Integer
	 * priority, mapped through ThresholdMap. A cell replaces the result only with strictly higher
	 * severity, so on a tie the first cell scanned wins. Models other than TableModelAdapter give
	 * the null threshold at -1/-1, and an exception ends the scan with the result found so far.
	 */
	protected static MostSevereStateInfoBlock getMostSevereStateInfoBlock(JTable table, int startCol, int endCol, int startRow, int endRow)
	{
		Function f = unit.entry(entryOf.NoTrace, "getMostSevereStateInfoBlock()");

		MostSevereStateInfoBlock result = new MostSevereStateInfoBlock();

		int colInc = 1, rowInc = 1;
		try
		{
			TableModel model = table.getModel();
			if (model instanceof TableModelAdapter)
			{
				TableModelAdapter ptm = (TableModelAdapter)model;
				if (ptm != null)
				{
					int rowCount = table.getRowCount();
					int colCount = table.getColumnCount();

					if (startRow < 0)
					{
						startRow = 0;
					}
					if (endRow < 0)
					{
						endRow = rowCount - 1;
					}

					if (startCol < 0)
					{
						startCol = 0;
					}

					if (endCol < 0)
					{
						endCol = colCount - 1;
					}

					// For example, startCol 5 and endCol 2 scan columns 5, 4, 3 and 2.
					if (endCol < startCol)
					{
						colInc = -1;
						if (startCol >= colCount)
						{
							startCol = colCount - 1;
						}
						if (endCol < 0)
						{
							endCol = 0;
						}
					}
					if (endRow >= rowCount)
					{
						endRow = rowCount - 1;
					}
					if (endCol >= colCount)
					{
						endCol = colCount - 1;
					}

					if (endRow < startRow)
					{
						rowInc = -1;
						if (startRow >= rowCount)
						{
							startRow = rowCount - 1;
						}
						if (endRow < 0)
						{
							endRow = 0;
						}
					}

					int row = startRow;
					while ((rowInc > 0) ? (row <= endRow) : (row >= endRow))
					{
						Sequence theRow = ptm.getRow(row);
						if (theRow instanceof PBased)
						{
							Array rowTags = (Array)((PBased)theRow).getProperty("-1030");

							if (rowTags != null)
							{
								int col = startCol;
								while ((colInc > 0) ? (col <= endCol) : (col >= endCol))
								{
									// Figure out the dataItem
									TableColumn column = table.getColumnModel().getColumn(col);
									// Cells are matched through the view column's identifier, so
									// the scan follows the table's current column order.
									Object id = column.getIdentifier();
									Enumeration e = rowTags.elements();
									while (e.hasMoreElements())
									{
										Pair p = (Pair)e.nextElement();
										if (p.first.equals(id))
										{
											Object priorityInt = ((Pair) p.second).first;

											Threshold tempState = ThresholdMap.getThreshold((Integer)priorityInt);

											if (tempState != null)
											{
												if (tempState.severityLevel().intValue() >
													result.mostSevereState.severityLevel().intValue())
												{
													result.mostSevereState = tempState;
													result.atRow = row;
													result.atCol = col;
												}
											}
											// Only the first tag for a column is used.
											break;
										}
									}
									col += colInc;
								}
							}
						}
						row += rowInc;
					}
				}
			}
		}
		catch (Exception ex)
		{
			if (f.isTracing(classOf.Error))
			{
				StringBuffer buffer = new StringBuffer("EXCEPTION: obtaining Most Severe State Info Block ");
				buffer.append(ex.toString());
				f.print(buffer.toString());
			}
		}
		return (MostSevereStateInfoBlock)f.exitFunction(result);
	}

	/**
	 * Setup shared by the main and locked tables. The adapter builds the columns itself rather
	 * than letting JTable create them from the model, and auto resize is off so that set widths
	 * stay. Each call attaches a new ColumnOrderListener.
	 */
	private void prepTable(JTable jTableX)
	{
		jTableX.setBackground(Colors.tableBackground());
		jTableX.setGridColor(Colors.tableGrid());
		jTableX.setColumnSelectionAllowed(false);
		jTableX.setRowSelectionAllowed(multipleRowSelectionAllowed);
		jTableX.setAutoCreateColumnsFromModel(false);
		jTableX.setDoubleBuffered(true);
		jTableX.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		TableColumnModel cm = jTableX.getColumnModel();
		if (cm != null)
		{
			// associate models and header
			jTableX.getTableHeader().setColumnModel(cm);
		}
		// add column listener (will be made aware of order change)...
		columnOrderListener = new ColumnOrderListener();
		jTableX.getColumnModel().addColumnModelListener(columnOrderListener);
	}

	/**
	 * Lays the table out for printing as a grid of pages. Columns are packed into groups by width
	 * against the imageable width, and rows into groups by height against the space left for rows.
	 * A column or row larger than a page gets a group of its own, sized to the page. Each page
	 * pairs one column group with one row group and carries the table header, the cells and a page
	 * label.
	 */
	protected IlvPrintableDocument createPrintableDocument(Component printedComponent, PageFormat pf)
	{
		Function f = unit.entry(entryOf.Public, "IlvPrintableDocument createPrintableDocument(Component, PageFormat)");

		IlvPrintableDocument doc = new IlvPrintableDocument(printedComponent.getName(), pf);

		PBasedModel model = (PBasedModel)this.getState();

		// The title comes from the model's header text, else from this adapter's name. Its font
		// comes from the model's font properties, with defaults of TimesRoman, bold and 16.
		String headerText = NamedAttributeHelper.getHEADER_TEXTorOverride(model);

		double headerHeight = 0.0;
		if (null == headerText)
		{
			headerText = NamedAttributeHelper.getNAMEorOverride(this);
		}

		if (headerText != null)
		{
			String fontName = (String) model.getProperty("-4206", true);
			Integer fontSwing = (Integer)model.getProperty("-4208", true);
			Integer fontSize = (Integer) model.getProperty("-4207", true);
			if (fontName == null)
			{
				fontName = new String("TimesRoman");
			}
			if (fontSwing == null)
			{
				fontSwing = new Integer(Font.BOLD);
			}
			if (fontSize == null)
			{
				fontSize = new Integer(16);
			}
			IlvHeader ilvHeader = new IlvHeader(null, headerText, null);
			headerHeight = ilvHeader.getHeight();
			ilvHeader.setCenterSectionFont(new Font(fontName, fontSwing.intValue(), fontSize.intValue()));
			doc.setHeader(ilvHeader);
		}
		TableColumnModel cm = tableHeader.getColumnModel();
		int nCols = cm.getColumnCount();
		double printableW = pf.getImageableWidth();

		ArrayList<Pair> columnGroups = new ArrayList<Pair>();
		// determine the columns width for each group
		int spannedCols = 0;
		int totalGroupWidth = 0;
		// For example, with a printable width of 500 and column widths 200, 200, 200 and 600, the
		// groups are (2 columns, 400), (1, 200) and (1, 500). The strict less-than closes a group
		// whose total would reach the page width.
		for (int icol = 0; icol < nCols; icol++)
		{
			TableColumn col = cm.getColumn(icol);
			int totalW = col.getWidth();
			if (totalW > printableW)
			{
				// has its own group
				if (0 != spannedCols)
				{
					columnGroups.add(new Pair(new Integer(spannedCols), new Double(totalGroupWidth)));
				}
				columnGroups.add(new Pair(new Integer(1), new Double(printableW)));
				spannedCols = 0;
				totalGroupWidth = 0;
			}
			else if (totalGroupWidth + totalW < printableW)
			{
				// still fits in current group
				totalGroupWidth += totalW;
				spannedCols++;
			}
			else
			{
				// doesn't fit in current group
				columnGroups.add(new Pair(new Integer(spannedCols), new Double(totalGroupWidth)));
				spannedCols = 1;
				totalGroupWidth = totalW;
			}
		}
		if (spannedCols > 0)
		{
			columnGroups.add(new Pair(new Integer(spannedCols), new Double(totalGroupWidth)));
		}

		JTableHeader jth = table.getTableHeader();

		int headerH = jth.getHeight();
		if (0 == headerH)
		{
			headerH = jth.getPreferredSize().height;
		}

		int nRows = this.table.getModel().getRowCount();

		// Height left for rows: the imageable height minus the document header, the table header
		// and the title height.
		double printableH = pf.getImageableHeight() - doc.getHeader().getHeight() - headerH - headerHeight;
		// same for row splits
		ArrayList<Pair> rowGroups = new ArrayList<Pair>();
		spannedCols = 0;
		int totalGroupHeight = 0;
		for (int irow = 0; irow < nRows; irow++)
		{
			int totalH = table.getRowHeight(irow);
			if (totalH > printableH)
			{
				// has its own group
				if (0 != spannedCols)
				{
					rowGroups.add(new Pair(new Integer(spannedCols), new Double(totalGroupHeight)));
				}
				rowGroups.add(new Pair(new Integer(1), new Double(printableH)));
				spannedCols = 0;
				totalGroupHeight = 0;
			}
			else if (totalGroupHeight + totalH < printableH)
			{
				// still fits in current group
				totalGroupHeight += totalH;
				spannedCols++;
			}
			else
			{
				// doesn't fit in current group
				rowGroups.add(new Pair(new Integer(spannedCols), new Double(totalGroupHeight)));
				spannedCols = 1;
				totalGroupHeight = totalH;
			}
		}
		if (spannedCols > 0)
		{
			rowGroups.add(new Pair(new Integer(spannedCols), new Double(totalGroupHeight)));
		}

		// one page for each combination of a column group and a row group
		int xGroupCount = columnGroups.size();
		int yGroupCount = rowGroups.size();
		IlvPage[] pages = new IlvPage[xGroupCount * yGroupCount];

		int originRow = 0;
		// The outer loop walks the column groups and the inner loop the row groups. originRow and
		// endRow hold the first and last column of the current column group, and originCol and
		// endCol the first and last row of the current row group. originCol restarts at 0 for each
		// column group. Pages are stored as column group × number of row groups + row group.
		for (int irow = 0; irow < xGroupCount; irow++)
		{
			Pair xGroupSpec = (Pair)columnGroups.get(irow);
			int rowCount = ((Integer)xGroupSpec.first).intValue();
			double rowWidth = ((Double)xGroupSpec.second).doubleValue();
			int endRow = originRow + rowCount - 1;
			int originCol = 0;
			for (int colSplit = 0; colSplit < yGroupCount; colSplit++)
			{
				IlvPage page = new IlvPage();
				pages[irow * yGroupCount + colSplit] = page;
				// create the printable objects in the page rectangle
				double originX = pf.getImageableX();
				double originY = pf.getImageableY() + doc.getHeader().getHeight();
				IlvUnit.Rectangle rect = new IlvUnit.Rectangle(originX, originY, rowWidth, headerH, IlvUnit.POINTS);
				page.addPrintableObject(new IlvPrintableTableHeader(jth, rect, originRow, endRow));
				Pair yGroupSpec = (Pair)rowGroups.get(colSplit);
				int colCount = ((Integer)yGroupSpec.first).intValue();
				double colHeight = ((Double)yGroupSpec.second).doubleValue();
				IlvUnit.Rectangle rect2 = new IlvUnit.Rectangle(originX, originY + headerH, rowWidth, colHeight, IlvUnit.POINTS);
				int endCol = originCol + colCount - 1;
				page.addPrintableObject(new IlvPrintableTable(table, rect2, originRow, endRow, originCol, endCol));

				// make sure to label this page
				String text = bundle.getString("KFWq0011", new Integer(irow + 1), new Integer(colSplit + 1), new Integer(xGroupCount), new Integer(yGroupCount));

				double posY = pf.getImageableHeight();
				rect2 = new IlvUnit.Rectangle(originX, posY, rowWidth, headerHeight, IlvUnit.POINTS);

				IlvPrintableLabel label = new IlvPrintableLabel(text, rect2);
				label.setFont(IlvHeaderFooter.getDefaultFont());
				page.addPrintableObject(label);
				originCol = endCol + 1;
			}
			originRow = endRow + 1;
		}
		// set as newly generated pages
		doc.setPages(pages);

		return (IlvPrintableDocument)f.exitFunction(doc);
	}

	/**
	 * @param colName - the column's identifier
	 * @return - null if no column was found, otherwise a Pair:
	 *           {Pair.first: the JTable holding the column,
	 *            Pair.second: the TableColumn}
	 */
	public Pair getSplitTableColumn(String colName)
	{
		// Searches the main table first. JTable.getColumn throws IllegalArgumentException for an
		// unknown identifier. With no locked table that exception goes to the caller; otherwise
		// the locked table is searched, and its exception reaches the caller if the column is
		// there too. An identifier found in neither table therefore ends in an exception rather
		// than a null result.
		Function f = unit.entry(entryOf.Public, "getSplitTableColumn(String)");
		Pair resultPair = null;

		TableColumn tc = null;
		JTable lockedTable = table;

		if (lockedTable != null)
		{
			// the column is looked for in the second table when the first has none
			try
			{
				tc = lockedTable.getColumn(colName);
			}
			catch (IllegalArgumentException notInTable)
			{
				if (table2 == null)
					throw notInTable;
			}
			if (tc == null)
			{
				lockedTable = table2;
				if (lockedTable != null)
				{
					tc = lockedTable.getColumn(colName);
				}
			}
		}
		if (tc != null)
		{
			resultPair = new Pair(lockedTable, tc);
		}
		return (Pair)f.exitFunction(resultPair);
	}


	/**
	 * Searches the displayed rows in order for the first whose '-1020' id equals searchKey. The id
	 * may be an Integer or its decimal String, so 42 matches both Integer 42 and "42". Returns the
	 * display index or -1; rows that are not PBased, and ids of other types, are skipped.
	 */
	public int getRowIndex(int searchKey)
	{
		Function f = unit.entry(entryOf.Public, "getRowIndex()");

		int rowFound = -1;
		TableModel tModel = this.table.getModel();

		if (tModel instanceof TableModelAdapter)
		{
			TableModelAdapter adapterModel = (TableModelAdapter) tModel;

			if (adapterModel == null)
			{
				if (f.isTracing(classOf.Error))
					f.print("Error: TableModelAdapter not defined");
			}
			else
			{
				String searchStr = Integer.toString(searchKey);

				int tableRowCount = adapterModel.getRowCount();
				for (int i=0; i<tableRowCount; i++)
				{
					Sequence rowInfo = adapterModel.getRow(i);

					if (f.isTracing(classOf.Detail))
						f.print("Row " + i + ":  " + rowInfo.toString());

					if (rowInfo instanceof PBased)
					{
						PBased rowPBased = (PBased) rowInfo;
						Object rowObj = rowPBased.getProperty("-1020");
						if (rowObj == null)
						{
							if (f.isTracing(classOf.Detail))
								f.print("Row " + i + " ID not found");
						}
						else
						{
							if (f.isTracing(classOf.Detail))
								f.print("Row " + i + " ID:  " + rowObj.toString() + "  Type: " + rowObj.getClass().getName());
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
						if (f.isTracing(classOf.Detail)) f.print("Row " + i + " is not PBased: " + rowInfo.getClass().getName());
					}
				}
			}
		}
		if (f.isTracing(classOf.Detail))
		{
			if (rowFound == -1) f.print("Row with SequenceNumber " + searchKey + " not found");
			else f.print("Row with SequenceNumber " + searchKey + " found at index " + rowFound);
		}
		return f.exitFunction(rowFound);
	}

	/**
	 * Remove the row with the specified searchkey
	 */

	public int removeRow(int searchKey)
	{
		// Removes the row from the displayed TableModelAdapter and lays the tables out again;
		// returns the removed display index, or -1 when no row matched.
		Function f = unit.entry(entryOf.Public, "removeRow()");

		// find the row with the specified search key
		int rowFound = getRowIndex(searchKey);
		if (rowFound == -1)
		{
			if (f.isTracing(classOf.Detail)) f.print("Row with SequenceNumber " + searchKey + " not found. Remove not done");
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
		return f.exitFunction(rowFound);
	}

	/**
	 * Remove the row at the specified index
	 */

	public void removeRowAtIndex(int rowFound)
	{
		// Same removal by display index, without a search.
		Function f = unit.entry(entryOf.Public, "removeRowAtIndex()");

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
		f.exit();
	}

	/**
	 * Get the table component
	 */
	public Object getComponent()
	{
		// Returns the main JTable; getLayoutComponent is the one to add to a container.
		Function f = unit.entry(entryOf.Public, "getComponent()");
		return f.exitFunction(table);
	}

	/**
	 * Get the JavaTable component
	 */
	public JTable getTableComponent()
	{
		Function f = unit.entry(entryOf.Public, "getTableComponent()");
		return (JTable) f.exitFunction(table);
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
		Function f = unit.entry(entryOf.Public, "getLayoutComponent()");
		JComponent useObj = table;
		if (basePane!=null) useObj = basePane;

			if (f.isTracing(classOf.Detail))
				f.print("TableAdapter " + adapterID + " LayoutComponent is " + useObj.getClass().getName());

		return f.exitFunction(useObj);
	}

	public void setReorderingAllowed(boolean abool)
	{
		table.getTableHeader().setReorderingAllowed(abool);
	}

	public PBasedModel reorderModelColumns(PBasedModel model)
	{
		//Hook for derived tables to reorder the model; returns it unchanged here

		return model;
	}

	/**
	 * Update the component from state
	 */
	public void updateComponentFromState()
	{
		// Reloads the sort settings from the state: the SortFilter, the threshold sort column and
		// the header glyph for the filter's direction. The glyph reaches the headers only at the
		// next doColumnHeaderAdornment, at the end of updateComponentFromModel, which is why
		// sortColumn_mouseClicked calls both methods in that order.
		Function f = unit.entry(entryOf.Public, "updateComponentFromState()");
		MutablePBased modelSubset = getState();

		if ((modelSubset != null) && (basePane != null))
		{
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
					sortFilter = (SortFilter) presCols.getProperty(_sortFilter);
					thresholdSortColumnId = (String)presCols.getProperty(_sortThresh);

					// A direction other than these three leaves the previous glyph.
					switch (sortFilter.getSequence())
					{
						case SortFilter.UNSORTED:
								currentSortGlyph = null;
							break;
						case SortFilter.ASCENDING:
								currentSortGlyph = _ascend;
							break;
						case SortFilter.DESCENDING:
								currentSortGlyph = _descend;
							break;
						default:
							break;
					}
					// end switch
				}
			}
		}
		f.exit();
	}

	/**
	 * Build the view
	 */
	public void updateComponentFromModel(PBasedModel model)
	{

		// Rebuilds the view from a model, in this order: reset the lazy sizing marks, empty the
		// table for null, copy the model when columns are locked, sort into a new PBasedTable,
		// rebuild columns if needed, apply the saved order, install the TableModelAdapter, refresh
		// the arrows and row headers, lock columns again and adorn the headers. Failures are
		// caught and traced, so a failing step leaves whatever was already applied.
		Function f = unit.entry(entryOf.Public, "updateComponentFromModel(PBasedModel)");
		try
		{
			PBasedModel useModel = model;

			// Reset model size, to enable a full sizing pass.
			synchronized(sizerLock)
			{
				viewRowSeen = -1;
				viewColSeen = -1;
			}

			if ((model == null) && (requestHelper!= null))
				requestHelper.updateComponentFromModel(null);

			// Clear and return when model is null
			if (model == null)
			{
				// Remove all columns before setting a new DefaultTableModel, so column sizes are reset
				this.table.setColumnModel(new DefaultTableColumnModel());
				this.table.setModel(new DefaultTableModel());
				this.table.revalidate();
				this.table.repaint();
				return;
			}

			// Models other than PBasedTable are ignored, and the current view stays.
			if(!(useModel instanceof PBasedTable))
			{
				if (f.isTracing(classOf.Detail))
					f.print("Model is not PBasedTable. Exiting");
				f.exit();
				return;
			}

			if ((toolBar==null) && (requestHelper != null))
				toolBar = requestHelper.buildToolBar();

// Make sure we have a locked table model, if locked columns have been specified
			if ((model != null)&&(dataColumnsAreLocked()))
				useModel = new PBasedTable((PBasedTable) model, true);

			// Inside the block below, the local name table is this PBasedTable, not the JTable
			// field; the JTable is reached as this.table.
			PBasedTable sortedUsingModel = (PBasedTable) useModel;

			if (useModel != null)
			{
				PBasedTable table = sortedUsingModel;
				try
				{
					// check to make sure that the the sort id is valid and has been updated
					// to the set of available columns.
					if (sortFilter != null && !sortFilter.getId().equals(_thresholdColID))
					{
						Object sortId = sortFilter.getId();

						// A saved sort column that is no longer among the model's column ids falls
						// back to the original row order, so the sort does not fail.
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
							sortFilter = new SortFilter(_unsortedColID, SortFilter.ASCENDING);
						// end if
					}

					if (sortFilter != null)
					{
						// Width changes triggered while sorting must not be saved as user widths.
						setIsSizing(true);

						// Is this an "Unsorted" sort operation?
						boolean isUnsortedSort = false;
						// Is this a "sort by threshold" operation?
						boolean isThresholdSort = false;
						PBasedModel extraColumn = null;
						if (sortFilter.getId().equals(_thresholdColID))
						{
							isThresholdSort = true;
							TableColumnModel cModel = this.table.getColumnModel();
							int colToCalc;
							try
							{
								// An unknown column id throws here; the flag is reset before
								// rethrowing because the outer catch does not reset it.
								colToCalc = cModel.getColumnIndex(thresholdSortColumnId);
							}
							catch (IllegalArgumentException ex)
							{
								setIsSizing(false);
								throw ex;
							}
							TableColumn realColumn = cModel.getColumn(colToCalc);
							int realColumnIdx = colToCalc;
							// Temporary key column holding each row's severity level for the
							// chosen column, read from the JTable as currently shown, so that the
							// SortFilter can sort on it. Listener notification stays suspended
							// while the column exists, and both tables drop the column after
							// sorting.
							extraColumn = new PBasedTable(_thresholdColID, "", _thresholdColID);
							extraColumn.putProperty("-16005", 2L);
							((PBasedTable)useModel).suspendListenerNotification();
							((PBasedTable)useModel).addColumn(extraColumn);

							int tableRows = ((PBasedTable)useModel).getRowCount();
							int newColumn = ((PBasedTable)useModel).getColumnCount() - 1;
							for (int i1=0; i1 < tableRows; i1++)
							{
								Threshold mostSevere = TableAdapter.getMostSevereState(this.table,realColumnIdx,realColumnIdx,i1,i1);

								// Store the most severe level in the extra column, used as the sort key
								((PBasedTable)useModel).setCell(i1,newColumn,new Integer(mostSevere.severityLevel().intValue()));
							}
						}
						else if (sortFilter.getId().equals(_unsortedColID))
						{
							isUnsortedSort = true;
							// Temporary key column holding each row's original ordinal, so sorting
							// on it restores model order.
							extraColumn = new PBasedTable(_unsortedColID, "", _unsortedColID);
							extraColumn.putProperty("-16005", 2L);
							((PBasedTable)useModel).suspendListenerNotification();
							((PBasedTable)useModel).addColumn(extraColumn);

							int tableRows = ((PBasedTable)useModel).getRowCount();
							int newColumn = ((PBasedTable)useModel).getColumnCount() - 1;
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
									numID = null;
								}

								// Recover the original row ordinal from the row ID
								int rowNumID = i1;
								if( numID != null)
								{
									// Ids from Integer.MAX_VALUE-(rows-1) up to Integer.MAX_VALUE
									// map to ordinals 0 to rows-1. With 5 rows, id MAX_VALUE-4
									// gives 0 and MAX_VALUE gives 4. Rows without a Number id keep
									// their current position.
									rowNumID = (tableRows-1) - ( Integer.MAX_VALUE - numID.intValue());
								}

								Integer rowID= new Integer(rowNumID);
								((PBasedTable)useModel).setCell(i1,newColumn,rowID);
							}
						}

						// The sorted rows go into a new PBasedTable that shares the source's
						// properties and columns, leaving the source's row order as it was.
						table = new PBasedTable();
						table.setProperties(sortedUsingModel.getProperties());
						table.setColumns(sortedUsingModel.getColumns());

						sortFilter.execute(sortedUsingModel, table);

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

					// Columns are rebuilt only if they no longer match the sorted table; the saved
					// column order is applied after that.
					syncTableWithModel(table);
					reorderColumns();
					// One TableModelAdapter is reused across updates, cleaned and re-initialised
					// rather than replaced. It also keeps the unfiltered model, which getTableRow
					// uses to map displayed rows back.
					if (tableModelAdapter == null)
					{
						tableModelAdapter = new TableModelAdapter(table);
					}
					else
					{
						tableModelAdapter.cleanup();
						tableModelAdapter.init(table);
					}
					tableModelAdapter.setUnfilteredTable((PBasedTable) getModel());

					this.table.setModel(tableModelAdapter);


					TableColumnModel cModel = this.table.getColumnModel();
					if (cModel != null) this.tableHeader.setColumnModel(cModel);

					int colCount = this.table.getColumnCount();

					// Hand the model to every predicate renderer
					if (colCount > 0)
						for (int i1=0; i1 < colCount; i1++)
						{
							TableCellRenderer cellRenderer = cModel.getColumn(i1).getCellRenderer();
							if (cellRenderer instanceof PredicateCellRenderer)
								((PredicateCellRenderer)cellRenderer).setAdapterModel(useModel);
						}

					this.table.revalidate();
					this.table.repaint();
				}
				catch (Exception e)
				{
					if (f.isTracing(classOf.Error)) f.print("EXCEPTION: Exception --> Unable to update Table from model " + e);
				}
				// end try/catch

				if (requestHelper != null)
					requestHelper.updateComponentFromModel(table);

				// Recomputes the arrow colours and the lazy sizing for the new data without
				// waiting for a scroll.
				if (scrollPane != null)
					stateChanged( new ChangeEvent(scrollPane.getViewport()) );
				// end if

				if (scrollPane != null)
				{
					// Row header settings made through setRowHeaderText and the related setters
					// are read by setRowHeader below and then removed, so they must be set again
					// before each update.
					TableRowHeaderArray rowHeaders = (TableRowHeaderArray) getProperty("-5500");
					PBased tblRow = getLinkAnchor(REGION_TABLE_ROW);
					// When a table-row link anchor exists and its '-3010' flag is true, every row
					// gets the link icon and a tooltip naming the link. Otherwise image headers
					// with row selection appear only if row header settings were stored, and no
					// header appears without them.
					if ((tblRow != null) && ((Boolean)tblRow.getProperty("-3010")).booleanValue())
					{
						setRowHeaderIcon("KFWd042");
						Boolean hide = (Boolean) getProperty("-4064");
						// A hide flag that is null or false applies the tooltip and the per-row
						// link availability checks.
						if ((hide == null) || ((hide != null) && (hide.booleanValue() == false)))
						{
							Object linkID = tblRow.getProperty("-10108");
							String toolTipStr = null;
							Link theLink = getLink(linkID);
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
						setRowHeader(this.scrollPane, IMAGE_HEADER, false);
					}
					else
					{
						if (rowHeaders != null)
						{
							setRowHeader(this.scrollPane, IMAGE_HEADER, true);
						}
						else
							setRowHeader(this.scrollPane, NO_HEADER, false);
					}
					this.removeProperty("-5500");
				}

				// The id saved under '-4059D' by ColumnLockListener names the last column to lock:
				// an id at view index 2 locks columns 0 to 2. Failures, such as having no locked
				// table yet, are traced and ignored.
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
						lockColumns(this.table.getColumnModel().getColumnIndex(lockOn)+1);

						TableModel tModel = this.table.getModel();
						if (tModel instanceof TableModelAdapter)
						{
							TableModelAdapter adapterModel = (TableModelAdapter) tModel;
							adapterModel.rebuildVisibilityArray();
						}
					}
					catch (Exception e)
					{
						if (f.isTracing(classOf.Error))
							f.print("EXCEPTION: during column lock attempt --> " + e.toString());
					}
				// end if;
				}

				// Headers are adorned last, once the columns, sort and thresholds are final.
				doColumnHeaderAdornment();
			}
			else
			{
				cleanUpTable();
			}
		}
		catch (Exception e)
		{
			if (f.isTracing(classOf.Error))
				f.print("EXCEPTION: Updating Component from Model " + e.toString());
		}
		f.exit();
	}

	/**
	 * For each row, pushes a context with that row as the current object and asks whether the
	 * given link, or with none any link, is available. If not, and isAlwaysShowRowHeaderEnabled is
	 * false, the row's header is disabled with an explanatory tooltip. Each row's work holds the
	 * context pool's lock and pops back to the bookmark, and a bookmark is pushed again at the
	 * end.
	 */
	protected void disableUnavailableLinkAnchors(PBasedTable tableModel, Link anchorLink)
	{
			PropertyContextPool sysModelContext = null;
			Workspace currentWS = getWorkspace();
			if (currentWS != null) sysModelContext = currentWS.getModelContext();
			if (sysModelContext != null)
			{
				// Start from a clean selection context before testing rows.
				sysModelContext.popContexts("kfw.CurrentSelection");

				int tblRowCount = tableModel.getRowCount();

				for (int i=0; i < tblRowCount; i++)
				{
					synchronized (sysModelContext)
					{
						// First, set up the Context only to get the current Row data
						sysModelContext.pushBookmark("kfw.CurrentSelection");
						this.pushCurrentContext();

						sysModelContext.addChildContext("kfw.CurrentObject", getTableRow(i));

						// If the Link was specified and it is not available within this set of Table Row data,
						//  or if the Link was "ANY" and there are no available Links, then
						//  set a "disabled" LinkAnchor
						if (((anchorLink != null) && (!(isLinkAvailable(anchorLink,true)))) ||
								((anchorLink == null) && (!(isAnyLinkAvailable(true)))))
						{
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

	/**
	 * Hook for subclasses; returning true keeps row headers enabled even where no link is
	 * available.
	 */
	public boolean isAlwaysShowRowHeaderEnabled()
	{
		 return false;
	}

	/**
	 * Maps a displayed (filtered or sorted) index to the matching row of the unfiltered model,
	 * wrapped as a PBasedTable.Row. The row's Number id becomes an ordinal the same way as in the
	 * unsorted sort: with 10 unfiltered rows, id Integer.MAX_VALUE-2 gives 7. A missing or
	 * negative result falls back to finding the same row object in the unfiltered model, and
	 * failing that to the displayed index.
	 */
	protected PBasedTable.Row getTableRow(int filteredIndex)
	{
		Function f = unit.entry(entryOf.Public, "getTableRow(int)");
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
				sequenceNum = (ogTableRowCount-1) - ( Integer.MAX_VALUE - numID.intValue());
				if (sequenceNum < 0) sequenceNum = -1;
			}
		}

		if (sequenceNum == -1)
		{
			if (f.isTracing(classOf.Detail))
				f.print("WARNING: Selected table row original ordinal unknown, using filteredModel index");
			sequenceNum = filteredIndex;
			// a sorted row is the unfiltered model's own row
			PBasedTable og = (PBasedTable) getModel();
			for (int i = 0; og != null && i < og.getRowCount(); i++)
				if (og.getRow(i) == rowInfo) { sequenceNum = i; break; }
		}

		PBasedTable ogModel =(PBasedTable) getModel();
		if (ogModel != null)
		{
			Object unfilteredRow = ogModel.at(sequenceNum);
			retRow = new PBasedTable.Row(ogModel, unfilteredRow);
		}
		return (PBasedTable.Row) f.exitFunction(retRow);
	}

	protected void setWidthCalcForFirst(int calcNum)
	{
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
		Function f = unit.entry(entryOf.Public, "syncTableWithModel(PBasedTable)");
		// A throwaway adapter over the new model lists its visible columns; it is cleaned up
		// before returning.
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
				// A mismatch forces a rebuild only where the column still has its original model
				// index, so columns the user has merely moved do not.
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
		return f.exitFunction(rebuilt);
	}

	/**
	 * Drops all columns, including the locked table's, and creates one TableColumn per visible
	 * model column in model order. Each column gets a new PredicateCellRenderer, the shared text
	 * editor and the width listener. The renderer width comes from the column's '-16016D' property
	 * or else TABLE_COLUMN_MAX, and the saved widths from the state's '-4059C' list are passed to
	 * each renderer. adjustColumnHeading then sets the header, identifier, width and alignment;
	 * alignment and formatter reach the renderer only for Attribute columns.
	 */
	public void rebuildTableObject(PBasedTable model)
	{
		Function f = unit.entry(entryOf.Public, "rebuildTableObject(PBasedTable)");
		TableModelAdapter tModel = new TableModelAdapter(model);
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
				saveSize = (Array) columnPlane.getProperty("-4059C");
			}
		}

		if (bColumns != null)
		{
			while (bColumns.hasMoreElements() && cModel != null)
			{
				PBased nextColumn = (PBased) bColumns.nextElement();

				// Get a width for this column if one has been saved, otherwise use the default width
				int columnWidth = TABLE_COLUMN_MAX;
				Integer colWidth = (Integer) nextColumn.getProperty("-16016D");
				if (colWidth != null) columnWidth = colWidth.intValue();

				PredicateCellRenderer pcr = new PredicateCellRenderer(this.table, columnWidth);

				// set the saved size from last time
				pcr.setPersistedSizes(saveSize);

				jColumn = new TableColumn(idx++, -1, pcr, cellEditor);
				setColumnSizeChangeListener(jColumn);

				// Make the renderer threshold aware
				pcr.setIsThresholdAware(isThresholdAware());

				// The column must be in the model before adjustColumnHeading runs, because that
				// method works through the table's header.
				cModel.addColumn(jColumn);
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
		f.exit();
	}

		/**
		 * Push locked column model into the locked JavaTable object
		 */
		private void SyncTableWithLockedColumns()
		{
			// Rebuilds the locked table: empties its model, recreates the row header in the
			// current style and locks the same number of leading columns again. It needs at least
			// one locked column and leaves at least one column in the main table.
			int lockedCount = getLockedColumnCount();
			if (lockedCount > 0 && lockedCount < table.getColumnCount())
			{
				PBasedTable tmp2 = ((TableModelAdapter)table2.getModel()).getTable();

				// remove all columns from the locked table's model
				for(int j=0,count2=tmp2.getColumnCount();j<count2;j++)
				{
					tmp2.removeColumn(tmp2.getColumn(0));
				}

				// set up the row headers again
				setRowHeader(this.scrollPane, rowHeaderType ,rowSelectionAllowed );

				// now set locked columns again
				lockColumns(lockedCount);
			}
		}

	/**
	 * Redraws the header icons of every column in both tables, then attaches the column-function
	 * listeners when subclasses support column functions.
	 */
	protected void doColumnHeaderAdornment()
	{
		Function f = unit.entry(entryOf.Public, "doColumnHeaderAdornment()");

		if (this.table != null)
		{
			final int n = this.table.getColumnModel().getColumnCount();

			for (int i = 0; i < n; i++)
			{
				adornColumnHeader(this.table, i);
			}

			// check out if we have a locked table
			if (this.table2 != null)
			{
				final int n2 = this.table2.getColumnModel().getColumnCount();

				for (int j = 0; j < n2; j++)
				{
					adornColumnHeader(this.table2, j);
				}
			}

			if (this.supportsColumnFunctions() == true)
			{
				this.attachColumnFunctionsListener();
			}
		}

		f.exit();
	}

	// get the columnHeader of index colIndex. Don't get the column header by
	// getHeaderValue
	// because this is by default not JComponent Object.
	void adornColumnHeader(JTable pTable, int colIndex)
	{
		// Rebuilds one header's icon. The sorted column (or, for a threshold sort, the threshold
		// column) shows the sort glyph. The column's most severe threshold adds its glyph, either
		// as the icon or as a decal on the sort glyph, and a column-function glyph replaces both.
		// Sizing is flagged so these width changes are not saved.
		Function f = unit.entry(entryOf.Public, "adornColumnHeader(JTable,int)");

		try
		{
			TableColumn tableColumn = pTable.getColumnModel().getColumn(colIndex);
			ToolTipHeader columnHeaderJComponent = (ToolTipHeader) pTable.getTableHeader();
			MultiLabel columnHeaderLabel = (MultiLabel) tableColumn.getHeaderRenderer();
			Threshold severestState = getMostSevereState(pTable, colIndex, colIndex, 0, -1);

			Object id = null;

			if (sortFilter != null)
			{
				id = sortFilter.getId();
			}

			if (id != null && id.equals(_thresholdColID))
			{
				id = thresholdSortColumnId;
			}

			if (columnHeaderLabel != null)
			{
				AugmentedImageIcon aiconExisting = null;

				// the existing icon is taken off the header and its width
				// (icon plus gap) is taken off the column, so that the
				// new icon can be added below without throwing off the
				// column width.
				setIsSizing(true);

				int gap = columnHeaderLabel.getIconTextGap();
				aiconExisting = (AugmentedImageIcon) columnHeaderLabel.getIcon();

				if (aiconExisting != null)
				{
					// For example, width 100 with a 16-pixel icon and a gap of 4 drops to 80;
					// adding an icon of the same size below brings it back to 100.
					int reducedWidth = tableColumn.getWidth() - (aiconExisting.getIconWidth() + gap);
					tableColumn.setWidth(reducedWidth);
					tableColumn.setPreferredWidth(reducedWidth);
					aiconExisting = null;
				}

				// the sorted column shows the sort glyph
				if (id != null && (tableColumn.getIdentifier()).equals(id) && currentSortGlyph != null)
				{
					aiconExisting = new AugmentedImageIcon(currentSortGlyph.getImage());
				}

				if (!severestState.equals(_nullThreshold))
				{
					Image thresholdGlyph = severestState.alternateImage();

					if (aiconExisting == null)
					{
						aiconExisting = new AugmentedImageIcon(thresholdGlyph);
					}
					else
					{
						// With a sort glyph already present, the threshold image becomes a decal
						// on it instead of replacing it.
						AugmentedImageIcon.Glyph decal = AugmentedImageIcon.createGlyph(severestState
								.alternateImage(), 7,
								-11);

						aiconExisting.setGlyph(decal);
					}

					// Tags the icon with the threshold column id.
					aiconExisting.setData(new String(_thresholdColID));
				}

				// a column function glyph replaces any other icon
				if (supportsColumnFunctions() == true)
				{
					String colName = getColumnName(tableColumn.getModelIndex());
					Image colGlyph = getHeaderGlyph(colName);

					if (colGlyph != null)
					{
						aiconExisting = new AugmentedImageIcon(getHeaderGlyph(colName));
					}
				}

				if (aiconExisting != null)
				{
					int enlargedWidth = tableColumn.getWidth()
							+ aiconExisting.getIconWidth() + gap;
					tableColumn.setWidth(enlargedWidth);
					tableColumn.setPreferredWidth(enlargedWidth);
					columnHeaderLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
				}

				columnHeaderLabel.setIcon(aiconExisting);
				setIsSizing(false);
			}
		}
		catch (Exception e)
		{
			if (f.isTracing(classOf.Error))
			{
				f.print("EXCEPTION: Adorning Column Headers " + e.toString());
			}
		}
		finally
		{
			// Resets sizing even when an exception skipped the reset above.
			setIsSizing(false);
		}

		f.exit();
	}

	// override this to display your specific column/attribute icon
	public Image getHeaderGlyph(String something)
	{
		// Hook: the image shown for a column's function; the functions menu checks the functor
		// whose icon matches it.
		return null;
	}

	// override to let the tableAdapter offer column functions on the header
	public boolean supportsColumnFunctions()
	{
		// Hook: true enables the header glyph, the functions menu and their listeners.
		return false;
	}

	public boolean isReadyForQuickLink()
	{
		return true;
	}

	private int getCurrentIndex()
	{
		return this.currentIndex;
	}

	/**
	 * Returns null here; getColumnName reads its columns through this method, so a subclass using
	 * column functions must return the model table.
	 */
	public PBasedTable getTable()
	{
		return null;
	}

	/**
	 * Hooks resyncColumnSize to this column's width changes.
	 */
	protected void setColumnSizeChangeListener(TableColumn tc)
	{
		tc.addPropertyChangeListener(colSizeChangeListener);
	}

	/**
	 * Creates the header listeners once and re-adds them after a removal, so repeated calls from
	 * doColumnHeaderAdornment do not stack duplicates. Both listeners act only while the adapter
	 * is editable.
	 */
	private void attachColumnFunctionsListener()
	{
		Function f = unit.entry(entryOf.Public, "attachColumnFunctionsListener ()");

		if (this.table != null)
		{
			TableColumnModel colModel = this.table.getColumnModel();
			ToolTipHeader tableHeader = (ToolTipHeader) this.table.getTableHeader();

			if (this.columnFunctionsMouseListener == null)
			{
				columnFunctionsMouseListener = new MouseListener()
				{
					public void mouseClicked(MouseEvent e)
					{
						if (isEditable())
						{
							columnGlygh_mouseClicked(e);
						}
					}

					public void mouseEntered(MouseEvent e)
					{
					}

					public void mouseExited(MouseEvent e)
					{
					}

					public void mousePressed(MouseEvent e)
					{
					}

					public void mouseReleased(MouseEvent e)
					{
					}
				};
			}

			tableHeader.removeMouseListener(columnFunctionsMouseListener);
			tableHeader.addMouseListener(columnFunctionsMouseListener);

			if (this.columnFunctionsMouseMotionListener == null)
			{
				columnFunctionsMouseMotionListener = new MouseMotionListener()
				{
					public void mouseDragged(MouseEvent e)
					{
					}

					public void mouseMoved(MouseEvent e)
					{
						if (isEditable())
						{
							columnGlygh_mouseMoved(e);
						}
					}
				};
			}

			tableHeader.removeMouseMotionListener(columnFunctionsMouseMotionListener);
			tableHeader.addMouseMotionListener(columnFunctionsMouseMotionListener);
		}
		else
		{
			if (this.columnFunctionsMouseListener != null)
			{
				columnFunctionsMouseListener = null;
			}

			if (this.sortMouseMotionListener != null)
			{
				columnFunctionsMouseListener = null;
			}
		}

		f.exit();
	}

	/**
	 * Toggles a function on a column. Choosing the function already shown, compared by its small
	 * icon image, shows the formula icon and clears the function through
	 * updateColumnWithFunction(null, ...). Otherwise the function's icon is shown and the function
	 * is applied. currentImage follows what is shown.
	 */
	public void setFunction(AbstractFunctor selectedFunc, int columnIndex)
	{
		Function f = unit.entry(entryOf.Public, "setFunction(AbstractFunctor, int)");

		TableColumn tableColumn = this.table.getColumnModel().getColumn(columnIndex);
		ToolTipHeader tableHeader = (ToolTipHeader) this.table.getTableHeader();
		MultiLabel columnHeaderLabel = (MultiLabel) tableColumn.getHeaderRenderer();

		if (this.currentImage != null && this.currentImage.equals(selectedFunc.getSmallIcon().getImage()))
		{
			columnHeaderLabel.setIcon(new ImageIcon(ResImage.getImage("FORMULAICON")));
			updateColumnWithFunction(null, getColumnName(columnIndex));
			currentImage = ResImage.getImage("FORMULAICON");
		}
		else
		{
			columnHeaderLabel.setIcon(selectedFunc.getSmallIcon());
			updateColumnWithFunction(selectedFunc, getColumnName(columnIndex));
			currentImage = selectedFunc.getSmallIcon().getImage();
		}

		tableHeader.repaint();

		f.exit();

	}

	/**
	 * Hook through which subclasses apply or clear a function for the column id given.
	 */
	public void updateColumnWithFunction(AbstractFunctor functor, String colDescr)
	{
	}

	// if one clicks the column-function glyph
	protected void columnGlygh_mouseClicked(MouseEvent e)
	{
		// A left click on a header opens a menu of functors for that column, with the functor
		// matching the column's current glyph checked. Each item carries its index in
		// validFunctors for funcMenuActionListener.
		Function f = unit.entry(entryOf.Public, "columnGlygh_mouseClicked(MouseEvent)");

		if (SwingUtilities.isLeftMouseButton(e) == true)
		{
			JTable jtable = e.getSource() == this.table.getTableHeader() ? this.table : this.table2;
			TableColumnModel colModel = jtable.getColumnModel();
			// -1 when no column is under the pointer
			int viewIndex = colModel.getColumnIndexAtX(e.getX());
			int colIndex = -1;

			if (viewIndex >= 0)
			{
				TableColumn tableColumn = colModel.getColumn(viewIndex);
				colIndex = tableColumn.getModelIndex();
			}
			this.currentIndex = colIndex;

			if (colIndex >= 0)
			{
				this.currentImage = getHeaderGlyph(getColumnName(colIndex));

				JPopupMenu menu = new JPopupMenu();
				menu.setLightWeightPopupEnabled(false);

				funcMenuActionListener fmal = new funcMenuActionListener();
				String localName;

				myMenuItem cmi = null;
				this.validFunctors = FunctorMgr.getManager().getFunctorsByType(
						INTEGER_TYPE);

				// Drops functors that are not SituationFunctors, are not editable, or whose
				// '-1022' property equals the VALUE resource string. The walk runs backwards so
				// that removals do not shift indexes still to be visited.
				for (int i = this.validFunctors.size() - 1; i >= 0; i--)
				{
					AbstractFunctor localFuncRef =
							(AbstractFunctor) this.validFunctors.at(i);

					// drop read-only and non-situation functors, and those
					// of the VALUE domain
					if (!(localFuncRef instanceof SituationFunctor)
							|| localFuncRef.isEditable() != true)
							{
						this.validFunctors.remove(i);
					}
					else if (localFuncRef
							.getProperty("-1022").equals(ResString
							.getString("VALUE")))
							{
						this.validFunctors.remove(i);
					}
				}

				int sz = validFunctors.size();

				for (int i = 0; i < sz; i++)
				{
					AbstractFunctor localFuncRef =
							(AbstractFunctor) this.validFunctors.at(i);

					try
					{
						localName = localFuncRef.getDescription();
						cmi =
								new myMenuItem(this, i, localName, localFuncRef
										.getSmallIcon());

						Image cur = localFuncRef.getSmallIcon().getImage();

						// Exceptions while building an item, for example from a functor without an
						// icon, are swallowed.
						if (currentImage.equals(cur))
						{
							cmi.setSelected(true);
						}
					}
					catch (Exception ex)
					{
					}

					menu.add(cmi);
					cmi.addActionListener(fmal);
				}

				// Shown 25 pixels above the click point.
				menu.show((Component) getComponent(), e.getX(), e.getY() - 25);
			}
		}

		f.exit();
	}

	/**
	 * Sets the header tooltip of the Attribute column under the pointer, in whichever table's
	 * header moved.
	 */
	public void columnGlygh_mouseMoved(MouseEvent e)
	{
		Function f = unit.entry(entryOf.Public, "columnGlygh_mouseMoved(MouseEvent)");
		JTable jtable = ((ToolTipHeader) e.getSource()).getTable();
		TableColumnModel colModel = jtable.getColumnModel();

		if (jtable.getModel() instanceof TableModelAdapter)
		{
			TableModelAdapter model = (TableModelAdapter) jtable.getModel();

			int colIndex = colModel.getColumnIndexAtX(e.getX());

			if (colIndex >= 0)
			{
				TableColumn tableColumn = colModel.getColumn(colIndex);
				Object col = model.getTable().getColumn(colIndex);

				if (col instanceof Attribute)
				{
					JLabel headerLabel = (JLabel) tableColumn.getHeaderRenderer();
					headerLabel.setToolTipText(bundle
							.getString("KFWa0011"));
				}
			}
		}

		f.exit();
	}

	/**
	 * Identifier ('-1020' property) of the model column at index, taken from getTable().
	 */
	private String getColumnName(int index)
	{
		Function f = unit.entry(entryOf.Public, "getColumnName(int)");
		Attribute attr = (Attribute) getTable().getColumn(index);

		String colId = (String) attr.getProperty("-1020");

		return (String) f.exitFunction(colId);
	}

	/**
	 * Makes a MultiLabel header renderer from the column's attribute, sets the column identifier
	 * and width, and returns the text alignment for its cells. Header text is the '-16009'
	 * property, else '-1022'. In the locked table, the header height follows the label, and the
	 * main header is raised to match when lower, keeping both headers level.
	 */
	public int adjustColumnHeading(JTable tbl, TableColumn tc, PBased attr)
	{
		Function f = unit.entry(entryOf.Public, "adjustColumnHeading(JTable,TableColumn,PBased)");
		final int DEFAULT_ALIGNMENT = SwingConstants.LEFT;
		int alignment = DEFAULT_ALIGNMENT;
		boolean sizeToPreferred = false;

		setIsSizing(true);

		if (tbl != null && tc != null && attr != null)
		{
			Number align = null;

			String displayString = (String) attr.getProperty("-16009");

			if (displayString == null)
			{
				displayString = (String) attr.getProperty("-1022");
			}

			MultiLabel label = new MultiLabel(displayString, SwingConstants.CENTER);
			label.setBorder(BorderFactory.createRaisedBevelBorder());

			ToolTipHeader jch = (ToolTipHeader) tbl.getTableHeader();

			// If this table is a locked table, kick the guys of the unlocked
			// table
			if (isTableLocked(tbl) == true)
			{
				ToolTipHeader ch2 = (ToolTipHeader) table.getTableHeader();
				Dimension d2 = ch2.getPreferredSize();
				Dimension d = jch.getSize();
				d.height = (int) label.getPreferredSize().getHeight();

				jch.setPreferredSize(d);
				jch.setSize(d);

				// if header heights bigger on locked table, adjust the
				// other table
				// so they look consistant.
				if (d2.getHeight() < d.getHeight())
				{
					d2.height = d.height;
					ch2.setPreferredSize(d2);
					ch2.setSize(d2);
				}
			}

			// the label takes the header's colours and font
			if (jch != null)
			{
				label.setForeground(jch.getForeground());
				label.setBackground(jch.getBackground());
				label.setFont(jch.getFont());
			}

			tc.setHeaderRenderer(label);

			String aSym = (String) attr.getProperty("-1020");

			// Columns whose id ends with WRITETIME get a fixed help text instead of the attribute
			// help.
			if (aSym != null && aSym.endsWith("WRITETIME"))
			{
				sizeToPreferred = true;
			}

			if (aSym != null)
			{
				tc.setIdentifier(aSym);
			}

			// The following sets the columns text alignment from the
			// attribute's alignment property, which enumerated attributes
			// ignore, and then from a possible alignment override.
			if (attr instanceof Attribute)
			{
				Attribute attrib = (Attribute) attr;

				align = (Number) attrib.getProperty("-16011");

				String symbol = (String) attrib.getProperty("-16002");

				String domain = (String) attrib.getProperty("-1022");

				String help_affinity =
						(String) attrib.getProperty("-16004");

				// Non-enumerated attributes take alignment from '-16011': 1 is right, 2 is centre,
				// anything else left. A non-negative override then wins: 0 left, 1 right, 2
				// centre.
				if (attrib.isEnumerated() == false)
				{
					if (align != null)
					{
						if (align.longValue() == 1L)
						{
							alignment = SwingConstants.RIGHT;
						}
						else if (align.longValue() == 2L)
						{
							alignment = SwingConstants.CENTER;
						}
					}
				}

				// Look for possible overrides for the alignment
				// of this column.
				Number override = attrib.getAlignmentOverride();

				if (override.longValue() >= 0)
				{
					if (override.longValue() == 1L)
					{
						alignment = SwingConstants.RIGHT;
					}
					else if (override.longValue() == 0L)
					{
						alignment = SwingConstants.LEFT;
					}
					else if (override.longValue() == 2L)
					{
						alignment = SwingConstants.CENTER;
					}
				}

				if (tipLabel == null)
				{
					tipLabel = new JLabel();
					ToolTipManager.sharedInstance().registerComponent(tipLabel);
				}

				if (f.isTracing(classOf.Detail))
				{
					f.print("Affinity: " + help_affinity + "  Tip: " + aSym);
				}

				String helpText = null;
				String ALTERNATE_HELPID = null;

				if (sizeToPreferred == true)
				{
					helpText = bundle.getString("KFWz001406");
				}
				else
				{
					helpText =
							HelpManager.attributeHelpString(help_affinity, aSym);
				}

				if (f.isTracing(classOf.Detail))
				{
					f.print("HelpText: " + helpText);
				}

				// The help text is stored on the attribute and also shown as the header tooltip.
				if (helpText != null && helpText.length() > 0)
				{
					attrib.putProperty(
							"-16016B", helpText);
					label.setToolTipText(helpText);
				}
			}

			int prefWidth = label.getPreferredSize().width;
			PBased headerState = this.getState();

			// Honour saved column width
			boolean calcWidth = true;

			if (headerState != null)
			{
				PBased columnHeaderSubKey =
						(PBased) headerState.getProperty("-4050");

				if (columnHeaderSubKey != null)
				{
					Array widthPairs =
							(Array) columnHeaderSubKey
									.getProperty("-4059C");

					if (widthPairs != null)
					{
						String columnId = (String) tc.getIdentifier();
						int s = widthPairs.size();
						int currWidth = tc.getWidth();

						for (int i = 0; i < s; i++)
						{
							Pair width = (Pair) widthPairs.at(i);

							if (width.first.equals(columnId))
							{
								int prefWidthSubKey = (Integer) width.second;

								// A saved width is applied only when it differs from the current
								// width. When they are equal, calcWidth stays true and the header
								// label may still widen the column below.
								if (prefWidthSubKey != currWidth)
								{
									tc.setWidth(prefWidthSubKey);
									tc.setPreferredWidth(prefWidthSubKey);
									calcWidth = false;
									break;
								}
							}
						}
					}
				}
			}

			// Without an applied saved width, the column grows to fit its header and never
			// shrinks. A 120-pixel label on a 75-pixel column sets width 120, raising the column's
			// maximum first if that is below 120.
			if (calcWidth && prefWidth > tc.getWidth())
			{
				if (prefWidth > tc.getMaxWidth())
				{
					tc.setMaxWidth(prefWidth);
				}

				if (prefWidth < tc.getMinWidth())
				{
					tc.setMinWidth(prefWidth);
				}

				tc.setWidth(prefWidth);
				tc.setPreferredWidth(prefWidth);
			}

			setIsSizing(false);

			return f.exitFunction(alignment);
		}

		setIsSizing(false);

		return f.exitFunction(alignment);
	}

	// removes the columns and their listeners, and the selection listeners
	protected void cleanUpTable()
	{
		// Removes columns from the front until none remain, detaching both width listeners from
		// each. It then removes whichever selection listeners the enable methods added, empties
		// the locked table and nulls the selection listeners, so the enable methods create new
		// ones.
		Function f = unit.entry(entryOf.Public, "cleanUpTable()");

		try
		{
			if (this.table != null)
			{
				while (table.getColumnCount() > 0)
				{
					TableColumn tc = table.getColumnModel().getColumn(0);

					try
					{
						if (this.columnChange != null)
						{
							tc.removePropertyChangeListener(columnChange);
						}
					}
					catch (Exception e)
					{
					}

					try
					{
						if (this.colSizeChangeListener != null)
						{
							tc.removePropertyChangeListener(colSizeChangeListener);
						}
					}
					catch (Exception e)
					{
					}

					table.removeColumn(tc);
				}
			}
		}
		catch (Exception e)
		{
			if (f.isTracing(classOf.Error))
			{
				f.print("EXCEPTION:  Unable to cleanup Table ... " + e);
			}
		}

		if (this.columnSelectionAllowed)
		{
			tableHeader.removeMouseListener(selectMouseListener);
			tableHeader.removeKeyListener(selectKeyListener);
			tableHeader.removeMouseListener(tableHeaderMouseListener);
			table.removeMouseListener(selectMouseListener);
			table.removeKeyListener(selectKeyListener);
		}

		if (this.rowSelectionAllowed && (this.columnSelectionAllowed == false))
		{
			table.removeMouseListener(selectMouseListener);
			table.removeKeyListener(selectKeyListener);
		}

		cleanUpLockedTable();
		this.selectMouseListener = null;
		this.selectKeyListener = null;

		f.exit();
	}

	/**
	 * Detaches the locked table's listeners and removes its columns; the table object itself stays
	 * in table2.
	 */
	protected void cleanUpLockedTable()
	{
		Function f = unit.entry(entryOf.Public, "cleanUpLockedTable()");

		if (this.table2 != null)
		{
			removeLockedTableListeners();

			while (this.table2.getColumnCount() > 0)
			{
				TableColumn tc = this.table2.getColumnModel().getColumn(0);

				try
				{
					tc.removePropertyChangeListener(lockedTableViewportSizer);
				}
				catch (Exception e)
				{
				}

				try
				{
					tc.removePropertyChangeListener(lockedColumnSizeChangeListener);
				}
				catch (Exception e)
				{
				}

				this.table2.removeColumn(tc);
			}
		}

		f.exit();
	}

	/**
	 * Tells the attribute selection listeners of a selected attribute.
	 */
	protected void fireAttributeListener(Attribute selectedAttribute, int action)
	{
		Object[] listeners = listenerList.getListenerList();
		AttributeSelectionEvent aEvent = new AttributeSelectionEvent(
				selectedAttribute, action);

		// EventListenerList stores type/listener pairs; walking from the end notifies the most
		// recently added listener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i] == AttributeSelectionListener.class)
			{
				((AttributeSelectionListener) listeners[i + 1]).attributeSelected(aEvent);
			}
		}
	}

	/**
	 * Passes the flag to both tables only; the rowSelectionAllowed field, which records attached
	 * listeners, is left unchanged.
	 */
	public void setRowSelectionAllowed(boolean rowSelectionAllowed)
	{
		Function f = unit.entry(entryOf.Public, "setRowSelectionAllowed(boolean)");

		if (table != null)
			table.setRowSelectionAllowed(rowSelectionAllowed);

		if (table2 != null)
			table2.setRowSelectionAllowed(rowSelectionAllowed);

		f.exit();
	}

	public void setColumnSelectionAllowed(boolean columnSelectionAllowed)
	{
		Function f = unit.entry(entryOf.Public, "setColumnSelectionAllowed(boolean)");

		if (table != null)
			table.setColumnSelectionAllowed(columnSelectionAllowed);

		if (table2 != null)
			table2.setColumnSelectionAllowed(columnSelectionAllowed);

		f.exit();
	}

	/**
	 * For editable adapters only: single column selection, with the selection listeners on the
	 * header, and on the table too unless row selection already put them there.
	 */
	public void enableColumnSelection()
	{
		Function f = unit.entry(entryOf.Public, "enableColumnSelection()");

		if (isEditable())
		{
			if (tableHeader == null)
				tableHeader = (ToolTipHeader) table.getTableHeader();

			table.setColumnSelectionAllowed(true);
			table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			if (selectMouseListener == null)
				selectMouseListener = new SelectionMouseListener();

			if (selectKeyListener == null)
				selectKeyListener   = new SelectionKeyListener();

			if (! rowSelectionAllowed)
			{
				table.addMouseListener(selectMouseListener);
				table.addKeyListener(selectKeyListener);
			}

			tableHeader.addMouseListener(selectMouseListener);
			tableHeader.addKeyListener(selectKeyListener);

			columnSelectionAllowed = true;
		}
		f.exit();
	}

	/**
	 * Builds the row header for every row of the main table's current model.
	 */
	public void setRowHeader(JScrollPane lockedTableScrollPane, int rowHeaderType, boolean enableRowSelection)
	{
		Function f = unit.entry(entryOf.Public, "setRowHeader(JScrollPane, int, boolean)");
		setRowHeader(lockedTableScrollPane, rowHeaderType, enableRowSelection, table.getModel().getRowCount());
		f.exit();
	}

	// Row header types: 0 = empty, 2 = row numbers, 3 = icon, otherwise row text
	public void setRowHeader(JScrollPane lockedTableScrollPane, int rowHeaderType, boolean enableRowSelection, int rowCount)
	{
		// Replaces the locked table with a new one whose model has a single row-header column of
		// rowCount TableRowHeader cells. Each cell takes its text, icon, enabled state and tooltip
		// from the stored row header settings. The new table gets the shared mouse listeners and
		// becomes the row header view and upper-left corner of the given scroll pane. Previously
		// locked columns are gone afterwards, so callers lock columns again.
		final JScrollPane jsp = lockedTableScrollPane;
		Function f = unit.entry(entryOf.Public, "setRowHeader(JScrollPane, int, boolean, int)");

		this.rowHeaderType = rowHeaderType;

		if (table == null)
			table = (ToolTipTable) getTableComponent();

		PBasedTable model = new PBasedTable();
		int columnWidth = 0;
		JButton button = new JButton();
		FontMetrics fontMetrics = button.getFontMetrics( button.getFont() );

		// Room for four digits plus padding; if '8' is 7 pixels wide this is 4 × 7 + 5 = 33. An
		// image header widens it to the icon width + 2 when that is larger.
		int charWidth = (4 * fontMetrics.charWidth( '8' )) + 5;
		Insets columnInsets = new Insets( 1, 1, 1, 1 );

		PBasedModel rowHeaderColumnPropertiesBasedModel = new PBasedModel(ROW_HEADER_COLUMN, "", "");
		rowHeaderColumnPropertiesBasedModel.putProperty("-16005", 4L);

		rowHeaderColumnPropertiesBasedModel.putProperty("-16002", "LockedTable");
		rowHeaderColumnPropertiesBasedModel.putProperty("-16003", "HeaderColumn");

		if (rowHeaderType == NO_HEADER)
			rowHeaderColumnPropertiesBasedModel.putProperty("-16026", true);

		Object rowHeaderColumnAttribute = null;

		// Falls back to the plain model when it cannot be wrapped as an Attribute.
		try
		{
			model.addColumn(new Attribute(rowHeaderColumnPropertiesBasedModel));
		}
		catch (Exception ex)
		{
			model.addColumn(rowHeaderColumnPropertiesBasedModel);
		}

		for (int r=0; r < rowCount; r++)
		{
			PBasedArray row = new PBasedArray();
			TableRowHeader rowEntry = null;

			if (this.rowHeaderType == IMAGE_HEADER)
			{
				Icon icon = getRowHeaderIcon();
				if (icon != null)
				{
					int width = icon.getIconWidth()+2;
					if (width > charWidth)
						charWidth = width;

					rowEntry = new TableRowHeader(this, icon);
				}
				else
				{
					rowEntry = new TableRowHeader(this, "");
				}
			}
			else if (this.rowHeaderType == NUMBERED_HEADER)
				rowEntry = new TableRowHeader( this, new Integer(r+1).toString() );
			else
			{
				rowEntry = new TableRowHeader( this, "");

				// add any specific row data
				String text = null;
				if ((text = getRowHeaderText(r)) != null)
					rowEntry.setText(text);
			}

			Boolean enabled = isRowHeaderEnabled(r);
			if (enabled != null)
				rowEntry.setEnabled(enabled.booleanValue());

			Icon icon = getRowHeaderIcon(r);
			if (icon != null)
				rowEntry.setIcon( icon );

			String toolTip = null;
			if ((toolTip = getRowHeaderToolTipText(r)) != null)
				rowEntry.setToolTipText(toolTip);
			else
				rowEntry.setToolTipText(getRowHeaderToolTipText());

			row.add(rowEntry);
			model.addRow(row);
		}

		if (lockedTableModelAdapter == null)
			lockedTableModelAdapter = new TableModelAdapter(model);
		else
		{
			lockedTableModelAdapter.cleanup();
			lockedTableModelAdapter.init(model);
		}

		lockedTableModelAdapter.setEditable(true);

		// The old locked table is emptied, its UI is uninstalled and its header dropped before the
		// new table replaces it.
		if (table2 != null)
		{
			clearLockedTable();
			if (table2.getUI() != null)
			{
				try
				{
					table2.getUI().uninstallUI(table2);
				}
				catch (Exception t) {}
			}

			table2.setTableHeader(null);
			table2.removeAll();
		}

		// The locked table is built over the row-header model adapter, which is marked editable.
		table2 = new ToolTipTable(this, lockedTableModelAdapter);
		((ToolTipTable)table2).setTableAdapter(this);
		table2.setMinimumSize(new Dimension(0,0));

		prepTable(table2);

		table2.addMouseListener(editStopListener);
		table2.addMouseListener(mouseListener);
		table2.addMouseListener(cursoredObjectMouseListener);

		if (rowCursorMotionListener != null)
			table2.addMouseMotionListener(rowCursorMotionListener);
		if (rowCursorListener != null)
			table2.addMouseListener(rowCursorListener);

		// Names the table COLUMN_LOCKER, which isTableLocked checks, and records the scroll pane
		// as lockedTableScrollPane.
		setLockedTable(jsp, table2);

		// With row selection requested, enableRowSelection now finds table2 set and attaches the
		// selection listeners to both tables.
		if (enableRowSelection && (this.rowHeaderType != NO_HEADER))
			enableRowSelection(jsp);

		// NO_HEADER leaves the column with its default renderer and width.
		if (rowHeaderType != NO_HEADER)
		{
			// add the row header number column width
			TableColumn column = table2.getColumnModel().getColumn(0);
			PredicateCellRenderer cellRenderer = new PredicateCellRenderer(table2);

			cellRenderer.setIsFilter(false);
			cellRenderer.setIsThreshold(false);
			cellRenderer.setIsThresholdAware(isThresholdAware());
			column.setCellRenderer(cellRenderer);

			column.setWidth(charWidth);
			column.setPreferredWidth(charWidth);
			column.setResizable(false);
			column.setHeaderValue(new String(""));
		}

		table2.setTableHeader(new ToolTipHeader(this,table2.getColumnModel()));
		table2.getTableHeader().setResizingAllowed(false);
		table2.getTableHeader().setReorderingAllowed(false);

		ToolTipHeader header = (ToolTipHeader) table2.getTableHeader();
		if (isColumnLockingSupported())
		{
			header.addMouseListener(columnLockListener);
		}

		if (isSortable())
		{
			header.addMouseListener(sortMouseListener);
		}

		// The viewport width follows the locked table's preferred width, so the whole row header
		// area is shown.
		table2.setPreferredScrollableViewportSize(table2.getPreferredSize());
		this.lockedTableScrollPane.setRowHeaderView(table2);

		this.lockedTableScrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, table2.getTableHeader());

		f.exit();
	}

	/**
	 * Editable adapters only. With a locked table, both tables get row selection (multiple
	 * intervals or single, per isMultipleRowSelectionAllowed), lose any current selection and get
	 * the selection listeners. Without one, it builds a numbered row header, whose setRowHeader
	 * call comes back here with the locked table in place.
	 */
	public void enableRowSelection(JScrollPane scroller)
	{
		Function f = unit.entry(entryOf.Public, "enableRowSelection(boolean)");
		if (isEditable())
		{
			int rowNumber = table.getRowCount() - 1;

			if (table2 != null)
			{
				table2.setRowSelectionAllowed(true);

				if (isMultipleRowSelectionAllowed())
					table2.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
				else
					table2.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

				if (rowNumber >= 0)
					table2.removeRowSelectionInterval(0, rowNumber);

				if (selectMouseListener == null)
					selectMouseListener = new SelectionMouseListener();

				if (selectKeyListener == null)
					selectKeyListener   = new SelectionKeyListener();

				table2.addMouseListener(selectMouseListener);
				table2.addKeyListener(selectKeyListener);

				table.setRowSelectionAllowed(true);

				if (isMultipleRowSelectionAllowed())
					table.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
				else
					table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

				if (rowNumber >= 0)
					table.removeRowSelectionInterval(0, rowNumber);

				if (! columnSelectionAllowed)
				{
					table.addMouseListener(selectMouseListener);
					table.addKeyListener(selectKeyListener);
				}

				rowSelectionAllowed = true;
			}
			else
			{
				setRowHeader(scroller, NUMBERED_HEADER, true);
			}
		}
		f.exit();
	}

	// clear the selected row when the cursored object is cleared
	//
	public void setCursoredObject(Object cursoredObject)
	{
		// Clearing the cursored object also clears selectedRow, and the repaint shows the change.
		super.setCursoredObject(cursoredObject);

		if (cursoredObject == null)
			selectedRow = -1;

		if (table != null)
			table.repaint();
	}

	public void setMultipleRowSelectionAllowed(boolean multipleRowSelectionAllowed)
	{
		this.multipleRowSelectionAllowed = multipleRowSelectionAllowed;
	}

	/**
	 * Only an Integer equal to selectedRow counts as cursored.
	 */
	public boolean isCursoredObject(Object object)
	{
		boolean isCursored = false;

		if (object instanceof Integer)
		{
			Integer intObject = (Integer) object;
			isCursored = selectedRow == intObject.intValue();
		}

		return isCursored;
	}

	/**
	 * A click counts when it lands in view column 0 of the locked table, where the row header
	 * column sits.
	 */
	protected boolean isRowHeaderClick(MouseEvent event)
	{
		boolean isRowHeaderClick = false;

		Component component = event.getComponent();
		if (component instanceof ToolTipTable)
		{
			ToolTipTable table = (ToolTipTable) component;

			if (table != null && isTableLocked(table))
			{
				int columnPosition = table.getColumnModel().getColumnIndexAtX(event.getX());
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

	protected boolean isOverRowHeader()
	{
		return inRowHeader;
	}

	protected boolean isOverColumnHeader()
	{
		return inColumnHeader;
	}

	/**
	 * Keeps both tables on the same single row and needs both tables; otherwise it does nothing.
	 * Deselecting clears only the first selected row in each table.
	 */
	public void setRowSelection(int rowNumber, boolean isSelected)
	{
		if (table != null  && table2 != null)
		{
			if (! isSelected || rowNumber == -1)
			{
				int row = -1;

				row = table.getSelectedRow();
				if (row >= 0)
					table.removeRowSelectionInterval(row, row);

				row = table2.getSelectedRow();
				if (row >= 0)
					table2.removeRowSelectionInterval(row, row);

				selectedRow = -1;
			}
			else
			{
				table.setRowSelectionInterval(rowNumber, rowNumber);
				table2.setRowSelectionInterval(rowNumber, rowNumber);

				selectedRow = rowNumber;
			}
		}
	}

	/**
	 * Selecting affects only the main table; deselecting clears the first selected column in both
	 * tables.
	 */
	public void setColumnSelection(int columnNumber, boolean isSelected)
	{
		if (table != null)
		{
			int column = -1;
			if (isSelected && columnNumber != -1)
			{
				table.setColumnSelectionInterval(columnNumber, columnNumber);

				selectedColumn = columnNumber;
			}
			else
			{
				column = table.getSelectedColumn();
				if (column >= 0)
					table.removeColumnSelectionInterval(column, column);

				if (table2 != null)
				{
					column = table2.getSelectedColumn();
					if (column >= 0)
						table2.removeColumnSelectionInterval(column, column);
				}

				selectedColumn = -1;
			}
		}
	}

	private int getColumnAtX(int x)
	{
		int columnSelected = -1;

		if (table != null)
		{
			columnSelected = table.getColumnModel().getColumnIndexAtX(x);
		}

		return columnSelected;
	}

	/**
	 * Commits an edit in progress in either table through the editing column's own editor.
	 */
	public void stopCellEditing()
	{
		int editingRow    = table.getEditingRow();
		int editingColumn = table.getEditingColumn();

		Object value = null;
		Object newValue = null;

		if ((editingColumn >= 0 && editingRow >= 0))
		{
			TableColumn column = table.getColumnModel().getColumn
													(editingColumn);

			if (column != null)
			{
				TableCellEditor cellEditor = column.getCellEditor();

				if (cellEditor != null)
					cellEditor.stopCellEditing();
			}
		}

		if (table2 != null)
		{
			editingRow    = table2.getEditingRow();
			editingColumn = table2.getEditingColumn();

			if ((editingColumn >= 0 && editingRow >= 0))
			{
				TableColumn column = table2.getColumnModel().getColumn
														(editingColumn);

				if (column != null)
				{
					TableCellEditor cellEditor = column.getCellEditor();

					if (cellEditor != null)
						cellEditor.stopCellEditing();
				}
			}
		}
	}

	/**
	 * Builds the right-click menu when this adapter raised the event with a mouse event, and sets
	 * clickTable to the table clicked. On a cell with multiple selection, a click on a selected
	 * row gives the object popup for all selected rows, otherwise the plain popup; non-editable
	 * adapters stop there. A row header click with a row link anchor gives the links menu and link
	 * anchor actions. Editable adapters then get cut, copy, paste, insert, delete and clear, each
	 * enabled according to where the click was and whether the clicked header is the selected one.
	 */
	public void buildPopup(MenuDefinition menu, ActionDispatcher dispatcher, AdapterInputEvent event)
	{
		Function f = unit.entry(entryOf.Public,"buildPopup(MenuDefinition,ActionDispatcher,AdapterInputEvent)");
		if (actionList == null)
		{
			actionList = new Vector();
		}

		if (event.getEvent() instanceof MouseEvent)
		{
			Object source = event.getSource();
			if (source != null)
			{
				if (source instanceof TableAdapter)
				{
					MouseEvent mouseEvent = (MouseEvent)event.getEvent();
					Object mouseSource = ((MouseEvent)event.getEvent()).getSource();
					if (mouseSource != null)
					{
						if (mouseSource instanceof JTable)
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
					if (!isRowHeaderClick(mouseEvent) && !inColumnHeader)
					{
						if (multipleRowSelectionAllowed)
						{
							int [] selectedRows = clickTable.getSelectedRows();
							TableModel model = clickTable.getModel();
							boolean modelIsAdapter = false;
							TableModelAdapter modelAdapter = null;
							PBasedTable table = null;
							Object sourceRow = null;
							Object objectUnderMouse = null;
							if (model != null && model instanceof TableModelAdapter)
							{
								modelIsAdapter = true;
								modelAdapter = (TableModelAdapter)clickTable.getModel();
							}
							boolean isSelectedRow = false;
							if (modelIsAdapter)
							{
								table = modelAdapter.getTable();
								objectUnderMouse = getObjectUnderMouse(((MouseEvent)event.getEvent()).getX(),((MouseEvent)event.getEvent()).getY());
								if (objectUnderMouse instanceof PBasedTable.Row)
								{
									sourceRow = ((PBasedTable.Row)objectUnderMouse).getObject();
								}
								if (sourceRow != null)
								{
									for (int i=0; i < selectedRows.length; i++)
									{
										// The row under the mouse counts as selected when its
										// underlying row object equals one of the selected rows of
										// the clicked table's model.
										if (table.at(selectedRows[i]).equals(sourceRow))
										{
											isSelectedRow = true;
											break;
										}
									}
								}
							}
							boolean buildObjectPopup = isSelectedRow;
							if (buildObjectPopup)
							{
								Object [] objects = (Object [])getSelectedObjects();
								super.buildPopup(menu,dispatcher,event,(Typed [])objects);
							}
							else
							{
								super.buildPopup(menu,dispatcher,event);
							}
						}
						else if (!isEditable())
						{
							super.buildPopup(menu,dispatcher,event);
							return;
						}
						if (!isEditable())
							return;
						// Cell operations act on the cell recorded by the last press.
						selectedRow = ((Integer)selectedCell.first).intValue();
						selectedColumn = ((Integer)selectedCell.second).intValue();
						rowSelected = false;
						headerSelected = false;
					}
					else
					{
						if (isRowHeaderClick(mouseEvent) && getLinkAnchor(REGION_TABLE_ROW) != null)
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
						if (!isEditable())
						{
							super.buildPopup(menu,dispatcher,event);
							rowSelected = false;
							return;
						}
						if (mouseEvent.getComponent() instanceof ToolTipTable)
						{
							// A press on the locked table means a row header, anything else here a
							// column header. Both checks also store the clicked index in
							// popUpAtRowCol for the actions.
							headerSelected = rowIsSelected(mouseEvent);
							rowSelected = true;
						}
						else
						{
							headerSelected = columnIsSelected(mouseEvent);
							rowSelected = false;
						}
					}
					// Cutting or deleting a row is refused when it is the only row.
					boolean isOnlyRow = clickTable.getRowCount() == 1;
					ActionAdapter cutAction = new ActionAdapter(dispatcher,TABLE_CUT,new ResourceGroup("CUT"));
					menu.addAction(TABLE_CUT);
					cutAction.setEnabled(!inColumnHeader && ((headerSelected && rowSelected) || (!inRowHeader && supportsExtendedEdit(clickTable, selectedRow, selectedColumn))) && !isOnlyRow);
					dispatcher.addAction(cutAction);
					actionList.addElement(cutAction);
					ActionAdapter copyAction = new ActionAdapter(dispatcher,TABLE_COPY,new ResourceGroup("COPY"));
					menu.addAction(TABLE_COPY);
					copyAction.setEnabled(!inColumnHeader && ((headerSelected && rowSelected) || (!inRowHeader && supportsExtendedEdit(clickTable, selectedRow, selectedColumn))));
					dispatcher.addAction(copyAction);
					actionList.addElement(copyAction);
					ActionAdapter pasteAction = new ActionAdapter(dispatcher,TABLE_PASTE,new ResourceGroup("PASTE"));
					menu.addAction(TABLE_PASTE);
					pasteAction.setEnabled((!inColumnHeader && rowSelected && dataIsOnClipboard(ROW_DATA)) || (!inRowHeader && dataIsOnClipboard(CELL_DATA) && supportsExtendedEdit(clickTable, selectedRow, selectedColumn)));
					dispatcher.addAction(pasteAction);
					actionList.addElement(pasteAction);
					menu.addSeparator();
					ActionAdapter insertAction = new ActionAdapter(dispatcher,TABLE_INSERT, new ResourceGroup("INSERT"));
					menu.addAction(TABLE_INSERT);
					insertAction.setEnabled(headerSelected && inRowHeader);
					dispatcher.addAction(insertAction);
					actionList.addElement(insertAction);
					ActionAdapter deleteAction = new ActionAdapter(dispatcher,TABLE_DELETE, new ResourceGroup("DELETE"));
					deleteAction.setEnabled((inColumnHeader) || (headerSelected && inRowHeader && !isOnlyRow));
					menu.addAction(TABLE_DELETE);
					dispatcher.addAction(deleteAction);
					actionList.addElement(deleteAction);
					ActionAdapter clearAction = new ActionAdapter(dispatcher,TABLE_CLEAR, new ResourceGroup("CLEAR"));
					clearAction.setEnabled((headerSelected || (!inRowHeader && supportsExtendedEdit(clickTable, selectedRow, selectedColumn))));
					menu.addAction(TABLE_CLEAR);
					dispatcher.addAction(clearAction);
					actionList.addElement(clearAction);
				}
			}
		}
		f.exit();
	}

	/**
	 * Maps the main table's selected rows back to rows of the unfiltered model.
	 */
	public Object[] getSelectedObjects()
	{
		Function f = unit.entry(entryOf.Public,"getSelectedObjects()");
		int selectedIndicies[] = this.table.getSelectedRows();
		Typed objects[] = new Typed[selectedIndicies.length];
		for (int i=0; i<selectedIndicies.length; i++)
		{
			objects[i] = getTableRow(selectedIndicies[i]);
		}
		return (Object[])f.exitFunction(objects);
	}

	public ToolBarAdapter buildToolBar()
	{
		Function f = unit.entry(entryOf.Public,"buildToolBar()");
		if (requestHelper != null)
		{
			toolBar = requestHelper.buildToolBar();
		}
		return (ToolBarAdapter)f.exitFunction(toolBar);
	}

	/**
	 * Runs the row, column or cell operation chosen by where the popup was raised; other ids go to
	 * the superclass. A delete also drops the clipboard.
	 */
	public void actionPerformed(ActionAdapterEvent event)
	{
		Function f = unit.entry(entryOf.Public,"actionPerformed(ActionAdapterEvent)");
		switch (event.getAction())
		{
			case TABLE_CUT: // cut
			{
				if (!inRowHeader)
				{
					cellToClipboard(selectedCell);
					clearTableCell(selectedCell);
				}
				else
				{
					if (rowSelected)
					{
						tableRowToClipboard();
						deleteTableRow();
					}
				}
			} break;

			case TABLE_COPY: // copy
			{
				if (!inRowHeader)
				{
					cellToClipboard(selectedCell);
				}
				else
				{
					if (rowSelected)
					{
						tableRowToClipboard();
					}
				}
			} break;

			case TABLE_PASTE: // paste
			{
				if (!inRowHeader)
				{
					pasteCellFromClipboard(selectedCell);
				}
				else
				{
					if (rowSelected)
					{
						pasteRowFromClipboard();
					}
				}
			} break;

			case TABLE_INSERT: // insert
			{
				if (rowSelected)
				{
					insertTableRow(true);
				}
				else
				{
					insertTableCol(true);
				}
			}break;

			case TABLE_DELETE: // delete
			{
				if (rowSelected)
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

			case TABLE_CLEAR: // clear
			{
				if (inColumnHeader)
				{
					clearTableCol();
				}
				else if (!inRowHeader)
				{
					clearTableCell(selectedCell);
				}
				else
				{
					if (rowSelected)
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
		f.exit();
	}

	/**
	 * Clears every column of row popUpAtRowCol; an exception ends the loop silently.
	 */
	private void clearTableRow()
	{
		Function f = unit.entry(entryOf.Public,"clearTableRow()");
		TableModelAdapter tableAdapter = (TableModelAdapter)table.getModel();
		PBasedTable model = tableAdapter.getTable();
		int colCount = model.getColumnCount();
		if(colCount > 0)
		{
			try
			{
				for (int i = 0; i < colCount; i++)
				{
					clearCell(tableAdapter,model,popUpAtRowCol,i);
				}
			}
			catch(Exception e) { }
			table.repaint();
		}
		f.exit();
	}

	/**
	 * Clears column popUpAtRowCol in each row that isCellClearable allows.
	 */
	private void clearTableCol()
	{
		Function f = unit.entry(entryOf.Public,"clearTableCol()");
		TableModelAdapter tableAdapter = (TableModelAdapter)table.getModel();
		PBasedTable model = tableAdapter.getTable();
		int rowCount = model.getRowCount();
		if(rowCount > 0)
		{
			try
			{
				for (int i = 0; i < rowCount; i++)
				{
					if (isCellClearable(i))
					{
						clearCell(tableAdapter,model,i,popUpAtRowCol);
					}
				}
			}
			catch(Exception e) { }
			table.repaint();
		}
		f.exit();
	}

	private void clearTableCell(Pair cellLoc)
	{
		Function f = unit.entry(entryOf.Public,"clearTableCell()");
		TableModelAdapter tableAdapter = (TableModelAdapter)table.getModel();
		PBasedTable model = tableAdapter.getTable();
		clearCell(tableAdapter,model,((Integer)cellLoc.first).intValue(),((Integer)cellLoc.second).intValue());
		table.repaint();
		f.exit();
	}

	/**
	 * Hook called after each cell has been cleared.
	 */
	protected void cellCleared(TableModelAdapter tableAdapter, PBasedTable model, int row, int col)
	{
	}

	/**
	 * Hook: whether clearing a whole column may clear this row's cell.
	 */
	protected boolean isCellClearable(int row)
	{
		return true;
	}

	/**
	 * Sets the cell to an empty string, removes the row's threshold entry built from the column
	 * identifier, then calls the cellCleared hook.
	 */
	private void clearCell(TableModelAdapter tableAdapter, PBasedTable model, int row, int col)
	{
		Function f = unit.entry(entryOf.Public,"clearCell()");
		table.setValueAt("", row, col);
		TableColumn column = table.getColumnModel().getColumn(col);
		String columnId = (String)(column.getIdentifier());
		tableAdapter.removeThresholdProperty(row, new Pair(columnId,new Pair(new Integer(0),new String())));
		cellCleared(tableAdapter,model,row,col);
		f.exit();
	}

	/**
	 * Deletes row popUpAtRowCol from both the main and the locked model, so the two stay
	 * row-aligned. It renumbers numbered headers from that row and lays out both tables again.
	 */
	private void deleteTableRow()
	{
		Function f = unit.entry(entryOf.Public,"deleteTableRow()");
		setRowSelection(popUpAtRowCol, false);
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
		if(this.table2 != null)
		{
			this.table2.invalidate();
			this.table2.validate();
			this.table2.repaint();
			if (lockedTableScrollPane != null)
			{
				lockedTableScrollPane.getViewport().invalidate();
				lockedTableScrollPane.validate();
				lockedTableScrollPane.repaint();
			}
		}
		f.exit();
	}

	/**
	 * Hook for inserting a column; it does nothing here and returns null.
	 */
	protected Attribute insertTableCol(boolean insertBefore)
	{
		return null;
	}

	/**
	 * Inserts an empty row before popUpAtRowCol in both tables (row 0 when none was set), or adds
	 * it to a table that has no rows. The locked row starts with a blank TableRowHeader followed
	 * by empty strings for its other columns; prepNewRowHeader and prepNewRow may fill them.
	 * Nothing happens when the main table has no columns.
	 */
	private void insertTableRow(boolean insertBefore)
	{

		Function f = unit.entry(entryOf.Public,"insertTableRow(boolean)");

		// Exit if no columns present
		if (table.getColumnCount() == 0)
		{
			return;
		}
		setRowSelection(popUpAtRowCol, false);
		if (popUpAtRowCol == -1)
		{
			popUpAtRowCol = 0;
		}

		if (table2 != null)
		{
			PBasedTable rowTable2 = ((TableModelAdapter)this.table2.getModel()).getTable();
			int colCount2 = rowTable2.getColumnCount();
			PBasedArray header = new PBasedArray();
			header.add(new TableRowHeader(this,""));
			for (int h = 1; h < colCount2; h++)
			{
				header.add(new String());
			}
			header = prepNewRowHeader(header);
			if (rowTable2.getRowCount() == 0)
			{
				rowTable2.addRow(header);
				// For an empty locked table, renumbering starts from the top.
				popUpAtRowCol = -1;
			}
			else if ((rowTable2.getRowCount() >= 0) && insertBefore)
			{
				rowTable2.insertRow(popUpAtRowCol,header);
			}
			else
			{
				rowTable2.addRow(header);
			}
			sequenceRowHeader(popUpAtRowCol);
		}


		PBasedTable rowTable1 = ((TableModelAdapter)this.table.getModel()).getTable();
		int colCount1 = rowTable1.getColumnCount();
		PBasedArray cols = new PBasedArray();
		for (int h =0; h< colCount1; h++)
		{
			cols.add(new String());
		}
		cols = prepNewRow(cols);
		if (rowTable1.getRowCount() == 0)
		{
			rowTable1.addRow(cols);
			popUpAtRowCol = -1;
		}
		else if ((rowTable1.getRowCount() >= 0) && insertBefore)
		{
			rowTable1.insertRow(popUpAtRowCol, cols);
		}
		else
		{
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
			if (lockedTableScrollPane != null)
			{
				lockedTableScrollPane.getViewport().invalidate();
				lockedTableScrollPane.validate();
				lockedTableScrollPane.repaint();
			}

		}
		f.exit();
	}

	/**
	 * Hooks that let subclasses fill a new row or row header before insertion.
	 */
	protected PBasedArray prepNewRow(PBasedArray newRow)
	{
		return newRow;
	}

	protected PBasedArray prepNewRowHeader(PBasedArray newRowHeader)
	{
		return newRowHeader;
	}

	protected void repaintTable()
	{
		Function f = unit.entry(entryOf.Public,"repaintTable()");
		if(scrollPane != null)
		{
			scrollPane.getViewport().invalidate();
			scrollPane.validate();
			scrollPane.repaint();
		}
		if(table != null)
		{
			table.invalidate();
			table.validate();
			table.repaint();
		}
		if(table2 != null)
		{
			table2.invalidate();
			table2.validate();
			table2.repaint();
		}
		if(basePane != null)
		{
			basePane.repaint();
		}
		f.exit();
	}

	/**
	 * Copies a deep clone of model row popUpAtRowCol, so later edits to the table do not change
	 * the copy.
	 */
	private void tableRowToClipboard()
	{
		Function f = unit.entry(entryOf.Public,"tableRowToClipboard()");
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
			if (f.isTracing(classOf.Error))
			{
				f.print("EXCEPTION: putting row["+popUpAtRowCol+"] onto clipboard...");
				f.print("EXCEPTION: "+e.toString());
			}
		}
		f.exit();
	}

	/**
	 * Hook that can alter pasted data; returning null cancels the paste.
	 */
	protected Object filterPasteData(Object object, DataFlavor flavor)
	{
		return object;
	}

	/**
	 * Replaces model row popUpAtRowCol with a fresh deep copy of the clipboard row, so the same
	 * copy can be pasted again; only the main table's model changes.
	 */
	private void pasteRowFromClipboard()
	{
		Function f = unit.entry(entryOf.Public,"pasteRowFromClipboard()");
		TableModelAdapter tableAdapter = (TableModelAdapter)table.getModel();
		PBasedTable model = tableAdapter.getTable();
		Transferable content = (Transferable)clipboard.getContents(this);
		if(content != null)
		{
			Sequence rowToPaste = null;
			Object contentObject = null;
			try
			{
				contentObject = content.getTransferData(ROW_DATA);
				contentObject = ObjectCloneHelper.cloneDeep(contentObject);
				contentObject = filterPasteData(contentObject,ROW_DATA);

				if (contentObject != null)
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
				if (f.isTracing(classOf.Error))
				{
					f.print("EXCEPTION: paste row["+popUpAtRowCol+"] into table...");
					f.print("EXCEPTION: "+e.toString());
				}
			}
		}
		f.exit();
	}

	/**
	 * Copies a deep clone of the shown cell value.
	 */
	private void cellToClipboard(Pair cellLoc)
	{
		Function f = unit.entry(entryOf.Public,"cellToClipboard()");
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
			if (f.isTracing(classOf.Error))
			{
				f.print("EXCEPTION: putting cell["+row+", "+col+"] onto clipboard...");
				f.print("EXCEPTION: "+e.toString());
			}
		}
		f.exit();
	}

	/**
	 * Runs only where supportsExtendedEdit allows. An ExpressionPredicate is pointed at the
	 * destination column's attribute before being set. Then an edit is started on the cell and
	 * stopped at once.
	 */
	private void pasteCellFromClipboard(Pair cellLoc)
	{
		Function f = unit.entry(entryOf.Public,"pasteCellFromClipboard()");
		int row = ((Integer)cellLoc.first).intValue();
		int col = ((Integer)cellLoc.second).intValue();
		if(supportsExtendedEdit(clickTable, row, col))
		{
			Transferable content = (Transferable)clipboard.getContents(this);
			if(content != null)
			{
				Object cellToPaste = null;
				Object contentObject = null;
				try
				{
					contentObject = content.getTransferData(CELL_DATA);
					contentObject = ObjectCloneHelper.cloneDeep(contentObject);
					contentObject = filterPasteData(contentObject,CELL_DATA);
					if(contentObject != null)
					{
						cellToPaste = contentObject;
						TableModelAdapter tableAdapter = (TableModelAdapter)table.getModel();
						tableAdapter.getTable();
						if (cellToPaste instanceof ExpressionPredicate)
						{
							PBased obj = tableAdapter.getVisibleColumn(col);
							if (obj instanceof Attribute)
							{
								Attribute attr = (Attribute)obj;
								ExpressionPredicate expr = (ExpressionPredicate)cellToPaste;
								expr.replaceAttribute(attr);
							}
						}
						table.setValueAt(cellToPaste, row, col);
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
					if (f.isTracing(classOf.Error))
					{
						f.print("EXCEPTION: paste cell["+row+", "+col+"] into table...");
						f.print("EXCEPTION: "+e.toString());
					}
				}
			}
		}
		f.exit();
	}

	private void deleteTableCol()
	{
		deleteTableCol(popUpAtRowCol);
	}

	/**
	 * Removes the view column and its model column, then shifts down the model indexes of the
	 * columns after it.
	 */
	protected void deleteTableCol(int popUpAtRowCol)
	{
		Function f = unit.entry(entryOf.Public,"deleteTableCol(int)");
		setColumnSelection(popUpAtRowCol, false);
		TableColumnModel tableColumnModel = table.getColumnModel();
		TableColumn column = tableColumnModel.getColumn(popUpAtRowCol);
		int colModelIndex = column.getModelIndex();
		tableColumnModel.removeColumn(column);
		PBasedTable tableModel = ((TableModelAdapter)table.getModel()).getTable();
		tableModel.removeColumn(colModelIndex);
		syncModelIndiciesDown(colModelIndex);
		f.exit();
	}

	private void tableColToClipboard()
	{
	}

	private void pasteColFromClipboard()
	{
	}

	/**
	 * True when the clipboard holds data of the given flavor; TableTransfer throws for any other
	 * flavor, which reads as false.
	 */
	protected boolean dataIsOnClipboard(DataFlavor dataFlavor)
	{
		if (clipboard == null)
		{
			return false;
		}
		boolean dataIsOnClipboard = false;
		Transferable content = (Transferable)clipboard.getContents(this);
		if(content != null)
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

	protected void clearClipboard()
	{
		clipboard = null;
	}

	/**
	 * The transfer object is its own owner, so losing ownership clears its data.
	 */
	protected void putToClipboard(DataFlavor df, Object o)
	{
		Function f = unit.entry(entryOf.Public,"putToClipboard");
		if(clipboard == null)
		{
			clipboard = new Clipboard("CMW.TableAdapter.Clipboard");
		}
		TableTransfer tt = new TableTransfer(df, o);
		clipboard.setContents(tt, tt);
		f.exit();
	}

	/**
	 * For numbered headers, rewrites the header of each row from row to the end with its 1-based
	 * number, keeping any per-row icon; -1 means from the top. After deleting row 2 of 5, rows 2
	 * and 3 get 3 and 4.
	 */
	protected void sequenceRowHeader(int row)
	{
		if(rowHeaderType == NUMBERED_HEADER)
		{
			if(row == -1)
			{
				row = 0;
			}
			TableModelAdapter tma = (TableModelAdapter) table2.getModel();
			PBasedTable ptm = (PBasedTable) tma.getTable();
			int length = tma.getRowCount();
			String rowHeading = "";
			for(int i = row; i < length; i++)
			{
				rowHeading = new Integer(i+1).toString();
				TableRowHeader trh = new TableRowHeader(this,rowHeading);
				Icon icon = getRowHeaderIcon(i);
				if(icon != null)
				{
					trh.setIcon(icon);
				}
				ptm.setCell(i,0,trh);
			}
		}
	}

	/**
	 * After a model column is inserted at col, raises by one every model index at or above col;
	 * the view column at position col is skipped.
	 */
	public void syncModelIndiciesUp(int col)
	{
		int length = table.getColumnCount();
		TableColumnModel tcm = table.getColumnModel();
		for(int i = 0; i < length; i++)
		{
			if(i == col)
			{
				continue;
			}
			TableColumn tc = tcm.getColumn(i);
			int mi = tc.getModelIndex();
			if(mi >= col)
			{
				tc.setModelIndex(mi+1);
			}
		}
	}

	/**
	 * After model column col is removed, lowers by one every model index at or above col; removing
	 * 2 turns 3 and 4 into 2 and 3.
	 */
	public void syncModelIndiciesDown(int col)
	{
		int length = table.getColumnCount();
		TableColumnModel tcm = table.getColumnModel();
		for(int i = 0; i < length; i++)
		{
			TableColumn tc = tcm.getColumn(i);
			int mi = tc.getModelIndex();
			if(mi >= col)
			{
				tc.setModelIndex(mi-1);
			}
		}
	}

	/**
	 * Records the clicked row in popUpAtRowCol and reports whether it is the selected row.
	 */
	public boolean rowIsSelected(MouseEvent pMouseEvent)
	{
		boolean rowIsSelected = false;
		Component component = pMouseEvent.getComponent();
		if(component instanceof ToolTipTable)
		{
			Point point = pMouseEvent.getPoint();
			int row = ((ToolTipTable) component).rowAtPoint(point);
			popUpAtRowCol = row;
			rowIsSelected = (row == selectedRow);
		}
		return rowIsSelected;
	}

	/**
	 * Records the clicked header column in popUpAtRowCol and reports whether it is the selected
	 * column.
	 */
	public boolean columnIsSelected(MouseEvent pMouseEvent)
	{
		boolean colIsSelected = false;
		Component component = pMouseEvent.getComponent();
		if(!(component instanceof ToolTipTable))
		{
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


	/**
	 * Hook with no behaviour here.
	 */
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
		// Row header settings live in a TableRowHeaderArray kept under this adapter's '-5500'
		// property. The array is created on first use and stored back after every change.
		// setRowHeader reads it, and updateComponentFromModel removes it afterwards.
		TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
		if (trha == null)
		{
			trha = new TableRowHeaderArray(this);
		}
		try
		{
			TableRowHeader rh = null;
			if (trha.size() > prow)
			{
				rh = trha.getRowHeader(prow);
			}
			if (rh == null)
			{
				rh= new TableRowHeader(this,pText);
			}
			else
			{
				rh.setText(pText);
			}
			trha.setRowHeader(prow,rh);
		}
		catch (Exception e)
		{
		}
		putProperty("-5500",trha);
	}


	/****************************************************************************
	 * setRowHeaderIcon Method.
	 * @param pPath the bundle image name of the icon shared by the row headers
	 */
	public void setRowHeaderIcon(String pPath)
	{
		// Stores the bundle image name shared by all row headers; getRowHeaderIcon loads it on
		// each call.
		TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
		if(trha == null)
		{
			trha = new TableRowHeaderArray(this);
		}
		try
		{
			trha.putProperty("-3007",pPath);
		}
		catch (Exception e)
		{
		}
		putProperty("-5500",trha);
	}

	/**
	 * Sets one row's icon, creating the row's entry and padding the array as needed.
	 */
	public void setRowHeaderIcon(int prow,
															Icon pIcon)
	{
		TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
		if (trha == null)
		{
			trha = new TableRowHeaderArray(this);
		}
		try
		{
			TableRowHeader rh = null;
			if (trha.size() > prow)
			{
				rh = trha.getRowHeader(prow);
			}
			if (rh == null)
			{
				rh= new TableRowHeader(this,pIcon);
			}
			else
			{
				rh.setIcon(pIcon);
			}
			trha.setRowHeader(prow,rh);
		}
		catch (Exception e)
		{
		}
		putProperty("-5500",trha);
	}


	/****************************************************************************
	 * setRowHeaderToolTipText Method.
	 * @param pToolTipText the tool tip text shared by the row headers
	 */

	public void setRowHeaderToolTipText(String pToolTipText)
	{
		// Stores the tooltip that rows without their own tooltip fall back to.
		TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
		if (trha == null)
		{
			trha = new TableRowHeaderArray(this);
		}
		try
		{
			trha.setToolTipText(pToolTipText);
		}
		catch (Exception e)
		{
		}
		putProperty("-5500",trha);
	}


	/**
	 * Sets one row's tooltip, creating the row's entry as needed.
	 */
	public void setRowHeaderToolTipText(int prow,
																			String pToolTipText)
	{
		TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
		if (trha == null)
		{
			trha = new TableRowHeaderArray(this);
		}
		try
		{
			TableRowHeader rh = null;
			if (trha.size() > prow)
			{
				rh = trha.getRowHeader(prow);
			}
			if (rh == null)
			{
				rh= new TableRowHeader(this);
			}
			rh.setToolTipText(pToolTipText);
			trha.setRowHeader(prow,rh);
		}
		catch (Exception e)
		{
		}
		putProperty("-5500",trha);
	}


	/**
	 * Sets one row's enabled state, creating the row's entry as needed.
	 */
	public void setRowHeaderEnabled(int prow,
																	boolean pOn)
	{
		TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
		if (trha == null)
		{
			trha = new TableRowHeaderArray(this);
		}
		try
		{
			TableRowHeader rh = null;
			if (trha.size() > prow)
			{
				rh = trha.getRowHeader(prow);
			}
			if (rh == null)
			{
				rh = new TableRowHeader(this);
			}
			rh.setEnabled(pOn);
			trha.setRowHeader(prow,rh);
		}
		catch (Exception e)
		{
		}
		putProperty("-5500",trha);
	}


	/**
	 * Stores a boolean property on one row's header.
	 */
	public void setRowHeaderProperty(int prow,
																	String pKey,
																	boolean pOn)
	{
		TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
		if (trha == null)
		{
			trha = new TableRowHeaderArray(this);
		}
		TableRowHeader trh = null;
		try
		{
			trh = null;
			if (trha.size() > prow)
			{
				trh = trha.getRowHeader(prow);
			}
			if (trh == null)
			{
				trh = new TableRowHeader(this);
			}
			trh.putProperty(pKey,pOn);
			trha.setRowHeader(prow,trh);
		}
		catch (Exception e)
		{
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
		// Returns null when there are no settings, no entry for the row, or an entry that cannot
		// be read.
		TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
		String s = null;
		if (trha != null)
		{
			TableRowHeader trh = null;
			try
			{
				if (trha.size() > prow)
				{
					trh = trha.getRowHeader(prow);
					s = (String) trh.getText();
				}
			}
			catch (Exception e)
			{
			}
		}
		return (s);
	}


	/****************************************************************************
	 * getRowHeaderIcon Method.
	 * @return Icon the icon shared by the row headers, loaded from the bundle
	 */
	public Icon getRowHeaderIcon()
	{
		// Loads a new ImageIcon from the bundle on each call; returns null when no name is stored
		// or loading fails.
		TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
		ImageIcon icon = null;
		if (trha != null)
		{
			try
			{
				String s = (String) trha.getProperty("-3007");
				icon = new ImageIcon(bundle.getImage(s));
			}
			catch (Exception e)
			{
			}
		}
		return (icon);
	}

	/**
	 * One row's own icon, or null.
	 */
	public Icon getRowHeaderIcon(int prow)
	{
		TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
		Icon icon = null;
		if (trha != null)
		{
			TableRowHeader trh = null;
			try
			{
				if (trha.size() > prow)
				{
					trh = trha.getRowHeader(prow);
					icon = trh.getIcon();
				}
			}
			catch (Exception e)
			{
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
		// The shared tooltip, or null when no settings exist.
		TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
		String s = null;
		if (trha != null)
		{
			try
			{
				s = (String)trha.getToolTipText();
			}
			catch (Exception e)
			{
			}
		}
		return (s);
	}


	public String getRowHeaderToolTipText(int prow)
	{
		// Falls back to the shared tooltip only when reading the row's entry throws; a row beyond
		// the array gives null.
		TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
		String s = null;
		if (trha != null)
		{
			TableRowHeader trh = null;
			try
			{
				if (trha.size() > prow)
				{
					trh= trha.getRowHeader(prow);
					s = (String) trh.getToolTipText();
				}
			}
			catch (Exception e)
			{
				s = (String)trha.getToolTipText();
			}
		}
		return (s);
	}


	public Boolean isRowHeaderEnabled(int prow)
	{
		// Null when unset: an entry whose enabled state was never set fails to unbox and the catch
		// leaves null, so setRowHeader leaves such rows at their default.
		TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
		Boolean b = null;
		if (trha != null)
		{
			TableRowHeader trh = null;
			try
			{
				if (trha.size() > prow)
				{
					trh= trha.getRowHeader(prow);
					b = new Boolean(trh.isEnabled());
				}
			}
			catch (Exception e)
			{
			}
		}
		return (b);
	}


	public boolean getRowHeaderProperty(int prow,
																			String pKey)
	{
		// False when the key is missing, because unboxing the null fails and the exception is
		// caught.
		TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
		boolean b  = false;
		if (trha != null)
		{
			TableRowHeader trh = null;
			try
			{
				if (trha.size() > prow)
				{
					trh= trha.getRowHeader(prow);
					b = ((Boolean)(trh.getProperty(pKey))).booleanValue();
				}
			}
			catch (Exception e)
			{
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
		// Changes the stored entry in place; unlike the setters, it neither creates the array nor
		// stores it back.
		TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
		if (trha != null)
		{
			TableRowHeader trh = null;
			try
			{
				if (trha.size() > prow)
				{
					trh = trha.getRowHeader(prow);
					trh.removeText();
				}
			}
			catch (Exception e)
			{
			}
		}
	}


	/****************************************************************************
	 * removeRowHeaderIcon Method.
	 * @param prow the row number to remove the icon from
	 */
	public void removeRowHeaderIcon(int prow)
	{
		// Same in-place change for the icon.
		TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
		if (trha != null)
		{
			TableRowHeader trh = null;
			try
			{
				if (trha.size() > prow)
				{
					trh = trha.getRowHeader(prow);
					trh.removeIcon();
				}
			}
			catch (Exception e)
			{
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
		// Removes a property from one row's header, creating the array and entry as needed and
		// storing them back.
		TableRowHeaderArray trha = (TableRowHeaderArray) getProperty("-5500");
		if (trha == null)
		{
			trha = new TableRowHeaderArray(this);
		}
		try
		{
			TableRowHeader rh = null;
			if (trha.size() > prow)
			{
				rh = trha.getRowHeader(prow);
			}
			if (rh == null)
			{
				rh= new TableRowHeader(this);
			}
			rh.removeProperty(pKey);
			trha.setRowHeader(prow,rh);
		}
		catch (Exception e)
		{
		}
		putProperty("-5500",trha);
	}


	/**
	 * Counts every column in the locked table's model, including the row header column, so 0 means
	 * there is no locked table.
	 */
	public int getLockedColumnCount()
	{
		int count = 0;
		if(table2 != null)
		{
			count = table2.getModel().getColumnCount();
		}
		return count;
	}


	/**
	 * True once a row header table exists, even when it holds only the row header column.
	 */
	public boolean hasLockedColumns()
	{
		return (table2 != null);
	}


	/**
	 * Locks the first pCount view columns by locking view column 0 pCount times, each call moving
	 * the column that is then first.
	 */
	public void lockColumns(int pCount)
	{
		Function f = unit.entry(entryOf.Public,"lockColumns(JScrollPane, int");
		if(pCount > 0 && pCount <= table.getColumnCount())
		{
			for (int i = 0; i < pCount; i++)
			{
				lockColumn(0);
			}
		}
		else
		{
			throw new IllegalArgumentException("Column count: "+pCount+", must be > 0, " +
																				"and less than mainTable column count: "+
																				table.getColumnCount());
		}
		f.exit();
	}


	/**
	 * Locks columns by identifier, in the order given.
	 */
	public void lockColumns(Array pIDs)
	{
		Function f = unit.entry(entryOf.Public,"lockColumns(int");
		String id = null;
		Enumeration e = pIDs.elements();
		while (e.hasMoreElements())
		{
			id = (String) e.nextElement();
			lockColumn(id);
		}
		f.exit();
	}


	/**
	 * Resolves the identifier to its current view index in the main table.
	 */
	public void lockColumn(String pID)
	{
		Function f = unit.entry(entryOf.Public,"lockColumn(String");
		int index = table.getColumnModel().getColumnIndex(pID);
		lockColumn(index);
		f.exit();
	}



	/**
	 * Moves one view column from the main table into the locked table; the row header table must
	 * already exist. The column's values and per-row threshold tags are copied into the locked
	 * model, and the column is removed from the main adapter's visible columns. Both tables'
	 * columns then get their model indexes resolved again by identifier. Non-editable adapters
	 * give the moved column an editor that refuses edits.
	 */
	public void lockColumn(int pColIndex)
	{
		Function f = unit.entry(entryOf.Public,"lockColumn(int");
		if(table2 == null)
		{
			throw new NullPointerException("RowHeader not yet established");
		}
		else
		{
			if(pColIndex >= 0 && pColIndex < table.getColumnCount())
			{
				TableColumn tc = null;

				TableColumnModel tcm = table.getColumnModel();
				TableColumnModel hm = table2.getColumnModel();
				TableModelAdapter tma = (TableModelAdapter) table.getModel();
				TableModelAdapter rhma = (TableModelAdapter) table2.getModel();
				PBasedTable ptm = (PBasedTable) tma.getTable();
				PBasedTable rhptm = (PBasedTable) rhma.getTable();

				tc = tcm.getColumn(pColIndex);

				// Resolves the model position by identifier, because the column's model index may
				// no longer match after earlier moves.
				int origModelIndex = tma.getColumnIDIndex((String)tc.getIdentifier());

				if(!isEditable() && tc.getCellEditor() instanceof DefaultCellEditor)
				{
					tc.setCellEditor(new LockedTableCellEditor());
				}
				hm.addColumn(tc);
				tcm.removeColumn(tc);
				PBased colValues = (PBased) tma.getVisibleColumn(origModelIndex);
				if(colValues instanceof PBased)
				{
					rhptm.addColumn(colValues);
					int col = rhma.getColumnCount();
					int length = tma.getRowCount();
					for(int i = 0; i < length; i++)
					{
						// col-1 is the locked model column just added.
						rhma.setValueAt(tma.getValueAt(i,origModelIndex),i,col-1);
						Pair p = tma.getThresholdProperty(i,(String)colValues.getProperty("-1020"));
						if(p != null)
						{
							rhma.setThresholdProperty(i,p);
							tma.removeThresholdProperty(i,p);
						}
					}
					tma.removeVisibleColumn(origModelIndex);
				}
				prepLockedColumnListeners(tc);



				int length = tcm.getColumnCount();
				tma.rebuildVisibilityArray();
				rhma.rebuildVisibilityArray();
				for(int i = 0; i < length; i++)
				{
					TableColumn col = tcm.getColumn(i);
					int id=tma.getColumnIDIndex(col.getIdentifier());
					if(id >= 0)
					{
						col.setModelIndex(id);
					}
				}
				length = hm.getColumnCount();
				for(int i = 0; i < length; i++)
				{
					TableColumn col = hm.getColumn(i);
					int id=rhma.getColumnIDIndex(col.getIdentifier());
					if(id >= 0)
					{
						col.setModelIndex(id);
					}
				}

				if(tcm != null)
				{
					table.getTableHeader().setColumnModel(tcm);
				}
				if(hm != null)
				{
					table2.getTableHeader().setColumnModel(hm);
				}
				// The locked header is rebuilt for the moved column, which also levels the two
				// header heights.
				adjustColumnHeading(table2,tc,colValues);
				table2.setBackground(table.getBackground());
				table.revalidate();
				table.repaint();
				table2.revalidate();
				table2.repaint();

				// The row header viewport follows the locked table's new preferred width.
				Dimension x = table2.getPreferredSize();
				table2.setPreferredScrollableViewportSize(x);

				lockedTableScrollPane.setRowHeaderView(table2);
				lockedTableScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER,table2.getTableHeader());
				lockedTableScrollPane.getViewport().invalidate();
				lockedTableScrollPane.getViewport().validate();
				lockedTableScrollPane.getViewport().repaint();
			}
		}
		f.exit();
	}


	/**
	 * Names the locked table so isTableLocked recognises it, records its scroll pane and creates
	 * the listeners used for locked columns.
	 */
	private void setLockedTable(JScrollPane pScroll,
															JTable pTable)
	{
		Function f = unit.entry(entryOf.Public,"setLockedTable(JScrollPane, JTable)");
		table2 = (ToolTipTable) pTable;
		table2.setName(COLUMN_LOCKER);
		lockedTableScrollPane = pScroll;
		lockedTableViewportSizer = new LockedTableViewportSizer();
		lockedColumnSizeChangeListener = new LockedColumnSizeChangeListener();
		prepTable(table2);
		f.exit();
	}


	/**
	 * Replaces the main table's width listeners with the viewport sizer, so locked column widths
	 * are not saved through resyncColumnSize.
	 */
	private void prepLockedColumnListeners(TableColumn pColumn)
	{
		if(columnChange != null)
		{
			try
			{
				pColumn.removePropertyChangeListener(columnChange);
			}
			catch(Exception e){}
		}
		if(colSizeChangeListener != null)
		{
			try
			{
				pColumn.removePropertyChangeListener(colSizeChangeListener);
			}
			catch(Exception e){}
		}
		pColumn.addPropertyChangeListener(lockedTableViewportSizer);
	}



	/**
	 * Scroll pane in which the locked table is the row header view.
	 */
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
		boolean columnsAreLocked = false;
		PBased presenter = (PBased) getState();
		if(presenter != null)
		{
			presenter = (PBased)presenter.getProperty("-4050");
			// Locked when an id is stored under '-4059D' in the state's '-4050' settings.
			if(presenter != null
				&& presenter.getProperty("-4059D") != null)
				{
				columnsAreLocked = true;
			}
		}
		return columnsAreLocked;
	}


	/**
	 * Every cell is editable exactly when the adapter is.
	 */
	public boolean isCellEditable(int pRow,
																int pColumn)
	{
		return (isEditable);
	}


	/**
	 * Convenience overloads; both count as user actions for the sizing flag.
	 */
	public void resizeColumns(int pArg1,
														int pArg2,
														int pArg3,
														int pArg4)
	{
		Function f = unit.entry(entryOf.Public,"resizeColumns(int,int,int,int)");
		resizeColumns(table,pArg1,pArg2,pArg3,pArg4);
		f.exit();
	}


	public void resizeColumns(JTable pTable,
														int pArg1,
														int pArg2,
														int pArg3,
														int pArg4)
	{
		Function f = unit.entry(entryOf.Public,"resizeColumns(JTable,int,int,int,int)");
		resizeColumns(pTable,pArg1,pArg2,pArg3,pArg4,true);
		f.exit();
	}

	/**
	 * Sizes columns c1 to c2 from rows r1 to r2, where -1 means the first or last. A column with a
	 * saved width in the state's '-4059C' list takes that width. Otherwise each cell's renderer
	 * component is measured by its kind, the widest is kept, capped, padded by 10, and applied
	 * only when it exceeds the current width. Sizing the main table also sizes all columns of the
	 * locked table over the same rows, without touching the sizing flag.
	 */
	public void resizeColumns(JTable t, int r1, int r2, int c1, int c2, boolean isUserAction)
	{
		Function f = unit.entry(entryOf.Public,
								"resizeColumns(JTable,int,int,int,int)");

		if (t != null)
		{
			Array visible = null;

			int rCnt = t.getRowCount();
			int cCnt = t.getColumnCount();

			if (rCnt == 0 || cCnt == 0)
			{
				f.exit();
			}

			if (isUserAction)
			{
				setIsSizing(true);
			}

			MutablePBased state = getState();
			if (state != null)
			{
				PBased psJGLSettings =
					(PBased) state.getProperty("-4050");

				if (psJGLSettings != null)
				{
					visible = (Array) psJGLSettings.getProperty(
						"-4059C");
				}
			}

			TableColumnModel tcm = t.getColumnModel();

			// adjust boundaries if defaulted
			if (r1 == -1)
			{
				r1 = 0;
			}

			if (r2 == -1)
			{
				r2 = rCnt - 1;
			}

			if (c1 == -1)
			{
				c1 = 0;
			}

			if (c2 == -1)
			{
				c2 = cCnt - 1;
			}

			if (f.isTracing(classOf.Detail))
			{
				f.print("Columns being resized for rows: "+r1+" to "+r2);
				f.print("                       columns: "+c1+" to "+c2);
			}

			// For example, a widest cell of 130, a cap of 300 and a current width of 80 give 140.
			for (int col = c1; col <= c2; col++)
			{
				int PREFERRED_WIDTH = 0;
				TableColumn tc = tcm.getColumn(col);

				TableCellRenderer tcr = tc.getCellRenderer();

				int maxChars = TABLE_COLUMN_MAX;
				if (tcr instanceof PredicateCellRenderer)
				{
					PredicateCellRenderer pcr = (PredicateCellRenderer) tcr;
					int colMax = pcr.getColumnMax();
					if (colMax != 0)
						maxChars = colMax;
				}

				// see if this one is new and therefore, needs to be user-sized and
				// set to the preferred size.
				boolean needsUserSized = true;
				if (visible != null)
				{
					String id = (String) tc.getIdentifier();
					int vsize = visible.size();
					int curWidth = tc.getWidth();
					for (int i = 0; i < vsize; i++)
					{
						Pair pair = (Pair) visible.at(i);
						if (pair.first.equals(id))
						{
							int newWidth = ((Integer) pair.second).intValue();
							tc.setWidth(newWidth);
							tc.setPreferredWidth(newWidth);
							needsUserSized = false;
							break;
						}
					}
				}

				if (needsUserSized)
				{
					int MAXIMUM_WIDTH = 0;
					int MINIMUM_WIDTH = 0;
					try
					{
						// take default
						boolean takeDefault = true;
						for (int r = r1; r <= r2; r++)
						{
							Object cellValue = t.getValueAt(r,col);
							Component cell;
							cell = tcr.getTableCellRendererComponent(t, cellValue,
																	false, false,
																	r, col);

							FontMetrics fm;
							fm = cell.getFontMetrics(cell.getFont());

							String tmpStr = TABLE_COLUMN_MAX_METRICS;
							// The cap is the width of the first maxChars characters of
							// TABLE_COLUMN_MAX_METRICS. A cap longer than that string makes
							// substring throw, and the catch leaves the column unsized.
							MAXIMUM_WIDTH = fm.stringWidth(tmpStr.substring(0,maxChars));

							// This combo reports its own preferred width and is cleaned up after
							// measuring.
							if (cell instanceof EventConsoleImpactTreeCombo)
							{
								takeDefault = false;
								EventConsoleImpactTreeCombo iCombo;
								iCombo = (EventConsoleImpactTreeCombo) cell;
								PREFERRED_WIDTH = iCombo.getPreferredSize().width;
								iCombo.cleanup();
							}
							else if (cell instanceof StateLabel)
							{
								StateLabel stLabel = (StateLabel) cell;
								String tmpTextStr = stLabel.getText();
								// Blank labels do not count, so a column of blank cells keeps its
								// width.
								if (tmpTextStr.trim().length() > 0) { // have a cell value
									takeDefault = false;
									PREFERRED_WIDTH = stLabel.getPreferredSize().width;
									StateLabel.colorBox icon;
									icon = (StateLabel.colorBox)stLabel.getIcon();
									if (icon != null)
									{
										PREFERRED_WIDTH += icon.getIconWidth();
									}
								}
							}
							// this is a string, size it
							else if (cell instanceof JLabel)
							{
								JLabel stLabel = (JLabel) cell;
								String tmpTextStr = stLabel.getText();
								if (tmpTextStr.trim().length() > 0) { // have a cell value
									takeDefault = false;
									PREFERRED_WIDTH = stLabel.getPreferredSize().width;
									ImageIcon icon = (ImageIcon) stLabel.getIcon();
									if (icon != null)
									{
										PREFERRED_WIDTH += icon.getIconWidth();
									}
								}
							}
							// this is a panel, size it
							else if (cell instanceof JPanel)
							{
								JPanel pPanel = (JPanel) cell;
								takeDefault = false;
								PREFERRED_WIDTH = pPanel.getPreferredSize().width;
								// Panels that report no width are measured by the text of their
								// value in sizerLabel; predicates use their formed predicate text.
								if (PREFERRED_WIDTH == 0) { // size not good enough
									// let's get the text and go for that
									String tmpTextStr = "";
									if (cellValue instanceof ExpressionPredicate)
									{
										ExpressionPredicate predica = (ExpressionPredicate) cellValue;
										tmpTextStr = predica.formPredicate
											(false, true, true, true);
									}
									else
									{
										tmpTextStr = cellValue.toString();
									}

									sizerLabel.setText(tmpTextStr.trim());
									PREFERRED_WIDTH = sizerLabel.getPreferredSize().width;
								}
							}
							// this is a button, size it
							else if (cell instanceof JButton)
							{
								JButton button = (JButton) cell;
								String buttonText = button.getText();
								if (buttonText.trim().length() > 0) { // have a cell value
									takeDefault = false;
									PREFERRED_WIDTH = button.getPreferredSize().width;
									ImageIcon icon = (ImageIcon)button.getIcon();
									if (icon != null)
									{
										PREFERRED_WIDTH += icon.getIconWidth();
									}
								}
							}
							else if (cell != null)
							{
								takeDefault = false;
								PREFERRED_WIDTH = cell.getPreferredSize().width;
							}

							if (PREFERRED_WIDTH > MINIMUM_WIDTH)
							{
								MINIMUM_WIDTH = PREFERRED_WIDTH;
							}
							PREFERRED_WIDTH = 0;
							cell = null;
						}
						if (!takeDefault) { // not the default, set to sized width
							if (MINIMUM_WIDTH > tc.getWidth()) { // new width beater
								if (MINIMUM_WIDTH > MAXIMUM_WIDTH)
								{
									MINIMUM_WIDTH = MAXIMUM_WIDTH;
								}
								MINIMUM_WIDTH += 10;
								tc.setPreferredWidth(MINIMUM_WIDTH);
								tc.setWidth(MINIMUM_WIDTH);
							}
						}
					}
					catch (Exception e)
					{
						// had a problem sizing a column, so skip it
					}
				}
			}
			if (t == table)
			{
				if (table2 != null)
				{
					resizeColumns(table2, r1, r2, 0, -1, false);
				}
			}
			if (isUserAction)
			{
				// The flag is cleared on a later turn of the event queue rather than at once.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						setIsSizing(false);
					}
				});
			}
		}
		f.exit();
	}


	/**
	 * Applies the column order saved under '-4059B' by moving each listed column to its position
	 * in the list; names not in the table are skipped. A WRITETIME id is built from the part
	 * before the first '.' of the first saved name. If the list has no WRITETIME entry but the
	 * table has that column, the id is put first; if the list has one but the table lacks the
	 * column, the built id is removed. reordering keeps ColumnOrderListener from saving these
	 * moves.
	 */
	protected void reorderColumns()
	{
		MutablePBased state = getState();
		PBased psJGLSettings =
			(PBased)  state.getProperty("-4050");

		if (psJGLSettings != null)
		{
			Array names = (Array)
				psJGLSettings.getProperty("-4059B");
			if (names != null)
			{
				reordering = true;
				TableColumnModel tcm = table.getColumnModel();

				String first = null;
				int len = names.size();
				boolean isWT = false;

				for (int i = 0; i < len; i++)
				{
					String ident = (String) names.at(i);
					if (first == null)
					{
						int dotStart = ident.indexOf('.');
						first = ident.substring(0, dotStart);
					}

					if (ident.endsWith(".WRITETIME"))
					{
						isWT = true;
						break;
					}
				}

				StringBuffer sb = new StringBuffer(first);
				sb.append(".WRITETIME");
				String wrtTime = sb.toString();
				if (!isWT)
				{
					// look up the write time column

					try
					{
						TableColumn tc = table.getColumn(wrtTime);
						// it exists - so add it to the list of columns
						names.pushFront(wrtTime);
					}
					catch (Exception e) {}
				}
				else
				{
					// if it doesnt exist, we need to remove it from
					// the list of columns
					try
					{
						TableColumn tc = table.getColumn(wrtTime);
					}
					catch (Exception e)
					{
						names.remove(wrtTime);
					}
				}

				len = names.size();
				// For example, saved order [B, A] on a table A, B, C moves B to 0 and then A to 1,
				// leaving B, A, C.
				for (int i = 0; i < len; i++)
				{
					Object ident = names.at(i);
					try
					{
						int idx = tcm.getColumnIndex(ident);
						if (idx>=0)
						{
							tcm.moveColumn(idx, i);
						}
					}
					catch (Exception e)
					{
						// keep trying to set order
					}
				}
				TableModel tm = table.getModel();
				if (tm instanceof TableModelAdapter)
				{
					TableModelAdapter tma = (TableModelAdapter) tm;
					tma.rebuildVisibilityArray();
				}
				reordering = false;
			}
		}
	}

	/**
	 * Saves a user width change. On a 'width' or 'preferredWidth' change while no programmatic
	 * sizing is under way, it updates or appends the column's (identifier, width) pair in the
	 * state's '-4059C' list, creating the settings as needed, and marks the workspace changed. A
	 * list [(A,80)] with A now at 95 becomes [(A,95)], and a change of B to 60 appends (B,60).
	 */
	private void resyncColumnSize(PropertyChangeEvent event, JTable t, JScrollPane pane)
	{
		String propertyName = event.getPropertyName();
		boolean sizeChanged = false;

		if (propertyName.equals("width") ||
				propertyName.equals("preferredWidth"))
				{
			sizeChanged = true;
		}

		if (sizeChanged)
		{
			TableColumn tc = (TableColumn) event.getSource();
			if (!isSizing())
			{
				MutablePBased state = getState();
				MutablePBased psJGLSettings = (MutablePBased)
					state.getProperty("-4050");
				if (psJGLSettings == null)
				{
					psJGLSettings = new PropertySet();
					state.putProperty("-4050",
													psJGLSettings);
				}
				Array columns = (Array)
					psJGLSettings.getProperty("-4059C");
				if (columns == null)
				{
					columns = new Array();
				}

				// lookup the name, and possibly update the width
				boolean found = false;
				String id = (String) tc.getIdentifier();
				int newWidth = tc.getWidth();
				Pair pair = new Pair(id, new Integer(newWidth));
				int pcols = columns.size();

				for (int i = 0; i < pcols; i++)
				{
					Pair ppair = (Pair) columns.at(i);
					if (ppair.first.equals(id))
					{
						found = true;
						int oldWidth = ((Integer) ppair.second).intValue();
						if (oldWidth != newWidth)
						{
							columns.put(i, pair);
							break;
						}
					}
				}
				// is this new?
				if (!found)
				{
					columns.pushBack(pair);
				}
				psJGLSettings.putProperty("-4059C", columns);

				Workspace ws = getWorkspace();
				if (ws != null)
				{
					ws.setWorkspaceChanged(true);
				}
			}
		}
	}

	/**
	 * Scrolls to new_entry rows below the selected cell when new_entry is positive, otherwise to
	 * the selected cell itself.
	 */
	public void scrollToTableRow(int new_entry)
	{
		Function f = unit.entry(entryOf.Public,
								"scrollToTableRow(PBasedModel)");

		Rectangle cell_rect = null;
		if(new_entry > 0)
		{
			cell_rect = table.getCellRect(selectedRow + new_entry,
										selectedColumn, false);
		}
		else
		{
			cell_rect = table.getCellRect(selectedRow,
										selectedColumn, false);
		}
		table.scrollRectToVisible(cell_rect);

		f.exit();
	}


	/**
	 * Turns sorting by a click on a column header on or off.
	 *
	 * @param sortable - true to sort on header clicks
	 */
	public void setSortable(boolean sortable)
	{
		// Creates the header sort listener once and removes it when sorting is turned off;
		// isSortable reports whether it exists.
		Function f = unit.entry(entryOf.Public, "setSortable(boolean)");

		if (sortable && (sortMouseListener == null))
		{
			sortMouseListener = new MouseAdapter()
			{
				public void mouseClicked(MouseEvent e)
				{
					if (SwingUtilities.isLeftMouseButton(e))
					{
						sortColumn_mouseClicked(e);
					}
				}
			};
			// Added to both headers; setRowHeader also adds it to each new locked header.
			tableHeader.addMouseListener(sortMouseListener);
			if (table2 != null)
			{
				table2.getTableHeader().addMouseListener(sortMouseListener);
			}
		}
		else if (!sortable && (sortMouseListener != null))
		{
			tableHeader.removeMouseListener(sortMouseListener);
			if (table2 != null)
			{
				table2.getTableHeader().removeMouseListener(sortMouseListener);
			}
			sortMouseListener = null;
		}
		f.exit();
	}

	public boolean isSortable()
	{
		return (sortMouseListener != null);
	}

	/**
	 * Sorts by the column whose header was clicked: ascending, then descending
	 * at the next click on the same column. The sort filter is kept in the state.
	 */
	protected void sortColumn_mouseClicked(MouseEvent e)
	{
		// Clicks on the row header column or outside any column are ignored.
		Function f = unit.entry(entryOf.Public, "sortColumn_mouseClicked(MouseEvent)");

		JTable jtable = ((JTableHeader) e.getSource()).getTable();
		int viewIndex = jtable.getColumnModel().getColumnIndexAtX(e.getX());
		MutablePBased state = getState();

		if ((viewIndex >= 0) && (state != null))
		{
			Object id = jtable.getColumnModel().getColumn(viewIndex).getIdentifier();
			if (!ROW_HEADER_COLUMN.equals(id))
			{
				// Clicking column A while it is sorted ascending sorts it descending; clicking it
				// again, or clicking another column, sorts ascending.
				int sequence = SortFilter.ASCENDING;
				if ((sortFilter != null) && sortFilter.getId().equals(id)
					&& (sortFilter.getSequence() == SortFilter.ASCENDING))
				{
					sequence = SortFilter.DESCENDING;
				}
				MutablePBased columnPlane = (MutablePBased) state.getProperty("-4050");
				if (columnPlane == null)
				{
					columnPlane = new PropertySet();
					state.putProperty("-4050", columnPlane);
				}
				MutablePBased presCols = (MutablePBased) columnPlane.getProperty("-4059E");
				if (presCols == null)
				{
					presCols = new PropertySet();
					columnPlane.putProperty("-4059E", presCols);
				}
				presCols.putProperty(_sortFilter, new SortFilter(id, sequence));

				// The state is loaded first so the new filter and glyph are in place; the model is
				// then sorted again and the headers adorned.
				updateComponentFromState();
				updateComponentFromModel();

				Workspace ws = getWorkspace();
				if (ws != null)
				{
					ws.setWorkspaceChanged(true);
				}
			}
		}
		f.exit();
	}

	/**
	 * Takes the listeners off the locked table and its header.
	 */
	private void removeLockedTableListeners()
	{
		// Removing a listener that was never added, or null, has no effect, so this works whatever
		// was attached.
		table2.removeMouseListener(editStopListener);
		table2.removeMouseListener(mouseListener);
		table2.removeMouseListener(cursoredObjectMouseListener);
		table2.removeMouseListener(selectMouseListener);
		table2.removeKeyListener(selectKeyListener);
		table2.removeMouseMotionListener(rowCursorMotionListener);
		table2.removeMouseListener(rowCursorListener);

		JTableHeader header = table2.getTableHeader();
		if (header != null)
		{
			header.removeMouseListener(columnLockListener);
			header.removeMouseListener(sortMouseListener);
		}
	}

	/**
	 * Registers a listener for row and column selections from SelectionMouseListener, which passes
	 * type 0 for a row and 1 for a column.
	 */
	public void addTableSelectionListener(TableSelectionListener l)
	{
		listenerList.add(TableSelectionListener.class, l);
	}

	public void removeTableSelectionListener(TableSelectionListener l)
	{
		listenerList.remove(TableSelectionListener.class, l);
	}

	/**
	 * Tells the table selection listeners of a selected row or column.
	 *
	 * @param type - TableSelectionEvent.ROW_SELECTED or COLUMN_SELECTED
	 * @param selection - the row or column selected
	 */
	protected void fireTableSelectionListener(int type, int selection)
	{
		// Each call makes a new event and keeps it in tableSelectEvent.
		Object[] listeners = listenerList.getListenerList();
		tableSelectEvent = new TableSelectionEvent(table, type);
		tableSelectEvent.setSelection(selection);

		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i] == TableSelectionListener.class)
			{
				((TableSelectionListener) listeners[i + 1]).rowOrColumnSelected(tableSelectEvent);
			}
		}
	}

	/**
	 * @return the row under the mouse, as a PBasedTable.Row, or null
	 */
	public Object getObjectUnderMouse(int x, int y)
	{
		// The point is read in main table coordinates, and the row is mapped to the unfiltered
		// model.
		Function f = unit.entry(entryOf.Public, "getObjectUnderMouse(int,int)");

		Object cursoredObject = null;
		int row = table.rowAtPoint(new Point(x, y));
		if ((row != -1) && (table.getModel() instanceof TableModelAdapter))
		{
			cursoredObject = getTableRow(row);
		}
		return f.exitFunction(cursoredObject);
	}

	/**
	 * Only arrow presses act, jumping to the most severe state beyond the view.
	 */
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

	/**
	 * Sends main table width changes to resyncColumnSize.
	 */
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
	static class ToolTipHeader extends JTableHeader
	{
		/**
		 * Header for both tables whose tooltips span several lines.
		 */
		private final TableAdapter adapter;

		public ToolTipHeader(TableAdapter adapter)
		{
			this.adapter = adapter;
		}

		public ToolTipHeader(TableAdapter adapter, TableColumnModel model)
		{
			super(model);
			this.adapter = adapter;
		}

		public JToolTip createToolTip()
		{
			return new MultiLineToolTip(64);
		}
	}

	/**
	 * Keeps the row header viewport as wide as the locked table after any change to a locked
	 * column.
	 */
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
		
		/**
		 * Pressing the row header or any column header commits an open edit.
		 */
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

	/**
	 * Delete removes the selected row if there is one, else the selected column; the target goes
	 * through popUpAtRowCol, like the popup actions.
	 */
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
	
	/**
	 * This class holds the most severe threshold state of a number of adapter Cells and
	 * the row/col index of the Cell having that most-severe state.
	 */
	public static class MostSevereStateInfoBlock
	{
		/**
		 * Severity, row and column of the most severe cell found; repositionScrollPane reads the
		 * row and column.
		 */
		private Threshold mostSevereState;
		private int atRow;
		private int atCol;
		
		/**
		 * Starts at the null threshold with no cell, -1/-1.
		 */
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
			// Severity level of the stored state; stateChanged compares these to choose between
			// the main and locked blocks.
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

	/**
	 * Editor that refuses every edit; lockColumn gives it to columns moved while the adapter is
	 * not editable.
	 */
	private class LockedTableCellEditor implements TableCellEditor
	{
		public LockedTableCellEditor()
		{
		}

		@Override
		public boolean isCellEditable(EventObject e)
		{
			return false;
		}

		@Override
		public Object getCellEditorValue()
		{
			return null;
		}

		@Override
		public boolean shouldSelectCell(EventObject e)
		{
			return false;
		}

		@Override
		public boolean stopCellEditing()
		{
			return false;
		}

		@Override
		public void cancelCellEditing()
		{
		}

		@Override
		public void addCellEditorListener(CellEditorListener l)
		{
		}

		@Override
		public void removeCellEditorListener(CellEditorListener l)
		{
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
		{
			return null;
		}
	}

	/**
	 * Per-row TableRowHeader entries plus a shared tooltip; the shared tooltip is transient and is
	 * not kept if the array is serialized.
	 */
	public static class TableRowHeaderArray extends PBasedArray
	{
		private transient String tipText;
		private final TableAdapter owner;

		/**
		 * Constructor
		 */
		public TableRowHeaderArray(TableAdapter o)
		{
			super("-5500");
			owner = o;
		}

		/**
		 *   Get the row header at the given row index. If one doesn't exist then return null.
		 *   @param row index
		 *   @return row header
		 */
		TableRowHeader getRowHeader(int row)
		{
			// try, catch to avoid throwing an exception
			TableRowHeader obj = null;

			try
			{
				obj = (TableRowHeader)this.at(row);
			}
			catch(Exception e)
			{
			}

			return obj;
		}

		/**
		 *   Set row header at the given row index. If the array doesn't go out that far then
		 *   add elements to the end.
		 *   @param row index
		 *   @param row_header
		 */
		void setRowHeader(int row, TableRowHeader row_header)
		{
			// Get current size
			int s = this.size();

			// Lengthen the array
			if(s <= row)
			{
				// Add to end of the array
				for(int i = s; row >= s; s++)
				{
					// Pads with blank headers until index row exists; for size 2 and row 4, three
					// blanks are added and then entry 4 is replaced.
					TableRowHeader thdr = new TableRowHeader(owner);
					this.insert(i, thdr);
				}
			}

			this.put(row, row_header);
		}

		/**
		 * Set the tooltip for the header.
		 */
		void setToolTipText(String s)
		{
			tipText = s;
		}

		/**
		 * Return the tip text
		 */
		String getToolTipText()
		{
			return tipText;
		}
	}

	/**
	 * Mouse listener that tracks row, column and cell selection and requests popups.
	 */

	class SelectionMouseListener implements MouseListener
	{
		/**
		 * Records where the press landed, updates selection and notifies listeners. A right-button
		 * popup trigger requests a popup.
		 */
		public void mousePressed(MouseEvent m)
		{
			// Trace
			final Function tracer = unit.entry(entryOf.Public, "mousePressed(MouseEvent)");
			Point p = m.getPoint();
			Object obj = m.getComponent();
			ToolTipTable ttt = null;
			ToolTipHeader tth = null;
			boolean isRightButton = SwingUtilities.isRightMouseButton(m);

			// Get components
			ToolTipTable thisTable = (ToolTipTable)getTableComponent();
			ToolTipTable otherTable = (ToolTipTable)getLockedTable();

			if(obj instanceof ToolTipTable)
			{
				ttt = (ToolTipTable)obj;
			}
			else if(obj instanceof ToolTipHeader)
			{
				tth = (ToolTipHeader)obj;
			}

			// Reset flags
			inRowHeader = false;
			// Flags are recomputed on every press and read later by buildPopup and
			// actionPerformed.
			inColumnHeader = false;

			// Catch a row header click: the first column of a locked table.
			if(ttt!=null && isTableLocked(ttt))
			{
				// Column 0 of the locked table is the row header: its row is selected in both
				// tables and listeners get type 0.
				int col = ttt.getColumnModel().getColumnIndexAtX(m.getX());
				if(col==0)
				{
					inRowHeader = true;
					setColumnSelection(0, false);
					stopCellEditing();
					int row = ttt.rowAtPoint(p);
					setRowSelection(row, true);
					fireTableSelectionListener(0,row);
					// popupRequestIsActive prevents a second request while one is open, so the
					// flag is set before requesting.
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
			}

			// Catch the column header click. Ignore other attributes.
			if(null != tth)
			{
				// A header press clears row selection, records the column from the main table's
				// column model and notifies listeners with type 1.
				inColumnHeader = true;
				setRowSelection(0, false);
				selectedColumn = getColumnAtX(m.getX());
				stopCellEditing();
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

			// Catch a click on a table cell.
			if(!inRowHeader && !inColumnHeader && null != ttt)
			{
				// A cell press clears row and column selection and records the pressed cell for
				// the cell actions.
				setRowSelection(0, false);

				// Catch the last column click
				setColumnSelection(0, false);
				lastColumnClick = getColumnAtX(m.getX());
				Point tpoint = m.getPoint();
				selectedCell.first = new Integer(ttt.rowAtPoint(tpoint));
				selectedCell.second = new Integer(ttt.columnAtPoint(tpoint));

				if(isRightButton && m.isPopupTrigger())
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

			// Trace
			tracer.exit();
		}

		/**
		 * A cell release moves the recorded cell to the release point; popups triggered on release
		 * are requested here.
		 */
		public void mouseReleased(MouseEvent m)
		{
			if(!inRowHeader && !inColumnHeader)
			{
				Point p = m.getPoint();
				ToolTipTable ttt = (ToolTipTable)m.getComponent();
				selectedCell.first = new Integer(ttt.rowAtPoint(p));
				selectedCell.second = new Integer(ttt.columnAtPoint(p));
			}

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

		public void mouseClicked(MouseEvent m)
		{
		}

		public void mouseEntered(MouseEvent m)
		{
		}

		public void mouseExited(MouseEvent m)
		{
		}
	}

	/**
	 * Mouse listener that sets the cursored object and follows the link anchor.
	 */
	class CursoredObjectMouseListener implements MouseListener
	{
		public void mousePressed(MouseEvent m){ }
		public void mouseClicked(MouseEvent m){ }
		/**
		 * Sets the cursored object from the row under the pointer, adds that row to the model
		 * context and follows the row link anchor. Without an anchor it requests a popup when the
		 * release is a popup trigger.
		 */
		public void mouseReleased(MouseEvent m)
		{
			// Trace
			final Function tracer = unit.entry(entryOf.Public, "mouseReleased(MouseEvent)");
			PropertyContextPool ctxt = null;
			Workspace space = getWorkspace();
			if(null == space)
			{
				return;
			}
			try
			{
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

			// Save our context
			pushCurrentContext();

			// Row and column are read in main table coordinates; the locked table shares the main
			// table's row positions.
			int row_clicked = table.rowAtPoint(new Point(m.getX(), m.getY()));
			int col_clicked = table.columnAtPoint(new Point(m.getX(), m.getY()));
			selectedRow = row_clicked;

			// Get the column
			if(!isRowHeaderClick(m))
			{
				selectedColumn = col_clicked;
			}

			// Get the selected row
			if(row_clicked != -1)
			{
				row = getTableRow(row_clicked);

				// *Secondary* model context
				if(null != ctxt && null != row)
				{
					ctxt.addChildContext("kfw.CurrentObject", row);
				}

				// No row under the pointer makes the adapter itself the cursored object.
				setCursoredObject(row);
			}
			else
			{
				setCursoredObject(TableAdapter.this);
			}

			// Context key of the selected item.
			String the_key = REGION_OTHER;

			// If a row, set the Row data context dataModel
			if(row != null)
			{
				the_key = REGION_TABLE_ROW;
			}

			// Stores which region was clicked for later lookups.
			putProperty("-4302", the_key);

			// Make the link
			if(getLinkAnchor(REGION_TABLE_ROW) != null)
			{
				// With a row link anchor, the click follows the link; otherwise a popup may be
				// requested.
				linkFromLinkAnchor(m, TableAdapter.this, the_key, space, ctxt);
			}
			else
			{
				// Popup requested?
				if(m.isPopupTrigger())
				{
					AdapterInputEvent ev = new AdapterInputEvent(TableAdapter.this, m);
					popupRequested(ev);
				}
			}

			// End tracing
			tracer.exit();
		}

		public void mouseEntered(MouseEvent m){ }
		public void mouseExited(MouseEvent m){ }
	}

	/**
	 * Mouse listener on the table headers that offers locking and unlocking of data columns
	 * through a popup menu on a right click.
	 */
	class ColumnLockListener implements MouseListener
	{
		/**
		 * A right click builds a popup with Lock and/or Unlock items and shows it only when it has
		 * at least one item.
		 */
		public void mouseClicked(MouseEvent m)
		{
			if(SwingUtilities.isRightMouseButton(m) && getState() != null)
			{
				final JPopupMenu menu = new JPopupMenu();
				boolean hasItems = false;
				final boolean inMainTable = m.getSource() == table.getTableHeader();
				final int col = inMainTable ? table.columnAtPoint(m.getPoint())
											: table2.columnAtPoint(m.getPoint());

				// Locking is offered only while the horizontal scroll bar is visible,
				// and not on the last column of the main table
				boolean canLock = true;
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
							handleLockUnlock(menu, col, inMainTable, true);
							((JMenuItem)e.getSource()).removeActionListener(this);
						}
					});
					hasItems = true;
					menu.add(item);
				}

				// Unlock is offered whenever a lock id is stored, wherever the click was.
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

				if(hasItems)
				{
					Point p = m.getPoint();
					menu.show((Component)m.getSource(), (int)p.getX(), (int)p.getY());
				}
			}
		}

		/**
		 * Store or remove the locked column in the state and rebuild the component.
		 */
		private void handleLockUnlock(JPopupMenu menu, int col, boolean inMainTable, boolean lock)
		{
			// Stores or removes the lock id in the state, rebuilds the view and marks the
			// workspace changed.
			menu.setVisible(false);
			MutablePBased state = getState();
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
				// Only the clicked column's identifier is stored; updateComponentFromModel then
				// locks every column up to and including it.
				lockProps.putProperty("-4059D", column.getIdentifier());
			}
			else
			{
				lockProps.removeProperty("-4059D");
			}

			// The rebuild reads the changed lock id and recreates the locked table.
			updateComponentFromModel();

			Workspace space = getWorkspace();
			if(space != null)
			{
				space.setWorkspaceChanged(true);
			}
		}

		public void mousePressed(MouseEvent m){ }
		public void mouseReleased(MouseEvent m){ }
		public void mouseEntered(MouseEvent m){ }
		public void mouseExited(MouseEvent m){ }
	}

	/**
	 * Mouse listener for firing Attribute selected by clicking on the column header
	 */
	class AttributeSelectionMouseListener implements MouseListener
	{
		/**
		 * Resolves the pressed column from the main table's column model and, when it is an
		 * Attribute of the unfiltered model, reports it.
		 */
		public void mousePressed(MouseEvent m)
		{
			// Trace
			final Function tracer = unit.entry(entryOf.Public, "AttrSelect: mousePressed(MouseEvent)");

			PBased obj = null;
			// The view index from the x position is used directly as an index into the unfiltered
			// model's columns.
			int column = getColumnAtX(m.getX());
			PBasedTable table = (PBasedTable)getModel();
			int numColumns;

			if(null == table)
			{
				return;
			}

			numColumns = table.getColumnCount();

			if(column >= 0 && numColumns > 0 && column <= numColumns)
			{
				obj = (PBased)table.getColumn(column);
			}

			if(obj instanceof Attribute)
			{
				Attribute attr = (Attribute)obj;

				// Fires only when the attribute differs from the last one, so repeated presses on
				// one header fire once.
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

			// Trace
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
	}

	/**
	 * Property changes listener for cell editor bounds chages during cell editing
	 */
	class ColumnSizeListener implements PropertyChangeListener
	{
		/**
		 * Table whose editing cell this listener follows.
		 */
		JTable _table;

		ColumnSizeListener(JTable table)
		{
			_table = table;
		}

		/**
		 * Width changes of the edited column, or of the column to its left, which shifts the
		 * edited cell's x position, move a PredicateCellEditor to the cell's new bounds.
		 */
		public void propertyChange(PropertyChangeEvent evt)
		{
			// Trace
			final Function tracer = unit.entry(entryOf.Public, "propertyChange(PropertyChangeEvent)");

			Object source = evt.getSource();
			String prop_name = evt.getPropertyName();

			// Change only width and preferred width
			boolean sizeChange = (prop_name.equals("width") || prop_name.equals("preferredWidth"))? true : false;
			if(sizeChange)
			{
				TableColumn changedColumn = (TableColumn)source;
				int col = _table.getEditingColumn();
				int row = _table.getEditingRow();

				if(col == -1 || row == -1)
				{
					tracer.exit();
					return;
				}

				int prevCol = col-1;
				TableColumn column = _table.getColumnModel().getColumn(col);
				TableColumn prevColumn = prevCol >= 0 ? _table.getColumnModel().getColumn(prevCol) : null;

				if(changedColumn == column || changedColumn == prevColumn)
				{
					TableCellEditor tce = column.getCellEditor();
					Rectangle r = _table.getCellRect(row, col, false);

					if(tce instanceof PredicateCellEditor)
					{
						((PredicateCellEditor)tce).setBounds(r);
					}
				}
			}

			// Trace
			tracer.exit();
		}
	}

	/**
	 * Table content transfer class.
	 */
	class TableTransfer implements Transferable, ClipboardOwner
	{
		/**
		 * Value and flavor fixed at construction; the value is dropped when ownership is lost.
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

		/**
		 * Overridden to return the list of possible data flavors.
		 */
		public DataFlavor[] getTransferDataFlavors()
		{
			DataFlavor[] flavors = new DataFlavor[2];
			flavors[0] = ROW_DATA;
			flavors[1] = CELL_DATA;

			return flavors;
		}

		/**
		 * Overridden to return true if the flavor is supported, and false otherwise.
		 */
		public boolean isDataFlavorSupported(DataFlavor checkFlavor)
		{
			// Supports only the flavor it was built with, although both flavors are listed.
			return checkFlavor.equals(flavor) ? true : false;
		}

		/**
		 * Overridden to return a transfer data object of the correct flavor, or to throw a
		 * fault if no such object exists.
		 */
		public Object getTransferData(DataFlavor checkFlavor) throws UnsupportedFlavorException
		{
			if(checkFlavor.equals(flavor))
			{
				return data;
			}
			else
			{
				throw new UnsupportedFlavorException(checkFlavor);
			}
		}

		/**
		 * Called when clipboard ownership is lost.
		 */
		public void lostOwnership(Clipboard clipboard, Transferable t)
		{
			data = null;
		}
	}

	/**
	 * Saves user column moves in the state as the full order: locked data columns first, without
	 * the row header column or blank ids, then the main table's columns. It marks the workspace
	 * changed, then shifts the view by one column when a column was dragged to or past an edge of
	 * the view.
	 */
	private class ColumnOrderListener implements TableColumnModelListener
	{
		public void columnAdded(TableColumnModelEvent e)
		{
		}

		public void columnSelectionChanged(ListSelectionEvent e)
		{
		}

		public void columnRemoved(TableColumnModelEvent e)
		{
		}

		public void columnMarginChanged(ChangeEvent e)
		{
		}

		public void columnMoved(TableColumnModelEvent e)
		{
			int fromIndex = e.getFromIndex();
			int toIndex = e.getToIndex();

			// Moves made by reorderColumns, and moves to the same position, are not saved.
			if ((!reordering) && (fromIndex != toIndex))
			{
				Array col_order = null;
				if (table2 != null)
				{
					TableColumnModel tcm = table2.getColumnModel();
					int cnt = tcm.getColumnCount();
					col_order = new Array();
					for (Enumeration tcme = tcm.getColumns(); tcme.hasMoreElements(); )
					{
						TableColumn tc = (TableColumn) tcme.nextElement();
						String ident = (String) tc.getIdentifier();
						ident = ident.trim();
						if (!ident.equals(ROW_HEADER_COLUMN) && ident.length() > 0)
						{
							col_order.pushBack(ident);
						}
					}
				}
				TableColumnModel tcm = table.getColumnModel();
				int cnt = tcm.getColumnCount();
				if (col_order == null)
				{
					col_order = new Array();
				}
				for (Enumeration tcme = tcm.getColumns(); tcme.hasMoreElements(); )
				{
					TableColumn tc = (TableColumn) tcme.nextElement();
					Object ident = tc.getIdentifier();
					col_order.pushBack(ident);
				}
				MutablePBased state = getState();
				MutablePBased psJGLSettings = (MutablePBased) state.getProperty("-4050");
				if (psJGLSettings == null)
				{
					psJGLSettings = new PropertySet();
					state.putProperty("-4050", psJGLSettings);
				}
				psJGLSettings.putProperty("-4059B", col_order);
				// mark as changed for workspace file
				Workspace ws = getWorkspace();
				if (ws != null)
				{
					ws.setWorkspaceChanged(true);
				}

				// Realign the scroll position when a column is moved
				JViewport jvp = null;
				Rectangle rect = null;
				if (scrollPane != null)
				{
					jvp = scrollPane.getViewport();
				}
				if (jvp != null)
				{
					rect = jvp.getViewRect();
					if (rect != null)
					{
						Point left_edge = new Point(rect.x, rect.y);
						Point right_edge = new Point(rect.x + rect.width, rect.y);
						int leftcol = table.columnAtPoint(left_edge);
						int rightcol = table.columnAtPoint(right_edge);
						if (rightcol == -1)
						{
							// null cols => -1
							rightcol = table.getColumnCount() - 1;
						}
						if (leftcol == -1 || rightcol == -1)
						{
							return;
						}
						// With columns 3 to 7 visible, a column dragged right to 7 moves the view
						// start to 4, and one dragged left to 3 moves it to 2.
						int topcol = leftcol;
						// use a sticky col range from the right edge
						int dCol = 0;
						if (toIndex > fromIndex)
						{
							// moved right
							if (toIndex >= rightcol - dCol)
							{
								topcol = leftcol + 1;
							}
						}
						else
						{
							// moved left
							if (toIndex <= leftcol + dCol)
							{
								topcol = leftcol - 1;
							}
						}
						if (topcol < 0)
						{
							// min col
							topcol = 0;
						}
						else if (topcol > cnt)
						{
							// max col
							topcol = cnt;
						}
						// now position the scroll pane appropriately
						rect.x = table.getCellRect(0, topcol, false).x;
						jvp.setViewPosition(new Point(rect.x, rect.y));
						try
						{
							Thread.sleep(100);
						}
						catch (Exception ex)
						{
						}

						table.invalidate();
						table.repaint();
					}
				}
			}
		}
	}

	/**
	 * listener for the table menu items
	 */
	private class funcMenuActionListener implements ActionListener
	{
		/**
		 * Applies the functor at the chosen item's index in validFunctors to the column in
		 * currentIndex.
		 */
		public void actionPerformed(ActionEvent e)
		{
			myMenuItem mic = (myMenuItem) e.getSource();

			int funcIndex = mic.index;
			AbstractFunctor selectedFunc = (AbstractFunctor) validFunctors.at(funcIndex);
			setFunction(selectedFunc, currentIndex);
		}
	}

	/**
	 * Check box menu item of the column functions menu.
	 */
	private static class myMenuItem extends JCheckBoxMenuItemAdapter
	{
		/**
		 * Index of this item's functor in validFunctors; the text is prefixed by textIcon when one
		 * is given.
		 */
		public int index;
		public String text;
		public ImageIcon icon;
		public String textIcon;
		public boolean checked;
		private final TableAdapter owner;

		myMenuItem(TableAdapter adapter, int indexIn, String textIn, ImageIcon iconIn)
		{
			owner = adapter;
			index = indexIn;
			text = textIn;
			icon = iconIn;
			textIcon = null;
			setHorizontalTextPosition(SwingConstants.RIGHT);
			_init();
		}

		myMenuItem(TableAdapter adapter, int indexIn, String textIn, String textIconIn)
		{
			owner = adapter;
			index = indexIn;
			text = textIn;
			icon = null;
			textIcon = textIconIn;
			_init();
		}

		private void _init()
		{
			setHorizontalAlignment(SwingConstants.LEFT);
			setMargin(new Insets(0, 0, 0, 0));
			if (textIcon != null)
			{
				setText(textIcon + " - " + text);
			}
			else
			{
				setText(text);
			}
			if (icon != null)
			{
				setIcon(icon);
			}
		}

		public String toString()
		{
			String lbl;
			if (textIcon != null)
			{
				lbl = new String(textIcon + " " + text);
			}
			else
			{
				lbl = new String(text);
			}
			return lbl;
		}
	}

	/**
	 * The tables of the adapter: multi-line tool tips, a ToolTipHeader,
	 * and the row cursor drawn over the table.
	 */
	public static class ToolTipTable extends JTable
	{
		/**
		 * adapter is set through setAdapter and tableAdapter through setTableAdapter; the main
		 * table gets both, while locked tables get only tableAdapter.
		 */
		private transient PresentationAdapter adapter;
		private transient TableAdapter tableAdapter;
		private final TableAdapter owner;

		public ToolTipTable(TableAdapter adapter)
		{
			super();
			owner = adapter;
		}

		public ToolTipTable(TableAdapter adapter, TableModel dm)
		{
			super(dm);
			owner = adapter;
		}

		private void setTableAdapter(TableAdapter ta)
		{
			tableAdapter = ta;
		}

		protected JTableHeader createDefaultTableHeader()
		{
			return new ToolTipHeader(owner, getColumnModel());
		}

		public void setAdapter(PresentationAdapter pa)
		{
			adapter = pa;
		}

		public PresentationAdapter getAdapter()
		{
			return adapter;
		}

		/**
		 * Asks the adapter set by setAdapter when it is a TableAdapter, else the one set by
		 * setTableAdapter; with neither, no cell is editable.
		 */
		public boolean isCellEditable(int r, int c)
		{
			Function f = unit.entry(entryOf.Public, "isCellEditable(int,int)");
			boolean returnValue = false;

			if ((adapter != null) && (adapter instanceof TableAdapter))
			{
				returnValue = ((TableAdapter) adapter).isCellEditable(r, c);
			}
			if ((adapter == null) && (tableAdapter != null))
			{
				returnValue = tableAdapter.isCellEditable(r, c);
			}

			return f.exitFunction(returnValue);
		}

		public JToolTip createToolTip()
		{
			return new MultiLineToolTip(64);
		}

		/**
		 * After normal painting, draws this table's remembered row cursor again, so repaints do
		 * not wipe it.
		 */
		public void paint(Graphics g)
		{
			if (g == null)
			{
				return;
			}
			super.paint(g);
			Rectangle bound = null;
			if (tableAdapter != null)
			{
				if (this == tableAdapter.table)
				{
					bound = tableAdapter.lastRowCursorRect;
				}
				else
				{
					bound = tableAdapter.lastRowCursorRect2;
				}

				if (bound != null)
				{
					g.setColor(Colors.tableGrid());
					g.drawRect(bound.x, bound.y, bound.width, bound.height - 1);
				}
			}
		}

		// allow garbage collector to destroy our Object
		public void cleanup()
		{
			adapter = null;
			tableAdapter = null;
		}
	}

	/**
	 * A row header cell: text and/or icon, tool tip and enabled state.
	 */
	public static class TableRowHeader extends PBasedModel
	{
		/**
		 * Text and icon are properties under '-1022' and '-3007'; the tooltip and enabled state
		 * are transient fields.
		 */
		private transient String tipText;
		private transient Boolean enabled;
		private final TableAdapter owner;

		public TableRowHeader(TableAdapter adapter)
		{
			super();
			owner = adapter;
		}

		public TableRowHeader(TableAdapter adapter, String s)
		{
			super();
			owner = adapter;
			putProperty("-1022", s);
		}

		public TableRowHeader(TableAdapter adapter, Icon i)
		{
			super();
			owner = adapter;
			putProperty("-3007", i);
		}

		public TableRowHeader(TableAdapter adapter, String s, Icon i)
		{
			super();
			owner = adapter;
			putProperty("-1022", s);
			putProperty("-3007", i);
		}

		public void setText(String s)
		{
			putProperty("-1022", s);
		}

		public void setIcon(Icon i)
		{
			putProperty("-3007", i);
		}

		public void setToolTipText(String s)
		{
			this.tipText = s;
		}

		public void setEnabled(boolean val)
		{
			enabled = new Boolean(val);
		}

		public String getText()
		{
			return (String) getProperty("-1022");
		}

		public Icon getIcon()
		{
			return (Icon) getProperty("-3007");
		}

		public String getToolTipText()
		{
			return tipText;
		}

		/**
		 * Null until setEnabled is called.
		 */
		public Boolean isEnabled()
		{
			return enabled;
		}

		public void removeText()
		{
			removeProperty("-1022");
		}

		public void removeIcon()
		{
			removeProperty("-3007");
		}
	}
}
