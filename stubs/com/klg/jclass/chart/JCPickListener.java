/*
 * Stand-in for the JClass chart interface com.klg.jclass.chart.JCPickListener, which can't be
 * had: told of the point a pick trigger of a JCChart found.
 */
package com.klg.jclass.chart;

import java.util.EventListener;

public interface JCPickListener extends EventListener
{
	void pick(JCPickEvent event);
}
