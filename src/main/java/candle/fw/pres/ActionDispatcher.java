/*
 * Forwards each ActionAdapterEvent it receives to one registered listener, and keeps a table of
 * ActionAdapters looked up by integer key. Actions are stored with addAction and fetched with
 * getAction. clear and cleanup also run cleanup on every stored adapter.
 */
package candle.fw.pres;

import com.objectspace.jgl.HashMap;

import java.util.Enumeration;

public class ActionDispatcher
    implements ActionAdapterListener
{
    /**
     * Holds only one listener: addListener replaces any earlier one, and while it is null, events
     * are dropped.
     */
    private ActionAdapterListener l;

    private HashMap actionTable;

    {
    	actionTable = new HashMap();
    }

    public void actionPerformed(ActionAdapterEvent event)
    {
    	if(this.l != null)
    		this.l.actionPerformed(event);
    }
    public void addListener(ActionAdapterListener l)
    {
    	this.l = l; 
    }
    public void removeListener()
    {
    	this.l = null; 
    }
    /**
     * The key is the adapter's own action code, so getAction(action.getAction()) finds it.
     */
    public void addAction(ActionAdapter action)
    {
    	actionTable.put(new Integer(action.getAction()),action);
    }
    public void addAction(int key, ActionAdapter action)
    {
    	actionTable.put(new Integer(key),action);
    }
    public ActionAdapter getAction(int key)
    {
		return (ActionAdapter)actionTable.get(new Integer(key));    
    }
	public void clear()
	{
		Enumeration elements = actionTable.elements();
		for (ActionAdapter current = null, nullRef = null; elements.hasMoreElements(); current = nullRef)
		{
			(current = (ActionAdapter)elements.nextElement()).cleanup();
		}
		actionTable.clear();    	
	}
	/**
	 * Afterwards actionTable is null, so any later addAction, getAction or clear call throws
	 * NullPointerException.
	 */
	public void cleanup()
	{
		clear();
    	actionTable = null;
    	l = null; 		
	}
}
