package candle.fw.help;

import candle.fw.pres.dialogs.ICEBrowserDialog;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.help.HelpLoader;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.SingletonManager;

/**
 * Help loader that shows help topics in an ICEBrowserDialog.
 */
public class ICEBrowserLoader implements HelpLoader, KfwIds {
private Bundle  bundle = KfwBundle.getBundle();
    static Unit unit = null;
    static {unit = new Unit("ICEBrowserLoader",
                            "candle.fw.help",
                            "1.2");
    }

    /**
     * Contains a static reference to the ICEBrowserDialog currently open.  This
     * is done because the help system makes it very easy to start the launch of
     * help many times.  This is the way to limit to a single instance.
     */
    public static ICEBrowserDialog browser = null;

    /**
     * The detail argument is ignored. The first call creates the dialog and registers it with
     * SingletonManager. Later calls move the open dialog to the new topic, so only one dialog is
     * kept. It is activated in both cases.
     */
    public void loadTopic(String topic, String detail) {
        Function f = null;
        f = unit.entry(entryOf.Public, "loadTopic(String,String)");

        // Really simple way to determine if the dialog is there.  If the dialog
        // is there, the user is going to need to deal with it one way or the
        // other...
        if (browser == null) {
            browser =
                    new ICEBrowserDialog(bundle.getString("KFW011"), topic);
            SingletonManager.add(browser);
            browser.show();
        } else {
            browser.gotoLocation(topic);
            browser.show();
        }
        browser.activate();
        f.exit();
    }

    /**
     * Opens a new browser dialog on the topic and keeps it as the current one.
     */
    public void loadTopic(String topic, String detail, String title) {
        Function f = null;
        f = unit.entry(entryOf.Public, "loadTopic(String,String,String)");

        // Always builds a new dialog and overwrites the static reference, so later two-argument
        // calls navigate this dialog. Unlike the other form, it neither registers the dialog with
        // SingletonManager nor activates it.
        browser =
                new ICEBrowserDialog(bundle.getString("KFW011"), topic);
        browser.show();

        f.exit();
    }
}
