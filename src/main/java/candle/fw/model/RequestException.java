package candle.fw.model;

/**
 * This class handles the exceptions thrown when a PBasedRequest cannot be
 * executed. Beside its error code it carries the error properties reported for
 * the request (error code "-2101"/"-2101a", text "-2102", component "-2104",
 * diagnostic "-2105", ...).
 *
 * Error codes used by the evaluators: -103 request failed, -105 no data ready,
 * -107 request not implemented by the server, -108 server unavailable or an
 * error reported by the server, -109 a property based exception of the server.
 */
public class RequestException extends OperationException
{
	// the error properties
	private MutablePBased properties;

	// true when the error code is the "-2101" error property
	private boolean codeIsProperty = false;

	public RequestException(PBasedRequest request)
	{
		super(request);
		properties = new PropertySet();
	}

	public RequestException(PBasedRequest request, String message)
	{
		super(request, message);
		properties = new PropertySet();
	}

	public RequestException(PBasedRequest request, int errorCode)
	{
		super(request, errorCode);
		properties = new PropertySet();
	}

	public RequestException(PBasedRequest request, int errorCode, String message)
	{
		super(request, errorCode, message);
		properties = new PropertySet();
	}

	/**
	 * Constructs the exception from the error properties; the error code is their "-2101".
	 */
	public RequestException(PBasedRequest request, MutablePBased properties)
	{
		// The code 0 passed on is never used: codeIsProperty makes getErrorCode read "-2101".
		this(request, 0, properties);
		codeIsProperty = true;
	}

	public RequestException(PBasedRequest request, int errorCode, MutablePBased properties)
	{
		super(request, errorCode);
		// Null becomes an empty set, so property calls never meet a null set.
		this.properties = properties != null ? properties : new PropertySet();
	}

	/**
	 * Returns the error code: the one given, or for an exception constructed from
	 * its error properties alone, their "-2101".
	 */
	public int getErrorCode()
	{
		if (!codeIsProperty)
			return super.getErrorCode();
		Object code = properties.getProperty("-2101");
		// A Number in "-2101" gives its int value, for example Integer -108 gives -108. An absent
		// or non-numeric "-2101" gives -103.
		return code instanceof Number ? ((Number) code).intValue() : -103;
	}

	public MutablePBased getProperties()
	{
		return properties;
	}

	public Object putProperty(String name, Object value)
	{
		// For an exception built from properties alone, putting "-2101" changes the error code.
		return properties.putProperty(name, value);
	}

	public Object getProperty(String name)
	{
		return properties.getProperty(name);
	}
}
