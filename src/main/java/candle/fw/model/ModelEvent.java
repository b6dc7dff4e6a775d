package candle.fw.model;

/**
 * Objects of this class have model objects associated with them. They are typically used for notification
 * of changes to objects maintained by the event's generator object.
 */
public class ModelEvent extends PBasedEvent {
    
    /**
     * Model object or collection of model elements involved in this event.
     */
    private PBased model;
    /**
     * Constructor that simply requires a reference to the model involved in this event. The init table
     * will be left null.
     *
     *@param source Source of this event.
     *@param model Reference to the model object or collection of model elements that is triggering this event.
     */
    public ModelEvent(Object source, PBased model) {
        // The init table stays null with this constructor.
        super(source);
        this.model = model;
    }
    /**
     * Constructor that requires a reference to the model involved in this event and an init table.
     *
     *@param source Source of this event.
     *@param model Reference to the model object or collection of model elements that is triggering this event.
     *@param init Additional information associated with this event.
     */
    public ModelEvent(Object source, PBased model, MutablePBased init) {
        // The init table is held by the superclass; only the model is kept here.
        super(source, init);
        this.model = model;
    }
    /**
     * Get the model object or collection of model elements that has changed and hence caused this event.
     *
     *@return Model involved with this event.
     */
    public PBased getModel() {
        // Returns the reference given to the constructor, which may be null; no copy is made.
        return model;
    }
} // end class ModelEvent
