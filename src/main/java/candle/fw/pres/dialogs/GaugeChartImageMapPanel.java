/*
 * A 150 by 112 panel showing the speedometer image with four labelled toggle regions: header,
 * legend, plot and value.
 */
package candle.fw.pres.dialogs;

import candle.fw.pres.ResString;

import java.awt.Dimension;
import java.awt.Rectangle;

public class GaugeChartImageMapPanel extends ImageMapPanel
{
	private static final long serialVersionUID = 262144L;

	public static final String IMAGE_MAP_NAME = "GaugeChartImageMap";

	public GaugeChartImageMapPanel()
	{
		// Hidden while regions are added, then shown once they are all in place.
		setVisible( false );
		setName( IMAGE_MAP_NAME );
		// With no layout manager, each region's Rectangle gives its exact position in pixels over
		// the image.
		setLayout( null );
		setPreferredSize( new java.awt.Dimension( 150, 112 ) );
		setImage( "SPEEDOMETER_IMAGE" );

		add( new ToggleButtonImageRegion( "Header",
			  ResString.getString( "HEADER_REGION_TIP" ), new Rectangle( 52, 4, 43, 14 ) ) );
		add( new ToggleButtonImageRegion( "Legend",
			  ResString.getString( "LEGEND_REGION_TIP" ), new Rectangle( 50, 19, 49, 14 ) ) );
		add( new ToggleButtonImageRegion( "Plot",
			  ResString.getString( "PLOT_REGION_TIP" ), new Rectangle( 8, 34, 135, 59 ) ) );
		add( new ToggleButtonImageRegion( "Value",
			  ResString.getString( "VALUE_REGION_TIP" ), new Rectangle( 55, 94, 40, 14 ) ) );

		setVisible( true );
	}
}
