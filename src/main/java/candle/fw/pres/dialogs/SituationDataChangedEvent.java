/*
 * Event that holds the PBasedPanelDataPool passed to its constructor and returns it unchanged from
 * getPool.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBasedPanelDataPool;

 public class SituationDataChangedEvent {
  private PBasedPanelDataPool thePool;

  public SituationDataChangedEvent (PBasedPanelDataPool thePool) {

    this.thePool = thePool;

  }

  public PBasedPanelDataPool getPool () {

    return thePool;

  }
}
