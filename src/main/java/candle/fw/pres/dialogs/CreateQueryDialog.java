/*
 * Modal dialog that collects a new query's name, description, data source, SQL flag and category
 * from the KFWc0092 panel and writes them into the caller's PBasedModel. The constructor loads the
 * panel, packs and centres the window, and hooks a document listener on the name field. That
 * listener keeps OK disabled until the name starts with a non-whitespace character. editOK pulls
 * the panel data and copies pool values into the model, together with the handler's static
 * data-source set and category lookup, then closes the dialog through editCancel.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.resources.KfwBundle;
import candle.fw.util.FailedOperationException;
import candle.kjr.JR_Utility;
import candle.kjr.help.HelpManager;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelBaseHandler;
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

public class CreateQueryDialog extends DialogAdapter
{
 private static Unit unit = new Unit("CreateQueryDialog", "candle.fw.pres.dialogs", "1.2");
  private CPanel      panel;
  private JTextComponent nameField;
  private NameFieldListener nameListener;

  /**
   * Built in loadQueryPanel and bound to the panel; editOK reads the entered values back from it
   * by component name.
   */
  private PanelDataPool panelDataPool;
  /**
   * Caller-owned model that editOK fills; the dialog only writes to it.
   */
  private PBasedModel queryModel;

  public CreateQueryDialog(Container frame, PBasedModel queryModel, String subSystem)
  {super(frame, true, 11, false);

   Function f = unit.entry(entryOf.Public, "CreateQueryDialog(Container,String)");

   this.queryModel = queryModel;

   setTitle(subSystem);

   setResizable(false);

   // loadQueryPanel also sets the panel, nameField and panelDataPool fields; a null result means
   // the bundle had no such panel, and the constructor throws below.
   panel = loadQueryPanel();

   if(panel != null){

     getClientPane().add(panel, BorderLayout.CENTER);
     // Packing first gives the window its preferred size, which the centring arithmetic below
     // needs. Example: a 1024-pixel-wide screen and a 400-pixel-wide dialog give x = (1024 - 400)
     // / 2 = 312.
     getWindow().pack();

     nameField.requestFocus();

     // Must follow panel loading because the listener attaches to nameField's document; a second
     // call adds nothing, since nameListener is then set.
     registerComponentListeners();

     // OK stays disabled until a name is entered
     buttonPanel.setEnabled(1, false);

    Dimension screen = dialog.getToolkit().getScreenSize();

    dialog.setLocation((screen.width - getWindow().getSize().width) / 2,
                       (screen.height - getWindow().getSize().height) / 2);

    // Shrink the packed height by 200 pixels
    dialog.setSize(getWindow().getSize().width,getWindow().getSize().height-200);
    f.exit();
   }else{
     if(f.isTracing(classOf.Error))
       f.print("Error: Construction of Create Query dialog has failed");
     throw new FailedOperationException();
   }
 }

 protected Component getInitialFocusComponent()
 {
   setInitialFocus(CreateQueryHandler.QUERYNAME_FIELD);
   // Focus is requested through the panel's handler instead, so no component is returned.
   return null;
 }

 private void setInitialFocus(int id)
 {CPanelBaseHandler handler;

   if((handler = (CPanelBaseHandler)panel.getClassHandler()) != null)
       ((CreateQueryHandler)handler).setFocus(id);
 }

  public void registerComponentListeners()
 {Function f = unit.entry(entryOf.Public, "registerComponentListeners()");

   if(panel != null && nameListener == null && nameField != null){
    nameListener = new NameFieldListener();
     nameField.getDocument().addDocumentListener(nameListener);
   }

   f.exit();
 }

 public void deregisterComponentListeners()
 {Function f = unit.entry(entryOf.Public, "deregisterComponentListeners()");

  if(panel != null && nameListener != null && nameField != null){
     nameField.getDocument().removeDocumentListener(nameListener);
     nameListener = null;
   }

  f.exit();
 }

  public void editOK(EditEvent ee)
  {Function f = unit.entry(entryOf.Public, "editOK(EditEvent)");
    // Shows a busy cursor and disables the window while values are copied; the window is not
    // re-enabled here because editCancel closes it afterwards.
    UIFeedbackMgr.setForegroundBusy((java.awt.Component)getComponent(), true);

    JR_Utility.setEnabled(getWindow(),false);

    /*
     * Get the values from the panel and copy them into the query model
     */

    panel.getData();

    queryModel.putProperty("-1022", panelDataPool.getCurrentValue("Name_Field"));

    String description = (String)panelDataPool.getCurrentValue("Description_Field");

    // A missing description is stored as an empty string, so this property is never null.
    if(description != null)
      queryModel.putProperty("-1023", description);
    else
      queryModel.putProperty("-1023", "");

    // The set comes from CreateQueryHandler.getData and holds the selected row's type and name; it
    // is empty when no row is selected.
    queryModel.putProperty("-2504", CreateQueryHandler.getSelectedDataSource());

    queryModel.putProperty("-2505", panelDataPool.getCurrentValue("SQL_Check_Box"));

    String tempAffinity = (String)panelDataPool.getCurrentValue("Category_Chooser");

    // Maps the chooser's display text back to the key kept by the handler; a category typed
    // through the New button is not in that map, so the else branch stores the typed text itself.
    String affinity = CreateQueryHandler.lookUpAffinity(tempAffinity);

    if(affinity != null){
     queryModel.putProperty("-1032", affinity);
    }else{
     queryModel.putProperty("-1032", panelDataPool.getCurrentValue("Category_Chooser"));
    }

    UIFeedbackMgr.setForegroundBusy((java.awt.Component)getComponent(), false);

    // Reuses the cancel path to end and close the dialog once the model is filled.
    editCancel(ee);

    f.exit();
  }

  public void editCancel(EditEvent ee)
  {Function f = unit.entry(entryOf.Public, "editCancel(EditEvent)");

     end();
     close();

   f.exit();
  }

  public void editHelp(EditEvent ee)
  {Function f = unit.entry(entryOf.Public, "editHelp(EditEvent)");

   HelpManager.loadTopic("kfw.dialog.createquery", null);

   f.exit();
  }

  public void cleanup()
  {
   // Base cleanup runs first, then the panel's, and the panel-related references are dropped.
   super.cleanup();

   if(panel != null)
     panel.cleanup();

   panel = null;
   nameField = null;
   nameListener = null;
   panelDataPool = null;
  }

 private void syncOK(Document doc)
 {boolean enabled = false;

  // OK is enabled only when the name is non-empty and its first character is not whitespace: "abc"
  // enables it, while " abc" and "" do not. Only the first character is checked, so "a " passes.
  if((doc != null) && doc.getLength() > 0){
    // If getText fails, the exception is swallowed and enabled stays false.
    try{
    if(Character.isWhitespace(doc.getText(0, 1).charAt(0)))
       enabled = false;
    else
       enabled = true;
    }
   catch(Exception exc){}
  }

  buttonPanel.setEnabled(1, enabled);
 }

 private CPanel loadQueryPanel()
 {Function f = unit.entry(entryOf.Private, "loadQueryPanel()");

  // Assigns the field directly as well as returning it; nameField and the pool exist only when the
  // bundle supplies the panel.
  panel = KfwBundle.getBundle().getPanel("KFWc0092", false);
  if(panel != null){
     nameField = (JTextComponent)panel.getComponent("Name_Field");
     panelDataPool = new PBasedPanelDataPool();
     panelDataPool.setInitialValue("-1022", " ");
     panelDataPool.setInitialValue("-1023", " ");
     panel.setData(panelDataPool);
  }

  return((CPanel)f.exitFunction(panel));
 }

 /**
  * Re-evaluates the OK button on every insert or removal in the name field; changedUpdate reports
  * only attribute changes, which cannot alter the text, so it does nothing.
  */
 class NameFieldListener implements DocumentListener
 {
   public void insertUpdate(DocumentEvent de)
   {
     syncOK(de.getDocument());
   }

   public void removeUpdate(DocumentEvent de)
   {
     syncOK(de.getDocument());
   }

   public void changedUpdate(DocumentEvent de)
   {}
 }
}
