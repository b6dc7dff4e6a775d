/*
 * Servant that receives events pushed over CORBA and hands them to an EventConsumer, keeping the
 * channel and event type it was created for. push decodes each Any and forwards only MappedEvent
 * results. disconnect removes this servant from the shared consumer POA. Entry and exit are traced
 * through the static Unit.
 */
package candle.fw.corba.CTEvent;

import candle.fw.corba.Decoder;
import candle.fw.corba.ORBHolder;
import candle.fw.model.EventConsumer;
import candle.fw.model.MappedEvent;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import org.omg.CORBA.Any;

public class PushConsumerAdapter extends PushConsumerPOA {
	static Unit unit = null;
	static {
		// This static block is used to initialize the Unit Object.
		unit = new Unit("PushConsumerAdapter", "candle.fw.corba.CTEvent", "1.2");
	}

	EventConsumer eventConsumer;
	String eventType;
	String eventChannel;

	public PushConsumerAdapter(EventConsumer eventConsumer, String eventType, String eventChannel) {
		Function function = unit.entry(entryOf.Public, "PushConsumerAdapter()");
		this.eventConsumer = eventConsumer;
		this.eventType = eventType;
		this.eventChannel = eventChannel;
		function.exit();
	}

	public void push(Any data) {
		Function function = unit.entry(entryOf.Public, "push(CORBA.Any)");

		// Locking on the adapter makes concurrent pushes reach the consumer one at a time.
		synchronized (this) {
			Object obj = Decoder.anyToObject(data);
			// Decoded values that are null or of any other type are dropped without notice.
			if( obj != null && obj instanceof MappedEvent) {
				eventConsumer.pushEvent((MappedEvent)obj);
			}
		}

		function.exit();
	}

	public void disconnect_push_consumer() {
		Function function = unit.entry(entryOf.Public, "disconnect_push_consumer()");
		try {
			// The object id is looked up from the servant and then deactivated; any failure is
			// swallowed, so a second disconnect does nothing.
			ORBHolder.eventConsumerPOA.deactivate_object(ORBHolder.eventConsumerPOA.servant_to_id(this));
		} catch (Exception e) {
			// not active (any more): nothing to disconnect
		}
		function.exit();
	}

	public String getChannelId() {
		return eventChannel;
	}

	public String getEventType() {
		return eventType;
	}
}
