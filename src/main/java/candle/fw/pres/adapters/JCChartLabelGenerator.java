package candle.fw.pres.adapters;

import com.klg.jclass.chart.JCLabelGenerator;

import java.text.NumberFormat;

/**
 * Label generator of the chart axes and fly-over texts: the value as a
 * localized number with the given number of decimals.
 */
public class JCChartLabelGenerator implements JCLabelGenerator
{
	/**
	 * Makes the label of a value.
	 * @param value the value
	 * @param precision the number of decimals
	 */
	public Object makeLabel(double value, int precision)
	{
		// A new format for every label, in the default locale. A negative precision counts as 0,
		// so 3.7 with -1 gives "4".
		NumberFormat format = NumberFormat.getNumberInstance();
		format.setMinimumFractionDigits(Math.max(precision, 0));
		format.setMaximumFractionDigits(Math.max(precision, 0));
		return format.format(value);
	}
}
