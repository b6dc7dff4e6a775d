/*
 * Image map for the text area preview: a 150-by-112 panel showing TEXTAREA_IMAGE, with toggle
 * regions for the header and plot at fixed pixel rectangles.
 */
package candle.fw.pres.dialogs;

import candle.fw.pres.ResString;

import java.awt.Dimension;
import java.awt.Rectangle;

public class TextAreaImageMapPanel extends ImageMapPanel {
   private static final long serialVersionUID = 262144L;


   public TextAreaImageMapPanel() {
      super();

      // Hidden while the regions are added, then made visible at the end.
      this.setVisible(false);

      this.setName(IMAGE_MAP_NAME);

      // Null layout so each region keeps its absolute rectangle.
      this.setLayout(null);
      this.setPreferredSize(new Dimension(150, 112));
      this.setImage("TEXTAREA_IMAGE");
      this.add(new ToggleButtonImageRegion("Header", ResString.getString("HEADER_REGION_TIP"), new Rectangle(48, 0, 47, 21)));
      this.add(new ToggleButtonImageRegion("Plot", ResString.getString("PLOT_REGION_TIP"), new Rectangle(34, 23, 79, 82)));

      this.setVisible(true);
   }

   public static final String IMAGE_MAP_NAME = "TextAreaImageMap";
}
