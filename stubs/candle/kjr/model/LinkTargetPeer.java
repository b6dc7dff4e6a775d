/*
 * Stand-in for the maker's runtime library interface candle.kjr.model.LinkTargetPeer,
 * which can't be had: the target a link points to (no members are called).
 */
package candle.kjr.model;

public interface LinkTargetPeer
{
}
