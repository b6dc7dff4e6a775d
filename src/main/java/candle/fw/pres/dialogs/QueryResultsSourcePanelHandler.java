/*
 * Lets the user choose whether query results come from a system-decided or user-decided selection,
 * and relays that choice to registered QueryResultsPanelListener objects. It also relays
 * assigned-list changes from the base distribution panel. afterPanelBuilt groups the two radio
 * buttons and registers the handler on both buttons and on its own distribution panel. setData
 * loads the pool and clicks the button matching the pool's stored choice with notifications
 * suppressed; later clicks write a READ_ONLY flag into the pool and notify listeners. The order of
 * calls is afterPanelBuilt, then setData before any click, and cleanup last.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBasedPanelDataPool;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelDialog;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class QueryResultsSourcePanelHandler extends DistributionPanelHandler
    implements KfwIds, ActionListener, DistributionPanelListener {
    private static Unit unit = null;
    static {
        unit = new Unit("QueryResultsSourcePanelHandler",
                          "candle.fw.pres.dialogs", "1.2");
    }

    /**
     * These strings are the component names looked up in the panel. IMPLICIT_SELECTION is also the
     * pool key that holds the initial mode.
     */
    public final static String       IMPLICIT_SELECTION = "SYSTEM_DECIDES";
    public final static String       EXPLICIT_SELECTION = "USER_DECIDES";
    public final static String       SHOW_ALL           = "SHOW_ALL";
    public final static String       SELECTION_MODE     = "SELECTION_MODE";

//-------------------------------------------------------------------------
// Constants

    /**
     * Triggers code to fire implicitSelectionMode() on listeners
     **/
    private static final int FIRE_IMPLICIT = 0;

    /**
     * Triggers code to fire explicitSelectionMode() and
     * showAllForApplication() on listeners
     **/
    private static final int FIRE_EXPLICIT = 1;

    /**
     * Triggers code to fire assignedListModified() on listeners
     **/
    private static final int FIRE_ASSIGNEDLISTCHANGED = 3;


//-------------------------------------------------------------------------
// Instance Variables

    private CPanel             cPanel = null;
    private Bundle             bundle;
    private JPanel             basePane;
    private JRadioButton       implicitButt;
    private JRadioButton       explicitButt;
    private Array              panelListeners;
    /**
     * True only while setData clicks a button itself, so loading data updates the pool without
     * notifying listeners.
     */
    private boolean            skipEventFire = false;
    private PBasedPanelDataPool thePool    = null;





//-------------------------------------------------------------------------
// Methods

    public QueryResultsSourcePanelHandler() {
        Function func = null;
        func = unit.entry(entryOf.Public, "QueryResultsSourcePanelHandler");
        bundle = KfwBundle.getBundle();
        // The listener list must exist before any add call, which is why it is created here and
        // not when the panel is built.
        panelListeners = new Array();
        setAltListMode(true);
        func.exit();
    }


//-------------------------------------------------------------------------
// class methods
    /**
     * Add a QueryResultsPanelListener to be notified when changes occur
     */
    public void addQueryResultPanelListener(QueryResultsPanelListener l) {
        Function func = null;
        func = unit.entry(entryOf.Public, "addQueryResultPanelListener(int)");

        // instanceof is false for null, so a null listener is never stored; the same check in
        // remove makes removing null do nothing.
        if (l instanceof QueryResultsPanelListener)
            panelListeners.add(l);
        func.exit();
    }

    /**
     * Remove a QueryResultsPanelListener.
     */
    public void removeQueryResultPanelListener(QueryResultsPanelListener l) {
        Function func = null;
        func = unit.entry(entryOf.Public,"removeQueryResultPanelListener(int)");
        if (l instanceof QueryResultsPanelListener)
            panelListeners.remove(l);
        func.exit();
    }
    
    /**
     * Maps each trigger to listener calls. FIRE_IMPLICIT calls implicitSelectionMode(true).
     * FIRE_EXPLICIT calls explicitSelectionMode(true) and then showAllForApplication(true).
     * FIRE_ASSIGNEDLISTCHANGED calls assignedListModified(list). Every call passes true. An
     * exception from one listener is swallowed so the remaining listeners are still notified.
     */
    private void fireQueryResultsListeners(int which, Array list)
    {
	Function func = null;
	func = unit.entry(entryOf.Public, "fireQueryResultsListeners(int)");
	
        if (!skipEventFire) {
            for (Enumeration e = panelListeners.elements(); e.hasMoreElements();) {
                QueryResultsPanelListener l = 
		    (QueryResultsPanelListener) e.nextElement();
                try {
                    switch (which) {
		    case FIRE_IMPLICIT:
			l.implicitSelectionMode(true);
			break;
                        case FIRE_EXPLICIT:
                            l.explicitSelectionMode(true);
                            l.showAllForApplication(true);
                            break;
                        case FIRE_ASSIGNEDLISTCHANGED:
                            l.assignedListModified(list);
                            break; 
                    }        
                }
                catch(Exception ignore) {}
            }
            // The list is cleared once all listeners have seen it, so a listener that keeps the
            // list must copy it first. While skipEventFire is set, no notification is sent and no
            // list is cleared.
            if (list != null) {
                list.clear();
                list = null;   
            }
        }
	func.exit();
    }
    
    public void beforePanelBuilt(CPanelDialog dialog) {
        Function func = null;
        func = unit.entry(entryOf.Public, "beforePanelBuilt(CPanelDialog)");
        super.beforePanelBuilt(dialog);
        func.exit();
    }
    
    public void afterPanelBuilt() {
        Function func = null;
        func = unit.entry(entryOf.Public, "afterPanelBuilt");
        super.afterPanelBuilt();
        
        // The panel must define these names as a JPanel and JRadioButtons, or the casts throw.
        cPanel = tPanel();

        basePane     = (JPanel)cPanel.getComponent("BASE_PANE");

        implicitButt = (JRadioButton) cPanel.getComponent(IMPLICIT_SELECTION);
        implicitButt.addActionListener(this);

        explicitButt  = (JRadioButton) cPanel.getComponent(EXPLICIT_SELECTION);
        explicitButt.addActionListener(this);
	
        // The group makes the buttons mutually exclusive, so clicking one deselects the other.
        ButtonGroup selModeGroup = new ButtonGroup();
        selModeGroup.add(implicitButt);
        selModeGroup.add(explicitButt);
        
        // Registering on itself routes the base handler's list changes to assignedListModified,
        // which forwards them to the query listeners.
        addDistributionPanelListener(this);
        
        func.exit();
    }
    
    public void setData(Object obj) {
        Function func = null;
        func = unit.entry(entryOf.Public, "setData(Object)");
        // A non-pool object, or null, is ignored and leaves the buttons as they were.
        if (!(obj instanceof PBasedPanelDataPool)) {
            return;
        }
        thePool = (PBasedPanelDataPool) obj;
        super.setData(obj);
        
        skipEventFire = true; // Need to reset to false after data is got
        // from the model.
        
        implicitButt.setEnabled(true);
        explicitButt.setEnabled(true);
        
        // We are assuming that the default value is IMPLICIT_SELECTION.
        Boolean initialVal = (Boolean) thePool.getInitialValue(IMPLICIT_SELECTION);
        if (initialVal != null) {
            if (initialVal.booleanValue())
                implicitButt.doClick();
            else
                explicitButt.doClick();
        }
        else // If not present, use default
            implicitButt.doClick();
        // Reset after the clicks so that later clicks by the user notify listeners.
        skipEventFire = false;
        func.exit();
    }
    public void getData() {
        Function func = null;
        func = unit.entry(entryOf.Public, "getData");

        super.getData();
        
        func.exit();
    }


// DistributionPanelListener methods

    /**
     * Called when the values in the assignedList are changed; forwards the
     * new values to the listeners.
     */
    public void assignedListModified(Array assignedList){
        Function func = null;
        func = unit.entry(entryOf.Public, "assigedListModified()");
        fireQueryResultsListeners(FIRE_ASSIGNEDLISTCHANGED, assignedList);
        func.exit();
    }

    /**
     * The implicit button stores READ_ONLY true and the explicit button stores false, and then
     * listeners are notified. Any other source goes to the base handler with no notification.
     * setData must already have set thePool.
     */
    public void actionPerformed(ActionEvent e){
        Function func = null;
        func = unit.entry(entryOf.Public, "actionPerformed(ActionEvent)");

        Object source = e.getSource();
        int list = -1;
        if (source == implicitButt) {
            thePool.setInitialValue("READ_ONLY", new Boolean(true));
            list = FIRE_IMPLICIT;
        }
        else if (source == explicitButt) {
            thePool.setInitialValue("READ_ONLY", new Boolean(false));
            list = FIRE_EXPLICIT;
        }
        else {
            super.actionPerformed(e);
            func.exit();
            return;
        }
        fireQueryResultsListeners(list, null);
        func.exit();
    }

    /**
     * Listeners are dropped and this handler is detached from both buttons and from the
     * distribution panel before base cleanup. The handler cannot be used afterwards, because the
     * list and the buttons are null.
     */
    public void cleanup() {
        Function func = null;
        func = unit.entry(entryOf.Public, "cleanup()");
        panelListeners.clear();
        panelListeners = null;
        implicitButt.removeActionListener(this);
        implicitButt = null;
        explicitButt.removeActionListener(this);
        explicitButt = null;
        removeDistributionPanelListener(this);
        super.cleanup();
        func.exit();
    }

}
