package candle.fw.model;

/**
 * This class handles exceptions thrown by RequestFactory.makeRequest() when no
 * evaluator takes requests: the factory is not initialized (QueryModelMgr.make()).
 */
public class RequestNotSupportedException extends RequestException
{
	public RequestNotSupportedException(PBasedRequest request, String message)
	{
		// -107 is the "not implemented" code of RequestException.
		super(request, -107, message);
	}
}
