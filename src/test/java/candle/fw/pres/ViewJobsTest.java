package candle.fw.pres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import candle.fw.help.ICEBrowserLoader;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.pres.adapters.WorkspaceFrame;
import candle.fw.resources.KfwBundle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The views' own jobs in the running workspace (CNPClientMgrTest.startClient,
 * SYSADMIN logged on; needs a display): export, notepad, browser and help.
 */
public class ViewJobsTest {

   /**
    * Both fields are set once in startClient, from the workspace current at start.
    */
   private static Workspace workspace;
   private static Navigator navigator;

   @BeforeClass
   public static void startClient() throws Exception {
      CNPClientMgrTest.startClient();
      navigator = CNPClientMgr.getNavigator(null);
      workspace = navigator.getCurrentWorkspace();
   }

   /** The table's popup "Export" writes the view's rows to the CSV file chosen. */
   @Test
   public void exportWritesRowsToCsvFile() throws Exception {
      final JDialog dialog = showExportDialog();
      // OK without a file asks whether to leave the dialog: No keeps it
      SwingUtilities.invokeLater(() -> ((AbstractButton)find(dialog, AbstractButton.class, ResString.getString("OK"))).doClick());
      final JDialog ask = (JDialog)CNPClientMgrTest.waitFor(() -> findDialog(
            KfwBundle.getBundle().getString("EXPORT_TO_DISK_NO_FILE_NAME2")));
      // The No button is found by the look-and-feel's own text, so this holds in any locale.
      SwingUtilities.invokeAndWait(() -> ((AbstractButton)find(ask, AbstractButton.class, UIManager.getString("OptionPane.noButtonText"))).doClick());
      CNPClientMgrTest.waitFor(() -> ask.isShowing() ? null : ask);
      // After No, the export dialog must still be open.
      assertTrue(dialog.isShowing());
      // The file lies in a new temporary directory, so the export creates it and no earlier file
      // is read.
      final File file = new File(Files.createTempDirectory("export").toFile(), "disks.csv");
      file.deleteOnExit();
      SwingUtilities.invokeAndWait(() -> {
         ((JFileChooser)find(dialog, JFileChooser.class, null)).setSelectedFile(file);
         ((AbstractButton)find(dialog, AbstractButton.class, ResString.getString("OK"))).doClick();
      });
      // The dialog closes once the export is done, and only then is the file read.
      CNPClientMgrTest.waitFor(() -> dialog.isShowing() ? null : dialog);
      String csv = new String(Files.readAllBytes(file.toPath()));
      // Every value is quoted. The two logical disks C: and D: of WINHOST1 must each appear with
      // their own value.
      assertTrue(csv, csv.contains("\"Primary:WINHOST1:NT\",\"C:\",\"6\""));
      assertTrue(csv, csv.contains("\"Primary:WINHOST1:NT\",\"D:\",\"48\""));
   }

   /** Export to a file in a directory that doesn't exist is not done: OK asks whether to leave the dialog. */
   @Test
   public void exportToMissingDirectoryAsksAgain() throws Exception {
      final JDialog dialog = showExportDialog();
      // The "missing" subdirectory is never created, so the export cannot write there.
      final File file = new File(Files.createTempDirectory("export").toFile(), "missing/disks.csv");
      // invokeLater, because OK opens a modal question.
      SwingUtilities.invokeLater(() -> {
         ((JFileChooser)find(dialog, JFileChooser.class, null)).setSelectedFile(file);
         ((AbstractButton)find(dialog, AbstractButton.class, ResString.getString("OK"))).doClick();
      });
      final JDialog ask = (JDialog)CNPClientMgrTest.waitFor(() -> findDialog(
            KfwBundle.getBundle().getString("EXPORT_TO_DISK_NO_FILE_NAME2")));
      // Yes leaves the dialog without exporting, which the closed dialog below confirms.
      SwingUtilities.invokeAndWait(() -> ((AbstractButton)find(ask, AbstractButton.class, UIManager.getString("OptionPane.yesButtonText"))).doClick());
      CNPClientMgrTest.waitFor(() -> dialog.isShowing() ? null : dialog);
   }

   /** The Export dialog of the logical disks table of Windows OS's seeded workspace, from its row header popup. */
   private static JDialog showExportDialog() throws Exception {
      final PresentationAdapter table = CNPClientMgrTest.selectItemView("Primary:WINHOST1:NT", "kfw.TableAdapter");
      // the row header popup of the table: the actions of a "kfw.LinkAnchor"
      SwingUtilities.invokeLater(() -> {
         MenuDefinition menu = new MenuDefinition();
         ActionDispatcher dispatcher = new ActionDispatcher();
         dispatcher.addListener(table);
         PropertySet anchor = new PropertySet();
         // An anchor of this type makes ObjectTypeMgr add the actions of the row header popup.
         anchor.putProperty("-1021A", "kfw.LinkAnchor");
         ObjectTypeMgr.addObjectActions(table.getActionContext(), menu, dispatcher, anchor, false);
         dispatcher.getAction(ObjectTypeMgr.OBJECT_ACTION_BASE + 1).actionPerformed(
               new ActionEvent(table.getComponent(), ActionEvent.ACTION_PERFORMED, null));
      });
      return (JDialog)CNPClientMgrTest.waitFor(() -> findDialog(
            KfwBundle.getBundle().getString("EXPORT_TO_DISK_DIALOG_TITLE")));
   }

   /** A notepad's text goes with the workspace saved, and comes back with it. */
   @Test
   public void notepadTextIsKeptInWorkspace() throws Exception {
      final Adapter notepad = show("kfw.TextAreaAdapter");
      // Swing components are changed on the event thread.
      SwingUtilities.invokeAndWait(() -> ((JTextArea)notepad.getComponent()).setText("Call the disk team"));
      SwingUtilities.invokeAndWait(() -> workspace.getActionDispatcher().getAction(WorkspaceActions.Action.SAVE_WORKSPACE)
            .actionPerformed(new ActionEvent(WorkspaceFrame.getFirstWorkspaceFrame().getComponent(),
                                             ActionEvent.ACTION_PERFORMED, null)));
      // the save runs on its own thread: the server has the notepad's text when it is done
      final MutablePBased saved = (MutablePBased)CNPClientMgrTest.waitFor(() -> {
         // Each poll asks the server afresh for the workspace under its "-1020" id.
         PBasedRequest request = RequestFactory.makeRequest("WORKSPACE", 0, "WORKSPACE",
               (String)workspace.getProperty("-1020"));
         request.execute();
         // The "-10110" array holds the saved views, and "-1023" holds a view's text. Only a
         // result holding the notepad's text ends the wait.
         Enumeration views = ((PBasedArray)((PBased)request.getResult()).getProperty("-10110")).elements();
         while (views.hasMoreElements())
            if ("Call the disk team".equals(((PBased)views.nextElement()).getProperty("-1023")))
               return request.getResult();
         return null;
      });
      // Loading the saved definition rebuilds the views.
      SwingUtilities.invokeAndWait(() -> workspace.setWorkspaceDef(saved));
      Adapter restored = (Adapter)workspace.findAdapters("kfw.TextAreaAdapter").nextElement();
      // A different adapter object shows the text came back from the saved definition, not from
      // the old view.
      assertTrue(restored != notepad);
      assertEquals("Call the disk team", ((JTextArea)restored.getComponent()).getText());
   }

   /** A browser view opens on the page of its definition, shows the local HTML file whose location is typed in,
       and its page again on Home; a link followed is its location. */
   @Test
   public void browserShowsLocalHtmlFile() throws Exception {
      final File page = File.createTempFile("page", ".html");
      page.deleteOnExit();
      Files.write(page.toPath(), "<html><body>Disk report ready</body></html>".getBytes());
      final Container browser = (Container)show("kfw.BrowserAdapter").getComponent();
      final JTextField location = (JTextField)find(browser, JTextField.class, null);
      // The browser first shows the page of its definition, which contains "Windows Systems".
      shows(browser, "Windows Systems");
      SwingUtilities.invokeAndWait(() -> {
         location.setText(page.toURI().toString());
         // postActionEvent acts as pressing Enter in the location field.
         location.postActionEvent();
      });
      shows(browser, "Disk report ready");
      SwingUtilities.invokeAndWait(() -> ((AbstractButton)find(browser, AbstractButton.class, ResString.getString("HOME"))).doClick());
      final JEditorPane pane = shows(browser, "Windows Systems");
      // The link is resolved against the page currently shown.
      final URL link = new URL(pane.getPage(), "../help/kfw.help.400.html");
      // An ACTIVATED event stands for the user clicking the link.
      SwingUtilities.invokeAndWait(() -> pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, link)));
      // Following the link must put its full address in the location field.
      CNPClientMgrTest.waitFor(() -> location.getText().equals(link.toString()) ? location : null);
   }

   /** The page of the browser, once it shows the text. */
   private static JEditorPane shows(final Container browser, final String text) throws Exception {
      return (JEditorPane)CNPClientMgrTest.waitFor(() -> {
         JEditorPane pane = (JEditorPane)find(browser, JEditorPane.class, null);
         // The document's text is searched, not the HTML source, so markup does not affect the
         // match.
         return pane != null && pane.getDocument().getText(0, pane.getDocument().getLength()).contains(text) ? pane : null;
      });
   }

   /** Help > Contents opens the one help window on the contents topic. */
   @Test
   public void helpContentsOpensHelpWindow() throws Exception {
      // invokeLater lets the test thread go on to wait for the help window.
      SwingUtilities.invokeLater(() -> workspace.getActionDispatcher().getAction(WorkspaceActions.Action.HELP_CONTENTS)
            .actionPerformed(new ActionEvent(WorkspaceFrame.getFirstWorkspaceFrame().getComponent(),
                                             ActionEvent.ACTION_PERFORMED, null)));
      final JEditorPane pane = (JEditorPane)CNPClientMgrTest.waitFor(() -> {
         // A missing or hidden help window means it is not open yet. A pane without a page has not
         // loaded yet.
         JEditorPane p = ICEBrowserLoader.browser == null || !ICEBrowserLoader.browser.isShowing() ? null
               : (JEditorPane)find(ICEBrowserLoader.browser, JEditorPane.class, null);
         return p != null && p.getPage() != null ? p : null;
      });
      try {
         assertTrue(pane.getPage().toString(), pane.getPage().toString().endsWith("help/kfw.help.400.html"));
      } finally {
         // The help window is disposed even on failure, so later tests do not find it.
         SwingUtilities.invokeAndWait(() -> ICEBrowserLoader.browser.dispose());
      }
   }

   /** Selects Windows Systems: the view of the type in its seeded workspace. */
   private static PresentationAdapter show(final String type) throws Exception {
      SwingUtilities.invokeAndWait(() -> navigator.getNode("Windows Systems", true, true));
      return (PresentationAdapter)CNPClientMgrTest.waitFor(() -> {
         Enumeration e = workspace.findAdapters(type);
         return e.hasMoreElements() ? e.nextElement() : null;
      });
   }

   static JDialog findDialog(String titleStart) {
      for (Window w : Window.getWindows())
         if (w instanceof JDialog && w.isShowing() && ((JDialog)w).getTitle().startsWith(titleStart))
            return (JDialog)w;
      return null;
   }

   /** The first component of the class (a button with the text, if given) in the container. */
   static Component find(Container parent, Class type, String text) {
      for (Component c : parent.getComponents()) {
         // When text is given, the component is cast to AbstractButton, so the type must be a
         // button class.
         if (type.isInstance(c) && (text == null || text.equals(((AbstractButton)c).getText())))
            return c;
         // The search is depth first, so the first match in component order wins.
         if (c instanceof Container) {
            Component found = find((Container)c, type, text);
            if (found != null)
               return found;
         }
      }
      return null;
   }
}
