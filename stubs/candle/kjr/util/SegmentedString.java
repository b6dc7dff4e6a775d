/*
 * Stand-in for the maker's runtime library class candle.kjr.util.SegmentedString,
 * which can't be had: called members only. A string taken apart at a delimiter,
 * whose segments are handed out from the front.
 */
package candle.kjr.util;

import java.util.LinkedList;

public class SegmentedString
{
	private final LinkedList segments = new LinkedList();

	public SegmentedString()
	{
	}

	public void setFromDelimitedString(String text, char delimiter)
	{
		segments.clear();
		int start = 0;
		for (int i = text.indexOf(delimiter); i >= 0; i = text.indexOf(delimiter, start))
		{
			segments.add(text.substring(start, i));
			start = i + 1;
		}
		segments.add(text.substring(start));
	}

	/**
	 * Takes the first segment off, or null if there is none left.
	 */
	public String popFront()
	{
		return segments.isEmpty() ? null : (String) segments.removeFirst();
	}
}
