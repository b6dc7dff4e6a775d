/*
 * Makes a table adapter act as a filter editor. Row 0 is a title or visibility row that cannot be
 * selected, cleared or extended-edited; the rows below it hold expression predicates.
 * setEditAdapter copies the edit model's columns into a fresh PBasedTable, adds the visibility row
 * and placeholder rows, then puts each stored predicate into its list's row and its matching
 * column. Rows from quick lists get an icon and a "-20000" header flag, which buildPopup and
 * actionPerformed use to offer and then remove the quick mark.
 */
package candle.fw.pres.adapters;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedTable;
import candle.fw.pres.ActionAdapter;
import candle.fw.pres.ActionAdapterEvent;
import candle.fw.pres.ActionDispatcher;
import candle.fw.pres.AdapterInputEvent;
import candle.fw.pres.EditAdapter;
import candle.fw.pres.MenuDefinition;
import candle.fw.pres.ResourceGroup;
import candle.fw.resources.KfwBundle;
import candle.fw.util.ExpressionDefinition;
import candle.fw.util.ExpressionList;
import candle.fw.util.ExpressionPredicate;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.ArrayIterator;
import com.objectspace.jgl.adapters.ObjectArray;

import javax.swing.ImageIcon;
import javax.swing.JTable;

public class FilterTableAdapter extends BasicEditTableAdapter {
	public static TableAdapter make() {Object cmd=null;
		return (TableAdapter)unit.entry(entryOf.Public, "make()")
		  .exitFunction(new FilterTableAdapter());
	}

	public FilterTableAdapter() {
		super();Object cmd=null;Function f=unit.entry(entryOf.Public, "FilterTableAdapter()");
		setIsFilter(true);
		addTableSelectionListener(new TableSelectionListener() {
			public void rowOrColumnSelected(TableSelectionEvent event) {
				// When a selection event of type 0 selects index 0, that selection is undone
				// straight away, so the title row never stays selected.
				if (event.getType() == 0) {
					if (event.getSelection() == 0) // Title should not be selectable
					{
						setRowSelection(0, false);
					}
				}
			}
		});
		f.exit();
	}

	public boolean
	supportsExtendedEdit(JTable
	  table,int row, int col) {

		// Extended editing is refused only for row 0, the title row.
		return (row != 0);
	}
	
	protected boolean isCellClearable(int cRow) {
		if(cRow == 0)
			return false;
		else
			return true;
	}

	/**
	 * Override the base class to provide custom table model processing.
	 */
	public void
	setEditAdapter(EditAdapter eA) {
		Object cmd=null;Function f=unit.entry(entryOf.Public,
		  "setEditAdapter(EditAdapter)");

		// A null adapter detaches the current one and builds nothing.
		if (eA == null) {
			removeEditAdapter();
			f.exit();
			return;
		}

		/**
		 * Setup the edit adapter.
		 */
		super.setEditAdapter(eA);

		// We need to hold on to the expression definition
		ExpressionDefinition ed = null;

		PBasedTable originalTableModel = null;
		PBasedTable tableModel = null;
		TableModelAdapter tma = null;
		
		ObjectArray colList = null;

		/*
         * Keep the edit model when it is a PBasedTable.
         */
		if (eA.getEditModel() instanceof PBasedTable) {
			originalTableModel = (PBasedTable)eA.getEditModel();		
		}
		
		// The layout bag is read from the adapter just installed above; the expression definition
		// and column ids come from its "-4050" entry.
		MutablePBased layout = 	((EditAdapter)getEditAdapter(getAppContext())).getEditState();
		
		MutablePBased tableSFLayBag = (MutablePBased)layout.getProperty("-4050");
		
		String[] columnVisibilities = null;

        if (tableSFLayBag != null) {

            // Get Contents
            ed = (ExpressionDefinition)tableSFLayBag.getProperty("-4051");
            String[] columnIds =
                (String[])tableSFLayBag.getProperty("-4057");
            colList = null;
            if (columnIds != null) {
                colList = new com.objectspace.jgl.adapters.ObjectArray(columnIds);
            }

			columnVisibilities = (String[])tableSFLayBag.getProperty("-17500");
		}
		
		if(originalTableModel != null){
			
			if(!(getComponent() instanceof JTable))
                return;
			
			// Starts at -1 so that if building the column copy throws, the predicate placement
			// loop below runs no columns.
			int colCount = -1;
			try {
				// Only the column definitions pass through the TableModelAdapter; rows of the edit
				// model are not carried into the new table.
				tma = new TableModelAdapter(originalTableModel);
				colCount = tma.getColumnCount();
				tableModel = new PBasedTable();
				tableModel.setColumns(tma.getColumns());
				// dispose of the TableModelAdapter
				tma.cleanup();
				tma = null;
				
				setModel(tableModel);
                updateComponentFromModel();
				
			} catch (Exception e) {
				if (f.isTracing(classOf.Error)) {
					f.print("Exception: " + e.toString());
				}
			}
			/*
			 * Add the visibility row to the model.
			 */
			addVisabilityRow(tableModel, layout);

			// Add placeholder rows for display to the user
			addRows(tableModel, INITIAL_ROW_COUNT);

			/*
			 * Traverse through the Array looking for the index that matches
             * the id of the ExpressionPredicate.
			 */
			if (ed != null) {
				
				ExpressionList el = null;
				ArrayIterator cmds = (ArrayIterator)ed.elements();
				String id = null;
				PBased sfprop = null;
				// Predicate rows start at 1 because row 0 holds the visibility row added before
				// them.
				int row = 1;
				
				while (cmds.hasMoreElements()) {

					el = (ExpressionList)cmds.nextElement();
					ImageIcon rowHeaderIcon = new ImageIcon(bundle.getImage("QUICK_EXPRESSION"));
                    
					boolean isQuick = el.isQuick();
					
					// A quick list gets the header icon and the "-20000" flag, which buildPopup
					// checks later.
					if(isQuick){
						if(rowHeaderIcon != null) {
							setRowHeaderIcon(row, rowHeaderIcon);
                            setRowHeaderProperty(row, "-20000", true);
						}
					}
					ArrayIterator ei = (ArrayIterator)el.elements();
					
					while (ei.hasMoreElements()) {
						ExpressionPredicate ep = (ExpressionPredicate)ei.nextElement();
						// Each predicate takes its list's quick flag. It is stored in the first
						// column whose "-1020" property equals its id, and one with no matching
						// column is not placed.
						ep.setQuick(isQuick);
						id = ep.id();

						/*
						 * If the column is not part of the TableModel
						 * then the predicate is not added to the column.
						 */
						for (int column = 0; column < colCount; column++) {
	
							sfprop = (PBased)tableModel.getColumn(column);
							String o = (String)sfprop.getProperty("-1020");
							if (o.equals(id)) {
								// put the predicate into the Table Cell.
								tableModel.setCell(row, column, ep);
								break;
							}
						}
					}
					row++;

					// With INITIAL_ROW_COUNT 3, the first list leaves row at 2, the second brings
					// it to 3 and adds a row, and each later list adds one more.
					if(row >= INITIAL_ROW_COUNT) {
						addRows(tableModel, 1);
					}
				}
			} else if (f.isTracing(classOf.Detail)) {
				f.print("No ExpressionDefinition in the EditAdapter");
			}
			// Set the TableModel and render.
			setModel(tableModel);
			render();
		} else {
			if (f.isTracing(classOf.Error)) {
				f.print("ERROR: Adapter Model is null ... Can not create the FilterTableModel");
			}
		}

		f.exit();
	}

	public void
	buildPopup(MenuDefinition	popup,
	  ActionDispatcher			dispatcher, AdapterInputEvent event) {
		Object cmd=null;Function f=unit.entry(entryOf.Public, "buildPopup");
		
		// Only a row flagged as quick gets the remove action; that row is kept in quickRow for
		// actionPerformed, and the entry is placed ahead of the base popup items.
		if (getRowHeaderProperty(selectedRow, "-20000")) {
			quickRow = selectedRow;
			ActionAdapter ad = new ActionAdapter(dispatcher,
			  REMOVE_QUICK, new ResourceGroup("REM_QUICK_FLAG"));

			popup.addAction(REMOVE_QUICK);

			dispatcher.addAction(ad);
			
			popup.addSeparator();
		}
		
		super.buildPopup(popup, dispatcher, event);
		f.exit();
	}

	public void
	actionPerformed(ActionAdapterEvent	event) {
		Object cmd=null;Function f=unit.entry(entryOf.Public, "actionPerformed");
		
		switch(event.getAction()){
			case REMOVE_QUICK:
				// A quickRow of -1 means no quick row was recorded by buildPopup.
				if(quickRow != -1){
					
					PBasedTable ftm = (PBasedTable)getModel();				
					JTable componentTable = null;
					int columnCount = ftm.getColumnCount();
					
					Object c = this.getComponent();
					if(c instanceof JTable){
						componentTable = (JTable)c;
					}

					removeRowHeaderIcon(quickRow);
					removeRowHeaderProperty(quickRow, "-20000");
					repaintTable();

					// Column 0 is skipped; in each later column, any predicate in the row has its
					// quick flag cleared.
					for (int i = 1; i < columnCount; i++) {
						Object obj = componentTable.getValueAt(quickRow, i);
		
						// Null Check
						if (obj instanceof ExpressionPredicate) {
							ExpressionPredicate ep = (ExpressionPredicate)obj;
							ep.setQuick(false);
						}
					}
					sequenceRowHeader(0);
				}
				// Resetting here keeps a stale row from being acted on by a later event.
				quickRow = -1;
				
				break;
				default:
					super.actionPerformed(event);
					break;
		}			
		f.exit();
	}
	
	private int quickRow = -1;
		
	/**
	 * The same action id links the entry added in buildPopup to the case handled in
	 * actionPerformed.
	 */
	private static final int REMOVE_QUICK		= 200;
	
	static final int INITIAL_ROW_COUNT		= 3;
	
	private Bundle bundle	= KfwBundle.getBundle();


	static Unit unit = new Unit(
	  "FilterTableAdapter", "candle.fw.pres.adapters", "1.2");
}
