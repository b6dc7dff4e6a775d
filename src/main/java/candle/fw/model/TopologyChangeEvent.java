package candle.fw.model;

/**
 * Notification of a change in the topology (navigator views and their nodes).
 */
public class TopologyChangeEvent implements AbstractEvent {

    /** The change: 1 to 6 (node and branch added, removed or updated, view changes). */
    public int action;
    /** The ID of the node changed. */
    public String nodeId;
    /** The ID of the navigator view (entity) changed. */
    public String entityId;

    /**
     * The fields are public and set after construction. Until they are, action is 0, outside 1 to
     * 6.
     */
    public TopologyChangeEvent() {
    }
}
