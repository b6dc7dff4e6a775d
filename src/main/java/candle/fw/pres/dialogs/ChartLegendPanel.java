package candle.fw.pres.dialogs;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedModel;
import candle.fw.pres.adapters.ChartConstants;
import candle.fw.pres.adapters.JCChartAdapter;
import candle.fw.resources.KfwBundle;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

/**
 * Settings panel for editing chart legend details.
 */
public class ChartLegendPanel extends TabbedSettingsPanel implements ActionListener, ItemListener, ChartConstants
{

	static Unit unit = null;

	static {
		unit = new Unit("ChartLegendPanel", "candle.fw.pres.dialogs", "1.2");
	}

	/**
	 * Creates a ChartLegendPanel.
	 *
	 */
	public ChartLegendPanel()
	{
		Function f = null;

		// Every entry is paired with f.exit() on the normal return path.
		f = this.unit.entry(entryOf.Public, "ChartLegendPanel()");

		f.exit();
	}

	/**
	 * Initialises a ChartLegendPanel and prepares it for display.
	 * 
	 * @param editDef the MutablePBased object being edited.
	 *
	 */
	public void init(MutablePBased editDef)
	{
		Function f = null;
		f = this.unit.entry(entryOf.Public, "init(MutablePBased)");

		// The null is traced before it is thrown.
		if (editDef == null)
		{
			if (f.isTracing(classOf.Error))
			{
				f.print("Exception: state is null.");
			}
			throw new NullPointerException();
		}

		this.editDef = editDef;
		// The property may be absent; updateComponentFromState then shows the built-in defaults,
		// but each do* handler writes to state directly.
		this.state = (PBasedModel) this.editDef.getProperty("-1029");

		// The title labels the show-legend checkbox, fills {0} in both checkbox tooltips, and
		// starts the first tab's title.
		this.title = new String(this.bundle.getString("KFWcp0226"));

		GridBagLayout gbl = new GridBagLayout();

		// 3 is SwingConstants.BOTTOM, so the tabs sit below the pages.
		this.setTabPlacement(3);

		this.outerPane = new JPanel(new BorderLayout());
		this.outerPane.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

		this.legendPane = new JPanel();
		this.legendPane.setLayout(new BoxLayout(this.legendPane, BoxLayout.Y_AXIS));
		this.outerPane.add(this.legendPane, BorderLayout.NORTH);

		String borderTitle = this.bundle.getString("KFWcp0100");

		// The main options pane
		this.optionsPane = new JPanel(new GridBagLayout());
		this.optionsPane
						.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
										borderTitle, TitledBorder.LEFT, TitledBorder.DEFAULT_JUSTIFICATION,
										this.borderTitleFont, Colors.borderTextForeground()));

		GridBagConstraints gbc = new GridBagConstraints();

		JPanel cbPane = new JPanel();
		cbPane.setLayout(new BoxLayout(cbPane, BoxLayout.X_AXIS));

		this.chkShowLegend = new JCheckBox(title);
		this.chkShowLegend.setName("ChartLegendPanel.chkShowLegend");
		String tip = this.bundle.getString("KFWcp0227");
		Object[] args =
		{ this.title };
		this.chkShowLegend.setToolTipText(MessageFormat.format(tip, args));
		this.chkShowLegend.addActionListener(this);

		this.chkShowBorder = new JCheckBox(this.bundle.getString("KFWcp0229"));
		this.chkShowBorder.setName("ChartLegendPanel.chkShowBorder");
		tip = this.bundle.getString("KFWcp0228");
		this.chkShowBorder.setToolTipText(MessageFormat.format(tip, args));
		this.chkShowBorder.addActionListener(this);

		cbPane.add(this.chkShowLegend);
		cbPane.add(Box.createHorizontalStrut(4));
		cbPane.add(this.chkShowBorder);
		cbPane.add(Box.createHorizontalGlue());

		this.lblPosition = new JLabel(this.bundle.getString("KFWcp0230"));
		this.lblPosition.setName("ChartLegendPanel.lblPosition");
		this.cboxPosition = new JComboBox<Object>();
		Dimension comboDimPosition = new Dimension();
		this.cboxPosition.getSize(comboDimPosition);
		this.cboxPosition.setName("ChartLegendPanel.cboxPosition");
		this.cboxPosition.setEditable(false);
		this.cboxPosition.setToolTipText(this.bundle.getString("KFWcp0231"));
		for (int i = 0; i < this.positions.length; i++)
		{
			this.cboxPosition.addItem(this.positions[i]);
		}
		// The listener is added only after the list is filled, so adding items, which selects the
		// first one, writes nothing to state.
		this.cboxPosition.addItemListener(this);

		// -1 is GridBagConstraints.RELATIVE. With gridx fixed at 0, the checkbox row, position
		// label and position combo each go on a new row in a single column. Fill 2 is HORIZONTAL
		// and anchor 18 is NORTHWEST.
		gbc.gridy = -1;
		gbc.gridx = 0;
		gbc.weightx = 1.0D;
		gbc.weighty = 0.0D;
		gbc.fill = 2;
		gbc.anchor = 18;
		gbc.insets = new Insets(4, 4, 4, 4);
		this.optionsPane.add(cbPane, gbc);

		gbc.insets = new Insets(0, 4, 2, 4);
		this.optionsPane.add(this.lblPosition, gbc);
		this.optionsPane.add(this.cboxPosition, gbc);

		this.legendPane.add(this.optionsPane);

		// The font pane
		this.legendFontPane = new JPanel(new GridBagLayout());
		GridBagConstraints gbcFont = new GridBagConstraints();
		this.legendFontPane
						.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
										this.bundle.getString("KFWcp0134"), TitledBorder.LEFT,
										TitledBorder.DEFAULT_JUSTIFICATION, this.borderTitleFont,
										Colors.borderTextForeground()));

		this.lblFont = new JLabel(this.bundle.getString("KFWcp0104"));
		this.lblFont.setName("ChartLegendPanel.lblFont");
		this.cboxFont = new JComboBox<Object>();
		this.cboxFont.setName("ChartLegendPanel.cboxFont");
		this.cboxFont.setEditable(false);
		this.cboxFont.setToolTipText(this.bundle.getString("KFWcp0140"));
		for (int i = 0; i < this.fontNameList.length; i++)
		{
			this.cboxFont.addItem(this.fontNameList[i]);
		}
		this.cboxFont.addItemListener(this);

		this.lblFontSize = new JLabel(this.bundle.getString("KFWcp0105"));
		this.lblFontSize.setName("ChartLegendPanel.lblFontSize");
		this.cboxFontSize = new JComboBox<Object>();
		this.cboxFontSize.setName("ChartLegendPanel.cboxFontSize");
		this.cboxFontSize.setEditable(false);
		this.cboxFontSize.setToolTipText(this.bundle.getString("KFWcp0141"));
		// Sizes 8 to 24 inclusive, 17 items. A stored size outside this range matches no item, and
		// the non-editable combo keeps its current selection.
		for (int i = 8; i <= 24; i++)
		{
			this.cboxFontSize.addItem(new Integer(i));
		}
		this.cboxFontSize.addItemListener(this);

		this.lblFontStyle = new JLabel(this.bundle.getString("KFWcp0106"));
		this.lblFontStyle.setName("ChartLegendPanel.lblFontStyle");
		this.cboxFontStyle = new JComboBox<Object>();
		this.cboxFontStyle.setName("ChartLegendPanel.cboxFontStyle");
		this.cboxFontStyle.setEditable(false);
		this.cboxFontStyle.setToolTipText(this.bundle.getString("KFWcp0142"));
		for (int i = 0; i < this.fontStyleList.length; i++)
		{
			// Only the style names are shown. The stored style value is the position in
			// fontStyleList, which doFontStyle maps back from the selected name.
			this.cboxFontStyle.addItem(this.fontStyleList[i].first);
		}
		this.cboxFontStyle.addItemListener(this);

		// Labels fill row 0 and their combos fill row 1, in three matching columns: font, size,
		// style.
		gbcFont.gridy = 0;
		gbcFont.gridx = 0;
		gbcFont.weightx = 1.0D;
		gbcFont.weighty = 0.0D;
		gbcFont.gridwidth = 1;
		gbcFont.gridheight = 1;
		gbcFont.fill = 2;
		gbcFont.anchor = 18;
		gbcFont.insets = new Insets(0, 4, 4, 4);

		gbcFont.insets = new Insets(0, 4, 2, 4);
		this.legendFontPane.add(this.lblFont, gbcFont);
		gbcFont.gridx += 1;
		this.legendFontPane.add(this.lblFontSize, gbcFont);
		gbcFont.gridx += 1;
		this.legendFontPane.add(this.lblFontStyle, gbcFont);

		gbcFont.gridy += 1;
		gbcFont.gridx = 0;
		this.legendFontPane.add(this.cboxFont, gbcFont);
		gbcFont.gridx += 1;
		this.legendFontPane.add(this.cboxFontSize, gbcFont);
		gbcFont.gridx += 1;
		this.legendFontPane.add(this.cboxFontStyle, gbcFont);

		this.legendPane.add(Box.createVerticalStrut(4));
		this.legendPane.add(this.legendFontPane);

		// The first tab's title is the legend title, " - ", and a second resource string.
		super.addTab(new StringBuffer(this.title).append(" - ").append(this.bundle.getString("KFWcp0101"))
						.toString(), this.outerPane);

		// The Legend Label tab
		this.legendLabel = createLegendLabelPanel();
		super.addTab(this.legendLabel.getTitle(), this.legendLabel.getComponent());

		f.exit();
	}

	/**
	 * The label panel is initialised with LEGEND_LABEL_STR and loaded from state before it is
	 * returned.
	 */
	public ChartLegendLabelPanel createLegendLabelPanel()
	{
		ChartLegendLabelPanel llp = new ChartLegendLabelPanel();

		llp.init(this.editDef, LEGEND_LABEL_STR);
		llp.updateComponentFromState();

		return llp;
	}

	/**
	 * This drops every component and the bundle before delegating to the superclass. init reads
	 * the bundle, so it cannot be run on this panel afterwards.
	 */
	public void cleanup()
	{
		Function f = null;
		f = this.unit.entry(entryOf.Public, "cleanup");

		// UI components
		this.legendPane = null;
		this.optionsPane = null;
		this.legendFontPane = null;
		this.positionPane = null;
		this.fontPane = null;
		this.sizePane = null;
		this.stylePane = null;
		this.tabPane = null;
		this.outerPane = null;
		this.chkShowLegend = null;
		this.chkShowBorder = null;
		this.lblPosition = null;
		this.cboxPosition = null;
		this.lblFont = null;
		this.lblFontSize = null;
		this.lblFontStyle = null;
		this.cboxFont = null;
		this.cboxFontSize = null;
		this.cboxFontStyle = null;

		// Reset object state
		this.chart = null;
		this.fontName = null;
		this.legendLabel = null;
		this.currentTab = null;

		// release the resource bundle variables
		this.bundle = null;

		super.cleanup();
		f.exit();
	}

	/**
	 * Updates this component from the current state.
	 */
	public void updateComponentFromState()
	{
		Function f = null;
		f = this.unit.entry(entryOf.Public, "updateComponentFromState()");

		// These defaults match the fallbacks passed to getProperty, so a null state and missing
		// properties give the same display.
		this.showLegend = true;
		this.showBorder = false;
		this.position = 0;
		this.fontName = new String("Helvetica");
		this.fontStyle = 0;
		this.fontSize = 10;

		if (this.state != null)
		{
			// The stored values must be Boolean, Integer and String. The handlers store autoboxed
			// values of the same types, so what they write can be read back here.
			this.showLegend = ((Boolean) this.state.getProperty("-4214", new Boolean(true))).booleanValue();
			this.showBorder = ((Boolean) this.state.getProperty("-4215", new Boolean(false)))
							.booleanValue();
			this.position = ((Integer) this.state.getProperty("-4216", new Integer(0))).intValue();
			this.fontName = ((String) this.state.getProperty("-4217", new String("Helvetica")));
			this.fontStyle = ((Integer) this.state.getProperty("-4219", new Integer(0))).intValue();
			this.fontSize = ((Integer) this.state.getProperty("-4218", new Integer(10))).intValue();
		}

		// Setting a checkbox does not fire an ActionEvent, so nothing is written back here. The
		// combo selections below fire ItemEvents, and their handlers then store the same values in
		// state again.
		this.chkShowLegend.setSelected(this.showLegend);
		this.chkShowBorder.setSelected(this.showBorder);
		// The stored position must be a valid index into positions, or setSelectedIndex throws
		// IllegalArgumentException.
		this.cboxPosition.setSelectedIndex(this.position);
		this.cboxFont.setSelectedItem(this.fontName);
		// The stored style is used as an array index, so it must lie within fontStyleList.
		this.cboxFontStyle.setSelectedItem(this.fontStyleList[this.fontStyle].first);
		this.cboxFontSize.setSelectedItem(new Integer(this.fontSize));

		f.exit();
	}

	/**
	 * Each handler below already writes its change into state as the event arrives.
	 */
	public void updateStateFromComponent()
	{
	}

	public ChartLegendLabelPanel getLegendLabelPanel()
	{
		return this.legendLabel;
	}

	public void actionPerformed(ActionEvent e)
	{
		String source = ((Component) e.getSource()).getName();

		// Dispatch is by component name, so these strings must match the setName calls in init.
		if (source.equals("ChartLegendPanel.chkShowLegend"))
		{
			doShowLegend(e);
		}
		else if (source.equals("ChartLegendPanel.chkShowBorder"))
		{
			doShowBorder(e);
		}
	}

	public void itemStateChanged(ItemEvent e)
	{
		String source = ((Component) e.getSource()).getName();
		// This local shadows the state field. It holds only the event's change type.
		int state = e.getStateChange();

		// 1 is ItemEvent.SELECTED. A combo change also fires DESELECTED for the old item, and this
		// check keeps each change from being handled twice.
		if ((source.equals("ChartLegendPanel.cboxPosition")) && (state == 1))
		{
			doLegendPosition(e);
		}
		else if ((source.equals("ChartLegendPanel.cboxFont")) && (state == 1))
		{
			doFont(e);
		}
		else if ((source.equals("ChartLegendPanel.cboxFontSize")) && (state == 1))
		{
			doFontSize(e);
		}
		else if ((source.equals("ChartLegendPanel.cboxFontStyle")) && (state == 1))
		{
			doFontStyle(e);
		}
	}

	public void doShowLegend(ActionEvent e)
	{
		boolean value = this.chkShowLegend.isSelected();

		this.state.putProperty("-4214", value);
	}

	public void doShowBorder(ActionEvent e)
	{
		this.showBorder = this.chkShowBorder.isSelected();

		this.state.putProperty("-4215", this.showBorder);
	}

	public void doLegendPosition(ItemEvent e)
	{
		this.position = this.cboxPosition.getSelectedIndex();

		this.state.putProperty("-4216", this.position);
	}

	public void doFont(ItemEvent e)
	{
		this.fontName = ((String) this.cboxFont.getSelectedItem());

		this.state.putProperty("-4217", this.fontName);
	}

	public void doFontSize(ItemEvent e)
	{
		this.fontSize = ((Integer) this.cboxFontSize.getSelectedItem()).intValue();

		this.state.putProperty("-4218", this.fontSize);
	}

	public void doFontStyle(ItemEvent e)
	{
		String itemValue = (String) this.cboxFontStyle.getSelectedItem();

		// If no name matches, fontStyle keeps its previous value and that value is stored.
		for (int i = 0; i < this.fontStyleList.length; i++)
		{
			if (itemValue.equals(this.fontStyleList[i].first))
			{
				this.fontStyle = i;
				break;
			}
		}

		this.state.putProperty("-4219", this.fontStyle);
	}

	/**
	 * Local definition of a KfwBundle containing resource details.
	 */
	private Bundle bundle = KfwBundle.getBundle();

	/**
	 * Private Font for use inside the titledBorders in panels
	 */
	private Font borderTitleFont = new Font(bundle.getString("font0007"), Font.PLAIN, 12);

	/**
	 * Panel holding the legend options and legend font panes.
	 */
	private JPanel legendPane;

	/**
	 * Panel for main options, showing on/off and position of the legend on the
	 * chart.
	 */
	private JPanel optionsPane;

	/**
	 * Panel for font parameters for the legend.
	 */
	private JPanel legendFontPane;

	/**
	 * Panel for the legend position on the chart.
	 */
	private JPanel positionPane;

	/**
	 * The panel for the font selection.
	 */
	private JPanel fontPane;

	/**
	 * The panel for the font size selection.
	 */
	private JPanel sizePane;

	/**
	 * The panel for the font style selection.
	 */
	private JPanel stylePane;

	/**
	 * TabbedPane for the chart legend options.
	 */
	private JTabbedPane tabPane;

	/**
	 * Outer JPanel with BorderLayout for this panel.
	 */
	private JPanel outerPane;

	/**
	 * Checks box for show legend on the chart.
	 */
	private JCheckBox chkShowLegend;

	/**
	 * Checks box for show border on the chart legend.
	 */
	private JCheckBox chkShowBorder;

	/**
	 * Label for the position choice.
	 */
	private JLabel lblPosition;

	/**
	 * ChooserBox for the legend position on the chart.
	 */
	private JComboBox cboxPosition;

	/**
	 * The label to choose the font for the legend text.
	 */
	private JLabel lblFont;

	/**
	 * The label to choose the font size for the legend text.
	 */
	private JLabel lblFontSize;

	/**
	 * The label to choose the font style for the legend text.
	 */
	private JLabel lblFontStyle;

	/**
	 * The combobox for chosing the font name.
	 */
	private JComboBox cboxFont;

	/**
	 * The combobox for chosing the font size.
	 */
	private JComboBox cboxFontSize;

	/**
	 * The combobox for chosing the font style.
	 */
	private JComboBox cboxFontStyle;

	/**
	 * The JCChartAdapter to operate on.
	 */
	private JCChartAdapter chart;

	/**
	 * The current state of the show legend checkbox.
	 */
	private boolean showLegend;

	/**
	 * The current state of the show border on chart checkbox.
	 */
	private boolean showBorder;

	/**
	 * The index of the current legend position.
	 */
	private int position;

	/**
	 * The current font name.
	 */
	private String fontName;

	/**
	 * The current font style.
	 */
	private int fontStyle;

	/**
	 * The current font size.
	 */
	private int fontSize;

	/**
	 * A label panel for overriding legend details.
	 */
	private ChartLegendLabelPanel legendLabel;

	/**
	 * Reference to the current tab being displayed.
	 */
	private Component currentTab;
}
