/*
 * Ties the center page's checkbox and colour button to the gauge's state, reading named components
 * once the panel is built. updateComponentFromState copies the state's values, or their defaults,
 * into the widgets. actionPerformed writes each change into the state and then refreshes the
 * widgets from it. The handler does nothing until setState has supplied a state, and
 * afterPanelBuilt must run before the widgets are used.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.MutablePBased;
import candle.fw.resources.KfwIds;
import candle.kjr.panel.CPanelBaseHandler;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;

/**
 * Handler of the center page of a circular gauge: whether the gauge shows its
 * center ("-4280", Boolean) and the center's colour ("-4281", "#rrggbb").
 * Changes go into the gauge's state at once.
 */
public class CircularGaugeCenterPanelHandler extends CPanelBaseHandler implements KfwIds, ActionListener
{
	private static Unit unit = null;
	static
	{
		unit = new Unit("CircularGaugeCenterPanelHandler", "candle.fw.pres.dialogs", "1.2");
	}

	private MutablePBased state;
	private CircularGaugeCenterPanel panel;
	private JCheckBox showCenter;
	private JButton centerColor;

	public void afterPanelBuilt()
	{
		Function f = unit.entry(entryOf.Public, "afterPanelBuilt()");
		super.afterPanelBuilt();
		// Both widgets are looked up by name. They stay null until this runs, so the update and
		// event methods depend on it.
		showCenter = (JCheckBox)tPanel().getComponent("SHOW_CENTER");
		centerColor = (JButton)tPanel().getComponent("CENTER_COLOR");
		showCenter.addActionListener(this);
		centerColor.addActionListener(this);
		f.exit();
	}

	public void setState(MutablePBased state)
	{
		this.state = state;
	}

	public void setPanel(CircularGaugeCenterPanel panel)
	{
		this.panel = panel;
	}

	public void updateComponentFromState()
	{
		Function f = unit.entry(entryOf.Public, "updateComponentFromState()");
		if (state != null)
		{
			// An unset state shows the center checked and black.
			showCenter.setSelected(((Boolean)state.getProperty("-4280", Boolean.TRUE)).booleanValue());
			Color color = Colors.parseColor((String)state.getProperty("-4281", "#000000"));
			centerColor.setBackground(color);
			// The colour button can be clicked only while the center is shown.
			centerColor.setEnabled(showCenter.isSelected());
		}
		f.exit();
	}

	public void actionPerformed(ActionEvent e)
	{
		if (state == null)
			return;
		// A click on the checkbox stores its new selection. Any other source is the colour button,
		// which opens a chooser seeded with the current colour.
		if (e.getSource() == showCenter)
			state.putProperty("-4280", Boolean.valueOf(showCenter.isSelected()));
		else
		{
			Color color = JColorChooser.showDialog(panel, candle.fw.resources.KfwBundle.getBundle().getString(GAUGE_CENTER_CUSTOM_COLOR_COMBO_TEXT), centerColor.getBackground());
			// The chooser returns null when cancelled, and the stored colour is then left as it
			// was.
			if (color != null)
				state.putProperty("-4281", Colors.buildColorString(color));
		}
		// The widgets are refreshed from the state, so unchecking the center also disables the
		// colour button.
		updateComponentFromState();
	}

	public void cleanup()
	{
		// The listeners were attached only if afterPanelBuilt ran, and both widgets are set
		// together there.
		if (showCenter != null)
		{
			showCenter.removeActionListener(this);
			centerColor.removeActionListener(this);
		}
		super.cleanup();
		state = null;
		panel = null;
	}
}
