package candle.fw.util;

public class FailedOperationException extends RuntimeException
{

	/**
	 * Constructor
	 */
	public FailedOperationException()
	{
	}

	/**
	 * Constructor
	 * 
	 * @param s error message string
	 */
	public FailedOperationException(String s)
	{
		super(s);
	}

	/**
	 * Constructor
	 * 
	 * @param s error message string
	 * @param e originating exception
	 */
	public FailedOperationException(String s, Exception e)
	{
		// The cause is kept only in _originating. It is not passed to super, so getCause() returns
		// null.
		super(s);
		_originating = e;
	}

	/**
	 * returns originating exception (if specified)
	 */
	public Exception getOriginatingException()
	{
		return _originating;
	}

	private Exception _originating;
}
