package candle.fw.model;

/**
 * Notification defining changes to the availability of a given network entity.
 *
 * @see candle.fw.model.AvailabilityEventObserver
 * @see candle.fw.model.EventHandler
 */
public class AvailabilityEvent implements AbstractEvent {

	/** The ID of the object the availability event refers to. */
	public String objectId;
    /** The type of the object the availability event refers to. */
    public String objectType;
    /**
     * The Context id of the available object.
     */
    public int contextId;

	/**
	 * The action of the event for this object.  One of
	 * {@link #NO_ACTION},
	 * {@link #STATE_UNAVAILABLE} or {@link #STATE_AVAILABLE}
	 */
	public int objectAction;

	/** Event action to indicate no activity on that particular attribute */
	public static final int NO_ACTION          = 0;
	/**
	 * Event action to indicate that the actual network entity is no longer
	 * available.
	 */
	public static final int STATE_UNAVAILABLE  = 1;
	/** Event action to indicate that the actual network entity is available. */
	public static final int STATE_AVAILABLE    = 2;

	/**
	 * Leaves objectId and objectType null and contextId 0. objectAction starts at 0, which equals
	 * NO_ACTION, so an unfilled event reads as no action.
	 */
	public AvailabilityEvent() {
	}

}
