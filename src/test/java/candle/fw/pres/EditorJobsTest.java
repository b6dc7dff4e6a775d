/*
 * Drives the query, situation and user editors of the shared running client through Swing and
 * checks what the server then holds. Each test sets SYSADMIN as current user, fires a workspace
 * action, waits for a dialog by the start of its title, fills fields found by component name,
 * button text or tool tip, and clicks OK, Apply or Delete. Clicks that open a modal dialog are
 * queued with invokeLater, because a modal dialog blocks the event-thread task that shows it; the
 * test thread then polls for the dialog with waitFor. The result is read back through
 * RequestFactory requests, and modal dialogs are disposed in finally blocks so one test's
 * leftovers do not hide the next test's dialogs.
 */
package candle.fw.pres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import candle.fw.model.PBased;
import candle.fw.model.PBasedRequest;
import candle.fw.model.RequestFactory;
import candle.fw.model.User;
import candle.fw.model.UserManager;
import candle.fw.pres.adapters.TableModelAdapter;
import candle.fw.pres.adapters.WorkspaceFrame;
import candle.fw.resources.KfwBundle;

import com.objectspace.jgl.Sequence;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The editors of the running client (SYSADMIN logged on to the stand-in server;
 * needs a display): what they create is held by the server.
 */
public class EditorJobsTest {

   /**
    * Starts or reuses the single client of the JVM, logged on as SYSADMIN.
    */
   @BeforeClass
   public static void startClient() throws Exception {
      CNPClientMgrTest.startClient();
   }

   /** Tools > Query editor, Create New: the query named in the Create Query dialog, with the attributes then
       chosen as its columns, is stored and listed; the editor shows its columns. */
   @Test
   public void createQueryIsStoredAndListed() throws Exception {
      // Application index 0 and attributes 0 to 1, so two columns; the editor's list is polled
      // until it shows both.
      final JDialog selection = createQuery("Busy Disks", 0, 1);
      CNPClientMgrTest.waitFor(() -> {
         JList columns = (JList)find(selection, JList.class, null);
         return columns != null && columns.getModel().getSize() == 2 ? columns : null;
      });
      // The editor stays open after createQuery, so it is disposed here on the event thread.
      SwingUtilities.invokeAndWait(() -> selection.dispose());

      PBasedRequest request = RequestFactory.makeRequest("QUERY", 0, "QUERY", "");
      request.execute();
      PBased stored = null;
      // Scans every stored query and keeps the last one whose -1022 property equals the name.
      for (Enumeration e = ((Sequence)request.getResult()).elements(); e.hasMoreElements(); ) {
         PBased query = (PBased)e.nextElement();
         if ("Busy Disks".equals(query.getProperty("-1022")))
            stored = query;
      }
      assertNotNull(stored);
      assertEquals("CMS", ((PBased)stored.getProperty("-2504")).getProperty("-2507"));
      // The two attributes chosen come back as a two-element sequence in the stored query.
      assertEquals(2, ((Sequence)((PBased)stored.getProperty("-1039")).getProperty("-16003")).size());
   }

   /** Query editor, Create New for the second application: the new query is listed under that application. */
   @Test
   public void createdQueryShowsUnderItsApplication() throws Exception {
      try {
         // Second application (index 1) and attribute range 0 to 0, so one column.
         final JDialog selection = createQuery("Busy CPUs", 1, 0);
         // The editor's tree selection is polled until it lands on the new query's node.
         TreePath shown = (TreePath)CNPClientMgrTest.waitFor(() -> {
            TreePath p = ((JTree)find(selection, JTree.class, null)).getSelectionPath();
            return p != null && "Busy CPUs".equals(((PBased)p.getLastPathComponent()).getProperty("-1022")) ? p : null;
         });
         // The parent of the selected node in the tree is the application it was filed under.
         PBased application = (PBased)shown.getParentPath().getLastPathComponent();
         assertEquals("Unix OS", application.getProperty("-1022"));
         assertEquals(((PBased)shown.getLastPathComponent()).getProperty("-1032"), application.getProperty("-1020"));
      } finally {
         closeModalDialogs();
      }
   }

   /** Opens the query editor and creates a query of the application chosen, with the first attributes up to the
       last one given as its columns; returns the editor. */
   private static JDialog createQuery(String name, int application, int lastAttribute) throws Exception {
      // The user is set before each action so the action runs for SYSADMIN whatever an earlier
      // test left.
      UserManager.setCurrentUser(UserManager.getUser("SYSADMIN"));
      fire(WorkspaceActions.Action.QUERY_MANAGEMENT);
      final JDialog selection = waitForDialog(KfwBundle.getBundle().getString("KFWc0098aa"));
      // Create New is polled until it shows and is enabled, since the editor fills in after it
      // opens.
      final AbstractButton createNew = (AbstractButton)CNPClientMgrTest.waitFor(() -> {
         AbstractButton b = (AbstractButton)find(selection, AbstractButton.class,
               KfwBundle.getBundle().getString("KFWc0098a"));
         return b != null && b.isEnabled() ? b : null;
      });
      SwingUtilities.invokeLater(() -> createNew.doClick());
      final JDialog create = waitForDialog(KfwBundle.getBundle().getString("KFWc0093"));
      // Fills and confirms the Create Query dialog in one event-thread task: name, application
      // index, first table row, then OK.
      SwingUtilities.invokeAndWait(() -> {
         ((JTextComponent)find(create, Component.class, "Name_Field")).setText(name);
         ((JComboBox)find(create, Component.class, "Category_Chooser")).setSelectedIndex(application);
         ((JTable)find(create, JTable.class, null)).setRowSelectionInterval(0, 0);
         ((AbstractButton)find(create, AbstractButton.class, ResString.getString("OK"))).doClick();
      });
      // setSelectionInterval(0, lastAttribute) selects lastAttribute + 1 entries, e.g. 1 gives two
      // columns.
      final JDialog attributes = waitForDialog(ResString.getString("ATTRSELECT"));
      SwingUtilities.invokeAndWait(() -> {
         ((JList)find(attributes, JList.class, "ATTRITEM")).setSelectionInterval(0, lastAttribute);
         ((AbstractButton)find(attributes, AbstractButton.class, ResString.getString("OK"))).doClick();
      });
      // The editor is still open; the caller must close it.
      return selection;
   }

   /** Query editor: the seeded disk query selected shows its attributes, Advanced... its sort column. */
   @Test
   public void selectedQueryShowsItsSpecification() throws Exception {
      UserManager.setCurrentUser(UserManager.getUser("SYSADMIN"));
      fire(WorkspaceActions.Action.QUERY_MANAGEMENT);
      final JDialog editor = waitForDialog(KfwBundle.getBundle().getString("KFWc0098aa"));
      try {
         // The selected query's attributes load after selection, so the list is polled until it
         // holds its five entries.
         selectNode(editor, "Windows OS", "NT_Logical_Disk");
         JList attributes = (JList)CNPClientMgrTest.waitFor(() -> {
            JList l = (JList)find(editor, JList.class, null);
            return l != null && l.getModel().getSize() == 5 ? l : null;
         });
         assertEquals("FREEPCT", attributes.getModel().getElementAt(2));
         final AbstractButton advanced = (AbstractButton)find(editor, AbstractButton.class, ResString.getString("ADVANCED"));
         // Advanced opens a modal dialog, hence invokeLater.
         SwingUtilities.invokeLater(() -> advanced.doClick());
         JDialog options = waitForDialog(KfwBundle.getBundle().getString("KFWc0098k"));
         assertEquals("FREEPCT", ((JComboBox)find(options, JComboBox.class, "Sort_By_Attribute")).getSelectedItem());
      } finally {
         closeModalDialogs();
      }
   }

   /** Situation editor: a seeded situation selected, Create another, Apply: the copy is held with its formula. */
   @Test
   public void createAnotherSituationCopiesItsFormula() throws Exception {
      UserManager.setCurrentUser(UserManager.getUser("SYSADMIN"));
      fire(WorkspaceActions.Action.SITUATION_EDITOR);
      try {
         final JDialog editor = waitForDialog("Situation");
         selectNode(editor, "Windows OS", "NT_Disk_Low");
         // Waits for the formula grid to show columns before acting on the selected situation.
         waitForFormula(editor);
         // The Create another button is found by its tool tip; queued because it opens the name
         // dialog.
         SwingUtilities.invokeLater(() -> ((AbstractButton)findTip(editor, KfwBundle.getBundle().getString("KFW0065c"))).doClick());
         final JDialog name = waitForDialog(KfwBundle.getBundle().getString("KFWc0081b"));
         SwingUtilities.invokeAndWait(() -> {
            ((JTextComponent)find(name, Component.class, "SIT_NAME")).setText("NT_Disk_Copy");
            ((AbstractButton)find(name, AbstractButton.class, ResString.getString("OK"))).doClick();
         });
         // Apply is only clicked once the name dialog has closed.
         CNPClientMgrTest.waitFor(() -> name.isShowing() ? null : name);
         SwingUtilities.invokeAndWait(() ->
               ((AbstractButton)find(editor, AbstractButton.class, ResString.getString("APPLY"))).doClick());
         PBasedRequest request = RequestFactory.makeRequest("SITUATION", 0, "", "NT_Disk_Copy");
         request.execute();
         // The copy is read back from the server by its new name, and its -17007 property must
         // name the same attribute.
         assertTrue(String.valueOf(((PBased)request.getResult()).getProperty("-17007")).contains("FREEPCT"));
      } finally {
         closeModalDialogs();
      }
   }

   /** Situation editor, Delete: the confirmation closed without an answer keeps the situation. */
   @Test
   public void closedDeleteConfirmationKeepsSituation() throws Exception {
      UserManager.setCurrentUser(UserManager.getUser("SYSADMIN"));
      fire(WorkspaceActions.Action.SITUATION_EDITOR);
      try {
         final JDialog editor = waitForDialog("Situation");
         selectNode(editor, "Windows OS", "NT_Disk_Low");
         waitForFormula(editor);
         SwingUtilities.invokeLater(() -> ((AbstractButton)findTip(editor, KfwBundle.getBundle().getString("KFW0065e"))).doClick());
         final JDialog confirm = waitForDialog(KfwBundle.getBundle().getString("KFWc0698b"));
         // Sends the window-closing event a title-bar close would, so no button of the
         // confirmation is pressed.
         SwingUtilities.invokeAndWait(() -> confirm.dispatchEvent(new WindowEvent(confirm, WindowEvent.WINDOW_CLOSING)));
         CNPClientMgrTest.waitFor(() -> confirm.isShowing() ? null : confirm);
         // still held: the request finds it
         RequestFactory.makeRequest("SITUATION", 0, "", "NT_Disk_Low").execute();
      } finally {
         closeModalDialogs();
      }
   }

   /** Situation editor: BETWEEN chosen in an empty formula cell opens the range dialog; the range
       entered there is accepted. */
   @Test
   public void betweenFunctionOpensItsDialog() throws Exception {
      UserManager.setCurrentUser(UserManager.getUser("SYSADMIN"));
      fire(WorkspaceActions.Action.SITUATION_EDITOR);
      try {
         final JDialog editor = waitForDialog("Situation");
         selectNode(editor, "Unix OS", "UX_CPU_High");
         final JTable formula = waitForFormula(editor);
         SwingUtilities.invokeAndWait(() -> {
            // Starts editing row 1, column 0; the cell editor's first child holds the function
            // combo box as its first component.
            formula.editCellAt(1, 0);
            Container cell = (Container)formula.getEditorComponent();
            ((JComboBox)((Container)cell.getComponent(0)).getComponent(0)).setSelectedItem("BETWEEN");
         });
         final JDialog range = waitForDialog(ResString.getString("BETWEEN_DLG_TITLE"));
         SwingUtilities.invokeAndWait(() -> {
            // The first text component of the range dialog is the start value; component 3 of the
            // same parent is the end value.
            JTextComponent start = (JTextComponent)find(range, JTextComponent.class, null);
            start.setText("80");
            ((JTextComponent)start.getParent().getComponent(3)).setText("95");
            ((AbstractButton)find(range, AbstractButton.class, ResString.getString("OK"))).doClick();
         });
         // Commits the edited cell so its value can be read from the table.
         SwingUtilities.invokeAndWait(() -> formula.getCellEditor().stopCellEditing());
         String shown = String.valueOf(formula.getValueAt(1, 0));
         // Start 80 and end 95 entered show as "80,95,0" at the end of the cell text.
         assertTrue(shown, shown.endsWith(" == 80,95,0"));
         // not marked refused
         assertNull(formula.getToolTipText(), ((TableModelAdapter)formula.getModel()).getThresholdProperty(1, "UX_System.CPUBUSY"));
      } finally {
         closeModalDialogs();
      }
   }

   /** Administer Users: Create New User from the user table's pop-up, then OK: the server holds the user. */
   @Test
   public void createUserFromThePopup() throws Exception {
      UserManager.setCurrentUser(UserManager.getUser("SYSADMIN"));
      fire(WorkspaceActions.Action.ADMINISTER_USERS);
      try {
         final JDialog admin = waitForDialog(KfwBundle.getBundle().getString("KFWc0100"));
         // Polls until the user table lists at least two users, so the pop-up opens over a filled
         // table.
         final JTable users = (JTable)CNPClientMgrTest.waitFor(() -> {
            JTable t = (JTable)find(admin, JTable.class, null);
            return t != null && t.getRowCount() >= 2 ? t : null;
         });
         // a right click as this platform gives it: the pop-up trigger came with the press
         SwingUtilities.invokeAndWait(() -> users.dispatchEvent(new MouseEvent(users, MouseEvent.MOUSE_RELEASED,
               System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON3)));
         final String createNew = KfwBundle.getBundle().getString("KFWc0105");
         // The pop-up may show in its own window, so every showing window is searched for the
         // item.
         final AbstractButton item = (AbstractButton)CNPClientMgrTest.waitFor(() -> {
            for (Window w : Window.getWindows()) {
               Component c = w.isShowing() ? find(w, AbstractButton.class, createNew) : null;
               if (c != null)
                  return c;
            }
            return null;
         });
         SwingUtilities.invokeLater(() -> item.doClick());
         // The create dialog's title starts with the same bundle text as the menu item.
         final JDialog create = waitForDialog(createNew);
         SwingUtilities.invokeAndWait(() -> {
            ((JTextComponent)find(create, Component.class, "CREATE_USER_ID")).setText("NEWUSER1");
            ((AbstractButton)find(create, AbstractButton.class, ResString.getString("OK"))).doClick();
         });
         CNPClientMgrTest.waitFor(() -> create.isShowing() ? null : create);
         SwingUtilities.invokeAndWait(() ->
               ((AbstractButton)find(admin, AbstractButton.class, ResString.getString("OK"))).doClick());
         // The user list updates after OK, so UserManager is polled until NEWUSER1 is found.
         User made = (User)CNPClientMgrTest.waitFor(() -> UserManager.getUser("NEWUSER1"));
         // its situation editor lists the applications of the seed's users
         assertEquals(UserManager.getUser("SYSADMIN").getAllowedApplications(), made.getAllowedApplications());
      } finally {
         closeModalDialogs();
      }
   }

   /** Tools > Situation editor, Create: the situation made in the Create Situation dialog, with its formula
       set in the editor's grid, is held by the server with that formula; Delete takes it off the server. */
   @Test
   public void createSituationWithFormulaThenDelete() throws Exception {
      UserManager.setCurrentUser(UserManager.getUser("SYSADMIN"));
      fire(WorkspaceActions.Action.SITUATION_EDITOR);
      try {
         // The editor work runs in a helper so the finally block covers every dialog it opens.
         editSituation();
      } finally {
         // no modal dialog of the test stays open
         closeModalDialogs();
      }
   }

   /** Selects in the dialog's tree the node labelled so below its expanded parent. */
   private static void selectNode(JDialog dialog, String parent, final String label) throws Exception {
      // Polls until the tree shows the parent row, since the tree fills asynchronously.
      final JTree tree = (JTree)CNPClientMgrTest.waitFor(() -> {
         JTree t = (JTree)find(dialog, JTree.class, null);
         return t != null && row(t, parent) >= 0 ? t : null;
      });
      SwingUtilities.invokeAndWait(() -> tree.expandRow(row(tree, parent)));
      // Expansion can add the child rows later, so the label's row is polled for and computed
      // again after expanding.
      final int r = (Integer)CNPClientMgrTest.waitFor(() -> row(tree, label) >= 0 ? row(tree, label) : null);
      SwingUtilities.invokeAndWait(() -> tree.setSelectionRow(r));
   }

   /**
    * Scans the visible rows only, comparing the -1022 property of PBased nodes; the first match
    * wins and -1 means not shown.
    */
   private static int row(JTree tree, String label) {
      for (int i = 0; i < tree.getRowCount(); i++) {
         Object node = tree.getPathForRow(i).getLastPathComponent();
         if (node instanceof PBased && label.equals(((PBased)node).getProperty("-1022")))
            return i;
      }
      return -1;
   }

   /**
    * A grid with no columns yet counts as not loaded.
    */
   private static JTable waitForFormula(final JDialog editor) throws Exception {
      return (JTable)CNPClientMgrTest.waitFor(() -> {
         JTable t = (JTable)find(editor, JTable.class, null);
         return t != null && t.getColumnCount() > 0 ? t : null;
      });
   }

   /**
    * Only modal, showing dialogs are disposed, on the event thread, so the workspace window stays
    * open.
    */
   private static void closeModalDialogs() throws Exception {
      SwingUtilities.invokeAndWait(() -> {
         for (Window w : Window.getWindows())
            if (w instanceof JDialog && ((JDialog)w).isModal() && w.isShowing())
               w.dispose();
      });
   }

   private static void editSituation() throws Exception {
      final JDialog editor = waitForDialog("Situation");
      final AbstractButton create = (AbstractButton)CNPClientMgrTest.waitFor(() ->
            findTip(editor, KfwBundle.getBundle().getString("KFW0065a")));
      SwingUtilities.invokeLater(() -> create.doClick());
      final JDialog name = waitForDialog(KfwBundle.getBundle().getString("KFWc0081b"));
      SwingUtilities.invokeAndWait(() -> ((JTextComponent)find(name, Component.class, "SIT_NAME")).setText("Disk_Full"));
      SwingUtilities.invokeAndWait(() ->
            ((AbstractButton)find(name, AbstractButton.class, ResString.getString("OK"))).doClick());
      // a new situation asks for the attribute of its formula's first column
      final JDialog attributes = waitForDialog(ResString.getString("ATTRSELECT"));
      // The attribute group is chosen in its own event-thread task before the item list is used in
      // the next task.
      SwingUtilities.invokeAndWait(() -> ((JList)find(attributes, JList.class, "ATTRGROUP")).setSelectedIndex(0));
      SwingUtilities.invokeAndWait(() -> {
         ((JList)find(attributes, JList.class, "ATTRITEM")).setSelectedIndex(0);
         ((AbstractButton)find(attributes, AbstractButton.class, ResString.getString("OK"))).doClick();
      });
      // the condition "> (( 9" entered in the formula grid's first cell is refused: Apply keeps nothing;
      // then "> 90", Apply
      final JTable formula = (JTable)CNPClientMgrTest.waitFor(() -> {
         JTable t = (JTable)find(editor, JTable.class, null);
         return t != null && t.getColumnCount() > 0 ? t : null;
      });
      final AbstractButton apply = (AbstractButton)find(editor, AbstractButton.class, ResString.getString("APPLY"));
      // The first pass enters a refused condition, the second a valid one; before each Apply the
      // server must not yet hold Disk_Full.
      for (final String value : new String[] {"(( 9", "90"}) {
         try {
            RequestFactory.makeRequest("SITUATION", 0, "", "Disk_Full").execute();
            // fail throws an AssertionError, which the catch of Exception below does not swallow,
            // so only a failing request counts as not found.
            fail("the situation is held with a refused cell");
         } catch (Exception e) {
            // not found
         }
         SwingUtilities.invokeAndWait(() -> {
            formula.editCellAt(0, 0);
            Container cell = (Container)formula.getEditorComponent();
            for (Component c : ((Container)cell.getComponent(0)).getComponents())
               ((JComboBox)c).setSelectedItem(">");   // the function box has no ">"
            ((JTextComponent)find(cell, JTextComponent.class, null)).setText(value);
            // Commits the cell so Apply sees the entered value.
            formula.getCellEditor().stopCellEditing();
         });
         // Queued because Apply may show a modal message.
         SwingUtilities.invokeLater(() -> apply.doClick());
         // The condition is true at once; it only waits for one event-thread task queued behind
         // the Apply click.
         CNPClientMgrTest.waitFor(() -> Boolean.TRUE);
      }
      // Any message box still showing means Apply was refused; its text becomes the failure
      // message.
      JOptionPane message = (JOptionPane)CNPClientMgrTest.find(JOptionPane.class);
      assertNull(message == null ? null : String.valueOf(message.getMessage()), message);
      PBasedRequest request = RequestFactory.makeRequest("SITUATION", 0, "", "Disk_Full");
      request.execute();
      Sequence stored = (Sequence)((PBased)request.getResult()).getProperty("-17007");
      assertTrue(stored.size() > 0);
      // The ">" and 90 entered come back in the stored formula as "*GT 90".
      assertTrue(String.valueOf(stored), String.valueOf(stored).contains("*GT 90"));

      // Delete (confirmed): the server no longer holds it
      SwingUtilities.invokeLater(() -> ((AbstractButton)findTip(editor, KfwBundle.getBundle().getString("KFW0065e"))).doClick());
      final JDialog confirm = waitForDialog(KfwBundle.getBundle().getString("KFWc0698b"));
      // The Look and Feel's label for the Yes button, so it matches what the confirmation shows.
      SwingUtilities.invokeAndWait(() ->
            ((AbstractButton)find(confirm, AbstractButton.class, UIManager.getString("OptionPane.yesButtonText"))).doClick());
      CNPClientMgrTest.waitFor(() -> confirm.isShowing() ? null : confirm);
      // After the confirmed delete the request must fail.
      try {
         RequestFactory.makeRequest("SITUATION", 0, "", "Disk_Full").execute();
         fail("the situation is still held");
      } catch (Exception e) {
         // not found
      }
   }

   private static Workspace workspace() {
      return WorkspaceFrame.getFirstWorkspaceFrame().getWorkspace();
   }

   /** Chooses the action of the workspace's menu bar and tool bar (as its menu item does). */
   private static void fire(final int id) {
      // Calls the action directly with the workspace window as source, as its menu item would;
      // queued because the action may open a modal dialog.
      SwingUtilities.invokeLater(() -> workspace().getActionDispatcher().getAction(id).actionPerformed(
            new ActionEvent(WorkspaceFrame.getFirstWorkspaceFrame().getComponent(), ActionEvent.ACTION_PERFORMED, null)));
   }

   /**
    * Title prefix match; the first showing dialog in Window.getWindows order wins.
    */
   private static JDialog waitForDialog(final String titleStart) throws Exception {
      return (JDialog)CNPClientMgrTest.waitFor(() -> {
         for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && ((JDialog)w).getTitle().startsWith(titleStart))
               return w;
         return null;
      });
   }

   /** The first showing button with the tool tip in the window. */
   private static Component findTip(Container parent, String tip) {
      // Depth-first search; hidden buttons are skipped.
      for (Component c : parent.getComponents()) {
         if (c instanceof AbstractButton && c.isShowing() && tip.equals(((AbstractButton)c).getToolTipText()))
            return c;
         Component found = c instanceof Container ? findTip((Container)c, tip) : null;
         if (found != null)
            return found;
      }
      return null;
   }

   /** The first showing component of the class in the window, named so or a button with the text. */
   private static Component find(Container parent, Class type, String name) {
      // A null name matches any showing component of the class; otherwise the component's name or,
      // for buttons, their text must equal it.
      for (Component c : parent.getComponents()) {
         if (type.isInstance(c) && c.isShowing() && (name == null || name.equals(c.getName())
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
