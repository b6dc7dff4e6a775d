/*
 * Builds a Swing panel that lists the terminal scripts a TerminalScriptMgr holds for the current
 * terminal type, lets the user run, stop, record, stop recording, edit and delete them, and lets
 * the user pick a startup script. Button clicks, Enter in the name field and startup combo changes
 * all arrive in actionPerformed. It clears the status line, dispatches to an action method and
 * then recomputes which buttons are enabled from the selection, the name field and the manager's
 * player and recorder state. updateComponentFromState rebuilds the list and the combo from the
 * manager, and most actions call it followed by refresh. The panel registers itself as a script
 * listener in the constructor and unregisters in cleanup, after which its component fields are
 * null and it must not be used again.
 */
package candle.fw.pres.dialogs;

import candle.fw.pres.Workspace;
import candle.fw.pres.adapters.TerminalEmulatorAdapter;
import candle.fw.pres.adapters.TerminalScript;
import candle.fw.pres.adapters.TerminalScriptMgr;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.TerminalBundle;
import candle.fw.util.CNPGlobalAppContext;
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
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel containing an interface for starting and managing terminal scripts.
 */
public class TerminalScriptsPanel extends JPanel implements ActionListener, TerminalScript.RuntimeListener,
                                                            TerminalConfigPanel.TerminalConfigPanelSupplier
{
    /**
     * Terminal-specific strings and mnemonics; every label, message and border title in this panel
     * is looked up here by key.
     */
    private final static Bundle resBundle = TerminalBundle.getBundle();
    /**
     * Framework-wide bundle, used here only to look up font names for the fonts below.
     */
    private final static Bundle kfwBundle = KfwBundle.getBundle();

    private final static Font   TextFont  = new Font(kfwBundle.getString("font0002"), Font.PLAIN, 12);

    /**
     * Shared trace unit; every method opens a Function entry from it and exits through that entry.
     */
    static Unit unit = null;
    static {
        unit = new Unit("TerminalScriptsPanel", "candle.fw.pres.dialogs", "1.2");
    }

    /**
     * Font of the titled borders; updateTerminalType reuses it so the rebuilt border matches the
     * one made in layoutClientPane.
     */
    private static Font BorderTitleFont = new Font(kfwBundle.getString("font0007"), Font.PLAIN, 12);

    private JPanel clientPane = null;

    private JPanel scriptNamesFrame    = null;

    private JTextField tfScriptName = null;

    private JScrollPane spGlobalScripts = null;
    /**
     * Shows the scripts model; its selection listener copies the chosen name into tfScriptName,
     * which the actions then read.
     */
    private JList       lbGlobalScripts = null;

    private JButton btnRun        = null;
    private JButton btnStop       = null;
    private JButton btnRecord     = null;
    private JButton btnStopRecord = null;
    private JButton btnEdit       = null;
    private JButton btnDelete     = null;

    private JPanel startupScriptFrame = null;
    /**
     * Offers _none followed by every listed script name; a selection here is pushed to the manager
     * as its startup script.
     */
    private JComboBox cbStartupScript = null;

    private StatusBar statusBar               = null;
    private JLabel    statusBarMessageArea    = null;

    private String statusBarMessageAreaText = null;
    private Object statusBarHandle          = null;

    /**
     * Model behind lbGlobalScripts, holding listObject entries in sorted order; it is emptied and
     * refilled on each updateComponentFromState.
     */
    private DefaultListModel scripts = null;

    /**
     * Manager that owns the scripts and the player and recorder state; the panel reads from it on
     * every rebuild and never keeps its own copy of the scripts.
     */
    private TerminalScriptMgr _adapter      = null;
    /**
     * Name of the script last run or recorded from this panel; the delete and edit actions read
     * the text field instead.
     */
    private String            scriptName    = null;

    /**
     * Terminal type used to filter which scripts are listed and shown in the frame title; changed
     * only through updateTerminalType.
     */
    private String currentTerminalType  = null;
    /**
     * Mirror of the manager's startup script, refreshed in updateComponentFromState and after each
     * combo change; the combo handler compares against it to skip setting a value that has not
     * changed.
     */
    private String currentStartupScript = null;

    private String originalTerminalType  = null;
    private String originalStartupScript = null;


    /**
     * private storage mechanism for script objects
     */
    class listObject
    {
        /**
         * Set to true for every entry that updateComponentFromState adds.
         */
        boolean isGlobal;
        String  name;

        listObject (String name, boolean isGlobal)
        {
            this.name     = (name);
            this.isGlobal = isGlobal;
        }

        public String toString ()
        {
            return name;
        }

        /**
         * Two entries are equal when their names match, whatever isGlobal holds, so a list lookup
         * by an entry finds any entry with the same name.
         */
        public boolean equals (Object obj)
        {
            if (obj == this)
            {
                return true;
            }
            else
            {
                if (obj instanceof listObject)
                {
                    if (((listObject) obj).name.equals(this.name))
                    {
                        return true;
                    }
                }

                return false;
            }
        }

        public boolean isGlobal ()
        {
            return isGlobal;
        }
    }


    /**
     * Creates the panel for the given script manager.
     */
    public TerminalScriptsPanel (TerminalScriptMgr adapter)
    {
        // Fields are set in a fixed order: the manager values and the scripts model must exist
        // before layoutClientPane builds the JList on that model. The layout must exist before
        // updateComponentFromState fills the list and combo. The listener is added last, so no
        // script event reaches a half-built panel.
        super(new BorderLayout());

        Function function = unit.entry(entryOf.Public, "TerminalScriptsPanel");

        _adapter = adapter;
        currentTerminalType = _adapter.getActiveTerminalType();
        originalTerminalType = currentTerminalType;
        originalStartupScript = _adapter.getStartupScript();

        scripts = new DefaultListModel();

        layoutClientPane();
        updateComponentFromState();
        refresh();
        // Puts a single space rather than an empty string in the status label, so the label keeps
        // a text height in the layout.
        displayMessage(" ");
        _adapter.addScriptListener(this);

        function.exit();
    } // constructor


    /**
     * Lays out two titled frames and a status bar in clientPane with GridBagLayout: the script
     * frame and the status bar stack in column 0, and the startup frame sits in column 2 at row 0.
     */
    private void layoutClientPane ()
    {
        Function function = unit.entry(entryOf.Public, "layoutClientPane");

        clientPane = new JPanel(new GridBagLayout());
        clientPane.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));

        // With GridLayout(1,1) the row count is nonzero, so GridLayout adds columns as components
        // are added; the script list and the button column therefore share one row side by side.
        scriptNamesFrame    = new JPanel(new GridLayout(1,1));

        // The title is the TRM201 text with the current terminal type appended; updateTerminalType
        // rebuilds this exact border when the type changes.
        scriptNamesFrame.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                                                                    resBundle.getString("TRM201") + currentTerminalType,
                                                                    TitledBorder.LEFT,
                                                                    TitledBorder.DEFAULT_JUSTIFICATION,
                                                                    BorderTitleFont,
                                                                    Colors.borderTextForeground()));

        GridBagConstraints c = new GridBagConstraints();
        c.gridx  = 0;
        c.gridy  = GridBagConstraints.RELATIVE;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.5;
        c.weighty = 0.0;

        lbGlobalScripts = new JList(scripts);
        spGlobalScripts = new JScrollPane(lbGlobalScripts);

        lbGlobalScripts.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lbGlobalScripts.addListSelectionListener(new ListSelectionListener ()
        {
            // A single-selection list, so at most one index is ever selected; deselection (index
            // -1) empties the name field, and either way the buttons are re-evaluated because Edit
            // and Delete depend on that field.
            public void valueChanged (ListSelectionEvent ev)
            {
                int index = lbGlobalScripts.getSelectedIndex();

                if (index >= 0)
                {
                    listObject obj = (listObject)scripts.getElementAt(index);

                    tfScriptName.setText(obj.toString());
                }
                else
                {
                    tfScriptName.setText("");
                }

                updateButtonState();
            }
        });

        c.gridwidth = 2;

        scriptNamesFrame.add(spGlobalScripts,c);

        c.gridx = GridBagConstraints.RELATIVE;

        tfScriptName = new JTextField(10);
        // Pressing Enter in the name field raises an action event, which actionPerformed treats
        // like the Edit button.
        tfScriptName.addActionListener(this);

        tfScriptName.requestFocus();

        btnRun          = new JButton(resBundle.getString("TRM202"));
        btnRun.setMnemonic(resBundle.getMnemonic("TRM202"));
        btnRun.addActionListener(this);

        btnStop         = new JButton(resBundle.getString("TRM203"));
        btnStop.setMnemonic(resBundle.getMnemonic("TRM203"));
        btnStop.addActionListener(this);

        btnRecord       = new JButton(resBundle.getString("TRM204"));
        btnRecord.setMnemonic(resBundle.getMnemonic("TRM204"));
        btnRecord.addActionListener(this);

        btnStopRecord   = new JButton(resBundle.getString("TRM205"));
        btnStopRecord.setMnemonic(resBundle.getMnemonic("TRM205"));
        btnStopRecord.addActionListener(this);

        btnEdit         = new JButton(resBundle.getString("TRM206"));
        btnEdit.setMnemonic(resBundle.getMnemonic("TRM206"));
        btnEdit.addActionListener(this);

        btnDelete       = new JButton(resBundle.getString("TRM207"));
        btnDelete.setMnemonic(resBundle.getMnemonic("TRM207"));
        btnDelete.addActionListener(this);

        // Inner panel stacking the name field and the six buttons in one column, one component per
        // row, because gridy is RELATIVE.
        JPanel p = new JPanel(new GridBagLayout());

        GridBagConstraints d = new GridBagConstraints();
        d.gridwidth = 1;
        d.gridx = 0; // column 0
        d.gridy = GridBagConstraints.RELATIVE;
        d.fill  = GridBagConstraints.BOTH;
        d.insets = new Insets(1,3,1,3);
        d.weightx = 0.5;
        d.weighty = 0.0;

        p.add(tfScriptName, d);
        p.add(btnRun, d);
        p.add(btnStop, d);
        p.add(btnRecord, d);
        p.add(btnStopRecord, d);
        p.add(btnEdit, d);
        p.add(btnDelete, d);

        c.gridheight = 7;

        scriptNamesFrame.add(p,c);

        c.gridwidth = 1;
        c.gridheight = 1;

        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridwidth = 1;

        startupScriptFrame  = new JPanel(new GridLayout(1,1));

        startupScriptFrame.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                                                                      resBundle.getString("TRM209"),
                                                                      TitledBorder.LEFT,
                                                                      TitledBorder.DEFAULT_JUSTIFICATION,
                                                                      BorderTitleFont,
                                                                      Colors.borderTextForeground()));

        cbStartupScript = new JComboBox();
        // Selections in this combo are handled in actionPerformed; updateComponentFromState sets
        // _noUpdate while it empties the combo and adds the first item, so those programmatic
        // changes are ignored.
        cbStartupScript.addActionListener(this);

        startupScriptFrame.add(cbStartupScript);

        statusBar = new StatusBar();

        statusBar.setBorder(BorderFactory.createEmptyBorder(4,0,2,0));
        statusBarMessageAreaText = " ";
        statusBarMessageArea     = new JLabel(statusBarMessageAreaText);
        // The status label is registered with the status bar at position 0; displayMessage later
        // only changes this label's text.
        statusBarHandle          = statusBar.addComponent(statusBarMessageArea,
                                                          0);

        clientPane.add(scriptNamesFrame, c);
        clientPane.add(statusBar, c);

        // The startup frame is placed at column 2, row 0, with fill NONE, so it keeps its
        // preferred size instead of stretching with the weight it receives.
        c.gridx = 2;
        c.gridy = 0;
        c.gridheight = 1;
        c.gridwidth = 1;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.NONE; // components are not resized

        clientPane.add(startupScriptFrame, c);

        // The preferred width is narrowed to the minimum width while the preferred height is kept,
        // so the panel asks for no more horizontal room than its content needs.
        clientPane.setPreferredSize(new Dimension(clientPane.getMinimumSize().width,
                                                  clientPane.getPreferredSize().height));

        add(clientPane, BorderLayout.CENTER);

        function.exit();
    }


    /**
     * Moves the focus to the script name field.
     */
    public void requestInitialFocus()
    {
        tfScriptName.requestFocus();
    }


    /**
     * Starts from a default (run and record on; stop, stop-record and edit off) and then applies
     * the rules in order, each able to override the previous. A selected row enables Run and
     * Delete. Non-empty name text enables Edit and Delete. An active player leaves only Stop on
     * among the four run and record buttons. An active recorder leaves only Stop-record on.
     * Example: a row selected while the recorder runs gives Run off, Stop off, Record off,
     * Stop-record on, Edit and Delete on.
     */
    public void updateButtonState()
    {
        Function function = unit.entry(entryOf.Public, "updateButtonState");

        btnRun.setEnabled(true);
        btnStop.setEnabled(false);
        btnRecord.setEnabled(true);
        btnStopRecord.setEnabled(false);
        btnEdit.setEnabled(false);

        if (lbGlobalScripts.getSelectedIndex() < 0)
        {
            btnDelete.setEnabled(false);
            btnRun.setEnabled(false);
        }
        else
        {
            btnDelete.setEnabled(true);
            btnRun.setEnabled(true);
        }

        if (!tfScriptName.getText().equals(""))
        {
            btnEdit.setEnabled(true);
            btnDelete.setEnabled(true);
        }

        if (_adapter.isPlayerActive())
        {
            btnRun.setEnabled(false);
            btnStop.setEnabled(true);
            btnRecord.setEnabled(false);
            btnStopRecord.setEnabled(false);
        }
        else if (_adapter.isRecorderActive())
        {
            btnRecord.setEnabled(false);
            btnStopRecord.setEnabled(true);
            btnRun.setEnabled(false);
            btnStop.setEnabled(false);
        }

        function.exit();
    } // updateButtonState


    /**
     * preRender method to initialize the gui components for rendering in the correct state.
     */
    public void renderComponent ()
    {
        Function function = unit.entry(entryOf.Public, "renderComponent");

        updateButtonState();
        // revalidate makes Swing lay out the panel again, so border-title or list-size changes
        // made before this call take effect.
        revalidate();                      // redraw adjusted panels

        function.exit();
    } // renderComponent


    /**
     * method to validate after an item is completed.<br>
     * The default implementation simply retruns true.
     */
    public boolean validateFields ()
    {
        // Performs no checks and always reports success.
        Function function = unit.entry(entryOf.Public, "validateFields");

        return function.exitFunction(true);
    } // validateFields


    /**
     * Only delegates to renderComponent, so callers refresh the buttons and the layout together.
     */
    public void refresh ()
    {
        Function function = unit.entry(entryOf.Public, "refresh");

        renderComponent();

        function.exit();
    } // refresh


    /**
     * Runs the name currently in the text field, not necessarily the selected row; an empty name
     * or a failed startPlayer only sets a status message, leaving the button state to the caller.
     */
    public void actionRun()
    {
        Function function = unit.entry(entryOf.Public, "actionRun");

        scriptName = tfScriptName.getText();

        if (!scriptName.equals(""))
        {
            if (!_adapter.startPlayer(scriptName))
            {
                displayMessage(resBundle.getString("TRM210"));
            } // startPlayer
        } // scriptName
        else
        {
            displayMessage(resBundle.getString("TRM211"));
        } // scriptName

        function.exit();
    } // actionRun


    /**
     * Stops whichever of the player or recorder is active, checking the player first; with neither
     * active it only reports a message.
     */
    public void actionStop ()
    {
        Function function = unit.entry(entryOf.Public, "actionStop");

        if (_adapter.isPlayerActive())
        {
            _adapter.stopPlayer();
            // let script state event update the GUI to reflect stopped script
        }
        else if (_adapter.isRecorderActive())
        {
            _adapter.stopRecorder();
            // let script state event update the GUI to reflect stopped script
        }
        else
        {
            displayMessage(resBundle.getString("TRM212"));
        } // recorderState

        function.exit();
    } // actionStop


    public void actionRecord()
    {
        Function function = unit.entry(entryOf.Public, "actionRecord");

        // Recording starts only when the recorder is idle; otherwise a message is shown and no
        // prompt opens.
        if (!_adapter.isRecorderActive())
        {
            // The prompt is given the manager and a title text; after run returns, the entered
            // name and timeout are read from it.
            TerminalScriptPrompt prompt = new TerminalScriptPrompt (null,
                                                                    _adapter,
                                                                    resBundle.getString("TRM300"));
            prompt.run();
            String scriptName = prompt.getScriptName();
            final int timeout = prompt.getTimeout();
            prompt = null;

            // A null name from the prompt skips recording, and the field scriptName is left as it
            // was.
            if (scriptName != null)
            {
                this.scriptName = scriptName;

                if (!_adapter.startRecorder (scriptName, timeout))
                {
                      displayMessage(resBundle.getString("TRM213"));
                }
            } // scriptName is valid
        }
        else
        {
            displayMessage(resBundle.getString("TRM215"));
        } // recorderState

        function.exit();
    } // actionRecord


    /**
     * Unlike actionStop, it always rebuilds the list and combo from the manager afterwards, even
     * when the recorder was not active or stopping failed.
     */
    public void actionStopRecord()
    {
        Function function = unit.entry(entryOf.Public, "actionStopRecord");

        if (_adapter.isRecorderActive())
        {
            if (!_adapter.stopRecorder ())
            {
                displayMessage(resBundle.getString("TRM214"));
            }
        }
        else
        {
            displayMessage(resBundle.getString("TRM216"));
        } // recorderState

        updateComponentFromState();
        refresh();

        function.exit();
    } // actionStopRecord


    /**
     * Edits the script named in the text field, which may be text typed in by the user rather than
     * a listed name; the editor is set modal before run, and the list and combo are rebuilt from
     * the manager afterwards.
     */
    public void actionEdit ()
    {
        Function function = unit.entry(entryOf.Public, "actionEdit");

        String scriptName = tfScriptName.getText();
        TerminalScriptEditor dialog = new TerminalScriptEditor (scriptName, _adapter);
        dialog.setModal(true);
        dialog.run();

        updateComponentFromState();
        refresh();

        function.exit();
    } // actionEdit


    public void actionDelete ()
    {
        Function function = unit.entry(entryOf.Public, "actionDelete");

        // The name is captured before the field is cleared below, because removeScript and the
        // startup check need it afterwards.
        String scriptName = tfScriptName.getText();

        int index = lbGlobalScripts.getSelectedIndex();

        // Only a selected row is removed from both the list and the manager; the row index comes
        // from the list while the manager removal is keyed by the captured text.
        if (index >= 0)
        {
            listObject obj = (listObject)scripts.getElementAt(index);
            scripts.removeElementAt(index);

            tfScriptName.setText("");

            if (scripts.size() <= 0)
            {
                tfScriptName.setText("");
            }

            lbGlobalScripts.repaint();

            _adapter.removeScript(scriptName);
        }

        // The startup-script check runs whether or not a row was removed; if the deleted name was
        // the startup script, the manager's startup script is set to empty so the combo shows
        // _none after the rebuild.
        if (scriptName.equals(currentStartupScript))
        {
            _adapter.setStartupScript("");
        }

        updateComponentFromState();
        refresh();

        function.exit();
    } // actionDelete


    public void actionPerformed (ActionEvent event)
    {
        Function function = unit.entry(entryOf.Public, "actionPerformed(ActionEvent)");

        // Each action starts with a blank status line, so only the message from the current action
        // is shown.
        displayMessage(" ");

        if (event.getSource() == btnRun)
        {
            actionRun();
        }
        else if (event.getSource() == btnStop)
        {
            actionStop();
        }
        else if (event.getSource() == btnRecord)
        {
            actionRecord();
        }
        else if (event.getSource() == btnStopRecord)
        {
            actionStopRecord();
        }
        else if (event.getSource() == btnDelete)
        {
            actionDelete();
        }
        else if (event.getSource() == btnEdit)
        {
            actionEdit();
        }
        else if (event.getSource() == tfScriptName)
        {
            // Enter in the name field opens the editor, the same as the Edit button.
            actionEdit();
        }
        else if (event.getSource() == cbStartupScript)
        {
        	// _noUpdate is true only while updateComponentFromState empties the combo and adds its
        	// first item, so selection changes made during that rebuild are not written back to
        	// the manager.
        	if (!_noUpdate)
            {
                String strStartupScript = (String)cbStartupScript.getSelectedItem();
                // The _none label stands for no startup script, which the manager stores as an
                // empty string.
                if (strStartupScript.equals(_none))
                {
                    strStartupScript = "";
                } // _none

                // The manager is only updated on a real change. The combo also fires when
                // updateComponentFromState reselects the current startup script, and then the
                // names are equal and nothing is written. Example: startup "login", the combo
                // re-selects "login", the comparison is equal, and no set is done.
                if (!currentStartupScript.equals(strStartupScript))
                {
                    _adapter.setStartupScript(strStartupScript);

                    // Reads the value back from the manager rather than trusting the combo, so the
                    // mirror holds whatever the manager actually stored.
                    currentStartupScript = _adapter.getStartupScript();

                    // Only a TerminalEmulatorAdapter exposes a workspace; when it has one, the
                    // workspace is flagged as changed because the startup script is part of its
                    // settings.
                    if (_adapter instanceof TerminalEmulatorAdapter)
                    {
                        Workspace workspace = ((TerminalEmulatorAdapter)_adapter).getWorkspace();

                        if (workspace != null)
                        {
                            workspace.setWorkspaceChanged(true);
                        } // workspace existed
                    } // adapter is a terminal emulator
                } // changed
            } // !_noUpdate
        }

        // Runs after every event source, including the combo, so button enablement always reflects
        // the state left by the action.
        updateButtonState();

        function.exit();
    } // actionPerformed (ActionEvent)


    /**
     * Implementation of the terminal config panel script supplier (updateTerminalType method)
     *
     * @param    terminalType    updated terminal type
     * @param    clearStartup    flag indicating if startup script shoud be cleared
     */
    public void updateTerminalType (String terminalType,
                                    boolean clearStartup)
    {
        Function function = unit.entry(entryOf.Public, "updateTerminalType (String, boolean)");

        // The new type becomes the filter for the rebuild below, so scripts of other terminal
        // types drop out of the list.
        currentTerminalType = terminalType;

        scriptNamesFrame.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                                                                    resBundle.getString("TRM201") + currentTerminalType,
                                                                    TitledBorder.LEFT,
                                                                    TitledBorder.DEFAULT_JUSTIFICATION,
                                                                    BorderTitleFont,
                                                                    Colors.borderTextForeground()));

        // Clearing is done in the manager before the rebuild, so the combo then shows _none.
        if (clearStartup)
        {
            _adapter.setStartupScript("");
        }

        updateComponentFromState();
        refresh();

        function.exit();
    } // updateTerminalType (String, boolean)


    /**
     * Rebuilds the script list and the startup combo from the manager. Names are kept only when
     * the script's own name equals its key and its terminal type equals currentTerminalType. The
     * kept names are insertion-sorted into the bounded sortedArray and copied into the model in
     * that order. The method then reselects the row matching the name field and refills the combo,
     * selecting the manager's startup script or _none when that is empty.
     */
    public void updateComponentFromState ()
    {
        Function function = unit.entry(entryOf.Public, "updateComponentFromState");

        scripts.removeAllElements();

        // The sort buffer is allocated afresh on each rebuild, so a changed size property takes
        // effect on the next rebuild.
        sortedArrayInitialization();
        Enumeration e = _adapter.scripts();

        while (e.hasMoreElements())
        {
            String scriptName     = (String) e.nextElement();
            TerminalScript script = _adapter.getScript(scriptName);

            String tsScriptName = script.getName();                         // check scriptname hasn't been mangled!
            String tsScriptTerminalType = script.getScriptTerminalType();

            if (function.isTracing(classOf.Detail))
            {
                function.print("Filter script names by Terminal Type (currentTerminalType:"+currentTerminalType+")" +
                               "(scriptName:"+scriptName+")" +
                               "(tsScriptName:"+tsScriptName+")" +
                               "(tsScriptTerminalType:"+tsScriptTerminalType+")");
            }

            // Entries whose key differs from the script's own name are skipped entirely, so they
            // never reach the list or the combo.
            if (scriptName.equals(tsScriptName))
            {
                if (tsScriptTerminalType.equals(currentTerminalType))
                {
                    sortedArrayInsert(scriptName);
                } // filtered
                else
                {
		            if (function.isTracing(classOf.Detail))
		            {
		                function.print("Skip (scriptName:"+scriptName+")");
		            }
		        } // skip
            } // integrity check
        } // enumeration

        // fill scripts list

        for (int scriptNbr = 0; scriptNbr < sortedArrayCurrentCount; scriptNbr++)
        {
            listObject obj = new listObject (sortedArray[scriptNbr], true);
            scripts.addElement(obj);

            if (function.isTracing(classOf.Detail))
            {
                function.print("Add (scriptName:"+scriptName+")");
            }
        } // sort order

        // Drops the buffer's references and resets the count once the model holds the sorted
        // names.
        sortedArrayClear();

        // restore original selection

        String scriptName = tfScriptName.getText();

        if (!scriptName.equals(""))
        {
            // Reselects by name because the model was refilled with new listObject entries;
            // setSelectedValue also scrolls the row into view.
            e = scripts.elements();

            while (e.hasMoreElements())
            {
                listObject obj = (listObject)e.nextElement();

                if (scriptName.equals(obj.name))
                {
                    lbGlobalScripts.setSelectedValue(obj, true);
                    break;
                }
            }
        }

        currentStartupScript = _adapter.getStartupScript();

        // Emptying the combo and adding the first item into an empty combo change its selection
        // and fire action events; the flag makes actionPerformed ignore them. Without it a
        // non-empty startup script could be overwritten with empty just by rebuilding.
        _noUpdate = true;

        if (cbStartupScript.getItemCount() > 0)
        {
            cbStartupScript.removeAllItems();
        }

        cbStartupScript.addItem(_none);
        _noUpdate = false;

        // Selecting _none here and the startup name in the loop below fire actionPerformed with
        // _noUpdate false, but the value then equals currentStartupScript, so nothing is written
        // to the manager.
        if (currentStartupScript.equals(""))
        {
            cbStartupScript.setSelectedItem(_none);
        }

        e = scripts.elements();

        // The combo lists the same filtered, sorted names as the list; a startup script that is
        // not among them is left unselected, and _none stays shown.
        while (e.hasMoreElements())
        {
            listObject obj = (listObject)e.nextElement();
            String strScriptName = obj.toString();
            cbStartupScript.addItem(strScriptName);

            if (currentStartupScript.equals(strScriptName))
            {
                cbStartupScript.setSelectedItem(strScriptName);
            }
        }

        function.exit();
    } // updateComponentFromState


    /**
     * Implementation of the terminal config panel script supplier (getStartupScript method)
     *
     * @return    name of the startup script or empty string if none
     */
    public String getStartupScript()
    {
        // Maps the _none label to an empty string, so callers get "" when no startup script is
        // chosen.
        return (_none.equals(currentStartupScript))?"":currentStartupScript;
    }


    // TerminalScript.RuntimeListener
    public void scriptStateEvent(TerminalScript.StateEvent ev)
    {
        Function function = unit.entry(entryOf.Public, "scriptStateEvent");

        int state = ev.getState();

        if (function.isTracing(classOf.Detail))
        {
            function.print("(StateEvent:"+state+")");
        }

        // Only a state value of 3 triggers a rebuild of the list; every state event refreshes the
        // buttons, since the player or recorder state may have changed.
        if (state == 3)
        {
            deferredUpdate ();
        }

        updateButtonState();

        function.exit();
    } // scriptStateEvent


    /**
     * Prompt events are accepted for the listener interface and only traced.
     */
    public void scriptPromptEvent(TerminalScript.StateEvent ev)
    {
        Function function = unit.entry(entryOf.Public, "scriptPromptEvent");

        function.exit();
    } // scriptPromptEvent


    /**
     * Message events are accepted for the listener interface and only traced.
     */
    public void scriptMsgEvent(TerminalScript.StateEvent ev)
    {
        Function function = unit.entry(entryOf.Public, "scriptMsgEvent");

        function.exit();
    } // scriptMsgEvent


    /**
     * Starts a deferred update of the panel.
     */
    private void deferredUpdate ()
    {
        Function function = unit.entry(entryOf.Public, "deferredUpdate");

        // Hands this panel to a TerminalScriptsPanelClosure2 and starts it, instead of rebuilding
        // the lists inside the script event callback.
        new TerminalScriptsPanelClosure2(this).start();

        function.exit();
    } // deferredUpdate


    // implementation

    /**
     * updates the label showing error or information messages in the gui
     * @param message   - text to be shown
     */
    private void displayMessage (String message)
    {
        Function function = unit.entry(entryOf.Public, "displayMessage");

        // Only the label text changes; the label keeps its place in the status bar.
        statusBarMessageArea.setText(message);

        function.exit();
    } // displayMessage


    /**
     * Removes the listeners and releases the components of the panel.
     */
    public void cleanup ()
    {
        // Hides the panel, detaches this panel from every component it listens to and from the
        // manager, and nulls the fields. After this call any method touching those fields fails
        // with a NullPointerException, so it must be the last call on the panel.
        Function function = unit.entry(entryOf.Public, "cleanup");

        setVisible(false);

        if (btnRun != null)
        {
            btnRun.removeActionListener(this);
            btnRun = null;
        }

        if (btnStop != null)
        {
            btnStop.removeActionListener(this);
            btnStop = null;
        }

        if (btnRecord != null)
        {
            btnRecord.removeActionListener(this);
            btnRecord = null;
        }

        if (btnStopRecord != null)
        {
            btnStopRecord.removeActionListener(this);
            btnStopRecord = null;
        }

        if (btnEdit != null)
        {
            btnEdit.removeActionListener(this);
            btnEdit = null;
        }

        if (btnDelete != null)
        {
            btnDelete.removeActionListener(this);
            btnDelete = null;
        }

        if (tfScriptName != null)
        {
            tfScriptName.removeActionListener(this);
            tfScriptName = null;
        }

        if (cbStartupScript != null)
        {
            cbStartupScript.removeActionListener(this);
            cbStartupScript = null;
        }

        // The status bar and both frames are removed from clientPane before their fields are
        // nulled, so the container holds no references to them.
        clientPane.remove(statusBar);
        statusBar                = null;
        statusBarHandle          = null;
        statusBarMessageAreaText = null;
        clientPane.remove(scriptNamesFrame);
        scriptNamesFrame = null;
        clientPane.remove(startupScriptFrame);
        startupScriptFrame = null;

        // Unregistering from the manager stops script events from reaching a panel whose fields
        // are being nulled.
        _adapter.removeScriptListener(this);

        scripts = null;
        scriptName = null;
        _adapter = null;

        function.exit();
    } // cleanup


    private boolean _noUpdate = false;
    /**
     * An instance field initializer runs before the constructor body, so _none is already set when
     * the constructor calls updateComponentFromState.
     */
    String _none = resBundle.getString("TRM217");


    // sorted buffer of script names, filled by insertion
    private int    TERMINAL_SCRIPT_ENTRIES_MINIMUM = 0;
    /**
     * Bounds and default for the sort buffer size: a configured size is clamped into [MINIMUM,
     * MAXIMUM], and a missing or non-integer value falls back to DEFAULT.
     */
    private int    TERMINAL_SCRIPT_ENTRIES_MAXIMUM = 1024;
    private int    TERMINAL_SCRIPT_ENTRIES_DEFAULT = 256;
    private int    sortedArrayMaximumCount;
    private String sortedArray[];
    /**
     * Number of filled slots; slots 0 to count-1 always hold names in ascending compareTo order.
     */
    private int    sortedArrayCurrentCount;
    private int    sortedArrayCurrentPtr;
    private boolean sortedArrayIsFull;

    /**
     * Sizes and empties the sort buffer for one rebuild. The size comes from a global property
     * whose key is looked up in resBundle. Examples: "2000" gives 1024, "-5" gives 0, "abc" throws
     * in valueOf and gives 256, and an absent property gives 256. With a size of 0 every insert is
     * refused, so the list shows no scripts.
     */
    private void sortedArrayInitialization ()
    {
        Function function = unit.entry(entryOf.Public, "sortedArrayInitialization");

        // override default sort measurements if requested
        String property = CNPGlobalAppContext.getProperty(resBundle.getString("-5215"));
        if (property != null)
        {
            if (function.isTracing(classOf.Detail))
            {
                function.print("(A) detected (/d:cnp.terminal.script.entries="+property+")");
            } // verbose

            try
            {
                sortedArrayMaximumCount = Integer.valueOf(property).intValue();

                if (sortedArrayMaximumCount < TERMINAL_SCRIPT_ENTRIES_MINIMUM)
                {
                    sortedArrayMaximumCount = TERMINAL_SCRIPT_ENTRIES_MINIMUM;
                }
                else if (sortedArrayMaximumCount > TERMINAL_SCRIPT_ENTRIES_MAXIMUM)
                {
                    sortedArrayMaximumCount = TERMINAL_SCRIPT_ENTRIES_MAXIMUM;
                }
            } // try
            catch (Exception e)
            {
                if (function.isTracing(classOf.Detail))
                {
                    function.print("(B) ignoring invalid (/d:cnp.terminal.script.entries:"+property+")");
                } // verbose

                sortedArrayMaximumCount = TERMINAL_SCRIPT_ENTRIES_DEFAULT;
            } // exception (invalid integer)
        } // detected
        else
        {
            sortedArrayMaximumCount = TERMINAL_SCRIPT_ENTRIES_DEFAULT;
        } // use hard-coded default

        if (function.isTracing(classOf.Detail))
        {
            function.print("(C) using (sortedArrayMaximumCount:"+sortedArrayMaximumCount+")");
        } // verbose

        sortedArray        = new String[sortedArrayMaximumCount];

        for (int i = 0; i < sortedArray.length; i++)
        {
            sortedArray[i] = (String)null;
        }

        sortedArrayCurrentCount = 0;
        sortedArrayIsFull       = false;

        function.exit();
    } // sortedArrayInitialization

    /**
     * Insertion sort step. The new name goes before the first entry it compares less than,
     * shifting the tail one slot down, or else at the end. Example: buffer ["b","d"], insert "c":
     * "c" < "d" at index 1, so "d" moves to index 2 and "c" goes to index 1, giving ["b","c","d"].
     * compareTo is case-sensitive, so "Zed" sorts before "abc". An equal name is not less, so a
     * duplicate lands after its twin.
     */
    private void sortedArrayInsert (String scriptName)
    {
        Function function = unit.entry(entryOf.Public, "sortedArrayInsert");

        if (function.isTracing(classOf.Detail))
        {
            function.print("(A) processing (scriptName:"+scriptName+")");
        }

        boolean inserted = false;

        // Once the buffer holds the maximum count, further names are dropped and only the full
        // flag is set, so the list shows at most sortedArrayMaximumCount scripts.
        if (sortedArrayCurrentCount < sortedArrayMaximumCount)
        {
            for (int scriptNbr = 0; scriptNbr < sortedArrayCurrentCount; scriptNbr++)
            {
                if (scriptName.compareTo(sortedArray[scriptNbr]) < 0)
                {
                    // shuffle bottom array entries down a space

                    for (int i = (sortedArrayCurrentCount - 1); i >= scriptNbr; i--)
                    {
                        sortedArray[i + 1] = sortedArray[i];
                    }

                    sortedArray[scriptNbr] = scriptName;

                    sortedArrayCurrentCount++;

                    inserted = true;

                    if (function.isTracing(classOf.Detail))
                    {
                        function.print("(B) inserting to middle of sortedArray");
                    }

                    break;
                }
            }

            if (!inserted)
            {
                sortedArray[sortedArrayCurrentCount] = scriptName;
                sortedArrayCurrentCount++;

                if (function.isTracing(classOf.Detail))
                {
                    function.print("(C) appending to end of sortedArray");
                }
            }
        }
        else
        {
            sortedArrayIsFull = true;

            if (function.isTracing(classOf.Detail))
            {
                function.print("(D) sortedArray is full");
            }
        }

        function.exit();
    } // sortedArrayInsert

    /**
     * Clears only the filled slots, resets the count and the full flag, and keeps the array for
     * reuse until the next sortedArrayInitialization replaces it.
     */
    private void sortedArrayClear ()
    {
        Function function = unit.entry(entryOf.Public, "sortedArrayClear");

        for (int i = 0; i < sortedArrayCurrentCount; i++)
        {
            sortedArray[i] = (String)null;
        }

        sortedArrayCurrentCount = 0;
        sortedArrayIsFull       = false;

        function.exit();
    } // sortedArrayClear
} // public class TerminalScriptsPanel
