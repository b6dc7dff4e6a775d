/*
 * Part of the stand-in for the maker's Swing library (candle.kjr.swing): the text
 * of FixedLengthTextField and FixedLengthTextArea. An insertion that would make the
 * text longer than maxLength is cut to what still fits.
 */
package candle.kjr.swing;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class FixedLengthDocument extends PlainDocument
{
	int maxLength = Integer.MAX_VALUE;

	public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException
	{
		if (text == null)
			return;
		int room = maxLength - getLength();
		if (room <= 0)
			return;
		super.insertString(offset, text.length() > room ? text.substring(0, room) : text, attributes);
	}
}
