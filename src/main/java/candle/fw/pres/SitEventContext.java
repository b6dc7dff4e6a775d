/*
 * Runs one situation event request beside the model request and caches the rows it receives.
 * buildEventList defines the request once and stores it under "-2013". createModelRequest attaches
 * a request object under "-2010" to each entry of a cloned list. Activating a HotLogAdapter, or
 * deep-cloning the context, starts the feed through one shared observer and handler; deactivation
 * or server loss stops it. setModel merges incoming rows newest-first into cacheModel, capped by
 * maxRows. The started flag limits restores to one until the server connection is lost.
 */
package candle.fw.pres;

import candle.fw.model.EventObserver;
import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.ObjectFactory;
import candle.fw.model.OperationException;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.model.RequestNotSupportedException;
import candle.fw.model.SitEventObserver;
import candle.fw.model.SystemStateMgr;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.DList;

import java.util.Enumeration;

public class SitEventContext extends Context 

{

/**
 * Trace unit shared by every instance; each method opens a Function from it on entry and closes it
 * with exit or exitFunction.
 */
static Unit unit = null;
static
{
unit = new Unit("SitEventContext", "candle.fw.pres", "1.2");


// Context that runs the situation event requests and keeps a cache of the received rows.
}

  /**
   * Result of cloning the "-2013" definitions in createModelRequest, with a request object under
   * "-2010" on each entry; null until that runs, and set back to null by cleanup.
   */
  private transient PBasedArray eventRequestList;


  public SitEventContext()
    {
    	super();

	// Description of Function: 
	/**
  Context constructor.
	*/

	Function f = unit.entry(entryOf.Public, "SitEventContext()");



      // Records the concrete class name under "-1021"; every constructor stores the same value.
      putProperty("-1021", "candle.fw.pres.SitEventContext");

	f.exit();
	return;
    }


  public SitEventContext(ContextGroup ctxtGrp)
  {
    super(ctxtGrp);
    putProperty("-1021", "candle.fw.pres.SitEventContext");
  }


  public SitEventContext(ContextGroup ctxtGrp, Adapter adapter)
  {
    super(ctxtGrp, adapter);
    putProperty("-1021", "candle.fw.pres.SitEventContext");
  }


  protected void handleServerAvailability(boolean available)

	// Description of Function: 
	/**
 When the server connection is lost, we do the following:
 1. Clear cacheModel
 2. stopEventFeed - ends the abended request
 3. stop accumulating events on the request observers
 When the server is available again, the model is restored.
	*/
 	{
    	Function f = unit.entry(entryOf.Private, "handleServerAvailability(boolean)");
		PBasedRequest 
		request=null;
    	
		super.handleServerAvailability(available);    	
		if(!available){
			// release the cacheModel data structure
	    	if (cacheModel != null) {
	    		cacheModel.clear();
	    		cacheModel = null;
	    	}
	        // set the request to !started as eif request was abended.
	        started=false;
	    	// Resetting started above lets the next restoreModel(request,0) proceed. Here every
	    	// feed is stopped first, then a second pass turns off accumulation on the observers of
	    	// entries whose "-2016" flag is absent or false.
	    	if(eventRequestList!=null){
		    	for(Enumeration en=eventRequestList.elements();en.hasMoreElements();){
		    		// stops the abended request 
		    		stopEventFeed((PBased)en.nextElement());
		    	}
	        	request=null;
	        	for(Enumeration en=eventRequestList.elements();en.hasMoreElements();){
	        		PBased pb=(PBased)en.nextElement();
	        		request=(PBasedRequest)pb.getProperty("-2010");
		        	if ((request != null) && (request.getOperationObserver() != null) && !((Boolean)pb.getProperty("-2016", new Boolean(false))).booleanValue())
		        		((EventObserver)request.getOperationObserver()).accumulateEvents(false);
	        	}
	    	}
		}else{
			// sending RESTORE requests. 
			request = getModelRequest();
			// When no model request exists yet, one is created; if that fails, request stays null
			// and no restore is attempted.
			if(request == null){
				try{
					request = createModelRequest();
				}catch(Exception e){
					// skip
				}
			}
			if(request != null){
				// Resetting the request result. 
				request.setResult(null);
				// The result was cleared first because restoreModel(request,0) skips when a result
				// exists or started is true; after a loss, which reset started, the restore runs
				// here on the caller's thread.
				restoreModel(request,0);
			 } 
	    	
		}
    	f.exit();
		return;
  }

  public void setCacheModel(PBasedTable cached)
  {
     cacheModel = cached;
  }

  public PBasedTable getCacheModel()
  {
     return cacheModel;
  }

  /**
   * Builds a new table with the source's "-1020" and "-1021" values and its columns, then pushes
   * its rows in the same order; a null source gives null.
   */
  private PBasedTable copyCacheModel(PBasedTable source)
  {
    if (source == null)
      return null;
    PBasedTable copy = new PBasedTable(source.getProperty("-1020"),
                                (String)source.getProperty("-1021"),
                                source.getColumns(),
                                new DList());
    for (int i = 0; i < source.getRowCount(); i++)
      copy.pushBack(source.getRow(i));
    return copy;
  }


  public void setModel(PBasedModel newModel)
  {
    Function f = unit.entry(entryOf.Public, "setModel()");
    // A null model is ignored entirely, so neither the cache nor the superclass model changes.
    if (newModel == null)
    {
      f.exit();
      return;
    }

    int i,numRows;
    PBasedTable newTable = (PBasedTable)newModel;
    numRows = newTable.getRowCount();

    // The first model fills the cache in table order and is not capped by maxRows.
    if (cacheModel == null)
    {
      cacheModel = new PBasedTable(newTable.getProperty("-1020"),
                                (String)newTable.getProperty("-1021"),
                                newTable.getColumns(),
                                new DList());
      for (i = 0; i < numRows; i++) {
         cacheModel.pushBack(newTable.getRow(i));
      }
    }
    else
    {
      // Later rows go to the front one at a time, so a batch lands reversed: rows A, B give B, A,
      // then older rows. After each push the oldest row is dropped once the count reaches maxRows.
      // With maxRows 50, a cache of 49 gains one, reaches 50 and falls back to 49.
      for (i = 0; i < numRows; i++) {
        cacheModel.pushFront(newTable.getRow(i));
        // drop the oldest row
        if (cacheModel.getRowCount() >= maxRows)
          cacheModel.popBack();
      }
    }

    // The superclass receives only the incoming table, not the accumulated cache.
    super.setModel(newTable);
    f.exit();
    return;
  }


  public void restoreModel(PBasedRequest enableRequest, int mode)
  {
    Function f = unit.entry(entryOf.Private, "restoreModel(PBasedRequest,int)");

    // Skips, and clears the busy UI state, when the request already has a result or a restore has
    // already run since construction or the last server loss.
    if ((enableRequest.getResult() != null) || started)
    {
      if (f.isTracing(classOf.Detail))
        f.print("Skipping ModelRestore for SitEventContext " + instanceID + ". RequestResult exists or in progress");
      setUIBusy(false);
      f.exit();
      return;
    }
      // Mode 1 runs the restore on a new thread and returns at once; any other mode runs it on the
      // caller's thread.
      if (mode == 1)
      {
        if (f.isTracing(classOf.Detail))
          f.print("Performing ModelRestore as ASYNC request");
        (new Thread(){public void run() { restoreModel(enableRequest); }}).start();
      }
      else
      {
        if (f.isTracing(classOf.Detail))
          f.print("Performing ModelRestore as SYNC request");
        restoreModel(enableRequest);
      }

      f.exit();
      return;
    
  }



  protected void restoreModel(PBasedRequest enableRequest)

	// Description of Function: 

 	// Restores the model, then turns off event accumulation
 	// on the observer of each event request.
  	{
    	Function f = unit.entry(entryOf.Private, "restoreModel(PBasedRequest)");
    	PBasedRequest	req = null;
		EventObserver	obs = null;
		PBased			eventDef = null;

    	if (f.isTracing(classOf.Detail))
    	{
      		f.print("Restoring Model for SitEventContext " + instanceID);
      			if (getContextGroup() == null)
        			f.print("Warning: Context " + instanceID + " ContextGroup is null");
    	}

		// buildEventList works only on its first call, when it defines the event request and
		// creates the request objects that the loop below reads.
		buildEventList();  // load the indication request properties into a request obj
		super.restoreModel(enableRequest,0);

    if (eventRequestList != null) {
		for(Enumeration en=eventRequestList.elements();en.hasMoreElements();)
		{
		    eventDef = (PBased)en.nextElement();
			// Only entries with a request object and no true "-2016" flag have accumulation turned
			// off; an entry whose observer is not set yet is skipped, not waited for.
			req = (PBasedRequest)eventDef.getProperty("-2010");
			// drain the event queues
			if (req != null && !((Boolean)eventDef.getProperty("-2016", new Boolean(false))).booleanValue()) {
			  obs = (EventObserver)req.getOperationObserver();
			  if (obs == null) 
			  {
			    if (f.isTracing(classOf.Detail))
				     	f.print("EventRequest Observer not set yet. Skipping drain of event queue");
			    continue;
			  }
			  obs.accumulateEvents(false);	
			}
		}
    }
		// Once true, restoreModel(request,mode) skips until handleServerAvailability(false) resets
		// it.
		started = true;  // flag that the restore has run
    	f.exit();
		return;
  }




  protected void buildEventList()
 	{
    	Function f = unit.entry(entryOf.Public, "buildEventList");

		// The definition list is built once per instance; later calls do nothing, so
		// createModelRequest is not rerun from here.
		if (eventRequests == null)
		{
			// Add the situation event request to eventRequests
			eventRequests = new PBasedArray();
			// A single EVENT request definition holds the type "-2001", the name "-2002", an empty
			// "-2003" argument and the "-2030" number read by createModelRequest. It also holds
			// the observer and handler class names, "-2014" and "-2015", read by startEventFeed.
			PropertySet event = new PropertySet();
			event.putProperty("-1021", "candle.fw.model.PBasedRequest");
			event.putProperty("-1021A", "kfw.PBasedRequest");
			event.putProperty("-2001", "EVENT");
			event.putProperty("-2002", "ISITSTSH");
			event.putProperty("-2003", "");
			event.putProperty("-2030", 0);
			event.putProperty("-2014", "candle.fw.model.SitEventObserver");
			event.putProperty("-2015", "candle.fw.pres.SitEventHandler");
	
			eventRequests.add(event);
			// Storing the list as "-2013" is what createModelRequest reads and clones.
			putProperty("-2013", eventRequests);

			try
			{
				// Failures are only traced; the definitions stay stored even when no request
				// objects are built.
				createModelRequest();
			}
			catch (Exception e)
			{
				if (f.isTracing(classOf.Error))
					f.print("EXCEPTION: Creating ModelRequest. Exception text: " +e.toString());
			}

		}

    	f.exit();
		return;
	}


  public Object cloneDeep() throws CloneNotSupportedException
    {
    	Function f = unit.entry(entryOf.Public, "cloneDeep()");
    	// The copy gets this context's properties, its current model and a separate copy of its
    	// cache table, then starts its own feeds with the draining argument false.
    	SitEventContext deep = new SitEventContext();
		
		try{
			deep.initialize((MutablePBased)getProperties());
	    	// setModel on the new copy builds a cache from the model, which the next line replaces
	    	// with a copy of this cache; if this cache is null, the copy ends with none.
	    	deep.setModel(getModel());
	    	deep.setCacheModel(copyCacheModel(getCacheModel()));
			// Feeds start only if createModelRequest has already run on the copy, since that is
			// the only place eventRequestList is filled.
			if(deep.eventRequestList != null){
				for(Enumeration en = deep.eventRequestList.elements();en.hasMoreElements();){
					deep.startEventFeed((PBased)en.nextElement(), false);
				}
			}
			
		}catch(Exception e){
    		// On any failure the partial copy is cleaned up and null is returned instead of a
    		// context.
    		if (f.isTracing(classOf.Error))
    		{
				f.print("EXCEPTION: SitEventContext initialization failed: " +e.toString());
				f.print("def: "+getProperties().toString());
    		}
    		if (deep != null)
      			deep.cleanup();
    		deep = null;
		}
    	return f.exitFunction(deep);
    }


  protected boolean canModelBeRestored()
	// Description of Function: 
	// Determines if the object model is restorable.
	// SitEvent Context will be only restore if model is null.
	{
    	Function f = unit.entry(entryOf.Private, "canModelBeRestored()");
    	boolean rc = false;
		if (getModel() == null)
		{
			rc = true;
		}
    	return f.exitFunction(rc);
	}

  public void cleanup()

	// Description of Function: 

	// Releases the event requests and the cached model,
	// then calls super.cleanup().

  {
    Function f = unit.entry(entryOf.Public, "cleanup()");

    PBasedRequest req = null;

    // Each request object is cleaned up before the list is dropped, and the handler reference is
    // released with it.
    if (eventRequestList != null)
    {
      Enumeration enumvar = eventRequestList.elements();

      PBased thisReq = null;
      while (enumvar.hasMoreElements()) {
        thisReq = (PBased)enumvar.nextElement();
        req = (PBasedRequest)thisReq.getProperty("-2010");
        if (req != null) {
          req.cleanup();
        }
      }
      eventRequestList.clear();
      eventRequestList = null;
      siteventhandler = null;
   }
	// free up the cached table
    if (cacheModel != null)
    {
      cacheModel.clear();
      cacheModel = null;
    }


  	// The superclass cleanup runs last, after this class has released its own requests and cache.
  	super.cleanup();

    	f.exit();
    	return;
  }


  public boolean isAdapterOkForDrop(Adapter adapter)
  {
    Function f = unit.entry(entryOf.Private, "isAdapterOkForDrop()");

    boolean rc=false;

    if (f.isTracing(classOf.Detail)) {
      if (adapter == null)
        f.print("Input Adapter is null");
      else
        f.print("Input Adapter is "+adapter.getClass().getName());
    }

    // Only a HotLogAdapter is accepted; a null or any other adapter gives false.
    if (adapter instanceof candle.fw.pres.adapters.HotLogAdapter) {
      rc=true;
    }

    return f.exitFunction(rc);
  }

  protected PBasedRequest createModelRequest() throws InvalidObjException

	// Description of Function: 
	/**
 Create the req obj, then cycle thru the list of event requests
 for this situation and create a req obj for each and put req obj ref in
 the PBased workspace dictionary so we can extract them in the future.
	*/

  {
    Function f = unit.entry(entryOf.Private, "createModelRequest()");

    // The superclass request is made first and is returned whatever happens to the event requests
    // below, unless an InvalidObjException is thrown.
    PBasedRequest model_request = super.createModelRequest();

    // With no "-2013" list, or an empty one, the field keeps that value and no event requests are
    // created.
    eventRequestList = (PBasedArray) getProperty("-2013");

    if(eventRequestList == null || eventRequestList.size() == 0)
    	return (PBasedRequest)f.exitFunction(model_request);

    MutablePBased thisEventRequestPBased = null;


    // Request objects are attached to the result of cloneDeep on the stored list, not to the
    // stored list itself; a clone failure becomes InvalidObjException with code -102.
    try
    {
      // work on a copy of the request list
      eventRequestList = (PBasedArray) ((PBasedArray)getProperty("-2013")).cloneDeep();
    } catch (CloneNotSupportedException e)
    {
      if (f.isTracing(classOf.Error))
        f.print("EXCEPTION: Unable to clone event request list: " + e.toString());
      throw new InvalidObjException(-102,this,"-2013");
    }


    try
    {
      for(Enumeration enumvar = eventRequestList.elements(); enumvar.hasMoreElements();)
      {
    		thisEventRequestPBased = (MutablePBased)enumvar.nextElement();

        	// Each entry gets a request built from its type "-2001", the "-2030" number, the name
        	// "-2002" and the argument "-2003", stored under "-2010".
        	thisEventRequestPBased.putProperty("-2010",
                                              RequestFactory.makeRequest((String)thisEventRequestPBased.getProperty("-2001"),
							                                                    ((Number)thisEventRequestPBased.getProperty("-2030")).intValue(),
							                                                    (String)thisEventRequestPBased.getProperty("-2002"),
							                                                    thisEventRequestPBased.getProperty("-2003")
                                              )
                                            );

      }
    }
    catch (RequestNotSupportedException e)
    {
      // An unsupported request aborts the method with InvalidObjException for that definition.
      if (f.isTracing(classOf.Error))
      {
        f.print("EXCEPTION: Invalid request reported creating event request object: " + e.toString());
        f.print("EXCEPTION: Request Definition: " + thisEventRequestPBased.toString());
      }
      throw new InvalidObjException(thisEventRequestPBased);
    }
    catch (Exception e)
    {
      // Any other exception is only traced; it ends the loop, so later entries get no "-2010"
      // request and the model request is still returned.
      if (f.isTracing(classOf.Error))
      {
        f.print("EXCEPTION: Unable to create event request object: " + e.toString());
        f.print("EXCEPTION: Request Definition: " + thisEventRequestPBased.toString());
      }
    }
    return (PBasedRequest)f.exitFunction(model_request);
  }


  public void adapterActivated(Adapter adapter)	

  	// Description of Function: 
  	/**  
  	 On the event dispatch thread the activation runs on a
  	 new thread, otherwise directly. For a HotLogAdapter,
  	 denoting that the Viewer window has been opened, the
  	 event requests are started.
  	*/
 	{ 	  
 	  Function f = unit.entry(entryOf.Public, "adapterActivated(Adapter)");
 	  
 	  // On the Swing event thread the activation moves to a new thread, so starting feeds and
 	  // voting do not run on that thread.
 	  if (javax.swing.SwingUtilities.isEventDispatchThread())
 	  {
 	    final Adapter entAdapter = adapter;
 	    
 	    (new Thread(){public void run(){ runAdapterActivation(entAdapter);  } }).start();
 	  }
 	  else
 	  {	  
 	    runAdapterActivation(adapter);  
 	  } 
 	  f.exit();
  }
	    
  final void runAdapterActivation(Adapter adapter)
  {
    Function f = unit.entry(entryOf.Private, "runAdapterActivation(Adapter)");
    // Holding this context's lock serializes activations, including those started on separate
    // threads.
    synchronized (this)
    {      
      if ((adapter instanceof candle.fw.pres.adapters.HotLogAdapter) && eventRequestList !=null) 
      {
        Enumeration enumvar = eventRequestList.elements();
        PBased thisReq = null;
        if (enumvar != null)
        {
          while (enumvar.hasMoreElements())
          {
            thisReq = (PBased)enumvar.nextElement();
            startEventFeed(thisReq, false);						
          } 
        }
      } 
      // The context votes itself realized for every adapter, whether or not feeds were started.
      voteContextRealized(adapter);
    }

    f.exit();    
  }   
  


  public void adapterDeactivated(Adapter adapter)

	// Description of Function: 
	//  stop the event requests

 	{
    	Function f = unit.entry(entryOf.Public, "adapterDeactivated(Adapter)");

    	// Only a HotLogAdapter stops the feeds; other adapters leave them running. This method
    	// does not take the lock that runAdapterActivation holds.
    	if ((adapter instanceof candle.fw.pres.adapters.HotLogAdapter) && eventRequestList != null) 
    	{
			PBased thisReq = null;
			for(Enumeration en=eventRequestList.elements();en.hasMoreElements();)
    		{
    			thisReq = (PBased)en.nextElement();
    			stopEventFeed(thisReq);
			}

    	}
    	f.exit();
    	return;
	}


  protected void startEventFeed(PBased thisReq, boolean draining)

  	// Description of Function: 
  	/**  
	   If the observer has already been instantiated, return.
	   Otherwise set up the request, build the propertyset 
	   for the observer, instantiate it and execute the request.
  	*/

 	{
      	Function f = unit.entry(entryOf.Private, "startEventFeed(PBased,boolean)");
      	PBasedRequest req = null;
      	String observerType = null;

      	// One observer serves the whole context. While it is set, every call returns here, so with
      	// several definitions only the first to reach execute starts; stopEventFeed clears it.
      	if (siteventobserver != null || thisReq == null){
      		f.exit();
      		return;
      	}
		
		req = (PBasedRequest)thisReq.getProperty("-2010");

		if(req != null){

	  		// Operation 0 is set before executing, while stopEventFeed uses 6 to terminate.
	  		req.setOperation(0);

			observerType = (String) thisReq.getProperty("-2014");

			// Nothing starts when the definition has no observer class in "-2014"; when one is
			// present, a SitEventObserver is made whatever class is named.
			if(observerType != null)
			{
		  		// config properties for the new instance

		  		MutablePBased prop = new PropertySet();
		  		prop.putProperty("-1021", observerType);
		  		prop.putProperty("-2016", draining);
		  		prop.putProperty("-2010", thisReq);

		  		PBasedRequest getModReq = getModelRequest();

		  		if (getModReq != null)
		  			prop.putProperty("-2000", getModReq);

		 		try
		  		{
                	// instantiate the observer for the request's data
                	siteventobserver = new SitEventObserver();

					String eventHandlerClass = (String) thisReq.getProperty("-2015");

					if(eventHandlerClass != null)
					{
						try
	                    {
							// The handler class named in "-2015" is made through ObjectFactory,
							// bound to this context and attached to the observer, which
							// accumulates events only when draining is true. A failure here is
							// printed without a tracing check, and the request still executes.
							siteventhandler = (SitEventHandler) ObjectFactory.make(eventHandlerClass);
		  					siteventhandler.setContext(this);
		  					siteventobserver.setHandler(siteventhandler);
		  					siteventobserver.accumulateEvents(draining);
						}
						catch(Exception e)
						{
							f.print("Exception caught trying to instantiate the Event Handler: "+eventHandlerClass);
							f.print("Exception: "+e);
						}
					}

		    		// execute the request
		    		try
		    		{
		      			// Executes with the observer even if no handler was attached; an
		      			// OperationException is traced and the observer stays set.
		      			req.execute(siteventobserver, 0);
		    		}
		    		catch(OperationException e)
		    		{
		      			if (f.isTracing(classOf.Error))
		      			{
							f.print("EXCEPTION: Unable to execute event open request: "+e.toString());
							f.print("EXCEPTION: Request definition: "+req.toString());
		      			}
		    		}

		  		}
		  		catch (Exception e) 
		  		{
		    		if (f.isTracing(classOf.Error))
		    		{
		      			f.print("EXCEPTION: Unable to instantiate the EventObserver: "+observerType);
		      			f.print("EXCEPTION: " + e.toString());
		      			f.print("Default Observer/handler will be used");
		    		}
		  		}
			}
		}
    	f.exit();
    	return;
  }

  protected void stopEventFeed(PBased thisReq)

	// Description of Function: 
	/**
 The situation for which this request was started has either:
a. lost context (been closed)
b. server connection has closed
We will use the request object to terminate the request.
	*/

 	{
    	Function f = unit.entry(entryOf.Private, "stopEventFeed(PBased)");
    	if (thisReq == null) {
    		f.exit();
    		return;
    	}

    	PBasedRequest req = (PBasedRequest) thisReq.getProperty("-2010");

    	// Terminates only when the request has a result or the server is unavailable; otherwise
    	// nothing changes, including the observer.
    	if(req != null && (req.getResult() != null || !(SystemStateMgr.isServerAvailable())))
		{
	    	// turn processing of new events off
	    	if (siteventhandler != null)
	    		siteventhandler.enableEventProcessing(false);

	    	// Event processing is switched off on the handler first, then the request is executed
	    	// with operation 6.
	    	req.setOperation(6);
	    	try
	    	{
	      		req.execute();
	    	}
	    	catch(OperationException e)
	    	{
	      		if (f.isTracing(classOf.Error))
					f.print("EXCEPTION: Unable to terminate outstanding event request: "+e.toString());
	    	}
	    	// Clearing the observer lets a later startEventFeed run again.
	    	siteventobserver = null;
		}

    	f.exit();
    	return;
  }

  public void setMaxRows(int maxRowsValue){
  	Function f = unit.entry(entryOf.Public, "setMaxRows(int)");
  	// maxRows is static, so this changes the cap for every instance's cache.
  	maxRows = maxRowsValue;
	if (f.isTracing(classOf.Detail))
	{
		f.print("maxRows = " + maxRows);
	}
	f.exit();
	return;
  }
  
  public void setEventHandler(SitEventHandler inputHandler){
	  	Function f = unit.entry(entryOf.Public, "setEventHandler()");
	  	// A null handler is traced and ignored, keeping the current one.
	  	if(inputHandler == null){
			if (f.isTracing(classOf.Error))
			{
				f.print("Input SitEventHandler is null");
			}
	  	}else{
	  		siteventhandler = inputHandler;
	  	}
		f.exit();
		return;
  }
  
  public SitEventHandler getEventHandler(){
	  	Function f = unit.entry(entryOf.Public, "getEventHandler()");
	  	if(siteventhandler == null){
			if (f.isTracing(classOf.Error))
			{
				f.print("Current SitEventHandler is null");
			}
	  	}
	  	// May return null, for example after cleanup or before startEventFeed has made a handler.
	  	return (SitEventHandler)f.exitFunction(siteventhandler);
  }
  
	/**
	 * Definitions built once by buildEventList and also stored under "-2013".
	 */
	private transient PBasedArray eventRequests=null;
	/**
	 * Cap shared by all instances and used by setModel when merging rows; it defaults to 50.
	 */
	private static int maxRows = 50;
	/**
	 * True after restoreModel(PBasedRequest) completes; only a server loss resets it.
	 */
	private transient boolean started = false;
	private transient int eventQueueDepth = 0;
	private transient SitEventHandler siteventhandler=null;
	private transient SitEventObserver siteventobserver=null;

	/**
	 * Unlike the other instance fields this one is not transient, so the cached rows take part in
	 * Java serialization of the context.
	 */
	private PBasedTable cacheModel;

	}
