package candle.fw.pres;

/**
 * <p>Title: EditNotifier</p>
 * <p>Description: Source of EditEvents that EditListeners can register with.</p>
 */
public interface EditNotifier {
   /**
    * Add an EditListener, which registers interest in being notified
    * of edit events.
    *
    * @param editListener EditListener
    */
   public void addEditListener( EditListener editListener );


   /**
    * Remove an EditListener.
    *
    * @param editListener EditListener
    */
  public void removeEditListener(EditListener editListener);
}
