package candle.fw.pres.dialogs;

import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.adapters.TerminalScriptMgr;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.TerminalBundle;
import candle.kjr.help.HelpManager;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * The Dialog to manage the TerminalEmulator scripts.
 *
 */
public class TerminalScriptsDialog extends DialogAdapter implements ActionListener {

    /** The UNITINFO for this class. */
    static Unit unit = new Unit("TerminalScriptsDialog", "candle.fw.pres.dialogs", "1.2");

    private final static Bundle resBundle = TerminalBundle.getBundle();
    private final static Bundle kfwBundle = KfwBundle.getBundle();
    private final static Font TextFont = new Font(kfwBundle.getString("font0001"),
                                                  Font.PLAIN, 12);

    private final static Dimension WINDOW_SIZE = new Dimension(250, 400);

    private TerminalScriptMgr _adapter;
    private String scriptName;
    private String startupScript;
    private boolean endDlg;
    private TerminalScriptsPanel scriptsPanel;

    /**
    * Constructor
    * @param appContext Application Context that created the dialog
    * @param scriptMgr the Adapter for the script manager
    */
    public TerminalScriptsDialog (Container appContext, TerminalScriptMgr scriptMgr)
    {
        super(appContext, false, 11,
                false);
        Function function = unit.entry(entryOf.Public, "TerminalScriptsDialog");

        this._adapter = scriptMgr;

        setResizable (true);

        layoutClientPane();
        Dimension screenSize = dialog.getToolkit().getScreenSize();
        // The horizontal offset is divided by 4, which places the dialog left of centre. It uses
        // the fixed WINDOW_SIZE, not the packed size. On a 1280 wide screen: (1280-250)/4 = 257.
        dialog.setLocation((screenSize.width - WINDOW_SIZE.width)/4,
                            (screenSize.height - WINDOW_SIZE.height)/2);

        // This must follow layoutClientPane(), which creates scriptsPanel. Calling it earlier
        // would dereference null.
        updateComponentFromState();

        function.exit();
    }


    /**
     * The panel places its own initial focus. This method returns null rather than a component.
     */
    protected Component getInitialFocusComponent() {
        scriptsPanel.requestInitialFocus();
        return null;
    }


    /**
     * Lays out the scripts panel in the client pane.
     */
    private void layoutClientPane (){

        Function function = unit.entry(entryOf.Public, "layoutClientPane");

        setTitle ( resBundle.getString("TRM200") );
        JPanel clientPane = getClientPane();

        scriptsPanel = new TerminalScriptsPanel(_adapter);

        clientPane.add(scriptsPanel, BorderLayout.CENTER);

        clientPane.setPreferredSize( new Dimension(
                                      clientPane.getMinimumSize().width,
                                      clientPane.getPreferredSize().height));

        getWindow().pack();

        function.exit();
    }

    public void renderComponent() {
        Function function = unit.entry(entryOf.Public, "renderComponent");

        super.renderComponent();

        function.exit();
    }

    /**
     *   Closes the dialog.
     *   @param evt         the edit event.
     */
    public void editOK (EditEvent evt) {
        Function function = unit.entry(entryOf.Public, "editOK");

        end();
        function.exit();
    }

    /**
     *   Closes the dialog.
     *   @param evt         the edit event.
     */
    public void editCancel (EditEvent evt) {
        Function function = unit.entry(entryOf.Public, "editCancel");
        end();
        function.exit();
    }


    /**
     *   Called when the user presses button or help key.
     *
     *   @param   evt  the edit event.
     */
    public void editHelp(EditEvent evt) {
        Function function = unit.entry(entryOf.Public, "editHelp");
        // The dialog's help topic is loaded first. The event is then passed on to the application
        // context's edit adapter, when there is one.
        HelpManager.loadTopic("kfw.dialog.terminalmanagescripts", null);

        EditAdapter ea = (EditAdapter)getEditAdapter(getAppContext());

        if ( ea != null ) {
            ea.editHelp( evt );
        }
        function.exit();
    }

    /**
     *  Removes any action listeners created and closes the dialog.
     *  This method calls the cleanup() method in the superclass.
     */
    public void cleanup() {
        Function function = unit.entry(entryOf.Public, "cleanup");
        if (getComponent() != null) {
            setVisible(false);
            // scriptsPanel is cleaned up before the superclass teardown and before the window is
            // closed.
            scriptsPanel.cleanup();
            _adapter = null;
            super.cleanup();
            close();
        }

        function.exit();
    }

    /**
     * Does nothing besides tracing.
     *
     * @param evt the action event.
     */
    public void actionPerformed(ActionEvent evt) {
        Function function = unit.entry(entryOf.Public, "actionPerformed");

        function.exit();
    }

    /**
     * Updates the component to reflect the state.
     */
    public void updateComponentFromState() {
        Function function = unit.entry(entryOf.Public, "updateComponentFromState");

        scriptsPanel.updateComponentFromState();
        scriptsPanel.refresh();

        function.exit();
    }

    /**
     * @return the application model container dialog component
     */
    public JPanel getClientPane() {
        return super.getClientPane();
    }

    /**
     * @return the dialog window
     */
    public Window getWindow() {
        return super.getWindow();
    }

    public String getStartupScript() {
        // The resource text TRM217 stands for no startup script and is returned as "". A null
        // startupScript is returned unchanged.
        return(_none.equals(startupScript))?("") : (startupScript);
    }

    /**
     * Instance initializers run before the constructor body, so _none is set despite being
     * declared last.
     */
    String _none = resBundle.getString("TRM217");
}
