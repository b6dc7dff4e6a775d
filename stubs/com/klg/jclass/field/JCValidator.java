/*
 * Stand-in for the JClass interface com.klg.jclass.field.JCValidator, which can't be had:
 * turns the value of a field into its text and back.
 */
package com.klg.jclass.field;

public interface JCValidator
{
	String format(Object value);

	/** The value the text stands for, or null if it stands for none. */
	Object parse(String text);
}
