/*
 * Stand-in for the JClass chart class com.klg.jclass.chart.JCBarChartFormat, which can't be
 * had: how far (in percent of a bar's width) the bars of one point overlap.
 */
package com.klg.jclass.chart;

public class JCBarChartFormat
{
	private int clusterOverlap;

	public int getClusterOverlap()
	{
		return clusterOverlap;
	}

	public void setClusterOverlap(int percent)
	{
		clusterOverlap = percent;
	}
}
