package candle.fw.pres;

import static org.junit.Assert.assertEquals;

import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertySet;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JTable;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The event console's popup jobs in the running workspace (CNPClientMgrTest.startClient,
 * SYSADMIN logged on; needs a display): event results, close event.
 */
public class EventJobsTest {

   private static Workspace workspace;

   @BeforeClass
   public static void startClient() throws Exception {
      CNPClientMgrTest.startClient();
      workspace = CNPClientMgr.getNavigator(null).getCurrentWorkspace();
   }

   /** The popup "Close Event" on an open event: the server sends it back closed, the console shows it so. */
   @Test
   public void closeEventComesBackClosed() throws Exception {
      final PresentationAdapter console = showConsole();
      JMenuItem close = popupItem(console, "Close");
      SwingUtilities.invokeAndWait(() -> close.doClick());
      PBasedTable rows = (PBasedTable)CNPClientMgrTest.waitFor(() -> {
         PBasedTable shown = (PBasedTable)console.getModel();
         return shown.getRowCount() == 3 ? shown : null;
      });
      assertEquals("UX_CPU_High", ((PBasedArray)rows.getRow(0)).getProperty("ISITSTSH.SITNAME"));
      assertEquals("N", ((PBasedArray)rows.getRow(0)).getProperty("ISITSTSH.DELTASTAT"));
   }

   /** Right-clicks the console's first row, as the user does, and returns the item of its popup named so. */
   private static JMenuItem popupItem(final PresentationAdapter console, final String text) throws Exception {
      SwingUtilities.invokeAndWait(() -> {
         // a left click selects the row, a right click on it brings its popup
         JTable table = (JTable)console.getComponent();
         Rectangle cell = table.getCellRect(0, table.getColumnCount() - 1, false);
         for (int button : new int[] {MouseEvent.BUTTON1, MouseEvent.BUTTON3})
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
               table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(),
                     button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK,
                     cell.x + 2, cell.y + 2, 1, button == MouseEvent.BUTTON3 && id == MouseEvent.MOUSE_PRESSED, button));
      });
      return (JMenuItem)CNPClientMgrTest.waitFor(() -> {
         for (Window w : Window.getWindows())
            for (Component c : w.isShowing() ? new Component[] {w} : new Component[0]) {
               JMenuItem item = findItem((Container)c, text);
               if (item != null)
                  return item;
            }
         return null;
      });
   }

   private static JMenuItem findItem(Container parent, String text) {
      for (Component c : parent.getComponents()) {
         if (c instanceof JMenuItem && c.isShowing() && ((JMenuItem)c).getText().startsWith(text))
            return (JMenuItem)c;
         if (c instanceof Container && findItem((Container)c, text) != null)
            return findItem((Container)c, text);
      }
      return null;
   }

   /** Makes an event console the one view of the workspace, once it shows the server's two events. */
   private static PresentationAdapter showConsole() throws Exception {
      PropertySet view = new PropertySet();
      view.putProperty("-1021", "candle.fw.pres.adapters.EventConsoleAdapter");
      view.putProperty("-1021A", "kfw.EventConsoleAdapter");
      final PropertySet def = new PropertySet();
      def.putProperty("-1020", "view.console");
      def.putProperty("-1022", "Situation Event Console");
      PBasedArray views = new PBasedArray();
      views.add(view);
      def.putProperty("-10110", views);
      SwingUtilities.invokeAndWait(() -> workspace.setWorkspaceDef(def));
      final PresentationAdapter console =
            (PresentationAdapter)workspace.findAdapters("kfw.EventConsoleAdapter").nextElement();
      CNPClientMgrTest.waitFor(() -> console.getModel() != null
            && ((PBasedTable)console.getModel()).getRowCount() == 2 ? console : null);
      return console;
   }
}
