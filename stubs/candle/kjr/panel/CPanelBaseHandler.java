/*
 * Stand-in for the maker's panel library (candle.kjr.panel), which can't be had:
 * called members only. The base of panel handlers: it binds the panel's value
 * components to a PanelDataPool by name. setData shows each element's initial
 * value (else its current value) in the component bound to it (by default the
 * component of the same name); getData stores each such component's value as
 * the element's current value.
 * Value components: toggle buttons (Boolean), text components (String),
 * combo boxes (selected item) and spinners (value).
 */
package candle.kjr.panel;

import java.util.Enumeration;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.text.JTextComponent;

public class CPanelBaseHandler implements CPanelHandler
{
	/** values the panel's opener handed to CPanelDialog, or null */
	protected Map<String, Object> context;

	/** the panel this handler handles */
	protected CPanel tPanel;
	private PanelDataPool pool;

	public void beforePanelBuilt(CPanelDialog dialog)
	{
		context = dialog.getContext();
	}

	public void afterPanelBuilt()
	{
	}

	/** the panel this handler handles */
	public CPanel tPanel()
	{
		return tPanel;
	}

	public void setData(Object data)
	{
		pool = data instanceof PanelDataPool ? (PanelDataPool)data : null;
		if (pool == null || tPanel == null)
			return;
		for (Enumeration<String> e = tPanel.componentNames(); e.hasMoreElements(); )
			{
			String name = e.nextElement();
			String id = tPanel.bindingOf(name);
			Object value = pool.getInitialValue(id);
			if (value == null)
				value = pool.getCurrentValue(id);
			if (value != null)
				setValue(tPanel.getComponent(name), value);
			}
	}

	/** called by CPanel.afterDataLoaded, once the opener has carried its data in */
	public void afterDataLoaded()
	{
	}

	public void getData()
	{
		if (pool == null || tPanel == null)
			return;
		for (Enumeration<String> e = tPanel.componentNames(); e.hasMoreElements(); )
			{
			String name = e.nextElement();
			String id = tPanel.bindingOf(name);
			JComponent c = tPanel.getComponent(name);
			if (c instanceof JToggleButton)
				pool.setCurrentValue(id, Boolean.valueOf(((JToggleButton)c).isSelected()));
			else if (c instanceof JTextComponent)
				pool.setCurrentValue(id, ((JTextComponent)c).getText());
			else if (c instanceof JComboBox)
				pool.setCurrentValue(id, ((JComboBox)c).getSelectedItem());
			else if (c instanceof JSpinner)
				pool.setCurrentValue(id, ((JSpinner)c).getValue());
			}
	}

	public void cleanup()
	{
		pool = null;
		context = null;
		tPanel = null;
	}

	private static void setValue(JComponent c, Object value)
	{
		if (c instanceof JToggleButton)
			((JToggleButton)c).setSelected(((Boolean)value).booleanValue());
		else if (c instanceof JTextComponent)
			((JTextComponent)c).setText(value.toString());
		else if (c instanceof JComboBox)
			((JComboBox)c).setSelectedItem(value);
		else if (c instanceof JSpinner)
			((JSpinner)c).setValue(value);
	}
}
