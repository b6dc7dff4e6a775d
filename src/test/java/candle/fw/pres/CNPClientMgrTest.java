/*
 * Starts the desktop client once per JVM against a local portal server on a free port, logs
 * SYSADMIN on through the logon window's fields, and waits until the navigator shows a tree with a
 * selection. The navigator found is kept in a static field shared by the tests here. The static
 * helpers are reused by the other workspace tests: waitFor polls a condition on the event thread,
 * find searches showing windows for a component of a class, and selectItemView selects a navigator
 * item and waits for its view to hold data.
 */
package candle.fw.pres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import candle.fw.model.PBasedTable;
import candle.fw.model.PBasedTree;
import candle.fw.pres.adapters.WorkspaceFrame;
import candle.fw.server.PortalServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.ServerSocket;
import java.util.Enumeration;
import java.util.concurrent.Callable;

import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The desktop client started by CNPClientMgr.main against the stand-in portal
 * server (needs a display, e.g. xvfb-run): the logon of a seeded user opens the
 * workspace window with the navigator tree, whose selection drives the views.
 */
public class CNPClientMgrTest {

   private static Navigator navigator;

   @BeforeClass
   public static void startClient() throws Exception {
      // one client a JVM: the other workspace tests may have started it
      if (CNPClientMgr.getNavigator(null) == null) {
         // Binding port 0 gets a free port from the system; the socket is closed again so the
         // server can bind it.
         int port;
         try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
         }
         PortalServer.start("localhost", port, null);
         // Set before main runs, so the port is in place when the client starts.
         System.setProperty("cnp.http.url.port", String.valueOf(port));
         CNPClientMgr.main(new String[0]);

         // The logon window appears asynchronously, so the password field is polled for; the user
         // field is then found as a JTextField that is not a JPasswordField.
         final JPasswordField password = (JPasswordField)waitFor(() -> find(JPasswordField.class));
         SwingUtilities.invokeAndWait(() -> {
            ((JTextField)find(JTextField.class)).setText("SYSADMIN");
            password.setText("candle");
            // Fires the field's action listeners as Enter in it would, submitting the logon.
            password.postActionEvent();
         });
      }
      // Runs on every class setup, also when the client was already started, so the static
      // navigator is always set; ready means its context model is a PBasedTree and an item is
      // selected.
      navigator = (Navigator)waitFor(() -> {
         Navigator n = CNPClientMgr.getNavigator(null);
         return n != null && n.getCurrentContext().getModel() instanceof PBasedTree
               && n.getSelectedModel() != null ? n : null;
      });
   }

   @Test
   public void logonOpensWorkspaceWithNavigator() throws Exception {
      WorkspaceFrame frame = WorkspaceFrame.getFirstWorkspaceFrame();
      assertNotNull(frame);
      assertSame(navigator.getCurrentWorkspace(), frame.getWorkspace());
      assertTrue(((Window)frame.getComponent()).isShowing());
      // Both flags false: the item is only looked up, so the test asserts it exists in the tree.
      assertNotNull(navigator.getNode("Primary:WINHOST1:NT", false, false));
      assertEquals("Enterprise", navigator.getSelectedModel().getProperty("-1020"));
   }

   @Test
   public void navigatorSelectionReachesView() throws Exception {
      final Adapter table = selectItemView("Primary:WINHOST1:NT", "kfw.TableAdapter");
      PBasedTable rows = (PBasedTable)table.getModel();
      assertEquals(2, rows.getRowCount());
      assertEquals("Primary:WINHOST1:NT", rows.getCell(0, 0));
      assertEquals("Primary:WINHOST1:NT", ((PushKeyedContext)table.getContext()).getKey());
   }

   /** Selects the navigator item: the first view of the type in the item's seeded workspace, once it holds data. */
   static PresentationAdapter selectItemView(final String itemId, final String type) throws Exception {
      SwingUtilities.invokeAndWait(() -> navigator.getNode(itemId, true, true));
      return (PresentationAdapter)waitFor(() -> {
         Enumeration e = navigator.getCurrentWorkspace().findAdapters(type);
         Adapter view = e.hasMoreElements() ? (Adapter)e.nextElement() : null;
         Object m = view == null ? null : view.getModel();
         // A table view counts as ready only once it has at least one row; any other view as soon
         // as it has any model.
         return m instanceof PBasedTable ? (((PBasedTable)m).getRowCount() > 0 ? view : null) : m != null ? view : null;
      });
   }

   /**
    * Polls at most 300 times with 100 ms pauses, about 30 seconds, and returns the first non-null
    * result; null means keep waiting. The condition runs on the event thread through invokeAndWait
    * so it reads Swing state safely there; the one-element array carries its result out of the
    * lambda. An exception from the condition reaches the caller wrapped by invokeAndWait.
    */
   static Object waitFor(Callable<Object> condition) throws Exception {
      for (int i = 0; i < 300; i++) {
         Object[] result = new Object[1];
         SwingUtilities.invokeAndWait(() -> {
            try {
               result[0] = condition.call();
            } catch (Exception e) {
               throw new IllegalStateException(e);
            }
         });
         if (result[0] != null)
            return result[0];
         Thread.sleep(100);
      }
      throw new AssertionError("timed out");
   }

   /** The first showing component of the class in any window. */
   static Component find(Class type) {
      // Hidden windows are skipped; the first match in Window.getWindows order wins.
      for (Window w : Window.getWindows())
         if (w.isShowing()) {
            Component c = find(w, type);
            if (c != null)
               return c;
         }
      return null;
   }

   private static Component find(Container parent, Class type) {
      for (Component c : parent.getComponents()) {
         // JPasswordField extends JTextField, so a search for JTextField skips it; otherwise the
         // user field and the password field could not be told apart.
         if (type.isInstance(c) && c.isShowing() && !(type == JTextField.class && c instanceof JPasswordField))
            return c;
         if (c instanceof Container) {
            Component found = find((Container)c, type);
            if (found != null)
               return found;
         }
      }
      return null;
   }
}
