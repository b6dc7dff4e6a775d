/*
 * Stand-in for the maker's wizard library (candle.kjr.swing.wizard), which can't
 * be had: called members only. One page of a wizard. requestSync asks the wizard
 * to check the slide's state again (the property change "sync").
 */
package candle.kjr.swing.wizard;

import javax.swing.JPanel;

public class Slide extends JPanel
{
	public static final String SYNC = "sync";

	public Slide()
	{
		super(new java.awt.BorderLayout());
	}

	public void requestSync()
	{
		firePropertyChange(SYNC, false, true);
	}
}
