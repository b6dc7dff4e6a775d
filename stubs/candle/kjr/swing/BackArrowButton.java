/*
 * Stand-in for the maker's Swing library (candle.kjr.swing), which can't be had:
 * called members only. A button showing an arrow pointing back (left).
 */
package candle.kjr.swing;

import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

public class BackArrowButton extends BasicArrowButton
{
	public BackArrowButton()
	{
		super(SwingConstants.WEST);
	}
}
