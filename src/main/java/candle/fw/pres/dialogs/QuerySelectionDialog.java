package candle.fw.pres.dialogs;

import candle.fw.model.Attribute;
import candle.fw.model.ExpressionHelper;
import candle.fw.model.ManagedSystemListHelper;
import candle.fw.model.ModelEvent;
import candle.fw.model.ModelSelectListener;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.ResString;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.adapters.TreeAdapter;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.fw.util.ExpressionDefinition;
import candle.kjr.JR_Utility;
import candle.kjr.help.HelpManager;
import candle.kjr.panel.CPanel;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Affinity;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

/**
 * The query editor's selection dialog: the queries known to the server in a
 * tree, one branch an application; the query of the view (theModel) is
 * selected when the tree is there. A new query is made with the Create Query
 * dialog; OK gives back the selected query.
 * The query selected shows its specification beside the tree: its attributes
 * ("-16003" of its "-1039", columns of the table "-16002"), which Add
 * attributes... chooses in the Select Attributes dialog (a new query's first,
 * as a new situation's), whose sort, first/last and constraints the
 * Advanced Options dialog edits, and its results source (panel KFWc0090): the
 * managed systems and lists assigned to it ("-17005", as a situation's
 * distribution; none when the system decides). OK stores the query shown.
 */
public class QuerySelectionDialog extends DialogAdapter
	implements KfwIds, ActionListener, ModelSelectListener, QueryResultsPanelListener
{
	static Unit unit = null;
	static
	{
		unit = new Unit("QuerySelectionDialog", "candle.fw.pres.dialogs", "1.2");
	}

	/** the last query tree read, by application */
	static PBasedTree treeModel = null;

	private static final Bundle bundle = KfwBundle.getBundle();

	/** the query selected when the dialog opens, or null */
	PBased theModel;
	JButton createNew;
	JPanel panel;
	private TreeAdapter navigator;
	private PBasedTree navigatorModel;
	private PBased selectedQuery = null;
	private Container frame;
	private JList attributes;
	private JButton advanced;
	private JButton addAttributes;
	private CPanel resultsSource;
	private PBased shownQuery;

	/**
	 * @param frame the window the dialog belongs to
	 * @param theModel the query to select, or null
	 */
	public QuerySelectionDialog(Container frame, PBased theModel)
	{
		super(frame, true, 11, true);
		Function f = unit.entry(entryOf.Public, "QuerySelectionDialog(Container,PBased)");

		this.frame = frame;
		this.theModel = theModel;
		setTitle(bundle.getString("KFWc0098aa"));
		setResizable(true);

		navigator = TreeAdapter.make();
		navigator.setModel(PBasedTree.createDummyTree(bundle.getString("KFWn0019"), "GRAPH"));
		createNew = new JButton(bundle.getString("KFWc0098a"));
		createNew.setEnabled(false);
		createNew.addActionListener(this);
		navigator.addModelSelectListener(this);
		panel = new JPanel(new BorderLayout());
		panel.add((Component)navigator.getLayoutComponent(), BorderLayout.CENTER);
		JPanel buttons = new JPanel();
		buttons.add(createNew);
		panel.add(buttons, BorderLayout.SOUTH);

		// the specification of the query selected
		attributes = new JList();
		advanced = new JButton(ResString.getString("ADVANCED"));
		advanced.setEnabled(false);
		advanced.addActionListener(this);
		addAttributes = new JButton(ResString.getString("ADDATTR"));
		addAttributes.setEnabled(false);
		addAttributes.addActionListener(this);
		JPanel specification = new JPanel(new BorderLayout());
		specification.add(new JScrollPane(attributes), BorderLayout.CENTER);
		JPanel advancedButton = new JPanel();
		advancedButton.add(addAttributes);
		advancedButton.add(advanced);
		specification.add(advancedButton, BorderLayout.SOUTH);
		// The panel's handler must be a QueryResultsSourcePanelHandler, or the cast fails; this
		// dialog then gets its selection and list changes.
		resultsSource = bundle.getPanel(PANEL_QUERY_RESULTS_SOURCE_LAYOUT, false);
		((QueryResultsSourcePanelHandler)resultsSource.getClassHandler()).addQueryResultPanelListener(this);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(ResString.getString("SPECIFICATION"), specification);
		tabs.addTab(bundle.getString(QUERY_RESULTS_SOURCE_PANEL_TITLE_TEXT), resultsSource);
		getClientPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, panel, tabs), BorderLayout.CENTER);
		setSize(new Dimension(900, 560));
		setSuitableLocation(null, frame);

		// The tree and its panel stay busy while the closure thread reads the queries; the thread
		// starts only after every component exists.
		UIFeedbackMgr.setForegroundBusy((Component)navigator.getComponent(), true, true, false);
		UIFeedbackMgr.setForegroundBusy(panel, true, true, false);
		new QuerySelectionDialogClosure(this, navigator).start();

		f.exit();
	}

	/** the query tree last read */
	public static PBasedTree getTreeModel()
	{
		return treeModel;
	}

	/**
	 * Tells whether the query reads the monitoring server itself rather than
	 * another data source ("-2504", of type "-2507").
	 */
	public static boolean isDefaultDataSource(PBased queryModel)
	{
		// A null query, no "-2504", no "-2507", or a "-2507" equal to the PANEL_HC_AT_CMS_TEXT
		// string all count as the default source.
		PBased source = queryModel == null ? null : (PBased)queryModel.getProperty("-2504");
		return source == null || source.getProperty("-2507") == null
		       || bundle.getString(PANEL_HC_AT_CMS_TEXT).equals(source.getProperty("-2507"));
	}

	/**
	 * The FIRST(n) or LAST(n) function of a sort formula, or null.
	 */
	public static String extractFirstLastFunction(Sequence expDef)
	{
		// A formula whose text holds "FIRST(10)" gives "FIRST(10)"; FIRST is looked for before
		// LAST. No closing parenthesis, or no decomposed formula, gives null.
		ExpressionDefinition definition = ExpressionHelper.decomposeFormula(expDef);
		String text = definition == null ? "" : definition.toString();
		int start = text.indexOf("FIRST(");
		if (start < 0)
			start = text.indexOf("LAST(");
		int end = start < 0 ? -1 : text.indexOf(')', start);
		return end < 0 ? null : text.substring(start, end + 1);
	}

	/**
	 * Reads the queries from the server and puts them into a tree under their
	 * applications (nodes of type "AGENT" named by the application, holding its
	 * affinity).
	 */
	static PBasedTree createQueryByAppTree() throws Exception
	{
		Function f = unit.entry(entryOf.Public, "createQueryByAppTree()");

		// All queries are read; a failing request throws to the caller.
		PBasedRequest request = RequestFactory.makeRequest("QUERY", 0, "QUERY", "");
		request.execute();
		Sequence queries = (Sequence)request.getResult();

		PBasedTree tree = new PBasedTree();
		PBasedModel root = new PBasedModel(bundle.getString("KFWc0098aa"), "GRAPH", bundle.getString("KFWc0098aa"));
		tree.addNode(root);
		Hashtable apps = new Hashtable();
		for (Enumeration e = queries == null ? null : queries.elements(); e != null && e.hasMoreElements(); )
		{
			PBased query = (PBased)e.nextElement();
			String affinity = (String)query.getProperty("-1032");
			String appName = affinity;
			try
			{
				// Clearing features and versions puts queries that differ only in those under one
				// branch. If parsing fails the raw affinity is the name, and a null name falls
				// back to KFWf001.
				Affinity aff = new Affinity(affinity);
				aff.clearAllFeatures();
				aff.clearAllVersions();
				appName = aff.getApplicationName();
			}
			catch (Exception ex)
			{
				// keep the affinity as the name
			}
			if (appName == null)
				appName = bundle.getString("KFWf001");
			PBasedModel app = (PBasedModel)apps.get(appName);
			if (app == null)
			{
				// The branch is keyed by application name but built from the first query's
				// affinity; later queries of that application join it.
				app = new PBasedModel(affinity == null ? appName : affinity, "AGENT", appName);
				apps.put(appName, app);
				tree.addEdge(root, app, null);
			}
			tree.addEdge(app, query, null);
		}
		return (PBasedTree)f.exitFunction(tree);
	}

	void setNavigatorModel(PBasedTree model)
	{
		navigatorModel = model;
		// navigatorModel is kept for the leaf and root tests of modelSelected and editOK.
		navigator.setModel(model);
	}

	Object getNavigatorModel()
	{
		return navigatorModel;
	}

	Object getNavigatorAdapter()
	{
		return navigator;
	}

	/**
	 * Shows the specification of the query selected: its attributes and its
	 * results source; an application or the root shows none.
	 */
	public void modelSelected(ModelEvent event)
	{
		Function f = unit.entry(entryOf.Public, "modelSelected(ModelEvent)");
		PBased node = event.getModel();
		// An application with no queries is also a leaf, so the "AGENT" type test keeps it from
		// being shown as a query.
		shownQuery = navigatorModel != null && navigatorModel.isLeafNode(node) && !navigatorModel.isRootNode(node)
		             && !"AGENT".equals(node.getProperty("-1021")) ? node : null;
		showAttributes();

		// the managed systems and lists assigned, as the distribution panel shows them
		Sequence assigned = shownQuery == null ? null : (Sequence)shownQuery.getProperty("-17005");
		Array assignedList = new Array();
		// Each assigned name becomes a Pair tagged MANAGED_SYSTEM, the form the distribution panel
		// reads.
		for (Enumeration e = assigned == null ? null : assigned.elements(); e != null && e.hasMoreElements(); )
			assignedList.add(new Pair(e.nextElement(), new Integer(DistributionPanelHandler.MANAGED_SYSTEM)));
		Array systems = new Array();
		Array lists = new Array();
		// The systems offered are those for the query's own affinity "-1032".
		PBased pool = shownQuery == null ? null : ManagedSystemListHelper.GetManagedSystemLists("-16600",
			(String)shownQuery.getProperty("-1032"), false);
		if (pool != null)
		{
			DistributionPanelHandler.populateAvailableList(systems, (Sequence)pool.getProperty("-1043"), assignedList, true);
			DistributionPanelHandler.populateAvailableList(lists, (Sequence)pool.getProperty("NODELIST"), assignedList, false);
		}
		PBasedPanelDataPool data = new PBasedPanelDataPool();
		// An empty assigned list means implicit selection: the system decides.
		data.setInitialValue(QueryResultsSourcePanelHandler.IMPLICIT_SELECTION, Boolean.valueOf(assignedList.size() == 0));
		data.setInitialValue(DistributionPanelHandler.ASSIGNED_LIST, assignedList);
		data.setInitialValue(DistributionPanelHandler.AVAIL_MS_LIST, systems);
		data.setInitialValue(DistributionPanelHandler.AVAIL_MSL_LIST, lists);
		resultsSource.setData(data);
		// The results source gets fresh data on every selection and is disabled while no query is
		// shown.
		JR_Utility.setEnabled(resultsSource, shownQuery != null);
		f.exit();
	}

	/* the attributes of the query shown; Advanced... once it has them */
	private void showAttributes()
	{
		PBased spec = shownQuery == null ? null : (PBased)shownQuery.getProperty("-1039");
		Sequence names = spec == null ? null : (Sequence)spec.getProperty("-16003");
		attributes.setListData(names == null ? new Object[0] : Collections.list(names.elements()).toArray());
		// Both buttons need a PBasedModel because their actions cast to it; Advanced also needs a
		// specification.
		advanced.setEnabled(spec != null && shownQuery instanceof PBasedModel);
		addAttributes.setEnabled(shownQuery instanceof PBasedModel);
	}

	/**
	 * The attributes chosen in the Select Attributes dialog become columns of
	 * the query: those of the groups of its application first, then of the
	 * table of its columns.
	 */
	private void chooseAttributes(PBasedModel query)
	{
		Function f = unit.entry(entryOf.Private, "chooseAttributes(PBasedModel)");
		MutablePBased spec = (MutablePBased)query.getProperty("-1039");
		AttributeSelectionDialog selector = new AttributeSelectionDialog(frame, (String)query.getProperty("-1032"), null, true);
		// With a specification, only the first table of its "-16002" is offered, so the columns
		// stay in one table.
		if (spec == null)
			selector.setGroups(false);
		else
			selector.setGroupList(new Array(new Object[] {((Sequence)spec.getProperty("-16002")).front()}));
		selector.setModal(true);
		selector.run();
		Vector chosen = selector.getSelectedAttributes();
		for (int i = 0; chosen != null && i < chosen.size(); i++)
		{
			Attribute attribute = (Attribute)chosen.elementAt(i);
			// The first chosen attribute's table becomes the specification's "-16002"; later ones
			// add only columns.
			if (spec == null)
			{
				spec = new PropertySet();
				spec.putProperty("-16002", new Array(new Object[] {attribute.getProperty("-16002")}));
				spec.putProperty("-16003", new Array());
				query.putProperty("-1039", spec);
			}
			Sequence columns = (Sequence)spec.getProperty("-16003");
			// A column already present is skipped; new ones keep the order in which they were
			// chosen.
			if (!columns.contains(attribute.getProperty("-16003")))
				columns.add(attribute.getProperty("-16003"));
		}
		f.exit();
	}

	public void modelOpened(ModelEvent event)
	{
	}

	/** The system decides: the query has no managed systems assigned. */
	public void implicitSelectionMode(boolean enabled)
	{
		// Only turning implicit mode on removes "-17005"; explicit mode keeps it until the list
		// changes.
		if (enabled && shownQuery instanceof MutablePBased)
			((MutablePBased)shownQuery).removeProperty("-17005");
	}

	public void explicitSelectionMode(boolean enabled)
	{
	}

	public void showAllForApplication(boolean all)
	{
	}

	/** The managed systems and lists assigned become the query's. */
	public void assignedListModified(Array newList)
	{
		Array names = new Array();
		// Only the names are stored; the kind in each Pair is dropped.
		for (Enumeration e = newList.elements(); e.hasMoreElements(); )
			names.add(((Pair)e.nextElement()).first);
		if (shownQuery instanceof MutablePBased)
			((MutablePBased)shownQuery).putProperty("-17005", names);
	}

	/** Create New: a query under the selected application, added to the tree; Advanced...: the options of the
	    query shown; Add attributes...: its columns */
	public void actionPerformed(ActionEvent e)
	{
		Function f = unit.entry(entryOf.Public, "actionPerformed(ActionEvent)");
		if (e.getSource() == advanced)
		{
			new AdvancedQueryOptionsDialog(frame, (PBasedModel)shownQuery, bundle.getString("KFWc0098k")).setVisible(true);
			f.exit();
			return;
		}
		if (e.getSource() == addAttributes)
		{
			chooseAttributes((PBasedModel)shownQuery);
			showAttributes();
			f.exit();
			return;
		}
		// Any other source is Create New.
		PBasedModel query = new PBasedModel();
		try
		{
			CreateQueryDialog create = new CreateQueryDialog(frame, query, bundle.getString("KFWc0093"));
			create.setVisible(true);
		}
		catch (RuntimeException ex)
		{
			if (f.isTracing(classOf.Error))
				f.print("EXCEPTION: Creating a query: " + ex);
		}
		// OK names the query: its attributes are chosen, it is stored at the server, then shown in the tree
		if (query.getProperty("-1022") != null && navigatorModel != null)
		{
			// The name "-1022" is copied to "-1020", the id under which saveQuery stores the
			// query.
			query.putProperty("-1020", query.getProperty("-1022"));
			chooseAttributes(query);
			saveQuery(query);
			PropertySet p = new PropertySet();
			p.putProperty("-1021", "AGENT");
			// The branch is found by type "AGENT" and a "-1020" equal to the query's affinity;
			// without a match the query goes under the root.
			p.putProperty("-1020", query.getProperty("-1032"));
			Object app = navigatorModel.findFirstNode(p);
			navigatorModel.addEdge(app == null ? navigatorModel.getRootNode() : app, query, null);
			navigator.setModel(navigatorModel);
			navigator.selectObject(query, true);
		}
		f.exit();
	}

	/** Stores the query at the server. */
	private void saveQuery(PBased query)
	{
		Function f = unit.entry(entryOf.Private, "saveQuery(PBased)");
		try
		{
			// A failed save is only traced, and the dialog goes on.
			PBasedRequest request = RequestFactory.makeRequest("QUERY", 1, "QUERY", query.getProperty("-1020"));
			request.setObject(query);
			request.execute();
		}
		catch (Exception ex)
		{
			if (f.isTracing(classOf.Error))
				f.print("EXCEPTION: Saving query " + query.getProperty("-1022") + ": " + ex);
		}
		f.exit();
	}

	public void editOK(EditEvent event)
	{
		Function f = unit.entry(entryOf.Public, "editOK(EditEvent)");
		// OK stores the query shown whether or not it was changed.
		if (shownQuery != null)
		{
			saveQuery(shownQuery);
		}
		Object selected = navigator.getSelectedObject();
		if (selected instanceof PBased && navigatorModel != null && navigatorModel.isLeafNode(selected)
		    && !navigatorModel.isRootNode(selected))
			selectedQuery = (PBased)selected;
		end();
		f.exit();
	}

	public void editCancel(EditEvent event)
	{
		end();
	}

	public void editHelp(EditEvent event)
	{
		HelpManager.loadTopic("kfw.dialog.queryeditor", null);
	}

	public void cleanup()
	{
		super.cleanup();
		if (navigator != null)
			navigator.cleanup();
		navigator = null;
		navigatorModel = null;
		frame = null;
	}
}
