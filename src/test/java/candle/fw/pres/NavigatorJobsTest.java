/*
 * Drives the running client's navigator through its own dialogs and checks what reaches the
 * server. Each test opens a window by clicking or firing an action with invokeLater, waits for it
 * with waitForDialog or CNPClientMgrTest.waitFor, finds its controls with find by class and name,
 * text or tool tip, and works them on the event dispatch thread with invokeAndWait. The static
 * workspace is set once before all tests and shared by them. Results are read back by server
 * requests, not from the screen.
 */
package candle.fw.pres;

import static org.junit.Assert.assertEquals;

import candle.fw.model.ManagedSystemListHelper;
import candle.fw.model.PBased;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTree;
import candle.fw.model.RequestFactory;
import candle.fw.model.UserManager;
import candle.fw.pres.adapters.WorkspaceFrame;
import candle.fw.resources.KfwBundle;

import com.objectspace.jgl.Sequence;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The navigator's editing jobs in the running client (CNPClientMgrTest.startClient,
 * SYSADMIN logged on; needs a display): managed system lists, the navigator's
 * views and their editor.
 */
public class NavigatorJobsTest {

   /**
    * Set once in startClient and only read afterwards; the tests depend on the client having at
    * least one workspace frame.
    */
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
      // The dialog is matched by title prefix, so the resource text only needs to start the title.
      final JDialog dialog = waitForDialog(KfwBundle.getBundle().getString("KFW0047"));
      // the first application (all managed systems), then the tool bar's "new list"
      SwingUtilities.invokeAndWait(() -> ((JTree)find(dialog, JTree.class, null)).setSelectionRow(1));
      // Polled because find only returns showing components, and the button may not show until the
      // row selection has taken effect.
      final AbstractButton create = (AbstractButton)CNPClientMgrTest.waitFor(
            () -> find(dialog, AbstractButton.class, KfwBundle.getBundle().getString("KFWs0010c")));
      // invokeLater, not invokeAndWait: if the prompt is modal, doClick would not return until it
      // closed, and the test thread could never fill it in.
      SwingUtilities.invokeLater(() -> create.doClick());
      final JDialog prompt = waitForDialog(KfwBundle.getBundle().getString("KFWs0010c"));
      SwingUtilities.invokeAndWait(() -> {
         ((JTextField)find(prompt, JTextField.class, null)).setText("Windows_Hosts");
         ((AbstractButton)find(prompt, AbstractButton.class, "OK")).doClick();
      });
      // Waits for the system list to show, which happens only after the prompt's OK has created
      // the list.
      final JList systems = (JList)CNPClientMgrTest.waitFor(() -> find(dialog, JList.class, "MS_LIST"));
      // the managed systems are not offered again as lists
      assertEquals(0, ((JList)find(dialog, JList.class, "MSL_LIST")).getModel().getSize());
      // Selection, Add and OK in one event-thread task, so no other event runs between them.
      SwingUtilities.invokeAndWait(() -> {
         // Index 0 is the first managed system offered; the server check below expects exactly one
         // member.
         systems.setSelectedIndex(0);
         ((AbstractButton)find(dialog, AbstractButton.class, "ADD_BUTTON")).doClick();
         ((AbstractButton)find(dialog, AbstractButton.class, ResString.getString("OK"))).doClick();
      });
      // waitFor stops on a non-null result, so the lambda returns the dialog only once it has
      // closed.
      CNPClientMgrTest.waitFor(() -> dialog.isShowing() ? null : dialog);
      // Read back from the server, so the count proves the OK saved the list.
      PBased list = ManagedSystemListHelper.GetManagedSystemList("Windows_Hosts");
      Sequence members = (Sequence)list.getProperty("-1043");
      assertEquals(1, members.size());
   }

   /** The navigator's tool bar: the logical view is presented and its editor shows both views; there the view's
       properties open, and an item's popup opens the item's properties, whose OK saves the new name (in that view). */
   @Test
   public void navigatorViewsFromToolBar() throws Exception {
      final Navigator navigator = CNPClientMgr.getNavigator(null);
      final Container frame = (Container)WorkspaceFrame.getFirstWorkspaceFrame().getComponent();
      // Matched by tool tip, which find also accepts as a name.
      final JComboBox views = (JComboBox)find(frame, JComboBox.class, KfwBundle.getBundle().getString("KFWc0501"));
      SwingUtilities.invokeAndWait(() -> views.setSelectedItem("Logical"));
      // Switching the view refills the tree asynchronously; polling until the node exists avoids
      // opening the editor on the old view.
      CNPClientMgrTest.waitFor(() -> navigator.getNode("Operating Systems", false, false));
      final AbstractButton edit = (AbstractButton)find(frame, AbstractButton.class, KfwBundle.getBundle().getString("KFWc0500"));
      SwingUtilities.invokeLater(() -> edit.doClick());
      final JDialog editor = waitForDialog(KfwBundle.getBundle().getString("KFWz0102"));
      final Container source = (Container)find(editor, JPanel.class, "NVE_SOURCE_PANEL");
      final Container target = (Container)find(editor, JPanel.class, "NVE_TARGET_PANEL");
      final JTree tree = (JTree)find(target, JTree.class, null);
      // Both trees load after the editor shows; the check is on their root names, joined as
      // "source/target".
      CNPClientMgrTest.waitFor(() -> (root(source) + "/" + root(target)).equals("Enterprise/Operating Systems") ? tree : null);

      SwingUtilities.invokeLater(() -> ((AbstractButton)find(target, AbstractButton.class, "Properties...")).doClick());
      JDialog view = waitForDialog("Navigator View Properties");
      assertEquals("Logical", ((JTextComponent)find(view, JTextComponent.class, "NAME")).getText());
      // Cancel leaves the view's properties unchanged for the checks further down.
      SwingUtilities.invokeAndWait(() -> ((AbstractButton)find(view, AbstractButton.class, ResString.getString("CANCEL"))).doClick());

      SwingUtilities.invokeAndWait(() -> {
         // Row 1 is the first row under the root of the target tree.
         Rectangle row = tree.getRowBounds(1);
         // A right-button press two pixels inside the row, with the popup-trigger flag set, is
         // what the tree's mouse handling sees as a request for its popup.
         tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
               InputEvent.BUTTON3_DOWN_MASK, row.x + 2, row.y + 2, 1, true, MouseEvent.BUTTON3));
      });
      final AbstractButton properties = (AbstractButton)CNPClientMgrTest.waitFor(
            () -> find(editor, JMenuItem.class, "Properties..."));
      SwingUtilities.invokeLater(() -> properties.doClick());
      final JDialog item = waitForDialog("Navigator Item Properties");
      final JTextComponent name = (JTextComponent)find(item, JTextComponent.class, "NAME");
      // The field is filled after the dialog shows, so the old name is waited for before it is
      // overwritten.
      CNPClientMgrTest.waitFor(() -> name.getText().equals("Windows OS") ? name : null);
      SwingUtilities.invokeAndWait(() -> {
         name.setText("Windows");
         ((AbstractButton)find(item, AbstractButton.class, ResString.getString("OK"))).doClick();
         ((AbstractButton)find(editor, AbstractButton.class, ResString.getString("CLOSE"))).doClick();
      });
      // Both views are asked for the same node: the rename must show in Logical only, Physical
      // keeps "Windows OS".
      for (String id : new String[] {"Logical", "Physical"}) {
         PBasedRequest request = RequestFactory.makeRequest("TOPOLOGY", 0, "STATEFUL", id);
         request.putConstraint("NODE", "Primary:WINHOST1:NT");
         request.execute();
         assertEquals(id.equals("Logical") ? "Windows" : "Windows OS",
               ((PBased)((PBasedTree)request.getResult()).elements().nextElement()).getProperty("-1022"));
      }
   }

   /** A right click on a navigator item, another one selected, offers and runs the pop-up of the item clicked. */
   @Test
   public void navigatorPopupActsOnItemClicked() throws Exception {
      final Navigator navigator = CNPClientMgr.getNavigator(null);
      final JTree tree = (JTree)navigator.getLayoutAdapter().getComponent();
      SwingUtilities.invokeAndWait(() -> {
         navigator.getNode("Enterprise", true, true);
         TreePath path = new TreePath(((PBasedTree)navigator.getCurrentContext().getModel())
               .getPathForNode(navigator.getNode("Primary:WINHOST1:NT", false, false)));
         // makeVisible expands the ancestors, so getPathBounds below returns the row's bounds
         // rather than null.
         tree.makeVisible(path);
         Rectangle row = tree.getPathBounds(path);
         tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
               InputEvent.BUTTON3_DOWN_MASK, row.x + 2, row.y + 2, 1, true, MouseEvent.BUTTON3));
      });
      // Returns null until a popup menu is showing with the item, so the poll keeps going.
      final AbstractButton situations = (AbstractButton)CNPClientMgrTest.waitFor(() -> {
         Container popup = (Container)WorkspaceActionsTest.find(null, JPopupMenu.class, null);
         return popup == null ? null : find(popup, JMenuItem.class, "Situations...");
      });
      SwingUtilities.invokeLater(() -> situations.doClick());
      // The title names the clicked item, which shows the popup acted on it and not on another
      // selection.
      final JDialog dialog = waitForDialog("Situation(s) for - Windows OS");
      // Disposed so no dialog is left showing for later tests that search windows by title.
      SwingUtilities.invokeAndWait(() -> dialog.dispose());
   }

   /** The name of the root of the tree in the panel. */
   private static Object root(Container panel) {
      // Row 0 is the tree's root; its node is read as a PBased.
      return ((PBased)((JTree)find(panel, JTree.class, null)).getPathForRow(0).getLastPathComponent()).getProperty("-1022");
   }

   static JDialog waitForDialog(final String titleStart) throws Exception {
      // Window.getWindows includes every window the client has made, hidden ones too; only showing
      // dialogs count, and the first whose title starts with titleStart is returned.
      return (JDialog)CNPClientMgrTest.waitFor(() -> {
         for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && ((JDialog)w).getTitle().startsWith(titleStart))
               return w;
         return null;
      });
   }

   /** The first showing component of the class in the window, named so, or a button with the text, or with the tool tip. */
   static Component find(Container parent, Class type, String name) {
      // Depth-first, in child order: a component is tested before its children, so an outer match
      // wins over one nested inside it. The parent itself is never tested.
      for (Component c : parent.getComponents()) {
         // With name null any showing instance of the class matches; otherwise the component name,
         // button text or tool tip must equal name exactly.
         if (type.isInstance(c) && c.isShowing() && (name == null || name.equals(c.getName())
               || c instanceof AbstractButton && name.equals(((AbstractButton)c).getText())
               || c instanceof JComponent && name.equals(((JComponent)c).getToolTipText())))
            return c;
         // Hidden containers are still searched, but their children don't show, so nothing inside
         // them matches.
         if (c instanceof Container) {
            Component found = find((Container)c, type, name);
            if (found != null)
               return found;
         }
      }
      // null when nothing matches, which waitFor callers treat as "not yet".
      return null;
   }
}
