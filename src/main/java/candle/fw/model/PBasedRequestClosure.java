/*
 * Executes one PBasedRequest on a separate thread by passing it to its creator's executeRequest,
 * letting the starter continue without waiting.
 */
package candle.fw.model;

import candle.kjr.trace.Function;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

class PBasedRequestClosure extends Thread
	{
	private final PBasedRequest request;

	PBasedRequestClosure(PBasedRequest request)
		{
		this.request = request;
		}

	public void run()
		{
		Object old = null;
		Function function = PBasedRequest.unit.entry(entryOf.Public, "run()");

		if (function.isTracing(classOf.Detail)) function.print("Executing ASYNC request " + request.requestID);
		// run the request execution concurrently
		try { request.creator.executeRequest(request); }
		catch (Exception e)
			{if (function.isTracing(classOf.Detail)) function.print("EXCEPTION: Executing ASYNC request " + request.requestID + ": "+e.toString());}
		// An Exception from the request is only traced at Detail level, so the thread still
		// reaches this exit.
		function.exit();
		}
	}
