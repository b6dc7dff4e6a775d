/*
 * Stand-in for the JClass gauge class com.klg.jclass.swing.gauge.JCIndicatorStyle, which can't
 * be had: the shape of the needle of a gauge.
 */
package com.klg.jclass.swing.gauge;

public class JCIndicatorStyle
{
	public static final JCIndicatorStyle ARROW = new JCIndicatorStyle("ARROW");
	public static final JCIndicatorStyle CIRCLE = new JCIndicatorStyle("CIRCLE");
	public static final JCIndicatorStyle POINTER = new JCIndicatorStyle("POINTER");
	public static final JCIndicatorStyle RECTANGLE = new JCIndicatorStyle("RECTANGLE");
	public static final JCIndicatorStyle TAILED_ARROW = new JCIndicatorStyle("TAILED_ARROW");
	public static final JCIndicatorStyle TAILED_POINTER = new JCIndicatorStyle("TAILED_POINTER");
	public static final JCIndicatorStyle TRIANGLE = new JCIndicatorStyle("TRIANGLE");

	private final String name;

	private JCIndicatorStyle(String name)
	{
		this.name = name;
	}

	public String toString()
	{
		return name;
	}
}
