/*
 * Builds one tabbed adapter holding the formula grid and four dialog pages, and stands as both the
 * situation editor and its own edit adapter. setEditModel hands the situation model to the formula
 * grid and stores the grid in the model before the pages are reset. editApply first validates the
 * grid's cells and takes them into the state, then walks the tabbed adapter's pages in order and
 * validates and updates each EditAdapter among them. The first InvalidObjException or
 * IllegalStateException stops the walk, clears the validated flag and shows its message.
 */
package candle.fw.pres.adapters;

import candle.fw.model.InvalidObjException;
import candle.fw.model.PBasedModel;
import candle.fw.pres.Adapter;
import candle.fw.pres.EditAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.ResourceGroup;
import candle.fw.pres.dialogs.SituationActionPanel;
import candle.fw.pres.dialogs.SituationAdvicePanel;
import candle.fw.pres.dialogs.SituationDistributionPanel;
import candle.fw.pres.dialogs.SituationUntilPanel;
import candle.fw.util.CNPAppContext;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

/**
 * The editor of one situation in the situation editor: the pages Formula,
 * Distribution, Expert Advice, Action and Until, each editing the situation
 * model under edit.  It is its own edit adapter.  When applied, each page
 * is checked and takes its fields into the situation; isValidated tells
 * whether all pages were valid.
 */
public class SituationEditAdapter extends EditAdapter
{
    static Unit unit = null;
    static
    {
        unit = new Unit("SituationEditAdapter", "candle.fw.pres.adapters", "1.2");
    }

    /**
     * Every page, the formula included, lives in this one tabbed adapter; the component and layout
     * component of the editor are the ones it returns.
     */
    private TabbedAdapter tabs;
    private PredicateTableAdapter formula;
    /**
     * Starts true, so isValidated reports success until an apply fails.
     */
    private boolean validated = true;

    public SituationEditAdapter()
    {
        super();
        Function function = unit.entry(entryOf.Public, "SituationEditAdapter()");

        tabs = TabbedAdapter.make();
        formula = new PredicateTableAdapter();
        formula.putProperty("-1031", new ResourceGroup("EXPFORMULATEXT"));
        tabs.addAdapter(formula);
        tabs.addAdapter(new SituationDistributionPanel());
        tabs.addAdapter(new SituationAdvicePanel());
        tabs.addAdapter(new SituationActionPanel());
        tabs.addAdapter(new SituationUntilPanel());
        // Listeners are registered only after all five pages are added; cleanup deregisters them
        // before it removes the pages.
        tabs.registerComponentListeners();
        addAdapter(tabs);

        function.exit();
    }

    /**
     * The situation editor edits itself.
     */
    public Adapter getEditAdapter(CNPAppContext context)
    {
        Function function = unit.entry(entryOf.Public, "getEditAdapter(CNPAppContext)");
        // An app context already bound is kept; a later context is bound only when none is set
        // yet.
        if (context != null && getAppContext() == null)
        {
            bindAppContext(context);
        }
        setClientAdapter(this);
        return (Adapter)function.exitFunction(this);
    }

    /**
     * Adapters handed in here are dropped, because the layout is the tabbed adapter built in the
     * constructor.
     */
    public void addComponent(Adapter a)
    {
    }

    public Object getComponent()
    {
        return tabs.getComponent();
    }

    public Object getLayoutComponent()
    {
        return tabs.getLayoutComponent();
    }

    /**
     * Puts the situation in the pages.
     */
    public void setEditModel(PBasedModel model)
    {
        Function function = unit.entry(entryOf.Public, "setEditModel(PBasedModel)");
        // The superclass takes the model first, then the formula grid, so the grid's model is in
        // place before the pages are reset below.
        super.setEditModel(model);
        formula.setModel(model);
        if (model != null)
        {
            // the pages that follow the formula's attributes read its grid here
            model.putProperty("-17023", formula);
        }
        // Runs after the grid is stored in the model, so the reset pages can already find it.
        resetEditAdapters();
        function.exit();
    }

    /**
     * Activates the page shown.
     */
    public void activate()
    {
        Function function = unit.entry(entryOf.Public, "activate()");
        super.activate();
        // The selected tab component is mapped back to its page adapter, and only a page that is
        // an EditAdapter is activated.
        Adapter page = tabs.getAdapter(((JTabbedPane)tabs.getComponent()).getSelectedComponent());
        if (page instanceof EditAdapter)
        {
            ((EditAdapter)page).activate();
        }
        function.exit();
    }

    /**
     * Checks each page and takes its fields into the situation.
     */
    public void editApply(EditEvent event)
    {
        Function function = unit.entry(entryOf.Public, "editApply(EditEvent)");
        // Reset on every apply, so an earlier failure does not linger once all pages pass.
        validated = true;
        try
        {
            // The grid's cells are checked before any page, so a bad cell ends the apply before
            // any page's fields are taken into the situation.
            formula.validateCells();
            formula.updateStateFromComponent();
            for (Enumeration e = tabs.getAdapters(); e.hasMoreElements();)
            {
                Object page = e.nextElement();
                if (page instanceof EditAdapter)
                {
                    ((EditAdapter)page).validate();
                    ((EditAdapter)page).updateStateFromComponent();
                }
            }
        }
        catch (InvalidObjException e)
        {
            // Pages that come after the failing one are neither validated nor updated during this
            // apply.
            validated = false;
            showError(e.getMessage());
        }
        catch (IllegalStateException e)
        {
            validated = false;
            showError(e.getMessage());
        }
        if (function.isTracing(classOf.Detail))
        {
            function.print("validated: " + validated);
        }
        function.exit();
    }

    private void showError(String message)
    {
        // A null or empty message, or an editor that is not on screen, shows no dialog; validated
        // is still false either way.
        if (message != null && message.length() > 0 && ((Component)getLayoutComponent()).isShowing())
        {
            JOptionPane.showMessageDialog((Component)getLayoutComponent(), message);
        }
    }

    /**
     * @return whether the pages were all valid at the last apply
     */
    public boolean isValidated()
    {
        return validated;
    }

    public void cleanup()
    {
        Function function = unit.entry(entryOf.Public, "cleanup()");
        if (tabs != null)
        {
            tabs.deregisterComponentListeners();
            tabs.removeAndEndAllAdapters();
        }
        super.cleanup();
        function.exit();
    }
}
