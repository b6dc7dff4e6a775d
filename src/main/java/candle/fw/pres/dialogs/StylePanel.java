package candle.fw.pres.dialogs;

import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.pres.EditAdapter;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.ResString;
import candle.fw.pres.adapters.ChartConstants;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * The style page of a view's properties: the image map of the view's type,
 * each of whose regions (header, plot, legend, axes, ...) shows its settings
 * panels beside the map. The panels edit the state of the preview at once;
 * Apply shows it in the preview and takes it into the view.
 *
 * Its definition names the image map panel under "IMAGEMAP" and, under the
 * name of each region of the map, the settings panels of the region: class
 * names of this package, separated by blanks, shown one above the other; a
 * gauge's pages (GaugeScalePanel) of the region as tabs below.
 */
public class StylePanel extends EditAdapter implements ActionListener, ChartConstants
{
	// ----------------------------------------------------------------------------
	static Unit unit = null;
	static
	{
		unit = new Unit( "StylePanel", "candle.fw.pres.dialogs", "1.2" );
	}

	// ----------------------------------------------------------------------------
	private	transient JPanel		basePane;
	private	transient ImageMapPanel	imageMap;
	private	transient JPanel		settingsPane;
	private	transient String		region;

	// ----------------------------------------------------------------------------
	public StylePanel()
	{
		super( "STYLE" );

		unit.entry( entryOf.Public, "StylePanel()" ).exit();
	}

	// ----------------------------------------------------------------------------
	/**
	 * Makes the image map of the definition and lays it out beside the settings.
	 */
	public Object initialize( MutablePBased definition ) throws InvalidObjException
	{
		Function trace = unit.entry( entryOf.Public, "initialize(MutablePBased)" );

		super.initialize( definition );

		try
		{
			// The class is looked up in this package. Any failure, including a missing "IMAGEMAP"
			// or a class that is not an ImageMapPanel, is reported as an InvalidObjException for
			// the definition.
			imageMap = (ImageMapPanel)Class.forName( "candle.fw.pres.dialogs." + getProperty( "IMAGEMAP" ) ).newInstance();
		}
		catch ( Exception e )
		{
			throw new InvalidObjException( definition );
		}
		imageMap.setOpaque( false );	// its image need not cover it all
		ImageMapViewerPanel viewer = new ImageMapViewerPanel();
		viewer.setImageMap( imageMap );
		// The viewer's action events reach actionPerformed, which takes their action command as
		// the region name.
		viewer.addActionListener( this );

		JPanel mapPane = new JPanel( new FlowLayout() );
		mapPane.add( viewer );
		settingsPane = new JPanel( new BorderLayout() );
		basePane = new JPanel( new BorderLayout() );
		basePane.add( mapPane, BorderLayout.WEST );
		basePane.add( new JScrollPane( settingsPane ), BorderLayout.CENTER );

		return trace.exitFunction( this );
	}

	// ----------------------------------------------------------------------------
	public Object getComponent()
	{
		return basePane;
	}

	// ----------------------------------------------------------------------------
	/**
	 * Shows the settings of the region chosen last, at first of the map's first region.
	 */
	public void updateFromEditState()
	{
		Function trace = unit.entry( entryOf.Public, "updateFromEditState()" );

		// Rebuilds the region remembered by showRegion. Before any choice, it selects the map's
		// first region by its component name; a map with no components shows nothing.
		if ( region != null )
			showRegion( region );
		else if ( imageMap.getComponentCount() > 0 )
			imageMap.selectImageRegion( imageMap.getComponent( 0 ).getName() );

		trace.exit();
	}

	// ----------------------------------------------------------------------------
	/** a region of the map was chosen */
	public void actionPerformed( ActionEvent e )
	{
		showRegion( e.getActionCommand() );
	}

	// ----------------------------------------------------------------------------
	/** the preview shows the state the panels edited */
	public void updateStateFromComponent()
	{
		// Does nothing while there is no edit definition.
		if ( getEditDef() != null )
			getEditDef().updateComponentFromState();
	}

	// ----------------------------------------------------------------------------
	/** shows the settings panels of the region, filled from the edit state */
	private void showRegion( String name )
	{
		Function trace = unit.entry( entryOf.Private, "showRegion(String)" );

		// Remembered first, so updateFromEditState later rebuilds the same region.
		region = name;
		// The panels are made anew on each call; none are reused between regions.
		settingsPane.removeAll();
		Box panels = Box.createVerticalBox();
		JTabbedPane pages = new JTabbedPane( JTabbedPane.BOTTOM );
		String classes = (String)getProperty( name );
		// A region with no property, or no edit definition, leaves the settings empty.
		for ( StringTokenizer t = new StringTokenizer( classes == null ? "" : classes ); getEditDef() != null && t.hasMoreTokens(); )
		{
			try
			{
				// Each token is a class name of this package. A class that cannot be made or
				// filled is traced and skipped, and the other panels still show.
				Component panel = (Component)Class.forName( "candle.fw.pres.dialogs." + t.nextToken() ).newInstance();
				init( panel, getEditDef(), name );
				// Gauge pages are gathered as tabs and added after every stacked panel, so the
				// tabs always come last, whatever their order in the definition.
				if ( panel instanceof GaugeScalePanel )
					pages.addTab( ((GaugeScalePanel)panel).getTitle(), panel );
				else
					panels.add( panel );
			}
			catch ( Exception e )
			{
				if ( trace.isTracing( classOf.Error ) )
					trace.print( "EXCEPTION: Unable to show the settings of " + name + ": " + e );
			}
		}
		if ( pages.getTabCount() > 0 )
			panels.add( pages );
		// NORTH keeps the panels at their own height at the top instead of stretching them.
		settingsPane.add( panels, BorderLayout.NORTH );
		// The children changed after being shown, so layout and painting must be redone.
		settingsPane.revalidate();
		settingsPane.repaint();

		trace.exit();
	}

	// ----------------------------------------------------------------------------
	/** gives a settings panel of the region the edit definition and its state (made if it has none), then fills it */
	private void init( Component panel, PresentationAdapter def, String name )
	{
		MutablePBased state = def.getState();
		// Five regions have fixed titles. Any other region's title is looked up as its upper-cased
		// name plus "_REGION_TIP", e.g. "legend" gives "LEGEND_REGION_TIP".
		String title = name.equals( ImageMapPanel.HEADER_REGION_NAME ) ? HEADER_STR
			: name.equals( ImageMapPanel.FOOTER_REGION_NAME ) ? FOOTER_STR
			: name.equals( ImageMapPanel.VALUE_REGION_NAME ) ? VALUE_STR
			: name.equals( ImageMapPanel.XAXIS_REGION_NAME ) ? XAXIS_STR
			: name.equals( ImageMapPanel.YAXIS_REGION_NAME ) ? YAXIS_STR
			: ResString.getString( name.toUpperCase() + "_REGION_TIP" );

		if ( panel instanceof ChartTitlePanel )
			((ChartTitlePanel)panel).init( def, title, title.equals( HEADER_STR ) );
		else if ( panel instanceof ChartInfoPanel )
			((ChartInfoPanel)panel).init( def, title, ((Integer)state.getProperty( "-4201" )).intValue() < barChartTypes.length, true );
		else if ( panel instanceof ChartAxisPanel )
			((ChartAxisPanel)panel).init( def, title, getEditModel() );
		else if ( panel instanceof ChartLegendPanel )
			((ChartLegendPanel)panel).init( def );
		else if ( panel instanceof TextAreaInfoPanel )
			((TextAreaInfoPanel)panel).init( def );
		else if ( panel instanceof TerminalStylePanel )
			((TerminalStylePanel)panel).init( def, def );
		else if ( panel instanceof GaugeScalePanel )
			((GaugeScalePanel)panel).init( def, state );

		// Filling comes only after init, so the panel already has its definition and state.
		if ( panel instanceof TabbedSettingsPanel )
			((TabbedSettingsPanel)panel).updateComponentFromState();
		else if ( panel instanceof GaugeScalePanel )
			((GaugeScalePanel)panel).updateComponentFromState();
	}

	// ----------------------------------------------------------------------------
	public void cleanup()
	{
		Function trace = unit.entry( entryOf.Public, "cleanup()" );

		super.cleanup();
		if ( imageMap != null )
		{
			imageMap.removeActionListener( this );
			imageMap.cleanup();
			imageMap = null;
		}
		basePane = null;
		settingsPane = null;

		trace.exit();
	}
}
