package candle.fw.pres.dialogs;

import candle.fw.FW_Utility;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.pres.adapters.JCCalendarPopupAdapter;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelBaseHandler;
import candle.kjr.panel.CPanelComponentProducer;
import candle.kjr.panel.CPanelDialog;
import candle.kjr.panel.CPanelTreeNode;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.ComboBoxEditor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/** the event handler for the Date Panel.
 */
public class DatePanelHandler extends CPanelBaseHandler implements KfwIds, DocumentListener, FocusListener
{
  private static Unit unit=null;

  static
  {
    unit = new Unit("DatePanelHandler",       // the class name used in trace logs.
        "candle.fw.pres.dialogs",
        "1.3");
  }
  
  /**
   * Static and written by each constructor, because the static nested JCCalendar reads it when
   * built. So a handler must be constructed before its calendar, and the last handler built sets
   * the format for all.
   */
  private static String clockFormat=null;

  private CPanel cPanel = null;

  private Bundle bundle;

  private JPanel dateBasePane = null;
  private JCCalendar selectTime;
  private PBasedPanelDataPool thePool;

  /**
   * Last full text seen by insertUpdate. focusLost writes it back, so an edit that only deletes is
   * undone.
   */
  private String selectTimeCalendarText = "";     // initialize default calendar text to ""
  private ComboBoxEditor selectTimeComboEditor = null;
  private JTextField comboTextField = null;

  /** constructor
   */
  public DatePanelHandler()
  {
    super();
    Function function = unit.entry(entryOf.Public, "DatePanelHandler");

    bundle    = KfwBundle.getBundle();
    clockFormat = bundle.getString("KFW0092"); 

    function.exit();
  }

  /* (non-Javadoc)
   * @see candle.kjr.panel.CPanelBaseHandler#beforePanelBuilt(candle.kjr.panel.CPanelDialog)
   */
  @Override
  public void beforePanelBuilt(CPanelDialog dialog)
  {
    Function function = unit.entry(entryOf.Public, "beforePanelBuilt(CPanelDialog)");

    super.beforePanelBuilt(dialog);
    // Registered before the panel is built so the "Calendar" component name resolves to a
    // JCCalendar that is tied to this handler.
    dialog.add(new CalendarProducer(this), "Calendar");

    function.exit();
  }

  /** the Calendar produced for the Date dialog.
   */
  private static class CalendarProducer extends CPanelComponentProducer
  {
    private final DatePanelHandler owner;

    public CalendarProducer(DatePanelHandler source)
    {
      owner = source;
      name = "Calendar";  // like the name property of the component.
    }

    @Override
    public JComponent build(CPanelTreeNode t, CPanelDialog d, boolean v, CPanel panel)
    {
      return new JCCalendar(owner);
    }
  }

  /* (non-Javadoc)
   * @see candle.kjr.panel.CPanelBaseHandler#afterPanelBuilt()
   */
  @Override
  public void afterPanelBuilt()
  {
    Function function = unit.entry(entryOf.Public, "afterPanelBuilt");

    super.afterPanelBuilt();
    cPanel = tPanel();
    dateBasePane = (JPanel)cPanel.getComponent("DATE_BASE_PANE");
    // The cast holds only if DATE_DATE is built by CalendarProducer.
    selectTime = (JCCalendar)cPanel.getComponent("DATE_DATE");

    // get a handle to the text field of the combo box.
    selectTimeComboEditor = selectTime.getEditor();
    comboTextField = (JTextField)selectTimeComboEditor.getEditorComponent();
    comboTextField.getDocument().addDocumentListener(this);
    comboTextField.addFocusListener(this);

    function.exit();
  }

  //////////////////////////////////////////////////////////////////////////////
  /** handle losing the focus, usually a bad date is entered. 
   */
  public void focusLost(FocusEvent e)
  {
    ((JTextField)this.selectTimeComboEditor.getEditorComponent()).setText(selectTimeCalendarText);
  }
  // the following methods correspond to the subscribed interfaces.
  //////////////////////////////////////////////////////////////////////////////

  /**
   * @see javax.swing.event.DocumentListener
   */

  public void changedUpdate(DocumentEvent arg0)
  {
  }

  /* (non-Javadoc)
   * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
   */
  public void insertUpdate(DocumentEvent arg0)
  {
    Document d = (Document)arg0.getDocument();

    try
    {
      // Saves the whole document after every insertion, not just the inserted piece.
      selectTimeCalendarText = d.getText(0, d.getLength());      // save the current content
    }
    catch (Exception e)
    {
      selectTimeCalendarText = ""; // fall back to an empty date
    }
  }

  /**
   * Any deletion moves focus to the base pane. focusLost then fires on the text field and restores
   * the last inserted text.
   */
  public void removeUpdate(DocumentEvent arg0)
  {
    /* the calendar document was changed, so give the focus to
     * the JPanel to make sure that focusLost is fired in the JTextField.
     */
    dateBasePane.requestFocus();
  }

  public void focusGained(FocusEvent e)
  {
  }

  public void handleEvent(Event e)
  {
  }

  //////////////////////////////////////////////////////////////////////////////
  // calling sequence for the panel.
  //////////////////////////////////////////////////////////////////////////////

  /* (non-Javadoc)
   * @see candle.kjr.panel.CPanelBaseHandler#setData(java.lang.Object)
   */
  @Override
  public void setData(Object inData)
  {
    Function function = unit.entry(entryOf.Public, "setData(Object)");

    // Data of any other type is ignored, leaving thePool unset and the calendar unchanged.
    if (inData instanceof PBasedPanelDataPool)
    {
      thePool = (PBasedPanelDataPool)inData;
      super.setData(inData);

      String defaultSelected = (String)thePool.getInitialValue("DATE_SELECTED");

      // if a date is passed in, parse it and show it in the calendar.
      try
      {
        // Strings of length 0 or 1 and unparsable strings keep the calendar's own default date.
        // Parse errors are swallowed.
        if (defaultSelected != null && defaultSelected.length() > 1) 
          selectTime.setValue(FW_Utility.dFormatShort.parse(defaultSelected));
      }
      catch (Exception e) {}

      // Find the text component of the calendar and disable it.
      Component [] calBoxContains = selectTime.getComponents();
      // Only the first JTextField among the calendar's direct children is disabled.
      for (int i=0; i<calBoxContains.length; i++)
      {
        if (calBoxContains[i] instanceof JTextField)
        {
          calBoxContains[i].setEnabled(false);
          break;
        }
      }
    }
    function.exit();
  }

  /* (non-Javadoc)
   * @see candle.kjr.panel.CPanelBaseHandler#getData()
   */
  @Override
  public void getData()
  {
    Function function = unit.entry(entryOf.Public, "getData");

    super.getData();
    Calendar selectedCalendar = (Calendar)selectTime.getValue();

    // The value is written with clockFormat, but setData reads it back with
    // FW_Utility.dFormatShort. The two patterns must agree for a date to survive a round trip.
    SimpleDateFormat sdf = new SimpleDateFormat(clockFormat);
    String time = sdf.format(selectedCalendar.getTime());
    thePool.setCurrentValue("DATE_SELECTED", time);

    function.exit();
  }



  /* (non-Javadoc)
   * @see candle.kjr.panel.CPanelBaseHandler#cleanup()
   */
  @Override
  public void cleanup()
  {
    Function function = unit.entry(entryOf.Public, "cleanup()");
    super.cleanup();
    if (dateBasePane !=null)
    {
      dateBasePane.removeAll();
      dateBasePane = null;
    }
    if (cPanel != null)
    {
      cPanel.cleanup();
      cPanel = null;
    }
    // These lines dereference comboTextField without a null check, so cleanup must only run after
    // afterPanelBuilt.
    comboTextField.removeFocusListener(this);
    comboTextField.getDocument().removeDocumentListener(this);
    comboTextField = null;
    selectTimeComboEditor = null;
    selectTime = null;
    bundle = null;
    thePool = null;

    function.exit();
  }
  
  /** the calendar popup used for selecting the date.
   */
  private static class JCCalendar extends JCCalendarPopupAdapter
  {
    private final DatePanelHandler owner;

    public JCCalendar(DatePanelHandler source)
    {
      owner = source;
      this.setFormat(clockFormat);
      this.setBackground(Color.white);
    }
  }
}
