/*
 * Event raised for user input on an adapter: the adapter is the event source, and the AWT
 * InputEvent is stored without any check, so it may be null.
 */
package candle.fw.pres;

import candle.fw.util.ListenerEvent;

import java.awt.event.InputEvent;

public class AdapterInputEvent extends ListenerEvent {

    public AdapterInputEvent(Adapter adapter,InputEvent event) {
        super(adapter);
        _event = event;
    }

    public Adapter getAdapter() {
        return (Adapter)getSource();
    }

    public InputEvent getEvent() {
        return _event;
    }

    private InputEvent _event = null;
}
