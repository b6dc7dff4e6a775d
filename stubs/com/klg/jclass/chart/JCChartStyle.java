/*
 * Stand-in for the JClass chart class com.klg.jclass.chart.JCChartStyle, which can't be had:
 * the line, fill and symbol colours of a series or of an axis grid.
 */
package com.klg.jclass.chart;

import java.awt.Color;

public class JCChartStyle
{
	private final JCFillStyle fillStyle;
	private Color lineColor;
	private Color symbolColor;
	private int lineWidth = 1;

	public JCChartStyle(Color color)
	{
		fillStyle = new JCFillStyle(color);
		lineColor = color;
		symbolColor = color;
	}

	public JCFillStyle getFillStyle()
	{
		return fillStyle;
	}

	public Color getFillColor()
	{
		return fillStyle.getColor();
	}

	public void setFillColor(Color color)
	{
		fillStyle.setColor(color);
	}

	public Color getLineColor()
	{
		return lineColor;
	}

	public void setLineColor(Color color)
	{
		lineColor = color;
	}

	public Color getSymbolColor()
	{
		return symbolColor;
	}

	public void setSymbolColor(Color color)
	{
		symbolColor = color;
	}

	public void setLineWidth(int width)
	{
		lineWidth = width;
	}
}
