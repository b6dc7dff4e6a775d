/*
 * Provides the property page for a circular gauge's centre. The page is built from a resource
 * panel loaded through the bundle, and the real work is passed to that panel's class handler. The
 * constructor loads the panel, and init then attaches a fresh data pool, the state and this page
 * to the handler. updateComponentFromState and cleanup forward to the same handler. The handler is
 * cast to CircularGaugeCenterPanelHandler, so the loaded panel must supply that type.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.util.FailedOperationException;
import candle.kjr.panel.CPanel;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.Dimension;

public class CircularGaugeCenterPanel extends GaugeScalePanel {

  private static  Unit unit = null;

  static {
    unit = new Unit (
      "CircularGaugeCenterPanel",
      "candle.fw.pres.dialogs",
      "1.2");
  }

  public CircularGaugeCenterPanel() {
    
    Function trc = unit.entry(entryOf.Public,
      "CircularGaugeCenterPanel()");

    // Any failure while loading is traced and rethrown as FailedOperationException, so a caller
    // never receives a half-built page.
    try {
       dataPane = loadPanel();
       this.setPreferredSize(new Dimension(340,360));
    }
    catch (Exception e) {
        if (trc.isTracing(classOf.Error)) {
           trc.print("Error: Construction of Gauge Center Property Page has failed. " + e.toString());
           }
       throw new FailedOperationException();
    }
    trc.exit();
  }

  public CPanel loadPanel() {

     Function trc = unit.entry(entryOf.Private,
        "loadPanel()");
        // The superclass load runs first for its side effects, but its dataPane is then replaced
        // by the "KFWz0011" resource panel, and that panel is what gets returned.
        super.loadPanel();
        dataPane = bundle.getPanel("KFWz0011", false);
        return (CPanel) trc.exitFunction(dataPane);
  }

 /**
  * Initializes the panel data and the panel handler.
  * @param editDef The PBased definition.
  * @param state The PBased state.
  */
  public void init(MutablePBased editDef, MutablePBased state) {
    Function trc = unit.entry(entryOf.Private, "init()");
    this.editDef = editDef;
    this.state = state;
    // The handler is wired only when a panel was loaded. The data pool is set before the state and
    // the back-reference.
    if (dataPane != null) {
      panelHandler = dataPane.getClassHandler();
      dataPool = new PBasedPanelDataPool();
      panelHandler.setData(dataPool);
      ((CircularGaugeCenterPanelHandler)panelHandler).setState(this.state);
      ((CircularGaugeCenterPanelHandler)panelHandler).setPanel(this);
      }
    trc.exit();
    }

 /**
  * Updates the component from state.
  */
   public void updateComponentFromState() {
      Function trc = unit.entry(entryOf.Private, "updateComponentFromState");
      // Fetches the handler lazily in case init was never called. Without a loaded panel, the call
      // does nothing.
      if (panelHandler == null && dataPane != null) {
         panelHandler = dataPane.getClassHandler();
         }
      if (panelHandler != null) {
         ((CircularGaugeCenterPanelHandler)panelHandler).updateComponentFromState();
         }
      trc.exit();
   }

 /**
  *  Clear out references to the objects to help GC.
  */
   public void cleanup() {
      Function trc = unit.entry(entryOf.Private, "cleanup");
      // Cleans up the panel and handler before super.cleanup. Setting both to null stops a second
      // call from cleaning them again.
      if (dataPane != null) {
         dataPane.cleanup();
         dataPane = null;
         }
      if (panelHandler  != null) {
         panelHandler.cleanup();
         panelHandler = null;
         }
      super.cleanup();
      trc.exit();
   }
}
