package candle.fw.pres.dialogs;

import candle.fw.model.PBasedPanelDataPool;
import candle.fw.model.PropertySet;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelBaseHandler;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

/**
 * Handles the "Other" tab of the advanced query options: the constraints of
 * the query, each a name and a value (a PropertySet holding the value under
 * the name), added and edited through the QueryConstraintsDialog.
 */
public class OtherQueryOptionsHandler extends CPanelBaseHandler implements KfwIds, ActionListener
{
	private static Unit unit = new Unit("OtherQueryOptionsHandler", "candle.fw.pres.dialogs", "1.2");

	private CPanel cPanel = null;
	private Bundle bundle = KfwBundle.getBundle(); //Resource bundle for this class

	private PBasedPanelDataPool thePool; //Object passed into setData method

	// the constraints as edited, one PropertySet (name -> value) each
	private static Array constraints;

	private JList constraintList = null;
	private DefaultListModel listModel = null;
	private JButton add = null;
	private JButton edit = null;
	private JButton remove = null;

	/*
	 * Initializes the constraint list and its buttons
	 */
	public void afterPanelBuilt()
	{
		Function f = unit.entry(entryOf.Public, "afterPanelBuilt()");

		super.afterPanelBuilt();

		cPanel = tPanel();

		constraintList = (JList)cPanel.getComponent("Constraints");
		add = (JButton)cPanel.getComponent("Add_Constraint");
		edit = (JButton)cPanel.getComponent("Edit_Constraint");
		remove = (JButton)cPanel.getComponent("Remove_Constraint");

		// Invariant: index i of listModel shows constraints.at(i); every add, edit and remove
		// updates both.
		listModel = new DefaultListModel();
		constraintList.setModel(listModel);

		add.addActionListener(this);
		edit.addActionListener(this);
		remove.addActionListener(this);

		f.exit();
	}

	/**
	 * Shows the query's constraints ("-17025") that the PBasedPanelDataPool holds.
	 *
	 * @param data
	 */
	public void setData(Object data)
	{
		Function f = unit.entry(entryOf.Public, "setData(Object)");

		if (data instanceof PBasedPanelDataPool)
		{
			thePool = (PBasedPanelDataPool)data;
			super.setData(data);
		}

		// The field is static, so all handlers share it: the last setData or cleanup decides what
		// getConstraintsList returns.
		constraints = new Array();
		listModel.removeAllElements();
		// "-17025" is read as an Array of PropertySets; when it is absent the list is empty.
		Array current = (Array)thePool.getCurrentValue("-17025");
		if (current != null)
		{
			Enumeration e = current.elements();
			while (e.hasMoreElements())
			{
				PropertySet constraint = (PropertySet)e.nextElement();
				constraints.add(constraint);
				listModel.addElement(constraintText(constraint));
			}
		}

		f.exit();
	}

	/**
	 * The constraints as edited on the panel, or null if the panel was not shown.
	 */
	public static Array getConstraintsList()
	{
		Function f = unit.entry(entryOf.Public, "getConstraintsList()");
		// Returns the edited Array itself, not a copy; after cleanup it is null.
		return (Array)f.exitFunction(constraints);
	}

	/**
	 * Adds, edits or removes a constraint.
	 */
	public void actionPerformed(ActionEvent ev)
	{
		Function f = unit.entry(entryOf.Public, "actionPerformed(ActionEvent)");

		// The index is -1 with nothing selected, and edit and remove then do nothing.
		int index = constraintList.getSelectedIndex();
		if (ev.getSource() == add)
		{
			PropertySet constraint = askConstraint(bundle.getString("KFWc0098f"), null);
			if (constraint != null)
			{
				constraints.add(constraint);
				listModel.addElement(constraintText(constraint));
			}
		}
		else if (ev.getSource() == edit && index >= 0)
		{
			PropertySet constraint = askConstraint(bundle.getString("KFWc0098g"), (PropertySet)constraints.at(index));
			if (constraint != null)
			{
				// The constraint is replaced at the same index, so the list text stays in step.
				constraints.put(index, constraint);
				listModel.set(index, constraintText(constraint));
			}
		}
		else if (ev.getSource() == remove && index >= 0)
		{
			constraints.remove(index);
			listModel.remove(index);
		}

		f.exit();
	}

	/*
	 * Asks for the name and value of a constraint in the QueryConstraintsDialog;
	 * null if it is cancelled or no name is given.
	 */
	private PropertySet askConstraint(String title, PropertySet old)
	{
		Function f = unit.entry(entryOf.Private, "askConstraint(String,PropertySet)");

		PBasedPanelDataPool pool = new PBasedPanelDataPool();
		if (old != null)
		{
			// A constraint holds a single property; only its first name is read.
			String name = (String)old.propertyNames().nextElement();
			pool.setInitialValue("Name", name);
			pool.setInitialValue("Value", old.getProperty(name));
		}
		QueryConstraintsDialog dialog = new QueryConstraintsDialog(SwingUtilities.getWindowAncestor(cPanel),
				(old == null) ? add : edit, title, pool);
		dialog.setVisible(true);

		PropertySet constraint = null;
		String name = (String)pool.getCurrentValue("Name");
		// A blank name counts as a cancel; the name is stored trimmed.
		if (dialog.okPressed() && name != null && name.trim().length() > 0)
		{
			constraint = new PropertySet();
			constraint.putProperty(name.trim(), pool.getCurrentValue("Value"));
		}
		return (PropertySet)f.exitFunction(constraint);
	}

	/* the text the list shows for a constraint */
	private static String constraintText(PropertySet constraint)
	{
		String name = (String)constraint.propertyNames().nextElement();
		// The list shows a constraint as "name = value".
		return name + " = " + constraint.getProperty(name);
	}

	/**
	 * Clean up method for this handler
	 */
	public void cleanup()
	{
		Function f = unit.entry(entryOf.Public, "cleanup()");

		cPanel.cleanup();
		cPanel = null;
		thePool = null;
		constraintList = null;
		listModel = null;
		add = null;
		edit = null;
		remove = null;
		// Once this is null, getConstraintsList returns null for every instance.
		constraints = null;
		bundle = null;

		super.cleanup();
		f.exit();
	}
}
