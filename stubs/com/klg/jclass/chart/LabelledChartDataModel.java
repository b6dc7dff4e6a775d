/*
 * Stand-in for the JClass chart interface com.klg.jclass.chart.LabelledChartDataModel, which
 * can't be had: a ChartDataModel that also names its points and series.
 */
package com.klg.jclass.chart;

public interface LabelledChartDataModel extends ChartDataModel
{
	/** A name of the whole data source, or null. */
	String getDataSourceName();

	/** One label a point (shown along the x axis), or null. */
	String[] getPointLabels();

	/** One label a series (shown in the legend), or null. */
	String[] getSeriesLabels();
}
