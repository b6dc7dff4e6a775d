/*
 * Edit adapter that presents terminal configuration as a JTabbedPane with tabs along the bottom.
 * Construction only creates the empty pane. updateFromEditState then reads the edit state and the
 * edit definition, which must be a TerminalScriptMgr, adds a connection tab and a scripts tab, and
 * links the connection panel to the scripts panel. validate and updateStateFromComponent use those
 * two panels, so updateFromEditState must run first. updateStateFromComponent writes host, port,
 * terminal type and auto-connect/disconnect settings from the connection panel into the state
 * model, and cleanup releases the panels and the pane.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedModel;
import candle.fw.pres.EditAdapter;
import candle.fw.pres.ResourceGroup;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.adapters.ChartConstants;
import candle.fw.pres.adapters.TerminalScriptMgr;
import candle.fw.resources.TerminalBundle;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;

public class
TerminalConfigPanel
extends EditAdapter
implements ChartConstants, ActionListener
{
  static Unit unit = null;
  static Bundle resBundle;

  /**
   * A panel containing tabs with configuration data
   */
  private JTabbedPane      basePane;
  private TerminalScriptsPanel scriptMgrPane;
  private TerminalConnectionPanel connectionPane;

  private TerminalZoomConfigPanel zoomPane;
  /**
   * non-ui objects
   */
  private PBasedModel def;
  private PBasedModel state;


  /**
   * Panels implementing this are checked by validate; a panel that does not implement it is
   * treated as valid.
   */
  interface TerminalConfigPanelSupplier {
    public boolean validateFields();
  }

  static {
 	   // The trace unit and the terminal resource bundle are set once at class load, before any
 	   // instance or make call uses them.
 	   unit =  new Unit("TerminalConfigPanel","candle.fw.pres.dialogs","1.2");
 	   resBundle   = TerminalBundle.getBundle();
   }
  /**
   * the traditional factory for creating this object
   *
   * @return new instance of TerminalConfigPanel
   */
  public static TerminalConfigPanel
  make() {
     Function f = null;

    f = unit.entry(entryOf.Public, "make");
    return (TerminalConfigPanel) f.exitFunction(new TerminalConfigPanel());

  }


  /*
   * Constructor
   *
   */
  public
  TerminalConfigPanel()
  throws NullPointerException
  {
    Function f = null;

    f = unit.entry(entryOf.Public, "TerminalConfigPanel");

    init();

    f.exit();
  }


  /**
   * Creates the tabbed base pane with tabs at the bottom
   */
  public void
  init()
  {
    Function f = null;

    f = unit.entry(entryOf.Public, "init");
    basePane = new JTabbedPane();
       basePane.setTabPlacement(JTabbedPane.BOTTOM);
    f.exit();
  }


  /**
   * Creates a resource group named "CONFIG", stores it on this adapter under property "-1031" and
   * returns the same object. Each call replaces the stored group with a new one.
   */
  public ResourceGroup
  createResourceGroup()
  {
    Function f = null;

    f = unit.entry(entryOf.Public, "createResourceGroup");

    ResourceGroup resourceGroup = new ResourceGroup("CONFIG");
    putProperty("-1031", resourceGroup);

    return (ResourceGroup) f.exitFunction(resourceGroup);
  }


  /**
   * Builds the connection and scripts tabs from the edit state and definition
   */
  public void
  updateFromEditState() {
    Function f = null;

    f = unit.entry(entryOf.Public, "updateFromEditState");

    MutablePBased tmp = null;
    // The edit state is cast to PBasedModel, so an edit state of another MutablePBased type throws
    // ClassCastException here.
    this.state = (PBasedModel) getEditState();
    tmp = getEditDef();

    // The edit definition serves both as the connection panel's definition and, through this cast,
    // as the scripts manager. A definition that is not a TerminalScriptMgr fails at this cast.
    TerminalScriptMgr mgr  = (TerminalScriptMgr) tmp;


    /*
     *  debug
     */
    if ( f.isTracing(classOf.Detail)){f.print("mgr:" + mgr + ")");}



    connectionPane = new TerminalConnectionPanel(tmp);
    // Each call appends two tabs without removing earlier ones, so a second call would leave four
    // tabs.
    basePane.addTab(resBundle.getString("TRM011"),
                   new ImageIcon(resBundle.getImage("TRM114")),
                   connectionPane,
                   null);

    /*
     * Create the group pane for the active elements
     */
    scriptMgrPane = new TerminalScriptsPanel(mgr);
    basePane.addTab(resBundle.getString("TRM012"),
                   new ImageIcon(resBundle.getImage("TRM112")),
                   scriptMgrPane,
                   null);
   // add the reference connection panel
    connectionPane.saveReferenceToTerminalScriptsPanel(scriptMgrPane);

    f.exit();
  }


  /**
   * Validates that all of the fields on the TerminalConfigPanel are valid
   * and properly formatted.  Throws an InvalidObjException if any fields are
   * invalid.  Utilizes the validateFields() method of TerminalConfigPanelSupplier.
   */
  public void validate()
         throws InvalidObjException
  {
     boolean autoConnect = true;

    // The connection pane is checked first, so when both panels are invalid the exception names
    // the connection pane.
    if (connectionPane instanceof TerminalConfigPanelSupplier
       && !((TerminalConfigPanelSupplier)connectionPane).validateFields())
       throw new InvalidObjException("Invalid data in Connection Pane");

    if (scriptMgrPane instanceof TerminalConfigPanelSupplier
       && !((TerminalConfigPanelSupplier)scriptMgrPane).validateFields()) {
       throw new InvalidObjException("Invalid data in Terminal Scripts Pane");
    }
  }


  public Object
  getComponent()
  {
    Function f = null;

    f = unit.entry(entryOf.Public, "getComponent");
    // Returns the same pane as getLayoutComponent; after cleanup it is null.
    return (JTabbedPane) f.exitFunction(basePane);
  }


  /**
   * Returns our layout component (which happens to be our only, and
   * starting, component).
   */
  public Object
  getLayoutComponent()
  {
    Function f = null;

    f = unit.entry(entryOf.Public, "getLayoutComponent");
    return (JTabbedPane) f.exitFunction(basePane);
  }

  /**
   * Updates the GUI from the model
   */
  public void
  updateComponentFromState() {
   Function f = null;

   f = unit.entry(entryOf.Public, "updateComponentFromState");

   f.exit();
  }


  /**
   * Updates the model from the GUI
   */
  public void
  updateStateFromComponent() {
     Function f = null;

      f = unit.entry(entryOf.Public, "updateStateFromComponent");

      // Nothing is written unless the connection panel's return code is true; otherwise all six
      // values are stored in state, each under its own key.
      if ( connectionPane.getReturnCode() ) {
          String host = connectionPane.getHost();
               state.putProperty("-5200", host);

               Integer port = connectionPane.getPort();
               state.putProperty("-5201", port);

               String term = connectionPane.getTerminalType();
               state.putProperty("-5203", term);

               Boolean bool = connectionPane.getAutoConnect();
               state.putProperty("-5210", bool);

               Integer val = connectionPane.getAutoDisconnect();
               state.putProperty("-5211", val);

               Long timeout = connectionPane.getAutoDisconnectTimeoutMinutes();
               state.putProperty("-5213", timeout);
      }

      f.exit();
  }


  public void
  updateComponentFromModel(PBasedModel model)
  {
    Function f = null;

    f = unit.entry(entryOf.Public, "updateComponentFromModel");
    f.exit();
  }


  /**
   * Release system resources.
   *
   */
  public void
  cleanup()
  {
    Function f = null;

    f = unit.entry(entryOf.Public, "cleanup");

    super.cleanup();

    // Exceptions from the panel cleanups are swallowed so the references below are still cleared.
    // A failure in the scripts panel's cleanup, however, skips the remaining panel cleanups.
    try {
        if (scriptMgrPane != null) scriptMgrPane.cleanup();
        if (connectionPane != null) connectionPane.cleanup();
        if (zoomPane != null) zoomPane.cleanup();
    }
    catch (Exception e) {
    }

    // release objects
    basePane = null;
    scriptMgrPane = null;
    connectionPane = null;
    zoomPane = null;
    def = null;
    state = null;

    f.exit();
  }

  /**
   * This is where the handler is triggered.
   */
  public void
  actionPerformed(ActionEvent e)
    throws  NullPointerException
  {
    Function f = null;

    f = unit.entry(entryOf.Public, "actionPerformed");

    // The busy indicator is turned on and then off around the handling. The event source must be a
    // Component, or the cast throws ClassCastException before the indicator is cleared.
    UIFeedbackMgr.setForegroundBusy((Component)getComponent(), true, true);
    // get the user object as a string

    Object obj = e.getSource();

    ((Component) obj).getName();

    UIFeedbackMgr.setForegroundBusy((Component)getComponent(), false, true);

    f.exit();
  }


  /**
   * accessor to activate this component
   */
  public void
  activate()
  {
    Function f = null;

    f = unit.entry(entryOf.Public, "activate");

    // Superclass activation runs only when the adapter is not already active, so repeated calls do
    // nothing.
    if (!isActive())
      super.activate();

    f.exit();

  }
}
