package candle.fw.pres.dialogs;

import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertySet;
import candle.fw.pres.EditAdapter;
import candle.fw.pres.adapters.BasicEditTableAdapter;
import candle.fw.pres.adapters.FilterState;
import candle.fw.pres.adapters.TableAdapter;
import candle.fw.util.ExpressionDefinition;
import candle.fw.util.ExpressionList;
import candle.fw.util.ExpressionPredicate;
import candle.fw.util.ThresholdDefinition;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Threshold;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumnModel;

/**
 * The base of the view property pages that edit a formula over the view's
 * columns (filters, thresholds): the formula grid of the subclass above a
 * snapshot table of the view's data, whose columns keep the widths and
 * horizontal scrolling of the grid's.
 */
public abstract class BaseFilterPanel extends EditAdapter
{
	// ----------------------------------------------------------------------------
	static Unit unit = null;
	static
	{
		unit = new Unit( "BaseFilterPanel", "candle.fw.pres.dialogs", "1.2" );
	}

	// ----------------------------------------------------------------------------
	private	transient JPanel		basePane;
	private	transient TableAdapter	dataTable;
	private	transient ColumnSync	columnSync;

	// ----------------------------------------------------------------------------
	public BaseFilterPanel( String name )
	{
		super( name );
	}

	// ----------------------------------------------------------------------------
	/** the formula grid of the page, made once by initialize */
	public abstract BasicEditTableAdapter createEditGrid();

	/**
	 * May return null. validate, updateStateFromComponent and removeSyncListeners check for that.
	 */
	protected abstract BasicEditTableAdapter getEditGrid();

	// ----------------------------------------------------------------------------
	/**
	 * Makes the formula grid and the data table and lays them out.
	 */
	public Object initialize( MutablePBased definition ) throws InvalidObjException
	{
		Function trace = unit.entry( entryOf.Public, "initialize(MutablePBased)" );

		super.initialize( definition );

		BasicEditTableAdapter grid = createEditGrid();
		grid.initialize( null );
		dataTable = TableAdapter.make();
		dataTable.initialize( null );

		JSplitPane split = new JSplitPane( JSplitPane.VERTICAL_SPLIT,
			(Component)grid.getLayoutComponent(), (Component)dataTable.getLayoutComponent() );
		// A resize weight of 0.5 shares any extra height equally between the grid above and the
		// data table below.
		split.setResizeWeight( 0.5 );
		basePane = new JPanel( new BorderLayout() );
		basePane.add( split, BorderLayout.CENTER );

		return trace.exitFunction( this );
	}

	// ----------------------------------------------------------------------------
	/** makes the grid edit this page's model and keeps the data table in step with it */
	protected void bindAdapter( BasicEditTableAdapter grid )
	{
		Function trace = unit.entry( entryOf.Private, "bindAdapter(BasicEditTableAdapter)" );

		grid.setEditAdapter( this );
		// addSyncListeners reads getEditGrid() and the data table made by initialize, so this must
		// run after initialize.
		addSyncListeners();

		trace.exit();
	}

	// ----------------------------------------------------------------------------
	public TableAdapter getDataTable()
	{
		return dataTable;
	}

	public Object getComponent()
	{
		return basePane;
	}

	public void activate()
	{
		super.activate();
		updateFromEditState();
	}

	// ----------------------------------------------------------------------------
	/** the data table's columns follow the grid's widths, order and scrolling */
	protected void addSyncListeners()
	{
		Function trace = unit.entry( entryOf.Private, "addSyncListeners()" );

		JTable gridTable = (JTable)getEditGrid().getComponent();
		JTable data = (JTable)dataTable.getComponent();
		// Only one ColumnSync is registered however often this runs. removeSyncListeners clears
		// it, so a later call registers a new one.
		if ( columnSync == null )
		{
			columnSync = new ColumnSync( gridTable, data );
			gridTable.getColumnModel().addColumnModelListener( columnSync );
		}
		// The scroll panes are found as ancestors of the tables. If either table is not inside
		// one, horizontal scrolling is not linked. Sharing one scroll bar model makes both bars
		// move together.
		JScrollPane gridScroller = (JScrollPane)SwingUtilities.getAncestorOfClass( JScrollPane.class, gridTable );
		JScrollPane dataScroller = (JScrollPane)SwingUtilities.getAncestorOfClass( JScrollPane.class, data );
		if ( gridScroller != null && dataScroller != null )
			dataScroller.getHorizontalScrollBar().setModel( gridScroller.getHorizontalScrollBar().getModel() );

		trace.exit();
	}

	protected void removeSyncListeners()
	{
		// The listener can only be taken off while the grid is reachable. The reference is dropped
		// either way.
		if ( columnSync != null && getEditGrid() != null )
			((JTable)getEditGrid().getComponent()).getColumnModel().removeColumnModelListener( columnSync );
		columnSync = null;
	}

	// ----------------------------------------------------------------------------
	/**
	 * The cell being edited is taken into the grid; a grid holding a cell its
	 * editor refused (marked in the "-1030" of its row) is not applied.
	 */
	public void validate() throws InvalidObjException
	{
		BasicEditTableAdapter grid = getEditGrid();
		if ( grid != null )
			grid.validateCells();
	}

	// ----------------------------------------------------------------------------
	/**
	 * A filter grid goes into the table layout ("-4050") of the edit state: the
	 * formula of its rows after the visibility row as the filter ("-4051"), the
	 * columns checked in the visibility row as the visible columns ("-4057", "-17500").
	 * A threshold grid goes there as the thresholds ("-4055"): each row with a
	 * predicate the threshold of the severity chosen in its first column.
	 */
	public void updateStateFromComponent()
	{
		Function trace = unit.entry( entryOf.Public, "updateStateFromComponent()" );

		BasicEditTableAdapter grid = getEditGrid();
		MutablePBased state = getEditState();
		// Only a filter or threshold grid backed by a PBasedTable is written. In any other case
		// the edit state is left as it was.
		if ( grid != null && ( grid.isFilter() || grid.isThreshold() ) && state != null && grid.getModel() instanceof PBasedTable )
		{
			// The layout is created when missing, so after a write the edit state always holds
			// one.
			MutablePBased layout = (MutablePBased)state.getProperty( "-4050" );
			if ( layout == null )
			{
				layout = new PropertySet();
				state.putProperty( "-4050", layout );
			}
			PBasedTable table = (PBasedTable)grid.getModel();
			if ( grid.isThreshold() )
				layout.putProperty( "-4055", buildThresholds( table ) );
			else
			{
				ExpressionDefinition def = new ExpressionDefinition( "" );
				try
				{
					// When nothing is built, the old filter is removed rather than kept. If
					// building throws, the previous filter stays, but the visible columns are
					// still written.
					if ( grid.buildExpressionDefinition( def, 1, 0, false ) )
						layout.putProperty( "-4051", def );
					else
						layout.removeProperty( "-4051" );
				}
				catch ( InvalidObjException e )
				{
					if ( trace.isTracing( classOf.Error ) )
						trace.print( "EXCEPTION: Unable to build the filter " + e );
				}
				Vector visible = new Vector();
				for ( int c = 0; c < table.getColumnCount(); c++ )
					if ( !( table.getCell( 0, c ) instanceof FilterState ) || ((FilterState)table.getCell( 0, c )).isSelected() )
						visible.addElement( ((PBased)table.getColumn( c )).getProperty( "-1020" ) );
				String[] ids = (String[])visible.toArray( new String[visible.size()] );
				// The same array goes under both keys, so the two always list the same ids.
				layout.putProperty( "-4057", ids );
				layout.putProperty( "-17500", ids );
			}
		}

		trace.exit();
	}

	/** the thresholds of the grid: a row's predicates with the severity of its first column */
	private ThresholdDefinition buildThresholds( PBasedTable table )
	{
		// Column 0 holds the severity, so predicates are read from column 1 on. A row with no
		// non-empty predicate, or with no Threshold in column 0, adds nothing.
		ThresholdDefinition thresholds = new ThresholdDefinition( "", new ExpressionDefinition( "" ), null );
		for ( int r = 0; r < table.getRowCount(); r++ )
		{
			ExpressionList list = new ExpressionList();
			for ( int c = 1; c < table.getColumnCount(); c++ )
				if ( table.getCell( r, c ) instanceof ExpressionPredicate && !((ExpressionPredicate)table.getCell( r, c )).isEmpty() )
					list.addPredicate( (ExpressionPredicate)table.getCell( r, c ) );
			if ( list.size() > 0 && table.getCell( r, 0 ) instanceof Threshold )
				thresholds.addThreshold( list, ((Threshold)table.getCell( r, 0 )).severityLevel() );
		}
		return thresholds;
	}

	// ----------------------------------------------------------------------------
	public void cleanup()
	{
		Function trace = unit.entry( entryOf.Public, "cleanup()" );

		// The sync listener comes off first, while the grid is still reachable through
		// getEditGrid().
		removeSyncListeners();
		super.cleanup();
		if ( dataTable != null )
		{
			dataTable.end();
			dataTable = null;
		}
		if ( basePane != null )
		{
			basePane.removeAll();
			basePane = null;
		}

		trace.exit();
	}

	// ----------------------------------------------------------------------------
	/** gives the data table's columns the widths and order of the grid's */
	static class ColumnSync implements TableColumnModelListener
	{
		private final JTable from;
		private final JTable to;

		ColumnSync( JTable from, JTable to )
		{
			this.from = from;
			this.to = to;
		}

		public void columnMarginChanged( ChangeEvent e )
		{
			// Widths are copied by position, up to the smaller column count. Both the preferred
			// and the current width are set, so the width holds however the data table lays itself
			// out.
			TableColumnModel source = from.getColumnModel();
			TableColumnModel target = to.getColumnModel();
			for ( int i = 0; i < source.getColumnCount() && i < target.getColumnCount(); i++ )
			{
				int width = source.getColumn( i ).getWidth();
				target.getColumn( i ).setPreferredWidth( width );
				target.getColumn( i ).setWidth( width );
			}
		}

		public void columnMoved( TableColumnModelEvent e )
		{
			// Swing also reports a move with equal indexes while a column is being dragged, so
			// those are skipped. A grid column past the data table's last column is not moved.
			if ( e.getFromIndex() != e.getToIndex() && e.getToIndex() < to.getColumnModel().getColumnCount() )
				to.getColumnModel().moveColumn( e.getFromIndex(), e.getToIndex() );
		}

		/**
		 * Added and removed columns are not mirrored; the widths and moves stay matched by
		 * position only.
		 */
		public void columnAdded( TableColumnModelEvent e ) { }
		public void columnRemoved( TableColumnModelEvent e ) { }
		public void columnSelectionChanged( ListSelectionEvent e ) { }
	}
}
