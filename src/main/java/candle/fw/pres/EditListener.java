package candle.fw.pres;

import java.util.EventListener;

/**
 * <p>Title: EditListener</p>
 * <p>Description: Listens for events on an EditPressible object.</p>
 */
public interface EditListener extends EventListener {
   /**
    * If the user presses the OK button
    *
    * @param editEvent EditEvent
    */
   public void editOK(EditEvent editEvent );

   /**
    * If the user presses the cancel button
    * @param editEvent EditEvent
    */
   public void editCancel(EditEvent editEvent);

  /**
   * If the user presses the apply button
   * @param editEvent EditEvent
   */
  public void editApply(EditEvent editEvent);
  /**
   * If the user presses the test button
   * @param editEvent EditEvent
   */
  public void editTest(EditEvent editEvent);

  /**
   * If the user presses the help button
   * @param editEvent EditEvent
   */
  public void editHelp( EditEvent editEvent );

  /**
   * If the user presses the reset button
   * @param editEvent EditEvent
   */
  public void editReset( EditEvent editEvent );

  /**
   * If the user presses the default button
   * @param editEvent EditEvent
   */
  public void editDefault( EditEvent editEvent );

  /**
   * If the user presses an EditPressible that is an action, such as a button.
   * @param editEvent EditEvent
   */
  public void editAction( EditEvent editEvent );
}
