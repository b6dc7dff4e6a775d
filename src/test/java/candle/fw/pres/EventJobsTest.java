package candle.fw.pres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedContainer;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTable;
import candle.fw.model.PBasedTree;
import candle.fw.model.RequestFactory;
import candle.fw.pres.adapters.EventConsoleAdapter;
import candle.fw.pres.adapters.NavigatorGraphAdapter;
import candle.fw.pres.adapters.WorkspaceFrame;
import candle.fw.pres.dialogs.SituationPropertiesDialog;
import candle.fw.resources.KfwBundle;

import ilog.views.sdm.IlvSDMModel;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The event console of the seeded Enterprise workspace in the running client
 * (CNPClientMgrTest.startClient, SYSADMIN logged on; needs a display): its
 * filters and the pop-up jobs of its events (close, event results, edit action).
 */
public class EventJobsTest {

   private static Navigator navigator;

   @BeforeClass
   public static void startClient() throws Exception {
      CNPClientMgrTest.startClient();
      navigator = CNPClientMgr.getNavigator(null);
   }

   /** Close Event on an open event: the server sends it back closed, and it takes the place of its open row;
       the graphic view's item of its system no longer has its flag. */
   @Test
   public void closedEventTakesItsRow() throws Exception {
      final PresentationAdapter console = showConsole();
      // The graph of the workspace's first NavigatorGraphAdapter.
      final IlvSDMModel graph = ((NavigatorGraphAdapter)navigator.getCurrentWorkspace()
            .findAdapters("kfw.NavigatorGraphAdapter").nextElement()).getSDMEngine().getModel();
      // The flag must be there before the close, so its going away afterwards is meaningful.
      CNPClientMgrTest.waitFor(() -> flag(graph, "UNIX Systems"));
      final int row = rowOf(console, "UX_CPU_High");
      // The event's key is read before the close. The closed row must carry the same key.
      Object key = ((PBasedArray)((PBasedTable)console.getModel()).getRow(row)).getProperty("-13026");
      JMenuItem close = popupItem(console, row, "Close");
      SwingUtilities.invokeAndWait(() -> close.doClick());
      PBasedArray closed = (PBasedArray)CNPClientMgrTest.waitFor(() -> {
         // The row is looked up again after the close, because the closed event may not keep its
         // index.
         PBasedArray r = (PBasedArray)((PBasedTable)console.getModel()).getRow(rowOf(console, "UX_CPU_High"));
         return "N".equals(r.getProperty("ISITSTSH.DELTASTAT")) ? r : null;
      });
      assertEquals(key, closed.getProperty("-13026"));
      // There are still two rows: the closed event replaced its open row instead of being added.
      assertEquals(2, ((PBasedTable)console.getModel()).getRowCount());
      CNPClientMgrTest.waitFor(() -> flag(graph, "UNIX Systems") == null ? graph : null);
   }

   /** The flag (its colour) of the graphic view's item of the navigator item; null if none or not shown. */
   private static Object flag(IlvSDMModel graph, String id) {
      Object item = StatusJobsTest.shown(graph, id);
      return item == null ? null : graph.getObjectProperty(item, "decoration");
   }

   /** Stop of a situation (its pop-up in the situation editor): its event shows stopped; Start raises it again. */
   @Test
   public void stoppedSituationShowsInItsRow() throws Exception {
      final PresentationAdapter console = showConsole();
      // STOP must show "P" and START "Y". START comes last so the situation runs again for the
      // other tests.
      for (String[] action : new String[][] {{"STOP", "P"}, {"START", "Y"}}) {
         SituationPropertiesDialog.DoSituationAction(null, action[0], "UX_CPU_High", null);
         CNPClientMgrTest.waitFor(() -> action[1].equals(((PBasedArray)((PBasedTable)console.getModel())
               .getRow(rowOf(console, "UX_CPU_High"))).getProperty("ISITSTSH.DELTASTAT")) ? console : null);
      }
   }

   /** An event that arrives while the console is paused shows once it is resumed, also when a full refresh
       (as the aging timer ends with) came in between. */
   @Test
   public void pausedConsoleShowsEventsOnResume() throws Exception {
      final EventConsoleAdapter console = (EventConsoleAdapter)showConsole();
      final KeyedContext context = (KeyedContext)console.getContext();
      SwingUtilities.invokeAndWait(() -> console.consolePause());
      try {
         SituationPropertiesDialog.DoSituationAction(null, "STOP", "UX_CPU_High", null);
         // the context keeps the stopped event; the paused console does not show it yet
         CNPClientMgrTest.waitFor(() -> {
            // All rows are read under the context's lock, since they arrive on the context's
            // thread.
            synchronized (context.getContextLock()) {
               return "P".equals(status(context.getAllRows(), "UX_CPU_High")) ? context : null;
            }
         });
         SwingUtilities.invokeAndWait(() -> {
            // Updating the paused console from its model stands for the full refresh. The event
            // must still show after the resume.
            console.updateComponentFromModel();
            console.consoleResume();
         });
         CNPClientMgrTest.waitFor(() -> "P".equals(status((PBasedTable)console.getModel(), "UX_CPU_High")) ? console : null);
      } finally {
         // The finally resumes and restarts the situation even after a failure, so later tests
         // find the console live and the event raised.
         SwingUtilities.invokeAndWait(() -> console.consoleResume());
         SituationPropertiesDialog.DoSituationAction(null, "START", "UX_CPU_High", null);
      }
      CNPClientMgrTest.waitFor(() -> "Y".equals(status((PBasedTable)console.getModel(), "UX_CPU_High")) ? console : null);
   }

   /** The console's Critical filter shows only the critical event; taken off, every event again. */
   @Test
   public void criticalFilterShowsCriticalEvents() throws Exception {
      final PresentationAdapter console = showConsole();
      final JToggleButton critical = (JToggleButton)WorkspaceActionsTest.find(null, JToggleButton.class,
            ResString.getString("FILTER_CRITICAL"));
      // The first click turns the Critical filter on. The second, below, turns it off.
      SwingUtilities.invokeAndWait(() -> critical.doClick());
      PBasedTable shown = (PBasedTable)CNPClientMgrTest.waitFor(() ->
            ((PBasedTable)console.getModel()).getRowCount() == 1 ? console.getModel() : null);
      assertEquals("NT_Disk_Low", ((PBasedArray)shown.getRow(0)).getProperty("ISITSTSH.SITNAME"));
      SwingUtilities.invokeAndWait(() -> critical.doClick());
      CNPClientMgrTest.waitFor(() -> ((PBasedTable)console.getModel()).getRowCount() == 2 ? console : null);
   }

   /** Event Results: the event's node, under its managed system, is selected; its table shows the event's data.
       So too after the navigator's tool bar presented the logical view and the physical one again. */
   @Test
   public void eventResultsShowEventData() throws Exception {
      final JComboBox views = (JComboBox)NavigatorJobsTest.find((Container)WorkspaceFrame.getFirstWorkspaceFrame()
            .getComponent(), JComboBox.class, KfwBundle.getBundle().getString("KFWc0501"));
      // Each view is waited for until the current context's "-1020" equals its name, before the
      // next one is chosen.
      for (String view : new String[] {"Logical", "Physical"}) {
         SwingUtilities.invokeAndWait(() -> views.setSelectedItem(view));
         CNPClientMgrTest.waitFor(() -> view.equals(navigator.getCurrentContext().getProperty("-1020")) ? view : null);
      }
      final PresentationAdapter console = showConsole();
      JMenuItem results = popupItem(console, rowOf(console, "NT_Disk_Low"), "Event Results");
      SwingUtilities.invokeAndWait(() -> results.doClick());
      Adapter table = (Adapter)CNPClientMgrTest.waitFor(() -> {
         PBased item = navigator.getSelectedModel();
         // Only a table shown for an event node counts, not one left from the item selected
         // before.
         Enumeration e = item != null && SGraphContext.isEventNode(item)
               ? navigator.getCurrentWorkspace().findAdapters("kfw.TableAdapter") : null;
         Adapter view = e != null && e.hasMoreElements() ? (Adapter)e.nextElement() : null;
         return view != null && view.getModel() != null ? view : null;
      });
      PBased event = navigator.getSelectedModel();
      assertEquals("NT_Disk_Low", event.getProperty("-2003"));
      PBasedTree tree = (PBasedTree)navigator.getCurrentContext().getModel();
      assertEquals("Primary:WINHOST1:NT", ((PBased)tree.getParentNode(event)).getProperty("-1020"));
      assertTrue(table.getContext() instanceof EventResultsContext);
      assertEquals("C:", ((PBasedTable)table.getModel()).getCell(0, 1));
   }

   /** Edit Action on an event: each action made is a new one, saved under its name; none starts from the event. */
   @Test
   public void editActionSavesNewActionsByName() throws Exception {
      for (String name : new String[] {"DiskClean", "CpuTop"}) {
         // Row 0 both times. The empty name field shows that neither the event nor the first
         // action filled it.
         JMenuItem edit = popupItem(showConsole(), 0, "Edit");
         SwingUtilities.invokeLater(() -> edit.doClick());
         final JDialog dialog = WorkspaceActionsTest.waitForDialog(KfwBundle.getBundle().getString("KFWa0007"));
         SwingUtilities.invokeAndWait(() -> {
            // An assertion failing here reaches the test as an InvocationTargetException from
            // invokeAndWait.
            assertEquals("", ((JTextComponent)WorkspaceActionsTest.find(dialog, JTextComponent.class, "nameField")).getText());
            ((JTextComponent)WorkspaceActionsTest.find(dialog, JTextComponent.class, "nameField")).setText(name);
            ((JTextComponent)WorkspaceActionsTest.find(dialog, JTextComponent.class, "actionField")).setText("run " + name);
            ((AbstractButton)WorkspaceActionsTest.find(dialog, AbstractButton.class, ResString.getString("OK"))).doClick();
         });
         // The next round waits until this dialog has closed.
         CNPClientMgrTest.waitFor(() -> dialog.isShowing() ? null : dialog);
      }
      PBasedRequest request = RequestFactory.makeRequest("ACTION", 0, "ACTION", "");
      request.execute();
      String names = "";
      for (Enumeration e = ((PBasedContainer)request.getResult()).elements(); e.hasMoreElements();) {
         PBased action = (PBased)e.nextElement();
         names += action.getProperty("-1020") + "=" + action.getProperty("-17009") + " ";
      }
      assertTrue(names, names.contains("DiskClean=run DiskClean") && names.contains("CpuTop=run CpuTop"));
   }

   /** The console of the seeded Enterprise workspace (selected), once it shows the server's two events. */
   private static PresentationAdapter showConsole() throws Exception {
      final PresentationAdapter console = CNPClientMgrTest.selectItemView("Enterprise", "kfw.EventConsoleAdapter");
      // The seeded server sends two events. Tests that change the rows wait for both again.
      return (PresentationAdapter)CNPClientMgrTest.waitFor(() ->
            ((PBasedTable)console.getModel()).getRowCount() == 2 ? console : null);
   }

   /** The row of the console showing the situation's event. */
   private static int rowOf(PresentationAdapter console, String situation) {
      return rowOf((PBasedTable)console.getModel(), situation);
   }

   /** The row of the table showing the situation's event. */
   private static int rowOf(PBasedTable rows, String situation) {
      for (int i = 0; i < rows.getRowCount(); i++)
         if (situation.equals(((PBasedArray)rows.getRow(i)).getProperty("ISITSTSH.SITNAME")))
            return i;
      // -1 if no row shows the situation's event.
      return -1;
   }

   /** The status of the situation's event in the rows; null if none. */
   private static Object status(PBasedTable rows, String situation) {
      int row = rowOf(rows, situation);
      return row < 0 ? null : ((PBasedArray)rows.getRow(row)).getProperty("ISITSTSH.DELTASTAT");
   }

   /** Right-clicks the row of the console, as the user does, and returns the item of its popup named so. */
   static JMenuItem popupItem(final PresentationAdapter console, final int row, final String text) throws Exception {
      SwingUtilities.invokeAndWait(() -> {
         // a left click selects the row, a right click on it brings its popup (on its first cell: the
         // console scrolled sideways pauses)
         JTable table = (JTable)console.getComponent();
         // Clicks land 2 pixels inside the row's first cell, which keeps them off the cell border.
         Rectangle cell = table.getCellRect(row, 0, false);
         for (int button : new int[] {MouseEvent.BUTTON1, MouseEvent.BUTTON3})
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
               table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(),
                     button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK,
                     cell.x + 2, cell.y + 2, 1, button == MouseEvent.BUTTON3 && id == MouseEvent.MOUSE_PRESSED, button));
      });
      return (JMenuItem)CNPClientMgrTest.waitFor(() -> {
         // The pop-up is searched in every window, since it may show in one of its own.
         Container popup = (Container)WorkspaceActionsTest.find(null, JPopupMenu.class, null);
         return popup == null ? null : WorkspaceActionsTest.find(popup, JMenuItem.class, text);
      });
   }
}
