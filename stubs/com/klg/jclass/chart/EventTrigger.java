/*
 * Stand-in for the JClass chart class com.klg.jclass.chart.EventTrigger, which can't be had:
 * the mouse modifiers (InputEvent SHIFT/CTRL/META/ALT masks) that start an action of the chart.
 * Of the actions, this stand-in carries out PICK only.
 */
package com.klg.jclass.chart;

public class EventTrigger
{
	public static final int PICK = 4;

	private final int modifiers;
	private final int action;

	public EventTrigger(int modifiers, int action)
	{
		this.modifiers = modifiers;
		this.action = action;
	}

	public int getModifiers()
	{
		return modifiers;
	}

	public int getAction()
	{
		return action;
	}
}
