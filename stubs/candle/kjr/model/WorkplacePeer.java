/*
 * Stand-in for the maker's runtime library interface candle.kjr.model.WorkplacePeer,
 * which can't be had: called members only. The workplace as a link wizard sees it.
 */
package candle.kjr.model;

import javax.swing.JComponent;

public interface WorkplacePeer
{
	/**
	 * A panel that shows the information topic of the given id.
	 */
	JComponent makeInformationPanel(String topicId);

	void destroyInformationPanel(JComponent panel);
}
