/*
 * Stand-in for the maker's runtime library class candle.kjr.util.AffinityFilter,
 * which can't be had: called members only. Lets through the affinities that share
 * an application with the reference affinity.
 */
package candle.kjr.util;

public class AffinityFilter
{
	private final Affinity reference;

	public AffinityFilter(Affinity reference)
	{
		this.reference = reference;
	}

	public boolean filterAffinity(Affinity affinity) throws AffinityException
	{
		return affinity.intersectsWith(reference);
	}
}
