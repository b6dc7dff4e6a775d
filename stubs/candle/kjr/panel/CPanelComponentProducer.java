/*
 * Stand-in for the maker's panel library (candle.kjr.panel), which can't be had:
 * called members only. A producer builds the component of a definition line whose
 * type is the name the producer was added under (CPanelDialog.add).
 */
package candle.kjr.panel;

import javax.swing.JComponent;

public abstract class CPanelComponentProducer
{
	/** the component type this producer builds */
	protected String name;

	/**
	 * Builds the component for a node of the panel definition.
	 * @param running true when the panel is built for use (always here)
	 */
	public abstract JComponent build(CPanelTreeNode node, CPanelDialog dialog, boolean running, CPanel panel);
}
