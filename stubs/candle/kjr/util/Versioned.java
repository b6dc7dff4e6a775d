/*
 * Stand-in for the maker's runtime library interface candle.kjr.util.Versioned,
 * which can't be had: called members only. An object that carries a version.
 */
package candle.kjr.util;

public interface Versioned
{
	Object getVersion();

	/**
	 * Negative, zero or positive as this version is older than, equal to or
	 * newer than the given one.
	 */
	int compareVersion(Object version);
}
