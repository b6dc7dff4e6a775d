package candle.fw.pres;

import candle.fw.model.PBased;
import candle.fw.pres.dialogs.ServerStatusDialog;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Feedback to the user while the client works: the busy (wait) cursor on
 * the window of a component, with its input blocked on request, and the
 * alert showing the state of the portal server.
 */
public class UIFeedbackMgr {

   static Unit unit = null;
   static {
      unit = new Unit("UIFeedbackMgr", "candle.fw.pres", "1.2");
   }

   private static Cursor busyCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
   /**
    * A single shared empty listener. A glass pane that has a mouse listener takes the mouse
    * events, so the components under it get none.
    */
   private static final MouseAdapter inputBlocker = new MouseAdapter() {};

   /** Sets the cursor shown while busy; null means the wait cursor. */
   public static void setForegroundBusyCursor(Cursor cursor) {
      // Affects only later busy calls; a cursor already shown stays.
      busyCursor = cursor != null ? cursor : Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
   }

   public static void setForegroundBusy(Component c, boolean busy) {
      setForegroundBusy(c, busy, false, false);
   }

   public static void setForegroundBusy(Component c, boolean busy, boolean blockInput) {
      setForegroundBusy(c, busy, blockInput, false);
   }

   /**
    * Shows or clears the busy state of the window of c.
    *
    * @param c          component whose window is busy
    * @param busy       true shows the busy cursor, false clears it
    * @param blockInput the glass pane takes the mouse input while busy
    * @param now        paint the change at once
    */
   public static void setForegroundBusy(final Component c, final boolean busy,
                                        final boolean blockInput, final boolean now) {
      Function f = unit.entry(entryOf.Public, "setForegroundBusy()");
      if (c == null) {
         f.exit();
         return;
      }
      // Swing components are touched only on the event dispatch thread. Off it, the call is queued
      // and returns before the change is made.
      if (!SwingUtilities.isEventDispatchThread()) {
         SwingUtilities.invokeLater(new Runnable() {
            public void run() {
               setForegroundBusy(c, busy, blockInput, now);
            }
         });
         f.exit();
         return;
      }
      JRootPane root = SwingUtilities.getRootPane(c);
      // A component with no root pane gets the cursor itself, with no input blocking.
      Component target = root != null ? root.getGlassPane() : c;
      // A null cursor makes the target inherit its parent's cursor again.
      target.setCursor(busy ? busyCursor : null);
      if (root != null) {
         // Removed first, so repeated busy calls never add the listener twice and clearing busy
         // always drops it.
         target.removeMouseListener(inputBlocker);
         if (busy && blockInput)
            target.addMouseListener(inputBlocker);
         // The glass pane is visible only while busy, so its cursor shows then and it passes input
         // through otherwise.
         target.setVisible(busy);
      }
      if (now && target instanceof JComponent)
         ((JComponent)target).paintImmediately(((JComponent)target).getVisibleRect());
      f.exit();
   }

   /** Busy state of work done in the background: the cursor only. */
   public static void setBackgroundBusy(Component c, boolean busy, boolean blockInput, boolean now) {
      // blockInput is not used: background work never blocks input.
      setForegroundBusy(c, busy, false, now);
   }

   /** Sets the busy state again, after a window was added or changed. */
   public static void refreshForegroundBusy(Component c, boolean busy) {
      // Always blocks input and paints at once.
      setForegroundBusy(c, busy, true, true);
   }

   /**
    * Presents the state of the portal server (0 available, 1 degraded,
    * 2 unavailable, 3 logon refused) with the properties that tell why.
    */
   public static void presentSystemAlert(int state, PBased properties) {
      Function f = unit.entry(entryOf.Public, "presentSystemAlert(int,PBased)");
      // the workplace shows the state in the status bar of each frame too
      if (Workplace.getWorkplace() != null)
         Workplace.getWorkplace().setServerStatus(state, properties);
      else
         ServerStatusDialog.setServerStatus(state, properties);
      f.exit();
   }
}
