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
	private double length = 100;
	private double width = 5;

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

	/** The length of the needle, in percent of the radius of the dial. */
	public double getLength()
	{
		return length;
	}

	public void setLength(double length)
	{
		this.length = length;
		gauge.repaint();
	}

	/** The width of the needle, in percent of the radius of the dial. */
	public double getWidth()
	{
		return width;
	}

	public void setWidth(double width)
	{
		this.width = width;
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
