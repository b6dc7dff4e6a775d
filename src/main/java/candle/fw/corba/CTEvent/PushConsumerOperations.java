/*
 * Operations a push consumer servant implements: accept one event, and disconnect.
 */
package candle.fw.corba.CTEvent;

import org.omg.CORBA.Any;

public interface PushConsumerOperations {
	void push(Any data);

	void disconnect_push_consumer();
}
