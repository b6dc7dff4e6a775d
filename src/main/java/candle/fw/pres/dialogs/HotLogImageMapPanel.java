/*
 * Builds a fixed-size hot log image map with two hotspots, header and footer, placed over the
 * image; the ImageMapPanel base class turns clicks on them into action events carrying the
 * region's name.
 */
package candle.fw.pres.dialogs;

import candle.fw.pres.ResString;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * A image map panel for display hotlog diagram.
 *
 */
public class HotLogImageMapPanel extends ImageMapPanel {

	/*******************************************************************
	 *
     * Attributes/Variables of the HotLogImageMapPanel
	 *
	 *******************************************************************/
	private static final long serialVersionUID = 262144L;
	public static final String IMAGE_MAP_NAME = "HotLogImageMap";

	static Unit unit = null;

	/**
	 * This is static trace block.
	 */
	static {
		unit = new Unit("HotLogImageMapPanel", "candle.fw.pres.dialogs", "1.2");

	}

	/**
	 * Initialize the default panel UI
	 */
	public HotLogImageMapPanel() {

		Function traceFunction = unit.entry(entryOf.Public, "HotLogImageMapPanel");

		setVisible(false);
		setName(IMAGE_MAP_NAME);
		// With no layout manager, each component keeps the bounds it is given instead of being
		// placed by a layout.
		setLayout(null);
		// ImageMapViewerPanel copies this size into its own preferred, minimum and maximum size.
		setPreferredSize(new Dimension(150, 112));
		setImage("HOTLOG_IMAGE");

		// Header and footer regions
		add(new ToggleButtonImageRegion(HEADER_REGION_NAME, ResString.getString("HEADER_REGION_TIP"), new Rectangle(49, 3, 44, 19)));
		// Listeners tell the two hotspots apart by the names HEADER_REGION_NAME and
		// FOOTER_REGION_NAME, which the base class sends as the action command.
		add(new ToggleButtonImageRegion(FOOTER_REGION_NAME, ResString.getString("FOOTER_REGION_TIP"), new Rectangle(53, 88, 38, 22)));

		setVisible(true);

		traceFunction.exit();
	}
}
