/*
 * Stand-in for the maker's runtime library interface candle.kjr.model.LinkPeer,
 * which can't be had: the link a link wizard edits (no members are called).
 */
package candle.kjr.model;

public interface LinkPeer
{
}
