/*
 * Stand-in for the maker's runtime library class candle.kjr.util.AffinityException,
 * which can't be had: thrown for a text that is not an affinity.
 */
package candle.kjr.util;

public class AffinityException extends Exception
{
	public AffinityException(String message)
	{
		super(message);
	}
}
