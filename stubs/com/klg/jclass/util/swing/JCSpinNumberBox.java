/*
 * Stand-in for the JClass bean com.klg.jclass.util.swing.JCSpinNumberBox, which can't be had:
 * a spinner of whole numbers within a range.
 */
package com.klg.jclass.util.swing;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class JCSpinNumberBox extends JSpinner
{
	public JCSpinNumberBox()
	{
		super(new SpinnerNumberModel(0, null, null, 1));
	}

	public void setValueRange(Number min, Number max)
	{
		SpinnerNumberModel model = (SpinnerNumberModel)getModel();
		model.setMinimum((Comparable)min);
		model.setMaximum((Comparable)max);
	}

	/** The arrow buttons of a JSpinner always repeat while held. */
	public void setContinuousScroll(boolean continuous)
	{
	}

	public void setEditable(boolean editable)
	{
		((JSpinner.DefaultEditor)getEditor()).getTextField().setEditable(editable);
	}
}
