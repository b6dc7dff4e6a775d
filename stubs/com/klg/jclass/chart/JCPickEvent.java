/*
 * Stand-in for the JClass chart class com.klg.jclass.chart.JCPickEvent, which can't be had:
 * the data index a pick found.
 */
package com.klg.jclass.chart;

import java.util.EventObject;

public class JCPickEvent extends EventObject
{
	private final JCDataIndex pickResult;

	public JCPickEvent(Object source, JCDataIndex pickResult)
	{
		super(source);
		this.pickResult = pickResult;
	}

	public JCDataIndex getPickResult()
	{
		return pickResult;
	}
}
