package candle.fw.pres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import candle.fw.model.SystemStateMgr;
import candle.fw.model.User;
import candle.fw.model.UserManager;
import candle.fw.pres.adapters.NavigatorGraphAdapter;
import candle.fw.pres.adapters.TreeAdapter;
import candle.fw.pres.adapters.TreeAdapterDnDHelper;
import candle.fw.pres.adapters.WorkspaceFrame;
import candle.fw.pres.dialogs.ServerStatusDialog;
import candle.fw.resources.KfwBundle;

import ilog.views.sdm.IlvSDMModel;

import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.util.Enumeration;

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

   /**
    * Set once for the class in startClient. fire() reads its action dispatcher.
    */
   private static Workspace workspace;

   @BeforeClass
   public static void startClient() throws Exception {
      CNPClientMgrTest.startClient();
      // This is read after the client has started, because the first workspace frame only exists
      // then.
      workspace = WorkspaceFrame.getFirstWorkspaceFrame().getWorkspace();
   }

   /** The heartbeat finds the server gone, then back: the frame and the dialog show it, the user is logged on again. */
   @Test
   public void serverLostAndBackReLogsOn() throws Exception {
      // These are the texts the frame and the status dialog must start with when the server is
      // down and when it is up again.
      final String down = KfwBundle.getBundle().getString("KFWp0006");
      final String up = KfwBundle.getBundle().getString("KFWp0005");
      final WorkspaceFrame frame = WorkspaceFrame.getFirstWorkspaceFrame();
      final User before = UserManager.getCurrentUser();
      try {
         SystemStateMgr.setServerState(2);   // as the heartbeat does when the server no longer answers
         // The check returns non-null only when both the frame and the status dialog show the
         // text. A dialog that is not yet showing counts as not showing it.
         CNPClientMgrTest.waitFor(() -> shows(frame, down) && shows(statusDialog(), down) ? down : null);
         SystemStateMgr.setServerState(0);   // as the heartbeat does once its pipeline test passes again
         CNPClientMgrTest.waitFor(() -> shows(frame, up) && shows(statusDialog(), up) ? up : null);
         // A different User object with the same id shows that SYSADMIN was logged on again, not
         // kept.
         assertNotSame(before, UserManager.getCurrentUser());
         assertEquals("SYSADMIN", UserManager.getCurrentUser().getUserId());
      } finally {
         // This restores the up state even when an assertion fails, so later tests run against a
         // server marked up. The dialog is shut on the event thread.
         SystemStateMgr.setServerState(0);
         SwingUtilities.invokeLater(() -> ServerStatusDialog.shutdownServerStatusDialog());
      }
   }

   /** View > Mute sound: the workplace setting the sound action of every window reads is toggled. */
   @Test
   public void muteSoundTogglesWorkplaceSetting() throws Exception {
      // The starting state is recorded, so the test holds whichever way the setting was left.
      final boolean muted = isMuted();
      fire(WorkspaceActions.Action.MUTE_SOUND);
      try {
         assertEquals(!muted, isMuted());
         // A fresh dispatcher stands for a new window. Its mute action must read the toggled
         // workplace setting.
         ActionDispatcher newWindow = new ActionDispatcher();
         WorkspaceActions.initBaseActions(newWindow);
         assertEquals(!muted, newWindow.getAction(WorkspaceActions.Action.MUTE_SOUND).isSelected());
      } finally {
         // Toggling again in finally puts the setting back for the other tests. The check after
         // the block proves it was put back.
         fire(WorkspaceActions.Action.MUTE_SOUND);
      }
      assertEquals(muted, isMuted());
   }

   /**
    * The Enterprise's Graphic View shows it and the items below it, labelled, linked and flagged with
    * their events' status; the items below a selected item and an item dropped from the navigator join them.
    * The navigator's tree has its drag helper; the drop is handed to the graph's drop target (no real drag).
    */
   @Test
   public void graphicViewShowsSelectedAndDroppedItems() throws Exception {
      final Navigator navigator = CNPClientMgr.getNavigator(null);
      SwingUtilities.invokeAndWait(() -> navigator.getNode("Enterprise", true, true));
      // The graph adapter appears some time after Enterprise is selected, so it is waited for.
      final NavigatorGraphAdapter graph = (NavigatorGraphAdapter)CNPClientMgrTest.waitFor(() -> {
         Enumeration e = navigator.getCurrentWorkspace().findAdapters("kfw.NavigatorGraphAdapter");
         return e.hasMoreElements() ? e.nextElement() : null;
      });
      final IlvSDMModel model = graph.getSDMEngine().getModel();
      final Object windows = CNPClientMgrTest.waitFor(() -> shown(model, "Windows Systems"));
      assertEquals("Windows Systems", model.getObjectProperty(windows, "label"));
      // Windows Systems is flagged with the background color of the Critical threshold.
      assertEquals(ThresholdMap.getThreshold("Critical").backgroundColor(), model.getObjectProperty(windows, "decoration"));
      Object link = null;
      // This finds the link drawn from Enterprise's node to Windows Systems' node.
      for (Enumeration e = model.getObjects(); e.hasMoreElements();) {
         Object o = e.nextElement();
         if (model.isLink(o) && model.getFrom(o) == shown(model, "Enterprise") && model.getTo(o) == windows)
            link = o;
      }
      assertNotNull(graph.getSDMEngine().getGraphic(link));

      SwingUtilities.invokeAndWait(() -> navigator.getNode("UNIX Systems", true, true));
      // Selecting UNIX Systems must add the items below it, such as unixhost1, to the graph.
      CNPClientMgrTest.waitFor(() -> shown(model, "unixhost1"));

      assertTrue(((TreeAdapter)navigator.getLayoutAdapter()).getDnDHelperObject() instanceof TreeAdapterDnDHelper);
      final Object host = navigator.getNode("WINHOST1", false, false);
      SwingUtilities.invokeAndWait(() -> {
         // There is no real drag, so the transferable is set directly, as the navigator's drag
         // would set it, before the drop is handed to the graph's target.
         AdapterDnDHelper.transferable = new AdapterDnDHelper.AdapterTransferable(new Object[] {host},
               navigator.getLayoutAdapter());
         DropTarget target = graph.getFrame().getDropTarget();
         // The point and the link action are the values the dropped item is given for this drop.
         target.drop(new DropTargetDropEvent(target.getDropTargetContext(), new Point(20, 30),
               DnDConstants.ACTION_LINK, DnDConstants.ACTION_LINK));
      });
      // The dropped item is shown with a fixed layout position.
      assertEquals(Boolean.TRUE, model.getObjectProperty(shown(model, "WINHOST1"), "LayoutFixed"));
      // Enterprise is selected again, so later tests start from it.
      SwingUtilities.invokeAndWait(() -> navigator.getNode("Enterprise", true, true));
   }

   /** The item the graph shows for the navigator item of the id, or null. */
   static Object shown(IlvSDMModel model, String id) {
      // Returns the first object whose "nodeId" equals the id, or null if none does.
      for (Enumeration e = model.getObjects(); e.hasMoreElements();) {
         Object o = e.nextElement();
         if (id.equals(model.getObjectProperty(o, "nodeId")))
            return o;
      }
      return null;
   }

   private static boolean isMuted() {
      // Only Boolean.TRUE counts as muted. A missing property reads as not muted.
      return Boolean.TRUE.equals(Workplace.getWorkplace().getProperty("-19004"));
   }

   /** Chooses the action of the workspace's menu bar (as its menu item does). */
   private static void fire(final int id) throws Exception {
      // invokeAndWait runs the action on the event thread and returns only after it is done, so
      // the next assertion sees the toggled state.
      SwingUtilities.invokeAndWait(() -> workspace.getActionDispatcher().getAction(id).actionPerformed(
            new ActionEvent(WorkspaceFrame.getFirstWorkspaceFrame().getComponent(), ActionEvent.ACTION_PERFORMED, null)));
   }

   private static JDialog statusDialog() {
      String title = KfwBundle.getBundle().getString("KFWp0004");
      // Only a showing JDialog with exactly this title counts. Returns null when there is none.
      for (Window w : Window.getWindows())
         if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog)w).getTitle()))
            return (JDialog)w;
      return null;
   }

   /** Whether a label or text area in the window starts with the text (after blank lines). */
   private static boolean shows(Object window, String text) {
      // A WorkspaceFrame is searched through its component. Anything else must be a Container,
      // because it is cast to one.
      if (window instanceof WorkspaceFrame)
         window = ((WorkspaceFrame)window).getComponent();
      return window != null && shows((Container)window, text);
   }

   private static boolean shows(Container parent, String text) {
      for (java.awt.Component c : parent.getComponents()) {
         // Only JLabel and JTextArea texts are compared. trim() drops the leading blank lines
         // before the match.
         String t = c instanceof JLabel ? ((JLabel)c).getText() : c instanceof JTextArea ? ((JTextArea)c).getText() : null;
         // && binds tighter than ||, so this is true on a text match or on a match anywhere inside
         // the child container.
         if (t != null && t.trim().startsWith(text) || c instanceof Container && shows((Container)c, text))
            return true;
      }
      return false;
   }
}
