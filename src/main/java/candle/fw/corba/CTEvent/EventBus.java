package candle.fw.corba.CTEvent;

import candle.fw.corba.ORBHolder;
import candle.fw.model.EventConsumer;
import candle.fw.model.EventConsumerProxy;
import candle.fw.model.PBasedRequest;
import candle.fw.model.QueryModelMgr;
import candle.fw.util.FailedOperationException;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.SingletonManager;

import com.objectspace.jgl.Sequence;

import java.net.ConnectException;
import java.util.Vector;

/**
   Singleton that connects event consumer proxies to event channels and
   keeps the push consumer adapter created for each connection.
 **/ 
public final class EventBus
{
    /**
     * Stores the unit object to manage tracing.
     **/
    static Unit unit = null;
   	
    /**
       Single instance of the event bus
     **/
   private static EventBus singleton;

   /**
      List of event consumer adapters
    **/
   private Vector consumers;

   // Class initializer
   static
   {
      unit = new Unit("EventBus", "candle.fw.corba.CTEvent", "1.2");
   }

   /**
      Factory method for the event bus singleton
    **/
   public static synchronized EventBus make()
      throws InstantiationException
   {
      Function function = unit.entry(entryOf.Public, "make()");
      
      // The synchronized method ensures only one instance is built. The singleton is assigned
      // before registration, so if SingletonManager.add throws, later calls return that
      // unregistered instance.
      if (singleton == null)
      {
         try
         {
            singleton = new EventBus();

            // Register the singleton
            
            SingletonManager.add(singleton);
         }
         catch (Exception ex)
         {
            if (function.isTracing(classOf.Error))
            {
               function.print("EXCEPTION: Unable to create EventBus object: " +
                              ex.toString());
            }
                      		
            // The cause appears only in the trace, not in the thrown exception.
            throw new InstantiationException();
         }
      }
      
      return (EventBus) function.exitFunction(singleton);
   }


   /**
      Get the event bus singleton object
    **/
   public EventBus getEventBus()
   {
      Function function = unit.entry(entryOf.Public, "getEventBus()");
      
      // Returns the static instance, which is null after cleanup until make() runs again.
      return (EventBus) function.exitFunction(singleton);
   }


   /**
      Connect consumer to the event channel
    **/
   public Sequence connectConsumer(EventConsumerProxy consumerProxy)
      throws FailedOperationException
   {
      Function function = unit.entry(entryOf.Public,
				    "connectConsumer(EventConsumerProxy)");
      
      Sequence consumerIDs = null;
      PushConsumerAdapter consumerAdapter = null;

      synchronized (this)
      {
         if (function.isTracing(classOf.Detail))
         {
            if (consumers == null)
            {
               function.print("Consumers vector is null at entry");
            }
            else
            {
               function.print("Number of consumer adapters at entry: " +
                              consumers.size());
               function.print("Connecting consumer proxy: " +
                              consumerProxy.toString());
            }
         }
         
	 try
	 {
	 	// retrieve event channel before actually connecting
	    // (Note - event connection is handled as query result )
	    consumerIDs = connect(consumerProxy, consumerProxy.getEventRequest());
	 }
	 catch (Exception ex)
	 {
	    if (function.isTracing(classOf.Error))
	    {
	       // Report the exception.
	    
	       function.print("EXCEPTION: Unable to connect event consumer");
	       function.print("EXCEPTION: " + ex.toString());
	    }
	 
	    throw new FailedOperationException();
	 }
      
         if (function.isTracing(classOf.Detail))
         {
            if (consumers == null)
            {
               function.print("Consumers vector is null at exit");
            }
            else
            {
               function.print("Number of consumer adapters at exit: " +
                              consumers.size());
               function.print("Connecting consumer proxy: " +
                              consumerProxy.toString());
            }
         }
      }
      
      return (Sequence) function.exitFunction(consumerIDs);
   }


   /**
      Disconnect consumer proxy from the event channel
    **/
   public void disconnectConsumer(EventConsumer consumer)
      throws FailedOperationException
   {
      Function function = unit.entry(entryOf.Public,
				    "disconnectConsumer(EventConsumer)");
      
      PushConsumerAdapter consumerAdapter = null;

      // A null consumer is rejected before the lock is taken.
      if (consumer == null)
      {
	 throw new IllegalArgumentException();
      }
      
      synchronized (this)
      {
         if (function.isTracing(classOf.Detail))
         {
            if (consumers == null)
            {
		   function.print("Consumers vector at entry is null");
            }
            else
            {
         	function.print("Number of consumer adapters at entry: " +
					 consumers.size());
		function.print("Disconnecting consumer proxy: " +
					 consumer.toString());
            }
         }
	 
	 // Retrieve the correct PushConsumerAdapter from the collection.
      
         if ((consumers != null) && (consumers.size() > 0))
         {
            consumerAdapter = null;
	    
            int i = -1;
            // First match by equals on eventConsumer wins. After the break, i still holds that
            // index for the removal below.
            for (i = 0; i < consumers.size(); i++)
	    {
	       // linear search over all consumer adapters
               if (((PushConsumerAdapter) consumers.elementAt(i)).eventConsumer.equals(consumer))
	       {
                  consumerAdapter = (PushConsumerAdapter) consumers.elementAt(i);
                  break;
	       }
	    }
	    
            // A consumer that is not found leaves the list unchanged and raises nothing.
            if (consumerAdapter == null)
	    {
		if (function.isTracing(classOf.Detail))
		{
		    function.print("Consumer to be disconnected not found in consumers vector ");
		}
               // A consumer that is not found is not treated as an error.
            }
            else
            {
		if (function.isTracing(classOf.Detail))
		{
		    function.print("Consumer to be disconnected found at index " + i);
		}

                //Remove this adapter from the collection
		consumers.removeElementAt( i );
		// The adapter is removed before it is disconnected, so if this throws, the adapter is
		// already out of the list.
		consumerAdapter.disconnect_push_consumer();
            }
         }

	 if (function.isTracing(classOf.Detail))
	 {
            if (consumers == null)
            {
               function.print("Consumers vector at exit is null");
            }
            else
            {
               function.print("Number of consumer adapters at exit: " +
                              consumers.size());
            }
         }
      }
      
      function.exit();
   }
   

   /**
    *   Return the adapter with the channel id of the supplied request, or,
    *  if the request has no channel id, the adapter with its event type
    */
   public PushConsumerAdapter getConsumerAdapter(PBasedRequest request)
   {
      Function func = unit.entry(entryOf.Public,
				  "getConsumerAdapter(PBasedRequest)");

      PushConsumerAdapter consumerAdapter = null;

      // With a "-2040" constraint, adapters are matched only by channel id; without one, only by
      // event type. Returns the first match, or null when none match or the list is empty or null.
      if (consumers != null && consumers.size() > 0)
      {
         String channelId = null;
         String eventType = request.getObjectType();

         if (request.getConstraints() != null)
         {
            channelId = (String)request.getConstraints().getProperty("-2040"); 
         }

         for (int index = 0; index < consumers.size() && consumerAdapter == null; 
              index++)
         {
            PushConsumerAdapter adapter = (PushConsumerAdapter)consumers.elementAt(index);

            if (channelId != null)
            {
               if (adapter.getChannelId().equals(channelId))
               {
                  consumerAdapter = adapter;
               }
            }
            else if (adapter.getEventType().equals(eventType))
            {
               consumerAdapter = adapter;
            }
         }
      }
      
      return (PushConsumerAdapter) func.exitFunction(consumerAdapter);
   } 



   /**
      Connect a query-based request to the event bus.
      
      Creates a push consumer adapter for the request's channel id, executes
      the request through the query model manager and stores the adapter.
   **/
   private Sequence connect(EventConsumerProxy consumerProxy,
							PBasedRequest request)
      throws FailedOperationException
   {
      Function function = unit.entry(entryOf.Private,
                                      "connect(EventConsumerProxy,PBasedRequest)");
      
      // Objects required to connect to the event channel.

      String eventType = request.getObjectType();
      // The channel id defaults to the event type when there are no constraints or the property is
      // absent.
      String channelId = eventType;
      
      Sequence consumerIDs = null;
      PushConsumerAdapter consumerAdapter = null;

      try
      {
         if (request.getConstraints() != null)
         {
            channelId = (String)request.getConstraints().getProperty("-2040", 
                                                                     eventType);
         }

         consumerAdapter = new PushConsumerAdapter(consumerProxy, eventType,
                                                   channelId);

         // The request is modified in place. The channel id is written back as a constraint, and
         // result, query, status and exception are cleared before execution.
         request.setOperation(0);

         request.putConstraint("-2040", channelId);

         request.setResult(null);

         request.setQuery(null);

         request.setOperationStatus(null);

         request.setRequestException(null);

         // accumulations/cursors attributes
         request.setCursor(false, false, 0, 0);

         QueryModelMgr.getManager().executeRequest(request);

         // Element 0 must be a stringified channel reference. A different result type, null or an
         // empty sequence ends in the catch below.
         consumerIDs = (Sequence)request.getResult();

         // hand the activated adapter to the channel answered as its push consumer
         ORBHolder.eventConsumerPOA.activate_object(consumerAdapter);
         ChannelHelper.narrow(ORBHolder.orb.string_to_object((String)consumerIDs.at(0))).setPushConsumer(
            ORBHolder.orb.object_to_string(ORBHolder.eventConsumerPOA.servant_to_reference(consumerAdapter)));

         if (function.isTracing(classOf.Detail))
         {
            function.print("Event push consumer successfully connected to event channel: " + 
                           channelId);
         }
      }
      catch (Exception ex)
      {
         if (function.isTracing(classOf.Error))
         {
            function.print("EXCEPTION: Unknown exception when attempting to establish event channel for channel id: " +
                           channelId);
            function.print("EXCEPTION: " + ex.toString());
         }

         // On any failure the adapter is not added to the list.
         throw new FailedOperationException();
      }

      // Store the consumer adapter
      if (consumers == null)
      {
         // Created on first connect, and again after cleanup has cleared it.
         consumers = new Vector();
      }

      consumers.addElement(consumerAdapter);
      
      return (Sequence) function.exitFunction(consumerIDs);
   }

   /**
      Singleton constructor
    **/
   private EventBus()
      throws ConnectException
   {
      unit.entry(entryOf.Private, "EventBus()").exit();
   }

   
   /**
      Shutdown EventBus: cleans up the singleton if one exists
    **/
   public static void shutDownEventBus() {
	Function func = unit.entry(entryOf.Public, "shutDownEventBus()");
	// After cleanup, the next make() builds a new instance.
	if (singleton != null)
           singleton.cleanup();	       
	func.exit();
   }

   //Singleton method
   public void cleanup() {      
      Function func = unit.entry(entryOf.Public,
				  "cleanup()");
      //destroy references
      singleton = null;
      // Stored adapters are dropped without disconnect_push_consumer being called.
      consumers = null;

      func.exit();
   }

  
}
