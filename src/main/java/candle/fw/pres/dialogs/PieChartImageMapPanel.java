/*
 * Builds the pie chart's image map: four toggle regions laid over the PIECHART_IMAGE picture, each
 * with its own tooltip.
 */
package candle.fw.pres.dialogs;

import candle.fw.pres.ResString;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * The image map of the pie chart: its header, plot area, legend and footer.
 */
public class PieChartImageMapPanel extends ImageMapPanel
{
	private static final long serialVersionUID = 262144L;

	public static final String IMAGE_MAP_NAME = "PieChartImageMap";

	public PieChartImageMapPanel()
	{
		// The panel stays hidden while the null layout and the regions are set up, and is shown
		// once all four are added.
		setVisible( false );
		setName( IMAGE_MAP_NAME );
		setLayout( null );
		// The region rectangles are absolute pixel positions inside this 150 by 112 area, because
		// the layout is null.
		setPreferredSize( new Dimension( 150, 112 ) );
		setImage( "PIECHART_IMAGE" );

		add( new ToggleButtonImageRegion( HEADER_REGION_NAME,
			  ResString.getString( "HEADER_REGION_TIP" ), new Rectangle( 50, 2, 50, 14 ) ) );
		add( new ToggleButtonImageRegion( PLOT_REGION_NAME,
			  ResString.getString( "PLOT_REGION_TIP" ), new Rectangle( 20, 18, 80, 78 ) ) );
		add( new ToggleButtonImageRegion( LEGEND_REGION_NAME,
			  ResString.getString( "LEGEND_REGION_TIP" ), new Rectangle( 104, 30, 44, 44 ) ) );
		add( new ToggleButtonImageRegion( FOOTER_REGION_NAME,
			  ResString.getString( "FOOTER_REGION_TIP" ), new Rectangle( 50, 97, 50, 13 ) ) );

		setVisible( true );
	}
}
