/*
 * Builds a named toggle button with a tooltip at a fixed rectangle, painting its border but not
 * its background, so whatever lies beneath shows through.
 */
package candle.fw.pres.dialogs;

import java.awt.Rectangle;

import javax.swing.JToggleButton;

/**
 *  Creates a transparent ToggleButton covering the given region.
 */

public class ToggleButtonImageRegion extends JToggleButton
{
    private static final long serialVersionUID = 256*32*32;

	public ToggleButtonImageRegion(String name, String toolTip, java.awt.Rectangle rec)
	{
		super();
		this.setName(name);
		this.setToolTipText(toolTip);
		// Absolute bounds hold only in a container that does not lay out its children.
		this.setBounds(rec.x,rec.y,rec.width,rec.height);
 		this.setBorderPainted(true);
 		this.setRolloverEnabled(false);
 		this.setFocusPainted(false);
 		this.setOpaque(false);
	}
}
