/*
 * Stand-in for the maker's Swing library (candle.kjr.swing), which can't be had:
 * called members only. A text field that refuses input past its maximum length.
 */
package candle.kjr.swing;

import javax.swing.JTextField;

public class FixedLengthTextField extends JTextField
{
	private final FixedLengthDocument document = new FixedLengthDocument();

	public FixedLengthTextField()
	{
		this(Integer.MAX_VALUE);
	}

	public FixedLengthTextField(int maxLength)
	{
		setDocument(document);
		setMaxLength(maxLength);
	}

	public void setMaxLength(int maxLength)
	{
		document.maxLength = maxLength;
	}

	public int getMaxLength()
	{
		return document.maxLength;
	}
}
