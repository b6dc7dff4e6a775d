/*
 * Stand-in for the maker's panel library (candle.kjr.panel), which can't be had:
 * called members only. The handler of a panel is called back while its panel is
 * built and when data is carried into or out of the panel.
 */
package candle.kjr.panel;

public interface CPanelHandler
{
	/** called before the components are built; the handler may add its component producers */
	void beforePanelBuilt(CPanelDialog dialog);

	/** called once every component of the panel is built */
	void afterPanelBuilt();

	/** carries data (usually a PanelDataPool) into the panel */
	void setData(Object data);

	/** carries the panel's values out, into the data last given to setData */
	void getData();

	void cleanup();
}
