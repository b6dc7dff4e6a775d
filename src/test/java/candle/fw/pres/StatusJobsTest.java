package candle.fw.pres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import candle.fw.model.PBasedArray;
import candle.fw.model.PropertySet;
import candle.fw.model.SystemStateMgr;
import candle.fw.model.User;
import candle.fw.model.UserManager;
import candle.fw.pres.adapters.NavigatorGraphAdapter;
import candle.fw.pres.adapters.WorkspaceFrame;
import candle.fw.pres.dialogs.ServerStatusDialog;
import candle.fw.resources.KfwBundle;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The server state shown by the running client, the sound mute and the
 * graphic view (client started by CNPClientMgrTest, SYSADMIN logged on).
 */
public class StatusJobsTest {

   private static Workspace workspace;

   @BeforeClass
   public static void startClient() throws Exception {
      CNPClientMgrTest.startClient();
      workspace = WorkspaceFrame.getFirstWorkspaceFrame().getWorkspace();
   }

   /** The heartbeat finds the server gone, then back: the frame and the dialog show it, the user is logged on again. */
   @Test
   public void serverLostAndBackReLogsOn() throws Exception {
      final String down = KfwBundle.getBundle().getString("KFWp0006");
      final String up = KfwBundle.getBundle().getString("KFWp0005");
      final WorkspaceFrame frame = WorkspaceFrame.getFirstWorkspaceFrame();
      final User before = UserManager.getCurrentUser();
      try {
         SystemStateMgr.setServerState(2);   // as the heartbeat does when the server no longer answers
         CNPClientMgrTest.waitFor(() -> shows(frame, down) && shows(statusDialog(), down) ? down : null);
         SystemStateMgr.setServerState(0);   // as the heartbeat does once its pipeline test passes again
         CNPClientMgrTest.waitFor(() -> shows(frame, up) && shows(statusDialog(), up) ? up : null);
         assertNotSame(before, UserManager.getCurrentUser());
         assertEquals("SYSADMIN", UserManager.getCurrentUser().getUserId());
      } finally {
         SystemStateMgr.setServerState(0);
         SwingUtilities.invokeLater(() -> ServerStatusDialog.shutdownServerStatusDialog());
      }
   }

   /** View > Mute sound: the workplace setting the sound action of every window reads is toggled. */
   @Test
   public void muteSoundTogglesWorkplaceSetting() throws Exception {
      final boolean muted = isMuted();
      fire(WorkspaceActions.Action.MUTE_SOUND);
      try {
         assertEquals(!muted, isMuted());
         ActionDispatcher newWindow = new ActionDispatcher();
         WorkspaceActions.initBaseActions(newWindow);
         assertEquals(!muted, newWindow.getAction(WorkspaceActions.Action.MUTE_SOUND).isSelected());
      } finally {
         fire(WorkspaceActions.Action.MUTE_SOUND);
      }
      assertEquals(muted, isMuted());
   }

   /** A Graphic View of the navigator's topology shows the items below the current one, drawn by its engine. */
   @Test
   public void graphicViewShowsNavigatorItems() throws Exception {
      final Navigator navigator = CNPClientMgr.getNavigator(null);
      PropertySet view = new PropertySet();
      view.putProperty("-1021", "candle.fw.pres.adapters.NavigatorGraphAdapter");
      view.putProperty("-1021A", "kfw.NavigatorGraphAdapter");
      final PropertySet def = new PropertySet();
      def.putProperty("-1020", "graphic");
      def.putProperty("-1022", "Graphic");
      PBasedArray views = new PBasedArray();
      views.add(view);
      def.putProperty("-10110", views);
      final String selected = (String)navigator.getSelectedModel().getProperty("-1020");
      SwingUtilities.invokeAndWait(() -> {
         workspace.setWorkspaceDef(def);
         navigator.getNode("Windows Systems", true, true);
      });
      try {
         final NavigatorGraphAdapter graph = (NavigatorGraphAdapter)workspace.findAdapters("kfw.NavigatorGraphAdapter").nextElement();
         final Object host = navigator.getNode("WINHOST1", false, false);
         CNPClientMgrTest.waitFor(() -> graph.containsNode(host) ? graph : null);
         assertSame(navigator.getCurrentContext().getModel(), graph.getModel());
         assertTrue(graph.getSDMEngine().getGrapher().getObjects().contains(graph.getSDMEngine().getGraphic(host)));
      } finally {
         SwingUtilities.invokeAndWait(() -> navigator.getNode(selected, true, true));
      }
   }

   private static boolean isMuted() {
      return Boolean.TRUE.equals(Workplace.getWorkplace().getProperty("-19004"));
   }

   /** Chooses the action of the workspace's menu bar (as its menu item does). */
   private static void fire(final int id) throws Exception {
      SwingUtilities.invokeAndWait(() -> workspace.getActionDispatcher().getAction(id).actionPerformed(
            new ActionEvent(WorkspaceFrame.getFirstWorkspaceFrame().getComponent(), ActionEvent.ACTION_PERFORMED, null)));
   }

   private static JDialog statusDialog() {
      String title = KfwBundle.getBundle().getString("KFWp0004");
      for (Window w : Window.getWindows())
         if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog)w).getTitle()))
            return (JDialog)w;
      return null;
   }

   /** Whether a label or text area in the window starts with the text (after blank lines). */
   private static boolean shows(Object window, String text) {
      if (window instanceof WorkspaceFrame)
         window = ((WorkspaceFrame)window).getComponent();
      return window != null && shows((Container)window, text);
   }

   private static boolean shows(Container parent, String text) {
      for (java.awt.Component c : parent.getComponents()) {
         String t = c instanceof JLabel ? ((JLabel)c).getText() : c instanceof JTextArea ? ((JTextArea)c).getText() : null;
         if (t != null && t.trim().startsWith(text) || c instanceof Container && shows((Container)c, text))
            return true;
      }
      return false;
   }
}
