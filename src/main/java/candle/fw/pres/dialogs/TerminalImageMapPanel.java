/*
 * Builds a terminal image-map panel with absolute positioning and one toggle region over the
 * image, keeping the panel hidden until that region is added.
 */
package candle.fw.pres.dialogs;

import candle.fw.pres.ResString;

import java.awt.Dimension;
import java.awt.Rectangle;

public class TerminalImageMapPanel extends ImageMapPanel 
{

	private static final long	serialVersionUID				= 0x0040000;
	public static final String IMAGE_MAP_NAME = "TerminalImageMap";

  public TerminalImageMapPanel()
  {
    this.setVisible(false);
    setName(IMAGE_MAP_NAME);
    // With no layout manager, each region's rectangle is its exact position; the plot area
    // (34,23,80,70) ends at x=114, y=93, inside the 150x112 preferred size.
    setLayout(null);
    this.setPreferredSize( new Dimension(150, 112) );
    setImage("TERMINAL_IMAGEMAP");

		/* Create Plot Area
	 */
	ToggleButtonImageRegion button = new ToggleButtonImageRegion("Plot", ResString.getString("PLOT_REGION_TIP"),new Rectangle(34, 23, 80, 70));
	this.add(button);

    this.setVisible(true);

  } 

}
