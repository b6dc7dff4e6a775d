/*
 * Stand-in for the maker's runtime library interface candle.kjr.util.ObjectWrapper,
 * which can't be had: called members only. An object that holds another one.
 */
package candle.kjr.util;

public interface ObjectWrapper
{
	Object getObject();
}
