package candle.fw.pres.dialogs;

import candle.kjr.trace.Function;
import candle.kjr.trace.entryOf;

import javax.swing.SwingUtilities;

/**
 * Refreshes the scripts panel after a short delay.
 */
class TerminalScriptsPanelClosure2 extends Thread {
    private final TerminalScriptsPanel panel;

    TerminalScriptsPanelClosure2(TerminalScriptsPanel panel) {
        this.panel = panel;
    }

    public void run() {
        Function function = TerminalScriptsPanel.unit.entry(entryOf.Public, "deferredThread.run");

        try {
            Thread.sleep(500);
        } catch (Exception ignore) {}

        // the panel is updated on the Swing thread
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                panel.updateComponentFromState();
                panel.refresh();
            }
        });

        function.exit();
    }
}
