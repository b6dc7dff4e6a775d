package candle.fw.util;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public class IdentifierNotFoundException extends RuntimeException
{

	/**
	 * Constructor
	 */
	public IdentifierNotFoundException()
	{
		super();
	}

	/**
	 * Constructor
	 * 
	 * @param s error message string
	 */
	public IdentifierNotFoundException(String s)
	{
		super(s);
	}
}
