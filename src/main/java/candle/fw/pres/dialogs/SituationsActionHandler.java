package candle.fw.pres.dialogs;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.pres.ActionHandlerAdapter;
import candle.fw.pres.ContextGroup;
import candle.fw.pres.Workspace;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.Component;
import java.awt.Container;
import java.util.Hashtable;

/**
 * ActionHandler for the situation Create/Edit dialog.
 */

public class SituationsActionHandler extends ActionHandlerAdapter {

    static Unit unit  = new Unit("SituationsActionHandler","candle.fw.pres.dialogs","1.2");


    public boolean isEnabled(    Hashtable   wk,
                                 Object[]   childItems,
                                 Object[]   menuItems,
                                 int        itemNum)
    {
        boolean result = false;
            // check to be sure this is a single selection
            // if so invoke the enable method
            // if not leave it false
            if (childItems.length == 1)
            {
                result = isEnabled(wk,childItems[0],menuItems);
            }

          return result;
      }




    /**
     * Examine the selected context Object and decide whether the action is enabled.
     * This implementation checks the "-1036" (ONE) or "-1037" (MANY) property
     * to determine if its detail panels can be enabled.
     * @param context     containing hashtable data.
     * @param childObject selected context Object.
     * @param menuItems   array of menu string keys.
     * @return true if the selected context item is enabled.
     */
    public boolean isEnabled(Hashtable context, Object childObject, Object[] menuItems)
    {
        Function f = unit.entry(entryOf.Public, "isEnabled(Hashtable,Object,Object[])");

        boolean result = false;
        // An empty menuItems array throws here; the first key picks ONE or MANY enablement.
        String type = (String) menuItems[0];
        // Type: ONE (prop -1036), MANY (prop -1037).
        PBased detailObject = null;

        // check to see what type of object we got
        if (childObject instanceof SituationPropertiesDialog.SelectedTreeNode)
        {
        	// Tree nodes from the situation properties dialog never enable this action.
        	return f.exitFunction(result);
        }

        if (childObject instanceof PBased)
        {
            // if childObject is a link then get the PBased attached on the Model
            Object pBasedObj = ((PBased) childObject).getProperty("-13029");
            if (pBasedObj != null && pBasedObj instanceof PBased)
            {
                detailObject = (PBased) pBasedObj;
            }
            else
            {
                detailObject = (PBased) childObject;
            }
        }

        if (detailObject != null)
        {
            if (type.equals("MANY"))
            {
                // Determine enablement for handling multiple selections.

                Boolean enableManyDetails = (Boolean) detailObject.getProperty("-1037");

                // A missing -1037 property counts as disabled.
                result = enableManyDetails != null ? enableManyDetails.booleanValue() :
                                                     false;

                // Read after -1037, so mode "D" in the context disables MANY even when the
                // property is true.
                String multipleMode = (String) wk(context).get("-16506");

                if (multipleMode != null  &&  multipleMode.equals("D"))
                {
                    result = false;   // Not enabled in multiple selection mode "D"
                }
            }
            else if (type.equals("ONE"))
            {
                // Determine enablement for handling single selections.

                Boolean dyn = (Boolean) detailObject.getProperty("-1036");
                // A missing or false -1036 keeps ONE disabled; a type other than MANY or ONE also
                // stays false.
                if (dyn != null) {
                       if (dyn.booleanValue())
                          result = true;
                }
            }
        }

        return f.exitFunction(result);
    }

    /**
     * Returns the same table it is given.
     */
    private static Hashtable wk(Hashtable context) {
        return context;
    }

    public void execute(Hashtable context,  Object childObject, Object[] menuItems) {
        Function f = unit.entry(entryOf.Public, "execute()");

        // check to see what type of object we got
        // if it's a link then get the PBased attached on the Model
        Object pBasedObj; MutablePBased targetPBased = null;
        if (childObject instanceof PBased) {
            pBasedObj = ((PBased) childObject).getProperty("-13029");
            if (pBasedObj != null && pBasedObj instanceof PBased) {
               // A non-PBased child leaves targetPBased null, and that null is passed on to the
               // dialog.
               targetPBased = (MutablePBased) pBasedObj;
            }
            else {
               targetPBased = (MutablePBased) childObject;
            }
        }

        Workspace workspace = (Workspace) context.get("WORKSPACE");
        Component parent = (Component) workspace.getParentContainer().getComponent();
        ContextGroup contextGroup = workspace.getContextGroup();

        // Auto refresh is paused and the refresh options are turned off before the dialog runs,
        // and both are restored after run() returns.
        if (contextGroup != null)
            contextGroup.pauseAutoRefresh();

        workspace.enableRefreshOptions ( false );

        if (f.isTracing(classOf.Detail)) {
            if (targetPBased == null)
                f.print("ObjectAction Target is null");
            else
                f.print("ObjectAction Target is " + targetPBased.getClass().getName());
        }

        SituationPropertiesDialog sPDialog = SituationPropertiesDialog.make((Container) parent,(PBasedModel)targetPBased, workspace);
        sPDialog.init();
        sPDialog.run();

        // re-enable the refresh options
        workspace.enableRefreshOptions ( true );

        // The paused group resumes only if the workspace still reports auto refresh as active.
        if (workspace.isAutoRefreshActive()) {
            if (contextGroup != null)
                contextGroup.resumeAutoRefresh();
        }

        f.exit();
    }
}
