/*
 * Builds a bordered panel with a wrapped, length-capped advice text area and a preview button, and
 * keeps that text in step with the edit model under the "-17004" property. The constructor lays
 * out every widget once. The one-shot activate runs the superclass activation and attaches a
 * document listener that enables the preview button only for non-blank text. It may also ask
 * JR_Utility to disable the base panel, depending on two model flags. updateFromEditState loads
 * the text, cut to 512 characters, and updateStateFromComponent writes it back. The preview button
 * copies the current text into the model and shows it in a modal dialog through a BrowserAdapter.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedModel;
import candle.fw.pres.EditAdapter;
import candle.fw.pres.ResString;
import candle.fw.pres.ResourceGroup;
import candle.fw.pres.WindowAdapter;
import candle.fw.pres.adapters.BrowserAdapter;
import candle.fw.resources.KfwBundle;
import candle.kjr.JR_Utility;
import candle.kjr.resource.Bundle;
import candle.kjr.swing.FixedLengthTextArea;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SituationAdvicePanel extends EditAdapter {
  // Constants
  private static final int MAX_ADVICE_LENGTH  = 512; 
  private static final int LABEL_FONT_STYLE   = Font.PLAIN;
  private static final int LABEL_FONT_SIZE    = 12;
  /**
   * Bundle keys for the group box title and, on the next line, the preview button label.
   */
  private static final String ADVICE_TITLE_KEY= "KFWq0004";
  private static final String PREVIEW_LBL_KEY = "KFWq0005";
  private static final int DEFAULT_SPACING    = 5;
  private static final int SMALL_TOP_SPACING  = 2;
  private static final int SMALL_LEFT_SPACING = 3;
  private static final int SMALL_BOT_SPACING  = 3;
  private static final int SMALL_RT_SPACING   = 4;
  private static final int SMALL_INSET        = 6;
  private static final int PREVIEW_WIDTH      = 500;
  private static final int PREVIEW_HEIGHT     = 500;

  // Class Data
  static Unit unit = null;
  static {unit = new Unit("SituationAdvicePanel", "candle.fw.pres.dialogs", "1.2");}
  
  // Object Data
  private transient JPanel        basePane;
  private transient JPanel        dataPane;
  /**
   * Enabled by the document listener, by updateFromEditState and when a preview dialog closes;
   * disabled while a preview is open or the text is blank.
   */
  transient          JButton      preview;
  private transient JDialog       dialog;
  /**
   * Set by the first activate call so later calls do nothing; updateStateFromComponent checks it
   * to load from the model when activation never happened.
   */
  private transient boolean       activated;
  private            JTextArea    textArea;
  /**
   * Created at most once by addSyncListeners and kept, so removeSyncListeners can detach the same
   * instance.
   */
  private            DocumentListener documentListener;

  /***************************************************************************
   * Default constructor.
   ***************************************************************************/
  public SituationAdvicePanel() {
    Function fn = unit.entry(entryOf.Public, "SituationAdvicePanel()");
    // All widgets are built here, so getComponent returns a ready panel before activate is ever
    // called.
    layoutEditor();
    fn.exit();
  }

  /***************************************************************************
   * Activates this panel once and registers its listeners.
   ***************************************************************************/
  public void activate() {
    Function f = unit.entry(entryOf.Public, "activate()");
    // The guard makes activation one-shot, so super.activate and the property checks below run
    // only on the first call.
    if (activated == false) {
      activated = true;
      super.activate();
      addSyncListeners();
      // Disable the panel unless both the -1036 flag and the
      // modify permission are set.
      PBasedModel model = (PBasedModel)getEditModel();
      // Both values are unboxed directly, so the model must hold a Boolean under each key by the
      // time the panel is first activated.
      Boolean isTivoli = (Boolean)model.getProperty("-1036");
      Boolean allowed  = (Boolean)model.getProperty("SituationPropertiesDialog.situationModifyAllowed");
      if ((isTivoli.booleanValue() == false) || (allowed.booleanValue() == false)){
        JR_Utility.setEnabled(basePane, false);
      }
    }
    f.exit();
  }

  /***************************************************************************
   * Creates and returns the ResourceGroup for this EditAdapter.
   ***************************************************************************/
  public ResourceGroup createResourceGroup(){
    Function f = unit.entry(entryOf.Public, "createResourceGroup()");
    ResourceGroup res = new ResourceGroup("SITADVICE");
    // The group is stored under the "-1031" property as well as being returned.
    putProperty("-1031", res);
    return (ResourceGroup)f.exitFunction(res);
  }

  /***************************************************************************
   * Frees this EditAdapter and any resources it holds.
   ***************************************************************************/
  public void cleanup(){
    Function f = unit.entry(entryOf.Public, "cleanup()");  
    super.cleanup();
    setClientAdapter(null);
    // The listener is detached before textArea and documentListener are cleared;
    // removeSyncListeners does nothing unless both are still set.
    removeSyncListeners();
    if (basePane !=null) {
      basePane.removeAll();
      basePane = null;
    }
    if (dataPane !=null) {
      dataPane.removeAll();
      dataPane = null;
    }
    // After cleanup getComponent returns null, and nothing here rebuilds the widgets.
    textArea = null;
    preview = null;
    documentListener = null;
    dialog = null;
    f.exit();
  }
  
  /***************************************************************************
   * one-time dialog layout
   ***************************************************************************/
  private void layoutEditor() {
    Function f = unit.entry(entryOf.Private, "layoutEditor()");
    
    // create panels
    Bundle bundle = KfwBundle.getBundle();
    // Despite the variable name, the title font uses Font.PLAIN at size 12, with the family name
    // read from the bundle.
    Font boldLabel = new Font(bundle.getString("font0001"), LABEL_FONT_STYLE,LABEL_FONT_SIZE);
    basePane = new JPanel(new BorderLayout());
    basePane.setBorder(BorderFactory.createEmptyBorder(DEFAULT_SPACING,
                DEFAULT_SPACING, DEFAULT_SPACING, DEFAULT_SPACING));
    
    // advice group box
    dataPane = new JPanel(new BorderLayout());
    dataPane.setBorder(BorderFactory.createTitledBorder(
        BorderFactory.createEtchedBorder(),
        bundle.getString(ADVICE_TITLE_KEY), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION,
        boldLabel, Colors.borderTextForeground()));
    // A zero minimum size lets enclosing layouts shrink the group box instead of holding it at the
    // scroll pane's size.
    dataPane.setMinimumSize(new Dimension(0,0));

    // text area
    textArea = new FixedLengthTextArea(MAX_ADVICE_LENGTH);
    // Word wrapping keeps long advice inside the visible width, so the scroll pane only needs to
    // scroll vertically.
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);
    JScrollPane scrollPane = new JScrollPane (textArea);
    dataPane.add(scrollPane, BorderLayout.CENTER);
    
    // Add the group box to the main panel
    basePane.add(dataPane, BorderLayout.CENTER);
    
    // preview button
    preview = new JButton(bundle.getString(PREVIEW_LBL_KEY));
    JPanel pnlPreview = new JPanel();
    pnlPreview.setLayout(new BoxLayout (pnlPreview, BoxLayout.X_AXIS));
    pnlPreview.setBorder(BorderFactory.createEmptyBorder (SMALL_TOP_SPACING,
          SMALL_LEFT_SPACING, SMALL_BOT_SPACING, SMALL_RT_SPACING));
    // The leading glue pushes the button to the right edge, and the strut leaves a 6-pixel gap to
    // its right.
    pnlPreview.add(Box.createHorizontalGlue());
    pnlPreview.add(preview);
    pnlPreview.add(Box.createHorizontalStrut(SMALL_INSET));
    pnlPreview.add(Box.createVerticalGlue());
    basePane.add(pnlPreview, BorderLayout.SOUTH);
    
    // Preview button listener
    preview.addActionListener(new ActionListener () {
      public void actionPerformed(ActionEvent e) {
        createAdvicePreview();
      }
    });
    
    f.exit();
  }
  
  /***************************************************************************
   * Displays a modal preview of the advice text, so the User can see how
   * the proposed advice will look.
   ***************************************************************************/
  public void createAdvicePreview() {
    Function f = unit.entry(entryOf.Private, "createAdvicePreview ()");

    // create a dialog and add the infopane
    Frame frame = WindowAdapter.getFrame((Container) getComponent());
    // The true argument makes the dialog modal. A new dialog replaces this field on every preview
    // click.
    dialog = new JDialog(frame, ResString.getString("PREVIEW"), true);
    final BrowserAdapter infopane = new BrowserAdapter();
    MutablePBased state = getState();
    
    // get the advice
    PBasedModel model = (PBasedModel) getEditModel();
    // Previewing writes the current text into the edit model, so the model's "-17004" value
    // changes even if the user never saves.
    model.putProperty("-17004",
                                 textArea.getText());
    // The state gets a one-element array naming "-17004" under "-4009", and the adapter then
    // receives that state under "-1029".
    state.putProperty("-4009",
          new String[] {"-17004"});
    // set model and adapter state
    infopane.putProperty("-1029", state);
    // validate and populate the model
    try {
        infopane.initialize(null);
        infopane.updateComponentFromModel(model);
    } catch (Exception ex) {
      // Ignore any exceptions and show whatever could be loaded.
    }
    // Listener registration and the state-driven refresh run even when initialization or the model
    // update threw.
    infopane.registerComponentListeners();
    infopane.updateComponentFromState();
    
    // prepare the dialog panel
    JPanel buttonPanel = new JPanel();
    JButton closeButton = 
        new JButton(ResString.getString("CLOSE")); 
    // buttonPanel keeps its default FlowLayout, which centres the single Close button in the row.
    buttonPanel.add(closeButton, BorderLayout.CENTER);

    dialog.getContentPane().add((java.awt.Component)infopane.getComponent(), 
                                          BorderLayout.CENTER);
    dialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    
    // pack lays out the children first; setSize then replaces the packed size with a fixed 500 by
    // 500.
    dialog.pack();
    dialog.setSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
    
    // center the dialog
    java.awt.Dimension screenSize = dialog.getToolkit().getScreenSize();
    // The dialog is centred on the screen: on a 1280 by 1024 screen the 500 by 500 dialog is
    // placed at (390, 262).
    dialog.setLocation((screenSize.width-dialog.getSize().width)/2 ,
                       (screenSize.height-dialog.getSize().height)/2);
    dialog.toFront();

    // display the dialog
    preview.setEnabled(false);
    // Closing from the title bar only re-enables the preview button. The Close button also hides
    // the dialog, ends the BrowserAdapter and disposes the dialog.
    WindowListener winListener = new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent e){
        preview.setEnabled(true);
      }
    };
    dialog.addWindowListener(winListener);
    closeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent a) {
        dialog.setVisible(false);
        infopane.end();
        dialog.dispose();
        preview.setEnabled(true);
      }
    });
    
    // Because the dialog is modal, this call returns only after the dialog has closed.
    dialog.show(true);
    f.exit();
  }
  
  /***************************************************************************
   * Remove any Listeners registred by this object.
   ***************************************************************************/
  protected void removeSyncListeners(){
    Function f = unit.entry(entryOf.Private, "removeSyncListeners()");
    // This does nothing unless a listener was attached, so calling it before activation is a
    // no-op.
    if (textArea != null && documentListener != null)
      textArea.getDocument().removeDocumentListener(documentListener);
    f.exit();
  }
  
  /***************************************************************************
   * Register any Listeners necessary to keep the Panel consistent with the model.
   ***************************************************************************/
  protected void addSyncListeners(){
    Function f = unit.entry(entryOf.Private, "addSyncListeners()");
    if (textArea != null) {
      // The null check stops a second listener being attached if addSyncListeners runs again.
      if (documentListener == null) {
        documentListener = new TextAreaDocumentListener();
        textArea.getDocument().addDocumentListener(documentListener);
      }
    }
    f.exit();
  }
  
  // Enables the preview button only while the text area holds non-blank text.
  class TextAreaDocumentListener implements DocumentListener {
    public void insertUpdate(DocumentEvent e) {
      // The whole text is trimmed before the check, so content of only three spaces leaves the
      // button disabled, while " a " enables it.
      String text = textArea.getText().trim();
      if (text.length() > 0)
        preview.setEnabled(true);
      else
        preview.setEnabled(false);
    }
    /**
     * This mirrors insertUpdate, so deleting down to blank text disables the button again.
     */
    public void removeUpdate(DocumentEvent e) {
      String text = textArea.getText().trim();
      if (text.length() > 0)
        preview.setEnabled(true);
      else
        preview.setEnabled(false);
    }
    /**
     * changedUpdate reports attribute changes, not inserted or removed text, so there is nothing
     * to recompute.
     */
    public void changedUpdate(DocumentEvent e) {
      // do nothing
    }
  }
  
  /***************************************************************************
   * Returns the root component of this EditAdapter.
   ***************************************************************************/
  public Object getComponent() {
    return (basePane);
  }

  /***************************************************************************
   * Copies the advice text into the edit model.
   ***************************************************************************/
  public void updateStateFromComponent() {
    Function f = unit.entry(entryOf.Public, "updateStateFromComponent()");
    
    // If activate never ran, the text area was never loaded from the model, so it is filled first.
    // Without this, an empty area would overwrite the stored advice.
    if (!activated) {
      updateFromEditState();
    }
    PBasedModel model = (PBasedModel) getEditModel();
    
    // transfer the data from the controls to the bean
    if (model != null) {
      // The raw, untrimmed text is stored, so surrounding whitespace is kept in the model.
      model.putProperty("-17004", textArea.getText());
    }
    f.exit();
    return;
  }
  
  /***************************************************************************
   * Nothing to validate.
   ***************************************************************************/
  public void validate() throws InvalidObjException {
    Function f = unit.entry(entryOf.Public, "validate()");
    f.exit();
  }

  /***************************************************************************
   * Loads the advice text from the edit model.
   ***************************************************************************/
  public void updateFromEditState() {
    Function f = unit.entry(entryOf.Public, "updateFromEditState()");
    PBasedModel model =  (PBasedModel)getEditModel();
    //populate the text area from the model
    if (model != null ) {
    
      //advice text
      String advice = (String) model.getProperty("-17004");

      // A null advice leaves both the text area and the preview button unchanged.
      if (advice != null) {
        if (advice.length() > MAX_ADVICE_LENGTH)
          advice = advice.substring(0, MAX_ADVICE_LENGTH);
        textArea.setText(advice);
        // This runs after setText and overrides whatever the document listener set during it. The
        // length is not trimmed here, so whitespace-only advice ends with the button enabled.
        if (textArea.getText().length() > 0)
          preview.setEnabled(true);
        else
          preview.setEnabled(false);
      }
   }
    f.exit();
  }
  
}
