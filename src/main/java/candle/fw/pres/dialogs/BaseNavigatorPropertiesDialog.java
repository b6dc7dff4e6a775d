package candle.fw.pres.dialogs;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.resources.KfwBundle;
import candle.fw.util.FailedOperationException;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.PanelDataPool;
import candle.kjr.resource.Bundle;
import candle.kjr.swing.FixedLengthTextArea;
import candle.kjr.swing.FixedLengthTextField;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * A base dialog to support NavigatorObject properties.
 */
public abstract class BaseNavigatorPropertiesDialog extends DialogAdapter {

  /**
   * Used both as the component name looked up in the panel and as the "-1020" document tag that
   * syncOK reads to tell which field changed.
   */
  static String NameId = "NAME";

  static String DescriptionId = "DESCRIPTION";

  // property keys
  private static String propertyName = "-1022";

  private static String propertyDescription = "-1023";

  private static Unit unit = null; // This Class's Unit

  protected CPanel panel;

  protected Bundle bundle;

  protected FixedLengthTextField nameField;

  protected FixedLengthTextArea descField;

  protected PanelDataPool panelDataPool;

  protected MutablePBased itemDescription; // The item being viewed

  protected MutablePBased viewDescription; // The description of the view

  protected boolean dialogCanceled;

  protected Exception dialogException;

  protected boolean readOnly;

  private TextInputFieldListener textInputListener;

  private FocusListener promptListener;

  static {
    unit = new Unit("BaseNavigatorPropertiesDialog",
        "candle.fw.pres.dialogs", "1.2"); //$NON-NLS-1$
  }

  /**
   * Construct a new basic properties dialog for KFW
   * 
   * @param container the container for this dialog
   * @param panelName the name of the panel to be used
   * @param dialogTitle the dialog title to use
   * @param viewSize if not null, the dialog is given a fixed default size
   * @param itemDesc this Object's description
   * @param viewDesc the description of the view
   * @param readOnly If true, dialog is read-only
   */

  protected BaseNavigatorPropertiesDialog(Container container, String panelName,
      String dialogTitle, Dimension viewSize, PBased itemDesc,
      PBased viewDesc, boolean readOnly) {

    // Read-only mode gets a different button set and cannot float; editable mode can.
    super(container, true, readOnly ? 9 : 11, !readOnly);
    Function fn = unit.entry(entryOf.Public, "BaseNavigatorPropertiesDialog(Container,String,PBased,PBased,boolean)"); //$NON-NLS-1$;
    // Initialize defaults
    bundle = KfwBundle.getBundle();
    // Both descriptions must be MutablePBased or the cast throws ClassCastException; a null passes
    // the cast.
    itemDescription = (MutablePBased) itemDesc;
    viewDescription = (MutablePBased) viewDesc;
    this.readOnly = readOnly;

    setTitle(dialogTitle);
    setResizable(true);

    // create GridBagPanel
    panel = KfwBundle.getBundle().getPanel(panelName, false);

    // Without a panel nothing is built and the constructor throws, so callers never get a
    // half-built dialog.
    if (panel != null) {
      // initialize name field
      nameField = (FixedLengthTextField) panel.getComponent(NameId);
      // getMaxLength and initPanel are abstract and run from this constructor, so subclass
      // implementations must not rely on subclass instance fields, which are not yet initialized.
      nameField.setMaxLength(getMaxLength("-1022"));
      // Tags the document so syncOK can send focus back to the field whose text changed.
      nameField.getDocument().putProperty("-1020", NameId);

      // initialize description field
      descField = (FixedLengthTextArea) panel.getComponent(DescriptionId);
      descField.getDocument().putProperty("-1020", DescriptionId);
      // The description area is 40 columns by 3 rows and wraps at word boundaries instead of
      // scrolling sideways.
      descField.setColumns(40);
      descField.setRows(3);
      descField.setLineWrap(true);
      descField.setWrapStyleWord(true);
      descField.setMaxLength(getMaxLength("-1023"));

      // create data pool for panel
      panelDataPool = new PBasedPanelDataPool();

      // initial panel
      initPanel(panel);
      // Set data into panel
      panel.setData(panelDataPool);

      // Add panel to dialog
      getClientPane().add(panel, BorderLayout.CENTER);

      // Set the size of properties panel and dialog box.
      getWindow().pack();

      // set initial focus on name field
      nameField.requestFocus();

      // register component listeners
      registerComponentListeners();

      // set status window bar to display
      setStatus(" ");

      // Listeners are registered after panel.setData, so loading the initial data fires no syncOK;
      // in edit mode OK stays disabled until the first edit.
      if (readOnly) {
        // enable Close button only in View mode.
        buttonPanel.setEnabled(1, true);
        nameField.setEnabled(false);
        descField.setEnabled(false);
      } else {
        // disable Ok button in edit mode until input is validated.
        buttonPanel.setEnabled(1, false);
      }

      // Center dialog on screen
      Window win = getWindow();

      // Only the null-ness of viewSize matters; any non-null value gives 550 x 500.
      if (viewSize != null)
        win.setSize(new Dimension(550, 500));
      // Centers on screen, e.g. 550 x 500 on 1920 x 1080 gives (685, 290); a dialog larger than
      // the screen gets negative coordinates.
      Dimension dlgSize = win.getSize();
      Dimension frmSize = dialog.getToolkit().getScreenSize();
      dialog.setLocation((frmSize.width - dlgSize.width) / 2,
          (frmSize.height - dlgSize.height) / 2);
      fn.exit();
    } else {
      if (fn.isTracing(classOf.Error)) {
        fn.print("Error: Construction of Properties dialog has failed"); //$NON-NLS-1$
      }
      throw new FailedOperationException();
    }
  }

  /**
   * Get data value for the field with the given key
   * 
   * @param key the field id associated with the data
   * @return the value associated with the specified key or null
   */

  Object getData(String key) {
    // A null key returns null without consulting the data pool.
    if (key != null)
      return panelDataPool.getCurrentValue(key);
    else
      return null;
  }

  /**
   * Get minimum length of field specified by key
   * 
   * @param key the field id associated with the data
   * @return minimum length value
   */

  protected abstract int getMinLength(String key);

  /**
   * Get maximum length of field specified by key
   * 
   * @param key the field id associated with the data
   * @return maximum length value
   */

  protected abstract int getMaxLength(String key);

  /**
   * Install our listeners.
   */
  public void registerComponentListeners() {
    Function fn = unit.entry(entryOf.Public, "registerComponentListeners()"); //$NON-NLS-1$
		// With no panel there are no fields to watch, so only the base listeners are installed.
		if(panel == null)
			super.registerComponentListeners();
		else
		{
			// The null checks make repeated calls install each listener only once.
			if(textInputListener == null)
			{
				textInputListener = new TextInputFieldListener();
                if (nameField != null)
                    nameField.getDocument().addDocumentListener(textInputListener);
                if(descField != null)
                    descField.getDocument().addDocumentListener(textInputListener);
	        }
            // The prompt listener is attached only when both fields exist, because it is added to
            // both.
            if(promptListener == null && nameField != null && descField != null)
            {
                promptListener = new FocusListener() {
					public void focusLost(FocusEvent ev)
					{
						if(panel != null)
							setStatus(" ");
			        }
		            public void focusGained(FocusEvent ev)
					{
						if(panel != null)
						{
							String msg = null;
							// Focus on any other component leaves msg null, so the status bar is
							// unchanged.
							if(ev.getComponent() == nameField)
						    	msg = MessageFormat.format(bundle.getString("KFWc0516"), new String[] {getPropertiesObjectPromptText()}); //$NON-NLS-1$
							else if(ev.getComponent() == descField)
						    	msg = MessageFormat.format(bundle.getString("KFWc0517"), new String[] {getPropertiesObjectPromptText()}); //$NON-NLS-1$
							if(msg != null)
								setStatus(msg);
						}
					}
                };
				nameField.addFocusListener(promptListener);
                descField.addFocusListener(promptListener);
            }
        }
		fn.exit();
  }

  /**
   * Return the component to which available focus should be given when this
   * dialog is first displayed.
   * 
   * @return The component to which available focus should be given when this
   *         dialog is first displayed.
   */
  protected Component getInitialFocusComponent() {
	    return nameField;
  }

  /**
   * Deinstall our listeners.
   */

  public void deregisterComponentListeners() {
    Function fn = unit.entry(entryOf.Public, "deregisterComponentListeners()"); //$NON-NLS-1$

    // Resetting the listeners to null lets a later registerComponentListeners install them again.
    if (panel != null && textInputListener != null)
    {
        if (nameField != null)
          nameField.getDocument().removeDocumentListener(textInputListener);
        if(descField != null)
            descField.getDocument().removeDocumentListener(textInputListener);
   		textInputListener = null;
    }
    if(promptListener != null)
    {
        if (nameField != null)
          nameField.removeFocusListener(promptListener);
        if(descField != null)
            descField.removeFocusListener(promptListener);
   		promptListener = null;
    }
    super.deregisterComponentListeners();
    fn.exit();
  }

  /**
   * Cancel this dialog
   * 
   * @param ev EditEvent
   */
  public void editCancel(EditEvent ev) {
    Function fn = unit.entry(entryOf.Public, "editCancel(EditEvent)"); //$NON-NLS-1$

    // The flag is set before close so it can be read after the dialog is gone.
    dialogCanceled = true;
    close();

    fn.exit();
  }

  /**
   * Get the dialog canceled state
   * 
   * @return true if the dialog was canceled
   */
  public boolean wasDialogCanceled() {
	// After cleanup the panel is null, so a cleaned-up dialog reports itself as canceled.
	if(panel == null)
		return(true);	// couldn't create properties dialog
    return dialogCanceled;
  }

  /**
   * Get the exception caught in the dialog
   * 
   * @return the exception caught during dialog operations
   */
  public Exception getException() {
    return dialogException;
  }

  /**
   * Enable the OK/Close Button in the Properties Panel
   * 
   * @param enable true to enable OK
   */

  void enableOK(boolean enable) {
    // Button index 1 is OK in edit mode and Close in read-only mode.
    buttonPanel.setEnabled(1, enable);
  }

  /**
   * Set data in panel of the dialog
   * 
   * @param containerPanel the container for this dialog
   * @return containerPanel set with data and locked if required
   */
  protected abstract CPanel initPanel(CPanel containerPanel);

  /**
   * Get the type of Object whose properties are being displayed
   * 
   * @return the string indicating the type of Object being displayed
   */
  protected abstract String getPropertiesObjectPromptText();

  /**
   * Cleanup internal state.
   */
  public void cleanup() {
    Function fn = unit.entry(entryOf.Public, "cleanup()"); //$NON-NLS-1$

    // The base state is cleaned first; our listeners are then removed while the fields are still
    // referenced, and only after that are the references cleared.
    super.cleanup();

	if(textInputListener != null || promptListener != null)
		deregisterComponentListeners();	// deinstall our listeners if required
	if(panel != null)
		panel.cleanup();
    panel = null;
    bundle = null;
    nameField = null;
    descField = null;
    panelDataPool = null;
    itemDescription = null;
    viewDescription = null;
    dialogException = null;
    fn.exit();
  }

	/*
	 * Enable/Disable the OK button when a field has changed.
	 * @param doc The Document whose field has changed, null to ignore.
	 */

	private void syncOK(javax.swing.text.Document doc) {
        // A null document is ignored, leaving the button state and focus unchanged.
        if (doc != null)
        {
			boolean enable = true;
		    // Both fields must pass; any single failure disables button 1.
		    enable &= isFieldValid(NameId);  // Name must always be valid
		    enable &= isFieldValid(DescriptionId);
			buttonPanel.setEnabled(1, enable);
			if(enable)
				buttonPanel.getButton(1).requestFocus();
			else
			{
				JButton btn = (buttonPanel.getButton(2));
				if(btn != null)
					btn.requestFocus();
			}
			// The last focus request returns focus to the edited field so typing continues there.
			// An untagged document leaves focus on the button, and any tag other than NameId goes
			// to the description.
			Object id = doc.getProperty("-1020");
			if(id != null)
			{
   				if(id.equals(NameId))
					nameField.requestFocus();
    			else
    		    	descField.requestFocus();
   			}
		}
	}

  /**
   * Are the contents of a field valid?
   * 
   * @param id the id of the field to validate
   * @return true if valid, false otherwise
   */

  boolean isFieldValid(String id) {
    Function fn = null;
    boolean valid = false;

    Object doc = null;
    String key;

    // Any id other than NameId is validated as the description field.
    if (id.equals(NameId)) {
      key = "-1022";
      doc = nameField.getDocument();
    }
    else {
      key = "-1023";
      doc = descField.getDocument();
    }

    if (doc != null) {
      int length = ((Document) doc).getLength();

      // With min 1 and max 30, "abc" is valid, " abc" fails on the leading blank, and "" fails the
      // minimum. Only the first character is checked, so trailing blanks pass, and an empty field
      // is valid only when the minimum is 0.
      if (length >= getMinLength(key) && length <= getMaxLength(key))
        try {
          if (length == 0 ||
              !Character.isWhitespace(((Document) doc).getText(0, 1).charAt(0)))
            valid = true;
        }
        catch (Exception exc) {
          if (fn.isTracing(classOf.Error))
            fn.print("EXCEPTION: Validating Value:" + exc.toString());
        }
    }
    return valid;
  }

  class TextInputFieldListener implements DocumentListener {
    public void insertUpdate(DocumentEvent ev) {
      syncOK(ev.getDocument());
    }

    public void removeUpdate(DocumentEvent ev) {
      syncOK(ev.getDocument());
    }

	/**
	 * Attribute-only changes do not alter text length or content, so they do not re-validate.
	 */
	public void changedUpdate(DocumentEvent ev)
	{
	}
  }
}
