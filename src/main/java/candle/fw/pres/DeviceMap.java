/*
 * Converts points and sizes between a 1000 x 1000 world grid and this screen's pixels. The static
 * block reads the screen size once, when the class loads, and sets the four factors. Every
 * conversion then goes through scale, one factor per axis.
 */
package candle.fw.pres;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

/**
 * Maps the sizes and places kept in adapter states ("world" units, a
 * 1000 x 1000 screen) to and from device pixels of this screen.
 */
public class DeviceMap {

   private static final double WORLD = 1000.0;

   public static final double scaleToDev_x;
   public static final double scaleToDev_y;
   public static final double scaleToWorld_x;
   public static final double scaleToWorld_y;

   static {
      Dimension screen;
      // If the screen size cannot be read, a 1000 x 1000 screen is assumed, so all four factors
      // become 1.0.
      try {
         screen = Toolkit.getDefaultToolkit().getScreenSize();
      } catch (Throwable headless) {
         screen = new Dimension(1000, 1000);
      }
      // On a screen 1920 pixels wide, scaleToDev_x is 1.92, so world x 500 maps to pixel 960.
      scaleToDev_x = screen.width / WORLD;
      scaleToDev_y = screen.height / WORLD;
      scaleToWorld_x = WORLD / screen.width;
      scaleToWorld_y = WORLD / screen.height;
   }

   public static int scale(int value, double factor) {
      // Rounds to the nearest pixel or unit rather than truncating.
      return (int)Math.round(value * factor);
   }

   public static Point worldToDevice(Point p) {
      return new Point(scale(p.x, scaleToDev_x), scale(p.y, scaleToDev_y));
   }

   public static Dimension worldToDevice(Dimension d) {
      return new Dimension(scale(d.width, scaleToDev_x), scale(d.height, scaleToDev_y));
   }

   public static Point deviceToWorld(Point p) {
      return new Point(scale(p.x, scaleToWorld_x), scale(p.y, scaleToWorld_y));
   }

   public static Dimension deviceToWorld(Dimension d) {
      return new Dimension(scale(d.width, scaleToWorld_x), scale(d.height, scaleToWorld_y));
   }
}
