/*
 * Stand-in for the JClass field bean com.klg.jclass.field.JCPopupField, which can't be had: an
 * editable combo box showing the value of its value model as its validator formats it. Text
 * entered is read back through the validator; for a Calendar value the drop down offers the
 * days around it.
 */
package com.klg.jclass.field;

import com.klg.jclass.util.value.JCValueModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class JCPopupField extends JComboBox
{
	private final JCValueModel valueModel;
	private final JCValidator validator;
	private boolean showing;

	public JCPopupField(JCValueModel valueModel, JCValidator validator)
	{
		this.valueModel = valueModel;
		this.validator = validator;
		setEditable(true);
		show(valueModel.getValue());
		valueModel.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				show(JCPopupField.this.valueModel.getValue());
			}
		});
		addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (showing) return;
				Object value = JCPopupField.this.validator.parse(String.valueOf(getEditor().getItem()));
				if (value != null) JCPopupField.this.valueModel.setValue(value);
				else show(JCPopupField.this.valueModel.getValue());
			}
		});
		addPopupMenuListener(new PopupMenuListener()
		{
			public void popupMenuWillBecomeVisible(PopupMenuEvent e)
			{
				Object value = JCPopupField.this.valueModel.getValue();
				if (!(value instanceof Calendar)) return;
				showing = true;
				DefaultComboBoxModel days = (DefaultComboBoxModel)getModel();
				days.removeAllElements();
				for (int d = -3; d <= 3; d++)
				{
					Calendar c = (Calendar)((Calendar)value).clone();
					c.add(Calendar.DATE, d);
					days.addElement(JCPopupField.this.validator.format(c));
				}
				days.setSelectedItem(JCPopupField.this.validator.format(value));
				showing = false;
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}

			public void popupMenuCanceled(PopupMenuEvent e) {}
		});
	}

	private void show(Object value)
	{
		showing = true;
		setSelectedItem(validator.format(value));
		showing = false;
	}

	public JCValueModel getValueModel()
	{
		return valueModel;
	}

	public JCValidator getValidator()
	{
		return validator;
	}
}
