/*
 * Asks the user for the properties of a new workspace and saves the current workspace under them.
 * The constructor loads a panel from the framework bundle, seeds a data pool with empty text and
 * false flags, binds the pool to the panel and shows it centred; if no panel is found it throws
 * FailedOperationException. A document listener on the name field keeps OK enabled only while the
 * text begins with a non-whitespace character. On OK the panel's values are copied into the pool,
 * turned into a PropertySet and handed to the workspace, and the dialog then closes through the
 * cancel path; cleanup releases the listeners and panel and drops every reference.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBasedPanelDataPool;
import candle.fw.model.PropertySet;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.Workspace;
import candle.fw.resources.KfwBundle;
import candle.fw.util.FailedOperationException;
import candle.kjr.JR_Utility;
import candle.kjr.help.HelpManager;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.PanelDataPool;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 *	Used by the Workspace object to ask users for name and description
 *	information prior to saving the current workspace as a new workspace.
 */

//Class Definition :
public class WorkspaceSaveDialog
    extends DialogAdapter
{
    //Class Variable(s) :
    private static Unit unit = null;

    //Static Initializer :
    static
    {
        // Shared trace unit; every traced method opens a Function with unit.entry and closes it
        // with exit or exitFunction before returning.
        unit = new Unit("WorkspaceSaveDialog", "candle.fw.pres.dialogs", "1.2");
    }


    //Instance Variable(s) :
    private Workspace                           workspace;

    /**
     * Set by loadWorkspacePanel and null when the bundle returned no panel; listener registration
     * and cleanup test it before touching the panel.
     */
    private CPanel                              panel;

    /**
     * The panel's WS_NAME component; each insert into or removal from its document runs syncOK.
     */
    private JTextComponent                      nameField;
    /**
     * Null while no listener is registered, so registration can tell whether one is already
     * attached.
     */
    private WorkspaceSaveDialog.NameFieldListener
                                                nameListener;

    /**
     * Holds the defaults set in loadWorkspacePanel and, after panel.getData() in editOK, the
     * values the user entered, which saveWorkspace reads.
     */
    private PanelDataPool                       panelDataPool;

    /**
     * Created together with the panel; cleanup calls its cleanup method.
     */
    private WorkspacePropertiesCheckBoxListener checkBoxListener;


    //Constructor :
    public WorkspaceSaveDialog
	(Container container, String title, Workspace workspace)
    {
	super(container, true, 0xb, true);

	Function function = null;

	function = unit.entry
	    (candle.kjr.trace.entryOf.Public,
	     "WorkspaceSaveDialog(Container,String,Workspace)");

	this.workspace = workspace;

	setTitle(title);
	setResizable(false);

	// loadWorkspacePanel already stores the panel in the field; the assignment here only stores
	// the same value again so that it can be tested for null.
	if ((panel = loadWorkspacePanel()) != null)
	{
	    getClientPane().add(panel, BorderLayout.CENTER);

	    // Packing comes before centring so that getSize below returns the packed size rather than
	    // zero.
	    getWindow().pack();

	    nameField.requestFocus();

	    // Must follow loadWorkspacePanel, which sets the nameField the listener is attached to.
	    registerComponentListeners();
	    setStatus(" ");
	    // Button 1 is OK; it stays disabled until a name is entered
	    buttonPanel.setEnabled(1, false);

	    // Centres the dialog: a 1280x1024 screen and a 400x300 dialog give the location
	    // ((1280-400)/2, (1024-300)/2) = (440, 362).
	    Dimension screenSize = dialog.getToolkit().getScreenSize();
	    dialog.setLocation((screenSize.width -
				getWindow().getSize().width) / 2,
				(screenSize.height -
				 getWindow().getSize().height) / 2);

	    function.exit();
	}
	else
	{
	    if (function.isTracing(classOf.Error))
	    {
		function.print
		    ("Error: Construction of Workspace Save dialog has failed");
	    }

	    // The dialog is never shown empty; callers must be ready for this exception.
	    throw new FailedOperationException();
	}
    }


    //Instance Method(s) :
    public void registerComponentListeners()
    {
	Function function = null;

	function = unit.entry
	    (candle.kjr.trace.entryOf.Public,
	     "registerComponentListeners()");

	// Adds the listener only when the panel and field exist and none is attached yet, so repeated
	// calls still register exactly one listener.
	if (panel != null && nameListener == null && nameField != null)
	{
	    nameListener = new NameFieldListener();

	    nameField.getDocument().addDocumentListener(nameListener);
	}
	function.exit();
    }

    /**
     * Returns the name field so that typing can start at once; null if the panel had no WS_NAME
     * component.
     */
    protected Component getInitialFocusComponent()
    {
	return nameField;
    }

    public void deregisterComponentListeners()
    {
	Function function = null;

	function = unit.entry
	    (candle.kjr.trace.entryOf.Public,
	     "deregisterComponentListeners()");

	// Removes only the listener added by registerComponentListeners; nulling it lets a later
	// registration attach a fresh one.
	if (panel != null && nameListener != null && nameField != null)
	{
	    nameField.getDocument().removeDocumentListener(nameListener);
	    nameListener = null;
	}
	function.exit();
    }

    public void editOK(EditEvent editEvent)
    {
	Function function = null;

	function = unit.entry
	    (candle.kjr.trace.entryOf.Public,
	     "editOK(EditEvent)");

	// Shows the busy state and disables the whole window, so no second OK or other input can
	// arrive while the save runs.
	UIFeedbackMgr.setForegroundBusy((Component) getComponent(), true);
	JR_Utility.setEnabled(getWindow(), false);

	setStatus(KfwBundle.getBundle().getString("KFWy0003"));

	// Copies the widget values into the data pool; without this step saveWorkspace would read the
	// initial defaults instead of the user's input.
	panel.getData();

	saveWorkspace();

	// Only the busy state is reset; the window stays disabled because it is closed straight after.
	UIFeedbackMgr.setForegroundBusy((Component) getComponent(), false);

	// OK ends through the same end and close steps as Cancel once the save has returned.
	editCancel(editEvent);

	function.exit();
    }

    public void editCancel(EditEvent editEvent)
    {
	Function function = null;

	function = unit.entry
	    (candle.kjr.trace.entryOf.Public,
	     "editCancel(EditEvent)");

	// end runs before close.
	end();
	close();
	function.exit();
    }

    public void editHelp(EditEvent editEvent)
    {
	Function function = null;

	function = unit.entry
	    (candle.kjr.trace.entryOf.Public,
	     "editHelp(EditEvent)");

	// Opens the help topic; the dialog stays open.
	HelpManager.loadTopic("kfw.dialog.workspaceproperties", null);

	function.exit();
    }

    private void saveWorkspace()
    {
	Function function = null;

	function = unit.entry
	    (candle.kjr.trace.entryOf.Private,
	     "saveWorkspace()");

	// Records the current position in the navigator's back history before the workspace is
	// replaced by the new one.
	workspace.getNavigator().addToBackHistory();

	PropertySet propertySet = new PropertySet();

	// The value is trimmed, so "  Ops  " is saved as "Ops".
	propertySet.putProperty
	    ("-1022",
	     ((String) panelDataPool.getCurrentValue
	     ("-1022")).trim());

	String description = (String) panelDataPool.getCurrentValue
	    ("-1023");

	// A null description is stored as an empty string, so this key is always present in the set.
	if (description != null)
	{
	    propertySet.putProperty
		("-1023",
		 description.trim());
	}
	else
	{
	    propertySet.putProperty
		("-1023", "");
	}
	Boolean bool = null;

	bool = (Boolean) panelDataPool.getCurrentValue
	    ("-10101");

	// This flag and the others below, apart from the inverted one, are put only when true; false
	// or null leaves the key out of the set.
	if (bool != null && bool.booleanValue())
	{
	    propertySet.putProperty
		("-10101", true);
	}
	bool = (Boolean) panelDataPool.getCurrentValue
	    ("-10106");

	if (bool != null && bool.booleanValue())
	{
	    propertySet.putProperty
		("-10106", true);
	}
	// Unlike the other flags this key is always written: a checked box stores false, an unchecked
	// or null one stores true.
	bool = (Boolean) panelDataPool.getCurrentValue
	    ("-1036");

	// The checkbox value is stored inverted
	if (bool != null && bool.booleanValue())
	{
	    propertySet.putProperty
		("-1036", false);
	}
	else
	{
	    propertySet.putProperty
		("-1036", true);
	}
	bool = (Boolean) panelDataPool.getCurrentValue
	    ("-10107");

	if (bool != null && bool.booleanValue())
	{
	    propertySet.putProperty
		("-10107", true);
	}
	bool = (Boolean) panelDataPool.getCurrentValue
	    ("-1012");

	if (bool != null && bool.booleanValue())
	{
	    propertySet.putProperty
		("-1012", true);
	}
	// Every collected property is passed in a single call.
	workspace.saveAsNewWorkspace(propertySet);

	function.exit();
    }

    /**
     * Runs the superclass cleanup first, then the checkbox listener's and the panel's; after this
     * every field is null and the dialog cannot be used again.
     */
    public void cleanup()
    {
	super.cleanup();

	checkBoxListener.cleanup();

	if (panel != null)
	{
	    panel.cleanup();
	}
	workspace        = null;
	panel            = null;
	nameField        = null;
	nameListener     = null;

	panelDataPool    = null;
	checkBoxListener = null;
    }

    /**
     * Checks only the first character: "Ops" and "a b" enable OK, while " Ops", an empty field or
     * a null document leave it disabled.
     */
    private void syncOK(Document document)
    {
	boolean ok = false;

	if (document != null && document.getLength() > 0)
	{
	    try
	    {
		// getText can throw BadLocationException; the catch below leaves ok false in that case.
		String name = document.getText(0,1);

		ok = !Character.isWhitespace(name.charAt(0));
	    }
	    catch (Exception exception)
	    {
		// OK stays disabled
	    }
	}
	// Button 1 is OK, button 2 is Cancel
	buttonPanel.setEnabled(1, ok);

	// Focus goes to OK when it is enabled, otherwise to Cancel, and is then returned to the name
	// field at the end.
	if (ok)
	{
	    buttonPanel.getButton(1).requestFocus();
	}
	else
	{
	    buttonPanel.getButton(2).requestFocus();
	}
	nameField.requestFocus();
    }

    private CPanel loadWorkspacePanel()
    {
	Function function = null;

	function = unit.entry
	    (candle.kjr.trace.entryOf.Private,
	     "loadWorkspacePanel()");

	// A null result leaves the fields unset and makes the constructor throw.
	panel = KfwBundle.getBundle().getPanel("KFWy0001",false);

	if (panel != null)
	{
	    // The component is cast to JTextComponent so that its Document can be watched.
	    nameField        = (JTextComponent) panel.getComponent("WS_NAME");
	    panelDataPool    = new PBasedPanelDataPool();

	    //Initialize defaults :
	    panelDataPool.setInitialValue("-1022", "");
	    // The description starts empty, like the value set just above.
	    panelDataPool.setInitialValue("-1023", "");

	    // All five flags start false, which makes every checkbox start unchecked.
	    panelDataPool.setInitialValue("-10101",
					  new Boolean(false));
	    panelDataPool.setInitialValue("-10106",
					  new Boolean(false));
	    panelDataPool.setInitialValue("-1036",
					  new Boolean(false));
	    panelDataPool.setInitialValue("-10107",
					  new Boolean(false));
	    panelDataPool.setInitialValue("-1012",
					  new Boolean(false));

	    checkBoxListener = new WorkspacePropertiesCheckBoxListener(panel);

	    // The data is bound last, once all defaults exist and the checkbox listener has been
	    // created.
	    panel.setData(panelDataPool);
	}
	// Returns the panel, or null, and closes this trace entry in the same call.
	return (CPanel) function.exitFunction(panel);
    }



    //Inner Class(es) :
    class NameFieldListener implements DocumentListener
    {
	/**
	 * Text typed into the name field re-evaluates whether OK may be enabled.
	 */
	public void insertUpdate(DocumentEvent documentEvent)
	{
	    syncOK(documentEvent.getDocument());
	}


	/**
	 * Deleting text can empty the field or expose leading whitespace, so removals are checked as
	 * well.
	 */
	public void removeUpdate(DocumentEvent documentEvent)
	{
	    syncOK(documentEvent.getDocument());
	}


	/**
	 * Attribute changes do not alter the text, so they cannot affect the OK state.
	 */
	public void changedUpdate(DocumentEvent documentEvent)
	{
	    //Do nothing...
	}
    }
}
