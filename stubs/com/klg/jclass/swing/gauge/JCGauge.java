/*
 * Stand-in for the JClass gauge bean com.klg.jclass.swing.gauge.JCGauge, which can't be had:
 * a Swing component with a header, a footer and between them the dial a subclass draws from
 * its scale, its tick marks and its indicator.
 */
package com.klg.jclass.swing.gauge;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Vector;

import javax.swing.JComponent;

public abstract class JCGauge extends JComponent
{
	private final JCScale scale = new JCScale(this);
	private final JCIndicator indicator = new JCIndicator(this);
	private JComponent header;
	private JComponent footer;

	protected JCGauge()
	{
		setLayout(new BorderLayout());
		add(new JComponent()
		{
			protected void paintComponent(Graphics g)
			{
				Graphics2D g2 = (Graphics2D)g;
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				paintDial(g2, getWidth(), getHeight());
			}
		}, BorderLayout.CENTER);
	}

	/** Draws the dial into a space of the given size. */
	protected abstract void paintDial(Graphics2D g, int width, int height);

	public JCScale getScale()
	{
		return scale;
	}

	public Vector getTicks()
	{
		return scale.getTicks();
	}

	public JCIndicator getIndicator()
	{
		return indicator;
	}

	public JComponent getHeader()
	{
		return header;
	}

	public void setHeader(JComponent header)
	{
		if (this.header != null) remove(this.header);
		this.header = header;
		if (header != null) add(header, BorderLayout.NORTH);
		revalidate();
		repaint();
	}

	public JComponent getFooter()
	{
		return footer;
	}

	public void setFooter(JComponent footer)
	{
		if (this.footer != null) remove(this.footer);
		this.footer = footer;
		if (footer != null) add(footer, BorderLayout.SOUTH);
		revalidate();
		repaint();
	}
}
