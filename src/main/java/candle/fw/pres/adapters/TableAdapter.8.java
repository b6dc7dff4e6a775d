/*
 * Persists a Swing table's column widths and column order in the adapter's settings, sizes columns
 * from their rendered cell content, and keeps the scroll position steady when a column is dragged.
 * resizeColumns first applies widths stored as identifier/width pairs under "-4059C" and measures
 * any other column by rendering its cells. resyncColumnSize, reached through
 * ColumnSizeChangeListener, writes width changes back to that list unless isSizing is set.
 * ColumnOrderListener records the column order under "-4059B", and reorderColumns replays that
 * order while the reordering flag keeps the listener from recording the replay. Nested classes add
 * multi-line tooltips, a painted row outline, row header models and function menu items.
 */
package candle.fw.pres.adapters;
import candle.fw.functions.AbstractFunctor;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PropertySet;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.Workspace;
import candle.fw.util.ExpressionPredicate;
import candle.kjr.swing.MultiLineToolTip;
import candle.kjr.swing.StateLabel;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Pair;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

//----------------------------------------------------------------
public
class
TableAdapter
	extends PresentationAdapter
	implements GridCellEditor, ChangeListener {
//----------------------------------------------------------------
// Member variables
//----------------------------------------------------------------

static Unit unit; // link to the unit tracer

/**
 * Viewport source for the scroll realignment in ColumnOrderListener; while null, column moves are
 * stored but the view is not shifted.
 */
private JScrollPane	scrollPane;

/**
 * Main table; resizeColumns on it also resizes table2, and ToolTipTable.paint uses it to choose
 * between the two outline rectangles.
 */
private JTable		table;
/**
 * Secondary table; its column identifiers are recorded ahead of the main table's when the order is
 * saved.
 */
private JTable		table2;

/**
 * Outlines drawn by ToolTipTable.paint, the first over the main table and the second over any
 * other table; null draws nothing.
 */
private Rectangle	lastRowCursorRect	= null;
private Rectangle	lastRowCursorRect2	= null;
/**
 * Base cell for scrollToTableRow.
 */
protected int selectedRow;
protected int selectedColumn;
/**
 * True only while reorderColumns moves columns, so columnMoved ignores the moves it causes instead
 * of saving them as user changes.
 */
private boolean reordering = false;

/**
 * Indexed by myMenuItem.index when a menu item fires; currentIndex is passed as the second
 * argument to setFunction.
 */
private Array validFunctors;
private int currentIndex;

//----------------------------------------------------------------
//----------------------------------------------------------------
public
void
resizeColumns(
	JTable t,
	int    r1,
	int    r2,
	int    c1,
	int    c2,
	boolean isUserAction)
{
	// Entry is traced here and closed by func.exit at the end.
	Function func = unit.entry(entryOf.Public,
							  "resizeColumns(JTable,int,int,int,int)");

	if (t != null) {
		Array visible = null;

		// Row and column counts supply the defaults for the -1 bounds below.
		int rCnt = t.getRowCount();
		int cCnt = t.getColumnCount();

		if (rCnt == 0 || cCnt == 0) {
			func.exit( );
		}

		// While isSizing is set, resyncColumnSize ignores width events, so widths set here are not
		// saved as user choices.
		if (isUserAction) {
			setIsSizing(true);
		}

		MutablePBased state = getState();
		if (state != null) {
			// The settings set may hold a list of identifier/width pairs; if it does, those
			// columns take the stored width instead of being measured.
			PBased psJGLSettings =
				(PBased) state.getProperty("-4050");

			if (psJGLSettings != null) {
				visible = (Array) psJGLSettings.getProperty(
					"-4059C");
			}
		}

		TableColumnModel tcm = t.getColumnModel();

		// adjust boundaries if defaulted
		if (r1 == -1) {
			r1 = 0;
		}

		if (r2 == -1) {
			r2 = rCnt - 1;
		}

		if (c1 == -1) {
			c1 = 0;
		}

		if (c2 == -1) {
			c2 = cCnt - 1;
		}

		if (func.isTracing(classOf.Detail)) {
			func.print("Columns being resized for rows: "+r1+" to "+r2);
			func.print("                       columns: "+c1+" to "+c2);
		}

		for (int col = c1; col <= c2; col++) {
			int PREFERRED_WIDTH = 0;
			TableColumn tc = tcm.getColumn(col);

			TableCellRenderer tcr = tc.getCellRenderer();

			// Width cap in characters, 48 unless the column's renderer is a PredicateCellRenderer
			// with a non-zero column maximum.
			int maxChars = 48;
			if (tcr instanceof PredicateCellRenderer) {
				PredicateCellRenderer pcr = (PredicateCellRenderer) tcr;
				int colMax = pcr.getColumnMax();
				if (colMax != 0)
					maxChars = colMax;
			}

			// see if this one is new and therefore, needs to be user-sized and
			// set to the preferred size.
			boolean needsUserSized = true;
			// Only the first pair whose identifier matches is used; both width and preferred width
			// are set so layout keeps the stored size.
			if (visible != null) {
				String id = (String) tc.getIdentifier();
				int vsize = visible.size();
				int curWidth = tc.getWidth();
				for (int i = 0; i < vsize; i++) {
					Pair pair = (Pair) visible.at(i);
					if (pair.first.equals(id)){
						int newWidth = ((Integer) pair.second).intValue();
						tc.setWidth(newWidth);
						tc.setPreferredWidth(newWidth);
						needsUserSized = false;
						break;
					}
				}
			}

			// Measures each row's renderer component and keeps the widest as MINIMUM_WIDTH.
			if (needsUserSized) {
				int MAXIMUM_WIDTH = 0;
				int MINIMUM_WIDTH = 0;
				// Any exception while measuring a column leaves that column unchanged, and the
				// loop goes on to the next column.
				try {
					// take default
					boolean takeDefault = true;
					for (int r = r1; r <= r2; r++) {
						Object cellValue = t.getValueAt(r,col);
						Component cell;
						cell = tcr.getTableCellRendererComponent(t, cellValue,
																 false, false,
																 r, col);

						FontMetrics fm;
						fm = cell.getFontMetrics(cell.getFont());

						String tmpStr = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX";
						// Upper bound in pixels: the width of maxChars X characters in the cell's
						// font.
						MAXIMUM_WIDTH = fm.stringWidth(tmpStr.substring(0,maxChars));

						// The type checks run in this order and only the first match counts, so a
						// cell is measured by the most specific branch listed first.
						if (cell instanceof EventConsoleImpactTreeCombo) {
							takeDefault = false;
							EventConsoleImpactTreeCombo iCombo;
							iCombo = (EventConsoleImpactTreeCombo) cell;
							PREFERRED_WIDTH = iCombo.getPreferredSize().width;
							// The combo is cleaned up right after measuring, because it only
							// serves as a measuring component here.
							iCombo.cleanup();
						}
						else if (cell instanceof StateLabel) {
							StateLabel stLabel = (StateLabel) cell;
							String tmpTextStr = stLabel.getText();
							// Blank text leaves takeDefault unchanged and contributes zero, so
							// empty rows never widen the column.
							if (tmpTextStr.trim().length() > 0) { // have a cell value
								takeDefault = false;
								PREFERRED_WIDTH = stLabel.getPreferredSize().width;
								StateLabel.colorBox icon;
								icon = (StateLabel.colorBox)stLabel.getIcon();
								if (icon != null) {
									PREFERRED_WIDTH += icon.getIconWidth();
								}
							}
						}
						// this is a string, size it
						else if (cell instanceof JLabel) {
							JLabel stLabel = (JLabel) cell;
							String tmpTextStr = stLabel.getText();
							if (tmpTextStr.trim().length() > 0) { // have a cell value
								takeDefault = false;
								PREFERRED_WIDTH = stLabel.getPreferredSize().width;
								ImageIcon icon = (ImageIcon) stLabel.getIcon();
								if (icon != null) {
									PREFERRED_WIDTH += icon.getIconWidth();
								}
							}
						}
						// this is a panel, size it
						else if (cell instanceof JPanel) {
							JPanel pPanel = (JPanel) cell;
							takeDefault = false;
							PREFERRED_WIDTH = pPanel.getPreferredSize().width;
							// A panel reporting zero width is measured from its value's text
							// instead, with an ExpressionPredicate formatted through formPredicate
							// first.
							if (PREFERRED_WIDTH == 0) { // size not good enough
								// let's get the text and go for that
								String tmpTextStr = "";
								if (cellValue instanceof ExpressionPredicate) {
									ExpressionPredicate predica = (ExpressionPredicate) cellValue;
									tmpTextStr = predica.formPredicate
										(false, true, true, true);
								}
								else {
									tmpTextStr = cellValue.toString();
								}

								// The shared sizerLabel measures the trimmed text, so no new label
								// is created per cell.
								sizerLabel.setText(tmpTextStr.trim());
								PREFERRED_WIDTH = sizerLabel.getPreferredSize().width;
							}
						}
						// this is a button, size it
						else if (cell instanceof JButton) {
							JButton button = (JButton) cell;
							String buttonText = button.getText();
							if (buttonText.trim().length() > 0) { // have a cell value
								takeDefault = false;
								PREFERRED_WIDTH = button.getPreferredSize().width;
								ImageIcon icon = (ImageIcon)button.getIcon();
								if (icon != null) {
									PREFERRED_WIDTH += icon.getIconWidth();
								}
							}
						}
						else if (cell != null) {
							takeDefault = false;
							PREFERRED_WIDTH = cell.getPreferredSize().width;
						}

						if (PREFERRED_WIDTH > MINIMUM_WIDTH) {
							MINIMUM_WIDTH = PREFERRED_WIDTH;
						}
						// Reset per row so a row whose branch sets nothing does not repeat the
						// previous row's width.
						PREFERRED_WIDTH = 0;
						cell = null;
					}
					// Columns only grow here: the measured width is capped, then padded by 10,
					// e.g. measured 130 against a current width of 75 and a cap of 300 gives 140,
					// and measured 400 gives 310.
					if (!takeDefault) { // not the default, set to sized width
						if (MINIMUM_WIDTH > tc.getWidth()) { // new width beater
							if (MINIMUM_WIDTH > MAXIMUM_WIDTH) {
								MINIMUM_WIDTH = MAXIMUM_WIDTH;
							}
							MINIMUM_WIDTH += 10;
							tc.setPreferredWidth(MINIMUM_WIDTH);
							tc.setWidth(MINIMUM_WIDTH);
						}
					}
				}
				catch (Exception e) {
					// had a problem sizing a column, so skip it
				}
			}
		}
		// After the main table, table2 is resized over the same rows and all of its columns, and
		// not as a user action, so isSizing is handled only by this outer call.
		if (t == table) {
			if (table2 != null) {
				resizeColumns(table2, r1, r2, 0, -1, false);
			}
		}
		if (isUserAction) {
			// isSizing is cleared only after events already queued on the Swing thread have run,
			// so width changes delivered before then are not written back.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					setIsSizing(false);
				}
			});
		}
	}
	func.exit();
}


//----------------------------------------------------------------
//----------------------------------------------------------------
protected
void
reorderColumns()
{
	MutablePBased state = getState();
	PBased psJGLSettings =
		(PBased)  state.getProperty("-4050");

	if (psJGLSettings != null) {
		// Stored column order: column identifiers in the order to apply.
		Array names = (Array)
			psJGLSettings.getProperty("-4059B");
		if (names != null) {
			reordering = true;
			TableColumnModel tcm = table.getColumnModel();

			String first = null;
			int len = names.size();
			boolean isWT = false;

			// Takes the prefix before the first '.' of the first identifier, e.g. "T.A" gives "T",
			// and stops scanning at the first identifier ending in ".WRITETIME".
			for (int i = 0; i < len; i++) {
				String ident = (String) names.at(i);
				if ( first == null ) {
					int dotStart = ident.indexOf( '.' );
					first = ident.substring(0, dotStart );
				}

				if ( ident.endsWith(".WRITETIME" )) {
					isWT = true;
					break;
				}
			}

			StringBuffer sb = new StringBuffer( first );
			sb.append(".WRITETIME");
			String wrtTime = sb.toString();
			// JTable.getColumn throws when no column has the identifier. The prefix's WRITETIME
			// column is therefore put at the front of the list only if the table has it, and a
			// listed WRITETIME identifier is dropped when the table lacks it.
			if (!isWT) {
				// look up the write time column

				try {
					TableColumn tc = table.getColumn( wrtTime );
					// it exists - so add it to the list of columns
					names.pushFront( wrtTime );
				} catch ( Exception e ) {}
			} else {
				// if it doesnt exist, we need to remove it from
				// the list of columns
				try {
					TableColumn tc = table.getColumn( wrtTime );
				} catch ( Exception e ) {
					names.remove( wrtTime );
				}
			}

			// Moves each listed column to position i; an unknown identifier or out-of-range move
			// throws, is caught, and leaves the remaining columns still being placed.
			len = names.size();
			for (int i = 0; i < len; i++) {
				Object ident = names.at(i);
				try {
					int idx = tcm.getColumnIndex(ident);
					if (idx>=0) {
						tcm.moveColumn(idx, i);
					}
				}
				catch (Exception e) {
					// keep trying to set order
				}
			}
			// The model adapter rebuilds its visibility array once the order is final.
			TableModel tm = table.getModel();
			if (tm instanceof TableModelAdapter) {
				TableModelAdapter tma = (TableModelAdapter) tm;
				tma.rebuildVisibilityArray();
			}
			reordering = false;
		}
	}
}

//----------------------------------------------------------------
//----------------------------------------------------------------
private
void
resyncColumnSize(
	 PropertyChangeEvent event,
	 JTable t,
	 JScrollPane pane)
{
	String propertyName = event.getPropertyName();
	boolean sizeChanged = false;

	// Only width and preferredWidth changes are stored; other column property events are ignored.
	if (propertyName.equals("width") ||
			propertyName.equals("preferredWidth")) {
		sizeChanged = true;
	}

	if (sizeChanged) {
		TableColumn tc = (TableColumn) event.getSource();
		// Widths set by resizeColumns arrive while isSizing is true and are skipped here.
		if (!isSizing()) {
			MutablePBased state = getState();
			MutablePBased psJGLSettings = (MutablePBased)
				state.getProperty("-4050");
			// The settings set and the width list are created when missing, and the list is stored
			// back at the end either way.
			if (psJGLSettings == null) {
				psJGLSettings = new PropertySet();
				state.putProperty("-4050",
												psJGLSettings);
			}
			Array columns = (Array)
				psJGLSettings.getProperty("-4059C");
			if (columns == null) {
				columns = new Array();
			}

			// lookup the name, and possibly update the width
			boolean found = false;
			String id = (String) tc.getIdentifier();
			int newWidth = tc.getWidth();
			Pair pair = new Pair(id, new Integer(newWidth));
			int pcols = columns.size();

			// An existing pair is replaced only when its width differs, e.g. ("A", 80) becomes
			// ("A", 95). An identifier not yet listed is appended.
			for (int i = 0; i < pcols; i++) {
				Pair ppair = (Pair) columns.at(i);
				if (ppair.first.equals(id)){
					found = true;
					int oldWidth = ((Integer) ppair.second).intValue();
					if (oldWidth != newWidth) {
						columns.put(i, pair);
						break;
					}
				}
			}
			// is this new?
			if (!found) {
				columns.pushBack(pair);
			}
			psJGLSettings.putProperty("-4059C", columns);

			// Marks the workspace as changed so the stored widths get saved.
			Workspace ws = getWorkspace();
			if (ws != null) {
				ws.setWorkspaceChanged(true);
			}
		}
	}
}

//----------------------------------------------------------------
//----------------------------------------------------------------
public
void
scrollToTableRow(int new_entry)
{
	Function func = unit.entry(entryOf.Public,
							  "scrollToTableRow(PBasedModel)");

	Rectangle cell_rect = null;
	// A positive offset targets selectedRow plus the offset, e.g. 10 and 3 give row 13; zero or a
	// negative offset uses the selected row itself.
	if(new_entry > 0) {
		cell_rect = table.getCellRect(selectedRow + new_entry,
									  selectedColumn, false);
	}
	else {
		cell_rect = table.getCellRect(selectedRow,
									  selectedColumn, false);
	}
	table.scrollRectToVisible(cell_rect);

	func.exit();
}


/**
 * Forwards every column property change to resyncColumnSize.
 */
private class ColumnSizeChangeListener implements PropertyChangeListener {
	public void propertyChange( PropertyChangeEvent pce ) {
		resyncColumnSize(pce,
						 getTableComponent(),
						 getScrollPane());
	}
}

/**
 * Ignores every event, so widths of columns it listens to are never stored.
 */
private class LockedColumnSizeChangeListener implements PropertyChangeListener {
	public void propertyChange( PropertyChangeEvent pce ) {
	}
}

/**
 * Only columnMoved acts; the other column model events are ignored.
 */
private class ColumnOrderListener implements TableColumnModelListener {
	public void columnAdded(TableColumnModelEvent e)            { }
	public void columnSelectionChanged(ListSelectionEvent e)	{ }
	public void columnRemoved(TableColumnModelEvent e)			{ }
	public void columnMarginChanged(ChangeEvent e)				{ }

	public void columnMoved(TableColumnModelEvent e) {
		int fromIndex = e.getFromIndex();
		int toIndex   = e.getToIndex();

		// Moves made by reorderColumns, and moves to the same index, are not saved.
		if ((!reordering) && (fromIndex != toIndex)) {
			Array col_order = null;
			// table2's identifiers go first, trimmed, skipping "RowHeaderColumn" and blank ones;
			// the main table's identifiers follow untrimmed.
			if (table2 != null) {
				TableColumnModel tcm = table2.getColumnModel();
				int cnt = tcm.getColumnCount();
				col_order = new Array();
				for(Enumeration tcme = tcm.getColumns() ;
						tcme.hasMoreElements() ; ) {
					TableColumn tc = (TableColumn) tcme.nextElement();
					String ident = (String) tc.getIdentifier();
					ident = ident.trim();
					if (!ident.equals("RowHeaderColumn") && ident.length() >0) {
						col_order.pushBack(ident);
					}
				}
			}
			TableColumnModel tcm = table.getColumnModel();
			int cnt = tcm.getColumnCount();
			if (col_order == null) {
				col_order = new Array();
			}
			for(Enumeration tcme = tcm.getColumns() ;
					tcme.hasMoreElements() ; ) {
				TableColumn tc = (TableColumn) tcme.nextElement();
				Object ident   = tc.getIdentifier();
				col_order.pushBack(ident);
			}
			MutablePBased state = getState();
			MutablePBased psJGLSettings = (MutablePBased)
				state.getProperty("-4050");
			if (psJGLSettings == null) {
				psJGLSettings = new PropertySet();
				state.putProperty("-4050",
								  psJGLSettings);
			}
			// The new list replaces any earlier stored order.
			psJGLSettings.putProperty
				("-4059B", col_order);
			// mark as changed for workspace file
			Workspace ws = getWorkspace();
			if (ws != null) {
				ws.setWorkspaceChanged(true);
			}

			// Realign the scroll position when a column is moved
			JViewport jvp = null;
			Rectangle rect = null;
			if (scrollPane != null) {
				jvp = scrollPane.getViewport();
			}
			if (jvp != null) {
				rect = jvp.getViewRect();
				// Finds the columns at the left and right edges of the visible area; if the right
				// edge lies past the last column, the last column is used.
				if (rect != null) {
					Point left_edge = new Point(rect.x, rect.y);
					Point right_edge = new Point(rect.x + rect.width, rect.y);
					int leftcol = table.columnAtPoint(left_edge);
					int rightcol = table.columnAtPoint(right_edge);
					if (rightcol == -1) { // null cols => -1
						rightcol = table.getColumnCount() - 1;
					}
					// If no column sits at the left edge, the order stays stored but the view is
					// not moved.
					if (leftcol == -1 || rightcol == -1) {
						return;
					}
					int topcol = leftcol;
					// use a sticky col range from the right edge
					int dCol = 0;
					// With dCol at 0, a move onto or past the right edge column shifts the view
					// one column right, and a move onto or before the left edge column shifts it
					// one column left, e.g. left 3, right 7, move 5 to 8 gives column 4.
					if (toIndex > fromIndex) { // moved right
						if (toIndex >= rightcol - dCol) {
							topcol = leftcol + 1;
						}
					}
					else { // moved left
						if (toIndex <= leftcol + dCol) {
							topcol = leftcol - 1;
						}
					}
					// The column is clamped between 0 and the main table's column count.
					if (topcol < 0) { // min col
						topcol = 0;
					}
					else if (topcol > cnt) { // max col
						topcol = cnt;
					}
					// now position the scroll pane appropriately
					rect.x = table.getCellRect(0, topcol, false).x;
					jvp.setViewPosition(new Point(rect.x,rect.y));
					try {
						// Pauses the calling thread for 100 ms before the table is invalidated and
						// repainted.
						Thread.sleep(100);
					}
					catch (Exception ex) { }

					table.invalidate();
					table.repaint();
				}
			}
		}
	}
}

//----------------------------------------------------------------
private
class
funcMenuActionListener
	implements ActionListener {
	//----------------------------------------------------------------
	public
	void
	actionPerformed(
		ActionEvent event
	) {
		// The event source must be a myMenuItem; its index picks the functor, which is applied at
		// currentIndex.
		myMenuItem button = (myMenuItem) event.getSource();
		AbstractFunctor function =
			(AbstractFunctor) validFunctors.at(button.index);
		setFunction( function, currentIndex );
	}
}

//----------------------------------------------------------------
private
static
class
myMenuItem
	extends JCheckBoxMenuItemAdapter {
	/**
	 * Position of this item's functor in validFunctors.
	 */
	public int index;
	public String text;
	public ImageIcon icon;
	public String   textIcon;
	public boolean checked;
	private final TableAdapter owner;

	//----------------------------------------------------------------
	myMenuItem(TableAdapter adapter, int indexIn, String textIn, ImageIcon iconIn) {
		owner = adapter;
		index       = indexIn;
		text        = textIn;
		icon        = iconIn;
		textIcon	= null;
		setHorizontalTextPosition(SwingConstants.RIGHT);
		_init();
	}

	//----------------------------------------------------------------
	myMenuItem(TableAdapter adapter, int indexIn, String textIn, String textIconIn) {
		owner = adapter;
		index	    = indexIn;
		text	    = textIn;
		icon	    = null;
		textIcon  = textIconIn;
		_init();
	}

	//----------------------------------------------------------------
	private
	void
	_init() {
		setHorizontalAlignment(SwingConstants.LEFT);
		setMargin(new Insets(0, 0, 0, 0));
		if (textIcon != null) {
			setText(textIcon + " - " + text);
		}
		else {
			setText(text);
		}
		if (icon != null) {
			setIcon(icon);
		}
	}

	//----------------------------------------------------------------
	public
	String
	toString() {
		// Uses a single space between textIcon and text, unlike the " - " shown in the menu label.
		String lbl;
		if (textIcon != null) {
			lbl = new String(textIcon + " " + text);
		}
		else {
			lbl = new String(text);
		}
		return lbl;
	} // toString
	//----------------------------------------------------------------
} // class myMenuItem
//----------------------------------------------------------------

//----------------------------------------------------------------
private
class
ScrollBarArrowListener
	implements ThresholdScrollBarArrowEventListener {

	//----------------------------------------------------------------
	private TableAdapter myAdapter;
	//----------------------------------------------------------------

	//----------------------------------------------------------------
	public
	ScrollBarArrowListener(TableAdapter pca) {
		// Adapter whose repositionScrollPane receives arrow presses.
		myAdapter = pca;
	}

	//----------------------------------------------------------------
	// button events
	//----------------------------------------------------------------

	public
	void
	mousePressed(ThresholdScrollBarArrowEvent event) {
		// Only a press repositions the scroll pane; the other mouse events do nothing.
		myAdapter.repositionScrollPane(event);
	}
	public 	void 	mouseClicked(ThresholdScrollBarArrowEvent event) { }
	public 	void 	mouseReleased(ThresholdScrollBarArrowEvent event) { }
	public 	void	mouseEntered(ThresholdScrollBarArrowEvent event) { }
	public 	void 	mouseExited(ThresholdScrollBarArrowEvent event) { }
	//----------------------------------------------------------------
}

/**
 * Instance initializers run during construction whatever their position in the class, so this
 * label exists before resizeColumns uses it.
 */
private JLabel sizerLabel = new JLabel(); // reused to measure text widths

//----------------------------------------------------------------
public
static
class
ToolTipTable
	extends JTable {

	/**
	 * adapter is set through setAdapter, and tableAdapter through the private setter; both are
	 * cleared by cleanup.
	 */
	private transient PresentationAdapter   adapter;
	private transient TableAdapter          tableAdapter;
	private final TableAdapter owner;

	//----------------------------------------------------------------
	// Constructors
	//----------------------------------------------------------------
	public
	ToolTipTable(TableAdapter adapter) {
		super();
		owner = adapter;
	}

	//----------------------------------------------------------------
	public
	ToolTipTable(TableAdapter adapter, TableModel dm) {
		super(dm);
		owner = adapter;
	}

	//----------------------------------------------------------------
	// Property methods
	//----------------------------------------------------------------
	private
	void
	setTableAdapter(TableAdapter ta) {
		tableAdapter = ta;
	}

	//----------------------------------------------------------------
	protected JTableHeader createDefaultTableHeader() {
		// The header is a ToolTipHeader, so header tooltips are multi-line as well.
		return new ToolTipHeader(owner,getColumnModel());
	}

	//----------------------------------------------------------------
	public
	void
	setAdapter(PresentationAdapter pa) {
		adapter = pa;
	}

	//----------------------------------------------------------------
	public
	PresentationAdapter
	getAdapter() {
		return adapter;
	}

	//----------------------------------------------------------------
	public
	boolean
	isCellEditable(
		int r,
		int c
	) {
		Function func = unit.entry( entryOf.Public,
									"isCellEditable(int,int)");
		boolean returnValue = false;

		// Asks adapter when it is a TableAdapter, falls back to tableAdapter only when adapter is
		// null, and otherwise returns false, e.g. when adapter is some other PresentationAdapter.
		if ((adapter != null) &&
				(adapter instanceof TableAdapter)) {
			returnValue = ((TableAdapter) adapter).isCellEditable(r,c);
		}
		if ((adapter == null) &&
				(tableAdapter != null)) {
			returnValue = tableAdapter.isCellEditable(r,c);
		}

		return func.exitFunction(returnValue);
	}

	//----------------------------------------------------------------
	public JToolTip createToolTip() {
		// Multi-line tooltip built with 64 as its argument.
		return new MultiLineToolTip(64);
	}

	//----------------------------------------------------------------
	//----------------------------------------------------------------
	public
	void
	paint( Graphics g ) {
		// A null Graphics paints nothing.
		if (g == null) {
			return;
		}
		super.paint(g);
		Rectangle bound = null;
		// The outline is drawn after normal painting so it sits on top of the cells; height - 1
		// keeps the bottom edge inside the rectangle.
		if (tableAdapter != null) {
			if (this == tableAdapter.table) {
				bound = tableAdapter.lastRowCursorRect;
			} else {
				bound = tableAdapter.lastRowCursorRect2;
			}

			if (bound != null) {
				g.setColor( Colors.tableGrid() );
				g.drawRect( bound.x, bound.y, bound.width, bound.height-1 );
			}
		}
	}
	//----------------------------------------------------------------

	// allow garbage collector to destroy our Object
	public
	void
	cleanup() {
		// Drops both adapter references; after this isCellEditable returns false and paint draws
		// no outline.
		adapter = null;
		tableAdapter = null;
	}

}

public
static
class
TableRowHeader
	extends PBasedModel {
	/**
	 * Tooltip text and enabled flag are held only in these transient fields, while text and icon
	 * are stored as model properties.
	 */
	private transient String tipText;
	private transient Boolean enabled;
	private final TableAdapter owner;

	//----------------------------------------------------------------
	public
	TableRowHeader(TableAdapter adapter) {
		super();
		owner = adapter;
	}

	//----------------------------------------------------------------
	public
	TableRowHeader(TableAdapter adapter, String s) {
		super();
		owner = adapter;
		// Text is stored under "-1022" and the icon under "-3007"; getText, getIcon and the remove
		// methods use the same keys.
		putProperty( "-1022", s );
	}

	//----------------------------------------------------------------
	public
	TableRowHeader(TableAdapter adapter, Icon i) {
		super();

		owner = adapter;
		putProperty( "-3007", i );
	}

	//----------------------------------------------------------------
	public
	TableRowHeader(TableAdapter adapter, String s, Icon i) {
		super();
		owner = adapter;
		putProperty( "-1022", s );
		putProperty( "-3007", i );
	}

	//----------------------------------------------------------------
	// methods
	//----------------------------------------------------------------
	public
	void
	setText(String s) {
		putProperty( "-1022", s );
	}

	//----------------------------------------------------------------
	public
	void
	setIcon(Icon i) {
		putProperty( "-3007", i );
	}

	//----------------------------------------------------------------
	public
	void
	setToolTipText(String s) {
		this.tipText = s;
	}

	//----------------------------------------------------------------
	public
	void
	setEnabled(boolean val) {
		// Until this is called, isEnabled returns null rather than false.
		enabled = new Boolean(val);
	}

	//----------------------------------------------------------------
	public
	String
	getText() {
		return (String) getProperty( "-1022" );
	}

	//----------------------------------------------------------------
	public
	Icon
	getIcon() {
		return (Icon) getProperty( "-3007" );
	}

	//----------------------------------------------------------------
	public
	String
	getToolTipText() {
		return tipText;
	}

	//----------------------------------------------------------------
	public
	Boolean
	isEnabled() {
		return enabled;
	}

	//----------------------------------------------------------------
	public
	void
	removeText() {
		removeProperty( "-1022" );
	}

	//----------------------------------------------------------------
	public
	void
	removeIcon() {
		removeProperty( "-3007" );
	}

	//----------------------------------------------------------------
} // TableRowHeader
//----------------------------------------------------------------



//----------------------------------------------------------------
private
static
class
ToolTipHeader
	extends JTableHeader {
	private final TableAdapter owner;

	//----------------------------------------------------------------
	public
	ToolTipHeader(TableAdapter adapter) {
		super();
		owner = adapter;
	}

	//----------------------------------------------------------------
	public
	ToolTipHeader(TableAdapter adapter, TableColumnModel tcm) {
		super(tcm);
		owner = adapter;
	}

	//----------------------------------------------------------------
	public
	JToolTip
	createToolTip() {
		// Header tooltips use the same 64 argument as the table's.
		return new MultiLineToolTip(64);
	} // createToolTip
	//----------------------------------------------------------------
} // ToolTipHeader.class
//----------------------------------------------------------------
}
