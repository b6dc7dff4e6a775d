/*
 * Stand-in for the maker's Swing library (candle.kjr.swing), which can't be had:
 * called members only. An object (first) with the glyphs that augment its icon
 * (second: an Array of AugmentedImageIcon.Glyph).
 */
package candle.kjr.swing;

import com.objectspace.jgl.Array;

public class AugmentedObject implements java.io.Serializable
{
	public Object first;
	public Object second = new Array();

	public void addGlyph(AugmentedImageIcon.Glyph glyph)
	{
		((Array)second).add(glyph);
	}

	public AugmentedImageIcon.Glyph glyphAt(int index)
	{
		return (AugmentedImageIcon.Glyph)((Array)second).at(index);
	}

	/** the number of glyphs */
	public int entries()
	{
		return ((Array)second).size();
	}
}
