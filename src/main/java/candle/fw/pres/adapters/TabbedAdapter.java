package candle.fw.pres.adapters;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.pres.Adapter;
import candle.fw.pres.CNPClientMgr;
import candle.fw.pres.Context;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.ResID;
import candle.fw.pres.ResImage;
import candle.fw.pres.ResourceGroup;
import candle.fw.pres.UIFeedbackMgr;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.HashMap;
import com.objectspace.jgl.predicates.IdenticalTo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A TabbedAdapter is a PresentationAdapter that shows a set of contained
 * PresentationAdapters, each one in its own tab.
 * 
 * Implementation Details:<br>
 * <br>
 * Subclasses should consider the following unique methods available to TabbedAdapter:<br>
 * <ul>
 *   <li>{@link #cleanup() cleanup()}</li>
 *   <li>{@link #selectAdapter selectAdapter(Adapter)}</li>
 *   <li>{@link #removeComponent removeComponent(Adapter)}</li>
 *   <li>{@link #closeAdapter() closeAdapter()}</li>
 *   <li>{@link #setIconForTab setIconForTab(PresentationAdapter, Icon)}</li>
 *   <li>{@link #enableNonSelectedTabs enableNonSelectedTabs(boolean)}</li>
 * </ul>
 */
public class TabbedAdapter extends PresentationAdapter
{
	/** for tracing functionality */
	static Unit unit = null;
	/**
	 * The trace unit is created once per class load and shared by every instance and by the inner
	 * change listener.
	 */
	static
	{
		unit = new Unit("TabbedAdapter", "candle.fw.pres.adapters", "1.2");
	}

	/**
	 * getComponent answers the tabbed pane itself, while getLayoutComponent answers basePane,
	 * which holds the pane at BorderLayout.CENTER.
	 */
	private transient JTabbedPane		tabbedPane;
	private transient JPanel			basePane;

	/**
	 * Set only while component listeners are registered; closeAdapter calls it directly, so a null
	 * here means no manual notification.
	 */
	private transient TabbedPaneChangeListener	changeListener;
	/**
	 * The first adapter ever added; stateChanged falls back to it when the selected tab's
	 * component maps to no adapter.
	 */
	private transient PresentationAdapter		initialAdapter;
	private transient PresentationAdapter		currentAdapter;
	/**
	 * Holds the adapter that was selected before the last tab change, so it can be deactivated.
	 */
	private transient PresentationAdapter		previousAdapter;

	/**
	 * Tool bars are keyed by identity, so two adapters that compare equal still keep separate
	 * entries.
	 */
	private transient HashMap					toolBars;
	/**
	 * Tool bar of the currently selected adapter, replaced on every tab change; null before any
	 * selection or when that adapter built none.
	 */
	private transient ToolBarAdapter			adapterToolBar;

	/**
	 *  static creator
	 * 
	 * @return candle.fw.pres.adapters.TabbedAdapter
	 */
	public static TabbedAdapter	make()
	{
		Function	function = unit.entry(entryOf.Public, "make()");
		return (TabbedAdapter)function.exitFunction(new TabbedAdapter());
	}

	/**
	 *  constructor
	 */
	public TabbedAdapter()
	{
		super();
		
		Function	function = unit.entry(entryOf.Public, "TabbedAdapter()");

		tabbedPane = new JTabbedPane();
		basePane = new JPanel(new BorderLayout());
		basePane.add(tabbedPane, BorderLayout.CENTER);

		function.exit();
	}

	/**
	 *  return the component we pretend to be.  Usually the component defined
	 * in the adapter class hierarchy but it doesn't have to be.
	 * 
	 * @return java.lang.Object
	 */
	public Object	getComponent()
	{
		return ((Object)tabbedPane);
	}

	/**
	 * Answers this object's layout component.
	 * 
	 * @return java.lang.Object
	 */
	public Object	getLayoutComponent()
	{
		return ((Object)basePane);
	}

	/**
	 * Add this adapter to the container.  Key off of the passed adapter's label
	 * property for the tab display name.  Key off of the passed adapter's help
	 * text for the tab display ToolTip.
	 * 
	 * @param newAdapter candle.fw.pres.Adapter
	 */
	public void	addComponent(Adapter newAdapter)
	{
		Function	function = unit.entry(entryOf.Public, "addComponent(Adapter)");

		// Only the first call sets this; later adds never replace it.
		if (initialAdapter == null)
			initialAdapter = (PresentationAdapter)newAdapter;

		String			stringValue;
		Object			imageOrResID;
		ResourceGroup	rg = newAdapter.getResourceGroup();

		if (toolBars == null)
			toolBars = new HashMap(new IdenticalTo());

		ToolBarAdapter	tba = null;
		if (newAdapter instanceof PresentationAdapter)
			tba = ((PresentationAdapter)newAdapter).buildToolBar();
		if (tba != null)
			toolBars.add(newAdapter, tba);

		// The tab label falls back to the resource group text only when the property is null or
		// empty.
		stringValue = (String)newAdapter.getProperty("-1022");
		if ((stringValue == null || stringValue.length() == 0) && rg != null)
			stringValue = rg.getText();
		String		tabLabel = stringValue;

		stringValue = (String)newAdapter.getProperty("-1023");
		if ((stringValue == null || stringValue.length() == 0) && rg != null)
			stringValue = rg.getText("_L");
		// The tooltip falls back to the label when it is null or only whitespace; the label itself
		// is not trimmed.
		if (stringValue == null || (stringValue != null && stringValue.trim().length() == 0))
			stringValue = tabLabel;
		String		tabToolTip = stringValue;

		Icon		tabIcon = null;
		// The image property must be either a String or a ResID; any other type fails the cast.
		imageOrResID = newAdapter.getProperty("-3000");
		if (imageOrResID == null)
		{
			if (rg != null)
				tabIcon = rg.getIcon();
		}
		else
		{
			Image	tabImage;
			if (imageOrResID instanceof String)
				tabImage = ResImage.getImage((String)imageOrResID);
			else
				tabImage = ResImage.getImage((ResID)imageOrResID);
			if (tabImage != null)
				tabIcon = new ImageIcon(tabImage);
		}

		// Layout constraints must be an Integer or null here; any other type throws
		// ClassCastException.
		Integer	tpos = (Integer)((PresentationAdapter)newAdapter).getLayoutConstraints();
		// if client specified an tabbed pane index for the adapter to be displayed,
		// then add it at the specified index; otherwise, add it at the end.  if the
		// add fails (incorrect index usually), then go to the end of the tab set.
		if (tpos != null)
		{
			int		tabIdx = tpos.intValue();
			int		tabCount = tabbedPane.getTabCount();

			try
			{
				// Every tab gets an icon; without one, the BLANK resource image is used.
				tabbedPane.insertTab(tabLabel,
									 (tabIcon != null) ? tabIcon : new ImageIcon(ResImage.getImage("BLANK")),
									 (Component)((PresentationAdapter)newAdapter).getLayoutComponent(),
									 tabToolTip,
									 tabIdx);
			}
			catch(Exception ex)
			{
				// insertTab throws for an index outside 0..tabCount, so the adapter is then
				// appended at the end.
				if (function.isTracing(classOf.Error))
				{
					function.print("EXCEPTION: Unable to insert adapter in Tabbed pane: " + ex.toString());
					function.print("EXCEPTION: Failing over to addTab(...) attempt: " + ex.toString());
				}
				
				tabbedPane.addTab(tabLabel,
								  (tabIcon != null) ? tabIcon : new ImageIcon(ResImage.getImage("BLANK")),
								  (Component)((PresentationAdapter)newAdapter).getLayoutComponent(),
								  tabToolTip);
			}
		}
		else
		{
			tabbedPane.addTab(tabLabel,
							  (tabIcon != null) ? tabIcon : new ImageIcon(ResImage.getImage("BLANK")),
							  (Component)((PresentationAdapter)newAdapter).getLayoutComponent(),
							  tabToolTip);
		}

		function.exit();
	}

	public void	registerComponentListeners()
	{
		Function	function = unit.entry(entryOf.Public, "registerComponentListeners()");

		super.registerComponentListeners();
		
		changeListener = new TabbedPaneChangeListener();
		tabbedPane.addChangeListener(changeListener);

		function.exit();
	}

	public void	deregisterComponentListeners()
	{
		Function	function = unit.entry(entryOf.Public, "deregisterComponentListeners()");

		super.deregisterComponentListeners();
		
		if (tabbedPane != null && changeListener != null)
		{
			tabbedPane.removeChangeListener(changeListener);
			changeListener = null;
		}

		function.exit();
	}

	/**
	 * Applies pending state: a one-shot tab icon request and the tab placement.
	 */
	public void	updateComponentFromState()
	{
		Function	function = unit.entry(entryOf.Public, "updateComponentFromState()");
		
		MutablePBased	state = getState();
		if (state != null)
		{
			Object		obj;
			PBased		wsProps = (PBased)state.getProperty("-4014");
			// The icon request holds the target adapter and its icon; an icon for an adapter with
			// no tab is silently ignored, and the request is removed so it is applied only once.
			if (wsProps != null)
			{
				PresentationAdapter	pa = (PresentationAdapter)wsProps.getProperty("-4013");
				Icon				icon = (Icon)wsProps.getProperty("-3007");
				if (pa != null)
				{
					try
					{
						setIconForTab(pa, icon);
					}
					catch(Exception ex)
					{}
				}
				state.removeProperty("-4014");
			}

			int		tabPos = tabbedPane.getTabPlacement();
			obj = state.getProperty("-4300");
			// The placement value must be a Number; the pane is only touched when it differs from
			// the current placement.
			if (obj != null && ((Number)obj).intValue() != tabPos)
				tabbedPane.setTabPlacement(((Number)obj).intValue());
		}

		function.exit();
	}

	public PBased	getProperties()
	{
		Function	function = unit.entry(entryOf.Private, "getProperties");
		PBased	props = super.getProperties();

		// The transient selection notice and the one-shot icon request are stripped from the
		// nested property set.
		MutablePBased	eazelProps = (MutablePBased)props.getProperty("-1029");
		if (eazelProps != null)
		{
			eazelProps.removeProperty("-4301");
			eazelProps.removeProperty("-4014");
		}

		return (PBased)function.exitFunction(props);
	}

	/**
	 * Answers the selected tab's tool bar rather than one of its own.
	 */
	public ToolBarAdapter	buildToolBar()
	{
		Function	function = unit.entry(entryOf.Public, "buildToolBar()");
		return ((ToolBarAdapter)function.exitFunction(adapterToolBar));
	}
	
	/**
	 * Duplicates this Adapter by cloning all of it's attributes, including
	 *  any contained Adapters and its component.
	 * 
	 * @return the cloned TabbedAdapter
	 * 
	 * @exception CloneNotSupportedException
	 */
	public Object	cloneDeep() throws CloneNotSupportedException
	{
		Function	function = unit.entry(entryOf.Public, "cloneDeep()");

		// make copy of our internal structures
		TabbedAdapter	clone = (TabbedAdapter)super.cloneDeep();

		// always clone content adapters we may have
		if (clone != null)
		{
			// Each contained adapter is cloned on its own; one that fails is traced and skipped,
			// so the clone may have fewer tabs.
			Enumeration	containedAdapters = getAdapters();
			if (containedAdapters != null)
			{
				Adapter		cloneContainedAdapter = null,
							containedAdapter = null;
				Adapter		newCurrQ = null;
				while (containedAdapters.hasMoreElements())
				{
					try
					{
						containedAdapter = (Adapter)containedAdapters.nextElement();
						cloneContainedAdapter = (Adapter)containedAdapter.cloneDeep();
						cloneContainedAdapter.setWorkspace(containedAdapter.getWorkspace());
						cloneContainedAdapter.updateComponentFromModel();
						clone.addAdapter(cloneContainedAdapter);

						Context context = cloneContainedAdapter.getContext();
						if (context != null)
						{
							// give the clone a new adapter name and unique adapter ID
							cloneContainedAdapter.putProperty("-1022", context.generateNewAdapterName(containedAdapter));
							cloneContainedAdapter.putProperty("-1020", context.generateNewAdapterID(containedAdapter));

							context.addAdapter(cloneContainedAdapter);
						}

						// Remembers the copy of the selected adapter so the same tab is selected
						// in the clone.
						if (containedAdapter == currentAdapter)
							newCurrQ = cloneContainedAdapter;
					}
					catch(Exception ex)
					{
						if (function.isTracing(classOf.Error))
						{
							function.print("EXCEPTION: Error cloning contained adapter: " + ex.toString());
							function.print("EXCEPTION: Adapter to be cloned: " + containedAdapter.toString());
						}
					}
				}

				// select the clone of the previously selected tab
				if (newCurrQ != null)
					 clone.selectAdapter(newCurrQ);				
			}
		}

		return ((Object)function.exitFunction(clone));
	}

	/**
	 * Removes all contained adapters and releases the receiver's resources.
	 */
	public void	cleanup()
	{
		Function	function = unit.entry(entryOf.Public, "cleanup()");

		// Adapters are removed before the pane and tool bars are released.
		removeAndEndAllAdapters();
		super.cleanup();
		
		if (toolBars != null)
			toolBars.clear();

		if (basePane != null)
			basePane.removeAll();

		if (adapterToolBar != null)
			adapterToolBar.cleanup();

		// After cleanup, selectAdapter, removeComponent and closeAdapter throw
		// NullPointerException; only enableNonSelectedTabs checks for a null pane.
		toolBars = null;
		tabbedPane = null;
		changeListener = null;
		currentAdapter = initialAdapter = null;
		adapterToolBar = null;
		basePane = null;

		function.exit();
	}

	/**
	 * Selects the adapter that was passed in as a parameter.
	 * 
	 * @param toSelectAdapter		Adapter to select as the current
	 */
	public void	selectAdapter(Adapter toSelectAdapter)
	{
		Function	function = unit.entry(entryOf.Public, "selectAdapter");

		// The adapter must also be a PresentationAdapter whose layout component is in the pane, or
		// Swing throws IllegalArgumentException.
		if (toSelectAdapter == null)
			throw new IllegalArgumentException();

		tabbedPane.setSelectedComponent((Component)((PresentationAdapter)toSelectAdapter).getLayoutComponent());

		function.exit();
	}

	/**
	 *  Removes the tab showing the adapter specified as argument.
	 * 
	 * @param removeAdapter		Adapter to remove from the collection of contained Adapters
	 */
	public void	removeComponent(Adapter removeAdapter)
	{
		Function	function = unit.entry(entryOf.Public, "removeComponent(Adapter)");

		// Tabs are matched by layout component first, then by component; the adapter must have a
		// tab, or remove(-1) throws.
		int		componentIdx = tabbedPane.indexOfComponent((Component)removeAdapter.getLayoutComponent());

		if (componentIdx == -1)
			componentIdx = tabbedPane.indexOfComponent((Component)removeAdapter.getComponent());
		tabbedPane.remove(componentIdx);
		
		if (toolBars != null)
			toolBars.remove(removeAdapter);

		function.exit();
	}

	/**
	 * Close the current tab.
	 * 
	 * @return boolean		true if the tab was closed or the receiver is the navigator; false otherwise
	 */
	public boolean	closeAdapter()
	{
		Function	function = unit.entry(entryOf.Public, "closeAdapter()");
		
		boolean	handled = false;
		// A navigator reports handled even when its only tab stays open.
		if (isNavigator() == true)
			handled = true;

		int		tabCount = tabbedPane.getTabCount();
		if (tabCount > 1)
		{
			int		tabIdx = tabbedPane.getSelectedIndex();
			// The tab to the left becomes selected, e.g. closing index 3 selects 2; closing index
			// 0 keeps index 0, which is then the former second tab.
			int		newIdx = (tabIdx > 0) ? tabIdx - 1 : 0;

			Adapter	removeAdapter = getAdapter(tabbedPane.getComponentAt(tabIdx));
			if (removeAdapter != null)
			{
				removeAdapter(removeAdapter);
				if (toolBars != null)
					toolBars.remove(removeAdapter);
			}

			// after the tab extraction, if the destination tab index and
			// the current tab index are the same, then tab selection
			// change listener won't fire since that event is only
			// fired when different tabs are selected
			if (tabIdx == newIdx)
			{
				if (changeListener != null)
					changeListener.stateChanged(new ChangeEvent(tabbedPane));
			}
			else
				tabbedPane.setSelectedIndex(newIdx);
			
			handled = true;
		}

		return (function.exitFunction(handled));
	}
	
	/**
	 * 
	 * @param	adp		PresentationAdapter to set the icon for
	 * @param	icon	Icon to set
	 */
	public void	setIconForTab(PresentationAdapter adp, Icon icon)
	{
		Function	function = unit.entry(entryOf.Public, "setIconForTab(PresentationAdapter,Icon)");

		// A null icon is passed on to the pane and clears the tab's icon; a null adapter is
		// rejected.
		if (adp == null)
		{
			if (function.isTracing(classOf.Error))
				function.print("EXCEPTION: Specified adapter argument is null; no change to tab image");
			throw new IllegalArgumentException();
		}
		
		int		index = tabbedPane.indexOfComponent((Component)adp.getLayoutComponent());
		if (index == -1)
		{
			index = tabbedPane.indexOfComponent((Component)adp.getComponent());
			if (index == -1)
			{
				if (function.isTracing(classOf.Error))
					function.print("EXCEPTION: No tab found for specified adapter; no change to tab image");
				throw new IllegalArgumentException();
			}
		}

		tabbedPane.setIconAt(index, icon);

		function.exit();
	}
	
	/**
	 * 
	 * @param	commandID		int value identifying the command to be executed
	 * @return boolean			reflecting if action is enabled
	 */
	public boolean		shouldActionBeEnabled(int commandID)
	{
		boolean		shouldBeEnabled = true;

		// Every command other than 1010 is reported enabled.
		switch(commandID)
		{
			case 1010:
				// if this is the primary navigator and there is
				// only one tab, then disable close as we always need to
				// display something to the user.
				if (isNavigator() == true && tabbedPane.getTabCount() <= 1)
					shouldBeEnabled = false;
				break;
			default:
				break;
		}
		
		return (shouldBeEnabled);
	}
	
	/**
	 * 
	 * @param flag value to set tabs to
	 */
	public void	enableNonSelectedTabs(boolean flag)
	{
		Function	function = unit.entry(entryOf.Public, "enableNonSelectedTabs(boolean)");

		if (tabbedPane != null)
		{
			// The selected tab is never changed; with no selection (-1) every tab is set.
			int		selectedTab = tabbedPane.getSelectedIndex();
			int		nTabs = tabbedPane.getTabCount();
			
			for (int i=0; i < nTabs; i++)
			{
				if (i != selectedTab)
					tabbedPane.setEnabledAt(i, flag);
			}
		}

		function.exit();
	}
	
	/**
	 * 
	 * @return boolean
	 */
	protected boolean 		incrementAndTestRogueMouseClickCount()
	{
		Function	function = unit.entry(entryOf.Public, "incrementAndTestRogueMouseClickCount()");

		boolean		isRogue = false;

		// clicks are never counted while a workspace switch is in progress
		if (CNPClientMgr.isWorkspaceSwitchInProgress(getAppContext()) == false)
			isRogue = super.incrementAndTestRogueMouseClickCount();

		return (function.exitFunction(isRogue));
	}
	
	/**
	 * inner class ChangeListener for TabbedPane
	 */	
	class TabbedPaneChangeListener implements ChangeListener
	{
		public void
		stateChanged(ChangeEvent event)
		{
			Function	function = unit.entry(entryOf.Public, "stateChanged(ChangeEvent)");
		
			int			tabCount = tabbedPane.getTabCount();
			// Events with no tabs or no valid selection are ignored.
			if (tabCount > 0)
			{
				Component	comp;
				int			tabIdx = tabbedPane.getSelectedIndex();
				if (tabIdx >= 0 && tabIdx < tabCount)
				{
					previousAdapter = currentAdapter;

					comp = tabbedPane.getComponentAt(tabIdx);
					currentAdapter = (PresentationAdapter)TabbedAdapter.this.getAdapter(comp);

					if (currentAdapter == null)
					{
						int		idx = 0;
						currentAdapter = initialAdapter;
					}

					// notify previous tab of departure to allow cleanup
					if (previousAdapter != null)
						previousAdapter.deactivate();

					// trigger the current tab to become interactive
					if (currentAdapter != null)
					{
						try
						{
							// The busy indicator is cleared in finally, even when activation
							// throws or is skipped; activation exceptions are swallowed.
							UIFeedbackMgr.setForegroundBusy((Component) TabbedAdapter.this.getComponent(), true, true, false);
							
							if (toolBars != null)
								adapterToolBar = (ToolBarAdapter)toolBars.get(currentAdapter);

							if (CNPClientMgr.isWorkspaceSwitchInProgress(getAppContext()) == true)
							{
								if (function.isTracing(classOf.Detail))
									function.print("Skipping activation of " + currentAdapter.getClass().getName() + 
														" " + currentAdapter.adapterID);
							}
							else
								currentAdapter.activate();
						}
						catch(Exception ex)
						{
						}
						finally
						{
							UIFeedbackMgr.setForegroundBusy((Component) TabbedAdapter.this.getComponent(), false, true, false);
							// The selection notice is put and removed at once, so it never stays
							// in the state.
							getState().putProperty("-4301", currentAdapter);
							getState().removeProperty("-4301");
						}
					}
				} // if (tabIdx...
			} // if (tabCount...

			function.exit();
		}
	} // class TabbedPaneChangeListener...

} // public class TabbedAdapter extends PresentationAdapter...
