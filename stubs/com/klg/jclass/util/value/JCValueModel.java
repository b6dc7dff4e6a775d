/*
 * Stand-in for the JClass interface com.klg.jclass.util.value.JCValueModel, which can't be
 * had: holds the value of a field and tells its listeners when it changes.
 */
package com.klg.jclass.util.value;

import javax.swing.event.ChangeListener;

public interface JCValueModel
{
	Object getValue();

	void setValue(Object value);

	void addChangeListener(ChangeListener listener);
}
