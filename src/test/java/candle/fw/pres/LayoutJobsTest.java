package candle.fw.pres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import candle.fw.model.PBasedArray;
import candle.fw.model.PropertySet;
import candle.fw.pres.adapters.SplitterAdapter;
import candle.fw.pres.adapters.TableAdapter;
import candle.fw.pres.adapters.WorkspaceFrame;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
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

   /** Split horizontally (1005) in a view's tool bar: the workspace then shows two views; remove (1010) one again. */
   @Test
   public void splitViewMakesTwoViews() throws Exception {
      final PresentationAdapter table = showTable();
      SwingUtilities.invokeAndWait(() -> splitterAction(table, 1005));
      assertEquals(2, tables());
      final PresentationAdapter copy = (PresentationAdapter)((SplitterAdapter)table.getParent()).getAdapter(1);
      assertTrue(((Component)copy.getLayoutComponent()).isShowing());
      SwingUtilities.invokeAndWait(() -> splitterAction(copy, 1010));
      assertEquals(1, tables());
      assertTrue(((Component)table.getLayoutComponent()).isShowing());
   }

   private static int tables() {
      int n = 0;
      for (Enumeration e = workspace.getContextGroup().findAllAdapters(); e.hasMoreElements(); )
         n += e.nextElement() instanceof TableAdapter ? 1 : 0;
      return n;
   }

   /** Maximize (1035) shows only the view in the frame; restore (1040) brings the layout back. */
   @Test
   public void maximizeAndRestoreView() throws Exception {
      final PresentationAdapter table = showTable();
      final Component content = (Component)table.getParent().getLayoutComponent();
      SwingUtilities.invokeAndWait(() -> splitterAction(table, 1035));
      assertTrue(((Component)table.getLayoutComponent()).isShowing());
      assertTrue(!content.isShowing());
      assertTrue(!((Component)workspace.getNavigator().getLayoutAdapter().getLayoutComponent()).isShowing());
      SwingUtilities.invokeAndWait(() -> splitterAction(table, 1040));
      assertTrue(table.getParent() instanceof SplitterAdapter);
      assertTrue(((Component)table.getParent().getLayoutComponent()).isShowing());
   }

   /** Hide navigator (1045) and View > Navigator (WA.SHOW_NAVIGATOR) to show it again. */
   @Test
   public void hideAndShowNavigator() throws Exception {
      showTable();
      final PresentationAdapter navigatorView = workspace.getNavigator().getLayoutAdapter();
      SwingUtilities.invokeAndWait(() -> splitterAction(navigatorView, 1045));
      assertTrue(!((Component)navigatorView.getLayoutComponent()).isShowing());
      fire(WorkspaceActions.Action.SHOW_NAVIGATOR);
      CNPClientMgrTest.waitFor(() -> ((Component)navigatorView.getLayoutComponent()).isShowing() ? navigatorView : null);
   }

   /** File > New Window opens a second workspace frame; Close Window on it closes it again. */
   @Test
   public void newWindowOpensAndClosesSecondFrame() throws Exception {
      final int frames = WorkspaceFrame.getWorkspaceFrameListSize();
      fire(WorkspaceActions.Action.NEW_WINDOW);
      final WorkspaceFrame second = (WorkspaceFrame)CNPClientMgrTest.waitFor(() ->
            WorkspaceFrame.getWorkspaceFrameListSize() == frames + 1 ? WorkspaceFrame.getLastWorkspaceFrame() : null);
      assertNotSame(workspace, second.getWorkspace());
      final Window window = (Window)second.getComponent();
      assertTrue(window.isShowing());
      SwingUtilities.invokeAndWait(() -> second.getWorkspace().getActionDispatcher()
            .getAction(WorkspaceActions.Action.CLOSE_WINDOW).actionPerformed(
                  new ActionEvent(second.getComponent(), ActionEvent.ACTION_PERFORMED, null)));
      assertEquals(frames, WorkspaceFrame.getWorkspaceFrameListSize());
      assertTrue(!window.isShowing());
      assertSame(workspace, WorkspaceFrame.getFirstWorkspaceFrame().getWorkspace());
   }

   /** The document a table view prints has a page that draws. */
   @Test
   public void printedTableHasPage() throws Exception {
      final PresentationAdapter table = CNPClientMgrTest.selectItemView("Primary:WINHOST1:NT", "kfw.TableAdapter");
      SwingUtilities.invokeAndWait(() -> {
         PageFormat format = new PageFormat();
         Pageable document = table.createPrintableDocument((Component)table.getLayoutComponent(), format);
         assertTrue(document.getNumberOfPages() >= 1);
         BufferedImage page = new BufferedImage((int)format.getWidth(), (int)format.getHeight(), BufferedImage.TYPE_INT_RGB);
         try {
            assertEquals(Printable.PAGE_EXISTS, document.getPrintable(0).print(page.createGraphics(), format, 0));
         } catch (Exception e) {
            throw new IllegalStateException(e);
         }
      });
   }

   /** Makes a table the one view of the workspace, beside the navigator. */
   private static PresentationAdapter showTable() throws Exception {
      PropertySet view = new PropertySet();
      view.putProperty("-1021", "candle.fw.pres.adapters.TableAdapter");
      view.putProperty("-1021A", "kfw.TableAdapter");
      view.putProperty("-2001", "REPORT");
      view.putProperty("-2002", "REPORT");
      view.putProperty("-2003", "NT_Logical_Disk");
      final PropertySet def = new PropertySet();
      def.putProperty("-1020", "layout.table");
      def.putProperty("-1022", "Layout");
      PBasedArray views = new PBasedArray();
      views.add(view);
      def.putProperty("-10110", views);
      SwingUtilities.invokeAndWait(() -> workspace.setWorkspaceDef(def));
      return (PresentationAdapter)workspace.findAdapters("kfw.TableAdapter").nextElement();
   }

   /** A button of the tool bar the splitter puts above the view. */
   private static void splitterAction(PresentationAdapter view, int id) {
      SplitterAdapter splitter = (SplitterAdapter)view.getParent();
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
