/*
 * Keeps the workspace "assign as default" and "link only" check boxes mutually exclusive.
 * Selecting one clears and disables the other, and deselecting it enables the other again. The
 * constructor finds both boxes in the panel by id and registers itself as item listener on each
 * box it finds. cleanup unregisters from both boxes and drops the references.
 */
package candle.fw.pres.dialogs;

import candle.kjr.panel.CPanel;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class WorkspacePropertiesCheckBoxListener
    implements ItemListener
{

    public WorkspacePropertiesCheckBoxListener(CPanel cPanel)
    {
        defaultCheckBox = null;
        linkOnlyCheckBox = null;
        Function function = unit.entry(entryOf.Public, "WorkspacePropertiesCheckBoxListener(CPanel)");
        // A null panel or a missing box is reported only when error tracing is on. If either box
        // is missing, the listener acts in neither direction, because each branch of
        // itemStateChanged needs the other box.
        if(cPanel != null)
        {
            defaultCheckBox = (JCheckBox)cPanel.getComponent("WS_ASSIGN_AS_DEFAULT_OPTION");
            linkOnlyCheckBox = (JCheckBox)cPanel.getComponent("WS_LINK_OPTION");
            if(defaultCheckBox != null)
                defaultCheckBox.addItemListener(this);
            else
            if(function.isTracing(classOf.Error))
                function.print("ERROR: default check box reference not found");
            if(linkOnlyCheckBox != null)
                linkOnlyCheckBox.addItemListener(this);
            else
            if(function.isTracing(classOf.Error))
                function.print("ERROR: link only check box reference not found");
        } else
        if(function.isTracing(classOf.Error))
            function.print("ERROR: panel argument is null, no listener added to workspace properties check boxes");
        function.exit();
    }

    public void itemStateChanged(ItemEvent ie)
    {
        Function function = unit.entry(entryOf.Public, "itemStateChanged()");
        ItemSelectable source = ie.getItemSelectable();
        // The branches compare by reference to tell which box fired; events from any other source
        // are ignored.
        if(source == defaultCheckBox && linkOnlyCheckBox != null)
        {
            // A state change of 1 is ItemEvent.SELECTED. For example, ticking default unticks and
            // disables link only. Clearing a ticked link only box can itself fire a deselect event
            // into the other branch, which enables default again, the box that was just ticked.
            if(ie.getStateChange() == 1)
            {
                linkOnlyCheckBox.setSelected(false);
                linkOnlyCheckBox.setEnabled(false);
            } else
            {
                linkOnlyCheckBox.setEnabled(true);
            }
        } else
        if(source == linkOnlyCheckBox && defaultCheckBox != null)
        {
            if(ie.getStateChange() == 1)
            {
                defaultCheckBox.setSelected(false);
                defaultCheckBox.setEnabled(false);
            } else
            {
                defaultCheckBox.setEnabled(true);
            }
        }
        function.exit();
    }

    /**
     * After cleanup both fields are null, so any event still delivered matches neither branch.
     */
    public void cleanup()
    {
        if(defaultCheckBox != null)
            defaultCheckBox.removeItemListener(this);
        if(linkOnlyCheckBox != null)
            linkOnlyCheckBox.removeItemListener(this);
        defaultCheckBox = null;
        linkOnlyCheckBox = null;
    }

    /**
     * Trace unit shared by all instances, created in the static initializer.
     */
    static Unit unit = null;
    private JCheckBox defaultCheckBox;
    private JCheckBox linkOnlyCheckBox;

    static 
    {
        unit = new Unit("WorkspacePropertiesCheckBoxListener", "candle.fw.pres.dialogs", "1.2");
    }
}
