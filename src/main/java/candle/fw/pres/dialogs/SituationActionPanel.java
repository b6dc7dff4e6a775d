package candle.fw.pres.dialogs;

import candle.fw.model.Attribute;
import candle.fw.model.InvalidObjException;
import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;
import candle.fw.pres.EditAdapter;
import candle.fw.pres.ResString;
import candle.fw.pres.ResourceGroup;
import candle.fw.pres.WindowAdapter;
import candle.fw.pres.adapters.PredicateTableAdapter;
import candle.fw.pres.adapters.TableModelAdapter;
import candle.fw.resources.KfwBundle;
import candle.kjr.JR_Utility;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Affinity;
import candle.kjr.util.Colors;

import com.objectspace.jgl.Array;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class SituationActionPanel
		extends EditAdapter
		implements ActionListener, FocusListener {

	static final Bundle bundle = KfwBundle.getBundle();

	/**
	 * The font family name comes from the resource bundle. The size is fixed at 12.
	 */
	static final Font boxFont = new Font(bundle.getString("font0001"), Font.PLAIN, 12);

	// universal message identifier
	static final String UMSG_MARKER = "message:";

    static Unit unit = null;
    static {
         unit = new Unit("SituationActionPanel", "candle.fw.pres.dialogs", "1.2");
    }

	// main pane
	private transient JPanel basePane;
	// data pane
	private transient JPanel dataPane;
	// tells us if the activate() method has been called yet
	private transient boolean activated;
	/**
	 * Create the SituationActionPanel object
	 */
	public SituationActionPanel() {
        final Function _f = unit.entry(entryOf.Public, "SituationActionPanel()");

		caretPos = 0;
		layoutEditor();
		_f.exit();
	}

	public void activate() {
        final Function _f = unit.entry(entryOf.Public, "activate()");

		//---------------------------------------------------
		// call the super class activate() when we are
		// first activated, so that it is called at least once.
		//---------------------------------------------------
		if (!activated) {
			activated = true;
			super.activate();
		}

		//---------------------------------------------------
		// Determine whether we need to enable the components
		// on this panel.  First we check to see if the overall
		// authorization level permits update to the item
		// being edited.  Then check to see if update is
		// permitted to both the associated Situation and
		// the associated Action.
		//---------------------------------------------------
		PBasedModel pbm = getEditModel();
		Boolean deep1 = (Boolean) pbm.getProperty("-1036");
		Boolean deep2 = (Boolean) pbm.getProperty("SituationPropertiesDialog.situationModifyAllowed");
		Boolean deep3 = (Boolean) pbm.getProperty("SituationPropertiesDialog.actionModifyAllowed");
		// Editing is allowed only when all three flags are true. Otherwise the whole panel,
		// including the type buttons, is disabled.
		if (deep1 && deep2 && deep3) {
			// read/write
			JR_Utility.setEnabled(basePane, true);
		}
		else {
			// read-only
			JR_Utility.setEnabled(basePane, false);
		}

   	   _f.exit();
	}

	@Override
	public ResourceGroup createResourceGroup() {
        final Function _f = unit.entry(entryOf.Public, "createResourceGroup()");

		ResourceGroup rg = new ResourceGroup("SITACTION");
		// The new group is also stored under property "-1031".
		putProperty("-1031", rg);

      return (ResourceGroup)_f.exitFunction(rg);
	}

	@Override
	public void cleanup() {
        final Function _f = unit.entry(entryOf.Public, "cleanup()");

		// The superclass is cleaned up first. Listeners are then removed before each reference is
		// dropped, so the buttons and fields no longer call back into this panel.
		super.cleanup();

		setClientAdapter(null);
		if (basePane != null) {
			basePane.removeAll();
			basePane = null;
		}
		if (dataPane != null) {
			dataPane.removeAll();
			dataPane = null;
		}
		if (cmd != null) {
			cmd.removeFocusListener(this);
			cmd = null;
		}

		if (universalMessageText != null) {
			universalMessageText.removeFocusListener(this);
			universalMessageText = null;
		}

		// These two buttons are dereferenced without a check, so this expects layoutEditor to have
		// created them.
		this.universalMsg.removeActionListener(this);
		this.sysCmd.removeActionListener(this);

		this.universalMsg = null;
		this.sysCmd = null;

		this.category = null;
		this.severity = null;

		this.eachItem = null;
		this.firstItem = null;
		this.eachInterval = null;
		this.noRepeat = null;
		this.byAgent = null;
		this.byServer = null;

		if (this.systemCommandArea != null) {
			this.systemCommandArea.removeAll();
			this.systemCommandArea = null;
		}

		if (this.universalMessageArea != null) {
			this.universalMessageArea.removeAll();
			this.universalMessageArea = null;
		}

      _f.exit();
	}

	private void layoutEditor() {
        final Function _f = unit.entry(entryOf.Private, "layoutEditor()");

		basePane = new JPanel(new BorderLayout());
		basePane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		dataPane = new JPanel(new GridBagLayout());

		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(3, 3, 5, 3);
		gbc.gridx = 0;
		// RELATIVE places each panel added with gbc below the previous one in column 0.
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;

		dataPane.setMinimumSize(new Dimension(0, 0));

		// --------------------------------------------------------------------------------------------
		// Create a Box Layout Panel to contain the radio buttons for the radio buttons
		// of UNIVERSAL_MESSAGE and SYSTEM_COMMAND.
		// --------------------------------------------------------------------------------------------
		JPanel typePanel = new JPanel();    // Container for the radio buttons.
		typePanel.setLayout(new BoxLayout(typePanel, BoxLayout.X_AXIS));
		typePanel.setBorder(
				BorderFactory.createTitledBorder(
						BorderFactory.createEtchedBorder(), bundle.getString("KFWc0130"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, boxFont, Colors.borderTextForeground()));

		ButtonGroup typeGroup = new ButtonGroup();     // To gather the buttons together into a GROUP.

		// Create each button.
		universalMsg = new JRadioButton(bundle.getString("KFWc0131"));
		universalMsg.addActionListener(this);

		sysCmd = new JRadioButton(bundle.getString("KFWc0132"));
		// System command is the default type. actionArea stays empty until a type button fires or
		// updateFromEditState selects one.
		sysCmd.setSelected(true);
		sysCmd.addActionListener(this);

		// Add to a GROUP - which gathers the associated buttons together,
		// and guarantees they are handles as a mutually exclusive group.
		typeGroup.add(sysCmd);
		typeGroup.add(universalMsg);

		// Add to the panel.
		typePanel.add(sysCmd);
		typePanel.add(Box.createHorizontalStrut(4));
		typePanel.add(universalMsg);
		typePanel.add(Box.createHorizontalGlue());    // So can start at left top of screen.

		dataPane.add(typePanel, gbc);

		// --------------------------------------------------------------------------------------------
		// Create an area for either the UNIVERSAL_MESSAGE details or the SYSTEM_COMMAND details.
		// The contents of this area will be set later, based upon whatever happens to be chosen.
		// --------------------------------------------------------------------------------------------
		actionArea = new JPanel(new BorderLayout());
		dataPane.add(actionArea, gbc);

		// ----------------------------------------------------------------------------------------
		// Create the area for the ACTGROUP1 section - which is a vertical
		// arrangement of radio buttons for the first item or each item.
		// ----------------------------------------------------------------------------------------
		JPanel groupOnePanel = new JPanel();
		groupOnePanel.setBorder(
				BorderFactory.createTitledBorder(
						BorderFactory.createEtchedBorder(), ResString.getString("ACTGROUP1"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, boxFont, Colors.borderTextForeground()));
		groupOnePanel.setLayout(new BoxLayout(groupOnePanel, BoxLayout.Y_AXIS));

		// Create a group of radio buttons.
		ButtonGroup onePlot = new ButtonGroup();

		// Create each button and initialize.
		firstItem = new JRadioButton();
		firstItem.setText(ResString.getString("ACTFIRSTITEM"));

		eachItem = new JRadioButton();
		eachItem.setText(ResString.getString("ACTEACHITEM"));

		// Add all buttons to the panel.
		groupOnePanel.add(firstItem);
		groupOnePanel.add(eachItem);

		// Add all buttons to the GROUP (so they are handled as a mutually exclusive group).
		onePlot.add(firstItem);
		onePlot.add(eachItem);

		// Add this entire group of radio buttons to the panel.
		dataPane.add(groupOnePanel, gbc);

		// ----------------------------------------------------------------------------------------
		// Create the area for the ACTGROUPWHERE section - which is a vertical
		// arrangement of radio buttons representing where to execute the action.
		// ----------------------------------------------------------------------------------------
		JPanel groupWherePanel = new JPanel();
		groupWherePanel.setBorder(
				BorderFactory.createTitledBorder(
						BorderFactory.createEtchedBorder(), ResString.getString("ACTGROUPWHERE"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, boxFont, Colors.borderTextForeground()));
		groupWherePanel.setLayout(new BoxLayout(groupWherePanel, BoxLayout.Y_AXIS));

		// Create a group of radio buttons.
		ButtonGroup where = new ButtonGroup();

		// Create each button and initialize.
		byAgent = new JRadioButton();
		byAgent.setText(ResString.getString("ACTBYAGENT"));

		byServer = new JRadioButton();
		byServer.setText(ResString.getString("ACTBYSERVER"));

		// Add all buttons to the panel.
		groupWherePanel.add(byAgent);
		groupWherePanel.add(byServer);

		// Add all buttons to the GROUP (so they are handled as a mutually exclusive group).
		where.add(byAgent);
		where.add(byServer);

		// Add this entire group of radio buttons to the panel.
		dataPane.add(groupWherePanel, gbc);

		// ----------------------------------------------------------------------------------------
		// Create the area for the ACTGROUPMULTI section - which is a vertical
		// arrangement of radio buttons representing whether to repeat
		// the action or not.
		// ----------------------------------------------------------------------------------------
		JPanel groupMultiPanel = new JPanel();
		groupMultiPanel.setBorder(
				BorderFactory.createTitledBorder(
						BorderFactory.createEtchedBorder(), ResString.getString("ACTGROUPMULTI"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, boxFont, Colors.borderTextForeground()));
		groupMultiPanel.setLayout(new BoxLayout(groupMultiPanel, BoxLayout.Y_AXIS));

		// Create a group of radio buttons.
		ButtonGroup repeats = new ButtonGroup();

		// Create each button and initialize.
		noRepeat = new JRadioButton();
		noRepeat.setText(ResString.getString("ACTNOREPEAT"));

		eachInterval = new JRadioButton();
		eachInterval.setText(ResString.getString("ACTREPEAT"));

		// Add all buttons to the panel.
		groupMultiPanel.add(noRepeat);
		groupMultiPanel.add(eachInterval);

		// Add all buttons to the GROUP (so they are handled as a mutually exclusive group).
		repeats.add(noRepeat);
		repeats.add(eachInterval);

		// Add this entire group of radio buttons to the panel.
		dataPane.add(groupMultiPanel, gbc);

		basePane.add(dataPane, BorderLayout.NORTH);

      _f.exit();
	}

	/**
	 * Switches the action type area or starts attribute substitution.
	 *
	 * @param e the action event
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Component obj = (Component) e.getSource();
		if ( ( obj == universalMsg ) || ( obj == sysCmd ) ) {
			// The caret position belongs to the field that was left. Resetting it keeps the other
			// field from jumping to a stale offset.
			caretPos = 0;
			// Only one of the two areas is shown at a time. The lazily built area is reused, so
			// its field contents survive switching back and forth.
			if ( actionArea != null) {
				actionArea.removeAll();
			}

			if ( universalMsg.isSelected() ) {
				actionArea.add(setUniversalMsg(), BorderLayout.CENTER);
			} else { // ...SysCmdSelected.
				actionArea.add(setSysCommand(), BorderLayout.CENTER);
			}

  			actionArea.revalidate();  // Essential in order to repaint the new arrangement!
  			actionArea.repaint();
		}   //...End of change of button
		else {
			// Add attribute substitution.
			obj.setEnabled(false);
			addAttribute();
			obj.setEnabled(true);
		}
	}    //...End of actionPerformed.

	private JPanel setUniversalMsg() {
		// Built once. Later calls only revalidate, so existing field contents are kept.
		if (universalMessageArea == null) {
			universalMessageArea = new JPanel(new GridBagLayout());

			GridBagConstraints semigbc = new GridBagConstraints();
			semigbc.gridx = 0;
			semigbc.gridy = 0;
			semigbc.weightx = 1.0;
			semigbc.fill = GridBagConstraints.HORIZONTAL;
			semigbc.anchor = GridBagConstraints.WEST;
			semigbc.insets = new Insets(3, 0, 5, 3);

			// Start BORDER NEST.
			universalMessageArea.setBorder(
				BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(), bundle.getString("KFWc0131"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, boxFont, Colors.borderTextForeground()));

			JLabel catLabel  = new JLabel(bundle.getString("KFWc0133"));	// Category
			JLabel sevText   = new JLabel(bundle.getString("KFWc0135"));
			JLabel messLabel = new JLabel(bundle.getString("KFWc0134"));	// Message Text

			// Create a Nested Panel here - to put the CATEGORY and SEVERITY side-by-side.
			JPanel	catSevPanel = new JPanel();
			catSevPanel.setLayout(new BoxLayout(catSevPanel, BoxLayout.X_AXIS));
			// The long initial text only sizes the field. Its preferred size becomes the fixed
			// size of both category and severity, and the text is cleared further down.
			category = new JTextField("AAAAAAAAAAAAAAAAAAAAAAAAAA");       // Set equal for look-and-feel size. Deleted below.
			severity = new JTextField();
			Dimension catSize = category.getPreferredSize();
			category.setMinimumSize(catSize);
			category.setMaximumSize(catSize);
			category.setSize(catSize);
			severity.setMinimumSize(catSize);
			severity.setMaximumSize(catSize);
			severity.setPreferredSize(catSize);
			severity.setSize(catSize);
			catSevPanel.add(catLabel);
			catSevPanel.add(Box.createHorizontalStrut(5));
			catSevPanel.add(category);
			catSevPanel.add(Box.createHorizontalStrut(18));
			catSevPanel.add(sevText);
			catSevPanel.add(Box.createHorizontalStrut(5));
			catSevPanel.add(severity);
			// Cleared only after the size has been taken from the sizing text.
			category.setText("");

			// Create a Nested Panel to put the Message Label and Text Field across - into a single panel.
			universalMessageText = new JTextField();
			universalMessageText.addFocusListener(this);

			// -----------------------------------------------------------------------------------------
			// Insert the CATEGORY and SEVERITY pair of labels and text fields.
			// -----------------------------------------------------------------------------------------
			semigbc.gridx = 0;
			semigbc.gridy = 0;
			semigbc.gridwidth = 4;
			universalMessageArea.add(catSevPanel, semigbc);

			// -----------------------------------------------------------------------------------------
			// Insert the MESSAGE label and text field on their own line (but ALIGNED with the above).
			// -----------------------------------------------------------------------------------------
			JPanel messageLine = new JPanel();
			messageLine.setLayout(new BoxLayout(messageLine, BoxLayout.X_AXIS));
			messageLine.add(messLabel);
			messageLine.add(Box.createHorizontalStrut(4));
			messageLine.add(universalMessageText);

			semigbc.gridx = 0;
			semigbc.gridy++;
			universalMessageArea.add(messageLine, semigbc);

			// -----------------------------------------------------------------------------------------
			// Put a single button in the lower-right corner of the panel - to allow the SUBSTITUTION
			// of an ATTRIBUTE into the message.
			// -----------------------------------------------------------------------------------------
			JPanel butPanel = setAttrSubst();
			// The row above spans four columns. Column 3 with width 1 puts the button at the right
			// edge.
			semigbc.gridx = 3; 	// Right side. (since 4 wide)
			semigbc.gridwidth = 1;
			semigbc.gridy++;
			universalMessageArea.add(butPanel, semigbc);
		}   // .End of IF for when have to CREATE the contents of the Universal Area.
		else { // ..SOME elements have already been created (so just REVALIDATE to rearrange them).
			universalMessageArea.revalidate();    // Essential in order to repaint the new arrangement!
		}

		return universalMessageArea;
	}



	private JPanel setSysCommand()
	{
		// Built once, like the universal message area. Later calls return the same panel with cmd
		// unchanged.
		if (systemCommandArea == null) {
			systemCommandArea = new JPanel();
			systemCommandArea.setLayout(new BoxLayout(systemCommandArea, BoxLayout.Y_AXIS));
			systemCommandArea.setBorder(
					BorderFactory.createTitledBorder(
							BorderFactory.createEtchedBorder(), ResString.getString("ACTSYSCMD"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, boxFont, Colors.borderTextForeground()));

			cmd = new JTextField();               // Create a field for the command string.
			cmd.addFocusListener(this);

			JPanel butPanel = setAttrSubst();     // Get panel with attribute substitution button
			systemCommandArea.add(cmd);
			systemCommandArea.add(Box.createVerticalStrut(4));    // Gap before button panel.
			systemCommandArea.add(butPanel);
		}      // .End of creation of systemCommandArea(within IF).
		else  {                                 // Else just revalidate the previous creation.
			systemCommandArea.revalidate();
		}
		return systemCommandArea;
	}    //...End of setSysCommand.

	/**
	 * A new button is made on each call, so each area has its own. Both report to actionPerformed
	 * through its non-radio branch.
	 */
	private JPanel setAttrSubst() {
		JPanel butPanel = new JPanel();
		butPanel.setLayout(new BoxLayout(butPanel, BoxLayout.X_AXIS));
		JButton addButton = new JButton(ResString.getString("ACTATTRSUBST"));   // The button for allowing the user to add an ATTRIBUTE

		addButton.addActionListener(this);
		butPanel.add(Box.createGlue());             // Force the button to the right side.
		butPanel.add(addButton);

		return butPanel;
	}

	// ---------------------------------------------------------------------------------------------------
	// The following sections of code are to support saving of the CARET position when the focus is lost,
	// with allowance for restore when the focus is regained.
	// Without this, the caret position of any Text Component to which the FOCUS is applied, would always
	// revert to the beginning of the text in the field, rather than LEAVE the caret position where-ever
	// it was left.
	// ---------------------------------------------------------------------------------------------------
	public void focusLost(FocusEvent e)       // Save the caret position on LOSING the focus.
	{
		// This listener is only registered on JTextFields, so the cast holds.
		caretPos = ( (JTextField) e.getSource()).getCaretPosition();
		updateStateFromComponent();
	}
	public void focusGained(FocusEvent e) {   // Restore the caret position on FOCUS gained...
		// caretPos is shared by both text fields. Zero means there is nothing to restore, and the
		// default caret is left as it is.
		if ( caretPos > 0) { // Only do if have a non-zero caret position.
			JTextField tf = ( (JTextField) e.getSource());
			// Clearing the selection first keeps any selection made on focus gain from surviving
			// alongside the restored caret.
			tf.select(0, 0);
			tf.setCaretPosition(caretPos);
		}
	}


	/**
	 * Let the user pick an attribute and insert a reference to it at the caret
	 */
	private void addAttribute()
	{

        final Function _f = unit.entry(entryOf.Public, "updateStateFromComponent()");

		PBasedModel pbm = getEditModel();

		if ( pbm != null) {
			String session = (String) pbm.getProperty("-1032");

			// An empty or missing session is replaced by a fixed default before the dialog is
			// opened.
			if ( session == null || ( session != null && session.length() == 0)) {

				session = "################################00000000000";
			}
			Frame frame = WindowAdapter.getFrame( (Container) getComponent());
			AttributeSelectionDialog asd = new AttributeSelectionDialog(frame, session, null);

			asd.setSingleSelectionMode();
			String xGroupName = (String) pbm.getProperty("-16000"); // getGroupAttribute
			// The group comes from property "-16000", or else from "-16002". In the second case
			// "*BADGRP" means no restriction. If the group has attributes, the first one's
			// "-16000" is used, and otherwise the group name itself is used.
			if ( xGroupName == null || ( xGroupName != null && xGroupName.length() == 0)) {
				//---------------------------------------------------------------
				// if we are in a predicate-table cell editor, then the group may
				// be defined there.
				//---------------------------------------------------------------
				String groupName = (String) pbm.getProperty("-16002"); // getGroupName
				if ( !groupName.equals("*BADGRP")) {
					Array atts = null;

					try {
						atts = Attribute.getAttributesInGroup(session, groupName);
					}
					catch (Exception e) {
					}
					if ( atts != null && atts.size() > 0) {
						PBased att = ( (PBased) atts.at(0));
						xGroupName = (String) att.getProperty("-16000"); // getGroupAttribute
					} else {
						xGroupName = groupName;
					}
				}
			}
			if ( xGroupName != null && xGroupName.length() > 0) {
				asd.setGroupRestriction(xGroupName, false);
			}

			// ---------------------------------------------------------------------
			// Set the list of groups from which an
			// attribute may be selected if a
			// predicate table cell editor is active
			// and it already has a predicate which
			// uses attributes.  This is necessary
			// in order to honor the rule that all
			// attributes in a combination must
			// belong to the same group.
			// ---------------------------------------------------------------------
			boolean done = false;

			PBasedModel pbm1 = getEditModel();
			if ( pbm1 != null) {
				PredicateTableAdapter pta = (PredicateTableAdapter) pbm1.getProperty("-17023"); // getPredicateTableAdapter
				if ( pta != null) {
					Array groups = new Array();
					JTable table = (JTable) pta.getComponent();
					TableModelAdapter tma = (TableModelAdapter) table.getModel();
					PBasedTable pbt = tma.getTable();
					int col = 0;
					int numcols = pbt.getColumnCount();
					// Distinct values of "-16000" across all table columns, kept in order of first
					// appearance.
					for (col = 0; col < numcols; col++) {
						Attribute attr = (Attribute) pbt.getColumn(col);
						String gname = (String) attr.getProperty("-16000"); // getGroupAttribute
						if ( !groups.contains(gname)) {
							groups.add(gname);
						}
					}
					asd.setGroupList(groups);
					done = true;
					groups.clear();
					groups = null;
				}
			}

			// no predicate table adapter: do not offer the group selection
			if ( done == false) {
				asd.setGroups(false);
			}

			asd.setModal(true);
			asd.run();
			Vector v = asd.getSelectedAttributes();
			if ( v != null && !v.isEmpty()) {
				Attribute attr = (Attribute) v.firstElement();
				if ( attr != null) {
					JTextField jtf = null;
					if ( universalMsg.isSelected()) {
						jtf = universalMessageText;
					} else {
						jtf = cmd;
					}

					// For example, with text "ls /tmp", caret 3 and a reference " &G.S " of length
					// 6, the result is "ls  &G.S /tmp" and caretPos becomes 9. requestFocus then
					// lets focusGained put the caret after the inserted reference.
					caretPos = jtf.getCaretPosition();
					StringBuffer buf = new StringBuffer(jtf.getText());
					// The leading and trailing spaces keep the reference a separate token for
					// validate(). '.' is not a tokenizer delimiter, so "&group.name" stays one
					// token.
					String attStr = " &" + (String) attr.getProperty("-16000") + "." + (String) attr.getProperty("-1022") + " "; // get_GroupAttribute get_ShortName
					if ( attStr != null) {
						buf.insert(caretPos, attStr);
						jtf.setText(buf.toString());
						caretPos += attStr.length();
						jtf.requestFocus();
					}
				}
			}
		}
        _f.exit();
	}

	/**
	 * Get the component for the editor
	 */
	@Override
	public Object getComponent() {
		// Null after cleanup().
		return basePane;
	}

	/**
	 * This is called when a component has changed and used internally
	 */
	@Override
	public void updateStateFromComponent() {
        final Function _f = unit.entry(entryOf.Public, "updateStateFromComponent()");

		// update Situation object
		if ( !activated) {
			updateFromEditState();
		}
		PBasedModel pbm = getEditModel();
		if ( pbm != null) {
			// cmd and the three universal message fields are created lazily. This expects the set
			// method for the selected type to have run already.
			if ( sysCmd.isSelected()) {
				pbm.putProperty("-17009", cmd.getText()); // SAMPLE_COMMAND
			} else {
				// Builds the form parsed by updateFromEditState. For example, severity " 2",
				// category "Disk" and text "Full " become "message:2;Disk;Full". A semicolon typed
				// into severity or category would shift the fields when the value is read back.
				StringBuffer xMessage = new StringBuffer(UMSG_MARKER);
				xMessage.append(severity.getText().trim());
				xMessage.append(";");
				xMessage.append(category.getText().trim());
				xMessage.append(";");
				xMessage.append(universalMessageText.getText().trim());
				pbm.putProperty("-17009", xMessage.toString()); // SAMPLE_COMMAND
			}
			// Only one button of each pair is stored. Its partner is treated as the complement,
			// and a pair with neither button selected is stored as false.
			pbm.putProperty("-17010", eachItem.isSelected()); // IS_EACH_ITEM
			pbm.putProperty("-17011", eachInterval.isSelected()); // IS_EACH_INTERVAL
			pbm.putProperty("-17012", byServer.isSelected()); // IS_BY_SERVER
		}
        _f.exit();
	}

	/**
	 * Checks the attribute references in the command string.
	 *
	 * @exception InvalidObjException declared by the editor contract
	 */
	@Override
	public void validate()
		throws InvalidObjException {
        final Function _f = unit.entry(entryOf.Public, "validate()");

		//---------------------------------------------------------------------
		// step through every word in the command string
		// and validate that embedded attribute references
		// are valid and that they're in some way related
		// to the managed system type of the situation
		// being edited.
		//---------------------------------------------------------------------
		String sCmd = null;
		// The command field is checked whenever it exists, whichever action type is selected.
		if (cmd != null) {
			sCmd = cmd.getText();
		}

		if ( sCmd != null && sCmd.length() > 0) {
			StringTokenizer t = new StringTokenizer(sCmd, " ,;:()[]{}<>'\"\t\n\r\f");
			String token = "";
			Attribute a = null;
			Affinity affinity = null;
			PBasedModel pbm = getEditModel();
			if ( pbm != null) {
				String kind = (String) pbm.getProperty("-1032");
				if (kind != null) {
					try {
						affinity = new Affinity(kind);
					}
					catch (Exception e) {
						affinity = null;
					}
				}
			}

			boolean ok = true;

			while ( t.hasMoreTokens() && ok) {
				token = t.nextToken();
				// StringTokenizer never yields empty tokens, so charAt(0) always exists. Every
				// token starting with '&' is checked, and the loop stops at the first invalid one.
				if ( token.charAt(0) == '&') { // probably an attribute reference
					// check to see if it's a valid attribute
					try {
						a = Attribute.getAttribute(token.substring(1));
						// If no Affinity could be built from the model, only the attribute's
						// existence is checked. An attribute without property "-16004" is
						// accepted. Otherwise the attribute's affinity must be a superset of the
						// situation's.
						if (a != null && affinity != null) {
							// see if the attribute is related to the affinity
							String attaff = (String)a.getProperty("-16004"); // detAffinity
							if (attaff != null) {
								try {
									Affinity eq = new Affinity(attaff);
									ok = eq.superSetOf(affinity);
								} catch (Exception e) {
									ok = false;
								}
							}
						}
					}
					catch (Exception e) {
						a = null;
					}

					// The caller receives IllegalStateException carrying the offending token,
					// after focus has been moved to the command field.
					if ( a == null || !ok) { // invalid attribute
						cmd.requestFocus();
						throw new IllegalStateException(bundle.getString("KFW0061d") + token); // Invalid attribute reference
					} // invalid attribute
				} // probably an attribute reference
			} // for each word in the command.
		} // non-null sCmd

        _f.exit();
	}

	/**
	 *  Populate this editor component from its PBased source
	 */
	@Override
	public void updateFromEditState() {
        final Function _f = unit.entry(entryOf.Public, "updateFromEditState()");
		PBasedModel pbm = getEditModel();
		if ( pbm != null) {
			String sampleCmd = (String) pbm.getProperty("-17009"); // SAMPLE_COMMAND
			// Missing values default to an empty command and false flags. An empty command
			// therefore opens as a system command.
			if ( sampleCmd == null)
			{
				sampleCmd = new String("");
			}

			Boolean tmp = (Boolean) pbm.getProperty("-17010"); // IS_EACH_ITEM
			if ( tmp == null) {
				tmp = new Boolean(false);
			}
			Boolean isEachItem = tmp;

			Boolean isEachInterval = (Boolean) pbm.getProperty("-17011"); // IS_EACH_INTERVAL
			if ( isEachInterval == null)
			{
				isEachInterval = new Boolean(false);
			}

			Boolean isByServer = (Boolean) pbm.getProperty("-17012"); // IS_BY_SERVER
			if ( isByServer == null)
			{
				isByServer = new Boolean(false);
			}

			// Stored form is "message:" severity ";" category ";" text. For example,
			// "message:2;Disk;Full;now" gives severity "2", category "Disk" and text "Full;now".
			// Only the first two semicolons split, so the text may hold more of them. With fewer
			// semicolons the unsplit rest goes to the text, and severity or category keep whatever
			// they held before.
			if ( sampleCmd.startsWith(UMSG_MARKER)) {
				// Universal message.
				setUniversalMsg();
				sampleCmd = sampleCmd.substring(UMSG_MARKER.length());
				int i = sampleCmd.indexOf(";");

				int count = 1;
				while ( i >= 0 && count <= 2) {
					// Extract the value for the appropriate field.
					switch (count) {
						case 1:
							severity.setText(sampleCmd.substring(0, i));
							break;
						case 2:
							category.setText(sampleCmd.substring(0, i));
							break;
					}

					sampleCmd = sampleCmd.substring(i + 1);

					i = sampleCmd.indexOf(";");
					count++;
				}
				universalMessageText.setText(sampleCmd);
				// doClick fires actionPerformed even when the button is already selected, and that
				// handler is what puts the universal message area into actionArea and resets
				// caretPos. The fields it shows were filled just above, because setUniversalMsg
				// had already created them.
				universalMsg.doClick();                 // Simulate clicking on the radio button to select it.
			} else {                                  // System Command (sampleCmd) DOES NOT START with marker - assume it is a command string.
				// The area must exist before cmd can be set. doClick then shows it and resets
				// caretPos.
				setSysCommand();
				cmd.setText(sampleCmd);
				sysCmd.doClick();
			} //...IF starts with UMSG prefix.

			// -----------------------------------------------------------------------------------------------------
			// Set the states of the three groups of radio buttons - according to the obtained values.
			// -----------------------------------------------------------------------------------------------------
			eachItem.setSelected(isEachItem.booleanValue());
			firstItem.setSelected(!isEachItem.booleanValue());

			eachInterval.setSelected(isEachInterval.booleanValue());
			noRepeat.setSelected(!isEachInterval.booleanValue());

			byServer.setSelected(isByServer.booleanValue());
			byAgent.setSelected(!isByServer.booleanValue());

			dataPane.revalidate();
			dataPane.repaint();
		} //...Got non NULL model.
        _f.exit();
	}

	private JTextField cmd = null; // command text
	private JTextField category = null; // universal message category field
	private JTextField universalMessageText = null; // universal message text field
	private JTextField severity = null; // universal message severity field

	// PANELS which will contain the DIFFERENT information for the two types of
	// operation as determined by the choice for the action type.
	private JPanel systemCommandArea = null;
	private JPanel universalMessageArea = null;
	private JPanel actionArea = null; // Container for either the system command or universal message.

	// Define the radio button objects for which the updateStateFromComponent will need to be aware.
	private JRadioButton eachItem = null;
	private JRadioButton firstItem = null;
	private JRadioButton eachInterval = null;
	private JRadioButton noRepeat = null;
	private JRadioButton byAgent = null;
	private JRadioButton byServer = null;
	private JRadioButton universalMsg = null;
	private JRadioButton sysCmd = null;

	private int caretPos;
	private Dimension catSize;
	private GridBagConstraints gbc = null;

} // SituationActionPanel
