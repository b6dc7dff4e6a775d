/*
 * Builds a Swing panel for editing a terminal connection: host, port, terminal type, auto-connect
 * flag, and an auto-disconnect mode with a timeout in minutes. The constructor reads starting
 * values from a nested property group of the given profile, lays out two titled frames and a
 * status bar, and registers the panel as action and focus listener on its inputs. Each action or
 * focus loss runs the matching check, then validateFields re-checks everything in a fixed order
 * and blanks the status message only when every check passes. A failing check writes its message
 * and moves focus to the offending field. Accepted values live in the underscore-prefixed fields
 * and are read back through the getters; cleanup detaches listeners and nulls widgets, so it must
 * be the last call.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.MutablePBased;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.TerminalBundle;
import candle.kjr.resource.Bundle;
import candle.kjr.swing.StatusBar;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * One instance serves as ActionListener and FocusListener for every input widget and tells them
 * apart by event source; it also implements TerminalConfigPanel's nested supplier interface.
 */
public class TerminalConnectionPanel extends JPanel implements ActionListener, FocusListener, TerminalConfigPanel.TerminalConfigPanelSupplier {

    //Function trace unit
    static  Unit        unit            = null;
    private static final Bundle   resBundle = TerminalBundle.getBundle();
    private static final Bundle   kfwBundle = KfwBundle.getBundle();

    /**
     * The font family comes from the kfw bundle at plain 12 point, and this one Font object is
     * shared by both titled borders.
     */
    private static final Font     BorderTitleFont = new Font(kfwBundle.getString("font0007"), Font.PLAIN, 12); //$NON-NLS-1$

    public TerminalConnectionPanel(MutablePBased Profile) {
        super(new BorderLayout());

        MutablePBased aProp     =   null;
        Function  fn            =   unit.entry(entryOf.Public, "TerminalConnectionPanel");

        // When the profile has no nested group under this key, every field keeps the initial value
        // given at its declaration, which matches the fallback passed to each getProperty call
        // below.
        aProp = (MutablePBased)Profile.getProperty("-1029");
        if (aProp != null) {
            _host           = (String)aProp.getProperty("-5200","");
            _port           = (Integer)aProp.getProperty("-5201",new Integer(23));
            _terminalType   = (String)aProp.getProperty("-5203","IBM 3270 (24x80)");   //$NON-NLS-1$
            _autoConnect    = (Boolean)aProp.getProperty("-5210",new Boolean(true));
            _autoDisconnect = (Integer)aProp.getProperty("-5211",new Integer(1));
            // Each stored value is cast to the declared wrapper type, so a stored value of another
            // type fails here with a ClassCastException.
            _autoDisconnectTimeoutMinutes = (Long)aProp.getProperty("-5213",new Long(15L));

            //****************************************************************
            //* convert legacy terminal type values to new form
            //****************************************************************
            if (_terminalType.equals("3270")) {
                // Only the two bare legacy names are rewritten; any other unknown string is caught
                // later by the combo-box match and replaced with the first item.
                _terminalType = "IBM 3270 (24x80)";
            } else if (_terminalType.equals("5250")) {
                _terminalType = "IBM 5250 (24x80)";
            }
        }

        // clientPane stacks the connection frame, the auto-disconnect frame and the status bar; it
        // is the only child of this panel.
        clientPane = new JPanel(new GridBagLayout());
        clientPane.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

        connectionFrame = new JPanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();

        // A single constraints object is mutated and reused for every cell; GridBagLayout clones
        // constraints on add, so later changes do not move components already placed.
        constraints.gridy = 0;
        constraints.gridx = 0;
        constraints.gridwidth = 1;
        constraints.weightx = 1.0f;
        constraints.weighty = 1.0f;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        connectionFrame.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), resBundle.getString("TRM001"), TitledBorder.LEFT, TitledBorder.DEFAULT_JUSTIFICATION,
                                                               BorderTitleFont, Colors.borderTextForeground()), BorderFactory.createEmptyBorder(2,4,2,4)));

        lblHost = new JLabel(resBundle.getString("TRM002"));
        constraints.gridy = 0;
        constraints.gridx = 0;
        connectionFrame.add(lblHost, constraints);

        // The text field shows the stored host, which is empty when the profile supplied none.
        tfHost = new JTextField(_host);
        constraints.gridx = 1;
        connectionFrame.add(tfHost, constraints);
        tfHost.addActionListener(this);

        lblPort = new JLabel(resBundle.getString("TRM003"));
        constraints.gridy = 1;
        constraints.gridx = 0;
        connectionFrame.add(lblPort, constraints);

        // The port text comes from the Integer, so it always starts as a parsable number.
        tfPort = new JTextField(_port.toString());
        constraints.gridx = 1;
        connectionFrame.add(tfPort, constraints);
        tfPort.addActionListener(this);

        lblTerminalType = new JLabel(resBundle.getString("TRM004"));
        constraints.gridy = 2;
        constraints.gridx = 0;
        connectionFrame.add(lblTerminalType, constraints);

        lstTerminalType = new JComboBox();
        constraints.gridx = 1;
        connectionFrame.add(lstTerminalType, constraints);
        lstTerminalType.addItem("IBM 3270 (24x80)");   //$NON-NLS-1$
        lstTerminalType.addItem("IBM 3270 (32x80)");   //$NON-NLS-1$
        lstTerminalType.addItem("IBM 3270 (43x80)");   //$NON-NLS-1$
        lstTerminalType.addItem("IBM 3270 (27x132)");  //$NON-NLS-1$
        lstTerminalType.addItem("IBM 5250 (24x80)");   //$NON-NLS-1$
        lstTerminalType.addItem("IBM 5250 (27x132)");  //$NON-NLS-1$
        // Linear search for the stored type among the six items; for "IBM 3270 (32x80)" the loop
        // stops at index 1, while an unmatched value runs it out to 6, one past the last index 5.
        int itemIndex = 0;
        while (itemIndex <= lstTerminalType.getItemCount()-1) {
            if (_terminalType.equals((String)lstTerminalType.getItemAt(itemIndex))) {
                break;
            }
            ++itemIndex;
        }

        //****************************************************************
        //* if itemIndex still <= last item index then the terminal type matched one
        //* otherwise take the default terminal type
        //****************************************************************
        if (itemIndex > lstTerminalType.getItemCount()-1) {
            // The fallback also overwrites _terminalType, so getTerminalType never reports a value
            // the list cannot show.
            itemIndex = 0;
            _terminalType = (String)lstTerminalType.getItemAt(itemIndex);
        }

        lstTerminalType.setSelectedIndex(itemIndex);

        // The listener is attached only after the initial selection is set, so setSelectedIndex
        // does not trigger actionPerformed and its validation during construction.
        lstTerminalType.addActionListener(this);

        cbAutoConnect = new JCheckBox(resBundle.getString("TRM017"));
        cbAutoConnect.setSelected(_autoConnect.booleanValue());
        cbAutoConnect.addActionListener(this);
        constraints.gridy = 3;
        constraints.gridx = 0;
        // gridwidth 2 lets the checkbox span the label and field columns of rows 0 to 2.
        constraints.gridwidth = 2;
        connectionFrame.add(cbAutoConnect, constraints);

        autoDisconnectFrame = new JPanel(new GridBagLayout());
        autoDisconnectFrame.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), resBundle.getString("TRM020"), TitledBorder.LEFT, TitledBorder.DEFAULT_JUSTIFICATION,
                                                                   BorderTitleFont, Colors.borderTextForeground()), BorderFactory.createEmptyBorder(2,4,2,4)));

        autoDisconnectRadioButtonGroup = new ButtonGroup();
        GridBagConstraints adfconstraints = new GridBagConstraints();
        adfconstraints.anchor = GridBagConstraints.NORTHWEST;
        // Within the auto-disconnect frame the first radio button spans both columns; the timer
        // row below drops to width 1 so the minutes field can sit in column 1 beside it.
        adfconstraints.gridwidth = 2;

        rbAutoDisconnectNo = new JRadioButton(resBundle.getString("TRM021"));
        // Mode 1 selects the "No" button and mode 3 the timer button; for any other stored mode
        // neither button starts selected.
        if (_autoDisconnect.intValue() == 1) {
            rbAutoDisconnectNo.setSelected(true);
        }
        rbAutoDisconnectNo.addActionListener(this);
        autoDisconnectRadioButtonGroup.add(rbAutoDisconnectNo);

        adfconstraints.gridx = 0;
        adfconstraints.gridy = 0;

        autoDisconnectFrame.add(rbAutoDisconnectNo,adfconstraints);

        rbAutoDisconnectUsingTimer = new JRadioButton(resBundle.getString("TRM022"));
        if (_autoDisconnect.intValue() == 3) {
            rbAutoDisconnectUsingTimer.setSelected(true);
        }
        rbAutoDisconnectUsingTimer.addActionListener(this);
        autoDisconnectRadioButtonGroup.add(rbAutoDisconnectUsingTimer);

        adfconstraints.gridx = 0;
        adfconstraints.gridy = 1;
        adfconstraints.gridwidth = 1;

        autoDisconnectFrame.add(rbAutoDisconnectUsingTimer,adfconstraints);

        //****************************************************************
        //* provide space for 5 digits
        //****************************************************************
        tfAutoDisconnectTimeoutMinutes = new JTextField(_autoDisconnectTimeoutMinutes.toString());

        // The width fits five '9' digits plus 5 pixels of slack; if '9' is 7 pixels wide in the
        // field's font, the width is 5*7+5 = 40.
        int x = 5 * tfAutoDisconnectTimeoutMinutes.getFontMetrics(tfAutoDisconnectTimeoutMinutes.getFont())
                    .charWidth('9') + 5;

        // Only the width is overridden, and setting both minimum and preferred size stops the
        // layout from squeezing the field below five digits.
        Dimension d = tfAutoDisconnectTimeoutMinutes.getPreferredSize();
        d.width = x;
        tfAutoDisconnectTimeoutMinutes.setMinimumSize(d);
        tfAutoDisconnectTimeoutMinutes.setPreferredSize(d);

        adfconstraints.gridx = 1;
        adfconstraints.gridy = 1;

        autoDisconnectFrame.add(tfAutoDisconnectTimeoutMinutes,adfconstraints);


        // The minutes field is editable for modes 2 and 3, which are the two values
        // validateAutoDisconnectUsingTimer assigns; mode 1 leaves it disabled.
        if ((_autoDisconnect.intValue() == 2) || (_autoDisconnect.intValue() == 3)) {
            tfAutoDisconnectTimeoutMinutes.setEnabled(true);
        } else {
            tfAutoDisconnectTimeoutMinutes.setEnabled(false);
        }

        adfconstraints.gridx = 0;
        // The three explanatory labels return to column 0 and span both columns, one per row from
        // 2 to 4.
        adfconstraints.gridwidth = 2;

        lblDisconnectComment1 = new JLabel(resBundle.getString("TRM024"));
        adfconstraints.gridy = 2;
        autoDisconnectFrame.add(lblDisconnectComment1, adfconstraints);

        lblDisconnectComment2 = new JLabel(resBundle.getString("TRM025"));
        adfconstraints.gridy = 3;
        autoDisconnectFrame.add(lblDisconnectComment2, adfconstraints);

        lblDisconnectComment3 = new JLabel(resBundle.getString("TRM026"));
        adfconstraints.gridy = 4;
        autoDisconnectFrame.add(lblDisconnectComment3, adfconstraints);

        statusBar = new StatusBar();
        statusBar.setBorder(BorderFactory.createEmptyBorder(4,2,2,2));

        // A single space is used throughout as the blank message, both here and when checks pass.
        statusBarMessageArea = new JLabel(" ");  //$NON-NLS-1$
        statusBarHandle = statusBar.addComponent(statusBarMessageArea, 0);

        GridBagConstraints constraints1 = new GridBagConstraints();
        // REMAINDER ends the row after each add, so the three children stack vertically in one
        // column.
        constraints1.gridwidth = GridBagConstraints.REMAINDER; //end row
        constraints1.gridx = 0;

        constraints1.anchor = GridBagConstraints.NORTHWEST;
        constraints1.fill = GridBagConstraints.HORIZONTAL;
        constraints1.weightx = 0.0f;
        constraints1.weighty = 0.0f;

        clientPane.add(connectionFrame, constraints1);
        clientPane.add(autoDisconnectFrame, constraints1);
        clientPane.add(statusBar, constraints1);

        // The minimum height gets 4 extra pixels; the preferred width is then pinned to that
        // minimum width while the computed preferred height is kept.
        Dimension pSize = clientPane.getMinimumSize();
        pSize.height += 4;

        clientPane.setMinimumSize(pSize);

        clientPane.setPreferredSize(new Dimension(pSize.width, clientPane.getPreferredSize().height));

        // Placing clientPane in the WEST region keeps it at its preferred width instead of
        // stretching across a wider dialog.
        add(clientPane, BorderLayout.WEST);

        // Focus listeners are attached only after the widgets are built; losing focus on any of
        // these four runs the full check chain.
        tfHost.addFocusListener(this);
        tfPort.addFocusListener(this);
        lstTerminalType.addFocusListener(this);
        tfAutoDisconnectTimeoutMinutes.addFocusListener(this);

        // Initial focus is requested on the host field, the first field of the chain.
        tfHost.requestFocus();
        fn.exit();
    }

    public void focusGained(FocusEvent e) {
        //* nothing to do
    }

    /**
     * Runs every check, not just the one for the field being left, so an invalid field elsewhere
     * can pull focus back to itself.
     */
    public void focusLost(FocusEvent e) {
        //****************************************************************
        //* If all edit checks pass, then clear the error message area.
        //****************************************************************
        if (validateFields()) {
            displayMessage(" ");
        }
    }

    /**
     * Checks run in order host, port, terminal type, timeout and stop at the first failure, so
     * only one error message and one focus move happen per call; the terminal-type step passes
     * false so scripts are not reset.
     */
    public boolean validateFields() {

        Function  fn            =   unit.entry(entryOf.Public, "validateFields");
        boolean   validEntry    =   true;

        validEntry = validateHost();

        if (validEntry) {
            validEntry = validatePort();
        }

        if (validEntry) {
            validEntry = validateTerminalType(false);
        }

        if (validEntry) {
            validEntry = validateAutoDisconnectTimeoutMinutes();
        }

        return fn.exitFunction(validEntry);
    }

    /**
     * The indices match the port_invalid, host_invalid and timeout_invalid constants; any other
     * value moves no focus.
     */
    private void forceErrorFocus(int errorIndex) {
        Function  fn = unit.entry(entryOf.Public, "forceErrorFocus");

        switch (errorIndex) {
            case 0:
                tfPort.requestFocus();
                break;
            case 1:
                tfHost.requestFocus();
                break;
            case 2:
                tfAutoDisconnectTimeoutMinutes.requestFocus();
                break;
        };

        fn.exit();
    }

    /**
     * Dispatches on the event source to the matching check, then runs validateFields, so the check
     * for the active field can run twice in one event.
     */
    public void actionPerformed(ActionEvent e) {
        Function  fn = unit.entry(entryOf.Public, "actionPerformed");

        Object o = e.getSource();

        if (o == tfHost) {
            if (fn.isTracing(classOf.Detail)) {
                fn.print("(A) call validateHost"); //$NON-NLS-1$
            }
            validateHost();

        } else if (o == tfPort) {
            if (fn.isTracing(classOf.Detail)) {
                fn.print("(B) call validatePort"); //$NON-NLS-1$
            }
            validatePort();

        } else if (o == lstTerminalType) {
            if (fn.isTracing(classOf.Detail)) {
                fn.print("(C) call validateTerminalType"); //$NON-NLS-1$
            }
            // Only a direct combo-box action passes true, so an actual selection change asks the
            // scripts panel to reset its scripts.
            validateTerminalType(true);

        } else if (o == cbAutoConnect) {
            if (fn.isTracing(classOf.Detail)) {
                fn.print("(D) call validateAutoConnect"); //$NON-NLS-1$
            }
            // The checkbox and radio buttons only update state and cannot fail, so they show no
            // message of their own.
            validateAutoConnect();


        } else if (o == rbAutoDisconnectNo) {
            if (fn.isTracing(classOf.Detail)) {
                fn.print("(E) call validateAutoDisconnectNo"); //$NON-NLS-1$
            }
            validateAutoDisconnectNo();

        } else if (o == rbAutoDisconnectUsingTimer) {
            if (fn.isTracing(classOf.Detail)) {
                fn.print("(F) call validateAutoDisconnectUsingTimer"); //$NON-NLS-1$
            }
            validateAutoDisconnectUsingTimer();

        } else if (o == tfAutoDisconnectTimeoutMinutes) {
            if (fn.isTracing(classOf.Detail)) {
                fn.print("(G) call validateAutoDisconnectTimeoutMinutes");    //$NON-NLS-1$
            }
            validateAutoDisconnectTimeoutMinutes();

        } else {
            if (fn.isTracing(classOf.Detail)) {
                fn.print("(H) ignoring unidentified actionPerformed");    //$NON-NLS-1$
            }
        }

        //**************************************************************
        //* If all edit checks pass, then clear the error message area.
        //**************************************************************
        if (validateFields()) {
            // Clears any earlier error only after the whole chain passes; a failure leaves the
            // message from the first failing check.
            displayMessage(" ");  //$NON-NLS-1$
        }

        fn.exit();
    }

    /**
     * Trims the text before checking it, so "  host1  " is stored as "host1", while "my host" or a
     * blank field is rejected and _host keeps its last accepted value.
     */
    private boolean validateHost() {
        Function  fn = unit.entry(entryOf.Private, "validateHost");
        boolean evr = true;

        // user can specify a symbol (name) or an ip address
        String host = tfHost.getText().trim();

        if ((host.indexOf(' ') != -1) || (host.length() == 0)) {
            evr = false;
            displayMessage(resBundle.getString("TRM007"));
            forceErrorFocus(1);
        } else {
            _host = host;
        }

        return fn.exitFunction(evr);
    }

    /**
     * Accepts any text that Integer.valueOf parses, so zero and negative numbers pass; the text is
     * not trimmed, so surrounding spaces or digits beyond the int range fail.
     */
    private boolean validatePort() {
        Function  fn  = unit.entry(entryOf.Private, "validatePort");
        Integer port = new Integer(23);
        boolean evr = true;
        try {
            // _port changes only when parsing succeeds; on failure it keeps the last good value,
            // which getPort then returns.
            _port = Integer.valueOf(tfPort.getText());
        } catch (Exception e) {
            evr = false;
            displayMessage(resBundle.getString("TRM008"));
            forceErrorFocus(0);
        }

        return fn.exitFunction(evr);
    }

    /**
     * Always succeeds; it copies the current selection into _terminalType and forwards it to the
     * scripts panel along with resetScripts, but only after saveReferenceToTerminalScriptsPanel
     * has supplied one.
     */
    private boolean validateTerminalType(boolean resetScripts) {

        Function  fn  = unit.entry(entryOf.Private, "validateTerminalType");

        _terminalType = (String)lstTerminalType.getSelectedItem();

        if (_terminalScriptsPanel != null) {
            _terminalScriptsPanel.updateTerminalType(_terminalType, resetScripts);
        }

        return fn.exitFunction(true);
    }

    private void validateAutoConnect() {
        Function  fn = unit.entry(entryOf.Private, "validateAutoConnect");

        // The flag mirrors the checkbox state at the moment of the action event.
        _autoConnect = new Boolean(cbAutoConnect.isSelected());

        fn.exit();
    }

    /**
     * Runs only when the "No" button is selected: it sets mode 1, disables the minutes field and
     * re-checks its text, and reports true whatever that check returns.
     */
    private boolean validateAutoDisconnectNo() {
        Function  fn  = unit.entry(entryOf.Private, "validateAutoDisconnectNo"); //$NON-NLS-1$

        boolean tr = true;

        if (rbAutoDisconnectNo.isSelected()) {

            _autoDisconnect = new Integer(1);
            tfAutoDisconnectTimeoutMinutes.setEnabled(false);

            tr = validateAutoDisconnectTimeoutMinutes();

            if (tr == false) {
                // If the minutes text is invalid, the field is rewritten with the last accepted
                // value, so the disabled field never keeps text that cannot be parsed.
                tfAutoDisconnectTimeoutMinutes.setText(_autoDisconnectTimeoutMinutes.toString());
            }
        }

        return fn.exitFunction(true);
    }

    /**
     * Chooses the mode from the last accepted minutes, not the field text: stored 0 gives mode 2
     * and stored 15 gives mode 3; in both cases the field becomes editable.
     */
    private void validateAutoDisconnectUsingTimer() {
        Function  fn  = unit.entry(entryOf.Private, "validateAutoDisconnectUsingTimer");
        int retVal = 1;

        if (rbAutoDisconnectUsingTimer.isSelected()) {
            if (_autoDisconnectTimeoutMinutes.longValue() == 0) {
                _autoDisconnect = new Integer(2);
            } else {
                _autoDisconnect = new Integer(3);
            }

            tfAutoDisconnectTimeoutMinutes.setEnabled(true);
        }

        fn.exit();
    }

    /**
     * Parses the field as a Long and stores it only when it lies in 0 to 44640 inclusive: "60" is
     * stored, while "-1", "44641" or "abc" show TRM023, move focus to the field and leave the
     * stored value unchanged.
     */
    private boolean validateAutoDisconnectTimeoutMinutes() {
        Function  fn  = unit.entry(entryOf.Private, "validateAutoDisconnectUsingTimer");
        boolean tr = true;
        Long minutes = new Long(15L);
        String errorMessage = " ";  //$NON-NLS-1$
        try {
            minutes = Long.valueOf(tfAutoDisconnectTimeoutMinutes.getText());
            if ((minutes >= 0) && (minutes <= 44640L) ) { // (0-44640)
                _autoDisconnectTimeoutMinutes = minutes;
            } else {
                errorMessage = resBundle.getString("TRM023");
                tr = false;
            }
        } catch (Exception e) {
            errorMessage = resBundle.getString("TRM023");
            tr = false;
        }

        if (tr == false) {
            displayMessage(errorMessage);
            forceErrorFocus(2);

        }
        return fn.exitFunction(tr);
    }

    /**
     * Replaces the single label in the status bar; passing " " blanks it.
     */
    private void displayMessage(String msg) {
        Function  fn = unit.entry(entryOf.Public, "displayMessage"); //$NON-NLS-1$
        statusBarMessageArea.setText(msg);
        fn.exit();
    }

    /**
     * Detaches this panel's listeners, removes the child components and nulls widget references;
     * the validators and event handlers must not run afterward, while the getters still return the
     * stored values.
     */
    public void cleanup() {
        Function  fn = unit.entry(entryOf.Public, "cleanup");

        connectionFrame.remove(lblHost);

        lblHost = null;
        tfHost.removeActionListener(this);
        tfHost.removeFocusListener(this);

        connectionFrame.remove(tfHost);
        tfHost = null;

        connectionFrame.remove(lblPort);
        lblPort = null;

        tfPort.removeActionListener(this);
        tfPort.removeFocusListener(this);

        connectionFrame.remove(tfPort);
        tfPort = null;

        connectionFrame.remove(lblTerminalType);
        lblTerminalType = null;

        lstTerminalType.removeActionListener(this);
        lstTerminalType.removeFocusListener(this);

        connectionFrame.remove(lstTerminalType);
        lstTerminalType = null;

        cbAutoConnect.removeActionListener(this);

        cbAutoConnect = null;

        // Each radio button is taken out of its frame and its ButtonGroup before the group
        // reference is nulled.
        rbAutoDisconnectNo.removeActionListener(this);
        autoDisconnectFrame.remove(rbAutoDisconnectNo);
        autoDisconnectRadioButtonGroup.remove(rbAutoDisconnectNo);
        rbAutoDisconnectNo = null;

        rbAutoDisconnectUsingTimer.removeActionListener(this);
        autoDisconnectFrame.remove(rbAutoDisconnectUsingTimer);
        autoDisconnectRadioButtonGroup.remove(rbAutoDisconnectUsingTimer);
        rbAutoDisconnectUsingTimer = null;

        tfAutoDisconnectTimeoutMinutes.removeActionListener(this);

        autoDisconnectFrame.remove(tfAutoDisconnectTimeoutMinutes);
        tfAutoDisconnectTimeoutMinutes = null;

        clientPane.remove(lblDisconnectComment1);
        lblDisconnectComment1 = null;

        clientPane.remove(lblDisconnectComment2);
        lblDisconnectComment2 = null;

        clientPane.remove(lblDisconnectComment3);
        lblDisconnectComment3 = null;

        autoDisconnectRadioButtonGroup = null;

        clientPane.remove(connectionFrame);
        connectionFrame = null;

        clientPane.remove(autoDisconnectFrame);
        autoDisconnectFrame = null;

        // The message label is removed from the status bar before the status bar itself is removed
        // from clientPane.
        statusBar.remove(statusBarMessageArea);
        statusBarMessageArea = null;

        clientPane.remove(statusBar);

        statusBar = null;
        statusBarHandle = null;

        remove(clientPane);

        clientPane = null;

        fn.exit();
    }

    //**************************************************************************
    //* Accessor methods
    //**************************************************************************
    public String getHost() {
        // Getters return the last accepted values, not the live widget text, so call
        // validateFields or getReturnCode first to capture pending edits.
        return _host;
    }

    public Integer getPort() {
        return _port;
    }

    public String getTerminalType() {
        return _terminalType;
    }

    public Boolean getAutoConnect() {
        return _autoConnect;
    }

    public Integer getAutoDisconnect() {
        return _autoDisconnect;
    }

    public Long getAutoDisconnectTimeoutMinutes() {
        return _autoDisconnectTimeoutMinutes;
    }

    public boolean getReturnCode() {

        boolean tr = true;

        // The && short-circuits, so a host failure skips the port and timeout checks; terminal
        // type is not checked here because its check cannot fail.
        if ((validateHost() && validatePort() && validateAutoDisconnectTimeoutMinutes()) != true) {
            tr = false;
        }

        return tr;
    }

    /**
     * After this call, every terminal-type check forwards the current type to the given panel;
     * passing null stops the forwarding.
     */
    public void saveReferenceToTerminalScriptsPanel(TerminalScriptsPanel tp) {
        Function  fn         = unit.entry(entryOf.Private, "saveReferenceToTerminalScriptsPanel");

        _terminalScriptsPanel = tp;

        fn.exit();
    }

    static
    {
        // unit starts null and is assigned here during class initialization, before any
        // constructor or method can run, so every entry call finds it set.
        unit = new Unit("TerminalConnectionPanel", "candle.fw.pres.dialogs", "1.2"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    private JPanel                  clientPane;
    private JPanel                  connectionFrame;
    private JLabel                  lblHost;
    private JTextField              tfHost;
    private JLabel                  lblPort;
    private JTextField              tfPort;
    private JLabel                  lblTerminalType;
    private JComboBox               lstTerminalType;
    private JCheckBox               cbAutoConnect;
    private JPanel                  autoDisconnectFrame;
    private ButtonGroup             autoDisconnectRadioButtonGroup;
    private JRadioButton            rbAutoDisconnectNo;
    private JRadioButton            rbAutoDisconnectUsingTimer;
    private JTextField              tfAutoDisconnectTimeoutMinutes;
    private JLabel                  lblDisconnectComment1;
    private JLabel                  lblDisconnectComment2;
    private JLabel                  lblDisconnectComment3;
    private StatusBar               statusBar;
    private JLabel                  statusBarMessageArea;
    /**
     * Handle returned by StatusBar.addComponent; it is only stored here and nulled in cleanup.
     */
    private Object                  statusBarHandle;

    /**
     * Defaults used when the profile has no nested group; they match the fallbacks in the
     * constructor's getProperty calls.
     */
    private String                  _host = "";  //$NON-NLS-1$
    private Integer                 _port = new Integer(23);
    private String                  _terminalType = "IBM 3270 (24x80)";  //$NON-NLS-1$
    private Boolean                 _autoConnect = new Boolean(true);
    /**
     * Auto-disconnect mode: 1 means no disconnect, while 2 and 3 are set by the timer button for a
     * stored timeout of zero and nonzero minutes respectively.
     */
    private Integer                 _autoDisconnect = new Integer(1);
    private Long                    _autoDisconnectTimeoutMinutes = new Long(15L);

    /**
     * Optional link to the scripts panel; it stays null until saveReferenceToTerminalScriptsPanel
     * is called.
     */
    private TerminalScriptsPanel    _terminalScriptsPanel = null;

    /**
     * Error indices understood by forceErrorFocus: 0 focuses port, 1 host and 2 the timeout field.
     */
    private final static int        port_invalid    = 0;
    private final static int        host_invalid    = 1;
    private final static int        timeout_invalid = 2;


}
