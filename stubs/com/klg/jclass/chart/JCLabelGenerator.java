/*
 * Stand-in for the JClass chart interface com.klg.jclass.chart.JCLabelGenerator, which can't
 * be had: makes the annotation text of an axis value.
 */
package com.klg.jclass.chart;

public interface JCLabelGenerator
{
	/** The label of the value, shown with the given number of decimals. */
	Object makeLabel(double value, int precision);
}
