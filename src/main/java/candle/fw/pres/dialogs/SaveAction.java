/*
 * Menu action that copies the owning editor's whole document into its script text, clears the
 * dirty flag and stores the script under its current name.
 */
package candle.fw.pres.dialogs;

import java.awt.event.ActionEvent;
import java.io.StringWriter;

import javax.swing.AbstractAction;

/**
 * Saves the current script to the same script name.
 */
class SaveAction extends AbstractAction
{

private final TerminalScriptEditor owner;

SaveAction(TerminalScriptEditor owner)
{
	this.owner = owner;
}

public void actionPerformed(ActionEvent error)
{
	try
	{
		StringWriter sw = new StringWriter();

		owner.kit.write(sw, owner.document, 0, owner.document.getLength());

		owner.scriptText = sw.toString();
		// Cleared so a later saveScript prompt sees no unsaved change.
		owner.documentDirty = false;

		owner.saveFile();
	}
	catch (Exception e)
	{
		e.printStackTrace();
	}
}

}
