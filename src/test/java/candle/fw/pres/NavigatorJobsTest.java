package candle.fw.pres;

import static org.junit.Assert.assertEquals;

import candle.fw.model.ManagedSystemListHelper;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTree;
import candle.fw.model.RequestFactory;
import candle.fw.model.UserManager;
import candle.fw.pres.adapters.WorkspaceFrame;
import candle.fw.pres.dialogs.NavigatorItemPropertiesDialog;
import candle.fw.resources.KfwBundle;

import com.objectspace.jgl.Sequence;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The navigator's editing jobs in the running client (CNPClientMgrTest.startClient,
 * SYSADMIN logged on; needs a display): managed system lists, navigator item
 * properties and the link wizard.
 */
public class NavigatorJobsTest {

   private static Workspace workspace;

   @BeforeClass
   public static void startClient() throws Exception {
      CNPClientMgrTest.startClient();
      workspace = WorkspaceFrame.getFirstWorkspaceFrame().getWorkspace();
   }

   /** Tools > Managed system lists: a new list of one managed system, saved by OK, is on the server. */
   @Test
   public void managedSystemListIsSavedOnServer() throws Exception {
      UserManager.setCurrentUser(UserManager.getUser("SYSADMIN"));
      SwingUtilities.invokeLater(() -> workspace.getActionDispatcher().getAction(WorkspaceActions.Action.MSL_EDITOR)
            .actionPerformed(new ActionEvent(WorkspaceFrame.getFirstWorkspaceFrame().getComponent(),
                  ActionEvent.ACTION_PERFORMED, null)));
      final JDialog dialog = waitForDialog(KfwBundle.getBundle().getString("KFW0047"));
      // the first application (all managed systems), then the tool bar's "new list"
      SwingUtilities.invokeAndWait(() -> ((JTree)find(dialog, JTree.class, null)).setSelectionRow(1));
      final AbstractButton create = (AbstractButton)CNPClientMgrTest.waitFor(
            () -> find(dialog, AbstractButton.class, KfwBundle.getBundle().getString("KFWs0010c")));
      SwingUtilities.invokeLater(() -> create.doClick());
      final JDialog prompt = waitForDialog(KfwBundle.getBundle().getString("KFWs0010c"));
      SwingUtilities.invokeAndWait(() -> {
         ((JTextField)find(prompt, JTextField.class, null)).setText("Windows_Hosts");
         ((AbstractButton)find(prompt, AbstractButton.class, "OK")).doClick();
      });
      final JList systems = (JList)CNPClientMgrTest.waitFor(() -> find(dialog, JList.class, "MS_LIST"));
      SwingUtilities.invokeAndWait(() -> {
         systems.setSelectedIndex(0);
         ((AbstractButton)find(dialog, AbstractButton.class, "ADD_BUTTON")).doClick();
         ((AbstractButton)find(dialog, AbstractButton.class, ResString.getString("OK"))).doClick();
      });
      CNPClientMgrTest.waitFor(() -> dialog.isShowing() ? null : dialog);
      PBased list = ManagedSystemListHelper.GetManagedSystemList("Windows_Hosts");
      Sequence members = (Sequence)list.getProperty("-1043");
      assertEquals(1, members.size());
   }

   /** A navigator item's properties dialog, as the navigator view editor opens it: OK saves the new name. */
   @Test
   public void navigatorItemPropertiesSaveName() throws Exception {
      final Navigator navigator = CNPClientMgr.getNavigator(null);
      final MutablePBased item = navigator.getNode("unixhost1:KUX", false, false);
      SwingUtilities.invokeLater(() -> NavigatorItemPropertiesDialog.make((Container)WorkspaceFrame.getFirstWorkspaceFrame()
            .getComponent(), "Item Properties", item, navigator, false).run());
      final JDialog dialog = waitForDialog("Item Properties");
      SwingUtilities.invokeAndWait(() -> {
         ((JTextComponent)find(dialog, JTextComponent.class, "NAME")).setText("Unix Host One");
         ((AbstractButton)find(dialog, AbstractButton.class, ResString.getString("OK"))).doClick();
      });
      CNPClientMgrTest.waitFor(() -> dialog.isShowing() ? null : dialog);
      PBasedRequest request = RequestFactory.makeRequest("TOPOLOGY", 0, "STATEFUL", "Physical");
      request.putConstraint("NODE", "unixhost1:KUX");
      request.execute();
      PBasedTree tree = (PBasedTree)request.getResult();
      assertEquals("Unix Host One", ((PBased)tree.elements().nextElement()).getProperty("-1022"));
   }

   static JDialog waitForDialog(final String titleStart) throws Exception {
      return (JDialog)CNPClientMgrTest.waitFor(() -> {
         for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && ((JDialog)w).getTitle().startsWith(titleStart))
               return w;
         return null;
      });
   }

   /** The first showing component of the class in the window, named so, or a button with the text or tool tip. */
   static Component find(Container parent, Class type, String name) {
      for (Component c : parent.getComponents()) {
         if (type.isInstance(c) && c.isShowing() && (name == null || name.equals(c.getName())
               || c instanceof AbstractButton && (name.equals(((AbstractButton)c).getText())
                  || name.equals(((AbstractButton)c).getToolTipText()))))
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
