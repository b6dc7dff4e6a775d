package candle.fw.pres.dialogs;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.model.PropertySet;
import candle.fw.model.UserManager;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.resources.KfwBundle;
import candle.fw.util.FailedOperationException;
import candle.kjr.help.HelpManager;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.PanelDataPool;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

/**
 * Dialog for Advanced Query Options.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class AdvancedQueryOptionsDialog extends DialogAdapter {

	/**
	 * Trace unit.
	 */
	private static Unit unit = null;

	static {
		unit = new Unit("AdvancedQueryOptionsDialog", "candle.fw.pres.dialogs", "1.2");
	}

	// Defines
	private static final String YES = "YES";
	private static final String NO = "NO";

	/*
	 * a new panel is needed for each model
	 */
	private CPanel otherOptionsPanel;
	private CPanel sortPanel;
	private CPanel groupPanel;
	private CPanel functionsPanel;
	/*
	 * this is the "connection" between a model and it's panels
	 */
	private PanelDataPool panelDataPool;
	private PBasedModel queryModel;

	/**
	 * Constructs the Advanced Query Options Dialog.
	 *
	 * @param parent    parent of the dialog
	 * @param model     PBased model
	 * @param title     title for the dialog
	 */
	public AdvancedQueryOptionsDialog(Container parent, PBasedModel model, String title) {
		super(parent, true /*model_not_canvas*/, 11, true /*include_OK_CANCEL*/);
		Function fx = unit.entry(entryOf.Public,
				"AdvancedQueryOptionsDialog(Container,PBased, String)");
		queryModel = model;
		setTitle(title);
		setStatus(KfwBundle.getBundle().getString("KFWc0098va"));
		setResizable(true);

		boolean isAdminMode = UserManager.getCurrentUser().isPermitted("KFW/WORKSPACE/*/ADMINMODE");

		panelDataPool = new PBasedPanelDataPool();
		// Create panels.
		if (QuerySelectionDialog.isDefaultDataSource(queryModel) && isAdminMode) {
			otherOptionsPanel = loadOtherOptionsPanel();
		}
		if (QuerySelectionDialog.isDefaultDataSource(queryModel)) {
			functionsPanel = loadFunctionsPanel();
		}
		sortPanel = loadSortPanel();
		groupPanel = loadGroupPanel();

		// The sort and group panels are required. If either failed to load, nothing is added and
		// the constructor ends by throwing FailedOperationException. The tab order is sort, group,
		// functions, then other.
		if (sortPanel != null && groupPanel != null) {
			JTabbedPane tabbedPane = new JTabbedPane();
			tabbedPane.addTab(KfwBundle.getBundle().getString("KFWc0098h"),
					sortPanel);

			tabbedPane.addTab(KfwBundle.getBundle().getString("KFWc0098i"),
					groupPanel);

			if (functionsPanel != null) {
				tabbedPane.addTab(KfwBundle.getBundle().getString("KFWc0098x"),
						functionsPanel);
			}

			// Add the "Other" tab only if the query is against the default
			// datasource and the user is in admin mode
			if (otherOptionsPanel != null && QuerySelectionDialog.isDefaultDataSource(queryModel) && isAdminMode) {
				tabbedPane.addTab(KfwBundle.getBundle().getString("KFWc0098j"),
						otherOptionsPanel);
			}
			getClientPane().add(tabbedPane, BorderLayout.CENTER);

			registerComponentListeners();

			// calc. size & loc. for dialog
			Dimension screenSize = this.dialog.getToolkit().getScreenSize();
			// Pack first so that centring uses the final size. For example, a 1920x1080 screen and
			// a 600x400 dialog give a location of (660, 340).
			getWindow().pack();
			this.dialog.setLocation((screenSize.width - getWindow().getSize().width) / 2,
					(screenSize.height - getWindow().getSize().height) / 2);

			fx.exit();
			return;

		} else {
			if (fx.isTracing(classOf.Error)) {
				fx.print("Error: Construction of Advanced Query Options dialog has failed"); //$NON-NLS-1$
			}
		}
		throw new FailedOperationException();
	}

	/**
	 * Hook up the component listeners. Note: In this dialog the EditListeners are set in the super
	 * class.
	 */
	public void registerComponentListeners() {
		// none, all listeners set up
		unit.entry(entryOf.Public, "registerComponentListeners()").exit();
	}

	/**
	 * Remove the component listeners. They should not exist prior to getting here, but play it safe
	 * regardless.
	 */
	public void deregisterComponentListeners() {
		// none, all listeners set up
		unit.entry(entryOf.Public, "deregisterComponentListeners()").exit();
	}

	/**
	 * OK has been pressed.
	 *
	 * @param e   Event with additional information
	 */
	public void editOK(EditEvent e) {
		Function fx = unit.entry(entryOf.Public, "editOK(EditEvent)");
		// Show busy cursor
		UIFeedbackMgr.setForegroundBusy((Component) getComponent(), true);

		// Each getData copies its panel's widgets into the shared pool, so these calls must come
		// before the pool is read below.
		if (otherOptionsPanel != null)
			otherOptionsPanel.getData();
		if (sortPanel != null)
			sortPanel.getData();
		if (groupPanel != null)
			groupPanel.getData();
		if (functionsPanel != null) {
			functionsPanel.getData();
		}

		MutablePBased mp = (MutablePBased) queryModel.getProperty("-1039");
		if (mp != null) {

			// Get the values, do any translations, and set the corresponding
			// properties.
			Array constraints = OtherQueryOptionsHandler.getConstraintsList();
			if (constraints != null) {
				mp.putProperty("-17025", constraints);
			}

			String searchExpression = (String) panelDataPool.getCurrentValue("-17032");
			// A cleared expression removes the property instead of storing null.
			if (searchExpression != null) {
				mp.putProperty("-17032", searchExpression);
			} else if (mp.containsProperty("-17032")) {
				mp.removeProperty("-17032");
			}

			PropertySet sortProps = null;
			String sortColumnLocalizedName = (String) panelDataPool
					.getCurrentValue("Sort_By_Attribute");
			Boolean sortAscending = (Boolean) panelDataPool.getCurrentValue("Ascending1");
			String sortNodeColumn = SortByPanelHandler.getSortingColumn(sortColumnLocalizedName);

			// A sort is written only when a non-empty column and a direction are both known;
			// otherwise -2550 is removed. At most one sort is stored: a one-element Array holding
			// a PropertySet with the column under -16003 and YES or NO under -2551.
			if (sortNodeColumn != null && sortAscending != null && !sortNodeColumn.equals("")) //$NON-NLS-1$
			{
				sortProps = new PropertySet();
				sortProps.putProperty("-16003", sortNodeColumn);
				if (sortAscending.booleanValue()) {
					sortProps.putProperty("-2551", YES);
				} else {
					sortProps.putProperty("-2551", NO);
				}
			}
			Array sorts = new Array();
			if (sortProps != null) {
				sorts.add(sortProps);
				mp.putProperty("-2550", sorts);
			} else {
				mp.removeProperty("-2550");
			}

			String groupColumnLocalizedName = (String) panelDataPool.getCurrentValue("Group_By_Attribute");
			String groupColumn = GroupByPanelHandler.getGroupingColumn(groupColumnLocalizedName);
			Array groupSetProps = new Array();
			// Grouping is on a single column. A null or empty column removes -2552; otherwise the
			// column is stored as a one-element Array.
			if (groupColumn == null || groupColumn.equals("")) //$NON-NLS-1$
			{
				mp.removeProperty("-2552");
			} else {
				groupSetProps.add(groupColumn);
				mp.putProperty("-2552", groupSetProps);
			}
		}

		// Set model with modified mutable-pbased.
		queryModel.putProperty("-1039", mp);

		// Clear the busy cursor flag
		UIFeedbackMgr.setForegroundBusy((Component) getComponent(), false);

		// Notify user of issues, if any.
		if (QuerySelectionDialog.isDefaultDataSource(queryModel)
				&& (mp.getProperty("-2550") != null && mp.getProperty("-2552") != null)) {
			JOptionPane.showMessageDialog(null, KfwBundle.getBundle().getString("KFWc0098t"), //$NON-NLS-1$
					KfwBundle.getBundle().getString("KFWc0098s"), //$NON-NLS-1$
					JOptionPane.ERROR_MESSAGE);
		} else if (mp.containsProperty("-17032")
				&& !isFunctionStringValid((String) mp.getProperty("-17032"))) {
			JOptionPane.showMessageDialog(null, KfwBundle.getBundle().getString("KFWc0098z"), //$NON-NLS-1$
					KfwBundle.getBundle().getString("KFWc0098s"), //$NON-NLS-1$
					JOptionPane.ERROR_MESSAGE);
		} else
			// All tabs validate
			editCancel(e);

		fx.exit();
		return;
	}

	/**
	 * Cancel has been selected.
	 *
	 * @param e   Event with additional info
	 */
	public void editCancel(EditEvent e) {
		Function fx = unit.entry(entryOf.Public, "editCancel(EditEvent)");

		this.end();
		this.close();

		fx.exit();
		return;
	}

	/**
	 * Help has been selected.
	 *
	 * @param e   Event with additional info
	 */
	public void editHelp(EditEvent e) {
		Function fx = unit.entry(entryOf.Public, "editHelp(EditEvent)");

		HelpManager.loadTopic("kfw.dialog.advancedquery", null); //$NON-NLS-1$

		fx.exit();
		return;
	}

	/**
	 * Cleanup resources.
	 */
	public void cleanup() {
		// Each panel is cleaned up before its field is nulled. A null field means that panel was
		// never loaded.
		super.cleanup();
		if (otherOptionsPanel != null)
			otherOptionsPanel.cleanup();
		if (sortPanel != null)
			sortPanel.cleanup();
		if (groupPanel != null)
			groupPanel.cleanup();
		if (functionsPanel != null)
			functionsPanel.cleanup();

		otherOptionsPanel = null;
		sortPanel = null;
		groupPanel = null;
		functionsPanel = null;
		panelDataPool = null;
	}

	////////////////////////////////////////////////
	// Private Methods
	////////////////////////////////////////////////
	/**
	 * Take query model and display properties on the Other Panel.
	 *
	 * @return CPanel    returns the panel that was loaded
	 */
	private CPanel loadOtherOptionsPanel() {
		Function fx = unit.entry(entryOf.Private, "loadOtherOptionsPanel()");
		// you can resuse the panelDataPool for all the panels if you create
		// different names for each property. see below.
		otherOptionsPanel = KfwBundle.getBundle().getPanel("KFWc0092c", false); //$NON-NLS-1$
		if (otherOptionsPanel != null) {
			panelDataPool.setCurrentValue("-17025", getCurrentConstraintList(queryModel));
			otherOptionsPanel.setData(panelDataPool);
		}
		return (CPanel) fx.exitFunction(otherOptionsPanel);
	}

	/**
	 * Take query model and display properties on the Sort By Panel.
	 *
	 * @return CPanel    returns the panel that was loaded
	 */
	private CPanel loadSortPanel() {
		Function fx = unit.entry(entryOf.Private, "loadSortPanel()");
		// you can resuse the panelDataPool for all the panels if you create
		// different names for each property. see below.
		sortPanel = KfwBundle.getBundle().getPanel("KFWc0092b", false); //$NON-NLS-1$
		if (sortPanel != null) {
			// set new properties
			panelDataPool.setCurrentValue("-16002", getQueryTableName(queryModel));
			panelDataPool.setCurrentValue("-1028", (String) queryModel.getProperty("-1028"));
			panelDataPool.setCurrentValue("-2550", getSortFilters(queryModel));
			sortPanel.setData(panelDataPool);
		}
		return (CPanel) fx.exitFunction(sortPanel);
	}

	/**
	 * Take query model and display properties on the Group By Panel.
	 *
	 * @return CPanel    returns the panel that was loaded
	 */
	private CPanel loadGroupPanel() {
		Function fx = unit.entry(entryOf.Private, "loadGroupPanel()");
		// you can resuse the panelDataPool for all the panels if you create
		// different names for each property. see below.
		groupPanel = KfwBundle.getBundle().getPanel("KFWc0092a", false);
		if (groupPanel != null) {
			// set new properties
			panelDataPool.setCurrentValue("-16002", getQueryTableName(queryModel));
			panelDataPool.setCurrentValue("-1028", (String) queryModel.getProperty("-1028"));
			panelDataPool.setCurrentValue("-2552", getGroupFilters(queryModel));
			groupPanel.setData(panelDataPool);
		}
		return (CPanel) fx.exitFunction(groupPanel);
	}

	/**
	 * Take query model and display properties on the Functions Panel.
	 *
	 * @return CPanel    returns the panel that was loaded
	 */
	private CPanel loadFunctionsPanel() {
		Function fx = unit.entry(entryOf.Private, "loadFunctionsPanel()");

		functionsPanel = KfwBundle.getBundle().getPanel("KFWc0098y", false);
		if (functionsPanel != null) {
			MutablePBased model = (MutablePBased) queryModel.getProperty("-1039");
			if (model != null) {
				// This is set as an initial value, unlike the other loaders, which set current
				// values. With no -1039 model the key is left unset.
				panelDataPool.setInitialValue("-17032", (String) model.getProperty("-17032"));
			}
			functionsPanel.setData(panelDataPool);
		}
		return (CPanel) fx.exitFunction(functionsPanel);
	}

	/**
	 * Take the MutablePBased and get the Table Name.
	 *
	 * @param  model - PBasedModel
	 * @return String returns the first table name
	 */
	private String getQueryTableName(PBasedModel model) {
		Function fx = unit.entry(entryOf.Private, " getQueryTableName  (PBasedModel)");
		MutablePBased mp = (MutablePBased) model.getProperty("-1039");
		Array poptt = new Array(); // only care about first one
		if (mp != null) {
			poptt = (Array) mp.getProperty("-16002");
		}
		// return first element
		String firstElement = ((String) poptt.elements().nextElement());
		return (String) fx.exitFunction(firstElement);
	}

	/**
	 * Take the MutablePBased and get the current filters.
	 *
	 * @param  model - PBasedModel
	 * @return Array returns all sort filters currently being used.
	 */
	private Array getSortFilters(PBasedModel model) // in this case, it's a sort on a single column.
	{
		Function fx = unit.entry(entryOf.Private, " getSortFilters (PBasedModel)");
		MutablePBased mp = (MutablePBased) model.getProperty("-1039");
		Array allSorts = new Array();
		if (mp != null) {
			// The empty Array is kept only when there is no -1039 model.
			allSorts = (Array) mp.getProperty("-2550");
		}
		// return original array
		return (Array) fx.exitFunction(allSorts);
	}

	/**
	 * Take the MutablePBased and get the current filters.
	 *
	 * @param  model - PBasedModel
	 * @return Array returns all group filters currently being used.
	 */
	private Array getGroupFilters(PBasedModel model) // in this case, it's a group by on a single column.
	{
		Function fx = unit.entry(entryOf.Private, " getGroupFilters (PBasedModel)");
		MutablePBased mp = (MutablePBased) model.getProperty("-1039");
		Array allGroups = new Array();
		if (mp != null) {
			allGroups = (Array) mp.getProperty("-2552");
		}
		// return original array
		return (Array) fx.exitFunction(allGroups);
	}

	/**
	 * Take the PBasedModel and get the current filters.
	 *
	 * @param  model - PBasedModel
	 * @return Array returns all Constraints currently being used.
	 */
	private Array getCurrentConstraintList(PBasedModel model) {
		Function fx = unit.entry(entryOf.Private, " getCurrentConstraintList (PBasedModel)");
		MutablePBased mp = (MutablePBased) model.getProperty("-1039");
		// Unlike the sort and group getters, which start from an empty Array, this returns null
		// when there is no -1039 model.
		Array allConstraints = null;
		if (mp != null) {
			allConstraints = (Array) mp.getProperty("-17025");
		}
		return (Array) fx.exitFunction(allConstraints);
	}

	/**
	 * Determines if the search expression is valid: the value between its parentheses must be a
	 * positive integer.
	 */
	private boolean isFunctionStringValid(String searchExpr) {
		Function fx = unit.entry(entryOf.Private, " isFunctionStringValid (String)");
		boolean isValid = true; // assume valid
		// Takes the text between the first "(" and the first ")", trimmed. For example, "F( 25 )"
		// gives "25", which is valid, while "F(0)", "F(-3)" and "F(x)" are invalid because the
		// value must parse to an int above zero.
		String valueStr = searchExpr.substring(searchExpr.indexOf("(") + 1, searchExpr.indexOf(")")).toString()
				.trim();
		try {
			int value = new Integer(valueStr).intValue();
			if (value <= 0)
				isValid = false;
		} catch (Exception e) {
			isValid = false;
		}
		return fx.exitFunction(isValid);
	}

}
