/*
 * Image map for the thermometer preview: a 150-by-112 panel showing THERMOMETER_IMAGE, with toggle
 * regions for the header, legend, plot and value.
 */
package candle.fw.pres.dialogs;

import candle.fw.pres.ResString;

import java.awt.Dimension;
import java.awt.Rectangle;

public class ThermometerImageMapPanel extends ImageMapPanel {
   private static final long serialVersionUID = 262144L;


   public ThermometerImageMapPanel() {
      super();

      // Hidden while the regions are added and shown once all four are in place; the null layout
      // keeps each region at its rectangle.
      this.setVisible(false);

      this.setName(IMAGE_MAP_NAME);

      this.setLayout(null);
      this.setPreferredSize(new Dimension(150, 112));
      this.setImage("THERMOMETER_IMAGE");
      // The regions are stacked top to bottom without overlapping: header rows 5–18, legend 20–33,
      // plot 35–88, value 90–105.
      this.add(new ToggleButtonImageRegion("Header", ResString.getString("HEADER_REGION_TIP"), new Rectangle(53, 5, 44, 14)));
      this.add(new ToggleButtonImageRegion("Legend", ResString.getString("LEGEND_REGION_TIP"), new Rectangle(50, 20, 49, 14)));
      this.add(new ToggleButtonImageRegion("Plot", ResString.getString("PLOT_REGION_TIP"), new Rectangle(8, 35, 135, 54)));
      this.add(new ToggleButtonImageRegion("Value", ResString.getString("VALUE_REGION_TIP"), new Rectangle(55, 90, 41, 16)));

      this.setVisible(true);
   }

   public static final String IMAGE_MAP_NAME = "ThermometerImageMap";
}
