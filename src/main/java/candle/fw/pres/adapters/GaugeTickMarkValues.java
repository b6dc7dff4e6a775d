package candle.fw.pres.adapters;

/**
 * The tick marks of one gauge: the gauge header, whether the marks are
 * shown, their range, increment and number of decimals.
 */
public class GaugeTickMarkValues
{
	/**
	 * A plain holder with public fields and no checks: a zero increment or a negative precision is
	 * kept as given.
	 */
	public String header;
	public boolean visible;
	public double minimum;
	public double maximum;
	public double increment;
	public int precision;

	public GaugeTickMarkValues(String header, boolean visible, double minimum, double maximum,
		double increment, int precision)
	{
		this.header = header;
		this.visible = visible;
		this.minimum = minimum;
		this.maximum = maximum;
		this.increment = increment;
		this.precision = precision;
	}
}
