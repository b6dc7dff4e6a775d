package candle.fw.pres.dialogs;

import candle.fw.pres.ResString;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.Dimension;
import java.awt.Rectangle;

public class EventConsoleImageMapPanel extends ImageMapPanel {
   static Unit unit = null;

   private static final long serialVersionUID = (long) 0x040000;

   /**
    * Name of the event console image map.
    */
   public static final String IMAGE_MAP_NAME = "EventConsoleImageMap";

   static
   {
      unit = new Unit("EventConsoleImageMapPanel","candle.fw.pres.dialogs","1.2"); //$NON-NLS-1$
   }

   /**
    * Constructs an image map panel for the Event Console
    */
public EventConsoleImageMapPanel()
	{
		Function f = unit.entry(entryOf.Public,"EventConsoleImageMapPanel"); //$NON-NLS-1$
		// The panel stays hidden while its regions are added and is shown once they are all in
		// place.
		setVisible(false);
		setName(IMAGE_MAP_NAME);
		// With no layout manager, each region sits at its own rectangle. Header spans x 49-93, y
		// 3-22, and Footer spans x 53-91, y 88-110, both inside the 150x112 preferred size.
		setLayout(null);
		setPreferredSize(new Dimension(150,112));

		setImage("EVENTCONSOLE_IMAGE"); //$NON-NLS-1$

		// add toggle button regions
		add(new ToggleButtonImageRegion("Header",ResString.getString("HEADER_REGION_TIP"),new Rectangle(49,3,44,19)));

		add(new ToggleButtonImageRegion("Footer",ResString.getString("FOOTER_REGION_TIP"),new Rectangle(53,88,38,22)));

		setVisible(true);
		f.exit();
	} // end constructor
}
