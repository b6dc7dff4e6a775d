package candle.fw.pres.adapters;

import com.klg.jclass.chart.JCLabelGenerator;

/**
 * Label generator of the category axis of a chart without category labels:
 * the points are numbered, so only whole values get a label.
 */
public class JCDefaultChartLabelGenerator implements JCLabelGenerator
{
	/**
	 * Makes the label of a value: the point number, or an empty label
	 * between points.
	 * @param value the value
	 * @param precision the number of decimals (not used)
	 */
	public Object makeLabel(double value, int precision)
	{
		// Only whole values get a label: 3.0 gives "3" and 2.5 gives "". NaN also fails this test
		// and gets no label.
		if (value != Math.rint(value))
		{
			return "";
		}
		return String.valueOf((long)value);
	}
}
