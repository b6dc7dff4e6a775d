package candle.fw.model;

/**
 * A RequestEvaluator executes PBasedRequests: it sends them to the server and
 * sets their results (see candle.fw.corba.CTDataBus.DataBus). The request calls
 * it back when the request is copied or destroyed, so that a server query held
 * by the request can be shared or released.
 *
 * @see PBasedRequest
 * @see RequestFactory
 */
public interface RequestEvaluator
{
	/**
	 * Executes the request and sets its result.
	 */
	public void executeRequest(PBasedRequest request) throws RequestException;

	/**
	 * Releases the server query of the request.
	 */
	public void killQuery(PBasedRequest request);

	/**
	 * The request has been copied: its server query is now shared.
	 */
	public void requestCopied(PBasedRequest request);

	/**
	 * The request is no longer used.
	 */
	public void requestDestroyed(PBasedRequest request) throws RequestException;
}
