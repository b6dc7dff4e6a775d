/*
 * Stand-in for the JClass gauge interface com.klg.jclass.swing.gauge.JCLabelGenerator, which
 * can't be had: makes the text of the tick label of a value.
 */
package com.klg.jclass.swing.gauge;

public interface JCLabelGenerator
{
	String makeLabel(JCTick tick, double value);
}
