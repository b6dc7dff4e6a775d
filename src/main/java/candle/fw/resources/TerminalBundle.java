/*
 * Holds the terminal emulator's labels, messages, image paths and mnemonic captions as a
 * ListResourceBundle, and exposes them through a shared candle Bundle. On the first call,
 * getBundle builds that Bundle from this class's name and the current locale, attaches an image
 * loader and registers it with BundleManager, and later calls return the same instance.
 * getContents feeds the table to Java's ResourceBundle machinery, and getVersion and
 * compareVersion answer from one fixed IntegerVersion.
 */
package candle.fw.resources;

import candle.kjr.resource.Bundle;
import candle.kjr.resource.BundleManager;
import candle.kjr.util.ImageLoader;
import candle.kjr.util.IntegerVersion;
import candle.kjr.util.MnemonicString;
import candle.kjr.util.Versioned;

import java.util.ListResourceBundle;

/**
* Locales Supported: [none]<p>
* This class contains, in bundle format, the strings and images used by the
* terminal emulator.<p>
*/
public class TerminalBundle extends ListResourceBundle implements TerminalIds, Versioned
{
  /**
   * Identifier under which getBundle creates and registers the shared Bundle.
   */
  private static final String BUNDLE_ID = "Terminal";
  /**
   * Matches this class's fully qualified name, so it must change if the class is renamed or moved.
   */
  private static final String BUNDLE_NAME = "candle.fw.resources.TerminalBundle";
  /**
   * Fixed version 100, to which both version methods delegate.
   */
  private static final IntegerVersion version = new IntegerVersion(100);

  /**
   * Row order does not matter to lookup, so keys appear out of numeric sequence. Most values are
   * Strings, but TRM202 to TRM207 hold MnemonicString objects and must be read with getObject,
   * since getString would throw ClassCastException. Some distinct keys share a value: TRM001,
   * TRM011 and TRM113 all read "Connection". Entries with {0} hold a slot for a caller-supplied
   * argument.
   */
  private static final Object[][] contents = {
    { "TRM000", "Terminal Emulator Configuration" },
    { "TRM001", "Connection" },
    { "TRM002", "Host:" },
    { "TRM027", "<nohost>" },
    { "TRM003", "Port:" },
    { "TRM004", "Terminal type:" },
    { "TRM005", "Protocol" },
    { "TRM006", "Secure" },
    { "TRM010", "Show keypad" },
    { "TRM007", "Host invalid, contains blanks or is null" },
    { "TRM008", "Port invalid, must be numeric" },
    { "TRM013", "Please enter host name" },
    { "TRM014", "Show block cursor" },
    { "TRM015", "Show ruler" },
    { "TRM016", "Terminal display options" },
    { "TRM017", "Connect when entering workspace" },
    { "TRM018", "Auto-Disconnect" },
    { "-5212", "cnp.terminal.cache.entries" },
    { "-5215", "cnp.terminal.script.entries" },
    { "-5216", "cnp.terminal.host" },
    { "-5217", "cnp.terminal.port" },
    { "-5218", "cnp.terminal.type" },
    { "TRM019", "Connect option" },
    { "TRM020", "Disconnect options" },
    { "TRM021", "Do not disconnect when leaving workspace" },
    { "TRM022", "Disconnect after this many minutes:" },
    { "TRM023", "Minutes invalid, valid range is 0-44640" },
    { "TRM024", "    " },
    { "TRM025", "      Host initiated disconnect can supersede" },
    { "TRM026", "      the Tivoli Enterprise Portal disconnect options." },
    { "TRM009", "Error: {0} " },
    { "TRM100", "Connected" },
    { "TRM101", "Disconnected" },
    { "TRM102", "Locked" },
    { "TRM103", "Protected" },
    { "TRM104", "(Abort) - {0}" },
    { "TRM115", "Recording: {0}" },
    { "TRM116", "Running: {0}" },
    { "TRM105", "KeyPad" },
    { "TRM106", "images/kg0276.gif" },
    { "TRM107", "Script Editor" },
    { "TRM108", "images/kg0283.gif" },
    { "TRM109", "Record New Script" },
    { "TRM110", "images/kg0277.gif" },
    { "TRM111", "Manage Scripts" },
    { "TRM112", "images/kg0331.gif" },
    { "TRM113", "Connection" },
    { "TRM114", "images/kg0332.gif" },
    { "TRM117", "Stop Script" },
    { "TRM118", "images/kg0231_14x14.gif" },
    { "TRM119", "Host" },
    { "TRM200", "Manage Scripts" },
    { "TRM201", "Scripts for " },
    { "TRM202", new MnemonicString("^Run") },
    { "TRM203", new MnemonicString("^Stop") },
    { "TRM204", new MnemonicString("Re^cord") },
    { "TRM205", new MnemonicString("Sto^p Recording") },
    { "TRM206", new MnemonicString("^Edit") },
    { "TRM207", new MnemonicString("^Delete") },
    { "TRM208", "Description:" },
    { "TRM209", "Startup script" },
    { "TRM210", "Script error" },
    { "TRM211", "Script name must be specified" },
    { "TRM212", "Script not active" },
    { "TRM213", "Error starting recorder" },
    { "TRM214", "Error stopping recorder" },
    { "TRM215", "Script recording already active" },
    { "TRM216", "Script recording not active" },
    { "TRM217", "(NONE)" },
    { "TRM300", "Record New Script" },
    { "TRM301", "Save New Script" },
    { "TRM302", "Edit New Script" },
    { "TRM303", "Terminal emulator script" },
    { "TRM304", "Script name:" },
    { "TRM305", "Script name invalid" },
    { "TRM306", "Script already exists. Do you want to replace it?" },
    { "TRM307", "Timeout seconds:" },
    { "TRM308", "Timeout seconds invalid" },
    { "TRM400", "Edit Script - {0}" },
    { "TRM401", "(Untitled)" },
    { "TRM402", "File" },
    { "TRM403", "New" },
    { "TRM404", "Open" },
    { "TRM405", "Save" },
    { "TRM406", "Save As..." },
    { "TRM407", "Exit" },
    { "TRM408", "Edit" },
    { "TRM409", "Cut" },
    { "TRM410", "Copy" },
    { "TRM411", "Paste" },
    { "TRM412", "Undo" },
    { "TRM413", "Redo" },
    { "TRM416", "Help" },
    { "TRM417", "Scripting Language" },
    { "TRM414", "Save changes to script: {0}" },
    { "TRM415", "Script Editor" },
    { "TRM011", "Connection" },
    { "TRM012", "Scripts" },
    { "TRM028", "Zoom" },
    { "TRM029", "User ID and Password" },
    { "TRM030", "TSO User ID:" },
    { "TRM031", "Password:" },
    { "TRM032", "Confirm Password:" },
    { "TRM500", "images/kg0455.gif" },
    { "TRM120", "images/kg0099.gif" }
  };

  /**
   * Null until the first getBundle call, then the cached instance.
   */
  private static Bundle bundle;

  public static final Bundle getBundle()
  {
    // The locale is read only when the Bundle is first built, so a later change of BundleManager's
    // current locale does not rebuild it.
    if (bundle == null)
    {
      bundle = new Bundle(BUNDLE_ID, BUNDLE_NAME, BundleManager.getCurrentLocale());
      // The loader is added before registration, so the bundle is fully set up once BundleManager
      // holds it.
      bundle.addResourceLoader(new ImageLoader());
      BundleManager.addBundle(bundle);
    }
    return bundle;
  }

  /**
   * Hands the same static array to ListResourceBundle on every call.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  public Object getVersion()
  {
    // All instances report the same version, because they share one static IntegerVersion.
    return version.getVersion();
  }

  public int compareVersion(Object object)
  {
    // Comparison is left entirely to IntegerVersion, so what counts as older or newer is decided
    // there.
    return version.compareVersion(object);
  }
}
