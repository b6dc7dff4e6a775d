package candle.fw.model;

/**
 * This interface defines the {@link candle.fw.model.BaseNotifier} object for
 * suspending listener notification for a period of time for a given object
 * and resuming it afterwards.
 */
public interface BaseNotifier {
	/** The service to suspend notification of listeners */
	void suspendListenerNotification();
	/** Service to resume listener notification */
	void resumeListenerNotification();

}
