package candle.fw.util;

/**
 * FrameworkException is the base class of the checked exceptions of the framework.
 * Beside its detail message it carries an error id (0 when none was given).
 */
public class FrameworkException extends Exception
{
	// the id of the error
	private int errorCode = 0;

	public FrameworkException()
	{
		super();
	}

	public FrameworkException(String message)
	{
		super(message);
	}

	/**
	 * There is no detail message here, so getMessage returns null.
	 */
	public FrameworkException(int errorCode)
	{
		super();
		this.errorCode = errorCode;
	}

	public FrameworkException(int errorCode, String message)
	{
		super(message);
		this.errorCode = errorCode;
	}

	/**
	 * Returns the id of the error.
	 */
	public int getErrorCode()
	{
		// This is 0 when the exception was built without an id.
		return errorCode;
	}
}
