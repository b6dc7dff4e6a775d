package candle.fw.pres.adapters;

import javax.swing.JComponent;

/**
 * One gauge of a gauge view: the widget showing the value of one column,
 * with its range, its header and its footer.
 */
public interface GaugeComponent
{
	/** The widget of the gauge. */
	public Object getComponent();

	/**
	 * The value the gauge's indicator shows.
	 */
	public double getValue();

	public void setValue(double value);

	/**
	 * The bounds of the scale the value is drawn against.
	 */
	public void setMinimum(double minimum);

	public void setMaximum(double maximum);

	/**
	 * The header and footer are widgets the gauge holds; JCGaugeComponent.dispose sets both to
	 * null.
	 */
	public void setHeader(JComponent header);

	public Object getFooter();

	public void setFooter(JComponent footer);

	/**
	 * Shows the gauge with the background of a gauge without valid data, or
	 * with its normal background.
	 */
	public void setInvalidGaugeBackground(boolean invalid);

	/** Releases the widget. */
	public void dispose();
}
