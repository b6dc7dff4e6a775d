/*
 * Once the panel is built, caps the name field at 16 characters, the description at 256 and the
 * action text area at 512, and makes the action area wrap at word boundaries.
 */
package candle.fw.pres.dialogs;

import candle.fw.resources.KfwIds;
import candle.kjr.panel.CPanelBaseHandler;
import candle.kjr.swing.FixedLengthTextArea;
import candle.kjr.swing.FixedLengthTextField;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

/**
 * This class limits the length of the input fields
 */

public class EditActionPanelHandler extends CPanelBaseHandler implements KfwIds
{
	private static Unit unit = null;
	static
	{
		unit = new Unit("EditActionPanelHandler", "candle.fw.pres.dialogs", "1.2");
	}
	
	public EditActionPanelHandler()
	{
		Function f = unit.entry(entryOf.Public, "EditActionPanelHandler()");
		f.exit();
	}
	
	/**
	 * Handles JComponent specific setup
	 */
	public void afterPanelBuilt() 
	{
		Function f = unit.entry(entryOf.Public, "afterPanelBuilt");
		super.afterPanelBuilt();
		FixedLengthTextField field;
		FixedLengthTextArea area;
		// Components are looked up by name in the built panel; each cast requires the component to
		// be of the matching fixed-length type.
		field = (FixedLengthTextField)this.tPanel.getComponent("nameField");
		field.setMaxLength(16);
		field = (FixedLengthTextField)this.tPanel.getComponent("descField");
		field.setMaxLength(256);

		area = (FixedLengthTextArea)this.tPanel.getComponent("actionField");
		area.setMaxLength(512);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		f.exit();
	}
}
