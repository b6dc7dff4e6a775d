/*
 * Stand-in for the JClass chart class com.klg.jclass.chart.JCFillStyle, which can't be had:
 * the colour bars, areas and slices are filled with.
 */
package com.klg.jclass.chart;

import java.awt.Color;

public class JCFillStyle
{
	private Color color;

	public JCFillStyle(Color color)
	{
		this.color = color;
	}

	public Color getColor()
	{
		return color;
	}

	public void setColor(Color color)
	{
		this.color = color;
	}
}
