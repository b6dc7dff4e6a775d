/*
 * Stand-in for the maker's runtime library class candle.kjr.util.MnemonicString,
 * which can't be had: called members only. A label text in which '^' marks the
 * mnemonic letter ("^File", "Save Workspace ^As").
 */
package candle.kjr.util;

import java.awt.event.KeyEvent;

public class MnemonicString
{
	private final String text;
	private final int mnemonic;

	public MnemonicString(String marked)
	{
		int at = marked.indexOf('^');
		if (at >= 0 && at + 1 < marked.length())
		{
			text = marked.substring(0, at) + marked.substring(at + 1);
			mnemonic = KeyEvent.getExtendedKeyCodeForChar(marked.charAt(at + 1));
		}
		else
		{
			text = marked.replace("^", "");
			mnemonic = 0;
		}
	}

	/**
	 * The key code of the marked letter, 0 if none is marked.
	 */
	public int getMnemonic()
	{
		return mnemonic;
	}

	/**
	 * The text without the mark.
	 */
	public String toString()
	{
		return text;
	}
}
