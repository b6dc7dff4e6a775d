/*
 * Drives the terminal emulator through a full script cycle against an echoing host. The test
 * enters WINHOST1's workspace and waits for the terminal view to connect. It records typed keys as
 * script "greet", edits that script in the scripts dialog to add a second send, then runs it and
 * counts the echo lines on the screen. Every user action is done on the Swing thread. Each result
 * is awaited by polling with CNPClientMgrTest.waitFor, because the view, the dialogs and the host
 * replies arrive asynchronously.
 */
package candle.fw.pres;

import static org.junit.Assert.assertEquals;

import candle.fw.host.EchoHost;
import candle.fw.host.HostTerminal;
import candle.fw.pres.adapters.TerminalEmulatorAdapter;
import candle.fw.resources.TerminalBundle;
import candle.fw.resources.TerminalIds;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The terminal emulator view of WINHOST1's workspace in the running client (CNPClientMgrTest.startClient,
 * SYSADMIN logged on; needs a display) on a session with the stand-in host, whose port the view reads from
 * the setting cnp.terminal.port.
 */
public class TerminalJobsTest {

   @BeforeClass
   public static void startClient() throws Exception {
      // The host is started first and its port is read back afterwards. Both settings are
      // published before the client starts, so the terminal view finds them when it connects.
      EchoHost host = new EchoHost(0);
      host.start();
      System.setProperty("cnp.terminal.host", "localhost");
      System.setProperty("cnp.terminal.port", String.valueOf(host.getPort()));
      CNPClientMgrTest.startClient();
   }

   /** Connected on entering the workspace, keys typed while the tool bar's recorder runs make a script; in the
       scripts dialog its editor saves an added line, and Run plays it back on the host. */
   @Test
   public void recordedScriptIsEditedAndPlayedBack() throws Exception {
      final Navigator navigator = CNPClientMgr.getNavigator(null);
      SwingUtilities.invokeAndWait(() -> navigator.getNode("WINHOST1", true, true));
      // Polls until the terminal adapter exists and also reports itself connected; typing into an
      // unconnected screen would reach no host.
      final TerminalEmulatorAdapter terminal = (TerminalEmulatorAdapter)CNPClientMgrTest.waitFor(() -> {
         Enumeration e = navigator.getCurrentWorkspace().findAdapters("kfw.TerminalEmulatorAdapter");
         Object view = e.hasMoreElements() ? e.nextElement() : null;
         return view != null && ((TerminalEmulatorAdapter)view).isConnected() ? view : null;
      });
      final Container view = (Container)terminal.getLayoutComponent();
      final HostTerminal screen = (HostTerminal)terminal.getComponent();
      click(view, TerminalBundle.getBundle().getString(TerminalIds.TOOL_RECORDER_TEXT));
      final JDialog prompt = NavigatorJobsTest.waitForDialog("Record New Script");
      SwingUtilities.invokeAndWait(() -> {
         ((JTextField)NavigatorJobsTest.find(prompt, JTextField.class, null)).setText("greet");
         ((AbstractButton)NavigatorJobsTest.find(prompt, AbstractButton.class, ResString.getString("OK"))).doClick();
      });
      // Typing waits for the recorder to be active, so that the keys below fall inside the
      // recording.
      CNPClientMgrTest.waitFor(() -> terminal.isRecorderActive() ? terminal : null);
      // Three typed characters followed by a pressed Enter make the host echo one line, "ECHO:
      // [enter] abc".
      SwingUtilities.invokeAndWait(() -> {
         for (char c : "abc".toCharArray())
            screen.dispatchEvent(new KeyEvent(screen, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
         screen.dispatchEvent(new KeyEvent(screen, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
      });
      CNPClientMgrTest.waitFor(() -> count(screen, "ECHO: [enter] abc") == 1 ? screen : null);
      // Stopping the recorder and waiting for it to go inactive ends the script before the scripts
      // dialog opens.
      click(view, TerminalBundle.getBundle().getString(TerminalIds.TOOL_STOP_TEXT));
      CNPClientMgrTest.waitFor(() -> terminal.isRecorderActive() ? null : terminal);

      click(view, TerminalBundle.getBundle().getString(TerminalIds.TOOL_SCRIPTMGR_TEXT));
      final JDialog scripts = NavigatorJobsTest.waitForDialog("Manage Scripts");
      final JList list = (JList)NavigatorJobsTest.find(scripts, JList.class, null);
      // Index 0 is taken as the script just recorded; the editor's title "Edit Script - greet"
      // then confirms it.
      SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(0));
      click(scripts, "Edit");
      final JDialog editor = NavigatorJobsTest.waitForDialog("Edit Script - greet");
      // The appended lines send "again" and then Enter, so a playback should echo a new line.
      SwingUtilities.invokeAndWait(() -> ((JTextArea)NavigatorJobsTest.find(editor, JTextArea.class, null))
            .append("sendString(\"again\");\nsendKey(\"[enter]\");\n"));
      final JMenu file = (JMenu)NavigatorJobsTest.find(editor, JMenu.class, "File");
      for (final String item : new String[] {"Save", "Exit"})
         SwingUtilities.invokeAndWait(() -> {
            // The File menu is opened before each item is clicked, and Save comes before Exit so
            // the added lines are stored before the editor closes.
            file.doClick();
            ((JMenuItem)NavigatorJobsTest.find(editor, JMenuItem.class, item)).doClick();
         });
      CNPClientMgrTest.waitFor(() -> editor.isShowing() ? null : editor);
      SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(0));
      // Run plays the whole edited script. The recorded keys echo "abc" a second time, so the
      // count below is 2, while "again" appears once.
      click(scripts, "Run");
      CNPClientMgrTest.waitFor(() -> count(screen, "ECHO: [enter] again") == 1 ? screen : null);
      assertEquals(2, count(screen, "ECHO: [enter] abc"));
   }

   /** Clicks, as the user does, the button with the text or tool tip (a modal dialog it opens runs on). */
   private static void click(final Container parent, final String name) throws Exception {
      final AbstractButton button = (AbstractButton)CNPClientMgrTest.waitFor(
            () -> NavigatorJobsTest.find(parent, AbstractButton.class, name));
      // invokeLater is used so that a modal dialog opened by the click does not block the test
      // thread, which then waits for that dialog.
      SwingUtilities.invokeLater(() -> button.doClick());
   }

   private static int count(HostTerminal screen, String text) {
      // Reads 24 × 80 = 1920 characters, one full 24-row, 80-column screen.
      String shown = screen.getText(0, 24 * 80);
      int n = 0;
      // Each search restarts one character past the previous match, so every occurrence is counted
      // once.
      for (int i = shown.indexOf(text); i >= 0; i = shown.indexOf(text, i + 1))
         n++;
      return n;
   }
}
