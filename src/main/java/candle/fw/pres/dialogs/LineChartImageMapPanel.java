package candle.fw.pres.dialogs;

/**
 * The image map of the plot and area charts: the regions of the bar chart's.
 */
public class LineChartImageMapPanel extends BarChartImageMapPanel
{
	private static final long serialVersionUID = 262144L;

	public LineChartImageMapPanel()
	{
		// Uses the bar chart's regions over the image named here.
		super( "LINECHART_IMAGE" );
	}
}
