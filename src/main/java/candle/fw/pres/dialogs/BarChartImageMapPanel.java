/*
 * Builds a 150 by 112 image map of a bar chart whose six toggle-button regions cover the picture's
 * header, Y axis, plot, legend, X axis and footer, each with a tooltip from ResString. The
 * no-argument constructor passes the "BARCHART_IMAGE" key. Subclasses can pass another image key
 * and keep the same region layout.
 */
package candle.fw.pres.dialogs;

import candle.fw.pres.ResString;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * The image map of the bar chart: its header, legend, plot area, category
 * and value axes and footer.
 */
public class BarChartImageMapPanel extends ImageMapPanel
{
	private static final long serialVersionUID = 262144L;

	public static final String IMAGE_MAP_NAME = "BarChartImageMap";

	public BarChartImageMapPanel()
	{
		this( "BARCHART_IMAGE" );
	}

	protected BarChartImageMapPanel( String image )
	{
		setVisible( false );
		setName( IMAGE_MAP_NAME );
		// With no layout manager, each region sits at its Rectangle in panel pixels. All of them
		// fit inside the preferred size: the legend ends at 108+40=148 of 150, and the footer at
		// 97+13=110 of 112.
		setLayout( null );
		setPreferredSize( new Dimension( 150, 112 ) );
		setImage( image );

		add( new ToggleButtonImageRegion( HEADER_REGION_NAME,
			  ResString.getString( "HEADER_REGION_TIP" ), new Rectangle( 50, 2, 50, 14 ) ) );
		add( new ToggleButtonImageRegion( YAXIS_REGION_NAME,
			  ResString.getString( "YAXIS_REGION_TIP" ), new Rectangle( 2, 18, 20, 68 ) ) );
		add( new ToggleButtonImageRegion( PLOT_REGION_NAME,
			  ResString.getString( "PLOT_REGION_TIP" ), new Rectangle( 24, 18, 82, 68 ) ) );
		add( new ToggleButtonImageRegion( LEGEND_REGION_NAME,
			  ResString.getString( "LEGEND_REGION_TIP" ), new Rectangle( 108, 30, 40, 44 ) ) );
		add( new ToggleButtonImageRegion( XAXIS_REGION_NAME,
			  ResString.getString( "XAXIS_REGION_TIP" ), new Rectangle( 24, 88, 82, 8 ) ) );
		add( new ToggleButtonImageRegion( FOOTER_REGION_NAME,
			  ResString.getString( "FOOTER_REGION_TIP" ), new Rectangle( 50, 97, 50, 13 ) ) );

		setVisible( true );
	}
}
