/*
 * Listens for model events and acts only on property changes. For each change it notes whether
 * this context is the navigator's current one and whether the server is reachable. It then waits
 * one second on a new thread and passes both values to serverAvailabilityHandler.
 */
package candle.fw.pres;

import candle.fw.model.PBasedEvent;
import candle.fw.model.PBasedModel;
import candle.fw.model.SystemStateMgr;

// Listener for SA state changes
class SGraphContextClosure2 implements PBasedModel.Listener
{
	final SGraphContext graphContext;
	private final SGraphContext self;
	SGraphContextClosure2 ( SGraphContext graphContext, SGraphContext self ) 
	{ 
	    this.graphContext = graphContext;
	    this.self = self;
	}
	
	public void propertyAdded(PBasedEvent e) {}
	public void propertyRemoved (PBasedEvent e) {}
	public void propertyChanged (PBasedEvent e)
	{
	  if (e == null)
	    return;

	  // The navigator is looked up through the app context of the graph context's first adapter,
	  // so at least one adapter must be present.
	  Navigator navigator = CNPClientMgr.getNavigator (((Adapter)graphContext.getAdapters().nextElement()).getAppContext());
	  // With no navigator the adapter counts as active; otherwise only when the navigator's
	  // current context is this one.
	  final boolean activeAdapter = (navigator == null ? true : navigator.getCurrentContext() == self);
	  // Both flags are read now, before the delay, so the handler sees the state at the time of
	  // the event.
	  final boolean serverAvailable = SystemStateMgr.isServerAvailable();
	  // handle the change on a separate thread after a short delay
	  (new Thread() {
	    public void run() {
	      try { Thread.sleep (1000); } catch (InterruptedException exc){}
	      graphContext.serverAvailabilityHandler (serverAvailable, activeAdapter);
	  }}).start();
	}
}
