/*
 * Stand-in for the JClass chart interface com.klg.jclass.chart.ChartDataModel, which can't
 * be had: the data a ChartDataView draws, one array of x and one of y values a series.
 */
package com.klg.jclass.chart;

public interface ChartDataModel
{
	/** The number of series. */
	int getNumSeries();

	/** The x values of the given series; null numbers the points 0, 1, 2, ... */
	double[] getXSeries(int index);

	/** The y values of the given series. */
	double[] getYSeries(int index);
}
