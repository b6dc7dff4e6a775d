package candle.fw.pres.dialogs;

import candle.fw.model.PBased;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.fw.util.CNPAppContext;
import candle.kjr.help.HelpManager;
import candle.kjr.panel.CPanel;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Modal dialog that hosts the "KFWhc001" panel from the framework bundle. That panel's class
 * handler is expected to be a HistoryConfigurationPanelHandler, which editHelp casts to without a
 * check.
 */
public class HistoryConfigurationDialog extends DialogAdapter implements KfwIds {

	/*******************************************************************
	 *
	 * Attributes/Variables of HistoryConfigurationDialog
	 *
	 *******************************************************************/

	private Bundle bundle = null;					 // Resource Bundle for the class.

	private JPanel basePane = null;

	private CPanel panel = null;

	private PBased result = null;

	private PBasedPanelDataPool pool = null;

	private Container frame;

	private boolean okPressed;


	/**
	 * the Unit of this class.
	 */
	static Unit unit = null;

	/**
	 * This is static trace block.
	 */
	static {
		unit = new Unit("HistoryConfigurationDialog", "candle.fw.pres.dialogs", "1.2");

	}

	/**
	 * Creates the history configuration dialog.
	 *
	 * @param parent
	 * @param description
	 * @param cnpContext
	 * @param pool
 	 *
	 */
	public HistoryConfigurationDialog(Container parent, JComponent description, CNPAppContext cnpContext, PBasedPanelDataPool pool) {

		super(parent, true, 10, true);

		Function traceFunction = unit.entry(entryOf.Public, "HistoryConfigurationDialog(Container,String,PBasedTable)");

		// A null context is only traced. The dialog is still built, but it is not bound to any
		// context.
		if (cnpContext == null) {
			if (traceFunction.isTracing(classOf.Error)) {
				traceFunction.print("Error: Input CNPAppCOntext is null");
			}
		} else {
			// Bind this dialog as in-use dialog to CNPAppContext
			cnpContext.bindObject(this);
		}

		this.bundle = KfwBundle.getBundle();

		this.panel = bundle.getPanel("KFWhc001", false);
		// The handler gets a back reference to this dialog. This happens before any data is loaded
		// into the panel.
		if (panel.getClassHandler() != null) {
			((HistoryConfigurationPanelHandler)panel.getClassHandler()).setDialog(this);
		}

		//Save in some variable
		this.pool = pool;
		okPressed = false;

		// Now modify the launcher buttons
		(getButtonPanel().getButton(2)).setText(bundle.getString("KFWhc014"));

		// The screen size is read here so the final size can be computed after packing: half the
		// width and 80% of the height. For example, 1920x1080 gives 960x864.
		Dimension tempDimension = dialog.getToolkit().getScreenSize();
		// The dialog is parked off screen so it is not seen while it is laid out and packed. The
		// real location is set at the end of the constructor.
		dialog.setLocation(-1000, -1000);
		setTitle(bundle.getString("KFWhc002"));
		setResizable(true);

	    layoutClientPane();
        dialog.setModal(true);
		// The parent shows busy from before the model load until afterDataLoaded has run.
		UIFeedbackMgr.setForegroundBusy(parent, true, true, false);
		boolean isUpdated = updateClientFromModel();

		panel.afterDataLoaded();

		UIFeedbackMgr.setForegroundBusy(parent, false, true, false);

		// if we found nothing to display
	    if (!isUpdated) end();

		getWindow().pack();
		Dimension dialogDim = getWindow().getSize();
		getWindow().setSize(new Dimension(tempDimension.width/2, (int)(tempDimension.height*0.8)));
		// The centre point uses the packed size, not the size just set. With a 1920x1080 screen
		// and a packed size of 600x400, the point is (660, 340).
		setSuitableLocation(new Point((tempDimension.width - dialogDim.width)/2, (tempDimension.height - dialogDim.height)/2),null);

		traceFunction.exit();
	}

	/**
	 * Adds the panel to the client pane.
	 */
	private void layoutClientPane() {

		Function traceFunction = unit.entry(entryOf.Public, "layoutClientPane");

		// Add the CPanel in ClientPane
		if (panel != null) {
			getClientPane().add(panel, BorderLayout.CENTER);
		}

		traceFunction.exit();
	}

	/**
	 * This method gets called when the user presses the Help on this dialog
	 *
	 * @param	editEvent
	 */
	public void editHelp(EditEvent editEvent) {

		Function traceFunction = unit.entry(entryOf.Public, "editHelp(EditEvent)");

		HistoryConfigurationPanelHandler panelHandler = (HistoryConfigurationPanelHandler) this.panel.getClassHandler();

		if (panelHandler.statusTabSelected()) {
			// displays help on Status panel
			HelpManager.loadTopic("kfw.dialog.historyconfiguration_status", null);
		} else if (panelHandler.configTabSelected()) {
			// displays help on Config panel
			HelpManager.loadTopic("kfw.dialog.historyconfiguration_config", null);
		} else {
			// displays help on entire dialog
			HelpManager.loadTopic("kfw.dialog.historyconfiguration", null);
		}

		traceFunction.exit();
	}

	/**
	 * This method gets called when the user presses cancel on this dialog
	 *
	 * @param	editEvent
	 */
	public void editCancel(EditEvent editEvent) {

		Function traceFunction = unit.entry(entryOf.Public, "editCancel(EditEvent)");

		end();

		traceFunction.exit();
	}

	/**
	 * Update the dialog panel from the data in the model
	 *
	 */
	public boolean updateClientFromModel() {

		Function traceFunction = unit.entry(entryOf.Public, "updateClientFromModel");

		// At least five pool properties are required. With fewer, the panel gets no data; only the
		// status is set and the key names are traced.
		if (pool.propertyCount() >= 5) { //check if it contains all data
		    this.panel.setData(this.pool);

		} else { // not all data is present in the pool
			setStatus("Error: initialization failed");

			if (traceFunction.isTracing(classOf.Error)) {
				traceFunction.print("Error: pool contains " + pool.propertyCount() + " out of 5 properties:");

				// Display all properties in pool
				Enumeration enumeration = pool.propertyNames();

				while (enumeration.hasMoreElements()) {
					traceFunction.print("key is " + enumeration.nextElement().toString());
				}
			}
		}

		return traceFunction.exitFunction(true);
	}


	/**
	 * Update the model with the data from this dialog
	 *
	 */
	public void updateModelFromClient() {

		Function traceFunction = unit.entry(entryOf.Public, "updateModelFromClient");

		this.panel.getData();

		traceFunction.exit();
	}

	/**
	 * Release any acquired resources.
	 */
	public void cleanup() {

		Function traceFunction = unit.entry(entryOf.Public, "cleanup()");

		// The base class is cleaned up first, then the panel. The window is hidden and closed
		// before the remaining references are dropped.
		super.cleanup();

		if (panel != null) {
			panel.cleanup();
			panel = null;
		}

		if (basePane != null) {
			// Remove all components from the old base pane
			basePane.removeAll();
			basePane = null;
		}

		setVisible(false);
		close();
		pool = null;
		result = null;
		bundle = null;
		frame = null;

		traceFunction.exit();
	}

}
