/*
 * Builds a tabbed settings page for a chart's header, footer or value title, and writes each user
 * edit straight into a property model. init builds the widgets, and updateComponentFromState then
 * loads values from the model into them. After that, listener callbacks (actionPerformed,
 * fontChanged, insertUpdate, removeUpdate) store each change as it happens. The title string
 * passed to init is compared with HEADER_STR, FOOTER_STR and VALUE_STR to choose which property
 * keys are read and written. The state model is fetched from editDef under key "-1029" and is
 * shared by every handler.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedModel;
import candle.fw.pres.adapters.ChartConstants;
import candle.fw.resources.KfwBundle;
import candle.kjr.resource.Bundle;
import candle.kjr.swing.TextStyleChangeEvent;
import candle.kjr.swing.TextStyleChangeListener;
import candle.kjr.swing.TextStylePane;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ChartTitlePanel extends TabbedSettingsPanel
   implements DocumentListener, ActionListener, ChartConstants,
	TextStyleChangeListener
{
	/**
	 * Trace unit used by every traced method to open and close entries.
	 */
	static Unit unit = null;
	static {
		unit = new Unit("ChartTitlePanel",
			"candle.fw.pres.dialogs",
			"1.2");
	}
	
	private JPanel basePane;
	private JPanel optionsPane;
	private JPanel titlePane;
	private JPanel textPane;
	private JPanel fontPane;
	private JPanel sizePane;
	private JPanel stylePane;
	private JCheckBox chkShowTitle;
	private JCheckBox chkShowBorder;
	private JLabel lblText;
	private JTextField txtText;
	private TextStylePane textStylePane;
	/**
	 * Read from the state under "-4201"; the values 6 and 8 choose tooltip wording and whether a
	 * text field is built at all.
	 */
	private int adapterType;
	/**
	 * Fixed by init; when false, chkShowBorder is never created, so later code tests this flag
	 * before touching that checkbox.
	 */
	private boolean borderOption;
	private boolean showTitle;
	private boolean showBorder;
	private String text;
	private Font theFont;
	
	public ChartTitlePanel() {
		Function trc = unit.entry(entryOf.Public, "ChartTitlePanel()");
		trc.exit();
	}
	
	/**
	 * Must run before updateComponentFromState, which dereferences chkShowTitle and textStylePane
	 * without checks. The bundle and borderTitleFont fields are declared at the end of the class,
	 * but instance initializers run before any constructor body, so both are ready here. A null
	 * def or title is traced and rejected before any field changes.
	 */
	public void init(MutablePBased def, String title,
		boolean borderOption) {
		Function trc = unit.entry(entryOf.Public,
			"init(MutablePBased,String,boolean)");
		if (def == null || title == null) {
			if (trc.isTracing(classOf.Error))
				trc.print("Exception: state or title text is null.");
			throw new NullPointerException();
		}
		editDef = def;
		// The state model is not passed in; it is looked up in the definition, so it must already
		// be stored there under "-1029".
		state = (PBasedModel) editDef.getProperty("-1029");
		this.title = title;
		this.borderOption = borderOption;
		adapterType = ((Integer)
			state.getProperty("-4201")).intValue();
		setTabPlacement(SwingConstants.BOTTOM);
		basePane = new JPanel();
		basePane.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
		basePane.setLayout(new BorderLayout());
		
		JPanel dataPane = new JPanel();
		dataPane.setLayout(new BoxLayout(dataPane, BoxLayout.Y_AXIS));
		basePane.add(dataPane, BorderLayout.NORTH);
		
		// Create the Options Panel with button(s)
		optionsPane = new JPanel();
		optionsPane.setLayout(new BoxLayout(optionsPane,
				BoxLayout.X_AXIS));
		optionsPane.setBorder(BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),
			bundle.getString("KFWcp0100"),
			TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, borderTitleFont,
			Colors.borderTextForeground()));
		
		String[] msgParm1 = new String[1];
		msgParm1[0] = this.title;
		String msgString1 = bundle.getString("KFWcp0143");
		chkShowTitle = new JCheckBox(MessageFormat.format(
			msgString1, msgParm1));
		chkShowTitle.setName("ChartTitlePanel.chkShowTitle");
		
		String msgString2 = bundle.getString("KFWcp0232");
		String[] msgParm2 = new String[2];
		msgParm2[0] = "";
		msgParm2[1] = this.title;
		// Picks the first tooltip argument. For example, a FOOTER_STR title with adapterType 6
		// gets "KFWcp0133", and with adapterType 3 gets "KFWcp0132". Any title other than header
		// or footer always gets "KFWcp0133".
		if (this.title.equals(HEADER_STR) ||
			this.title.equals(FOOTER_STR)) {
			if (adapterType == 6 ||
				adapterType == 8) {
				msgParm2[0] = bundle.getString("KFWcp0133");
			}
			else {
				msgParm2[0] = bundle.getString("KFWcp0132");
			}
		}
		else {
			msgParm2[0] = bundle.getString("KFWcp0133");
		}
		chkShowTitle.setToolTipText(MessageFormat.format(
			msgString2, msgParm2));
		chkShowTitle.addActionListener(this);
		optionsPane.add(chkShowTitle);
		
		// Create show border option if necessary.
		if(borderOption) {
			String msgString3 = bundle.getString("KFWcp0228");
			String[] msgParm3 = new String[1];
			msgParm3[0] = this.title;
			chkShowBorder = new JCheckBox(bundle.getString
				("KFWcp0229"));
			chkShowBorder.setName("ChartTitlePanel.chkShowBorder");
			chkShowBorder.setToolTipText(MessageFormat.format(
				msgString3, msgParm3));
			chkShowBorder.addActionListener(this);
			optionsPane.add(Box.createHorizontalStrut(4));
			optionsPane.add(chkShowBorder);
		}
		optionsPane.add(Box.createHorizontalGlue());
		dataPane.add(optionsPane);
		
		// Create Title Text Panel
		titlePane = new JPanel(new GridBagLayout());
		titlePane.setBorder(BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),
			bundle.getString("KFWcp0144"),
			TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, borderTitleFont,
			Colors.borderTextForeground()));
		GridBagConstraints c = new GridBagConstraints();
		Font font1 = new Font(DEF_HEADER_FONT, Font.BOLD, 14);
		textStylePane = new TextStylePane(
			font1, null, null,
			false, false, true);
		textStylePane.setFontNameList(fontNameList);
		textStylePane.addTextStyleChangeListener(this);
		
		// Create text input area.
		if ((adapterType == 6 ||
			adapterType == 8) &&
			!this.title.equals(HEADER_STR)) {
			c.gridwidth = 4;
			dataPane.add(textStylePane, c);
		}
		else {
			lblText = new JLabel(bundle.getString("KFWcp0103"));
			lblText.setName("ChartTitlePanel.lblText");
			// At this point text has not been loaded yet; updateComponentFromState fills the field
			// later.
			txtText = new JTextField(text, 21);
			txtText.setName("ChartTitlePanel.txtText");
			String msgString4 = bundle.getString("KFWcp0233");
			String[] msgParm4 = new String[2];
			msgParm4[0] = "";
			msgParm4[1] = this.title;
			if (adapterType == 6 ||
				adapterType == 8) {
				msgParm4[0] = bundle.getString("KFWcp0133");
			}
			else {
				msgParm4[0] = bundle.getString("KFWcp0132");
			}
			txtText.setToolTipText(MessageFormat.format(
				msgString4, msgParm4));
			txtText.addActionListener(this);
			txtText.getDocument().addDocumentListener(this);
			// Grid rows are counted up before each add, so the label lands in row 1 with a bottom
			// inset of 2. The text field goes in row 2 with an inset of 4, and the style pane goes
			// in row 3 spanning 4 columns. Row 0 stays empty.
			c.gridy = 0;
			c.gridx = 0;
			c.weightx = 1.0;
			c.weighty = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.insets = new Insets(0,4,4,4);
			c.gridwidth = 3;
			c.insets = new Insets(0,4,2,4);
			c.gridy++;
			titlePane.add(lblText, c);
			c.gridy++;
			c.insets = new Insets(0,4,4,4);
			titlePane.add(txtText, c);
			c.gridy++;
			c.gridwidth = 4;
			titlePane.add(textStylePane, c);
			dataPane.add(Box.createVerticalStrut(4));
			dataPane.add(titlePane);
			dataPane.add(Box.createVerticalGlue());
		}
		addTab(this.title, basePane);
		trc.exit();
	}
	
	/**
	 * Does nothing until init has set editDef. It re-fetches state on every call, so a replaced
	 * state model is picked up. Header text is read back from editDef "-1022", not from the state.
	 * The value title reads no text, and only the header reads showBorder. If the title matches
	 * none of the three constants, the previous field values are applied again.
	 */
	public void updateComponentFromState() {
		Function trc = unit.entry(entryOf.Public, "updateComponentFromState()");
		if (editDef == null) {
			trc.exit();
			return;
		}
		state = (PBasedModel) editDef.getProperty("-1029");
		adapterType = ((Integer)
			state.getProperty("-4201")).intValue();
		if (title.equals(HEADER_STR)) {
			showTitle = ((Boolean) state.getProperty("-4203",
				new Boolean(true))).booleanValue();
			showBorder = ((Boolean) state.getProperty("-4204",
				new Boolean(false))).booleanValue();
			text = (String) editDef.getProperty("-1022",
				new String(""));
			String fontName = (String) state.getProperty("-4206",
				new String(DEF_HEADER_FONT));
			int fontSize = ((Integer) state.getProperty("-4207",
				new Integer(14))).intValue();
			int fontStyle = ((Integer) state.getProperty("-4208",
				new Integer(Font.BOLD))).intValue();
			// When no font properties are present, the defaults give a header font that is bold at
			// size 14, and a footer or value font that is plain at size 12.
			theFont = new Font(fontName, fontStyle, fontSize);
		}
		else if (title.equals(FOOTER_STR)) {
			showTitle = ((Boolean) state.getProperty("-4209",
				new Boolean(true))).booleanValue();
			text = (String) state.getProperty("-4210",
				new String(""));
			String fontName = (String) state.getProperty("-4211",
				new String(DEF_FOOTER_FONT));
			int fontSize = ((Integer) state.getProperty("-4212",
				new Integer(12))).intValue();
			int fontStyle = ((Integer) state.getProperty("-4213",
				new Integer(Font.PLAIN))).intValue();
			theFont = new Font(fontName, fontStyle, fontSize);
		}
		else if (title.equals(VALUE_STR)) {
			showTitle = ((Boolean) state.getProperty("-4209",
				new Boolean(true))).booleanValue();
			String fontName = (String) state.getProperty("-4211",
				new String(DEF_FOOTER_FONT));
			int fontSize = ((Integer) state.getProperty("-4212",
				new Integer(12))).intValue();
			int fontStyle = ((Integer) state.getProperty("-4213",
				new Integer(Font.PLAIN))).intValue();
			theFont = new Font(fontName, fontStyle, fontSize);
		}
		
		// Apply the loaded values to the components.
		chkShowTitle.setSelected(showTitle);
		if (borderOption) {
			chkShowBorder.setSelected(showBorder);
		}
		if (!title.equals(VALUE_STR) && txtText != null) {
			txtText.setText(text);
		}
		textStylePane.setFont(theFont);
		trc.exit();
	}
	
	public void updateStateFromComponent() {}
	
	/**
	 * Dispatches on the component name rather than the action command. The strings here must match
	 * the setName calls in init, or the event is ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		Function trc = unit.entry(entryOf.Public, "actionPerformed(ActionEvent)");
		String command = ((Component) e.getSource()).getName();
		if (command.equals("ChartTitlePanel.chkShowTitle")) {
			doShowTitle(e);
		}
		else if (command.equals("ChartTitlePanel.chkShowBorder")) {
			doShowBorder(e);
		}
		else if (command.equals("ChartTitlePanel.txtText")) {
			doTitleText();
		}
		trc.exit();
	}
	
	/*
	* TextStyleChangeListener methods
	*/
	public void fontChanged(TextStyleChangeEvent e) {
		Font font = e.font();
		String fontName = font.getName();
		int fontSize = font.getSize();
		int fontStyle = font.getStyle();
		if (title.equals(HEADER_STR)) {
			state.putProperty("-4206", fontName);
			state.putProperty("-4207", fontSize);
			state.putProperty("-4208", fontStyle);
		}
		else if (title.equals(FOOTER_STR) ||
			title.equals(VALUE_STR)) {
			state.putProperty("-4211", fontName);
			state.putProperty("-4212", fontSize);
			state.putProperty("-4213", fontStyle);
		}
	}
	public void fgColorChanged(TextStyleChangeEvent e) {}
	public void bgColorChanged(TextStyleChangeEvent e) {}
	
	/**
	* Turns title visibility on or off
	* @param e Action event.
	*/
	public void doShowTitle(ActionEvent e) {
		String command = ((Component) e.getSource()).getName();
		boolean showFlag = chkShowTitle.isSelected();
		if (title.equals(HEADER_STR)) {
			state.putProperty("-4203", showFlag);
		}
		else if (title.equals(FOOTER_STR) ||
			title.equals(VALUE_STR)) {
			state.putProperty("-4209", showFlag);
		}
	}
	
	/**
	* Turns title border visibility on or off
	* @param e Action event.
	*/
	public void doShowBorder(ActionEvent e) {
		showBorder = chkShowBorder.isSelected();
		state.putProperty("-4204", showBorder);
	}
	
	/**
	* Reads the text entered by the user and stores it in the
	* state or definition model.
	*/
	public void doTitleText() {
		Function trc = unit.entry(entryOf.Public, "doTitleText()");
		if (editDef == null) {
			return;
		}
		try {
			text = txtText.getText();
			if (text != null) {
				Font font = null;
				if (textStylePane != null) {
					font = textStylePane.getFont();
				}
				if (title.equals(HEADER_STR)) {
					state.putProperty("-4205", text);
					editDef.putProperty("-1022", text);
				}
				else if (title.equals(FOOTER_STR)) {
					state.putProperty("-4210", text);
					state.putProperty("-4211",
						font.getFontName());
				}
				else if (title.equals(VALUE_STR)) {
					state.putProperty("-4210", text);
				}
			}
		}
		catch (Exception e) {}
		trc.exit();
	}
	
	/**
	* @param e Action event.
	*/
	public void doAttributes(ActionEvent e) {}

	/**
	* Listeners for text changes.
	* @param e Document Event.
	*/
	public void changedUpdate(DocumentEvent e) {}
	
	/**
	* Listeners for text changes.
	* @param e Document Event.
	*/
	public void insertUpdate(DocumentEvent e) {
		Function trc = unit.entry(entryOf.Public, "insertUpdate(DocumentEvent)");
		doTitleText();
		trc.exit();
	}
	
	/**
	* Listeners for text changes.
	* @param e Document Event.
	*/
	public void removeUpdate(DocumentEvent e) {
		Function trc = unit.entry(entryOf.Public, "removeUpdate(DocumentEvent)");
		doTitleText();
		trc.exit();
	}
	
	/**
	* Clears out references to objects.
	*/
	public void cleanup() {
		Function trc = unit.entry(entryOf.Public, "cleanup");
		basePane = null;
		optionsPane = null;
		titlePane = null;
		textPane = null;
		fontPane = null;
		sizePane = null;
		stylePane = null;
		chkShowTitle = null;
		chkShowBorder = null;
		lblText = null;
		txtText = null;
		textStylePane = null;
		text = null;
		theFont = null;
		bundle = null;
		super.cleanup();
		trc.exit();
	}
	
	private Bundle bundle = KfwBundle.getBundle();
	private Font borderTitleFont = new Font(bundle.getString(
		"font0007"), Font.PLAIN, 12);
}
