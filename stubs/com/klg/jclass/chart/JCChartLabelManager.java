/*
 * Stand-in for the JClass chart class com.klg.jclass.chart.JCChartLabelManager, which can't
 * be had: the labels drawn on a JCChart.
 */
package com.klg.jclass.chart;

import java.util.Vector;

public class JCChartLabelManager
{
	private final JCChart chart;
	private final Vector labels = new Vector();

	JCChartLabelManager(JCChart chart)
	{
		this.chart = chart;
	}

	public void addChartLabel(JCChartLabel label)
	{
		labels.addElement(label);
		chart.changed();
	}

	public int getNumChartLabels()
	{
		return labels.size();
	}

	public JCChartLabel getChartLabels(int index)
	{
		return (JCChartLabel)labels.elementAt(index);
	}

	public void setChartLabels(int index, JCChartLabel label)
	{
		labels.setElementAt(label, index);
		chart.changed();
	}

	public void removeAllChartLabels()
	{
		labels.removeAllElements();
		chart.changed();
	}
}
