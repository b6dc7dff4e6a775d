package candle.fw.pres.dialogs;

import candle.fw.pres.ResString;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * 
 * contains ImageMapParts that makeup the GraphChart ImageMap.
 *
 */

public class GraphChartImageMapPanel extends ImageMapPanel {

	private static final long serialVersionUID = 0x40000L;

	// name of the image map panel
	public static final String IMAGE_MAP_NAME = "GraphChartImageMap"; //$NON-NLS-1$
	
	/**
	 * Constructs the graph chart image map panel.
	 */
	public GraphChartImageMapPanel() {
		super();
		
		// hidden while the regions are added
		setVisible(false);
		
		setName(IMAGE_MAP_NAME);
		// With no layout manager, each region's Rectangle is an absolute pixel position on the 150
		// by 112 image.
		setLayout(null);
		setPreferredSize(new Dimension(150, 112));
		
		setImage("GRAPHCHART_IMAGE"); //$NON-NLS-1$
	    	    
	    add(new ToggleButtonImageRegion("Header", ResString.getString("HEADER_REGION_TIP"), new Rectangle(49,3,47,18))); //$NON-NLS-1$ //$NON-NLS-2$
	    // The plot region spans the full 150-pixel width, between the header and the footer.
	    add(new ToggleButtonImageRegion("Plot", ResString.getString("PLOT_REGION_TIP"), new Rectangle(0,24,150,61))); //$NON-NLS-1$ //$NON-NLS-2$
	    add(new ToggleButtonImageRegion("Footer", ResString.getString("FOOTER_REGION_TIP"), new Rectangle(53,92,38,18))); //$NON-NLS-1$ //$NON-NLS-2$
	       
	    setVisible(true);
	}
}
