package candle.fw.pres.dialogs;

import candle.fw.model.ModelEvent;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertyElement;
import candle.fw.pres.Adapter;
import candle.fw.pres.AdapterType;
import candle.fw.pres.AdapterTypeTable;
import candle.fw.pres.EditAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.ResString;
import candle.fw.pres.ResourceGroup;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.Workspace;
import candle.fw.pres.adapters.PanelAdapter;
import candle.fw.pres.adapters.TreeAdapter;
import candle.fw.resources.KfwBundle;
import candle.kjr.help.HelpManager;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.PanelDataPool;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.ForwardIterator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.util.Enumeration;

/**
 * Implementation of a Framework properties sheet for a Workspace.
 *
 * The BasePropertiesDialog is displayed in a Dialog.
 */
public class WorkspacePropertiesDialog extends BasePropertiesDialog
{
    /** Unit of trace */
    static Unit unit = new Unit("WorkspacePropertiesDialog", "candle.fw.pres.dialogs", "1.2");

    /** Hosted Workspace. */
    private Workspace ws;

    /** An adapter context to select within during instantiation. */
    private Adapter adapter;

    /** Panel */
    Component panel;

	/** Root model. */
    PBasedModel rootModel;

	/** Presentation model. */
    private PBasedModel presModel;
	/** Links model. */
    private PBasedModel linksModel;

	/** Content pane adapter. */
    private PanelAdapter wsPanelAdapter;

	/** "Workspace" formats properties panel. */
    private CPanel wsPanel;

	/** PDP for "Workspace" formats properties panel. */
    private PanelDataPool panelDataPool;

	/** Edit sheet CheckBox listeners. */
    private WorkspacePropertiesCheckBoxListener checkBoxListener;

    /** Factory method to create an instance with no adapter to select. */
	public static WorkspacePropertiesDialog make(Workspace ws)
	{
		Object [] Z = null;
		return (WorkspacePropertiesDialog)unit.entry(entryOf.Public,"make(Workspace)").exitFunction(new WorkspacePropertiesDialog(ws,null));
	} /* make(Workspace) */

    /** Factory method to create an instance selecting the given adapter. */
	public static WorkspacePropertiesDialog make(Workspace ws, Adapter adapter)
	{
		Object [] Z = null;
		return (WorkspacePropertiesDialog)unit.entry(entryOf.Public,"make(Workspace,Adapter)").exitFunction(new WorkspacePropertiesDialog(ws,adapter));
	} /* make(Workspace,Adapter) */

	/**
	 * Constructor that accepts the workspace and an adapter to select.
	 */
	public WorkspacePropertiesDialog(Workspace ws, Adapter adapter)
	{
		// The dialog's parent is the workspace's parent container component.
		super((Container)ws.getParentContainer().getComponent(),true,31,true);
		Object [] Z = null;
		Function f = unit.entry(entryOf.Public,"WorkspacePropertiesDialog(Workspace,Adapter)");

	//  Set up the properties sheet
	//  ===========================
		this.ws = ws;
		this.adapter = adapter;

	//  Set up title
	//  ============
		String tmp = (String)ws.getProperty("-1022");
		// With no -1022 value, the title is just the PROPERTIES_TITLE text.
		if (tmp == null) tmp = "";
		setTitle(ResString.getString("PROPERTIES_TITLE")+tmp);

        setResizable(true);

		setStatus(" ");

	//  Popup menu of navigator cannot be enabled for properties sheet
	//  =============================================================
		((TreeAdapter)getNavigatorAdapter()).setPopupEnabled(false);

        setPleaseWaitPanel(KfwBundle.getBundle().getString("KFWn0014"), 1);

		panel = contentPane;

        // The busy state set here is cleared only in the finally block of the thread that init()
        // starts. If init() is never called, the content pane stays busy.
        UIFeedbackMgr.setForegroundBusy(panel, true, true, false);

        f.exit();
	} /* WorkspacePropertiesDialog(Workspace,Adapter) */

	/**
	 * Shows the properties dialog.
	 */
    public void init()
	{
		Object [] Z = null;
		Function f = unit.entry(entryOf.Public,"init()");

	//  Set model with links into Properties Catalog
	//  ============================================
		setNavigatorModel(buildPropertiesTreeModel(ws));

		// These final copies let the anonymous thread reach the values. rootModel and panel are
		// not copied, so the thread reads those fields when it runs.
		final Adapter adapterRef = adapter;
		final Workspace ws = this.ws;

        // Select the initial entry in the navigator on a background thread.
        Thread t = new Thread()
        {
            public void run()
			{
	
                Object [] Ztmp = null;
			    Function ft = unit.entry(entryOf.Public,"init.run()");

		        TreeAdapter navigatorAdapterRef = (TreeAdapter)getNavigatorAdapter();

				if (ft.isTracing(classOf.Detail))
				{
				    if (adapterRef == null)
				        ft.print("AdapterRef is null");
				    else ft.print("AdapterRef is Adapter "+adapterRef.adapterID);
				    if (navigatorAdapterRef == null)
				        ft.print("Navigator adapter is null");
				    else ft.print("Navigator adapter is Adapter "+navigatorAdapterRef.adapterID);
				}
	//  Delay
	//  =====
				try
				{
					// The pause runs before the selection. An interrupt only cuts the pause short,
					// and the selection still goes ahead.
					Thread.sleep(1000L);
				}
				catch (InterruptedException e) {};

				
				try
				{
                    if (adapterRef != null)
                    {
				//  Select the Adapter given by the adapter ref
                        ((TreeAdapter)navigatorAdapterRef).selectObject(adapterRef, true);
                    }
                    else
                    {
				//  Select Workspace in navigator adapter
                        ((TreeAdapter)navigatorAdapterRef).expandAll();
                        ((TreeAdapter)navigatorAdapterRef).selectObject(rootModel, true);
                    }
				}
				catch (Exception e)
				{
				    if (ft.isTracing(classOf.Error))
					{
					    ft.print("Exception caught during background load of Properties Panel: "+e);
					}
				}
				finally
				{
                    // This always runs, whether or not the selection throws, so the busy state set
                    // in the constructor is always cleared.
                    UIFeedbackMgr.setForegroundBusy(panel, false, true, false);
			    }
                ft.exit();
            }
        };
        t.start();
        f.exit();
	} /* init() */


	/**
	 * Returns a model (PBasedModel) representing this properties sheet
	 * arranged in a tree form. This will be used to populate
	 * the navigation panel of the properties sheet.
	 *
	 * @param ws The Workspace.
	 * @return The tree model.
	 */
	private PBasedModel buildPropertiesTreeModel(Workspace ws)
	{
		Object [] Z = null;
		Function f = unit.entry(entryOf.Private,"buildPropertiesTreeModel(Workspace)");

		PBasedTree tree = new PBasedTree();

		rootModel = ws.getModel();
		tree.add(rootModel);

		String adapterName;

	//  Construct and add the presentation model for the entire properties dialog
	//  =========================================================================
		ResourceGroup rsg = null;

		rsg = new ResourceGroup("Views");

		presModel = new PBasedModel
		(
			ResString.getString("Views"),
			ResString.getString("Views"),
			ResString.getString("Views")
		);
		presModel.putProperty("-1031", rsg);
        presModel.putProperty("-1033", Boolean.FALSE);
		tree.addEdge(rootModel,presModel, null);

//  Build the property panel model hierarchy.
//  -----------------------------------------
	//  Add category models
		PBasedModel model;
		Enumeration e;

		// The loop ends on a null enumeration as well as an exhausted one. Types with a null name
		// are skipped in the body.
		for
		(
			Enumeration atf = AdapterTypeTable.elements();
			atf != null && atf.hasMoreElements();
		)
		{
			AdapterType at = (AdapterType)atf.nextElement();
			String adapterTypeName = at.getAdapterType();
			if (f.isTracing(classOf.Detail))
			    f.print("Candidate AdapterTypeName from AdapterTypeTable: "+adapterTypeName);
			if (adapterTypeName == null)
				continue;

			e = ws.findAdapters(adapterTypeName);

		//  Add category header if adapter instances exist for name
		//  -------------------------------------------------------
			if (e != null && e instanceof ForwardIterator &&
			    ((ForwardIterator)e).getContainer().size() > 0)
			{
				rsg = at.getFolderResourceGroup();
				adapterName = rsg.getText();
				if (f.isTracing(classOf.Detail))
				    f.print("Workspace-resident AdapterName: "+adapterName);

				model = new PBasedModel
				(
					adapterName,
					at.getClass().getName(),
					adapterName
				);
				model.putProperty("-1021A", "kfw.AdapterTypeGroup");
				model.putProperty("-1031", rsg);
	            model.putProperty("-1033", Boolean.FALSE);
				tree.addEdge(presModel, model, null);

	//  Iterate over model elements and add to tree.
	//  --------------------------------------------
				while (e.hasMoreElements())
					tree.addEdge(model, e.nextElement(), null);
			}
		}

		return (PBasedModel)f.exitFunction(tree);
	} /* buildPropertiesTreeModel(Workspace) */

	/**
	 * Notifies the Properties Sheet that some model from the properties tree
	 * has been selected.
	 *
	 * If the selected element is an adapter that has an edit sheet,
	 * then that edit sheet is activated; otherwise the Workspace panel
	 * is shown.
	 */
	public void modelSelected(ModelEvent event)
	{
		Object [] Z = null;
		Function f = unit.entry(entryOf.Public,"modelSelected(ModelEvent)");

		UIFeedbackMgr.setForegroundBusy((Component)getComponent(), true);

		boolean showWorkspacePanel = true;

		PBasedModel selectedModel = (PBasedModel)event.getModel();
		if (selectedModel != null)
		{
			String selectedModelType = (String)selectedModel.getProperty("-1021");
			String selectedModelName = (String)selectedModel.getProperty("-1022");

			if (f.isTracing(classOf.Detail))
			{
				f.print("SelectedModel Class Name: "+selectedModel.getClass().getName());
				f.print("SelectedModel Type: "+selectedModelType);
				f.print("SelectedModel Name: "+selectedModelName);
			}

			// A null type, or a type of exactly "candle.fw.pres.AdapterType", leaves the current
			// panels unchanged. Only the busy flag is toggled.
			if (selectedModelType != null &&
			    !selectedModelType.equals("candle.fw.pres.AdapterType"))
			{
				if (selectedModel instanceof Adapter)
				{
	//  Set up the Edit Adapter to act on the selected Workspace Adapter
	//  =================================================================
					if (f.isTracing(classOf.Detail))
					    f.print("Selected model is instance of Adapter");

					// Any Adapter selection suppresses the Workspace panel. This holds even when
					// the adapter has no edit adapter, or already has the dialog's one, in which
					// case nothing is replaced.
					showWorkspacePanel = false;

					Adapter a = (Adapter)selectedModel;
	                EditAdapter selectedEditAdapter = (EditAdapter)a.getEditAdapter(appContext);
					EditAdapter dialogEditAdapter = (EditAdapter)getEditAdapter(appContext);
					if (selectedEditAdapter != null &&
					    selectedEditAdapter != dialogEditAdapter)
	                {
					//  Use the dialog's model, else the adapter context's model,
					//  else the adapter's own model.
					//  ===========================================================================
						PBasedModel model = getModel();
						// The edit model is chosen in this order: the dialog's model, then the
						// adapter context's model, then the adapter's own model.
						if (model == null)
						{
		                    model = a.getContext().getModel();
		                    if (model == null)
		                    	model = a.getModel();
						}
	                    selectedEditAdapter.setEditModel(model);
						selectedEditAdapter.setEditModelContext(ws.getModelContext());
						selectedEditAdapter.activate();
						// The previous edit adapter is removed before the new one is installed, so
						// only one is active at a time.
						removeEditAdapter();
						setEditAdapter(selectedEditAdapter);
						layout(true);
					} /* if selectedEditAdapter != null and != dialogEditAdapter */
				} /* if selectedModel instanceof Adapter */

				if (showWorkspacePanel)
				{
					if (f.isTracing(classOf.Detail))
					    f.print("ShowWorkspacePanel is true");
	//
	//  Set up a panel to act on the Workspace Adapter.
	//  ==============================================
	//
					if (wsPanel == null)
					{
						wsPanel = loadWorkspacePanel();
						if (wsPanel != null)
						{
							wsPanelAdapter = new PanelAdapter(wsPanel);
                            wsPanelAdapter.setSplittable(false);
						}
						else  /* null wsPanel */
						{
							if (f.isTracing(classOf.Error))
                            { 
                                f.print("Error: Construction of Workspace panel has failed");
                                f.print("Error: Failing over to displaying Help Panel");
                            }                                
                            wsPanelAdapter = createHelperPanel(ResString.getString("PROPSHELPER"),
                                                               HelpManager.idToURL("kfw.dialog.properties"));
						}

					}
					if (f.isTracing(classOf.Detail))
					    f.print("wsPanelAdapter is Adapter "+wsPanelAdapter.adapterID);
					// Presentation slot 1 holds the right-hand panel. The old occupant is removed
					// only when it is a different adapter, so reselecting the Workspace does not
					// remove and re-add the same one.
					if (getPresentationAdapter(1) != wsPanelAdapter)
					{
						removePresentationAdapter(getPresentationAdapter(1));
					}
					setPresentationAdapter(wsPanelAdapter, 1);
					layout(true);
				} /* if showWorkspacePanel */
			} /* selectedModelType is not "candle.fw.pres.AdapterType" */
		} /* selectedModel is not null */

		UIFeedbackMgr.setForegroundBusy((Component)getComponent(), false);

		f.exit();
	} /* modelSelected(ModelEvent) */

	/**
	 * Modeled object was opened.
	 */
	public void modelOpened(ModelEvent event)
	{
	} /* modelOpened(ModelEvent) */

	/**
	 * Edit OK.
	 */
	public void editOK(EditEvent event)
	{
		Object [] Z = null;
		Function f = unit.entry(entryOf.Public,"editOK(EditEvent)");

	//  Call editOK for selected edit adapter.
	//  ======================================
		EditAdapter editAdapter = (EditAdapter)getEditAdapter(getAppContext());
        boolean closeWindow = true;

		// The window closes unless editOK or the workspace update throws. In that case it beeps
		// and stays open so the input can be corrected. With neither an edit adapter nor a
		// Workspace panel, it just closes.
		if (editAdapter != null ||
		    wsPanel != null)
		{
			UIFeedbackMgr.setForegroundBusy((Component)getComponent(), true);
			try
			{
				if (editAdapter != null)
					editAdapter.editOK(event);
				if (wsPanel != null)
	                updateWorkspaceProperties();
			}
			catch (Exception e)
			{
				closeWindow = false;
				Toolkit.getDefaultToolkit().beep();
			}
			finally
			{
				UIFeedbackMgr.setForegroundBusy((Component)getComponent(), false);
			}
		}

		if (closeWindow)
		{
			end();
			close();
		}

		f.exit();
	} /* editOK(EditEvent) */

	/**
	 * Edit Cancel.
	 */
	public void editCancel(EditEvent event)
	{
		Object [] Z = null;
		Function f = unit.entry(entryOf.Public,"editCancel(EditEvent)");

	//  Call editCancel for selected edit adapter.
	//  ==========================================
		EditAdapter editAdapter = (EditAdapter)getEditAdapter(getAppContext());
		if (editAdapter != null)
			editAdapter.editCancel(event);

		end();
		close();

		f.exit();
	} /* editCancel(EditEvent) */

	/**
	 * Edit Apply.
	 */
	public void editApply(EditEvent event)
	{
		Object [] Z = null;
		Function f = unit.entry(entryOf.Public,"editApply(EditEvent)");

	//  Call editApply for selected edit adapter.
	//  =========================================
		EditAdapter editAdapter = (EditAdapter)getEditAdapter(getAppContext());
		if (editAdapter != null ||
		    wsPanel != null)
		{
			UIFeedbackMgr.setForegroundBusy((Component)getComponent(), true);
			try
			{
				if (editAdapter != null)
					editAdapter.editApply(event);

				if (wsPanel != null)
	                updateWorkspaceProperties();
			}
			catch (Exception e)
			{
				// Apply never closes the window. A failure only beeps.
				Toolkit.getDefaultToolkit().beep();
			}
			finally
			{
				UIFeedbackMgr.setForegroundBusy((Component)getComponent(), false);
			}
		}

		f.exit();
	} /* editApply(EditEvent) */

	/**
	 * Edit Test.
	 */
	public void editTest(EditEvent event)
	{
		Object [] Z = null;
		Function f = unit.entry(entryOf.Public,"editTest(EditEvent)");

	//  Call editTest for selected edit adapter.
	//  ======================================
		EditAdapter editAdapter = (EditAdapter)getEditAdapter(getAppContext());
		if (editAdapter != null)
		{
			UIFeedbackMgr.setForegroundBusy((Component)getComponent(), true);
			try
			{
				editAdapter.editTest(event);
			}
			catch (Exception e)
			{
			}
			finally
			{
				UIFeedbackMgr.setForegroundBusy((Component)getComponent(), false);
			}
		}

		f.exit();
	} /* editTest(EditEvent) */

	/**
	 * Edit help.
	 */
	public void editHelp(EditEvent event)
	{
		Object [] Z = null;
		Function f = unit.entry(entryOf.Public,"editHelp(EditEvent)");

		// The dialog's general help topic is loaded first, then the selected edit adapter gets its
		// own help call.
		HelpManager.loadTopic("kfw.dialog.properties", null);

	//  Call editHelp for selected edit adapter.
	//  ======================================
		EditAdapter editAdapter = (EditAdapter)getEditAdapter(getAppContext());
		if (editAdapter != null)
			editAdapter.editHelp(event);

		f.exit();
	} /* editHelp(EditEvent) */

	/**
	 * Called to clean up the Properties dialog.
	 */
	public void cleanup()
	{
		Object [] Z = null;
		Function f = unit.entry(entryOf.Public,"cleanup()");

	//  Call cleanup for super class
	//  ============================
		super.cleanup();
		if (checkBoxListener != null) checkBoxListener.cleanup();

		if (wsPanel != null) wsPanel.cleanup();
		if (wsPanelAdapter != null) wsPanelAdapter.cleanup();

		ws = null;
		adapter = null;
		rootModel = null;
		presModel = null;
		linksModel = null;
		wsPanelAdapter = null;
		wsPanel = null;
		panelDataPool = null;
        panel = null;
		checkBoxListener = null;

		f.exit();
	} /* cleanup() */

	/**
	 * Load and return the "Workspace" formats panel.
	 *
	 * @return A CPanel.
	 */
	private CPanel loadWorkspacePanel()
	{
		Object [] Z = null;
		Function f = unit.entry(entryOf.Public,"loadWorkspacePanel()");

	//  Load the "Workspace" based panel.
	//  =================================
		CPanel panel = KfwBundle.getBundle().getPanel("KFWy0001", false);

		if (panel == null)
		{
			if (f.isTracing(classOf.Error))
			    f.print("PANEL_WORKSPACE_LAYOUT panel load failed");
		}
		else
		{
		//  Create PDP and assign values for its properties
		//  ===============================================
			panelDataPool = new PBasedPanelDataPool();
			panelDataPool.setInitialValue("-1022",
			                              ws.getProperty("-1022"));
			panelDataPool.setInitialValue("-1023",
          	                              ws.getProperty("-1023",""));
		panelDataPool.setInitialValue("-10101",
         	                              ws.getNavigator().getCurrentWorkspaceDef().getProperty("-10101", new Boolean(false)));
            panelDataPool.setInitialValue("-10106",
                                          ws.getProperty("-10106", new Boolean(false)));
            panelDataPool.setInitialValue("-10107",
                                          ws.getProperty("-10107", new Boolean(false)));
			panelDataPool.setInitialValue("-1012",
         	                              ws.getProperty("-1012", new Boolean(false)));
			// The panel shows the inverse of the stored setting
			Boolean handleActionsPerWorkspaceProp = (Boolean)ws.getProperty("-1036");
			// The check box is set only when -1036 is stored and explicitly false. A missing or
			// true setting shows it cleared. For example, stored false shows checked, and absent
			// or true shows unchecked.
			if (handleActionsPerWorkspaceProp != null && !handleActionsPerWorkspaceProp.booleanValue())
			{
				panelDataPool.setInitialValue("-1036",
				                              new Boolean(true));
			}
			else
			{
			    panelDataPool.setInitialValue("-1036",
			    			                      new Boolean(false));
			}

			checkBoxListener = new WorkspacePropertiesCheckBoxListener(panel);

			panel.setData(panelDataPool);
		}

		return (CPanel)f.exitFunction(panel);
	} /* loadWorkspacePanel() */

		/** Update the properties values for the workspace. */
	private void updateWorkspaceProperties()
	{
		Object [] Z = null;
		Function f = unit.entry(entryOf.Public,"updateWorkspaceProperties()");

	//  Copy from PDP into Workspace properties.
	//  ========================================
		wsPanel.getData();

		if (panelDataPool.isDirty())
		{
			// The workspace is marked changed only when a panel value differs. An unchanged panel
			// leaves the workspace untouched and skips decorateFrame.
			ws.setWorkspaceChanged(true);

			String wsDesc = (String) panelDataPool.getCurrentValue("-1022");
			wsDesc = wsDesc.trim();
			// A blank name is ignored and the previous -1022 value is kept. The -1023 description
			// below is stored even when it trims to empty.
			if (wsDesc.length() > 0)
	            ws.putProperty("-1022",wsDesc);
			wsDesc = (String)panelDataPool.getCurrentValue("-1023");
			wsDesc = wsDesc.trim();
	        ws.putProperty("-1023", wsDesc);
	        
	        // A cleared check box removes the property instead of storing false. The same pattern
	        // applies to -10106, -10107 and -1012.
	        Boolean groupModeFlag = (Boolean)panelDataPool.getCurrentValue("-10101");
	        if (groupModeFlag != null && groupModeFlag.booleanValue())
	        	((MutablePBased)ws.getNavigator().getCurrentWorkspaceDef()).putProperty("-10101",true);
	        else
	        {
	        	((MutablePBased)ws.getNavigator().getCurrentWorkspaceDef()).removeProperty("-10101");
	        	// Clearing -10101 removes it from both the workspace definition and the workspace.
	        	// Setting it writes only to the definition.
	        	ws.removeProperty("-10101");
	        }

	        Boolean sessionSaveFlag = (Boolean)panelDataPool.getCurrentValue("-10106");
	        if (sessionSaveFlag != null && sessionSaveFlag.booleanValue())
	        	ws.putProperty("-10106",true);
	        else ws.removeProperty("-10106");

            // This reverses the inversion made in loadWorkspacePanel. Checked stores -1036 as
            // false, and unchecked removes it.
            Boolean groupLoadFlag = (Boolean)panelDataPool.getCurrentValue("-1036");
            if (groupLoadFlag != null && groupLoadFlag.booleanValue())
            {
                Boolean currentSetting = (Boolean)ws.getProperty("-1036");
                // A stored value that is already false is left as it is. A new element is written
                // only when the value is missing or true.
                if (currentSetting == null ||
                    currentSetting.booleanValue() == true)
                {
                    PropertyElement pe = new PropertyElement("-1036", new Boolean(false));
                    // The element is written with attribute 7 rather than through putProperty.
                    pe.setAttribute(7);
                    ws.putPropertyElement(pe);
                }
            }
            else ws.removeProperty("-1036");

			groupModeFlag = (Boolean)panelDataPool.getCurrentValue("-10107");
			if (groupModeFlag != null && groupModeFlag.booleanValue())
	        	ws.putProperty("-10107",true);
	        else ws.removeProperty("-10107");

	        Boolean autoRefreshFlag = (Boolean)panelDataPool.getCurrentValue("-1012");
	        if (autoRefreshFlag != null && autoRefreshFlag.booleanValue())
	        	ws.putProperty("-1012",true);
	        else ws.removeProperty("-1012");

	        ws.decorateFrame();
		}

		f.exit();
	}
} /* WorkspacePropertiesDialog */
