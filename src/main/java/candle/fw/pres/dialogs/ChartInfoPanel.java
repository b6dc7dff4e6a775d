/*
 * Builds a one-tab settings page for a chart and keeps its widgets in step with a property-based
 * chart state model. init takes the edit definition and reads its "-1029" property as the state
 * model. It reads the integer "-4201" from that model and builds up to three titled sections: a
 * chart type combo box, a 2D/3D radio pair, and a duration slider that appears only when the
 * integer is 4. updateComponentFromState copies state values into the widgets, while the listener
 * methods and updateStateFromComponent write user changes back under "-4201", "-4202" and "-4247".
 * init must run before the other methods, and cleanup drops the widget references at the end.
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

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The editDef, state and title fields used below are not declared here; they are assigned as
 * inherited fields from TabbedSettingsPanel.
 */
public class ChartInfoPanel 
    extends TabbedSettingsPanel 
    implements ActionListener, ItemListener, ChangeListener, ChartConstants {

    /**
     * Each public lifecycle and listener method opens an entry on this unit and exits it before
     * returning.
     */
    static Unit unit = new Unit("ChartInfoPanel", "candle.fw.pres.dialogs", "1.2");      //  debug trace unit
    
    private JPanel namePane;
    private JPanel typePane;
    private JPanel effectPane;
    private JPanel sliderPane;
    private JPanel basePane;

    private JComboBox cboxType; 
    private JRadioButton rbtn2D;
    private JRadioButton rbtn3D;

    private JSlider sldDuration;
    private JLabel lblDuration;
    private JLabel lblSeconds;
    private JLabel txtDuration;

    /**
     * Integer read from "-4201". The value 4 adds the duration slider, and 6 makes
     * updateComponentFromState skip all loading.
     */
    private int adapterType;
    /**
     * Set once in init. These flags decide which sections get built, and later methods touch the
     * combo box or radio buttons only when the matching flag is set.
     */
    private boolean typeOption;
    private boolean effectOption;

    /**
     * Cached copies of the state values, refreshed by updateComponentFromState and the user
     * handlers. duration uses the slider's units, from 300 to 3600.
     */
    private String chartType;
    private boolean threeD;
    private int duration;

    private static final Bundle bundle = KfwBundle.getBundle();
    
    /**
     * The font family name comes from the resource bundle, so it can differ by locale. Size and
     * style are fixed at plain 12.
     */
    private static final Font borderTitleFont = new Font(bundle.getString("font0007"), Font.PLAIN, 12);

    /**
     * MessageFormat pattern for the duration label. setDuration passes the duration text to it as
     * argument 0.
     */
    private static final String lblDur = bundle.getString("KFWcp0223");

    /**
     * Only traces; no widgets exist until init is called.
     */
    public ChartInfoPanel() {
        ChartInfoPanel.unit.entry(entryOf.Public, "ChartInfoPanel()" ).exit();
        
        //  Default constructor...
    }


    /**
     * Semi-generic initialization routine.
     * Each instance uses this method to initialize itself.
     */
    public void init(MutablePBased editDef, String title, boolean typeOption, boolean effectOption) {
        Function traceEntry = ChartInfoPanel.unit.entry(entryOf.Public, "init(MutablePBased,String,boolean,boolean)" );
        
        // Checked before any field is assigned, so a rejected call leaves the panel unchanged.
        if ( editDef == null ||
             title == null   )
        {
            if (traceEntry.isTracing(classOf.Error)) {
                traceEntry.print("Exception: adapter or title text is null.");
            }
            throw new NullPointerException();
        }

        this.editDef = editDef;
        this.state = (PBasedModel)editDef.getProperty("-1029");
        this.title = title;

        this.typeOption = typeOption;
        this.effectOption = effectOption;
        
        // The cast and intValue throw if the property is missing or is not an Integer.
        this.adapterType = ((Integer)this.state.getProperty("-4201")).intValue();

        this.typeOption = typeOption;
        this.effectOption = effectOption;

        JPanel tempPane = null;

        this.setTabPlacement(JTabbedPane.BOTTOM);

        //  Allocate a main panel to "anchor" all the others.
        this.basePane = new JPanel(new BorderLayout());
        // The BorderLayout NORTH slot keeps mainPane at its preferred height instead of stretching
        // it down the whole tab.
        this.basePane.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        JPanel mainPane = new JPanel();
        mainPane.setLayout(new BoxLayout(mainPane, BoxLayout.Y_AXIS));
        
        this.basePane.add(mainPane, BorderLayout.NORTH);

        //  Chart Type selector.
        if (this.typeOption) {
            this.typePane = new JPanel(new BorderLayout());
            this.typePane.setBorder(
                BorderFactory.createTitledBorder(
                    BorderFactory.createEtchedBorder(), 
                    this.bundle.getString("KFWcp0129"), 
                    TitledBorder.LEFT, 
                    TitledBorder.DEFAULT_POSITION, 
                    ChartInfoPanel.borderTitleFont, 
                    Colors.borderTextForeground()
                )
            );
            
            this.cboxType = new JComboBox();
            this.cboxType.setName("ChartInfoPanel.cboxType");
            this.cboxType.setEditable(false);
            this.cboxType.setToolTipText(this.bundle.getString("KFWcp0218"));
            // Items are added in barChartTypes order, and the first one added becomes the initial
            // selection.
            for (int i=0; i < barChartTypes.length; i++) {
                this.cboxType.addItem(barChartTypes[i]);
            }
            // The listener is attached only after filling, so the selection made while adding
            // items does not reach doChartType and write to the state during construction.
            this.cboxType.addItemListener(this);
            this.typePane.add(this.cboxType, BorderLayout.CENTER);
            mainPane.add(this.typePane);
            mainPane.add(Box.createVerticalStrut(4));
        }
        
        //  2D or 3D selector
        if (this.effectOption) {
            this.effectPane = new JPanel();
            this.effectPane.setLayout(new BoxLayout(this.effectPane, BoxLayout.X_AXIS));
            this.effectPane.setBorder(
                BorderFactory.createTitledBorder(
                    BorderFactory.createEtchedBorder(), 
                    this.bundle.getString("KFWcp0130"), 
                    TitledBorder.LEFT, 
                    TitledBorder.DEFAULT_POSITION, 
                    ChartInfoPanel.borderTitleFont, 
                    Colors.borderTextForeground()
                )
            );

            this.rbtn2D = new JRadioButton(this.bundle.getString("KFWcp0219"));
            this.rbtn2D.setName("ChartInfoPanel.rbtn2D");
            this.rbtn2D.setToolTipText(this.bundle.getString("KFWcp0219"));
            this.rbtn2D.addActionListener(this);
            this.rbtn3D = new JRadioButton(this.bundle.getString("KFWcp0220"));
            this.rbtn3D.setName("ChartInfoPanel.rbtn3D");
            this.rbtn3D.setToolTipText(this.bundle.getString("KFWcp0220"));
            this.rbtn3D.addActionListener(this);
            // The group makes the two buttons mutually exclusive. Neither is selected until
            // updateComponentFromState runs.
            ButtonGroup effectGroup = new ButtonGroup();
            effectGroup.add(this.rbtn2D);
            effectGroup.add(this.rbtn3D);

            this.effectPane.add(this.rbtn2D);
            this.effectPane.add(Box.createHorizontalStrut(4));
            this.effectPane.add(this.rbtn3D);
            this.effectPane.add(Box.createHorizontalGlue());

            mainPane.add(this.effectPane);
            mainPane.add(Box.createVerticalStrut(4));
        }
        
        //  Duration slider, only for adapter type 4.
        if (this.adapterType == 4) {
            tempPane = new JPanel();
            tempPane.setBorder(
                BorderFactory.createTitledBorder(
                    BorderFactory.createEtchedBorder(), 
                    this.bundle.getString("KFWcp0221"), 
                    TitledBorder.LEFT, 
                    TitledBorder.DEFAULT_POSITION, 
                    ChartInfoPanel.borderTitleFont, 
                    Colors.borderTextForeground()
                )
            );
            tempPane.setLayout(new BoxLayout(tempPane, BoxLayout.Y_AXIS));
    
            // The range is 300 to 3600, starting at 300, which matches the default used when the
            // state holds no duration.
            this.sldDuration = new JSlider(JSlider.HORIZONTAL, 300, 3600, 300);
            this.sldDuration.setPaintTicks(true);
            this.sldDuration.setMinorTickSpacing(100);
            this.sldDuration.setMajorTickSpacing(200);
            // A drag settles on the nearest minor tick, counted from 300 in steps of 100; for
            // example, 1234 becomes 1200.
            this.sldDuration.setSnapToTicks(true);
            this.sldDuration.setName("ChartInfoPanel.sldDuration");
            // The slider has no visible label, so its accessible name and description carry its
            // meaning for assistive tools.
            AccessibleContext accCtx = this.sldDuration.getAccessibleContext();
            accCtx.setAccessibleName(this.bundle.getString("KFWcp0222"));
            accCtx.setAccessibleDescription(this.bundle.getString("KFWcp0222"));
            this.sldDuration.addChangeListener(this);
            tempPane.add(this.sldDuration);
            tempPane.add(Box.createVerticalStrut(4));
    
            this.txtDuration = new JLabel();
            this.txtDuration.setName("ChartInfoPanel.txtDuration");
            // Must come after txtDuration is created, because setDuration writes into that label.
            setDuration(String.valueOf(300));
            tempPane.add(this.txtDuration);

            tempPane.add(Box.createVerticalGlue());
    
            mainPane.add(tempPane);
            mainPane.add(Box.createVerticalStrut(4));
        }
        
        mainPane.add(Box.createVerticalGlue());

        // The whole page is a single tab named by the title given to init.
        this.addTab(this.title, this.basePane);
        
        traceEntry.exit();
    }

    //==============================================================================
    /**
     * Stores the slider's duration in the chart state.
     */
    public void updateStateFromComponent() {
        Function traceEntry = ChartInfoPanel.unit.entry(entryOf.Public, "updateStateFromComponent" );
        // The slider exists only when init saw adapter type 4; otherwise this method writes
        // nothing.
        if (this.sldDuration != null) {
            int dur = this.sldDuration.getValue();
            
            this.state.putProperty("-4247", dur);
        }

        traceEntry.exit();
    }


    //==============================================================================
    /**
     * Semi-generic method to tell panel to update itself from internalized information.
     */
    public void updateComponentFromState() {
        Function traceEntry = ChartInfoPanel.unit.entry(entryOf.Public, "updateComponentFromState()" );
        
        // Before init, editDef is unset, and the method does nothing.
        if (this.editDef != null) {
            // The state is fetched again on each call, so a model object that has replaced the old
            // one in editDef is picked up.
            this.state = (PBasedModel)this.editDef.getProperty("-1029");
        
            this.adapterType = ((Integer)this.state.getProperty("-4201")).intValue();

            Integer dur = null;
            // For type 6, neither the cached values nor the widgets are touched.
            if (this.adapterType != 6) {
                if (this.state != null) {

                    if (this.typeOption) {
                        // The "-4201" integer is used as an index into barChartTypes; a value
                        // outside the array's bounds throws.
                        int idx = ((Integer)this.state.getProperty("-4201")).intValue();
                        this.chartType = barChartTypes[idx];
                    }
                    else {
                        this.chartType = barChartTypes[0];
                    }
                    
                    if (this.effectOption) {
                        // The cast and booleanValue throw if "-4202" is absent.
                        this.threeD = ((Boolean)this.state.getProperty("-4202")).booleanValue();
                    }
                    else {
                        this.threeD = false;
                    }
                    
                    if (this.adapterType == 4) {
                        dur = (Integer)this.state.getProperty("-4247");
                        // A missing "-4247" falls back to 300, the slider minimum.
                        this.duration = (dur == null) ? 300 : dur.intValue();
                    }
                }
                else {
                    this.chartType = barChartTypes[0];
                    this.threeD = false;
                    this.duration = 300;
                }
            }
    
            if (this.adapterType != 6) {
                if (this.typeOption) {
                    // If the selection changes, the combo box fires a SELECTED event, so
                    // doChartType writes the index back to "-4201".
                    this.cboxType.setSelectedItem(this.chartType);
                }
                if (this.effectOption) {
                    // setSelected fires no ActionEvent, so loading the effect does not rerun
                    // doChartEffect or rewrite "-4202".
                    this.rbtn2D.setSelected(!this.threeD);
                    this.rbtn3D.setSelected(this.threeD);
                }
                if (this.adapterType == 4) {
                    // A changed value fires stateChanged, which also updates the label and
                    // "-4247". The setDuration call below covers the case where the value did not
                    // change and no event fires.
                    this.sldDuration.setValue(this.duration);
                    this.setDuration(String.valueOf(this.duration));
                }
            }
        }
        traceEntry.exit();
    }
    

    /* ----------- U s e r   I n t e r a c t i o n   M e t h o d s ----------- */

    /** @qm-direct-interface ActionListener
    **/
    public void actionPerformed(ActionEvent ev) {
        Function traceEntry = ChartInfoPanel.unit.entry(entryOf.Public, "actionPerformed(ActionEvent)" );

        // Dispatch relies on the component names set in init, so renaming a widget there silently
        // disconnects it here.
        String compName = ((Component)ev.getSource()).getName();
        if (compName.equals("ChartInfoPanel.rbtn2D")) {
            this.doChartEffect(ev);
        }
        else if (compName.equals("ChartInfoPanel.rbtn3D")) {
            this.doChartEffect(ev);
        }
        traceEntry.exit();
    }

    /** @qm-direct-interface ItemListener
    **/
    public void itemStateChanged(ItemEvent ie) {
        Function traceEntry = ChartInfoPanel.unit.entry(entryOf.Public, "itemStateChanged(ItemEvent)" );

        String compName = ((Component)ie.getSource()).getName();
        // A selection change fires DESELECTED for the old item and then SELECTED for the new one.
        // Filtering on SELECTED gives one state write per change.
        int codeID = ie.getStateChange();
        if (compName.equals("ChartInfoPanel.cboxType")
        && (codeID == ItemEvent.SELECTED)) {
            this.doChartType(ie);
        }

        traceEntry.exit();
    }

    /** @qm-direct-interface ChangeListener
    **/
    public void stateChanged(ChangeEvent ce) {
        Function traceEntry = ChartInfoPanel.unit.entry(entryOf.Public, "stateChanged(ChangeEvent)" );

        String compName = ((Component)ce.getSource()).getName();
        // Adjusting values are not filtered, so every intermediate position during a drag updates
        // both the label and the state.
        if (compName.equals("ChartInfoPanel.sldDuration")) {
            int dur = this.sldDuration.getValue();
            this.setDuration(String.valueOf(dur));
            if (this.state != null) {
                this.state.putProperty("-4247", dur);
            }
        }

        traceEntry.exit();
    }
    

   /**
     * doChartType
     * @param ie ItemEvent - the item event corresponding to the
     * arrival of this call.
     */
    public void doChartType(ItemEvent ie) {

        // Linear search for the selected string. Choosing the third entry stores 2, and a string
        // not in the array (temp stays -1) leaves the state untouched.
        this.chartType = (String)this.cboxType.getSelectedItem();
        int temp = -1;
        for (int i=0; i < barChartTypes.length; i++) {
            if (this.chartType.equals(barChartTypes[i])) {
                temp = i;
                break;
            }
        }
        if (temp != -1) {
            this.state.putProperty("-4201", temp);
        }
    }

    //==============================================================================
   /**
     * doChartEffect
     * @param ae ActionEvent - the action event corresponding to the
     * arrival of this call.
     */
    public void doChartEffect(ActionEvent ae) {
        // Reads rbtn3D rather than the event source, so a click on either button stores the right
        // value; clicking 2D stores false.
        this.threeD = this.rbtn3D.isSelected();
        this.state.putProperty("-4202", this.threeD);
    }

    // Utility method for formatting the duration label.
    private void setDuration(String dur) {
        // The one-element array fills argument 0 of the lblDur pattern.
        String durArg[] = new String[1];
        durArg[0] = dur;
        this.txtDuration.setText(MessageFormat.format(this.lblDur, durArg));
    }
    
    /**
     * cleanup() - Null out all fields so garbage collection can do its work in
     * an orderly fashion....
     */
    public void cleanup() {
        // Widget references are nulled before the superclass cleanup runs. Calling the update or
        // event methods afterwards would dereference null widgets, while editDef and state are not
        // cleared here.
        Function traceEntry = ChartInfoPanel.unit.entry(entryOf.Public, "cleanup" );
        
        this.namePane = null; 
        this.typePane = null; 
        this.effectPane = null; 
        this.sliderPane = null; 
        this.basePane = null; 

        this.cboxType = null; 
        this.rbtn2D = null; 
        this.rbtn3D = null; 

        this.sldDuration = null; 
        this.lblDuration = null; 
        this.lblSeconds = null;  
        this.txtDuration = null; 

        this.chartType = null; 

        super.cleanup();
        
        traceEntry.exit();
    }
}
