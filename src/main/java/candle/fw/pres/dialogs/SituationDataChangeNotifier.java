/*
 * Extends AdapterNotifier with methods for adding and removing SituationDataChangeListener
 * instances.
 */
package candle.fw.pres.dialogs;

import candle.fw.pres.AdapterNotifier;

 public interface SituationDataChangeNotifier extends AdapterNotifier { 
  public void addSituationDataChangeListener (SituationDataChangeListener listener);
  public void removeSituationDataChangeListener (SituationDataChangeListener listener);
}
