package candle.fw.pres.dialogs;

import candle.fw.model.Attribute;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertySet;
import candle.fw.pres.adapters.ChartConstants;
import candle.fw.pres.adapters.ChartUtility;
import candle.fw.pres.adapters.JCChartAdapter;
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
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Settings tab for the tick-label font, size, style and orientation of one axis, plus the category
 * column for the X axis or category label. The axis is chosen by the title given to init, and
 * every control change is written straight into the state model.
 */
public class ChartCategoryPanel extends TabbedSettingsPanel
implements ActionListener, ItemListener, ChartConstants
{
    /** The container for the graphical user interface components. */
    private JTabbedPane tabPane;
    private JPanel categoryPane;
    private JPanel textPaneTick;
    private JPanel orientPaneTick;
    private JPanel fontPaneTick;
    private JPanel sizePaneTick;
    private JPanel stylePaneTick;
    private JPanel attribPane;
    private JPanel outerPane;
    private JComboBox cboxCategory;

    private JLabel lblFontTick;
    private JLabel lblFontSizeTick;
    private JLabel lblFontStyleTick;
    private JComboBox cboxFontTick;
    private JComboBox cboxFontSizeTick;
    private JComboBox cboxFontStyleTick;
    private JRadioButton rbtnHorizontalTick;
    private JRadioButton rbtnVerticalTick;

    /*
        Miscellaneous variables.
    */
    /* The category type to use in plotting the chart. */
    private String category;

    /** The name of the font. */
    private String fontNameTick;
    /** The font point size. */
    private int fontSizeTick;

    /** The font style. */
    private int fontStyleTick;

    /** The tick label orientation: 1 for horizontal, 2 for vertical. */
    private int orientationTick = 1;

    /** The chart type, such as a histogram or XY line chart. */
    private int chartType;

    /** The JCChart bean adapter. */
    private JCChartAdapter clientAdapter = null;

    private PBasedModel model;

    /** Maps the attribute names from the display string to the attrib key. */
    private OrderedMap categoryMap;

    /**
    	Data used to initialize the category combo box.
    	The data is a vector of Strings.
     */
    private Vector categoryData;

	private Bundle bundle;

    /** The font used for the border title. */
	private Font borderTitleFont;

	/** The tracing object variables. */
    static Unit unit = null;

    static {
        // A single trace unit is shared by all instances.
        unit = new Unit("ChartCategoryPanel", "candle.fw.pres.dialogs", "1.2");
    }

    /*************************************************************************/

    /**
        The default constructor.
     */
    public ChartCategoryPanel()
    {
		bundle  = KfwBundle.getBundle();
		// The border font name comes from the resource bundle; size 12, plain.
		borderTitleFont = new Font(  // The font for the border title.
		   bundle.getString("font0007"), Font.PLAIN, 12);

        unit.entry(entryOf.Public, "ChartCategoryPanel()").exit();
    }

    /**
        Initializes this panel in terms of links and payload and takes care
        of one-time initialization other than that done in the constructor.

        @param md  The edit definition that holds the chart model.

        @param type  The title identifying the display tabbed panel to be
                populated.

        @param obj1  The table model whose columns supply the categories.

     */
    public void init(MutablePBased md, String type, PBasedModel obj1)
    {
    	Function in = unit.entry(entryOf.Public, "init(MutablePBased,String,PBasedModel)");

        // Only md and type are checked. A null obj1 surfaces later, as a traced and caught
        // exception while the category list is filled.
        if (md == null || type == null)
        {
			if (in.isTracing(classOf.Error))
          	 in.print("Exception: adapter or title text is null.");
            throw new NullPointerException();
        }

        /*
        	Set up the panel and initialize the panel content and controls.
        */
        this.editDef = md;
        // Property "-1029" of the edit definition supplies the state model that every handler
        // below reads and writes.
        this.state = (PBasedModel) editDef.getProperty("-1029");

        this.title = type;
        this.model = obj1;

        // The chart type must be stored as an Integer; a missing value throws here. Type 3 gets no
        // orientation controls, and type 4 may omit the category box.
        this.chartType = ((Integer) state.getProperty("-4201")).intValue();
		this.setTabPlacement(JTabbedPane.BOTTOM);
		this.outerPane = new JPanel(new BorderLayout());  // Outer layout manager.
		this.categoryPane = new JPanel();  // The category panel.

		// Set the spaces around the category panel edges.
		this.categoryPane.setBorder(new EmptyBorder(4, 4, 4, 4));
		this.categoryPane.setLayout(new BoxLayout(this.categoryPane,
					BoxLayout.Y_AXIS));

		// Add the category panel to the outer panel in the north.
    	this.outerPane.add(this.categoryPane, BorderLayout.NORTH);

        /*
        	Set up the panel for controls.
        */
        this.textPaneTick = new JPanel(new GridBagLayout());  // A grid panel
        GridBagConstraints gc = new GridBagConstraints();  // The constraint
        this.textPaneTick.setBorder(  // Set the titled border.
                BorderFactory.createTitledBorder(
                    BorderFactory.createEtchedBorder(),
                    bundle.getString("KFWcp0103"),
                    TitledBorder.LEFT,
                    TitledBorder.DEFAULT_POSITION,
                    this.borderTitleFont,
                    Colors.borderTextForeground()
                )
        );

        // Update to the border layout.
        JPanel bp = new JPanel(new BorderLayout());
        bp.add(this.textPaneTick, BorderLayout.NORTH);

        /*
            Create the controls.
         */
		this.lblFontTick = new JLabel(bundle.getString("KFWcp0104"));
		this.lblFontTick.setName("ChartCategoryPanel.lblFontTick");
        this.cboxFontTick = new JComboBox();
		this.cboxFontTick.setName("ChartCategoryPanel.cboxFontTick");
        this.cboxFontTick.setEditable(false);
        this.cboxFontTick.setToolTipText(bundle.getString("KFWcp0140"));
        for (int i = 0;i < fontNameList.length;i++)
        {
            this.cboxFontTick.addItem(fontNameList[i]);
        }
        // The listener is attached only after the list is filled. The first addItem selects that
        // item automatically, and that selection must not write into state.
        this.cboxFontTick.addItemListener(this);
		this.lblFontSizeTick = new JLabel(bundle.getString("KFWcp0105"));
		this.lblFontSizeTick.setName("ChartCategoryPanel.lblFontSizeTick");
        this.cboxFontSizeTick = new JComboBox();
		this.cboxFontSizeTick.setName("ChartCategoryPanel.cboxFontSizeTick");
        this.cboxFontSizeTick.setEditable(false);
        this.cboxFontSizeTick.setToolTipText(bundle.getString("KFWcp0141"));
        // Sizes 8 to 24 inclusive, as Integer objects. Selecting a stored size outside this range
        // leaves the non-editable combo unchanged.
        for (int i = 8;i <= 24;i++)
        {
            this.cboxFontSizeTick.addItem(new Integer(i));
        }
        this.cboxFontSizeTick.addItemListener(this);
		this.lblFontStyleTick = new JLabel(bundle.getString("KFWcp0106"));
		this.lblFontStyleTick.setName("ChartCategoryPanel.lblFontStyleTick");
        this.cboxFontStyleTick = new JComboBox();
		this.cboxFontStyleTick.setName("ChartCategoryPanel.cboxFontStyleTick");
        this.cboxFontStyleTick.setEditable(false);
        this.cboxFontStyleTick.setToolTipText(bundle.getString("KFWcp0142"));
        for (int i = 0;i < fontStyleList.length;i++)
        {
            // The combo shows the first element of each style pair. The position in fontStyleList
            // is the stored value.
            this.cboxFontStyleTick.addItem(fontStyleList[i].first);
        }
        this.cboxFontStyleTick.addItemListener(this);

        // Set layout options.
		gc.gridy = 0;
		gc.gridx = 0;
		gc.weightx = 1.0;
		gc.weighty = 0.0;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.insets = new Insets(0, 4, 4, 4);
		// Only this inset takes effect; the assignment above is replaced before any component is
		// added.
		gc.insets = new Insets(0, 4, 2, 4);

		// Do the text pane controls.
	    this.textPaneTick.add(this.lblFontTick, gc);
		gc.gridx++;
	    this.textPaneTick.add(this.lblFontSizeTick, gc);
		gc.gridx++;
	    this.textPaneTick.add(this.lblFontStyleTick, gc);
		gc.gridy++;
		gc.gridx = 0;
	    this.textPaneTick.add(this.cboxFontTick, gc);
		gc.gridx++;
	    this.textPaneTick.add(this.cboxFontSizeTick, gc);
		gc.gridx++;
	    this.textPaneTick.add(this.cboxFontStyleTick, gc);

		// Add the text panel to the category panel.
		this.categoryPane.add(bp);

        /*
            Set up the panel for the orientations.
         */
		if (this.chartType != 3)
        {
	        this.orientPaneTick = new JPanel();
	        this.orientPaneTick.setBorder(  // Set the titled border.
	                BorderFactory.createTitledBorder(
	                    BorderFactory.createEtchedBorder(),
	                    bundle.getString("KFWcp0107"),
	                    TitledBorder.LEFT,
	                    TitledBorder.DEFAULT_POSITION,
	                    this.borderTitleFont,
	                    Colors.borderTextForeground()
	                )
	        );
	        this.orientPaneTick.setLayout(new BoxLayout(this.orientPaneTick, BoxLayout.X_AXIS));

			this.rbtnHorizontalTick =  new JRadioButton(  // Create the horizontal button.
				bundle.getString("KFWcp0109"));
			this.rbtnHorizontalTick.setName("ChartCategoryPanel.rbtnHorizontalTick");
			this.rbtnHorizontalTick.setToolTipText(  // Set the tool tip.
				bundle.getString("KFWcp0217"));
			this.rbtnHorizontalTick.addActionListener(this);  // Add the action listener.

			this.rbtnVerticalTick =  new JRadioButton(  // Create the vertical button.
				bundle.getString("KFWcp0108"));
			this.rbtnVerticalTick.setName("ChartCategoryPanel.rbtnVerticalTick");
			this.rbtnVerticalTick.setToolTipText(  // Set the tool tip.
				bundle.getString("KFWcp0216"));
			this.rbtnVerticalTick.addActionListener(this);  // Add the action listener.

	        ButtonGroup group = new ButtonGroup();
	        group.add(this.rbtnHorizontalTick);
	        group.add(this.rbtnVerticalTick);
	        this.orientPaneTick.add(this.rbtnHorizontalTick);
	        this.orientPaneTick.add(Box.createVerticalStrut(6));
	        this.orientPaneTick.add(this.rbtnVerticalTick);
	        this.orientPaneTick.add(Box.createHorizontalGlue());

			// Add the orientation panel to the category panel.
			this.categoryPane.add(Box.createHorizontalStrut(4));
			this.categoryPane.add(this.orientPaneTick);
		}

        /*
            Set up the panel for attributes.
         */
		String tabType = null;  // The tab title for the tabbed pane component
		// Titles other than the X axis and category label get no category combo, so cboxCategory
		// stays null for them. updateComponentFromState touches the combo only under the same
		// title test and only when the chart type is not 4.
		if ( !title.equals(XAXIS_STR) && !title.equals(CATEGORY_LABEL_STR) )
		{
			tabType = new String(bundle.getString("KFWcp0129"));
		}
		else
		{
			boolean showCategory = true;
			// clientAdapter is assigned only when the chart type is 4, because && short-circuits.
			// The category box is dropped only when that adapter exists and is not historical.
			if (chartType == 4 &&
					((clientAdapter = (JCChartAdapter) editDef.getProperty("-4066")) != null &&
					!clientAdapter.isHistorical()))
			{
				showCategory = false;
			}
			if (showCategory)
			{
		        /*
		            Initialize the vector for the combo box.
		        */
		        categoryData = new Vector();  // The display names of the columns.
		        this.attribPane = new JPanel(new BorderLayout());
		        this.attribPane.setBorder(  // Set the titled border.
		                BorderFactory.createTitledBorder(
		                    BorderFactory.createEtchedBorder(),
		                    bundle.getString("KFWcp0110"),
		                    TitledBorder.LEFT,
		                    TitledBorder.DEFAULT_POSITION,
		                    this.borderTitleFont,
		                    Colors.borderTextForeground()
		                )
		        );
				// This tab title is the constant itself, not a bundle string, unlike the other
				// tab.
				tabType = new String(CATEGORY_LABEL_STR);
				Attribute at = null;  // The attribute
				String aName = null;
				String aKey = null;
				String sName = null;
		        /*
		            First add the default category to the combo box, then the
		            display names of the columns.
		        */
				this.categoryMap = new OrderedMap();
		        try
		        {
		            // The column list is fetched before the default entry is added. If the model
		            // is null or not a PBasedTable, the exception is caught below and the combo is
		            // left empty.
		            Enumeration e = ((PBasedTable) this.model).getColumns().elements();  // Get the enumerator
		            categoryData.addElement(DEFAULT_CATEGORY_LABEL);
		            while (e.hasMoreElements())
		            {
		                at = (Attribute) e.nextElement();  // The attribute
		                // The display name comes from "-16009", falling back to "-1022" when that
		                // is null.
		                aName = (String) at.getProperty("-16009");
		                if (aName == null)
		                {
		                    aName = (String) at.getProperty("-1022");
		                }
						aKey = (String) at.getProperty("-1020");
		                /*
		                    Make a display string without control characters
		                    to put in the combo box and display to the user.
		                */
		                sName = ChartUtility.removeControlCharacters(aName, true);
						// Every column is mapped, visible or not, but only visible ones are
						// offered in the combo. A stored key for a hidden column can therefore be
						// resolved here but not shown.
						this.categoryMap.put(sName, aKey);
						if (at.isVisible())
						{
							categoryData.addElement(sName);  // Add the display name to the vector.
						}
		            }
		        }
		        catch (Exception e)
		        {
					if (in.isTracing(classOf.Error))
						in.print("Exception: Could not add category labels to the vector; " + e.toString());
		        }
		        // The combo model is built on categoryData itself, so clearing the vector in
		        // cleanup also empties this list. Building the combo selects the default entry
		        // before the listener below exists.
		        this.cboxCategory = new JComboBox(categoryData);
				this.cboxCategory.setName("ChartCategoryPanel.cboxCategory");
		        this.cboxCategory.setEditable(false);
		        this.cboxCategory.setToolTipText(
		                bundle.getString("KFWcp0114"));
		        this.cboxCategory.addItemListener(this);
				this.attribPane.add(this.cboxCategory, BorderLayout.NORTH);

				/*
					Add the category panel to the category pane.
				*/
				this.categoryPane.add(Box.createHorizontalStrut(4));
				this.categoryPane.add(this.attribPane);
			}
		}
		/*
			Use glue as the filler and add the wrapper as a panel.
		*/
		this.categoryPane.add(Box.createVerticalGlue());
		this.outerPane.add(this.categoryPane, BorderLayout.NORTH);

		// Add the outer pane as a tab.
		this.addTab(tabType, this.outerPane);
		in.exit();
    }

    /*****************************************************************************/

    /*
    	Returns the outer panel of this settings tab.
     */
    public JPanel getComponent()
    {
    	return this.outerPane;
    }

    /**
     * Left empty because each handler writes its change into state as soon as the control changes.
     */
    public void updateStateFromComponent()
    {
    }

    public void updateComponentFromState()
    {
    	Function in = unit.entry(entryOf.Public, "updateComponentFromState()");

    	// Initialize the variables.
        PropertySet pSet = null;
    	Integer nSize = null;
    	Integer nStyle = null;
    	Integer nOrient = null;

        if (state != null)
		{
			if (title.equals(XAXIS_STR) || title.equals(CATEGORY_LABEL_STR))
			{
		        this.fontNameTick = (String) state.getProperty("-4229");
		    	nSize = (Integer) state.getProperty("-4230");
		    	nStyle = (Integer) state.getProperty("-4231");
		        if (this.chartType != 3)
		        {
		        	nOrient = (Integer) state.getProperty("-4232");
		        }
		        /*
	    			Retrieve the category to display in the UI.
		        	The category is not used by the market chart.
		        */
		        if (this.chartType != 4)
		        {
					pSet = (PropertySet) state.getProperty("-4050");
					if (pSet != null)
					{
						this.category = (String) pSet.getProperty("-4052");
					}
		        }
			}
	        else if	(title.equals(YAXIS_STR))
	        {
		        this.fontNameTick = (String) state.getProperty("-4239");
		    	nSize = (Integer) state.getProperty("-4240");
		    	nStyle = (Integer) state.getProperty("-4241");
		        if (this.chartType != 3)
		        {
		        	nOrient = (Integer) state.getProperty("-4242");
		        }
	        }
		}
		/*
			Adjust for null values.
		*/
        this.fontNameTick = this.fontNameTick != null ?
            this.fontNameTick : new String("TimesRoman");
		this.fontSizeTick = nSize == null ? 9 : nSize.intValue();
		this.fontStyleTick = nStyle == null ? Font.PLAIN : nStyle.intValue();
        if (this.chartType != 3)
        {
			this.orientationTick = nOrient == null ? 1 : nOrient.intValue();
        }
		/*
			Initialize the controls.
		*/
        this.cboxFontTick.setSelectedItem(fontNameTick);
        this.cboxFontSizeTick.setSelectedItem(new Integer(fontSizeTick));
        // The stored style is used as an index into fontStyleList, so it must lie between zero and
        // the list length minus one, or this line throws. Style 0 (Font.PLAIN) is the default when
        // none is stored.
        this.cboxFontStyleTick.setSelectedItem(fontStyleList[fontStyleTick].first);
        if (this.chartType != 3)
        {
            this.rbtnHorizontalTick.setSelected(this.orientationTick == 1);
            this.rbtnVerticalTick.setSelected(this.orientationTick == 2);
        }
		if
		(
			(title.equals(XAXIS_STR) || title.equals(CATEGORY_LABEL_STR))
			&&
			this.chartType != 4
		 )
		{
			// A null, empty or default category all select the default entry.
			if (category == null || category.length() == 0 || category.equals(DEFAULT_CATEGORY_LABEL))
			{
				this.cboxCategory.setSelectedItem(DEFAULT_CATEGORY_LABEL);
			}
			else
			{
				/*
					Search the category map for a key that corresponds to the retrieved category
					from the model. Use the first key found in an enumeration to access the matching
					category string in the combo box. The key is the category unique identifier.
				*/
				String okey = null;
				// keys(category) enumerates the display names whose mapped value equals the stored
				// attribute key. This reverses the name-to-key map built in init. If that column
				// is hidden, its name is not in the combo list and the selection stays as it was.
				Enumeration es = this.categoryMap.keys(category);  // The search enumerator
				if (es.hasMoreElements())
				{
					okey = (String) es.nextElement();
					this.cboxCategory.setSelectedItem(okey);
				}
			}
		}
		in.exit();
    }

    /*****************************************************************************/

    /**
        The following is event listener for actions of the orientation radio
        buttons. We find the source of the event and call the corresponding
        method to do some work.

        @param event The action event.
    */
    public void actionPerformed(ActionEvent event)
    {
		// Dispatch is by component name. The names set in init must match these strings exactly,
		// or the event is ignored.
		String actData = ((Component) event.getSource()).getName();  // Get the component name.

		if (actData.equals("ChartCategoryPanel.rbtnHorizontalTick"))
		{
			this.doTickLabelOrientation(event);
		}
		else if (actData.equals("ChartCategoryPanel.rbtnVerticalTick"))
		{
			this.doTickLabelOrientation(event);
		}
    }

    /**
        This method takes care of selection changes in the combo boxes and
        calls the handler for the combo box that was changed.

        @param event The item event.
    */
    public void itemStateChanged(ItemEvent event)
    {
		String itemData = ((Component) event.getSource()).getName();  // Get the component name.
        int stateChange = event.getStateChange();   // Check item state changed

        // Only SELECTED is handled. The DESELECTED event for the previous item is ignored, so each
        // change writes state once.
        if (itemData.equals("ChartCategoryPanel.cboxCategory") && stateChange == ItemEvent.SELECTED)
        {
            this.doCategory(event);
        }
        else if (itemData.equals("ChartCategoryPanel.cboxFontTick") && stateChange == ItemEvent.SELECTED)
        {
            this.doTickLabelFont(event);
        }
        else if (itemData.equals("ChartCategoryPanel.cboxFontSizeTick") && stateChange == ItemEvent.SELECTED)
        {
            this.doTickLabelFontSize(event);
        }
        else if (itemData.equals("ChartCategoryPanel.cboxFontStyleTick") && stateChange == ItemEvent.SELECTED)
        {
            this.doTickLabelFontStyle(event);
        }
    }

    /*****************************************************************************/

    /**
    	This is the following action event handler for the orientations radio buttons.

    	@param evt The action event.
     */
    public void doTickLabelOrientation(ActionEvent evt)
    {
    	// Only called from a button action. The two buttons share a group, so when the horizontal
    	// one is not selected the vertical one is: 1 for horizontal, 2 for vertical.
    	int orient = this.rbtnHorizontalTick.isSelected() ? 1 : 2;

        if ( title.equals(XAXIS_STR) || title.equals(CATEGORY_LABEL_STR) )
        {
            // The int is boxed to Integer, which matches the Integer cast used when the value is
            // read back.
            state.putProperty("-4232", orient);
        }
        else if ( title.equals(YAXIS_STR) )
        {
            state.putProperty("-4242", orient);
		}
	}

    /**
        This method takes care of a change in the selected category and stores
        the key of the selected attribute in the chart model.

        @param event The item event for the handler.
    */
    public void doCategory(ItemEvent event)
    {
    	Function in = unit.entry(entryOf.Public, "doCategory(ItemEvent)");

        /*
            Retrieve the selected category from the tab display panel and determine
            the internal category name by searching the category map for the name
            which is the key.
        */
        String selectedItem = (String) this.cboxCategory.getSelectedItem();
        String relLabel = null;

		if (selectedItem.equals(DEFAULT_CATEGORY_LABEL))
		{
			relLabel = selectedItem;
		}
		else
		{
			/*
                Look up the attribute key for the display name.
            */
			relLabel = (String) this.categoryMap.get(selectedItem);
		}

		if (in.isTracing(classOf.Detail))
			in.print("id: " + relLabel);

        /*
            Retrieve the property sheet and if not available, then create it.
        */
        PropertySet pSet = (PropertySet) this.state.getProperty("-4050");
        // A missing property set is created here and then put back, so the state always holds one
        // after a change.
        pSet = pSet == null ? new PropertySet() : pSet;
        pSet.putProperty("-4052", relLabel);
        this.state.putProperty("-4050", pSet);
		in.exit();
    }

    /**
        This method takes care of a change in the font used for the category
        axis or range axis tick labels, depending on the title string.

        @param event The item event.
    */
    public void doTickLabelFont(ItemEvent event)
    {
        String fName = (String) this.cboxFontTick.getSelectedItem();

        if ( title.equals(XAXIS_STR) || title.equals(CATEGORY_LABEL_STR) )
        {
            state.putProperty("-4229", fName);
        }
        else if ( title.equals(YAXIS_STR) )
        {
            state.putProperty("-4239", fName);
        }
    }

    /**
        This method takes care of a change in the font size used for the category
        axis tick marks or range axis tick marks, depending on the title string.

        @param event The item event.
    */
    public void doTickLabelFontSize(ItemEvent event)
    {
        int fontsize = ((Integer) this.cboxFontSizeTick.getSelectedItem()).intValue();

        if (title.equals(XAXIS_STR) || title.equals(CATEGORY_LABEL_STR))
        {
            state.putProperty("-4230", fontsize);
        }
        else if (title.equals(YAXIS_STR))
        {
            state.putProperty("-4240", fontsize);
        }
    }

    /**
        This method takes care of a change in the font style used for the category
        axis or range axis tick labels, depending on the title string.

        @param event The item event.
    */
    public void doTickLabelFontStyle(ItemEvent event)
    {
        String fontType = (String) this.cboxFontStyleTick.getSelectedItem();
        int fontValue  = 0;

        for (int i = 0; i < fontStyleList.length; ++i)
        {
            if ( fontType.equals(fontStyleList[i].first) )
            {
                fontValue = i;
                break;
            }
        }

        if ( title.equals(XAXIS_STR) || title.equals(CATEGORY_LABEL_STR) )
        {
            state.putProperty("-4231", fontValue);
        }
        else if ( title.equals(YAXIS_STR) )
        {
            state.putProperty("-4241", fontValue);
        }
    }

    /*****************************************************************************/

    /**
        Do the necessary cleanup on local variables and objects.
    */
    public void cleanup()
    {
    	Function in = unit.entry(entryOf.Public, "cleanup");
        tabPane = null;
        categoryPane = null;
        textPaneTick = null;
        orientPaneTick = null;
        fontPaneTick = null;
        sizePaneTick = null;
        stylePaneTick = null;
        attribPane = null;
        outerPane = null;
        cboxCategory = null;
        lblFontTick = null;
        lblFontSizeTick = null;
        lblFontStyleTick = null;
        cboxFontTick = null;
        cboxFontSizeTick = null;
        cboxFontStyleTick = null;
        rbtnHorizontalTick = null;
        rbtnVerticalTick = null;
        category = null;
        fontNameTick = null;
        clientAdapter = null;
        model = null;
        // The map and vector are emptied before being dropped. The vector also backs the category
        // combo model.
        if (categoryMap != null)
		{
			categoryMap.clear();
			categoryMap = null;
		}
        if (categoryData != null)
		{
			categoryData.clear();
			categoryData = null;
		}
		bundle = null;
		super.cleanup();
		in.exit();
    }
}
