/*
 * Stand-in for the JClass gauge class com.klg.jclass.swing.gauge.JCTickStyle, which can't be
 * had: the shape of the tick marks of a scale.
 */
package com.klg.jclass.swing.gauge;

public class JCTickStyle
{
	public static final JCTickStyle CIRCLE = new JCTickStyle("CIRCLE");
	public static final JCTickStyle DIAMOND = new JCTickStyle("DIAMOND");
	public static final JCTickStyle LINE = new JCTickStyle("LINE");
	public static final JCTickStyle RECTANGLE = new JCTickStyle("RECTANGLE");
	public static final JCTickStyle REVERSE_TRIANGLE = new JCTickStyle("REVERSE_TRIANGLE");
	public static final JCTickStyle TRIANGLE = new JCTickStyle("TRIANGLE");

	private final String name;

	private JCTickStyle(String name)
	{
		this.name = name;
	}

	public String toString()
	{
		return name;
	}
}
