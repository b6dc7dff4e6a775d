/*
 * Stand-in for the JClass chart class com.klg.jclass.chart.JCDataIndex, which can't be had:
 * a point of a series, and for a pick the object hit and its distance in pixels.
 */
package com.klg.jclass.chart;

public class JCDataIndex
{
	private final Object object;
	private final ChartDataView dataView;
	private final ChartDataViewSeries series;
	private final int seriesIndex;
	private final int point;
	private final int distance;

	public JCDataIndex(int point, ChartDataViewSeries series)
	{
		this(null, series == null ? null : series.getDataView(), series, point, 0);
	}

	JCDataIndex(Object object, ChartDataView dataView, ChartDataViewSeries series, int point, int distance)
	{
		this.object = object;
		this.dataView = dataView;
		this.series = series;
		this.seriesIndex = (series == null || dataView == null) ? -1 : dataView.indexOf(series);
		this.point = point;
		this.distance = distance;
	}

	public Object getObject()
	{
		return object;
	}

	public ChartDataView getDataView()
	{
		return dataView;
	}

	public ChartDataViewSeries getSeries()
	{
		return series;
	}

	public int getSeriesIndex()
	{
		return seriesIndex;
	}

	public int getPoint()
	{
		return point;
	}

	public int getDistance()
	{
		return distance;
	}
}
