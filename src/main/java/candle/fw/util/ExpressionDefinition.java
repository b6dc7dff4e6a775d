package candle.fw.util;

import com.objectspace.jgl.Array;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * An ExpressionDefinition is a formula in its decomposed form: a named list of
 * ExpressionLists, each joined to the next one by a connector (AND/OR). A
 * definition that holds constructs the editors cannot show is not editable.
 *
 * @see ExpressionList
 */
public class ExpressionDefinition implements Serializable
{
	private static final long serialVersionUID = 0x40000L;

	// the name of the formula (situation, filter, ...)
	private String name;

	// the expression lists of the definition
	private Array lists = new Array();

	// false when the formula cannot be edited in its decomposed form
	private boolean editable = true;

	public ExpressionDefinition(String name)
	{
		this.name = name;
	}

	/**
	 * Adds an expression list, joined to the list after it by the connector.
	 */
	public void addExpression(ExpressionList list, String connector)
	{
		if (list == null)
			throw new NullPointerException();
		// The connector is stored on the list itself; a null connector is kept as "".
		list.setConnector(connector);
		lists.add(list);
	}

	public void removeExpression(ExpressionList list)
	{
		lists.remove(list);
	}

	/**
	 * Returns the expression lists of the definition (as they are now: a list
	 * may be removed while they are enumerated).
	 */
	public Enumeration elements()
	{
		return new Array(lists).elements();
	}

	public boolean isEditable()
	{
		return editable;
	}

	public void setEditable(boolean editable)
	{
		this.editable = editable;
	}

	/**
	 * Returns the formula: each list in parentheses, joined by the list connectors.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		String join = null;
		for (Enumeration e = lists.elements(); e.hasMoreElements();)
		{
			ExpressionList list = (ExpressionList) e.nextElement();
			// A list's connector joins it to the next list, so the last list's connector is never
			// written, and "" reads as OR. Example: list a with AND, then list b gives "( a ) AND
			// ( b )".
			if (join != null)
				sb.append(" ").append(join.length() > 0 ? join : "OR").append(" ");
			sb.append("( ").append(list.toString()).append(" )");
			join = list.connector();
		}
		return sb.toString();
	}
}
