package candle.fw.model;

/**
 * This interface simply defines that a service is capable of consuming an object.
 */
public interface EventConsumer {

	/**
	 *
	 * @param object Any Object that needs to be consumed per the resulting subclass's need
	 */
    void pushEvent(Object object);

}
