package candle.fw.pres.dialogs;

import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.Navigator;
import candle.fw.pres.ResString;
import candle.fw.resources.KfwBundle;
import candle.fw.util.FailedOperationException;
import candle.kjr.help.HelpManager;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelHandler;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JSplitPane;

/**
 * Dialog class to handle navigator view editing.
 */
public class NavigatorViewEditorDialog extends DialogAdapter
{
	// Trace unit and descriptor.
	private static Unit unit = null;
	static
	{
		unit = new Unit("NavigatorViewEditorDialog", "candle.fw.pres.dialogs", "1.2");
	}

	/**
	 * the panel of this dialog
	 */
	private CPanel panel;

	/**
	 * the panels handler
	 */
	private CPanelHandler panelHandler;

	/**
	 * the navigator that launched this dialog
	 */
	Navigator navigator;

	/**
     * Constructor
	 * @param parent the frame to which to attach this dialog
	 * @param title string
	 * @param navigator that launched the dialog
	 */
	public NavigatorViewEditorDialog(Container parent, String title, Navigator navigator)
	{
		super(parent, true, 0, true);
		Function tf = unit.entry(entryOf.Public,
						"NavigatorViewEditorDialog(Container,String,Navigator)");
		setTitle(title);
		Array buttons = new Array();
		buttons.add(new Integer(8));
		buttons.add(new JButton(ResString.getString("CLOSE")));

		getButtonPanel().setButtonPanel(buttons);
		this.navigator = navigator;
		setResizable(true);

		// Without a panel the constructor throws FailedOperationException instead of returning a
		// half-built dialog.
		panel = loadPanel();
		if (panel != null)
		{	
			getClientPane().add(panel, BorderLayout.CENTER);

			// Set the correct dialog size
			getWindow().pack();
			setStatus(" ");
			Window window = getWindow();
			// pack lays out the contents, then the size is fixed at 600x500 whatever the packed
			// size. The centring below uses this size: a 1024-wide screen gives x = (1024 - 600) /
			// 2 = 212.
			window.setSize(new Dimension(600, 500));

			JSplitPane split = (JSplitPane) panel.getComponent(NavigatorViewEditorPanelHandler.RootContainerId);
			if (split != null)
			{
				// Place the divider near the middle of the window.
				int val1 = -1;
				// The divider is placed from the width just set: (600 - 19) / 2 - 1 = 289 with
				// integer division.
				int val2 = 19;
				split.setDividerLocation((window.getSize().width - val2) / 2 + val1);
			}

			// Retrieve the screen size
			Dimension windowSize = dialog.getToolkit().getScreenSize();

			// Now set the location of the window
			dialog.setLocation(((windowSize.width - getWindow().getSize().width) /2),
								((windowSize.height - getWindow().getSize().height) /2));
			
			tf.exit();
		}
		else
		{
			if (tf.isTracing(classOf.Error))
			{
				tf.print("Error: Construction of Navigator View Editor dialog has failed");

			}
			throw new FailedOperationException();
		}
	}

	/**
	 * Editor action handler
	 * @param e the action event
	 */
	public void editAction(EditEvent e)
	{
		Function tf = unit.entry(entryOf.Public, "editAction(EditEvent)");

		// end() runs before close() for every edit action.
		end();
		close();
		
		tf.exit();
	}

	/**
	 * Editor help action handler
	 * @param e the action event
	 */
	public void editHelp(EditEvent e)
	{
		Function tf = unit.entry(entryOf.Public, "editHelp(EditEvent)");
		HelpManager.loadTopic("kfw.dialog.editnavigatorviews", null);
		tf.exit();
	}

	/**
	 * Clean up before being destroyed
	 */
	public void cleanup()
	{
		// References are cleared after cleanup so this dialog no longer holds the panel, handler
		// or navigator. This also works when the panel never loaded.
		super.cleanup();
		if (panel != null)
		{
			panel.cleanup();
		}
		panel = null;
		panelHandler = null;
		navigator = null;
	}

	/**
	 * Load in the editor panel for this dialog
	 * @return CPanel that is loaded or null
	 */
	private CPanel loadPanel()
	{
		Function tf = unit.entry(entryOf.Private, "loadPanel()");

		// Load in panel for this dialog
		panel = KfwBundle.getBundle().
			getPanel("KFWz0101", false);

		if (panel != null)
		{
			panelHandler = (CPanelHandler) panel.getClassHandler();
			// The handler receives this dialog before the constructor adds the panel to the client
			// pane.
			panelHandler.setData(this);
		}
		return((CPanel)tf.exitFunction(panel));
	}
}
