package candle.fw.pres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedRequest;
import candle.fw.model.RequestFactory;
import candle.fw.pres.adapters.FilterState;
import candle.fw.pres.adapters.PredicateCellComposite;
import candle.fw.pres.adapters.TableAdapter;
import candle.fw.pres.adapters.WorkspaceFrame;
import candle.fw.pres.dialogs.ImageMapPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Edit > Properties on the table of logical disks (CNPClientMgrTest.startClient,
 * SYSADMIN logged on; needs a display): its filter and threshold pages reach the
 * view on screen and are saved with the workspace; a bad value is refused.
 */
public class PropertiesJobsTest {

   private static Workspace workspace;

   @BeforeClass
   public static void startClient() throws Exception {
      CNPClientMgrTest.startClient();
      workspace = CNPClientMgr.getNavigator(null).getCurrentWorkspace();
   }

   @Test
   public void filterAndThresholdReachTableAndAreSaved() throws Exception {
      final TableAdapter disks = (TableAdapter)CNPClientMgrTest.selectItemView("Primary:WINHOST1:NT", "kfw.TableAdapter");
      final JDialog dialog = openProperties(disks);
      // Filters: USEDMB not shown, the rows of drive C:; Thresholds: a free percent below 10 is critical
      SwingUtilities.invokeAndWait(() -> {
         JTable filter = grid(dialog);
         ((FilterState)filter.getValueAt(0, 4)).setSelected(false);
         enter(filter, 1, 1, "==", "'C:'");
         // APPLY before changing tabs, so the filter is applied while its page is shown.
         button(dialog, "APPLY").doClick();
         ((JTabbedPane)ViewJobsTest.find(dialog, JTabbedPane.class, null)).setSelectedIndex(1);
         JTable thresholds = grid(dialog);
         enter(thresholds, 0, 3, "<", "10");
         // the cell shows the operator chosen
         assertEquals("<", shown(thresholds, 0, 3).getText().trim());
         button(dialog, "OK").doClick();
      });
      CNPClientMgrTest.waitFor(() -> dialog.isShowing() ? null : dialog);
      assertShowsRedDriveC(disks);

      SwingUtilities.invokeAndWait(() -> workspace.getActionDispatcher().getAction(WorkspaceActions.Action.SAVE_WORKSPACE)
            .actionPerformed(new ActionEvent(WorkspaceFrame.getFirstWorkspaceFrame().getComponent(),
                                             ActionEvent.ACTION_PERFORMED, null)));
      // the save runs on its own thread: the server has the workspace when its disks view has a filter
      final MutablePBased saved = (MutablePBased)CNPClientMgrTest.waitFor(() -> {
         PBasedRequest request = RequestFactory.makeRequest("WORKSPACE", 0, "WORKSPACE", "Primary:WINHOST1:NT");
         request.execute();
         PBased state = (PBased)((PBased)((PBasedArray)((PBased)request.getResult()).getProperty("-10110")).at(0))
               .getProperty("-1029");
         return state != null && state.getProperty("-4050") != null ? request.getResult() : null;
      });
      // Laying out from the server's copy shows that the saved definition carries the filter and
      // threshold, not just the live view.
      SwingUtilities.invokeAndWait(() -> workspace.setWorkspaceDef(saved));
      // Looked up again, because the new layout holds a different table adapter.
      assertShowsRedDriveC((TableAdapter)workspace.findAdapters("kfw.TableAdapter").nextElement());
   }

   @Test
   public void badThresholdValueIsRefused() throws Exception {
      final TableAdapter disks = (TableAdapter)CNPClientMgrTest.selectItemView("Primary:WINHOST1:NT", "kfw.TableAdapter");
      final JDialog dialog = openProperties(disks);
      SwingUtilities.invokeAndWait(() -> {
         ((JTabbedPane)ViewJobsTest.find(dialog, JTabbedPane.class, null)).setSelectedIndex(1);
         JTable thresholds = grid(dialog);
         enter(thresholds, 1, 3, "==", "abc");
         // refused: the cell is red, and OK leaves the view's thresholds as they were
         assertEquals(Color.red, shown(thresholds, 1, 3).getBackground());
         button(dialog, "OK").doClick();
      });
      CNPClientMgrTest.waitFor(() -> dialog.isShowing() ? null : dialog);
      PBased layout = (PBased)disks.getState().getProperty("-4050");
      // With no layout, this checks the text "null", so a missing layout also passes.
      assertFalse(String.valueOf(layout == null ? null : layout.getProperty("-4055")).contains("abc"));
   }

   /** Every region of the gauges' style maps opens its panels, also in Properties opened again on the view. */
   @Test
   public void gaugeRegionsOpenTheirPanels() throws Exception {
      Adapter dial = CNPClientMgrTest.selectItemView("Primary:WINHOST1:NT", "kfw.CircularGauge");
      assertRegionsOpenPanels(openProperties(dial));
      // The second opening on the same view checks Properties opened again.
      assertRegionsOpenPanels(openProperties(dial));
      assertRegionsOpenPanels(openProperties(CNPClientMgrTest.selectItemView("unixhost1:KUX", "kfw.LinearGauge")));
   }

   /** Each region shows its panels as tabs beside the map (the plot's: the needle's page), then Cancel. */
   private static void assertRegionsOpenPanels(final JDialog dialog) throws Exception {
      SwingUtilities.invokeAndWait(() -> {
         Container style = (Container)((JTabbedPane)ViewJobsTest.find(dialog, JTabbedPane.class, null)).getSelectedComponent();
         JScrollPane settings = (JScrollPane)ViewJobsTest.find(style, JScrollPane.class, null);
         // Every child of the map must be a button, or the cast throws.
         for (Component region : ((Container)ViewJobsTest.find(style, ImageMapPanel.class, null)).getComponents()) {
            ((AbstractButton)region).doClick();
            JTabbedPane panels = (JTabbedPane)ViewJobsTest.find(settings.getViewport(), JTabbedPane.class, null);
            // The region's name in the message identifies which region failed. The Plot region
            // must also offer a Needle tab.
            assertTrue(region.getName(), panels != null && (!"Plot".equals(region.getName()) || panels.indexOfTab("Needle") >= 0));
         }
         button(dialog, "CANCEL").doClick();
      });
      CNPClientMgrTest.waitFor(() -> dialog.isShowing() ? null : dialog);
   }

   /** Edit > Properties, and the view chosen in its tree. */
   private static JDialog openProperties(final Adapter view) throws Exception {
      // the pages of the dialog become active once the workspace is laid out
      CNPClientMgrTest.waitFor(() -> CNPClientMgr.isWorkspaceSwitchInProgress(null) ? null : view);
      SwingUtilities.invokeLater(() -> workspace.getActionDispatcher().getAction(WorkspaceActions.Action.PROPERTIES)
            .actionPerformed(new ActionEvent(WorkspaceFrame.getFirstWorkspaceFrame().getComponent(),
                                             ActionEvent.ACTION_PERFORMED, null)));
      final JDialog dialog = (JDialog)CNPClientMgrTest.waitFor(() -> ViewJobsTest.findDialog(ResString.getString("PROPERTIES_TITLE")));
      SwingUtilities.invokeAndWait(() -> {
         JTree tree = (JTree)ViewJobsTest.find(dialog, JTree.class, null);
         // Selects the view's node by identity. The path is null if the view is not in the tree.
         tree.setSelectionPath(path(tree.getModel(), new TreePath(tree.getModel().getRoot()), view));
      });
      // The pages exist only after a view is selected.
      CNPClientMgrTest.waitFor(() -> ViewJobsTest.find(dialog, JTabbedPane.class, null));
      return dialog;
   }

   /** The red cell of drive C:'s free percent is the one row of the table, without its used megabytes. */
   private static void assertShowsRedDriveC(final TableAdapter table) throws Exception {
      CNPClientMgrTest.waitFor(() -> {
         JTable t = table.getTableComponent();
         // The filter has reached the table once a single row with "C:" is left.
         return t.getRowCount() == 1 && "C:".equals(t.getValueAt(0, 1)) ? t : null;
      });
      SwingUtilities.invokeAndWait(() -> {
         JTable t = table.getTableComponent();
         // Four columns remain after the hidden one is removed. Column 2 of row 0 must be drawn
         // red.
         assertEquals(4, t.getColumnCount());
         assertEquals(Color.red, t.prepareRenderer(t.getCellRenderer(0, 2), 0, 2).getBackground());
      });
   }

   /** A condition entered in the cell of the grid: its editor's operator chosen, the value typed, the cell left. */
   private static void enter(JTable grid, int row, int column, String operator, String value) {
      // The composite's first child holds the operator combo at index 1.
      grid.editCellAt(row, column);
      PredicateCellComposite cell = (PredicateCellComposite)grid.getEditorComponent();
      ((JComboBox)((Container)cell.getComponent(0)).getComponent(1)).setSelectedItem(operator);
      cell.setValue(value);
      // Stopping the edit commits the condition to the grid.
      grid.getCellEditor().stopCellEditing();
   }

   /** The first part of the cell as the grid draws it: the operator of its condition. */
   private static JLabel shown(JTable grid, int row, int column) {
      // The cell is prepared as the table would draw it, so colours and texts are the rendered
      // ones.
      return (JLabel)((Container)grid.prepareRenderer(grid.getCellRenderer(row, column), row, column)).getComponent(0);
   }

   /** The formula grid of the page shown: the first table of the selected tab. */
   private static JTable grid(JDialog dialog) {
      JTabbedPane pages = (JTabbedPane)ViewJobsTest.find(dialog, JTabbedPane.class, null);
      // Returns null while the dialog has no pages.
      return pages == null ? null : (JTable)ViewJobsTest.find((Container)pages.getSelectedComponent(), JTable.class, null);
   }

   private static AbstractButton button(JDialog dialog, String text) {
      // Text is looked up by resource key, so it matches the labels shown in any locale.
      return (AbstractButton)ViewJobsTest.find(dialog, AbstractButton.class, ResString.getString(text));
   }

   /**
    * Depth-first search comparing nodes by identity. Returns null when the target is not under the
    * path.
    */
   private static TreePath path(TreeModel model, TreePath path, Object target) {
      if (path.getLastPathComponent() == target)
         return path;
      for (int i = 0; i < model.getChildCount(path.getLastPathComponent()); i++) {
         TreePath found = path(model, path.pathByAddingChild(model.getChild(path.getLastPathComponent(), i)), target);
         if (found != null)
            return found;
      }
      return null;
   }
}
