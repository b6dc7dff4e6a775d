package candle.fw.util;

/**
 * Unchecked, so methods may throw it without a throws clause.
 */
public class MethodNotSupportedException extends RuntimeException
{

	/**
	 * Constructor
	 */
	public MethodNotSupportedException()
	{
	}

	/**
	 * Constructor
	 * 
	 * @param s error message string
	 */
	public MethodNotSupportedException(String s)
	{
		super(s);
	}
}
