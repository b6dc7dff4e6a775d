/*
 * Stand-in for the JClass gauge bean com.klg.jclass.swing.gauge.JCCircularGauge, which can't
 * be had: a dial over 270 degrees, minimum at the lower left, with a needle and its center.
 */
package com.klg.jclass.swing.gauge;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;

/**
 * Draws a fixed 270-degree dial in this stub, with angles and radius not configurable: each tick
 * value and the needle value go through the scale fraction to an angle of 225 degrees minus the
 * fraction times 270, so fraction 0 sits lower left and 1 lower right.
 */
public class JCCircularGauge extends JCGauge
{
	private static final double START = Math.toRadians(225);
	private static final double SWEEP = Math.toRadians(270);
	private boolean centerVisible = true;
	private Color centerColor = Color.darkGray;

	/** Whether the center of the dial, where the needle turns, is drawn. */
	public void setCenterVisible(boolean visible)
	{
		centerVisible = visible;
		repaint();
	}

	public void setCenterColor(Color color)
	{
		centerColor = color;
		repaint();
	}

	protected void paintDial(Graphics2D g, int width, int height)
	{
		int r = Math.max(Math.min(width, height) / 2 - 20, 10);
		int cx = width / 2;
		int cy = height / 2;
		g.setColor(getBackground() != null ? getBackground() : Color.white);
		g.fillOval(cx - r - 15, cy - r - 15, 2 * r + 30, 2 * r + 30);
		g.setColor(Color.gray);
		g.drawOval(cx - r - 15, cy - r - 15, 2 * r + 30, 2 * r + 30);
		JCScale scale = getScale();
		for (int t = 0; t < getTicks().size(); t++)
		{
			JCTick tick = (JCTick)getTicks().elementAt(t);
			double[] values = tick.values();
			for (int i = 0; i < values.length; i++)
			{
				double a = angle(scale.fraction(values[i]));
				tick.drawMark(g, cx + r * Math.cos(a), cy - r * Math.sin(a), -a + Math.PI);
				if (!tick.getDrawLabels()) continue;
				g.setFont(tick.getFont());
				g.setColor(tick.getFontColor());
				FontMetrics fm = g.getFontMetrics();
				String text = tick.label(values[i]);
				double lr = r - 14;
				g.drawString(text, (int)(cx + lr * Math.cos(a)) - fm.stringWidth(text) / 2,
					(int)(cy - lr * Math.sin(a)) + fm.getAscent() / 2);
			}
		}
		JCIndicator needle = getIndicator();
		JCIndicatorStyle style = needle.getIndicatorStyle();
		double a = angle(scale.fraction(needle.getValue()));
		double tail = (style == JCIndicatorStyle.TAILED_ARROW || style == JCIndicatorStyle.TAILED_POINTER) ? r / 5.0 : 0;
		double length = r * needle.getLength() / 100;
		double half = Math.max(r * needle.getWidth() / 200, 1);
		int tipX = (int)(cx + length * Math.cos(a));
		int tipY = (int)(cy - length * Math.sin(a));
		g.setColor(needle.getColor());
		if (style == JCIndicatorStyle.TRIANGLE || style == JCIndicatorStyle.POINTER || style == JCIndicatorStyle.TAILED_POINTER)
		{
			double side = a + Math.PI / 2;
			g.fillPolygon(new Polygon(
				new int[] { tipX, (int)(cx + half * Math.cos(side) - tail * Math.cos(a)), (int)(cx - half * Math.cos(side) - tail * Math.cos(a)) },
				new int[] { tipY, (int)(cy - half * Math.sin(side) + tail * Math.sin(a)), (int)(cy + half * Math.sin(side) + tail * Math.sin(a)) }, 3));
		}
		else
		{
			g.setStroke(new BasicStroke((float)(style == JCIndicatorStyle.RECTANGLE ? 2 * half : half)));
			g.drawLine((int)(cx - tail * Math.cos(a)), (int)(cy + tail * Math.sin(a)), tipX, tipY);
			if (style == JCIndicatorStyle.CIRCLE) g.fillOval(tipX - 5, tipY - 5, 10, 10);
			else if (style == JCIndicatorStyle.ARROW || style == JCIndicatorStyle.TAILED_ARROW)
			{
				g.fillOval(tipX - 4, tipY - 4, 8, 8);
			}
		}
		if (!centerVisible) return;
		g.setColor(centerColor);
		g.fillOval(cx - 5, cy - 5, 10, 10);
	}

	/** The angle (counter-clockwise from east) of a fraction of the scale. */
	private static double angle(double fraction)
	{
		return START - fraction * SWEEP;
	}
}
