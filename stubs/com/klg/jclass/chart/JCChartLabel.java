/*
 * Stand-in for the JClass chart class com.klg.jclass.chart.JCChartLabel, which can't be had:
 * a component drawn on the chart, at a pixel coordinate (ATTACH_COORD) or at a data point
 * (ATTACH_DATAINDEX), moved by an offset and anchored west and/or north of that place.
 * A dwell label is not drawn.
 */
package com.klg.jclass.chart;

import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class JCChartLabel
{
	public static final int ATTACH_COORD = 1;
	public static final int ATTACH_DATAINDEX = 3;
	public static final int NORTH = 1;
	public static final int SOUTHWEST = 8;
	public static final int WEST = 32;

	private JComponent component;
	private ChartDataView dataView;
	private JCDataIndex dataIndex;
	private int attachMethod = ATTACH_COORD;
	private boolean dwellLabel;
	private Point coord = new Point();
	private Point offset = new Point();
	private int anchor = NORTH;

	public JCChartLabel(String text)
	{
		setComponent(new JLabel(text));
	}

	public JComponent getComponent()
	{
		return component;
	}

	public void setComponent(JComponent component)
	{
		this.component = component;
		component.setSize(component.getPreferredSize());
	}

	public ChartDataView getDataView()
	{
		return dataView;
	}

	public void setDataView(ChartDataView dataView)
	{
		this.dataView = dataView;
	}

	public JCDataIndex getDataIndex()
	{
		return dataIndex;
	}

	public void setDataIndex(JCDataIndex dataIndex)
	{
		this.dataIndex = dataIndex;
	}

	public int getAttachMethod()
	{
		return attachMethod;
	}

	public void setAttachMethod(int method)
	{
		attachMethod = method;
	}

	public boolean isDwellLabel()
	{
		return dwellLabel;
	}

	public void setDwellLabel(boolean dwell)
	{
		dwellLabel = dwell;
	}

	public Point getCoord()
	{
		return coord;
	}

	public void setCoord(Point coord)
	{
		this.coord = new Point(coord);
	}

	public void setOffset(Point offset)
	{
		this.offset = new Point(offset);
	}

	public int getAnchor()
	{
		return anchor;
	}

	public void setAnchor(int anchor)
	{
		this.anchor = anchor;
	}

	/** The top left corner of the label when its place is the given point. */
	Point topLeft(Point at)
	{
		int x = at.x + offset.x;
		int y = at.y + offset.y;
		if (anchor == SOUTHWEST || (anchor & WEST) != 0) x -= component.getWidth();
		if ((anchor & NORTH) != 0) y -= component.getHeight();
		return new Point(x, y);
	}
}
