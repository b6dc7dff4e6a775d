/*
 * Stand-in for the JClass class com.klg.jclass.util.legend.JCLegend, which can't be had: the
 * legend component of a chart, placed at its anchor (NORTH, SOUTH, EAST, WEST and their
 * combinations; the east or west part wins). What it lists is drawn by its owner.
 */
package com.klg.jclass.util.legend;

import javax.swing.JComponent;

public class JCLegend extends JComponent
{
	public static final int NORTH = 1;
	public static final int SOUTH = 2;
	public static final int EAST = 16;
	public static final int WEST = 32;

	private int anchor = EAST;

	public int getAnchor()
	{
		return anchor;
	}

	public void setAnchor(int anchor)
	{
		this.anchor = anchor;
	}
}
