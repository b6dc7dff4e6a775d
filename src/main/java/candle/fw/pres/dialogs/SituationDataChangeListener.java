/*
 * Listener interface with one callback, situationDataChanged, that receives a
 * SituationDataChangedEvent.
 */
package candle.fw.pres.dialogs;

import java.util.EventListener;

 public interface SituationDataChangeListener extends EventListener {
  
  public void situationDataChanged(SituationDataChangedEvent e);

}
