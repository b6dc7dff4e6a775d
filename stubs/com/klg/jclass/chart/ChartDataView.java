/*
 * Stand-in for the JClass chart class com.klg.jclass.chart.ChartDataView, which can't be had:
 * the series a JCChart draws, read from a ChartDataModel, with the chart type and the axes
 * they are drawn against. Series keep their style while the source's series count stays.
 */
package com.klg.jclass.chart;

import java.awt.Color;
import java.util.Vector;

public class ChartDataView
{
	private static final Color[] PALETTE = {
		Color.blue, Color.red, Color.green.darker(), Color.orange, Color.magenta,
		Color.cyan.darker(), Color.pink, Color.yellow.darker(), Color.gray, Color.black };

	private final JCChart chart;
	private final Vector series = new Vector();
	private final JCBarChartFormat barFormat = new JCBarChartFormat();
	private ChartDataModel dataSource;
	private String[] pointLabels;
	private String name;
	private int chartType = JCChart.BAR;
	private boolean inverted;
	private boolean autoLabel;
	private JCAxis xAxis;
	private JCAxis yAxis;

	ChartDataView(JCChart chart, JCAxis xAxis, JCAxis yAxis)
	{
		this.chart = chart;
		this.xAxis = xAxis;
		this.yAxis = yAxis;
	}

	void changed()
	{
		chart.changed();
	}

	public void setDataSource(ChartDataModel source)
	{
		dataSource = source;
		int count = source == null ? 0 : source.getNumSeries();
		series.setSize(Math.min(series.size(), count));
		String[] labels = null;
		pointLabels = null;
		if (autoLabel && source instanceof LabelledChartDataModel)
		{
			labels = ((LabelledChartDataModel)source).getSeriesLabels();
			pointLabels = ((LabelledChartDataModel)source).getPointLabels();
		}
		for (int i = 0; i < count; i++)
		{
			if (i == series.size())
			{
				ChartDataViewSeries s = new ChartDataViewSeries(this, new JCChartStyle(PALETTE[i % PALETTE.length]));
				s.setName("Series" + (i + 1));
				s.setLabel(s.getName());
				series.addElement(s);
			}
			ChartDataViewSeries s = getSeries(i);
			s.setData(source.getXSeries(i), source.getYSeries(i));
			if (labels != null && i < labels.length && labels[i] != null) s.setLabel(labels[i]);
		}
		changed();
	}

	public ChartDataModel getDataSource()
	{
		return dataSource;
	}

	/** The labels of the points, when the source is labelled and the view labels itself. */
	public String[] getPointLabels()
	{
		return pointLabels;
	}

	public int getNumSeries()
	{
		return series.size();
	}

	public ChartDataViewSeries getSeries(int index)
	{
		return (index < 0 || index >= series.size()) ? null : (ChartDataViewSeries)series.elementAt(index);
	}

	public int getSeriesIndex(String name)
	{
		for (int i = 0; i < series.size(); i++)
		{
			if (name != null && name.equals(getSeries(i).getName())) return i;
		}
		return -1;
	}

	int indexOf(ChartDataViewSeries s)
	{
		return series.indexOf(s);
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public int getChartType()
	{
		return chartType;
	}

	public void setChartType(int type)
	{
		chartType = type;
		changed();
	}

	/** The format of the given chart type: the bar format for bars, else null. */
	public Object getChartFormat(int type)
	{
		return (type == JCChart.BAR || type == JCChart.STACKING_BAR) ? barFormat : null;
	}

	public boolean isInverted()
	{
		return inverted;
	}

	public void setInverted(boolean inverted)
	{
		this.inverted = inverted;
		changed();
	}

	public void setAutoLabel(boolean autoLabel)
	{
		this.autoLabel = autoLabel;
	}

	/** Data is always drawn afresh from the series here. */
	public void setBufferPlotData(boolean buffer)
	{
	}

	/** Every update repaints the whole chart here. */
	public void setFastUpdate(boolean fast)
	{
	}

	public JCAxis getXAxis()
	{
		return xAxis;
	}

	public void setXAxis(JCAxis axis)
	{
		xAxis = axis;
		changed();
	}

	public JCAxis getYAxis()
	{
		return yAxis;
	}

	public void setYAxis(JCAxis axis)
	{
		yAxis = axis;
		changed();
	}
}
