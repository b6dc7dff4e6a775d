/*
 * A thread that waits about 100 ms and then, on the Swing event thread, asks one context to create
 * a new event node for a given node, event and event node. The lock is taken from a second
 * context, graphContext, while the work runs on context, so the two may be different objects.
 */
package candle.fw.pres;

import candle.fw.model.MappedEvent;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;

	class SGraphContextClosure7 extends Thread
		  {
		    final SGraphContext context;
		    final PBased theNode;
		    final MappedEvent theEvent;
		    final MutablePBased theEventNode;
		    final SGraphContext graphContext;
			
		    SGraphContextClosure7 ( SGraphContext graphContext, SGraphContext context, PBased theNode, MappedEvent theEvent, MutablePBased theEventNode ) 
		    { 
		    	this.graphContext = graphContext;
		    	this.context=context;
		    	this.theNode=theNode;
		    	this.theEvent = theEvent;
		    	this.theEventNode = theEventNode;
		    }

		    public void run() 
		    {
		    	try{ sleep(100); }catch(Exception e){}
				javax.swing.SwingUtilities.invokeLater(new Runnable()
			    {
			    	public void run()
			    	{
			    		synchronized (graphContext.contextLock)
			    		{
			    			context.createNewEventNode (theNode, theEvent, theEventNode);
			    		}
			    	}
			    });
		    }
		  };
