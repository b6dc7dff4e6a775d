package candle.fw.pres.adapters;

import candle.fw.model.PBased;
import candle.fw.model.PropertyElement;
import candle.fw.pres.ActionAdapter;
import candle.fw.pres.ActionDispatcher;
import candle.fw.pres.ActionListDefinition;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.ResourceGroup;
import candle.fw.util.CNPAppContext;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToggleButton;

/**
 * Presents a row of action buttons in a JToolBarAdapter: the toolbar of a
 * workspace frame, of a view or of a dialog.
 */
public class ToolBarAdapter extends PresentationAdapter
{
    static Unit unit = null;
    static {
        unit = new Unit("ToolBarAdapter", "candle.fw.pres.adapters", "1.2");
    }

    private JToolBarAdapter toolBar;
    private Vector actions = new Vector();


    /**
     * Constructs an empty, non-floating toolbar.
     * @param appContext The application context
     */
    public ToolBarAdapter(CNPAppContext appContext)
    {
        super();
        Function f = unit.entry(entryOf.Public, "ToolBarAdapter(CNPAppContext)");
        toolBar = new JToolBarAdapter();
        toolBar.setFloatable(false);
        bindAppContext(appContext);
        f.exit();
    }


    /**
     * Builds a toolbar from an action list definition: action elements
     * ("-11000", command under "-1020") become buttons of the dispatcher's
     * actions, separator elements ("-14010") separators.
     */
    public static ToolBarAdapter make(ActionDispatcher dispatcher, ActionListDefinition definition, CNPAppContext appContext)
    {
        Function f = unit.entry(entryOf.Public, "make(ActionDispatcher,ActionListDefinition,CNPAppContext)");
        ToolBarAdapter tba = new ToolBarAdapter(appContext);
        Enumeration e = definition.elements();
        while (e.hasMoreElements())
        {
            PBased element = (PBased)e.nextElement();
            PropertyElement type = element.getPropertyElement("-1021");
            if (type == null)
                continue;
            if ("-11000".equals(type.getValue()))
            {
                ActionAdapter action = dispatcher.getAction(((Integer)element.getProperty("-1020")).intValue());
                if (action != null && type.hasAttribute(ActionListDefinition.SELECTABLE))
                    tba.addAction(action, action.isSelected());
                else if (action != null)
                    tba.addAction(action);
                else if (f.isTracing(classOf.Error))
                    f.print("No action for command " + element.getProperty("-1020"));
            }
            else if ("-14010".equals(type.getValue()))
                tba.addSeparator();
        }
        return (ToolBarAdapter)f.exitFunction(tba);
    }


    /**
     * Adds a button for the action.
     * @return the button
     */
    public JButton addAction(ActionAdapter action)
    {
        return (JButton)addButton(action, false);
    }

    /**
     * Adds a toggle button for the action.
     * @param selected whether the button starts selected
     * @return the toggle button
     */
    public JToggleButton addAction(ActionAdapter action, boolean selected)
    {
        JToggleButton b = (JToggleButton)addButton(action, true);
        b.setSelected(selected);
        return b;
    }

    /**
     * Adds a button, or a toggle button, for the action. The button shows the
     * action's icon with its text (or short description) as tool tip.
     */
    private AbstractButton addButton(ActionAdapter action, boolean toggle)
    {
        Function f = unit.entry(entryOf.Private, "addButton(ActionAdapter,boolean)");
        AbstractButton b = toolBar.add(action, toggle);
        ResourceGroup rg = action.getResourceGroup();
        Icon icon = (rg == null) ? null : rg.getIcon();
        if (icon != null)
        {
            b.setIcon(icon);
            b.setText(null);
        }
        String text = (rg == null) ? (String)action.getValue("Name") : rg.getText();
        // a button made without a label tells its short description
        b.setToolTipText((text == null || text.length() == 0) ? action.getShortText() : text);
        action.setComponent(b);
        actions.addElement(action);
        return (AbstractButton)f.exitFunction(b);
    }

    /** The actions of the buttons, in order. */
    public Enumeration getActions()
    {
        return actions.elements();
    }

    public void addComponent(Component c)
    {
        toolBar.add(c);
    }

    public void addSeparator()
    {
        toolBar.addSeparator();
    }

    /** Adds a separator of the given size, or the default one. */
    public void addSeparator(Dimension d)
    {
        if (d == null)
            toolBar.addSeparator();
        else
            toolBar.addSeparator(d);
    }

    public Object getComponent()
    {
        return toolBar;
    }

    public Object getLayoutComponent()
    {
        return toolBar;
    }

    public void cleanup()
    {
        Function f = unit.entry(entryOf.Public, "cleanup()");
        if (toolBar != null)
            toolBar.cleanup();
        actions.removeAllElements();
        super.cleanup();
        f.exit();
    }
}
