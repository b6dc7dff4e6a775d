/*
 * Keeps a gauge's needle settings in step with the page's style combo, two sliders and colour
 * button. After the panel is built, the combo is filled from STYLES and listeners are attached.
 * updateComponentFromState copies the state into the widgets while the updating flag is raised.
 * actionPerformed and stateChanged write user changes back into the state at once. setState must
 * be called before any of this takes effect, because every path returns early while the state is
 * null.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.MutablePBased;
import candle.fw.resources.KfwBundle;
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
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Handler of the needle page of a gauge: the needle's style ("-4282", the
 * style's resource key, see GaugeAdapter.mapStringToNeedleStyle), length and
 * width in percent ("-4283", "-4284") and colour ("-4285", "#rrggbb").
 * Changes go into the gauge's state at once.
 */
public class GaugeNeedlePanelHandler extends CPanelBaseHandler implements KfwIds, ActionListener, ChangeListener
{
	private static Unit unit = null;
	static
	{
		unit = new Unit("GaugeNeedlePanelHandler", "candle.fw.pres.dialogs", "1.2");
	}

	/**
	 * The combo is filled in this order, so a combo index is also an index here. The state stores
	 * these resource keys, not the translated text shown in the combo.
	 */
	private static final String[] STYLES = { GAUGE_NEEDLE_ARROW_TEXT, GAUGE_NEEDLE_CIRCLE_TEXT,
		GAUGE_NEEDLE_POINTER_TEXT, GAUGE_NEEDLE_RECTANGLE_TEXT, GAUGE_NEEDLE_TAILED_ARROW_TEXT,
		GAUGE_NEEDLE_TAILED_POINTER_TEXT, GAUGE_NEEDLE_TRIANGLE_TEXT };

	private MutablePBased state;
	private GaugeNeedlePanel panel;
	private JComboBox style;
	private JSlider length;
	private JSlider width;
	private JButton color;
	/**
	 * Raised while the state is copied into the widgets, so the events fired by setting them are
	 * not written back into the state.
	 */
	private boolean updating = false;

	public void afterPanelBuilt()
	{
		Function f = unit.entry(entryOf.Public, "afterPanelBuilt()");
		super.afterPanelBuilt();
		style = (JComboBox)tPanel().getComponent("NEEDLE_STYLE");
		length = (JSlider)tPanel().getComponent("NEEDLE_LENGTH");
		width = (JSlider)tPanel().getComponent("NEEDLE_WIDTH");
		color = (JButton)tPanel().getComponent("NEEDLE_COLOR");
		for (int i = 0; i < STYLES.length; i++)
			style.addItem(KfwBundle.getBundle().getString(STYLES[i]));
		style.addActionListener(this);
		color.addActionListener(this);
		length.addChangeListener(this);
		width.addChangeListener(this);
		f.exit();
	}

	public void setState(MutablePBased state)
	{
		this.state = state;
	}

	public void setPanel(GaugeNeedlePanel panel)
	{
		this.panel = panel;
	}

	public void updateComponentFromState()
	{
		Function f = unit.entry(entryOf.Public, "updateComponentFromState()");
		if (state != null)
		{
			updating = true;
			// indexOf returns -1 for a key not in STYLES, and Math.max turns that into 0. An
			// unknown or unset style therefore shows as the first entry, GAUGE_NEEDLE_ARROW_TEXT.
			style.setSelectedIndex(Math.max(0, java.util.Arrays.asList(STYLES).indexOf(state.getProperty("-4282", STYLES[0]))));
			// Unset sizes default to a length of 80 and a width of 10 percent.
			length.setValue(((Integer)state.getProperty("-4283", new Integer(80))).intValue());
			width.setValue(((Integer)state.getProperty("-4284", new Integer(10))).intValue());
			color.setBackground(Colors.parseColor((String)state.getProperty("-4285", "#000000")));
			updating = false;
		}
		f.exit();
	}

	public void actionPerformed(ActionEvent e)
	{
		if (state == null || updating)
			return;
		// A style change stores the key at the chosen index. Any other action source is the colour
		// button.
		if (e.getSource() == style)
			state.putProperty("-4282", STYLES[style.getSelectedIndex()]);
		else
		{
			Color c = JColorChooser.showDialog(panel, KfwBundle.getBundle().getString(GAUGE_NEEDLE_CUSTOM_COLOR_COMBO_TEXT), color.getBackground());
			// A cancelled chooser returns null, and the colour is then left unchanged.
			if (c != null)
				state.putProperty("-4285", Colors.buildColorString(c));
			// Refreshing resets the button's background to the stored colour, whether or not a new
			// colour was chosen.
			updateComponentFromState();
		}
	}

	public void stateChanged(ChangeEvent e)
	{
		if (state == null || updating)
			return;
		// Any slider other than length counts as the width slider. For example, moving length to
		// 60 stores Integer 60 under "-4283".
		state.putProperty(e.getSource() == length ? "-4283" : "-4284", new Integer(((JSlider)e.getSource()).getValue()));
	}

	public void cleanup()
	{
		// The listeners exist only if afterPanelBuilt ran, and all four widgets are set together
		// there.
		if (style != null)
		{
			style.removeActionListener(this);
			color.removeActionListener(this);
			length.removeChangeListener(this);
			width.removeChangeListener(this);
		}
		super.cleanup();
		state = null;
		panel = null;
	}
}
