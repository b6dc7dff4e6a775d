package candle.fw.pres.adapters;

import candle.fw.functions.AbstractFunctor;
import candle.fw.functions.FunctorEditor;
import candle.fw.functions.FunctorMgr;
import candle.fw.model.Attribute;
import candle.fw.util.ExpressionPredicate;
import candle.fw.util.FailedOperationException;
import candle.fw.util.Functor;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * The editor of one predicate cell of a formula grid: the function applied
 * to the attribute, the operator and the value. Every change is told to the
 * ComponentChangeListeners, so that a copy of the editor (the extended edit
 * box of the grid) can follow it.
 */
public class PredicateCellComposite extends JComponent implements ActionListener, DocumentListener
{
	static Unit unit = null;

	static
	{
		unit = new Unit("PredicateCellComposite", "candle.fw.pres.adapters", "1.2");
	}

	/** Told of every change of the predicate shown by a composite. */
	public interface ComponentChangeListener extends EventListener
	{
		void componentChanged(PredicateCellComposite p);
	}

	/**
	 * OPERATORS and OPERATOR_TEXTS are parallel: the same index is the same operator.
	 * getExpressionPredicate reads OPERATOR_TEXTS by the selected index of operatorBox, so both
	 * arrays must keep the same length and order.
	 */
	private static final String[] OPERATORS = { "==", "!=", ">", ">=", "<", "<=" };
	/** the operators as the formula names them (Operator's symbol texts), the predicate's visual operators */
	private static final String[] OPERATOR_TEXTS = { "EQ", "NE", "GT", "GE", "LT", "LE" };

	private BasicEditTableAdapter context;
	private Attribute attribute;
	private ExpressionPredicate predicate;
	private Component table;
	private JComboBox functionBox;
	private JComboBox operatorBox;
	private JTextField valueField;
	private Vector changeListeners = new Vector();
	private boolean copying = false;

	public PredicateCellComposite(BasicEditTableAdapter context, Attribute attr, ExpressionPredicate ep,
		boolean isSituation, boolean isQuery, Component table)
	{
		super();
		Function f = unit.entry(entryOf.Public,
			"PredicateCellComposite(BasicEditTableAdapter,Attribute,ExpressionPredicate,boolean,boolean,Component)");
		this.context = context;
		this.attribute = attr;
		this.predicate = ep;
		this.table = table;

		// The function is chosen before the value field is made, since getCurrentFunction and
		// valueField read functionBox's selection.
		functionBox = new JComboBox(functionNames(isSituation, isQuery));
		functionBox.setSelectedItem(ep.function());
		operatorBox = new JComboBox(OPERATORS);
		// A visual operator not in OPERATOR_TEXTS gives index -1, which falls back to 0, "==".
		operatorBox.setSelectedIndex(Math.max(0, Arrays.asList(OPERATOR_TEXTS).indexOf(ep.visualOperator().trim())));
		AbstractFunctor functor = getCurrentFunction();
		// For a function with a mapper, the field shows the raw value mapped to the function's
		// arguments; otherwise it shows the raw value unchanged.
		valueField = valueField((mapper(functor) == null) ? ep.rawValue()
			: mapper(functor).mapPredicateValueToArgument(functor, ep.rawValue()));

		JPanel choices = new JPanel(new BorderLayout());
		choices.add(functionBox, BorderLayout.WEST);
		choices.add(operatorBox, BorderLayout.EAST);
		setLayout(new BorderLayout());
		add(choices, BorderLayout.WEST);
		add(valueField, BorderLayout.CENTER);
		if (table != null)
			setFont(table.getFont());

		// The listeners are added only after the initial selections and text are set. Setting up
		// the composite therefore neither rebuilds the value field nor tells the change listeners.
		functionBox.addActionListener(this);
		operatorBox.addActionListener(this);
		valueField.getDocument().addDocumentListener(this);
		f.exit();
	}

	/**
	 * The functions offered: those of the functor manager that the kind of
	 * formula supports in the grid, and the predicate's own.
	 */
	private Vector functionNames(boolean isSituation, boolean isQuery)
	{
		Vector names = new Vector();
		// VALUE is always the first entry. With no matching selection, a non-editable box keeps
		// its first entry.
		names.addElement("VALUE");
		FunctorMgr mgr = FunctorMgr.getManager();
		Hashtable where = new Hashtable();
		if (context != null)
			where.put("CONTEXT", context);
		// without the server's function catalog only VALUE and the predicate's own are offered
		if (mgr != null) try
		{
			for (Enumeration e = mgr.getFunctors().elements(); e.hasMoreElements();)
			{
				Object o = e.nextElement();
				if (!(o instanceof AbstractFunctor))
					continue;
				AbstractFunctor af = (AbstractFunctor)o;
				// A situation keeps the functions that support situations, and a query those that
				// support queries; any other formula keeps them all.
				boolean supported = isSituation ? af.isSupportedBySituations()
					: (isQuery ? af.isSupportedByQueries() : true);
				String name = String.valueOf(af.getId());
				if (supported && af.isSupportedInContext(where) && !names.contains(name))
					names.addElement(name);
			}
		}
		catch (FailedOperationException ignoreWithoutCatalog)
		{
		}
		// The predicate's own function is listed even when the catalog lacks or excludes it, so
		// the selection in the constructor can show it. An empty name is never listed.
		if (predicate.function().length() > 0 && !names.contains(predicate.function()))
			names.addElement(predicate.function());
		return names;
	}

	/*
	 * A value field for the function chosen: its functor's editor component (which pops
	 * the function's dialog), else a text field.
	 */
	private JTextField valueField(String text)
	{
		AbstractFunctor functor = getCurrentFunction();
		FunctorEditor.Editor editor = (functor == null) ? null : functor.getEditor();
		// The editor component gets an empty Array. Anything other than a JTextField falls back to
		// a plain text field.
		JTextComponent c = (editor == null) ? null : editor.getEditorComponent(new Array());
		JTextField field = (c instanceof JTextField) ? (JTextField)c : new JTextField();
		field.setText(text);
		return field;
	}

	/*
	 * The predicate mapper of a function whose value its editor component edits (the
	 * function's arguments): it maps the value to the arguments shown and to the SQL
	 * that is checked. Null for a function of plain values.
	 */
	private FunctorEditor.PredicateMapper mapper(AbstractFunctor functor)
	{
		// A functor with no editor has no mapper here, even if getPredicateMapper would return
		// one.
		return (functor == null || functor.getEditor() == null) ? null : functor.getPredicateMapper();
	}

	public BasicEditTableAdapter getContext()
	{
		return context;
	}

	public Attribute getAttribute()
	{
		return attribute;
	}

	/**
	 * The predicate, brought up to date with the function, operator and value shown;
	 * a function's value and SQL as its editor and mapper make them (a value the
	 * function refuses is checked as shown).
	 */
	public ExpressionPredicate getExpressionPredicate()
	{
		// This writes into the predicate held since construction and returns that same object. It
		// does not return a copy.
		predicate.setFunction((String)functionBox.getSelectedItem());
		predicate.setOper((String)operatorBox.getSelectedItem());
		predicate.setVisualOperator(OPERATOR_TEXTS[operatorBox.getSelectedIndex()]);
		AbstractFunctor functor = getCurrentFunction();
		String value = valueField.getText();
		// The SQL stays empty for plain value functions and when the editor or mapper throws. The
		// value keeps the text shown only if toExpressionString itself throws.
		String sql = "";
		try
		{
			if (mapper(functor) != null)
			{
				value = functor.getEditor().toExpressionString(valueField);
				sql = mapper(functor).mapPredicateToSQL(functor, predicate.tableName(), predicate.oper(), value);
			}
		}
		catch (RuntimeException refused)
		{
		}
		if (!value.equals(predicate.rawValue()))
			predicate.setValue(value);
		// The SQL is always replaced, so an empty string clears the SQL of a previously chosen
		// function.
		predicate.setSQL(sql);
		return predicate;
	}

	/** The functor of the function chosen, or null. */
	public AbstractFunctor getCurrentFunction()
	{
		FunctorMgr mgr = FunctorMgr.getManager();
		Functor functor = null;
		// without the server's function catalog there is no functor
		try
		{
			functor = (mgr == null) ? null : mgr.getFunctor((String)functionBox.getSelectedItem());
		}
		catch (FailedOperationException ignoreWithoutCatalog)
		{
		}
		return (functor instanceof AbstractFunctor) ? (AbstractFunctor)functor : null;
	}

	/** The value text. */
	public Object getValue()
	{
		return valueField.getText();
	}

	public void setValue(Object value)
	{
		valueField.setText(value == null ? "" : value.toString());
	}

	/**
	 * Shows what the other composite shows.
	 */
	public void copy(PredicateCellComposite p)
	{
		// While copying, no change is told and no focus is requested. Two composites that follow
		// each other therefore don't echo each change back and forth.
		copying = true;
		// The function is copied first: its action event replaces valueField, so the value below
		// goes into the new field.
		functionBox.setSelectedItem(p.functionBox.getSelectedItem());
		operatorBox.setSelectedItem(p.operatorBox.getSelectedItem());
		// An equal text is left untouched rather than set again.
		if (!valueField.getText().equals(p.valueField.getText()))
			valueField.setText(p.valueField.getText());
		copying = false;
	}

	/** Keeps the function and operator choices within the height of the cell. */
	public void fixOpSize(Rectangle bounds)
	{
		Dimension d = operatorBox.getPreferredSize();
		operatorBox.setPreferredSize(new Dimension(d.width, bounds.height));
		d = functionBox.getPreferredSize();
		functionBox.setPreferredSize(new Dimension(d.width, bounds.height));
	}

	public void setHorizontalAlignment(int alignment)
	{
		valueField.setHorizontalAlignment(alignment);
	}

	/** The value field carries the name, so that focus and key events tell the composite. */
	public void setName(String name)
	{
		super.setName(name);
		valueField.setName(name);
	}

	/**
	 * Key and focus listeners are registered on the composite too. actionPerformed hands them from
	 * there to each new value field.
	 */
	public synchronized void addKeyListener(KeyListener l)
	{
		super.addKeyListener(l);
		valueField.addKeyListener(l);
	}

	public synchronized void removeKeyListener(KeyListener l)
	{
		super.removeKeyListener(l);
		valueField.removeKeyListener(l);
	}

	public synchronized void addFocusListener(FocusListener l)
	{
		super.addFocusListener(l);
		valueField.addFocusListener(l);
	}

	public synchronized void removeFocusListener(FocusListener l)
	{
		super.removeFocusListener(l);
		valueField.removeFocusListener(l);
	}

	public void requestFocus()
	{
		valueField.requestFocus();
	}

	public void addComponentChangeListener(ComponentChangeListener l)
	{
		// A listener added twice is told once.
		if (!changeListeners.contains(l))
			changeListeners.addElement(l);
	}

	public void removeComponentChangeListener(ComponentChangeListener l)
	{
		changeListeners.removeElement(l);
	}

	private void fireComponentChanged()
	{
		if (copying)
			return;
		// Listeners are told from a copy, so they may add or remove listeners while being told.
		Vector v = (Vector)changeListeners.clone();
		for (int i = 0; i < v.size(); i++)
			((ComponentChangeListener)v.elementAt(i)).componentChanged(this);
	}

	/**
	 * A function chosen brings its value field, which takes the focus once the
	 * list is closed (a function's dialog opens then); every choice is told.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == functionBox)
		{
			// Each function has its own editor component, so a new value field is made. The old
			// field's document listener is removed first so that its edits are no longer told. Its
			// text, name, font, alignment and listeners carry over.
			JTextField old = valueField;
			old.getDocument().removeDocumentListener(this);
			remove(old);
			valueField = valueField(old.getText());
			valueField.setName(old.getName());
			valueField.setFont(old.getFont());
			valueField.setHorizontalAlignment(old.getHorizontalAlignment());
			for (KeyListener l : getKeyListeners())
				valueField.addKeyListener(l);
			for (FocusListener l : getFocusListeners())
				valueField.addFocusListener(l);
			valueField.getDocument().addDocumentListener(this);
			add(valueField, BorderLayout.CENTER);
			revalidate();
			// Focus is requested later, after the combo box has handled the choice. It is skipped
			// while the list is still open and while copying.
			if (!copying)
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						if (!functionBox.isPopupVisible())
							requestFocus();
					}
				});
		}
		// Operator choices are told here as well as function choices.
		fireComponentChanged();
	}

	public void insertUpdate(DocumentEvent e)
	{
		fireComponentChanged();
	}

	public void removeUpdate(DocumentEvent e)
	{
		fireComponentChanged();
	}

	public void changedUpdate(DocumentEvent e)
	{
		fireComponentChanged();
	}
}
