package candle.fw.pres.adapters;

import com.klg.jclass.swing.gauge.JCLabelGenerator;
import com.klg.jclass.swing.gauge.JCTick;

import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;

/**
 * Label generator of the tick marks of a gauge: the value without
 * scientific notation, with the given number of decimals, drawn in the
 * given font and color.
 */
public class JCGaugeLabelGenerator implements JCLabelGenerator
{
	protected Color labelColor = null;
	protected Font labelFont = null;
	protected int precision = 0;

	public void setLabelColor(Color color)
	{
		labelColor = color;
	}

	public void setLabelFont(Font font)
	{
		labelFont = font;
	}

	public void setPrecision(int precision)
	{
		this.precision = precision;
	}

	/**
	 * Makes the label of a value of the tick; the tick takes the font and
	 * color of the labels.
	 * @param tick the tick marks
	 * @param value the value
	 */
	public String makeLabel(JCTick tick, double value)
	{
		// The font and color are pushed onto the tick at each label; while they are null, the tick
		// keeps its own.
		if (labelFont != null)
		{
			tick.setFont(labelFont);
		}
		if (labelColor != null)
		{
			tick.setFontColor(labelColor);
		}
		// A new format for every label, with no grouping and fixed decimals: 12345.678 with
		// precision 2 gives "12345.68". A negative precision acts as 0.
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(precision);
		df.setMinimumFractionDigits(precision);
		df.setGroupingUsed(false);
		return df.format(value);
	}
}
