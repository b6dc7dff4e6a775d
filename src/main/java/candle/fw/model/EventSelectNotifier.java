package candle.fw.model;

/**
 * Base interface for all selection events.  Must implement addXXXEventListener and removeXXXEventListener methods.
 */
public interface EventSelectNotifier {
	/**
	 * Registered listeners receive eventSelected calls; remove undoes a registration.
	 */
	public void addEventSelectListener(EventSelectListener listener);

	public void removeEventSelectListener(EventSelectListener listener);

}
