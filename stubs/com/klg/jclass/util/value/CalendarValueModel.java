/*
 * Stand-in for the JClass class com.klg.jclass.util.value.CalendarValueModel, which can't be
 * had: a value model holding a Calendar; a Date given is taken as a Calendar of that time.
 */
package com.klg.jclass.util.value;

import java.util.Calendar;
import java.util.Date;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class CalendarValueModel implements JCValueModel
{
	private final EventListenerList listeners = new EventListenerList();
	private Calendar value;

	public CalendarValueModel(Calendar value)
	{
		this.value = value;
	}

	public Object getValue()
	{
		return value;
	}

	public void setValue(Object value)
	{
		if (value instanceof Date)
		{
			Calendar c = Calendar.getInstance();
			c.setTime((Date)value);
			value = c;
		}
		this.value = (Calendar)value;
		ChangeEvent e = new ChangeEvent(this);
		ChangeListener[] l = listeners.getListeners(ChangeListener.class);
		for (int i = 0; i < l.length; i++) l[i].stateChanged(e);
	}

	public void addChangeListener(ChangeListener listener)
	{
		listeners.add(ChangeListener.class, listener);
	}
}
