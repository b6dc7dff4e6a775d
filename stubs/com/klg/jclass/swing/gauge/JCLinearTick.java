/*
 * Stand-in for the JClass gauge class com.klg.jclass.swing.gauge.JCLinearTick, which can't be
 * had: the tick marks of a linear scale.
 */
package com.klg.jclass.swing.gauge;

public class JCLinearTick extends JCTick
{
	public JCLinearTick(JCScale scale)
	{
		super(scale);
	}
}
