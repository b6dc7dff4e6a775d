package candle.fw.model;

/**
 * Notification of a change in the state of a managed object.
 *
 * @see candle.fw.model.EventHandler
 */
public class StateEvent implements AbstractEvent {

    /** Sequence number of the object's state. */
    public int objectSeqno;
    /** The ID of the object the state event refers to. */
    public String objectId;
    /** The type of the object the state event refers to. */
    public String objectType;
    /** The name of the object. */
    public String objectName;
    /** The name of the state (situation) that changed. */
    public String stateName;
    /** The severity of the state. */
    public int severity;
    /** The operation done on the state. */
    public int operation;
    /** Whether the event has been acknowledged. */
    public boolean acknowledged;
    /** The acknowledgement state of the state. */
    public int stateAcknowledged;
    /** The resulting severity of the object. */
    public int objectSeverity;
    /** The event the state change came with. */
    public MappedEvent eventInfo;

    /**
     * The fields keep Java defaults (0, null, false) until the creator fills them.
     */
    public StateEvent() {
    }
}
