package candle.fw.pres.adapters;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedRequest;
import candle.fw.pres.ActionAdapter;
import candle.fw.pres.ActionAdapterEvent;
import candle.fw.pres.ActionAdapterListener;
import candle.fw.pres.Adapter;
import candle.fw.pres.AdapterLayoutDispatcher;
import candle.fw.pres.AdapterLayoutEvent;
import candle.fw.pres.AdapterLayoutListener;
import candle.fw.pres.AdapterLayoutNotifier;
import candle.fw.pres.Context;
import candle.fw.pres.ContextGroup;
import candle.fw.pres.DeviceMap;
import candle.fw.pres.Navigator;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.ResImage;
import candle.fw.pres.ResString;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.Workplace;
import candle.fw.pres.Workspace;
import candle.fw.resources.KfwBundle;
import candle.fw.util.CNPGlobalAppContext;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;

/**
 * A SplitterAdapter is a presentation adapter for manipulating two sub-adapters in a split layout.
 * The split layout can be in either a horizontal or vertical orientation.
 * The SplitterAdapter maintains references to both sub-adapters.
 *
 * <p>The orientation, divider location and divider size are kept in the adapter state,
 * which is used in saving/restoring a client session.</p>
 *
 * @see PresentationAdapter
 */
public class SplitterAdapter
    extends PresentationAdapter implements ActionAdapterListener,AdapterLayoutNotifier
{
    static Unit unit = null;
    static Unit unit2 = null;
    static
    {
    	unit        = new Unit("SplitterAdapter", "candle.fw.pres.adapters", "1.3");
    	unit2       = new Unit("SplitterAdapter.SplitPaneListener", "candle.fw.pres.adapters", "1.3");
    }

	static final Float ALIGNX = new Float(0.0f);
	static final Float ALIGNY = new Float(0.0f);

	/**
	 * This is the divider width in pixels. It is used when the state holds no size and when a
	 * hidden divider is dragged back into view.
	 */
	static final int SPLIT_DIVIDER_SIZE = 2;

	static final Cursor horizontalCursor = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
	static final Cursor verticalCursor   = Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR);
	static final Cursor defaultCursor	 = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    static public SplitterAdapter make()
    {
	Function f = unit.entry(entryOf.Public, "make()");

	return (SplitterAdapter) f.exitFunction(new SplitterAdapter());
    }

    public SplitterAdapter()
    {
	Function f = unit.entry(entryOf.Public, "SplitterAdapter()");

	// Every SplitterAdapter carries "-4062" = true. splitPanel reads this property on the pane
	// that is kept, with a default of false.
	putProperty("-4062", true);

	splitPane = new JSplitPane();
	// With continuous layout off, the panes are resized only when a divider drag ends, not while
	// the divider moves.
	splitPane.setContinuousLayout(false);

    // add listener to the divider bar
    for (int i = 0; i < splitPane.getComponentCount(); i++)
    {
            Component comp = splitPane.getComponent(i);
            // Under the basic look and feel the divider is a child component of the JSplitPane.
            // Only the divider present at construction gets this listener.
            if (comp instanceof BasicSplitPaneDivider)
            {
                comp.addMouseListener(new SplitterAdapterClosure(this));
            }
    } // end for

	f.exit();
    }

/**
 * adds a non-SplitterAdapter sub-adapter to the SplitterAdapter
 *
 * @param	adapterDef	The sub-adapter to be added to the split pane
 */
	public void addComponent(Adapter adapterDef)
	{
		Function f = unit.entry(entryOf.Public, "addComponent(Adapter)");

		if (f.isTracing(classOf.Detail) && adapterDef != null)
			f.print("Adding component from " + adapterDef.getClass().getName() + " " + adapterDef.adapterID);

		Component c = null;
		Box toolBarPanel = null;

		// The pane index comes from the adapter's layout constraints, read as an Integer. It is -1
		// when no constraints are set, and in that case no pane is filled.
		int index = getAdapterIndex(adapterDef);

		try
		{
			ToolBarAdapter toolBarAdapter = null;
			if (((PresentationAdapter) adapterDef).isSplittable())
			{
				toolBarAdapter = createToolBar((PresentationAdapter)adapterDef);
				if(toolBarAdapter != null)
				{
	                JComponent tbArea = (JComponent) toolBarAdapter.getLayoutComponent();
					// Update minimum size so isn't allowed to be shrunk smaller than preferred
					tbArea.setMinimumSize(tbArea.getPreferredSize());
					if (index == 0)
		                leftToolBarAdapter = toolBarAdapter;
		            else
		                rightToolBarAdapter = toolBarAdapter;
				}
			}
		
			// The slot's toolbar reference is cleared when no toolbar is built, so a toolbar left
			// from an earlier adapter at this index is not reused.
			if (toolBarAdapter == null)
			{
				if (index == 0)
		               leftToolBarAdapter = null;
				else
		            rightToolBarAdapter = null;
			}

			// Retrieve toolbar of added panel
		
			ToolBarAdapter panelToolBarAdapter = ((PresentationAdapter)adapterDef).buildToolBar();
		
			// Create Combo box and add toolbar of panel and of split pane
			Box tempBox = Box.createHorizontalBox();
			if (panelToolBarAdapter != null)
			{
				tempBox.add((Component)panelToolBarAdapter.getLayoutComponent());
				tempBox.add(Box.createHorizontalStrut(6));
			}
			
			// Glue "spring" box which right-aligns split pane toolbar within combo toolbar
			if (toolBarAdapter != null)
			{
				// The glue pushes the splitter's own toolbar to the right end of the combined box,
				// after the panel's own toolbar.
				tempBox.add(Box.createHorizontalGlue());
		        tempBox.add((Component)toolBarAdapter.getLayoutComponent());
			}
		
			// The component is wrapped in a BorderLayout JPanel only when there is a toolbar to
			// show. showToolBar relies on this, because it casts the pane to JPanel only when the
			// pane's toolbar box is non-null.
			if (panelToolBarAdapter != null || toolBarAdapter != null)
			{
				// Wrap the component in a JPanel with BorderLayout so the toolbar can be shown above it
				JPanel panel = new JPanel(new BorderLayout());
				panel.setBackground(SystemColor.menu);
				panel.add((Component)((PresentationAdapter)adapterDef).getLayoutComponent(), BorderLayout.CENTER);
			
				// Set minimum size for panel so can't be shrunk to smaller than buttons
				if (toolBarAdapter != null)
					panel.setMinimumSize(((Component)toolBarAdapter.getLayoutComponent()).getPreferredSize());
				c = panel;
				toolBarPanel = tempBox;
			}
			else
			{
				c = (Component) ((PresentationAdapter)adapterDef).getLayoutComponent();
				toolBarPanel = null;
			}		
			
			switch (index)
		    {
		        case 0 :
		            splitPane.setLeftComponent(c);
		            leftAdapter = adapterDef;
		               leftToolBarPanel = toolBarPanel;
		            break;
		        case 1 :
		            splitPane.setRightComponent(c);
		            rightAdapter = adapterDef;
		            rightToolBarPanel = toolBarPanel;
		            break;
		        default :
		            break;
            }
		
		    boolean showToolBar = true;
			// Unless this adapter ignores the toggle, the toolbar visibility follows the Workplace
			// property "-19002", which defaults to shown.
			if (!ignoreToolBarToggle())
				showToolBar = ((Boolean)Workplace.getWorkplace().getProperty(
							"-19002",new Boolean(true)))
								.booleanValue();
			showToolBar(showToolBar);
		}catch (Exception e)
		{
			if (f.isTracing(classOf.Error))
			{
				f.print("EXCEPTION: Possible error in Adapter Layout Constraints: " + e.toString());
				f.print(adapterDef.toString());
			}
		}
		f.exit();
	}
/**
 * The show parameter will cause the toolbar of the panels contained within
 * this splitter to show or hide.  This is used to toggle 
 * panel toolbars on or off.
 */
	protected void showToolBar(boolean showToolBar)
	{
        // Nested splitters are visited recursively, so one toggle reaches every leaf pane in the
        // tree.
        if (leftAdapter instanceof SplitterAdapter)
            ((SplitterAdapter) leftAdapter).showToolBar(showToolBar);
        else
            showToolBar(splitPane.getLeftComponent(),leftToolBarPanel,showToolBar);

        if (rightAdapter instanceof SplitterAdapter)
            ((SplitterAdapter) rightAdapter).showToolBar(showToolBar);
        else
            showToolBar(splitPane.getRightComponent(),rightToolBarPanel,showToolBar);
	}

    private void showToolBar(Component comp,Box toolBar,boolean showToolBar)
    {
        if (comp == null || toolBar == null || comp == null)
            return;
        if (showToolBar)
            ((JPanel)comp).add(toolBar,BorderLayout.NORTH);
        else
            ((JPanel)comp).remove(toolBar);

        // The pane is already showing when the toolbar box is added or removed, so it has to be
        // revalidated and repainted to update on screen.
        comp.invalidate();
        comp.validate();
        comp.repaint();
    }

/**
 * adds a non-SplitterAdapter Container to the SplitterAdapter
 *
 * @param comp the component to be added to the split pane
 * @param index 	the index of the pane (0 = left or top, 1 = right or bottom)
 */
	public void addComponent(Component comp, int index)
	{
		Function f = unit.entry(entryOf.Public, "addComponent(Component,int)");

		if (f.isTracing(classOf.Detail))
			if (comp == null)
				f.print("Input component is null for position " + index);
			else
				f.print("Adding component " + comp.getClass().getName() +
						" for position " + index);

	    switch (index)
	    {
	        case 0 :
	            splitPane.setLeftComponent(comp);
	            break;
	        case 1 :
	            splitPane.setRightComponent(comp);
	            break;
	        default :
	            break;
		}
		f.exit();
	}

/**
 * adds a non-SplitterAdapter Container to the SplitterAdapter
 *
 * @param 	comp The component to be added to the split pane
 * @param 	adapterDef The sub-adapter to be added to the split pane
 * @param 	index the index of the pane (0 = left or top, 1 = right or bottom)
 */
	public void addComponent(Component comp, Adapter adapterDef, int index)
	{
		Function f = unit.entry(entryOf.Public, "addComponent(Component,Adapter,int)");

		if (f.isTracing(classOf.Detail))
			if (comp != null && adapterDef != null)
				f.print("Adding " + comp.getClass().getName() +
						" from " + adapterDef.getClass().getName() + " " + adapterDef.adapterID);

    	switch (index)
		{
			case 0 :
				splitPane.setLeftComponent(comp);
				leftAdapter = adapterDef;
				break;
			case 1 :
				splitPane.setRightComponent(comp);
				rightAdapter = adapterDef;
				break;
			default :
				break;
    	}

		f.exit();
	}

/**
 * removes a specified sub-adapter from the SplitterAdapter
 *
 * @param 	adapterDef The sub-adapter to be removed from the split pane
 */
	public void removeComponent(Adapter adapterDef)
	{
		Function f = unit.entry(entryOf.Public, "removeComponent(Adapter)");

		int index = getAdapterIndex(adapterDef);

		removeComponent(index);

		f.exit();
	}

/**
 * removes a specified sub-adapter from the SplitterAdapter by index,
 * replacing it with a blank panel
 *
 * @param 	index The index of the pane (0 = left or top, 1 = right or bottom)
 */
	public void removeComponent(int index)
	{
		Function f = unit.entry(entryOf.Public, "removeComponent(int)");
		bundle.getString("KFWm014");
		final String BLANK_COMPONENT = bundle.getString("KFWm014"); // This screen intentionally left blank

		JLabel c = new JLabel(BLANK_COMPONENT);

		JPanel label = new JPanel();
		// Glue on both sides centres the blank label horizontally.
		label.setLayout(new BoxLayout(label, BoxLayout.X_AXIS));
		label.add(Box.createVerticalGlue());
		label.add(Box.createHorizontalGlue());
		label.add(c);
		label.add(Box.createVerticalGlue());
		label.add(Box.createHorizontalGlue());

		switch (index)
        {
            case 0 :
                if (splitPane != null)
                {
                    Component aComponent = splitPane.getLeftComponent();
                    if (aComponent != null)
                    {
                        // The blank panel takes the old component's current size, so the divider
                        // does not jump when the pane is replaced.
                        Dimension dim = aComponent.getSize();
                        label.setMinimumSize(dim);
                        label.setPreferredSize(dim);
                        splitPane.remove(aComponent);
                        // The removed pane's children are detached, so nothing stays attached to
                        // the old container.
                        if (aComponent instanceof java.awt.Container)
                        	((Container) aComponent).removeAll();
                        splitPane.setLeftComponent(label);
                        leftAdapter = null;
						if (leftToolBarAdapter != null)
						{
							leftToolBarAdapter.cleanup();
							leftToolBarAdapter = null;
						}
                    }
                }
                break;
            case 1 :
                if (splitPane != null)
                {
                    Component aComponent = splitPane.getRightComponent();
                    if (aComponent != null)
                    {
                        Dimension dim = aComponent.getSize();
                        label.setMinimumSize(dim);
                        label.setPreferredSize(dim);
                        splitPane.remove(aComponent);

                        if (aComponent instanceof java.awt.Container)
                        	((Container) aComponent).removeAll();
                        splitPane.setRightComponent(label);
                        rightAdapter = null;
						if (rightToolBarAdapter != null)
						{
							rightToolBarAdapter.cleanup();
		            		rightToolBarAdapter = null;
						}
                    }
                }
                break;
            default :
                break;
        }

		f.exit();
	}

/**
 * adds a sub-adapter to the SplitterAdapter
 *
 * @param 	adapterDef The adapter to be added to the split pane
 * @param	index the index of the pane (0 = left or top, 1 = right or bottom)
 */

    public void addAdapter(Adapter adapterDef, int index)
	{
		Function f = unit.entry(entryOf.Public, "addAdapter(Adapter,int)");

		if (f.isTracing(classOf.Detail))
			f.print("index: " + new Integer(index));

        // The index is passed boxed as an Integer. getAdapterIndex reads the pane index back from
        // layout constraints of that type.
        addAdapter(adapterDef, new Integer(index));

		f.exit();
	}

/**
 * lays out the component contents
 */
	public void layout(boolean layoutChildren)
	{
		Function f = unit.entry(entryOf.Public, "layout(boolean)");

		// A zero divider size is shown by pushing the divider to the far end
		setDividerSize(getDividerSize());
		// The saved location is read before doLayout, because layout and divider moves fire
		// LAST_DIVIDER_LOCATION_PROPERTY changes that SplitPaneListener would write back into the
		// state.
		int dividerLocation = getDividerLocation();
		boolean hide = getDividerSize() == 0;
		// While hidingDivider is true, SplitPaneListener ignores location changes. The finally
		// block clears the flag even if layout throws, so later user drags are still recorded.
		hidingDivider = hide;
		try
		{
			splitPane.doLayout();
			if (hide)
				splitPane.setDividerLocation(Integer.MAX_VALUE);
		}
		finally
		{
			hidingDivider = false;
		}
		if (!hide)
			setDividerLocation(dividerLocation);

		if (layoutChildren)
			layoutChildren();

		// Repeated layouts do not add duplicate listeners, because registration happens only while
		// splitPaneListener is null.
		registerComponentListeners();

		f.exit();
	}

/**
 * sets the orientation of the split pane: 0 places the panes side by side,
 * 1 places them one above the other.
 *
 * @param  orientation  the desired orientation of the splitter
 */

	public void setOrientation(int orientation)
	{
		Function f = unit.entry(entryOf.Public, "setOrientation(int)");

		setSplitPaneOrientation(orientation);
		getState().putProperty("-4002",orientation);
		f.exit();
	}

/**
 * sets the orientation of the split pane.
 *
 * @param  orientation  the desired orientation of the splitter
 */

	private void setSplitPaneOrientation(int orientation)
	{
		Function f = unit.entry(entryOf.Public, "setSplitPaneOrientation(int)");
		switch (orientation)
		{
			case 0 :
				splitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
				break;
			case 1 :
				splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
				break;
		}
		f.exit();
	}

/**
 * returns the set orientation of the SplitterAdapter
 * @return the orientation of the SplitterAdapter
 */
	public int getOrientation()
	{
		Function f = unit.entry(entryOf.Public, "getOrientation()");
		// The orientation is read from "-4002", which setOrientation stores.
		return f.exitFunction(((Integer) getState().getProperty(
				"-4002")).intValue());
	}

	public int getDividerSize()
	{
		Function f = unit.entry(entryOf.Public, "getDividerSize()");
		// This getter writes to the state: a missing "-4102" is initialised to SPLIT_DIVIDER_SIZE.
		int size = SPLIT_DIVIDER_SIZE;
		Number dividerSize = (Number) getState().getProperty("-4102");
		if (dividerSize == null)
			getState().putProperty("-4102", SPLIT_DIVIDER_SIZE);
		else
			size = dividerSize.intValue();
		return f.exitFunction(size);
	}

	public void setDividerSize(int size)
	{
		Function f = unit.entry(entryOf.Public, "setDividerSize(int)");

		// Negative sizes are clamped to 0. A size of 0 makes layout hide the divider by pushing it
		// to the far end.
		if (size < 0)
			size = 0;

		getState().putProperty("-4102", size);
		splitPane.setDividerSize(size);

		f.exit();
	}

/**
 * Set the location of split pane divider.
 * Note: value is not yet scaled by device map, if needed.
 *
 * @param  dividerLocation  the desired location of the divider
 */
	public void setDividerLocation(int dividerLocation)
	{
		Function f = unit.entry(entryOf.Public, "setDividerLocation(int)");

		// The location passed in is in device pixels. The state keeps it in world coordinates.
		splitPane.setDividerLocation(dividerLocation);
		setDividerLocationState(dividerLocation);

		f.exit();
	}

/* Set the location state of split pane divider.
 * Note: value gets scaled by device map to world.
 *
 * @param  dividerLocation  the desired location of the divider, in device co-ordinates
 */
	private void setDividerLocationState(int dividerLocation)
	{
		Function f = unit.entry(entryOf.Public, "setDividerLocationState(int)");

		dividerLocation = dividerLocationToWorld(dividerLocation);
		getState().putProperty("-4101", dividerLocation);

		f.exit();
	}

/**
 * returns the location of the split pane divider in device co-ordinates
 * @return the location of the split pane divider in device co-ordinates
 */
	public int getDividerLocation()
	{
		Function f = unit.entry(entryOf.Public, "getDividerLocation()");

		// Return the location of the split pane divider in device co-ordinates
		int dividerLocation = 0;

		// An unset location counts as 0 before it is mapped to device coordinates.
		Integer dividerLoc = (Integer) getState().getProperty("-4101");
		if (dividerLoc != null)
			dividerLocation = dividerLoc.intValue();

		return f.exitFunction(dividerLocationToDevice(dividerLocation));
	}

/**
 * Map world coordinates to device coordinates for divider location.
 */
    	private int dividerLocationToDevice(int dividerLocation)
	{
		Function f = unit.entry(entryOf.Private, "dividerLocationToDevice(int)");

		int newDividerLocation = 0;

		// Orientation 0 scales along x and orientation 1 along y. Any other value maps to 0.
		switch (getOrientation())
		{
			case 0 :
				newDividerLocation = DeviceMap.scale(dividerLocation, DeviceMap.scaleToDev_x);
				break;
			case 1 :
				newDividerLocation = DeviceMap.scale(dividerLocation, DeviceMap.scaleToDev_y);
				break;
			default:
				break;
		}

		return f.exitFunction(newDividerLocation);
	}

	private int dividerLocationToWorld(int dividerLocation)
	{
		Function f = unit.entry(entryOf.Private, "dividerLocationToWorld(int)");

		int newDividerLocation = 0;

		// Map device coordinates to world coordinates
		switch (getOrientation())
		{
			case 0 :
				newDividerLocation = DeviceMap.scale(dividerLocation, DeviceMap.scaleToWorld_x);
				break;
			case 1 :
				newDividerLocation = DeviceMap.scale(dividerLocation, DeviceMap.scaleToWorld_y);
				break;
			default:
				break;
		}

		// The stored world value is the scaled location plus whatever the
		// device-to-world-to-device round trip lost. For example, device 101 scaling to world 50,
		// which maps back to device 100, stores 51. Only orientations 0 and 1 scale; any other
		// orientation gives 0.
		return f.exitFunction(newDividerLocation+(dividerLocation-dividerLocationToDevice(newDividerLocation)));
	}

// Save/Restore methods

    public void updateComponentFromState()
    {
	Function f = unit.entry(entryOf.Public, "updateComponentFromState()");

	MutablePBased state = getState();

	if (state != null)
	{

	// Recall orientation
	setSplitPaneOrientation(((Integer) state.getProperty("-4002")).intValue());

	}

	f.exit();
    }

// End Save/Restore Methods

// Life cycle methods

		public void registerComponentListeners()
		{
			Function f = unit.entry(entryOf.Public, "registerComponentListeners()");

			//connect up property change listener to track divider size and divider location
			if(splitPaneListener == null )
			{
			   splitPaneListener = new SplitPaneListener();
			   splitPane.addPropertyChangeListener(splitPaneListener);
			}
			f.exit();
		}

		public void deregisterComponentListeners()
		{
			//deregister listener connected to track divider size and divider location
			if(splitPaneListener != null && splitPane != null)
			{
			  splitPane.removePropertyChangeListener(splitPaneListener);
			  splitPaneListener = null;
			}
		}

	public Object getComponent()
	{
	return splitPane;
	}

	public Object getLayoutComponent()
	{
	return splitPane;
	}

    public boolean isSplittable()
    {
	return false;
    }

    /**
     * create ToolBar for insertion above pane adapter
     * @param adapter PresentationAdapter
     * @return ToolBarAdapter
     */
    private  ToolBarAdapter  createToolBar(PresentationAdapter adapter)
    {
		Function f = unit.entry(entryOf.Public, "createToolBar(PresentationAdapter)");

        ActionAdapter actionAdapter;

        ToolBarAdapter toolBarAdapter = new ToolBarAdapter(getAppContext());

		// When this splitter has "-4065", the split and remove actions are disabled, and the
		// maximize action is replaced by restore (1040).
		Object isPanelContained = getProperty("-4065");

        // Only navigator panes get the collapse button (1045). Only non-navigator panes get
        // maximize or restore.
        if (adapter.isNavigator())
        {
			actionAdapter = new ActionAdapter(this,1045,
							   bundle.getString("KFWz001600"),
							   new ImageIcon(bundle.getImage("KFWz001525")));
			toolBarAdapter.addAction(actionAdapter);
		}

		// The split and remove actions are enabled only in author mode, and only when the pane
		// adapter allows that action. This splitter is the listener, so clicks arrive in
		// actionPerformed.
		actionAdapter = new ActionAdapter(this,1000,
									  ResString.getString("SPLIT_VERTICAL"),
									  new ImageIcon(ResImage.getImage("SPLIT_VERTICAL")));
		if (CNPGlobalAppContext.isAuthorModeEnabled() && (adapter.shouldActionBeEnabled(1000)))
		{
			actionAdapter.setEnabled(true);
		}
		else
		{
			actionAdapter.setEnabled(false);
		}

		if (isPanelContained != null)
			actionAdapter.setEnabled(false);
			toolBarAdapter.addAction(actionAdapter);

		actionAdapter = new ActionAdapter(this,1005,
									  ResString.getString("SPLIT_HORIZONTAL"),
									  new ImageIcon(ResImage.getImage("SPLIT_HORIZONTAL")));

		if (CNPGlobalAppContext.isAuthorModeEnabled() && (adapter.shouldActionBeEnabled(1005)))
		{
			actionAdapter.setEnabled(true);
		}

		else
		{
			actionAdapter.setEnabled(false);
		}

		if (isPanelContained != null)
			actionAdapter.setEnabled(false);
			toolBarAdapter.addAction(actionAdapter);

        if (!adapter.isNavigator())
        {
			ActionAdapter action;
			if (isPanelContained != null)
			{
				action = new ActionAdapter(this,
							1040,
							bundle.getString("KFWc0073"),
							new ImageIcon(bundle.getImage("KFWd038")));
				}
			else
			{
				action = new ActionAdapter(this,
							1035,
							bundle.getString("KFWc0072"),
							new ImageIcon(bundle.getImage("KFWd037")));
			}
			action.setEnabled(adapter.shouldActionBeEnabled(action.getAction()));

			toolBarAdapter.addAction(action);
        }

		toolBarAdapter.addSeparator();

		actionAdapter = new ActionAdapter(this,1010,
									  ResString.getString("SPLIT_REMOVE"),
									  new ImageIcon(ResImage.getImage("SPLIT_REMOVE")));

		if (CNPGlobalAppContext.isAuthorModeEnabled() && (adapter.shouldActionBeEnabled(1010)))
		{
			actionAdapter.setEnabled(true);
		}
		else
		{
			actionAdapter.setEnabled(false);
		}

		if (isPanelContained != null)
			actionAdapter.setEnabled(false);
			toolBarAdapter.addAction(actionAdapter);

         return (ToolBarAdapter) f.exitFunction(toolBarAdapter);
    }

/**
 * update toolbar options disabling and enabling when in author mode
 */
	public void updateToolBarOptions()
	{
		Function f = unit.entry(entryOf.Public, "updateToolBarOptions()");

		if (rightToolBarAdapter != null)
			updateToolBarOptions(rightToolBarAdapter);

		if (leftToolBarAdapter != null)
			updateToolBarOptions(leftToolBarAdapter);

		f.exit();
	}

	private void updateToolBarOptions(ToolBarAdapter toolBarAdapter)
	{
		Function f = unit.entry(entryOf.Public, "updateToolBarOptions (ToolBarAdapter adapter)");

		Enumeration allActions = toolBarAdapter.getActions();
		if (allActions != null)
		{
			while (allActions.hasMoreElements())
			{
				// Only the split (1000, 1005) and remove (1010) actions follow author mode. The
				// else belongs to the author-mode test, so other actions keep their state.
				ActionAdapter actionAdapter = (ActionAdapter) allActions.nextElement();
				// split horizontal, split vertical and remove actions
				if ((actionAdapter.getAction() == 1005) ||
				(actionAdapter.getAction() == 1000) ||
				(actionAdapter.getAction() == 1010))
					if (CNPGlobalAppContext.isAuthorModeEnabled())
						actionAdapter.setEnabled(true);
		  else
			{
			actionAdapter.setEnabled(false);
			}
		}
		}
	}
/**
 * Handles Action Adapter Events
 * This method is called when the user uses a toolbar button of one of the panes
 * @param 	e 		  the Presentation Adapter Action Event
 */
	public void actionPerformed(ActionAdapterEvent e)
	{
		Function f = unit.entry(entryOf.Public, "actionPerformed(ActionAdapterEvent)");

		int index     = - 1;
		ActionEvent evt = e.getActionEvent();
		Component  component = getComponent(0);
		Component  source    = (Component)evt.getSource();
		Workspace  workspace = getWorkspace();

		// A source that is the left component, or lies inside it, selects pane 0. Any other source
		// is treated as pane 1.
		if (component == source)
		{
			index = 0;
			if (f.isTracing(classOf.Detail))
				f.print("SplitterAdapter " + adapterID +
						" Action performed on Left or Top Panel");
		}
		else if (component instanceof Container && ((Container) component).isAncestorOf(source))
		{
			index = 0;
			if (f.isTracing(classOf.Detail))
				f.print("SplitterAdapter " + adapterID +
						" Action performed on SplitPanel Container");
		}
		else
		{
			index     = 1;
			component = getComponent(1);
			if (f.isTracing(classOf.Detail))
				f.print("SplitterAdapter " + adapterID +
						" Action performed on Right or Bottom Panel");
		}

		switch (e.getAction()) {
		case 1000:
			if (f.isTracing(classOf.Detail))
				f.print("SplitterAdapter " + adapterID +
						" SPLIT_VIEW_VERTICAL action performed");

			if (workspace != null)
				workspace.setWorkspaceChanged(true);

			// The busy cursor is cleared right after the split. The split is not wrapped in
			// finally, so an exception would leave the cursor busy.
			UIFeedbackMgr.setForegroundBusy((Component) getComponent(), true, true);
			splitPanel(e.getAction(), component, index);
			UIFeedbackMgr.setForegroundBusy((Component) getComponent(), false, true);
			break;
		case 1005:
			if (f.isTracing(classOf.Detail))
				f.print("SplitterAdapter " + adapterID +
						" SPLIT_VIEW_HORIZONTAL action performed");

			if (workspace != null)
				workspace.setWorkspaceChanged(true);

			UIFeedbackMgr.setForegroundBusy((Component) getComponent(), true, true);
			splitPanel(e.getAction(), component, index);
			UIFeedbackMgr.setForegroundBusy((Component) getComponent(), false, true);
			break;
		case 1010:
			if (f.isTracing(classOf.Detail))
				f.print("SplitterAdapter " + adapterID +
						" VIEW_REMOVE action performed");
		
			PresentationAdapter aAdapter = (PresentationAdapter)getAdapter(index);
			// Removing a navigator pane does not mark the workspace as changed.
			if (!aAdapter.isNavigator() && workspace != null)
				workspace.setWorkspaceChanged(true);
		
			closePanel(index);
			break;
		case 1035:
		{
			if (f.isTracing(classOf.Detail))
				f.print("SplitterAdapter " + adapterID +
						" VIEW_MAXIMIZE action performed");

			Adapter a = getAdapter(index);

			if (a == null)
			{
				if (f.isTracing(classOf.Error))
					f.print("Error: SplitterAdapter " + adapterID +
							" no Adapter found at index " + index);
				break;
			}
			// Maximize and restore use the pane adapter's own workspace, not this splitter's, and
			// they act only on PresentationAdapters.
			workspace = a.getWorkspace();
			if( workspace != null )
			{
				PresentationAdapter presentation = null;
				if (a instanceof PresentationAdapter)
				{
					presentation = (PresentationAdapter)a;
					workspace.maximizeAdapter(presentation);
					workspace.setWorkspaceChanged(true);
				}
			}
		}
		break;
		case 1040:
		{
			if (f.isTracing(classOf.Detail))
				f.print("SplitterAdapter " + adapterID +
						" VIEW_RESTORE action performed");

			Adapter a = getAdapter(index);
			if (a == null)
			{
				if (f.isTracing(classOf.Error))
					f.print("Error: SplitterAdapter " + adapterID +
							" no Adapter found at index " + index);
				break;
			}
			workspace = a.getWorkspace();
			if( workspace != null )
			{
				PresentationAdapter presentation = null;
				if (a instanceof PresentationAdapter)
				{
					presentation = (PresentationAdapter)a;
					workspace.restoreAdapter(presentation,true);
					workspace.setWorkspaceChanged(true);
				}
			}
		}
		break;
		case 1045:
		{
			if (f.isTracing(classOf.Detail))
				f.print("SplitterAdapter " + adapterID +
						" NAVIGATOR_COLLAPSE action performed");

			PresentationAdapter aPresentation = (PresentationAdapter)getAdapter(index);
			if (aPresentation != null && aPresentation.isNavigator())
			{
				UIFeedbackMgr.setForegroundBusy((Component) getComponent(), true, true);
				workspace = aPresentation.getWorkspace();
				if( workspace != null )
				{
					if (aPresentation instanceof PresentationAdapter)
					{
						workspace.hideNavigator();
						workspace.setWorkspaceChanged(true);
					}
				}
				UIFeedbackMgr.setForegroundBusy((Component) getComponent(), false, true);
			}
			else
				if (f.isTracing(classOf.Error))
					f.print("Error: SplitterAdapter " + adapterID +
							" no Adapter found at index " + index);

		}
		break;
		default:
			if (f.isTracing(classOf.Detail))
				f.print("SplitterAdapter " + adapterID +
						" unhandled action performed");
		}
			

		f.exit();
	}

/**
 * gets the component of the specified pane
 *
 * @param	index   the pane to be retrieved (0 = left or top, 1 = right or bottom)
 * @return the component of the specified pane
 */
    public Component getComponent (int index)
    {
	Function f = unit.entry(entryOf.Public, "getComponent(int)");

	Component sp = null;

	// Indexes other than 0 and 1 return null.
	switch (index) {
	case 0:
        sp = splitPane.getLeftComponent();
        break;

	case 1:
        sp = splitPane.getRightComponent();
        break;
	 default:
	 	break;
	}

	return (Component) f.exitFunction(sp);
    }

/**
 * splits the pane at the given index into two panes
 *
 * @param action the split action (1000 = vertical, 1005 = horizontal)
 * @param panelThatIsSplit the component of the pane being split
 * @param indexOfSplitPanelToDestroy the index of the pane being split
 */
    private void splitPanel(int action, Component panelThatIsSplit, int indexOfSplitPanelToDestroy)
    {
	Function f = unit.entry(entryOf.Private, "splitPanel(int,Component,int)");

        Dimension size;
        Adapter adapterDef = null; // the adapter placed in the new pane
	SplitterAdapter spa = null;
    	size = panelThatIsSplit.getSize();

	Adapter adapterDefToRemove = getAdapter(indexOfSplitPanelToDestroy);
	Adapter adapterDefToKeep = null;
	if (adapterDefToRemove == leftAdapter)
	   adapterDefToKeep = rightAdapter;
	else
	   adapterDefToKeep = leftAdapter;

	// Every SplitterAdapter sets "-4062" to true in its constructor. Other adapters read as false
	// unless they set it.
	boolean isEmptyAdapter = ((Boolean) adapterDefToKeep.getProperty("-4062", new Boolean(false))).booleanValue(); 

	boolean removeParent = false;

    // removeParent holds only when the pane being split shows a navigator, and the other pane is
    // neither splittable nor carries "-4062". In that case the other adapter is dropped, and this
    // splitter itself becomes the new split, instead of a new SplitterAdapter being nested at the
    // pane's index.
    if (((PresentationAdapter)adapterDefToRemove).isNavigator() &&
		 !((PresentationAdapter)adapterDefToKeep).isSplittable() &&
		 !isEmptyAdapter) //not splittable and not an empty panel
		removeParent = true;


	try
	{

		if (removeParent)
		{
			if (adapterLayoutDispatcher != null)
				adapterLayoutDispatcher
					.adapterRemoved(new AdapterLayoutEvent(this, adapterDefToKeep));

			removeAdapter(adapterDefToKeep);
		}
		else
			removeAdapter(adapterDefToRemove);

		// A navigator is never cloned. Its copy is a splittable empty panel that shares the
		// navigator's workspace.
		if (((PresentationAdapter)adapterDefToRemove).isNavigator()) // Navigators are not copied; an empty panel is used instead
		{
			ContextGroup contextGroup = adapterDefToRemove.getWorkspace().getContextGroup();
			adapterDef = createDummyAdapter(contextGroup, true);
			adapterDef.setWorkspace(adapterDefToRemove.getWorkspace());
		}
		else
		{
			adapterDef = (Adapter) adapterDefToRemove.cloneDeep();

			// Assigns a Workspace object to the cloned presentation adapter for doing layout correctly.
			adapterDef.setWorkspace(adapterDefToRemove.getWorkspace());

			adapterDef.updateComponentFromModel();

			Context context = adapterDef.getContext();
			if(context!=null)
			{
			   // The clone gets a fresh name and ID from the context before it is registered, so
			   // it does not collide with the adapter it was copied from.
			   adapterDef.putProperty("-1022", context.generateNewAdapterName(adapterDefToRemove));
			   adapterDef.putProperty("-1020",   context.generateNewAdapterID(adapterDefToRemove));
			   context.addAdapter(adapterDef);
			}
		}
    }
	catch (Exception e)
	{
		if (f.isTracing(classOf.Error))
		{
			f.print("EXCEPTION: " + e.toString());
			f.print("EXCEPTION: adapterDef: " + adapterDefToRemove.toString());
		}
	}

    	if (adapterDef != null)
	   {
	    if (removeParent)
		spa = this;
	    else
	    	spa = make();
	    // The original adapter always goes to pane 0 and the new copy to pane 1.
	    JSplitPane currentPane = (JSplitPane)spa.getLayoutComponent();
	    switch(action){
		case 1000:
            // Action 1000 uses orientation 0, with the panes side by side, and halves the width.
            // For example, a pane 600 wide gets its divider at 300.
            spa.setOrientation(0);
			spa.addAdapter(adapterDef,1);
			spa.addAdapter(adapterDefToRemove,0);

			if (removeParent == false)
				addAdapter(spa,indexOfSplitPanelToDestroy);

			// The divider is placed only after layout(true) has laid out the new children, with
			// the size captured before the split.
			layout(true);
            spa.setDividerLocation(size.width / 2);
            break;
		case 1005:
            spa.setOrientation(1);
			spa.addAdapter(adapterDef,1);
			spa.addAdapter(adapterDefToRemove,0);

			if (removeParent == false)
				addAdapter(spa,indexOfSplitPanelToDestroy);

			layout(true);
            spa.setDividerLocation(size.height / 2);
            break;
		}

	  // Listeners are told, in this order: the new splitter was added to this one, the copy was
	  // added to the new splitter, each child of the copy was added, and the original pane was
	  // reparented from this splitter to the new one. In the removeParent case, only the copy and
	  // its children are announced.
	  if (adapterLayoutDispatcher != null)
	  {
		if (removeParent == false)
		adapterLayoutDispatcher
			.adapterAdded(new AdapterLayoutEvent(this, spa, this));
    	adapterLayoutDispatcher
			.adapterAdded(new AdapterLayoutEvent(this, adapterDef, spa));

		Enumeration en = ((PresentationAdapter)adapterDef).getAdapters();
		if (en != null)
		{
			while (en.hasMoreElements())
			{
				Adapter adapter = (Adapter)en.nextElement();
				adapterLayoutDispatcher
				.adapterAdded(new AdapterLayoutEvent(this, adapter, adapterDef));

			}
		}

		if (removeParent == false)
		adapterLayoutDispatcher
			.adapterReparented(new AdapterLayoutEvent(this, adapterDefToRemove, spa, this));
      }
    }
		f.exit();
    }

/**
 * Returns whether only one presentation adapter other than an empty panel
 * is left in the context group
 *
 * @return boolean
 * @see PanelAdapter
 */
	private boolean isLastPanel()
	{
		Function f = unit.entry(entryOf.Private, "closePanel(int)");

		boolean isOnlyPanelLeft = false;

		// The workspace found here is cached in the workspace field for later calls.
		if (workspace == null)
			workspace = getWorkspace();

		// Get all the adapters defined within the context
		Enumeration adapters = workspace.getContextGroup().findAllAdapters();

		int panelCount = 0;
		if (adapters != null)
		{
			while (adapters.hasMoreElements())
			{
				Object adapter = adapters.nextElement();
				if(adapter!=null && adapter instanceof PresentationAdapter)
				{
					// Empty PanelAdapters are not counted. The result is true only when exactly
					// one other presentation adapter remains in the context group.
					if(!(adapter instanceof PanelAdapter)) //Counts all others except empty panels
						panelCount++;
				}
			}
		}
		if(panelCount==1)
			isOnlyPanelLeft=true;

		return f.exitFunction(isOnlyPanelLeft);
	}

/**
 * Closes the pane at the given index
 *
 * @param index the index of the pane to close
 */
    private void closePanel(int index)
    {
	 Function f = unit.entry(entryOf.Private, "closePanel(int)");

		UIFeedbackMgr.setForegroundBusy((Component) getComponent(), true, true);

	PresentationAdapter panelToRemove = null;
    PresentationAdapter panelToKeep = null;
	if (index == 0)
	{
		panelToRemove = (PresentationAdapter)getAdapter(0);
		panelToKeep   = (PresentationAdapter)getAdapter(1);
	}
	else
	{
		panelToRemove = (PresentationAdapter)getAdapter(1);
		panelToKeep   = (PresentationAdapter)getAdapter(0);
	}

	PresentationAdapter parentAdapter = (PresentationAdapter) getParent();


    // If closeAdapter returns true, the adapter has handled its own close and the splitter is left
    // unchanged.
    if (panelToRemove.closeAdapter())
	{
		; // Nothing more to do here
	}
	else
	{
		boolean isOnlyPanelLeft = false;

		if(workspace==null)  workspace = getWorkspace();

		if(workspace != null)
		{
			Navigator navigator = workspace.getNavigator();
			if(navigator!=null)
			{
				PresentationAdapter pa = navigator.getLayoutAdapter();
				// The last-panel check is made only when the navigator's layout adapter carries
				// "-10111".
				if(pa.containsProperty("-10111"))
				{
					if(isLastPanel())
						isOnlyPanelLeft = true;
				}
			}

		}

		// If the pane left over is a navigator directly under a FrameAdapter, or if this is the
		// last panel, the closed pane is replaced by an empty panel and this splitter stays.
		// Otherwise this splitter is dissolved into its parent.
		if((panelToKeep.isNavigator() && parentAdapter instanceof FrameAdapter) || isOnlyPanelLeft)
		{
			closeLastPane(panelToRemove,index);
		}
		else
		{
			closePane(panelToRemove,panelToKeep);
			panelToKeep.setParent(parentAdapter);
		}
	}

	// Busy is cleared on the parent's component, because closePane may already have ended this
	// splitter.
	UIFeedbackMgr.setForegroundBusy((Component) parentAdapter.getComponent(), false, true);

		f.exit();
    }

    /**
     * Delete this splitter pane, adding the kept panel to the parent adapter
     */
    private void closePane(PresentationAdapter panelToRemove, PresentationAdapter panelToKeep)
    {
	Function f = unit.entry(entryOf.Public, "closePane(PresentationAdapter,PresentationAdapter)");

	// The kept panel takes over this splitter's layout constraints, so it fills the same slot in
	// the parent.
	panelToKeep.setLayoutConstraints(getLayoutConstraints());

	PresentationAdapter parentPanelAdapter = (PresentationAdapter) getParent();
	if (parentPanelAdapter != null)
	{
	   parentPanelAdapter.removeAdapter(this);
	   parentPanelAdapter.addAdapter(panelToKeep);
	   parentPanelAdapter.render();
	   parentPanelAdapter.layout(false);
	}

	// Remove the adapter from the context
	Context context = panelToRemove.getContext();
	if (context!=null)
	{
	   context.removeAdapter(panelToRemove);
	}

	if( adapterLayoutDispatcher != null )
	{
		AdapterLayoutEvent  event  = new AdapterLayoutEvent(this, panelToRemove);
		adapterLayoutDispatcher.adapterRemoved(event);//removes the panelToRemove.

	   	AdapterLayoutEvent  event1 = null;

		// Under a FrameAdapter the reparent event carries a null new parent.
		if(parentPanelAdapter	instanceof FrameAdapter)
			event1 = new AdapterLayoutEvent(this, panelToKeep, null, this);
		else
			event1 = new AdapterLayoutEvent(this, panelToKeep, parentPanelAdapter, this);

		adapterLayoutDispatcher.adapterReparented(event1);

	 	// This splitter's own removal is announced last, after the pane removal and the reparent
	 	// of the kept panel.
	 	AdapterLayoutEvent  event2 = new AdapterLayoutEvent(this, this);
	adapterLayoutDispatcher.adapterRemoved(event2);
   }

	// Clean up panelToRemove and self
	panelToRemove.end();

	if(leftToolBarAdapter != null)
	{
		leftToolBarAdapter.cleanup();
	}
	if(rightToolBarAdapter != null)
	{
		rightToolBarAdapter.cleanup();
	}

	this.leftToolBarPanel      = null;
    this.rightToolBarPanel     = null;

	if(leftAdapter != null)
	{
		removeAdapter(leftAdapter);
	}
	if(rightAdapter != null)
	{
		removeAdapter(rightAdapter);
	}

   	this.leftAdapter         = null;
	this.rightAdapter        = null;

	// end runs only after both sub-adapters and toolbars are detached.
	end();

		f.exit();
    }

/* replace the panel being removed */
    private void closeLastPane(PresentationAdapter panelToRemove, int removeIndex)
    {
	Function f = unit.entry(entryOf.Public, "closeLastPane(PresentationAdapter,int)");



	Context context = panelToRemove.getContext();
	ContextGroup contextGroup = context.getContextGroup();
	if(context!=null)
	{
		context.removeAdapter(panelToRemove);
	}
	// The replacement empty panel is not splittable, and it takes the removed panel's constraints
	// so it lands in the same pane.
	PresentationAdapter newPanelAdapter = this.createDummyAdapter(contextGroup, false);
    newPanelAdapter.setLayoutConstraints(panelToRemove.getLayoutConstraints());

    PresentationAdapter adapter  = null;
	if( adapterLayoutDispatcher != null )
	{
        AdapterLayoutEvent  event  = new AdapterLayoutEvent(this, panelToRemove);
		adapterLayoutDispatcher.adapterRemoved(event);
    }

	removeAdapter(panelToRemove);
    panelToRemove.end();
    if(removeIndex==0)
    {
		if(leftToolBarAdapter != null)
		{
			leftToolBarAdapter.cleanup();
			leftToolBarAdapter = null;
		}

    	leftAdapter  = null;
	}else
	{
		if(rightToolBarAdapter != null)
		{
			rightToolBarAdapter.cleanup();
			rightToolBarAdapter = null;
		}

	    rightAdapter = null;
	}

    addAdapter(newPanelAdapter, removeIndex);

    if( adapterLayoutDispatcher != null )
    {
	    AdapterLayoutEvent  event  = new AdapterLayoutEvent(this, newPanelAdapter, this,null);
	    adapterLayoutDispatcher.adapterReparented(event);
    }

	// A zero size makes layout push the divider to the far end, so the remaining pane fills the
	// splitter until the divider is dragged.
	setDividerSize(0);

	PresentationAdapter parentPanel = (PresentationAdapter) getParent();
    // The parent is laid out before it is rendered.
    parentPanel.layout(true);
	parentPanel.render();
		f.exit();
    }
/**
 * Creates an empty panel adapter with its own context in the given context group
 */
	public PresentationAdapter createDummyAdapter(ContextGroup contextGroup, boolean isSplittable)
	{
		Function f = unit.entry(entryOf.Public, "createDummyAdapter(ContextGroup)");

		PresentationAdapter retrun = null;

		PanelAdapter dummyPanelAdapter = new PanelAdapter();
		// Without an appContext the panel is created unbound, and this is only traced.
		if (appContext == null)
		{
			if (f.isTracing(classOf.Detail))
				f.print("SplitterAdapter " + adapterID +
						" not bound to CNP Window");
		}
		else
		{
			appContext.bindObject(dummyPanelAdapter);
		}
		dummyPanelAdapter.setSplittable( isSplittable );
		// Each empty panel gets its own Context in the given group, with a fresh PBasedRequest as
		// its model request.
		Context context = new Context(contextGroup, dummyPanelAdapter);
		PBasedRequest mDlPbRequest = new PBasedRequest();
		context.setModelRequest(mDlPbRequest, true);
		dummyPanelAdapter.setContext(context);
        dummyPanelAdapter.registerComponentListeners();

		retrun = dummyPanelAdapter;

		return (PresentationAdapter) f.exitFunction(retrun);
	}

	private int getAdapterIndex(Adapter adapterDef)
	{
		Function f = unit.entry(entryOf.Public, "getAdapterIndex(Adapter)");
      int index = -1;
		Integer indexObj = (Integer) ((PresentationAdapter)adapterDef).getLayoutConstraints();
		if (indexObj != null)
      {
         index = indexObj.intValue();
		}
		return f.exitFunction(index);
	}

	public Adapter getAdapter(int index)
	{
		Function f = unit.entry(entryOf.Public, "getAdapter(int)");

		if (f.isTracing(classOf.Detail))
			f.print("index = " + new Integer(index));

		Adapter newAdapterDef = null;
		// Any index other than 0 returns the right or bottom adapter.
		if (index == 0)
			newAdapterDef = leftAdapter;
		else
			newAdapterDef = rightAdapter;

		return (Adapter) f.exitFunction(newAdapterDef);
	}

/**
 * Called to remove and perform cleanup on sub adapters
*/
	public void cleanup()
	{
		Function f = unit.entry(entryOf.Public, "cleanup()");

		// Sub-adapters are removed and ended before the superclass cleanup. Afterwards, references
		// to navigator adapters and their toolbars are kept, and only the non-navigator sides are
		// cleared.
		removeAndEndAllAdapters();
		super.cleanup();

		if (leftAdapter != null && !((PresentationAdapter) leftAdapter).isNavigator() )
		{
			if (leftToolBarAdapter != null)
				leftToolBarAdapter.cleanup();
			leftAdapter = null;
			leftToolBarAdapter = null;
		}
		if (rightAdapter != null && !((PresentationAdapter) rightAdapter).isNavigator() )
		{
			if (rightToolBarAdapter != null)
				rightToolBarAdapter.cleanup();
			rightAdapter = null;
			rightToolBarAdapter = null;
		}

		if (adapterLayoutDispatcher != null)
		{
			adapterLayoutDispatcher.removeAllListeners();
			adapterLayoutDispatcher = null;
		}

		if( splitPane != null )
		{
		   // The split pane is emptied and nulled, so later calls that use splitPane need an
		   // uncleaned adapter.
		   splitPane.removeAll();
		   splitPane = null;
		}

		f.exit();
	}

	public void addAdapterLayoutListener(AdapterLayoutListener listener)
	{
		if (listener != null)
		{
			// The dispatcher is created on the first non-null listener. Null listeners are
			// ignored.
			if (adapterLayoutDispatcher == null)
				adapterLayoutDispatcher = new AdapterLayoutDispatcher();
			adapterLayoutDispatcher.addListener(listener);
		}
	}

	public void removeAdapterLayoutListener(AdapterLayoutListener listener)
	{
		if (listener != null && adapterLayoutDispatcher != null)
		{
			adapterLayoutDispatcher.removeListener(listener);
		}
	}

    class SplitPaneListener implements PropertyChangeListener
    {
	public void  propertyChange(PropertyChangeEvent pce)
	{
	    Function f = unit2.entry(entryOf.Public, "propertyChange");
	    if( pce.getPropertyName().equals(JSplitPane.LAST_DIVIDER_LOCATION_PROPERTY) )
		{
			int dividerLocation = splitPane.getDividerLocation();
			if (f.isTracing(classOf.Detail))
			{
				f.print("SplitterAdapter " + adapterID +
						" last divider location property change. LastDividerLocation: " + dividerLocation);
			}
			// a hidden divider pushed to the far end by a (later) layout has not been moved
			if (!hidingDivider && (splitPane.getDividerSize() != 0
			                       || dividerLocation < splitPane.getMaximumDividerLocation()))
			{
		    setDividerLocationState(dividerLocation);

		    // Once the divider has been moved, it gets its normal size again
		        setDividerSize(SPLIT_DIVIDER_SIZE);
			}
			} else
	    if( pce.getPropertyName().equals("ancestor") )
		{
			if (f.isTracing(classOf.Detail))
				f.print("SplitterAdapter " + adapterID +
						" ancestor property change");
		} else
		{
			if (f.isTracing(classOf.Detail))
				f.print("SplitterAdapter " + adapterID +
						" other property change: " + pce.getPropertyName());
		}
	    f.exit();
	}

    }

    JSplitPane splitPane;

    private Adapter leftAdapter;
    private Adapter rightAdapter;

    private AdapterLayoutDispatcher   adapterLayoutDispatcher = null;
	private PropertyChangeListener    splitPaneListener       = null;
	/**
	 * This is true only while layout is pushing a zero-size divider to the far end.
	 */
	private boolean                   hidingDivider           = false;

    /**
     * These are non-null only when the pane was wrapped in a JPanel together with a toolbar box.
     */
    private Box   			leftToolBarPanel = null;          // the toolbar panel at top of left panel
    private Box    			rightToolBarPanel =  null;        // the toolbar panel at top of right panel

	private ToolBarAdapter  leftToolBarAdapter = null;
	private ToolBarAdapter  rightToolBarAdapter = null;

    private Bundle bundle = KfwBundle.getBundle();
}
