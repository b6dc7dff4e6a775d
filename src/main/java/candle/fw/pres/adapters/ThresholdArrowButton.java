/*
 * Scroll bar arrow button that can take its colors from a Threshold. setColor either restores the
 * background captured at construction and lets the superclass draw the arrow, or applies the
 * threshold's colors and switches paintTriangle to drawing a solid triangle in the foreground
 * color.
 */
package candle.fw.pres.adapters;

import candle.fw.pres.ThresholdMap;
import candle.kjr.trace.Unit;
import candle.kjr.util.Threshold;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Creates a simple arrow button
 *
 */
public class ThresholdArrowButton extends BasicArrowButton
{
	// ----------------------------------------------------------------------

	private boolean paintDefault = true;
	/**
	 * Field initializers run after the superclass constructor, so this records the background
	 * BasicArrowButton set up.
	 */
	private Color defaultBackground = getBackground();
	
	// ----------------------------------------------------------------------
	
	static Unit unit = null;
	private static final long serialVersionUID = 262144L;

	static
	{
		unit = new Unit("ThresholdArrowButton", "candle.fw.pres.adapters", "$Revision"); 
	}
	
	// ----------------------------------------------------------------------

	public ThresholdArrowButton(int direction)
	{
		super(direction);
	}
	
	// ----------------------------------------------------------------------

	public void setColor(Threshold threshold)
	{
		// The null threshold restores the saved background and resumes default painting.
		if (threshold.equals(ThresholdMap.getNullThreshold()))
		{
			setBackground(defaultBackground);
			paintDefault = true;
		}
		else
		{
			setBackground(threshold.backgroundColor());
			setForeground(threshold.foregroundColor());
			paintDefault = false;
		}
	}
	
	// ----------------------------------------------------------------------

	public void paintTriangle(Graphics g, int x, int y, int size, int direction, boolean isEast)
	{
		if (paintDefault)
		{
			super.paintTriangle(g, x, y, size, direction, isEast);
		}
		else
		{
			Color old = g.getColor();
			int mid,i,j;
	
			// Sizes below 2 are raised to 2. Each line grows by one pixel per side, so for NORTH
			// with size 4 and mid 2 the rows are 1, 3, 5 and 7 pixels wide, apex at the top.
			size = Math.max(size, 2);
			mid = size / 2;
	
			g.translate(x, y);
			g.setColor(getForeground());
	
			switch(direction)
			{
				case NORTH:
					for(i = 0; i < size; i++)
					{
						g.drawLine(mid - i, i, mid + i, i);
					}
					break;
				case EAST:
					int tempJ = 0;
					// EAST and SOUTH start from the widest line at offset 0 and narrow toward the
					// tip, so the apex points right or down.
					for(i = size - 1; i >= 0; i--)
					{
						g.drawLine(tempJ, mid - i, tempJ, mid + i);
						tempJ++;
					}
					break;
				case SOUTH:
					int tempI = 0;
					for(i = size - 1; i >= 0; i--)
					{
						g.drawLine(mid - i, tempI, mid + i, tempI);
						tempI++;
					}
					break;
				case WEST:
					for(i = 0; i < size; i++)
					{
						g.drawLine(i, mid - i, i, mid + i);
					}
					break;
			}
			// Undo the translation and color so later painting on the shared Graphics is
			// unaffected.
			g.translate(-x, -y);
			g.setColor(old);
		}
	}

	// ----------------------------------------------------------------------
}
