/*
 * Stand-in for the maker's Swing library (candle.kjr.swing), which can't be had:
 * called members only. A text area that refuses input past its maximum length.
 */
package candle.kjr.swing;

import javax.swing.JTextArea;

public class FixedLengthTextArea extends JTextArea
{
	private final FixedLengthDocument document = new FixedLengthDocument();

	public FixedLengthTextArea()
	{
		this(Integer.MAX_VALUE);
	}

	public FixedLengthTextArea(int maxLength)
	{
		setDocument(document);
		setMaxLength(maxLength);
	}

	public void setMaxLength(int maxLength)
	{
		document.maxLength = maxLength;
	}
}
