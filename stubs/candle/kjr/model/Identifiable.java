/*
 * Stand-in for the maker's runtime library interface candle.kjr.model.Identifiable,
 * which can't be had: called members only. An object known by an id.
 */
package candle.kjr.model;

public interface Identifiable
{
	Object getId();
}
