/*
 * Stand-in for the JClass gauge class com.klg.jclass.swing.gauge.JCIndicator, which can't be
 * had: the needle (or the column of a linear gauge) showing the value.
 */
package com.klg.jclass.swing.gauge;

import java.awt.Color;

public class JCIndicator
{
	private final JCGauge gauge;
	private double value;
	private JCIndicatorStyle style = JCIndicatorStyle.POINTER;
	private Color color = Color.red;

	JCIndicator(JCGauge gauge)
	{
		this.gauge = gauge;
	}

	public double getValue()
	{
		return value;
	}

	public void setValue(double value)
	{
		this.value = value;
		gauge.repaint();
	}

	public JCIndicatorStyle getIndicatorStyle()
	{
		return style;
	}

	public void setIndicatorStyle(JCIndicatorStyle style)
	{
		this.style = style;
		gauge.repaint();
	}

	public Color getColor()
	{
		return color;
	}

	public void setColor(Color color)
	{
		this.color = color;
		gauge.repaint();
	}
}
