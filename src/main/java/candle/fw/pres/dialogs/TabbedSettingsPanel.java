/*
 * Abstract tabbed pane that holds an edit definition, a state model and a title for a settings
 * page. Subclasses build their tabs and implement the two update methods that copy values between
 * state and components. A trace unit is created once when the class loads, and the constructor
 * records entry and exit through it.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.MutablePBased;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import javax.swing.JTabbedPane;

public abstract class TabbedSettingsPanel extends JTabbedPane {
	static Unit unit = null;

	protected MutablePBased editDef;
	protected MutablePBased state;
	protected String title;

    static {
 	    unit = new Unit("TabbedSettingsPanel","candle.fw.pres.dialogs","1.2");
    }

public TabbedSettingsPanel() {
	super();
	Function f = null;
    f = unit.entry(entryOf.Public, "TabbedSettingsPanel()");
    f.exit();
}
	public void setEditDef(MutablePBased newDef) {
		editDef = newDef;
	}
	public void setState(MutablePBased newState) {
		state = newState;
	}
	public void setTitle(String newTitle) {
		title = newTitle;
	}
	/**
	 * Removes every tab and drops both model references; the title is kept.
	 */
	public void cleanup() {
		removeAll();
		editDef = null;
		state = null;
	}
public MutablePBased getState() {
	return state;
}
public String getTitle() {
	return title;
}
public abstract void updateComponentFromState();
public abstract void updateStateFromComponent();
public MutablePBased getEditDef() {
	return editDef;
}
}
