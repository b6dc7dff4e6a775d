package candle.fw.pres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.model.UserManager;
import candle.fw.pres.adapters.WorkspaceFrame;
import candle.fw.resources.KfwBundle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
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

   private static Workspace workspace;

   @BeforeClass
   public static void startClient() throws Exception {
      CNPClientMgrTest.startClient();
      workspace = (Workspace)CNPClientMgrTest.waitFor(() -> {
         WorkspaceFrame frame = WorkspaceFrame.getFirstWorkspaceFrame();
         // the navigator item selected is the model of the workspace
         return frame != null && frame.getWorkspace().getModel() != null ? frame.getWorkspace() : null;
      });
   }

   /** File > Save As: the workspace saved under a new name is the one the server then holds. */
   @Test
   public void saveAsStoresWorkspaceUnderNewName() throws Exception {
      UserManager.setCurrentUser(UserManager.getUser("SYSADMIN"));
      showView("candle.fw.pres.adapters.TableAdapter", "kfw.TableAdapter");
      fire(WorkspaceActions.Action.SAVE_WORKSPACE_AS);
      final JDialog dialog = waitForDialog(KfwBundle.getBundle().getString("KFWy0002"));
      SwingUtilities.invokeAndWait(() -> {
         ((JTextComponent)find(dialog, Component.class, "WS_NAME")).setText("Disk Watch");
         ((AbstractButton)find(dialog, AbstractButton.class, ResString.getString("OK"))).doClick();
      });
      CNPClientMgrTest.waitFor(() -> dialog.isShowing() ? null : dialog);
      PBasedRequest request = RequestFactory.makeRequest("WORKSPACE", 0, "WORKSPACE",
            (String)workspace.getProperty("-1020"));
      request.execute();
      assertEquals("Disk Watch", ((MutablePBased)request.getResult()).getProperty("-1022"));
   }

   /** Edit > Properties: the properties dialog opens on the view of the workspace. */
   @Test
   public void propertiesOpensDialogOnView() throws Exception {
      UserManager.setCurrentUser(UserManager.getUser("SYSADMIN"));
      final Adapter view = showView("candle.fw.pres.adapters.TableAdapter", "kfw.TableAdapter");
      SwingUtilities.invokeAndWait(() -> ((PresentationAdapter)view).pushCurrentContext());
      fire(WorkspaceActions.Action.PROPERTIES);
      JDialog dialog = waitForDialog(ResString.getString("PROPERTIES_TITLE") + workspace.getProperty("-1022"));
      SwingUtilities.invokeAndWait(() -> dialog.dispose());
   }

   /** Tools > Situation editor: refused for OPERATOR (no KFW/SITUATION/* /VIEW), opened for SYSADMIN. */
   @Test
   public void situationEditorNeedsPermission() throws Exception {
      final String title = "Situation";   // "Situation Editor", or "Situation(s) for - " a node
      UserManager.setCurrentUser(UserManager.getUser("OPERATOR"));
      ActionDispatcher operatorActions = new ActionDispatcher();
      WorkspaceActions.initBaseActions(operatorActions);
      assertNull(operatorActions.getAction(WorkspaceActions.Action.SITUATION_EDITOR));
      fire(WorkspaceActions.Action.SITUATION_EDITOR);
      Thread.sleep(2000);
      SwingUtilities.invokeAndWait(() -> assertNull(findDialog(title)));

      UserManager.setCurrentUser(UserManager.getUser("SYSADMIN"));
      fire(WorkspaceActions.Action.SITUATION_EDITOR);
      JDialog dialog = waitForDialog(title);
      SwingUtilities.invokeAndWait(() -> dialog.dispose());
   }

   /** The event console shows the situation events the server pushes, newest first, as its rows. */
   @Test
   public void eventConsoleShowsPushedSituationEvents() throws Exception {
      UserManager.setCurrentUser(UserManager.getUser("SYSADMIN"));
      final PresentationAdapter console = (PresentationAdapter)showView(
            "candle.fw.pres.adapters.EventConsoleAdapter", "kfw.EventConsoleAdapter");
      final PBasedTable rows = (PBasedTable)CNPClientMgrTest.waitFor(() -> {
         PBasedTable shown = (PBasedTable)console.getModel();
         return shown != null && shown.getRowCount() == 2 ? shown : null;
      });
      assertEquals("UX_CPU_High", ((PBasedArray)rows.getRow(0)).getProperty("ISITSTSH.SITNAME"));
      assertEquals("Primary:WINHOST1:NT", ((PBasedArray)rows.getRow(1)).getProperty("ISITSTSH.ORIGINNODE"));
   }

   /** The event console's popup "Take Action" on the selected row opens the Take Action dialog. */
   @Test
   public void takeActionPopupOpensDialog() throws Exception {
      UserManager.setCurrentUser(UserManager.getUser("SYSADMIN"));
      final PresentationAdapter console = (PresentationAdapter)showView(
            "candle.fw.pres.adapters.EventConsoleAdapter", "kfw.EventConsoleAdapter");
      // the row of an event, as the console shows it (an "EventConsoleRow"): the popup names its object type's actions
      final PBasedModel row = (PBasedModel)CNPClientMgrTest.waitFor(() -> console.getObjectUnderMouse(5, 5));
      SwingUtilities.invokeLater(() -> {
         MenuDefinition menu = new MenuDefinition();
         ActionDispatcher dispatcher = new ActionDispatcher();
         dispatcher.addListener(console);
         ObjectTypeMgr.addObjectActions(console.getActionContext(), menu, dispatcher, row, false);
         ActionAdapter takeAction = dispatcher.getAction(ObjectTypeMgr.OBJECT_ACTION_BASE);
         takeAction.actionPerformed(new ActionEvent(console.getComponent(), ActionEvent.ACTION_PERFORMED, null));
      });
      JDialog dialog = waitForDialog(KfwBundle.getBundle().getString("KFWa0006"));
      SwingUtilities.invokeAndWait(() -> dialog.dispose());
   }

   /** View > Refresh Every > 30 seconds starts the automatic refresh and enables Pause; On Demand stops it. */
   @Test
   public void refreshEveryStartsAutomaticRefresh() throws Exception {
      final ActionDispatcher actions = workspace.getActionDispatcher();
      fire(WorkspaceActions.Action.SECS30);
      CNPClientMgrTest.waitFor(() -> workspace.isAutoRefreshActive() ? workspace : null);
      SwingUtilities.invokeAndWait(() -> {
         assertTrue(actions.getAction(WorkspaceActions.Action.PAUSE_RESUME_AUTO_REFRESH).isEnabled());
         assertFalse(actions.getAction(WorkspaceActions.Action.ON_DEMAND).isSelected());
      });
      fire(WorkspaceActions.Action.ON_DEMAND);
      CNPClientMgrTest.waitFor(() -> workspace.isAutoRefreshActive() ? null : workspace);
      SwingUtilities.invokeAndWait(() ->
         assertFalse(actions.getAction(WorkspaceActions.Action.PAUSE_RESUME_AUTO_REFRESH).isEnabled()));
   }

   /** Back returns to the navigator item selected before the last one, Forward to the last one. */
   @Test
   public void backAndForwardGoThroughSelectedItems() throws Exception {
      final Navigator navigator = workspace.getNavigator();
      SwingUtilities.invokeAndWait(() -> navigator.getNode("Windows Systems", true, true));
      SwingUtilities.invokeAndWait(() -> navigator.getNode("UNIX Systems", true, true));
      fire(WorkspaceActions.Action.BACKWARD);
      CNPClientMgrTest.waitFor(() -> "Windows Systems".equals(navigator.getSelectedModel().getProperty("-1020")) ? navigator : null);
      fire(WorkspaceActions.Action.FORWARD);
      CNPClientMgrTest.waitFor(() -> "UNIX Systems".equals(navigator.getSelectedModel().getProperty("-1020")) ? navigator : null);
      // the item selected at logon again, for the tests after
      SwingUtilities.invokeAndWait(() -> navigator.getNode("Enterprise", true, true));
   }

   /** Makes the view of the class the one view of the workspace. */
   private static Adapter showView(String className, String type) throws Exception {
      PropertySet view = new PropertySet();
      view.putProperty("-1021", className);
      view.putProperty("-1021A", type);
      final PropertySet def = new PropertySet();
      def.putProperty("-1020", "view." + type);
      def.putProperty("-1022", type);
      PBasedArray views = new PBasedArray();
      views.add(view);
      def.putProperty("-10110", views);
      SwingUtilities.invokeAndWait(() -> workspace.setWorkspaceDef(def));
      return (Adapter)workspace.findAdapters(type).nextElement();
   }

   /** Chooses the action of the workspace's menu bar and tool bar (as its menu item does). */
   private static void fire(final int id) {
      SwingUtilities.invokeLater(() -> workspace.getActionDispatcher().getAction(id).actionPerformed(
            new ActionEvent(WorkspaceFrame.getFirstWorkspaceFrame().getComponent(), ActionEvent.ACTION_PERFORMED, null)));
   }

   private static JDialog waitForDialog(final String titleStart) throws Exception {
      return (JDialog)CNPClientMgrTest.waitFor(() -> findDialog(titleStart));
   }

   private static JDialog findDialog(String titleStart) {
      for (Window w : Window.getWindows())
         if (w instanceof JDialog && w.isShowing() && ((JDialog)w).getTitle().startsWith(titleStart))
            return (JDialog)w;
      return null;
   }

   /** The first showing component of the class (named so, or a button with the text) in the window, or in any. */
   private static Component find(Container parent, Class type, String name) {
      if (parent == null) {
         for (Window w : Window.getWindows()) {
            Component c = w.isShowing() ? find(w, type, name) : null;
            if (c != null)
               return c;
         }
         return null;
      }
      for (Component c : parent.getComponents()) {
         if (type.isInstance(c) && c.isShowing() && !(type == JTextField.class && c instanceof JPasswordField)
               && (name == null || name.equals(c.getName())
                   || (c instanceof AbstractButton && name.equals(((AbstractButton)c).getText()))))
            return c;
         if (c instanceof Container) {
            Component found = find((Container)c, type, name);
            if (found != null)
               return found;
         }
      }
      return null;
   }
}
