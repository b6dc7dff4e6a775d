package candle.fw.pres.dialogs;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedModel;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * <p>
 * Title: SettingsPanel
 * </p>
 * <p>
 * Description: A GUI panel.
 */ 
public abstract class SettingsPanel extends JPanel {

	/**
	 * Trace unit shared by all instances; it is created once when the class loads.
	 */
	static Unit unit = null;

	static {
		unit = new Unit("SettingsPanel", "candle.fw.pres.dialogs", "1.2");
	}

	/**
	 * title, state and editDef are set only through their setters and may be null until then.
	 * Subclasses read them directly.
	 */
	protected String title;
	protected PBasedModel state;
	protected MutablePBased editDef;

	public SettingsPanel() {
		Function _fn = unit.entry(entryOf.Public, "SettingsPanel()");
		_fn.exit();
	}

	/**
	 * This static method is used to help in an OO way the addition of JPanel
	 * component
	 * 
	 * @param panel
	 *            JPanel - panel to add to
	 * @param component
	 *            java.awt.Component - component to grid bag
	 * @param gbl
	 *            GridBagLayout - to use for laying out
	 * @param gbc
	 *            GridBagConstraints - constraints to use
	 * @param x
	 *            int - established column by horizontal position of component
	 * @param y
	 *            int - established row by vertical position of component
	 * @param width
	 *            int - width number of columns
	 * @param height
	 *            int - height number of rows
	 */
	public static void add(JPanel panel, Component component, GridBagLayout gbl,
			GridBagConstraints gbc, int x, int y, int width, int height) {
		// The grid position and span are written into the caller's gbc, which keeps these values
		// after return.
		Function _fn = unit
				.entry(entryOf.Public,
						"add(JPanel,Component,GridBagLayout,GridBagConstraints,...)");
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		// GridBagLayout stores a copy of the constraints, so the same gbc can be reused for the
		// next component.
		gbl.setConstraints(component, gbc);
		// The constraints are registered with gbl even when panel is null; only the add is
		// skipped.
		if (panel != null)
			panel.add(component);
		else 
			if( _fn.isTracing( classOf.Error ))
				_fn.print("Error: A component can not be added to a null panel.");
		_fn.exit();
	}

	/**
	 * Sets definition for the Settings page this panel is to be placed on.
	 * @param editDef MutablePBased - object used to define general properties
	 * for the panel to be edited.
	 */
	public void setEditDef(MutablePBased editDef) {
		this.editDef = editDef;
	}

	/*
	 * Updates the state from the panel's components. Does nothing by default.
	 */
	protected void updateStateFromComponent()
	{
	}

	/*
	 * Updates the panel's components from the state. Does nothing by default.
	 */
	protected void updateComponentFromState()
	{
	}

	/**
	 * Sets state of the panel.
	 * @param state PBasedModel - object used to contain panel members that are
	 * to be saved or updated by this panel. Note: don't confuse this
	 * member with java state.
	 */
	public void setState(PBasedModel state) {
		this.state = state;
	}

	/**
	 * Sets title for Settings page this panel represents.
	 * @param title String - title text
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns internal state of panel.
	 * @return PBasedModel - object used to contain panel members that are to be
	 * saved or updated by this panel.
	 */
	public PBasedModel getState() 
	{
		return state;
	}

	/**
	 * Returns title of Settings page this panel represents.
	 * @return String - title text
	 */
	public String getTitle() 
	{
		return title;
	}

	/**
	 * Returns definition for the Settings page this panel is or has been placed
	 * on.
	 * @return MutablePBased - object used to define general properties for the
	 * panel.
	 */
	public MutablePBased getEditDef() 
	{
		return editDef;
	}

}
