/*
 * Stand-in for the JClass gauge class com.klg.jclass.swing.gauge.JCTick, which can't be had:
 * tick marks from a start to a stop value every increment, with their labels.
 */
package com.klg.jclass.swing.gauge;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.AffineTransform;

public abstract class JCTick
{
	private final JCScale scale;
	private double startValue = 0;
	private double stopValue = 100;
	private double increment = 10;
	private int precision;
	private JCLabelGenerator labelGenerator;
	private JCTickStyle tickStyle = JCTickStyle.LINE;
	private Color tickColor = Color.black;
	private Font font = new Font("Dialog", Font.PLAIN, 10);
	private Color fontColor = Color.black;
	private boolean drawLabels = true;

	protected JCTick(JCScale scale)
	{
		this.scale = scale;
		scale.getTicks().addElement(this);
	}

	public JCScale getScale()
	{
		return scale;
	}

	/** Draws the scale's gauge again. */
	public void redraw()
	{
		scale.getGauge().repaint();
	}

	public void setStartValue(double value) { startValue = value; }

	public void setStopValue(double value) { stopValue = value; }

	public void setIncrement(double increment) { this.increment = increment; }

	public void setPrecision(int precision) { this.precision = precision; }

	public JCLabelGenerator getLabelGenerator() { return labelGenerator; }

	public void setLabelGenerator(JCLabelGenerator generator) { labelGenerator = generator; }

	public JCTickStyle getTickStyle() { return tickStyle; }

	public void setTickStyle(JCTickStyle style) { tickStyle = style; }

	public Color getTickColor() { return tickColor; }

	public Font getFont() { return font; }

	public void setFont(Font font) { this.font = font; }

	public Color getFontColor() { return fontColor; }

	public void setFontColor(Color color) { fontColor = color; }

	public boolean getDrawLabels() { return drawLabels; }

	/** The label of a value: from the label generator, else the value with the precision. */
	String label(double value)
	{
		return labelGenerator != null ? labelGenerator.makeLabel(this, value)
			: String.format("%." + Math.max(precision, 0) + "f", value);
	}

	/** The values to mark, start to stop every increment (at most 200). */
	double[] values()
	{
		int n = increment > 0 ? Math.min((int)Math.floor((stopValue - startValue) / increment + 1e-9) + 1, 200) : 1;
		double[] v = new double[Math.max(n, 1)];
		for (int i = 0; i < v.length; i++) v[i] = startValue + i * increment;
		return v;
	}

	/** Draws one mark in the tick style at (x, y), pointing along the given angle. */
	void drawMark(Graphics2D g, double x, double y, double angle)
	{
		AffineTransform saved = g.getTransform();
		g.translate(x, y);
		g.rotate(angle);
		g.setColor(tickColor);
		if (tickStyle == JCTickStyle.CIRCLE) g.fillOval(0, -3, 6, 6);
		else if (tickStyle == JCTickStyle.RECTANGLE) g.fillRect(0, -2, 7, 4);
		else if (tickStyle == JCTickStyle.DIAMOND) g.fillPolygon(new Polygon(new int[] { 0, 4, 8, 4 }, new int[] { 0, -3, 0, 3 }, 4));
		else if (tickStyle == JCTickStyle.TRIANGLE) g.fillPolygon(new Polygon(new int[] { 0, 7, 7 }, new int[] { 0, -3, 3 }, 3));
		else if (tickStyle == JCTickStyle.REVERSE_TRIANGLE) g.fillPolygon(new Polygon(new int[] { 0, 0, 7 }, new int[] { -3, 3, 0 }, 3));
		else g.drawLine(0, 0, 8, 0);
		g.setTransform(saved);
	}
}
