package candle.fw.pres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import candle.fw.pres.adapters.SplitterAdapter;
import candle.fw.pres.adapters.TableAdapter;
import candle.fw.pres.adapters.WorkspaceFrame;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.Enumeration;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Arranging the views of the running workspace (splitter tool bar actions and
 * the View menu), a second workspace window, and the printable a view prints.
 */
public class LayoutJobsTest {

   private static Workspace workspace;

   @BeforeClass
   public static void startClient() throws Exception {
      CNPClientMgrTest.startClient();
      workspace = WorkspaceFrame.getFirstWorkspaceFrame().getWorkspace();
   }

   /** Split horizontally (1005) in a view's tool bar: the workspace then has two views (saved with it); remove (1010) one again. */
   @Test
   public void splitViewMakesTwoViews() throws Exception {
      // Reloads and selects again, so each test starts from the same layout of this table.
      final PresentationAdapter table = showTable();
      // Waits for the model before splitting, so the copy has one to share (asserted below).
      CNPClientMgrTest.waitFor(() -> table.getModel());
      // The actions run on the event thread, and invokeAndWait returns only after the action has
      // finished, so the assertions see its result.
      SwingUtilities.invokeAndWait(() -> splitterAction(table, 1005));
      assertEquals(2, tables());
      // The split places the copy at index 1 of the splitter that holds the original.
      final PresentationAdapter copy = (PresentationAdapter)((SplitterAdapter)table.getParent()).getAdapter(1);
      assertTrue(((Component)copy.getLayoutComponent()).isShowing());
      // the copy is a table in its scroll pane, showing the rows of the original
      assertTrue(((TableAdapter)copy).getScrollPane().isShowing());
      assertSame(table.getModel(), copy.getModel());
      SwingUtilities.invokeAndWait(() -> splitterAction(copy, 1010));
      assertEquals(1, tables());
      assertTrue(((Component)table.getLayoutComponent()).isShowing());
   }

   private static int tables() {
      int n = 0;
      // nextElement only advances the enumeration here, so each table adapter counts once.
      for (Enumeration e = workspace.findAdapters("kfw.TableAdapter"); e.hasMoreElements(); e.nextElement())
         n++;
      return n;
   }

   /** Maximize (1035) of a split copy shows only the copy; restore (1040) brings the layout back, split as it was. */
   @Test
   public void restoreAfterSplitKeepsBothViews() throws Exception {
      final PresentationAdapter table = showTable();
      SwingUtilities.invokeAndWait(() -> splitterAction(table, 1005));
      final PresentationAdapter copy = (PresentationAdapter)((SplitterAdapter)table.getParent()).getAdapter(1);
      SwingUtilities.invokeAndWait(() -> splitterAction(copy, 1035));
      assertTrue(showing(copy));
      assertTrue(!showing(table));
      // Maximize hides the navigator as well as the other views.
      assertTrue(!showing(workspace.getNavigator().getLayoutAdapter()));
      SwingUtilities.invokeAndWait(() -> splitterAction(copy, 1040));
      assertTrue(showing(table) && showing(copy) && showing(workspace.getNavigator().getLayoutAdapter()));
      // Restore leaves both views in one splitter, so the split itself is kept.
      assertSame(table.getParent(), copy.getParent());
   }

   /** Remove (1010) of every view: the divider beside the navigator, hidden for the last one's empty place, stays hidden. */
   @Test
   public void lastViewRemovedKeepsDividerHidden() throws Exception {
      final PresentationAdapter table = showTable();
      try {
         for (String type : new String[] {"kfw.PlotChart", "kfw.AreaChart", "kfw.LinearGauge"}) {
            // Each of these views must be in the reloaded workspace. Enumeration.nextElement
            // throws NoSuchElementException when none is found.
            final PresentationAdapter view = (PresentationAdapter)workspace.findAdapters(type).nextElement();
            SwingUtilities.invokeAndWait(() -> splitterAction(view, 1010));
         }
         SwingUtilities.invokeAndWait(() -> splitterAction(table, 1010));
         // Read after every view is gone: the splitter holding the navigator owns the divider
         // checked below.
         final SplitterAdapter splitter = (SplitterAdapter)workspace.getNavigator().getLayoutAdapter().getParent();
         SwingUtilities.invokeAndWait(() -> {});   // after Swing's deferred layout
         assertEquals(0, splitter.getDividerSize());
      } finally {
         fire(WorkspaceActions.Action.RELOAD_WORKSPACE);
      }
   }

   private static boolean showing(PresentationAdapter view) {
      return ((Component)view.getLayoutComponent()).isShowing();
   }

   /** Hide navigator (1045) and View > Navigator (WA.SHOW_NAVIGATOR) to show it again. */
   @Test
   public void hideAndShowNavigator() throws Exception {
      showTable();
      final PresentationAdapter navigatorView = workspace.getNavigator().getLayoutAdapter();
      SwingUtilities.invokeAndWait(() -> splitterAction(navigatorView, 1045));
      assertTrue(!((Component)navigatorView.getLayoutComponent()).isShowing());
      fire(WorkspaceActions.Action.SHOW_NAVIGATOR);
      // The navigator shows only after the action has returned, so this polls for it instead of
      // asserting once.
      CNPClientMgrTest.waitFor(() -> ((Component)navigatorView.getLayoutComponent()).isShowing() ? navigatorView : null);
   }

   /**
    * File > New Window opens a second workspace frame with a navigator of its own on the item and
    * workspace of the first, which its views go by; closing the window detaches it.
    */
   @Test
   public void newWindowShowsNavigatorAndWorkspace() throws Exception {
      CNPClientMgrTest.selectItemView("Primary:WINHOST1:NT", "kfw.TableAdapter");
      // The new frame is recognised by the count growing by one, for example from 1 to 2.
      final int frames = WorkspaceFrame.getWorkspaceFrameListSize();
      fire(WorkspaceActions.Action.NEW_WINDOW);
      final WorkspaceFrame second = (WorkspaceFrame)CNPClientMgrTest.waitFor(() ->
            WorkspaceFrame.getWorkspaceFrameListSize() == frames + 1 ? WorkspaceFrame.getLastWorkspaceFrame() : null);
      final Workspace shown = second.getWorkspace();
      assertNotSame(workspace.getNavigator(), shown.getNavigator());
      assertTrue(showing(shown.getNavigator().getLayoutAdapter()));
      assertEquals("Primary:WINHOST1:NT", shown.getNavigator().getSelectedModel().getProperty("-1020"));
      final Adapter table = (Adapter)shown.findAdapters("kfw.TableAdapter").nextElement();
      assertTrue(showing((PresentationAdapter)table));
      // The table's context resolves to the second window's navigator, not the first window's.
      assertSame(shown.getNavigator(), CNPClientMgr.getNavigator(table.getAppContext()));
      final Window window = (Window)second.getComponent();
      // Closing goes through WINDOW_CLOSING on the event thread, the way a user close does.
      SwingUtilities.invokeAndWait(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
      assertEquals(frames, WorkspaceFrame.getWorkspaceFrameListSize());
      assertTrue(!window.isShowing());
      assertSame(workspace, WorkspaceFrame.getFirstWorkspaceFrame().getWorkspace());
   }

   /** The document a table view prints has a page that draws. */
   @Test
   public void printedTableHasPage() throws Exception {
      final PresentationAdapter table = CNPClientMgrTest.selectItemView("Primary:WINHOST1:NT", "kfw.TableAdapter");
      final PageFormat format = new PageFormat();
      // the rows reach the table on the context's thread
      final Pageable document = (Pageable)CNPClientMgrTest.waitFor(() -> {
         // The document is built again on each poll, so its page count reflects the rows present
         // at that moment.
         Pageable d = table.createPrintableDocument((Component)table.getLayoutComponent(), format);
         return d.getNumberOfPages() >= 1 ? d : null;
      });
      SwingUtilities.invokeAndWait(() -> {
         BufferedImage page = new BufferedImage((int)format.getWidth(), (int)format.getHeight(), BufferedImage.TYPE_INT_RGB);
         try {
            assertEquals(Printable.PAGE_EXISTS, document.getPrintable(0).print(page.createGraphics(), format, 0));
         } catch (Exception e) {
            // The checked printer exception cannot leave the Runnable. invokeAndWait rethrows it
            // wrapped in InvocationTargetException.
            throw new IllegalStateException(e);
         }
      });
   }

   /** The table of the seeded Unix OS workspace, laid out anew from its definition (View > Reload Workspace). */
   private static PresentationAdapter showTable() throws Exception {
      CNPClientMgrTest.selectItemView("unixhost1:KUX", "kfw.TableAdapter");
      fire(WorkspaceActions.Action.RELOAD_WORKSPACE);
      // Selected again after the reload, so the table returned is the one laid out anew.
      return CNPClientMgrTest.selectItemView("unixhost1:KUX", "kfw.TableAdapter");
   }

   /** A button of the tool bar the splitter puts above the view. */
   private static void splitterAction(PresentationAdapter view, int id) {
      // The view must sit directly in a splitter, or this cast throws.
      SplitterAdapter splitter = (SplitterAdapter)view.getParent();
      // The view's component is the event source, as when the view's own tool bar button is
      // pressed.
      new ActionAdapter(splitter, id, "").actionPerformed(
            new ActionEvent(view.getLayoutComponent(), ActionEvent.ACTION_PERFORMED, null));
   }

   private static Window frameWindow() {
      return (Window)WorkspaceFrame.getFirstWorkspaceFrame().getComponent();
   }

   private static void fire(final int id) throws Exception {
      SwingUtilities.invokeAndWait(() -> workspace.getActionDispatcher().getAction(id).actionPerformed(
            new ActionEvent(frameWindow(), ActionEvent.ACTION_PERFORMED, null)));
   }
}
