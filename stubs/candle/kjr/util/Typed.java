/*
 * Stand-in for the maker's runtime library interface candle.kjr.util.Typed, which
 * can't be had: called members only. An object that names its own type.
 */
package candle.kjr.util;

public interface Typed
{
	String getType();
}
