/*
 * Relays edit events to registered edit listeners. Each public EditListener method tags its event
 * with an integer code and passes both to the inherited two-argument dispatch. The three-argument
 * override turns that code back into a call on the matching method of a given listener. Because
 * the dispatcher is itself an EditListener, it can be registered with a notifier and pass that
 * notifier's events on.
 */
package candle.fw.pres;

import candle.fw.util.ListenerDispatcher;
import candle.fw.util.ListenerEvent;

import java.util.EventListener;

/**
 * <p>Title: EditDispatcher</p>
 * <p>Description: Dispatches EditEvents to EditListeners</p>
 */
public class EditDispatcher extends ListenerDispatcher implements EditListener {
   /**
    * These codes link each public method to its case in the switch below. Each must stay distinct,
    * and every method must pass the code of its own case.
    */
   private static final int EDIT_OK = 0;
   private static final int EDIT_CANCEL = 1;
   private static final int EDIT_APPLY = 2;
   private static final int EDIT_HELP = 3;
   private static final int EDIT_TEST = 4;
   private static final int EDIT_RESET = 5;
   private static final int EDIT_DEFAULT = 6;
   private static final int EDIT_ACTION = 7;

   public void editOK(EditEvent editEvent) {
       dispatch(new Integer(EDIT_OK), editEvent);
   }

  public void editCancel(EditEvent editEvent) {
      dispatch(new Integer(EDIT_CANCEL), editEvent);
  }

  public void editApply(EditEvent editEvent) {
      dispatch(new Integer(EDIT_APPLY), editEvent);
  }

  public void editTest(EditEvent editEvent) {
      dispatch(new Integer(EDIT_TEST), editEvent);
  }

   public void editReset( EditEvent editEvent ) {
       dispatch( new Integer(EDIT_RESET), editEvent );
   }

  public void editDefault(EditEvent editEvent ) {
      dispatch(new Integer(EDIT_DEFAULT), editEvent);
  }

  public void editHelp( EditEvent editEvent) {
      dispatch(new Integer(EDIT_HELP), editEvent);
  }

  public void editAction( EditEvent editEvent) {
      dispatch(new Integer(EDIT_ACTION), editEvent);
  }

  /**
   * Forwards the event to the listener method selected by the type code.
   * @param type Object
   * @param listenerEvent ListenerEvent
   * @param eventListener EventListener
   */
  protected void dispatch(Object type, ListenerEvent listenerEvent, EventListener eventListener) {
       // The code is cast to Integer, so a code of any other type throws ClassCastException. For
       // example, editHelp passes 3, which matches EDIT_HELP and calls editHelp on the listener.
       // The listener and event are also cast, so they must be an EditListener and an EditEvent.
       switch( ((Integer)type).intValue() ) {
           case EDIT_OK:
               ((EditListener)eventListener).editOK( (EditEvent)listenerEvent );
               break;
           case EDIT_CANCEL:
               ((EditListener)eventListener).editCancel( (EditEvent)listenerEvent );
               break;
           case EDIT_APPLY:
               ((EditListener)eventListener).editApply( (EditEvent)listenerEvent );
               break;
           case EDIT_HELP:
               ((EditListener)eventListener).editHelp( (EditEvent)listenerEvent );
               break;
           case EDIT_TEST:
               ((EditListener)eventListener).editTest( (EditEvent)listenerEvent );
               break;
          case EDIT_RESET:
             ((EditListener)eventListener).editReset( (EditEvent)listenerEvent );
             break;
          case EDIT_DEFAULT:
             ((EditListener)eventListener).editDefault( (EditEvent)listenerEvent );
             break;
          case EDIT_ACTION:
             ((EditListener)eventListener).editAction( (EditEvent)listenerEvent );
             break;
           // A code that matches no case is ignored, and no listener is called.
           default:
               break;
       }
  }
}
