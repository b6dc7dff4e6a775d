/*
 * Stand-in for the JClass class com.klg.jclass.field.validate.JCDateTimeValidator, which can't
 * be had: shows a Calendar (or Date) in a SimpleDateFormat pattern and reads it back; a
 * pattern that starts with a backslash is plain text.
 */
package com.klg.jclass.field.validate;

import com.klg.jclass.field.JCValidator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class JCDateTimeValidator implements JCValidator
{
	private DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

	public void setFormat(String pattern)
	{
		if (pattern.startsWith("\\")) pattern = "'" + pattern.substring(1).replace("'", "''") + "'";
		format = new SimpleDateFormat(pattern);
	}

	public String format(Object value)
	{
		if (value instanceof Calendar) value = ((Calendar)value).getTime();
		return value instanceof Date ? format.format((Date)value) : "";
	}

	public Object parse(String text)
	{
		try
		{
			Calendar c = Calendar.getInstance();
			c.setTime(format.parse(text));
			return c;
		}
		catch (ParseException e)
		{
			return null;
		}
	}
}
