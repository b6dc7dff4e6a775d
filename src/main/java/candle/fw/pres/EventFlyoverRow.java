/*
 * Property set that records its own type string under key "-1021" when constructed, matching
 * getType().
 */
package candle.fw.pres;

import candle.fw.model.PropertySet;
import candle.kjr.util.Typed;

public class EventFlyoverRow extends PropertySet implements Typed
{
    public EventFlyoverRow()
	{
        putProperty("-1021", getType());
    }

    public String getType()
	{
        return "kfw.EventFlyoverRow";
    }
}
