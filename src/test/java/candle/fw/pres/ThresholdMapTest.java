/*
 * Exercises the static ThresholdMap registry: adding a threshold, listing keys by severity,
 * refusing a duplicate, looking up by id, colour and level, and the fallback for an unknown
 * severity. The map is static, so a threshold added by one test remains for the others.
 */
package candle.fw.pres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import candle.kjr.util.Threshold;

import java.awt.Color;
import java.util.Enumeration;

import org.junit.Test;

public class ThresholdMapTest
{
	@Test
	public void thresholdsInDescendingSeverity()
	{
		Threshold minor = new Threshold("Minor", "Minor", Color.orange, 60);

		assertSame(minor, ThresholdMap.putThreshold(minor));

		StringBuffer names = new StringBuffer();
		for (Enumeration e = ThresholdMap.thresholdKeys(25); e.hasMoreElements(); )
			names.append(e.nextElement()).append(' ');
		// Minor, added at level 60, lands between Critical (level 90, as lookups shows) and
		// Warning.
		assertEquals("Critical Minor Warning Informational ", names.toString());
	}

	@Test
	public void equalThresholdIsRefused()
	{
		int size = ThresholdMap.size();

		// A second "Warning" threshold returns null and leaves the size unchanged.
		assertNull(ThresholdMap.putThreshold(new Threshold("Warning", "Warning", Color.yellow, 30)));
		assertEquals(size, ThresholdMap.size());
	}

	@Test
	public void lookups()
	{
		// The lowercase id "critical" still finds Critical.
		assertEquals(90, ThresholdMap.getThreshold("critical").severityLevel().intValue());
		assertEquals("Warning", ThresholdMap.getThreshold(Color.yellow).id());
		assertEquals("Informational", ThresholdMap.getThreshold(25).id());
		assertNull(ThresholdMap.getThreshold(-1));
	}

	@Test
	public void unknownSeverityIsUserDefined()
	{
		// Passing an Integer with no matching level yields a "User Defined" threshold, whereas the
		// int lookup of -1 above yields null.
		Threshold t = ThresholdMap.getThreshold(Integer.valueOf(42));

		assertEquals("User Defined", t.name());
		assertEquals(Color.blue, t.backgroundColor());
	}
}
