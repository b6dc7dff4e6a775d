/*
 * Runs one PBasedRequest on its own thread through its creator's executeRequest, like
 * PBasedRequestClosure, but records its trace under unit2.
 */
package candle.fw.model;

import candle.kjr.trace.Function;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

class PBasedRequestClosure2 extends Thread
	{
	private final PBasedRequest request;

	PBasedRequestClosure2(PBasedRequest request)
		{
		this.request = request;
		}

	public void run()
		{
		Object old = null;
		Function function = PBasedRequest.unit2.entry(entryOf.Public, "run()");

		// run the request execution concurrently
		if (function.isTracing(classOf.Detail)) function.print("Executing ASYNC Request " + request.requestID);

		try { request.creator.executeRequest(request); }
		catch (Exception e)
			{if (function.isTracing(classOf.Error)) function.print("EXCEPTION: Executing ASYNC Request " + request.requestID + ": "+e.toString());}
		// Failures here are traced at Error rather than Detail level, then swallowed, so the
		// thread still reaches this exit.
		function.exit();
		}
	}
