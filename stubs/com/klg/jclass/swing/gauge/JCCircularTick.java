/*
 * Stand-in for the JClass gauge class com.klg.jclass.swing.gauge.JCCircularTick, which can't
 * be had: the tick marks of a circular scale.
 */
package com.klg.jclass.swing.gauge;

public class JCCircularTick extends JCTick
{
	public JCCircularTick(JCScale scale)
	{
		super(scale);
	}
}
