package candle.fw.pres.dialogs;

import candle.fw.model.PropertySet;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Sequence;

import java.util.Enumeration;

/**
 * Finds sound records: PropertySets of a situation name ("-1022"), an
 * application affinity ("-1032") and a state ("-17003"), "*" standing for all,
 * with the sound file ("-10601") and whether it is enabled ("-10602").
 */
public class SoundRecordHelper
{
	private static Unit unit = new Unit("SoundRecordHelper", "candle.fw.pres.dialogs", "1.2");

	/**
	 * Returns the first record of the sound records for the situation name,
	 * affinity and state given, or null.
	 */
	public static PropertySet getSoundRecordMatchingCriteria(Sequence soundInfo, String sitName,
															 String affinity, String stateId)
	{
		Function f = unit.entry(entryOf.Public, "getSoundRecordMatchingCriteria(Sequence,String,String,String)");

		PropertySet found = null;
		if (soundInfo != null)
		{
			Enumeration e = soundInfo.elements();
			// Stops at the first match, so later records with the same criteria are never
			// returned.
			while (found == null && e.hasMoreElements())
			{
				PropertySet record = (PropertySet)e.nextElement();
				// The arguments must not be null. Values are compared with equals, so a "*" in a
				// record matches only a "*" argument; no wildcard matching is done here.
				if (sitName.equals(record.getProperty("-1022"))
					&& affinity.equals(record.getProperty("-1032"))
					&& stateId.equals(record.getProperty("-17003")))
					found = record;
			}
		}
		// null when soundInfo is null or no record matches.
		return (PropertySet)f.exitFunction(found);
	}
}
