/*
 * Stand-in for the JClass chart class com.klg.jclass.chart.ChartDataViewSeries, which can't be
 * had: one series of a ChartDataView, its values, name, legend label and style.
 */
package com.klg.jclass.chart;

public class ChartDataViewSeries
{
	private final ChartDataView dataView;
	private final JCChartStyle style;
	private String name;
	private String label;
	private double[] x = new double[0];
	private double[] y = new double[0];

	ChartDataViewSeries(ChartDataView dataView, JCChartStyle style)
	{
		this.dataView = dataView;
		this.style = style;
	}

	void setData(double[] x, double[] y)
	{
		this.y = y == null ? new double[0] : y;
		this.x = x;
	}

	public ChartDataView getDataView()
	{
		return dataView;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
		dataView.changed();
	}

	public JCChartStyle getStyle()
	{
		return style;
	}

	/**
	 * Fixed at 0 here, and the last point at the last y value; JClass lets the range of points a
	 * series shows be set.
	 */
	public int getFirstPoint()
	{
		return 0;
	}

	public int getLastPoint()
	{
		return y.length - 1;
	}

	public double getX(int point)
	{
		return (x == null || point >= x.length) ? point : x[point];
	}

	public double getY(int point)
	{
		return y[point];
	}
}
