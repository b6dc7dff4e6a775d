package candle.fw.model;

import candle.fw.corba.CTDataBus.DataBus;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

/**
 * QueryModelMgr is the evaluator of the query requests: it has them executed by
 * the DataBus and notifies their observers of the outcome. Making it binds the
 * client to the server and initializes the RequestFactory.
 *
 * The "USER" requests answer with the properties of a user; they come back as a
 * User.
 *
 * @see DataBus
 * @see RequestFactory
 */
public final class QueryModelMgr implements RequestEvaluator
{
	static Unit unit = new Unit("QueryModelMgr", "candle.fw.model", "1.0");

	private static QueryModelMgr manager = null;

	private RequestEvaluator bus;

	private QueryModelMgr(RequestEvaluator bus)
	{
		this.bus = bus;
	}

	/**
	 * Makes the manager, if not made yet, and sets it as the evaluator of the RequestFactory.
	 *
	 * @exception InstantiationException if the server cannot be bound
	 */
	public static synchronized QueryModelMgr make() throws InstantiationException
	{
		Function func = unit.entry(entryOf.Public, "make()");
		// Made once. If DataBus.make() throws, manager stays null and the next call tries again.
		if (manager == null)
		{
			manager = new QueryModelMgr(DataBus.make());
			// Set only after the bus is bound, so the factory never gets a half-made manager.
			RequestFactory.setEvaluator(manager);
		}
		return (QueryModelMgr) func.exitFunction(manager);
	}

	public static synchronized QueryModelMgr getManager()
	{
		return manager;
	}

	/**
	 * Executes the request by the DataBus; its observer is told whether the request
	 * completed, was canceled or failed.
	 */
	public void executeRequest(PBasedRequest request) throws RequestException
	{
		Function func = unit.entry(entryOf.Public, "executeRequest(PBasedRequest)");
		OperationObserver observer = request.getOperationObserver();
		try
		{
			bus.executeRequest(request);
		}
		catch (RequestException e)
		{
			if (func.isTracing(classOf.Detail))
				func.print("Request " + request.requestID + " failed: " + e.toString());
			// The failure is recorded on the request and told to the observer, then rethrown so
			// the caller sees it too.
			request.setRequestException(e);
			request.setOperationStatus(e);
			if (observer != null)
				observer.operationFailed(request);
			throw e;
		}
		Object result = request.getResult();
		// A plain PBased answer to a USER request is wrapped in a User. A User or a
		// PBasedContainer is left as is.
		if ("USER".equals(request.getRequestType()) && result instanceof PBased && !(result instanceof User)
			&& !(result instanceof PBasedContainer))
			request.setResult(result = new User((PBased) result));
		// Set after the wrap, so the status holds the final result.
		request.setOperationStatus(result);
		if (observer != null)
		{
			// A canceled request is reported as canceled even though the bus returned normally.
			if (request.hasRequestBeenCanceled())
				observer.operationCanceled(request);
			else
				observer.operationCompleted(request);
		}
		func.exit();
	}

	public void killQuery(PBasedRequest request)
	{
		bus.killQuery(request);
	}

	public void requestCopied(PBasedRequest request)
	{
		bus.requestCopied(request);
	}

	public void requestDestroyed(PBasedRequest request) throws RequestException
	{
		bus.requestDestroyed(request);
	}
}
