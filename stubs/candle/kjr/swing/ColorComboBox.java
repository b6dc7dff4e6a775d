/*
 * Stand-in for the maker's Swing library (candle.kjr.swing), which can't be had:
 * called members only. A combo box of thresholds (states), each shown with a box
 * of its colour.
 */
package candle.kjr.swing;

import candle.kjr.util.Threshold;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

public class ColorComboBox extends JComboBox<Object>
{
	public ColorComboBox()
	{
		setRenderer(new DefaultListCellRenderer()
			{
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus)
				{
				JLabel label = (JLabel)super.getListCellRendererComponent(list, value, index, selected, focus);
				if (value instanceof Threshold)
					{
					label.setText(((Threshold)value).name());
					label.setIcon(new StateLabel.colorBox(((Threshold)value).backgroundColor()));
					}
				return label;
				}
			});
	}

	/** the name of the chosen threshold, or null */
	public String getSelectedItemName()
	{
		Object item = getSelectedItem();
		return item instanceof Threshold ? ((Threshold)item).name() : null;
	}
}
