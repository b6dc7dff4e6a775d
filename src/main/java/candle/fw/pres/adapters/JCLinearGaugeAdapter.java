package candle.fw.pres.adapters;

import candle.fw.model.Attribute;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.klg.jclass.swing.gauge.JCLinearGauge;

/**
 * The linear gauge view: a scale filled up to the value for each column shown,
 * in the colour of the needle of its state (the needle page of its properties,
 * as for the circular gauge; a linear gauge has no center).
 */
public class JCLinearGaugeAdapter extends JCCircularGaugeAdapter {
  /**
   * Declare class identity.
   */
  static Unit unit = null;

  static {
    unit = new Unit("JCLinearGaugeAdapter", "candle.fw.pres.adapters", "1.2");
  }

  /**
   * Map the column to a linear gauge with the needle of the state.
   */
  protected GaugeComponent createGaugeComponent(Attribute column) {
    Function func =  unit.entry(entryOf.Public, "createGaugeComponent(Attribute)");
    // This inherits updateComponentFromState, so needle changes in the state reach linear gauges
    // too; the center ids are never read for them.
    JCLinearGauge gauge = new JCLinearGauge();
    GaugeComponent gaugeComp = new JCGaugeComponent(gauge);
    setNeedleFromState(gauge);
    return (GaugeComponent) func.exitFunction(gaugeComp);
  }
}
