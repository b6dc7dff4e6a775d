package candle.fw.pres.dialogs;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.pres.PartialTopologyHelper;
import candle.fw.pres.PartialTopologyRequestor;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.adapters.TreeCellRendererAdapter;
import candle.fw.pres.adapters.TreeModelAdapter;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelBaseHandler;
import candle.kjr.panel.CPanelDialog;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Enumeration;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * This handler is for the panel used to
 *  control the views associated with navigator items.
 */
public class NavigatorViewsPanelHandler extends CPanelBaseHandler
			implements KfwIds, ActionListener, ListSelectionListener, TreeSelectionListener,
				PartialTopologyRequestor, TreeExpansionListener, UserPanelHandler {

    static Unit unit = null;
    private static final Bundle bundle;

    static {
		unit = new Unit("NavigatorViewsPanelHandler", "candle.fw.pres.dialogs", "1.2");

		// Get the Bundle
		bundle = KfwBundle.getBundle();
    } // END static initializer


    /**
     * This class is used to wrap a Property Set that
     *  holds the values of a pair of columns. It is
     *  needed so that one of the columns can be displayed
     *  in the panel list, and the pair can be used to
     *  specify the navigator views.
     */
    private class NavigatorViewObject extends PropertySet {
		private PropertySet theSet;

		NavigatorViewObject(PropertySet set) {
	    	theSet = new PropertySet(set);
		}


		NavigatorViewObject(NavigatorViewObject o) {
	    	this(o.theSet());
		}


		public boolean equals(Object o) {
	    	if (o == this) {
				return true;
			}
	    	if (o instanceof NavigatorViewObject) {
				NavigatorViewObject no = (NavigatorViewObject)o;
				return theSet.getProperty("-1020").equals( no.theSet().getProperty("-1020"));
	    	}
	     
			return false;
		}


		public String toString() { // Used for the list displays
	    	return (String)theSet.getProperty("-1022");
		}


		public PropertySet theSet() {
	    	return theSet;
		}
    } // END class NavigatorViewObject


    public static final String ASSIGNED_LIST = "ASSIGNED_VIEWS";
    public static final String AVAIL_LIST = "AVAILABLE_VIEWS";
    public static final String ASSIGNED_OVRVW = "ASSIGNED_OVERVIEW";

    CPanel cPanel = null;

    JList assignedViews = null, availableViews = null;
    JTree assignedOverview = null;

    JButton upButton = null, downButton = null;
    JButton addButton = null, removeButton = null;

    JScrollPane assignedScroller = null;
    JScrollPane availableScroller = null;
    JScrollPane assignedOverviewScroller = null;

    DefaultListModel assignedModel = null;
    DefaultListModel availableModel = null;	// The list of navigator views that can be assigned
    TreeModelAdapter treeModel = null;	// The model that corresponds to the selected navigator view

    Array alreadyExpanded = null;
    PBasedTree currentTree = null;
    PropertySet currentSet = null;

    boolean expandingBranch = false;
    boolean panelActive = false;	// Whether this panel is active (drawn)
    boolean editAllowed = false;
    PBased lastSelectedNode = null;
    int lastSelectedIndex = 0;
    TreeCellRendererAdapter renderer = null;
    PartialTopologyHelper topologyHelper = null;

    PBasedPanelDataPool thePool = null;

    final NavigatorViewsPanelHandler me = this;


    public void beforePanelBuilt(CPanelDialog dialog) {
		Object theObject = null; // tracing
		Function me = unit.entry(entryOf.Public, "beforePanelBuilt(CPanelDialog)");

		super.beforePanelBuilt(dialog);

		me.exit();
    }

    public void afterPanelBuilt() {
		Object theObject = null; // tracing
		Function me = unit.entry(entryOf.Public, "afterPanelBuilt");

		super.afterPanelBuilt();
		cPanel = tPanel();

		// Fixed width used for both list scrollers
		Dimension size = new Dimension(240, 0);

		assignedViews = (JList) cPanel.getComponent(ASSIGNED_LIST);
		availableViews = (JList)cPanel.getComponent(AVAIL_LIST);
		assignedOverview = (JTree)cPanel.getComponent(ASSIGNED_OVRVW);
	
		assignedScroller = (JScrollPane)cPanel.getComponent("ASSIGNED_SCROLLER");
		availableScroller = (JScrollPane)cPanel.getComponent("AVAIL_SCROLLER");
		assignedOverviewScroller = (JScrollPane)cPanel.getComponent("ASSIGNEDOVR_SCROLLER");

		treeModel = new TreeModelAdapter(PBasedTree.createDummyTree(bundle.getString("KFWn0019"), "GRAPH"));
		renderer = new TreeCellRendererAdapter();
		assignedOverview.setCellRenderer(renderer);
		assignedOverview.addTreeSelectionListener(this);
		assignedOverview.addTreeExpansionListener(this);
		assignedOverview.setModel(treeModel);
		assignedOverview.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		addButton = (JButton) cPanel.getComponent("ADD_BUTTON");
		removeButton = (JButton) cPanel.getComponent("REMOVE_BUTTON");

		upButton = (JButton) cPanel.getComponent("MOVE_UP_BUTTON");
		downButton = (JButton) cPanel.getComponent("MOVE_DOWN_BUTTON");

		assignedScroller.setMinimumSize(size);
		assignedScroller.setPreferredSize(size);
		assignedScroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		assignedScroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		availableScroller.setMinimumSize(size);
		availableScroller.setPreferredSize(size);
		availableScroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		availableScroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		assignedModel = new DefaultListModel();
		assignedViews.setModel(assignedModel);
		assignedViews.addListSelectionListener(this);	

		availableModel = new DefaultListModel();
		availableViews.setModel(availableModel);
		availableViews.addListSelectionListener(this);

		addButton.addActionListener(this);
		removeButton.addActionListener(this);
		upButton.addActionListener(this);
		downButton.addActionListener(this);

		// Initially, we cannot relocate anything in the lists
		addButton.setEnabled(false);
		removeButton.setEnabled(false);
		upButton.setEnabled(false);
		downButton.setEnabled(false);

		me.exit();
    }


    /**
     * It is important at this point to reset the status bar
     */
    public void panelActivated() {
		panelActive = true;

		int idx = assignedViews.getSelectedIndex();
		if (idx >= 0 && lastSelectedNode != null) {
	    	NavigatorViewObject o = (NavigatorViewObject)assignedModel.elementAt(idx);
	    	PropertySet set = o.theSet();
	    	setStatus((String)lastSelectedNode.getProperty("-1022"), (String)set.getProperty("-1022"));
		}
    }


    /**
     * Stops status bar updates while this panel is deactivated
     */
    public void panelDeactivated() {
		panelActive = false;
    }


    public void setData(Object data) {
		Object theObject = null; // tracing
		Function me = unit.entry(entryOf.Public, "setData(Object)");

		if (data instanceof PBasedPanelDataPool) {
	    	thePool = (PBasedPanelDataPool)data;
	    	super.setData(data);
			
	    	// Get the previously saved list of assigned views, if any
     		assignedModel.clear();
     		availableModel.clear();

			editAllowed = ((Boolean)thePool.getInitialValue("-1036")).booleanValue();
     		if (!editAllowed) {
	    		// Make the overview not selectable
	    		assignedOverview.removeTreeSelectionListener(this);
			}

	    	Array saved = (Array)thePool.getInitialValue("-12107");
	    	if (saved != null) {
	    		assignedViews.removeListSelectionListener(this);	// Suspend selection events while filling the list

				// Iterate through the existing list, and make a NavigatorViewObject from
				//  each of the property sets
				Enumeration enumeration = saved.elements();
				while (enumeration.hasMoreElements()) {
		    		PropertySet set = (PropertySet)enumeration.nextElement();
		    		NavigatorViewObject o = new NavigatorViewObject(set);
		    		assignedModel.addElement(o);
				}
		
				assignedViews.addListSelectionListener(this);	// Resume selection events
	    	}
	
	    	/*
	    	 *	Before building the available list, get the list of available navigator views
	    	 *  with a topology request.  Elements of the returned request that are not
	    	 *  already assigned are added to the available list.
	    	 */
	    	Sequence navviews = null;
	    	PBasedRequest req = null;
	    	UIFeedbackMgr.setForegroundBusy(cPanel, true, true, false);
	    	try {
				req = RequestFactory.makeRequest("TOPOLOGY", 0, "-1023", "");
				req.putConstraint("-5003", "STATEFUL");

				req.execute();
				navviews = (Sequence)req.getResult();
	    	} catch (Exception e) {
	    		if (me.isTracing(classOf.Error)) {
	    			me.print("EXCEPTION: Navigator view description request unsuccessful: " + e.toString());
	    			me.print("EXCEPTION: Request Definition: " + req);
	    		}
	    	}
	    	UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);

	    	// If there are any available views, list them in the available list
	    	if (navviews != null) {			
				// Iterate through the list and make a NavigatorViewObject from
				//  each of the property sets
				Enumeration enumeration = navviews.elements();
				while (enumeration.hasMoreElements()) {
		    		PropertySet set = (PropertySet)enumeration.nextElement();
		    		NavigatorViewObject o = new NavigatorViewObject(set);
		    		if (!assignedModel.contains(o)) {
						availableModel.addElement(o);
					}
				}
	    	}

	    	// Be sure selection is out on the assigned model if anything
	    	if (assignedModel.size() > 0) {
				assignedViews.setSelectedIndex(0);
	    	}
		}

		me.exit();
    }


    public void getData() {
		Object theObject = null; // tracing
		Function me = unit.entry(entryOf.Public, "getData");
		super.getData();
		if (thePool != null) {
	    	// Build a List Pool entry of the current assigned model - but, the elements need
			//  to be cloned so they can survive this class.
	    	Array theAnswer = new Array();
	    	Enumeration elements = assignedModel.elements();
	    	while (elements.hasMoreElements()) {
				NavigatorViewObject o = (NavigatorViewObject)elements.nextElement();
				theAnswer.add(new PropertySet(o.theSet()));
	    	}
	
	    	thePool.setCurrentValue("-12107", theAnswer);
		}

		me.exit();
    }

    
    /**
     * This method ensures that the buttons and the lists are
     *  handled correctly for the selected assigned and available
     *  views, based on what is already selected and what is on the
     *  lists.
     */
    private void setListButtons() {
		Object theObject = null; // tracing
		Function me = unit.entry(entryOf.Public, "setListButtons()");

		boolean remove = false;
		boolean add = false;
		boolean up = false;
		boolean down = false;
		if (!assignedViews.isSelectionEmpty()) {
	    	if (assignedModel.size() > 1) {
				remove = true;
	    	}	    
		}
		if (!availableViews.isSelectionEmpty()) {
			add = true;
		}

		int[] selected = assignedViews.getSelectedIndices();
		if (selected.length == 1) {	// Only enable moves when one item to move
	    	int moveSize = assignedModel.size();
	    	up = (selected[0] != 0);
	    	down = (selected[0] != (moveSize - 1));
		}

		removeButton.setEnabled(editAllowed & remove);
		addButton.setEnabled(editAllowed & add);

		upButton.setEnabled(editAllowed & up);
		downButton.setEnabled(editAllowed & down);

		me.exit();
    }


    /**
     * This method is used to transfer the selected items
     *  from one list to the other - specified from and to
     *  lists.  In both cases, the appropriate list model
     *  is updated.
     */
    private void transferFromList(JList from, JList to) {
		Object theObject = null; // tracing
		Function me = unit.entry(entryOf.Public, "moveToAssigned()");

		int[] selected = from.getSelectedIndices();
		DefaultListModel fromModel = (DefaultListModel)from.getModel();
		DefaultListModel toModel = (DefaultListModel)to.getModel();

		from.removeListSelectionListener(this);
		to.removeListSelectionListener(this);

		// Add the selected elements to the target list
		for (int i = 0; i < selected.length; i++) {
	    	toModel.addElement(new NavigatorViewObject((NavigatorViewObject)fromModel.elementAt(selected[i])));
		}

		// Now, remove the elements from the original list - remember to do this
		//  in reverse so that you don't end up moving elements because of one
		//  remove that happened in between your removals.
		for (int i = selected.length - 1; i >= 0; i--) {
	    	if (selected[i] == 0 && fromModel == assignedModel &&
	    	  assignedModel.size() == 1) {	// The last assigned view stays assigned
				toModel.removeElement(fromModel.elementAt(0));
	    	} else {
				fromModel.removeElementAt(selected[i]);
	    	}
		}

		from.addListSelectionListener(this);
		to.addListSelectionListener(this);

		// Update the states of the selections and buttons
		setListButtons();

		me.exit();
    }


    /**
     * This method is used to create a replacement model for the
     *  assigned elements.  This model updates the model that the
     *  list displays.
     */
    private void moveSelected(int direction) {
		Object theObject = null; // tracing
		Function me = unit.entry(entryOf.Public, "moveSelected(int)");

		// Get the current index that is being moved
		int selected = assignedViews.getSelectedIndex();

		// Save all the indices that we have in a new indirection pointer array, swapping
		//  the data around that we want to swap.
		int[] saved = new int[assignedModel.size()];
		for (int i = 0; i < saved.length; i++) {
	    	saved[i] = i;
		}
		int swapId = selected + direction;	// The swap position
		saved[selected] = swapId;
		saved[swapId] = selected;

		// Create a new model out of the data referenced by the indirection pointer
		DefaultListModel newModel = new DefaultListModel();
		for (int i = 0; i < saved.length; i++) {
	    	newModel.addElement(new NavigatorViewObject((NavigatorViewObject)assignedModel.elementAt(saved[i])));
		}

		assignedModel.clear();	// Remove the old list
		assignedModel = newModel;
		assignedViews.setModel(assignedModel);	// Set the new one in place

		// Selecting the moved item calls back into valueChanged
		assignedViews.setSelectedIndex(swapId);
		assignedViews.ensureIndexIsVisible(swapId);

		me.exit();
    }    


    /**
     * This method is the action call-back for this panel.  It
     *  is used for all the action buttons.
     */
    public void actionPerformed(ActionEvent ev) {
		Object theObject = null; // tracing
		Function me = unit.entry(entryOf.Public, "actionmPerformed(ActionEvent)");

		// Which button was pressed?
		JButton source = ((JButton)ev.getSource());
		source.setEnabled(false);

		if (source == addButton) {
	    	transferFromList(availableViews, assignedViews);
		} else if (source == removeButton) {
	    	transferFromList(assignedViews, availableViews);
	    	
	    	// Reset the selection for the view assigned to the context navigator item
	    	if (lastSelectedIndex > 0) {
	    		lastSelectedIndex--;
	    	}

	    	if (lastSelectedIndex > assignedModel.size()) {
	    		lastSelectedIndex = assignedModel.size() - 1;
	    	}

	    	if (lastSelectedIndex < 0) {
	    		lastSelectedIndex = 0;
	    	}

			assignedViews.setSelectedIndex(lastSelectedIndex);
		} else if (source == upButton) {
	    	moveSelected(-1);
		} else if (source == downButton) {
	    	moveSelected(1);
		} else {	// Nothing to do
	    	me.exit();
	    	return;
		}

		me.exit();
    }


    /**
     * The following method is used to set the active path
     *  of the renderer to the last selected node - whenever anything
     *  is selected.
     */
    public void valueChanged(TreeSelectionEvent ev) {
		Object theObject = null; // tracing
		Function me = unit.entry(entryOf.Public, "valueChanged(TreeSelectionEvent)");

		TreePath path = ev.getPath();
		renderer.setActivePath(path);

		Object o = path.getLastPathComponent();
		if (o != null && o instanceof PBased) {
	    	PBased node = (PBased)o;

	    	// Update the active model with the selected node
	    	int selected = assignedViews.getSelectedIndex();
	
	    	if (selected >= 0) {
				NavigatorViewObject nav = (NavigatorViewObject)assignedModel.elementAt(selected);
				PropertySet set = nav.theSet();
				set.putProperty("-5004", (String)node.getProperty("-1020"));
		
				// Also, now that we have valid data, update the status display with the selections
	    		setStatus((String)node.getProperty("-1022"), (String)set.getProperty("-1022"));
		
				lastSelectedNode = node;
	    	}

	    	// Repaint the current tree
	    	assignedOverview.revalidate();
	    	assignedOverview.repaint();
		}

		me.exit();
    }


    /**
     * This method gets called by the lists when the selection changes.
     *  This should enable/disable the buttons that can act upon these
     *  lists.
     */
    public void valueChanged(ListSelectionEvent ev) {
		Object theObject = null; // tracing
		Function me = unit.entry(entryOf.Public, "valueChanged(ListSelectionEvent)");

		// Based on the source of the call, determine what list changed
		Object source = ev.getSource();
		if (source == assignedViews) {
	    	// If only one thing is selected, we want to display its topology in the right hand panel
	    	int[] selected = assignedViews.getSelectedIndices();
	    	if (selected.length == 1) {
				lastSelectedIndex = selected[0];
				NavigatorViewObject nav = (NavigatorViewObject)assignedModel.elementAt(selected[0]);
				setTree(new PropertySet(nav.theSet()));	// Make the tree update good for our context
	    	}
		}

		// Update the button states for the new selection
		setListButtons();

		me.exit();
    }	


    /**
     * Updates the status bar and requests the topology of the given
     *  navigator view on a separate thread.
     */
    private void setTree(PropertySet set) {
		Object theObject = null; // tracing
		Function me = unit.entry(entryOf.Public, "setTree(PropertySet)");

    	// Set the correct description on the status bar
    	PropertySet current = set;
    	setStatus((String)current.getProperty("-5004"),
    			  (String)current.getProperty("-1022"));

    	UIFeedbackMgr.setForegroundBusy(cPanel, true, true, false);
    	
		// Start a thread to get the topology request (off of the user thread)
		Thread getTopologyThread = new Thread() {
	    	public void run() {
				Object theObject = null; // tracing
				Function me = unit.entry(entryOf.Public, "getTopologyThread.run");

				String acat = (String)current.getProperty("-1020");

		    	PBasedRequest t = null;
				try {
			    	t = RequestFactory.makeRequest("TOPOLOGY", 0, "", acat);
			    	PropertySet constraint = new PropertySet();
					constraint.putProperty("-1049", new Integer(2));
					constraint.putProperty("-2009", new Integer(1));
					t.putConstraints(constraint);
					t.execute();
		    
					PBasedTree theTree = (PBasedTree)t.getResult();
					SwingUtilities.invokeLater(new NavigatorViewsPanelHandlerClosure2(NavigatorViewsPanelHandler.this, theTree, current));

				} catch (Exception e) {
					if (me.isTracing(classOf.Error)) {
						me.print("EXCEPTION: Navigator view topology request unsuccessful: " + e.toString());
						me.print("EXCEPTION: Request Definition: " + t);
					}
					topologyRequestFailed(e, false);
				}

				me.exit();
			 }
		};

		getTopologyThread.start();

		me.exit();
    }


    private void setStatus(String viewName, String navID) {
		if (panelActive) {
	    	String[] args = { viewName, navID };
	    	String m = MessageFormat.format(bundle.getString("KFWc0506"), args);
			thePool.setCurrentValue("-1058", m);
		}
    }


    public void cleanup() {
		Object theObject = null; // tracing
		Function me = unit.entry(entryOf.Public, "cleanup()");
		super.cleanup();

		assignedModel.removeAllElements();
		availableModel.removeAllElements();
		assignedViews.removeListSelectionListener(this);
		availableViews.removeListSelectionListener(this);
		assignedOverview.removeTreeSelectionListener(this);
		addButton.removeActionListener(this);
		removeButton.removeActionListener(this);
		upButton.removeActionListener(this);
		downButton.removeActionListener(this);

		if (topologyHelper != null) {
			topologyHelper.cleanup();
			topologyHelper = null;
		}

		if (alreadyExpanded != null) {
			alreadyExpanded.clear();
			alreadyExpanded = null;
		}
		
		// Remove references
		assignedModel = null;
		availableModel = null;
		treeModel = null;
		renderer = null;
		currentTree = null;
		currentSet = null;
		lastSelectedNode = null;

		me.exit();
    }


    /**
     * Collects the paths of all currently expanded rows of the overview tree.
     */
    public Array getExpandedObjects() {
		Object theObject = null; // tracing
		Function me = unit.entry(entryOf.Public, "getExpandedObjects()");

		Object[] path = null;	// Empty for now

		Array expandedPaths = new Array();
		int rows = assignedOverview.getRowCount();
		for (int i = 0; i < rows; i++) {
	    	if (assignedOverview.isExpanded(i)) {
				TreePath p = assignedOverview.getPathForRow(i);
				if (p != null) {
					path = p.getPath();
					expandedPaths.add(path);
				}	
	    	}
		}

		return (Array)me.exitFunction(expandedPaths);
    }


    public void expandObjects(Array expandedPaths) {
		Object theObject = null; // tracing
		Function me = unit.entry(entryOf.Public, "expandObjects(Array)");

		if (expandedPaths != null) {
			Enumeration paths = expandedPaths.elements();
			while (paths.hasMoreElements()) {
				try {
			    	Object[] path = (Object[])paths.nextElement();
			    	TreePath p = new TreePath(path);
			    	assignedOverview.expandPath(p);
				} catch (Exception e) {
					// Errors are okay - they are no longer contexts to restore
				}
			}
		}

		me.exit();
    }


    /**
     * Get the currently expanded nodes and save so that we can restore properly.
     */
    public void preTopologyRequest(PBasedRequest treq) {
		Object theObject = null; // tracing
		Function me = unit.entry(entryOf.Public, "preTopologyRequest(PBasedRequest)");

		if (alreadyExpanded == null) {
			alreadyExpanded = new Array();
		} else {
			alreadyExpanded.clear();
		}
		alreadyExpanded = getExpandedObjects();

		UIFeedbackMgr.setForegroundBusy(cPanel, true, true, false);

		me.exit();
    }


    public PBased getNodeReference(PBased node) {
		return topologyHelper.getNodeReference(node);
    }


	public PBased getNodeReference(String nodeID) {
		return topologyHelper.getNodeReference(nodeID);
	}


	public void topologyRequestComplete(PBasedTree t) {
		//  Do nothing
	}


    public void topologyRequestFailed(Exception e, boolean autoRefresh) {
		UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);	// false to stop hour glass, true to re-enable events
    }
    
    /**
     * Shows the graph of the topology helper once a topology update
     *  has completed, and restores the expanded and selected nodes.
     */
    public void topologyUpdateComplete(PBasedTree t) {
		Object theObject = null; // tracing
		Function me = unit.entry(entryOf.Public, "topologyUpdateComplete(PBasedTree)");

		currentTree = (PBasedTree)topologyHelper.getGraph();
		TreeModelAdapter model = new TreeModelAdapter(currentTree);
		assignedOverview.setModel(model);

		if (alreadyExpanded != null) {
			expandObjects(alreadyExpanded);
			alreadyExpanded.clear();
			alreadyExpanded = null;
		}

		// We should only perform the following cleanup if the
		//  topology happened for a branch that we expanded.
		if (expandingBranch) {
			PartialTopologyHelper.removeDummyNodes(currentTree);
			PartialTopologyHelper.removeMoreNodes(currentTree);
			PartialTopologyHelper.runNodesForDummies(currentTree);

			expandingBranch = false;
	
			// The following processing is necessary in order to find the
			//  right node to select and to scroll to
			PropertySet fetchset = new PropertySet();
			fetchset.putProperty("-1020", currentSet.getProperty("-5004"));
			MutablePBased node = (MutablePBased)currentTree.findFirstNode(fetchset);

			// Save off the fact that this node was selected
			if (node != null) {
				node.putProperty("-1034", new Boolean(true));
			}

			// Get the path to the selected node
			try {
				if (node != null) {
			    	Object[] path = currentTree.getPathForNode(node);
			    	if (path == null) {
						path = new Object[1];
						path[0] = node;
					}
			    	TreePath p = new TreePath(path);
			    	TreeCellRendererAdapter activeRenderer = (TreeCellRendererAdapter)assignedOverview.getCellRenderer();
					activeRenderer.setActivePath(p);
			    	if (editAllowed) {
							assignedOverview.addTreeSelectionListener(this);
					}

					assignedOverview.setSelectionPath(p);
					assignedOverview.scrollPathToVisible(p);
				} else {
			    	if (editAllowed) {
							assignedOverview.addTreeSelectionListener(this);
					}
				}
			} catch (Exception e) {
				if (me.isTracing(classOf.Error)) {
					me.print("EXCEPTION: Navigator root selection: " + e.toString());
					t.dumpModel("Node that was to be selected: " + node);
				}

				// Make sure the selection model allows selections
				if (editAllowed) {
					assignedOverview.addTreeSelectionListener(this);
				}
			}
		}

		UIFeedbackMgr.setForegroundBusy(cPanel, false, true, false);	// false to stop hour glass, true to re-enable events
    }


	public void addNodeReference(PBased node) {
		// Do nothing
	}


	public void removeNodeReference(PBased node) {
		// Do nothing
	}


    public void treeExpanded(TreeExpansionEvent ev) {
		Object theObject = null; // tracing
		Function me = unit.entry(entryOf.Public, "treeExpanded(TreeExpansionEvent)");

		TreePath file = ev.getPath();
		if (file instanceof TreePath) {
	    	Object o = ((TreePath)file).getLastPathComponent();
	    	if (o instanceof PBased) {
				topologyHelper.expandNode((PBased)o);
	    	}
		}

		me.exit();
    }


    public void treeCollapsed(TreeExpansionEvent ev) {
    }
}
