/*
 * Decides whether situation actions are enabled for the selected targets and carries them out. The
 * multi-target isEnabled disables NEW, ANOTHER and SELECT when there is more than one target.
 * Otherwise it requires each target to pass the single-target check, which reads situation
 * properties and the SituationPropertiesDialog stored in the context. execute marks a component
 * busy, dispatches on the action name to the dialog, and resets the busy state at its end. Both
 * methods take the action name from action[0] and share objects through the Hashtable context.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.pres.ActionHandlerAdapter;
import candle.fw.pres.EventFlyoverRow;
import candle.fw.pres.ObjectTypeMgr;
import candle.fw.pres.UIFeedbackMgr;
import candle.kjr.util.ObjectWrapper;

import com.objectspace.jgl.Array;

import java.awt.Component;
import java.util.Hashtable;

public class SituationActionHandler extends ActionHandlerAdapter
{
	/**
	 * Action names, compared with action[0].
	 */
	static final String ACTION_START = "START";
	static final String ACTION_STOP = "STOP";
	static final String ACTION_SELECT = "SELECT";
	static final String ACTION_NEW = "NEW";
	static final String ACTION_DELETE = "DELETE";
	static final String ACTION_ANOTHER = "ANOTHER";
	static final String ACTION_ASSIGN = "ASSIGN";
	static final String ACTION_UNASSIGN = "UNASSIGN";
	static final String ACTION_UNASSIGNALL = "UNASSIGNALL";

	
	/**
	 * With an empty targets array neither branch runs and true is returned.
	 */
	public boolean isEnabled(Hashtable ctx, Object[] targets, Object[] action,
		int count )
	{
	int i;
	boolean enabled = true;
	String actionName;
	
		if( targets.length == 1 )
		    enabled = isEnabled(ctx, targets[0], action);
		else  if( targets.length > 1 ) {
			actionName = (String)action[0];
			if( actionName.equals(ACTION_NEW) 
			  ||actionName.equals(ACTION_ANOTHER)
			  ||actionName.equals(ACTION_SELECT) )
			 	  enabled = false;		
			else {
			  // Stops at the first disabled target. Each target is put into the context under
			  // -13029 before its check, so the single-target method can reach a PBased from it;
			  // the last target checked stays in the context afterwards.
			  for( i =0; enabled && i<targets.length; i++ ) {
		  		ctx.put("-13029", targets[i]);
		  		enabled = isEnabled(ctx, targets[i],  action);
			  }
			 }
		}
		return enabled;

	}

	/**
	 * STOP is refused when the delete state is P; that state comes from the context or, when
	 * absent, from the target's nested properties. ASSIGN needs a known context, a dialog with a
	 * root model, a non-empty list under -17005 and no assigned flag set. UNASSIGN needs a known
	 * context and a root model, then follows the assigned flag. UNASSIGNALL depends on a count,
	 * and every other action stays enabled.
	 */
	public boolean isEnabled(Hashtable ctx, Object target, Object[] action)
	{
	boolean enabled = true;
	Object obj;
	PBased     rtp = null;
	String    actionType = (String)action[0],
		  delState = (String)ctx.get("-16506");

		if ( (delState == null) && (target instanceof PBasedModel) )
		{
			obj = ((PBased)target).getProperty("-1029");
			if ( obj instanceof PBased )
			{
				rtp = (PBased)obj;
				if ( rtp != null )
					delState = (String)rtp.getProperty("ISITSTSH.DELTASTAT");					
			}
		}				
		if ( 	(delState != null) && delState.equals("P") &&
			actionType.equals(ACTION_STOP) )
		{
		return false;				  
		}
		// The unknown-context flag is read from the target or, for a target that is not PBased,
		// from the object stored under -13029; with neither it stays false.
		if ( target instanceof PBased )
			rtp = (PBased)target;
		else
			rtp = (PBased)ctx.get("-13029");
		Boolean unknownCtx = new Boolean(false);
		if (rtp!=null)
			unknownCtx = (Boolean)rtp.getProperty("NAV_CTX_UNKNOWN",
						  new Boolean(false));	
		if( actionType.equals(ACTION_ASSIGN))
		{
		if(unknownCtx)
			enabled = false;
		else
		{
			SituationPropertiesDialog pdlg =
			(SituationPropertiesDialog)ctx.get("SituationPropertiesDialog");
			PBased rootNode = (pdlg != null) ? pdlg.rootModel() : null;
			enabled = (rootNode != null);
			if (enabled )
			{

				Array  cps = (Array) ((PBased)target).getProperty("-17005");
				if (cps == null)
					enabled = false;
				else 
				if (cps.size() == 0)
					enabled = false;
				if (enabled )
				{
				Boolean assigned = (Boolean) ((PBased)target).getProperty("-17030");
				// A missing flag leaves ASSIGN enabled, and true disables it.
				if (assigned != null )
				enabled = !assigned.booleanValue();

				}
			}
		}
		}						
		else if( actionType.equals(ACTION_UNASSIGN))
	 	{
			SituationPropertiesDialog pdlg =
			(SituationPropertiesDialog)ctx.get("SituationPropertiesDialog");
			PBased rootNode = (pdlg != null) ? pdlg.rootModel() : null;
		if(unknownCtx)
			enabled = false;
		else
		{
			enabled = (rootNode != null);
			if (enabled )
			{
				Boolean assigned = (Boolean)((PBased)target).getProperty("-17030");
			 	// A missing flag leaves UNASSIGN enabled.
			 	if ( assigned != null )
                        			enabled = assigned.booleanValue();

			 	}
		}
		}						
		else if( actionType.equals(ACTION_UNASSIGNALL) )
		{
                Number count = (Number) ((PBased)target).getProperty("-17031");
		int	     casize = 0;
		if (count != null )
			casize = count.intValue();
		Boolean uaormd = (Boolean) ((PBased)target).getProperty("-17030");
		boolean unassignOrManage = false;
		if (uaormd != null )
			unassignOrManage = uaormd.booleanValue();
		// With the flag set, one entry must remain, so a count of 1 disables and 2 enables;
		// without the flag any count above 0 enables.
		if (unassignOrManage)
			enabled = (casize > 1);
		else
			enabled = (casize > 0);
		}
		return enabled;
	}

	/**
	 * The busy marker goes on the dialog's component when a dialog is in the context, and
	 * otherwise on the component stored under -3009.
	 */
	public void execute(Hashtable ctx, Object target, Object[] action) 
	{
		SituationPropertiesDialog pdlg =
	        	(SituationPropertiesDialog)ctx.get("SituationPropertiesDialog");
		String actionType = (String)action[0];
		Component component = null;
		if (pdlg != null)
			component = (Component)pdlg.getComponent();
		else
			component = (Component)ctx.get("-3009");
		if (component != null) 
			UIFeedbackMgr.setForegroundBusy(component,true,false,false);


		if( actionType.equals(ACTION_SELECT) )
		{
		// SELECT hands the dialog two permission results and a flag that defaults to false.
		boolean taskFormHdbEnabled = 
                         ObjectTypeMgr.actionIsPermitted(ctx, target,"SITUATION.MODIFY");
                          boolean taskFormAdbEnabled =
                         ObjectTypeMgr.actionIsPermitted(ctx, target,"ACTION.MODIFY");
                         Boolean obj = (Boolean)((PBased)target).getProperty("-17034", new Boolean(false));
                         pdlg.selectSituation(
                                 (PBasedModel)((ObjectWrapper)target).getObject(),
                                 taskFormHdbEnabled,
                                 taskFormAdbEnabled,
                                 obj);

		}
		else if( actionType.equals(ACTION_NEW) ) 
		{
		String userName = "";
		SituationPropertiesDialog.SitInfo rstInfo = null;
			userName = (String)((PBased)target).getProperty("-1032");
			rstInfo = pdlg.checkSituationName(null,userName);
			// create only when a situation name was obtained
			if ((rstInfo != null) && (rstInfo.sitName != null))
		  	pdlg.createSituation(
				rstInfo.sitName,
				null,
				userName);
		} 
		else if( actionType.equals(ACTION_ANOTHER) ) 
		{
		String descrip = "";
		String userName = "";
		SituationPropertiesDialog.SitInfo rstInfo = null;
		// The description and user name read here are passed to createSituation along with the
		// name and description returned by the name check.
		descrip = (String) ((PBased)target).getProperty("-1022");
		userName = (String)((PBased)target).getProperty("-1032");

		// get the new situation name

		    pdlg.setCreateAnotherInProgress(true);

			rstInfo = pdlg.checkSituationName(null,userName,(PBased)target);
		// create only when a situation name was obtained
			if ((rstInfo != null) && (rstInfo.sitName != null))
		  		pdlg.createSituation( 		rstInfo.sitName, 
							rstInfo.sitDescription,
							userName,
		  					descrip ); 

		} 
		else if( actionType.equals(ACTION_DELETE) ) 
		{
		  pdlg.deleteSituationFromTree(
			(PBasedModel)((ObjectWrapper)target).getObject() );
		}
		else if (actionType.equals(ACTION_START) || actionType.equals(ACTION_STOP) ||
			 actionType.equals(ACTION_ASSIGN) || actionType.equals(ACTION_UNASSIGN) ||
			 actionType.equals(ACTION_UNASSIGNALL))
                {
		int actions = 1;
                  if (actionType.equals(ACTION_START))
			  actions = 7;
		   else if (actionType.equals(ACTION_STOP))
			  actions = 8;
		PBasedModel item = null;
		String sitname = null;
		  // An event flyover row carries its situation under -13029, while other PBased targets
		  // are unwrapped from their ObjectWrapper.
		  if (target instanceof EventFlyoverRow)
		  {
			  Object prop = ((EventFlyoverRow)target).getProperty("-13029");
			  if ((prop != null) && (prop instanceof PBased))
				item = (PBasedModel)prop;
		  }
		  else if (target instanceof PBased)
			  item = (PBasedModel)((ObjectWrapper)target).getObject();
		  if (item != null)
		  {
			sitname = (String)item.getProperty("-1022");
                  // With a dialog the action goes through it; without one the static
                  // DoSituationAction runs and its result is stored in the context under -2102.
                  if( pdlg != null ) 
				pdlg.actOnSituation(actionType, sitname);
		  else
			ctx.put("-2102",
		  		SituationPropertiesDialog.DoSituationAction(
					null,actionType,sitname,item)); // pdlg ok to be null.
		 }
		}	
		// Resets the busy state set at the start of execute.
		if ( component != null)
			UIFeedbackMgr.refreshForegroundBusy(component, false);
	}
}
