package candle.fw.pres.adapters;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

/**
 * A check box menu item that follows the action it was made for: its name,
 * icon, enabled state and its selection ("-4007", see ActionAdapter.setSelected).
 */
public class JCheckBoxMenuItemAdapter extends JCheckBoxMenuItem
{
    public JCheckBoxMenuItemAdapter()
    {
        super();
    }

    /**
     * Creates the listener that keeps the menu item in step with its action.
     * @param item The menu item
     * @return the listener, to be added to the action
     */
    public PropertyChangeListener createActionChangeListener(JMenuItem item)
    {
        // The listener keeps the item it is given, which need not be this one. The item stays
        // referenced while the listener is registered on the action.
        return new ActionChangedListener(item);
    }

    private static class ActionChangedListener implements PropertyChangeListener
    {
        private final JMenuItem item;

        ActionChangedListener(JMenuItem item)
        {
            this.item = item;
        }

        public void propertyChange(PropertyChangeEvent e)
        {
            String name = e.getPropertyName();
            // Only these four names change the item, and each expects a new value of the cast type
            // ("-4007" a Boolean).
            if (name.equals("Name"))
                item.setText((String)e.getNewValue());
            else if (name.equals("enabled"))
                item.setEnabled(((Boolean)e.getNewValue()).booleanValue());
            else if (name.equals("SmallIcon"))
                item.setIcon((Icon)e.getNewValue());
            else if (name.equals("-4007"))
                item.setSelected(((Boolean)e.getNewValue()).booleanValue());
            // The repaint runs for every property change, handled or not.
            item.repaint();
        }
    }
}
