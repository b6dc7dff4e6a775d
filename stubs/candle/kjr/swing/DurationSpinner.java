/*
 * Stand-in for the maker's Swing library (candle.kjr.swing), which can't be had:
 * called members only. A spinner of a duration in seconds, shown as d:hh:mm:ss;
 * its arrows step the value by a minute. Each change is told to its SpinListeners
 * as spinnerChanged. Its value (getValue) is the Integer number of seconds.
 */
package candle.kjr.swing;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.text.DefaultFormatterFactory;

public class DurationSpinner extends JSpinner
{
	private final SpinnerNumberModel model;
	private final EventListenerList spinListeners = new EventListenerList();

	public DurationSpinner()
	{
		super(new SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(Integer.MAX_VALUE), Integer.valueOf(60)));
		model = (SpinnerNumberModel)getModel();
		JFormattedTextField text = ((JSpinner.DefaultEditor)getEditor()).getTextField();
		text.setEditable(true);
		text.setColumns(10);
		text.setFormatterFactory(new DefaultFormatterFactory(new JFormattedTextField.AbstractFormatter()
			{
			public Object stringToValue(String s) throws ParseException
				{
				String[] p = s.trim().split(":");
				int seconds = 0;
				try
					{
					for (int i = 0; i < p.length; i++)
						seconds = seconds * (i == 1 && p.length == 4 ? 24 : 60) + Integer.parseInt(p[i].trim());
					}
				catch (NumberFormatException e)
					{
					throw new ParseException(s, 0);
					}
				return Integer.valueOf(seconds);
				}

			public String valueToString(Object value)
				{
				int s = value == null ? 0 : ((Number)value).intValue();
				return String.format("%d:%02d:%02d:%02d", s / 86400, s % 86400 / 3600, s % 3600 / 60, s % 60);
				}
			}));
		addChangeListener(new ChangeListener()
			{
			public void stateChanged(ChangeEvent e)
				{
				SpinEvent event = new SpinEvent(DurationSpinner.this);
				for (SpinListener l : spinListeners.getListeners(SpinListener.class))
					l.spinnerChanged(event);
				}
			});
	}

	public int getDuration()
	{
		return ((Number)getValue()).intValue();
	}

	public void setDuration(int seconds)
	{
		setValue(Integer.valueOf(Math.max(seconds, ((Number)model.getMinimum()).intValue())));
	}

	public void setMinDuration(int seconds)
	{
		model.setMinimum(Integer.valueOf(seconds));
		if (getDuration() < seconds)
			setDuration(seconds);
	}

	public void addSpinListener(SpinListener l)
	{
		spinListeners.add(SpinListener.class, l);
	}

	public void removeSpinListener(SpinListener l)
	{
		spinListeners.remove(SpinListener.class, l);
	}
}
