package candle.fw.model;

/**
 * Marker interface implemented by the events passed to an
 * {@link candle.fw.model.EventHandler}.
 *
 * @see candle.fw.model.AvailabilityEvent
 * @see candle.fw.model.EventHandler
 */

public interface AbstractEvent 
{
}
