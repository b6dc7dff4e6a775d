package candle.fw.pres.dialogs;

import candle.fw.model.ExpressionHelper;
import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.adapters.TreeAdapter;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.fw.util.ExpressionDefinition;
import candle.kjr.help.HelpManager;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Affinity;

import com.objectspace.jgl.Sequence;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The query editor's selection dialog: the queries known to the server in a
 * tree, one branch an application; the query of the view (theModel) is
 * selected when the tree is there. A new query is made with the Create Query
 * dialog; OK gives back the selected query.
 */
public class QuerySelectionDialog extends DialogAdapter implements KfwIds, ActionListener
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
		panel = new JPanel(new BorderLayout());
		panel.add((Component)navigator.getLayoutComponent(), BorderLayout.CENTER);
		JPanel buttons = new JPanel();
		buttons.add(createNew);
		panel.add(buttons, BorderLayout.SOUTH);
		getClientPane().add(panel, BorderLayout.CENTER);
		setSize(new Dimension(420, 520));
		setSuitableLocation(null, frame);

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
		PBased source = queryModel == null ? null : (PBased)queryModel.getProperty("-2504");
		return source == null || source.getProperty("-2507") == null
		       || bundle.getString(PANEL_HC_AT_CMS_TEXT).equals(source.getProperty("-2507"));
	}

	/**
	 * The FIRST(n) or LAST(n) function of a sort formula, or null.
	 */
	public static String extractFirstLastFunction(Sequence expDef)
	{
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

	/** Create New: a query under the selected application, added to the tree */
	public void actionPerformed(ActionEvent e)
	{
		Function f = unit.entry(entryOf.Public, "actionPerformed(ActionEvent)");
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
		// OK names the query: it is stored at the server, then shown in the tree
		if (query.getProperty("-1022") != null && navigatorModel != null)
		{
			query.putProperty("-1020", query.getProperty("-1022"));
			try
			{
				PBasedRequest request = RequestFactory.makeRequest("QUERY", 1, "QUERY", query.getProperty("-1020"));
				request.setObject(query);
				request.execute();
			}
			catch (Exception ex)
			{
				if (f.isTracing(classOf.Error))
					f.print("EXCEPTION: Saving query " + query.getProperty("-1022") + ": " + ex);
			}
			PropertySet p = new PropertySet();
			p.putProperty("-1021", "AGENT");
			Object app = navigatorModel.findFirstNode(p);
			navigatorModel.addEdge(app == null ? navigatorModel.getRootNode() : app, query, null);
			navigator.setModel(navigatorModel);
			navigator.selectObject(query, true);
		}
		f.exit();
	}

	public void editOK(EditEvent event)
	{
		Object selected = navigator.getSelectedObject();
		if (selected instanceof PBased && navigatorModel != null && navigatorModel.isLeafNode(selected)
		    && !navigatorModel.isRootNode(selected))
			selectedQuery = (PBased)selected;
		end();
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
