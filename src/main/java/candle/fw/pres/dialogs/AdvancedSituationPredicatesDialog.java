package candle.fw.pres.dialogs;

import candle.fw.model.Attribute;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.model.PBasedTable;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.adapters.PredicateTableAdapter;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.help.HelpManager;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.PanelDataPool;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.text.MessageFormat;
import java.util.Enumeration;

import javax.swing.JTabbedPane;

/**
 * Dialog for Advanced Situation Predicates.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class AdvancedSituationPredicatesDialog extends DialogAdapter implements KfwIds {

	/**
	 * Trace unit.
	 */
	private static Unit unit = null;

	static {
		unit = new Unit("AdvancedSituationPredicatesDialog", "candle.fw.pres.dialogs", "1.2");
	}

	static final String MISSING_FUNCTOR = "MISSING";

	/*
	 * a new panel is needed for each model
	 */
	private CPanel persistPanel;
	private CPanel atomizePanel;

	/*
	 * this acts as the "connection" between a model and it's panels
	 */
	private PanelDataPool panelDataPool;
	private PBasedModel sitModel;
	private PredicateTableAdapter pta;

	/**
	 * Constructs the Advanced Situation Predicates Dialog.
	 *
	 * @param parent    parent of the dialog
	 * @param adapter   PredicateTableAdapter reference
	 * @param model     PBased model
	 */
	public AdvancedSituationPredicatesDialog(Container parent, PredicateTableAdapter adapter, PBasedModel model) {
		super(parent, true /*model_not_canvas*/, 11, false /*include_OK_CANCEL*/);
		Function fx = unit.entry(entryOf.Public,
				"AdvancedSituationPredicatesDialog(Container,PBased, String)");

		sitModel = model;
		pta = adapter;

		setTitle(bundle.getString("KFWc0200"));
		setResizable(true);

		panelDataPool = new PBasedPanelDataPool();

		JTabbedPane tabbedPane = new JTabbedPane();

		// Create panels and add then to tabbed pane.
		persistPanel = loadPersistPanel();
		if (persistPanel != null) {
			tabbedPane.addTab(bundle.getString("KFWc0208"),
					persistPanel);
		}
		atomizePanel = loadAtomizePanel();
		if (atomizePanel != null) {
			tabbedPane.addTab(bundle.getString("KFWc0201"),
					atomizePanel);
		}

		// The loaders set only initial values. This runs after both loaders, so every key they set
		// also gets a current value.
		panelDataPool.setCurrentValuesFromInitial();
		getClientPane().add(tabbedPane, BorderLayout.CENTER);
		registerComponentListeners();

		// calc. size & loc. for dialog
		Dimension screenSize = dialog.getToolkit().getScreenSize();
		getWindow().pack();
		dialog.setLocation((screenSize.width - getWindow().getSize().width) / 2,
				(screenSize.height - getWindow().getSize().height) / 2);

		fx.exit();
		return;

	}

	/**
	 * Hook up the component listeners. Note: In this dialog the EditListeners are set in the super
	 * class.
	 */
	public void registerComponentListeners() {
		// none, all listeners set up
	}

	public void deregisterComponentListeners() {
		// none, all listeners set up
	}

	/**
	 * OK has been pressed.
	 *
	 * @param e   Event with additional information
	 */
	public void editOK(EditEvent e) {
		Function fx = unit.entry(entryOf.Public, "editOK(EditEvent)");

		if (persistPanel != null) {
			persistPanel.getData();
			Object num = panelDataPool.getCurrentValue("-17026");
			sitModel.putProperty("-17026", num);
		}
		if (atomizePanel != null) {
			// An initial -17028 is set only in the branch that loads the editable atomize panel.
			// With the message-only panel there is nothing to read back.
			if (panelDataPool.getInitialValue("-17028") != null) {
				atomizePanel.getData();

				String grpAttr = (String) panelDataPool.getCurrentValue("-17028");
				// An empty group attribute falls back to the predicate table's group constraint.
				if (grpAttr.equals("")) {
					grpAttr = pta.getGroupConstraint();
				}
				sitModel.putProperty("-17028", grpAttr);

				Object grpRule = panelDataPool.getCurrentValue("-17027");
				sitModel.putProperty("-17027", grpRule);
			}
		}
		this.end();
		this.close();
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
		HelpManager.loadTopic("kfw.dialog.advancedsituation", null); //$NON-NLS-1$
		fx.exit();
	}

	/**
	 * Cleanup resources.
	 */
	public void cleanup() {
		super.cleanup();
		if (persistPanel != null) {
			persistPanel.cleanup();
			persistPanel = null;
		}
		if (atomizePanel != null) {
			atomizePanel.cleanup();
			atomizePanel = null;
		}
		if (atomizeObjectList != null) {
			atomizeObjectList.clear();
			atomizeObjectList = null;
		}
		panelDataPool = null;
		sitModel = null;
		pta = null;
	}

	////////////////////////////////////////////////
	// Private Methods
	////////////////////////////////////////////////
	/**
	 * @return CPanel
	 */
	private CPanel loadPersistPanel() {
		final String fxName = "loadPersistPanel()";
		Function fx = unit.entry(entryOf.Private, fxName);
		persistPanel = bundle.getPanel("KFWc0209",
				false);
		// Persistence defaults to 1 when the model has no -17026.
		Number persistence = (Number) sitModel.getProperty("-17026", new Integer(1));
		panelDataPool.setInitialValue("-17026", persistence);
		if (persistPanel != null) {
			persistPanel.setData(panelDataPool);
		}
		return (CPanel) fx.exitFunction(persistPanel);
	}

	/**
	 * @return CPanel
	 */
	private CPanel loadAtomizePanel() {
		final String fxName = "loadAtomizePanel()";
		Function fx = unit.entry(entryOf.Private, fxName);

		String grpAttrName = (String) sitModel.getProperty("-17028");
		// This must run before atomizeObjectList is put in the pool below, because it is what
		// fills that list.
		String atomizePrompt = isAtomizeAllowed(grpAttrName);

		if (atomizePrompt != null) {
			atomizePanel = bundle.getPanel("KFWc0203",
					false);
			if (atomizePanel != null) {
				panelDataPool.setInitialValue("-2102", atomizePrompt);
			}
		} else {
			atomizePanel = bundle.getPanel("KFWc0202",
					false);
			if (grpAttrName == null) {
				grpAttrName = pta.getGroupConstraint();
			}
			panelDataPool.setInitialValue("-17028", grpAttrName);
			String grpRule = (String) sitModel.getProperty("-17027");
			panelDataPool.setInitialValue("-17027", grpRule);
			panelDataPool.setInitialValue("PBasedList", atomizeObjectList);
		}
		if (atomizePanel != null) {
			atomizePanel.setData(panelDataPool);
		}
		return (CPanel) fx.exitFunction(atomizePanel);
	}

	/**
	 * Examine the PredicateTable to determine if we have a PBasedTable with multiRow=true specified
	 * on all columns in the table. Also, that all columns are associated with the same table.
	 *
	 * @param  grpAttrName - current atomized attribute name
	 * @return a message if not then the message is returned so it can be presented to the user. If
	 *         it is allowed then null is return, and atomizeObjectList is left pointing at a list
	 *         containing SAP names.
	 */
	private String isAtomizeAllowed(String grpAttrName) {
		Function fx = unit.entry(entryOf.Public, "isAtomizeAllowed(String)");
		String prompt = null;
		// A blank name falls back to the table's group constraint. If that is null too, the prompt
		// depends on whether any predicate expression exists, and the column scan below is
		// skipped.
		if (grpAttrName == null || grpAttrName.trim().length() == 0) {
			grpAttrName = pta.getGroupConstraint();
			if (grpAttrName == null) {
				String exprs = pta.buildExpressionString(false, 0, 0);
				if (exprs != null && exprs.trim().length() > 0) {
					prompt = bundle.getString("KFWc0204");
				} else {
					prompt = bundle.getString("KFWc0207");
				}
			}
		}

		if (grpAttrName != null) {
			String firstCallingTable = null;
			PBasedTable pt = (PBasedTable) pta.getModel();
			Enumeration e = pt.getColumns().elements();
			boolean done = false;
			// stop at the first column that rules out atomizing
			while (e != null && e.hasMoreElements() && !done) {
				Attribute attr = (Attribute) e.nextElement();
				String callingTable = (String) attr.getProperty("-16000", "");
				if (firstCallingTable == null) {
					firstCallingTable = callingTable;
				}
				if (!callingTable.equals(firstCallingTable)) {
					Object[] args = new Object[] { callingTable, firstCallingTable };
					prompt = MessageFormat.format(bundle.getString("KFWc0207b"), args);
					done = true;
				} else if (!attr.isMultiRowTable()) {
					prompt = MessageFormat.format(bundle.getString("KFWc0207a"), grpAttrName);
					done = true;
				}
			}
			if (!done) {
				String queryPool = (String) sitModel.getProperty("-1032");
				Array atl = null;
				// This default pool string is used when the model has no -1032.
				if (queryPool == null) {
					queryPool = "################################00000000000";
				}
				try {
					atl = Attribute.getAttributesInGroup(queryPool, grpAttrName);
				} catch (Exception ex) {
					prompt = (String) MessageFormat.format(bundle.getString("KFWc0205"),
							new String[] { grpAttrName });
				}
				if (atl != null) {
					Enumeration ettr = atl.elements();
					while (ettr.hasMoreElements()) {
						Attribute attr = (Attribute) ettr.nextElement();
						// Only attributes with hasAtomize contribute their -1022 value. If none is
						// found, the KFWc0205 prompt is set; that also covers a failed lookup,
						// since atl then stays null.
						if (attr.hasAtomize()) {
							if (atomizeObjectList == null) {
								atomizeObjectList = new Array();
							}
							atomizeObjectList.pushBack(attr.getProperty("-1022"));
						}
					}
				}
				if (atomizeObjectList == null) {
					prompt = (String) MessageFormat.format(bundle.getString("KFWc0205"),
							new String[] { grpAttrName });
				}
			}
		}
		if (prompt != null) {
			// Every rejection message is prefixed with the KFWc0207c text.
			StringBuffer sb = new StringBuffer(bundle.getString("KFWc0207c"));
			sb.append(prompt);
			prompt = sb.toString();
		}
		return (String) fx.exitFunction(prompt);
	}

	// This stays null unless isAtomizeAllowed finds an atomizable attribute.
	private Array atomizeObjectList = null;
	// Field initializers run after the super constructor returns and before the constructor body,
	// so bundle is set by the time the body uses it.
	private final Bundle bundle = KfwBundle.getBundle();
}
