/*
 * Swing dialog that edits one terminal script held by a TerminalScriptMgr: loadFile fetches the
 * script by name, or makes an empty one, into a text area, and saveFile writes the document back
 * into that script and passes it to putScript. Document listeners set documentDirty and enable the
 * save actions on every change, while an undoable-edit listener feeds an UndoManager whose state
 * drives the undo and redo actions. Opening another script or cleaning up first runs saveScript,
 * which asks about unsaved changes. SaveAction and SaveAsAction share kit, document, scriptName,
 * scriptText and documentDirty with it.
 */
package candle.fw.pres.dialogs;

import candle.fw.pres.DialogAdapter;
import candle.fw.pres.adapters.TerminalScript;
import candle.fw.pres.adapters.TerminalScriptMgr;
import candle.fw.resources.TerminalBundle;
import candle.fw.util.CNPAppContextMgr;
import candle.fw.util.CNPGlobalAppContext;
import candle.kjr.help.HelpManager;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.StringWriter;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.undo.UndoManager;

/**
 * This class edits scripts used by the terminal adapter.
 */
public class TerminalScriptEditor
        extends DialogAdapter
        implements ActionListener
{

/**
 * Trace unit for this class; each method here opens a Function entry from it and calls exit at its
 * end.
 */
static Unit unit = null;

static
{
	unit = new Unit(
        "TerminalScriptEditor",
        "candle.fw.pres.dialogs",
        "1.2");
}

/**
 * Static so the nested undo and redo actions can read their default names in their constructors,
 * before the editor is fully built.
 */
static final Bundle resBundle = TerminalBundle.getBundle();

/**
 * Performs a save as
 */
private AbstractAction saveAsAction = new SaveAsAction(this);

/**
 * Performs a save
 */
private AbstractAction saveAction = new SaveAction(this);

/**
 * The text area.
 */
private JTextArea textArea = new javax.swing.JTextArea();

/**
 * The menu bar.
 */
private JMenuBar menubar = new javax.swing.JMenuBar();

/**
 * The document.
 */
Document document = null;

/**
 * Holds undo events
 */
private UndoManager undoManager = new UndoManager();

/**
 * The undo action
 */
private UndoLastAction undoAction = new UndoLastAction(this);

/**
 * The redo action
 */
private RedoAction redoAction = new RedoAction(this);

/**
 * Used to read the text from the document.
 */
DefaultEditorKit kit = new javax.swing.text.DefaultEditorKit();

/**
 * Kept as fields so cleanup removes exactly the listener instances the constructor attached.
 */
private ScriptUndoableEditListener scriptUndoListener = null;

private ScriptDocumentListener scriptDocListener = null;

/**
 * The file and edit menus.
 */
private javax.swing.JMenu fileMenu, editMenu;

/**
 * The file menu items.
 */
private javax.swing.JMenuItem newMenu, saveMenu, saveAsMenu, exitMenu;

/**
 * The help menu items
 */
private javax.swing.JMenu helpMenu;

private javax.swing.JMenuItem scriptHelpMenu;

/**
 * The name of the script to edit.
 */
String scriptName = "";

/**
 * Last text copied out of the document by a save path; a declined save or a new script empties it.
 */
String scriptText = "";

/**
 * Set by every document change through ScriptDocumentListener and cleared only by SaveAction and
 * SaveAsAction, so saveScript prompts until one of those has run.
 */
boolean documentDirty = false;

/**
 * The script manager.
 */
TerminalScriptMgr adapter = null;


// Define our window size
private static final Dimension WINDOW_SIZE = new Dimension(300, 400);

/**
 * Script object filled by loadFile; saveFile copies the name and text into it before handing it to
 * the manager.
 */
private TerminalScript scriptDef= null;


/**
 * A null or empty name leaves scriptName empty, so the title shows the default text, while
 * loadFile still receives the name as given.
 */
public TerminalScriptEditor(String name, TerminalScriptMgr adapter)
{
    final Function function = unit.entry(
        entryOf.Public,
        "TerminalScriptEditor");

    this.adapter = adapter;

    // The dialog's client pane.
    JPanel jd = this.getClientPane();

    // Create our menus.
    createMenu();

    // Set the script name.
    this.scriptName = "";
    if ((name != null) && !name.equals(""))
    {
        if (function.isTracing(classOf.Detail))
        {
            function.print("(_name:" + name + ")");
        }

        this.scriptName = name;
    }

    // Set the title.
    updateTitle(this.scriptName);

    // Load the script.
    loadFile(name);

    // Place the components.
    jd.add(menubar, "North");
    jd.add(new javax.swing.JScrollPane(this.textArea), "Center");

    // Listeners are attached only after loadFile has filled the text area, so the initial text
    // neither records an undo edit nor marks the document dirty.
    scriptUndoListener = new ScriptUndoableEditListener();
    document.addUndoableEditListener(scriptUndoListener);
    saveAction.putValue(Action.NAME,
                        this.resBundle.getString("TRM405"));

    // Save stays disabled until the first document change; Save As keeps the enabled state an
    // AbstractAction starts with.
    saveAction.setEnabled(false);
    saveAsAction.putValue(Action.NAME,
                        this.resBundle.getString("TRM406"));

    scriptDocListener = new ScriptDocumentListener();
    document.addDocumentListener(scriptDocListener);

    dialog.setSize(WINDOW_SIZE);

    // Centers the window on the screen; for a 300 by 400 window on a 1920 by 1080 screen the
    // location is ((1920 - 300) / 2, (1080 - 400) / 2) = (810, 340).
    Dimension screenSize =
        dialog.getToolkit().getScreenSize();

	dialog.setLocation((screenSize.width - getWindow().
                 getSize().width)/2,
              (screenSize.height - getWindow().
                 getSize().height)/2);

    function.exit();
}

public void renderComponent()
{
    final Function function = unit.entry(
        entryOf.Public,
        "renderComponent");

    super.renderComponent();

	// textArea is nulled by cleanup, hence the check before focusing it.
	if (textArea != null)
	{
	    if (function.isTracing(classOf.Detail))
	    {
	        function.print("textArea is not null");
	    }

	    textArea.requestFocus();
	}

    function.exit();
}

public void layout(boolean visibility)
{
    final Function function = unit.entry(
        entryOf.Public,
        "layout");

	if (textArea != null)
	{
	    if (function.isTracing(classOf.Detail))
	    {
	        function.print("textArea is not null");
	    }

	    textArea.requestFocus();
	    // Puts the caret on the first character so editing starts at the top of the loaded script.
	    textArea.setCaretPosition(0);
	}

    function.exit();
}

/**
 * Implements ActionListener.
 *
 * @param event The event that occurred.
 */
public void actionPerformed(ActionEvent event)
{
    final Function function = unit.entry(
        entryOf.Public,
        "actionPerformed");

    /*
	 * Exit the editor
	 */
	if (this.exitMenu.equals(event.getSource()))
	{
        close();
	    end();
	}

	/*
	 * Load the selected file or create a new one.
	 */
	else if (this.newMenu.equals(event.getSource()))
	{
	   if (documentDirty)
	    {
            if (function.isTracing(classOf.Detail))
            {
    	        function.print("documentDirty is true");
            }

            // saveScript empties scriptName when the user declines, so the current name is
            // restored afterwards; a name chosen in the prompt below replaces it anyway.
            String current = this.scriptName;
            saveScript();
            this.scriptName = current;
        }

        //
        // An applet must be passed to a dialog under browser
        // clients. An attempt is made to find the running
        // applet. If an applet can't be located, an empty
        // applet is returned.
        Applet applet = null;

        if (CNPGlobalAppContext.isBrowserClient())
        {
            if (this.appContext != null)
            {
                applet = this.appContext.getApplet();
            }
            else
            {
                applet = CNPAppContextMgr.getSafeApplet();
            }
        }

        // Prompt for a new script.
        TerminalScriptPrompt prompt = new TerminalScriptPrompt(
            applet,
            this.adapter,
            this.resBundle.getString("TRM302"));

        prompt.run();
        String s = prompt.getScriptName();

        /*
         * A valid selection - attempt to load the script.
         */
        if ((s != null) && !s.equals(""))
        {
            if (function.isTracing(classOf.Detail))
            {
                function.print("(s:" + s + ")");
            }

            // Only a non-empty name switches scripts; a null or empty prompt result leaves the
            // current name, text and title as they are.
            this.scriptName = s;
            scriptText = "";
            // loadFile replaces scriptDef and sets the text area; with the listeners still
            // attached, that change fires document and undo events whenever the text differs.
            loadFile(s);

            scriptDef.setText(scriptText);

			textArea.setText(scriptText);


            // Set the title.
            updateTitle(this.scriptName);
        }

	}
	else if (this.scriptHelpMenu.equals(event.getSource()))
    {
    	HelpManager.loadTopic("kfw.dialog.terminalscriptlanguage", null);
    }

    function.exit();
}

/**
 * Does nothing unless the document is dirty. Yes calls saveFile; No or closing the dialog empties
 * scriptName and scriptText. documentDirty is left as it is in every case.
 */
private void saveScript()
{
    final Function function = unit.entry(
        entryOf.Public,
        "saveScript()");

    if (documentDirty)
    {
        if (function.isTracing(classOf.Detail))
        {
	        function.print("documentDirty is true");
        }

       int value = JOptionPane.showConfirmDialog(
            this.dialog,
            this.resBundle.
                getString("TRM414", this.scriptName),
            this.resBundle.
                getString("TRM415"),
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE,
            null);

        if (function.isTracing(classOf.Detail))
        {
            function.print("(value:" + value + ")");
        }

        switch (value)
        {
            case JOptionPane.YES_OPTION:
            {
                saveFile();

                break;
            }

            // With YES_NO_OPTION the dialog returns only YES_OPTION, NO_OPTION or CLOSED_OPTION,
            // so each possible answer has a branch.
            case JOptionPane.NO_OPTION:
            case JOptionPane.CLOSED_OPTION:
            {
                this.scriptName = "";
                this.scriptText = "";
                break;
            }
        }
    }

    function.exit();
}

/**
 * Sets the text displayed in the window's title.
 *
 * @param name The name of the selected file.
 */
private void updateTitle(String name)
{
    final Function function = unit.entry(
        entryOf.Public,
        "updateTitle");

    // null is handled like an empty name: the TRM401 text then goes into the TRM400 title in place
    // of a script name.
    String s = "";

    if (name != null)
    {
        if (function.isTracing(classOf.Detail))
        {
            function.print("(name:" + name + ")");
        }

        s = name;
    }

    // Set the title.
    setTitle(this.resBundle.
        getString("TRM400",
            (s.equals("")
                ? this.resBundle.getString("TRM401")
                : s)));

    function.exit();
}

/**
 * Loads the script using the specified name.
 *
 * @param filename The name of the script to load.
 */
private void loadFile(String filename)
{
    final Function function = unit.entry(
        entryOf.Public,
        "loadFile");

    try
    {
        // Assigned before the lookup so document is set even if getScript throws, since the
        // constructor attaches listeners to it right after.
        this.document = this.textArea.getDocument();

        // Load the script.
        scriptDef = adapter.getScript(filename);

        // An unknown name gives a fresh TerminalScript carrying that name, so saveFile has a
        // script object to fill and put back.
        if (scriptDef == null)
        {
            if (function.isTracing(classOf.Detail))
            {
                function.print("scriptDef is null");
            }

            scriptDef = new TerminalScript();
            scriptDef.setName(filename);
        }

		textArea.setText(scriptDef.getText());
    }

    catch (Exception e)
    {
        // Failures are only printed; if getScript throws, scriptDef keeps its previous value and
        // the text area its previous text.
        e.printStackTrace();
    }

    function.exit();
}

/**
 * Saves the current document
 */
final void saveFile()
{
    final Function function = unit.entry(
        entryOf.Public,
        "saveFile()");

    try
    {
		// Get the string
		StringWriter sw = new StringWriter();

		// DefaultEditorKit writes the document as plain text, so the stored text matches what the
		// text area shows at save time, whatever scriptText held before.
		kit.write(sw, document, 0, document.getLength());

		scriptText = sw.toString();

        if (function.isTracing(classOf.Error))
        {
            function.print("Saving script:" + scriptName);
        }

	    // The name is copied too, so after Save As the same script object is handed to putScript
	    // under the new name.
	    scriptDef.setName(scriptName);
	    scriptDef.setText(scriptText);
        this.adapter.putScript(scriptDef);
    }

    catch(Exception e)
    {
        // Any failure, including one from putScript, is traced and shown in an error dialog with
        // the exception text; no retry follows.
        if (function.isTracing(classOf.Error))
        {
            function.print("Exception writing script: " + scriptName);
	        function.print("Script text: " + scriptText);
            function.print(e, true);
        }

        JOptionPane.showMessageDialog(
            this.dialog,
            e.toString(),
            null,
            JOptionPane.ERROR_MESSAGE);
    }

    function.exit();
}

/**
 * Creates the menus.
 */
private void createMenu()
{
    // Only newMenu, exitMenu and scriptHelpMenu report to actionPerformed; Save and Save As are
    // added as actions, so their menu items follow the actions' enabled state and run the actions'
    // own code.
    final Function function = unit.entry(
        entryOf.Public,
        "createMenu");

    /*
     * Create the file menu and sub-menu items and attach them.
     */
	this.fileMenu = new javax.swing.JMenu(
		this.resBundle.getString("TRM402"));
    newMenu = new javax.swing.JMenuItem(
        this.resBundle.getString("TRM403"));
    saveAsMenu = new javax.swing.JMenuItem(
        this.resBundle.getString("TRM406"));
    exitMenu = new javax.swing.JMenuItem(
        this.resBundle.getString("TRM407"));

    newMenu.addActionListener(this);
    exitMenu.addActionListener(this);

    this.fileMenu.add(newMenu);
    this.fileMenu.add(saveAction);
    this.fileMenu.add(saveAsAction);
    this.fileMenu.addSeparator();
    this.fileMenu.add(exitMenu);

    /*
     * Create the edit menu and sub-menu items (borrow them from
     * the default editor kit) and attach them.
     */
	editMenu = new javax.swing.JMenu(
		this.resBundle.getString("TRM408"));

    // These DefaultEditorKit actions work on the focused text component, which here is the text
    // area; only their display names are replaced below.
    AbstractAction cutAction =
        new javax.swing.text.DefaultEditorKit.CutAction();

    AbstractAction copyAction =
        new javax.swing.text.DefaultEditorKit.CopyAction();

    AbstractAction pasteAction =
        new javax.swing.text.DefaultEditorKit.PasteAction();

    cutAction.putValue(javax.swing.Action.NAME,
        this.resBundle.getString("TRM409"));
    copyAction.putValue(javax.swing.Action.NAME,
        this.resBundle.getString("TRM410"));
    pasteAction.putValue(javax.swing.Action.NAME,
        this.resBundle.getString("TRM411"));

    this.editMenu.add(cutAction);
    this.editMenu.add(copyAction);
    this.editMenu.add(pasteAction);
    this.editMenu.addSeparator();
	// Undo and redo come after a separator; their enabled state and labels are set by their update
	// methods, not here.
	this.editMenu.add(undoAction);
	this.editMenu.add(redoAction);

    /*
     * Create the help menu and sub-menu items and attach them.
     */
    helpMenu = new JMenu(
    	this.resBundle.getString("TRM416"));
    scriptHelpMenu = new JMenuItem(
    	this.resBundle.getString("TRM417"));

    scriptHelpMenu.addActionListener(this);

    helpMenu.add(scriptHelpMenu);

    /*
     * Attach the menus.
     */
    this.menubar.add(fileMenu);
    this.menubar.add(editMenu);
    this.menubar.add(helpMenu);

    function.exit();
}

/**
 * Cleans up this instance.
 */
public void cleanup()
{
    final Function function = unit.entry(
        entryOf.Public,
        "cleanup");

    // document is nulled below, so a second cleanup call does nothing but trace.
    if (document != null)
    {

        // Runs before document and kit are nulled, because a Yes answer leads to saveFile, which
        // reads both.
        saveScript();

        if (document != null )
        {
            if (function.isTracing(classOf.Detail))
            {
                function.print("document is not null");
            }

            // Detaches the listeners so later document changes no longer touch the dirty flag or
            // the undo manager.
            document.removeDocumentListener(scriptDocListener);
            document.removeUndoableEditListener(scriptUndoListener);
            document = null;
        }


        if (menubar != null)
        {
            if (function.isTracing(classOf.Detail))
            {
                function.print("menubar is not null");
            }

            // Only the File and Edit menus are removed from the bar; the help menu reference is
            // cleared further down.
            menubar.remove(fileMenu);
            menubar.remove(editMenu);
            fileMenu = null;
            editMenu = null;
        }

        if (newMenu != null)
        {
            if (function.isTracing(classOf.Detail))
            {
                function.print("newMenu is not null");
            }

            newMenu.removeActionListener(this);
            newMenu = null;
        }

		if (scriptHelpMenu != null)
		{
			scriptHelpMenu.removeActionListener(this);
			scriptHelpMenu = null;
		}

		/**
		 * The Help menu
		 */
		if (helpMenu != null)
		{
			if (function.isTracing(classOf.Detail))
			{
				function.print("helpMenu is not null");
			}


			helpMenu = null;
		}

        if (exitMenu != null)
        {
            if (function.isTracing(classOf.Detail))
            {
                function.print("exitMenu is not null");
            }

            exitMenu.removeActionListener(this);
            exitMenu = null;
        }

        this.saveAction = null;
        this.saveAsAction = null;
        /**
         * The text area.
         */
        this.textArea = null;

        /**
         * The menu bar.
         */
        this.menubar = null;

         this.undoManager = null;

        this.undoAction = null;

        this.redoAction = null;

        this.kit = null;

        /**
        *
        * The name of the script to edit.
        */

        this.scriptName = null;

        this.scriptText = null;;

         /**
         * The script manager.
         */
        this.adapter = null;

       // The superclass cleanup runs last, after this class has released its own references.
       super.cleanup();

    }

    function.exit();
}

/**
 * Implements the Redo action
 */
static class RedoAction extends AbstractAction
{

private final TerminalScriptEditor owner;

/**
 * undoManager must already be set when update runs here; this holds because its field is declared
 * before the undoAction and redoAction fields whose initializers create these actions.
 */
public RedoAction(TerminalScriptEditor owner)
{
    super(resBundle.getString("TRM413"));

    this.owner = owner;

    final Function function = unit.entry(
        entryOf.Public,
        "RedoAction");

    update();

    function.exit();
}

/**
 * Invoked when the action occurs.
 *
 * @param event The action event.
 */
public void actionPerformed(ActionEvent event)
{
    final Function function = unit.entry(
        entryOf.Public,
        "actionPerformed");

    // Menu items fire this only while the action is enabled, that is while canRedo is true;
    // UndoManager.redo throws CannotRedoException when nothing can be redone.
    owner.undoManager.redo();
    // A redo makes an undo available again, so both actions are refreshed.
    owner.undoAction.update();
    update();

    function.exit();
}

/**
 * Updates enabled status and name.
 */
public void update()
{
    final Function function = unit.entry(
        entryOf.Public,
        "update");

    boolean canRedo = owner.undoManager.canRedo();

    if (function.isTracing(classOf.Detail))
    {
        function.print("(canRedo:" + canRedo + ")");
    }

    // While something can be redone, the undo manager's presentation name for that edit replaces
    // the fixed TRM413 label.
    if (canRedo)
	{
	    setEnabled(true);
	    putValue(Action.NAME, owner.undoManager.
			getRedoPresentationName());
	}
	else
	{
	    setEnabled(false);
	    putValue(Action.NAME, resBundle.
					 getString("TRM413"));
	}

    function.exit();
}

}

/**
 * Implements the Undo Last action
 */
static class UndoLastAction extends AbstractAction
{

private final TerminalScriptEditor owner;

/**
 * Like RedoAction, relies on undoManager being initialized before this field's initializer runs.
 */
public UndoLastAction( TerminalScriptEditor owner)
{
    super(resBundle.getString("TRM412"));

    this.owner = owner;

    final Function function = unit.entry(
        entryOf.Public,
        "UndoLastAction");

    update();

    function.exit();
}

/**
 * Invoked when the action occurs.
 *
 * @param event The action event.
 */
public void actionPerformed(ActionEvent event)
{
    final Function function = unit.entry(
        entryOf.Public,
        "actionPerformed");

    // An undo makes a redo possible, so the redo action is refreshed along with this one.
    owner.undoManager.undo();
    owner.redoAction.update();
    update();

    function.exit();
}

/**
 * Updates enabled status and name.
 */
public void update()
{
    final Function function = unit.entry(
        entryOf.Public,
        "update");

    boolean canUndo = owner.undoManager.canUndo();

    if (function.isTracing(classOf.Detail))
    {
        function.print("(canUndo:" + canUndo + ")");
    }

    // While something can be undone, the undo manager's presentation name replaces the fixed
    // TRM412 label; otherwise the action is disabled with that label.
    if (canUndo)
	{
	    setEnabled(true);
	    putValue(Action.NAME, owner.undoManager.
				 getUndoPresentationName());
	}
	else
	{
	    setEnabled(false);
	    putValue(Action.NAME, resBundle.
					 getString("TRM412"));
	}

    function.exit();
}

}

/**
 * Handles undoable events.
 */
class ScriptUndoableEditListener implements UndoableEditListener
{

/**
 * UndoManager.addEdit drops any edits that could still be redone, so redo is refreshed along with
 * undo after each new edit.
 */
public void undoableEditHappened(UndoableEditEvent event)
{
    final Function function = unit.entry(
        entryOf.Public,
        "undoableEditHappened");

    //Remember the edit and update the menus
    undoManager.addEdit(event.getEdit());
    undoAction.update();
    redoAction.update();

    function.exit();
}

}

/**
 * Handles updates to the document
 */
class ScriptDocumentListener implements DocumentListener
{

/**
 * Any insertion enables both save actions and marks the document dirty, which saveScript checks
 * before prompting.
 */
public void insertUpdate(DocumentEvent event)
{
    final Function function = unit.entry(
        entryOf.Public,
        "insertUpdate");

    saveAction.setEnabled(true);
    saveAsAction.setEnabled(true);
    documentDirty = true;

    function.exit();
}

/**
 * Removals count as changes just like insertions.
 */
public void removeUpdate(DocumentEvent event)
{
    final Function function = unit.entry(
        entryOf.Public,
        "removeUpdate");

    saveAction.setEnabled(true);
    saveAsAction.setEnabled(true);
    documentDirty = true;

    function.exit();
}

/**
 * Attribute changes are also treated as unsaved changes.
 */
public void changedUpdate(DocumentEvent event)
{
    final Function function = unit.entry(
        entryOf.Public,
        "changedUpdate");

    saveAction.setEnabled(true);
    saveAsAction.setEnabled(true);
    documentDirty = true;

    function.exit();
}

}

}
