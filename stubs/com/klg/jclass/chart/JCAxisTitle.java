/*
 * Stand-in for the JClass chart class com.klg.jclass.chart.JCAxisTitle, which can't be had:
 * the title text of an axis, drawn beside it (rotation 1: turned a quarter).
 */
package com.klg.jclass.chart;

import java.awt.Font;

public class JCAxisTitle
{
	private String text = "";
	private Font font;
	private boolean visible = true;
	private int placement;
	private int rotation;

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public Font getFont()
	{
		return font;
	}

	public void setFont(Font font)
	{
		this.font = font;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public int getPlacement()
	{
		return placement;
	}

	public void setPlacement(int placement)
	{
		this.placement = placement;
	}

	public int getRotation()
	{
		return rotation;
	}

	public void setRotation(int rotation)
	{
		this.rotation = rotation;
	}
}
