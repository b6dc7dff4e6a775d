/*
 * Shows a modal dialog that edits query constraints held in a PBasedPanelDataPool. The constructor
 * loads the panel from the resource bundle, places it in the client pane, pushes the pool into it
 * with updateClientFromModel, and then positions the window. The panel's
 * QueryConstraintsPanelHandler owns the name and value fields. OK copies the panel data back with
 * updateModelFromClient and records okPressed before ending the dialog, while Cancel just ends it,
 * so callers read okPressed() afterwards to tell the two apart. cleanup releases the panel and the
 * pool and closes the dialog.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBased;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.help.HelpManager;
import candle.kjr.panel.CPanel;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class QueryConstraintsDialog extends DialogAdapter implements KfwIds{
    static Unit unit = null;
    static {
        unit = new Unit("QueryConstraintsDialog",
                              "candle.fw.pres.dialogs", "1.2");
    }

    public QueryConstraintsDialog(Container theFrame,
                               JComponent parent,  // used for positioning
                               String title,
                               PBasedPanelDataPool pool) {
        super(theFrame, true, 11, false);
        Function func = null;
        func = unit.entry(entryOf.Public,
           "QueryConstraintsDialog(Container,String,PBasedTable)");

        bundle = KfwBundle.getBundle();

        // Load the panel.
        panel = bundle.getPanel("KFWc0092d", false);

        Dimension size = dialog.getToolkit().getScreenSize();

        this.pool = pool;
        okPressed = false;
        setTitle(title);
        setResizable(false);

        // The panel has to be in the client pane before the data is loaded and before the window
        // is packed, so that pack sizes the window around it.
        layoutClientPane();

        // Set modal status before setting focus
        dialog.setModal(true);

        // Position the dialog.
        boolean left = updateClientFromModel();
        // This centering uses the window size before pack; the point is computed again after pack
        // below, and that later point is what gets applied.
        if (!left) {
            dialog.setLocation((size.width - getWindow().getSize().width) / 2,
                                    (size.height - getWindow().getSize().height) / 2);
        }
        getWindow().pack();
        Point dialogPos;
        // With a parent, the dialog goes just under it: a parent at screen (100,200) with height
        // 30 gives (100,230). The parent must be showing on screen or getLocationOnScreen throws.
        // Without a parent, a 1024x768 screen and a packed 400x300 dialog give (312,234).
        if (parent != null) {
            int height = parent.getBounds().height;
            dialogPos = new Point(parent.getLocationOnScreen());
            dialogPos.y += height;
        }
        else {
            dialogPos = new Point((size.width - getWindow().getSize().width) / 2,
                                  (size.height - getWindow().getSize().height) / 2);
        }
        setSuitableLocation(dialogPos, null);

        func.exit();
    }

    /**
     * Asks the panel's handler to focus its name field and returns null instead of a component.
     */
    protected Component getInitialFocusComponent() {
        // Focus the name field; no component is returned.
        setInitialFocus(QueryConstraintsPanelHandler.NAME_FIELD);
        return null;
    }

    /**
     * The panel's class handler must be a QueryConstraintsPanelHandler or the cast throws; a panel
     * with no handler is skipped without effect.
     */
    private void setInitialFocus(int which) {
        QueryConstraintsPanelHandler handler = 
           (QueryConstraintsPanelHandler) panel.getClassHandler();
        if (handler != null)
            handler.setFocus(which);
    }

    private void layoutClientPane() {
        Function func = null;
        func = unit.entry(entryOf.Public, "layoutClientPane");
        if (panel != null)
            getClientPane().add(panel,BorderLayout.CENTER);
        func.exit();
    }

    /**
     * okPressed is set before the data is copied and the dialog ends, so okPressed() reads true
     * once the modal dialog returns.
     */
    public void editOK(EditEvent e) {
        Function func = null;
        func = unit.entry(entryOf.Public, "editOK(EditEvent)");
        okPressed = true;
        updateModelFromClient();
        end();
        func.exit();
    }

    /**
     * Cancel leaves okPressed false, as the constructor set it, and copies none of the panel's
     * edits to the pool.
     */
    public void editCancel(EditEvent e) {
        Function func = null;
        func = unit.entry(entryOf.Public, "editCancel(EditEvent)");
        end();
        func.exit();
    }

    public void editHelp(EditEvent e) {
        Function func = null;
        func = unit.entry(entryOf.Public, "editHelp(EditEvent)");
        HelpManager.loadTopic("kfw.dialog.advancedquery", null);
        func.exit();
    }

    public boolean okPressed() {
        Function func = null;
        func = unit.entry(entryOf.Public, "okPressed");
        return func.exitFunction(okPressed);
    }

    /**
     * Pushes the pool into the panel and reports true. It must not run after cleanup, because
     * panel is then null.
     */
    public boolean updateClientFromModel() {
        Function func = null;
        func = unit.entry(entryOf.Public, "updateClientFromModel");
        panel.setData(pool);
        return func.exitFunction(true);
    }
    public void updateModelFromClient() {
        Function func = null;
        func = unit.entry(entryOf.Public, "updateModelFromClient");
        panel.getData();
        func.exit();
    }

    /**
     * The superclass is cleaned up first, then the panel and base pane are released, and only then
     * is the window closed. After this, both update methods fail because panel is null.
     */
    public void cleanup() {
        Function func = null;
        func = unit.entry(entryOf.Public, "cleanup()");
        super.cleanup();
        if (panel != null) {
            panel.cleanup();
            panel = null;
        }
        if (basePane != null) {
            basePane.removeAll();
            basePane = null;
        }
        close();
        pool = null;
        result = null;
        bundle = null;
        theFrame = null;
        func.exit();
    }

    private Bundle               bundle = null;
    private JPanel               basePane = null;
    private CPanel               panel = null;
    private PBased               result = null;
    private boolean              okPressed;
    private PBasedPanelDataPool  pool = null;
    private Container           theFrame;
}
