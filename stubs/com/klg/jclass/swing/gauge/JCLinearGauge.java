/*
 * Stand-in for the JClass gauge bean com.klg.jclass.swing.gauge.JCLinearGauge, which can't be
 * had: an upright thermometer, filled from the minimum up to the value.
 */
package com.klg.jclass.swing.gauge;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
 * Draws only a fixed upright 16-pixel column, filled to the indicator's scale fraction, with ticks
 * and labels to its right.
 */
public class JCLinearGauge extends JCGauge
{
	protected void paintDial(Graphics2D g, int width, int height)
	{
		int top = 10;
		int h = Math.max(height - 30, 10);
		int x = width / 2 - 8;
		JCScale scale = getScale();
		g.setColor(Color.white);
		g.fillRect(x, top, 16, h);
		g.setColor(getIndicator().getColor());
		int level = (int)(h * scale.fraction(getIndicator().getValue()));
		g.fillRect(x, top + h - level, 16, level);
		g.fillOval(x - 6, top + h - 4, 28, 28);
		g.setColor(Color.gray);
		g.drawRect(x, top, 16, h);
		for (int t = 0; t < getTicks().size(); t++)
		{
			JCTick tick = (JCTick)getTicks().elementAt(t);
			double[] values = tick.values();
			for (int i = 0; i < values.length; i++)
			{
				int y = top + h - (int)(h * scale.fraction(values[i]));
				tick.drawMark(g, x + 18, y, 0);
				if (!tick.getDrawLabels()) continue;
				g.setFont(tick.getFont());
				g.setColor(tick.getFontColor());
				FontMetrics fm = g.getFontMetrics();
				g.drawString(tick.label(values[i]), x + 30, y + fm.getAscent() / 2);
			}
		}
	}
}
