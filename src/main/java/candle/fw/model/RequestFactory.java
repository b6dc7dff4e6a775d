package candle.fw.model;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

/**
 * The RequestFactory makes the requests of the client. Each request is given the
 * factory's evaluator, set by the model managers when they are made:
 * QueryModelMgr.make() sets the query evaluator, EventModelMgr.make() puts the
 * event evaluator in front of it.
 *
 * @see PBasedRequest
 * @see QueryModelMgr
 * @see EventModelMgr
 */
public final class RequestFactory
{
	static Unit unit = new Unit("RequestFactory", "candle.fw.model", "1.0");

	private static RequestEvaluator evaluator = null;

	private RequestFactory()
	{
	}

	/**
	 * Synchronized, so an evaluator set on one thread is seen by requests made on another.
	 */
	static synchronized RequestEvaluator getEvaluator()
	{
		return evaluator;
	}

	static synchronized void setEvaluator(RequestEvaluator requestEvaluator)
	{
		evaluator = requestEvaluator;
	}

	/**
	 * Makes a request.
	 *
	 * @param requestType the type of request ("REPORT", "TOPOLOGY", "USER", ...)
	 * @param operation the operation (0 restore, 1 save, 2 remove, ...)
	 * @param objectType the type of the object requested
	 * @param objectID the id of the object requested
	 * @exception RequestNotSupportedException if the factory has no evaluator
	 */
	public static PBasedRequest makeRequest(String requestType, int operation,
											String objectType, Object objectID)
		throws RequestNotSupportedException
	{
		return makeRequest(requestType, operation, objectType, objectID, null);
	}

	/**
	 * Makes a request with constraints.
	 */
	public static PBasedRequest makeRequest(String requestType, int operation,
											String objectType, Object objectID, PBased constraints)
		throws RequestNotSupportedException
	{
		Function func = unit.entry(entryOf.Public, "makeRequest(String,int,String,Object,PBased)");
		// The request is built before the check so the exception can carry it.
		PBasedRequest request = new PBasedRequest(getEvaluator(), requestType, operation, objectType, objectID);
		// With no creator the request is refused (error -107) and traced as an uninitialized
		// factory.
		if (request.creator == null)
		{
			if (func.isTracing(classOf.Error))
				func.print("Request factory not initialized; request not supported: " + requestType);
			throw new RequestNotSupportedException(request, requestType);
		}
		// Constraints are optional; null adds none.
		if (constraints != null)
			request.putConstraints(constraints);
		return (PBasedRequest) func.exitFunction(request);
	}
}
