package candle.fw.pres;

import candle.fw.resources.KfwBundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The Splash class displays a splash image with a delay timer.
 * It is currently used to display a splash screen at application
 * startup time.
 * <p>
 * The image is positioned approximately in the center of the display.
 * The default delay is 3 seconds.
 * The user can terminate the splash screen display at any time by
 * clicking on it or pressing a key.
 * <p>
 * An optional license id is added on top of client version information on the splash image.
 */
public class Splash extends Window implements KeyListener, MouseListener {

	static Unit unit = null;
   static {
      // One trace unit shared by all splash windows.
      unit = new Unit("Splash", "candle.fw.pres", "1.3");
   }

   private static final int    DEFAULT_DELAY      = 3;  // Seconds

   private Container           _frame             = null;
   private Image               _image             = null;
   private Timer               _timer             = null;
   private ActionListener      _callbackListener  = null;
   private ActionListener      _timerListener     = null;
   private String              _licenseId         = null;

   /**
    * Construct and display the splash panel with an optional delay in
    * seconds before termination.
    *
    * @param  parent       The container of which the splash image
    *                      will placed approximately in the center.
    * @param  image        The splash image.
    * @param  delay        Delay in seconds.
    * @param  terminator   Accept call-back that is called when the
    *                      splash screen is terminated.
    * @param  licenseId    License id.
    */
   public Splash(Container parent, Image image, int delay, ActionListener terminator, String licenseId) {
      // The owner frame is derived from parent, because the Window superclass needs it before
      // anything else runs.
      super(WindowAdapter.getFrame(parent));
      Function scopeTrace = unit.entry(entryOf.Public, "Splash(Container,Image,int,ActionListener,String");

      // A non-positive delay is rejected. The delay is in seconds and is multiplied by 1000 for
      // the Timer's milliseconds, so 3 becomes 3000 ms.
      if (delay <= 0)
         throw new IllegalArgumentException();

      _callbackListener = terminator;
      _timerListener = new ActionListener()
                           { public void actionPerformed(ActionEvent event)
                               { terminate(); } };

      // A Swing Timer repeats by default. terminate() stops it and drops it through stopTimer().
      _timer = new Timer(delay * 1000, _timerListener);

      Dimension viewportSize = getToolkit().getScreenSize();
      // AWT reports -1 for the size of an image that is not loaded yet, so the image should be
      // fully loaded before construction.
      Dimension imageSize    = new Dimension(image.getWidth(this),
      										 image.getHeight(this));
      _frame = parent;
      _image = image;
      _licenseId = licenseId;
      // The window is clamped to the screen. A larger image is still drawn at 0,0 and is cut off
      // at the right and bottom.
      if ( imageSize.height > viewportSize.height )
         imageSize.height = viewportSize.height;
      if ( imageSize.width > viewportSize.width )
         imageSize.width = viewportSize.width;

      setSize(imageSize);
      // Centred on the screen, not on parent. A 1920x1080 screen and a 600x400 image give the
      // location (660, 340).
      setLocation((viewportSize.width - imageSize.width)/2, (viewportSize.height - imageSize.height)/2);

      addKeyListener(this);
      addMouseListener(this);

      // Listeners are attached before showing the window, and focus is requested so key presses
      // reach it. The timer starts last, so the delay counts from display.
      setVisible(true);
      requestFocus();
      _timer.start();
      scopeTrace.exit();
   }

    /**
    * Construct and display the splash panel with an optional delay in
    * seconds before termination.
    *
    * @param  parent       The container of which the splash image
    *                      will placed approximately in the center.
    * @param  image        The splash image.
    * @param  delay        Delay in seconds.
    * @param  terminator   Accept call-back that is called when the
    *                      splash screen is terminated.
    */
   public Splash(Container parent, Image image, int delay, ActionListener terminator) {
      // With a null licenseId, _paint draws only the "Version:" line without a prefix.
      this(parent, image, delay, terminator, null);
   }

   /**
    * Construct and display the splash panel with the default delay
    * before termination.
    *
    * @param  parent       The container of which the splash image
    *                      will placed approximately in the center.
    * @param  image        The splash image.
    */
   public Splash(JFrame parent, Image image) {
      // Default 3 second delay and no termination callback.
      this(parent, image, DEFAULT_DELAY, null);
   }

   /**
    * Handles KeyEvent's by terminating the display of the Splash panel.
    *
    * @param key The key event.
    */
   @Override public void keyPressed(KeyEvent key)
                             { terminate(); }

   /**
    * KeyListener interface method. Not used.
    *
    * @param key The key event.
    */
   @Override public void keyReleased(KeyEvent key) {}

   /**
    * KeyListener interface method. Not used.
    *
    * @param key The key event.
    */
   @Override public void keyTyped(KeyEvent key) {}

   /**
    * Handles MouseEvent's by terminating the display of the Splash panel.
    *
    * @param mouse The mouse event.
    */
   @Override public void mouseClicked(MouseEvent mouse)
                             { terminate(); }

   /**
    * MouseListener interface method. Not used.
    *
    * @param mouse The mouse event.
    */
   @Override public void mouseEntered(MouseEvent mouse) {}

   /**
    * MouseListener interface method. Not used.
    *
    * @param mouse The mouse event.
    */
   @Override public void mouseExited(MouseEvent mouse) {}

   /**
    * MouseListener interface method. Not used.
    *
    * @param mouse The mouse event.
    */
   @Override public void mousePressed(MouseEvent mouse) {}

   /**
    * MouseListener interface method. Not used.
    *
    * @param mouse The mouse event.
    */
   @Override public void mouseReleased(MouseEvent mouse) {}

   /**
    * Paint method called by AWT to paint the splash panel!
    *
    * @param graphics Graphics context.
    */
   @Override public void paint(final Graphics graphics) {
      // Painting is done on the event dispatch thread. From any other thread the work is queued
      // and uses this Graphics later.
      if (SwingUtilities.isEventDispatchThread())
          _paint(graphics);
      else {
         Runnable runnable = new Runnable() { 
            @Override public void run() {
               _paint(graphics);
            }
         };
         SwingUtilities.invokeLater(runnable);
      }
   }

    /**
     * Paint method called by AWT to paint the splash panel!
     *
     * @param graphics Graphics context.
     */
    private void _paint(Graphics graphics) {
        Function scopeTrace = unit.entry(entryOf.Private, "_paint(Graphics)");
        Dimension s      = getSize();
        String fontName =   KfwBundle.getBundle().getString("font0001");
        Font font1 = new Font(fontName, Font.BOLD, 14);
        Font font2 = new Font(fontName, Font.PLAIN, 12);

        graphics.drawImage(_image, 0, 0, this);
        graphics.setColor(Color.black);
        graphics.setFont(font1);

        int xShift = 0;
        if (_licenseId != null && _licenseId.length() > 0){
        	// The text is drawn so that its measured width ends about 75 pixels from the right
        	// edge, on baseline 70. xShift is kept for centring the build line.
        	xShift = graphics.getFontMetrics().stringWidth(_licenseId + " " + System.getProperty("client.version"));
        	graphics.drawString(_licenseId + " Version:" + System.getProperty("client.version"), s.width-xShift-75, 70 );
        } else {
	        xShift = graphics.getFontMetrics().stringWidth( System.getProperty("client.version"));
	        graphics.drawString("Version:" + System.getProperty("client.version"), s.width-xShift-75, 70 );
        }

        graphics.setFont(font2);
        int x = graphics.getFontMetrics().stringWidth(System.getProperty("client.build"));
        // Half the width difference centres the build line under the version line. With xShift 200
        // and x 100, xShift1 is 50, and the build text starts at width - 215.
        int xShift1 = (xShift - x) / 2;
        graphics.drawString("Build( " + System.getProperty("client.build") +
      		  " )", s.width-x - xShift1 - 65, 90 );
        scopeTrace.exit();
    }

   /**
    * Terminate the splash screen display, release any system resources,
    * make oneself inaccessible for garbage collection, and perform a
    * call-back to the caller who provided the terminator.
    */
   private void terminate() {
      Function scopeTrace = unit.entry(entryOf.Private, "terminate()");
      Component obj    = null;
      int      i      = 0;

      // The timer is stopped and the listeners removed first, so no further tick, key or click can
      // re-enter terminate().
      stopTimer();
      setVisible(false);

      removeMouseListener(this);
      removeKeyListener(this);

      // References to the image and the parent are dropped, so they can be collected even while
      // this window is still referenced.
      _image = null;
      _frame = null;

      // The callback runs after the window is hidden but before it is disposed. It receives event
      // id 0 and a null command.
      if (_callbackListener != null)
         _callbackListener.actionPerformed(
            new ActionEvent(this, 0, null));

      // The input context is released for each child and then for the window, before
      // removeNotify() and dispose() free the native resources.
      Component[] sub = getComponents();
      for (i=0; i<sub.length; ++i)
      if ((obj = sub[i])      != null)
         getInputContext().removeNotify(obj);

      getInputContext().removeNotify(this);
      removeNotify();
      dispose();
      scopeTrace.exit();
   }

   /**
    * Stop the termination timer.
    */
   private void stopTimer() {
      // After the first call _timer is null, so repeated calls do nothing.
      if (_timer != null)
      {
         _timer.stop();

         if (_timerListener != null)
            _timer.removeActionListener(_timerListener);

         _timer = null;
         _timerListener = null;
      }
   }
}
