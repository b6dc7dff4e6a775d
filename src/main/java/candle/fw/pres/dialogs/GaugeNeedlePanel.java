/*
 * A property page for a gauge needle, built on the gauge scale page. The constructor loads the
 * panel layout. The caller then calls init to give it the edit definition and state. init passes
 * the state, this page and a new data pool to the panel's class handler. updateComponentFromState
 * then tells that handler to refresh the controls. Both methods cast the handler to
 * GaugeNeedlePanelHandler.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.util.FailedOperationException;
import candle.kjr.panel.CPanel;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.Dimension;

/**
 *  <p>Title: GaugeNeedlePanel.java</p>
 *  <p>Description: A composite Dialog panel for the mutable property
 *     presentation of a needle within a gauge chart.</p>
 */
public class GaugeNeedlePanel extends GaugeScalePanel
{
	private static Unit unit=null;

	static
	{
		unit = new Unit("GaugeNeedlePanel", "candle.fw.pres.dialogs", "1.2");
	}

	/**
	 * The constructor setups up the data access panel accessable.
	 */
	public GaugeNeedlePanel()
	{
		Function functionLogger = unit.entry(entryOf.Public,"GaugeNeedlePanel()");

		try
		{
			// Any exception while loading is traced when error tracing is on. It is then rethrown
			// as FailedOperationException, so the constructor never returns a page without a
			// panel.
			dataPane = loadPanel();
			setPreferredSize( new java.awt.Dimension( 340, 360 ) );
		}
		catch( Exception e )
		{
			if( functionLogger.isTracing(classOf.Error) )
				functionLogger.print("Error: Construction of Gauge Needle Property Page has failed. "
					+ e.toString() );
			throw new FailedOperationException();
		}

		functionLogger.exit();
	}

	public CPanel loadPanel()
	{
		Function functionLogger = unit.entry(entryOf.Private,"loadPanel()");

		// The scale page's loading runs first. dataPane is then replaced by the needle layout from
		// the bundle.
		super.loadPanel();
		dataPane = bundle.getPanel("KFWz0012", false);

		return (CPanel)functionLogger.exitFunction(dataPane);
	}

	public void init(MutablePBased _editDef, MutablePBased _state )
	{
		Function functionLogger =  unit.entry(entryOf.Private,"init()");
		this.editDef = _editDef;
		this.state = _state;
		// Before a panel is loaded, init only stores the definition and state.
		if( dataPane != null )
		{
			panelHandler = dataPane.getClassHandler();
			dataPool = new PBasedPanelDataPool();
			// The data pool is created even when the panel has no handler, but it is handed on
			// only when a handler exists.
			if( panelHandler != null )
			{
				panelHandler.setData( dataPool );
				((GaugeNeedlePanelHandler)panelHandler).setState(this.state);
				((GaugeNeedlePanelHandler)panelHandler).setPanel(this);
			}
		}
		functionLogger.exit();
	}

	public void updateComponentFromState()
	{
		Function functionLogger = unit.entry(entryOf.Private,"updateComponentFromState");

		// Gets the handler now if init did not set it, so this works before init. It does nothing
		// when there is no panel or no handler.
		if( panelHandler==null && dataPane!=null )
			panelHandler = dataPane.getClassHandler();

		if( panelHandler != null )
			((GaugeNeedlePanelHandler)panelHandler).updateComponentFromState();

		functionLogger.exit();
	}

}
