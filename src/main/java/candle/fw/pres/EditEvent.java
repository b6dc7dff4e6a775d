package candle.fw.pres;

import candle.fw.util.ListenerEvent;

/**
 * <p>Title: EditEvent</p>
 * <p>Description: Used to indicate when a EditPressible object responds.</p>
 */

public class EditEvent extends ListenerEvent {

    /**
     * Constructs an EditEvent for the given notifier.
     * @param source EditNotifier
     */
    public EditEvent( EditNotifier source ) {
       super( source );

       // The super call must come first, so the null check follows it; a null source is never
       // accepted.
       if ( source == null ) {
          throw new NullPointerException();
       }
    }


 }
