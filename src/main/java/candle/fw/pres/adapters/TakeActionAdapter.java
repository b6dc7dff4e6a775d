/*
 * Builds the Take Action view and sends one typed or chosen command to the selected managed
 * systems. initialize fills the action combo from an "ACTION" request and the destination list
 * from the managed system list. It also makes a send button when none was given. actionPerformed
 * copies the chosen action's command text into the command field, and updateSendButton keeps the
 * button in step with that field and the selection. send issues one request per selected system
 * and collects the answers in a message dialog. Both lists hold Choice objects, so the combo and
 * the list show names while send still reaches the underlying PBased.
 */
package candle.fw.pres.adapters;

import candle.fw.model.InvalidObjException;
import candle.fw.model.ManagedSystemListHelper;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedContainer;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.ResString;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The Take Action view: the user picks one of the actions kept at the
 * server ("ACTION" requests) or types a command, picks the destination
 * systems, and sends the command to each of them (an "ACTION" request
 * with the Command operation); the answers of the systems show in the
 * Action Status message.
 */
public class TakeActionAdapter extends PresentationAdapter
    implements ActionListener, ListSelectionListener
{
    static Unit unit = null;
    static
    {
        unit = new Unit("TakeActionAdapter", "candle.fw.pres.adapters", "1.2");
    }

    /** the Command operation of a request */
    static final int COMMAND = 3;

    /**
     * The outer panel is returned as both the component and the layout component; cleanup empties
     * it.
     */
    private JPanel basePane;
    private JLabel header;
    private JComboBox actions;
    private JTextField command;
    private JList destinations;
    private JLabel status;
    private JButton sendButton;

    public TakeActionAdapter()
    {
        super();
        Function function = unit.entry(entryOf.Public, "TakeActionAdapter()");

        actions = new JComboBox();
        // Editable, so the user can type a command in place of picking one; actionPerformed then
        // receives a plain String instead of a Choice.
        actions.setEditable(true);
        actions.setToolTipText(ResString.getString("TA_SELACT_TEXT"));
        command = new JTextField();
        destinations = new JList();
        header = new JLabel();
        // A single space rather than an empty string, so the status label still takes a line's
        // height before the first send.
        status = new JLabel(" ");

        JPanel actionPane = new JPanel(new BorderLayout(4, 4));
        actionPane.setBorder(BorderFactory.createTitledBorder(ResString.getString("TA_ACTION")));
        actionPane.add(actions, BorderLayout.NORTH);
        actionPane.add(command, BorderLayout.SOUTH);

        JPanel destPane = new JPanel(new BorderLayout());
        destPane.setBorder(BorderFactory.createTitledBorder(ResString.getString("TA_DESCRIPT")));
        destPane.add(new JScrollPane(destinations), BorderLayout.CENTER);

        JPanel center = new JPanel(new BorderLayout(4, 4));
        center.add(actionPane, BorderLayout.NORTH);
        center.add(destPane, BorderLayout.CENTER);

        basePane = new JPanel(new BorderLayout(4, 4));
        basePane.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        basePane.add(header, BorderLayout.NORTH);
        basePane.add(center, BorderLayout.CENTER);
        basePane.add(status, BorderLayout.SOUTH);

        function.exit();
    }

    /**
     * Fills the action and destination lists from the server.
     */
    public Object initialize(MutablePBased def) throws InvalidObjException
    {
        Function function = unit.entry(entryOf.Public, "initialize(MutablePBased)");
        super.initialize(def);

        Vector names = new Vector();
        // The first entry has no action behind it; choosing it clears the command field (see
        // actionPerformed).
        names.addElement(new Choice(null, ResString.getString("TA_SELACT_NAME")));
        try
        {
            // Any failure here, including a bad cast of an element, only traces the error, leaving
            // the combo with just the first entry.
            PBasedRequest request = RequestFactory.makeRequest("ACTION", 0, "ACTION", "");
            request.execute();
            Object result = request.getResult();
            if (result instanceof PBasedContainer)
            {
                for (Enumeration e = ((PBasedContainer)result).elements(); e.hasMoreElements();)
                {
                    PBased action = (PBased)e.nextElement();
                    // Each action is shown by its "-1022" property; send later copies "-1020" and
                    // "-1022" from the chosen action.
                    names.addElement(new Choice(action, (String)action.getProperty("-1022")));
                }
            }
        }
        catch (Exception e)
        {
            if (function.isTracing(classOf.Error))
            {
                function.print("EXCEPTION: Retrieving actions: " + e);
            }
        }
        actions.setModel(new javax.swing.DefaultComboBoxModel(names));

        Vector systems = new Vector();
        // Destinations are the "-1043" elements of the "-16600" managed system list; with no list,
        // or no elements, the list stays empty and sending stays disabled.
        PBased pool = ManagedSystemListHelper.GetManagedSystemLists("-16600", null, false);
        Array nodes = (pool == null) ? null : (Array)pool.getProperty("-1043");
        if (nodes != null)
        {
            for (Enumeration e = nodes.elements(); e.hasMoreElements();)
            {
                PBased system = (PBased)e.nextElement();
                // A system is shown by its "-1020" property, and send passes this same text as the
                // request's target.
                systems.addElement(new Choice(system, (String)system.getProperty("-1020")));
            }
        }
        destinations.setListData(systems);
        // setSendButton may already have given a button (the dialog's), in which case none is
        // built here.
        if (sendButton == null)
        {
            // a view of a workspace sends with a button of its own, beside its status
            JButton button = new JButton(ResString.getString("TAKEACTION"));
            JPanel sendPane = new JPanel(new BorderLayout(4, 4));
            // Adding status to sendPane takes it out of basePane's SOUTH slot, because a Swing
            // component has only one parent; sendPane then takes that slot, with status beside the
            // new button.
            sendPane.add(status, BorderLayout.CENTER);
            sendPane.add(button, BorderLayout.EAST);
            basePane.add(sendPane, BorderLayout.SOUTH);
            setSendButton(button);
        }
        updateSendButton();

        return function.exitFunction(this);
    }

    public Object getComponent()
    {
        return basePane;
    }

    public Object getLayoutComponent()
    {
        return basePane;
    }

    /** Shows a header line above the view; none if null. */
    public void setHeader(String text)
    {
        header.setText(text);
        header.setVisible(text != null && text.length() > 0);
    }

    /** The button that sends the command (the dialog's), enabled when there is something to send. */
    public void setSendButton(JButton button)
    {
        if (sendButton != null)
        {
            // The listener comes off the old button first, so a button that is replaced, or
            // cleared by cleanup, no longer triggers send.
            sendButton.removeActionListener(this);
        }
        sendButton = button;
        if (sendButton != null)
        {
            sendButton.addActionListener(this);
        }
        updateSendButton();
    }

    public void registerComponentListeners()
    {
        super.registerComponentListeners();
        actions.addActionListener(this);
        command.addActionListener(this);
        destinations.addListSelectionListener(this);
    }

    public void deregisterComponentListeners()
    {
        super.deregisterComponentListeners();
        actions.removeActionListener(this);
        command.removeActionListener(this);
        destinations.removeListSelectionListener(this);
    }

    public void actionPerformed(ActionEvent e)
    {
        Function function = unit.entry(entryOf.Public, "actionPerformed(ActionEvent)");
        // Events from the command field (Enter) match no branch and only update the send button;
        // they never send.
        if (e.getSource() == actions)
        {
            Object selected = actions.getSelectedItem();
            if (selected instanceof Choice)
            {
                PBased action = ((Choice)selected).object;
                // An action without a "-17009" command, like the first entry, sets an empty field,
                // which disables sending.
                command.setText(action == null ? "" : (String)action.getProperty("-17009", ""));
            }
            else if (selected != null)
            {
                // a command typed in place of an action
                command.setText(selected.toString());
            }
        }
        else if (e.getSource() == sendButton)
        {
            send();
        }
        updateSendButton();
        function.exit();
    }

    public void valueChanged(ListSelectionEvent e)
    {
        updateSendButton();
    }

    private void updateSendButton()
    {
        if (sendButton != null)
        {
            // Enabled only for a command that is not blank after trimming and at least one
            // selected destination.
            sendButton.setEnabled(command.getText().trim().length() > 0 && !destinations.isSelectionEmpty());
        }
    }

    /**
     * Sends the command to each destination system chosen.
     */
    public void send()
    {
        // Runs on the calling thread, so from the button each system's request finishes before the
        // next starts.
        Function function = unit.entry(entryOf.Public, "send()");
        Object selected = actions.getSelectedItem();
        PropertySet action = new PropertySet();
        // The action's id and name go with the command only when a real action is chosen; a typed
        // command carries only "-17009".
        if (selected instanceof Choice && ((Choice)selected).object != null)
        {
            action.putProperty("-1020", ((Choice)selected).object.getProperty("-1020"));
            action.putProperty("-1022", ((Choice)selected).object.getProperty("-1022"));
        }
        action.putProperty("-17009", command.getText().trim());

        // Destinations are taken again at send time, so only the systems selected now receive the
        // command.
        Object[] systems = destinations.getSelectedValues();
        StringBuffer outcome = new StringBuffer();
        for (int i = 0; i < systems.length; i++)
        {
            outcome.append(systems[i]);
            try
            {
                PBasedRequest request = RequestFactory.makeRequest("ACTION", COMMAND, "-16604", systems[i].toString());
                request.setObject(action);
                request.execute();
                // the answer of a system: its return code and text
                PBased answer = (PBased)request.getResult();
                // Each system adds one line: its name, then "(code): text" from "-2101" and
                // "-2102", or just a colon when there is no answer; for example "SYS1 (0): done".
                outcome.append(answer == null ? ":" : " (" + answer.getProperty("-2101") + "): " + answer.getProperty("-2102", ""));
            }
            catch (Exception e)
            {
                if (function.isTracing(classOf.Error))
                {
                    function.print("EXCEPTION: Sending action to " + systems[i] + ": " + e);
                }
                outcome.append(": ").append(e.toString());
            }
            outcome.append('\n');
        }
        // Status shows the command and how many systems were sent to, e.g. "ping -> 2".
        status.setText(command.getText().trim() + " -> " + systems.length);
        JOptionPane.showMessageDialog(basePane, outcome.toString(),
            KfwBundle.getBundle().getString(KfwIds.TAKE_ACTION_STATUS_TITLE), JOptionPane.INFORMATION_MESSAGE);
        function.exit();
    }

    public void cleanup()
    {
        Function function = unit.entry(entryOf.Public, "cleanup()");
        // Detaches the send button before the components go, then lets the base class clean up.
        setSendButton(null);
        basePane.removeAll();
        super.cleanup();
        function.exit();
    }

    /** an action or a system shown by its name */
    static class Choice
    {
        /**
         * Null only for the first action entry; send and actionPerformed both check for it.
         */
        final PBased object;
        final String name;

        Choice(PBased object, String name)
        {
            this.object = object;
            this.name = name;
        }

        public String toString()
        {
            // The name is the displayed text of the combo and list entries, and send uses it as
            // the destination name.
            return name;
        }
    }
}
