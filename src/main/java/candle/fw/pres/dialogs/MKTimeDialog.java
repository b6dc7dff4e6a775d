package candle.fw.pres.dialogs;

import candle.fw.model.PBased;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.panel.CPanel;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
* General dialog for Time Comparison data.
*/
public class MKTimeDialog extends DialogAdapter implements KfwIds {
	
  static Unit unit = null;
  static {
      unit = new Unit( "MKTimeDialog", "candle.fw.pres.dialogs", "1.2");
  }

  private Bundle bundle = null;
	private JPanel basePane = null;
	private CPanel panel = null;
	private PBased result = null;				
	private PBasedPanelDataPool pool = null;
	private Container frame;
  private boolean okPressed;
	
	/**
	* Create a dialog to make a time selection.
	* @param frame container used for the busy feedback
	* @param comp component below which the dialog is placed, or null to center it
	* @param pool data pool for the dialog panel
	*/
		
  public MKTimeDialog( Container frame, JComponent comp, PBasedPanelDataPool pool){
    super( frame, true, 11, false );
		Function fn = unit.entry(entryOf.Public, "MKTimeDialog(Container,String,PBasedTable)");

    bundle = KfwBundle.getBundle();
		panel = bundle.getPanel("KFW0125", false);
		this.pool = pool;
		okPressed = false;

    // Move the rendering location off the visible screen
    // so we can see how big the dialog is.  This will help
    // when trying to center it.
    Dimension size = dialog.getToolkit().getScreenSize();
    // Unlike the logon dialog, this one always starts off screen so its packed size is known
    // before it is positioned.
    dialog.setLocation(-1000,-1000);

    // *** set window characteristics here ***
    setTitle(bundle.getString("KFW0126"));
    setResizable(false);
    
    // *** layout the frame here ***
    layoutClientPane();
		
		// set modality
		dialog.setModal(true);
		
		// insert values into dialog controls
    UIFeedbackMgr.setForegroundBusy(frame, true, true, false);
    // The frame shows busy only while the panel is filled from the pool. A false result closes the
    // dialog immediately.
    boolean ok = updateClientFromModel();
    UIFeedbackMgr.setForegroundBusy(frame, false, true, false);
    if (ok == false)
			end();
		
    // pack it and move it into position
    getWindow().pack();
    Point pt;
    if (comp != null) {
			// The dialog's top-left corner goes just below comp. For example, comp at screen
			// (100,200) with height 25 gives (100,225).
			Rectangle r = comp.getBounds();
			int width = r.width;
			int height = r.height;
			pt = new Point(comp.getLocationOnScreen());
			pt.y += height;
		} 
		else 
      pt = new Point( (size.width-getWindow().getSize().width)/2,
		                  (size.height-getWindow().getSize().height)/2);
    setSuitableLocation(pt, null);
    	
		fn.exit();
  }
	
	// helper to assemble and layout the client's visual components
	//  this looks strangely simple, but the real work is done by the CPanel 
  private void layoutClientPane() {
		Function fn = unit.entry(entryOf.Public, "layoutClientPane");
    if (panel != null)
    	getClientPane().add(panel, "Center");
		fn.exit();
  }
	
	// called when Ok button is pressed
  public void editOK(EditEvent event) {
		Function fn = unit.entry(entryOf.Public, "editOK(EditEvent)");
		// Set before reading back. An IllegalStateException from the panel means rejected input:
		// the flag is cleared, the toolkit beeps and the dialog stays open. Any other exception is
		// traced, and the dialog closes with the flag still true.
		okPressed = true;
		try { 
			updateModelFromClient(); 
		} catch (IllegalStateException e3) {
			okPressed = false;
			Toolkit.getDefaultToolkit().beep();
			fn.exit();
			return;
		} catch (Exception e) {
			if( fn.isTracing( classOf.Error ))
				fn.print("Exception updating data pool: " + event);
		} // try
		end();
		fn.exit();
  }

  public void editCancel(EditEvent event) {
		Function fn = unit.entry(entryOf.Public, "editCancel(EditEvent)");
    end();
		fn.exit();
  }

  public void editHelp(EditEvent event) {
		Function fn = unit.entry(entryOf.Public, "editHelp(EditEvent)");
    candle.kjr.help.HelpManager.loadTopic("kfw.dialog.seltimecomparison_criteria",null);
		fn.exit();
	}
	
	/**
	 * Read by the caller after the modal dialog returns, to tell OK apart from Cancel or close.
	 */
	public boolean okPressed() {
		Function fn = unit.entry(entryOf.Public, "okPressed");
    return fn.exitFunction( okPressed );
	}
	
	// prime the dialog with initial user input data
	public boolean updateClientFromModel() {
		Function fn = unit.entry(entryOf.Public, "updateClientFromModel");
		panel.setData(pool);
		return fn.exitFunction(true);
  }
	
	// read back the dialog's data
	public void updateModelFromClient() {
		Function fn = unit.entry(entryOf.Public, "updateModelFromClient");
		panel.getData();
		fn.exit();
  }

  // release the panel and reset member variables here
  public void cleanup() {
		Function fn = unit.entry(entryOf.Public, "cleanup()" );
    super.cleanup();
		if (panel != null) {
			panel.cleanup();
			panel = null;
		}
    if (basePane != null) {
			basePane.removeAll();
			basePane = null;
		}
    setVisible(false);
    close();
		pool = null;
		result = null;
		bundle = null;
		frame = null;
		fn.exit();
  }

}
