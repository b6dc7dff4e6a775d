/*
 * Fans the eleven adapter input callbacks out to registered AdapterInputListeners. Each public
 * method passes its own integer tag and the event to the inherited two-argument dispatch, and the
 * three-argument override turns the tag back into the same-named call on a listener. The tag
 * constants are the only link between the two halves, so each must stay unique and appear in both
 * places.
 */
package candle.fw.pres;

import candle.fw.util.ListenerDispatcher;
import candle.fw.util.ListenerEvent;

import java.util.EventListener;

public class AdapterInputDispatcher extends ListenerDispatcher implements AdapterInputListener {

    public void leftMouseClick(AdapterInputEvent e) {
        dispatch(LEFT_MOUSE_CLICK,e);
    }

    /**
     * Sends tag 1, which case LEFT_MOUSE_DOUBLECLICK in dispatch routes back to
     * leftMouseDoubleClick.
     */
    public void leftMouseDoubleClick(AdapterInputEvent e) {
        dispatch(LEFT_MOUSE_DOUBLECLICK,e);
    }

    public void leftMousePressed(AdapterInputEvent e) {
        dispatch(LEFT_MOUSE_PRESSED,e);
    }

    public void leftMouseReleased(AdapterInputEvent e) {
        dispatch(LEFT_MOUSE_RELEASED,e);
    }

    public void rightMouseClick(AdapterInputEvent e) {
        dispatch(RIGHT_MOUSE_CLICK,e);
    }

    public void rightMouseDoubleClick(AdapterInputEvent e) {
        dispatch(RIGHT_MOUSE_DOUBLECLICK,e);
    }

    public void rightMousePressed(AdapterInputEvent e) {
        dispatch(RIGHT_MOUSE_PRESSED,e);
    }

    public void rightMouseReleased(AdapterInputEvent e) {
        dispatch(RIGHT_MOUSE_RELEASED,e);
    }

    public void enterKeyPress(AdapterInputEvent e) {
        dispatch(ENTER_KEY_PRESS,e);
    }

    /**
     * Sends ESC_KEY_PRESS, tag 9, which dispatch routes back to escapeKeyPress.
     */
    public void escapeKeyPress(AdapterInputEvent e) {
        dispatch(ESC_KEY_PRESS,e);
    }

    public void popupRequested(AdapterInputEvent e) {
        dispatch(POPUP_REQUESTED,e);
    }

    /**
     * eType must be a boxed Integer holding one of the tags below, or the cast throws
     * ClassCastException; a value outside 0 to 10 matches no case and does nothing. For every tag,
     * the listener is cast to AdapterInputListener.
     */
    protected void dispatch(Object eType,ListenerEvent le,EventListener el) {
        switch ((Integer)eType) {
        case LEFT_MOUSE_CLICK:
            ((AdapterInputListener)el).leftMouseClick((AdapterInputEvent)le);
            // Each case ends in break; without it a left click would fall through and also fire
            // leftMouseDoubleClick on the same listener.
            break;
        case LEFT_MOUSE_DOUBLECLICK:
            ((AdapterInputListener)el).leftMouseDoubleClick((AdapterInputEvent)le);
            break;
        case LEFT_MOUSE_PRESSED:
            ((AdapterInputListener)el).leftMousePressed((AdapterInputEvent)le);
            break;
        case LEFT_MOUSE_RELEASED:
            ((AdapterInputListener)el).leftMouseReleased((AdapterInputEvent)le);
            break;
        case RIGHT_MOUSE_CLICK:
            ((AdapterInputListener)el).rightMouseClick((AdapterInputEvent)le);
            break;
        case RIGHT_MOUSE_DOUBLECLICK:
            ((AdapterInputListener)el).rightMouseDoubleClick((AdapterInputEvent)le);
            break;
        case RIGHT_MOUSE_PRESSED:
            ((AdapterInputListener)el).rightMousePressed((AdapterInputEvent)le);
            break;
        case RIGHT_MOUSE_RELEASED:
            ((AdapterInputListener)el).rightMouseReleased((AdapterInputEvent)le);
            break;
        case ENTER_KEY_PRESS:
            ((AdapterInputListener)el).enterKeyPress((AdapterInputEvent)le);
            break;
        case ESC_KEY_PRESS:
            ((AdapterInputListener)el).escapeKeyPress((AdapterInputEvent)le);
            break;
        case POPUP_REQUESTED:
            ((AdapterInputListener)el).popupRequested((AdapterInputEvent)le);
            break;
        }
    }

    /**
     * Tags 0 to 10, one per callback. A new callback needs a new unique tag here, a public method
     * that sends it and a case in dispatch.
     */
    private static final int LEFT_MOUSE_CLICK = 0;
    private static final int LEFT_MOUSE_DOUBLECLICK = 1;
    private static final int LEFT_MOUSE_PRESSED = 2;
    private static final int LEFT_MOUSE_RELEASED = 3;
    private static final int RIGHT_MOUSE_CLICK = 4;
    private static final int RIGHT_MOUSE_DOUBLECLICK = 5;
    private static final int RIGHT_MOUSE_PRESSED = 6;
    private static final int RIGHT_MOUSE_RELEASED = 7;
    private static final int ENTER_KEY_PRESS = 8;
    private static final int ESC_KEY_PRESS = 9;
    private static final int POPUP_REQUESTED = 10;
}
