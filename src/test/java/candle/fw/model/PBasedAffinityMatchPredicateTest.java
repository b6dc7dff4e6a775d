/*
 * Builds a PBasedAffinityMatchPredicate from an AffinityFilter and runs execute on property sets
 * that carry an affinity string under "-1032". The tests check which strings match, and that a
 * missing or unparsable affinity gives false.
 */
package candle.fw.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import candle.kjr.util.Affinity;
import candle.kjr.util.AffinityFilter;

import org.junit.Test;

/**
 * Model objects match when their affinity shares an application with the filter's.
 */
public class PBasedAffinityMatchPredicateTest
{
	/**
	 * Only "-1032" is set, so each result depends on the affinity alone.
	 */
	private static PropertySet withAffinity(String affinity)
	{
		PropertySet p = new PropertySet();
		p.putProperty("-1032", affinity);
		return p;
	}

	@Test
	public void matchesSharedApplication() throws Exception
	{
		PBasedAffinityMatchPredicate predicate = new PBasedAffinityMatchPredicate(
			new AffinityFilter(new Affinity("30000000000000000000000000000000")));

		assertTrue(predicate.execute(withAffinity("10000000000000000000000000000000")));
		// The global affinity matches this filter.
		assertTrue(predicate.execute(withAffinity(Affinity.globalAffinity().toString())));
		assertFalse(predicate.execute(withAffinity("40000000000000000000000000000000")));
	}

	@Test
	public void noOrBadAffinityDoesNotMatch() throws Exception
	{
		PBasedAffinityMatchPredicate predicate = new PBasedAffinityMatchPredicate(
			new AffinityFilter(Affinity.globalAffinity()));

		// A set with no affinity and one whose affinity will not parse both yield false rather
		// than throwing.
		assertFalse(predicate.execute(new PropertySet()));
		assertFalse(predicate.execute(withAffinity("not an affinity")));
	}
}
