/*
 * Modal dialog that shows the KFWc0081a situation panel and records whether the user confirmed it.
 * The constructor loads the panel and puts the OK and Cancel buttons into the caller's data pool
 * under OK_BUTTON and CANCEL_BUTTON before binding the pool to the panel. It then places the
 * window near the requesting component, or centres it when there is none. editOK sets the
 * okPressed flag, has the panel collect its data and ends the dialog; editCancel clears the flag
 * and ends it, and callers read the outcome through okPressed().
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBased;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.help.HelpManager;
import candle.kjr.panel.CPanel;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Class: CreateSitDialog
 * Purpose: To display the Create Situation window.
 */
public class CreateSitDialog extends DialogAdapter implements KfwIds
{
  static Unit unit = new Unit("CreateSitDialog", "candle.fw.pres.dialogs", "1.2");
  /**
   * Key names for code sharing this dialog's pool; of these, only OK_BUTTON and CANCEL_BUTTON are
   * used in this class.
   */
  public static final String SIT_NAME = "SIT_NAME";
  public static final String SIT_DESCRIPTION = "SIT_DESCRIPTION";
  public static final String SIT_APPLICATIONS = "ALLOWED_APPS";
  public static final String SIT_APPLICATION = "-1032";
  public static final String OK_BUTTON = "OK_BUTTON";
  public static final String CANCEL_BUTTON = "CANCEL_BUTTON";
    public static final String DIALOG_STANDALONE = "DIALOG_STANDALONE";


  /**
     * @param f is the parent frame for this dialog.
     * @param component is the component the request came from, used to position the dialog.
     * @param dPool is the Datapool of the Panel.
     */
    public CreateSitDialog(Container f, Component component, PBasedPanelDataPool dPool)
    {
      super(f, true, 11, false);

      Function fn = unit.entry(entryOf.Public, "CreateSitDialog(Container,String,PBasedTable)");

      bundle = KfwBundle.getBundle();

      panel = bundle.getPanel("KFWc0081a", false);
      pool = dPool;
      okPressed = false;
      // From here on, the local name panel means the button panel; the content panel field was set
      // above, and layoutClientPane reads that field.
      EditButtonPanel panel = getButtonPanel();
      // Button index 1 is OK and 2 is Cancel, matching the pool keys they are stored under in
      // updateClientFromModel.
      okButton = panel.getButton(1);      
      cancelButton = panel.getButton(2);
      Dimension d = dialog.getToolkit().getScreenSize();
      setResizable(false);

      layoutClientPane();                  // If you want to do something with panel before, do it before this call.
     
      dialog.setTitle(bundle.getString(("KFWc0081b")));
      dialog.setModal(true);

      getWindow().pack();

      if(!updateClientFromModel())
        end();
		
        /*
	 * This is used to position the Situation creation dialog at the position from where
	 * the request to open the dialog came.
	 */
        Point origin=null;
        // Offsets the origin into the component by a tenth of its size. Example: a component at
        // (100, 200) sized 500 by 300 gives origin (150, 230). The component must be showing,
        // since getLocationOnScreen throws otherwise.
        if(component!=null)
        {
            Rectangle rect=component.getBounds();
            int rootHeight=rect.height;
            int rootWidth=rect.width;
            origin=new Point(component.getLocationOnScreen());
            origin.y +=(rootHeight)/10;
            origin.x +=(rootWidth)/10;
        }
          else
        {
            origin=new Point((d.width - getWindow().getSize().width) / 2,
        		     (d.height - getWindow().getSize().height) / 2);
        }
        
       	setSuitableLocation(origin,null);
        fn.exit();
    }
    
    
    protected Component getInitialFocusComponent()
    {
      // Delegates to the panel's class handler, which must be a CreateSitPanelHandler for the cast
      // to succeed.
      return((CreateSitPanelHandler)panel.getClassHandler()).getInitialFocusComponent();
    }


    private void layoutClientPane()
    {Function f = unit.entry(entryOf.Public, "layoutClientPane");

      // With no panel, the dialog shows only its buttons.
      if(panel != null)
        getClientPane().add(panel, BorderLayout.CENTER);
      f.exit();
    }

    public void editOK(EditEvent ee)
    {Function f = unit.entry(entryOf.Public, "editOK(EditEvent)"); 
      // The flag is set before ending, so okPressed() reports the outcome after the dialog ends.
      okPressed = true;
      updateModelFromClient();
      end();
      f.exit();
    }
    public void editCancel(EditEvent ee)
    {Function f = unit.entry(entryOf.Public, "editCancel(EditEvent)"); 
      okPressed = false;
      end();
      f.exit();
    }
    public void editHelp(EditEvent ee)
    {Function f = unit.entry(entryOf.Public, "editHelp(EditEvent)");

      HelpManager.loadTopic("kfw.dialog.createsit", null);

      f.exit();
    }

    public boolean okPressed()
    {Function fn = unit.entry(entryOf.Public, "okPressed");
    	return fn.exitFunction(okPressed);
    }
	
    public boolean updateClientFromModel()
    {Function fn = unit.entry(entryOf.Public, "updateClientFromModel");
	
    	// The buttons are stored in the pool before setData binds it to the panel.
    	pool.setInitialValue(OK_BUTTON,okButton);
    	pool.setInitialValue(CANCEL_BUTTON,cancelButton);
    	
    	panel.setData(pool);
    	
    	// Always reports success.
    	return fn.exitFunction(true);
    }
    public void updateModelFromClient()
    {Function fn = unit.entry(entryOf.Public, "updateModelFromClient");
	
    	panel.getData();
    	fn.exit();
    }
    /**
     * Runs the base cleanup, releases the panel, empties basePane and closes the window, then
     * drops the remaining references; okPressed keeps its last value.
     */
    public void cleanup()
    {
    	Function f = unit.entry(entryOf.Public, "cleanup()");
    	super.cleanup();
      
    	if(panel != null)
    	{
	    panel.cleanup();
	    panel = null;
    	}

    	if(basePane != null)
    	{
            basePane.removeAll();
            basePane = null;
    	}

      close();

      pool = null;
      result = null;
      bundle = null;
      frame = null;
      okButton = null;
      cancelButton = null;
      
      f.exit();
    }


    private Bundle bundle = null;     // Resource Bundle.
    private JPanel basePane = null;
    private CPanel panel = null;
    private PBased result = null;
    private boolean okPressed;
    private JButton okButton;
    private JButton cancelButton;
   
    private PBasedPanelDataPool pool = null;    	// Data model.
    private Container frame;
}
