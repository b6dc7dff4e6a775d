package candle.fw.pres.adapters;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.klg.jclass.swing.gauge.JCCircularGauge;
import com.klg.jclass.swing.gauge.JCCircularTick;
import com.klg.jclass.swing.gauge.JCGauge;
import com.klg.jclass.swing.gauge.JCLinearTick;
import com.klg.jclass.swing.gauge.JCTick;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * A gauge of a gauge view drawn by a JClass gauge (circular or linear),
 * with one set of tick marks labelled by a JCGaugeLabelGenerator.
 */
public class JCGaugeComponent implements GaugeComponent, ChartConstants
{
	static Unit unit = new Unit("JCGaugeComponent", "candle.fw.pres.adapters", "1.2");

	/** The background of a gauge without valid data. */
	protected static final Color INVALID_BACKGROUND = Color.lightGray;

	protected JCGauge gauge;

	/**
	 * Constructor: gives the gauge its tick marks and needle.
	 * @param gauge the JClass gauge
	 */
	public JCGaugeComponent(JCGauge gauge)
	{
		Function func = unit.entry(entryOf.Public, "JCGaugeComponent(JCGauge)");
		this.gauge = gauge;

		// A circular gauge gets circular tick marks; every other JCGauge gets linear ones.
		JCTick tick = null;
		if (gauge instanceof JCCircularGauge)
		{
			tick = new JCCircularTick(gauge.getScale());
		}
		else
		{
			tick = new JCLinearTick(gauge.getScale());
		}
		tick.setTickStyle(DEF_GAUGE_TICK_TYPE);
		// This generator's precision stays at its default of 0, so the tick labels are whole
		// numbers.
		JCGaugeLabelGenerator lblGen = new JCGaugeLabelGenerator();
		lblGen.setLabelColor(DEF_GAUGE_TICK_LABEL_COLOR);
		lblGen.setLabelFont(DEF_GAUGE_TICK_LABEL_FONT);
		tick.setLabelGenerator(lblGen);
		// This is only the default needle style; the gauge adapters then apply the style from
		// their state.
		gauge.getIndicator().setIndicatorStyle(DEF_GAUGE_NEEDLE_STYLE);
		func.exit();
	}

	public Object getComponent()
	{
		return gauge;
	}

	public double getValue()
	{
		return gauge.getIndicator().getValue();
	}

	public void setValue(double value)
	{
		gauge.getIndicator().setValue(value);
	}

	public void setMinimum(double minimum)
	{
		gauge.getScale().setMin(minimum);
	}

	public void setMaximum(double maximum)
	{
		gauge.getScale().setMax(maximum);
	}

	/**
	 * Sets the distance between the tick marks.
	 * @param increment the increment
	 */
	public void setIncrement(double increment)
	{
		// The increment goes to every set of tick marks of the gauge, then the gauge is repainted.
		Vector ticks = gauge.getTicks();
		for (int i = 0; i < ticks.size(); i++)
		{
			((JCTick) ticks.elementAt(i)).setIncrement(increment);
		}
		gauge.repaint();
	}

	public void setHeader(JComponent header)
	{
		gauge.setHeader(header);
	}

	public Object getFooter()
	{
		return gauge.getFooter();
	}

	public void setFooter(JComponent footer)
	{
		gauge.setFooter(footer);
	}

	public void setInvalidGaugeBackground(boolean invalid)
	{
		// A null background makes the gauge take its parent's background again, as Swing does for
		// components.
		gauge.setBackground(invalid ? INVALID_BACKGROUND : null);
		gauge.repaint();
	}

	public void dispose()
	{
		Function func = unit.entry(entryOf.Public, "dispose()");
		// Header and footer are detached before the gauge is dropped. After dispose, gauge is null
		// and no other method may be called.
		gauge.setHeader(null);
		gauge.setFooter(null);
		gauge = null;
		func.exit();
	}
}
