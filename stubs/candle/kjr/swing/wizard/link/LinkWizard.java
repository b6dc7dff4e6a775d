/*
 * Stand-in for the maker's link wizard (candle.kjr.swing.wizard.link), which can't
 * be had: called members only. The pane holding the link wizard's slides, one
 * shown at a time.
 */
package candle.kjr.swing.wizard.link;

import candle.kjr.swing.wizard.Slide;

import java.awt.CardLayout;

import javax.swing.JPanel;

public class LinkWizard extends JPanel
{
	public LinkWizard()
	{
		super(new CardLayout());
	}

}
