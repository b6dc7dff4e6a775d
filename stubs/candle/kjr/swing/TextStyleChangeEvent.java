/*
 * Stand-in for the maker's Swing library (candle.kjr.swing), which can't be had:
 * called members only. The font and colours chosen in a TextStylePane.
 */
package candle.kjr.swing;

import java.awt.Color;
import java.awt.Font;
import java.util.EventObject;

public class TextStyleChangeEvent extends EventObject
{
	private final Font font;
	private final Color fgColor;
	private final Color bgColor;

	public TextStyleChangeEvent(Object source, Font font, Color fgColor, Color bgColor)
	{
		super(source);
		this.font = font;
		this.fgColor = fgColor;
		this.bgColor = bgColor;
	}

	public Font  font()    { return font; }
	public Color fgColor() { return fgColor; }
	public Color bgColor() { return bgColor; }
}
