package candle.fw.pres.dialogs;

import candle.fw.util.CNPAppContextMgr;
import candle.fw.util.CNPGlobalAppContext;

import java.applet.Applet;
import java.awt.event.ActionEvent;
import java.io.StringWriter;

import javax.swing.AbstractAction;

/**
 * Saves the current script to a different script name.
 * Prompt for the script name.
 */
class SaveAsAction extends AbstractAction
{

private final TerminalScriptEditor owner;

SaveAsAction(TerminalScriptEditor owner)
{
	this.owner = owner;
}

public void actionPerformed(ActionEvent error)
{
	TerminalScriptPrompt prompt = null;

    //
    // An applet must be passed to a dialog under browser
    // clients. An attempt is made to find the running
    // applet. If an applet can't be located, an empty
    // applet is returned.
    Applet applet = null;

    // Only browser clients get an applet; elsewhere the prompt receives null.
    if (CNPGlobalAppContext.isBrowserClient())
    {
        if (owner.appContext != null)
        {
            applet = owner.appContext.getApplet();
        }
        else
        {
            applet = CNPAppContextMgr.getSafeApplet();
        }
    }

    prompt =
        new TerminalScriptPrompt(
            applet,
            owner.adapter,
            owner.resBundle.getString("TRM301"));

	prompt.run();

	String s = prompt.getScriptName();

	// A null or empty name leaves the editor untouched.
	if ((s != null) && !s.equals(""))
	{
		try
		{
			StringWriter sw = new StringWriter();

			owner.kit.write(sw, owner.document, 0, owner.document.getLength());

			// The name is set before saveFile, which renames the current script object to it and
			// stores that same object.
			owner.scriptName = s;
			owner.scriptText = sw.toString();
			owner.documentDirty = false;

			owner.saveFile();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}

}
