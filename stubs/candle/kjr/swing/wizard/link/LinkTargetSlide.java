/*
 * Stand-in for the maker's link wizard (candle.kjr.swing.wizard.link), which can't
 * be had: called members only. The slide choosing a link's target: it shows the
 * panel a bundle key names (the link target selector), giving its handler the
 * wizard and this slide beside the caller's context values, and carries the
 * panel's values into a PanelDataPool.
 */
package candle.kjr.swing.wizard.link;

import candle.kjr.panel.CPanel;
import candle.kjr.panel.PanelDataPool;
import candle.kjr.resource.Bundle;
import candle.kjr.swing.wizard.Slide;
import candle.kjr.util.PanelLoader;

import java.awt.BorderLayout;
import java.util.Map;

public class LinkTargetSlide extends Slide
{
	private final CPanel panel;

	public LinkTargetSlide(LinkWizard wizard, Bundle bundle, String panelKey, Map<String, Object> context, PanelDataPool pool)
	{
		context.put("wizard", wizard);
		context.put("slide", this);
		panel = PanelLoader.loadPanel(bundle, panelKey, context);
		add(panel, BorderLayout.CENTER);
		panel.setData(pool);
	}

	/** carries the panel's values into the pool */
	public void getData()
	{
		panel.getData();
	}
}
