/*
 * Default ActionHandler that does nothing and reports every target as enabled. The array forms
 * apply the single-target methods to each element and ignore processingMode.
 */
package candle.fw.pres;

import java.util.Hashtable;

public class ActionHandlerAdapter 
	implements ActionHandler
{
	public void execute(Hashtable context,Object target, Object[] args)
	{
		
	}
	public void execute(Hashtable context, Object[] targets, Object[] args, int processingMode)
	{
		// A null targets array throws NullPointerException here. An empty array does nothing.
		for (int i = 0; i < targets.length; i++)
		{
			execute(context,targets[i],args);
		}

	}

	public boolean isEnabled(Hashtable context, Object[] targets, Object[] args, int processingMode)
	{
		boolean enabled = true;
		// Stops at the first false result. An empty targets array yields true.
		for (int i = 0, len = targets.length; enabled&&i < len; i++)
		{
			enabled = isEnabled(context, targets[i], args);
		}
		return enabled;
	}
	public boolean isEnabled(Hashtable hashtable, Object target, Object[] args)
	{
		return true;
	}
	public ActionAdapter adjustAction(Hashtable hashtable, Object target, Object[] args, ActionAdapter action)
	{
		return action;
	}
	public ActionAdapter adjustAction(Hashtable context, Object[] targets, Object[] args, ActionAdapter action)
	{
		return action;
	}
}
