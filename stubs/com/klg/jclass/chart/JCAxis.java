/*
 * Stand-in for the JClass chart class com.klg.jclass.chart.JCAxis, which can't be had: an axis
 * of the chart area with its title, grid, annotation font and label generator.
 * Annotation method POINT_LABELS annotates the x axis with the point labels of the data view.
 */
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Font;

public class JCAxis
{
	public static final int POINT_LABELS = 3;

	private final boolean vertical;
	private JCAxisTitle title = new JCAxisTitle();
	private final JCChartStyle gridStyle = new JCChartStyle(Color.lightGray);
	private boolean gridVisible;
	private Font font;
	private JCLabelGenerator labelGenerator;
	private int annotationMethod;
	private int annotationRotation;
	private int placement;

	JCAxis(boolean vertical)
	{
		this.vertical = vertical;
	}

	public JCAxisTitle getTitle()
	{
		return title;
	}

	public void setTitle(JCAxisTitle title)
	{
		this.title = title;
	}

	public JCChartStyle getGridStyle()
	{
		return gridStyle;
	}

	public boolean isGridVisible()
	{
		return gridVisible;
	}

	public void setGridVisible(boolean visible)
	{
		gridVisible = visible;
	}

	public Font getFont()
	{
		return font;
	}

	public void setFont(Font font)
	{
		this.font = font;
	}

	public JCLabelGenerator getLabelGenerator()
	{
		return labelGenerator;
	}

	public void setLabelGenerator(JCLabelGenerator generator)
	{
		labelGenerator = generator;
	}

	public int getAnnotationMethod()
	{
		return annotationMethod;
	}

	public void setAnnotationMethod(int method)
	{
		annotationMethod = method;
	}

	public void setAnnotationRotation(int rotation)
	{
		annotationRotation = rotation;
	}

	public int getPlacement()
	{
		return placement;
	}

	public void setPlacement(int placement)
	{
		this.placement = placement;
	}

	/** The annotation of a value: from the label generator, else the number itself. */
	String annotate(double value, int precision)
	{
		if (labelGenerator != null)
		{
			Object label = labelGenerator.makeLabel(value, precision);
			if (label != null) return label.toString();
		}
		return String.format("%." + precision + "f", value);
	}
}
