/*
 * Filter variant of BaseFilterPanel whose edit grid is a FilterTableAdapter. createEditGrid builds
 * and stores the grid, and initialize binds it after the base initialization. updateFromEditState
 * pushes the edit model into the data table and registers this panel as the grid's edit adapter.
 * cleanup detaches and ends the grid after the base cleanup.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedModel;
import candle.fw.pres.adapters.BasicEditTableAdapter;
import candle.fw.pres.adapters.FilterTableAdapter;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

public class FilterPanel extends BaseFilterPanel
{
	// ----------------------------------------------------------------------------
	static Unit unit = null;
	static 
	{
		unit = new Unit( "FilterPanel", "candle.fw.pres.dialogs", "1.2" );
	}

	// ----------------------------------------------------------------------------
	public static	FilterPanel	make()
	{
		Function trace = null;
		
		trace = unit.entry( entryOf.Public, "make()" );

		// Static factory giving the same result as the constructor.
		FilterPanel	result = new FilterPanel();
		
		return (FilterPanel) trace.exitFunction( result );
	}
	
	// ----------------------------------------------------------------------------
	private	FilterTableAdapter	filterGrid;
	
	// ----------------------------------------------------------------------------
	public FilterPanel()
	{
		// "FILTERS" goes to the base panel; filterGrid stays null until createEditGrid runs.
		super( "FILTERS" );
		
		Function trace = null;
		trace = unit.entry( entryOf.Public, "FilterPanel()" );

		trace.exit();
  }

	// ----------------------------------------------------------------------------
	public Object	initialize( MutablePBased definition ) throws InvalidObjException
	{
		super.initialize( definition );
		
		Function trace = null;
		trace = unit.entry( entryOf.Public, "initialize(MutablePBased)" );
		
		// filterGrid is only assigned in createEditGrid, so bindAdapter gets null unless that has
		// run before this point.
		bindAdapter( filterGrid );
		
		return (Object)trace.exitFunction(this);
	}
	
  // ----------------------------------------------------------------------------
  public BasicEditTableAdapter	createEditGrid()
  {	
		Function trace = null;
		
		trace = unit.entry( entryOf.Public, "createEditGrid" );
	
        // The new grid is kept in filterGrid so getEditGrid, initialize and cleanup work on the
        // same instance.
        filterGrid = (FilterTableAdapter)FilterTableAdapter.make();
      
		  return (BasicEditTableAdapter) trace.exitFunction(filterGrid);
  }
  
	// ----------------------------------------------------------------------------
	protected		BasicEditTableAdapter	getEditGrid()
	{
		return filterGrid;
	}	
  
	// ----------------------------------------------------------------------------
	public	void	updateFromEditState()
	{
		Function trace = null;
		
		trace = unit.entry( entryOf.Public, "upateFromEditState()" );

    // Without a data table only the edit adapter link is set.
    if( getDataTable() != null )
    {
        PBasedModel model = getEditModel();
        getDataTable().setModel(model);
        getDataTable().updateComponentFromModel();

    }
    if ( filterGrid != null )
        filterGrid.setEditAdapter(this);
    
		trace.exit();
	}

	// ----------------------------------------------------------------------------
	public	void	cleanup()
	{
		Function trace = null;
		
		trace = unit.entry( entryOf.Public, "cleanup()" );
		
		super.cleanup();
		
        // The grid's link to this panel is cleared before the grid is ended and dropped; a second
        // cleanup skips this block.
        if( filterGrid != null )
        {
        	filterGrid.setEditAdapter(null);
        	filterGrid.end();
        	filterGrid	= null;
        }
        
        trace.exit();
	}
}
