package candle.fw.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Pending: AffinityHelper needs the model layer (RequestFactory, PBasedRequest,
 * PBasedTable) to compile.
 */
public class AffinityHelperTest
{
	@Test
	public void noServerGivesNoInstalledApplications()
	{
		// the "REPORT" request fails without a portal server: the map is empty, not null
		assertEquals(0, AffinityHelper.getInstalledApplicationMap().size());
	}
}
