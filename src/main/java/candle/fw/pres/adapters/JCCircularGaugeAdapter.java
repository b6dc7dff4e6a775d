package candle.fw.pres.adapters;

import candle.fw.model.Attribute;
import candle.fw.model.PBasedModel;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;

import com.klg.jclass.swing.gauge.JCCircularGauge;
import com.klg.jclass.swing.gauge.JCGauge;
import com.klg.jclass.swing.gauge.JCIndicator;

/**
 * The circular gauge view: a dial with a needle for each column shown. Its
 * state gives the center of the dials ("-4280" shown, "-4281" its colour) and
 * their needle ("-4282" its style, "-4283" and "-4284" its length and width in
 * percent of the radius, "-4285" its colour), which the center and needle
 * pages of its properties edit.
 */
public class JCCircularGaugeAdapter extends GaugeAdapter {
  /**
   * Declare class identity.
   */
  static Unit unit = null;

  static {
    unit = new Unit("JCCircularGaugeAdapter", "candle.fw.pres.adapters", "1.2");
  }

  /**
   * Map the column to a circular gauge with the center and needle of the state.
   */
  protected GaugeComponent createGaugeComponent(Attribute column) {
    Function func =  unit.entry(entryOf.Public, "createGaugeComponent(Attribute)");
    JCCircularGauge gauge = new JCCircularGauge();
    GaugeComponent gaugeComp = new JCGaugeComponent(gauge);
    // This runs after the JCGaugeComponent constructor has set the default needle style, so the
    // state's needle style replaces that default.
    setNeedleFromState(gauge);
    return (GaugeComponent) func.exitFunction(gaugeComp);
  }

  /**
   * Update the gauges with the state class values, their center and needle too.
   */
  public void updateComponentFromState() {
    Function func =  unit.entry(entryOf.Public, "updateComponentFromState()");
    // super runs first, then the needle of every existing gauge is set again, so a change of state
    // also reaches gauges already built.
    super.updateComponentFromState();
    for (int i = 0; i < gauges.size(); i++) {
      // Every component in gauges must wrap a JCGauge; any other widget fails this cast.
      setNeedleFromState((JCGauge) ((GaugeComponent) gauges.elementAt(i)).getComponent());
    }
    func.exit();
  }

  /**
   * Pass the center (of a dial) and needle of the state class to the gauge.
   */
  public void setNeedleFromState(JCGauge gauge) {
    Function func =  unit.entry(entryOf.Public, "setNeedleFromState(JCGauge)");
    // The state must hold a Boolean, Strings and Integers under these ids. Any other type throws
    // ClassCastException, and a missing Boolean or Integer throws NullPointerException.
    PBasedModel myState = (PBasedModel) getState();
    if (gauge instanceof JCCircularGauge) {
      ((JCCircularGauge) gauge).setCenterVisible(((Boolean) myState.getProperty("-4280", true)).booleanValue());
      ((JCCircularGauge) gauge).setCenterColor(Colors.parseColor((String) myState.getProperty("-4281", true)));
    }
    // The needle settings apply to every gauge; the center settings above apply only to a circular
    // gauge.
    JCIndicator needle = gauge.getIndicator();
    needle.setIndicatorStyle(mapStringToNeedleStyle((String) myState.getProperty("-4282", true)));
    needle.setLength(((Integer) myState.getProperty("-4283", true)).intValue());
    needle.setWidth(((Integer) myState.getProperty("-4284", true)).intValue());
    needle.setColor(Colors.parseColor((String) myState.getProperty("-4285", true)));
    func.exit();
  }
}
