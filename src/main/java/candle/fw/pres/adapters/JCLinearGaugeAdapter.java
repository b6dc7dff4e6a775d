package candle.fw.pres.adapters;

import candle.fw.model.Attribute;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.klg.jclass.swing.gauge.JCLinearGauge;

/**
 * The linear gauge view: a scale filled up to the value for each column shown.
 */
public class JCLinearGaugeAdapter extends GaugeAdapter {
  /**
   * Declare class identity.
   */
  static Unit unit = null;

  static {
    unit = new Unit("JCLinearGaugeAdapter", "candle.fw.pres.adapters", "1.2");
  }

  /**
   * Map the column to a linear gauge.
   */
  protected GaugeComponent createGaugeComponent(Attribute column) {
    Function func =  unit.entry(entryOf.Public, "createGaugeComponent(Attribute)");
    return (GaugeComponent) func.exitFunction(new JCGaugeComponent(new JCLinearGauge()));
  }
}
