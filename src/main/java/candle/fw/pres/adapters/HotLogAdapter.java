package candle.fw.pres.adapters;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

/**
 * The situation event log (hot log) of the event results viewer: the
 * table of the events of the situation. Its event feeds run while it is
 * shown: the SitEventContext starts them when this view is activated and
 * stops them when it is deactivated.
 */
public class HotLogAdapter extends TableAdapter
{
	static Unit unit = null;

	static
	{
		unit = new Unit("HotLogAdapter", "candle.fw.pres.adapters", "1.2");
	}

	/**
	 * This adds nothing to TableAdapter but its trace unit; the feeds are started and stopped by
	 * SitEventContext.
	 */
	public HotLogAdapter()
	{
		super();
		Function func = unit.entry(entryOf.Public, "HotLogAdapter()");
		func.exit();
	}
}
