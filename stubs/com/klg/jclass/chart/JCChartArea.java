/*
 * Stand-in for the JClass chart class com.klg.jclass.chart.JCChartArea, which can't be had:
 * the plot of a JCChart with its x and y axis. Draws the data views flat (the 3D depth,
 * rotation and elevation are kept, not drawn) and remembers where each point was drawn,
 * for picking and for the chart labels attached to points.
 */
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.util.Vector;

import javax.swing.JComponent;

public class JCChartArea extends JComponent
{
	private final JCChart chart;
	private final JCAxis xAxis = new JCAxis(false);
	private final JCAxis yAxis = new JCAxis(true);
	private int depth;
	private int rotation;
	private int elevation;
	private Rectangle plot = new Rectangle();
	/** Where points were drawn: {Shape, ChartDataViewSeries, Integer point}. */
	private final Vector hits = new Vector();

	JCChartArea(JCChart chart)
	{
		this.chart = chart;
		setOpaque(false);
		setBackground(Color.white);
	}

	public JCAxis getXAxis(int index)
	{
		// There is a single x and a single y axis here, so any other index gives null; a JClass
		// chart area can hold further axes.
		return index == 0 ? xAxis : null;
	}

	public JCAxis getYAxis(int index)
	{
		return index == 0 ? yAxis : null;
	}

	public int getDepth()
	{
		return depth;
	}

	public void setDepth(int depth)
	{
		this.depth = depth;
	}

	public int getRotation()
	{
		return rotation;
	}

	public void setRotation(int rotation)
	{
		this.rotation = rotation;
	}

	public int getElevation()
	{
		return elevation;
	}

	public void setElevation(int elevation)
	{
		this.elevation = elevation;
	}

	/** The point hit (distance 0), else the nearest point drawn with its distance in pixels. */
	JCDataIndex pick(Point p, ChartDataView view)
	{
		Object[] best = null;
		int bestDistance = Integer.MAX_VALUE;
		for (int i = 0; i < hits.size(); i++)
		{
			Object[] hit = (Object[])hits.elementAt(i);
			if (((ChartDataViewSeries)hit[1]).getDataView() != view) continue;
			Rectangle r = ((Shape)hit[0]).getBounds();
			int d = ((Shape)hit[0]).contains(p) ? 0
				: 1 + (int)Point.distance(p.x, p.y, r.getCenterX(), r.getCenterY());
			if (d < bestDistance)
			{
				bestDistance = d;
				best = hit;
			}
		}
		if (best == null) return new JCDataIndex(chart, view, null, -1, bestDistance);
		return new JCDataIndex(plot.contains(p) ? (Object)this : chart, view,
			(ChartDataViewSeries)best[1], ((Integer)best[2]).intValue(), bestDistance);
	}

	/** The middle of the place the indexed point was drawn at, or null. */
	Point placeOf(JCDataIndex index)
	{
		for (int i = 0; index != null && i < hits.size(); i++)
		{
			Object[] hit = (Object[])hits.elementAt(i);
			if (hit[1] == index.getSeries() && ((Integer)hit[2]).intValue() == index.getPoint())
			{
				Rectangle r = ((Shape)hit[0]).getBounds();
				return new Point((int)r.getCenterX(), (int)r.getCenterY());
			}
		}
		return null;
	}

	protected void paintComponent(Graphics g)
	{
		hits.removeAllElements();
		FontMetrics fm = g.getFontMetrics();
		plot = new Rectangle(60, 10, getWidth() - 75, getHeight() - 20 - 2 * fm.getHeight());
		g.setColor(getBackground());
		g.fillRect(plot.x, plot.y, plot.width, plot.height);
		Vector views = chart.getDataViews();
		for (int i = 0; i < views.size(); i++)
		{
			ChartDataView view = (ChartDataView)views.elementAt(i);
			int points = 0;
			for (int s = 0; s < view.getNumSeries(); s++)
			{
				points = Math.max(points, view.getSeries(s).getLastPoint() + 1);
			}
			// Every type but PIE goes to drawXY, where all types but BAR, STACKING_BAR and AREA
			// come out as lines with square symbols; JClass types such as hi-lo or polar are not
			// drawn as such here.
			if (view.getChartType() == JCChart.PIE) drawPies(g, view, points);
			else drawXY(g, view, points);
		}
	}

	private void drawPies(Graphics g, ChartDataView view, int points)
	{
		if (points == 0) return;
		int cw = plot.width / points;
		int size = Math.max(Math.min(cw, plot.height) - 10, 4);
		for (int p = 0; p < points; p++)
		{
			double total = 0;
			for (int s = 0; s < view.getNumSeries(); s++) total += Math.abs(value(view.getSeries(s), p));
			double start = 90;
			for (int s = 0; s < view.getNumSeries() && total > 0; s++)
			{
				ChartDataViewSeries series = view.getSeries(s);
				double extent = -360 * Math.abs(value(series, p)) / total;
				Arc2D arc = new Arc2D.Double(plot.x + p * cw + (cw - size) / 2, plot.y + (plot.height - size) / 2,
					size, size, start, extent, Arc2D.PIE);
				g.setColor(series.getStyle().getFillColor());
				((Graphics2D)g).fill(arc);
				hits.addElement(new Object[] { arc, series, new Integer(p) });
				start += extent;
			}
			g.setColor(getForeground() != null ? getForeground() : Color.black);
			drawLabel(g, pointLabel(view, p), plot.x + p * cw + cw / 2, plot.y + plot.height + g.getFontMetrics().getAscent());
		}
	}

	/**
	 * Only an axis's title, font, grid, label generator and annotation method are read here. Its
	 * placement, its annotation rotation and the title's placement have no effect, unlike in
	 * JClass.
	 */
	private void drawXY(Graphics g, ChartDataView view, int points)
	{
		boolean stacked = view.getChartType() == JCChart.STACKING_BAR;
		double min = 0;
		double max = 0;
		for (int p = 0; p < points; p++)
		{
			double up = 0;
			double down = 0;
			for (int s = 0; s < view.getNumSeries(); s++)
			{
				double v = value(view.getSeries(s), p);
				if (stacked && v > 0) up += v;
				else if (stacked) down += v;
				else { max = Math.max(max, v); min = Math.min(min, v); }
			}
			max = Math.max(max, up);
			min = Math.min(min, down);
		}
		double step = niceStep((max - min) / 5);
		min = Math.floor(min / step) * step;
		max = Math.max(Math.ceil(max / step) * step, min + step);
		int precision = step >= 1 ? 0 : (int)Math.ceil(-Math.log10(step));

		// y axis annotation and grid
		JCAxis y = view.getYAxis();
		Color fore = getForeground() != null ? getForeground() : Color.black;
		if (y.getFont() != null) g.setFont(y.getFont());
		FontMetrics fm = g.getFontMetrics();
		for (double v = min; v <= max + step / 2; v += step)
		{
			int py = ypos(v, min, max);
			if (y.isGridVisible())
			{
				g.setColor(y.getGridStyle().getLineColor());
				g.drawLine(plot.x, py, plot.x + plot.width, py);
			}
			g.setColor(fore);
			String label = y.annotate(v, precision);
			g.drawString(label, plot.x - fm.stringWidth(label) - 4, py + fm.getAscent() / 2);
		}
		drawTitle(g, y.getTitle(), 2, plot.y + plot.height / 2, true);

		// x axis annotation and grid
		JCAxis x = view.getXAxis();
		int cw = points == 0 ? plot.width : plot.width / points;
		if (x.getFont() != null) g.setFont(x.getFont());
		fm = g.getFontMetrics();
		for (int p = 0; p < points; p++)
		{
			int px = plot.x + p * cw + cw / 2;
			if (x.isGridVisible())
			{
				g.setColor(x.getGridStyle().getLineColor());
				g.drawLine(px, plot.y, px, plot.y + plot.height);
			}
			g.setColor(fore);
			String label = (x.getAnnotationMethod() == JCAxis.POINT_LABELS && view.getPointLabels() != null
				&& p < view.getPointLabels().length) ? view.getPointLabels()[p]
				: x.annotate(view.getNumSeries() > 0 ? view.getSeries(0).getX(p) : p, 0);
			drawLabel(g, label, px, plot.y + plot.height + fm.getAscent() + 2);
		}
		drawTitle(g, x.getTitle(), plot.x + plot.width / 2, getHeight() - 4, false);

		// the data
		int n = view.getNumSeries();
		int zero = ypos(0, min, max);
		JCBarChartFormat format = (JCBarChartFormat)view.getChartFormat(JCChart.BAR);
		double overlap = format.getClusterOverlap() / 100.0;
		double barWidth = stacked ? cw * 0.8 : cw * 0.8 / (n - (n - 1) * overlap);
		for (int p = 0; p < points; p++)
		{
			int up = zero;
			int down = zero;
			for (int s = 0; s < n; s++)
			{
				ChartDataViewSeries series = view.getSeries(s);
				if (p > series.getLastPoint()) continue;
				JCChartStyle style = series.getStyle();
				int py = ypos(value(series, p), min, max);
				int cx = plot.x + p * cw + cw / 2;
				Shape shape;
				if (view.getChartType() == JCChart.BAR || stacked)
				{
					int bx = (int)(plot.x + p * cw + cw * 0.1 + (stacked ? 0 : s * barWidth * (1 - overlap)));
					int h = Math.abs(py - zero);
					Rectangle bar;
					if (stacked && py < zero) { bar = new Rectangle(bx, up - h, (int)barWidth, h); up -= h; }
					else if (stacked) { bar = new Rectangle(bx, down, (int)barWidth, h); down += h; }
					else bar = new Rectangle(bx, Math.min(py, zero), Math.max((int)barWidth, 1), h);
					g.setColor(style.getFillColor());
					g.fillRect(bar.x, bar.y, bar.width, bar.height);
					shape = bar;
				}
				else
				{
					if (p > 0)
					{
						int px = cx - cw;
						int ppy = ypos(value(series, p - 1), min, max);
						if (view.getChartType() == JCChart.AREA)
						{
							g.setColor(style.getFillColor());
							g.fillPolygon(new Polygon(new int[] { px, cx, cx, px }, new int[] { ppy, py, zero, zero }, 4));
						}
						g.setColor(style.getLineColor());
						g.drawLine(px, ppy, cx, py);
					}
					g.setColor(style.getSymbolColor());
					shape = new Rectangle(cx - 3, py - 3, 7, 7);
					g.fillRect(cx - 3, py - 3, 7, 7);
				}
				hits.addElement(new Object[] { shape, series, new Integer(p) });
			}
		}
		g.setColor(fore);
		g.drawLine(plot.x, plot.y, plot.x, plot.y + plot.height);
		g.drawLine(plot.x, zero, plot.x + plot.width, zero);
	}

	private static double value(ChartDataViewSeries series, int point)
	{
		return point > series.getLastPoint() ? 0 : series.getY(point);
	}

	private int ypos(double v, double min, double max)
	{
		return plot.y + plot.height - (int)((v - min) / (max - min) * plot.height);
	}

	/** 1, 2 or 5 times a power of ten, at least the given step. */
	private static double niceStep(double raw)
	{
		if (!(raw > 0)) return 1;
		double power = Math.pow(10, Math.floor(Math.log10(raw)));
		double f = raw / power;
		return (f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * power;
	}

	private static String pointLabel(ChartDataView view, int p)
	{
		String[] labels = view.getPointLabels();
		return (labels != null && p < labels.length) ? labels[p] : null;
	}

	private static void drawLabel(Graphics g, String text, int centerX, int baseY)
	{
		if (text != null) g.drawString(text, centerX - g.getFontMetrics().stringWidth(text) / 2, baseY);
	}

	private void drawTitle(Graphics g, JCAxisTitle title, int x, int y, boolean vertical)
	{
		if (title == null || !title.isVisible() || title.getText() == null) return;
		Graphics2D g2 = (Graphics2D)g.create();
		if (title.getFont() != null) g2.setFont(title.getFont());
		FontMetrics fm = g2.getFontMetrics();
		int w = fm.stringWidth(title.getText());
		if (vertical && title.getRotation() == 1)
		{
			g2.rotate(-Math.PI / 2, x + fm.getAscent(), y);
			g2.drawString(title.getText(), x + fm.getAscent() - w / 2, y + fm.getAscent());
		}
		else
		{
			g2.drawString(title.getText(), vertical ? x : x - w / 2, y);
		}
		g2.dispose();
	}
}
