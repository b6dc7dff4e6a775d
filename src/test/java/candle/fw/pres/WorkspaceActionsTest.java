package candle.fw.pres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTable;
import candle.fw.model.RequestFactory;
import candle.fw.model.UserManager;
import candle.fw.pres.adapters.WorkspaceFrame;
import candle.fw.resources.KfwBundle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The menu, tool bar and popup actions of the running workspace (started by
 * CNPClientMgr.main against the stand-in server, SYSADMIN logged on; needs a
 * display, e.g. xvfb-run) reach what they open.
 */
public class WorkspaceActionsTest {

   /**
    * Shared by every test of the class; a test that moves the navigator away from Enterprise
    * selects it again before it ends.
    */
   private static Workspace workspace;

   @BeforeClass
   public static void startClient() throws Exception {
      CNPClientMgrTest.startClient();
      // Polls until the first workspace frame exists and its workspace has a model, so no test
      // runs before a navigator item is selected.
      workspace = (Workspace)CNPClientMgrTest.waitFor(() -> {
         WorkspaceFrame frame = WorkspaceFrame.getFirstWorkspaceFrame();
         // the navigator item selected is the model of the workspace
         return frame != null && frame.getWorkspace().getModel() != null ? frame.getWorkspace() : null;
      });
   }

   /** File > Save As: the workspace saved under a new name is the one the server then holds. */
   @Test
   public void saveAsStoresWorkspaceUnderNewName() throws Exception {
      // Each test sets its own user, since situationEditorNeedsPermission leaves a user current
      // and JUnit fixes no order between tests.
      UserManager.setCurrentUser(UserManager.getUser("SYSADMIN"));
      CNPClientMgrTest.selectItemView("Enterprise", "kfw.EventConsoleAdapter");
      // This only queues the action on the event thread, so the dialog is then polled for.
      fire(WorkspaceActions.Action.SAVE_WORKSPACE_AS);
      final JDialog dialog = waitForDialog(KfwBundle.getBundle().getString("KFWy0002"));
      // Reading and clicking Swing components is done on the event thread; OK closes the dialog
      // and starts the save.
      SwingUtilities.invokeAndWait(() -> {
         assertEquals("Assign as default for this Navigator Item",
               ((AbstractButton)find(dialog, Component.class, "WS_ASSIGN_AS_DEFAULT_OPTION")).getText());
         ((JTextComponent)find(dialog, Component.class, "WS_NAME")).setText("Disk Watch");
         ((AbstractButton)find(dialog, AbstractButton.class, ResString.getString("OK"))).doClick();
      });
      // The server is queried only once the dialog has gone.
      CNPClientMgrTest.waitFor(() -> dialog.isShowing() ? null : dialog);
      // the save runs on its own thread: the server has the new name when it is done
      CNPClientMgrTest.waitFor(() -> {
         // A new request each round asks the server for the workspace under this workspace's
         // "-1020" value; null keeps the wait going until the new name is there.
         PBasedRequest request = RequestFactory.makeRequest("WORKSPACE", 0, "WORKSPACE",
               (String)workspace.getProperty("-1020"));
         request.execute();
         return "Disk Watch".equals(((MutablePBased)request.getResult()).getProperty("-1022")) ? request : null;
      });
   }

   /** Edit > Properties: the properties dialog opens on the view of the workspace. */
   @Test
   public void propertiesOpensDialogOnView() throws Exception {
      UserManager.setCurrentUser(UserManager.getUser("SYSADMIN"));
      final PresentationAdapter view = CNPClientMgrTest.selectItemView("Enterprise", "kfw.EventConsoleAdapter");
      // The view's context is pushed on the event thread before Properties is fired, so the action
      // has this view to open on.
      SwingUtilities.invokeAndWait(() -> view.pushCurrentContext());
      fire(WorkspaceActions.Action.PROPERTIES);
      JDialog dialog = waitForDialog(ResString.getString("PROPERTIES_TITLE") + workspace.getProperty("-1022"));
      SwingUtilities.invokeAndWait(() -> dialog.dispose());
   }

   /** Tools > Situation editor: refused for OPERATOR (no KFW/SITUATION/* /VIEW), opened for SYSADMIN. */
   @Test
   public void situationEditorNeedsPermission() throws Exception {
      // A title prefix, because findDialog matches with startsWith and both titles above begin
      // with it.
      final String title = "Situation";   // "Situation Editor", or "Situation(s) for - " a node
      UserManager.setCurrentUser(UserManager.getUser("OPERATOR"));
      ActionDispatcher operatorActions = new ActionDispatcher();
      // A fresh dispatcher built while OPERATOR is current leaves the situation editor action out.
      WorkspaceActions.initBaseActions(operatorActions);
      assertNull(operatorActions.getAction(WorkspaceActions.Action.SITUATION_EDITOR));
      // The workspace's own dispatcher still holds the action, so the refusal has to come when it
      // runs under OPERATOR.
      fire(WorkspaceActions.Action.SITUATION_EDITOR);
      // The absence of a dialog can't be waited for, so two seconds is the margin given to one
      // that would open.
      Thread.sleep(2000);
      SwingUtilities.invokeAndWait(() -> assertNull(findDialog(title)));

      UserManager.setCurrentUser(UserManager.getUser("SYSADMIN"));
      fire(WorkspaceActions.Action.SITUATION_EDITOR);
      JDialog dialog = waitForDialog(title);
      SwingUtilities.invokeAndWait(() -> dialog.dispose());
   }

   /** The event console of the seeded Enterprise workspace shows the situation events the server pushes as its rows. */
   @Test
   public void eventConsoleShowsPushedSituationEvents() throws Exception {
      UserManager.setCurrentUser(UserManager.getUser("SYSADMIN"));
      final PresentationAdapter console = CNPClientMgrTest.selectItemView("Enterprise", "kfw.EventConsoleAdapter");
      // Rows arrive from the server asynchronously; this polls until the console's model holds
      // both events.
      final PBasedTable rows = (PBasedTable)CNPClientMgrTest.waitFor(() -> {
         PBasedTable shown = (PBasedTable)console.getModel();
         return shown.getRowCount() == 2 ? shown : null;
      });
      // Row order is not asserted, so situation names and origin nodes are joined into one string
      // and searched.
      String situations = "";
      for (int i = 0; i < 2; i++)
         situations += ((PBasedArray)rows.getRow(i)).getProperty("ISITSTSH.SITNAME") + " "
               + ((PBasedArray)rows.getRow(i)).getProperty("ISITSTSH.ORIGINNODE") + " ";
      assertTrue(situations, situations.contains("UX_CPU_High unixhost1:KUX")
            && situations.contains("NT_Disk_Low Primary:WINHOST1:NT"));
   }

   /** The console's popup "Take Action", and the Take Action view of WINHOST1's workspace with its own button: the
       command sent to the managed systems chosen, the Action Status shows their answers. */
   @Test
   public void takeActionSendsCommand() throws Exception {
      UserManager.setCurrentUser(UserManager.getUser("SYSADMIN"));
      PresentationAdapter console = CNPClientMgrTest.selectItemView("Enterprise", "kfw.EventConsoleAdapter");
      final JMenuItem takeAction = EventJobsTest.popupItem(console, 0, ResString.getString("TAKEACTION"));
      // invokeLater, not invokeAndWait: the click opens a dialog, and this thread must stay free
      // to poll for it.
      SwingUtilities.invokeLater(() -> takeAction.doClick());
      sendCommand(waitForDialog(KfwBundle.getBundle().getString("KFWa0006")), ResString.getString("OK"));
      // Selecting WINHOST1 brings up its workspace, and its Take Action view is then found by
      // class name.
      SwingUtilities.invokeAndWait(() -> workspace.getNavigator().getNode("WINHOST1", true, true));
      Adapter view = (Adapter)CNPClientMgrTest.waitFor(() -> {
         Enumeration e = workspace.findAdapters("kfw.TakeActionAdapter");
         return e.hasMoreElements() ? e.nextElement() : null;
      });
      sendCommand((Container)view.getComponent(), ResString.getString("TAKEACTION"));
      SwingUtilities.invokeAndWait(() -> workspace.getNavigator().getNode("Enterprise", true, true));
   }

   /** Sends a command to both systems with the button, as the user does; the Action Status shows both answers. */
   private static void sendCommand(final Container parent, final String button) throws Exception {
      // The command is chosen and list rows 0 and 1 (both systems) are selected before the click;
      // a null name takes the first showing combo box and list.
      SwingUtilities.invokeAndWait(() -> {
         ((JComboBox)find(parent, JComboBox.class, null)).setSelectedItem("dir c:");
         ((JList)find(parent, JList.class, null)).setSelectionInterval(0, 1);
      });
      // invokeLater, since the button opens the Action Status dialog that is waited for next.
      SwingUtilities.invokeLater(() -> ((AbstractButton)find(parent, AbstractButton.class, button)).doClick());
      JDialog status = waitForDialog(KfwBundle.getBundle().getString("KFWp00003"));
      SwingUtilities.invokeAndWait(() -> {
         // The option pane's message must name both systems with "Command sent".
         String answers = String.valueOf(((JOptionPane)find(status, JOptionPane.class, null)).getMessage());
         assertTrue(answers, answers.contains("Primary:WINHOST1:NT (0): Command sent")
               && answers.contains("unixhost1:KUX (0): Command sent"));
         status.dispose();
      });
   }

   /** Help > About shows the splash, of a size to be seen, until it is clicked. */
   @Test
   public void aboutShowsSplashUntilClicked() throws Exception {
      fire(WorkspaceActions.Action.HELP_ABOUT_CNP);
      // The splash is a Window, not a JDialog, so it is looked for among all windows.
      final Splash splash = (Splash)CNPClientMgrTest.waitFor(() -> {
         for (Window w : Window.getWindows())
            if (w instanceof Splash && w.isShowing())
               return w;
         return null;
      });
      // At least 300 by 100, so a splash drawn empty or tiny fails; the actual size is the failure
      // message.
      assertTrue(splash.getSize().toString(), splash.getWidth() >= 300 && splash.getHeight() >= 100);
      // A single click at 10,10 with no modifiers, sent straight to the splash; once invokeAndWait
      // returns the splash must be hidden.
      SwingUtilities.invokeAndWait(() -> splash.dispatchEvent(new MouseEvent(splash, MouseEvent.MOUSE_CLICKED,
            System.currentTimeMillis(), 0, 10, 10, 1, false)));
      assertFalse(splash.isShowing());
   }

   /** View > Refresh Every > 30 seconds starts the automatic refresh and enables Pause; On Demand stops it. */
   @Test
   public void refreshEveryStartsAutomaticRefresh() throws Exception {
      final ActionDispatcher actions = workspace.getActionDispatcher();
      // Only the refresh state is checked, so the test need not wait 30 seconds for a refresh.
      fire(WorkspaceActions.Action.SECS30);
      CNPClientMgrTest.waitFor(() -> workspace.isAutoRefreshActive() ? workspace : null);
      SwingUtilities.invokeAndWait(() -> {
         // While the automatic refresh runs, Pause is enabled and On Demand is not selected.
         assertTrue(actions.getAction(WorkspaceActions.Action.PAUSE_RESUME_AUTO_REFRESH).isEnabled());
         assertFalse(actions.getAction(WorkspaceActions.Action.ON_DEMAND).isSelected());
      });
      fire(WorkspaceActions.Action.ON_DEMAND);
      // On Demand stops the refresh, and Pause is disabled again.
      CNPClientMgrTest.waitFor(() -> workspace.isAutoRefreshActive() ? null : workspace);
      SwingUtilities.invokeAndWait(() ->
         assertFalse(actions.getAction(WorkspaceActions.Action.PAUSE_RESUME_AUTO_REFRESH).isEnabled()));
   }

   /** Back returns to the navigator item selected before the last one, Forward to the last one. */
   @Test
   public void backAndForwardGoThroughSelectedItems() throws Exception {
      final Navigator navigator = workspace.getNavigator();
      // Two selections in this order make Windows Systems the item before the last.
      SwingUtilities.invokeAndWait(() -> navigator.getNode("Windows Systems", true, true));
      SwingUtilities.invokeAndWait(() -> navigator.getNode("UNIX Systems", true, true));
      fire(WorkspaceActions.Action.BACKWARD);
      // The selected model's "-1020" value is compared with the name that was passed to getNode.
      CNPClientMgrTest.waitFor(() -> "Windows Systems".equals(navigator.getSelectedModel().getProperty("-1020")) ? navigator : null);
      fire(WorkspaceActions.Action.FORWARD);
      CNPClientMgrTest.waitFor(() -> "UNIX Systems".equals(navigator.getSelectedModel().getProperty("-1020")) ? navigator : null);
      // the item selected at logon again, for the tests after
      SwingUtilities.invokeAndWait(() -> navigator.getNode("Enterprise", true, true));
   }

   /** Chooses the action of the workspace's menu bar and tool bar (as its menu item does). */
   private static void fire(final int id) {
      // Queued with invokeLater so the test thread can wait for what the action opens. The event's
      // source is the first frame's component, as for a menu item. A missing action fails on the
      // event thread, not here.
      SwingUtilities.invokeLater(() -> workspace.getActionDispatcher().getAction(id).actionPerformed(
            new ActionEvent(WorkspaceFrame.getFirstWorkspaceFrame().getComponent(), ActionEvent.ACTION_PERFORMED, null)));
   }

   /**
    * Returns the first showing dialog whose title starts with titleStart, in Window.getWindows
    * order.
    */
   static JDialog waitForDialog(final String titleStart) throws Exception {
      return (JDialog)CNPClientMgrTest.waitFor(() -> findDialog(titleStart));
   }

   /**
    * Only showing dialogs count, so a disposed dialog with the same title is not found again; null
    * when none matches.
    */
   static JDialog findDialog(String titleStart) {
      for (Window w : Window.getWindows())
         if (w instanceof JDialog && w.isShowing() && ((JDialog)w).getTitle().startsWith(titleStart))
            return (JDialog)w;
      return null;
   }

   /** The first showing component of the class (named so, or a button with the text, or one whose text
       starts so in a popup, or whose tool tip it is) in the window, or in any. */
   static Component find(Container parent, Class type, String name) {
      // With no parent, every showing window is searched in Window.getWindows order, and the first
      // match wins.
      if (parent == null) {
         for (Window w : Window.getWindows()) {
            Component c = w.isShowing() ? find(w, type, name) : null;
            if (c != null)
               return c;
         }
         return null;
      }
      for (Component c : parent.getComponents()) {
         // A JPasswordField is also a JTextField, but it is skipped when text fields are asked
         // for. In a popup, an item matches on the start of its text.
         if (type.isInstance(c) && c.isShowing() && !(type == JTextField.class && c instanceof JPasswordField)
               && (name == null || name.equals(c.getName())
                   || (c instanceof AbstractButton && (name.equals(((AbstractButton)c).getText())
                       || name.equals(((AbstractButton)c).getToolTipText())
                       || parent instanceof JPopupMenu && ((AbstractButton)c).getText().startsWith(name)))))
            return c;
         // Depth first: a match inside a child's subtree is returned before later siblings are
         // looked at.
         if (c instanceof Container) {
            Component found = find((Container)c, type, name);
            if (found != null)
               return found;
         }
      }
      return null;
   }
}
