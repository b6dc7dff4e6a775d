/*
 * Backs a dual-list assignment panel: two source lists of available managed-system and
 * managed-system-list names, one list of assigned names, and add and remove buttons that move
 * selected entries between them. afterPanelBuilt must run first to look up the components and
 * attach the list models. setData then fills the models from a PBasedPanelDataPool, and getData
 * writes all three back to the pool as Arrays of Pair(name, Integer type). Entries are held as
 * ListObject, whose isNode flag decides which source list a removed entry returns to. Each move
 * re-sorts the lists it changed and notifies registered DistributionPanelListener objects.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBased;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelBaseHandler;
import candle.kjr.panel.CPanelDialog;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class is responsible for interacting with the CPanel that contains
 * a distribution panel.  This panel contains two lists, one for available
 * MS names and one for available MSL names, and the assigned list.
 */

public class DistributionPanelHandler extends CPanelBaseHandler
									  implements KfwIds, ActionListener, ListSelectionListener
{
	/**
	 * Trace unit shared by all instances; each method opens a Function entry on it and closes it
	 * with exit.
	 */
	private static Unit unit = null;
	static
	{
		unit = new Unit("DistributionPanelHandler", "candle.fw.pres.dialogs", "1.2");
	}
	
	/**
	 * This class is for objects displayed in the lists.  All assigned and available
	 * lists must show objects of the same class so they can be swapped back and forth
	 * between the lists.
	 */
	private class ListObject
	{
		String name;
		/**
		 * True for a managed system (type MANAGED_SYSTEM), false for a managed system list; read
		 * from and written back to the Pair's Integer type.
		 */
		boolean isNode;
		ListObject(String n, boolean isNode)
		{
			name = n;
			this.isNode = isNode;
		}
		/**
		 * The name is what the JList displays and what sortList orders by.
		 */
		public String toString() { return name; }

		/**
		 * Equality is by name only, so two entries with the same name but different isNode flags
		 * compare equal.
		 */
		public boolean equals(Object obj)
		{
			if (obj == this)
				return true;
			if ((obj instanceof ListObject) && 
				((ListObject)obj).name.equals(this.name))
				return true;
			return false;
		}

		String name()
		{
			return(name);
		}

		boolean isNode()
		{
			return(isNode);
		}

	} // private class ListObject
	
	private CPanel cPanel = null;
	private Bundle bundle;

	// Instance variables	
	private JPanel basePane;
	private JList assignedList;	
	private JList availMSlist;	
	private JList availMSLlist;	
	private JScrollPane assignedListScrollPane;
	private JScrollPane availMSlistScrollPane;
	private JScrollPane availMSLlistScrollPane;
	private JButton addButton;
	private JButton removeButton;
	private DefaultListModel assignedNodes;
	private DefaultListModel availableNodes;
	private DefaultListModel availableNodeLists;
	/**
	 * Taken from the pool's READ_ONLY initial value in setData; a missing value keeps the current
	 * setting.
	 */
	private boolean readOnlyMode = false;
	private Array panelListeners;
	/**
	 * Set by subclasses through setAltListMode; setData and setListButtons read it, so it must be
	 * set before setData to affect list enabling.
	 */
	private boolean altListMode = false;
	/**
	 * Pool keys for the three lists, each an Array of Pair(String name, Integer type); the values
	 * match the component names looked up in afterPanelBuilt.
	 */
	public static final String ASSIGNED_LIST="ASSIGNED_LIST";
	public static final String AVAIL_MS_LIST="MS_LIST";
	public static final String AVAIL_MSL_LIST="MSL_LIST";
	private PBasedPanelDataPool thePool;
	public static final String READ_ONLY = "READ_ONLY";
	/**
	 * Type codes stored as the second element of each Pair: 0 marks a managed system, 1 a managed
	 * system list.
	 */
	public static final int MANAGED_SYSTEM = 0;
	public static final int MANAGED_SYSTEM_LIST = 1;
	
	public DistributionPanelHandler()
	{
		Function f = unit.entry(entryOf.Public, "DistributionPanelHandler");
		bundle = KfwBundle.getBundle();
		// Created here so listeners can be added before the panel is built.
		panelListeners = new Array();
		f.exit();
	}
	
	protected void setAltListMode(boolean isAltMode)
	{
		altListMode = isAltMode;
	}
	
	public void beforePanelBuilt(CPanelDialog cpd) 
	{
		Function f = unit.entry(entryOf.Public, "beforePanelBuilt(CPanelDialog)");
		super.beforePanelBuilt(cpd);
		f.exit();
	}

	/**
	 * This method references the components of the CPanel.
	 */
	public void afterPanelBuilt( )
	{
		Function f = unit.entry(entryOf.Public, "afterPanelBuilt");
		super.afterPanelBuilt();
	
		cPanel = (CPanel)tPanel();
		
		// Gives the three scroll panes the same 240-pixel minimum and preferred width; the height
		// given is 0.
		Dimension listSize = new Dimension(240,0);
		
		// Components are found by name in the built CPanel; each cast requires the named component
		// to be of the matching Swing type.
		basePane = (JPanel)cPanel.getComponent("BASE_PANE");
		assignedList = (JList)cPanel.getComponent("ASSIGNED_LIST");
		availMSlist = (JList)cPanel.getComponent("MS_LIST");
		availMSLlist = (JList)cPanel.getComponent("MSL_LIST");
		assignedListScrollPane = (JScrollPane)cPanel.getComponent("ASSIGNED_LIST_SCROLL_PANE");
		availMSlistScrollPane = (JScrollPane)cPanel.getComponent("MS_LIST_SCROLL_PANE");
		availMSLlistScrollPane = (JScrollPane)cPanel.getComponent("MSL_LIST_SCROLL_PANE");
		addButton = (JButton)cPanel.getComponent("ADD_BUTTON");
		removeButton = (JButton)cPanel.getComponent("REMOVE_BUTTON");	
		
		assignedListScrollPane.setMinimumSize(listSize);
		assignedListScrollPane.setPreferredSize(listSize);
		availMSlistScrollPane.setMinimumSize(listSize);
		availMSlistScrollPane.setPreferredSize(listSize);
		availMSLlistScrollPane.setMinimumSize(listSize);
		availMSLlistScrollPane.setPreferredSize(listSize);
		
		// New empty models replace the lists' models; all later filling, moving and sorting works
		// on these three.
		assignedNodes=new DefaultListModel();
		availableNodes=new DefaultListModel();
		availableNodeLists=new DefaultListModel();
		assignedList.setModel(assignedNodes);
		availMSlist.setModel(availableNodes);
		availMSLlist.setModel(availableNodeLists);
		
		// One handler serves all three lists and both buttons; valueChanged and actionPerformed
		// tell the sources apart.
		assignedList.addListSelectionListener(this);		
		availMSlist.addListSelectionListener(this);
		availMSLlist.addListSelectionListener(this);
		addButton.addActionListener(this);
		removeButton.addActionListener(this);
	
		// Buttons start disabled until a selection enables them through valueChanged.
		addButton.setEnabled(false);
		removeButton.setEnabled(false);
		f.exit();
	}
		
	public void setData(Object dataMap)
	{
		Function f = unit.entry(entryOf.Public, "setData(Object)");
		// Any argument other than a PBasedPanelDataPool leaves the handler unchanged and skips the
		// superclass setData.
		if (dataMap instanceof PBasedPanelDataPool)
		{
			thePool = (PBasedPanelDataPool)dataMap;
			super.setData(dataMap);	
		
			Boolean temp = (Boolean)thePool.getInitialValue(READ_ONLY);
			if (temp != null)
				this.readOnlyMode = temp.booleanValue();
		
			//*********************************************************************
			//**   DO NOT DISABLE THE LISTS IN NORMAL MODE - IT TURNS THEM GRAY  **
			//*********************************************************************
			assignedList.setEnabled(!readOnlyMode || altListMode);
			// Lists stay enabled unless read-only mode is on without alt mode: read-only true with
			// alt false disables them, read-only true with alt true keeps them enabled.
			availMSlist.setEnabled(!readOnlyMode || altListMode);   
			availMSLlist.setEnabled(!readOnlyMode || altListMode);		
		
			// Both buttons are reset because the lists are refilled below and no selection exists
			// yet.
			addButton.setEnabled(false);
			removeButton.setEnabled(false);
		
			// A missing list leaves its model as it was; a present one replaces the model's
			// contents in sorted order.
			Array assignedValues=  (Array)thePool.getInitialValue(ASSIGNED_LIST);
			if ( assignedValues!= null)
				setList(assignedNodes, assignedValues);

			Array msValues =(Array)thePool.getInitialValue(AVAIL_MS_LIST);
			if ( msValues!= null)
				setList(availableNodes, msValues);

			Array mslValues =(Array)thePool.getInitialValue(AVAIL_MSL_LIST);
			if ( mslValues!= null)
				setList(availableNodeLists, mslValues);
			f.exit();
		}
	} 
	
	public void getData()
	{
		Function f = unit.entry(entryOf.Public, "getData");
		super.getData();
		
		// Each model is copied into a new Array before storing; thePool must already have been set
		// by setData.
		Array assignedElements=new Array();		
		setArray(assignedElements, assignedNodes);
		thePool.setCurrentValue(ASSIGNED_LIST,assignedElements);
		
		Array msElements=new Array();		
		setArray(msElements, availableNodes);
		thePool.setCurrentValue(AVAIL_MS_LIST,msElements);

		Array mslElements=new Array();		
		setArray(mslElements, availableNodeLists);
		thePool.setCurrentValue(AVAIL_MSL_LIST,mslElements);
		f.exit();
	}

	private void setList(DefaultListModel listModel, Array inputList)
	{
		Function f = unit.entry(entryOf.Public, "setList(DefaultListModel,Array)");
		if(inputList!=null)
		{
			// Clearing first makes this a replacement rather than an append.
			listModel.clear();
			
			Enumeration iter= inputList.elements();
			while(iter.hasMoreElements())
			{
				Pair current = (Pair)iter.nextElement();
				String name = (String)current.first;
				// Only type 0 marks a node; any other Integer becomes a list entry, e.g. Pair("A",
				// 1) yields ListObject("A", false).
				boolean isNode = ((Integer)current.second).intValue() == MANAGED_SYSTEM;
				listModel.addElement(new ListObject(name, isNode));
			}
			if(listModel.getSize()>0)
				sortList(listModel);
		}
		f.exit();
	}

	private void setArray(Array outputList, DefaultListModel listModel)
	{
		Function f = unit.entry(entryOf.Public, "setArray(Array,DefaultListModel)");
		if(listModel!=null)
		{
			Enumeration iter= listModel.elements();
			while(iter.hasMoreElements())
			{
				ListObject current = (ListObject)iter.nextElement();
				String name=((ListObject)current).name();
				// Inverse of setList's mapping: isNode true gives 0, false gives 1, so an input
				// type other than 0 comes back as 1 after a round trip.
				Integer type = current.isNode()?new Integer(MANAGED_SYSTEM):new Integer(MANAGED_SYSTEM_LIST);
				outputList.add(new Pair(name, type));
			}
		}
		f.exit();
	}

	private void setListButtons(ListSelectionEvent e)
	{
		Function f = unit.entry(entryOf.Public, "setListButtons()");
		// Selection state is read from all three lists rather than from the event, so the result
		// does not depend on which list fired.
		boolean assignedSelect= !assignedList.isSelectionEmpty(); 
		boolean availMS= !availMSlist.isSelectionEmpty();
		boolean availMSL= !availMSLlist.isSelectionEmpty();
		// When both alt mode and read-only mode are on, the buttons are not touched and stay
		// disabled as setData left them.
		if (!altListMode || !readOnlyMode)
		{
			removeButton.setEnabled(assignedSelect);
			// Add is enabled if either available list has a selection, since moveToAssigned takes
			// from both.
			addButton.setEnabled( availMS || availMSL);
		}
		f.exit();
	}

	/**
	 * Fills the available list with the names of the given managed systems
	 * that are neither assigned nor already available.
	 */
	public static void populateAvailableList(Array availableNodes,
											 Sequence allManagedSystems,
											 Array assignedNodes,
											 boolean hasManagedSystems)
	{
		Function aFN = unit.entry(entryOf.Private, "populateAvailableList(DefaultListModel,Sequence)");

		// The output is emptied first, so it ends up holding only entries built from
		// allManagedSystems.
		availableNodes.clear();
		
		Integer type;

		// Every entry added in this call gets the same type, chosen by hasManagedSystems.
		if(hasManagedSystems)
			type = new Integer(MANAGED_SYSTEM);
		else				// Node list
			type = new Integer(MANAGED_SYSTEM_LIST);

		if((allManagedSystems != null) && (allManagedSystems.size() > 0))
		{
			Enumeration iter = allManagedSystems.elements();
			while(iter.hasMoreElements())
			{																	
				PBased msn =(PBased)iter.nextElement();
				String name =(String)(msn.getProperty("-1020"));

				if(name!= null && name.length()>0)
				{
					Pair p = new Pair(name, type);
					// A Pair already in assignedNodes or already added to availableNodes is
					// skipped, so a repeated name in the input yields one entry.
					if( !assignedNodes.contains(p) && !availableNodes.contains(p))
						availableNodes.add(p);
				}
			}				
		}
		
		aFN.exit();
	}
	
	private void moveToAssigned()
	{
		Function f = unit.entry(entryOf.Public, "moveToAssigned()");
		// Move managed system names	
		DefaultListModel availableList= availableNodeLists;
		int[] index=availMSlist.getSelectedIndices();
		if (index.length > 0)
		{
			for (int i = 0; i < index.length; i++)
			{
				assignedNodes.addElement(availableNodes.getElementAt(index[i]));
			}
			// Removing from the highest index down keeps the other indices valid; with selection
			// [1,3], removing 1 first would shift the item at 3 to 2.
			for (int i = index.length -1; i >= 0; i--)
			{
				availableNodes.removeElementAt(index[i]);
			}
			availMSlist.repaint();		
		}
		
		// Move managed system list names	
		int[] index2=availMSLlist.getSelectedIndices();
		if (index2.length > 0)
		{
			for (int i = 0; i < index2.length; i++)
			{
				assignedNodes.addElement(availableNodeLists.getElementAt(index2[i]));
			}
			for (int i = index2.length -1; i >= 0; i--)
			{
				availableNodeLists.removeElementAt(index2[i]);
			}
			availMSLlist.repaint();		
		}
		
		// Sorted once after both sources are moved, so entries from the two lists interleave by
		// name.
		sortList(assignedNodes);
		assignedList.repaint();
		f.exit();
	}

	private void removeFromAssigned()
	{
		Function f = unit.entry(entryOf.Public, "removeFromAssigned()");
		boolean nodeListMove=false, nodeMove=false;
		int[] index = assignedList.getSelectedIndices();
		// With no selection the method returns before any list changes.
		if (index.length == 0)
			return;
		else 
		{
			for (int i = 0; i < index.length; i++)
			{
				ListObject currentObject = (ListObject)assignedNodes.getElementAt(index[i]);
				// Each entry goes back to the available list matching its isNode flag.
				if(currentObject.isNode) {
					nodeMove=true;
					availableNodes.addElement( currentObject );
				}
				else {
					nodeListMove=true;
					availableNodeLists.addElement( currentObject );
				}
			}
			// Reverse-order removal, as in moveToAssigned, so the earlier indices are not shifted.
			for (int i = index.length - 1; i >= 0; i--)
			{
				assignedNodes.removeElementAt(index[i]);
			}
		}
		// Only source lists that received entries are re-sorted and repainted.
		if(nodeMove) {
			sortList(availableNodes);
			availMSlist.repaint();
		}
		if(nodeListMove) {
			sortList(availableNodeLists);
			availMSLlist.repaint();
		}
		assignedList.repaint();
		f.exit();
	}
	
	private void sortList(DefaultListModel aListModel)
	{
		Function f = unit.entry(entryOf.Public, "sortList(DefaultListModel)");
		
		// Model contents are copied into a JGL Array because Sorting.sort works on a Sequence, not
		// a DefaultListModel.
		Sequence tempListModel=new Array();
		
		// Get all the contents of the model in one place
		Enumeration iter=aListModel.elements();

		while(iter.hasMoreElements())
			tempListModel.add(iter.nextElement());

		// LessString compares the objects' toString values, which for ListObject is the name.
		Sorting.sort(tempListModel, new LessString());

		iter=tempListModel.elements();
		
		// Clear the contents of the model
		aListModel.removeAllElements();			
		
		while(iter.hasMoreElements())
			aListModel.addElement(iter.nextElement());
		f.exit();
	}
	
	/**
	 * Handles add/remove buttons
	 */
	public void actionPerformed(ActionEvent ae)
	{
		Function f = unit.entry(entryOf.Public, "actionmPerformed(ActionEvent)");
		// A source that is neither the add nor the remove button returns without notifying
		// listeners.
		JButton theButton=(JButton)ae.getSource();

		if(theButton==addButton)
		{
			moveToAssigned();
		} else if(theButton==removeButton) {
			removeFromAssigned();
		} else {
			f.exit();
			return;
		}
		// Listeners hear of every add or remove; the clicked button then stays disabled until a
		// new selection re-enables it in setListButtons.
		fireDistributionPanelListeners();
		theButton.setEnabled(false);
		f.exit();
	}

	public void valueChanged(ListSelectionEvent e)
	{
		Function f = unit.entry(entryOf.Public, "valueChanged(ListSelectionEvent)");
		setListButtons(e);
		f.exit();
	}

	public void cleanup()
	{
		Function f = unit.entry(entryOf.Public, "cleanup()");
		// The listener array and models end up null, so the handler must not be used after
		// cleanup.
		panelListeners.clear();
		panelListeners=null;
		super.cleanup();
		
		assignedNodes.removeAllElements();
		availableNodes.removeAllElements();
		availableNodeLists.removeAllElements();
		assignedNodes=null;
		availableNodes=null;
		availableNodeLists=null;
		
		assignedList.removeListSelectionListener(this);
		availMSlist.removeListSelectionListener(this);
		availMSLlist.removeListSelectionListener(this);
		addButton.removeActionListener(this);
		removeButton.removeActionListener(this);
		f.exit();
	}

	public void addDistributionPanelListener(DistributionPanelListener panelListener)
	{
		Function f = unit.entry(entryOf.Public, "addDistributionPanelListener");
		// The instanceof check also rejects null.
		if( panelListener instanceof DistributionPanelListener)
		{
			panelListeners.add(panelListener);
		}
		f.exit();
	}

	public void removeDistributionPanelListener(DistributionPanelListener panelListener)
	{
		Function f = unit.entry(entryOf.Public, "removeDistributionPanelListener");
		if( panelListener instanceof DistributionPanelListener)
		{
			panelListeners.remove(panelListener);
		}
		f.exit();
	}

	private void fireDistributionPanelListeners()
	{
		Function f = unit.entry(entryOf.Public, "fireDistributioPanelListeners");
		Enumeration iter = panelListeners.elements();
		// One snapshot of the assigned model goes to every listener and is cleared after all have
		// returned, so a listener that keeps the Array will find it empty.
		Array allListElements=new Array();
		setArray(allListElements, (DefaultListModel)assignedList.getModel());
		while(iter.hasMoreElements())
		{
			DistributionPanelListener listener=(DistributionPanelListener)iter.nextElement();
			try	
			{
				// An exception from one listener is caught so the remaining listeners are still
				// notified.
				listener.assignedListModified(allListElements);
			}
			catch(Exception e)
			{}	
		}
		allListElements.clear();
		allListElements=null;
		f.exit();
	}
}
