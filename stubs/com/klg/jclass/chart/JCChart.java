/*
 * Stand-in for the JClass chart bean com.klg.jclass.chart.JCChart, which can't be had: a Swing
 * component with a header, a footer, a legend and a chart area drawing its data views simply
 * (bars, stacked bars, lines, areas, pies), and chart labels drawn over them. Mouse presses
 * that match a PICK trigger are told to the pick listeners.
 */
package com.klg.jclass.chart;

import com.klg.jclass.util.legend.JCLegend;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JCChart extends JComponent implements MouseListener, MouseMotionListener
{
	public static final int PLOT = 0;
	public static final int AREA = 8;
	public static final int BAR = 9;
	public static final int STACKING_BAR = 10;
	public static final int PIE = 11;

	private final JCChartArea area;
	private final JPanel body = new JPanel(new BorderLayout());
	private final Vector views = new Vector();
	private final JCChartLabelManager labelManager = new JCChartLabelManager(this);
	private final Vector pickListeners = new Vector();
	private final Hashtable triggers = new Hashtable();
	private JComponent header;
	private JComponent footer;
	private JCLegend legend;
	private boolean batched;
	private boolean allowUserChanges;

	public JCChart()
	{
		setLayout(new BorderLayout());
		setOpaque(true);
		setBackground(Color.white);
		area = new JCChartArea(this);
		views.addElement(new ChartDataView(this, area.getXAxis(0), area.getYAxis(0)));
		body.setOpaque(false);
		body.add(area, BorderLayout.CENTER);
		add(body, BorderLayout.CENTER);
		setHeader(new JLabel(" ", JLabel.CENTER));
		setFooter(new JLabel(" ", JLabel.CENTER));
		setLegend(new ChartLegend());
		addMouseListener(this);
	}

	/** Redraws, unless changes are batched. */
	void changed()
	{
		if (batched) return;
		if (legend != null) legend.revalidate();
		repaint();
	}

	Vector getDataViews()
	{
		return views;
	}

	public void setBatched(boolean batched)
	{
		this.batched = batched;
		changed();
	}

	/**
	 * Only stored here: nothing here reads it, whereas in JClass it decides whether the user may
	 * change the chart with the mouse.
	 */
	public void setAllowUserChanges(boolean allow)
	{
		allowUserChanges = allow;
	}

	public ChartDataView getDataView(int index)
	{
		return index < views.size() ? (ChartDataView)views.elementAt(index) : null;
	}

	/** Makes the given view the only one; null leaves none. */
	public void setDataView(ChartDataView view)
	{
		views.removeAllElements();
		if (view != null) views.addElement(view);
		changed();
	}

	public void removeDataView(int index)
	{
		if (index < views.size()) views.removeElementAt(index);
		changed();
	}

	public JCChartArea getChartArea()
	{
		return area;
	}

	public JCChartLabelManager getChartLabelManager()
	{
		return labelManager;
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
		changed();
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
		changed();
	}

	public JCLegend getLegend()
	{
		return legend;
	}

	/** Places the legend at the side its anchor names. */
	public void setLegend(JCLegend legend)
	{
		if (this.legend != null) body.remove(this.legend);
		this.legend = legend;
		if (legend != null)
		{
			int anchor = legend.getAnchor();
			String side = BorderLayout.EAST;
			if ((anchor & JCLegend.WEST) != 0) side = BorderLayout.WEST;
			else if ((anchor & JCLegend.EAST) == 0 && anchor == JCLegend.NORTH) side = BorderLayout.NORTH;
			else if ((anchor & JCLegend.EAST) == 0 && anchor == JCLegend.SOUTH) side = BorderLayout.SOUTH;
			body.add(legend, side);
		}
		revalidate();
		changed();
	}

	public void setTrigger(int index, EventTrigger trigger)
	{
		triggers.put(new Integer(index), trigger);
	}

	public void removeTrigger(int index)
	{
		triggers.remove(new Integer(index));
	}

	public void addPickListener(JCPickListener listener)
	{
		pickListeners.addElement(listener);
	}

	public void removePickListener(JCPickListener listener)
	{
		pickListeners.removeElement(listener);
	}

	/** The data point of the view at (or nearest to) the given point of this chart. */
	public JCDataIndex pick(Point point, ChartDataView view)
	{
		return area.pick(SwingUtilities.convertPoint(this, point, area), view);
	}

	protected void paintComponent(Graphics g)
	{
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
	}

	/** Draws the labels that are not dwell labels over the chart. */
	public void paint(Graphics g)
	{
		super.paint(g);
		for (int i = 0; i < labelManager.getNumChartLabels(); i++)
		{
			JCChartLabel label = labelManager.getChartLabels(i);
			// Dwell labels are never drawn here, because no mouse motion is followed; in JClass
			// they appear while the pointer rests over their place.
			if (label == null || label.isDwellLabel()) continue;
			Point at = label.getCoord();
			if (label.getAttachMethod() == JCChartLabel.ATTACH_DATAINDEX)
			{
				at = area.placeOf(label.getDataIndex());
				if (at == null) continue;
				at = SwingUtilities.convertPoint(area, at, this);
			}
			JComponent c = label.getComponent();
			c.setSize(c.getPreferredSize());
			Point p = label.topLeft(at);
			Graphics lg = g.create(p.x, p.y, c.getWidth(), c.getHeight());
			c.paint(lg);
			lg.dispose();
		}
	}

	public void mousePressed(MouseEvent e)
	{
		int modifiers = e.getModifiers()
			& (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.META_MASK | InputEvent.ALT_MASK);
		for (Enumeration en = triggers.elements(); en.hasMoreElements(); )
		{
			EventTrigger trigger = (EventTrigger)en.nextElement();
			if (trigger.getAction() == EventTrigger.PICK && trigger.getModifiers() == modifiers)
			{
				JCPickEvent event = new JCPickEvent(this, pick(e.getPoint(), getDataView(0)));
				Vector listeners = (Vector)pickListeners.clone();
				for (int i = 0; i < listeners.size(); i++)
				{
					((JCPickListener)listeners.elementAt(i)).pick(event);
				}
				return;
			}
		}
	}

	public void mouseReleased(MouseEvent e) {}

	public void mouseClicked(MouseEvent e) {}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

	public void mouseMoved(MouseEvent e) {}

	/**
	 * Never called: the chart adds itself only as a mouse listener, so a drag starts none of the
	 * rotate, zoom or move actions that JClass triggers offer.
	 */
	public void mouseDragged(MouseEvent e) {}

	/** The legend of the chart: a colour box and the label of each series of the first view. */
	private class ChartLegend extends JCLegend
	{
		ChartLegend()
		{
			setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 4, 4, 4));
		}

		public Dimension getPreferredSize()
		{
			ChartDataView view = getDataView(0);
			FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : area.getFont());
			int w = 0;
			int n = view == null ? 0 : view.getNumSeries();
			for (int i = 0; i < n; i++)
			{
				w = Math.max(w, fm.stringWidth(String.valueOf(view.getSeries(i).getLabel())));
			}
			return new Dimension(w + 30, n * (fm.getHeight() + 2) + 10);
		}

		protected void paintComponent(Graphics g)
		{
			ChartDataView view = getDataView(0);
			if (view == null) return;
			g.setFont(getFont() != null ? getFont() : area.getFont());
			FontMetrics fm = g.getFontMetrics();
			int y = 5;
			for (int i = 0; i < view.getNumSeries(); i++)
			{
				ChartDataViewSeries s = view.getSeries(i);
				JCChartStyle style = s.getStyle();
				g.setColor(view.getChartType() == PLOT ? style.getLineColor() : style.getFillColor());
				g.fillRect(5, y + 2, 12, fm.getHeight() - 4);
				g.setColor(getForeground() != null ? getForeground() : Color.black);
				g.drawString(String.valueOf(s.getLabel()), 22, y + fm.getAscent());
				y += fm.getHeight() + 2;
			}
		}
	}
}
