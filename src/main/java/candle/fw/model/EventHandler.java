package candle.fw.model;

/**
 * An object that handles the events an EventObserver forwards to it
 * (AvailabilityEvent, SitEvent, StateEvent, ...) for a context.
 *
 * @see candle.fw.model.AbstractEvent
 * @see candle.fw.model.EventObserver
 */
public interface EventHandler
{
    /** Sets the context this handler produces data for. */
    public void setContext(Object context);

    /** Handles one event. */
    public void processEvent(AbstractEvent event);

    /** Tells the handler how many events are queued while accumulating. */
    public void eventQueueUpdated(int queueDepth);

    /** Turns the handling of events on or off; handlers that can't be turned off ignore it. */
    default void enableEventProcessing(boolean enable)
    {
    }

    /**
     * Returns true unless overridden, matching the default enableEventProcessing, which never
     * turns handling off.
     */
    default boolean eventProcessingEnabled()
    {
        return true;
    }
}
