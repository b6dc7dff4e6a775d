package candle.fw.model;

import candle.fw.corba.CTEvent.EventBus;
import candle.fw.util.FailedOperationException;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.util.IdentityHashMap;

/**
 * EventModelMgr is the evaluator of the event feeds: a request executed with
 * operation 5 (open) is connected to its event channel through the EventBus, and
 * each event pushed becomes the result of the request, reported to its observer
 * (see EventConsumerProxy); operation 6 (close) disconnects it. Every other request
 * goes on to the query evaluator it was made in front of.
 *
 * @see EventBus
 * @see EventConsumerProxy
 */
public final class EventModelMgr implements RequestEvaluator
{
	static Unit unit = new Unit("EventModelMgr", "candle.fw.model", "1.0");

	private static EventModelMgr manager = null;

	private RequestEvaluator queries;
	private EventBus bus;

	/* open event request -> its consumer proxy */
	private IdentityHashMap feeds = new IdentityHashMap();

	private EventModelMgr(RequestEvaluator queries, EventBus bus)
	{
		this.queries = queries;
		this.bus = bus;
	}

	/**
	 * Makes the manager, if not made yet, and puts it in front of the evaluator of
	 * the RequestFactory.
	 *
	 * @exception InstantiationException if the factory has no evaluator yet or the
	 *            event bus cannot be made
	 */
	public static synchronized EventModelMgr make() throws InstantiationException
	{
		Function func = unit.entry(entryOf.Public, "make()");
		// Only the first call wraps the factory's evaluator; later calls return the same manager,
		// so the evaluator is never wrapped twice.
		if (manager == null)
		{
			RequestEvaluator queries = RequestFactory.getEvaluator();
			if (queries == null)
				throw new InstantiationException("Request factory not initialized");
			manager = new EventModelMgr(queries, EventBus.make());
			// From here the factory hands every request to this manager, which passes all but
			// operations 5 and 6 to the evaluator it replaced.
			RequestFactory.setEvaluator(manager);
		}
		return (EventModelMgr) func.exitFunction(manager);
	}

	public void executeRequest(PBasedRequest request) throws RequestException
	{
		Function func = unit.entry(entryOf.Public, "executeRequest(PBasedRequest)");
		switch (request.getOperation())
		{
			case 5:
				// Reopening first drops any feed the request already has, so a request never holds
				// two consumers on the bus.
				closeFeed(request);
				openFeed(request);
				break;
			case 6:
				closeFeed(request);
				break;
			default:
				queries.executeRequest(request);
				break;
		}
		func.exit();
	}

	private void openFeed(PBasedRequest request) throws RequestException
	{
		Function func = unit.entry(entryOf.Private, "openFeed(PBasedRequest)");
		EventConsumerProxy proxy = new EventConsumerProxy(request);
		// the channel ids answered by the connection are no event for the observer
		OperationObserver observer = request.getOperationObserver();
		request.removeOperationObserver();
		try
		{
			bus.connectConsumer(proxy);
			// The feed is recorded only after the connection succeeds, so a failed open leaves
			// nothing for closeFeed to disconnect.
			synchronized (feeds)
			{
				feeds.put(request, proxy);
			}
		}
		catch (FailedOperationException e)
		{
			if (func.isTracing(classOf.Error))
				func.print("EXCEPTION: Event feed not opened: " + request.toString());
			throw new RequestException(request, -103);
		}
		finally
		{
			// Restored on success and on failure, so the request keeps its observer for the events
			// that follow and for the error.
			request.setOperationObserver(observer);
		}
		func.exit();
	}

	private void closeFeed(PBasedRequest request)
	{
		Function func = unit.entry(entryOf.Private, "closeFeed(PBasedRequest)");
		EventConsumerProxy proxy;
		// Removing under the lock means two closes of one request disconnect its consumer only
		// once.
		synchronized (feeds)
		{
			proxy = (EventConsumerProxy) feeds.remove(request);
		}
		if (proxy != null)
		{
			// A failed disconnect is only traced; the feed is forgotten and the result cleared
			// either way.
			try
			{
				bus.disconnectConsumer(proxy);
			}
			catch (FailedOperationException e)
			{
				if (func.isTracing(classOf.Error))
					func.print("EXCEPTION: Event feed not closed: " + e.toString());
			}
			request.setResult(null);
		}
		func.exit();
	}

	public void killQuery(PBasedRequest request)
	{
		queries.killQuery(request);
	}

	public void requestCopied(PBasedRequest request)
	{
		queries.requestCopied(request);
	}

	public void requestDestroyed(PBasedRequest request) throws RequestException
	{
		// Closing the feed first stops events being set on a request the evaluator is already
		// destroying.
		closeFeed(request);
		queries.requestDestroyed(request);
	}
}
