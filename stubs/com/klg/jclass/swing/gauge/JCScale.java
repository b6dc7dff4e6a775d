/*
 * Stand-in for the JClass gauge class com.klg.jclass.swing.gauge.JCScale, which can't be had:
 * the range of values of a gauge and the tick marks along it.
 */
package com.klg.jclass.swing.gauge;

import java.util.Vector;

public class JCScale
{
	private final JCGauge gauge;
	private final Vector ticks = new Vector();
	private double min = 0;
	private double max = 100;

	JCScale(JCGauge gauge)
	{
		this.gauge = gauge;
	}

	public JCGauge getGauge()
	{
		return gauge;
	}

	public Vector getTicks()
	{
		return ticks;
	}

	public void setMin(double min)
	{
		this.min = min;
		gauge.repaint();
	}

	public void setMax(double max)
	{
		this.max = max;
		gauge.repaint();
	}

	/** Where the value lies between min and max, from 0 to 1. */
	double fraction(double value)
	{
		double f = max > min ? (value - min) / (max - min) : 0;
		return Math.max(0, Math.min(1, f));
	}
}
