/*
 * Drives a time-span dialog panel where the user picks the current time, a preset span ending now,
 * or a custom start and end on two calendar widgets, plus an optional time column and an all-views
 * flag. beforePanelBuilt registers the producer that builds the calendars, and afterPanelBuilt
 * looks up the named components and wires their listeners. setData loads initial values from a
 * PBasedPanelDataPool into the controls, and getData writes the current values back to that same
 * pool. handleRBselection keeps the calendars, their text fields and the column combo in step with
 * the selected radio button; it runs after each radio click and at the end of setData. cleanup
 * detaches the radio listener and drops the component references.
 */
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

import com.objectspace.jgl.Array;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Calendar;
import java.util.Enumeration;

import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 *  Handler class for the Time Span panel dialog
 *
 *  The following information can be returned from this dialog:
 *
 *      1.  A deltaTime in seconds
 *      OR
 *      2.  A start and end time
 *
 *  AND
 *      3. A checkbox indicating "Apply to all views"
 *  AND
 *      4. The selected time column
 */

public class TimeSpanPanelHandler extends CPanelBaseHandler implements KfwIds
{
    /**
     * Trace unit that cleanup uses to record its entry and exit.
     */
    private static Unit unit = null;
    static
    {
        unit = new Unit("TimeSpanPanelHandler","candle.fw.pres.dialogs","1.3");
    }
    private CPanel cPanel = null;

	/**
	 * Spans are in seconds, the unit of the TIME_SPAN_DELTA_TIME pool value: ONE_HOUR is 3600 and
	 * ONE_DAY is 86400.
	 */
	private static final int ONE_HOUR = 60 * 60;
	private static final int ONE_DAY = 60 * 60 * 24;
	private static final int ONE_WEEK = 60 * 60 * 24 * 7;

	/**
	 * Static so the nested static JCCalendar can read it; each handler constructor overwrites it
	 * from the bundle, so a handler must exist before any calendar is built.
	 */
	private static String clockFormat = null;
	private Bundle bundle;

    private JPanel timeSpanBasePane;
	private JRadioButton currentTime;
	private JRadioButton lastHour;
	private JRadioButton last2Hours;
	private JRadioButton last4Hours;
	private JRadioButton last6Hours;
	private JRadioButton last8Hours;
	private JRadioButton last12Hours;
	private JRadioButton last24Hours;
	private JRadioButton custom;

	private JCheckBox allViews;
	private JCCalendar startTime;
	private JCCalendar endTime;
	private JComboBox attributes;

	private ActionListener rbActionListener;

	// text from UI, start time
    private String startCalendarText = "";

	/**
	 * The start calendar's editor and its text field, captured in afterPanelBuilt so the listeners
	 * can cache and restore the typed text.
	 */
	private ComboBoxEditor startComboEditor = null;
	private JTextField startComboTextField = null;

    // text from UI, end time
    private String endCalendarText = "";

    private ComboBoxEditor endComboEditor = null;
	private JTextField endComboTextField = null;
	/**
	 * Localized caption shown in place of the "*DEFAULT" column name; getData maps it back.
	 */
	private String dfltCaption;
    /**
     * Set only by setData and used by getData, so setData must have received a pool before getData
     * runs.
     */
    private PBasedPanelDataPool thePool;

    public TimeSpanPanelHandler()
    {
        bundle = KfwBundle.getBundle();
		clockFormat = bundle.getString("KFW0091");
    }

    
    /**
     * Adds a CalendarProducer to the dialog under "Calendar" before the panel is built;
     * afterPanelBuilt casts the start and end time components to JCCalendar, which that producer
     * builds.
     */
    public void beforePanelBuilt(CPanelDialog dialog)
    {
        super.beforePanelBuilt(dialog);
        dialog.add(new CalendarProducer(this),"Calendar");
    }

    /**
     * Each control is looked up by its component name, and each cast throws ClassCastException if
     * a name maps to a different component type.
     */
    public void afterPanelBuilt()
    {
        super.afterPanelBuilt();
        cPanel = tPanel();
        timeSpanBasePane  = (JPanel) cPanel.getComponent("TIME_SPAN_BASE_PANE");
        currentTime = (JRadioButton) cPanel.getComponent("TIME_SPAN_CURRENT");
        lastHour = (JRadioButton) cPanel.getComponent("TIME_SPAN_LAST_HOUR");
        last2Hours = (JRadioButton) cPanel.getComponent("TIME_SPAN_LAST_2_HOURS");
        last4Hours = (JRadioButton) cPanel.getComponent("TIME_SPAN_LAST_4_HOURS");
        last6Hours = (JRadioButton) cPanel.getComponent("TIME_SPAN_LAST_6_HOURS");
        last8Hours = (JRadioButton) cPanel.getComponent("TIME_SPAN_LAST_8_HOURS");
        last12Hours = (JRadioButton) cPanel.getComponent("TIME_SPAN_LAST_12_HOURS");
        last24Hours = (JRadioButton) cPanel.getComponent("TIME_SPAN_LAST_24_HOURS");
        custom = (JRadioButton) cPanel.getComponent("TIME_SPAN_CUSTOM");
        allViews = (JCheckBox) cPanel.getComponent("TIME_SPAN_ALL_VIEWS");
        startTime = (JCCalendar) cPanel.getComponent("TIME_SPAN_START_TIME");
        endTime = (JCCalendar) cPanel.getComponent("TIME_SPAN_END_TIME");
        attributes = (JComboBox) cPanel.getComponent("TIME_SPAN_COLUMN_NAME");

        startComboEditor = startTime.getEditor();
        startComboTextField = (JTextField) startComboEditor.getEditorComponent();
        // Caches the editor's whole text after every insertion. A removal instead requests focus
        // on the base pane, and the focusLost handler below writes the cached text back, so
        // deleting characters restores the last inserted text.
        DocumentListener startCalendarListener = new DocumentListener()
        {
            public void changedUpdate(DocumentEvent e) {}
            public void insertUpdate(DocumentEvent e)
            {
                Document d = e.getDocument();
                try
                {
                    startCalendarText = d.getText(0,d.getLength());
                }
                catch (Exception ex)
                {
                    // If reading the document fails, the cache becomes empty, and the next focus
                    // loss clears the field.
                    startCalendarText = "";
                }
            }

            public void removeUpdate(DocumentEvent e)
            {
                timeSpanBasePane.requestFocus();
            }
        };

        startComboTextField.getDocument().addDocumentListener(startCalendarListener);

        // Restores the cached text whenever the field loses focus, including the focus move that
        // removeUpdate requests.
        FocusListener startComboTextFieldListener = new FocusListener()
        {
            public void focusGained(FocusEvent e) {}
            public void focusLost(FocusEvent e)
            {
                startComboTextField.setText(startCalendarText);
            }
        };
        startComboTextField.addFocusListener(startComboTextFieldListener);

        endComboEditor = endTime.getEditor();
        endComboTextField = (JTextField) endComboEditor.getEditorComponent();

        // Same caching and restore scheme as the start field, applied to the end calendar.
        DocumentListener endCalendarListener = new DocumentListener()
        {
            public void changedUpdate(DocumentEvent e) {}
            public void insertUpdate(DocumentEvent e)
            {
                Document d = e.getDocument();

                try
                {
                    endCalendarText = d.getText(0,d.getLength());
                }
                catch (Exception ex)
                {
                    endCalendarText = "";
                }
            }

            public void removeUpdate(DocumentEvent e)
            {
                // move focus away from the editor when its text is removed
                timeSpanBasePane.requestFocus();
            }
        };
        endComboTextField.getDocument().addDocumentListener(endCalendarListener);

        FocusListener endComboTextFieldListener = new FocusListener()
        {
            public void focusGained(FocusEvent e) {}
            public void focusLost(FocusEvent e)
            {
                endComboTextField.setText(endCalendarText);
            }
        };
        endComboTextField.addFocusListener(endComboTextFieldListener);

		// Default choice until setData applies the pool values; setData may deselect and disable
		// it.
		currentTime.setSelected(true);

		// A single listener is shared by all nine radio buttons, so cleanup can remove that one
		// instance from each.
		rbActionListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				handleRBselection();
			}
		};

		currentTime.addActionListener(rbActionListener);
		lastHour.addActionListener(rbActionListener);
		last2Hours.addActionListener(rbActionListener);
		last4Hours.addActionListener(rbActionListener);
		last6Hours.addActionListener(rbActionListener);
		last8Hours.addActionListener(rbActionListener);
		last12Hours.addActionListener(rbActionListener);
        last24Hours.addActionListener(rbActionListener);
        custom.addActionListener(rbActionListener);
    }

	/**
	 *  react to user radio button selection
	 */
    private void handleRBselection()
    {
        // The calendars are editable only in custom mode.
        startTime.setEnabled(custom.isSelected());
        endTime.setEnabled(custom.isSelected());

			if (custom.isSelected() == true)
			{
				// disable the text field inside each calendar so the value
				// can only be changed through the calendar drop down
				Component[] subcomps = startTime.getComponents();
				// Only the first JTextField child is disabled; the break leaves any later ones
				// unchanged.
				for(int ii=0;ii<subcomps.length;ii++)
				{
					if (subcomps[ii] instanceof JTextField)
					{
						subcomps[ii].setEnabled(false);
						break;
					}
				}
				subcomps = endTime.getComponents();
				for(int ii=0;ii<subcomps.length;ii++)
				{
					if (subcomps[ii] instanceof JTextField)
					{
						subcomps[ii].setEnabled(false);
						break;
					}
				}
			}
			else
			{
				// Stays 0 when currentTime is selected, so the start and end both become now.
				int spanSeconds = 0;

				if (lastHour.isSelected())
				{
					spanSeconds = ONE_HOUR;
				}
				else if (last2Hours.isSelected())
				{
					spanSeconds = 2 * ONE_HOUR;
				}
				else if (last4Hours.isSelected())
				{
					spanSeconds = 4 * ONE_HOUR;
				}
				else if (last6Hours.isSelected())
				{
					spanSeconds = 6 * ONE_HOUR;
				}
				else if (last8Hours.isSelected())
				{
					spanSeconds = 8 * ONE_HOUR;
				}
				else if (last12Hours.isSelected())
				{
					spanSeconds = 12 * ONE_HOUR;
				}
				else if (last24Hours.isSelected())
				{
					spanSeconds = ONE_DAY;
				}
				// Example: last6Hours gives 6 * 3600 = 21600, so the start shows now minus 21600
				// seconds and the end shows now, replacing whatever the calendars held.
				Calendar st = Calendar.getInstance();
				Calendar et = Calendar.getInstance();
				st.add(Calendar.SECOND,-spanSeconds);
				startTime.setValue(st);
				endTime.setValue(et);
			}

			// An empty combo stays disabled, as setData left it. Otherwise a column can be chosen
			// only while a span, not the current time, is selected.
			if (attributes.getItemCount() > 0)
			{
				attributes.setEnabled(!currentTime.isSelected());
			}
    }

    /**
     *  Set data into the panel
	 *	@param val  an instance of PBasedPanelDataPool
     */
    public void setData(Object val)
    {
		// For any other value, loading is skipped, but handleRBselection still runs at the end.
		if (val instanceof PBasedPanelDataPool)
		{
			thePool = (PBasedPanelDataPool)val;

			super.setData(val);

			// the All Views checkbox
			Boolean bv = (Boolean)thePool.getInitialValue("TIME_SPAN_ALL_VIEWS");
			// A missing value disables the checkbox, and that also stops getData from writing
			// TIME_SPAN_ALL_VIEWS.
			if (bv == null)
			{
				allViews.setSelected(false);
				allViews.setEnabled(false);
			}
			else
			{
				allViews.setSelected(bv.booleanValue());
			}

			//  the current time choice
			boolean isCurrentTime = false;
			bv = (Boolean)thePool.getInitialValue("TIME_SPAN_CURRENT");
			// With no value, the current-time choice is neither selected nor selectable.
			if (bv == null)
			{
				currentTime.setSelected(false);
				currentTime.setEnabled(false);
			}
			else
			{
				isCurrentTime = bv.booleanValue();
				currentTime.setEnabled(true);
			}

			// Loaded before the loop so that "*DEFAULT" entries can be shown under the localized
			// caption.
			dfltCaption = bundle.getString("KFW0129");
			Array columns = (Array)thePool.getInitialValue("TIME_SPAN_COLUMNS");
			if (columns != null)
			{
				TimeSpanTimeColumn tcol;
				Enumeration ee = columns.elements();
				while(ee.hasMoreElements())
				{
					// Each element must be a TimeSpanTimeColumn. The combo holds these same
					// objects, so the rename below is also seen through the pool's column Array.
					tcol = (TimeSpanTimeColumn)ee.nextElement();

					if (tcol.displayName().equals("*DEFAULT"))
					{
						tcol.setDisplayName(dfltCaption);
					}

					attributes.addItem(tcol);
				}

				// Selects the item whose display name equals sel, and with duplicates the last
				// match wins. With no match, the first added item stays selected, as
				// DefaultComboBoxModel does on its first addition.
				String sel = (String)thePool.getInitialValue("TIME_SPAN_COLUMN_NAME");
				if (sel != null)
				{
					DefaultComboBoxModel dcbm = (DefaultComboBoxModel)attributes.getModel();
					int max = dcbm.getSize();
					for(int ii=0;ii<max;ii++)
					{
						if (sel != null && sel.equals(((TimeSpanTimeColumn)dcbm.getElementAt(ii)).displayName()))
						{
							attributes.setSelectedIndex(ii);
						}
					}
				}

				attributes.setEnabled(!isCurrentTime);
			}
			else
			{
				attributes.setEnabled(false);
			}

			// Both calendars default to now. A preset span moves fromDate back, and custom mode
			// replaces both values.
			int deltaTime = 0;
			Calendar fromDate = Calendar.getInstance();
			Calendar toDate = Calendar.getInstance();

			// A missing delta counts as 0, which selects custom mode below.
			Integer dt = (Integer)thePool.getInitialValue("TIME_SPAN_DELTA_TIME");
			if (dt != null)
			{
				deltaTime = dt.intValue();
			}

			if (isCurrentTime == true)
			{
				currentTime.setSelected(true);
			}
			else
			if (deltaTime > 0)
			{
				JRadioButton curRadioButton = null;

				// Only exact matches pick a button. Any other positive value, e.g. 1800, selects
				// lastHour; fromDate moves back 1800 seconds, but the final handleRBselection call
				// resets the start to now minus 3600.
				if (deltaTime == ONE_HOUR)
				{
					curRadioButton = lastHour;
				}
				else
				if (deltaTime == (2 * ONE_HOUR))
				{
					curRadioButton = last2Hours;
				}
				else
				if (deltaTime == (4 * ONE_HOUR))
				{
					curRadioButton = last4Hours;
				}
				else
				if (deltaTime == (6 * ONE_HOUR))
				{
					curRadioButton = last6Hours;
				}
				else
				if (deltaTime == (8 * ONE_HOUR))
				{
					curRadioButton = last8Hours;
				}
				else
				if (deltaTime == (12 * ONE_HOUR))
				{
					curRadioButton = last12Hours;
				}
				else
				if (deltaTime == ONE_DAY)
				{
					curRadioButton = last24Hours;
				}
				else
				{
					// set to default value
					curRadioButton = lastHour;
				}

				curRadioButton.setSelected(true);
				fromDate.add(Calendar.SECOND,-deltaTime);
			}
			else
			if (deltaTime == 0)
			{
				// A negative delta reaches neither branch and leaves the radio selection as it
				// was. For 0, the stored times are strings that may be wrapped in single quotes,
				// the form getData writes in custom mode.
				String fromTime = (String)thePool.getInitialValue("TIME_SPAN_START_TIME");
				String toTime = (String)thePool.getInitialValue("TIME_SPAN_END_TIME");

				if (fromTime != null)
				{
					// When the first character is a quote, the first and last characters are
					// dropped, e.g. "'abc'" becomes "abc"; the string must be non-empty here.
					if (fromTime.charAt(0) == '\'')
					{
						fromTime = fromTime.substring(1,fromTime.length()-1);
					}
					fromDate = FW_Utility.calendarFromCTTimeStamp(fromTime,false);
				}
				else
				{
					fromDate = Calendar.getInstance();
				}

				if (toTime != null)
				{
					if (toTime.charAt(0) == '\'')
					{
						toTime = toTime.substring(1,toTime.length()-1);
					}
					toDate = FW_Utility.calendarFromCTTimeStamp(toTime,false);
				}
				else
				{
					toDate = Calendar.getInstance();
				}

				// Custom is selected even when both times were missing and have defaulted to now.
				custom.setSelected(true);
			}
			startTime.setValue(fromDate);
			endTime.setValue(toDate);
		}
		// Runs on every call, so the enabled states and, for preset spans, the calendar values
		// follow the selection just made.
		handleRBselection();
    }


    /**
     *  Get data from the panel
     */
    public void getData()
    {
		super.getData();

		// A checkbox that setData disabled contributes no value.
		if (allViews.isEnabled())
		{
			thePool.setCurrentValue("TIME_SPAN_ALL_VIEWS",new Boolean(allViews.isSelected()));
		}

		// The column is written only while the combo is enabled, that is, outside current-time
		// mode and with at least one item.
		if (attributes.isEnabled())
		{
			TimeSpanTimeColumn tcol = (TimeSpanTimeColumn)attributes.getSelectedItem();
			if (tcol != null)
			{
				String curText = tcol.displayName();
				// Maps the caption back to "*DEFAULT" by using the combo index on the pool's
				// column Array. This relies on the combo holding the columns in Array order, as
				// setData added them. A real column whose name equals the caption is handled the
				// same way.
				if (curText.equals(dfltCaption))
				{
					int selIndex = attributes.getSelectedIndex();
					String newDisplayText = new String("*DEFAULT");

					Array columns = (Array)thePool.getInitialValue("TIME_SPAN_COLUMNS");
					tcol = (TimeSpanTimeColumn)columns.at(selIndex);
					tcol.setDisplayName(newDisplayText);
					curText = newDisplayText;
				}
				thePool.setCurrentValue("TIME_SPAN_COLUMN_NAME",curText);
			}
		}

		// Preset modes store empty start and end strings plus the span in seconds, and currentTime
		// stores 0. Custom mode stores quoted stamps and a delta of 0.
		int deltaTime = 0;

		if (custom.isSelected() == false)
		{
			if (lastHour.isSelected())
			{
				deltaTime = ONE_HOUR;
			}
			else if (last2Hours.isSelected())
			{
				deltaTime = ONE_HOUR * 2;
			}
			else if (last4Hours.isSelected())
			{
				deltaTime = ONE_HOUR * 4;
			}
			else if (last6Hours.isSelected())
			{
				deltaTime = ONE_HOUR * 6;
			}
			else if (last8Hours.isSelected())
			{
				deltaTime = ONE_HOUR * 8;
			}
			else if (last12Hours.isSelected())
			{
				deltaTime = ONE_HOUR * 12;
			}
			else if (last24Hours.isSelected())
			{
				deltaTime = ONE_DAY;
			}
			thePool.setCurrentValue("TIME_SPAN_START_TIME",new String(""));
			thePool.setCurrentValue("TIME_SPAN_END_TIME",new String(""));

			thePool.setCurrentValue("TIME_SPAN_DELTA_TIME",new Integer(deltaTime));
		}
		else
		{
			Calendar startCalendar = (Calendar)startTime.getValue();
			Calendar endCalendar = (Calendar)endTime.getValue();

			String startStamp = FW_Utility.ctTimeStampFromCalendar(startCalendar);
			String endStamp = FW_Utility.ctTimeStampFromCalendar(endCalendar);

			// The stamps are compared as strings, character by character. An end stamp that sorts
			// before the start aborts with IllegalStateException, after the all-views and column
			// values have already been written.
			if (endStamp.compareTo(startStamp) < 0)
			{
				throw new IllegalStateException("End time before Start Time");
			}

			thePool.setCurrentValue("TIME_SPAN_START_TIME","'" + startStamp +"'");
			thePool.setCurrentValue("TIME_SPAN_END_TIME","'" + endStamp + "'");
			thePool.setCurrentValue("TIME_SPAN_DELTA_TIME",new Integer(0));
		}
	}

    public void cleanup()
    {
		// Trace entry, matched by f.exit() at the end.
		Function f = unit.entry(entryOf.Public,"cleanup()");
		super.cleanup();
		// Skipped when rbActionListener is null, so the buttons are touched only after
		// afterPanelBuilt has set both.
		if (rbActionListener != null)
		{
			currentTime.removeActionListener(rbActionListener);
			lastHour.removeActionListener(rbActionListener);
			last2Hours.removeActionListener(rbActionListener);
			last4Hours.removeActionListener(rbActionListener);
			last6Hours.removeActionListener(rbActionListener);
			last8Hours.removeActionListener(rbActionListener);
			last12Hours.removeActionListener(rbActionListener);
			last24Hours.removeActionListener(rbActionListener);
			custom.removeActionListener(rbActionListener);
		}
		if (timeSpanBasePane != null)
		{
			timeSpanBasePane.removeAll();
			timeSpanBasePane = null;
		}
		if (cPanel != null)
		{
			cPanel.cleanup();
			cPanel = null;
		}
		// Dropping the references releases the components; a repeated call finds the guarded
		// fields null and skips them.
		endTime = null;
		startTime = null;
		rbActionListener = null;
		bundle = null;
		currentTime = null;
		lastHour = null;
		last2Hours = null;
		last4Hours = null;
		last6Hours = null;
		last8Hours = null;
		last12Hours = null;
		last24Hours = null;
		custom = null;
		allViews = null;
		attributes = null;
        thePool = null;
		f.exit();
	}

	/**
	 *  Override the default inner class wrapper so we can use customized Calendar widgets
	 */
	private static class CalendarProducer extends CPanelComponentProducer
	{

		private final TimeSpanPanelHandler handler;

		public CalendarProducer(TimeSpanPanelHandler handler)
		{

			this.handler = handler;
			// Matches the key that beforePanelBuilt passes to dialog.add.
			this.name = "Calendar";
		}

		/**
		 * Ignores the node and layout arguments; each call returns a new JCCalendar.
		 */
		public JComponent build(CPanelTreeNode node, CPanelDialog dialog, boolean resizable,
			CPanel handlerType)
		{
			return new JCCalendar(handler);
		}
	}

	private static class JCCalendar extends JCCalendarPopupAdapter
	{
		private final TimeSpanPanelHandler handler;
		public JCCalendar(TimeSpanPanelHandler handler)
		{
			this.handler = handler;

			// Reads the static clockFormat that the handler constructor set, so the handler must
			// be constructed first.
			setFormat(clockFormat);
			setBackground(Color.white);
		}
	}
}
