package candle.fw.pres.dialogs;

import candle.fw.model.PBasedEvent;
import candle.fw.model.PBasedModel;
import candle.fw.pres.adapters.BrowserAdapter;
import candle.fw.pres.adapters.ToolBarAdapter;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/** The ICEBrowserDialog shows a modal dialog containing an HTML browser and a mini toolbar.
 * <p><code>ICEBrowserDialog dlg = new ICEBrowserDialog(title, url);</code>
 * <br>where <code>title</code> is the text to be displayed in the title bar of the browser and
 *       <code>url</code> is the location to show.
 * <p>Once you have an ICEBrowserDialog object, you use
 *<code>dlg.activate()</code>
 * to show the browser, or
 *<br><code>dlg.gotoLocation(url)</code>
 * to load another site/page into the existing browser component.
 */
public class ICEBrowserDialog extends JDialog {

	/*******************************************************************
	 *
	 * Attributes/Variables of ICEBrowserDialog
	 *
	 *******************************************************************/

	/** The Browser that contains the browser instance and related functions. */
	BrowserAdapter browser;
    static Unit unit = null;
    /**
     * This is static trace block.
     */
    static {
        unit = new Unit("ICEBrowserDialog", "candle.fw.pres.adapters", "1.2");

    }
    /**
     * We do have a mini-toolbar that is always visible as part of this pane.
     */
    private ToolBarAdapter toolBar;

	/** Listener that updates the dialog title when the browser title changes. */
	PBasedModel.Listener propertyListener;

	/****************************************************************************************************
	 *
     *  Constructor for this class.
	 *
	 *
	 ****************************************************************************************************/

		public ICEBrowserDialog(String title, String url) {
			// There is no owner frame, and the dialog is modal.
			super((Frame)null, title, true);
        Function traceFunction = unit.entry(entryOf.Public, "ICEBrowserDialog(String,String)");

		// The window listener will end both sides of the browser
		this.addWindowListener(new WindowAdapter() {

			/** When this dialog is being closed by the user, make sure that we close the browser IO channels and free any other resources. */
			@Override
            public void windowClosing(WindowEvent we) {
				 // The listeners are detached before end() so that no browser events reach this
				 // dialog during shutdown.
				 browser.deregisterComponentListeners();
         		 browser.removePBasedListener(propertyListener);
				 browser.end();
		    }

			 /**
            * To avoid memory leaks, deregister the window listener after closing.
            */
            public void windowClosed(WindowEvent e) {
                // The window listener removes itself once the window is closed, so the dialog no
                // longer holds it.
                e.getWindow().removeWindowListener(this);
            }
		});


		if (browser == null) {
			try {
				// Any exception during setup is only traced. The dialog still exists, possibly
				// without a toolbar or browser in its content pane.
				browser = new BrowserAdapter(url);
				browser.setHome(url);
				browser.initialize(null);
				browser.registerComponentListeners();

				// Now add a listener for changes in browser states
			    propertyListener = new BrowserPropertyChangeListener();
			    // The listener is added before updateComponentFromState, so any title property
			    // event raised by that update already reaches this dialog.
			    browser.addPBasedListener(propertyListener);
			    // and update the browser's state from the propertyTable
			    browser.updateComponentFromState();

				toolBar = browser.buildMiniToolBar();

	            // Size and center the dialog on the screen
	            Dimension screenDim = this.getToolkit().getScreenSize();
			    // Division comes before multiplication. A 1920x1080 screen gives 1440x810, and the
			    // location below centres it at (240, 135).
			    this.setSize(screenDim.width/4*3, screenDim.height/4*3);
			    this.setLocation((screenDim.width - this.getSize().width)/2, (screenDim.height - this.getSize().height)/2);
			    // to make the use of components easy with default border layout
			    this.getContentPane().setLayout( new BorderLayout());
			    this.getContentPane().add( (Component)toolBar.getComponent(), BorderLayout.NORTH);
			    this.getContentPane().add( (Component) browser.getComponent(), BorderLayout.CENTER);
           } catch (Exception c) {
				traceFunction.print(c, true);
			}
		}

		traceFunction.exit();
	}

	/** Change the current browser location to the new one. */
	public void gotoLocation(String location) {
		Function traceFunction = unit.entry(entryOf.Private, "gotoLocation()");

		// Home is moved as well, so the toolbar's home target follows the last location requested.
		browser.setHome(location);
		browser.gotoLocation(location);

		traceFunction.exit();

	}

	/** Show the browser dialog to the user, moving to the front on the screen if necessary. */
	public void activate() {
		Function traceFunction = unit.entry(entryOf.Private, "activate()");

		// For a modal dialog, setVisible(true) returns only after the dialog is hidden, so toFront
		// runs then, not while it is shown.
		if (!this.isShowing())
		{ this.setVisible(true); }
		// If the dialog window is already showing, then move it to the front.
		this.toFront();

		traceFunction.exit();
	}

	// -------------------------------------------------------------------------
	//  Private inner class
	// -------------------------------------------------------------------------


	class BrowserPropertyChangeListener implements PBasedModel.Listener {

		public void propertyChanged(PBasedEvent event) {
			// If the event carries no entry under this key, property is null and the equals call
			// below throws.
			String property = (String)event.getProperty("-15030");

			if (property.equals(BrowserAdapter.TITLE_CHANGED)) {
				// An empty string is used as the title when the browser has no title value.
				setTitle((String)browser.getProperty(property, ""));
			}
		}

		/**
		 * An added property is handled the same way as a changed one.
		 */
		public void propertyAdded(PBasedEvent event) { propertyChanged(event); }
		public void propertyRemoved(PBasedEvent event) { /* Do nothing */ }
	}


}
