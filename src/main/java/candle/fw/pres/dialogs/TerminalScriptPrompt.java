package candle.fw.pres.dialogs;

import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.ResID;
import candle.fw.pres.StatusReporter;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.adapters.TerminalScriptMgr;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.TerminalBundle;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 *         This class displays a Name Dialog box for use when
 *         naming a Terminal Script.
 * 
 */
public class TerminalScriptPrompt extends DialogAdapter 
    implements ActionListener, StatusReporter {

    private static final Bundle resBundle = TerminalBundle.getBundle();
    private static final Bundle kfwBundle = KfwBundle.getBundle();

    private static final Dimension WINDOW_SIZE = new Dimension(300, 200);
    private static final Font TextFont = new Font(kfwBundle.getString("font0001"),
                                         Font.PLAIN, 12);
    private static final Font BorderTitleFont = new Font(kfwBundle.getString("font0007"),
                                                Font.PLAIN, 12);
    /**
     * Timeouts are held in milliseconds, but the field shows whole seconds. The accepted input is
     * therefore 1 to 900 seconds, and the default 60000 appears as "60".
     */
    private static final int MINIMUM_TIMEOUT = 1000;
    private static final int MAXIMUM_TIMEOUT = 900000;
    private static final int DEFAULT_TIMEOUT = 60000;

    /** The UNITINFO for this class. */
    static Unit unit = new Unit("TerminalScriptPrompt", "candle.fw.pres.dialogs", "1.2");

    private JPanel clientPane;
    private JPanel scriptPane;
    private JLabel lblName;
        JTextField tfName;
    private JLabel lblTimeout;
    private JTextField tfTimeout;
    private TerminalScriptMgr adapter;
    private String scriptName;
    private int scriptTimeout;
    private int defaultTimeout;

    /**
     * Constructor for TerminalScriptPrompt
     *
     * @param  appContext Application Context that created the dialog
     * @param  adapter Terminal script manager
     * @param  title the Dialog Title.
     */
    public TerminalScriptPrompt(Container appContext, TerminalScriptMgr adapter, String title)
    {
        super(appContext, true, 3, true);
        Function function = unit.entry(entryOf.Public, "TerminalScriptPrompt");
        this.adapter = adapter;
        defaultTimeout = DEFAULT_TIMEOUT;

        setTitle (title);

        setResizable(true);
        clientPane = getClientPane();

        // Script panel
        scriptPane = new JPanel(new GridLayout(2, 2, 10, 5));
        scriptPane.setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createEtchedBorder(), resBundle.getString("TRM303"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, BorderTitleFont, Colors.borderTextForeground()));

            // Name
            lblName = new JLabel( resBundle.getString("TRM304"));
            scriptPane.add(lblName);
            tfName = new JTextField();
            scriptPane.add(tfName);
            tfName.addActionListener(this);

            //Timeout
            lblTimeout = new JLabel( resBundle.getString("TRM307"));
            scriptPane.add(lblTimeout);
            // The field shows seconds: 60000/1000 gives "60".
            tfTimeout = new JTextField(new Integer(defaultTimeout/1000).toString());
            scriptPane.add(tfTimeout);

        clientPane.add(scriptPane, BorderLayout.CENTER);
        // The preferred width is set to the minimum width, so pack() makes the dialog only as wide
        // as its contents need.
        clientPane.setPreferredSize ( new Dimension(
                                       clientPane.getMinimumSize().width,
                                       clientPane.getPreferredSize().height)
                                     );

        // pack() must run before the dialog is centred, because the location is computed from the
        // packed size. On a 1280 wide screen, a 300 wide window gets x = (1280-300)/2 = 490.
        getWindow().pack();
        setStatus(" ");
        Dimension screenSize = dialog.getToolkit().getScreenSize();
        dialog.setLocation((screenSize.width - getWindow().getSize().width)/2,
                             (screenSize.height - getWindow().getSize().height)/2);

        // Focus is requested once the window has opened. Before that the field is not showing, and
        // a focus request may have no effect.
        dialog.addWindowListener (
            new WindowAdapter() {
                public void windowOpened(WindowEvent e) {
                    tfName.requestFocus();
                }
            }
        );
        
        function.exit();

    }


    /**
     *  Displays all the components to the user
     */
    public void renderComponent() {

        Function function = unit.entry(entryOf.Public, "renderComponent");

        tfName.requestFocus();

        super.renderComponent();

        function.exit();

    }


    /**
     * Refreshes the window.
     */
    public void refresh() {

        renderComponent();

    }


    /**
     *   This method gets called by an editOK event arising in the
     *   framework. It validates the user's input.
     *
     *   @param   evt  the edit event.
     */
    public void editOK (EditEvent evt) {

        Function function = unit.entry(entryOf.Public, "editOK");

        validateUserInputFields();

        function.exit();

    }


    /**
     *   This method gets called by an editCancel event arising in the
     *   framework. It clears the script name and closes the dialog.
     *
     *   @param   evt  the edit event.
     */
    public void editCancel (EditEvent evt) {

        Function function = unit.entry(entryOf.Public, "editCancel");

        // A null name after the dialog ends tells callers of getScriptName that the user
        // cancelled.
        scriptName = null;
        end();

        function.exit();

    }


    /**
     *  Removes any action listeners created and closes the window. This should be called
     *  to clean up when the dialog is no longer needed.
     */
    public void cleanup() {

        Function function = unit.entry(entryOf.Public, "cleanup");

        // The dialog is hidden before teardown. Any exception from removing the listener or
        // closing is swallowed, so the trace exit still runs.
        setVisible(false);
        try {
            tfName.removeActionListener(this);
            adapter = null;

            super.cleanup();
            close();
        } catch ( Exception e ) {
            // failures during cleanup are ignored
        }

        function.exit();

    }


    /**
     * Implementation of ActionListener.  This method is called when the ENTER key
     * is pressed in the name field.
     * @param evt         the action event.
     */
    public void actionPerformed(ActionEvent evt) {

        Function function = unit.entry(entryOf.Public, "actionPerformed");
        // Only ENTER in the name field submits the dialog. The timeout field has no listener.
        if (evt.getSource() == tfName) {
            editOK(null);
        }

        function.exit();

    }


    /**
     * Validates the fields that the user input.  If the timeout is not a whole
     * number within range, or if the name is blank or names an existing script
     * the user doesn't want to overwrite, a message will be displayed on the
     * status line. Otherwise the window is dismissed.
     */
    public void validateUserInputFields() {

        Function function = unit.entry(entryOf.Public, "validateUserInputFields");

        boolean inRange = true;
        boolean validName = true;

        String name = tfName.getText();

        // Check to see if the tfTimeout field contains an integer value.
        int timeout;
        try {
            // Integer.decode also accepts "0x", "#" and leading-zero octal forms, so "010" means 8
            // seconds; "90" gives 90000. Text that does not parse becomes 0, which then fails the
            // range check.
            timeout = 1000*Integer.decode(tfTimeout.getText()).intValue();
        } catch (NumberFormatException nfe) {
            timeout = 0;
        }

        // Make sure the timeout is not less than 1 second or greater than 15 minutes.
        if (timeout < MINIMUM_TIMEOUT || timeout > MAXIMUM_TIMEOUT) {
            inRange = false;
        }

        /* If the timeout or name is outside of acceptable parameters,
        * indicate an invalid window and display message to user.
        */
        if ((!inRange)) {
            validName = false;
            setStatus(resBundle.getString("TRM308"));
            UIFeedbackMgr.setForegroundBusy((Component) getComponent(), false, false, false);
            // On a bad timeout the user's text is replaced with the default number of seconds.
            tfTimeout.setText(new Integer(defaultTimeout/1000).toString());
            tfTimeout.requestFocus();
        } else {
            if (! validName(name)) {
                validName = false;
                scriptName = null;
                setStatus(resBundle.getString("TRM305"));
                UIFeedbackMgr.setForegroundBusy ( (Component) getComponent(), false, false, false);
                tfName.setText("");
                tfName.requestFocus();
            }
        }
        
        // If everything checks out, close down the dialog.
        if (validName) {
            scriptName = name;
            scriptTimeout = timeout;
            setStatus(" ");
            end();
        }

        function.exit();
    }

    // Private method to invoke a confirmation for an overwrite of an existing
    // script with a new script name; helper to validateUserInputFields
    private boolean validName(String name) {
        boolean ok = true;

        // Only the empty string is refused here. The name is not trimmed, so a name of spaces
        // reaches the existing-script lookup.
        if (name.equals("")) {
            ok = false;
        }
        else {
            // An existing script is replaced only if the user answers YES. NO, or closing the
            // confirmation, keeps the prompt open with the name field cleared.
            if (adapter.getScript(name) != null) {
                int confirmation = JOptionPane.showConfirmDialog(dialog,
                    resBundle.getString("TRM306"), resBundle.getString("TRM415"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null);
                // YES matches no case, so ok stays true.
                switch (confirmation) {
                    case JOptionPane.NO_OPTION:
                        ok = false;
                        break;
                    case JOptionPane.CLOSED_OPTION:
                        ok = false;
                        break;
                }
            }
        }
        return ok;
    }

    /**
     * currently not implemented
     * @see  candle.fw.pres.StatusReporter
     */
    public void reportStatus(ResID resID){
    }


    /**
     * Shows the message on the status line.
     * @see  candle.fw.pres.StatusReporter
     */
    public void reportStatus(String message) {
        setStatus(message);
    }


    /**
     * currently not implemented
     * @see  candle.fw.pres.StatusReporter
     */
    public void reportStatus(int seq) {
    }


    /**
     *   @return  the client pane from the ancestor
     */
    public JPanel getClientPane() {
        return super.getClientPane();
    }


    /**
     * @return the new Script name
     */
    public String getScriptName() {
        return scriptName;
    }

   /**
     * @return the new Script timeout value
     */
    public int getTimeout() {
        return scriptTimeout;
    }
}
