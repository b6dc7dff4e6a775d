/*
 * Popup date field whose value model is a CalendarValueModel starting at the current time, with a
 * date/time validator. Values are read and written through the model, and setFormat changes the
 * validator's pattern.
 */
package candle.fw.pres.adapters;

import com.klg.jclass.field.JCPopupField;
import com.klg.jclass.field.validate.JCDateTimeValidator;
import com.klg.jclass.util.value.CalendarValueModel;

import java.util.Calendar;

public
class JCCalendarPopupAdapter extends JCPopupField {
public JCCalendarPopupAdapter() {
	super(new CalendarValueModel( Calendar.getInstance() ), new JCDateTimeValidator());	
}

/**
 * Assumes the value model is still the CalendarValueModel set up in the constructor; any other
 * model would fail the cast.
 */
public void setValue(Object obj) {
	
	((CalendarValueModel) getValueModel()).setValue((Object) obj);

}
	/**
	 * Sets the date/time format pattern used by the validator of this field.
	 */
	public void setFormat(String pattern) 
	{
		// Assumes the validator is still the JCDateTimeValidator given to the constructor.
		JCDateTimeValidator validator = (JCDateTimeValidator)getValidator();
		validator.setFormat( pattern);
	}

	public Object getValue() 
	{
		return((CalendarValueModel) getValueModel()).getValue();
	}
}
