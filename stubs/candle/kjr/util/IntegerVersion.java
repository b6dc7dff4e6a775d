/*
 * Stand-in for the maker's runtime library class candle.kjr.util.IntegerVersion,
 * which can't be had: called members only. A version that is a whole number.
 */
package candle.kjr.util;

public class IntegerVersion implements Versioned
{
	private final Integer version;

	public IntegerVersion(int version)
	{
		this.version = Integer.valueOf(version);
	}

	public Object getVersion()
	{
		return version;
	}

	/**
	 * Compares with a number, another Versioned or a version in text.
	 */
	public int compareVersion(Object other)
	{
		if (other instanceof Versioned)
			other = ((Versioned) other).getVersion();
		int value = (other instanceof Number) ? ((Number) other).intValue()
				: Integer.parseInt(other.toString().trim());
		return Integer.compare(version.intValue(), value);
	}

	public String toString()
	{
		return version.toString();
	}
}
