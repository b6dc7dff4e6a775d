/*
 * Drives an acknowledgement panel built from a panel definition, where the user picks when the
 * acknowledgement expires and types notes that can carry time stamps. The constructor loads bundle
 * text, beforePanelBuilt registers the custom button and calendar producers, afterPanelBuilt looks
 * up the named components and attaches listeners, setData takes a PBasedPanelDataPool and seeds
 * the calendar, getData writes the calendar back, and cleanup detaches the listeners. The expiry
 * can be set as an interval (preset hours, never, or a custom spinner duration) or as a calendar
 * time, and synchControls keeps the spinner, calendar and enabled states in step. The listeners on
 * the notes, radio buttons, spinner and clock button mark the pool's PANEL_DIRTY entry.
 */
package candle.fw.pres.dialogs;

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
import candle.kjr.swing.DurationSpinner;
import candle.kjr.swing.FixedLengthTextArea;
import candle.kjr.swing.SpinAdapter;
import candle.kjr.swing.SpinEvent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.ComboBoxEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * Acts as its own DocumentListener and FocusListener so it can follow and restore the text typed
 * into the calendar's editor field.
 */
public class AckPanelHandler extends CPanelBaseHandler implements
                                                      KfwIds,
                                                      DocumentListener,
                                                      FocusListener
{
  /**
   * Source for every component lookup by name; null before afterPanelBuilt and again after
   * cleanup.
   */
  private CPanel         cPanel                = null;
  private Bundle         bundle;
  private JPanel         rootPanel;
  private JLabel         ackIconLabel          = null;
  private JLabel         ackEvent              = null;

  private JLabel         ackEventTime          = null;

  private JPanel         ackLUgroup            = null;
  private JLabel         ackLUowner            = null;
  private JLabel         ackLUtime             = null;

  private JPanel         ackCgroup             = null;
  private JLabel         ackCowner             = null;
  private JLabel         ackCtime              = null;

  private JPanel         ackNotesPanel           = null;
  private ClockButton    ackInsertTime         = null;
  private FixedLengthTextArea ackText          = null;

  private JPanel         ackExpirePanel        = null;
  private JPanel         ackExpIntPanel        = null;
  private JRadioButton   ackExpAtInterval      = null;
  private JRadioButton   ackExpAtTime          = null;

  private JRadioButton   ack1hour              = null;
  private JRadioButton   ack2hours             = null;
  private JRadioButton   ack8hours             = null;
  private JRadioButton   ack24hours            = null;
  private JRadioButton   ackNever              = null;
  private JRadioButton   ackCustom             = null;
  private DurationSpinner ackDuration            = null;
  private JCCalendar     ackCalendar           = null;
  private JCheckBox      ackHubTimeCB            = null;

  private ButtonGroup    ackExpireBG           = null;
  private ButtonGroup    ackExpireTypeBG       = null;

  private ItemListener   durButtListener       = null;
  private ActionListener insertTimeHandler     = null;
  /**
   * Stays null until setData receives a PBasedPanelDataPool, so every listener checks it before
   * marking the panel dirty.
   */
  PBasedPanelDataPool    thePool               = null;
  private ActionListener rbListener            = null;
  private SpinAdapter    durListener           = null;

  /**
   * Last full text of the calendar editor, captured on each insert and written back when the
   * editor loses focus.
   */
  private String         ackCalendarText       = "";
  private ComboBoxEditor ackComboEditor        = null;

  /**
   * Static, so each new handler's constructor overwrites the value shared by all instances and
   * read by the JCCalendar constructor.
   */
  private static String  clockFormat           = null;
  private static String  neverText   = null;
  
  /**
   * Caps the notes area and bounds what insertTime may add.
   */
  private final static int MAX_TEXT_SIZE = 2000;
  protected final static String   PANEL_DIRTY            = "PANEL_DIRTY";
  
  public AckPanelHandler()
  {
    bundle = KfwBundle.getBundle();
    clockFormat = bundle.getString("KFW0091");
    // Built as a backslash followed by bundle text; hideAtTime installs it as the calendar format
    // while Never is selected.
    neverText = new String("\\" + bundle.getString("KFW0051"));
  }

  public void   beforePanelBuilt(CPanelDialog parentDialog)
  {
    super.beforePanelBuilt(parentDialog);
    // The panel definition's custom components are built by these producers, so the casts to
    // ClockButton and JCCalendar in afterPanelBuilt depend on this registration happening first.
    parentDialog.add(new ClockButtonProducer(this), "ClockButton");
    parentDialog.add(new CalendarProducer(this), "Calendar");    

  }

  public void   afterPanelBuilt()
  {
    super.afterPanelBuilt();
    cPanel = tPanel();
    rootPanel = (JPanel)cPanel.getComponent("Root");
    
    ackIconLabel = (JLabel)cPanel.getComponent("ACK_ICON");
    ackEvent     = (JLabel)cPanel.getComponent("ACK_EVENT");
    ackEventTime = (JLabel)cPanel.getComponent("ACK_EVENT_TIME");
    ackIconLabel.setText("");
    // The label shows only the icon, with its text cleared.
    ackIconLabel.setIcon(new ImageIcon(bundle.getImage("KFW0011")));
    
    ackLUgroup     = (JPanel) cPanel.getComponent("ACK_LAST_UPDATE_PANEL");
    ackLUowner     = (JLabel)cPanel.getComponent("ACK_LAST_UPDATE_OWNER");
    ackLUtime      = (JLabel)cPanel.getComponent("ACK_LAST_UPDATE_TIME");
    
    ackCgroup      = (JPanel) cPanel.getComponent("ACK_CREATED_PANEL");
    ackCowner      = (JLabel)cPanel.getComponent("ACK_CREATE_OWNER");
    ackCtime       = (JLabel)cPanel.getComponent("ACK_CREATE_TIME");
        
    ackNotesPanel = (JPanel) cPanel.getComponent("ACK_NOTES_PANEL");
    ackText = (FixedLengthTextArea) cPanel.getComponent("ACK_NOTE_TEXT");
    ackText.setMaxLength(MAX_TEXT_SIZE);
    ackText.setLineWrap(true);
    ackText.setWrapStyleWord(true);
    ackText.setColumns(40);
    ackText.setRows(10);
    ackText.setAutoscrolls(true);
    // keyTyped fires only for keys that produce characters, so moving the caret alone does not
    // mark the panel dirty.
    ackText.addKeyListener(new KeyListener()
        {
          public void keyTyped(KeyEvent ke)
          {
            if (thePool != null)
            {
              // Both the initial and the current value of PANEL_DIRTY become true.
              thePool.setInitialValue(PANEL_DIRTY, new Boolean(true));
              thePool.setCurrentValue(PANEL_DIRTY, new Boolean(true));
            }
          }
          public void keyPressed(KeyEvent ke)
          {
            
          }
          public void keyReleased(KeyEvent ke)
          {
            
          }
        } );

    ackExpIntPanel    = (JPanel)cPanel.getComponent("ACK_EXPIRE_PANEL");
    ackExpAtInterval  = (JRadioButton)cPanel.getComponent("ACK_EXPIRE_AT_INTERVAL");
    ackExpAtTime      = (JRadioButton)cPanel.getComponent("ACK_EXPIRE_AT_TIME");
    
    ack1hour          = (JRadioButton)cPanel.getComponent("ACK_EXPIRE_1HOUR");
    ack2hours         = (JRadioButton)cPanel.getComponent("ACK_EXPIRE_2HOURS");
    ack8hours         = (JRadioButton)cPanel.getComponent("ACK_EXPIRE_8HOURS");
    ack24hours        = (JRadioButton)cPanel.getComponent("ACK_EXPIRE_24HOURS");
    ackNever          = (JRadioButton)cPanel.getComponent("ACK_EXPIRE_NEVER");
    ackCustom         = (JRadioButton)cPanel.getComponent("ACK_EXPIRE_CUSTOM");
    ackDuration       = (DurationSpinner)cPanel.getComponent("ACK_EXPIRE_DURATION");
    ackCalendar       = (JCCalendar)cPanel.getComponent("ACK_EXPIRE_CALENDAR");
    ackHubTimeCB      = (JCheckBox)cPanel.getComponent("ACK_EXPIRE_HUBTIME");
    // Keep track of what the user types into the calendar's editor.
    ackComboEditor    = ackCalendar.getEditor();
    JTextField editorComponent = (JTextField)ackComboEditor.getEditorComponent();
    Document   doc             = editorComponent.getDocument();
    // Inserts update ackCalendarText, while removals and focus loss go through removeUpdate and
    // focusLost.
    doc.addDocumentListener(this);
    editorComponent.addFocusListener(this);
    
    // One listener serves all eight radio buttons; synchControls tells them apart by the event
    // source.
    rbListener = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        synchControls(e);
        if (thePool != null)
        {
          thePool.setCurrentValue(PANEL_DIRTY, new Boolean(true));
          thePool.setInitialValue(PANEL_DIRTY, new Boolean(true));
        }
      }
    };
    ack1hour.addActionListener(rbListener);
    ack2hours.addActionListener(rbListener);
    ack8hours.addActionListener(rbListener);
    ack24hours.addActionListener(rbListener);
    ackNever.addActionListener(rbListener);
    ackCustom.addActionListener(rbListener);
    ackExpAtInterval.addActionListener(rbListener);
    ackExpAtTime.addActionListener(rbListener);
    
    // Listen for changes in the spinner
    durListener = new SpinAdapter()
    {
      public void spinnerChanged(SpinEvent se)
      {
        // Moves the calendar to now plus the new spinner duration.
        synchExpTime();
        if (thePool != null)
        {
          thePool.setCurrentValue(PANEL_DIRTY, new Boolean(true));
          thePool.setInitialValue(PANEL_DIRTY, new Boolean(true));
        }
      }
    };
    ackDuration.addSpinListener(durListener);
    
    durButtListener = new ItemListener()
    {
      // Item events fire on deselection as well as selection, so the spinner is disabled again
      // when another duration button is chosen.
      public void itemStateChanged(ItemEvent event)
      {
        toggleDurSpinner();
        if (thePool != null)
        {
          thePool.setCurrentValue(PANEL_DIRTY, new Boolean(true));
          thePool.setInitialValue(PANEL_DIRTY, new Boolean(true));
        }
      }
    };

    ackCustom.addItemListener(durButtListener);
    // Sets the spinner's first enabled state, since no item event has fired yet.
    toggleDurSpinner();

    // setSelected fires item events but no ActionEvent, so rbListener does not run here; the other
    // controls get their enabled state when setData calls synchControls(null).
    ackExpAtInterval.setSelected(true);

    ackInsertTime = (ClockButton)cPanel.getComponent("ACK_PANEL_INSERT_TIME");
    insertTimeHandler = new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        insertTime();
        if (thePool != null)
        {
          thePool.setCurrentValue(PANEL_DIRTY, new Boolean(true));
          thePool.setInitialValue(PANEL_DIRTY, new Boolean(true));
        }
      }
    };
    ackInsertTime.addActionListener(insertTimeHandler);
    
  }
  /**
   * Puts back the text last captured by insertUpdate, so the editor shows the full text it last
   * held after an insert.
   */
  public void focusLost( FocusEvent e )
  {
    ((JTextField)ackComboEditor.getEditorComponent()).setText(ackCalendarText);
  }
  /**
   * Records the whole document text after every insert, not just the inserted piece.
   */
  public void insertUpdate(DocumentEvent e)
  {
    Document doc = e.getDocument();
    String  text = "";
    try
    {
      text = doc.getText(0,doc.getLength());
    }
    catch(Exception ex) {}
    ackCalendarText = text;
  }
  public void focusGained( FocusEvent e ) { }
  public void changedUpdate(DocumentEvent e) { }
  public void handleEvent(Event e) {}
  /**
   * Any deletion in the calendar editor moves focus to the root panel, which leads to focusLost
   * writing ackCalendarText back into the editor.
   */
  public void removeUpdate(DocumentEvent e)
  {
    rootPanel.requestFocus();
  }

  /**
   * Sets the spinner from the clicked radio button, then recomputes the calendar and the enabled
   * states; with a null event only the last two steps run.
   */
  private void synchControls(ActionEvent e)
  {
    // Get the selected button
    if (e != null)
    {
      JRadioButton rb = (JRadioButton)e.getSource();
      int seconds = 0;
      int oneHour = 3600;
      // For example, ack8hours gives 8 * 3600 = 28800 seconds. A click on ackCustom or ackNever
      // leaves seconds at 0, so the spinner is reset to 0.
      if (rb == ack1hour)
        seconds = oneHour;
      else if (rb == ack2hours)
        seconds = 2 * oneHour;
      else if (rb == ack8hours)
        seconds = 8 * oneHour;
      else if (rb == ack24hours)
        seconds = 24 * oneHour;
      else if (rb == ackExpAtInterval || rb == ackExpAtTime)
        seconds = ackDuration.getDuration();
      // Never is tested by its selection state rather than the source, so a mode-button click
      // while Never is selected also yields 0.
      if (ackNever.isSelected())
        ackDuration.setDuration(0);
      else
        ackDuration.setDuration(seconds);
    }
    synchExpTime();
    toggleExpControls();
  }

  /**
   * Sets the calendar to the current time plus the spinner duration; 7200 seconds, for instance,
   * gives a time two hours from now.
   */
  final void synchExpTime()
  {
    Calendar expTime = Calendar.getInstance();
    if (expTime != null)
    {
      expTime.add(Calendar.SECOND,ackDuration.getDuration());
      ackCalendar.setValue(expTime);
    }
  }

  /**
   * Formats the current time with a bundle pattern and appends it to the notes, then returns focus
   * to the notes.
   */
  private void insertTime()
  {
    String textToInsert = new String();
    String format = bundle.getString("KFW010");
    textToInsert = new SimpleDateFormat(format).format(new Date());
    // If we won't exceed the allotted space in the FixedLengthTextArea, then add
    // to the end.
    int caretPosn = ackText.getCaretPosition();
    // The room check adds the stamp length to the caret position, and the stamp always goes at the
    // end. With the caret at 1990 and a 15-character stamp, 2005 is not below 2000, so nothing is
    // added.
    if ((caretPosn + textToInsert.length()) < MAX_TEXT_SIZE)
    {
      // A newline goes before the stamp unless the caret is at position 0.
      if (caretPosn > 0) ackText.append("\n");
      ackText.append(textToInsert);
    }
    ackText.requestFocus();
  }

  private void toggleDurSpinner()
  {
    ackDuration.setEnabled(ackCustom.isSelected());
  }

  /**
   * In interval mode the duration buttons are enabled and the calendar and checkbox are disabled;
   * in time mode it is the reverse, and the spinner is disabled whatever button is selected.
   */
  private void toggleExpControls()
  {
    if (ackExpAtInterval.isSelected())
    {
      ack1hour.setEnabled(true);
      ack2hours.setEnabled(true);
      ack8hours.setEnabled(true);
      ack24hours.setEnabled(true);
      ackNever.setEnabled(true);
      ackCustom.setEnabled(true);
      ackCalendar.setEnabled(false);
      ackHubTimeCB.setEnabled(false);
      toggleDurSpinner();
      // With Never selected the calendar shows neverText instead of a time.
      hideAtTime(ackNever.isSelected());
    }
    else
    {
      hideAtTime(false);
      ack1hour.setEnabled(false);
      ack2hours.setEnabled(false);
      ack8hours.setEnabled(false);
      ack24hours.setEnabled(false);
      ackNever.setEnabled(false);
      ackCustom.setEnabled(false);
      ackDuration.setEnabled(false);
      ackCalendar.setEnabled(true);
      ackHubTimeCB.setEnabled(true);
    }
    // Re-runs layout and repaints so the new enabled states and calendar format show at once.
    cPanel.invalidate();
    cPanel.validate();
    cPanel.repaint();
  }

  private void hideAtTime(boolean hideFlag)
  {
    if (hideFlag)
      ackCalendar.setFormat(neverText);
    else
      ackCalendar.setFormat(clockFormat);
  }

  /**
   * Must run after afterPanelBuilt, since it uses the calendar and group panels looked up there.
   */
  public void setData(Object obj)
  {
    if (obj instanceof PBasedPanelDataPool)
    {
      thePool = (PBasedPanelDataPool)obj;
      super.setData(obj);
      // Falls back to the current time when the pool holds no initial EXP_CALENDAR.
      Calendar c = (Calendar)thePool.getInitialValue("EXP_CALENDAR");
      if (c == null) c = Calendar.getInstance();
      ackCalendar.setValue(c);
      // Let's reformat the panel so that the "created" message displays
      // all the text... either by resizing the "created by" group panel
      // or resizing the "last updated" group panel.  The choice is based on
      // which one's width is greater than the other's.  The one with the
      // greater width "wins".
      Dimension createdDim = ackCgroup.getPreferredSize();
      Dimension lastUpdatedDim = ackLUgroup.getPreferredSize();
      // With a created width of 300 and a last-updated width of 250, both group panels end up with
      // the created panel's size; on equal widths the last-updated size is used.
      if (createdDim.width > lastUpdatedDim.width)
      {
        ackLUgroup.setMinimumSize(createdDim);
        ackLUgroup.setPreferredSize(createdDim);
        ackCgroup.setMinimumSize(createdDim);
      }
      else
      {
        ackCgroup.setPreferredSize(lastUpdatedDim);
        ackCgroup.setMinimumSize(lastUpdatedDim);
        ackLUgroup.setMinimumSize(lastUpdatedDim);
      }
      // Keep the calendar at no less than its preferred size.
      ackCalendar.setMinimumSize(ackCalendar.getPreferredSize());
      // The notes area and the whole panel can't be shrunk below
      // their preferred sizes.
      ackNotesPanel.setMinimumSize(ackNotesPanel.getPreferredSize());
      rootPanel.setMinimumSize(rootPanel.getPreferredSize());
    }
    // synchExpTime then replaces the calendar value set above with now plus the spinner duration,
    // and toggleExpControls sets the enabled states.
    synchControls(null);
    // Initialize the current values from the initial values.
    thePool.setCurrentValuesFromInitial();
  }
  /**
   * After the base class collects its values, stores the calendar's value as the pool's current
   * EXP_CALENDAR.
   */
  public void getData()
  {
    super.getData();
    if (thePool != null)
    {
      thePool.setCurrentValue("EXP_CALENDAR", ackCalendar.getValue());
    }
  }
  /**
   * Listeners are removed while the component fields still hold their components, so this must
   * come before the fields are nulled. Afterwards the handler can't be used again.
   */
  public void cleanup()
  {
    if (durButtListener != null)
    {
      ackCustom.removeItemListener(durButtListener);
      durButtListener = null;
    }
    if (insertTimeHandler != null)
    {
      ackInsertTime.removeActionListener(insertTimeHandler);
      insertTimeHandler = null;
    }
    if (rbListener != null)
    {
      ack1hour.removeActionListener(rbListener);
      ack2hours.removeActionListener(rbListener);
      ack8hours.removeActionListener(rbListener);
      ack24hours.removeActionListener(rbListener);
      ackNever.removeActionListener(rbListener);
      ackCustom.removeActionListener(rbListener);
      ackExpAtInterval.removeActionListener(rbListener);
      ackExpAtTime.removeActionListener(rbListener);
      rbListener = null;
    }
    if (durListener != null)
    {
      ackDuration.removeSpinListener(durListener);
      durListener = null;
    }
    // The panel is cleaned up before its reference is dropped.
    cPanel.cleanup();
    cPanel            = null;
    bundle            = null;
    rootPanel         = null;
    ackIconLabel      = null;
    ackEvent          = null;  
    ackEventTime      = null;
    ackLUgroup        = null;
    ackLUowner        = null;
    ackLUtime         = null;
    ackCgroup         = null;
    ackCowner         = null;
    ackCtime          = null;
    ackInsertTime     = null;
    ackText           = null;
    ackExpirePanel    = null;
    ackExpIntPanel    = null;
    ackExpAtInterval  = null;
    ackExpAtTime      = null;
    ack1hour          = null;
    ack2hours         = null;
    ack8hours         = null;
    ack24hours        = null;
    ackNever          = null;
    ackCustom         = null;
    ackDuration       = null;
    ackCalendar       = null;
    ackHubTimeCB      = null;    
    ackExpireBG       = null;
    ackExpireTypeBG   = null;
    super.cleanup();    
  }

  /**
   * Builds the ClockButton for the "ClockButton" entry, ignoring the node, dialog, play flag and
   * family arguments.
   */
  private static class ClockButtonProducer extends CPanelComponentProducer
    {
    private final AckPanelHandler owner;

    public ClockButtonProducer(AckPanelHandler owner)
    {
      this.owner = owner;
      // Matches the key passed to parentDialog.add in beforePanelBuilt.
      name = "ClockButton";
    }

    public JComponent build(CPanelTreeNode node, CPanelDialog parent, boolean play, CPanel family)
    {
       return new ClockButton(owner);
    }
  } // ClockButtonProducer

  /**
   * Icon-only button whose clicks insertTimeHandler turns into time stamps in the notes.
   */
  private static class ClockButton extends JButton
  {
    private final AckPanelHandler owner;

    public ClockButton(AckPanelHandler owner)
    {
      super();
      this.owner = owner;
      setText("");
      // Reads the owner's bundle, so the owner's constructor must have run.
      setIcon(new ImageIcon(owner.bundle.getImage("KFW008")));
      setToolTipText(owner.bundle.getString("KFW003"));
      setMargin(new Insets(0,0,0,0));
      // Zero margins and a maximum size equal to the preferred size keep the layout from
      // stretching the button around its icon.
      setMaximumSize(getPreferredSize());
    }
  }

  /**
   * Builds the JCCalendar for the "Calendar" entry, ignoring the node and other arguments just as
   * ClockButtonProducer does.
   */
  private static class CalendarProducer extends CPanelComponentProducer
    {
    private final AckPanelHandler owner;

    public CalendarProducer(AckPanelHandler owner)
    {
      this.owner = owner;
      name = "Calendar";
    }

    public JComponent build(CPanelTreeNode node, CPanelDialog parent, boolean play, CPanel family)
    {
       return new JCCalendar(owner);
    }
  } // CalendarProducer

  /**
   * Calendar popup whose format hideAtTime later switches between clockFormat and neverText.
   */
  private static class JCCalendar extends JCCalendarPopupAdapter
  {
    private final AckPanelHandler owner;

    public JCCalendar(AckPanelHandler owner)
    {
      super();
      this.owner = owner;
      // clockFormat is the static field set by the handler's constructor, which has always run by
      // the time this producer builds.
      setFormat(clockFormat);
      setBackground(Color.white);
    }
  }
}
