package candle.fw.pres.dialogs;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.resources.KfwBundle;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelHandler;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 *  <p>Description: The base of the property pages of a gauge chart (scale,
 *     center, needle, ...): a page shows the panel its subclass loads, whose
 *     handler edits the gauge's state.</p>
 */
public abstract class GaugeScalePanel extends JPanel
{
	private static Unit unit = null;

	static
	{
		unit = new Unit("GaugeScalePanel", "candle.fw.pres.dialogs", "1.2");
	}

	protected Bundle bundle = KfwBundle.getBundle();
	protected CPanel dataPane;
	protected CPanelHandler panelHandler;
	protected PBasedPanelDataPool dataPool;
	protected MutablePBased editDef;
	protected MutablePBased state;

	public GaugeScalePanel()
	{
		super(new BorderLayout());
	}

	/**
	 * Lets go of the panel loaded before; the subclass then loads its own.
	 */
	public CPanel loadPanel()
	{
		Function functionLogger = unit.entry(entryOf.Public, "loadPanel()");
		if (dataPane != null)
		{
			remove(dataPane);
			dataPane.cleanup();
			dataPane = null;
		}
		// dataPane is null at this point, so this always returns null. The subclass loads its
		// panel after calling this.
		return (CPanel)functionLogger.exitFunction(dataPane);
	}

	/** shows the loaded panel once the page is placed */
	public void addNotify()
	{
		// The panel is added only when it is not already a child, so a repeated addNotify does not
		// add it again.
		if (dataPane != null && dataPane.getParent() != this)
			add(dataPane, BorderLayout.CENTER);
		super.addNotify();
	}

	/**
	 * Initializes the panel data and the panel handler.
	 * @param editDef The PBased definition.
	 * @param state The PBased state.
	 */
	public abstract void init(MutablePBased editDef, MutablePBased state);

	/** Updates the component from state. */
	public abstract void updateComponentFromState();

	/** the title of the page: the text of its panel's id and "0" (KFWz0011, KFWz00110) */
	public String getTitle()
	{
		// This needs a loaded panel; dataPane is null before loading and after cleanup.
		return bundle.getString(dataPane.getName() + "0");
	}

	public MutablePBased getState()
	{
		return state;
	}

	/** Clear out references to the objects to help GC. */
	public void cleanup()
	{
		Function functionLogger = unit.entry(entryOf.Public, "cleanup()");
		if (dataPane != null)
		{
			dataPane.cleanup();
			dataPane = null;
		}
		panelHandler = null;
		dataPool = null;
		editDef = null;
		state = null;
		// The remaining children are removed after the panel's own cleanup.
		removeAll();
		functionLogger.exit();
	}
}
