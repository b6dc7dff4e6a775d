/*
 * Shows pushed events in a table while keeping its own cache: cacheMap holds one row per event
 * UID, or an ordered map of a parent row plus its children once that event is expanded, and
 * cacheModel is rebuilt from it before the superclass table is updated. Rows pass the filter
 * expression saved in state under -4050/-4051A and a navigator item filter held in navFilterId.
 * Toolbar toggles add or remove quick predicates in that expression, then clear the cache and
 * refresh. Pausing holds back refreshes until resume, and refresh and resume run on the event
 * dispatch thread.
 */
package candle.fw.pres.adapters;

import candle.fw.FW_Utility;
import candle.fw.functions.AbstractFunctor;
import candle.fw.functions.FunctorEditor;
import candle.fw.functions.FunctorMgr;
import candle.fw.model.Attribute;
import candle.fw.model.ExpressionHelper;
import candle.fw.model.FilterSequencer;
import candle.fw.model.InvalidObjException;
import candle.fw.model.Link;
import candle.fw.model.MappedEvent;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedList;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedSequence;
import candle.fw.model.PBasedTable;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.model.UserManager;
import candle.fw.pres.ActionAdapter;
import candle.fw.pres.ActionAdapterEvent;
import candle.fw.pres.ActionDispatcher;
import candle.fw.pres.Adapter;
import candle.fw.pres.AdapterInputEvent;
import candle.fw.pres.CNPClientMgr;
import candle.fw.pres.Context;
import candle.fw.pres.ContextGroup;
import candle.fw.pres.EventFlyoverRow;
import candle.fw.pres.KeyedContext;
import candle.fw.pres.LinearCell;
import candle.fw.pres.MenuDefinition;
import candle.fw.pres.Navigator;
import candle.fw.pres.ObjectTypeMgr;
import candle.fw.pres.PushKeyedContext;
import candle.fw.pres.ResImage;
import candle.fw.pres.ResString;
import candle.fw.pres.ResourceGroup;
import candle.fw.pres.SGraphContext;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.Workspace;
import candle.fw.resources.KfwBundle;
import candle.fw.util.CNPAppContext;
import candle.fw.util.CNPAppContextMgr;
import candle.fw.util.CNPGlobalAppContext;
import candle.fw.util.ExpressionDefinition;
import candle.fw.util.ExpressionList;
import candle.fw.util.ExpressionPredicate;
import candle.fw.util.FailedOperationException;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Typed;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.DList;
import com.objectspace.jgl.OrderedMap;
import com.objectspace.jgl.OrderedMapIterator;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * Registers itself as AdjustmentListener on both scroll bars, so user scrolling can pause the
 * console, and as CellEditorListener on the impact column editor that setupImpactColumn installs.
 */
public class EventConsoleAdapter extends PushKeyedTableAdapter implements ChangeListener, AdjustmentListener, CellEditorListener {
	private static final String copyright = "\nLicensed Materials - Property of Example Corp" +
                                            "\n5724-C04" +
                                            "\nCopyright Example Corp. 2005 All Rights Reserved" +
                                            "\nUS Government Users Restricted Rights - Use, duplication or" +
                                            "\ndisclosure restricted by GSA ADP Schedule Contract with" +
                                            "\nExample Corp.\n";
	
	/**
	 * Field initializers have already run here, so cacheMap and bundle exist. The inner listener
	 * stored in cursoredObjectMouseListener is what registerComponentListeners later adds to the
	 * table, so mousePressedRow is recorded on each press; column locking and column reordering
	 * are turned off for this table.
	 */
	public EventConsoleAdapter ()
	{		
		Function trace = unit.entry (entryOf.Public, "EventConsoleAdapter()");

		cursoredObjectMouseListener = new CursoredObjectMouseListener ();

		this.setColumnLockingSupported ( false );
		this.setReorderingAllowed ( false );
		
		trace.exit();
	}
    
    /**
     * Indicates whether new blank Contexts for this Adapter are allowed.
     * The method is called to let the Adapter speak for itself. Each Adapter
     * must determine whether another Context of its type is allowed, with
     * menu option, toolbar button, and other means of user control being disallowed
     * for this Adapter if it returns false.
     *
     * @returns Boolean true if another Context is allowed
     */
    public boolean adapterAllowsNewContext()
    {
        Function trace = unit.entry (entryOf.Public, "adapterAllowsNewContext()");

        // Event Console is not new from user action
        return trace.exitFunction(false);
    }
    
    /**
     * initialize is called when the Adapter is first created. It allows
     * the Adapter to do any first-time initialization.
     *
     * @param state PBasedModel with parmaeters for initialization
     * @returns Object that can be interpreted by setState, such as another
     * MutablePBased object
     * @throws InvalidObjException for errors in parmaeters
     */
    public Object initialize(MutablePBased state) throws InvalidObjException
    {
        // Restores saved console settings: the navigator item filter (navFilterId, navFilterName)
        // and the pressed state of the toolbar filter buttons. It returns this adapter rather than
        // the state, and a null state skips all of the restore.
        Function trace = unit.entry (entryOf.Public, "initialize(MutablePBased)");
		MutablePBased currentState = null;

        try {			
			if (state != null) {
				super.initialize(state);
				this.putProperty ("SR1-23739307", "$kfw.EventConsoleAdapter:-1021A$ == $kfw.LinkSymbolsGroup:PBASED.SOURCE_CONTEXT.1.-1021A$");
				dndHelper = new EventConsoleAdapterDnDHelper(this, false, 0, true, 1073741824);

				// State is read back after super.initialize, so it reflects whatever the
				// superclass stored from the given model.
				currentState = (MutablePBased)this.getState();
				if (currentState != null) {
					// EVENTCONSOLE_ITEMFILTER is the property updateStateFromComponent writes;
					// when it is absent the navigator's currently selected model supplies the item
					// filter id and name instead.
					PBasedModel filterModel = (PBasedModel)currentState.getProperty("EVENTCONSOLE_ITEMFILTER");
					Navigator navigator = CNPClientMgr.getNavigator (this.appContext);
					if (navigator != null) {
						if (filterModel == null) {
							PBasedModel matched = navigator.getSelectedModel();
							if (matched != null) {
								navFilterId = (String)matched.getProperty("-1020");
								navFilterName = (String)matched.getProperty("-1022");
							}
						}
						else {
							navFilterId = (String)filterModel.getProperty("-1020");

							// The saved filter id is looked up in the navigator; when no node is
							// found the filter falls back to the navigator's current selection,
							// and that model's node is requested without keeping the result.
							MutablePBased node = navigator.getNode(navFilterId, true, false);
							if (node != null) {
								navFilterName = (String)node.getProperty("-1022");
							}
							else {
								PBasedModel matched = navigator.getSelectedModel();
								if (matched != null) {
									navFilterId = (String) matched.getProperty("-1020");
									navFilterName = (String) matched.getProperty("-1022");
									navigator.getNode(matched, true, false);
								}
							}
						}
					}
					// Created here as well as in buildToolBar because the restore loop below needs
					// the toggle buttons; buildToolBar reuses this same container.
					if(toolBarContainer == null)
						toolBarContainer = new ToolBarContainer (this);

					// The saved expression is walked list by list and predicate by predicate to
					// restore which filter buttons are pressed. Each predicate's raw value is
					// matched without regard to case, e.g. "reopened" or "EXPIRED" press the Open
					// button just as "OPEN" does; values that match nothing leave the buttons
					// alone.
					MutablePBased filters = (MutablePBased)currentState.getProperty("-4050");
					ExpressionDefinition expressionDef = null;
					if(filters != null)
						expressionDef = (ExpressionDefinition)filters.getProperty("-4051A");
					if(expressionDef != null)
					{
						Enumeration expressionListEnum = expressionDef.elements();			// elements from ExpressionDefinition
						if (expressionListEnum != null) {
							ExpressionList expressionList = null;
	
							while (expressionListEnum.hasMoreElements()){
								expressionList = (ExpressionList) expressionListEnum.nextElement();
								
								if (expressionList != null)
								{
									Enumeration expressionEnum=expressionList.elements();
									if(expressionEnum != null)
									{
										ExpressionPredicate predicate;
										while (expressionEnum.hasMoreElements()){
											predicate = (ExpressionPredicate)expressionEnum.nextElement();

											// toggleFilter with true only presses a button, so
											// several predicates naming the same button leave it
											// pressed once.
											if(predicate.rawValue().equalsIgnoreCase("CRITICAL"))
												toggleFilter(toolBarContainer.getCriticalButton(),true);
											else  if(predicate.rawValue().equalsIgnoreCase("WARNING"))
												toggleFilter(toolBarContainer.getWarningButton(),true);
											else  if(predicate.rawValue().equalsIgnoreCase("INFORMATIONAL"))
												toggleFilter(toolBarContainer.getInfoButton(),true);
											else  if(predicate.rawValue().equalsIgnoreCase("OPEN")  ||
														predicate.rawValue().equalsIgnoreCase("REOPENED") ||
														predicate.rawValue().equalsIgnoreCase("EXPIRED"))
												toggleFilter(toolBarContainer.getOpenButton(),true);
											else  if(predicate.rawValue().equalsIgnoreCase("STOPPED"))
												toggleFilter(toolBarContainer.getStoppedButton(),true);
											else  if(predicate.rawValue().equalsIgnoreCase("PROBLEM"))
												toggleFilter(toolBarContainer.getProblemButton(),true);
											else  if(predicate.rawValue().equalsIgnoreCase("ACKNOWLEDGED"))
												toggleFilter(toolBarContainer.getAckButton(),true);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		catch (Exception ex) {
			// An exception during the restore, including a failed cast of saved state, is only
			// traced; the method still returns this adapter with whatever was restored before the
			// failure.
			if (trace.isTracing(classOf.Error)) {
				trace.print("Exception initializing EventConsoleAdapter state: "+ex.toString());
			}
        }
        return trace.exitFunction(this);
    }

    /**
     * Keeps a toggle button's selection and its border painting in step, matching what
     * actionPerformed does on a user click. Nothing changes when the button is already in the
     * requested state, e.g. selected and select both true.
     */
    private void toggleFilter (JToggleButton button, boolean select)
    {
        Function trace = unit.entry (entryOf.Public, "toggleFilter()");

        boolean selected = button.isSelected();

        // If the button is selected but then deselected
        if(selected && !select) {
  			button.setSelected(false);
			button.setBorderPainted(false);
		}
		// Otherwise if the button is not selected but is going to be selected
		else if(!selected && select) {
  			button.setSelected(true);
			button.setBorderPainted(true);
		}
        trace.exit();
    }   	

    /**
     * Implementing classes must provide this method to filter the given PBasedModel
     * to prepare it for presentation as this Adapter's component. This call is typically
     * initiated from this Adapter's updateComponentFromModel () method.
     * Implementing classes will usually invoke the superclass' filterModel because of
     * common filtering provided there, such as local hiding of selected properties and
     * local masking of selected property values.
     *
     * @parm thePBasedModel as source model
     * @return PBasedModel to use for updating this Adapter's component
     * @throws FailedOperationException for errors applying the filter
     */
	public PBasedModel filterModel(PBasedModel model) throws FailedOperationException
	{
		// The saved expression reaches FilterSequencer.filter inside a fresh PropertySet keyed
		// -4051 rather than as the stored -4050 set. With no state or no expression the model
		// passes through unchanged, and the superclass filter runs in every case.
		Function trace = unit.entry (entryOf.Public, "filterModel(PBasedModel)");
		MutablePBased currentState = null;

        currentState = (MutablePBased)this.getState();
		if (currentState != null) {

			MutablePBased filters = (MutablePBased)currentState.getProperty("-4050");
			if(filters != null)
			{
				ExpressionDefinition expressionDef =(ExpressionDefinition)filters.getProperty("-4051A");
				if(expressionDef != null)
				{
					PropertySet filterProperties = new PropertySet();
					filterProperties.putProperty("-4051", expressionDef);

					model = FilterSequencer.filter(model, filterProperties);	
				}
			}
		}

		return (PBasedModel)trace.exitFunction (super.filterModel(model));
	}

	/**
	 * Updates the contents of the component by refreshing it from the cached model.
     */
    public void updateComponentFromModel()
    {
        // A null model means a full refresh: runUpdateComponentFromModel redraws from the existing
        // cache, or fetches all rows from the context when there is no cache yet.
        Function trace = unit.entry (entryOf.Public, "updateComponentFromModel()");

		updateComponentFromModel(null);
        
        trace.exit();
    }

	/**
	 * Updates the contents of the component from the given PBased.
	 * Note that we do all of the real work on the event dispatch thread, which is a requirement
	 * for any calls that modify a GUI.
     */
    public void updateComponentFromModel(final PBasedModel fm)
    {
        // Off the event dispatch thread the update is queued with invokeLater and this method
        // returns before it runs, so callers on other threads cannot assume the table reflects fm
        // on return. fm is final so the anonymous Runnable can capture it.
        Function trace = unit.entry (entryOf.Public, "updateComponentFromModel(PBased)");
		if (SwingUtilities.isEventDispatchThread()) { 
			runUpdateComponentFromModel(fm);
		} else {
			Runnable updateGui = new Runnable() { 
				public void run() { 
					runUpdateComponentFromModel(fm);
				} 
			}; 
			SwingUtilities.invokeLater(updateGui); 
		}
		trace.exit();
	}

	/**
	 * Replaces the cache with the given table: cacheModel becomes an empty table with the same
	 * columns, and cacheMap is cleared and refilled with one entry per row keyed by the row's
	 * -13026 UID, each row first getting its row header properties. A null table leaves the
	 * existing cache untouched.
	 */
	public void populateCacheMap(PBasedTable incoming) {
    	Function trace = unit.entry (entryOf.Public, "populateCacheMap(PBased)");

		if (incoming != null) {
			// Need to copy the incoming table but change the underlying Sequence so that
			// the in-cache version maintains head-insertion order
			cacheModel = new PBasedTable(incoming.getProperty("-1020"), (String)incoming.getProperty("-1021"), incoming.getColumns(), new DList());

			if (cacheMap != null) {
				cacheMap.clear();
				// Rows are inserted from last to first. Example: a three-row table is put in the
				// order row 2, row 1, row 0.
				for (int i=incoming.getRowCount()-1; i >= 0; i--) {
					PBasedArray currentRow = (PBasedArray)incoming.getRow(i);
					Integer UID = (Integer)((PBasedArray)currentRow).getProperty("-13026");
					setupRowHeaderProperties(currentRow);
					cacheMap.put(UID, currentRow);
				}
			}
		}
	    trace.exit();
	}

    /**
     * Does the refresh on the event dispatch thread. Unpermitted users get a one-row message
     * table; a paused console only records that updates arrived; otherwise the cache is rebuilt or
     * merged, cacheModel is regenerated and handed to the superclass subject to the throttle, and
     * the toolbar counts are refreshed.
     */
    private void runUpdateComponentFromModel(final PBasedModel fm)
    {
        Function trace = unit.entry (entryOf.Public, "runUpdateComponentFromModel(PBased)");

        if (getLockedTableScrollPane() != null)
            getLockedTableScrollPane().setCorner(getLockedTableScrollPane().UPPER_LEFT_CORNER, new JLabel (new ImageIcon(bundle.getImage("BLANK"))));

		// Same permission test as requestIsAuthorized: the user needs either event VIEW or event
		// MODIFY permission. Lacking both, the cache is left alone and the table shows a single
		// message row instead.
		if(!UserManager.getCurrentUser().isPermitted("KFW/EVENT/*/VIEW") && !UserManager.getCurrentUser().isPermitted("KFW/EVENT/*/MODIFY"))
		{
			if (trace.isTracing (classOf.Detail)) {
				trace.print("EventConsoleAdapter " + adapterID + " user not permitted to view Event Console");
			}

			// The message table has one column whose model carries the KFWn0017 bundle text and
			// one row holding the KFWn0018 bundle text.
			PBasedList messageModel = new PBasedList();
      		PBasedModel messageContainer = new PBasedModel();
			String permissionMsg = bundle.getString("KFWn0017");
			messageContainer.putProperty("-16009", permissionMsg);
			messageContainer.putProperty("-1020", permissionMsg);
			messageModel.add(messageContainer);
			PBasedTable table = new PBasedTable(messageModel);
			table.putProperty("-2103", Boolean.valueOf(true));
			PBasedArray row = new PBasedArray();
			row.add(bundle.getString("KFWn0018"));
			table.addRow(row);
			// Sent straight to the superclass, bypassing cacheModel, the filters and the throttle;
			// the component is then invalidated, validated and repainted so its layout follows the
			// message table.
			super.updateComponentFromModel(table);
			// Reset the component dimensions
			JComponent component = (JComponent)getComponent();
			component.invalidate();
			component.validate();
			component.repaint();
			// Showing the message is not treated as a workspace change.
			getWorkspace().setWorkspaceChanged(false);
		}
	    else
		{
			// While paused, a refresh is skipped once eventFlowRows is set, which the end of this
			// method does. updatesWhilePaused becomes true for a pushed model and then stays true
			// through later null refreshes; _consoleResume checks it. Example: pause, a push
			// arrives, then an aging refresh with null: the flag is true after both. Filtering,
			// expanding, collapsing and header sorting clear eventFlowRows first, so their refresh
			// goes through even while paused.
			if (consolePaused && eventFlowRows) {
				if (fm != null || updatesWhilePaused)
					updatesWhilePaused = true;
				else
					updatesWhilePaused = false;
			}
			else {
				// The null check is on getContext(), while the rows below come from the inherited
				// keyedContext field.
				KeyedContext context = (KeyedContext)(this.getContext());

				// A full refresh with no cache fetches every row from the context, applies the
				// expression filter and then the navigator filter, seeds the cache, and re-expands
				// remembered events without busy cursor or scrolling. With a cache in place it
				// only recomputes row header properties, keeping the existing rows and their
				// order.
				if (fm == null) {
					// We are doing a complete refresh
					if (cacheModel == null) {
						// But it is empty so we must go ask
						if (context != null) {
							PBasedTable incoming = null;
							incoming = keyedContext.getAllRows();
							if (incoming != null) {
								PBasedModel filtered = filterModel(incoming);
								incoming = filterByNavItem(filtered);
								populateCacheMap(incoming);
								this.setEventsExpanded(false);
							}
						}
					}
					// Cache Map is not empty, so update the Row properties for all entries
					// We don't want to flush out the map and reapply the stack order of the
					// original entry because the user may have reorganized the columns
					else
						setupRowHeaderProperties();
				}
				else {
					// Go through the incoming and remove any events that have changed state
					// Add any events that are new
					PBasedTable incoming = (PBasedTable)fm;
					// Pushed rows pass the navigator item filter here; filterModel is not called
					// on this path.
					incoming = filterByNavItem(incoming);

					// The first push while no cache exists seeds the cache from the pushed table
					// alone.
					if (cacheModel == null)
						populateCacheMap(incoming);
					else {
						// Each pushed row is merged by its -13026 UID: a row whose -1017 flag is
						// true is dropped from cacheMap, any other row gets header properties and
						// replaces or adds its entry. A replaced event that was expanded is
						// expanded again without view changes, so its children are fetched again
						// around the new parent row.
						for (int i = 0; i < incoming.getRowCount(); i++) {
							PBasedArray currentRow = (PBasedArray)incoming.getRow(i);
							Boolean currentDelFlag = (Boolean)(currentRow.getProperty("-1017", new Boolean(false)));
							Integer UID =(Integer)currentRow.getProperty("-13026");
							int mapSize = cacheMap.count((Object)UID);

							// If delete flag is found, remove the event from our cache
							if (currentDelFlag) {
								cacheMap.remove((Object)UID);
							}
							else {
								setupRowHeaderProperties(currentRow);
								// Even though this is a map (does not support key duplication), we do the "remove and then add" trick
								// in order to preserve time sequence order based on the insertion order
								if (mapSize > 0) {
									cacheMap.remove((Object)UID);
									cacheMap.put(UID, currentRow);
									if (expandedEvents.contains(UID))
										this.expandEvent(UID, false);
								}
								else
									cacheMap.put(UID, currentRow);
							}
						}
					}
				}

				// cacheModel is regenerated from cacheMap on each refresh that is not held back,
				// so its row order is the map's order, with an expanded event contributing its
				// parent and child rows together.
				populateCacheModelFromCacheMap();

				// If reading the count throws, for example on a null cacheModel, the exception is
				// discarded and rowCount stays 1.
				int rowCount = 1;

				try {
					rowCount = ((PBasedTable)cacheModel).getRowCount();
				}
				catch (Exception ex) {}

				// The table is updated only when the cache is empty or has reached eventThrottle
				// rows. Example: with a throttle of 50, a cache of 10 rows leaves the table as it
				// was, while 0 rows clears it; with the default throttle of 1 every refresh
				// passes.
				if (rowCount == 0 || rowCount >= this.getEventThrottle())
					super.updateComponentFromModel(cacheModel);

				// A new impact cell editor is installed after each cache-backed update.
				if(cacheModel != null)
					setupImpactColumn();
			}
			// Counts and the item filter label are refreshed even while paused, and for
			// unpermitted users.
			updateFilteredCount();
			// From here on a paused console holds back refreshes until something clears
			// eventFlowRows again.
			eventFlowRows = true;
		}
    	trace.exit();
	}

	/**
	 * Clears cacheModel and appends rows in cacheMap's enumeration order. An entry is either a
	 * single PBasedArray row or, for an expanded event, an OrderedMap of rows ordered by
	 * EventPredicateTime, whose rows are appended one after another; other values are skipped.
	 * cacheModel must exist whenever cacheMap holds rows, since rows are added without a null
	 * check.
	 */
	public void populateCacheModelFromCacheMap() {
		Function trace = unit.entry (entryOf.Public, "populateCacheModelFromCacheMap()");

		if (cacheModel != null && ((PBasedTable)cacheModel).getRowCount() > 0)
			((PBasedTable)cacheModel).clear();

		if (cacheMap != null) {
			Enumeration map = cacheMap.elements();
			while (map.hasMoreElements()) {
				Object o = map.nextElement();
				if (o instanceof OrderedMap) {
					OrderedMap m = (OrderedMap)o;
					Enumeration e = m.elements();
					while (e.hasMoreElements()) {
						o = e.nextElement();
						if (o instanceof PBasedArray)
							((PBasedTable)cacheModel).addRow((PBasedArray)o);
					}
				}
				else if (o instanceof PBasedArray)
					((PBasedTable)cacheModel).addRow((PBasedArray)o);
			}
		}
		trace.exit();
	}

    /**
     * Looks up the impact column by its key in whichever split table holds it, installs a new
     * editor that reports back to this adapter, makes the table model editable and records the
     * column's model index in impactIndex for isCellEditable. An IllegalArgumentException raised
     * in the try block is ignored, leaving impactIndex as it was.
     */
    public void setupImpactColumn()
    {
    	Function trace = unit.entry (entryOf.Public, "setupImpactColumn()");
        EventConsoleImpactCellEditor cellEditor = new EventConsoleImpactCellEditor(this);
        cellEditor.addCellEditorListener(this);

        try {
	        Pair columnPair = getSplitTableColumn("EVENTCONSOLE.IMPACT");
			JTable table = (JTable)columnPair.first;
			TableColumn column = (TableColumn)columnPair.second;
			column.setCellEditor(cellEditor);           
			if(table != null && table.getModel() instanceof TableModelAdapter) {
				TableModelAdapter model = (TableModelAdapter)table.getModel();
				model.setEditable(true);
				impactIndex = model.getColumnIndexUsingName(bundle.getString("KFWz001511"));
			}
        } catch (java.lang.IllegalArgumentException e) {}
    	trace.exit();
	}

	/**
	 * col is compared with impactIndex, a column index in the main table's model. When the cell
	 * holds an EventConsoleImpactTreeModel with a root, the result becomes whether that root has
	 * children, replacing the column test; a root without children makes the cell read-only.
	 */
	public boolean isCellEditable(int row, int col)
	{
		Function trace = unit.entry (entryOf.Public, "isCellEditable(int,int)");
        // Make the cell editable only if there is at least one cause to show
        // and if it is the Impact column
        boolean editable = (col == impactIndex);

		TableModelAdapter model = (TableModelAdapter)((JTable)getTableComponent()).getModel();
		Object impact = model.getValueAt(row, col);

        // If the value is a tree model, check if the root has
        // any children. If so, this is a cause that we can display, so
        // we are editable
        if(impact instanceof EventConsoleImpactTreeModel) {
            EventConsoleImpactTreeNode root = (EventConsoleImpactTreeNode)(((EventConsoleImpactTreeModel)impact).getRoot());
                

			if(root != null)
                editable = root.hasChildren();
        }
        return trace.exitFunction(editable);
	}

	/**
	 * Narrows the table in place to events tied to the navigator item in navFilterId and returns
	 * the same table. No filtering happens for an empty id or when that id is the navigator tree's
	 * root. A row stays only if its -1025 MappedEvent has a data entry whose element 2 equals
	 * navFilterId ignoring case; rows without that property are removed.
	 */
	public PBasedTable filterByNavItem(PBasedModel model) {
		Function trace = unit.entry (entryOf.Public, "filterByNavItem(PBased)");

		PBasedTable incoming = (PBasedTable)model;
		if (!isRootFilter() && navFilterId != null && navFilterId.length() > 0 && incoming != null) {
			// Walks backwards so removing row i does not shift rows still to be visited. Example:
			// with rows 0 to 4, removing row 3 leaves rows 0 to 2 where they were.
			for (int i = incoming.getRowCount()-1; i >= 0 ; i--) {
				Sequence o = incoming.getRow(i);
				boolean remove = true;
				if (o instanceof PBased) {
					PBased m = (PBased)o;
					Object eventInfo = m.getProperty("-1025");
					if (eventInfo != null) {
						MappedEvent me = (MappedEvent)eventInfo;
						Array data = (Array)me.data;
						for (int j = 0; j < data.size(); j++) {
							if (((String)((Array)data.at(j)).at(2)).equalsIgnoreCase(navFilterId)) {
								remove = false;
								break;
							}
						}
					}
				}
				if (remove)
					((PBasedSequence)incoming).remove(i, i, o);
			}
		}
		return (PBasedTable)trace.exitFunction(incoming);
	}

	/**
	 * True when navFilterId equals the -1020 value of the navigator tree's root node, in which
	 * case filterByNavItem keeps every row. The navigator's current context is cast to
	 * SGraphContext; without a navigator the result is false.
	 */
	public boolean isRootFilter() {
		Function trace = unit.entry (entryOf.Public, "isRootFilter()");
		boolean isRoot = false;

		Navigator navigator = CNPClientMgr.getNavigator (this.getAppContext());
		if (navigator != null) {
			SGraphContext sgc = (SGraphContext) navigator.getCurrentContext();
			PBasedTree tree = (PBasedTree)sgc.getModel();

			Object o = tree.getRootNode();
			if (o instanceof PBased && ((String)(((PBased)o).getProperty("-1020"))).equals(navFilterId))
				isRoot = true;
		}
		return trace.exitFunction(isRoot);
	}

	public String getNavFilterId() {
		return navFilterId;
	}

    /**
     * Implementing classes must provide this method to update any Adapter properties
     * that define the Adapter's state at this moment in time.
     * This method is called on the save() method of the Adapter, to ensure
     * that the state accessed at that time by the Adapter returns the most
     * current information. The update version stays in the Adapter until the next
     * set of changes come along.
     */
    public void updateStateFromComponent()
    {
        // Saves the navigator item filter into state under EVENTCONSOLE_ITEMFILTER, the property
        // initialize reads back, then stores the state and flags the workspace as changed.
        // setState is called even when the state is null.
        Function trace = unit.entry (entryOf.Public, "updateStateFromComponent()");

        if (trace.isTracing (classOf.Detail) ) {
            trace.print ("This method not implemented for " + this.getClass().getName());
        }

        MutablePBased currentState = null;
        currentState = (MutablePBased)this.getState();
		if (currentState != null) {
			PBasedModel filterModel = new PBasedModel();
			filterModel.putProperty("-1020", navFilterId);
			filterModel.putProperty("-1022", navFilterName);
			currentState.putProperty ("EVENTCONSOLE_ITEMFILTER", (PBasedModel)filterModel);
		}
		this.setState(currentState);

		Workspace workspace = getWorkspace();
		if (workspace != null)
			workspace.setWorkspaceChanged (true);

        trace.exit();
    }

    /**
     * Get the component to display in a Layout. This must be implemented
     * by the Adapter. The returned Object may be refined (type-narrowed)
     * by the Adapter.
     *
     * @returns Object of the specific interest type usable in a Layout.
     */
    public Object getLayoutComponent()
    {
        Function trace = unit.entry (entryOf.Public, "getLayoutComponent()");
		Object rc = null;
		rc = super.getLayoutComponent();

        if (trace.isTracing (classOf.Detail) ) {
            trace.print ("EventConsoleAdapter " + adapterID + " LayoutComponent is " + rc.getClass().getName());
        }

		return trace.exitFunction(rc);
    }

    /**
     * Register listeners to capture Component events. This is typically
     * invoked from updateComponentFromModel().
     * The implementing method for each Adapter must register the
     * appropriate listeners on the Component. If no such listeners
     * are either registered or defined (null), then the method
     * should return without error.
     */
    public void registerComponentListeners()
    {
        // Adds the shared mouse and key listeners, the row-capturing cursoredObjectMouseListener
        // and this adapter as scroll bar listener, and does so only when the component is a
        // JTable. deregisterComponentListeners removes the same set, so the two must be changed
        // together or listeners would pile up across re-registration.
        Function trace = unit.entry (entryOf.Public, "registerComponentListeners()");

		// Invoke the superclass' method
		super.registerComponentListeners();

		Component comp = (Component)super.getComponent();

		if (! (comp instanceof JTable)) {
			if (trace.isTracing (classOf.Detail))
				trace.print ("EventConsoleAdapter " + adapterID + " TableAdapter getComponent() returned: " + comp.getClass().getName());
		}
		else {
			if (mouseListener == null) {
				if (trace.isTracing (classOf.Detail)) {
					trace.print ("EventConsoleAdapter " + adapterID + " MouseListener not defined. Skipping");
				}
			}
			else {
				comp.addMouseListener (mouseListener);
			}
			// the row pressed on in the table is the one the popup's actions work on
			comp.addMouseListener (cursoredObjectMouseListener);
			if (keyListener == null) {
				if (trace.isTracing (classOf.Detail)) {
					trace.print ("EventConsoleAdapter " + adapterID + " KeyListener not defined. Skipping");
				}
			}
			else {
				comp.addKeyListener (keyListener);
			}
			// Scroll bar adjustments reach adjustmentValueChanged, which pauses the console once
			// the view leaves the top-left corner.
			if (this.getScrollPane() != null) {
				this.getScrollPane().getVerticalScrollBar().addAdjustmentListener(this);
				this.getScrollPane().getHorizontalScrollBar().addAdjustmentListener(this);
			}
		}
        trace.exit();
    }

    /**
     * Mirror of registerComponentListeners; removing an AWT listener that was never added has no
     * effect.
     */
    public void deregisterComponentListeners()
    {
        Function trace = unit.entry (entryOf.Public, "deregisterComponentListeners()");

		// Invoke the superclass' method
		super.deregisterComponentListeners();

		Component comp = (Component)super.getComponent();

		if (! (comp instanceof JTable)) {
			if (trace.isTracing (classOf.Detail))
				trace.print ("EventConsoleAdapter " + adapterID + " TableAdapter getComponent() returned: " + comp.getClass().getName());
		}
		else {
			if (mouseListener == null) {
				if (trace.isTracing (classOf.Detail)) {
					trace.print ("EventConsoleAdapter " + adapterID + " MouseListener not defined. Skipping");
				}
			}
			else {
				comp.removeMouseListener (mouseListener);
			}
			comp.removeMouseListener (cursoredObjectMouseListener);
			if (keyListener == null) {
				if (trace.isTracing (classOf.Detail)) {
					trace.print ("EventConsoleAdapter " + adapterID + " KeyListener not defined. Skipping");
				}
			}
			else {
				comp.removeKeyListener (keyListener);
			}
			if (this.getScrollPane() != null) {
				this.getScrollPane().getVerticalScrollBar().removeAdjustmentListener(this);
				this.getScrollPane().getHorizontalScrollBar().removeAdjustmentListener(this);
			}
		}
        trace.exit();
    }

    /**
     * @return Boolean indication of whether this Adapter's request (if defined)
	 * is authorized, based on the current user's event permissions.
     */
    public boolean requestIsAuthorized()
    {
        // Authorized when the current user holds either the event VIEW or the event MODIFY
        // permission; runUpdateComponentFromModel applies the same test before showing events.
        Function trace = unit.entry (entryOf.Public, "requestIsAuthorized()");
		boolean rc = false;
		if(UserManager.getCurrentUser().isPermitted("KFW/EVENT/*/VIEW")||UserManager.getCurrentUser().isPermitted("KFW/EVENT/*/MODIFY"))
			rc = true;
		if (trace.isTracing (classOf.Detail)) {
			if (rc)
				trace.print ("EventConsoleAdapter " + adapterID + " Request is authorized");
			else
				trace.print ("EventConsoleAdapter " + adapterID + " Request is not authorized");
		}

		return trace.exitFunction(rc);
    }

    /**
     * createModelRequest creates a PBasedRequest with a request for a Model that can
     * be executed.
     *
     * @returns PBasedRequest, correctly formatted for its destination
     */
    public PBasedRequest createModelRequest()
    {
        // Builds a REPORT request for a fixed report name with the pull size at Integer.MAX_VALUE
        // - 1; if building fails the error is traced and null is returned.
        Function trace = unit.entry (entryOf.Public, "createModelRequest()");
        PBasedRequest request = null;
		try {
            request = RequestFactory.makeRequest("REPORT", 0,
                "REPORT", "zkfw.ISITSTSH_EMPTY");
			request.setPullSize(Integer.MAX_VALUE-1);
		}
		catch (Exception e) {
			if (trace.isTracing(classOf.Error)) {
				trace.print ("EXCEPTION: Creating ModelRequest: " + e.toString());
			}
		}

        return (PBasedRequest)(trace.exitFunction (request));
    }

	/**
	 * setContext sets bypassRecursion around its call to this method, so any setContext reached
	 * from here goes straight to the superclass.
	 */
	public Context makeContext(ContextGroup group)
	{
        Function trace = unit.entry (entryOf.Public, "makeContext");

        if (trace.isTracing (classOf.Detail)) {
            trace.print ("EventConsoleAdapter " + adapterID + " making new PushKeyedContext");
        }
		return (Context)(trace.exitFunction (super.makeContext(group)));
	}

    /**
     * This method builds the popup menu for this component. Note that we override
	 * the superclass' method here so that we can quickly check for MouseEvent and
	 * extract the x,y values.
	 * Also note that we are overriding here so that we can better manage the
	 * association of the FROM side of the link with the event row.
     */
    public void buildPopup(MenuDefinition menuDefinition, ActionDispatcher listeningDispatcher, AdapterInputEvent event)
    {
        // Builds the context menu from mouse events only; other input events add nothing. More
        // than one selected row hands the superclass all selections as EventConsoleRows. A click
        // in the row header records the row in pureEventRow, which the expand and collapse actions
        // act on later, and offers Expand or Collapse only when the row is expandable and a row
        // link anchor is enabled. Other clicks get the standard menu.
        Function trace = unit.entry (entryOf.Public, "buildPopup");

		if (event.getEvent() instanceof MouseEvent) {
			MouseEvent mouseEvent = (MouseEvent)event.getEvent();
			Object source = mouseEvent.getSource();

			int [] rows = null;
			if (source instanceof JTable) {
				rows = ((JTable)mouseEvent.getSource()).getSelectedRows();
			}

			if ((rows != null) && (rows.length > 1)) {
				super.buildPopup(menuDefinition, listeningDispatcher, event, getSelections (rows));
			}
			else {
				if (isRowHeaderClick(mouseEvent)) {
					pureEventRow = (PBasedModel)this.getObjectUnderMouse (mouseEvent.getX(), mouseEvent.getY());
					if (pureEventRow != null) {
						// state
						PBased stateTarget = (PBased)pureEventRow.getProperty("-1029");

						if (stateTarget != null) {
							Object expandable = stateTarget.getProperty("EVENTCONSOLE_EXPANDABLE");
							Object expanded = stateTarget.getProperty("EVENTCONSOLE_ISEXPANDED");
							Integer parent = (Integer)stateTarget.getProperty("EVENTCONSOLE_EXPANDPARENT");
							boolean addExpand = false;
							boolean addCollapse = false;
							boolean linkAnchor = false;
							PBased targetQuickLink = getLinkAnchor(REGION_TABLE_ROW);
							// The link anchor counts when its -3010 flag is true; the cast assumes
							// that property holds a Boolean.
							if (targetQuickLink != null && ((Boolean)targetQuickLink.getProperty("-3010")).booleanValue()) {
								linkAnchor = true;
							}

							if( expandable != null && expandable instanceof Boolean)
								addExpand = ((Boolean)expandable).booleanValue();

							if( expanded  != null && expanded instanceof Boolean)
								addCollapse = ((Boolean)expanded).booleanValue();

							// Expand and collapse items appear only together with a row link;
							// without a link anchor, mouseReleased toggles the row directly
							// instead of showing a menu.
							if (addExpand && linkAnchor) {
								if(addCollapse) {
									// Add the "Collapse Event" menu item
									ImageIcon icon = new ImageIcon(bundle.getImage("KFWz001501"));
									ActionAdapter action = new ActionAdapter(listeningDispatcher, 
										EventConsoleAdapter.COLLAPSE_EVENT_MENU_ID, bundle.getString("KFWz001504"), icon);
									menuDefinition.addSelectableAction(EventConsoleAdapter.COLLAPSE_EVENT_MENU_ID);
									listeningDispatcher.addAction(action);
								}
								else {
									boolean addExpandMenu = false;
									// don't show expand on child rows
									if(parent == null)
										addExpandMenu = true;
									if(addExpandMenu) {
										// Add the "Expand Event" menu item
										ImageIcon icon = new ImageIcon(bundle.getImage("KFWz001500"));
										ActionAdapter action = new ActionAdapter(listeningDispatcher, 
											EventConsoleAdapter.EXPAND_EVENT_MENU_ID, bundle.getString("KFWz001503"), icon);
										menuDefinition.addSelectableAction(EventConsoleAdapter.EXPAND_EVENT_MENU_ID);
										listeningDispatcher.addAction(action);
									}
								}
								// Add separator line on the menu
								menuDefinition.addSeparator();
							}
							// Clearing menuPostProcessed lets buildPopupPostProcess add its Event
							// Results item once for this menu.
							menuPostProcessed = false;
							// Without a link anchor a row header click builds no standard menu
							// entries.
							if (linkAnchor)
								super.buildPopup(menuDefinition, listeningDispatcher, event);
						}
					}
				}
				else {
					menuPostProcessed = false;
					super.buildPopup(menuDefinition, listeningDispatcher, event);
				}
			}
		}
		trace.exit();
	}
    
    /**
     * This method performs additional processing on the popup menu after
     * the standard processing has been performed in buildPopup.
     * The standard processing of buildPopup access the model, reads the
     * selected link attributes and add the links to the popup menu.
     */
    protected void buildPopupPostProcess( MenuDefinition menuDefinition, ActionDispatcher listeningDispatcher, AdapterInputEvent event) {
        // Adds the Event Results item, with the row's status icon, when a row is selected and the
        // event's DELTASTAT is none of N, D or P, then sets menuPostProcessed so another pass for
        // the same menu adds nothing. selectedRow is used as an index into cacheModel through
        // getCacheModelRow.
        Function trace = unit.entry(entryOf.Public, "buildPopupPostProcess(MenuDefinition,ActionDispatcher,AdapterInputEvent)");
       
		boolean colSelected = false;
		boolean rowSelected = false;
		boolean cellSelected = false;
                                              
		if (selectedRow != -1)
			rowSelected = true;
 		if (selectedColumn != -1)
			colSelected = true;	
		if (rowSelected && colSelected)
			cellSelected = true;
 
		if (rowSelected && !menuPostProcessed) {
			// Rows that cannot be read count as closed, deleted and stopped, so they get no Event
			// Results item. Example: an index past the end of cacheModel makes isEventClosed
			// return true.
			if(!isEventClosed(selectedRow) && !isEventDeleted(selectedRow) && !isEventStopped(selectedRow)) {
				// Add a separator line on the menu
				menuDefinition.addSeparator();
                // Get the status of the event to choose the correct icon.
                ImageIcon icon = getStatusIcon(selectedRow);
				ActionAdapter action = new ActionAdapter(listeningDispatcher, 
					EventConsoleAdapter.EVENT_RESULTS_MENU_ID, bundle.getString("KFW00697"), icon);
				menuDefinition.addSelectableAction(EventConsoleAdapter.EVENT_RESULTS_MENU_ID);
				listeningDispatcher.addAction(action);
				// Add a separator line on the menu
				menuDefinition.addSeparator();
			}
  			menuPostProcessed = true;
		}
    	trace.exit();
	}

	/**
	 * Get the Hashtable of Objects that are currently active for this Adapter. This
	 * is typically used when the Adapter is either dispatching an Action, or
	 * when it is searching for an Action definition. Actions are bound to Object types,
	 * and the ObjectTypeMgr uses the ActionContext to resolve definitions and Handlers
	 * for Object types that are defined in its current context.
	 * Adapters must implement this method.
	 *
	 * @returns Hashtable of Object (String-type Object key, Typed Value entries)
	 */
	public Hashtable getActionContext()
	{
        // Adds the workspace and the current user under WORKSPACE and USER to the superclass
        // table, or to a new table when the superclass returns null; existing entries with those
        // keys are replaced.
        Function trace = unit.entry (entryOf.Public, "getActionContext()");
		Hashtable table = null;
		table = super.getActionContext();

		if (table == null)
			table = new Hashtable();

		table.put ("WORKSPACE", (Object)this.getWorkspace());
		table.put ("USER", UserManager.getCurrentUser());

		return (Hashtable)trace.exitFunction (table);
	}

    /** 
     * Retrieve the imageicon for the "Status" column on the row clicked by the user.
     * @param getStatusRow - row in end user's context of view upon which a MouseEvent occurred.
     */
    public ImageIcon getStatusIcon(int getStatusRow) {
        // Finds the column titled "Status" in the main table's model and returns the icon of that
        // row's LinearCell, or null when the column or the cell is missing.
        Function trace = unit.entry (entryOf.Public, "getStatusIcon()");
        ImageIcon returnIcon = null;
        // This is the column heading Text we want to restrict ourselves to.
        String colName = "Status";
		LinearCell statusCell = null;
        // Get the object here that is currently being viewed at the model that is 'behind' the table.
		TableModelAdapter model = (TableModelAdapter)(((JTable)getTableComponent()).getModel());
        int tableColIndex = model.getColumnIndexUsingName(colName);
        if(tableColIndex == -1) {
            if(trace.isTracing(classOf.Detail))
                trace.print("Column with name " + colName + " not found");
        }
        else {
            statusCell = (LinearCell)(model.getValueAt(getStatusRow,tableColIndex));
            if(statusCell != null)
                returnIcon = statusCell.getCellIcon();
        }
        return (ImageIcon)(trace.exitFunction (returnIcon));
    }

	/**
	 * Get the Object located at the indicated X-Y coordinates. This method is typically
	 * invoked from the right (context) mouse.
	 * The type of Object returned will vary based on the information that is presented by
	 * the component implementing this Adapter.
	 * The Object returned must conform to the Cursored interface, and must return a
	 * non-null String for isA().
	 *
	 * @param x - X coordinate of the mouse event
	 * @param y - Y coordinate of the mouse event
	 * @returns Object conforming to the Cursored interface
	 */
	public Object getObjectUnderMouse (int x, int y)
	{
        // The row is found in the main table, and its PBasedArray is wrapped by createEventEntry.
        // The view row index, not the event UID, is passed as createEventEntry's UID here, so the
        // entry's -1020 value is the row index.
        Function trace = unit.entry (entryOf.Public, "getObjectUnderMouse()");
		JTable table = null;
        Object cursoredObject = null;

		table = this.getTableComponent();
		if (table == null) {
			if (trace.isTracing (classOf.Detail)) {
				trace.print ("EventConsoleAdapter " + adapterID + " TableAdapter table is null");
			}
		}
		else {
			int row = -1;
			row = table.rowAtPoint (new Point (x, y));
			if (row == -1) {
				if (trace.isTracing (classOf.Detail)) {
					trace.print ("EventConsoleAdapter " + adapterID + " no row defined at point " + x + " " + y);
				}
			}
			else {
				PBasedArray rowValues = (PBasedArray)((TableModelAdapter)(table.getModel())).getRow (row, false);
				cursoredObject = createEventEntry(rowValues, row);
			}
		}

		if (trace.isTracing (classOf.Detail)) {
			if (cursoredObject == null)
				trace.print ("EventConsoleAdapter " + adapterID + " returning null CursoredObject");
			else {
				trace.print ("EventConsoleAdapter " + adapterID + " returning " + cursoredObject.getClass().getName());
				trace.print ("EventConsoleAdapter " + adapterID + " CursoredObject: " + cursoredObject.toString());
			}
		}

		return trace.exitFunction (cursoredObject);
	}

	/**
	 * Build a group of EventConsoleRows from the currently selected sets in the table.
	 */
	private Typed [] getSelections (int [] rows)
	{
		// One EventConsoleRow per selected view row, in selection order. An index getRow rejects
		// yields null, and createEventConsoleRow then falls back to mousePressedRow.
		Typed [] selectedRows = new Typed [rows.length];

		for (int i = 0; i < rows.length; i++) {
			selectedRows[i] = (Typed)createEventConsoleRow(this.getRow(rows[i]));
		}
		return selectedRows;
	}

	/**
	* Given the actionID, take some action. Typically invoked from
	* an off-menu, such as from a user clicking on a button.
	*/

	public void actionPerformed(ActionAdapterEvent event) {
        // Handles menu and toolbar actions. With several rows selected, an action whose source is
        // a Pair runs against all of them through ObjectTypeMgr and the selection is cleared;
        // other actions do nothing then. Single-row actions need a context and state, and are
        // dispatched by id below.
        Function trace = unit.entry (entryOf.Public, "actionPerformed");
		PushKeyedContext context = null;

		if (trace.isTracing (classOf.Detail)) {
			dumpCurrencies();
		}

		Object o = event.getObjSource();

		int[] rows = ((JTable)(this.getComponent())).getSelectedRows();

		if (rows.length > 1) {
			if (o instanceof Pair) {
				PropertySet actionDef =(PropertySet)((Pair)o).first;

				ObjectTypeMgr.executeAction (getActionContext(), actionDef, getSelections(rows));
				((JTable)(this.getComponent())).clearSelection();
			}
		}
		else {
			context = (PushKeyedContext)(this.getContext());
			if (context == null) {
				if (trace.isTracing (classOf.Error)) {
					trace.print ("Error EventConsoleAdapter " + adapterID + " Context is null. Action not performed");
				}
				trace.exit();	
				return;
			}

			if (this.getState() == null) {
				if (trace.isTracing (classOf.Error)) {
					trace.print ("EventConsoleAdapter " + adapterID + " STATE property not defined. No action");
				}
				trace.exit();
				return;
			}

			int index = 0;

			index = event.getAction();

			// If it's up to the preset filters, dispatch to the EventConsoleAdapter
			boolean selected = false;
			Object actObj = event.getActionEvent().getSource();
			// For toolbar toggle buttons the pressed state decides whether a filter is added or
			// removed, and the border is painted only while pressed, as toggleFilter does.
			if (actObj instanceof JToggleButton) {
				JToggleButton actObjCast = (JToggleButton)actObj;
				selected = actObjCast.isSelected();
				actObjCast.setBorderPainted(selected);
			}

			switch (index) {
	
			case EventConsoleAdapter.EVENT_RESULTS_MENU_ID:
				if (trace.isTracing (classOf.Detail)) {
					trace.print ("EventConsoleAdapter " + adapterID + ": Event Results selected");
				}
				this.eventResultsSelected(event);
				break;
			case EventConsoleAdapter.EXPAND_EVENT_MENU_ID:
				if (trace.isTracing (classOf.Detail)) {
					trace.print ("EventConsoleAdapter " + adapterID + ": Expand Event is selected");
				}
				this.doExpand(pureEventRow, true);
				break;
			case EventConsoleAdapter.COLLAPSE_EVENT_MENU_ID:
				if (trace.isTracing (classOf.Detail)) {
					trace.print ("EventConsoleAdapter " + adapterID + ": Collapse Event is selected");
				}
				this.doCollapse(pureEventRow, true);
				break;
			// Severity filters use the column chosen by getFilterAttribute(true) and status
			// filters the one chosen by getFilterAttribute(false); the value strings are what
			// filterConsole adds or removes as predicates.
			case EventConsoleAdapter.Action.FILTER_CRITICAL:
				this.filterConsole(this.getFilterAttribute(true), "Critical", selected);
				break;
			case EventConsoleAdapter.Action.FILTER_WARNING:
				this.filterConsole(this.getFilterAttribute(true), "Warning", selected);
				break;
			case EventConsoleAdapter.Action.FILTER_INFO:
				this.filterConsole(this.getFilterAttribute(true), "Informational", selected);
				break;
			// For "Y", filterConsole also adds or removes "E" and "F".
			case EventConsoleAdapter.Action.FILTER_OPEN:
				this.filterConsole(this.getFilterAttribute(false), "Y", selected);
				break;
			case EventConsoleAdapter.Action.FILTER_ACK:
				this.filterConsole(this.getFilterAttribute(false), "A", selected);
				break;
			case EventConsoleAdapter.Action.FILTER_STOPPED:
				this.filterConsole(this.getFilterAttribute (false), "P", selected);
				break;
			case EventConsoleAdapter.Action.FILTER_PROBLEM:
				this.filterConsole(this.getFilterAttribute (false), "X", selected);
				break;
			case EventConsoleAdapter.Action.FILTER_NONE:
				break;
			// The single pause/resume button shows the resume resource group while paused, so a
			// match means resume; consolePause and _consoleResume swap the group.
			case EventConsoleAdapter.Action.CONSOLE_PAUSE_RESUME:
				if  (toolBarContainer.getConsolePauseResume().getResourceGroup() == toolBarContainer.getConsoleResume().getResourceGroup()) {
					consoleResume();
				}
				else { 
					consolePause();
				}
				break;
			case EventConsoleAdapter.Action.CONSOLE_RESUME:
				consoleResume();
				break;
			// Ids without a case, CONSOLE_PAUSE among them, arrive here. Those of 2000 or more
			// whose source is a Pair have their target swapped for an EventConsoleRow built from
			// the selected row, or the pressed row when none is selected, and an expanded or child
			// target is collapsed first.
			default:
				if (index >= 2000){
					Object targetObject=null;

					if (o instanceof Pair) {
						PropertySet actionDef =(PropertySet)((Pair)o).first;
						targetObject=((Pair)o).second;
						//trace the handler and definition first
						String action_handler=(String)actionDef.getProperty("-18005");

						if (trace.isTracing (classOf.Detail)) {
							trace.print("ActionHandler:    " +action_handler.toString());
							trace.print("ActionDefinition: " +actionDef.toString());
							trace.print("Target:           " +targetObject.toString());
						}

						// Replace the target with the event console row for the selected event
						Pair firstPair = new Pair(actionDef, createEventConsoleRow());
						event.setObjSource(firstPair);
					}

					if (targetObject!=null){
						PBased stateTarget=(PBased)((PBased)(targetObject)).getProperty("-1029");

						if (stateTarget != null){
							Boolean expanded = (Boolean)stateTarget.getProperty("EVENTCONSOLE_ISEXPANDED");
							Integer expandParent = (Integer)stateTarget.getProperty("EVENTCONSOLE_EXPANDPARENT");
							boolean collapse = false;
							KeyedContext keyedContext = (KeyedContext)(this.getContext());

							// expanded == true unboxes the Boolean; either flag makes the target
							// collapse, with a view refresh, before the action runs.
							if (expanded  != null && expanded == true) {
								collapse = true;
							}
							if (expandParent != null)
								collapse = true;
							if (collapse)
								this.doCollapse((PBasedModel)targetObject, true);
						}
					}
				}

				if (trace.isTracing (classOf.Detail)) {
					trace.print ("EventConsoleAdapter " + adapterID + ": UNCLAIMED_ACTION: " + index + " Passing to TableAdapter");
				}
				// The superclass handles the action itself, including ids below 2000 that have no
				// case here.
				super.actionPerformed(event);
				
				// Refresh the view after this action, as the event table model has likely changed
				if (index == 2002) {
					this.updateComponentFromModel(null);
				}
				break;
			}
		}
		trace.exit();

	}
    
	/**
	 * Builds the link-side row for the selected row; with no selection getSelectedRow returns null
	 * and the pressed row is used.
	 */
	private EventConsoleRow createEventConsoleRow(){
		return this.createEventConsoleRow(this.getSelectedRow());
	}

	/**
	 * Copies the row's ISITSTSH fields into a new EventConsoleRow and attaches under -13029 a
	 * SITUATION model whose id is the row's -13027 value or, failing that, the situation name. A
	 * null row falls back to mousePressedRow; if that is also unreadable the returned row gets no
	 * properties here.
	 */
	private EventConsoleRow createEventConsoleRow(PBasedArray row){

		EventConsoleRow linkSide = new EventConsoleRow(this);
		if(row==null)
			row=this.getRow(mousePressedRow);
		if (row != null) {
			String SITNAME = (String)row.getProperty("ISITSTSH.SITNAME", "");
			String ORIGINNODE = (String)row.getProperty("ISITSTSH.ORIGINNODE", "");
			String NODE = (String)row.getProperty("ISITSTSH.NODE", "");
			String LCLTMSTMP = (String)row.getProperty("ISITSTSH.LCLTMSTMP", "");
			String DELTASTAT = (String)row.getProperty("ISITSTSH.DELTASTAT", "");
			String ATOMIZE = (String)row.getProperty("ISITSTSH.ATOMIZE", "");
			Integer TYPE = (Integer)row.getProperty("ISITSTSH.TYPE");
			String GBLTMSTMP = (String)row.getProperty("ISITSTSH.GBLTMSTMP", "");
			String LCLTMSTMP1 = (String)row.getProperty("ISITSTSH.LCLTMSTMP", "");
			Integer expandParent = (Integer)row.getProperty("EVENTCONSOLE_EXPANDPARENT");

			String ID = (String)row.getProperty("-13027", SITNAME);
			PBasedModel m = new PBasedModel (ID, "SITUATION", SITNAME);

			m.putProperty("-1036", true);
			m.putProperty("NAV_CTX_UNKNOWN", true);

			linkSide.putProperty("-1020", SITNAME);
			linkSide.putProperty("-16502", ORIGINNODE);
			linkSide.putProperty("-16500", LCLTMSTMP);
			linkSide.putProperty("-16506", DELTASTAT);
			linkSide.putProperty("ISITSTSH.TYPE", TYPE);
			linkSide.putProperty("ISITSTSH.GBLTMSTMP", GBLTMSTMP);
			linkSide.putProperty("ISITSTSH.LCLTMSTMP", LCLTMSTMP1);
			linkSide.putProperty("ISITSTSH.ORIGINNODE", ORIGINNODE);
			linkSide.putProperty("ISITSTSH.NODE", NODE);
			// ATOMIZE defaults to an empty string, so -16503 is set on each populated row,
			// possibly to an empty string.
			if (ATOMIZE != null && ATOMIZE.length() > 0)
				linkSide.putProperty("-16503", ATOMIZE);
			else
				linkSide.putProperty("-16503", "");

			// Only rows carrying EVENTCONSOLE_EXPANDPARENT pass it on to the link-side row.
			if (expandParent != null)
			    linkSide.putProperty("EVENTCONSOLE_EXPANDPARENT", expandParent);

			linkSide.putProperty("-13029", m);
		}
		return linkSide;
	}

	/**
	 * Link-side row used as the target object of actions; getType reports "EventConsoleRow", the
	 * same name createEventEntry and setModel put on event models.
	 */
	private static class EventConsoleRow extends EventFlyoverRow {

		private final EventConsoleAdapter owner;

		private EventConsoleRow(EventConsoleAdapter owner) {
				this.owner = owner;
		}

		@Override
		public String getType()
		{
			return "EventConsoleRow";
		}

	}

	/**
	 * Follows the target's -1029 row to its -1025 MappedEvent and builds a locator from cells 2
	 * and 3 of the first row of its dataTable. Returns null when the row or the event is missing;
	 * the casts assume those properties hold a MutablePBased and a MappedEvent.
	 */
	public PBasedModel getTargetLocator(PBased target) {  
        Function trace = unit.entry (entryOf.Public, "getTargetLocator()");
		PBasedModel nodeLocator = null;
 
		MutablePBased state = (MutablePBased)target.getProperty("-1029");
 
		if (state == null) {
			if (trace.isTracing (classOf.Detail)) {
				 trace.print ("STATE property missing from Target");
			}
		}
		else {
			MappedEvent eventInfo = (MappedEvent)state.getProperty("-1025");
			if (eventInfo == null) {
				 if (trace.isTracing (classOf.Detail)) {
					trace.print ("ENVIRONMENT property missing from Target STATE");
				}
			}
			else {
				 // The first row of the event info dataTable holds the object id and object type
				 PBasedTable dataTable = (PBasedTable)(eventInfo.dataTable);
				 String objID = (String)(dataTable.getCell(0, 2));
				 String objType = (String)(dataTable.getCell(0, 3));
				 if (trace.isTracing (classOf.Detail)) {
					trace.print ("ObjectID: " + objID + "  ObjectType: " + objType);
				}
				nodeLocator = new PBasedModel (objID, objType);
			}
		}
		if (trace.isTracing (classOf.Detail)) {
			if (nodeLocator == null)
				trace.print ("NodeLocator not found");
			else
				trace.print ("NodeLocator: " + nodeLocator.toString());
		}
		return (PBasedModel)(trace.exitFunction (nodeLocator));
	}

	/**
	 * Resolves the locator through the navigator; null when the locator or the navigator is
	 * missing, or when the navigator finds no node.
	 */
	public PBasedModel getTargetNode(PBased target) {  
        Function trace = unit.entry (entryOf.Public, "getTargetNode()");
		PBasedModel nodeModel = null;
		
		PBasedModel targetLocator = this.getTargetLocator(target);
		if (targetLocator == null) {
			if (trace.isTracing (classOf.Detail)) {
				 trace.print ("Error: Could not get Locator for Target node. Skipping");
			}
		}
		else {
			Navigator navigator = CNPClientMgr.getNavigator (appContext);
			if (navigator == null) {
				if (trace.isTracing (classOf.Error)) {
					trace.print ("Error: Could not get Navigator. Skipping");
				}
			}
			else {
				nodeModel = (PBasedModel)navigator.getNode(targetLocator,true);
			}
		}
		if (trace.isTracing (classOf.Detail)) {
			if (nodeModel == null)
				trace.print ("Node not found");
			else
				trace.print ("Node: " + nodeModel.toString());
		}
		return (PBasedModel)(trace.exitFunction (nodeModel));
	}

	/**
	 * Reads cacheModel under the context lock, the same lock doExpand and agingTimerFired hold
	 * while touching rows. Returns null for a missing cache or an index outside 0 to rowCount - 1.
	 */
	public PBasedArray getCacheModelRow(int index) {
		Function trace = unit.entry (entryOf.Public, "getCacheModelRow()");
		PBasedArray eventEntry = null;
		if (cacheModel != null) {
			synchronized (keyedContext.getContextLock()) {
				int rowCount = ((PBasedTable)cacheModel).getRowCount();
				if (index >= 0 && index < rowCount) {
					Object tableRow = ((PBasedTable)cacheModel).getRow(index);
					if (tableRow != null && tableRow instanceof PBasedArray) {
						eventEntry = (PBasedArray)tableRow; 
					}
				}
				else {
					if (trace.isTracing (classOf.Detail)) {
						trace.print ("Index out of range. Input index: " + index + " Number of rows: " + rowCount);
					}
				}
			}
		}
		return (PBasedArray)trace.exitFunction(eventEntry);
	}

 	/**
 	 * True when DELTASTAT is "N" and also when the row cannot be read. isEventDeleted and
 	 * isEventStopped follow the same pattern for "D" and "P".
 	 */
 	public boolean isEventClosed (int row)
	{
 		Function trace=unit.entry(entryOf.Public,"isEventClosed()");
		boolean eventClosed = true;

 		PBasedArray eventEntry = getCacheModelRow(row);

		if (eventEntry == null) {
			if (trace.isTracing(classOf.Detail)) {
				trace.print("Row " + row + " not retrievable");
			}
		}
		else {
			String status = (String)eventEntry.getProperty("ISITSTSH.DELTASTAT");
			if (trace.isTracing(classOf.Detail)) {
				trace.print("Row " + row + " status: " + status);
			}
			if (!(status.equals("N")))
				eventClosed=false;
		}
 		return trace.exitFunction(eventClosed);
	}

	public boolean isEventDeleted (int row)
	{
 		Function trace=unit.entry(entryOf.Public,"isEventDeleted()");
		boolean eventDeleted = true;

 		PBasedArray eventEntry = getCacheModelRow(row);

		if (eventEntry == null) {
			if (trace.isTracing(classOf.Detail)) {
				trace.print("Row " + row + " not retrievable");
			}
		}
		else {
			String status = (String)eventEntry.getProperty("ISITSTSH.DELTASTAT");
			if (trace.isTracing(classOf.Detail)) {
				trace.print("Row " + row + " status: " + status);
			}
			if (!(status.equals("D")))
				eventDeleted = false;
		}
 		return trace.exitFunction(eventDeleted);
	}

	public boolean isEventStopped (int row)
	{
 		Function trace=unit.entry(entryOf.Public,"isEventStopped()");
		boolean eventStopped = true;

 		PBasedArray eventEntry = getCacheModelRow(row);

		if (eventEntry == null) {
			if (trace.isTracing(classOf.Detail)) {
				trace.print("Row " + row + " not retrievable");
			}
		}
		else {
			String status = (String)eventEntry.getProperty("ISITSTSH.DELTASTAT");
			if (trace.isTracing(classOf.Detail)) {
				trace.print("Row " + row + " status: " + status);
			}
			if (!(status.equals("P")))
				eventStopped = false;
		}
 		return trace.exitFunction(eventStopped);
	}
	 
	public void layout (boolean newSize)
	{
		Function trace = unit.entry (entryOf.Public, "layout()");

		super.layout(newSize);

		trace.exit();
	}
	 
	/**
	 * Final; returns cacheModel, the console's own cache table, which is null until the cache is
	 * first built.
	 */
	public final PBasedModel getModel ()
	{
		Function trace = unit.entry (entryOf.Public, "getModel()");
		return (PBasedModel)(trace.exitFunction (cacheModel));
	}

	/**
	 * Shows the selected event in the navigator. Needs a selected row and a single TreeAdapter in
	 * the navigator's SGraphContext. Child rows of an expanded event get a MappedEvent rebuilt
	 * from their own fields and sent to the navigator context; other rows are located as a tree
	 * node, expanding a branch once if needed, and passed to the tree adapter.
	 */
	public void eventResultsSelected (ActionAdapterEvent actionAdapterEvent)
	{
		Function trace = unit.entry (entryOf.Public, "eventResultsSelected()");

		if (trace.isTracing (classOf.Detail)) {
			trace.print ("EventConsoleAdapter " + adapterID + " SelectedRow: " + selectedRow + " SelectedColumn: " + selectedColumn);
		}
		if (selectedRow == -1) {
			if (trace.isTracing (classOf.Detail)) {
				trace.print ("EventConsoleAdapter " + adapterID + " Row not selected. Skipping");
			}
		}
		else {
					
			TreeAdapter treeAdapter = (TreeAdapter) this.getAdapterForEventResults ();
			if (treeAdapter == null) {
				if (trace.isTracing (classOf.Detail)) {
					trace.print ("EventConsoleAdapter " + adapterID + " Adapter for Event Results not found.");
				}
			}
			else {
				PBasedArray row = this.getSelectedRow();
				Integer haveAChild = (Integer)row.getProperty("EVENTCONSOLE_EXPANDPARENT");

				// A child row carries its parent's -1025 MappedEvent, so a new one is made with
				// this row's situation name, local timestamp and origin node, sharing the
				// remaining fields with the parent's.
				if (haveAChild != null) {
					// Build a MappedEvent for this child row from the row's own
					// values and the row's original MappedEvent
					MappedEvent oldMappedEvent = (MappedEvent)row.getProperty("-1025");
					Sequence children = oldMappedEvent.extra;
					
					MappedEvent mappedEventForSelectedEvent = new MappedEvent();
					
					mappedEventForSelectedEvent.id = (String)row.getProperty("ISITSTSH.SITNAME");
					mappedEventForSelectedEvent.CTtimeStamp = (String)row.getProperty("ISITSTSH.LCLTMSTMP");
					// ISITSTSH.LCLTMSTMP must be present, since it is trimmed and converted here.
					mappedEventForSelectedEvent.timeStamp = FW_Utility.calendarFromCTTimeStamp(mappedEventForSelectedEvent.CTtimeStamp.trim(), true).getTime();
					mappedEventForSelectedEvent.type = oldMappedEvent.type;
					mappedEventForSelectedEvent.supplierId = oldMappedEvent.supplierId;
					mappedEventForSelectedEvent.sourceId = (String)row.getProperty("ISITSTSH.ORIGINNODE");
					mappedEventForSelectedEvent.text = oldMappedEvent.text;
					mappedEventForSelectedEvent.stateName = oldMappedEvent.stateName;
					mappedEventForSelectedEvent.severity = oldMappedEvent.severity;
					mappedEventForSelectedEvent.extraType = oldMappedEvent.extraType;
					mappedEventForSelectedEvent.extraMap = oldMappedEvent.extraMap;
					mappedEventForSelectedEvent.data = oldMappedEvent.data;
                    
					// Copy the extra data, replacing the timestamps with the ones of this row
					Array childrenClone = new Array();
					childrenClone.add(children.at(0));
					childrenClone.add(children.at(1));
					childrenClone.add(children.at(2));
					childrenClone.add(children.at(3));
					childrenClone.add(row.getProperty("ISITSTSH.GBLTMSTMP"));
					childrenClone.add(row.getProperty("ISITSTSH.LCLTMSTMP"));
					childrenClone.add(children.at(6));
					childrenClone.add(children.at(7));
					childrenClone.add(children.at(8));
	
					mappedEventForSelectedEvent.extra = childrenClone;					
					
					((PushKeyedContext)(this.getContext())).getNavigatorContext().eventSelected(row, mappedEventForSelectedEvent);
				}
				else {
					// Top-level rows send the tree adapter a property set holding the situation
					// name, origin node, timestamps and type taken from the row.
					PropertySet thePropertySetForEventSelected = new PropertySet();
					thePropertySetForEventSelected.putProperty("-1020", row.getProperty("ISITSTSH.SITNAME", ""));
					thePropertySetForEventSelected.putProperty("-16502", row.getProperty("ISITSTSH.ORIGINNODE", ""));
					thePropertySetForEventSelected.putProperty("-16500", row.getProperty("ISITSTSH.GBLTMSTMP", ""));
					thePropertySetForEventSelected.putProperty("-16505", row.getProperty("-16505"));
					thePropertySetForEventSelected.putProperty("ISITSTSH.LCLTMSTMP", row.getProperty("ISITSTSH.LCLTMSTMP"));
					thePropertySetForEventSelected.putProperty("ISITSTSH.GBLTMSTMP", row.getProperty("ISITSTSH.GBLTMSTMP"));
					thePropertySetForEventSelected.putProperty("ISITSTSH.TYPE", row.getProperty("ISITSTSH.TYPE"));
					MappedEvent theMappedEventForSelectedEvent = (MappedEvent)row.getProperty("-1025");
					if (theMappedEventForSelectedEvent == null) {
						if (trace.isTracing (classOf.Detail)) {
							trace.print ("EventConsoleAdapter " + adapterID + " Row " + selectedRow + " missing EventInfo");
						}
					}
					else {
						PBasedArray theNodeIDPath = new PBasedArray();
						PBasedTable theNodeInfo = theMappedEventForSelectedEvent.dataTable;
						int numRows = theNodeInfo.getRowCount();
						// Builds a two-step path from column 2 of the last two dataTable rows,
						// last row first; the table needs at least two rows. Example: with 3 rows
						// the path is cell(2,2) then cell(1,2).
						for (int i = numRows-1; i >= numRows-2; i--) {
							
							PropertySet theNodeID = new PropertySet(1);
							String nodeID = (String)(theNodeInfo.getCell(i, 2));
							if (trace.isTracing (classOf.Detail)) {
								trace.print ("Event node item: " + nodeID);
							}
							theNodeID.putProperty("-1020", nodeID);
							theNodeIDPath.add(theNodeID);
						}
		
						Object [] relevantNodes = null;
						boolean success = false;
						// In this process, we convert property paths into structural paths, and then load the model. 
						relevantNodes = ((PBasedTree)(treeAdapter.getModel())).getPathForPropertyPath(theNodeIDPath);
						// A null or empty result means no tree node matched the property path in
						// the current tree model.
						if (relevantNodes != null && relevantNodes.length > 0) {
							success = true;
						}
						else { 
							if (trace.isTracing (classOf.Error)) {
								trace.print ("Error: Unable to locate tree node associated with selected event");
								trace.print ("Error: NodeIDPath: " + theNodeIDPath);
								trace.print ("       Event:      " + thePropertySetForEventSelected);
							}

							// Second attempt: expand the navigator branch named by element 2 of
							// the event's first data entry, then resolve the same path again. An
							// exception in that attempt is traced and leaves success false.
							Navigator navigator = CNPClientMgr.getNavigator (this.getAppContext());
							Context tempContext = navigator.getCurrentContext();
							if (tempContext != null && tempContext instanceof SGraphContext) {
								try {
									if (theMappedEventForSelectedEvent != null) {
										Array eventInfo = (Array)theMappedEventForSelectedEvent.data;
										String ITEMMGRP = (String)(((Array)eventInfo.at(0)).at(2));

										String [] tree = new String[1];
										tree[0] = ITEMMGRP;
										((SGraphContext)tempContext).expandBranch(tree, true);
										relevantNodes = ((PBasedTree)(treeAdapter.getModel())).getPathForPropertyPath(theNodeIDPath);
										if (relevantNodes != null && relevantNodes.length > 0) {
											success = true;
										}
									}
								}
								catch (Exception ex) {
									if (trace.isTracing (classOf.Error)) {
										trace.print ("Exception attempting to expand branch.");
										trace.print ("Exception noted: " + ex);
									}
								}
							}
						}
						if (success) {
							// The last node of the returned path is the one handed to the tree
							// adapter together with the event's properties.
							PBased resultNode = (PBased)relevantNodes[relevantNodes.length - 1];
							if (trace.isTracing (classOf.Detail)) {
								trace.print ("Node associated with selected event: " + resultNode.toString());
							}
							treeAdapter.eventSelected(resultNode, thePropertySetForEventSelected);
						}
					}
				}
			}
		}
		trace.exit();
	}
	 
	/**
	 * Null when nothing is selected (selectedRow -1); otherwise the row comes from getRow with its
	 * bounds check.
	 */
	public PBasedArray getSelectedRow(){
		Function trace = unit.entry (entryOf.Public, "getSelectedRow()");
		PBasedArray row = null;
 
		if (trace.isTracing (classOf.Detail)) {
			trace.print ("EventConsoleAdapter " + adapterID + " SelectedRow: " + selectedRow + " SelectedColumn: " + selectedColumn);
		}
		if (selectedRow == -1) {
			if (trace.isTracing (classOf.Detail)) {
				trace.print ("EventConsoleAdapter " + adapterID + " Row not selected. Skipping");
			}
		}
		else
			row = getRow(selectedRow);
		return (PBasedArray)(trace.exitFunction (row));
	}
 
	/**
	 * Returns the main table model's row for a view index, or null for a negative or too large
	 * index or a missing table. The returned row is tagged -1021A "ISITSTSH" on each read.
	 */
	public PBasedArray getRow(int getRowNum){
		Function trace = unit.entry (entryOf.Public, "getRow()");
		PBasedArray row = null;

		if(getRowNum >= 0){		
			JTable table = getTableComponent();
			if (table != null) {
				TableModelAdapter model = (TableModelAdapter)table.getModel();
				int rowCount = model.getRowCount();
				if(getRowNum >= rowCount){
					if (trace.isTracing (classOf.Detail)) {
						trace.print ("EventConsoleAdapter " + adapterID + " input row number " + getRowNum + " invalid for row count " + rowCount);
					}
				}
				else{
					row = (PBasedArray)model.getRow(getRowNum, false);		
					if (row != null)
						row.putProperty("-1021A", "ISITSTSH");		
				}
			}
		}
		return (PBasedArray)(trace.exitFunction (row));
	}
 
	/**
	 * Returns the navigator's tree adapter only when the navigator's current context is an
	 * SGraphContext holding exactly one adapter and that adapter is a TreeAdapter; any other
	 * arrangement yields null.
	 */
	public Adapter getAdapterForEventResults()
	{
		Function trace = unit.entry (entryOf.Public, "getAdapterForEventResults()");
		Adapter treeAdapter = null;

		Navigator navAdapter = CNPClientMgr.getNavigator (this.getAppContext());
		if (navAdapter == null) {
			 if (trace.isTracing (classOf.Detail)) {
				 trace.print ("EventConsoleAdapter " + adapterID + " Navigator not found. Skipping");
			 }
		 }
		else {
			Context currentContext = navAdapter.getCurrentContext();
			if (trace.isTracing (classOf.Detail)) {
				trace.print ("Navigator Context is " + currentContext.getClass().getName());
			}
			if (! (currentContext instanceof SGraphContext)) {
				if (trace.isTracing (classOf.Detail)) {
					trace.print ("Navigator Context is not SGraphContext. Skipping");
				}
			}
			else {
				SGraphContext sGraphContext = (SGraphContext)currentContext;
				int numberOfAdapters = sGraphContext.getAdapterListSize();
				if (numberOfAdapters != 1) {
					if (trace.isTracing (classOf.Detail)) {
						trace.print ("Warning: Navigator context associated with " + numberOfAdapters + " active Adapters");
					}
				}
				else {
					Adapter adapter = sGraphContext.getAdapter(0);
					if (trace.isTracing (classOf.Detail)) {
						trace.print ("SGraphContext Adapter is " + adapter.getClass().getName() + " " + adapter.adapterID);
					}
					if (! (adapter instanceof TreeAdapter)) {
						if (trace.isTracing (classOf.Detail)) {
                     		trace.print ("SGrahpContext is not TreeAdapter. Skipping");
						}
					}
					else {
						treeAdapter = adapter;
					}
				}   
			}
		}
		return (Adapter)(trace.exitFunction (treeAdapter));
	}

	/**
	 * Drops pureEventRow and the bundle after superclass cleanup; methods that read bundle, such
	 * as refreshes, popups and row header setup, must not run afterwards.
	 */
	public void cleanup ()
	{
		Function trace = unit.entry (entryOf.Public, "cleanup()");

		super.cleanup();

		this.pureEventRow = null;

		this.bundle = null;

		trace.exit();
	}

	/**
	 * Creates the toolbar lazily and returns the same one on later calls; initialize may already
	 * have created it.
	 */
	public ToolBarAdapter buildToolBar()
	{
		Function trace = unit.entry (entryOf.Public, "buildToolBar()");

		if(toolBarContainer == null)
			toolBarContainer = new ToolBarContainer (this);

		return (ToolBarAdapter)(trace.exitFunction (toolBarContainer.getToolBar()));
	}

	/**
	 * JPanel holding the toolbar's actions, buttons and labels. Each action dispatches to the
	 * owning adapter and carries this container as its object. The filter actions become toggle
	 * buttons that initialize and actionPerformed read; pause and resume share one button whose
	 * resource group is swapped.
	 */
	private static class ToolBarContainer extends JPanel {
		private final EventConsoleAdapter owner;
		ToolBarAdapter toolBar;
		ActionAdapter filterCritical;
		ActionAdapter filterWarning;
		ActionAdapter filterInfo;
		ActionAdapter filterOpen;
		ActionAdapter filterStopped;
		ActionAdapter filterProblem;
		ActionAdapter filterAck;
		ActionAdapter consolePauseResume;
		ActionAdapter consolePause;
		ActionAdapter consoleResume;
	
		JLabel labelFilteredCount;
		JLabel labelFilteredCountValue;
		JLabel labelFilteredName;
		JLabel labelFilteredNameValue;

		ActionListener actionListener;
		JToggleButton buttonCritical;
		JToggleButton buttonWarning;
		JToggleButton buttonInfo;
		JToggleButton buttonOpen;
		JToggleButton buttonStopped;
		JToggleButton buttonProblem;
		JToggleButton buttonAck;
		JButton buttonPauseResume;
		
		public ToolBarContainer (EventConsoleAdapter adapter)
		{
	 		Function trace = unit.entry (entryOf.Public, "ToolBarContainer()");
			this.owner = adapter;
			// Falls back to the safe app context when the adapter has none yet.
			CNPAppContext appContext = null;
			appContext = this.owner.getAppContext();
			if (appContext == null)
				appContext = CNPAppContextMgr.getSafeAppContext();

			this.setName(this.owner.getCurrentViewportId());
			this.toolBar = new ToolBarAdapter(appContext);

			if(this.filterCritical == null)
				this.filterCritical = new ActionAdapter(this.owner, EventConsoleAdapter.Action.FILTER_CRITICAL,
					ResString.getString("FILTER_CRITICAL"),
					new ImageIcon(ResImage.getImage("FILTER_CRITICAL_ICON_S")));
			this.filterCritical.setObject(this);
			// addAction with true creates a toggle button; its reference is kept so state restore
			// can press it.
			this.buttonCritical = this.toolBar.addAction(this.filterCritical,true);
			
			if(this.filterWarning == null)
				this.filterWarning = new ActionAdapter(this.owner, EventConsoleAdapter.Action.FILTER_WARNING,
					ResString.getString("FILTER_WARNING"),
					new ImageIcon(ResImage.getImage("FILTER_WARNING_ICON_S")));
			this.filterWarning.setObject(this);
			this.buttonWarning = this.toolBar.addAction(this.filterWarning,true);
			
			if(this.filterInfo == null)
				this.filterInfo = new ActionAdapter(this.owner, EventConsoleAdapter.Action.FILTER_INFO,
					ResString.getString("FILTER_INFO"),
					new ImageIcon(ResImage.getImage("FILTER_INFO_ICON_S")));
			this.filterInfo.setObject(this);
			this.buttonInfo = this.toolBar.addAction(this.filterInfo,true);
			
			this.toolBar.addSeparator(null);

			if(this.filterOpen == null)
				this.filterOpen = new ActionAdapter(this.owner, EventConsoleAdapter.Action.FILTER_OPEN,
					ResString.getString("FILTER_OPEN"),
					new ImageIcon(ResImage.getImage("FILTER_OPEN_ICON_S")));
			this.filterOpen.setObject(this);
			this.buttonOpen = this.toolBar.addAction(this.filterOpen,true);
			
			if(this.filterAck == null)
				this.filterAck = new ActionAdapter(this.owner, EventConsoleAdapter.Action.FILTER_ACK,
					ResString.getString("FILTER_ACK"),
					new ImageIcon(ResImage.getImage("FILTER_ACK_ICON_S")));
			this.filterAck.setObject(this);
			this.buttonAck = this.toolBar.addAction(this.filterAck,true);
			
			if(this.filterStopped == null)
				this.filterStopped = new ActionAdapter(this.owner, EventConsoleAdapter.Action.FILTER_STOPPED,
					ResString.getString("FILTER_STOPPED"),
					new ImageIcon(ResImage.getImage("FILTER_STOPPED_ICON_S")));
			this.filterStopped.setObject(this);
			this.buttonStopped = this.toolBar.addAction(this.filterStopped,true);
			
			if(this.filterProblem == null)
				this.filterProblem = new ActionAdapter(this.owner, EventConsoleAdapter.Action.FILTER_PROBLEM,
					ResString.getString("FILTER_PROBLEM"),
					new ImageIcon(ResImage.getImage("FILTER_PROBLEM_ICON_S")));
			this.filterProblem.setObject(this);
			this.buttonProblem = this.toolBar.addAction(this.filterProblem,true);
			
			this.toolBar.addSeparator(null);

			//CONSOLE_PAUSE is an overloaded button
			if(this.consolePauseResume == null)
				this.consolePauseResume = new ActionAdapter(this.owner, EventConsoleAdapter.Action.CONSOLE_PAUSE_RESUME, new ResourceGroup("CONSOLE_PAUSE"));
			this.consolePauseResume.setObject (this);
			this.consolePauseResume.setText(ResString.getString("CONSOLE_PAUSE"));
			this.buttonPauseResume = this.toolBar.addAction(this.consolePauseResume);

			// consolePause and consoleResume are not added to the toolbar; their resource groups
			// are the two looks of the pause/resume button, which starts with the pause group.
			if(this.consolePause == null)
				this.consolePause = new ActionAdapter(this.owner, EventConsoleAdapter.Action.CONSOLE_PAUSE, new ResourceGroup("CONSOLE_PAUSE"));
			this.consolePause.setObject(this);
			this.consolePauseResume.setResourceGroup (this.consolePause.getResourceGroup());
			this.consolePause.setText(ResString.getString("CONSOLE_PAUSE"));

			if(this.consoleResume == null)
				this.consoleResume = new ActionAdapter(this.owner, EventConsoleAdapter.Action.CONSOLE_RESUME, new ResourceGroup("CONSOLE_RESUME"));
			this.consoleResume.setObject(this);
			this.consoleResume.setText(ResString.getString("CONSOLE_RESUME"));

			this.toolBar.addSeparator(null);

			// The font name comes from the owner's bundle, so the owner must not have been cleaned
			// up yet.
			String fontName = adapter.bundle.getString("font0002");

			// Count labels: a plain caption and a bold value, both filled by updateFilteredCount.
			if(this.labelFilteredCount == null) {
				this.labelFilteredCount = new JLabel("");
				this.labelFilteredCount.setFont(new Font(fontName, Font.PLAIN, 12));
				this.labelFilteredCount.setForeground(Color.darkGray);
			}

			this.toolBar.addComponent(this.labelFilteredCount);

			if(this.labelFilteredCountValue == null) {
				this.labelFilteredCountValue = new JLabel("");
				this.labelFilteredCountValue.setFont(new Font(fontName, Font.BOLD, 12));
				labelFilteredCountValue.setForeground(Color.darkGray);
			}

			this.toolBar.addComponent(this.labelFilteredCountValue);

			this.toolBar.addSeparator(null);

			// Item filter labels in blue, filled by updateFilteredCount when navFilterName is not
			// empty.
			if(this.labelFilteredName == null) {
				this.labelFilteredName = new JLabel("");
				this.labelFilteredName.setFont(new Font(fontName, Font.PLAIN, 12));
				this.labelFilteredName.setForeground(Color.blue);
			}

			this.toolBar.addComponent(this.labelFilteredName);

			if(this.labelFilteredNameValue == null) {
				this.labelFilteredNameValue = new JLabel("");
				this.labelFilteredNameValue.setFont(new Font(fontName, Font.BOLD, 12));
				labelFilteredNameValue.setForeground(Color.blue);
			}

			this.toolBar.addComponent(this.labelFilteredNameValue);
			
			trace.exit();
		}
		
		public ToolBarAdapter getToolBar() {
			return toolBar;
		}

		public void setToolBarAdapter(ToolBarAdapter toolBarAdapter) {
			this.toolBar = toolBarAdapter;
		}

		public ActionAdapter getFilterCritical() {
			return filterCritical;
		}

		public ActionAdapter getFilterWarning() {
			return filterWarning;
		}

		public ActionAdapter getFilterInfo() {
			return filterInfo;
		}

		public ActionAdapter getFilterOpen() {
			return filterOpen;
		}

		public ActionAdapter getFilterStopped() {
			return filterStopped;
		}

		public ActionAdapter getFilterProblem() {
			return filterProblem;
		}
		
		public ActionAdapter getFilterAck() {
			return filterAck;
		}

		public ActionAdapter getConsolePauseResume() {
			return consolePauseResume;
		}

		public ActionAdapter getConsolePause() {
			return consolePause;
		}
		public ActionAdapter getConsoleResume() {
			return consoleResume;
		}

		public JLabel getLabelFilteredCount() {
			return labelFilteredCount;
		}

		public JLabel getLabelFilteredCountValue() {
			return labelFilteredCountValue;
		}

		public JLabel getLabelFilteredName() {
			return labelFilteredName;
		}

		public JLabel getLabelFilteredNameValue() {
			return labelFilteredNameValue;
		}

		public JToggleButton getCriticalButton() {
			return buttonCritical;
		}
		public JToggleButton getWarningButton() {
			return buttonWarning;
		}
		public JToggleButton getInfoButton() {
			return buttonInfo;
		}
		public JToggleButton getOpenButton() {
			return buttonOpen;
		}
		public JToggleButton getStoppedButton() {
			return buttonStopped;
		}
		public JToggleButton getProblemButton() {
			return buttonProblem;
		}
		public JToggleButton getAckButton() {
			return buttonAck;
		}
		public JButton getPauseResumeButton() {
			return buttonPauseResume;
		}
		/**
		 * Called when this ToolBarContainer is going away
		 */
		public void cleanup( )
		{
		    // Releases the toolbar adapter; the buttons and labels are left as they are.
		    Function trace = unit.entry(entryOf.Public, "cleanup()");
			if (toolBar != null) {
				toolBar.cleanup();
			}
		    trace.exit();
  		}

	}  
   
 	/**
 	 * Sets the paused flag and switches the button to the resume look, which actionPerformed
 	 * checks to decide that the next press resumes. Called from the scroll listener as well as
 	 * from the button.
 	 */
 	final public void consolePause() {
		Function trace = unit.entry(entryOf.Public, "consolePause()");
		consolePaused = true;
		this.toolBarContainer.getConsolePauseResume().setResourceGroup (this.toolBarContainer.getConsoleResume().getResourceGroup());
		trace.exit();
	} 
	
	/**
	 * Runs the resume on the event dispatch thread, queued when called from elsewhere.
	 */
	final public void consoleResume() {
		Function trace = unit.entry(entryOf.Public, "consoleResume()");
		if (SwingUtilities.isEventDispatchThread()) { 
			_consoleResume();
		} else {
			Runnable updateGui = new Runnable() { 
				public void run() { 
					_consoleResume();
				} 
			}; 
			SwingUtilities.invokeLater(updateGui); 
		}
		trace.exit();
	} 
	
	/**
	 * Scrolls to the top before clearing the flag; at the origin adjustmentValueChanged returns
	 * early, so this scroll does not pause the console again. If updates arrived while paused the
	 * cache is cleared and rebuilt by a full refresh; otherwise the existing table is kept.
	 */
	final private void _consoleResume() {
		Function trace = unit.entry(entryOf.Public, "_consoleResume()");
		this.getTableComponent().scrollRectToVisible(new Rectangle(0,0,0,0));
		consolePaused = false;
		if (updatesWhilePaused) {
			clearCache();
			updateComponentFromModel(null);
		}
		this.toolBarContainer.getConsolePauseResume().setResourceGroup (this.toolBarContainer.getConsolePause().getResourceGroup());
		trace.exit();
	}
	
	/**
	 * Asks expandEvent to expand each remembered UID again; runUpdateComponentFromModel passes
	 * false, so no refresh, busy cursor or scroll happens per event.
	 */
	public void setEventsExpanded (boolean isViewInit) {
		Function trace = unit.entry(entryOf.Public, "setEventsExpanded()");

		if (expandedEvents != null) {
			for (int j=0; j<expandedEvents.size(); j++) {
				Integer UID = (Integer)expandedEvents.elementAt(j);
				this.expandEvent(UID, isViewInit);
		   	}
		}

		trace.exit();
	}

	/**
	 * Finds the UID in cacheMap and expands it. For an already expanded event the first row its
	 * OrderedMap enumerates is used; for a single row, that row. A UID not in the cache does
	 * nothing, and the UID becomes the entry's -1020 value.
	 */
	public void expandEvent (Integer UID, boolean isViewInit) {
		Function trace = unit.entry(entryOf.Public, "expandEvent()");
		PBasedModel expandRequestTarget = null;
		Object mappedEvent = cacheMap.get((Object)UID);

		if (mappedEvent != null) {
			if (mappedEvent instanceof OrderedMap) {
				Enumeration e = ((OrderedMap)mappedEvent).elements();
				Object o = e.nextElement();
				if (o instanceof PBasedArray)
					expandRequestTarget = this.createEventEntry ((PBasedArray)o, UID.intValue());
			}
			else if (mappedEvent instanceof PBasedArray) {
				expandRequestTarget = this.createEventEntry ((PBasedArray)mappedEvent, UID.intValue());
			}
		}

		if (expandRequestTarget != null) {
 			doExpand(expandRequestTarget, isViewInit);
		}

		trace.exit();
	}

	/**
	 * Wraps an event row in an EventConsoleRow model: name from -13022, else ISITSTSH.SITNAME,
	 * else "UNNAMED"; severity from -4275, else -1; and the row itself under -1029, where
	 * doExpand, doCollapse, buildPopup and mouseReleased read it back. The row is tagged -1021A
	 * "ISITSTSH" first. A null row gives null.
	 */
	public PBasedModel createEventEntry (PBasedArray eventData, int UID) {
		Function trace = unit.entry(entryOf.Public, "createEventEntry(pbased)");
		PBasedModel eventEntry = null;

		if (eventData != null) {
			eventData.putProperty("-1021A", "ISITSTSH");
			String sitName = (String)eventData.getProperty("-13022");
			if (sitName == null || sitName.length() == 0)
				sitName = (String)eventData.getProperty("ISITSTSH.SITNAME");
			if (sitName == null || sitName.length() == 0)
				sitName = "UNNAMED";
			int severity = -1;
			Integer sev = (Integer)eventData.getProperty("-4275");
			if (sev != null)
				severity = sev.intValue();

			eventEntry = new PBasedModel("EventConsoleRow");
			eventEntry.putProperty("-1020", new Integer (UID));
			eventEntry.putProperty("-1021", "EventConsoleRow");
			eventEntry.putProperty("-1022", sitName);
			eventEntry.putProperty("-1029", eventData);
			eventEntry.putProperty("-2003", eventData.getProperty("-2003", ""));
			eventEntry.putProperty("-1036", new Boolean (true));

			eventEntry.putProperty("-4275", new Integer(severity));
			eventEntry.putProperty("ISITSTSH.SITNAME", eventData.getProperty("ISITSTSH.SITNAME", ""));
			eventEntry.putProperty("ISITSTSH.ORIGINNODE", eventData.getProperty("ISITSTSH.ORIGINNODE", ""));
			eventEntry.putProperty("ISITSTSH.ATOMIZE", eventData.getProperty("ISITSTSH.ATOMIZE", ""));
			eventEntry.putProperty("ISITSTSH.NODE", eventData.getProperty("ISITSTSH.NODE", ""));
		}

		return (PBasedModel)trace.exitFunction(eventEntry);
	}

	/**
	 * Adds or updates a quick predicate "#" plus attribute name EQ the attribute-formatted value
	 * in the state's filter expression, creating the expression and its quick list when missing,
	 * then regroups it with sortExpressions and stores it back. The caller refreshes afterwards,
	 * as filterConsole does. State must not be null.
	 */
	public void addConsoleFilter(Attribute attr, String value)
	{
		Function trace = unit.entry(entryOf.Public, "addConsoleFilter()");

		if (trace.isTracing (classOf.Detail)) {
			trace.print ("EventConsoleAdapter " + adapterID + " Displaying event table entries with value ResId: " + value);
		}
		// Get labels
		String colName = (String)attr.getProperty("-1022");
		String attName = (String)attr.getProperty("-1020");
		Number attLength = (Number)attr.getProperty("-16005");

		// Format the value for the predicate to use
		String predValue = attr.format(value, false);
		boolean matched = false;

		if (trace.isTracing(classOf.Detail)) {
			trace.print("EventConsoleAdapter " + adapterID + " ColumnName: " + colName + " AttributeName: " + attName);
		}

		MutablePBased state = (MutablePBased)this.getState();

		MutablePBased filPBased = (MutablePBased)state.getProperty("-4050");
		ExpressionDefinition expr = null;

		if(filPBased == null) {
          	if(trace.isTracing (classOf.Detail))
               	trace.print ("EventConsoleAdapter " + adapterID + ": STATE.FILTERS property is null");
		}
		else
			expr =(ExpressionDefinition)filPBased.getProperty("-4051A");	
		
		if(expr == null) {
        	if(trace.isTracing (classOf.Detail))
        		trace.print ("EventConsoleAdapter " + adapterID + ": STATE.EVENTCONSOLE_FILTER property is null");
			expr=new ExpressionDefinition("FilterExpression");
		}
		
		ExpressionList quickEntries =null;
		ExpressionPredicate quickPredicate = null;

		Enumeration expressionEnum; // Elements from an ExpressionList

		int count;
		String requiredPredicate = null;

		//Enumerate the ExpressionDefinition (expr) first to get the QuickFilter ExpressionList.
		requiredPredicate = "#" + attName;
		// The search stops at the first quick list, whether or not it holds the predicate. If no
		// list breaks the loop, quickEntries is left at the last list enumerated, which may not be
		// quick.
		expressionEnum = expr.elements();
		if (expressionEnum != null) {
			count = 0;
			while (expressionEnum.hasMoreElements()){
				quickEntries = (ExpressionList)expressionEnum.nextElement();
				if(quickEntries != null && quickEntries.isQuick()){
   					count++;    
					Enumeration elements = quickEntries.elements();
					if(elements != null) {
						quickPredicate=null;
						// Check if requiredAttribute is in the QuickFillter ExpressionList
						while (elements.hasMoreElements()) {
							ExpressionPredicate tPredicate = (ExpressionPredicate) elements.nextElement();
							if(tPredicate.id().equalsIgnoreCase(requiredPredicate)){
								quickPredicate = tPredicate;
								break;
							}
						}
						// Log trace for debug
						if (trace.isTracing (classOf.Detail)) {
							if(quickPredicate == null) {
								trace.print ("EventConsoleAdapter " + adapterID + ": attribute token " + requiredPredicate +
									" not found in QuickExpressionList ");
							}else {
								trace.print ("EventConsoleAdapter " + adapterID + ": attribute token " + requiredPredicate +
									" found in QuickExpressionList ");
							}
						}
						break;
					}
					else {
						// The quick list has no inner expressions; a new predicate
						// is created for it below
						if (trace.isTracing (classOf.Detail)) {
							trace.print ("KeyedTableAdapter " + adapterID + ": QuickFilter " +
								"ExpressionList " + count + " is empty (no inner expressions)");
						}
						break;
					}
				}
			}
			if (trace.isTracing (classOf.Detail)) {
				trace.print ("EventConsoleAdapter " + adapterID + ": Number of ExpressionLists processed: " + count);
			}
		}
		else if (trace.isTracing (classOf.Detail)) {
			trace.print ("EventConsoleAdapter " + adapterID + ": STATE.EVENTCONSOLE_FILTER ExpressionDefinition is empty");
		}

		// Attributes of length 8 use the DATE function, others VALUE. Example: a -16005 length of
		// 8 gives DATE.
		String func = "VALUE";
		if (attLength != null && attLength.longValue() == 8)
			func = "DATE";

		if (trace.isTracing (classOf.Detail)) {
			trace.print ("EventConsoleAdapter " + adapterID + ": QuickFilter function type: " + func);
		}
		// A new predicate gets its SQL from the functor's predicate mapper, with an enumeration
		// label converted to its value first; the SQL stays null when no mapper exists. Its table
		// name is then set to its attribute and the caption derived from that.
		if(quickPredicate==null){
			// TODO: "EQ" should be an attribute or user option...
			quickPredicate = new ExpressionPredicate(func, requiredPredicate , "EQ", predValue, "AND");
			quickPredicate.setFormatter("{1} {2} {3}");

			String predSQL = null;
			AbstractFunctor predFunctor;

			try {
				predFunctor = (AbstractFunctor)FunctorMgr.getManager().getFunctor(quickPredicate.function());
			}
			catch (Exception ex1) {
				predFunctor = (AbstractFunctor)FunctorMgr.getManager().getFunctor(quickPredicate.function());
			}
			FunctorEditor.PredicateMapper predMapper = ((FunctorEditor)predFunctor).getPredicateMapper();
			if (predMapper == null) {
				if (trace.isTracing (classOf.Detail)) {
					trace.print ("EventConsoleAdapter "  + adapterID + ": FunctorEditor.PredicateMapper is null");
				}
			}
			else {
				String targetValue = ExpressionHelper.tryToConvertEnumerationToValue(quickPredicate.attribute(), quickPredicate.value());
				predSQL = predMapper.mapPredicateToSQL(predFunctor, quickPredicate.tableName(),
					quickPredicate.visualOperator(), targetValue);
			}
			if (trace.isTracing (classOf.Detail)) {
				trace.print ("EventConsoleAdapter " + adapterID + ": QuickFilter expression SQL: " + predSQL);
			}
			quickPredicate.setSQL(predSQL);
			quickPredicate.setTableName(quickPredicate.attribute());

			// Need to set Caption for the predicate here
			ExpressionHelper.setCaptionNameFromTableName(quickPredicate);
			if(quickEntries != null)
				quickEntries.addPredicate(quickPredicate);
		}
		else {
			// Make sure that previous one will be overwritten...
			quickPredicate.setFunction(func);
			// The existing predicate takes the new function and value and is added to its list
			// again.
			quickPredicate.setValue(predValue);
			if(quickEntries != null)
				quickEntries.addPredicate(quickPredicate);
		}
		
		if (quickEntries == null) {
			// We didn't match any lists along the way that were
			// quick, so clearly this predicate is not in there, so
			// we must create a new list and add it
			quickEntries = new ExpressionList();
			quickEntries.setQuick(true);
			quickEntries.addPredicate(quickPredicate);
			expr.addExpression(quickEntries, "OR");
		}
		// sortExpressions rebuilds the definition, so expr is replaced and afterwards holds only
		// quick lists.
		expr = sortExpressions(expr, attName);
		if(filPBased != null) {
				filPBased.putProperty("-4051A", expr);
				state.putProperty("-4050",filPBased);
		}
		else {
			filPBased = new PropertySet();
			filPBased.putProperty("-4051A", expr);
			state.putProperty("-4050",filPBased);
		}

		// Cleared so the next refresh is applied even if the console is paused.
		eventFlowRows = false;

		this.setState(state);

		Workspace workspace = getWorkspace();
		if (workspace != null)
			workspace.setWorkspaceChanged (true);		
	
		trace.exit();		
	}

	/**
	 * Regroups the predicates of all quick lists into two new quick lists joined with AND: first
	 * those whose id differs from attName, then those whose id equals it ignoring case; each
	 * predicate's connector is set to OR. Non-quick lists are not carried over. Example: quick
	 * predicates with ids P, Q, P and attName P give (Q) AND (P OR P).
	 */
	public ExpressionDefinition sortExpressions(ExpressionDefinition expression, String attName) {
		Function trace = unit.entry(entryOf.Public, "sortExpressions()");
		ExpressionDefinition sortedExpression = null;
		Vector predicatesVector = new Vector();
		Vector otherPredicates = new Vector();
		ExpressionList quickEntries =null;
		Enumeration expressionEnum; // Elements from an ExpressionList		

		expressionEnum = expression.elements();
		if (expressionEnum == null) {
			if (trace.isTracing (classOf.Detail))
				trace.print("no expressions from filter");
		}
		else {
			while (expressionEnum.hasMoreElements()) {
				quickEntries = (ExpressionList)expressionEnum.nextElement();
				if(quickEntries != null && quickEntries.isQuick()){    
					Enumeration elements = quickEntries.elements();
					if(elements != null) { 
						while (elements.hasMoreElements()) {
							ExpressionPredicate tPredicate = (ExpressionPredicate) elements.nextElement();
							if(tPredicate.id().equalsIgnoreCase(attName))
								predicatesVector.add(tPredicate);
							else
								otherPredicates.add(tPredicate);
						}
					}
				}
			}
		}
		ExpressionList updatedFilterList = new ExpressionList();
		updatedFilterList.setQuick(true);

		for (int it = 0; it<predicatesVector.size(); it++) {
			ExpressionPredicate predicate = (ExpressionPredicate)predicatesVector.elementAt(it);
			predicate.setConnector("OR");
    		updatedFilterList.addPredicate(predicate);
 		}
	
		ExpressionList updatedFilterList1 = new ExpressionList();
		updatedFilterList1.setQuick(true);

		for (int it = 0; it<otherPredicates.size(); it++) {
			ExpressionPredicate predicate = (ExpressionPredicate)otherPredicates.elementAt(it);
			predicate.setConnector("OR");
    		updatedFilterList1.addPredicate(predicate); 
 		}	 		
 		
		sortedExpression=new ExpressionDefinition("ExpressionDefinition");
		sortedExpression.addExpression(updatedFilterList1,"AND");
		sortedExpression.addExpression(updatedFilterList,"AND");
		return (ExpressionDefinition)trace.exitFunction(sortedExpression);
	}

	/**
	 * Removes from each quick list the first predicate whose id equals the attribute name and
	 * whose value equals the formatted value, both ignoring case, and drops quick lists left
	 * empty. Nothing happens when state has no filter expression. As with adding, eventFlowRows is
	 * cleared and the workspace flagged, and the caller refreshes.
	 */
	public void removeConsoleFilter(Attribute attr, String value){

		Function trace = unit.entry(entryOf.Public, "removeConsoleFilter()");
		// Remove the filter from STATE
		MutablePBased state = (MutablePBased)this.getState();

		MutablePBased filPBased = (MutablePBased)state.getProperty("-4050");
		ExpressionDefinition expr = null;

		if(filPBased == null) {
            if(trace.isTracing (classOf.Detail))
            	trace.print ("EventConsoleAdapter " + adapterID + " STATE FILTERS definition is null");
		}
		else
			expr =(ExpressionDefinition)filPBased.getProperty("-4051A");

		if(expr == null){
			if(trace.isTracing (classOf.Error))
				trace.print ("EventConsoleAdapter " + adapterID + " STATE FilterSelection property is null. No action");
			trace.exit();
			return;
		}

        //Enumerate the ExpressionDefinition (expr).
		Enumeration expressionEnum = expr.elements(); 
		if(expressionEnum == null){
			if(trace.isTracing (classOf.Detail))
				trace.print("EventConsoleAdapter " + adapterID + " FilterSelection Definition is empty");
			trace.exit();
			return;
		}
		
		String attName = (String) attr.getProperty("-1020");
		String predValue = attr.format(value, false);			

		ExpressionPredicate quickPredicate=null;
		String predName = new StringBuffer("#").append(attName).toString();

		if(trace.isTracing (classOf.Detail))
			trace.print("EventConsoleAdapter " + adapterID + " PredAttributeToken " + predName + "  PredValue: " + predValue);
		
		ExpressionList quickEntries =null;
		int count;
		count=0;
		boolean b = false;
		while (expressionEnum.hasMoreElements()){
			quickEntries = (ExpressionList)expressionEnum.nextElement();
			if(quickEntries != null && quickEntries.isQuick()){ 
   				count++;   
				Enumeration elements = quickEntries.elements();
				if(elements == null) {
					if (trace.isTracing (classOf.Detail)) {
						trace.print ("EventConsoleAdapter " + adapterID + " QuickFilter ExpressionList " + count + " is empty (no inner expressions)");		
					}
					continue;
				}
					
				while (elements.hasMoreElements()){
					quickPredicate = (ExpressionPredicate) elements.nextElement();
					if (trace.isTracing (classOf.Detail)) {
						trace.print ("EventConsoleAdapter " + adapterID + " PredicateID: " + quickPredicate.id() + "  PredicateValue: " + quickPredicate.value());
					}
					if(quickPredicate.id().equalsIgnoreCase(attName) && quickPredicate.value().equalsIgnoreCase(predValue)){
						if (trace.isTracing (classOf.Detail)) {
							trace.print ("EventConsoleAdapter " + adapterID + " Removing QuickFilter predicate " + value);		
						}
						quickEntries.remove(quickPredicate);
						b = true;
						break;
					}
				}
				// Log trace for debug
				if (trace.isTracing (classOf.Detail)) {
					if(b) {
						trace.print ("EventConsoleAdapter " + adapterID + ": attribute token " + predName +
							" found in QuickExpressionList ");
					}
					else{
						trace.print ("EventConsoleAdapter " + adapterID + ": attribute token " + predName +
							" not found in QuickExpressionList ");
					}
				}
				if(quickEntries.size()==0)
					expr.removeExpression(quickEntries);
			}
		}

		if(filPBased != null) {
			filPBased.putProperty("-4051A", expr);
			state.putProperty("-4050",filPBased);
		}
		else {
			filPBased = new PropertySet();
			filPBased.putProperty("-4051A", expr);
			state.putProperty("-4050",filPBased);
		}

		eventFlowRows = false;

		this.setState(state);

		Workspace workspace = getWorkspace();
		if (workspace != null)
			workspace.setWorkspaceChanged (true);
		
		trace.exit();
	}
	/**
	 * Adds (b true) or removes (b false) the value's predicate, then calls clearCache and a
	 * null-model refresh. "Y" is handled together with "E" and "F". A null attribute, which
	 * getFilterAttribute returns without context or rows, changes nothing.
	 */
	public void filterConsole(Attribute a, String s, boolean b)
	// Adds filtering to Event Console attribute columns. Displays all events
	// with the selected attribute value.

	{
		Function trace = unit.entry(entryOf.Public, "filterConsole()");
		if(a!=null){
			if(b){
				if (trace.isTracing (classOf.Detail))
					trace.print("add filter:"+s);
				this.addConsoleFilter(a,s);
				if(s.equals("Y")){
					this.addConsoleFilter(a,"E");
					this.addConsoleFilter(a,"F");
				}
			}else{
				if (trace.isTracing (classOf.Detail))
					trace.print("remove filter:"+s);
				this.removeConsoleFilter(a,s);
				if(s.equals("Y")){
					this.removeConsoleFilter(a,"E");
					this.removeConsoleFilter(a,"F");
				}
			}
			clearCache();

			updateComponentFromModel(null);

		}
		trace.exit();
	}
	/**
	 * Picks a column of the context's full row table: the ixColStateName column for true, the
	 * ixColStatus2 column for false; null without context or rows.
	 */
	public Attribute getFilterAttribute(boolean ResIdFlag) {
		Function trace = unit.entry(entryOf.Public, "getFilterAttribute()");

		Attribute filterAttribute = null;
		KeyedContext context = (KeyedContext)(this.getContext());

		if (context != null) {
			PBasedTable model = context.getAllRows();

			if (model != null) {
				if (ResIdFlag)
					filterAttribute = (Attribute)(model.getColumn(context.ixColStateName));
				else
					filterAttribute = (Attribute)(model.getColumn(context.ixColStatus2));
			}
		}
		return (Attribute)(trace.exitFunction (filterAttribute));
	}

	public String getCurrentViewportId() {
		return viewportId;
	}

	/**
	 * Shows the SHOWING_ALL caption in dark gray when the cache holds at least the context's total
	 * event count, otherwise SHOWING_FILTERED in blue with value text cache count, SHOWING_OF
	 * text, total. Example: total 120 and cache 45 give 45, the SHOWING_OF text, then 120. Count
	 * labels stay unchanged without a context; the item filter caption and name show only when
	 * navFilterName is not empty.
	 */
	public void updateFilteredCount () {
		Function trace = unit.entry(entryOf.Public, "updateFilteredCount()");
		StringBuffer countText = new StringBuffer("0");

		KeyedContext context = null;
		int totalCount = 0;
		int cacheCount = 0;

		context = (KeyedContext)(this.getContext());

		if (context == null) {
			if (trace.isTracing(classOf.Detail))
				trace.print("EventConsoleAdapter " + this.adapterID + " context is null");
		}
		else if (toolBarContainer != null) {
			JLabel label = toolBarContainer.getLabelFilteredCount();
			JLabel fcLabel = toolBarContainer.getLabelFilteredCountValue();
			String buffer = ResString.getString("SHOWING_OF");
			totalCount = context.getTotalEventCount();
			cacheCount = this.getCacheEventCount();
			if(totalCount <= cacheCount)
				label.setText(ResString.getString("SHOWING_ALL"));
			else
				label.setText(ResString.getString("SHOWING_FILTERED"));
			countText = new StringBuffer(Integer.toString(cacheCount));
			if (totalCount > cacheCount) {
				label.setForeground(Color.blue);
				fcLabel.setForeground(Color.blue);
				countText.append(buffer);
				countText.append(Integer.toString(totalCount));
			}
			else {
				label.setForeground(Color.darkGray);
				fcLabel.setForeground(Color.darkGray);
			}
			fcLabel.setText(countText.toString());
		}
		
		if (toolBarContainer != null) {
			JLabel nLabel = toolBarContainer.getLabelFilteredName();
			JLabel fnLabel = toolBarContainer.getLabelFilteredNameValue();
			if(navFilterName != null && navFilterName.length() > 0) {
				nLabel.setText(ResString.getString("ITEM_FILTER"));
				fnLabel.setText(navFilterName);
			}
			else {
				nLabel.setText("");
				fnLabel.setText("");
			}
		}
		
		if (toolBarContainer != null)
			toolBarContainer.repaint();

		trace.exit();
	}

	/**
	 * The new id and name are set, the cache cleared and the context's initial event state
	 * reprocessed, the view refreshed, and updateStateFromComponent runs last so it saves the new
	 * filter.
	 */
	public void setNavFilter(String id, String name) {
		Function trace = unit.entry(entryOf.Public, "setNavFilter()");
		navFilterId = id;
		navFilterName = name;
		this.reInitialize();
		this.updateComponentFromModel(null);
		this.updateStateFromComponent();
		
		Workspace workspace = getWorkspace();
		if (workspace != null)
			workspace.setWorkspaceChanged (true);
		trace.exit();
	}

	/**
	 * Clears the cache and asks the push context to process its initial event state again, with
	 * the component shown busy meanwhile.
	 */
	public void reInitialize() {
		Function trace = unit.entry(entryOf.Public, "reInitialize()");
		// Flush the cache map
		
		UIFeedbackMgr.setForegroundBusy((Component)this.getComponent(), true);

		clearCache();

		PushKeyedContext context = null;
		context = (PushKeyedContext)(this.getContext());
		if (context != null)
			context.processInitialEventState();

		UIFeedbackMgr.setForegroundBusy((Component)this.getComponent(), false);

		trace.exit();
	}

    /**
     * Tags a non-null model with -1021A "EventConsoleRow" before the superclass stores it.
     */
    public void setModel(PBasedModel model)
    {
        Function trace = unit.entry (entryOf.Public, "setModel(PBasedModel)");
		if (model != null) {
			if (trace.isTracing (classOf.Detail)) {
				trace.print ("Model for " + this.getClass().getName() + " " + adapterID + ": " + model.toString());
			}
			model.putProperty("-1021A", "EventConsoleRow");
		}
 		super.setModel(model);
 	    trace.exit();
    }

	/**
	 * Expands an event entry (its row under -1029): fetches the child rows from the context,
	 * applies the expression filter, and, when the parent is still cached and has children,
	 * replaces its cacheMap entry with an OrderedMap of parent and children keyed by
	 * ISITSTSH.GBLTMSTMP and remembers the UID in expandedEvents. The row is marked expanded with
	 * the child count even when none were found. With isViewInit it refreshes, scrolls to the row
	 * and clears the busy state.
	 */
	public void doExpand (PBasedModel pbased, boolean isViewInit) {
		Function trace = unit.entry(entryOf.Public, "doExpand(PBasedModel)");

		if (isViewInit) {
			UIFeedbackMgr.setForegroundBusy((Component)this.getComponent(), true);
		}

		if (pbased != null) {
			OrderedMap eventMap = null;
			PBasedArray eventEntry = (PBasedArray)pbased.getProperty("-1029");
	 		Integer UID = (Integer)eventEntry.getProperty("-13026");
			String gblTimeStamp = (String)eventEntry.getProperty("ISITSTSH.GBLTMSTMP");
			PBasedTable updateModel = null;
 			KeyedContext context = (KeyedContext)(this.getContext());
			updateModel = (PBasedTable)this.filterModel(context.getExpandRows (pbased));
			int numberChildren = 0;

			if (updateModel != null) {
				Object parentEvent = this.findCacheRow(UID);

 				if (parentEvent != null) {
					int numRows = updateModel.getRowCount();

					if (numRows > 0) {
						// EventPredicateTime orders this map by timestamp string, larger first.
						eventMap = new OrderedMap(new EventPredicateTime(), false);

						// Map by timestamp, and add the children to the hash table
						for (int i = 0; i < numRows; i++) {
							PBasedArray childEvent = (PBasedArray)updateModel.getRow(i);
					 		Integer childUniqueID = (Integer)childEvent.getProperty("-13026");
							String childTimeStamp = (String)childEvent.getProperty("ISITSTSH.GBLTMSTMP");

							// Header properties and map insertion happen under the context lock
							// that readers of cacheModel also take.
							synchronized (keyedContext.getContextLock()) {
								setupRowHeaderProperties(childEvent);
								eventMap.put((Object)childTimeStamp, (Object)childEvent);
								numberChildren++;
							}
						}
					}
				}
			}

			eventEntry.putProperty("EVENTCONSOLE_ISEXPANDED", new Boolean(true));
			eventEntry.putProperty("EVENTCONSOLE_EXPANDEDCOUNT", new Integer(numberChildren));
			this.setupRowHeaderProperties(eventEntry);

			if (eventMap != null) {
				// The parent joins the children's map under its own timestamp, so it is ordered
				// among them rather than fixed at the top.
				eventMap.put(gblTimeStamp, (Object)eventEntry);
				cacheMap.remove(UID);
				cacheMap.put(UID, eventMap);

				if (!expandedEvents.contains(UID)) { 
					expandedEvents.addElement(UID);
				}
			}
			if (isViewInit) {
				eventFlowRows = false;
        		this.updateComponentFromModel(null);
				this.scrollToRow(eventEntry);
				UIFeedbackMgr.setForegroundBusy((Component)this.getComponent(), false);
			}
		}

		trace.exit();
	}

 	/**
 	 * Collapses an event given either as the row itself or as an entry holding it under -1029:
 	 * clears the expanded flag and count, puts the single row back into cacheMap under its UID,
 	 * and forgets the UID in expandedEvents so later rebuilds do not re-expand it.
 	 */
 	public void doCollapse (PBased pbased, boolean isViewInit) {
		Function trace = unit.entry(entryOf.Public, "doCollapse(PBased)");

		UIFeedbackMgr.setForegroundBusy((Component)this.getComponent(), true);

        int selectedRow = -1;
        PBasedArray eventEntry = null;

		if (pbased instanceof PBasedArray) {
			eventEntry = (PBasedArray)pbased;
		}
		else {
			eventEntry = (PBasedArray)pbased.getProperty("-1029");
		}

		if (eventEntry != null) {
			Integer UID =(Integer)eventEntry.getProperty("-13026");

			eventEntry.putProperty("EVENTCONSOLE_ISEXPANDED", new Boolean(false));
			eventEntry.removeProperty("EVENTCONSOLE_EXPANDEDCOUNT");
			this.setupRowHeaderProperties(eventEntry);
			cacheMap.remove(UID);

			cacheMap.put(UID, eventEntry);

			expandedEvents.removeElement (UID);

			if (isViewInit) {
				eventFlowRows = false;
				this.updateComponentFromModel(null);
				this.scrollToRow(eventEntry);
				UIFeedbackMgr.setForegroundBusy((Component)this.getComponent(), false);
			}
		}		

		trace.exit();
	}

	/**
	 * Finds the row's index in cacheModel by UID, scrolls the main table so that row is at the top
	 * of the viewport and selects it; this relies on cacheModel rows lining up with table rows.
	 */
	public void scrollToRow (PBasedArray row)
	{
		Function trace = unit.entry(entryOf.Public, "scrollToRow(PBasedArray)");

		Integer UID =(Integer)row.getProperty("-13026");
		int index = findRowIndex(UID);

		if (trace.isTracing (classOf.Detail)) {
			trace.print ("Scrolling to index " + index);
		}

		JViewport scrollViewport = this.getScrollPane().getViewport();
		if (scrollViewport != null) {
			JTable table = (JTable)(getTableComponent());
			Point viewPoint = scrollViewport.toViewCoordinates(table.getCellRect(index, 0, true).getLocation());
			int viewWidth = scrollViewport.getSize().width;
			int viewHeight = scrollViewport.getSize().height;
			table.scrollRectToVisible(new Rectangle(0, viewPoint.y, viewWidth, viewHeight));
			table.setRowSelectionInterval(index, index);
		}

		trace.exit();
	}

	public boolean isReadyForQuickLink () {
		return readyForQuickLink;
	}
	public void setReadyForQuickLink (boolean value) {
		readyForQuickLink = value;
	}

	public boolean isConsolePaused() {
		Function trace = unit.entry(entryOf.Public, "isConsolePaused()");
		return trace.exitFunction(consolePaused);
	}

	/**
	 * Iterator positioned at the UID's entry, or null when cacheMap has none, which doExpand
	 * checks before adding children.
	 */
	public OrderedMapIterator findCacheRow(Integer UID) {
		Function trace = unit.entry(entryOf.Public, "findCacheRow(Integer)");
		OrderedMapIterator it = null;
		if (cacheMap != null) {
			it = cacheMap.find(UID);
			if (it.atEnd())
				it = null;
		}
		return (OrderedMapIterator)trace.exitFunction(it);
	}

	/**
	 * Recomputes the age cell of each cached row under the context lock, then refreshes. Rows
	 * whose first cell text is empty are skipped; a row whose status text is the localized
	 * "Closed" gets Integer.MIN_VALUE as age; others get whole minutes since their global
	 * timestamp.
	 */
	public void agingTimerFired() {
		Function trace = unit.entry(entryOf.Public, "agingTimerFired()");

		KeyedContext context = (KeyedContext)this.getContext();
		if (cacheModel != null) {
			synchronized (keyedContext.getContextLock()) {
				int numberOfElements = ((PBasedTable)cacheModel).getRowCount() ;
				for (int i = 0; i < numberOfElements; i++) {
					final Object o = ((LinearCell)((PBasedTable)cacheModel).getCell (i, 0)).toString();
					String desiredStatus = null;

					if (o != null && ((String) o).length() != 0) {
						desiredStatus = ((String) o);
					}
					else {
						if (trace.isTracing (classOf.Detail))
							trace.print ("Null or empty Status encountered. Skipping");
						continue;
					}
	
					int ageColumn = -1;
	
					int timeStampColumn = -1;
					JTable ageTable = null;
					JTable timeTable = null;
	
					// The age and timestamp column indexes are looked up again for each row; a
					// failed lookup leaves -1.
					try {
						Pair tableColumnPair = this.getSplitTableColumn("EVENTCONSOLE.AGE");
						ageTable = (JTable)tableColumnPair.first;
						TableColumn tableColumn = (TableColumn)tableColumnPair.second;
						ageColumn = ageTable.getColumnModel().getColumnIndex(tableColumn.getIdentifier());
					}
					catch (Exception ex) {
						if (trace.isTracing (classOf.Detail)) {
							trace.print ("Exception accessing splt table column: "  + "EVENTCONSOLE.AGE");
						}
					}
	
					try {
						Pair tableColumnPair = this.getSplitTableColumn("ISITSTSH.GBLTMSTMP");
						timeTable = (JTable)tableColumnPair.first;
						TableColumn tableColumn = (TableColumn)tableColumnPair.second;
						timeStampColumn = timeTable.getColumnModel().getColumnIndex(tableColumn.getIdentifier());
					}
					catch (Exception ex) {
						if (trace.isTracing (classOf.Detail)) {
							trace.print ("Exception accessing splt table column: "  + "ISITSTSH.GBLTMSTMP");
						}
					}
	
					// When the column sits in the main table and the locked table has more than
					// one column, its index is shifted by the locked column count minus one to
					// address cacheModel. Example: 3 locked columns and main table index 2 give 4.
					if (getLockedTable() != null) {
						if ((getLockedTable().getColumnModel()).getColumnCount () > 1) {
							if (ageTable == this.getTableComponent()) {
								ageColumn  = ageColumn + getLockedTable().getColumnCount() - 1;
							}
							if (timeTable == this.getTableComponent()) {
								timeStampColumn  = timeStampColumn + getLockedTable().getColumnCount() - 1;
							}
						}
					}

					if (desiredStatus.equals(ResString.getString("Closed"))) {
						((PBasedTable)cacheModel).setCell (i, ageColumn, new Integer (Integer.MIN_VALUE));
					
					}
					else if (timeStampColumn > -1) {
						Object ts = ((PBasedTable)cacheModel).getCell (i, timeStampColumn);
	
						// The timestamp cell becomes a Calendar whether it holds a String, a Date
						// or a Calendar.
						if (ts instanceof String) {
							ts = FW_Utility.calendarFromCTTimeStamp ((String) ts, false);
						} else if (ts instanceof Date) {
							ts =  FW_Utility.calendarFromCTTimeStamp ( FW_Utility.ctTimeStampFromDate((Date) ts, false), false);
						} else if( ts instanceof Calendar){
							ts =  FW_Utility.calendarFromCTTimeStamp ( FW_Utility.ctTimeStampFromCalendar((Calendar) ts, false), false);
						}
	
						int eventAge=0;
						int hubDeltaMillis=0;
						// The hub offset is in seconds; if it is not available the age becomes
						// Integer.MAX_VALUE. Otherwise age is (now - (event time + offset)) /
						// 60000, clamped at 0. Example: event at 10:00, offset 0, now 10:30 gives
						// 30.
						try {
							hubDeltaMillis=CNPGlobalAppContext.getHUBDelta()*1000;
						} catch ( IllegalStateException ex ) {
							hubDeltaMillis=Integer.MAX_VALUE;
						}
						if(hubDeltaMillis==Integer.MAX_VALUE) {
							eventAge=Integer.MAX_VALUE;
						}else{
							Date currentTime = (Calendar.getInstance()).getTime();
							Date eventTime = ((Calendar)ts).getTime();
							long adjustedEventTime=eventTime.getTime()+hubDeltaMillis;
							eventAge = ((int)currentTime.getTime() - (int)adjustedEventTime)/60000;
							if(eventAge<0){
								eventAge=0;
							}
						}
						if (ageColumn != -1) {
							((PBasedTable)cacheModel).setCell (i, ageColumn, new Integer (eventAge));
						}
					}
				}
			}
			this.updateComponentFromModel(null);
		}

		trace.exit();
	}

	/**
	 * Any scroll that leaves the top-left position pauses the console; scrolling back to the top
	 * does not resume it.
	 */
	public void adjustmentValueChanged(AdjustmentEvent e) {
		Function trace = unit.entry(entryOf.Public, "adjustmentValueChanged()");
		// If the user has scrolled then assume they don't want to see new events scrolling the screen ...
		Point vp = getScrollPane().getViewport().getViewPosition();
		if(vp.x ==0 && vp.y ==0) {		
			trace.exit();
			return;
		}
		if(!consolePaused)
			consolePause();
		trace.exit();
	}

	public void editingStopped(ChangeEvent e) {
		Function trace = unit.entry(entryOf.Public, "editingStopped");
		trace.exit();
	}

	public void editingCanceled(ChangeEvent e) {
		Function trace = unit.entry(entryOf.Public, "editingCanceled");
		trace.exit();
	}

	/**
	 * Ends editing of the main table's current cell through its column's editor, if a cell is
	 * being edited.
	 */
	public void stopCellEditing() {
		Function trace = unit.entry(entryOf.Public, "stopCellEditing");
		JTable table  = getTableComponent();
   		int row       = table.getEditingRow();
   		int col       = table.getEditingColumn();
		
		TableCellEditor editor = null;
		TableColumn tableColumn = null;

		if ((col < 0) || (row < 0)) {
			trace.exit();
			return;
		}

		tableColumn = table.getColumnModel().getColumn(col);
		if (tableColumn != null) {
			editor = tableColumn.getCellEditor();
			if (editor != null) {
				editor.stopCellEditing();
			}
   		}
		trace.exit();
	}

	// For Sorting etc ...
	protected void tableHeader_mouseClicked(MouseEvent e) {
		// Only clicks on the main table's header are passed on; eventFlowRows is cleared so the
		// sort refresh applies even while paused.
		Function trace = unit.entry(entryOf.Public, "tableHeader_mouseClicked(MouseEvent)");

		boolean isTableHeaderClick = false;

		if (e.getSource() == this.getTableComponent().getTableHeader()) {
			isTableHeaderClick = true;
		}

		if (isTableHeaderClick) {
			eventFlowRows = false;
			super.tableHeader_mouseClicked(e);
		}
		
		trace.exit();
	}

	/**
	 * Linear scan of cacheModel for the first row whose -13026 value is the same Integer object as
	 * UID; -1 when none matches or there is no cache.
	 */
	public int findRowIndex(Integer UID) {
		Function trace = unit.entry(entryOf.Public, "findRowIndex(String)");
		int rowIndex = -1;

		if (cacheModel != null) {
			int numRows = ((PBasedTable)cacheModel).getRowCount();
			for (int i = 0; i < numRows; i++) {
				Object theCachedRows = ((PBasedTable)cacheModel).getRow(i);
 				Integer theCachedUID = (Integer)(((PBasedArray)theCachedRows).getProperty("-13026"));

				if (UID == theCachedUID) {
					rowIndex = i;
					break;
				}
			}
		}
		return trace.exitFunction(rowIndex);
	}

	/**
	 * Recomputes header properties for each cacheModel row; cacheModel must not be null.
	 */
	public void setupRowHeaderProperties()
	{
		for (int i = 0; i < ((PBasedTable)cacheModel).getRowCount(); i++) {
			setupRowHeaderProperties((PBasedArray)((PBasedTable)cacheModel).getRow(i));
		}
	}

	/**
	 * Chooses the row header icon, tooltip and enabled flag from the row's flags and the row link
	 * anchor: expandable rows get expanded or collapsed icons, child rows
	 * (EVENTCONSOLE_EXPANDPARENT set) child icons, others the link adornment or a blank image,
	 * each with a link variant. Expandable and child rows are always enabled, plain rows only with
	 * a link anchor.
	 */
	public void setupRowHeaderProperties(PBasedArray row)
	{
		Function trace=unit.entry(entryOf.Public,"setupRowHeaderProperties(PBasedArray)");
		ImageIcon icon = null;
		String toolTip = "";
		Boolean hasAChild = (Boolean)row.getProperty("EVENTCONSOLE_EXPANDABLE", new Boolean(false));
		Boolean isExpanded = (Boolean)row.getProperty("EVENTCONSOLE_ISEXPANDED", new Boolean(false));
		Integer haveAChild = (Integer)row.getProperty("EVENTCONSOLE_EXPANDPARENT");
		boolean hasOrIsChild = false;
		boolean hasLinkAnchor = false;
		boolean isEnabled = false;
		String quicklinktext = null;

		// The quick link text names the link when -10108 resolves to one, else a generic text;
		// tooltips join it to the expand or collapse text, e.g. collapse text, "/", link text.
		PBased targetQuickLink = getLinkAnchor(REGION_TABLE_ROW);
		if (targetQuickLink != null && ((Boolean)targetQuickLink.getProperty("-3010")).booleanValue()) {
			hasLinkAnchor = true;
			Link childLink = getLink(targetQuickLink.getProperty("-10108"));

			// Deal with links
			if (childLink != null) {
				quicklinktext = bundle.getString("KFWn0011", childLink.getName());
			}
			else {
				quicklinktext = bundle.getString("KFWn0012");
			}
		}

 		if (hasAChild) {
			if (isExpanded) {
				if (hasLinkAnchor) {
					icon = this.getImageIcon("KFWz001506");	// expanded with link
					toolTip = bundle.getString("KFWz001504") + "/" + quicklinktext;
				}
				else {
 					icon = this.getImageIcon("KFWz001501");	// expanded
 					toolTip = bundle.getString("KFWz001504");
				}
 			} else {
				if (hasLinkAnchor) {
					icon = this.getImageIcon("KFWz001505");	// collapsed with link
					toolTip = bundle.getString("KFWz001503") + "/" + quicklinktext;
				} else {
					icon = this.getImageIcon("KFWz001500");	// collapsed
					toolTip = bundle.getString("KFWz001503");
				}
			}
  		} else {
  			hasOrIsChild = (haveAChild != null);
			if (!hasOrIsChild) {
				if (hasLinkAnchor) {
 					icon = this.getImageIcon("KFWd042a"); // Link adornment
					toolTip = quicklinktext;
				} else {
					icon = this.getImageIcon("BLANK");
				}
			} else {
				hasOrIsChild = true; // master set to true
				if (hasLinkAnchor) {
					icon = this.getImageIcon("KFWz001507"); // child with link
					toolTip = quicklinktext;
				} else {
 					icon = this.getImageIcon("KFWz001502"); // child
				}
			}
		}

 		if ((! hasAChild) && (! hasOrIsChild)) {
 			if (hasLinkAnchor) {
				isEnabled = true;
 			} else {
 				isEnabled = false;
			}
		} else {
			isEnabled = true;
		}

		row.putProperty("ROW_HEADER_ICON", icon);
		row.putProperty("ROW_HEADER_ENABLED", isEnabled);

		// A row that gets no tooltip keeps whatever tooltip an earlier call stored on it.
		if (toolTip != null && toolTip != "") {
			row.putProperty("ROW_HEADER_TOOLTIP", toolTip);
		}
		trace.exit();
	}

	/**
	 * Reuses the given context only when it is a PushKeyedContext already serving this adapter or
	 * an adapter flagged -4064; otherwise, for a context with adapters, it makes a new context in
	 * the same group and rewires this adapter to it. Null contexts, contexts without adapters and
	 * calls during bypassRecursion go straight to the superclass.
	 */
	public void setContext (Context newContext)
	{
		Function trace = unit.entry(entryOf.Public, "setContext(Context)");

		if (bypassRecursion) {
			if (trace.isTracing (classOf.Detail)) {
				trace.print ("setContext ignoring setContext request - already in progress");
			}
			super.setContext(newContext);
			trace.exit();
			return;
		}

		if (newContext == null) {
			super.setContext(newContext);
			if (trace.isTracing (classOf.Detail)) {
				trace.print ("EventConsoleAdapter " + this.adapterID + " input Context is null.");
			}
		} else {
			if (newContext.getAdapterListSize() > 0) {
				boolean makeNewContext = true;
				Enumeration adapters = newContext.getAdapters();
				while (adapters.hasMoreElements()) {
					Adapter anAdapter = (Adapter)adapters.nextElement();
					Boolean forExport = (Boolean) anAdapter.getProperty("-4064");
					if (anAdapter == this ||
						(forExport != null && forExport.booleanValue() == true)) {
						if (!(newContext instanceof PushKeyedContext)) {
							if (trace.isTracing (classOf.Detail))
								trace.print ("Context " + newContext.instanceID + " for adapter "
									+ this.adapterID + ", not a PushKeyedContext - creating a new context");
						} else {
							if (trace.isTracing(classOf.Detail))
								trace.print ("Using same context " + newContext.instanceID + " for adapter "
									+ this.adapterID);
							makeNewContext = false;
							super.setContext(newContext);
						}
						break;
					}
				}
				if (makeNewContext) {
					// Must make a new Context and Request, then set that context
					if (trace.isTracing (classOf.Detail)) {
						trace.print ("Creating new context for adapter " + this.adapterID);
					}
					ContextGroup group 	= newContext.getContextGroup();
    				PushKeyedContext theContext = null;
    				// bypassRecursion is set around makeContext so a setContext reached from there
    				// takes the early branch.
    				bypassRecursion = true;
  		 			theContext = (PushKeyedContext)this.makeContext(group);
    				bypassRecursion = false;
        			appContext.bindObject(theContext);
					super.setContext(theContext);
					this.resetModelRequest();
					this.updateComponentFromState();
					this.registerComponentListeners();	
					this.updateComponentFromModel();
				}
			} else {
				super.setContext(newContext);
			}
		}
	}

	public boolean isExportable() {
		return false;
	}
 
	/**
	 * The row on which the mouse was last pressed within the EventConsoleAdapter.
	 */
	private int mousePressedRow = -1;
	
	/**
	 * Table mouse listener that records the pressed row and turns row header releases into expand,
	 * collapse, popup or quick link actions.
	 */
	class CursoredObjectMouseListener extends TableAdapter.CursoredObjectMouseListener implements MouseListener {

		public void mousePressed(MouseEvent e)
		{
        	// Capture the row where the user pressed the mouse, so that an event
			// can be associated with the proper link side row header independent of the actual selected row.
			JTable eventConsoleTable = getTableComponent();
			// Recorded before the superclass handles the press, so createEventConsoleRow can use
			// it when no row is selected.
			mousePressedRow = eventConsoleTable.rowAtPoint (e.getPoint());

			super.mousePressed (e);
		}
		
		public void mouseClicked(MouseEvent e)
		{
			super.mouseClicked (e);
		}
				
		/**
		 * Row header releases on expandable rows show the popup when a link anchor exists, with
		 * quick link turned off during the superclass call; without one they toggle the row, never
		 * expanding a child. Non-expandable rows follow the quick link through the superclass only
		 * when a link anchor exists. Releases elsewhere go to the superclass.
		 */
		public void mouseReleased (MouseEvent mouseEvent)
		{
			Function trace = unit.entry (entryOf.Public, "mouseReleased(MouseEvent)");
			Component c = (Component)mouseEvent.getSource();

			// In the Event Console Adapter Event region, coordinates are calculated 
			// in relation to the Locked Table, and not the Adapter. 
			// One solution for this is to simply subtract the difference 
			// between the Locked Table's absolute x/y coordinates and the Adapter's. 
			// First we get the Table.
			if (c instanceof AdapterExtender) {					
				Point p = c.getLocationOnScreen();

				AdapterExtender adapterExtender  = (AdapterExtender)c;
				Adapter adapter = adapterExtender.getAdapter();
				if (adapter instanceof TableAdapter) {
					JTable lt = (JTable)((TableAdapter)adapter).getLockedTable();
					if (lt != null) {
						Point pInner = lt.getLocationOnScreen();

						// Example: adapter at screen (100,200), locked table at (100,230), a
						// release at y 50 becomes y 20 in locked table coordinates.
						int xDiff = (int)(pInner.getX()-p.getX());
						int yDiff = (int)(pInner.getY()-p.getY());
						mouseEvent = new MouseEvent((Component)lt, mouseEvent.getID(), mouseEvent.getWhen(), 
							mouseEvent.getModifiers(), (int)(mouseEvent.getX() - xDiff), 
							(int)(mouseEvent.getY() - yDiff), mouseEvent.getClickCount(), mouseEvent.isPopupTrigger());
					}
				}
			}			

        	// readyForQuickLink is set before the row lookup and is true again on return,
        	// including after the popup path.
        	if (isRowHeaderClick(mouseEvent)) {
        		EventConsoleAdapter.this.setReadyForQuickLink(true);
				Object cursoredRow = EventConsoleAdapter.this.getObjectUnderMouse (mouseEvent.getX(), mouseEvent.getY());

				PBasedModel targetModel = null;
				if (cursoredRow instanceof PBasedModel) {
					targetModel = (PBasedModel)cursoredRow;

					// state
					PBased stateTarget = (PBased)targetModel.getProperty("-1029");

					if (stateTarget != null) {
						Object expandable = stateTarget.getProperty("EVENTCONSOLE_EXPANDABLE");
						Object expanded = stateTarget.getProperty("EVENTCONSOLE_ISEXPANDED");
						Integer parent = (Integer)stateTarget.getProperty("EVENTCONSOLE_EXPANDPARENT");
						boolean addExpand = false;
						boolean addCollapse = false;
						boolean linkAnchor = false;
						if (expandable != null && expandable instanceof Boolean)
 							addExpand = ((Boolean)expandable).booleanValue();
						if (expanded != null && expanded instanceof Boolean)
							addCollapse = ((Boolean)expanded).booleanValue();

						PBased targetQuickLink = getLinkAnchor(REGION_TABLE_ROW);
						if (targetQuickLink != null && ((Boolean)targetQuickLink.getProperty("-3010")).booleanValue()) {
							linkAnchor = true;
						}

						if (addExpand) {
							if (linkAnchor) {
								EventConsoleAdapter.this.setReadyForQuickLink(false);
								super.mouseReleased(mouseEvent);
								AdapterInputEvent inputEvent = new AdapterInputEvent (EventConsoleAdapter.this, mouseEvent);
								EventConsoleAdapter.this.popupRequested(inputEvent);
								EventConsoleAdapter.this.setReadyForQuickLink(true);
							}
							else if(addCollapse) {
								EventConsoleAdapter.this.doCollapse((PBasedModel)cursoredRow, true);
							}
							else {
								boolean addExpandMenu = false;
								// don't expand child rows
								if(parent == null)
									addExpandMenu = true;
								if(addExpandMenu)
									EventConsoleAdapter.this.doExpand((PBasedModel)cursoredRow, true);
							}
						}
						else {
							if (linkAnchor) {
								super.mouseReleased(mouseEvent);
							}
						}
					}
				}
			}
			else {
				super.mouseReleased(mouseEvent);
			}
			trace.exit();
		}
		
		public void mouseEntered(MouseEvent e)
		{
			super.mouseEntered (e);
		}
		
		public void mouseExited(MouseEvent e)
		{
			super.mouseExited (e);
		}

	}

	/**
	 * Minimum cache size before the table is updated, except that an empty cache is always shown;
	 * default 1.
	 */
	public int getEventThrottle() {
		return eventThrottle;
	}

	public void setEventThrottle(int eventThrottle) {
		this.eventThrottle = eventThrottle;
	}

	/**
	 * cacheMap comparator: true when key1 is the larger Integer, so cacheMap keeps larger UIDs
	 * ahead of smaller ones, e.g. 7 before 5.
	 */
	private class EventPredicateUID implements BinaryPredicate {
   		public EventPredicateUID() {}
		public boolean execute(Object key1, Object key2) {
			return (((Integer)key1).compareTo((Integer)key2) > 0);
   		}
	}

	/**
	 * Orders an expanded event's rows by comparing timestamp strings, larger string first.
	 */
	private class EventPredicateTime implements BinaryPredicate {
   		public EventPredicateTime() {}
		public boolean execute(Object key1, Object key2) {
			return (((String)key1).compareTo((String)key2) > 0);
   		}
	}

	/**
	 * Bundle for images and texts; nulled by cleanup.
	 */
	private Bundle bundle = KfwBundle.getBundle();
	private static int throttle = 0;
	/**
	 * Popup action ids handled by the first three cases of actionPerformed.
	 */
	private static final int EVENT_RESULTS_MENU_ID = 201;
	private static final int EXPAND_EVENT_MENU_ID = 202;
	private static final int COLLAPSE_EVENT_MENU_ID = 203;	
	/**
	 * Region passed to getLinkAnchor to find the row link anchor.
	 */
	private static final String REGION_TABLE_ROW = "TBLROW";
 
	/**
	 * Starts true; buildPopup clears it and buildPopupPostProcess sets it again after its single
	 * pass.
	 */
	private boolean menuPostProcessed=true;
	private String viewportId = "candleEventConsole";
	private ToolBarContainer toolBarContainer;

	private boolean consolePaused=false;
	private boolean readyForQuickLink=false;

	/**
	 * Entry under the last row header popup, acted on by the Expand and Collapse actions.
	 */
	private PBasedModel pureEventRow = null;

	/**
	 * Empty means no navigator item filter; filterByNavItem checks for that.
	 */
	private String navFilterId = "";
	private String navFilterName = "";

	/**
	 * Model index of the impact column, -1 until setupImpactColumn finds it.
	 */
	private transient int impactIndex = -1;
 
    private JButton buttonCornerResume = null;

	/**
	 * Trace unit shared by all instances and the inner classes; set by the static block below.
	 */
	static Unit unit = null;
	/**
	 * UID to row (or expanded OrderedMap) cache, ordered by EventPredicateUID; populateCacheMap,
	 * runUpdateComponentFromModel, doExpand and doCollapse change it, and
	 * populateCacheModelFromCacheMap reads it.
	 */
	private OrderedMap cacheMap = new OrderedMap(new EventPredicateUID(), true);
	private int eventThrottle = 1;
	/**
	 * Records that a pushed model arrived while paused; _consoleResume rebuilds the view when it
	 * is set.
	 */
	private boolean updatesWhilePaused = false;
	/**
	 * Guards setContext while it builds its own context.
	 */
	private boolean bypassRecursion = false;
	
	static {
		unit = new Unit ("EventConsoleAdapter", "candle.fw.pres.adapters", "1.2");
	}

	/**
	 * Toolbar action ids dispatched in actionPerformed; CONSOLE_PAUSE has no case there and goes
	 * to the default branch.
	 */
	public static interface Action {
		public static final int FILTER_CRITICAL = 7000;
		public static final int FILTER_WARNING = 7005;
		public static final int FILTER_INFO = 7010;
		public static final int FILTER_OPEN = 7015;
		public static final int FILTER_STOPPED = 7021;
		public static final int FILTER_PROBLEM = 7022;
		public static final int FILTER_ACK = 7025;
		public static final int FILTER_NONE = 7040; 		//filter buttons
		public static final int CONSOLE_PAUSE_RESUME = 7045;
		public static final int CONSOLE_PAUSE = 7050;
		public static final int CONSOLE_RESUME = 7055;
	}
}
