/*
 * Builds a three-tab settings panel for one chart axis and keeps the chart's state model in step
 * with it. init takes the edited definition, pulls the state model out of it under "-1029", and
 * creates the General, Axis and category tabs. updateComponentFromState then loads each control
 * from state, using defaults for missing entries. After that, each control's listener writes its
 * value straight back into the same state model, so updateStateFromComponent has nothing left to
 * do. The axis title picks the keys: the X axis uses -4221 and -4223 to -4228, the Y axis uses
 * -4222 and -4233 to -4238, and both share -4243.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedModel;
import candle.fw.pres.adapters.ChartConstants;
import candle.fw.resources.KfwBundle;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;

import com.objectspace.jgl.OrderedMap;

import java.awt.BorderLayout;
import java.awt.Component;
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
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Serves as its own listener for every control. Handlers tell the source apart by the name set
 * with setName, so those names and the strings compared in actionPerformed and itemStateChanged
 * must stay identical.
 */
public class ChartAxisPanel
    extends TabbedSettingsPanel
    implements ActionListener, DocumentListener, ItemListener, ChartConstants {
    /**
     * Only traces entry and exit. No components exist until init runs, so every other method
     * except cleanup needs init to have been called first.
     */
    public ChartAxisPanel() {
        Function function = unit.entry(entryOf.Public, "ChartAxisPanel()");
        function.exit();
    }

    /**
     *  Initializes this panel.
     *    @param  aEditDef  the definition to be edited; its state holds
     *                      the chart settings
     *    @param  aTitle    the title of the axis (XAxis or YAxis)
     *    @param  aModel    the model passed on to the category panel
     */
    public void init(MutablePBased aEditDef, String aTitle, PBasedModel aModel) {
        Function function = unit.entry(entryOf.Public,
                "init(MutablePBased,String,PBasedModel)");
        GridBagLayout gbl;
        GridBagConstraints gbcon;
        JPanel pane;

        // The title is dereferenced in every handler's equals call and editDef is read next, so
        // null is rejected up front with a traced message. aModel is not checked and is handed on
        // as it is to the category panel.
        if (aEditDef == null || aTitle == null) {
            if (function.isTracing(classOf.Error))
                function.print("Exception: adapter or title text is null.");
            throw new NullPointerException();
        }

        editDef = aEditDef;
        // This state model is the object every handler writes to. It must be non-null here,
        // because the next statements read from it.
        state = (PBasedModel) editDef.getProperty("-1029");
        title = aTitle;
        model = aModel;

        // Unboxes without a null check, so the state must already hold an Integer under "-4201" or
        // init throws a NullPointerException.
        chartType = ((Integer) state.getProperty("-4201")).intValue();

        setTabPlacement(JTabbedPane.BOTTOM);

        //Create the "General" tab.
        generalPane = new JPanel(new BorderLayout());
        generalPane.setBorder(new EmptyBorder(4, 4, 4, 4));
        chkShowGrid = new JCheckBox(bundle.getString("KFWcp0200"));
        chkShowGrid.setName("ChartAxisPanel.chkShowGrid");
        Object[] args = { title };
        // MessageFormat puts the axis title in as argument 0 of the bundle text, so the tooltip
        // names the axis being edited.
        String tip = MessageFormat.format(bundle.getString("KFWcp0201"), args);
        chkShowGrid.setToolTipText(tip);
        chkShowGrid.addActionListener(this);
        chkInvertXY = new JCheckBox(bundle.getString("KFWcp0202"));
        chkInvertXY.setName("ChartAxisPanel.chkInvertXY");
        chkInvertXY.setToolTipText(bundle.getString("KFWcp0203"));
        chkInvertXY.addActionListener(this);

        //Put these check boxes into the "Options" titled-border panel.
        optionPane = new JPanel();
        optionPane.setLayout(new BoxLayout(optionPane, BoxLayout.Y_AXIS));
        optionPane.setBorder(
            new TitledBorder(
                BorderFactory.createEtchedBorder(),
                bundle.getString("KFWcp0100"),
                TitledBorder.LEFT,
                TitledBorder.DEFAULT_POSITION,
                borderTitleFont,
                Colors.borderTextForeground()));
        optionPane.add(Box.createHorizontalStrut(4));
        optionPane.add(chkShowGrid);
        optionPane.add(Box.createHorizontalStrut(4));
        optionPane.add(chkInvertXY);
        optionPane.add(Box.createHorizontalGlue());
        // Placing optionPane at NORTH keeps it at its preferred height at the top of the tab
        // instead of stretching it.
        generalPane.add(optionPane, BorderLayout.NORTH);
        // Add the "General" tab to the tabbed pane.
        String nameTitle = bundle.getString("KFWcp0101");
        // The General tab's caption joins the axis title and the bundle text with " - ", so a
        // title T and a text N give "T - N".
        addTab(new StringBuffer(title)
            .append(" - ").append(nameTitle).toString(), generalPane);

        //Create the "Axis" tab.
        pane = new JPanel(new BorderLayout());
        axisPane = new JPanel();
        axisPane.setBorder(new EmptyBorder(4, 4, 4, 4));
        axisPane.setLayout(new BoxLayout(axisPane, BoxLayout.Y_AXIS));
        // Wrapping axisPane at BorderLayout.NORTH keeps the boxed content at its preferred height
        // rather than spreading it over the whole tab.
        pane.add(axisPane, BorderLayout.NORTH);

        labelPaneAxis = new JPanel(new GridBagLayout());
        labelPaneAxis.setBorder(
            BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                bundle.getString("KFWcp0102"),
                TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION,
                borderTitleFont, Colors.borderTextForeground()));

        //Define the grid bag constraints for all components of this pane.
        gbcon = new GridBagConstraints();
        //Define the Show Text checkbox.
        chkShowText = new JCheckBox(bundle.getString("KFWcp0204"));
        chkShowText.setName("ChartAxisPanel.chkShowText");
        chkShowText.setToolTipText(bundle.getString("KFWcp0205"));
        chkShowText.addActionListener(this);
        // Define the Text label and text field input.
        lblText = new JLabel(bundle.getString("KFWcp0103"));
        lblText.setName("ChartAxisPanel.lblText");
        // The field reports both Enter (an action event) and each edit (document events), and both
        // routes end in doAxisLabelText.
        txtText = new JTextField(29);
        txtText.setName("ChartAxisPanel.txtText");
        txtText.setToolTipText(bundle.getString("KFWcp0206"));
        txtText.addActionListener(this);
        txtText.getDocument().addDocumentListener(this);
        // Define the labels and combo boxes for the font selection.
        lblFontAxis = new JLabel(bundle.getString("KFWcp0104"));
        lblFontAxis.setName("ChartAxisPanel.lblFontAxis");
        cboxFontAxis = new JComboBox();
        cboxFontAxis.setName("ChartAxisPanel.cboxFontAxis");
        cboxFontAxis.setEditable(false);
        cboxFontAxis.setToolTipText(bundle.getString("KFWcp0140"));
        for (int i=0; i<fontNameList.length; i++) {
            cboxFontAxis.addItem(fontNameList[i]);
        }
        // Listeners are attached only after the items are added, so filling the combo, which
        // selects its first item, sends no item event into this panel.
        cboxFontAxis.addItemListener(this);
        lblFontSizeAxis = new JLabel(bundle.getString("KFWcp0105"));
        lblFontSizeAxis.setName("ChartAxisPanel.lblFontSizeAxis");
        cboxFontSizeAxis = new JComboBox();
        cboxFontSizeAxis.setName("ChartAxisPanel.cboxFontSizeAxis");
        cboxFontSizeAxis.setEditable(false);
        cboxFontSizeAxis.setToolTipText(bundle.getString("KFWcp0141"));
        // Offers sizes 8 through 24, because the loop stops before 25. A stored size outside this
        // range can't be shown: setSelectedItem on a non-editable combo leaves the selection as it
        // is when the item isn't in the list.
        for (int i=8; i<25; i++) {
            cboxFontSizeAxis.addItem(new Integer(i));
        }
        cboxFontSizeAxis.addItemListener(this);
        lblFontStyleAxis = new JLabel(bundle.getString("KFWcp0106"));
        lblFontStyleAxis.setName("ChartAxisPanel.lblFontStyleAxis");
        cboxFontStyleAxis = new JComboBox();
        cboxFontStyleAxis.setName("ChartAxisPanel.cboxFontStyleAxis");
        cboxFontStyleAxis.setEditable(false);
        cboxFontStyleAxis.setToolTipText(bundle.getString("KFWcp0142"));
        for (int i=0; i<fontStyleList.length; i++) {
            // Only the first element of each style entry is shown. doAxisLabelFontStyle stores the
            // entry's position in the list, so the list order ties stored numbers to the names
            // shown.
            cboxFontStyleAxis.addItem(fontStyleList[i].first);
        }
        cboxFontStyleAxis.addItemListener(this);

        // Lays out five rows. The show-text box, the text label and the text field each span all
        // three columns; row 3 holds the three font labels and row 4 the three matching combos,
        // one per column.
        gbcon.gridy = 0;
        gbcon.gridx = 0;
        gbcon.weightx = 1;
        gbcon.weighty = 0;
        gbcon.fill = GridBagConstraints.HORIZONTAL;
        gbcon.anchor = GridBagConstraints.NORTHWEST;
        gbcon.insets = new Insets(0, 4, 4, 4);
        gbcon.gridwidth = 3;
        labelPaneAxis.add(chkShowText, gbcon);

        gbcon.insets = new Insets(0, 4, 2, 4);
        gbcon.gridy++;
        labelPaneAxis.add(lblText, gbcon);

        gbcon.gridy++;
        gbcon.insets = new Insets(0, 4, 4, 4);
        labelPaneAxis.add(txtText, gbcon);

        gbcon.gridy++;
        // gridwidth drops to 1 here so the font labels and combos share the three columns one
        // each.
        gbcon.gridwidth = 1;
        gbcon.insets = new Insets(0, 4, 2, 4);
        labelPaneAxis.add(lblFontAxis, gbcon);
        gbcon.gridx++;
        labelPaneAxis.add(lblFontSizeAxis, gbcon);
        gbcon.gridx++;
        labelPaneAxis.add(lblFontStyleAxis, gbcon);

        gbcon.gridy++;
        gbcon.gridx = 0;
        labelPaneAxis.add(cboxFontAxis, gbcon);
        gbcon.gridx++;
        labelPaneAxis.add(cboxFontSizeAxis, gbcon);
        gbcon.gridx++;
        labelPaneAxis.add(cboxFontStyleAxis, gbcon);


        //Create the "Orientation" panel.
        orientPaneAxis = new JPanel();
        orientPaneAxis.setBorder(
            BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                bundle.getString("KFWcp0107"),
                TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION,
                borderTitleFont, Colors.borderTextForeground()));
        orientPaneAxis.setLayout(
            new BoxLayout(orientPaneAxis, BoxLayout.X_AXIS));
        rbtnHorizontalAxis = new JRadioButton(bundle.getString("KFWcp0109"));
        rbtnHorizontalAxis.setName("ChartAxisPanel.rbtnHorizontalAxis");
        rbtnHorizontalAxis.setToolTipText(bundle.getString("KFWcp0211"));
        rbtnHorizontalAxis.addActionListener(this);
        rbtnVerticalAxis = new JRadioButton(bundle.getString("KFWcp0108"));
        rbtnVerticalAxis.setName("ChartAxisPanel.rbtnVerticalAxis");
        rbtnVerticalAxis.setToolTipText(bundle.getString("KFWcp0210"));
        rbtnVerticalAxis.addActionListener(this);
        // The group makes the two orientation buttons exclusive, which doAxisLabelOrientation
        // relies on when it reads only the horizontal button.
        ButtonGroup radiogroup = new ButtonGroup();
        radiogroup.add(rbtnHorizontalAxis);
        radiogroup.add(rbtnVerticalAxis);

        orientPaneAxis.add(rbtnHorizontalAxis);
        orientPaneAxis.add(Box.createVerticalStrut(6));
        orientPaneAxis.add(rbtnVerticalAxis);
        orientPaneAxis.add(Box.createHorizontalGlue());


        //Add the two titled-border panels to the axisPane panel.
        axisPane.add(labelPaneAxis);
        axisPane.add(Box.createVerticalStrut(6));
        axisPane.add(orientPaneAxis);
        axisPane.add(Box.createVerticalGlue());
        String axisTitle = bundle.getString("KFWcp0212");
        addTab(axisTitle, pane);

        //Create the ChartCategoryPanel tab to be added.
        gbl = new GridBagLayout();
        gbcon = new GridBagConstraints();
        // Built only after editDef, title and model are assigned above, since createCategoryPanel
        // passes those fields on. It becomes the third tab, after General and Axis.
        ChartCategoryPanel ccp = createCategoryPanel();
        addTab(ccp.getTitle(), ccp.getComponent());

        function.exit();
    }

    /**
     *  Creates a ChartCategoryPanel instance for this chart.
     *    @return  the initialized category panel
     */
    public ChartCategoryPanel createCategoryPanel()
    {
        // The category panel gets the same definition, title and model as this panel and is filled
        // from state before it is returned, so the caller can add it as a tab at once.
        ChartCategoryPanel ccp = new ChartCategoryPanel();
        ccp.init(editDef, title, model);
        ccp.updateComponentFromState();
        return ccp;
    }

    /**
     *  Updates the state from the components; the state is already
     *  updated by the event handlers, so nothing is done here.
     */
    public void updateStateFromComponent() {}

    /**
     *  Updates the components from the state of the edited definition.
     */
    public void updateComponentFromState() {
        Function function = unit.entry(entryOf.Public,
            "updateComponentFromState()");
        Boolean grid = null;
        Boolean invXY = null;
        Boolean showTitle = null;
        Integer fontSize = null;
        Integer fontStyle = null;
        Integer orient = null;

        // Without a state, every value falls to its default below. Only a title equal to XAXIS_STR
        // or YAXIS_STR reads anything. textAxis and fontNameAxis are fields, so with any other
        // title they keep what an earlier call left in them.
        if (state != null) {
            if (this.title.equals(XAXIS_STR)) {
                grid = (Boolean)state.getProperty("-4221");
                invXY = (Boolean)state.getProperty("-4243");
                showTitle = (Boolean)state.getProperty("-4223");
                textAxis = (String)state.getProperty("-4224");
                fontNameAxis = (String)state.getProperty("-4225");
                fontSize = (Integer)state.getProperty("-4226");
                fontStyle = (Integer)state.getProperty("-4227");
                orient = (Integer)state.getProperty("-4228");
            }
            else if (this.title.equals(YAXIS_STR)) {
                grid = (Boolean)state.getProperty("-4222");
                invXY = (Boolean)state.getProperty("-4243");
                showTitle = (Boolean)state.getProperty("-4233");
                textAxis = (String)state.getProperty("-4234");
                fontNameAxis = (String)state.getProperty("-4235");
                fontSize = (Integer)state.getProperty("-4236");
                fontStyle = (Integer)state.getProperty("-4237");
                orient = (Integer)state.getProperty("-4238");
            }
        }
        // Missing entries get defaults: the grid is shown, the axes are not inverted and the axis
        // text is shown.
        showGrid = (grid == null) ? true : grid.booleanValue();
        invertXY = (invXY == null) ? false : invXY.booleanValue();
        showTextAxis = (showTitle == null) ? true : showTitle.booleanValue();
        if (textAxis == null) {
            textAxis = new String();
        }
        if (fontNameAxis == null) {
            // If "TimesRoman" is not in fontNameList, the combo keeps its current item when this
            // name is selected below.
            fontNameAxis = new String("TimesRoman");
        }
        if (fontSize == null) {
            fontSizeAxis = 9;
        }
        else {
            fontSizeAxis = fontSize.intValue();
        }
        if (fontStyle == null) {
            // Font.PLAIN is 0, so a missing style selects fontStyleList[0], because the style is
            // used as a list index further down.
            fontStyleAxis = Font.PLAIN;
        }
        else {
            fontStyleAxis = fontStyle.intValue();
        }
        // 1 = horizontal, 2 = vertical
        if (orient == null) {
            orientationAxis = 1;
        }
        else {
            orientationAxis = orient.intValue();
        }

        //update the component fields from the complete state
        chkShowGrid.setSelected(showGrid);
        chkInvertXY.setSelected(invertXY);
        chkShowText.setSelected(showTextAxis);
        txtText.setText(textAxis);
        cboxFontAxis.setSelectedItem(fontNameAxis);
        cboxFontSizeAxis.setSelectedItem(new Integer(fontSizeAxis));
        // fontStyleAxis must be a valid index into fontStyleList; a negative or too-large stored
        // value throws ArrayIndexOutOfBoundsException.
        cboxFontStyleAxis.setSelectedItem(fontStyleList[fontStyleAxis].first);
        // Orientation 1 selects the horizontal button and 2 the vertical one. Any other value
        // selects neither from here.
        rbtnHorizontalAxis.setSelected(orientationAxis == 1);
        rbtnVerticalAxis.setSelected(orientationAxis == 2);

        function.exit();
    }

    /**
     *  This method is part of the ActionListener interface.
     */
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the component name. Both radio buttons go to the same handler, and the
        // text field's action fires when Enter is pressed in it.
        String name = ((Component)e.getSource()).getName();
        if (name.equals("ChartAxisPanel.chkShowGrid")) {
            doShowGrid(e);
        }
        else if (name.equals("ChartAxisPanel.chkInvertXY")) {
            doInvertXY(e);
        }
        else if (name.equals("ChartAxisPanel.rbtnHorizontalAxis")) {
            doAxisLabelOrientation(e);
        }
        else if (name.equals("ChartAxisPanel.rbtnVerticalAxis")) {
            doAxisLabelOrientation(e);
        }
        else if (name.equals("ChartAxisPanel.chkShowText")) {
            doShowAxisLabelText(e);
        }
        else if (name.equals("ChartAxisPanel.txtText")) {
            doAxisLabelText(name);
        }
    }

    /**
     *  This method is part of the ItemListener interface.
     */
    public void itemStateChanged(ItemEvent e) {
        String name = ((Component)e.getSource()).getName();
        // A combo reports DESELECTED for the old item and SELECTED for the new one, so only
        // SELECTED is handled and each change is written once.
        int stateChange = e.getStateChange();
        if (name.equals("ChartAxisPanel.cboxFontAxis") &&
                stateChange == ItemEvent.SELECTED) {
            doAxisLabelFont(e);
        }
        else if (name.equals("ChartAxisPanel.cboxFontSizeAxis") &&
                stateChange == ItemEvent.SELECTED) {
            doAxisLabelFontSize(e);
        }
        else if (name.equals("ChartAxisPanel.cboxFontStyleAxis") &&
                stateChange == ItemEvent.SELECTED) {
            doAxisLabelFontStyle(e);
        }
    }

    /**
     *  This method handles the show grid check box action event.
     *    @param  e  the component's action event
     */
    public void doShowGrid(ActionEvent e) {
        //update the state from the component
        boolean grid = chkShowGrid.isSelected();
        // Writes only for the two known titles; with any other title, a click leaves the state
        // unchanged.
        if (this.title.equals(XAXIS_STR)) {
            state.putProperty("-4221", grid);
        }
        else if (this.title.equals(YAXIS_STR)) {
            state.putProperty("-4222", grid);
        }
    }

    /**
     *  This method handles the invert axes check box action event.
     *    @param  e  the component's action event
     */
    public void doInvertXY(ActionEvent e) {
        //update the state from the component
        invertXY = chkInvertXY.isSelected();
        // -4243 has no per-axis variant, so the X and Y panels edit the same flag. This handler
        // also keeps the invertXY field in step, unlike the other handlers, which write only to
        // state.
        state.putProperty("-4243", invertXY);
    }

    /**
     *  This method handles the axis labels orientation radio button action
     *  event.
     *    @param  e  the component's action event
     */
    public void doAxisLabelOrientation(ActionEvent e) {
        //update the state from the component
        int orient = ((rbtnHorizontalAxis.isSelected())?
            1 : 2);
        // orient is 1 when the horizontal button is on and 2 otherwise, matching the codes
        // updateComponentFromState reads back. The group leaves the vertical button as the only
        // other choice after a click.
        if (title.equals(XAXIS_STR)) {
            state.putProperty("-4228", orient);
        }
        else if (title.equals(YAXIS_STR)) {
            state.putProperty("-4238", orient);
        }
    }

    /**
     *  This method handles the show labels check box action events.
     *    @param  e  the component's action event
     */
    public void doShowAxisLabelText(ActionEvent e) {
        //update the state from the component
        boolean show = chkShowText.isSelected();
        // Same pattern as the grid handler: -4223 for the X axis, -4233 for the Y axis, and
        // nothing for other titles.
        if (this.title.equals(XAXIS_STR)) {
            state.putProperty("-4223", show);
        }
        else if (this.title.equals(YAXIS_STR)) {
            state.putProperty("-4233", show);
        }
    }

    /**
     *  This method handles the text for the labels when its field fires
     *  an action event and for changes in its input text.
     *    @param  name  the name of this component
     */
    public void doAxisLabelText(String name) {
            //Update the state from the component.
        String newText = txtText.getText();
        // The text is read from txtText on each call, so state follows the field keystroke by
        // keystroke, including the empty string once everything is deleted.
        if (title.equals(XAXIS_STR)) {
            state.putProperty("-4224", newText);
        }
        else if (title.equals(YAXIS_STR)) {
            state.putProperty("-4234", newText);
        }
    }

    /**
     *  This method handles the title font selection combo box item event.
     *    @param  e  the component's item event
     */
    public void doAxisLabelFont(ItemEvent e) {
        // update the state from the component
        String fontname = (String)cboxFontAxis.getSelectedItem();
        // Stores the font name itself, not its index, so updateComponentFromState can select it
        // again by equality.
        if (title.equals(XAXIS_STR)) {
            state.putProperty("-4225", fontname);
        }
        else if (title.equals(YAXIS_STR)) {
            state.putProperty("-4235", fontname);
        }
    }

    /**
     *  This method handles the title font size selection combo box item
     *  event.
     *    @param  e  the component's item event
     */
    public void doAxisLabelFontSize(ItemEvent e) {
        // update the state from the component
        int size = ((Integer)cboxFontSizeAxis.getSelectedItem()).intValue();
        // The combo holds only Integer items from 8 to 24, so the cast holds and the size is
        // stored as the number itself.
        if (title.equals(XAXIS_STR)) {
            state.putProperty("-4226", size);
        }
        else if (title.equals(YAXIS_STR)) {
            state.putProperty("-4236", size);
        }
    }

    /**
     *  This method handles the title font style combo box item event.
     *    @param  e  the component's item event
     */
    public void doAxisLabelFontStyle(ItemEvent e) {
        // update the state from the component
        String newStyle = (String)cboxFontStyleAxis.getSelectedItem();
        // Turns the selected name back into its list position. If the name equals
        // fontStyleList[2].first, the loop stops at i = 2 and 2 is stored; if nothing matches,
        // style stays 0.
        int style = 0;
        for (int i=0; i<fontStyleList.length; i++) {
            if (newStyle.equals(fontStyleList[i].first)) {
                style = i;
                break;
            }
        }
        if (title.equals(XAXIS_STR)) {
            state.putProperty("-4227", style);
        }
        else if (title.equals(YAXIS_STR)) {
            state.putProperty("-4237", style);
        }
    }

    /**
     *  Required to conform to the DocumentListener interface.
     */
    public void changedUpdate(DocumentEvent e)
    {
        //Does nothing here
    }

    /**
     *  Required to conform to the DocumentListener interface.
     */
    public void insertUpdate(DocumentEvent e) {
        Function function = unit.entry(entryOf.Public,
            "insertUpdate(DocumentEvent)");
        // Each insertion, typed or from setText, copies the whole current text into state.
        doAxisLabelText(txtText.getName());
        function.exit();
    }

    /**
     *  Required to conform to the DocumentListener interface.
     */
    public void removeUpdate(DocumentEvent e) {
        Function function = unit.entry(entryOf.Public,
            "removeUpdate(DocumentEvent)");
        // setText removes the old text before inserting the new, so this call briefly stores the
        // empty string before insertUpdate stores the final text.
        doAxisLabelText(txtText.getName());
        function.exit();
    }

    /**
     *  Cleans up and nullifies all panels and components.
     */
    public void cleanup() {
        // Drops references to every pane and control so they can be collected, clears categoryMap
        // only when one was set, and calls super.cleanup last. After this, any handler or
        // updateComponentFromState would hit null fields, so cleanup must be the final call.
        Function function = unit.entry(entryOf.Public, "cleanup");
        tabPane = null;
        generalPane = null;
        optionPane = null;
        axisPane = null;
        labelPaneAxis = null;
        textPaneAxis = null;
        fontPaneAxis = null;
        sizePaneAxis = null;
        stylePaneAxis = null;
        orientPaneAxis = null;
        chkShowGrid = null;
        chkInvertXY = null;
        chkShowText = null;
        lblText = null;
        txtText = null;
        lblFontAxis = null;
        lblFontSizeAxis = null;
        lblFontStyleAxis = null;
        cboxFontAxis = null;
        cboxFontSizeAxis = null;
        cboxFontStyleAxis = null;
        rbtnHorizontalAxis = null;
        rbtnVerticalAxis = null;
        textAxis = null;
        fontNameAxis = null;
        model = null;
        if (categoryMap != null) {
            categoryMap.clear();
            categoryMap = null;
        }
        // Clearing bundle doesn't affect borderTitleFont, which was built from it when the panel
        // was constructed.
        bundle = null;
        super.cleanup();
        function.exit();
    }

    //Variables
    static Unit unit = null;
    private JTabbedPane tabPane;
    private JPanel generalPane;
    private JPanel optionPane;
    private JPanel axisPane;
    private JPanel labelPaneAxis;
    private JPanel textPaneAxis;
    private JPanel fontPaneAxis;
    private JPanel sizePaneAxis;
    private JPanel stylePaneAxis;
    private JPanel orientPaneAxis;
    private JCheckBox chkShowGrid;
    private JCheckBox chkInvertXY;
    /**
     * showGrid, showTextAxis and the font and orientation fields hold the values last loaded by
     * updateComponentFromState. Handlers write to state rather than to these fields, except
     * invertXY.
     */
    private boolean showGrid;
    private boolean invertXY;
    private JCheckBox chkShowText;
    private JLabel lblText;
    private JTextField txtText;
    private JLabel lblFontAxis;
    private JLabel lblFontSizeAxis;
    private JLabel lblFontStyleAxis;
    private JComboBox cboxFontAxis;
    private JComboBox cboxFontSizeAxis;
    private JComboBox cboxFontStyleAxis;
    private JRadioButton rbtnHorizontalAxis;
    private JRadioButton rbtnVerticalAxis;
    private boolean showTextAxis;
    private String textAxis;
    private String fontNameAxis;
    private int fontStyleAxis;
    private int fontSizeAxis;
    /**
     * 1 for horizontal and 2 for vertical, as loaded from state or defaulted to 1.
     */
    private int orientationAxis;
    /**
     * Read from "-4201" when init runs.
     */
    private int chartType;
    private PBasedModel model;
    private OrderedMap categoryMap;

    static {
        unit = new Unit("ChartAxisPanel", "candle.fw.pres.dialogs", "1.2");
    }

    //Resource Bundle
    private Bundle bundle = KfwBundle.getBundle();
    private Font borderTitleFont =
        new Font(bundle.getString("font0007"), Font.PLAIN, 12);
}
